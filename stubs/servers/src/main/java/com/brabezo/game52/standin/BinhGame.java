/*
 * Part of the stand-in of the game's servers: a Mậu Binh table, answering in the payload layouts
 * BinhScreen reads. Card ids as the client sends them: rank id / 4 from 0 (the 2) to 12 (the ace),
 * suit id % 4. Thirteen cards each, arranged in the table's time as chi 1 (3 cards), chi 2 and
 * chi 3 (5 each); a hand whose chi do not rise in strength is "lủng". When everyone has finished,
 * or the time is up and the late players have sent their order, each chi is compared with each
 * opponent's, one bet a chi, doubled when all three go one way ("sập hầm"). A declared Mậu Binh is
 * checked against the hand and beats any ordinary hand; a false one loses like a lủng hand. In the
 * Bình dân zone a natural Mậu Binh is declared for the player. Stand-in opponents put pairs and
 * sets towards chi 3 and finish half way through the time.
 */
package com.brabezo.game52.standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.brabezo.game52.standin.GameServer.Session;
import com.brabezo.game52.standin.GameServer.Table;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

public class BinhGame extends BotTable<BinhGame.Seat> {
	/** A player's part of the hand. */
	public static class Seat extends BotTable.Seat {
		/** The cards in the player's order: chi 1, chi 2, chi 3. */
		public final List<Integer> cards = new ArrayList<Integer>();
		public boolean finished;
		/** The declared Mậu Binh type, 0 for none. */
		public int declared;

		Seat(Session session) {
			super(session);
		}
	}

	/** When the arranging time is up, in milliseconds. */
	long deadline;

	public BinhGame(GameServer server, Table table) {
		super(server, table);
		// The settings dialog's time for Mậu Binh, checked there by default: long enough to arrange.
		table.time = 60;
	}

	@Override
	String autoStartText() {
		return "Bàn chơi sẽ tự động bắt đầu trong giây lát, chúc các bạn có những giây phút chơi game vui vẻ ^^!";
	}

	@Override
	Session firstDealer() {
		return table.players.get(0);
	}

	/** 216: "g" the table, with the time left and who has finished while a hand runs, "d" the players. */
	@Override
	void sendTable(Session to) {
		ISFSObject params = new SFSObject();
		params.putByteArray("g", GameServer.bytes(out -> {
			writeTableStart(out);
			out.writeBoolean(false);
			out.writeBoolean(running);
			if (running) {
				List<Integer> finished = new ArrayList<Integer>();
				for (Seat seat : seats) {
					if (seat.finished) {
						finished.add(seat.session.id);
					}
				}
				out.writeInt((int) Math.max(0, (deadline - System.currentTimeMillis()) / 1000));
				out.writeUTF(join(finished));
			}
		}));
		params.putByteArray("d", GameServer.bytes(this::writePlayers));
		to.ext("216", params);
	}

	/** Deals thirteen cards to each player (219) and starts the arranging time. */
	@Override
	void start() {
		if (running || table.players.size() < 2) {
			return;
		}
		running = true;
		generation++;
		seats.clear();
		List<Integer> cards = cards();
		for (Session player : table.players) {
			Seat seat = new Seat(player);
			seat.cards.addAll(cards.subList(0, 13));
			cards.subList(0, 13).clear();
			seats.add(seat);
		}
		deadline = System.currentTimeMillis() + table.time * 1000L;
		for (Session to : table.everyone()) {
			Seat seat = seat(to);
			String hand = seat == null ? "" : seat.cards.toString();
			to.ext("219", "d", out -> {
				out.writeInt(dealer().id);
				out.writeInt(table.time);
				out.writeUTF(hand);
			});
		}
		for (Seat seat : seats) {
			int natural = natural(seat.cards);
			if (seat.session.isBot()) {
				arrange(seat.cards);
				later(table.time * 1000L / 2, () -> finish(seat, true));
			} else if (table.zone.endsWith("0") && natural > 0) {
				later(2 * botDelay, () -> declare(seat, natural));
			}
		}
		later(table.time * 1000L, this::timeUp);
	}

