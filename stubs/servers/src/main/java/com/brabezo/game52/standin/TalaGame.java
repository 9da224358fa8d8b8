/*
 * Part of the stand-in of the game's servers: a Tá Lả (Phỏm) table, answering in the payload
 * layouts TalaScreen reads. Cards are the client's atlas ids: rank id / 4 + 1 (ace low), suit
 * id % 4. Nine cards each and ten to the first player, who discards first; a turn is a draw or a
 * take of the previous discard, then a discard. After three discards each a player lays down the
 * sets (phỏm) the server proposes, may send cards to sets laid before, and discards the fourth; the
 * hand ends with the last discard, ranked by the points left in hand. Stand-in opponents draw,
 * lay down and discard their highest card outside a set. No ù, no settings, no gà.
 */
package com.brabezo.game52.standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import com.brabezo.game52.standin.GameServer.Session;
import com.brabezo.game52.standin.GameServer.Table;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

public class TalaGame extends BotTable<TalaGame.Seat> {
	private static final String[] PLACES = { "về nhất", "về nhì", "về ba", "về bét" };

	/** A player's part of the hand. */
	public static class Seat extends BotTable.Seat {
		public final List<Integer> hand = new ArrayList<Integer>();
		/** The sets made by taking a discard, the taken card first. */
		public final List<List<Integer>> taken = new ArrayList<List<Integer>>();
		/** The sets laid down, null until the player has laid down. */
		public List<List<Integer>> laid;
		public int discards;
		/** Whether the player has drawn or taken this turn. */
		boolean drew;

		Seat(Session session) {
			super(session);
		}
	}

	final List<Integer> pile = new ArrayList<Integer>();
	/** Whose turn it is, an index of seats. */
	public int turn;
	/** The last discard, which the next player may take, or -1. */
	int lastDiscard = -1;

	public TalaGame(GameServer server, Table table) {
		super(server, table);
	}

	@Override
	String autoStartText() {
		return "Bàn chơi sẽ tự động bắt đầu trong giây lát, chúc các bạn chơi game vui vẻ ^^!";
	}

	/** The player seated after the host deals first, so the host is not always first to lay down. */
	@Override
	Session firstDealer() {
		return table.players.get(table.players.size() > 1 ? 1 : 0);
	}

	/** 116: "g" the table, "d" the players. */
	@Override
	void sendTable(Session to) {
		ISFSObject params = new SFSObject();
		params.putByteArray("g", GameServer.bytes(out -> {
			writeTableStart(out);
			out.writeBoolean(running);
		}));
		params.putByteArray("d", GameServer.bytes(this::writePlayers));
		to.ext("116", params);
	}

	/** Deals: ten cards to the dealer, nine to each other player in turn order (119). */
	@Override
	void start() {
		if (running || table.players.size() < 2) {
			return;
		}
		running = true;
		generation++;
		seats.clear();
		int first = table.players.indexOf(dealer());
		for (int i = 0; i < table.players.size(); i++) {
			seats.add(new Seat(table.players.get((first + i) % table.players.size())));
		}
		List<Integer> cards = cards();
		for (Seat seat : seats) {
			int count = seat == seats.get(0) ? 10 : 9;
			seat.hand.addAll(cards.subList(0, count));
			cards.subList(0, count).clear();
		}
		pile.clear();
		pile.addAll(cards);
		turn = 0;
		lastDiscard = -1;
		seats.get(0).drew = true;
		for (Session to : table.everyone()) {
			Seat seat = seat(to);
			List<Integer> hand = seat == null ? new ArrayList<Integer>() : seat.hand;
			to.ext("119", "d", out -> {
				out.writeInt(dealer.id);
				out.writeUTF(hand.toString());
			});
		}
		later(3 * botDelay, this::botTurn);
	}

