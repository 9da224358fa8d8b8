/*
 * Part of the stand-in of the game's servers: the Tài Xỉu round of a table of the stand-in game
 * server, in the payload layouts TaixiuScreen reads. A round shakes the dice (712, 700), opens the
 * betting (714 with a hash of the coming result), closes it (711), shows the dice (714), the
 * winning cells (715) and each bettor's result (717, 720, 36), then starts the next round. It
 * takes bets (701) and answers the history of results (721). Cells are a code and a type as in
 * TaiXiuKeys: 1 Tài 0 / Xỉu 1, 2 Chẵn 0 / Lẻ 1, 3 a double, 4 a triple (7 any triple), 5 a total,
 * 6 a single number, 7 two numbers, 8 three numbers, 9 three of four numbers.
 */
package com.brabezo.game52.standin;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.brabezo.game52.standin.GameServer.Session;
import com.brabezo.game52.standin.GameServer.Table;
import com.smartfoxserver.v2.entities.data.ISFSObject;

public class TaiXiuGame implements GameServer.TableGame {
	/** How long the shaking, the betting and the results last, in milliseconds. */
	public static long shakeMillis = 6000, betMillis = 30000, resultMillis = 10000;
	/** The dice of the next result, as three digits, or null for thrown ones. */
	public static String nextDice;
	/** Odds of a total of 4 to 17 (code 5), as the board shows them. */
	private static final int[] TOTAL_ODDS = { 50, 18, 14, 12, 8, 6, 6, 6, 6, 8, 12, 14, 18, 50 };
	private static final Random RANDOM = new Random();

	private final GameServer server;
	private final Table table;
	/** 0 no round, 1 shaking, 2 betting, 3 time up and results. */
	private int phase;
	private int round;
	private long betEnd;
	private String dice;
	/** Each bettor's stakes of the round by cell (code and type joined by ':'). */
	private final Map<Session, Map<String, Double>> bets = new LinkedHashMap<Session, Map<String, Double>>();
	private final Map<String, Double> totals = new LinkedHashMap<String, Double>();
	/** The last results, newest first: the result's record and its winning cells. */
	private final LinkedList<Object[]> history = new LinkedList<Object[]>();

	public TaiXiuGame(GameServer server, Table table) {
		this.server = server;
		this.table = table;
	}

	private int coinMin() {
		return table.bet * 10;
	}

	private int coinMax() {
		return coinMin() * 1000;
	}

	@Override
	public void join(Session session) {
		// Nobody sits at a Tài Xỉu table: a round nobody watches is called off, so a player who
		// drops has no game to come back to.
		session.player = false;
		int remaining = phase == 2 ? (int) Math.max(0, (betEnd - System.currentTimeMillis()) / 1000) : 0;
		session.ext("710", "d", out -> {
			out.writeInt((int) (betMillis / 1000));
			out.writeInt(remaining);
			out.writeInt(coinMin());
			out.writeInt(coinMax());
			out.writeInt(table.everyone().size());
			out.writeBoolean(true);
		});
		count();
		if (phase == 0) {
			start();
		}
	}

	@Override
	public void leave(Session session) {
		if (!table.everyone().isEmpty()) {
			count();
			return;
		}
		// The table is empty: the round is called off and its stakes go back.
		for (Map.Entry<Session, Map<String, Double>> entry : bets.entrySet()) {
			for (double coin : entry.getValue().values()) {
				entry.getKey().account.gold += coin;
			}
		}
		bets.clear();
		totals.clear();
		phase = 0;
		round++;
	}

	@Override
	public void command(Session session, String cmd, ISFSObject params) {
		if (cmd.equals("701")) {
			bet(session, params.getByteArray("d"));
		} else if (cmd.equals("721")) {
			session.ext("721", "d", out -> {
				out.writeInt(history.size());
				for (Object[] result : history) {
					out.writeUTF((String) result[0]);
					@SuppressWarnings("unchecked")
					List<int[]> cells = (List<int[]>) result[1];
					out.writeInt(cells.size());
					for (int[] cell : cells) {
						out.writeInt(cell[0]);
						out.writeInt(cell[1]);
					}
				}
			});
		}
	}

	/** The player count (718), to everyone at the table. */
	private void count() {
		for (Session other : table.everyone()) {
			other.ext("718", "d", out -> out.writeInt(table.everyone().size()));
		}
	}

	private void toAll(String cmd, GameServer.Payload payload) {
		for (Session other : table.everyone()) {
			other.ext(cmd, "d", payload);
		}
	}

