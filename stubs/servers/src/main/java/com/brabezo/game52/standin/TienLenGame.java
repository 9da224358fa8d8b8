/*
 * Part of the stand-in of the game's servers: a Tiến Lên (TLMN, TLMN_DEMLA) or Sâm table, whose
 * free seats stand-in opponents take. It keeps the seats, the hands, the turn and the play to
 * beat, passes every play and pass on to the table, and ends the game with its results and money,
 * in the payload layouts TienLenScreen and SamScreen read. A player who drops keeps the seat and
 * the hand until they come back or the game ends. Its rules are only those the client relies on:
 * a play must be a combination that beats the one on the table.
 */
package com.brabezo.game52.standin;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntUnaryOperator;

import com.brabezo.game52.standin.GameServer.Session;
import com.brabezo.game52.standin.GameServer.Table;
import com.smartfoxserver.v2.entities.data.ISFSObject;

public class TienLenGame implements GameServer.TableGame {
	/** Card ids 0..51: rank id / 4 from 0 for the 3 to 12 for the 2, suit id % 4. */
	private static final int HEO = 12;

	/** When set, the next deal gives the seats these cards in turn instead of a shuffled deck. */
	public static List<Integer> nextDeck;

	private final GameServer server;
	private final Table table;
	private final boolean sam;
	/** The command ids: 400 for Tiến Lên, 500 for Sâm. */
	private final int base;
	private final int handSize;
	private final Map<Integer, List<Integer>> hands = new HashMap<Integer, List<Integer>>();
	private final List<Integer> passed = new ArrayList<Integer>();
	private boolean playing;
	private boolean firstGame = true;
	/** The host, who deals and has the table's tools: the first player, a person while one sits. */
	private int dealerId;
	/** The winner of the last hand, who leads the next. */
	private int leaderId;
	private int turnId;
	private int lastPlayerId;
	private List<Integer> onTable = new ArrayList<Integer>();
	private int onTableType;
	/** The Sâm declaration: who is asked, who declared. */
	private int askedId = -1;
	private int samId = -1;

	public TienLenGame(GameServer server, Table table, boolean sam) {
		this.server = server;
		this.table = table;
		this.sam = sam;
		this.base = sam ? 500 : 400;
		this.handSize = sam ? 10 : 13;
	}

	@Override
	public boolean playing() {
		return playing;
	}

	/** The player whose turn it is. */
	public int turnId() {
		return turnId;
	}

	private String cmd(int offset) {
		return String.valueOf(base + offset);
	}

	@Override
	public void join(Session session) {
		if (!playing && !session.isBot() && table.players.contains(session)) {
			while (table.players.size() < table.seats) {
				server.addBot(table);
			}
		}
		session.ext(cmd(5), "d", out -> {
			out.writeInt(table.time);
			out.writeDouble(table.bet);
			out.writeInt(0);
		});
		if (playing && hands.containsKey(session.id)) {
			resume(session);
		} else {
			state();
		}
		if (!table.players.contains(session)) {
			session.ext(cmd(98), "d", out -> out.writeInt(session.id));
		}
	}

	@Override
	public void leave(Session session) {
		hands.remove(session.id);
		for (Session other : table.players) {
			if (!other.isBot()) {
				if (!playing) {
					state();
				}
				return;
			}
		}
		table.players.clear();
		playing = false;
	}

	@Override
	public boolean keepsSeats() {
		return true;
	}

	/** The hand, the turn and the rest pass to the new session; the others learn its id (9). */
	@Override
	public void rejoin(Session dropped, Session session) {
		IntUnaryOperator renew = id -> id == dropped.id ? session.id : id;
		hands.put(session.id, hands.remove(dropped.id));
		passed.replaceAll(id -> renew.applyAsInt(id));
		dealerId = renew.applyAsInt(dealerId);
		leaderId = renew.applyAsInt(leaderId);
		turnId = renew.applyAsInt(turnId);
		lastPlayerId = renew.applyAsInt(lastPlayerId);
		askedId = renew.applyAsInt(askedId);
		samId = renew.applyAsInt(samId);
		broadcast(cmd(9), out -> {
			out.writeInt(dropped.id);
			out.writeInt(session.id);
		});
		join(session);
	}

	/** The hand in play for a player back at their seat (17): the others, their own record and hand, Sâm's declaration. */
	private void resume(Session session) {
		ISFSObject params = new com.smartfoxserver.v2.entities.data.SFSObject();
		if (sam) {
			params.putByteArray("g", GameServer.bytes(out -> {
				out.writeBoolean(askedId != -1);
				out.writeInt(askedId);
			}));
		}
		params.putByteArray("d", GameServer.bytes(out -> {
			out.writeInt(table.players.size() - 1);
			for (Session player : table.players) {
				if (player != session) {
					out.writeInt(0);
					record(out, player, null);
					if (sam) {
						out.writeInt(0);
					}
				}
			}
		}));
		params.putByteArray("n", GameServer.bytes(out -> record(out, session, hands.get(session.id).toString())));
		session.ext(cmd(17), params);
	}