	@Override
	public void command(Session session, String cmd, ISFSObject params) {
		tools(session, cmd, params);
		Seat seat = seat(session);
		if (cmd.equals("101")) {
			if (session == dealer() && !running) {
				start();
			}
			return;
		}
		if (!running || seat == null) {
			return;
		}
		try {
			switch (cmd) {
			case "110":
				if (seat == seats.get(turn) && seat.drew) {
					int card = ints(params.getByteArray("d"), 1)[0];
					if (seat.hand.contains(card)) {
						if (seat.discards == 3 && seat.laid == null) {
							layDown(seat, proposal(seat));
						}
						discard(seat, card);
					}
				}
				break;
			case "114":
				if (seat == seats.get(turn) && !seat.drew && !pile.isEmpty()) {
					draw(seat);
				}
				break;
			case "112": {
				int[] cards = ints(params.getByteArray("d"), 3);
				take(seat, cards[0], cards[1], cards[2]);
				break;
			}
			case "128": {
				List<List<Integer>> groups = new ArrayList<List<Integer>>();
				for (String key : params.getKeys()) {
					groups.add(new ArrayList<Integer>(params.getIntArray(key)));
				}
				if (seat == seats.get(turn) && seat.drew && seat.discards == 3 && seat.laid == null) {
					layDown(seat, groups);
				}
				break;
			}
			case "120":
				send(seat, params.getInt("idCard"), params.getInt("idPlayer"), params.getInt("indexPhom"));
				break;
			case "130":
				swap(seat, new ArrayList<Integer>(params.getIntArray("cardphom")), params.getInt("idxPhom"));
				break;
			default:
				break;
			}
		} catch (IOException | RuntimeException e) {
			// a malformed request does nothing, as the client's own handlers do
		}
	}

	/** Draws the top card of the pile (115); in the fourth round the lay-down follows. */
	void draw(Seat seat) {
		int card = pile.remove(0);
		seat.hand.add(card);
		seat.drew = true;
		for (Session to : table.everyone()) {
			to.ext("115", "d", out -> {
				out.writeInt(seat.session.id);
				out.writeBoolean(false);
				if (to == seat.session) {
					out.writeInt(card);
					out.writeUTF("");
				}
			});
		}
		offerLayDown(seat);
	}

	/** Takes the previous player's discard into a set with two cards of the hand (113). */
	void take(Seat seat, int card, int first, int second) {
		List<Integer> set = new ArrayList<Integer>(List.of(card, first, second));
		boolean free = true;
		for (List<Integer> taken : seat.taken) {
			free &= Collections.disjoint(taken, set);
		}
		if (seat != seats.get(turn) || seat.drew || card != lastDiscard || seat.taken.size() >= 2 || !free
				|| !seat.hand.contains(first) || !seat.hand.contains(second) || first == second || !isSet(set)) {
			return;
		}
		seat.hand.add(card);
		seat.taken.add(set);
		seat.drew = true;
		lastDiscard = -1;
		for (Session to : table.everyone()) {
			to.ext("113", "d", out -> {
				out.writeInt(seat.session.id);
				out.writeInt(card);
				if (to == seat.session) {
					out.writeUTF("" + card);
				}
			});
		}
		offerLayDown(seat);
	}

	/** In the fourth round: proposes the sets to lay down (126), or lays them down for a stand-in. */
	void offerLayDown(Seat seat) {
		if (seat.discards != 3) {
			return;
		}
		List<List<Integer>> groups = proposal(seat);
		if (seat.session.isBot() || groups.isEmpty()) {
			layDown(seat, groups);
			return;
		}
		for (Session to : table.everyone()) {
			to.ext("126", "d", out -> {
				out.writeInt(seat.session.id);
				out.writeBoolean(false);
				out.writeUTF(joinGroups(groups));
			});
		}
	}

	/** Lays the valid sets down (129); none is "móm". */
	void layDown(Seat seat, List<List<Integer>> groups) {
		List<Integer> left = new ArrayList<Integer>(seat.hand);
		seat.laid = new ArrayList<List<Integer>>();
		for (List<Integer> group : groups) {
			if (isSet(group) && left.containsAll(group) && seat.laid.size() < 2) {
				left.removeAll(group);
				seat.laid.add(new ArrayList<Integer>(group));
			}
		}
		seat.hand.retainAll(left);
		for (Session to : table.everyone()) {
			to.ext("129", "d", out -> {
				out.writeInt(seat.session.id);
				out.writeBoolean(seat.laid.isEmpty());
				out.writeUTF(joinGroups(seat.laid));
			});
		}
	}

