package com.garbelor.game.tala.playing;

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
import com.garbelor.game.CardSprite;
import com.garbelor.game.HeaderGamePlay;
import com.garbelor.game.Player;
import com.garbelor.lobby.LobbyRequest;
import com.garbelor.screens.BaseScreen;
import com.garbelor.smartfox.SFSHandler;
import com.garbelor.ui.invite.UserInviteInfo;
import com.garbelor.utils.SpineAnimation;
import com.garbelor.utils.Utility;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.brabezo.game52.Game52;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.SFSEvent;
import sfs2x.client.entities.User;

public class TalaScreen extends BaseScreen {
    public static Group groupFooter;
    public static Group tableListCardCenter;
    public static float tempx;
    public static float tempy;
    public static int time;
    public static int timeDown;
    public static int timeDownChiaBai;
    public static boolean isHideEndMatch = true;
    public ImageButton btnChiaBai;
    private ImageButton button_An;
    private int cardIdBoc;
    public int cuoc;
    TalaDoiPhom doiPhom;
    private Group gBT_DanhBai;
    public Group gBT_GuiBai;
    private Group gBT_Xepbai;
    TalaHaPhom haPhom;
    public int idCardDanh;
    private int idHaDau;
    public int idQuanAn;
    private int idTurn;
    private int ifirst;
    Image ima_line_down;
    Image ima_line_left;
    Image ima_line_right;
    Image ima_line_up;
    Image imageBGTimeLine;
    Image imageLight;
    Image imageTimeline;
    public Image imgChoice;
    public Image imgInfo;
    private ImageButton img_Kick;
    private Image img_Timeline;
    private boolean isReconnect;
    public Label lbCard_Remain;
    private List<UserInviteInfo> listUserInviteInfos;
    public int myId;
    public int numGa;
    private int playerIdChiabai;
    private int playerIdDanhBai;
    private SmartFox sfsClient;
    private SpineAnimation spine_AnBai;
    private SpineAnimation spine_BocBai;
    private int sumNoc;
    private TalaShowPhom talaShowPhom;
    TalaShowU talaShowU;
    Timer.Task taskLoadLobby;
    private Timer timeToDo;
    private float x_temp;
    private float y_temp;
    private Group groupMoiChoi = new Group();
    private boolean isClickBOCBAI = false;
    private boolean isClickANBAI = false;
    private boolean isClickDANHBAI = false;
    public boolean isShowDoiPhom = false;
    private SpineAnimation spine_Star = new SpineAnimation("anim/star/star", "star",
            true, false, false);
    public Image imaBgUser = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/avatar")));
    private boolean checkBai = true;
    public boolean isPlaying = false;
    public List<Player> mListPlayer = new ArrayList<>();
    public List<Player> mListPlayerWaitting = new ArrayList<>();
    public boolean isChauria = false;
    public boolean isCheckAcction = true;
    public ArrayList<Integer> IdsCardOnHand = new ArrayList<>();
    public ArrayList<Integer> BK_IdsCardOnHand = new ArrayList<>();
    public ArrayList<Integer> MyPhom1 = new ArrayList<>();
    public ArrayList<Integer> MyPhom2 = new ArrayList<>();
    boolean denVongHa = false;
    boolean checkAvatar = false;
    boolean checkAnQuan = false;
    public int biendo = 0;
    private Group grSetting = new Group();
    public ArrayList<float[]> listXYPoint = new ArrayList<>(4);
    private Image img_Home = new Image(new TextureRegionDrawable(Game52.atlas222.findRegion("Image/host")));
    public ArrayList<Integer> listPos3User = new ArrayList<>();
    SpineAnimation spineTimeLine = new SpineAnimation("anim/Timeline/Timeline", "10s", true, false, false);
    // hien thi mui ten
    Image imageTamGiacDanhBai = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/arrow")));
    private Group groupMuiten = new Group();
    final ArrayList<TextButton> listChatContent = new ArrayList<>();
    private Label lb_textChat = new Label("", Utility.textMyriadProBold30);
    public int userIdTai = 0;
    public Group groupShowU = new Group();
    public int posUBai = -1;
    public boolean isGuiBaiStatus = false;
    public ArrayList<EndMatchInfo> listEndMatchInfo = new ArrayList<>();
    public ArrayList<EndMatchInfoEndData> listEndMatchInfoEndData = new ArrayList<>();
    public Hashtable<Integer, String> arrcardRemain = new Hashtable<>();
    private ArrayList<Group> lb_tienThangThuaList = new ArrayList<>();
    private ArrayList<Group> lb_GroupPointList = new ArrayList<>();
    public Hashtable<Integer, String> listCardDanhReconnet = new Hashtable<>();
    public Hashtable<Integer, String> listCardAnReconnet = new Hashtable<>();
    public ArrayList<String> listCardAnRe = new ArrayList<>();
    public ArrayList<Integer> listIdCardDaAn = new ArrayList<>();
    TalaCard p1 = null;
    TalaCard p2 = null;
    CardSprite iCardMove = null;
    public int idHaPhom = 0;
    public boolean isHaPhomMySelf = false;
    private int indexHaPhom = 0;
    public Hashtable<Integer, Integer> tablHaPhom = new Hashtable<>();
    private boolean checkMom = false;
    private boolean checkHa = false;
    private int userIdHaBai = 0;
    private int posHaBai = 0;
    private Label lbAn = new Label("\u0102N", Utility.textLabel_bf9);
    private Label lbMom = new Label("M\u00d3M", Utility.textLabel_bf0);
    private Label lbDen = new Label("\u0110\u1ec0N", Utility.textLabel_bf0);
    private Label lbTai = new Label("T\u00c1I", Utility.textLabel_bf4);
    private Label lbGui = new Label("G\u1eecI", Utility.textLabel_bf4);
    private Label lbAnChot = new Label("\u0102N CH\u1ed0T", Utility.textLabel_bf4);
    public int posBocBai = 0;
    public Hashtable<Integer, TalaCard> hashtableListCard = new Hashtable<>();
    public Group groupCardInRound1 = new Group();
    public Group groupCardInRound2 = new Group();
    public Group groupCardInRound3 = new Group();
    public Group groupCardInRound4 = new Group();
    public Group groupCardAn1 = new Group();
    public Group groupCardAn2 = new Group();
    public Group groupCardAn3 = new Group();
    public Group groupCardAn4 = new Group();
    public Group groupCardHaPhom1 = new Group();
    public Group groupCardHaPhom2 = new Group();
    public Group groupCardHaPhom3 = new Group();
    public Group groupCardHaPhom4 = new Group();
    public Group groupKick1 = new Group();
    public Group groupKick2 = new Group();
    public Group groupKick3 = new Group();
    public Group groupKick4 = new Group();
    public CardSprite imgMoiDanh = new CardSprite(new TextureRegionDrawable(Game52.atlas222.findRegion("Poker/poker",
            idCardDanh)));
    public int posDanhBai = 0;
    public boolean isEqualPhom = false;
    private boolean checkPaintHaBai = false;
    public int vitriCardDown = 0;
    public boolean isShowBtnDanh = false;
    public int xStartMySelf = 160;
    public boolean isUMySelf = false;
    private int tempfirst = -1;
    private ArrayList<Float[]> listIndexPocker = new ArrayList<>();
    Group gpPhom1 = new Group();
    Group gpPhom2 = new Group();
    public boolean isAdd = false;
    public boolean isDoiPhom = false;
    public ArrayList<int[]> listUID = new ArrayList<>();
    public Hashtable<Integer, String> hashtableListUserName = new Hashtable<>();
    public int myPosition = -1;
    private int cardRemain = 0;
    ImageButton imgPokerCenter = new ImageButton(new TextureRegionDrawable(Game52.atlas222.findRegion("Button/card_deck")),
            new TextureRegionDrawable(Game52.atlas222.findRegion("Button/card_deck_tap")));
    private Image img_VongTron = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/normal_btn")));
    private ArrayList<Image[]> imagesListCardAllPlayer = new ArrayList<>();
    private TextureRegionDrawable img_52 = new TextureRegionDrawable(Game52.atlas222.findRegion("Poker/poker", 52));
    private Image img_Up = new Image(img_52);
    public Hashtable<Integer, ArrayList<Image>> hashtableUserCard = new Hashtable<>();
    private int userIdDiDau = 0;
    float xstart = 0.0F;
    public int cardChoice = 0;
    public ArrayList<CardSprite> listCardOnHand = new ArrayList<>();
    private ArrayList<CardSprite> listCardsChoice = new ArrayList<>();
    public float[] posMyCardChoice = new float[2];
    private ArrayList<Player> listTemp = new ArrayList<>();
    public Phom MyPhom1Temp = new Phom();
    public Phom MyPhom2Temp = new Phom();
    public Phom BK_MyPhom1Temp = new Phom();
    public Phom BK_MyPhom2Temp = new Phom();
    public Hashtable<Integer, Integer> tablePhomCount = new Hashtable<>();
    private boolean isBocMySelf = false;
    ArrayList<Integer> arrCard = new ArrayList<>();
    public int isCountPressBack = 0;
    public boolean IsOut = false;
    private HeaderGamePlay table = new HeaderGamePlay();
    public TalaActions talaAction = new TalaActions(this);
    public Group group = new Group();
    Group groupPlayer = new Group();
    private Group groupPlayerWaitting = new Group();
    public Group groupShowHaBai = new Group();
    private Group tableListCard;
    private Group groupCardUserOther;
    Group groupTimeline;
    private Group groupAutoChiaBai;
    private Group groupInfo;
    private Label labelInfo;
    public TalaRequest request;
    public ScrollPane scrollTextChat;