	@Override
	public void command(Session session, String cmd, ISFSObject params) {
		tools(session, cmd, params);
		Seat seat = seat(session);
		if (cmd.equals("201")) {
			if (session == dealer() && !running) {
				start();
			}
			return;
		}
		if (!running || seat == null || seat.declared != 0) {
			return;
		}
		try {
			byte[] payload = params.getByteArray("d");
			switch (cmd) {
			case "210": {
				int[] ints = ints(Arrays.copyOfRange(payload, 1, payload.length), 14);
				if (order(seat, ints, 1)) {
					finish(seat, payload[0] != 0);
				}
				break;
			}
			case "223":
			case "224": {
				int[] ints = ints(payload, 14);
				if (order(seat, ints, 1)) {
					declare(seat, ints[0]);
				}
				break;
			}
			default:
				break;
			}
		} catch (IOException | RuntimeException e) {
			// a malformed request does nothing, as the client's own handlers do
		}
	}

	/** Takes the player's order of their thirteen cards from ints[from..]; false if they are not theirs. */
	boolean order(Seat seat, int[] ints, int from) {
		List<Integer> order = new ArrayList<Integer>();
		for (int i = from; i < from + 13; i++) {
			order.add(ints[i]);
		}
		if (!order.containsAll(seat.cards) || order.stream().distinct().count() != 13) {
			return false;
		}
		seat.cards.clear();
		seat.cards.addAll(order);
		return true;
	}

	/** A player finished or took up arranging again (211); the hand ends when all have finished. */
	void finish(Seat seat, boolean finished) {
		seat.finished = finished;
		boolean lung = finished && fouled(seat.cards);
		for (Session to : table.everyone()) {
			to.ext("211", "d", out -> {
				out.writeInt(seat.session.id);
				out.writeBoolean(finished);
				out.writeBoolean(lung);
			});
		}
		endWhenAllFinished();
	}

	/** A declared Mậu Binh (225); the player has finished. */
	void declare(Seat seat, int type) {
		seat.declared = type;
		seat.finished = true;
		for (Session to : table.everyone()) {
			to.ext("225", "d", out -> {
				out.writeInt(seat.session.id);
				out.writeInt(type);
			});
		}
		endWhenAllFinished();
	}

	void endWhenAllFinished() {
		for (Seat seat : seats) {
			if (!seat.finished) {
				return;
			}
		}
		later(botDelay, this::end);
	}

	/** The time is up: the players still arranging are asked for their order (221), then the hand ends. */
	void timeUp() {
		for (Seat seat : seats) {
			if (!seat.finished) {
				seat.session.ext("221", new SFSObject());
			}
		}
		later(1500, this::end);
	}

