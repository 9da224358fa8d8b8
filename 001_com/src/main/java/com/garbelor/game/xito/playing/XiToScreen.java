package com.garbelor.game.xito.playing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.garbelor.constant.Constant;
import com.garbelor.data.BoardInfo;
import com.garbelor.data.DataMgr;
import com.garbelor.data.EndMatchInfo;
import com.garbelor.data.EndMatchInfoEndData;
import com.garbelor.game.HeaderGamePlay;
import com.garbelor.game.Player;
import com.garbelor.game.xito.util.XiToKeys;
import com.garbelor.lobby.LobbyInfo;
import com.garbelor.screens.BaseScreen;
import com.garbelor.screens.ScreenManager;
import com.garbelor.smartfox.SFSEventMgr;
import com.garbelor.smartfox.SFSHandler;
import com.garbelor.ui.invite.UserInviteInfo;
import com.garbelor.utils.GetImageFromURL;
import com.garbelor.utils.StringHelper;
import com.garbelor.utils.Utility;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.brabezo.game52.Game52;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.entities.User;
import sfs2x.client.requests.ExtensionRequest;

/**
 * The Xi To table: joining the table's room, the header, chat, the players list, the generic
 * server messages and leaving, built like SamScreen. The Xi To play itself (seats, buy-in, deal,
 * betting rounds, end of match) is not handled here yet: no 3xx game command is read apart from
 * the config answer and the ping.
 */
public class XiToScreen extends BaseScreen {
	/**
	 * isPlaying is true while a hand runs; only the Xi To game handlers set it.
	 */
	public boolean isPlaying = false;
	/**
	 * The seated players in server order. The first entry is the table's host (see checkBoss).
	 */
	public List<Player> mListPlayer = new ArrayList<Player>();
	public Image imgInfo;
	public int myId;
	/**
	 * time is the turn length in seconds and cuoc the table's bet, both from the table config
	 * (305).
	 */
	public int time = 0;
	public double cuoc;
	public ArrayList<EndMatchInfo> listEndMatchInfo = new ArrayList<EndMatchInfo>();
	public ArrayList<EndMatchInfoEndData> listEndMatchInfoEndData = new ArrayList<EndMatchInfoEndData>();
	/**
	 * Read and toggled by the end-match window (CreateWindown.CW_EndMatch), like the other games.
	 */
	public static boolean isHideEndMatch = true;

	/**
	 * State of the buy-in window CreateWindown.cw_ChuyenTienXiTo: iAutoGold is 2 while automatic
	 * top-up is on, isChuyenGoldEndMatch is true when the window tops up (335) rather than sits
	 * down (309), and posNgoiXuong is the seat chosen to sit down on, -1 while none is chosen.
	 */
	public int iAutoGold = 0;
	public boolean isChuyenGoldEndMatch = false;
	public int posNgoiXuong = -1;

	private List<UserInviteInfo> listUserInviteInfos;
	final ArrayList<TextButton> listChatContent = new ArrayList<TextButton>();

	private Label lb_textChat = new Label("", Utility.textMyriadProBold30);
	public ScrollPane scrollTextChat;

	public int isCountPressBack = 0;
	public boolean IsOut = false;
	private HeaderGamePlay table = new HeaderGamePlay();

	/**
	 * Holds the whole table. HeaderGamePlay.Table adds the settings bar and button to it, so it
	 * must exist before initTable runs.
	 */
	public Group group = new Group();
	public XiToRequest request;
	private SmartFox sfsClient;
	private Timer timeToDo;

	public XiToScreen() {
		table.paintBG(group, this);
		// Must run before XiToRequest is built, since sfsClient is assigned inside it.
		initSmartFox();
		request = new XiToRequest(sfsClient);

		// Actors added later draw on top, so the order of these addActor calls is the stacking
		// order of the table.
		addActor(group);
		initTable();

		lb_textChat.setWidth(1000);
		lb_textChat.setWrap(true);
		lb_textChat.setColor(Color.WHITE);
		lb_textChat.setAlignment(Align.top, Align.left);
		scrollTextChat = new ScrollPane(lb_textChat);
		scrollTextChat.setX(20);
		scrollTextChat.setY(530);
		scrollTextChat.setWidth(Constant.SCREEN_WIDTH);
		scrollTextChat.setHeight(200);
	}

	private void initTable() {
		Group groupintGroup = table.Table(this, BoardInfo.boardNo, BoardInfo.idZone, cuoc, time, imgInfo);
		group.addActor(groupintGroup);
	}