    public TalaScreen() {
        super();
        groupShowU = new Group();
        tableListCard = new Group();
        tableListCardCenter = new Group();
        groupCardInRound1 = new Group();
        groupCardInRound2 = new Group();
        groupCardInRound3 = new Group();
        groupCardInRound4 = new Group();
        groupCardUserOther = new Group();
        groupTimeline = new Group();
        groupFooter = new Group();
        groupAutoChiaBai = new Group();

        table.paintBG(group, this);
        Game52.getInstance().soundManager.playSound(0);
        ImageButton btn_MoiChoi = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/normal_btn")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/normal_btn_tap")));

        btn_MoiChoi.setWidth(btn_MoiChoi.getWidth() * 3 / 4);
        btn_MoiChoi.setHeight(btn_MoiChoi.getHeight() * 3 / 4);
        btn_MoiChoi.setX(10);
        btn_MoiChoi.setY(300);
        btn_MoiChoi.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (BoardInfo.idZone != 3) {
                    if (checkBoss() && !isPlaying) {
                        LobbyRequest.sendGetListWaiting();
                    } else {
                        System.out.println("Bạn chỉ được mời người chơi khi là chủ bàn & bàn chơi chưa sẵn sàng!!!");
                        Game52.getInstance().getApi().showToast("Bạn chỉ được mời người chơi khi là chủ bàn & bàn chơi chưa sẵn sàng!!!");
                    }
                } else {
                    System.out.println("Bạn không có quyền mời chơi trong Giải Đấu");
                    Game52.getInstance().getApi().showToast("Bạn không có quyền mời chơi trong Giải Đấu");
                }
            }
        });
        groupMoiChoi.addActor(btn_MoiChoi);
        Image ima_Moichoi = new Image(new TextureRegionDrawable(Game52.atlas222.findRegion("Image/invite")));
        ima_Moichoi.setX(btn_MoiChoi.getX() + (btn_MoiChoi.getWidth() - ima_Moichoi.getWidth()) / 2);
        ima_Moichoi.setY(btn_MoiChoi.getY() + (btn_MoiChoi.getHeight() - ima_Moichoi.getHeight()) / 2);
        ima_Moichoi.setTouchable(Touchable.disabled);
        groupMoiChoi.addActor(ima_Moichoi);
        if (!Utility.isMini) {
            SpineAnimation spinMoiBan = new SpineAnimation("anim/moiban/moiban", "moichoi",
                    true, false, false);
            spinMoiBan.root.setPosition(10 + btn_MoiChoi.getWidth() / 2, 300 + btn_MoiChoi.getHeight() / 2);
            groupMoiChoi.addActor(spinMoiBan);
        }

        groupMoiChoi.setVisible(false);
        group.addActor(groupMoiChoi);

        groupInfo = new Group();
        Image imageBGInfo = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/SCL_endingpanel")));
        imageBGInfo.setX((Constant.SCREEN_WIDTH - imageBGInfo.getWidth()) / 2);
        imageBGInfo.setY(225);
        labelInfo = new Label("Bạn là chủ phòng, xin chờ người chơi hoặc mời bạn bè", Utility.textLabel_bf0);
        labelInfo.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.4f, 0.5f),
                Actions.alpha(1, 0.5f))));
        labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getWidth()) / 2);
        labelInfo.setY(imageBGInfo.getY() + 15);
        groupInfo.addActor(imageBGInfo);
        groupInfo.addActor(labelInfo);

        Group groupL = Utility.paintSpine_LineWhite(1, imageBGInfo.getX() + imageBGInfo.getWidth() / 2, imageBGInfo.getY() + imageBGInfo.getHeight() - 5);
        groupInfo.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBGInfo.getX() + imageBGInfo.getWidth() / 2, imageBGInfo.getY() + 7);
        groupInfo.addActor(groupR);

        createAnimation();
        initSmartFox();
        request = new TalaRequest(sfsClient);
        addActor(group);
        group.addActor(groupCardUserOther);

        group.addActor(groupCardAn1);
        group.addActor(groupCardAn2);
        group.addActor(groupCardAn3);
        group.addActor(groupCardAn4);
        group.addActor(groupCardHaPhom1);
        group.addActor(groupCardHaPhom2);
        group.addActor(groupCardHaPhom3);
        group.addActor(groupCardHaPhom4);
        group.addActor(groupPlayer);
        group.addActor(groupPlayerWaitting);
        group.addActor(groupTimeline);
        group.addActor(tableListCard);
        group.addActor(tableListCardCenter);
        group.addActor(groupCardInRound1);
        group.addActor(groupCardInRound2);
        group.addActor(groupCardInRound3);
        group.addActor(groupCardInRound4);
        group.addActor(groupShowHaBai);
        group.addActor(groupShowU);

        group.addActor(groupFooter);
        group.addActor(groupAutoChiaBai);
        group.addActor(groupMuiten);
        crearAllButton();

        initTable();
        // thiết lập hộp chat
        lb_textChat.setWidth(1000);
        lb_textChat.setWrap(true);
        lb_textChat.setColor(Color.WHITE);
        lb_textChat.setAlignment(Align.top, Align.left);
        scrollTextChat = new ScrollPane(lb_textChat);
        scrollTextChat.setX(20);
        scrollTextChat.setY(530);
        scrollTextChat.setWidth(Constant.SCREEN_WIDTH);
        scrollTextChat.setHeight(200);

        imageTamGiacDanhBai.setPosition(Constant.SCREEN_WIDTH - 75 - 10 - 65, 275);
        imageTamGiacDanhBai.setVisible(false);
        // tam giac chi huong
        imageTamGiacDanhBai.setOrigin(imageTamGiacDanhBai.getWidth() / 2, imageTamGiacDanhBai.getHeight() / 2);
        imageTamGiacDanhBai.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.5f, 0.5f, 0.5f),
                Actions.scaleTo(1f, 1f, 0.5f))));
        groupMuiten.addActor(imageTamGiacDanhBai);


    }


    /**
     * tao man choi game
     */
    private void initTable() {
        Group groupintGroup = table.Table(this, BoardInfo.boardNo, BoardInfo.idZone, cuoc, time, imgInfo);
        group.addActor(groupintGroup);
    }


    @Override
    public void onMessage(BaseEvent event) {
        if (event.getType().equalsIgnoreCase(SFSEvent.CONNECTION_LOST)) {// Trở về màn hình login
            String mess = "Mất kết nối, xin kiểm tra lại đường truyền, hoặc tài khoản này đã được đăng nhập ở một máy khác ";
            Utility.backtoLogin(mess);

        } else if (event.getType().equals(SFSEvent.CONNECTION_ATTEMPT_HTTP)) {
            String mess = "Mất kết nối, xin kiểm tra lại đường truyền, hoặc tài khoản này đã được đăng nhập ở một máy khác ";
            Utility.backtoLogin(mess);

        } else if (event.getType().equals(SFSEvent.PUBLIC_MESSAGE)) {
            publicMessage(event);
        } else if (event.getType().equals(SFSEvent.ADMIN_MESSAGE)) {
        } else if (event.getType().equalsIgnoreCase(SFSEvent.EXTENSION_RESPONSE)) {
            // lay mb extension response
            extensionResponse(event);
        }
    }

    private void publicMessage(BaseEvent event) {
        ISFSObject resObj = (ISFSObject) event.getArguments().get("data");
        String msg = event.getArguments().get("message").toString();
        String username = resObj.getUtfString("userName");
        User sender = (User) event.getArguments().get("sender");
        // idPlayer: userIdServer
        int idPlayer = sender.getId();
        displayMessage(idPlayer, username, msg);
    }

    /**
     * Send message to server
     */
    public void sendChatMessage(String textChat) {
        if (textChat.length() > 0) {
            String cachUsername = DataMgr.getInstance().getMyInfo().name;
            ISFSObject obj = new SFSObject();
            obj.putUtfString("userName", cachUsername);
            SFSHandler.getInstance().sendPublicMessage(textChat, obj);
        }
    }
}