	/** Compares every pair of hands chi by chi, pays, and shows the hands (218) and the money (220). */
	void end() {
		running = false;
		generation++;
		int n = seats.size();
		int[][][] chi = new int[n][n][3];
		double[] change = new double[n];
		JSONArray compare = new JSONArray();
		for (int a = 0; a < n; a++) {
			for (int b = 0; b < n; b++) {
				if (a == b) {
					continue;
				}
				int wins = 0;
				int losses = 0;
				StringBuilder results = new StringBuilder();
				for (int c = 0; c < 3; c++) {
					int result = compareChi(seats.get(a), seats.get(b), c);
					chi[a][b][c] = result;
					wins += result > 0 ? 1 : 0;
					losses += result < 0 ? 1 : 0;
					results.append(c == 0 ? "" : ",").append(result > 0 ? 1 : result < 0 ? 0 : 2);
				}
				change[a] += (wins - losses) * table.bet * (wins == 3 || losses == 3 ? 2 : 1);
				compare.put(new JSONObject().put("idx1", seats.get(a).session.id).put("idx2", seats.get(b).session.id)
						.put("soChi", results.toString()));
			}
		}
		JSONArray players = new JSONArray();
		JSONArray sap = new JSONArray();
		JSONArray money = new JSONArray();
		for (int a = 0; a < n; a++) {
			Seat seat = seats.get(a);
			JSONObject player = new JSONObject().put("index", a).put("sfsId", seat.session.id).put("cardlist", join(seat.cards));
			int kind = kind(seat);
			if (seat.declared != 0) {
				player.put("cardListType", 1).put("maubinh", kind > 0 ? seat.declared : 0);
			} else if (kind < 0) {
				player.put("cardListType", 0);
			} else {
				player.put("cardListType", 2).put("typeCard", (11 + category(chi(seat.cards, 0))) + ","
						+ (21 + category(chi(seat.cards, 1))) + "," + (21 + category(chi(seat.cards, 2))));
			}
			players.put(player);
			boolean allWon = n > 2;
			boolean allLost = n > 2;
			for (int b = 0; b < n; b++) {
				for (int c = 0; b != a && c < 3; c++) {
					allWon &= chi[a][b][c] > 0;
					allLost &= chi[a][b][c] < 0;
				}
			}
			if (allWon || allLost) {
				sap.put(new JSONObject().put("sfsId", seat.session.id).put("thangcalang", allWon).put("thuacalang", allLost));
			}
			String desc = seat.declared != 0 ? (kind > 0 ? "Mậu Binh" : "Báo láo Mậu Binh")
					: kind < 0 ? "Binh lủng" : change[a] > 0 ? "Thắng" : change[a] < 0 ? "Thua" : "Hòa";
			money.put(new JSONObject().put("index", a).put("brabezoId", seat.session.account.uid)
					.put("sfsId", seat.session.id).put("money", change[a]).put("desc", desc));
			pay(seat.session, change[a]);
		}
		String sapText = sap.length() == 0 ? "" : sap.toString();
		for (Session to : table.everyone()) {
			to.ext("218", "d", out -> {
				out.writeUTF(players.toString());
				out.writeUTF(compare.toString());
				out.writeUTF(sapText);
			});
			to.ext("220", "d", out -> out.writeUTF(money.toString()));
		}
		later(restartDelay, () -> {
			for (Session to : table.everyone()) {
				sendTable(to);
			}
			startSoon();
		});
	}

	/** 1 when a's chi c beats b's, -1 when it loses, 0 for a tie. */
	public static int compareChi(Seat a, Seat b, int c) {
		int kindA = kind(a);
		int kindB = kind(b);
		if (kindA != kindB || kindA != 0) {
			return Integer.compare(kindA, kindB);
		}
		return compare(strength(chi(a.cards, c)), strength(chi(b.cards, c)));
	}

	/** A valid Mậu Binh's type, 0 for an ordinary hand, -1 for a lủng hand or a false declaration. */
	static int kind(Seat seat) {
		if (seat.declared != 0) {
			return holds(seat.declared, seat.cards) ? seat.declared : -1;
		}
		return fouled(seat.cards) ? -1 : 0;
	}

	/** The best Mậu Binh of the cards that does not depend on their order, or 0. */
	static int natural(List<Integer> cards) {
		for (int type = 37; type >= 33; type--) {
			if (holds(type, cards)) {
				return type;
			}
		}
		return 0;
	}

	/** Whether the cards, in their order for 3 sảnh and 3 thùng, are that Mậu Binh. */
	static boolean holds(int type, List<Integer> cards) {
		int[] ranks = new int[13];
		for (int card : cards) {
			ranks[card / 4]++;
		}
		int pairs = 0;
		int threes = 0;
		int distinct = 0;
		for (int count : ranks) {
			pairs += count / 2;
			threes += count == 3 ? 1 : 0;
			distinct += count > 0 ? 1 : 0;
		}
		boolean oneSuit = cards.stream().allMatch(card -> card % 4 == cards.get(0) % 4);
		boolean oneColour = cards.stream().allMatch(card -> card % 4 / 2 == cards.get(0) % 4 / 2);
		switch (type) {
		case 37:
			return distinct == 13 && oneSuit;
		case 36:
			return distinct == 13;
		case 35:
			return oneColour;
		case 34:
			return threes == 1 && pairs == 6;
		case 33:
			return pairs >= 6;
		case 32:
		case 31:
			for (int c = 0; c < 3; c++) {
				List<Integer> chi = chi(cards, c);
				int category = category(chi);
				boolean flush = chi.stream().allMatch(card -> card % 4 == chi.get(0) % 4);
				if (type == 32 ? !flush : category != 4 && category != 8 && !(c == 0 && straight(chi) >= 0)) {
					return false;
				}
			}
			return true;
		default:
			return false;
		}
	}

