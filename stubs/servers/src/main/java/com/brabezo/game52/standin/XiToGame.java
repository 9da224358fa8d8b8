/*
 * Part of the stand-in of the game's servers: Xì Tố (five-card stud) at a table of the stand-in game
 * server, in the payload layouts XiToScreen reads (each an ISFSObject with big-endian bytes under
 * "d", and more keys where said). Players sit down with a buy-in (309) and play from that stack; a
 * hand antes the table's bet, deals two cards, each player chooses the hole card (312) and shows
 * the other, then a betting round follows each face-up card up to five cards, and the players
 * still in show their hole cards (314) for the best hand. Cards are 20..51 of a 52-card deck whose
 * id / 4 + 2 is the rank (7 to 14 = A) and id % 4 the suit. A stand-in opponent sits down beside a
 * lone player; when it opens a betting round it raises by the table's bet, otherwise it checks or
 * calls. The opener of each round is the next player in seat order after the last one's opener.
 */
package com.brabezo.game52.standin;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import com.brabezo.game52.standin.GameServer.Session;
import com.brabezo.game52.standin.GameServer.Table;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

public class XiToGame implements GameServer.TableGame {
	/** How long the results of a hand show before the table is ready again, in milliseconds. */
	public static long restartMillis = 4000;
	private static final long BOT_MILLIS = 700;
	private static final String[] HANDS = { "Mậu thầu", "Đôi", "Thú", "Xám", "Sảnh", "Thùng", "Cù lũ", "Tứ quý", "Thùng phá sảnh" };

	/** A seated player, their stack and their part in the running hand. */
	private static class Seat {
		final Session session;
		final int index;
		double stack, handIn, roundIn;
		boolean inHand, folded, chose, acted, revealed;
		/** The hole card first once it is chosen. */
		final List<Integer> cards = new ArrayList<Integer>();

		Seat(Session session, int index, double stack) {
			this.session = session;
			this.index = index;
			this.stack = stack;
		}
	}

	private final GameServer server;
	private final Table table;
	/** The seats in the order their players sat down; the first one's player is the host. */
	private final List<Seat> seats = new ArrayList<Seat>();
	private final Random random = new Random();
	private boolean playing, showdown;
	private int hand;
	private double pot, maxIn;
	private List<Integer> deck;
	private Seat turn, opener;

	public XiToGame(GameServer server, Table table) {
		this.server = server;
		this.table = table;
	}

	private double minBuyIn() {
		return table.bet * 10;
	}

	private double maxBuyIn() {
		return minBuyIn() * 10;
	}

	@Override
	public void join(Session session) {
		// Standing at the table until the player sits down.
		session.player = false;
		session.ext("305", "d", out -> {
			out.writeInt(table.time);
			out.writeDouble(table.bet);
			out.writeInt(0);
		});
		session.ext("316", table());
	}

	@Override
	public void leave(Session session) {
		Seat seat = seat(session);
		if (seat != null) {
			standUp(seat);
		}
	}

	@Override
	public void command(Session session, String cmd, ISFSObject params) {
		Seat seat = seat(session);
		ByteBuffer in = ByteBuffer.wrap(params.getKeys().contains("d") ? params.getByteArray("d") : new byte[0]);
		switch (cmd) {
		case "309":
			sit(session, in.getInt(), in.getDouble());
			break;
		case "311":
			if (seat != null) {
				standUp(seat);
				// The account's money, with the stack given back, as after a top-up.
				session.ext("336", "d", money(session, 0));
			}
			break;
		case "335":
			topUp(session, seat, in.getDouble());
			break;
		case "301":
			start(session);
			break;
		case "312":
			if (playing && seat != null && seat.inHand && !seat.chose) {
				choose(seat, in.getInt());
			}
			break;
		case "314":
			if (showdown && seat != null && seat.inHand && !seat.folded && !seat.revealed) {
				reveal(seat);
			}
			break;
		case "324":
		case "326":
		case "328":
		case "330":
			if (!playing || showdown || seat == null || seat != turn) {
				session.notice(cmd, "Chưa đến lượt của bạn");
			} else if (cmd.equals("330")) {
				fold(seat);
			} else {
				bet(seat, cmd, cmd.equals("328") ? in.getDouble() : 0);
			}
			break;
		case "304":
		case "332":
			// The host's settings between hands and the emoticons; Xì Tố's screen kicks nobody.
			server.tableTool(session, cmd, table, 300, !playing && !seats.isEmpty() && seats.get(0).session == session, params, null);
			break;
		default:
			break;
		}
	}

