package com.garbelor.game.xito.playing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.garbelor.constant.Constant;
import com.garbelor.data.BoardInfo;
import com.garbelor.data.DataMgr;
import com.garbelor.data.EndMatchInfo;
import com.garbelor.data.EndMatchInfoEndData;
import com.garbelor.game.HeaderGamePlay;
import com.garbelor.game.Player;
import com.garbelor.game.xito.util.XiToConstant;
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
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.entities.User;
import sfs2x.client.requests.ExtensionRequest;

/**
 * The Xi To table: joining the table's room, the header, chat, the players list, the generic
 * server messages and leaving, built like SamScreen, and the play: five seats taken with a buy-in
 * that becomes the player's stack (tienConlai), the host's start, the two dealt cards of which the
 * player keeps one as the hole card, a betting round after each face-up card up to five (tố,
 * theo, không tố, úp bỏ), the hole cards shown at the end and the results. Every game command's
 * payload is read, as in the sibling screens, from big-endian bytes under "d" (and the other keys
 * named at each handler). Card ids run 0 to 51: id / 4 is the rank from 2 (0) to A (12) and id %
 * 4 the suit, as in Mau Binh.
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

	/**
	 * Where each seat's avatar stands, by screen slot: slot 0 is the bottom middle, the local
	 * player's seat once seated, and the others follow round the table.
	 */
	private static final float[][] SEAT_XY = { { 565, 40 }, { 1160, 250 }, { 850, 470 }, { 330, 470 }, { 20, 250 } };
	private Group groupPlayer = new Group(), groupCard = new Group(), groupPot = new Group(), groupEnd = new Group();
	private Label labelInfo = new Label("", Utility.textLabel_bf0), labelPot = new Label("", Utility.textNumberCoin_yellow);
	private ImageButton btnBatDau;
	private Group gBT_To, gBT_Theo, gBT_KhongTo, gBT_UpBo, gBT_LatTay, gBT_DungLen;
	/**
	 * isChonTay is true from the deal until every player's face-up card shows; listCardChonTay holds
	 * the local player's two dealt cards until then, and daChonTay whether one was chosen.
	 */
	private boolean isChonTay = false, daChonTay = false;
	private ArrayList<Integer> listCardChonTay = new ArrayList<Integer>();
	/** The players whose hole card shows. */
	private ArrayList<Integer> listLatTay = new ArrayList<Integer>();
	/**
	 * What the local player's call costs and by how much a raise goes above it (0 when no raise is
	 * allowed), from the last turn, and the pot of the hand.
	 */
	private double toCall, raiseBy, pot;

	public XiToScreen() {
		table.paintBG(group, this);
		// Must run before XiToRequest is built, since sfsClient is assigned inside it.
		initSmartFox();
		request = new XiToRequest(sfsClient);

		// Actors added later draw on top, so the order of these addActor calls is the stacking
		// order of the table.
		addActor(group);
		group.addActor(groupPlayer);
		group.addActor(groupCard);
		initTable();
		group.addActor(groupPot);
		group.addActor(groupEnd);
		labelPot.setFontScale(0.8f);
		labelPot.setPosition(540, 410);
		labelPot.setTouchable(Touchable.disabled);
		group.addActor(labelPot);
		labelInfo.setY(300);
		labelInfo.setTouchable(Touchable.disabled);
		group.addActor(labelInfo);
		createAllButton();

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
			// Unlisted commands are ignored.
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
			case XiToKeys.CMD_USER_DATA:
				onData(resObj);
				break;
			case XiToKeys.CMD_NGOI_XUONG_RS:
				onNgoiXuongRs(resObj);
				break;
			case XiToKeys.CMD_CHUYEN_TIEN_RS:
				onChuyenTienRs(resObj);
				break;
			case XiToKeys.CMD_SEND_CARDLIST:
				onDealCards(resObj);
				break;
			case XiToKeys.CMD_CHON_TAY_RS:
				onChonTayRs(resObj);
				break;
			case XiToKeys.CMD_TURN_RS:
				onTurn(resObj);
				break;
			case XiToKeys.CMD_KHONG_TO_RS:
				onActionRs(resObj, "Không Tố");
				break;
			case XiToKeys.CMD_THEO_BAI_RS:
				onActionRs(resObj, "Theo");
				break;
			case XiToKeys.CMD_TO_BAI_RS:
				onActionRs(resObj, "Tố");
				break;
			case XiToKeys.CMD_BO_BAI_RS:
				onActionRs(resObj, "Úp Bỏ");
				break;
			case XiToKeys.CMD_PAY_CARD_RS:
				onPayCard(resObj);
				break;
			case XiToKeys.CMD_LAT_TAY_RS:
				onLatTayRs(resObj);
				break;
			case XiToKeys.CMD_USER_DATA_END_VIEW:
				onUserDataEnd(resObj);
				break;
			case XiToKeys.CMD_RESTART_RS:
				onRestartRs(resObj);
				break;
			case XiToKeys.CMD_EMOTICON_RS:
				onAnimationChatResponse(resObj);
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
			// IS_XITO and IsOut is still set.
			request.sendPing(resObj);
		} else {
			Timer.Task taskBackToLobby = new Timer.Task() {
				@Override
				public void run() {
					if (IsOut && ScreenManager.ISTATUS == ScreenManager.IS_XITO) {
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
				// Join, leave, busy and auto-start notices are dropped rather than toasted; a refused
				// sit-down or top-up is told.
				if (cmd.equals(XiToKeys.CMD_NGOI_XUONG) || cmd.equals(XiToKeys.CMD_CHUYEN_TIEN)
						|| !(mess.contains("vào bàn") || mess.contains("rời bàn") || mess.contains("Bàn đang chơi")
						|| mess.contains("F5") || mess.contains("Bàn chơi sẽ tự động bắt đầu"))) {
					Game52.getInstance().api.showToast(mess);
				}
			}
			System.out.println("onMessInfo  ----> CMD == " + cmd + "           Mess == " + mess);
		} catch (Exception e) {
		}
	}

	private DataInputStream stream(ISFSObject resObj, String key) {
		return new DataInputStream(new ByteArrayInputStream(resObj.getByteArray(key)));
	}

	/**
	 * The game's buttons, as SamScreen makes its own: the host's start between hands, standing up
	 * between hands, the betting actions on the local player's turn, and showing the hole card
	 * once the betting is over.
	 */
	private void createAllButton() {
		btnBatDau = new ImageButton(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Button/Chiabai")),
				new TextureRegionDrawable(Game52.gameAtlas.findRegion("Button/Chiabai_tap")));
		btnBatDau.setPosition((Constant.SCREEN_WIDTH - btnBatDau.getWidth()) / 2,
				(Constant.SCREEN_HEIGHT - btnBatDau.getHeight()) / 2 + 65);
		btnBatDau.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				request.sendStartGame();
			}
		});
		btnBatDau.setVisible(false);
		group.addActor(btnBatDau);

		gBT_To = addButton("redbtn", "Tố", 1090, 190);
		gBT_To.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				setVisibleAllButton(false);
				// A raise puts in the call and the raise together.
				request.sendToBai(toCall + raiseBy);
			}
		});
		gBT_LatTay = addButton("redbtn", "Lật Tẩy", 1090, 190);
		gBT_LatTay.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				setVisibleAllButton(false);
				request.sendLatTay();
			}
		});
		gBT_Theo = addButton("bluebtn", "Theo", 1090, 115);
		gBT_Theo.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				setVisibleAllButton(false);
				request.sendTheoBai();
			}
		});
		gBT_KhongTo = addButton("bluebtn", "Không Tố", 1090, 115);
		gBT_KhongTo.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				setVisibleAllButton(false);
				request.sendKhongTo();
			}
		});
		gBT_UpBo = addButton("bluebtn", "Úp Bỏ", 1090, 40);
		gBT_UpBo.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				setVisibleAllButton(false);
				request.sendUpBai();
			}
		});
		gBT_DungLen = addButton("bluebtn", "Đứng Dậy", 20, 120);
		gBT_DungLen.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				request.sendDungLen();
			}
		});
		gBT_DungLen.setVisible(false);
		setVisibleAllButton(false);
	}

	private Group addButton(String drawable, String text, float x, float y) {
		Group button = Utility.setButton(Game52.getMySkin().getDrawable(drawable), Game52.getMySkin().getDrawable(drawable + "_tap"),
				text, Utility.textLabel_bf2);
		button.setPosition(x, y);
		group.addActor(button);
		return button;
	}

	/** Shows or hides the betting buttons and the hole-card button together. */
	private void setVisibleAllButton(boolean isVisible) {
		gBT_To.setVisible(isVisible);
		gBT_Theo.setVisible(isVisible);
		gBT_KhongTo.setVisible(isVisible);
		gBT_UpBo.setVisible(isVisible);
		gBT_LatTay.setVisible(isVisible);
	}

	private void setInfo(String text) {
		labelInfo.setText(text);
		labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);
	}

	/** The screen slot of a seat (index from 1): the local player's seat is slot 0. */
	private int slot(int index) {
		Player mine = findPlayerById(myId);
		int mySeat = mine == null ? 0 : mine.getIndex() - 1;
		return (index - 1 - mySeat + 5) % 5;
	}

	/**
	 * A card's image; -1 is a card whose face does not show. The atlas starts its faces at A, so
	 * the ids, which start at 2, move on by 4.
	 */
	private Image imageCard(int idCard) {
		return new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", idCard < 0 ? 52 : (idCard + 4) % 52)));
	}

	/**
	 * A seated player: seat (from 0), exp, player id, name, account money, stack on the table,
	 * avatar and platform. A player already at the table keeps the cards and state of the hand.
	 */
	private Player readPlayer(DataInputStream dis) throws IOException {
		int index = dis.readInt() + 1;
		int exp = dis.readInt();
		int sfsId = dis.readInt();
		String name = dis.readUTF();
		double money = dis.readDouble();
		double tienConlai = dis.readDouble();
		String avatar = dis.readUTF();
		int platform = dis.readInt();
		Player player = new Player(index, exp, sfsId, name, 0, money, avatar, 0, false, platform);
		player.setTienConlai(tienConlai);
		player.setLabelTien(StringHelper.formatMoney(tienConlai));
		Player old = findPlayerById(sfsId);
		if (old != null) {
			player.setListIdCards(old.getListIdCards());
			player.setIdCardTay(old.getIdCardTay());
			player.setBoCuoc(old.isBoCuoc());
			player.setIsWaiting(old.getIsWaiting());
		}
		if (sfsId == myId) {
			DataMgr.getInstance().getMyInfo().money = money;
			table.lb_GoldUser.setText(StringHelper.formatMoney(money));
		}
		return player;
	}

	/**
	 * The table (316): "g" whether a hand runs and its pot, "d" the seated players, host first.
	 */
	private void onData(ISFSObject resObj) {
		try {
			DataInputStream dis = stream(resObj, "g");
			isPlaying = dis.readBoolean();
			pot = dis.readDouble();
			dis = stream(resObj, "d");
			int size = dis.readInt();
			List<Player> list = new ArrayList<Player>();
			for (int i = 0; i < size; i++) {
				list.add(readPlayer(dis));
			}
			mListPlayer.clear();
			mListPlayer.addAll(list);
		} catch (IOException e) {
			e.printStackTrace();
		}
		paintData();
		paintCards();
		paintPot();
	}

	/** A player sat down (310), as one player of 316. */
	private void onNgoiXuongRs(ISFSObject resObj) {
		try {
			Player player = readPlayer(stream(resObj, "d"));
			Player old = findPlayerById(player.getSfsId());
			if (old != null) {
				mListPlayer.remove(old);
			}
			mListPlayer.add(player);
			if (player.getSfsId() == myId) {
				setInfo(checkBoss() ? "Bạn là chủ bàn, nhấn Bắt Đầu khi đủ người chơi" : "Xin chờ chủ bàn bắt đầu");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		paintData();
		paintCards();
	}

	/** A player's stack was topped up (336): the player, the stack and the account's money. */
	private void onChuyenTienRs(ISFSObject resObj) {
		try {
			DataInputStream dis = stream(resObj, "d");
			int idPlayer = dis.readInt();
			double tienConlai = dis.readDouble();
			double money = dis.readDouble();
			Player player = findPlayerById(idPlayer);
			if (player != null) {
				player.setTienConlai(tienConlai);
				player.setLabelTien(StringHelper.formatMoney(tienConlai));
			}
			if (idPlayer == myId) {
				DataMgr.getInstance().getMyInfo().money = money;
				table.lb_GoldUser.setText(StringHelper.formatMoney(money));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The deal (319): "d" the players in the hand with their stacks after the ante, then the pot;
	 * "c" the local player's two cards, of which one is to be chosen as the hole card.
	 */
	private void onDealCards(ISFSObject resObj) {
		isPlaying = true;
		isChonTay = true;
		daChonTay = false;
		listLatTay.clear();
		listCardChonTay.clear();
		groupEnd.clear();
		for (Player player : mListPlayer) {
			player.getListIdCards().clear();
			player.setBoCuoc(false);
			player.setIsWaiting(true);
		}
		try {
			DataInputStream dis = stream(resObj, "d");
			int size = dis.readInt();
			for (int i = 0; i < size; i++) {
				Player player = findPlayerById(dis.readInt());
				double tienConlai = dis.readDouble();
				if (player != null) {
					player.setIsWaiting(false);
					player.setTienConlai(tienConlai);
					player.setLabelTien(StringHelper.formatMoney(tienConlai));
				}
			}
			pot = dis.readDouble();
			dis = stream(resObj, "c");
			size = dis.readInt();
			for (int i = 0; i < size; i++) {
				listCardChonTay.add(dis.readInt());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		setInfo(listCardChonTay.size() > 0 ? "Chọn lá bài làm bài tẩy" : "Ván đang diễn ra, vui lòng chờ kết thúc");
		paintData();
		paintCards();
		paintPot();
	}

	/**
	 * The face-up cards once every hole card is chosen (313): the players with their face-up card.
	 * Each hand is then the hole card first and the face-up cards after it.
	 */
	private void onChonTayRs(ISFSObject resObj) {
		isChonTay = false;
		try {
			DataInputStream dis = stream(resObj, "d");
			int size = dis.readInt();
			for (int i = 0; i < size; i++) {
				int idPlayer = dis.readInt();
				int idCard = dis.readInt();
				Player player = findPlayerById(idPlayer);
				if (player == null) {
					continue;
				}
				int idCardTay = -1;
				if (idPlayer == myId && listCardChonTay.size() == 2) {
					idCardTay = listCardChonTay.get(0) == idCard ? listCardChonTay.get(1) : listCardChonTay.get(0);
				}
				player.getListIdCards().clear();
				player.addCardId(idCard);
				player.addTay(idCardTay);
				player.setIdCardTay(idCardTay);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		listCardChonTay.clear();
		setInfo("");
		paintCards();
	}

	/**
	 * The turn (323): the player, what a call costs and by how much a raise goes (0 when none may).
	 * A turn for nobody (-1) ends the betting: the players still in show their hole card.
	 */
	private void onTurn(ISFSObject resObj) {
		try {
			DataInputStream dis = stream(resObj, "d");
			int idPlayer = dis.readInt();
			toCall = dis.readDouble();
			raiseBy = dis.readDouble();
			setVisibleAllButton(false);
			Player mine = findPlayerById(myId);
			if (idPlayer == -1) {
				gBT_LatTay.setVisible(mine != null && mine.getListIdCards().size() > 0 && !mine.isBoCuoc()
						&& !listLatTay.contains(myId));
				setInfo("Lật bài tẩy");
			} else if (idPlayer == myId) {
				gBT_To.setVisible(raiseBy > 0);
				gBT_Theo.setVisible(toCall > 0);
				gBT_KhongTo.setVisible(toCall == 0);
				gBT_UpBo.setVisible(true);
				setInfo(toCall > 0 ? "Đến lượt bạn, theo " + StringHelper.formatMoney(toCall) : "Đến lượt bạn");
			} else {
				Player player = findPlayerById(idPlayer);
				setInfo("Lượt của " + (player == null ? "" : player.getName()));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A check, call, raise or fold (325, 327, 329, 331): the player, the amount put in, the stack
	 * left and the pot.
	 */
	private void onActionRs(ISFSObject resObj, String action) {
		try {
			DataInputStream dis = stream(resObj, "d");
			int idPlayer = dis.readInt();
			double money = dis.readDouble();
			double tienConlai = dis.readDouble();
			pot = dis.readDouble();
			Player player = findPlayerById(idPlayer);
			if (player != null) {
				player.setTienConlai(tienConlai);
				player.setLabelTien(StringHelper.formatMoney(tienConlai));
				player.setBoCuoc(player.isBoCuoc() || action.equals("Úp Bỏ"));
				setInfo(player.getName() + ": " + action + (money > 0 ? " " + StringHelper.formatMoney(money) : ""));
			}
			if (idPlayer == myId) {
				setVisibleAllButton(false);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		paintPot();
		paintCards();
	}

	/** The next face-up card of each player still in (306): the players with their card. */
	private void onPayCard(ISFSObject resObj) {
		try {
			DataInputStream dis = stream(resObj, "d");
			int size = dis.readInt();
			for (int i = 0; i < size; i++) {
				Player player = findPlayerById(dis.readInt());
				int idCard = dis.readInt();
				if (player != null) {
					player.addCardId(idCard);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		paintCards();
	}

	/** A player showed the hole card (315): the player and the card. */
	private void onLatTayRs(ISFSObject resObj) {
		try {
			DataInputStream dis = stream(resObj, "d");
			int idPlayer = dis.readInt();
			int idCard = dis.readInt();
			Player player = findPlayerById(idPlayer);
			if (player != null && player.getListIdCards().size() > 0) {
				player.getListIdCards().set(0, idCard);
				player.setIdCardTay(idCard);
			}
			listLatTay.add(idPlayer);
			if (idPlayer == myId) {
				gBT_LatTay.setVisible(false);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		paintCards();
	}

	/**
	 * The end of the hand (320), as the other games send it: "d" each player's line (length, seat,
	 * exp, player, name, money won or lost, the hand) and "e" the cards shown at the end (length,
	 * player, the cards as "a,b,c,d,e"). Each seat shows its result; the results window opens after
	 * 3 s unless hidden.
	 */
	private void onUserDataEnd(ISFSObject resObj) {
		isPlaying = false;
		isChonTay = false;
		setVisibleAllButton(false);
		listEndMatchInfo.clear();
		listEndMatchInfoEndData.clear();
		try {
			DataInputStream dis = stream(resObj, "d");
			int size = dis.readInt();
			for (int i = 0; i < size; i++) {
				EndMatchInfo endMatchInfo = new EndMatchInfo();
				endMatchInfo.setLengByte(dis.readInt());
				endMatchInfo.setIndex(dis.readInt());
				endMatchInfo.setExp(dis.readInt());
				endMatchInfo.setSfsId(dis.readInt());
				endMatchInfo.setName(dis.readUTF());
				endMatchInfo.setMoneyChange(dis.readDouble());
				endMatchInfo.setDescription(dis.readUTF());
				listEndMatchInfo.add(endMatchInfo);
			}
			dis = stream(resObj, "e");
			size = dis.readInt();
			for (int i = 0; i < size; i++) {
				EndMatchInfoEndData endData = new EndMatchInfoEndData();
				endData.setLengByte(dis.readInt());
				endData.setSfsId(dis.readInt());
				endData.setCardList(dis.readUTF());
				listEndMatchInfoEndData.add(endData);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		for (EndMatchInfoEndData endData : listEndMatchInfoEndData) {
			Player player = findPlayerById(endData.getSfsId());
			if (player != null) {
				ArrayList<Integer> cards = new ArrayList<Integer>();
				for (String idCard : endData.getCardList().split(",")) {
					cards.add(Integer.valueOf(idCard));
				}
				player.setListIdCards(cards);
				listLatTay.add(endData.getSfsId());
			}
		}
		groupEnd.clear();
		for (EndMatchInfo endMatchInfo : listEndMatchInfo) {
			Player player = findPlayerById(endMatchInfo.getSfsId());
			if (player == null) {
				continue;
			}
			boolean isWin = endMatchInfo.getMoneyChange() > 0;
			player.setMoneyChange(endMatchInfo.getMoneyChange());
			player.setKieuBai(endMatchInfo.getDescription());
			if (endMatchInfo.getSfsId() == myId) {
				Utility.setSoundEndData(isWin);
			}
			float[] xy = SEAT_XY[slot(player.getIndex())];
			Group groupMoney = Utility.addGroupConverStringToImage(StringHelper.formatMoney(endMatchInfo.getMoneyChange()), isWin);
			groupMoney.setPosition(xy[0], xy[1] + 60);
			groupEnd.addActor(groupMoney);
			Label lbKieuBai = new Label(endMatchInfo.getDescription(), Utility.textLabel_bf2);
			lbKieuBai.setPosition(xy[0], xy[1] + 25);
			groupEnd.addActor(lbKieuBai);
		}
		groupEnd.setTouchable(Touchable.disabled);
		setInfo("Kết thúc ván");
		paintCards();
		Timer.Task taskShowEndMatch = new Timer.Task() {
			@Override
			public void run() {
				if (!isHideEndMatch) {
					addActor(Utility.createWindown.CW_EndMatch(XiToScreen.this, listEndMatchInfo, listEndMatchInfoEndData));
				}
			}
		};
		new Timer().scheduleTask(taskShowEndMatch, 3f);
	}

	/**
	 * The table is ready for a new hand (322): the board is cleared. A seated player whose stack
	 * is below the most that may be brought (100 times the bet) has it topped up to that when
	 * automatic top-up is on; otherwise, with less than the least (10 times the bet), the top-up
	 * window opens.
	 */
	private void onRestartRs(ISFSObject resObj) {
		groupEnd.clear();
		listLatTay.clear();
		listCardChonTay.clear();
		isChonTay = false;
		pot = 0;
		for (Player player : mListPlayer) {
			player.setListIdCards(new ArrayList<Integer>());
			player.setBoCuoc(false);
			player.setIsWaiting(false);
		}
		setInfo("");
		paintData();
		paintCards();
		paintPot();
		Player mine = findPlayerById(myId);
		if (mine != null) {
			if (iAutoGold == 2 && mine.getTienConlai() < cuoc * 100) {
				request.sendGetMoney(cuoc * 100);
			} else if (mine.getTienConlai() < cuoc * 10) {
				isChuyenGoldEndMatch = true;
				addActor(Utility.createWindown.cw_ChuyenTienXiTo(this, cuoc * 10));
			}
		}
	}

	/** An emoticon (333): its type and the sender; it shows at the sender's seat for 3 s. */
	private void onAnimationChatResponse(ISFSObject resObj) {
		try {
			DataInputStream dis = stream(resObj, "d");
			int iType = dis.readInt();
			int idSend = dis.readInt();
			float[] xy = SEAT_XY[slot(findPlayerById(idSend).getIndex())];
			Image imaBgUser = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/avatar")));
			imaBgUser.setSize(100, 120);
			Group groupEmo = Utility.paintSpine_AnimChat(iType, imaBgUser, xy[0], xy[1]);
			groupEmo.addAction(Actions.sequence(Actions.delay(3f), Actions.removeActor()));
			group.addActor(groupEmo);
		} catch (Exception e) {
			System.err.println("Error OnAnimationChatResponse");
		}
	}

	/**
	 * Draws the five seats: each seated player's avatar, name, stack and the host mark; a player
	 * not seated gets a button on each free seat to sit down there with a buy-in of 10 to 100
	 * times the bet. The start button shows for the host between hands with two players or more.
	 */
	private void paintData() {
		groupPlayer.clear();
		Player mine = findPlayerById(myId);
		for (int seat = 0; seat < 5; seat++) {
			final int index = seat;
			float[] xy = SEAT_XY[slot(seat + 1)];
			Player player = null;
			for (Player p : mListPlayer) {
				if (p.getIndex() == seat + 1) {
					player = p;
				}
			}
			if (player == null) {
				if (mine == null) {
					Group gBT_Ngoi = Utility.setButton(Game52.getMySkin().getDrawable("bluebtn"),
							Game52.getMySkin().getDrawable("bluebtn_tap"), "Ngồi", Utility.textLabel_bf2);
					gBT_Ngoi.setPosition(xy[0] - 35, xy[1] + 28);
					gBT_Ngoi.addListener(new ClickListener() {
						@Override
						public void clicked(InputEvent event, float x, float y) {
							super.clicked(event, x, y);
							posNgoiXuong = index;
							isChuyenGoldEndMatch = false;
							addActor(Utility.createWindown.cw_ChuyenTienXiTo(XiToScreen.this, cuoc * 10));
						}
					});
					groupPlayer.addActor(gBT_Ngoi);
				}
				continue;
			}
			Image imaBgUser = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/avatar")));
			imaBgUser.setSize(100, 120);
			imaBgUser.setPosition(xy[0], xy[1]);
			groupPlayer.addActor(imaBgUser);
			String name = player.getName();
			if (name.length() > 10) {
				name = name.substring(0, 10) + "*";
			}
			Label lbName = new Label(name, Utility.textMyriadProBold25);
			lbName.setFontScale(0.8f);
			lbName.setPosition(xy[0] + (100 - lbName.getPrefWidth()) / 2, xy[1] + 88);
			groupPlayer.addActor(lbName);
			Label lbTien = player.getLabelTien();
			lbTien.setFontScale(0.65f);
			lbTien.setPosition(xy[0] + (100 - lbTien.getPrefWidth()) / 2, xy[1] - 32);
			groupPlayer.addActor(lbTien);
			if (player == mListPlayer.get(0)) {
				Image img_Home = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/host")));
				img_Home.setScale(0.6f);
				img_Home.setPosition(xy[0] + 65, xy[1] + 90);
				groupPlayer.addActor(img_Home);
			}
		}
		btnBatDau.setVisible(checkBoss() && !isPlaying && mListPlayer.size() >= 2);
		gBT_DungLen.setVisible(mine != null && !isPlaying);
	}

	/**
	 * Draws the hands, the local player's last and largest. While the hole cards are chosen, a
	 * player in the hand shows two cards face down and the local player their two dealt cards, one
	 * of which is tapped to keep it as the hole card. Then the hole card is the first card: face
	 * down until shown, and dimmed for its own player. A folded hand is faded.
	 */
	private void paintCards() {
		groupCard.clear();
		Player mine = findPlayerById(myId);
		List<Player> players = new ArrayList<Player>(mListPlayer);
		if (mine != null) {
			players.remove(mine);
			players.add(mine);
		}
		for (Player player : players) {
			boolean isMe = player == mine;
			ArrayList<Integer> cards = player.getListIdCards();
			if (isChonTay && !player.getIsWaiting() && cards.isEmpty()) {
				cards = isMe ? listCardChonTay : new ArrayList<Integer>(Arrays.asList(-1, -1));
			}
			float w = isMe ? 75 : 55, h = isMe ? 95 : 70, step = isMe ? 45 : 30;
			int slot = slot(player.getIndex());
			float[] xy = SEAT_XY[slot];
			float x = slot == 1 || slot == 2 ? xy[0] - 10 - w - step * (cards.size() - 1) : xy[0] + 110;
			for (int i = 0; i < cards.size(); i++) {
				final int indexCardTay = i;
				boolean isTay = !isChonTay && i == 0 && !listLatTay.contains(player.getSfsId());
				Image image = imageCard(isTay && !isMe ? -1 : cards.get(i));
				image.setSize(w, h);
				image.setPosition(x + step * i, xy[1] + 15);
				if (isTay && isMe) {
					image.setColor(Color.GRAY);
				}
				if (player.isBoCuoc()) {
					image.getColor().a = 0.5f;
				}
				if (isMe && isChonTay && !daChonTay) {
					image.addListener(new ClickListener() {
						@Override
						public void clicked(InputEvent event, float x, float y) {
							super.clicked(event, x, y);
							if (!daChonTay) {
								daChonTay = true;
								request.sendChonTay(indexCardTay);
								setInfo("Chờ người chơi khác chọn bài");
							}
						}
					});
				}
				groupCard.addActor(image);
			}
		}
	}

	/**
	 * The pot: its amount, and its chips by value as the Tai Xiu board stacks them, one chip per
	 * unit of each digit from the thousands up.
	 */
	private void paintPot() {
		groupPot.clear();
		labelPot.setText(pot > 0 ? "Tổng cược: " + StringHelper.formatMoney(pot) : "");
		labelPot.setX((Constant.SCREEN_WIDTH - labelPot.getPrefWidth()) / 2);
		XiToConstant.num1k = (int) (pot / 1e3) % 10;
		XiToConstant.num10k = (int) (pot / 1e4) % 10;
		XiToConstant.num100k = (int) (pot / 1e5) % 10;
		XiToConstant.numM = (int) (pot / 1e6) % 10;
		XiToConstant.num10M = (int) (pot / 1e7) % 10;
		XiToConstant.num100M = (int) (pot / 1e8);
		int[] nums = { XiToConstant.num1k, XiToConstant.num10k, XiToConstant.num100k, XiToConstant.numM, XiToConstant.num10M,
				XiToConstant.num100M };
		String[] names = { "1K", "10K", "100K", "1M", "10M", "100M" };
		for (int i = 0; i < nums.length; i++) {
			for (int j = 0; j < nums[i]; j++) {
				Image chip = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Xito/Image/" + names[i])));
				chip.setPosition(530 + 40 * i, 350 + 4 * j);
				groupPot.addActor(chip);
			}
		}
		groupPot.setTouchable(Touchable.disabled);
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