	/** Shakes the dice of a new round, then opens the betting with the hash of its result. */
	private void start() {
		if (table.everyone().isEmpty()) {
			phase = 0;
			return;
		}
		phase = 1;
		final int r = ++round;
		bets.clear();
		totals.clear();
		dice = nextDice != null ? nextDice : "" + (1 + RANDOM.nextInt(6)) + (1 + RANDOM.nextInt(6)) + (1 + RANDOM.nextInt(6));
		nextDice = null;
		toAll("712", out -> {
		});
		toAll("700", out -> {
		});
		server.later(shakeMillis, () -> {
			if (round != r) {
				return;
			}
			phase = 2;
			betEnd = System.currentTimeMillis() + betMillis;
			String hash = md5(record());
			toAll("714", out -> {
				out.writeUTF(hash);
				out.writeBoolean(true);
			});
			server.later(betMillis, () -> {
				if (round == r && phase == 2) {
					timeUp();
				}
			});
		});
	}

	private String record() {
		return round + "_" + table.name + "_" + dice;
	}

	/** Ends the betting of the round now, as its time running out does. */
	public void closeBets() {
		synchronized (server) {
			if (phase == 2) {
				timeUp();
			}
		}
	}

	/** Closes the betting, shows the dice and the winning cells, and settles every stake. */
	private void timeUp() {
		phase = 3;
		final int r = round;
		toAll("711", out -> {
		});
		server.later(1000, () -> {
			if (round != r) {
				return;
			}
			String record = record();
			List<int[]> winners = new ArrayList<int[]>();
			for (int[] cell : boardCells()) {
				if (odds(cell[0], cell[1], dice) > 0) {
					winners.add(cell);
				}
			}
			history.addFirst(new Object[] { record, winners });
			if (history.size() > 20) {
				history.removeLast();
			}
			toAll("714", out -> {
				out.writeUTF(record);
				out.writeBoolean(false);
			});
			toAll("715", out -> {
				out.writeUTF(record);
				out.writeInt(winners.size());
				for (int[] cell : winners) {
					out.writeInt(cell[0]);
					out.writeInt(cell[1]);
				}
			});
			for (Map.Entry<Session, Map<String, Double>> entry : bets.entrySet()) {
				settle(entry.getKey(), entry.getValue());
			}
			bets.clear();
			server.later(resultMillis, () -> {
				if (round == r) {
					start();
				}
			});
		});
	}

	/**
	 * Pays a bettor: a winning cell gives its stake back with the stake times its odds. Sends the
	 * net result with each cell's gain or loss (717), the round's bets as text (720) and the new
	 * balance (36).
	 */
	private void settle(Session session, Map<String, Double> stakes) {
		double net = 0;
		StringBuilder text = new StringBuilder("Ván " + round + " (" + dice.charAt(0) + " : " + dice.charAt(1) + " : " + dice.charAt(2) + "):");
		final List<Object[]> lines = new ArrayList<Object[]>();
		for (Map.Entry<String, Double> stake : stakes.entrySet()) {
			String[] cell = stake.getKey().split(":");
			int code = Integer.parseInt(cell[0]), type = Integer.parseInt(cell[1]);
			int odds = odds(code, type, dice);
			double coin = odds > 0 ? stake.getValue() * odds : -stake.getValue();
			if (odds > 0) {
				session.account.gold += stake.getValue() * (odds + 1);
			}
			net += coin;
			lines.add(new Object[] { code, type, coin });
			text.append(" ").append(name(code, type)).append(" ").append(String.format("%,.0f", stake.getValue()))
					.append(odds > 0 ? " thắng" : " thua").append(";");
		}
		final double total = net;
		session.ext("717", "d", out -> {
			out.writeDouble(total);
			out.writeInt(lines.size());
			for (Object[] line : lines) {
				out.writeInt((Integer) line[0]);
				out.writeInt((Integer) line[1]);
				out.writeDouble((Double) line[2]);
			}
		});
		session.ext("720", "d", out -> out.writeUTF(text.toString()));
		server.updateMoney(session);
	}