	private Seat seat(Session session) {
		for (Seat seat : seats) {
			if (seat.session == session) {
				return seat;
			}
		}
		return null;
	}

	private List<Seat> active() {
		List<Seat> active = new ArrayList<Seat>();
		for (Seat seat : seats) {
			if (seat.inHand && !seat.folded) {
				active.add(seat);
			}
		}
		return active;
	}

	private void toAll(String cmd, GameServer.Payload payload) {
		for (Session other : table.everyone()) {
			other.ext(cmd, "d", payload);
		}
	}

	/** A seated player as 310 and 316 carry one. */
	private void writeSeat(DataOutputStream out, Seat seat) throws IOException {
		out.writeInt(seat.index);
		out.writeInt(seat.session.account.exp);
		out.writeInt(seat.session.id);
		out.writeUTF(seat.session.name());
		out.writeDouble(seat.session.account.gold);
		out.writeDouble(seat.stack);
		out.writeUTF("http://cardhall.example/images/under-construction.jpg");
		out.writeInt(1);
	}

	/** The table (316): "g" whether a hand runs and its pot, "d" the seated players, host first. */
	private ISFSObject table() {
		ISFSObject params = new SFSObject();
		params.putByteArray("g", GameServer.bytes(out -> {
			out.writeBoolean(playing);
			out.writeDouble(pot);
		}));
		params.putByteArray("d", GameServer.bytes(out -> {
			out.writeInt(seats.size());
			for (Seat seat : seats) {
				writeSeat(out, seat);
			}
		}));
		return params;
	}

	/** Sits the player down on a free seat with money from the account (310). */
	private void sit(Session session, int index, double money) {
		boolean taken = index < 0 || index >= 5;
		for (Seat seat : seats) {
			taken |= seat.index == index;
		}
		if (seat(session) != null || taken) {
			session.notice("309", "Vị trí này đã có người ngồi");
			return;
		}
		if (money < minBuyIn() || money > maxBuyIn() || money > session.account.gold) {
			session.notice("309", "Bạn cần mang vào bàn từ " + (long) minBuyIn() + " đến " + (long) maxBuyIn() + " Gold và không quá số Gold đang có");
			return;
		}
		session.account.gold -= money;
		seatDown(new Seat(session, index, money));
		if (seats.size() < 2) {
			Session bot = server.addBot(table);
			bot.account.gold -= maxBuyIn();
			int free = 0;
			while (free == index) {
				free++;
			}
			seatDown(new Seat(bot, free, maxBuyIn()));
		}
	}

	private void seatDown(Seat seat) {
		seats.add(seat);
		toAll("310", out -> writeSeat(out, seat));
	}

	/**
	 * Takes the player off the seat with the stack back to the account; in a hand, the player
	 * folds first. The stand-in opponents leave with the last player.
	 */
	private void standUp(Seat seat) {
		if (playing && seat.inHand && !seat.folded) {
			fold(seat);
		}
		seats.remove(seat);
		seat.session.account.gold += seat.stack;
		seat.session.player = false;
		boolean players = false;
		for (Seat other : seats) {
			players |= !other.session.isBot();
		}
		if (!players) {
			for (Seat bot : new ArrayList<Seat>(seats)) {
				seats.remove(bot);
				table.players.remove(bot.session);
			}
			playing = false;
			hand++;
		}
		for (Session other : table.everyone()) {
			other.ext("316", table());
		}
	}

	/** Brings the stack on the table up to the amount from the account, between hands (336). */
	private void topUp(Session session, Seat seat, double amount) {
		if (seat == null || (playing && seat.inHand) || amount <= seat.stack || amount > maxBuyIn()
				|| amount - seat.stack > session.account.gold) {
			session.notice("335", "Không thể chuyển thêm Gold vào bàn lúc này");
			return;
		}
		session.account.gold -= amount - seat.stack;
		seat.stack = amount;
		toAll("336", money(session, seat.stack));
	}