	/** Whether a chi is stronger than the one after it. */
	static boolean fouled(List<Integer> cards) {
		return compare(strength(chi(cards, 0)), strength(chi(cards, 1))) > 0
				|| compare(strength(chi(cards, 1)), strength(chi(cards, 2))) > 0;
	}

	static List<Integer> chi(List<Integer> cards, int c) {
		return cards.subList(c == 0 ? 0 : c == 1 ? 3 : 8, c == 0 ? 3 : c == 1 ? 8 : 13);
	}

	/**
	 * A chi's strength: its category (0 high card, 1 pair, 2 two pairs, 3 three of a kind, 4
	 * straight, 5 flush, 6 full house, 7 four of a kind, 8 straight flush), then its ranks by
	 * how many share them and by height.
	 */
	static int[] strength(List<Integer> chi) {
		int[] counts = new int[13];
		for (int card : chi) {
			counts[card / 4]++;
		}
		List<Integer> ranks = new ArrayList<Integer>();
		for (int rank = 12; rank >= 0; rank--) {
			if (counts[rank] > 0) {
				ranks.add(rank);
			}
		}
		ranks.sort((left, right) -> counts[right] - counts[left]);
		int top = counts[ranks.get(0)];
		int second = ranks.size() > 1 ? counts[ranks.get(1)] : 0;
		boolean five = chi.size() == 5;
		boolean flush = five && chi.stream().allMatch(card -> card % 4 == chi.get(0) % 4);
		int straight = five ? straight(chi) : -1;
		int category = straight >= 0 && flush ? 8 : top == 4 ? 7 : top == 3 && second == 2 ? 6 : flush ? 5
				: straight >= 0 ? 4 : top == 3 ? 3 : top == 2 && second == 2 ? 2 : top == 2 ? 1 : 0;
		if (straight >= 0) {
			ranks = List.of(straight);
		}
		int[] strength = new int[ranks.size() + 1];
		strength[0] = category;
		for (int i = 0; i < ranks.size(); i++) {
			strength[i + 1] = ranks.get(i);
		}
		return strength;
	}

	static int category(List<Integer> chi) {
		return strength(chi)[0];
	}

	/** The top rank of a run of distinct ranks, with the ace also below the 2, or -1. */
	static int straight(List<Integer> chi) {
		List<Integer> ranks = new ArrayList<Integer>();
		for (int card : chi) {
			ranks.add(card / 4);
		}
		Collections.sort(ranks);
		if (ranks.stream().distinct().count() != ranks.size()) {
			return -1;
		}
		if (ranks.get(ranks.size() - 1) - ranks.get(0) == ranks.size() - 1) {
			return ranks.get(ranks.size() - 1);
		}
		boolean wheel = ranks.get(ranks.size() - 1) == 12 && ranks.get(ranks.size() - 2) == ranks.size() - 2;
		return wheel ? ranks.size() - 2 : -1;
	}

	static int compare(int[] left, int[] right) {
		for (int i = 0; i < Math.min(left.length, right.length); i++) {
			if (left[i] != right[i]) {
				return Integer.compare(left[i], right[i]);
			}
		}
		return 0;
	}

	/** A stand-in's order: single cards first, so pairs and sets go to the stronger chi. */
	static void arrange(List<Integer> cards) {
		int[] counts = new int[13];
		for (int card : cards) {
			counts[card / 4]++;
		}
		cards.sort((left, right) -> counts[left / 4] != counts[right / 4] ? counts[left / 4] - counts[right / 4] : left - right);
	}
}