	@Override
	public void onMessage(BaseEvent event) {

		// Both a lost connection and a fallback to HTTP send the user back to login.
		if (event.getType().equalsIgnoreCase("connectionLost")) {
			String mess = "Mất kết nối, xin kiểm tra lại đường truyền, hoặc tài khoản này đã được đăng nhập ở một máy khác ";
			Utility.backtoLogin(mess);
			return;
		} else if (event.getType().equals("connectionAttemptHttp")) {
			String mess = "Mất kết nối, xin kiểm tra lại đường truyền, hoặc tài khoản này đã được đăng nhập ở một máy khác ";
			Utility.backtoLogin(mess);
			return;
		} else if (event.getType().equals("publicMessage")) {
			publicMessage(event);

		} else if (event.getType().equalsIgnoreCase("extensionResponse")) {
			extensionResponse(event);
		}
	}

	private void extensionResponse(final BaseEvent event) {
		if (event != null) {
			String cmd = event.getArguments().get("cmd").toString();
			// Command 13 feeds the tournament clock and is the only command left out of the log.
			if (!cmd.equals("13")) {
				System.out.println("CMD ============== XiToScreen ====  " + cmd);
			}
			final ISFSObject resObj = ((ISFSObject) event.getArguments().get("params"));
			// Unlisted commands, the Xi To game commands among them, are ignored.
			switch (cmd) {
			case "0":
				onMessInfo(resObj);
				break;
			case "2":
				onListUserInLobby(resObj);
				break;
			case "13":
				onTimeTour(resObj);
				break;
			case "18":
				onInfoPlayers(resObj);
				break;
			case "32":
				onCheck_reconnect(resObj);
				break;
			case XiToKeys.CMD_CONFIG_RS:
				onSetNewConfigRs(resObj);
				break;
			case XiToKeys.CMD_PING_RS:
				onPing(resObj);
				break;
			}
		}
	}