	/** A player's stack on the table and the account's money (336). */
	private GameServer.Payload money(Session session, double stack) {
		return out -> {
			out.writeInt(session.id);
			out.writeDouble(stack);
			out.writeDouble(session.account.gold);
		};
	}

	/**
	 * Starts a hand at the host's word: each player whose stack covers the bet antes it and gets
	 * two cards (319: "d" the players in the hand with their stacks, then the pot; "c" the
	 * receiver's own cards).
	 */
	private void start(Session session) {
		int able = 0;
		for (Seat seat : seats) {
			able += seat.stack >= table.bet ? 1 : 0;
		}
		if (playing || seats.isEmpty() || seats.get(0).session != session || able < 2) {
			session.notice("301", "Cần chủ bàn và ít nhất 2 người chơi đủ tiền để bắt đầu");
			return;
		}
		playing = true;
		showdown = false;
		hand++;
		pot = 0;
		opener = null;
		turn = null;
		deck = new ArrayList<Integer>();
		for (int card = 20; card < 52; card++) {
			deck.add(card);
		}
		Collections.shuffle(deck, random);
		final List<Seat> dealt = new ArrayList<Seat>();
		for (Seat seat : seats) {
			seat.cards.clear();
			seat.inHand = seat.stack >= table.bet;
			seat.folded = seat.chose = seat.revealed = false;
			seat.handIn = 0;
			if (seat.inHand) {
				seat.stack -= table.bet;
				seat.handIn = table.bet;
				pot += table.bet;
				seat.cards.add(deck.remove(0));
				seat.cards.add(deck.remove(0));
				seat.session.player = !seat.session.isBot();
				dealt.add(seat);
			}
		}
		for (Session other : table.everyone()) {
			Seat own = seat(other);
			ISFSObject params = new SFSObject();
			params.putByteArray("d", GameServer.bytes(out -> {
				out.writeInt(dealt.size());
				for (Seat seat : dealt) {
					out.writeInt(seat.session.id);
					out.writeDouble(seat.stack);
				}
				out.writeDouble(pot);
			}));
			params.putByteArray("c", GameServer.bytes(out -> {
				List<Integer> cards = own != null && own.inHand ? own.cards : new ArrayList<Integer>();
				out.writeInt(cards.size());
				for (int card : cards) {
					out.writeInt(card);
				}
			}));
			other.ext("319", params);
		}
		for (Seat seat : dealt) {
			if (seat.session.isBot()) {
				choose(seat, random.nextInt(2));
			}
		}
	}

	/**
	 * Keeps the chosen card as the hole card. Once every player has chosen, shows each one's other
	 * card (313: the players with their face-up card) and opens the first betting round.
	 */
	private void choose(Seat seat, int index) {
		if (index == 1) {
			seat.cards.add(seat.cards.remove(0));
		}
		seat.chose = true;
		afterChange();
	}

	/** Goes on once nobody is left to choose a hole card, or ends a hand one player is left in. */
	private void afterChange() {
		List<Seat> active = active();
		if (active.size() == 1) {
			end();
			return;
		}
		for (Seat seat : active) {
			if (!seat.chose) {
				return;
			}
		}
		if (turn == null && !showdown) {
			toAll("313", out -> {
				out.writeInt(active.size());
				for (Seat seat : active) {
					out.writeInt(seat.session.id);
					out.writeInt(seat.cards.get(1));
				}
			});
			round();
		}
	}

	/** The next player still in after the seat, in seat order, or the first one for none. */
	private Seat next(Seat from) {
		int start = seats.indexOf(from);
		for (int i = 1; i <= seats.size(); i++) {
			Seat seat = seats.get((start + i + seats.size()) % seats.size());
			if (seat.inHand && !seat.folded) {
				return seat;
			}
		}
		return null;
	}

	/** Opens a betting round with the next opener. */
	private void round() {
		maxIn = 0;
		for (Seat seat : seats) {
			seat.roundIn = 0;
			seat.acted = false;
		}
		opener = next(opener);
		turn = opener;
		sendTurn();
	}

