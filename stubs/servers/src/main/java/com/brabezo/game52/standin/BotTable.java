/*
 * Part of the stand-in of the game's servers: what the stand-in Tá Lả and Mậu Binh tables share.
 * Stand-in opponents take the free seats when a real player sits down, a stand-in dealer deals by
 * itself after a moment, the table's data goes to everyone at it, and the hand and the opponents go
 * when the last real player leaves. It keeps just enough state to let the client run.
 */
package com.brabezo.game52.standin;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.brabezo.game52.standin.GameServer.Session;
import com.brabezo.game52.standin.GameServer.Table;
import com.smartfoxserver.v2.entities.data.ISFSObject;

public abstract class BotTable<S extends BotTable.Seat> implements GameServer.TableGame {
	static final String AVATAR = "http://cardhall.example/images/under-construction.jpg";

	/** A player's part of the hand; each game keeps its own on it. */
	public static class Seat {
		public final Session session;

		Seat(Session session) {
			this.session = session;
		}
	}

	final GameServer server;
	final Table table;
	/** Whether a hand is being played. */
	public boolean running;
	/** Who deals the next hand, or null for the table's first dealer. */
	Session dealer;
	/** Counts hands and resets, so that a delayed step of an earlier one does nothing. */
	int generation;
	/** How long a stand-in dealer waits before it deals, in milliseconds. */
	public long startDelay = 3000;
	/** How long the results show before the table waits for the next hand, in milliseconds. */
	public long restartDelay = 20000;
	/** How long a stand-in opponent takes for a move, in milliseconds. */
	public long botDelay = 500;
	/** The cards of the next deal in dealing order, for a stacked deck; null deals a shuffled one. */
	public List<Integer> deck;
	/** The players of the running hand, in turn order. */
	public final List<S> seats = new ArrayList<S>();

	BotTable(GameServer server, Table table) {
		this.server = server;
		this.table = table;
	}

	/** The table's data (116 or 216) for one person at it. */
	abstract void sendTable(Session to);

	/** Deals a hand. */
	abstract void start();

	/** The dealer of the table's first hand. */
	abstract Session firstDealer();

	/** The exact notice text the client counts down to the automatic start with. */
	abstract String autoStartText();

	@Override
	public void join(Session session) {
		if (!running && table.players.contains(session)) {
			while (table.players.size() < table.seats) {
				server.addBot(table);
			}
		}
		for (Session other : table.everyone()) {
			sendTable(other);
		}
		if (!running) {
			startSoon();
		}
	}

	@Override
	public void leave(Session session) {
		if (session == dealer) {
			dealer = null;
		}
		boolean realPlayers = false;
		for (Session player : table.players) {
			realPlayers |= !player.isBot();
		}
		if (!realPlayers) {
			table.players.clear();
			running = false;
			generation++;
			return;
		}
		if (running && inHand(session)) {
			running = false;
			generation++;
		}
		if (!running) {
			for (Session other : table.everyone()) {
				sendTable(other);
			}
			startSoon();
		}
	}

	/** The host's kick and settings between hands, and the emoticons (GameServer.tableTool). */
	void tools(Session session, String cmd, ISFSObject params) {
		server.tableTool(session, cmd, table, Integer.parseInt(cmd) / 100 * 100, !running && table.players.indexOf(session) == 0,
				params, () -> {
					for (Session other : table.everyone()) {
						sendTable(other);
					}
				});
	}

	/** Whether the session plays in the running hand. */
	boolean inHand(Session session) {
		return seat(session) != null;
	}

	/** The session's seat in the running hand, or null. */
	public S seat(Session session) {
		for (S seat : seats) {
			if (seat.session == session) {
				return seat;
			}
		}
		return null;
	}

	@Override
	public boolean playing() {
		return running;
	}

	Session dealer() {
		if (dealer == null || !table.players.contains(dealer)) {
			dealer = firstDealer();
		}
		return dealer;
	}

	/** Lets a stand-in dealer deal after a moment; a real one presses the deal button. */
	void startSoon() {
		if (table.players.size() < 2 || !dealer().isBot()) {
			return;
		}
		for (Session player : table.everyone()) {
			player.notice("SERVER_CHAT", autoStartText());
		}
		later(startDelay, this::start);
	}

	/** Runs the step later unless the hand ended or the table was reset meanwhile. */
	void later(long millis, Runnable step) {
		int hand = generation;
		server.later(millis, () -> {
			if (hand == generation) {
				step.run();
			}
		});
	}

	/** The cards to deal: the stacked deck, completed with the rest in order, or a shuffled one. */
	List<Integer> cards() {
		List<Integer> cards = deck == null ? new ArrayList<Integer>() : new ArrayList<Integer>(deck);
		deck = null;
		boolean shuffle = cards.isEmpty();
		for (int id = 0; id < 52; id++) {
			if (!cards.contains(id)) {
				cards.add(id);
			}
		}
		if (shuffle) {
			Collections.shuffle(cards);
		}
		return cards;
	}

	/** The table block "g" starts with the bet, the time, a flag, the dealer, an int and a double. */
	void writeTableStart(DataOutputStream out) throws IOException {
		out.writeInt(table.bet);
		out.writeInt(table.time);
		out.writeBoolean(false);
		out.writeInt(dealer().id);
		out.writeInt(0);
		out.writeDouble(0);
	}

	/** The players block "d": the seated players in seat order. */
	void writePlayers(DataOutputStream out) throws IOException {
		out.writeInt(table.players.size());
		for (int seat = 0; seat < table.players.size(); seat++) {
			Session player = table.players.get(seat);
			out.writeInt(player.account.uid);
			out.writeInt(seat);
			out.writeInt(player.account.exp);
			out.writeInt(player.id);
			out.writeUTF(player.name());
			out.writeDouble(player.account.gold);
			out.writeDouble(0);
			out.writeUTF(AVATAR);
			out.writeInt(0);
			out.writeInt(player.isBot() ? 1 : 2);
		}
	}

	/** Changes a player's gold by the result of a hand and tells a real player. */
	void pay(Session player, double change) {
		player.account.gold += change;
		if (!player.isBot()) {
			server.updateMoney(player);
		}
	}

	/** The first ints of a request's payload. */
	static int[] ints(byte[] payload, int count) throws IOException {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(payload));
		int[] ints = new int[count];
		for (int i = 0; i < count; i++) {
			ints[i] = in.readInt();
		}
		return ints;
	}

	static String join(List<Integer> cards) {
		StringBuilder text = new StringBuilder();
		for (int card : cards) {
			text.append(text.length() == 0 ? "" : ",").append(card);
		}
		return text.toString();
	}
}