	/** A player's record in the seats (16, 17), with the hand before the platform when given. */
	private void record(DataOutputStream out, Session player, String hand) throws IOException {
		out.writeInt(table.players.indexOf(player));
		out.writeInt(player.account.exp);
		out.writeInt(player.id);
		out.writeUTF(player.name());
		out.writeDouble(player.account.gold);
		out.writeDouble(0);
		out.writeUTF("");
		out.writeInt(0);
		if (hand != null) {
			out.writeUTF(hand);
		}
		out.writeInt(2);
	}

	/** The seats and the host (16): "g" the host and first game, "d" the players, the host first. */
	private void state() {
		for (Session player : table.players) {
			if (!player.isBot()) {
				table.players.remove(player);
				table.players.add(0, player);
				dealerId = player.id;
				break;
			}
		}
		for (Session to : table.everyone()) {
			ISFSObject params = new com.smartfoxserver.v2.entities.data.SFSObject();
			params.putByteArray("g", GameServer.bytes(out -> {
				out.writeInt(dealerId);
				out.writeBoolean(firstGame);
			}));
			params.putByteArray("d", GameServer.bytes(out -> {
				out.writeInt(table.players.size());
				for (Session player : table.players) {
					out.writeInt(0);
					record(out, player, null);
				}
			}));
			to.ext(cmd(16), params);
		}
	}

	@Override
	public void command(Session session, String cmd, ISFSObject params) {
		int offset = Integer.parseInt(cmd) - base;
		if (offset == 1 && !playing && session.id == dealerId && table.players.size() >= 2) {
			deal();
		} else if (offset == 10 && playing && session.id == turnId) {
			play(session, cards(params.getByteArray("d")));
		} else if (offset == 12 && playing && session.id == turnId) {
			pass(session);
		} else if (sam && (offset == 23 || offset == 25) && playing && session.id == askedId) {
			declare(session, offset == 23);
		} else {
			server.tableTool(session, cmd, table, base, !playing && session.id == dealerId, params, this::state);
		}
	}

	private static List<Integer> cards(byte[] data) {
		List<Integer> cards = new ArrayList<Integer>();
		for (int i = 0; i < readInt(data, 0); i++) {
			cards.add(readInt(data, 4 + 4 * i));
		}
		return cards;
	}

	private static int readInt(byte[] data, int at) {
		return (data[at] & 0xff) << 24 | (data[at + 1] & 0xff) << 16 | (data[at + 2] & 0xff) << 8 | (data[at + 3] & 0xff);
	}

	private void deal() {
		List<Integer> deck = new ArrayList<Integer>();
		for (int id = 0; id < 52; id++) {
			deck.add(id);
		}
		Collections.shuffle(deck);
		if (nextDeck != null) {
			deck.removeAll(nextDeck);
			deck.addAll(0, nextDeck);
			nextDeck = null;
		}
		hands.clear();
		int first = table.players.get(0).id;
		int lowest = 52;
		for (int seat = 0; seat < table.players.size(); seat++) {
			List<Integer> hand = new ArrayList<Integer>(deck.subList(seat * handSize, (seat + 1) * handSize));
			Collections.sort(hand);
			hands.put(table.players.get(seat).id, hand);
			if (firstGame && hand.get(0) < lowest) {
				lowest = hand.get(0);
				first = table.players.get(seat).id;
			}
		}
		if (!firstGame) {
			first = hands.containsKey(leaderId) ? leaderId : dealerId;
		}
		playing = true;
		passed.clear();
		onTable = new ArrayList<Integer>();
		turnId = first;
		lastPlayerId = first;
		samId = -1;
		askedId = sam ? first : -1;
		for (Session to : table.everyone()) {
			List<Integer> hand = hands.getOrDefault(to.id, new ArrayList<Integer>());
			int firstId = first;
			to.ext(cmd(19), "d", out -> {
				out.writeInt(firstId);
				out.writeInt(0);
				out.writeUTF(hand.toString());
			});
		}
		next();
	}

	/** Sâm: the asked player declares or declines; all declined ends the round. */
	private void declare(Session session, boolean declares) {
		if (declares) {
			samId = session.id;
			askedId = -1;
			turnId = session.id;
			lastPlayerId = session.id;
			broadcast(cmd(24), out -> out.writeInt(session.id));
		} else {
			int next = seatAfter(session.id);
			boolean over = next == turnId;
			askedId = over ? -1 : next;
			broadcast(cmd(26), out -> {
				out.writeInt(session.id);
				out.writeInt(over ? turnId : next);
				out.writeBoolean(over);
			});
		}
		next();
	}

