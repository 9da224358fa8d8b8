/*
 * Part of the stand-in of the game's servers: the SmartFox game server, speaking the SFS2X
 * stand-in's wire format (sfs2x.client.core.Frames). It signs players in to a zone with the
 * session id of the web API's sign-in (sidAuthen), keeps each zone's lobby room "cho1" and tables
 * "g1b<n>", and answers the lobby's extension commands in the payload layouts the client reads.
 * Zone names are a game id and the zone's index (0 Bình dân, 1 Đại gia, 2 VIP, 3 Giải đấu), as in
 * the web API's config. It keeps just enough state to let the client run.
 */
package com.brabezo.game52.standin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.brabezo.game52.standin.Accounts.Account;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import sfs2x.client.core.Frames;

public class GameServer {
	/** Writes a payload the client reads with DataInputStream. */
	public interface Payload {
		void write(DataOutputStream out) throws IOException;
	}

	public static byte[] bytes(Payload payload) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			payload.write(new DataOutputStream(bytes));
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** One connected client. */
	public class Session {
		public final int id;
		public Account account;
		public String zone = "";
		public String game = "";
		public int zoneIndex;
		public Table table;
		public boolean player;
		private final Socket socket;
		private final DataOutputStream out;

		Session(int id, Socket socket) throws IOException {
			this.id = id;
			this.socket = socket;
			this.out = socket == null ? null : new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
		}

		public String name() {
			return account == null ? "" : account.name;
		}

		/** A stand-in opponent, which the server plays itself. */
		public boolean isBot() {
			return socket == null;
		}

		public void send(ISFSObject message) {
			if (isBot()) {
				return;
			}
			try {
				Frames.write(out, message);
			} catch (IOException e) {
				close();
			}
		}

		/** An extension response: cmd, with the payload under key. */
		public void ext(String cmd, String key, Payload payload) {
			ISFSObject params = new SFSObject();
			params.putByteArray(key, bytes(payload));
			ext(cmd, params);
		}

		public void ext(String cmd, ISFSObject params) {
			ISFSObject message = new SFSObject();
			message.putUtfString("t", "extensionResponse");
			message.putUtfString("c", cmd);
			message.putSFSObject("p", params);
			send(message);
		}

		/** A notice, the client's command "0": a code the client acts on, and a text. */
		public void notice(String code, String text) {
			ext("0", "m", out -> {
				out.writeBoolean(false);
				out.writeUTF(code);
				out.writeUTF(text);
			});
		}

		void roomJoin(String room, boolean asPlayer) {
			player = asPlayer;
			ISFSObject message = new SFSObject();
			message.putUtfString("t", "roomJoin");
			message.putUtfString("r", room);
			message.putBool("player", asPlayer);
			send(message);
		}

		/** Drops the connection, as a network failure would. */
		public void close() {
			try {
				if (socket != null) {
					socket.close();
				}
			} catch (IOException e) {
				// already closed
			}
		}
	}

	/** A table of a zone, with its seated players in seat order and its watchers. */
	public class Table {
		public final String name;
		public final String zone;
		public final String game;
		public final int number;
		public int bet;
		public int time = 15;
		public final int seats;
		public final List<Session> players = new ArrayList<Session>();
		public final List<Session> watchers = new ArrayList<Session>();
		/** The game played at the table, if the stand-in plays that game. */
		public TableGame tableGame;

		Table(String zone, String game, int number, int bet, int seats) {
			this.zone = zone;
			this.game = game;
			this.number = number;
			this.name = "g1b" + number;
			this.bet = bet;
			this.seats = seats;
		}

		public List<Session> everyone() {
			List<Session> everyone = new ArrayList<Session>(players);
			everyone.addAll(watchers);
			return everyone;
		}
	}

	/** The play of one game at a table; a table without one only seats its players. */
	public interface TableGame {
		void join(Session session);

		void leave(Session session);

		void command(Session session, String cmd, ISFSObject params);

		/** Whether a game is being played, which a player who drops may come back to. */
		default boolean playing() {
			return false;
		}

		/** Whether a player who drops from the game in play keeps the seat until they come back. */
		default boolean keepsSeats() {
			return false;
		}

		/** A player who dropped comes back to the seat they kept, as session. */
		default void rejoin(Session dropped, Session session) {
			join(session);
		}
	}

	/** Makes the play of a game for a table, or null for a game the stand-in does not play. */
	public interface TableGames {
		TableGame create(GameServer server, Table table);