	/** The most a player may have in this round: what the shortest stack still in can match. */
	private double cap() {
		double cap = Double.MAX_VALUE;
		for (Seat seat : active()) {
			cap = Math.min(cap, seat.roundIn + seat.stack);
		}
		return cap;
	}

	/** Passes the turn (323): the player, what calling costs, and by how much a raise goes, 0 if none may. */
	private void sendTurn() {
		final Seat seat = turn;
		final double toCall = maxIn - seat.roundIn;
		final double raiseBy = maxIn + table.bet <= cap() ? table.bet : 0;
		toAll("323", out -> {
			out.writeInt(seat.session.id);
			out.writeDouble(toCall);
			out.writeDouble(raiseBy);
		});
		if (seat.session.isBot()) {
			final int h = hand;
			server.later(BOT_MILLIS, () -> {
				if (hand != h || turn != seat) {
					return;
				}
				if (seat == opener && !seat.acted && raiseBy > 0) {
					bet(seat, "328", toCall + raiseBy);
				} else {
					bet(seat, toCall > 0 ? "326" : "324", 0);
				}
			});
		}
	}

	/**
	 * A check (324), call (326) or raise by an amount (328), answered to everyone with the player,
	 * the amount put in, the stack left and the pot (325, 327, 329).
	 */
	private void bet(Seat seat, String cmd, double amount) {
		double toCall = maxIn - seat.roundIn;
		if (cmd.equals("326")) {
			amount = toCall;
		} else if (cmd.equals("324") && toCall > 0) {
			seat.session.notice(cmd, "Bạn phải theo, tố hoặc úp bỏ");
			return;
		} else if (cmd.equals("328") && (amount <= toCall || seat.roundIn + amount > cap())) {
			seat.session.notice(cmd, "Số Gold tố không hợp lệ");
			return;
		}
		if (cmd.equals("328")) {
			for (Seat other : seats) {
				other.acted = false;
			}
		}
		seat.stack -= amount;
		seat.roundIn += amount;
		seat.handIn += amount;
		seat.acted = true;
		pot += amount;
		maxIn = Math.max(maxIn, seat.roundIn);
		final double put = amount;
		toAll(String.valueOf(Integer.parseInt(cmd) + 1), out -> {
			out.writeInt(seat.session.id);
			out.writeDouble(put);
			out.writeDouble(seat.stack);
			out.writeDouble(pot);
		});
		advance();
	}

	/** Folds the player's hand (331, as the other actions). */
	private void fold(Seat seat) {
		seat.folded = true;
		seat.acted = true;
		toAll("331", out -> {
			out.writeInt(seat.session.id);
			out.writeDouble(0);
			out.writeDouble(seat.stack);
			out.writeDouble(pot);
		});
		if (turn == seat) {
			advance();
		} else if (showdown) {
			revealed();
		} else {
			afterChange();
		}
	}

	/**
	 * After an action: the next player's turn, or the next card to each player still in (306: the
	 * players with their card) and a new round, or after five cards the end of the betting: a turn
	 * for nobody (-1) asks the players still in to show their hole cards.
	 */
	private void advance() {
		List<Seat> active = active();
		if (active.size() == 1) {
			end();
			return;
		}
		for (Seat seat : active) {
			if (!seat.acted || seat.roundIn < maxIn) {
				turn = next(turn);
				sendTurn();
				return;
			}
		}
		if (active.get(0).cards.size() < 5) {
			for (Seat seat : active) {
				seat.cards.add(deck.remove(0));
			}
			toAll("306", out -> {
				out.writeInt(active.size());
				for (Seat seat : active) {
					out.writeInt(seat.session.id);
					out.writeInt(seat.cards.get(seat.cards.size() - 1));
				}
			});
			round();
			return;
		}
		showdown = true;
		turn = null;
		toAll("323", out -> {
			out.writeInt(-1);
			out.writeDouble(0);
			out.writeDouble(0);
		});
		for (Seat seat : active) {
			if (seat.session.isBot()) {
				reveal(seat);
			}
		}
	}