	private int seatAfter(int id) {
		for (int seat = 0; seat < table.players.size(); seat++) {
			if (table.players.get(seat).id == id) {
				return table.players.get((seat + 1) % table.players.size()).id;
			}
		}
		return table.players.get(0).id;
	}

	/** The next player who has not passed this round. */
	private int nextInRound(int id) {
		int next = seatAfter(id);
		while (passed.contains(next) && next != id) {
			next = seatAfter(next);
		}
		return next;
	}

	private void play(Session session, List<Integer> cards) {
		List<Integer> hand = hands.get(session.id);
		int type = type(cards);
		if (cards.isEmpty() || !hand.containsAll(cards) || type == 0) {
			session.notice(cmd(10), "Hãy chọn quân bài muốn đánh!");
			return;
		}
		if (!onTable.isEmpty() && !beats(cards, type)) {
			session.notice(cmd(10), "Bài đánh ra không chặn được bài trên bàn");
			return;
		}
		hand.removeAll(cards);
		boolean catchesSam = samId != -1 && session.id != samId;
		onTable = new ArrayList<Integer>(cards);
		onTableType = type;
		lastPlayerId = session.id;
		int next = nextInRound(session.id);
		turnId = next;
		broadcast(cmd(11), out -> {
			out.writeInt(session.id);
			out.writeUTF(cards.toString());
			if (sam) {
				out.writeInt(hand.size());
			}
			out.writeInt(next);
			out.writeUTF("");
			out.writeInt(type);
		});
		if (hand.isEmpty() || catchesSam) {
			end(session.id, catchesSam ? session.id : -1);
		} else {
			next();
		}
	}

	private void pass(Session session) {
		if (onTable.isEmpty()) {
			session.notice(cmd(12), "Bạn đi đầu vòng, hãy đánh bài");
			return;
		}
		passed.add(session.id);
		int next = nextInRound(session.id);
		boolean over = next == lastPlayerId;
		if (over) {
			passed.clear();
			onTable = new ArrayList<Integer>();
		}
		turnId = next;
		broadcast(cmd(13), out -> {
			out.writeInt(session.id);
			out.writeInt(next);
			out.writeBoolean(over);
		});
		next();
	}

	/** Lets a stand-in opponent act when it is its turn or it is asked. */
	private void next() {
		Session asked = playing && askedId != -1 ? player(askedId) : null;
		Session turn = playing && askedId == -1 ? player(turnId) : null;
		if (asked != null && asked.isBot()) {
			server.later(300, () -> {
				if (playing && askedId == asked.id) {
					declare(asked, false);
				}
			});
		} else if (turn != null && turn.isBot()) {
			server.later(300, () -> {
				if (playing && turnId == turn.id && askedId == -1) {
					List<Integer> move = botMove(hands.get(turn.id));
					if (move.isEmpty()) {
						pass(turn);
					} else {
						play(turn, move);
					}
				}
			});
		}
	}

	/** The lowest card when leading; the lowest single or pair that beats the table; else none. */
	private List<Integer> botMove(List<Integer> hand) {
		if (onTable.isEmpty()) {
			return new ArrayList<Integer>(hand.subList(0, 1));
		}
		for (int i = 0; i < hand.size(); i++) {
			List<Integer> move = new ArrayList<Integer>();
			move.add(hand.get(i));
			if (onTable.size() == 2 && i + 1 < hand.size()) {
				move.add(hand.get(i + 1));
			}
			if (move.size() == onTable.size() && type(move) != 0 && beats(move, type(move))) {
				return move;
			}
		}
		return new ArrayList<Integer>();
	}

	/**
	 * The combination's type code as the client shows it: 1 single, 2 pair, 3 triple, 4 straight,
	 * 10 a single 2, 11 a pair of 2s, 10000 three 2s, 12 three consecutive pairs, 13 four of a
	 * kind, 14 four consecutive pairs; 0 for no combination.
	 */
	static int type(List<Integer> cards) {
		List<Integer> sorted = new ArrayList<Integer>(cards);
		Collections.sort(sorted);
		int n = sorted.size();
		boolean sameRank = n > 0 && sorted.get(0) / 4 == sorted.get(n - 1) / 4;
		boolean heo = n > 0 && sorted.get(n - 1) / 4 == HEO;
		if (sameRank && n <= 4) {
			int[] plain = { 0, 1, 2, 3, 13 }, twos = { 0, 10, 11, 10000, 13 };
			return heo ? twos[n] : plain[n];
		}
		if (heo || n < 3) {
			return 0;
		}
		boolean straight = true;
		for (int i = 1; i < n; i++) {
			straight = straight && sorted.get(i) / 4 == sorted.get(i - 1) / 4 + 1;
		}
		if (straight) {
			return 4;
		}
		boolean pairs = n % 2 == 0 && (n == 6 || n == 8);
		for (int i = 0; pairs && i < n; i += 2) {
			pairs = sorted.get(i) / 4 == sorted.get(i + 1) / 4 && (i == 0 || sorted.get(i) / 4 == sorted.get(i - 2) / 4 + 1);
		}
		return pairs ? (n == 6 ? 12 : 14) : 0;
	}