		/** The games the stand-in plays. */
		TableGames STAND_IN = (server, table) -> {
			switch (table.game) {
			case "TLMN":
			case "TLMN_DEMLA":
				return new TienLenGame(server, table, false);
			case "SAM":
				return new TienLenGame(server, table, true);
			case "TAIXIU":
				return new TaiXiuGame(server, table);
			case "XITO":
				return new XiToGame(server, table);
			case "TALA":
				return new TalaGame(server, table);
			case "BINH":
				return new BinhGame(server, table);
			default:
				return null;
			}
		};
	}

	private static final int[] MIN_BETS = { 100, 1000, 10000, 100 };
	private static final int[] SEATS = { 4, 4, 5, 4, 4, 5, 50 };

	private final Accounts accounts;
	private final ServerSocket serverSocket;
	private final Thread accept;
	private final Map<Integer, Session> sessions = new LinkedHashMap<Integer, Session>();
	private final Map<String, List<Table>> tables = new HashMap<String, List<Table>>();
	/** The tables that players left in the middle of a game, by account. */
	private final Map<Integer, String> unfinished = new HashMap<Integer, String>();
	private final Set<Integer> moderators = new HashSet<Integer>();
	private int nextSessionId = 1;
	public TableGames tableGames = TableGames.STAND_IN;
	/** The tournament: -1 none, 0 not started, 1 running; and when it ends. */
	public int tournamentType = 1;
	public long tournamentEnd = System.currentTimeMillis() + 2 * 3600 * 1000;

