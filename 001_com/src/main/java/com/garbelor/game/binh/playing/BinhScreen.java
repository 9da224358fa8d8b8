package com.garbelor.game.binh.playing;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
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
import com.garbelor.game.CardSprite;
import com.garbelor.game.GroupTextImage;
import com.garbelor.game.HeaderGamePlay;
import com.garbelor.game.Player;
import com.garbelor.game.binh.util.BinhPlayerData;
import com.garbelor.game.binh.util.DataCompare;
import com.garbelor.game.binh.util.Utils;
import com.garbelor.lobby.LobbyRequest;
import com.garbelor.screens.BaseScreen;
import com.garbelor.smartfox.SFSEventMgr;
import com.garbelor.smartfox.SFSHandler;
import com.garbelor.ui.invite.UserInviteInfo;
import com.garbelor.utils.SpineAnimation;
import com.garbelor.utils.Utility;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.brabezo.game52.Game52;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.entities.User;
import sfs2x.client.requests.ExtensionRequest;

/**
 * Game-table screen. Each construction stores itself in the static binhScreen, so the static
 * reference always points at the most recently built instance.
 */
public class BinhScreen extends BaseScreen {
	private static BinhScreen binhScreen = null;
	private static Group tableListCardOtherUser;
	private HeaderGamePlay table;

	// ascending order of integers
	private static Comparator<Integer> COMPARATOR = new Comparator<Integer>() {
		@Override
		public int compare(Integer first, Integer second) {
			return first.intValue() - second.intValue();
		}
	};

	public ImageButton btnChiaBai;
	private Group gBT_DoiChi;
	private Group gBT_BaoMauBinh;
	private Group gBT_SapXep;
	private Group gBT_Xepxong;
	private Group gBT_XepLai;

	ImageButton img_Kick;
	int xTime = 85;
	int yTime = 5;
	private Image img_Timeline;
	private Label imaBinhLung;
	private boolean isReconnect;
	private String dsFi;
	private int iTimeCount;
	private Image ima_TinhAt;
	public static boolean isPlaying = false;
	public boolean isAt;

	public static List<Player> mListPlayer = new ArrayList<Player>();
	private List<BinhPlayerData> listPlayerData;
	public List<Player> mListPlayerWaitting = new ArrayList<Player>();
	private List<UserInviteInfo> listUserInviteInfos;

	public static boolean isChauria = false;
	public static boolean isHideEndMatch = true;

	private Group groupEndMatch;
	private int ifirst;
	private int tempfirst = -1;
	public static int timeDownChiaBai;
	private ArrayList<Float[]> listIndexPocker = new ArrayList<Float[]>();
	private List<DataCompare> listDataCompare = new ArrayList<DataCompare>();
	private int playerIdChiabai;
	private int iStatusXepBai = 1;
	private SmartFox sfsClient;
	private Group groupAutoChiaBai;
	Image img_Home = new Image(new TextureRegionDrawable(
			Game52.atlas222.findRegion("Image/host")));

	private Hashtable<Integer, GroupTextImage> hashImaBinhXong = new Hashtable<Integer, GroupTextImage>();
	public Hashtable<Integer, Label[]> listImageKQ = new Hashtable<Integer, Label[]>();
	public Hashtable<Integer, GroupTextImage[]> listImageWinLose = new Hashtable<Integer, GroupTextImage[]>();
	public Hashtable<Integer, Integer[]> listIntegerWinLose = new Hashtable<Integer, Integer[]>();

	private static int iStstusSpine = 0;
	public ArrayList<int[]> listUID = new ArrayList<int[]>();
	public int numGa;

	public int myPosition = -1;
	public int cuoc;
	private ArrayList<Integer> chi1 = new ArrayList<Integer>();
	private ArrayList<Integer> chi2 = new ArrayList<Integer>();
	private ArrayList<Integer> chi3 = new ArrayList<Integer>();
	final ArrayList<TextButton> listChatContent = new ArrayList<TextButton>();
	private Label lb_textChat = new Label("", Utility.textMyriadProBold25);
	public ScrollPane scrollTextChat;