	/** Sends a card of the hand to a set another player laid down (121). */
	void send(Seat seat, int card, int ownerId, int index) {
		Seat owner = null;
		for (Seat other : seats) {
			owner = other.session.id == ownerId ? other : owner;
		}
		if (owner == null || owner == seat || seat != seats.get(turn) || !seat.drew || seat.laid == null || seat.laid.isEmpty()
				|| owner.laid == null || index < 1 || index > owner.laid.size() || !seat.hand.contains(card)) {
			return;
		}
		List<Integer> set = new ArrayList<Integer>(owner.laid.get(index - 1));
		set.add(card);
		if (!isSet(set)) {
			return;
		}
		owner.laid.get(index - 1).add(card);
		seat.hand.remove((Integer) card);
		for (Session to : table.everyone()) {
			to.ext("121", "d", out -> {
				out.writeInt(seat.session.id);
				out.writeInt(ownerId);
				out.writeInt(card);
				out.writeInt(index);
			});
		}
	}

	/** Re-forms a set made by a take with other cards of the hand, the taken card kept (131). */
	void swap(Seat seat, List<Integer> set, int index) {
		boolean ok = seat.laid == null && index >= 1 && index <= seat.taken.size() && isSet(set)
				&& set.get(0).equals(seat.taken.get(index - 1).get(0)) && seat.hand.containsAll(set);
		for (int i = 0; ok && i < seat.taken.size(); i++) {
			ok = i == index - 1 || Collections.disjoint(seat.taken.get(i), set);
		}
		if (ok) {
			seat.taken.set(index - 1, set);
		}
		boolean done = ok;
		seat.session.ext("131", "d", out -> {
			out.writeBoolean(done);
			out.writeInt(index);
			out.writeUTF(done ? join(set) : "");
		});
	}

	/** Discards (111) and passes the turn; the hand ends when everyone has discarded four times. */
	void discard(Seat seat, int card) {
		seat.hand.remove((Integer) card);
		seat.discards++;
		seat.drew = false;
		lastDiscard = card;
		int played = 0;
		for (Seat other : seats) {
			played += other.discards;
		}
		turn = (turn + 1) % seats.size();
		boolean layDownRound = played >= 3 * seats.size();
		Session next = seats.get(turn).session;
		for (Session to : table.everyone()) {
			to.ext("111", "d", out -> {
				out.writeInt(seat.session.id);
				out.writeInt(card);
				out.writeInt(next.id);
				out.writeBoolean(layDownRound);
				if (to == seat.session) {
					out.writeUTF(seat.hand.toString());
				}
			});
		}
		if (played == 4 * seats.size()) {
			later(1000, this::end);
		} else {
			later(botDelay, this::botTurn);
		}
	}

	/** A stand-in opponent's turn: draw, then discard the highest card outside its sets. */
	void botTurn() {
		Seat seat = seats.get(turn);
		if (!seat.session.isBot()) {
			return;
		}
		if (!seat.drew) {
			draw(seat);
		}
		later(botDelay, () -> {
			List<Integer> loose = new ArrayList<Integer>(seat.hand);
			if (seat.laid == null) {
				for (List<Integer> group : proposal(seat)) {
					loose.removeAll(group);
				}
			}
			discard(seat, Collections.max(loose.isEmpty() ? seat.hand : loose));
		});
	}