	public GameServer(Accounts accounts, int port) throws IOException {
		this.accounts = accounts;
		serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		accept = new Thread(this::accept, "standin-game-server");
		accept.setDaemon(true);
		accept.start();
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	/** Closes the port, free again once this returns. */
	public void stop() throws IOException, InterruptedException {
		serverSocket.close();
		accept.join();
	}

	public synchronized void setModerator(Account account, boolean moderator) {
		if (moderator) {
			moderators.add(account.uid);
		} else {
			moderators.remove(account.uid);
		}
	}

	/** The session of a signed-in account, or null. */
	public synchronized Session session(String name) {
		for (Session session : sessions.values()) {
			if (session.name().equalsIgnoreCase(name)) {
				return session;
			}
		}
		return null;
	}

	private void accept() {
		while (!serverSocket.isClosed()) {
			try {
				Socket socket = serverSocket.accept();
				Session session;
				synchronized (this) {
					session = new Session(nextSessionId++, socket);
					sessions.put(session.id, session);
				}
				Thread reader = new Thread(() -> read(session, socket), "standin-game-session");
				reader.setDaemon(true);
				reader.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void read(Session session, Socket socket) {
		try {
			DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			while (true) {
				ISFSObject message = Frames.read(in);
				synchronized (this) {
					receive(session, message);
				}
			}
		} catch (IOException e) {
			synchronized (this) {
				sessions.remove(session.id);
				boolean inGame = session.table != null && session.table.tableGame != null && session.table.tableGame.playing()
						&& session.player && session.account != null;
				if (inGame) {
					unfinished.put(session.account.uid, session.table.name);
				}
				if (inGame && session.table.tableGame.keepsSeats()) {
					holdSeat(session);
				} else {
					leaveTable(session);
				}
			}
			session.close();
		} catch (RuntimeException e) {
			e.printStackTrace();
			session.close();
		}
	}

	private void receive(Session session, ISFSObject message) {
		String type = message.getUtfString("t");
		if (type.equals("login")) {
			login(session, message.getUtfString("z"), message.getSFSObject("p"));
		} else if (type.equals("extension")) {
			System.out.println("[game] " + session.name() + " " + message.getUtfString("c"));
			extension(session, message.getUtfString("c"), message.getSFSObject("p"));
		} else if (type.equals("publicMessage")) {
			if (session.table != null) {
				for (Session other : session.table.everyone()) {
					ISFSObject chat = new SFSObject();
					chat.putUtfString("t", "publicMessage");
					chat.putInt("s", session.id);
					chat.putUtfString("n", session.name());
					chat.putUtfString("m", message.getUtfString("m"));
					chat.putSFSObject("p", message.getSFSObject("p"));
					chat.putUtfString("r", session.table.name);
					other.send(chat);
				}
			}
		} else if (type.equals("leaveRoom")) {
			leaveTable(session);
		} else if (type.equals("logout")) {
			leaveTable(session);
			session.account = null;
		}
	}

	private void login(Session session, String zone, ISFSObject params) {
		Account account = accounts.bySid(params.getUtfString("sidAuthen"));
		String game = zone.replaceAll("\\d+$", "");
		if (account == null || game.equals(zone)) {
			ISFSObject error = new SFSObject();
			error.putUtfString("t", "loginError");
			error.putUtfString("e", "Phiên đăng nhập không hợp lệ, xin đăng nhập lại");
			session.send(error);
			return;
		}
		session.account = account;
		session.zone = zone;
		session.game = game;
		session.zoneIndex = Integer.parseInt(zone.substring(game.length()));
		ISFSObject reply = new SFSObject();
		reply.putUtfString("t", "login");
		reply.putInt("id", session.id);
		reply.putUtfString("n", account.name);
		session.send(reply);
		session.roomJoin("cho1", false);
		tournament(session);
		profile(session);
		if (moderators.contains(account.uid)) {
			session.ext("11", new SFSObject());
		}
		tableList(session);
		String table = unfinished.remove(account.uid);
		if (table != null) {
			session.ext("32", "r", out -> {
				out.writeUTF(table);
				out.writeUTF("Bạn đang chơi dở ván ở bàn " + table.substring(3) + ". Bạn có muốn vào lại?");
			});
		}
	}

	private int secondsOfTournament() {
		return (int) Math.max(0, (tournamentEnd - System.currentTimeMillis()) / 1000);
	}

	/** The tournament's state (33, key "t") and time (13). */
	private void tournament(Session session) {
		List<Table> zoneTables = tables(session.game + 3, session.game, 3);
		int assigned = zoneTables.get(Math.abs(session.account.uid) % zoneTables.size()).number;
		session.ext("33", "t", out -> {
			out.writeDouble(secondsOfTournament());
			out.writeInt(tournamentType);
			out.writeUTF("Giải đấu " + session.game);
			out.writeInt(assigned);
			out.writeDouble(0);
			out.writeUTF("g1b" + assigned);
		});
		session.ext("13", "t", out -> out.writeDouble(secondsOfTournament()));
	}

	/** The full profile (33, a key other than "t"). */
	private void profile(Session session) {
		Account account = session.account;
		session.ext("33", "p", out -> {
			out.writeUTF(account.name);
			out.writeUTF("http://cardhall.example/images/under-construction.jpg");
			out.writeUTF("127.0.0.1");
			out.writeInt(account.uid);
			out.writeInt(0);
			out.writeInt(0);
			out.writeUTF("");
			out.writeUTF("");
			out.writeInt(0);
			out.writeBoolean(true);
			out.writeBoolean(false);
			out.writeBoolean(false);
			out.writeDouble(account.gold);
			out.writeInt(0);
			out.writeInt(0);
			out.writeInt(0);
			out.writeInt(account.exp);
		});
	}

	/** The tables of a zone, made on first use: five a zone, with the zone's bets. */
	public List<Table> tables(String zone, String game, int zoneIndex) {
		List<Table> list = tables.get(zone);
		if (list == null) {
			list = new ArrayList<Table>();
			tables.put(zone, list);
			for (int i = 0; i < 5; i++) {
				addTable(list, zone, game, zoneIndex, MIN_BETS[zoneIndex] * (1 + i % 3));
			}
		}
		return list;
	}

	private Table addTable(List<Table> list, String zone, String game, int zoneIndex, int bet) {
		int seats = game.equals("TAIXIU") ? SEATS[6] : game.equals("XITO") || game.equals("SAM") ? 5 : 4;
		Table table = new Table(zone, game, list.size() + 1, bet, seats);
		table.tableGame = tableGames.create(this, table);
		list.add(table);
		return table;
	}

	private Table table(Session session, String name) {
		for (Table table : tables(session.zone, session.game, session.zoneIndex)) {
			if (table.name.equals(name)) {
				return table;
			}
		}
		return null;
	}

	/** The table list (1), in the lobby's layout. */
	private void tableList(Session session) {
		List<Table> list = tables(session.zone, session.game, session.zoneIndex);
		session.ext("1", "0", out -> {
			out.writeInt(list.size());
			for (Table table : list) {
				out.writeUTF(table.name);
				out.writeInt(table.number);
				out.writeInt(table.time);
				out.writeInt(table.bet);
				out.writeBoolean(false);
				out.writeUTF(table.players.isEmpty() ? "Bàn trống" : "Đang chờ");
				out.writeInt(table.players.size());
			}
		});
	}

	private void extension(Session session, String cmd, ISFSObject params) {
		if (session.account == null) {
			return;
		}
		switch (cmd) {
		case "1":
			tableList(session);
			break;
		case "4":
			waitingList(session);
			break;
		case "5": {
			List<Table> list = tables(session.zone, session.game, session.zoneIndex);
			Table table = addTable(list, session.zone, session.game, session.zoneIndex, MIN_BETS[session.zoneIndex]);
			session.ext("6", "tbn", out -> out.writeUTF(table.name));
			break;
		}
		case "7": {
			Table free = null;
			for (Table table : tables(session.zone, session.game, session.zoneIndex)) {
				if (table.players.size() < table.seats && (free == null || table.players.size() > free.players.size())) {
					free = table;
				}
			}
			if (free == null) {
				free = addTable(tables.get(session.zone), session.zone, session.game, session.zoneIndex, MIN_BETS[session.zoneIndex]);
			}
			Table chosen = free;
			session.ext("8", "tbn", out -> out.writeUTF(chosen.name));
			break;
		}
		case "14":
			ranking(session);
			break;
		case "17":
			userInfo(session, player(session, params.getInt("id")));
			break;
		case "20":
			joinRoom(session, params.getUtfString("roomName"));
			break;
		case "24":
			invite(session, params.getInt("id"));
			break;
		case "35":
			session.ext("35", "c", out -> out.writeDouble(session.account.gold));
			break;
		default:
			if (session.table != null && session.table.tableGame != null) {
				session.table.tableGame.command(session, cmd, params);
			}
			break;
		}
	}

	/** The players waiting in the zone's lobby (2), for an invitation from a table. */
	private void waitingList(Session session) {
		List<Session> waiting = new ArrayList<Session>();
		for (Session other : sessions.values()) {
			if (other != session && other.account != null && other.zone.equals(session.zone) && other.table == null) {
				waiting.add(other);
			}
		}
		session.ext("2", "l", out -> {
			out.writeInt(waiting.size());
			for (Session other : waiting) {
				out.writeUTF(other.name());
				out.writeInt(other.id);
				out.writeInt(other.zoneIndex);
				out.writeUTF(other.game);
				out.writeInt(0);
				out.writeDouble(other.account.gold);
				out.writeBoolean(true);
				out.writeInt(0);
			}
		});
	}

	private void ranking(Session session) {
		List<Account> ranked = accounts.all();
		ranked.sort(Comparator.comparingDouble((Account a) -> -a.gold));
		List<Account> top = ranked.subList(0, Math.min(10, ranked.size()));
		session.ext("15", "d", out -> {
			out.writeInt(top.size());
			for (Account account : top) {
				out.writeUTF(account.name);
				out.writeUTF("");
				out.writeDouble(account.gold);
				out.writeInt(0);
			}
		});
	}

	/** A connected player, or a stand-in opponent at the asker's table, by session id; else the asker. */
	private Session player(Session asker, int id) {
		if (asker.table != null) {
			for (Session player : asker.table.players) {
				if (player.id == id) {
					return player;
				}
			}
		}
		return sessions.getOrDefault(id, asker);
	}

	/** A player's profile (18), which the lobby reads the head of. */
	private void userInfo(Session session, Session of) {
		Account account = of.account;
		session.ext("18", "u", out -> {
			out.writeUTF(account.name);
			out.writeUTF("http://cardhall.example/images/under-construction.jpg");
			out.writeDouble(account.gold);
			out.writeInt(account.exp);
			out.writeInt(0);
			out.writeInt(0);
			out.writeInt(account.uid);
			out.writeInt(0);
			// The rest is read only by the tables' profile (one UTF, then a number, a UTF, the group
			// name and two numbers); the lobby stops before it.
			out.writeUTF("");
			out.writeInt(0);
			out.writeUTF("");
			out.writeUTF("");
			out.writeInt(0);
			out.writeInt(0);
		});
	}

	private void joinRoom(Session session, String room) {
		if (room.startsWith("cho")) {
			Table left = session.table;
			leaveTable(session);
			session.roomJoin(room, false);
			tableList(session);
			if (left != null && !left.players.isEmpty()) {
				remind(session, left);
			}
			return;
		}
		Table table = table(session, room);
		if (table == null) {
			session.notice("21", "Bàn chơi không còn tồn tại");
			return;
		}
		Session dropped = null;
		for (Session player : table.players) {
			if (player != session && player.account == session.account) {
				dropped = player;
			}
		}
		if (dropped != null) {
			leaveTable(session);
			session.table = table;
			dropped.table = null;
			table.players.set(table.players.indexOf(dropped), session);
			session.roomJoin(table.name, true);
			table.tableGame.rejoin(dropped, session);
			return;
		}
		if (session.table != table) {
			leaveTable(session);
			session.table = table;
			boolean asPlayer = table.players.size() < table.seats;
			(asPlayer ? table.players : table.watchers).add(session);
			session.roomJoin(table.name, asPlayer);
		}
		if (table.tableGame != null) {
			table.tableGame.join(session);
		}
	}

	/** Keeps the seat of a player who dropped while the game goes on; when it ends they leave it. */
	private void holdSeat(Session dropped) {
		if (dropped.table != null && dropped.table.tableGame.playing()) {
			later(1000, () -> holdSeat(dropped));
		} else {
			leaveTable(dropped);
		}
	}

	/** Reminds a player back in the lobby that the table they left still waits for them (10). */
	private void remind(Session session, Table table) {
		session.ext("10", "r", out -> {
			out.writeUTF("Bàn " + table.number + " vẫn đang chờ bạn");
			out.writeUTF(table.name);
		});
	}

	public void leaveTable(Session session) {
		Table table = session.table;
		if (table != null) {
			session.table = null;
			table.players.remove(session);
			table.watchers.remove(session);
			if (table.tableGame != null) {
				table.tableGame.leave(session);
			}
		}
	}

	/** Sends the invitation of a player at a table (25) to another player, by session id. */
	private void invite(Session session, int id) {
		Session invited = sessions.get(id);
		Table table = session.table;
		if (invited == null || table == null) {
			session.notice("22", "Người chơi không còn trong phòng chờ");
			return;
		}
		Account from = session.account;
		invited.ext("25", "i", out -> {
			out.writeUTF(table.name);
			out.writeInt(0);
			out.writeDouble(from.gold);
			out.writeInt(from.uid);
			out.writeUTF(from.name);
			out.writeInt(table.bet);
			out.writeInt(table.time);
			out.writeUTF(from.name + " mời bạn vào chơi");
		});
	}

	/**
	 * A card table's own tools, by the command's offset from the game's base: the host (3) sends a
	 * player away, or (4) sets the turn time and the bet, which go back to the table as sent (5);
	 * an emoticon (32) goes to everyone at the table with its sender (33). The table's game tells
	 * whether the sender is a host free to do so, and sends the seats again after a kick.
	 */
	public void tableTool(Session session, String cmd, Table table, int base, boolean host, ISFSObject params,
			Runnable seatsChanged) {
		int offset = Integer.parseInt(cmd) - base;
		if (offset == 3 && host) {
			Session kicked = player(session, params.getInt("id"));
			if (kicked != session && table.players.contains(kicked)) {
				if (kicked.isBot()) {
					table.players.remove(kicked);
				} else {
					kicked.notice(String.valueOf(base + 3), "Bạn bị chủ bàn mời ra khỏi bàn");
					leaveTable(kicked);
				}
				seatsChanged.run();
			}
		} else if (offset == 4 && host) {
			byte[] config = params.getByteArray("d");
			ByteBuffer in = ByteBuffer.wrap(config);
			table.time = in.getInt();
			table.bet = (int) in.getDouble();
			for (Session to : table.everyone()) {
				ISFSObject reply = new SFSObject();
				reply.putByteArray("d", config);
				to.ext(String.valueOf(base + 5), reply);
			}
		} else if (offset == 32) {
			int emoticon = ByteBuffer.wrap(params.getByteArray("d")).getInt();
			for (Session to : table.everyone()) {
				to.ext(String.valueOf(base + 33), "d", out -> {
					out.writeInt(emoticon);
					out.writeInt(session.id);
				});
			}
		}
	}

	/** Seats a stand-in opponent at the table, with an account of its own. */
	public synchronized Session addBot(Table table) {
		try {
			Session bot = new Session(nextSessionId++, null);
			bot.account = new Account(-bot.id, "Máy " + bot.id, "");
			bot.zone = table.zone;
			bot.game = table.game;
			bot.table = table;
			bot.player = true;
			table.players.add(bot);
			return bot;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the step on the server's lock after the delay, as a timer would. */
	public void later(long millis, Runnable step) {
		Thread timer = new Thread(() -> {
			try {
				Thread.sleep(millis);
			} catch (InterruptedException e) {
				return;
			}
			synchronized (GameServer.this) {
				step.run();
			}
		}, "standin-later");
		timer.setDaemon(true);
		timer.start();
	}

	/** Sends the new balance of an account to its session (36). */
	public void updateMoney(Session session) {
		session.ext("36", "c", out -> out.writeDouble(session.account.gold));
	}
}