	public ArrayList<Integer> listIdCardMySeft = new ArrayList<Integer>();
	public List<CardSprite> listCards = new ArrayList<CardSprite>();
	private ArrayList<Image[]> imagesListCardAllPlayer = new ArrayList<Image[]>();
	private ArrayList<Image[]> imagesListCardAllTemp52 = new ArrayList<Image[]>();
	private static ArrayList<Boolean> listIdDone = new ArrayList<Boolean>();
	private TextureRegionDrawable img_52 = new TextureRegionDrawable(
			Game52.atlas222.findRegion("Poker/poker", 52));

	public Hashtable<Integer, ArrayList<Image>> hashtableUserCard = new Hashtable<Integer, ArrayList<Image>>();
	private static Hashtable<Integer, SpineAnimation> hashtableSpinCard = new Hashtable<Integer, SpineAnimation>();
	private int userIdStart = 0;
	public int biendo = 0;
	public int idQuanAn;

	private Group grSetting = new Group();

	private Group groupKick1 = new Group();
	private Group groupKick2 = new Group();
	private Group groupKick3 = new Group();
	private Group groupKick4 = new Group();
	private Group groupShow1 = new Group();
	private Group groupShow2 = new Group();
	private Group groupShow3 = new Group();
	private Group groupShow4 = new Group();
	private Group groupMoiChoi = new Group();

	float w5la = 425;

	private boolean isCheckAcction = true;

	int uid = 0;
	int iType = 0;
	public ArrayList<EndMatchInfo> listEndMatchInfo = new ArrayList<EndMatchInfo>();
	public ArrayList<EndMatchInfoEndData> listEndMatchInfoEndData = new ArrayList<EndMatchInfoEndData>();
	public Hashtable<Integer, String> arrcardRemain = new Hashtable<Integer, String>();
	private ArrayList<Group> lb_tienThangThuaList = new ArrayList<Group>();
	private String dataSap = "";
	private int mySTT = 0;
	int count = 0;
	boolean isChi1 = false;
	boolean isChi2 = false;
	float xstart = 0;
	int x = 0;
	ArrayList<Integer> arrCard = new ArrayList<Integer>();

	public int isCountPressBack = 0;
	public boolean IsOut = false;

	private Group groupPlayerWaitting;

	public static float tempx;
	public static float tempy;
	private float x_temp;
	private float y_temp;

	public Group group;

	public BinhActions binhAction;
	Table groupPlayer;

	public static int timeDown;
	public Image imaBgUser = new Image(new TextureRegionDrawable(
			Game52.atlas111.findRegion("Image/avatar")));
	public BinhRequest request;
	public int myId;

	public Group tableListCard;
	private Group tableListCardCenter;
	public static Group groupFooter;
	private Group groupInforGame;
	public Group groupXepXong;
	private Group groupInfo;
	private Label labelInfo;
	public Image imgInfo;