	/** Ranks the hand by the points left in hand, "móm" last, pays and shows the results (118). */
	void end() {
		List<Seat> ranked = new ArrayList<Seat>(seats);
		ranked.sort((left, right) -> left.laid.isEmpty() != right.laid.isEmpty() ? (left.laid.isEmpty() ? 1 : -1)
				: points(left) - points(right));
		double[] change = new double[seats.size()];
		for (int place = 1; place < ranked.size(); place++) {
			double owed = table.bet * (ranked.get(place).laid.isEmpty() ? 4 : place);
			change[seats.indexOf(ranked.get(place))] -= owed;
			change[seats.indexOf(ranked.get(0))] += owed;
		}
		for (Seat seat : seats) {
			pay(seat.session, change[seats.indexOf(seat)]);
		}
		ISFSObject params = new SFSObject();
		params.putByteArray("d", GameServer.bytes(out -> {
			out.writeInt(seats.size());
			for (Seat seat : seats) {
				int place = ranked.indexOf(seat);
				byte[] record = GameServer.bytes(rec -> {
					rec.writeInt(table.players.indexOf(seat.session));
					rec.writeInt(seat.session.account.exp);
					rec.writeInt(seat.session.id);
					rec.writeUTF(seat.session.name());
					rec.writeDouble(change[seats.indexOf(seat)]);
					rec.writeUTF(seat.laid.isEmpty() ? "móm" : PLACES[place == ranked.size() - 1 ? 3 : place]);
					rec.writeInt(points(seat));
				});
				out.writeInt(record.length);
				out.write(record);
			}
		}));
		params.putByteArray("e", GameServer.bytes(out -> {
			out.writeInt(seats.size());
			for (Seat seat : seats) {
				byte[] record = GameServer.bytes(rec -> {
					rec.writeInt(seat.session.id);
					rec.writeUTF(join(seat.hand));
				});
				out.writeInt(record.length);
				out.write(record);
			}
		}));
		for (Session to : table.everyone()) {
			to.ext("118", params);
		}
		dealer = ranked.get(0).session;
		running = false;
		generation++;
		later(restartDelay, () -> {
			for (Session to : table.everyone()) {
				sendTable(to);
			}
			startSoon();
		});
	}

	static int points(Seat seat) {
		int points = 0;
		for (int card : seat.hand) {
			points += card / 4 + 1;
		}
		return points;
	}

	/** The sets a player would lay down: those made by taking, then the longest others, two at most. */
	static List<List<Integer>> proposal(Seat seat) {
		List<List<Integer>> groups = new ArrayList<List<Integer>>(seat.taken);
		List<Integer> rest = new ArrayList<Integer>(seat.hand);
		for (List<Integer> group : groups) {
			rest.removeAll(group);
		}
		while (groups.size() < 2) {
			List<Integer> best = longestSet(rest);
			if (best.size() < 3) {
				break;
			}
			groups.add(best);
			rest.removeAll(best);
		}
		return groups;
	}

	/** The longest set among the cards: all of one rank, or a run of one suit. */
	static List<Integer> longestSet(Collection<Integer> cards) {
		List<Integer> best = new ArrayList<Integer>();
		for (int rank = 0; rank < 13; rank++) {
			List<Integer> same = new ArrayList<Integer>();
			for (int card : cards) {
				if (card / 4 == rank) {
					same.add(card);
				}
			}
			best = same.size() > best.size() ? same : best;
		}
		for (int suit = 0; suit < 4; suit++) {
			List<Integer> run = new ArrayList<Integer>();
			for (int rank = 0; rank < 13; rank++) {
				if (cards.contains(rank * 4 + suit)) {
					run.add(rank * 4 + suit);
					best = run.size() > best.size() ? new ArrayList<Integer>(run) : best;
				} else {
					run.clear();
				}
			}
		}
		return best;
	}

	/** A set (phỏm): three or more cards of one rank, or of one suit in a run of ranks. */
	static boolean isSet(List<Integer> cards) {
		if (cards.size() < 3 || cards.size() != cards.stream().distinct().count()) {
			return false;
		}
		boolean oneRank = cards.stream().allMatch(card -> card / 4 == cards.get(0) / 4);
		boolean oneSuit = cards.stream().allMatch(card -> card % 4 == cards.get(0) % 4);
		List<Integer> sorted = new ArrayList<Integer>(cards);
		Collections.sort(sorted);
		return oneRank || oneSuit && sorted.get(sorted.size() - 1) / 4 - sorted.get(0) / 4 == sorted.size() - 1;
	}

	static String joinGroups(List<List<Integer>> groups) {
		StringBuilder text = new StringBuilder();
		for (List<Integer> group : groups) {
			text.append(text.length() == 0 ? "" : "-").append(join(group));
		}
		return text.toString();
	}
}