	/** Shows the player's hole card (315: the player and the card); the hand ends once all have. */
	private void reveal(Seat seat) {
		seat.revealed = true;
		toAll("315", out -> {
			out.writeInt(seat.session.id);
			out.writeInt(seat.cards.get(0));
		});
		revealed();
	}

	private void revealed() {
		for (Seat seat : active()) {
			if (!seat.revealed) {
				return;
			}
		}
		end();
	}

	/**
	 * Ends the hand: the best hand still in, or the last player in, takes the pot (split on a tie).
	 * The results (320) are, as in the other games, "d" each player's line (length, seat, exp,
	 * player, name, money won or lost, the hand) and "e" the cards shown at the end (length,
	 * player, the cards as "a,b,c,d,e"). The table (316) and a new start (322) follow.
	 */
	private void end() {
		List<Seat> active = active();
		List<Seat> winners = new ArrayList<Seat>();
		long best = -1;
		for (Seat seat : active) {
			long score = active.size() == 1 ? 0 : score(seat.cards);
			if (score > best) {
				winners.clear();
				best = score;
			}
			if (score == best) {
				winners.add(seat);
			}
		}
		final double share = pot / winners.size();
		final List<Seat> dealt = new ArrayList<Seat>();
		for (Seat seat : seats) {
			if (seat.inHand) {
				dealt.add(seat);
				seat.session.player = false;
			}
		}
		ISFSObject params = new SFSObject();
		params.putByteArray("d", GameServer.bytes(out -> {
			out.writeInt(dealt.size());
			for (Seat seat : dealt) {
				boolean won = winners.contains(seat);
				out.writeInt(0);
				out.writeInt(seat.index);
				out.writeInt(seat.session.account.exp);
				out.writeInt(seat.session.id);
				out.writeUTF(seat.session.name());
				out.writeDouble((won ? share : 0) - seat.handIn);
				out.writeUTF(seat.folded ? "Úp bỏ" : active.size() == 1 ? "Các nhà úp bỏ" : HANDS[(int) (score(seat.cards) / 759375)]);
			}
		}));
		params.putByteArray("e", GameServer.bytes(out -> {
			out.writeInt(active.size() > 1 ? active.size() : 0);
			for (Seat seat : active.size() > 1 ? active : new ArrayList<Seat>()) {
				StringBuilder cards = new StringBuilder();
				for (int card : seat.cards) {
					cards.append(cards.length() > 0 ? "," : "").append(card);
				}
				out.writeInt(0);
				out.writeInt(seat.session.id);
				out.writeUTF(cards.toString());
			}
		}));
		for (Seat seat : winners) {
			seat.stack += share;
		}
		playing = false;
		showdown = false;
		turn = null;
		pot = 0;
		for (Session other : table.everyone()) {
			other.ext("320", params);
		}
		final int h = hand;
		server.later(restartMillis, () -> {
			if (hand == h && !playing) {
				for (Session other : table.everyone()) {
					other.ext("316", table());
					other.ext("322", new SFSObject());
				}
			}
		});
	}

	/**
	 * The worth of five cards: the kind of hand (an index of HANDS) times 15^5, then the ranks by
	 * how often they occur and how high they are, in base 15.
	 */
	static long score(List<Integer> cards) {
		int[] count = new int[15];
		boolean flush = true;
		for (int card : cards) {
			count[card / 4 + 2]++;
			flush &= card % 4 == cards.get(0) % 4;
		}
		List<Integer> ranks = new ArrayList<Integer>();
		for (int times = 4; times >= 1; times--) {
			for (int rank = 14; rank >= 2; rank--) {
				if (count[rank] == times) {
					ranks.add(rank);
				}
			}
		}
		int top = count[ranks.get(0)];
		boolean straight = ranks.size() == 5 && ranks.get(0) - ranks.get(4) == 4;
		int kind = straight && flush ? 8 : top == 4 ? 7 : top == 3 && ranks.size() == 2 ? 6 : flush ? 5 : straight ? 4
				: top == 3 ? 3 : top == 2 && ranks.size() == 3 ? 2 : top == 2 ? 1 : 0;
		long score = kind;
		for (int i = 0; i < 5; i++) {
			score = score * 15 + (i < ranks.size() ? ranks.get(i) : 0);
		}
		return score;
	}
}