	/**
	 * The payload is the byte array under the first key, read with DataInputStream in big-endian
	 * order. The value is the tournament time left in seconds.
	 */
	private void onTimeTour(ISFSObject resObj) {

		List<String> keys = new ArrayList<String>(resObj.getKeys());
		if (keys.size() != 0) {
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			try {
				Constant.DTIMEGIAIDAU = dis.readDouble();
				if (BoardInfo.idZone == 3) {
					// Formats the remaining tournament seconds as zero-padded hours, minutes and
					// seconds, e.g. 3725 becomes "01 : 02 : 05".
					int hour = (int) (Constant.DTIMEGIAIDAU / 3600);
					String shour = String.valueOf(hour);
					if (shour.length() == 1) {
						shour = "0" + shour;
					}
					int minutes = (int) ((Constant.DTIMEGIAIDAU % 3600) / 60);
					String sminutes = String.valueOf(minutes);
					if (sminutes.length() == 1) {
						sminutes = "0" + sminutes;
					}
					int sec = (int) (Constant.DTIMEGIAIDAU - (hour * 3600 + minutes * 60));
					String ssec = String.valueOf(sec);
					if (ssec.length() == 1) {
						ssec = "0" + ssec;
					}
					String timeD = "" + shour + " : " + sminutes + " : " + ssec;
					Utility.lb_timeGiaiDauGame.setText(timeD);
					// At one second or less the clock is blanked. A player not in a hand is sent
					// back to the lobby, and the tournament ranking is flagged to be shown there.
					if (Constant.DTIMEGIAIDAU <= 1) {
						Utility.lb_timeGiaiDauGame.setText("");
						if (!isPlaying) {
							String mess = "Đã hết thời gian Giải Đấu";
							Utility.backToLobby(this, mess);
							LobbyInfo.isShowTOPGIAIDAU = true;
						}
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Several fields are read only to advance the stream. The window opens 0.5 s later so the
	 * avatar has time to load.
	 */
	private void onInfoPlayers(ISFSObject resObj) {
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			String nameUser = dis.readUTF();
			String avatar = dis.readUTF();
			double money = dis.readDouble();
			int exp = dis.readInt();
			dis.readInt();
			dis.readInt();
			int tamtayid = dis.readInt();

			try {
				dis.readInt();
				dis.readUTF();
			} catch (Exception e) {
			}

			dis.readInt();
			dis.readUTF();
			String groupName = dis.readUTF();
			dis.readInt();
			dis.readInt();

			GetImageFromURL getAvatar = new GetImageFromURL(avatar);
			Timer.Task task = new Timer.Task() {

				@Override
				public void run() {
					Image image_avatar = getAvatar.getImg();
					image_avatar.setWidth(80);
					image_avatar.setHeight(80);
					addActor(Utility.createWindown.CW_ViewInfo(XiToScreen.this, nameUser, money, exp,
							Utility.getLevelFromExp(exp), tamtayid, groupName, image_avatar));
				}
			};
			Timer timer = new Timer();
			timer.scheduleTask(task, 0.5f);
		} catch (Exception e1) {
			System.out.println("onInfoPlayers: unreadable payload");
		}

	}

	private void publicMessage(BaseEvent event) {
		ISFSObject resObj = ((ISFSObject) event.getArguments().get("data"));
		String msg = event.getArguments().get("message").toString();
		String username = resObj.getUtfString("userName");
		User sender = (User) event.getArguments().get("sender");
		int idPlayer = sender.getId();

		displayMessage(idPlayer, username, msg);
	}

	// SEND public chat message
	public void sendChatMessage(String textChat) {
		if (textChat.length() > 0) {
			String cachUsername = DataMgr.getInstance().getMyInfo().name;
			ISFSObject obj = new SFSObject();
			obj.putUtfString("userName", cachUsername);
			SFSHandler.getInstance().sendPublicMessage(textChat, obj);
		}
	}

	/**
	 * Adds the line to the chat log and shows it as a bubble for 2 s. The table has no seats on
	 * screen yet, so every bubble stands where the other games put the bubble of a sender who is
	 * not seated.
	 */
	private void displayMessage(int idPlayer, String username, String msg) {
		msg = username + ": " + msg;
		lb_textChat.setText(lb_textChat.getText() + "\n" + msg);
		// Only one bubble is kept on screen; a new message removes the previous one first.
		if (listChatContent.size() > 0) {
			removeActor(listChatContent.get(listChatContent.size() - 1));
			listChatContent.clear();
		}
		msg = Utility.centerMessage(msg);
		TextButton textButtonChat = new TextButton(msg, Utility.textBtStyleChat);

		textButtonChat.setHeight(textButtonChat.getHeight() * 1.5f);
		textButtonChat.setX(800);
		textButtonChat.setY(570);
		listChatContent.add(textButtonChat);
		addActor(textButtonChat);

		Timer.Task taskChat = new Timer.Task() {
			@Override
			public void run() {
				removeTextChat();
			}
		};
		new Timer().scheduleTask(taskChat, 2f);

		scrollTextChat.setScrollPercentY(1);
		removeActor(scrollTextChat);
	}

	private void removeTextChat() {
		if (listChatContent.size() > 0) {
			removeActor(listChatContent.get(listChatContent.size() - 1));
		}
	}

	/**
	 * Registers for server events and joins the room. On failure the client goes back to the lobby
	 * only when ScreenManager.ISTATUS is IS_XITO.
	 */
	private void initSmartFox() {
		try {
			SFSEventMgr.getInstance().addEventListener(this);
			sfsClient = SFSHandler.getInstance().getSFSClient();
			myId = sfsClient.getMySelf().getId();
			joinRoom(DataMgr.getInstance().getBoardInfo().tableName);
		} catch (Exception e) {
			if (ScreenManager.ISTATUS == ScreenManager.IS_XITO) {
				String mess = "Mất kết nối tới Server!!!";
				Utility.backToLobby(this, mess);
			}
		}
	}

	/**
	 * Joins through extension command "20" with the room name, not through a standard room join.
	 * The reconnect window calls it again with the name the server gave.
	 */
	public void joinRoom(String roomName) {
		ISFSObject sfso = new SFSObject();
		sfso.putUtfString("roomName", roomName);
		sfsClient.send(new ExtensionRequest("20", sfso));
	}

	private void onCheck_reconnect(ISFSObject resObj) {

		List<String> keys = new ArrayList<String>(resObj.getKeys());
		byte[] b = resObj.getByteArray(keys.get(0));
		ByteArrayInputStream bis = new ByteArrayInputStream(b);
		DataInputStream dis = new DataInputStream(bis);
		String name = "", content = "";
		try {
			name = dis.readUTF();
			content = dis.readUTF();

		} catch (IOException e) {
			e.printStackTrace();
		}
		// The board number is the digits after the last 'b' in the room name, e.g. "g3b12" gives
		// 12. A name without 'b' is parsed whole.
		int index = name.lastIndexOf("b");
		BoardInfo.boardNo = Integer.parseInt(name.substring(index + 1, name.length()));
		table.lb_IdRoom.setText("" + BoardInfo.boardNo);
		addActor(Utility.createWindown.CW_Reconnect(XiToScreen.this, name, content));
	}

	private void onPing(final ISFSObject resObj) {
		if (!IsOut) {

			// The ping is answered by echoing the same params under "307". Once IsOut is set no
			// reply is sent, and after 10 s the client leaves if ScreenManager.ISTATUS is still
			// IS_XITO.
			request.sendPing(resObj);
		} else {
			Timer.Task taskBackToLobby = new Timer.Task() {
				@Override
				public void run() {
					if (ScreenManager.ISTATUS == ScreenManager.IS_XITO) {
						String mess = "Bạn đã xin thôi khỏi bàn chơi";
						Utility.backToLobby(XiToScreen.this, mess);
					}
				}
			};
			timeToDo = new Timer();
			timeToDo.scheduleTask(taskBackToLobby, 10f);
		}
	}

	/**
	 * The invite window opens even when parsing fails. It then shows the entries read so far, or
	 * the list kept from an earlier response.
	 */
	private void onListUserInLobby(ISFSObject resObj) {
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			int size = dis.readInt();
			listUserInviteInfos = new ArrayList<UserInviteInfo>();
			for (int i = 0; i < size; i++) {
				String name = dis.readUTF();
				int sfsId = dis.readInt();
				dis.readInt(); // zone id
				dis.readUTF(); // game name
				dis.readInt(); // level
				Double money = dis.readDouble();
				dis.readBoolean(); // logged in
				dis.readInt(); // board the user is at
				String txtMoney = StringHelper.formatMoney(money.doubleValue());
				UserInviteInfo inviteInfo = new UserInviteInfo(i, sfsId, name, txtMoney, false);
				listUserInviteInfos.add(inviteInfo);
			}
		} catch (Exception e) {

		}
		addActor(Utility.createWindown.CW_Invite(XiToScreen.this, listUserInviteInfos));
	}

	/**
	 * The answer to the table settings (304): turn time, bet and the "ắt" flag, in the order the
	 * request sends them.
	 */
	private void onSetNewConfigRs(ISFSObject resObj) {
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			time = dis.readInt();
			double dtemp = dis.readDouble();

			// The bet is truncated to a whole number before display, e.g. 1500.75 shows as 1500.
			cuoc = (int) (dtemp);
			dis.readInt();

			String txtMoney = StringHelper.formatMoney(BoardInfo.idZone, cuoc);

			table.lb_GoldTable.setText(txtMoney);
			table.lb_TimeTable.setText(time + " s");
		} catch (Exception e) {
		}
	}

	/**
	 * The server sends a flag, a sub-command and a text. "303" and "20" return to the lobby, "16"
	 * and "authen_kick" return to login, and most other texts are toasted.
	 */
	private void onMessInfo(ISFSObject resObj) {
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			dis.readBoolean();
			String cmd = dis.readUTF();
			String mess = dis.readUTF();
			if (cmd.equals(XiToKeys.CMD_KICK)) {
				Utility.backToLobby(this, mess);
			} else if (cmd.equals(XiToKeys.S_SERVER_CHAT)) {
				// Server chat only announces the automatic start, which belongs to the game
				// itself; it is not toasted.
			} else if (cmd.equals("16") || cmd.equals("authen_kick")) {
				Utility.backtoLogin(mess);
			} else if (cmd.equals("20")) {
				Utility.backToLobby(this, mess);
			} else {
				// Join, leave, busy and auto-start notices are dropped rather than toasted.
				if (!(mess.contains("vào bàn") || mess.contains("rời bàn") || mess.contains("Bàn đang chơi")
						|| mess.contains("F5") || mess.contains("Bàn chơi sẽ tự động bắt đầu"))) {
					Game52.getInstance().api.showToast(mess);
				}
			}
			System.out.println("onMessInfo  ----> CMD == " + cmd + "           Mess == " + mess);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns null when the id is not seated.
	 */
	public Player findPlayerById(int idPlayer) {

		Player p = null;
		Iterator<Player> iterator = mListPlayer.iterator();
		while (iterator.hasNext()) {
			p = iterator.next();
			if (p.getSfsId() == idPlayer)
				return p;
		}
		return null;
	}

	/**
	 * False for spectators. Otherwise true when this client's seat equals the first entry's seat.
	 */
	public boolean checkBoss() {
		Player mine = findPlayerById(myId);
		if (mine == null)
			return false;
		int myIndex = mine.getIndex();

		return myIndex == mListPlayer.get(0).getIndex();
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		if (Gdx.input.isKeyPressed(Keys.BACK)) {
			// The api flag is cleared at once so one press is handled once, even though
			// isKeyPressed stays true across frames.
			if (Game52.getInstance().getApi().getIsKeyBack()) {
				Game52.getInstance().getApi().setIsKeyBack(false);
				if (findPlayerById(myId) == null || !isPlaying) {
					addActor(Utility.createWindown.CW_ExitBoard(this));
				} else {
					if (mListPlayer.size() >= 2) {
						// During a hand with at least two players, the back key toggles IsOut. The
						// first press announces leaving after this hand and the second press
						// cancels it; each sends a chat line. The count is taken modulo 2, as the
						// header's back button does, so both keep one state.
						if (isCountPressBack % 2 == 0) {
							IsOut = true;
							sendChatMessage("Hết ván này mình nghỉ nhé ! Hẹn gặp lại các bạn sau!");
						} else {
							IsOut = false;
							sendChatMessage("Bỏ hết ván xin thôi");
						}
						isCountPressBack++;
					}
				}
			}
		}
	}
}