	/**
	 * A bet: code, type, coin. Refused (702) outside the betting, on an unknown cell, outside the
	 * table's range or beyond the balance; taken, it is answered with the bettor's stake on the
	 * cell (701) and the cell's total to everyone (703).
	 */
	private void bet(Session session, byte[] data) {
		ByteBuffer in = ByteBuffer.wrap(data);
		int code = in.getInt(), type = in.getInt();
		double coin = in.getDouble();
		if (phase != 2 || !valid(code, type) || coin < coinMin() || coin > coinMax() || coin > session.account.gold) {
			session.ext("702", "d", out -> {
			});
			return;
		}
		String key = code + ":" + type;
		session.account.gold -= coin;
		Map<String, Double> stakes = bets.computeIfAbsent(session, s -> new LinkedHashMap<String, Double>());
		double mine = stakes.merge(key, coin, Double::sum);
		double total = totals.merge(key, coin, Double::sum);
		session.ext("701", "d", out -> {
			out.writeInt(code);
			out.writeInt(type);
			out.writeDouble(coin);
			out.writeDouble(mine);
		});
		toAll("703", out -> {
			out.writeInt(code);
			out.writeInt(type);
			out.writeDouble(total);
			out.writeDouble(coin);
		});
	}

	/** The cells of the board (codes 1 to 7), whose winners are shown and kept in the history. */
	private static List<int[]> boardCells() {
		List<int[]> cells = new ArrayList<int[]>();
		for (int code = 1; code <= 7; code++) {
			for (int type = 0; type <= 56; type++) {
				if (valid(code, type)) {
					cells.add(new int[] { code, type });
				}
			}
		}
		return cells;
	}

	/** The digits of a type, ascending, or null if one is not a face 1 to 6. */
	private static char[] faces(int type) {
		char[] digits = String.valueOf(type).toCharArray();
		for (char digit : digits) {
			if (digit < '1' || digit > '6') {
				return null;
			}
		}
		Arrays.sort(digits);
		return digits;
	}

	private static boolean valid(int code, int type) {
		char[] digits = faces(type);
		switch (code) {
		case 1:
		case 2:
			return type == 0 || type == 1;
		case 3:
		case 6:
			return type >= 1 && type <= 6;
		case 4:
			return type >= 1 && type <= 7;
		case 5:
			return type >= 4 && type <= 17;
		case 7:
			// Two numbers are written ascending, as the board does: 12 to 56.
			return digits != null && digits.length == 2 && type / 10 < type % 10;
		case 8:
			return digits != null && digits.length == 3 && digits[0] != digits[2];
		case 9:
			return Arrays.asList(1234, 2345, 2356, 3456).contains(type);
		default:
			return false;
		}
	}

	/** What a winning cell pays per unit staked for those dice, or 0 if it loses. */
	static int odds(int code, int type, String dice) {
		int[] count = new int[7];
		int total = 0;
		for (char die : dice.toCharArray()) {
			count[die - '0']++;
			total += die - '0';
		}
		char[] sorted = dice.toCharArray();
		Arrays.sort(sorted);
		boolean triple = sorted[0] == sorted[2];
		switch (code) {
		case 1:
			return !triple && (type == 0 ? total >= 11 : total <= 10) ? 1 : 0;
		case 2:
			return !triple && total % 2 == type ? 1 : 0;
		case 3:
			return count[type] >= 2 ? 8 : 0;
		case 4:
			return type == 7 ? (triple ? 24 : 0) : count[type] == 3 ? 150 : 0;
		case 5:
			return total == type ? TOTAL_ODDS[type - 4] : 0;
		case 6:
			return count[type];
		case 7:
			return count[type / 10] > 0 && count[type % 10] > 0 ? 5 : 0;
		case 8: {
			char[] digits = faces(type);
			return Arrays.equals(digits, sorted) ? (digits[0] == digits[1] || digits[1] == digits[2] ? 24 : 30) : 0;
		}
		case 9: {
			String digits = String.valueOf(type);
			return !triple && sorted[0] != sorted[1] && sorted[1] != sorted[2] && digits.indexOf(sorted[0]) >= 0
					&& digits.indexOf(sorted[1]) >= 0 && digits.indexOf(sorted[2]) >= 0 ? 7 : 0;
		}
		default:
			return 0;
		}
	}

	private static String name(int code, int type) {
		switch (code) {
		case 1:
			return type == 0 ? "Tài" : "Xỉu";
		case 2:
			return type == 0 ? "Chẵn" : "Lẻ";
		case 4:
			return type == 7 ? "Bộ ba bất kỳ" : "Bộ ba " + type;
		default:
			return new String[] { "", "", "", "Bộ đôi", "", "Tổng", "Số", "Hai số", "Ba số", "Ba trong bốn" }[code] + " " + type;
		}
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