	/** Whether cards of that type beat the play on the table. */
	private boolean beats(List<Integer> cards, int type) {
		boolean higher = Collections.max(cards) > Collections.max(onTable);
		if (type == onTableType) {
			return cards.size() == onTable.size() && higher;
		}
		switch (onTableType) {
		case 1:
			return type == 10;
		case 2:
			return type == 11;
		case 10:
			return type == 12 || type == 13 || type == 14;
		case 11:
			return type == 13 || type == 14;
		case 12:
			return type == 13 || type == 14;
		case 13:
			return type == 14;
		default:
			return false;
		}
	}

	/** The end of the game (18), then a ping (8), and after a pause a new table (22, 16). */
	private void end(int winnerId, int catcherId) {
		playing = false;
		firstGame = false;
		leaderId = winnerId;
		List<Session> ranked = new ArrayList<Session>(table.players);
		ranked.sort((a, b) -> a.id == winnerId ? -1 : b.id == winnerId ? 1
				: hands.get(a.id).size() - hands.get(b.id).size());
		// Each loser pays the winner the bet; at a đếm lá table, the bet for every card left in hand.
		boolean demLa = table.game.equals("TLMN_DEMLA");
		Map<Integer, Double> change = new HashMap<Integer, Double>();
		double won = 0;
		for (Session player : table.players) {
			double money = player.id == winnerId ? 0 : -table.bet * (demLa ? hands.get(player.id).size() : 1);
			change.put(player.id, money);
			won -= money;
		}
		change.put(winnerId, won);
		for (Session player : table.players) {
			player.account.gold += change.get(player.id);
		}
		if (!sam) {
			broadcast(cmd(15), out -> {
				out.writeInt(winnerId);
				out.writeInt(101);
				out.writeInt(0);
			});
		}
		for (Session to : table.everyone()) {
			ISFSObject params = new com.smartfoxserver.v2.entities.data.SFSObject();
			params.putByteArray("e", GameServer.bytes(out -> {
				out.writeInt(table.players.size());
				for (Session player : table.players) {
					out.writeInt(0);
					out.writeInt(player.id);
					out.writeUTF(hands.get(player.id).toString().replaceAll("[\\[\\] ]", ""));
				}
			}));
			params.putByteArray("d", GameServer.bytes(out -> {
				out.writeInt(ranked.size());
				for (Session player : ranked) {
					out.writeInt(0);
					out.writeInt(table.players.indexOf(player));
					out.writeInt(player.account.exp);
					out.writeInt(player.id);
					out.writeUTF(player.name());
					out.writeDouble(change.get(player.id));
					out.writeUTF(player.id == winnerId ? "Nhất" : demLa ? "Thua " + hands.get(player.id).size() + " lá" : "Thua");
				}
			}));
			params.putByteArray("g", GameServer.bytes(out -> results(out, ranked, catcherId)));
			to.ext(cmd(18), params);
			to.ext(cmd(8), "d", out -> out.writeInt(0));
		}
		server.later(6000, () -> {
			if (!playing) {
				broadcast(cmd(22), out -> out.writeInt(0));
				state();
			}
		});
	}

	/** The "g" block: Sâm's declaration, or the ranking as JSON with string values. */
	private void results(DataOutputStream out, List<Session> ranked, int catcherId) throws IOException {
		if (samId != -1) {
			out.writeInt(8);
			out.writeInt(samId);
			out.writeInt(catcherId);
			return;
		}
		out.writeInt(0);
		out.writeInt(0);
		out.writeInt(5);
		org.json.JSONArray ranking = new org.json.JSONArray();
		for (int rank = 0; rank < ranked.size(); rank++) {
			ranking.put(new org.json.JSONObject().put("sfsId", String.valueOf(ranked.get(rank).id)).put("rank",
					String.valueOf(Math.min(rank + 1, 4))));
		}
		out.writeUTF(ranking.toString());
	}

	private Session player(int id) {
		for (Session player : table.players) {
			if (player.id == id) {
				return player;
			}
		}
		return null;
	}

	private void broadcast(String cmd, GameServer.Payload payload) {
		for (Session to : table.everyone()) {
			to.ext(cmd, "d", payload);
		}
	}
}