	public BinhScreen() {
		// Set first, before any child object (such as BinhActions) is built, so that code reached
		// during construction sees this instance in the static.
		BinhScreen.binhScreen = this;

		table = new HeaderGamePlay();
		binhAction = new BinhActions(this);
		group = new Group();
		groupPlayerWaitting = new Group();
		groupPlayer = new Table();
		tableListCard = new Group();
		tableListCardCenter = new Group();
		groupInforGame = new Group();
		groupXepXong = new Group();
		groupFooter = new Group();
		tableListCardOtherUser = new Group();
		groupAutoChiaBai = new Group();

		// vẽ bg screen
		table.paintBG(group, this);

		Game52.getInstance().soundManager.playSound(0);

		// panel chờ vào bàn
		groupInfo = new Group();
		Image imageBGInfo = new Image(new TextureRegionDrawable(
				Game52.atlas111.findRegion("Image/SCL_endingpanel")));
		imageBGInfo
				.setX((Constant.SCREEN_WIDTH - imageBGInfo.getWidth()) / 2.0f);
		imageBGInfo.setY(50);
		labelInfo = new Label("Bạn là chủ phòng, xin chờ người chơi hoặc mời bạn bè", Utility.textLabel_bf0);
		labelInfo.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.4f, 0.5f), Actions.alpha(1f, 0.5f))));
		labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getWidth()) / 2.0f);
		labelInfo.setY(imageBGInfo.getY() + 15);
		groupInfo.addActor(imageBGInfo);
		groupInfo.addActor(labelInfo);
		// initSmartFox assigns sfsClient, so it must run before BinhRequest is built. If it fails
		// it sends the user back to the lobby, but construction still carries on.
		initSmartFox();
		request = new BinhRequest(sfsClient);

		// Scene2d draws children in the order they were added, with later ones on top. The
		// addActor sequence below is the layering, from background up to the auto-deal group.
		addActor(group);

		group.addActor(groupPlayer);
		group.addActor(groupPlayerWaitting);

		// Add button Mời chơi
		ImageButton btn_MoiChoi = new ImageButton(new TextureRegionDrawable(
				Game52.atlas111.findRegion("Button/normal_btn")),
				new TextureRegionDrawable(Game52.atlas111
						.findRegion("Button/normal_btn_tap")));
		// Drawn at 75% of the atlas region's size. The invite icon and animation below are centred
		// using these scaled values.
		btn_MoiChoi.setWidth(btn_MoiChoi.getWidth() * 0.75f);
		btn_MoiChoi.setHeight(btn_MoiChoi.getHeight() * 0.75f);
		btn_MoiChoi.setX(10);
		btn_MoiChoi.setY(300);
		btn_MoiChoi.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Zone 3 never allows invites. In other zones the waiting list is requested only
				// when checkBoss() is true and no match is running.
				if (BoardInfo.idZone != 3) {
					if (checkBoss() && !isPlaying)
						LobbyRequest.sendGetListWaiting();
					else {
						System.out
								.println("Bạn chỉ được mời người chơi khi là chủ bàn & bàn chơi chưa sẵn sàng!!!");
						Game52.getInstance()
								.getApi()
								.showToast(
										"Bạn chỉ được mời người chơi khi là chủ bàn & bàn chơi chưa sẵn sàng!!!");
					}
				} else {
					System.out
							.println("Bạn không có quyền mời chơi trong Giải Đấu");
					Game52.getInstance().getApi()
							.showToast("Bạn không có quyền mời chơi trong Giải Đấu");
				}
			}
		});
		groupMoiChoi.addActor(btn_MoiChoi);
		Image ima_Moichoi = new Image(new TextureRegionDrawable(
				Game52.atlas222.findRegion("Image/invite")));
		// Centres the icon on the button. For example, a button width of 120 and an icon width of
		// 60 gives x = 10 + 30 = 40.
		ima_Moichoi.setX(btn_MoiChoi.getX()
				+ (btn_MoiChoi.getWidth() - ima_Moichoi.getWidth()) / 2);
		ima_Moichoi.setY(btn_MoiChoi.getY()
				+ (btn_MoiChoi.getHeight() - ima_Moichoi.getHeight()) / 2);
		// The icon is added after the button and would take the hit first. Disabling touch lets
		// clicks reach the button beneath.
		ima_Moichoi.setTouchable(Touchable.disabled);
		groupMoiChoi.addActor(ima_Moichoi);

		// The animation is only added when not in mini mode. Its root sits at the button centre:
		// 10 + width/2, 300 + height/2, matching setX(10) and setY(300).
		if (!Utility.isMini) {
			SpineAnimation spinMoiBan = new SpineAnimation("anim/moiban/moiban", "moichoi", true,  false,  false);
			spinMoiBan.root.setPosition(10 + btn_MoiChoi.getWidth()/2, 300 + btn_MoiChoi.getHeight()/2);
			groupMoiChoi.addActor(spinMoiBan);	
		}
		// Hidden until something else makes the invite controls visible.
		groupMoiChoi.setVisible(false);
		group.addActor(groupMoiChoi);

		initTable();

		group.addActor(tableListCard);

		group.addActor(tableListCardOtherUser);
		group.addActor(tableListCardCenter);
		group.addActor(groupInforGame);

		group.addActor(groupXepXong);

		// Footer content is painted before groupFooter is added, so it sits above the card and
		// info groups.
		paintFooter(0);

		group.addActor(groupFooter);

		group.addActor(groupAutoChiaBai);

		crearAllImage();

		crearAllButton();

		// Wraps chat history at 1000 px so long lines grow downward inside the scroll pane.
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
		Group groupintGroup = table.Table(this, BoardInfo.boardNo, BoardInfo.idZone, cuoc, 
				timeDown, imgInfo);
		group.addActor(groupintGroup);

		ima_TinhAt = new Image(new TextureRegionDrawable(
				Game52.atlas222.findRegion("Image/Tinhat")));
		ima_TinhAt.setWidth(ima_TinhAt.getWidth() * 0.75f);
		ima_TinhAt.setHeight(ima_TinhAt.getHeight() * 0.75f);
		ima_TinhAt.setPosition(5, 550);
		ima_TinhAt.setTouchable(Touchable.disabled);
		ima_TinhAt.setVisible(false);
		group.addActor(ima_TinhAt);
	}

	@Override
	public void onMessage(final BaseEvent event) {

		// Only this event type is compared case-insensitively. The others must match exactly.
		if (event.getType().equalsIgnoreCase("connectionLost")) {
			final String mess = "Mất kết nối, xin kiểm tra lại đường truyền, hoặc tài khoản này đã được đăng nhập ở một máy khác ";
			Utility.backtoLogin(mess);
		}
		else if (event.getType().equals("connectionAttemptHttp")) {
			
			// A lost connection and an HTTP connection attempt are handled the same way: both
			// return to login with this message.
			final String mess = "Mất kết nối, xin kiểm tra lại đường truyền, hoặc tài khoản này đã được đăng nhập ở một máy khác ";
			Utility.backtoLogin(mess);
		} 
		else if (event.getType().equals("publicMessage"))
			publicMessage(event);
		
		else if (event.getType().equals("adminMessage"))
			;// admin messages are ignored
		else if (event.getType().equalsIgnoreCase("extensionResponse")) {
			extensionResponse(event);
		}
	}

	private void publicMessage(BaseEvent event) {
		// Expects "data" to be an ISFSObject carrying "userName", plus a "sender" User. If either
		// is null, this throws.
		ISFSObject resObj = (ISFSObject) event.getArguments().get("data");
		String msg = event.getArguments().get("message").toString();
		String username = resObj.getUtfString("userName");
		User sender = (User) event.getArguments().get("sender");
		int idPlayer = sender.getId();

		displayMessage(idPlayer, username, msg);
	}

	public void sendChatMessage(String textChat) {
		// Empty text is not sent. The sender's name travels in the params object, and
		// publicMessage reads it back from there.
		if (textChat.length() > 0) {
			String cachUsername = DataMgr.getInstance().getMyInfo().name;
			ISFSObject obj = new SFSObject();
			obj.putUtfString("userName", cachUsername);
			SFSHandler.getInstance().sendPublicMessage(textChat, obj);
			System.err.println("Chat ============== " + textChat);
		}
	}

	/**
	 * Only one chat bubble exists at a time. If the sender has no seat, the bubble goes at (800,
	 * 570) with "name: " prefixed to the text. Otherwise it goes beside the sender's avatar
	 * without the name. The history label gets "name: msg" in both cases.
	 */
	private void displayMessage(int idPlayer, String username, String msg) {
		float xyPosition[] = { 0, 0 };
		Player player = findPlayerById(idPlayer);
		if (player == null) {
			xyPosition[0] = 800;
			xyPosition[1] = 570;
			msg = username + ": " + msg;
			lb_textChat.setText(lb_textChat.getText() + "\n" + msg);
		} else {
			// tempx and tempy are read right after this call, so it must leave the seat's screen
			// position in them.
			Utils.SetViTri(Utils.setIndexInScreen(player.getIndex(), this),
					this);// vị trí player
			xyPosition[0] = tempx;
			xyPosition[1] = tempy;
			lb_textChat.setText(lb_textChat.getText() + "\n" + username + ": "
					+ msg);
		}

		// Removes the previous bubble before the new one is added, keeping the list at no more
		// than one entry.
		if (listChatContent.size() > 0) {
			removeActor(listChatContent.get(listChatContent.size() - 1));
			listChatContent.clear();
		}

		msg = Utility.centerMessage(msg);
		TextButton textButtonChat = new TextButton(msg,
				Utility.textBtStyleChat);
		// 1.5 times the default height, e.g. 40 becomes 60.
		textButtonChat.setHeight(textButtonChat.getHeight() * 1.5f);
		listChatContent.add(textButtonChat);
		if (player != null) {

			// With two or fewer players, posAligned is not recomputed and keeps its previous
			// value.
			if (mListPlayer.size() > 2)
				Utils.posAligned = Utils.setIndexInScreen(player.getIndex(),
						BinhScreen.this);

			if (listChatContent.size() > 0) {
				// At position 2 the bubble's right edge is at the seat x. At 3 it starts 3 px to
				// the right of the avatar. Both are raised by half the avatar height. Any other
				// position puts it a full avatar height above the seat.
				if (Utils.posAligned == 2) {
					listChatContent.get(listChatContent.size() - 1).setX(
							xyPosition[0]
									- listChatContent
											.get(listChatContent.size() - 1)
											.getWidth());
					listChatContent.get(listChatContent.size() - 1)
							.setY(xyPosition[1] + imaBgUser.getHeight() / 2.0f);
				} else if (Utils.posAligned == 3) {
					listChatContent.get(listChatContent.size() - 1).setX(
							xyPosition[0] + imaBgUser.getWidth() + 3);
					listChatContent.get(listChatContent.size() - 1)
							.setY(xyPosition[1] + imaBgUser.getHeight() / 2.0f);
				} else {
					listChatContent.get(listChatContent.size() - 1).setX(
							xyPosition[0]);
					listChatContent.get(listChatContent.size() - 1).setY(
							xyPosition[1] + imaBgUser.getHeight());
				}
			}
			// Every message gets its own Timer. After 2 seconds it removes whichever bubble is
			// last in the list at that moment.
			Timer.Task taskChat = new Timer.Task() {

				@Override
				public void run() {
					removeTextChat();
				}
			};
			Timer timerChat = new Timer();
			timerChat.scheduleTask(taskChat, 2);
		} else {
			listChatContent.get(listChatContent.size() - 1).setX(xyPosition[0]);
			listChatContent.get(listChatContent.size() - 1).setY(xyPosition[1]);

			Timer.Task taskChat = new Timer.Task() {

				@Override
				public void run() {
					removeTextChat();
				}
			};
			Timer timerChat = new Timer();
			timerChat.scheduleTask(taskChat, 2);
		}
		if (listChatContent.size() > 0)
			addActor(listChatContent.get(listChatContent.size() - 1));
		scrollTextChat.setScrollPercentY(1.0f);
		removeActor(scrollTextChat);
	}

	private void removeTextChat() {
		if (listChatContent.size() > 0)
			removeActor(listChatContent.get(listChatContent.size() - 1));
	}

	/**
	 * The listener is registered before the join request is sent, so the response to it is
	 * received. Any exception on the way, including one from getMySelf(), sends the user back to
	 * the lobby.
	 */
	private void initSmartFox() {
		try {
			SFSEventMgr.getInstance().addEventListener(this);
			sfsClient = SFSHandler.getInstance().getSFSClient();

			myId = sfsClient.getMySelf().getId();
			System.out
					.println("DataMgr.getInstance().getBoardInfo().tableName ===================== "
							+ DataMgr.getInstance().getBoardInfo().tableName);
			joinRoom(DataMgr.getInstance().getBoardInfo().tableName);
		} catch (Exception e) {
			Utility.backToLobby(this, "Mất kết nối tới Server!!!");
		}

	}

	public void joinRoom(String roomName) {

		setTableNameRecon(roomName);

		ISFSObject sfso = new SFSObject();
		sfso.putUtfString("roomName", roomName);
		// The room is joined through extension command "20", with the room name under "roomName".
		sfsClient.send(new ExtensionRequest("20", sfso));
	}

	private void setTableNameRecon(String param) {
		param = param.replaceAll("g", ", Phòng ").replaceAll("b", ", Bàn ");
	}

}
