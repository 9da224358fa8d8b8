/*
 * Runs one table of the Tala card game on the client: it builds the scene2d layers, joins the
 * SmartFox room, and turns each server extension response into board changes through the command
 * switch in extensionResponse. Payloads arrive as byte arrays that the handlers read field by
 * field with DataInputStream in the sender's exact order. The handlers then update shared state
 * such as mListPlayer, IdsCardOnHand, the per-seat Hashtables and the two phom holders, and
 * repaint. Seats are one-based indexes from 1 to 4; Utils.setIndexInScreen maps them to screen
 * slots, and Utils.SetViTri leaves slot positions in the static tempx and tempy, which callers
 * must copy at once. Taps, drags and the eat, discard, send and sort buttons go back to the server
 * through TalaRequest or raw ExtensionRequest sends. Many visual steps are deferred with Timer
 * tasks or completion Actions, and these read fields when they fire rather than when they are
 * scheduled.
 */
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
import com.badlogic.gdx.scenes.scene2d.Action;
import com.garbelor.game.tala.util.Utils;
import com.garbelor.lobby.LobbyInfo;
import com.garbelor.screens.ScreenManager;
import com.garbelor.smartfox.SFSEventMgr;
import com.garbelor.utils.GetImageFromURL;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import sfs2x.client.requests.ExtensionRequest;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.garbelor.utils.StringHelper;
import com.garbelor.helper.SoundManager;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import java.util.Collections;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class TalaScreen extends BaseScreen {
    // Static so that the static paintFooter can reach it. The constructor assigns a fresh group
    // each time, so the screen built last owns the footer that every paintFooter call rebuilds.
    public static Group groupFooter;
	// ------------------------config giao dien ---------------------------------------------------------------------------
	/**
	 * This is static, so all TalaScreen instances share one centre group.
	 */
    public static Group tableListCardCenter;
    /**
     * These are static, so every screen instance shares the last position written.
     */
    //toa do tra ve
    public static float tempx;
    // Together with tempx, this holds the avatar corner that Utils.SetViTri leaves for a screen
    // slot. Every reader in this class copies both right after the call, because any later
    // SetViTri call, including calls from delayed tasks, overwrites them.
    public static float tempy;
	// ---------------khai báo các biến của GameLayer ---------------------------------------------------------------------------------------
	// thời gian đánh bài	
    public static int time;
    // Set to time only when the turn lands on this client's own screen slot while it is seated.
    // Every other branch of setRunTimeLine sets it to 0.
    public static int timeDown;
    // Set to 15 when the server chat announces that the table will start automatically.
    public static int timeDownChiaBai;
    // Static and public. It is read only when the delayed end-of-match task fires; while it is
    // true the end-match window is never added.
    public static boolean isHideEndMatch = true;
    // Created lazily by addBtnChiaBai and then reused; whether it was null is how that method
    // knows to add its click listener only once.
    public ImageButton btnChiaBai;
	// -------------- khai báo biến thành phần trong đối tượng -----------------------------	
    // button ăn bài
    private ImageButton button_An;
    // Card id taken from this client's own draw message. It is appended to IdsCardOnHand at once
    // and painted when the draw animation ends at this client's seat.
    private int cardIdBoc;
    // Table bet. onData and onDataResume read it as an int, onSetNewConfigRs truncates a double
    // into it, and each time it is shown through StringHelper.formatMoney with the zone id.
    public int cuoc;
    // Swap dialog opened from a phom group click. A swap reply, a draw or an own discard while
    // isShowDoiPhom is set takes it off the screen.
    TalaDoiPhom doiPhom;
    //button đánh bài
    private Group gBT_DanhBai;
    //button gửi bài
    public Group gBT_GuiBai;
    //button xếp bài
    private Group gBT_Xepbai;
    // Lay-down view built in onHaBai for this client. OnHaPhomResponse and onU clear its group,
    // and resetGame removes it and sets it back to null.
    TalaHaPhom haPhom;
    // Latest discarded card id, always written together with idQuanAn. onDanhResponse builds the
    // new imgMoiDanh texture from it.
    public int idCardDanh;
    // Player id from resume data whose avatar receives the star marker after a reconnect.
    private int idHaDau;
	/**
	 * The card being taken, sent with the two chosen cards when the take button is pressed.
	 */
    public int idQuanAn;
    // Whose turn it is according to resume data. The tap handlers accept it as an alternative to
    // userIdDiDau when deciding whether to offer eating or drawing.
    private int idTurn;
    // Slot the dragged card would drop into. touchDown sets it to the card's own slot, so a
    // release that never crossed another slot is handled as a tap.
    private int ifirst;
    Image ima_line_down;
    Image ima_line_left;
    Image ima_line_right;
    Image ima_line_up;
    Image imageBGTimeLine;
    Image imageLight;
    Image imageTimeline;
    public Image imgChoice;
    // Holds a copy of the most recently clicked avatar image, set just before
    // LobbyRequest.sendUpdateUser asks for that user's details.
    public Image imgInfo;
    // Overwritten for each opponent in paintData, so after painting it refers to the last one. The
    // kick listeners use the captured list index ii instead of this field.
    private ImageButton img_Kick;
    private Image img_Timeline;
    // Set only by onDataResume and cleared by resetGame; paintData only logs it.
    private boolean isReconnect;
    // Deck counter label, created lazily by whichever of onData or onDataResume runs first. After
    // that only its text, visibility and parent change.
    public Label lbCard_Remain;
    // Rebuilt from scratch on each lobby user list, then handed to the invite window even when
    // parsing stopped part way.
    private List<UserInviteInfo> listUserInviteInfos;
    // SmartFox user id of this client, taken from getMySelf in initSmartFox. Resume data replaces
    // it with the sfsId the server reports for this seat.
    public int myId;
    // Third value of the config payload, read after the turn time and the bet.
    public int numGa;
    // Dealer id from the table data. It decides who sees the deal button, becomes the starting
    // player in onDealCards, and lets the dealer keep the tenth dealt card.
    private int playerIdChiabai;
    // Id of the player who made the latest discard. It is compared with myId to decide whether the
    // hand is reconciled and repainted.
    private int playerIdDanhBai;
    private SmartFox sfsClient;
    // Glow that goes with button_An. Every place that shows or hides one does the same to the
    // other and sets isClickANBAI to match.
    private SpineAnimation spine_AnBai;
    // Animation
    private SpineAnimation spine_BocBai;
    // Deck size from resume data; cardRemain is seeded from it.
    private int sumNoc;
    private TalaShowPhom talaShowPhom;
    TalaShowU talaShowU;
    // Only ever cancelled, before the end-match window is scheduled. The delayed onHaBai task in
    // extensionResponse is a separate local that happens to have the same name.
    Timer.Task taskLoadLobby;
    // Holds the timer created by the most recent ping that arrived after IsOut was set.
    private Timer timeToDo;
    // Touch-down point inside the card being dragged. touchDragged subtracts it from each new
    // local position, so the card moves by the finger's change in position.
    private float x_temp;
    private float y_temp;
    // Invite button group, hidden by default. paintData shows it only to the owner while fewer
    // than four players are seated outside zone 3, and a discard hides it again.
    private Group groupMoiChoi = new Group();
    // Click Bốc Bài
    private boolean isClickBOCBAI = false;
    // Gates the click on button_An. setpositionBtAn is the only place that sets it to true, and
    // every hide of the eat glow clears it.
    private boolean isClickANBAI = false;
    // Click Đánh Bài
    private boolean isClickDANHBAI = false;
    // True while the phom swap dialog is open. A draw or an own discard in that state puts
    // BK_IdsCardOnHand back as the hand and closes the dialog.
    public boolean isShowDoiPhom = false;
    // One star actor moved between avatars to mark the seat at posHaBai. Each move removes it from
    // groupShowHaBai and adds it back at the new corner.
    private SpineAnimation spine_Star = new SpineAnimation("anim/star/star", "star",
            true, false, false);
    // Replaced with a new frame image for every avatar painted, so layout code elsewhere reads its
    // width and height as the common avatar frame size.
    public Image imaBgUser = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/avatar")));
    // true: lần bấm tới xếp theo số ; false: lần bấm tới xếp theo chất
    private boolean checkBai = true;
    // Set by dealing and by resume, and cleared when end-of-hand data arrives. While it is true,
    // full board data is skipped, and tap selection and the BACK handling use their in-game paths.
    public boolean isPlaying = false;
    // Seated players only. findPlayerById searches this list, so a spectator or an unknown id
    // gives null.
    public List<Player> mListPlayer = new ArrayList<>();
    // Spectators, rebuilt on each spectator update and emptied on restart. paintListWaitting draws
    // them half transparent.
    public List<Player> mListPlayerWaitting = new ArrayList<>();
    // True when this client has no Player entry among the seated; the trailing table flag may also
    // set it. While it is true, drawing, the own countdown, automatic eating and the result sound
    // are suppressed.
    public boolean isChauria = false;
 	//false --> bỏ qua acction
    public boolean isCheckAcction = true;
	// --------------- khai báo mảng tọa độ trong board game ---------------------
    public ArrayList<Integer> IdsCardOnHand = new ArrayList<>();
    // Hand backup cloned when a phom group is clicked. Restoring assigns this same list object
    // back to IdsCardOnHand.
    public ArrayList<Integer> BK_IdsCardOnHand = new ArrayList<>();
    // First eaten set: the two chosen card ids followed by the taken card. MyPhom1Temp is pointed
    // at the same list.
    public ArrayList<Integer> MyPhom1 = new ArrayList<>();
    // Second eaten set, filled only once MyPhom1 already holds cards.
    public ArrayList<Integer> MyPhom2 = new ArrayList<>();
    // Copied from every discard message. Once it is true, eats show the chot label, and
    // onDanhResponse doubles time and shows the round banner one time.
    boolean denVongHa = false;
    boolean checkAvatar = false;
    boolean checkAnQuan = false;
	// bien chua cac nguoi ngoi chung
    public int biendo = 0;
    // Settings window, added only on the first game for a lone owner outside zone 3, and cleared
    // whenever that case is reached again.
    private Group grSetting = new Group();
    /**
     * The list is indexed by screen slot from Utils.setIndexInScreen. The 4 is only the starting
     * capacity; the list can still be empty.
     */
	/**
	 * Indexed by seat number; onData refills it with five zeroed slots.
	 */
	// anh luu trữ toa độ của các vị trí
    public ArrayList<float[]> listXYPoint = new ArrayList<>(4);
    // Host marker placed on the avatar of seat index 1. paintData removes it before repainting
    // avatars.
    private Image img_Home = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/host")));
    // Set to [2, 3] when cards are dealt to exactly three players.
    public ArrayList<Integer> listPos3User = new ArrayList<>();
    // One looping turn timer animation. It is re-added to groupTimeline at the current player's
    // avatar on each turn change.
    SpineAnimation spineTimeLine = new SpineAnimation("anim/Timeline/Timeline", "10s", true, false, false);
    // hien thi mui ten
    Image imageTamGiacDanhBai = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/arrow")));
    // Separate layer added last in the constructor, so the discard arrow draws above every card
    // group.
    private Group groupMuiten = new Group();
    // Holds at most one chat bubble. displayMessage detaches and clears the previous one before
    // adding a new one.
    final ArrayList<TextButton> listChatContent = new ArrayList<>();
    // Chat log. Every message is appended after a newline, wrapped at 1000 px and aligned
    // top-left.
    private Label lb_textChat = new Label("", Utility.textMyriadProBold30);
    // Player id from the tai message. It is kept even when the label is not painted.
    public int userIdTai = 0;
    // Holds the deck badge and count label, the end-of-hand point groups and the win or lose
    // animations. clearUiAnData empties it.
    public Group groupShowU = new Group();
    /**
     * -1 means no player is at this position.
     */
    public int posUBai = -1;
    // Set when a send reply names this client as the sender. The check task started by guiBai
    // reads it after 0.5 s and then resets it.
    public boolean isGuiBaiStatus = false;
    // End-of-hand rows read from the 'd' entries and sorted before display. The end-match window
    // task reads the list when it fires.
    public ArrayList<EndMatchInfo> listEndMatchInfo = new ArrayList<>();
    // Remaining-cards rows read from the 'e' entries of end-of-hand data, passed to the end-match
    // window.
    public ArrayList<EndMatchInfoEndData> listEndMatchInfoEndData = new ArrayList<>();
    // Remaining cards string for each seat index, taken from the 'e' entries and handed to
    // showAllCard.
    public Hashtable<Integer, String> arrcardRemain = new Hashtable<>();
    // Money change labels from the last hand. clearUiAnData removes them and empties the list
    // through removeLabelMoney.
    private ArrayList<Group> lb_tienThangThuaList = new ArrayList<>();
    // Point labels from the last hand, removed and emptied by clearUiAnData through
    // removeLabelGroupPoint.
    private ArrayList<Group> lb_GroupPointList = new ArrayList<>();
    // Comma-separated discards for each seat from resume data. Any card that appears in an eaten
    // list is stripped before the row is painted.
    public Hashtable<Integer, String> listCardDanhReconnet = new Hashtable<>();
    // Comma-separated eaten cards for each seat from resume data. This client's entry is rebuilt
    // from its Player's eaten list when phoms were already laid.
    public Hashtable<Integer, String> listCardAnReconnet = new Hashtable<>();
    // Union of the eaten card id strings across all seats, used to trim the discard strings.
    public ArrayList<String> listCardAnRe = new ArrayList<>();
    // Cards this client has eaten, in eat order. paintListPhom highlights the first phom's card
    // equal to entry 0 and the second phom's card equal to entry 1.
    public ArrayList<Integer> listIdCardDaAn = new ArrayList<>();
    // Source and target piles of a discard-row move. The completion action reads these fields when
    // it fires, not values captured when the move started.
    TalaCard p1 = null;
    TalaCard p2 = null;
    // Card taken from the end of the source pile, appended to the target pile when the move
    // finishes.
    CardSprite iCardMove = null;
    // Player id from the latest lay-down message. addPhomHa chooses its parsing branch by
    // comparing it with myId.
    public int idHaPhom = 0;
    // True once this client has laid down. It resets the hand's start x to 160 after the phoms are
    // drawn, and lets the send button appear on this client's draws.
    public boolean isHaPhomMySelf = false;
    // Seat of the latest lay-down. addPhomHa uses it to find or create the record in listTemp.
    private int indexHaPhom = 0;
	/**
	 * Keyed by one-based seat index, reset to 0 for every seat in onData.
	 */
    public Hashtable<Integer, Integer> tablHaPhom = new Hashtable<>();
    // Boolean from the lay-down messages. When it is set the mom label is painted, and for this
    // client the lay-down view is not built.
    private boolean checkMom = false;
	//ha bài
    private boolean checkHa = false;
    // Player id from the latest ha bai message.
    private int userIdHaBai = 0;
    // Seat carrying the star. Eats advance it by one and wrap from mListPlayer.size() back to 1.
    private int posHaBai = 0;
    // Each of these labels is one shared actor. A paint call puts it into a new table inside a new
    // group, and that group is removed four seconds later.
    private Label lbAn = new Label("\u0102N", Utility.textLabel_bf9);
    private Label lbMom = new Label("M\u00d3M", Utility.textLabel_bf0);
    private Label lbDen = new Label("\u0110\u1ec0N", Utility.textLabel_bf0);
    private Label lbTai = new Label("T\u00c1I", Utility.textLabel_bf4);
    private Label lbGui = new Label("G\u1eecI", Utility.textLabel_bf4);
    private Label lbAnChot = new Label("\u0102N CH\u1ed0T", Utility.textLabel_bf4);
    // Seat of the latest drawer. The draw completion repaints the hand only when this equals
    // myPosition.
    public int posBocBai = 0;
	// 4 Group chua cac quan bai o mồi vong chia
    public Hashtable<Integer, TalaCard> hashtableListCard = new Hashtable<>();
    // Discard rows for seats 1 to 4, returned by getGroupInRound and emptied by clearUiAnData.
    public Group groupCardInRound1 = new Group();
    public Group groupCardInRound2 = new Group();
    public Group groupCardInRound3 = new Group();
    public Group groupCardInRound4 = new Group();
	// 4 group chua cac quan bai da dan
    public Group groupCardAn1 = new Group();
    // With groupCardAn1 and the others, these are the eaten-card areas of the seats. This client's
    // seat also parents gpPhom1 and gpPhom2.
    public Group groupCardAn2 = new Group();
    public Group groupCardAn3 = new Group();
    public Group groupCardAn4 = new Group();
    // Laid phom areas for seats 1 to 4, returned by getGroupHaPhom. Each lay-down clears one of
    // them and redraws it.
    public Group groupCardHaPhom1 = new Group();
    public Group groupCardHaPhom2 = new Group();
    public Group groupCardHaPhom3 = new Group();
    public Group groupCardHaPhom4 = new Group();
    // Kick button holders for seats 1 to 4. They are cleared on every full data packet, and on
    // resume after paintData fills them.
    public Group groupKick1 = new Group();
    public Group groupKick2 = new Group();
    public Group groupKick3 = new Group();
    public Group groupKick4 = new Group();
    /**
     * Field initializers run in declaration order, so idCardDanh is still 0 here. The sprite is
     * rebuilt on every discard.
     */
    public CardSprite imgMoiDanh = new CardSprite(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker",
            idCardDanh)));
    // Seat of the latest discarder. Eat completions remove imgMoiDanh and the last pile card from
    // that seat.
    public int posDanhBai = 0;
    public boolean isEqualPhom = false;
    // Set the first time the lay-down round is reached and reset by resetGame. After that, an own
    // discard drops only the discarded id instead of reconciling the hand with the server's list.
    private boolean checkPaintHaBai = false;
    // x of the hand sprite of the card just discarded, cast to int. The discard flight starts
    // there at y 10.
    public int vitriCardDown = 0;
    // True when this client must discard. Taps then keep only one card raised and light the
    // discard button; otherwise several cards can be raised to try an eat.
    public boolean isShowBtnDanh = false;
	/**
	 * 160 is the same left edge that setPositions uses for my hand.
	 */
    public int xStartMySelf = 160;
    // True once this client has won the hand. paintCardOnHand then draws no hand, and the tai
    // label is not painted for others.
    public boolean isUMySelf = false;
    /**
     * -1 means no slot has been lifted during the current drag.
     */
    private int tempfirst = -1;
    // Resting x and y of each hand card, parallel to listCardOnHand. The drag code compares the
    // dragged card against these to pick the drop slot.
    private ArrayList<Float[]> listIndexPocker = new ArrayList<>();
    // Groups that draw this client's first and second eaten sets next to the hand. Clicking one
    // opens the swap dialog for that set.
    Group gpPhom1 = new Group();
    Group gpPhom2 = new Group();
    // Keeps gpPhom1 and gpPhom2 from being attached to the eaten group twice in a round; resetGame
    // clears it.
    public boolean isAdd = false;
    // Set when a swap dialog opens and cleared by a successful swap reply.
    public boolean isDoiPhom = false;
	// luu phan tu la mang ID_Player ,sfsId
    public ArrayList<int[]> listUID = new ArrayList<>();
	// ----------------------------------------------------------------
	// luu ten người chơi
    public Hashtable<Integer, String> hashtableListUserName = new Hashtable<>();
	// ------------khoi tao bien de su dung trong man choi ---------------
	// vi tri user tren player
	// ----------------------------------------------------------
    public int myPosition = -1;
    // Cards left in the deck. onData sets 33, 24 or 15 for two, three or four players, and each
    // draw lowers it by one.
    private int cardRemain = 0;
    // The deck button. Its listener, added once, sends a draw only while isClickBOCBAI is set, and
    // setRunTimeLine makes it touchable only on this client's turn.
    ImageButton imgPokerCenter = new ImageButton(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Button/card_deck")),
            new TextureRegionDrawable(Game52.gameAtlas.findRegion("Button/card_deck_tap")));
    // Round badge behind the remaining card count, 60 by 73, anchored at the deck's lower right
    // corner.
    private Image img_VongTron = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/normal_btn")));
    // Keeps addTuChiaBai from adding another deck listener on each call.
    private boolean isBocListenerAdded = false;
    // One ten-image array per listUID entry: real card images for this client and face-down images
    // for everyone else.
    private ArrayList<Image[]> imagesListCardAllPlayer = new ArrayList<>();
    // Shared drawable of poker region 52, used for every face-down card on this screen.
    private TextureRegionDrawable img_52 = new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", 52));
    // The single image animated from the deck to each drawer. It is taken off the centre pile when
    // the animation ends.
    private Image img_Up = new Image(img_52);
    // Maps each seat index to the deal images for that seat. Each deal puts the same list under
    // every seat key.
    public Hashtable<Integer, ArrayList<Image>> hashtableUserCard = new Hashtable<>();
	// danh bai
	//neu tu lot dau tien la 0 thi` wait bac' cua 
	// may danh ti`, roi` sau day se gan la id cuoi cung
    private int userIdDiDau = 0;
    // Horizontal offset passed to the deal animation and setPositions. Nothing in this screen
    // changes it from 0.
    float xstart = 0.0F;
    // Slot index of the most recently raised card.
    public int cardChoice = 0;
    //list cards sprite
    public ArrayList<CardSprite> listCardOnHand = new ArrayList<>();
    // Raised hand sprites. Membership and removal go by card id, and the list is emptied on every
    // repaint and every draw.
    private ArrayList<CardSprite> listCardsChoice = new ArrayList<>();
    // Start point of this client's discard flight when the discarder sits in screen slot 1. It is
    // xStartMySelf plus 90 per slot, and its x is zeroed after an own discard lands.
    public float[] posMyCardChoice = new float[2];
    // Records of players who have laid down, searched by seat through findPlayerByIndex. guiBai
    // and onGuiBai walk it.
    private ArrayList<Player> listTemp = new ArrayList<>();
    // Holders for this client's eaten sets. paintListPhom draws them and removePhom subtracts them
    // from the hand; resetGame replaces both with new objects.
    public Phom MyPhom1Temp = new Phom();
    public Phom MyPhom2Temp = new Phom();
    // Copies of the phom holder references, taken when a swap dialog opens.
    public Phom BK_MyPhom1Temp = new Phom();
    public Phom BK_MyPhom2Temp = new Phom();
	// dem so la bai an
    public Hashtable<Integer, Integer> tablePhomCount = new Hashtable<>();
	/**
	 * When true, the take button does nothing.
	 */
    private boolean isBocMySelf = false;
    // Scratch list shared by checkAn and checkAnAuto. Every return from either replaces it with a
    // new empty list.
    ArrayList<Integer> arrCard = new ArrayList<>();
    // Counts BACK presses during a hand; resetGame sets it back to 0.
    public int isCountPressBack = 0;
    // Set by the first BACK press during a hand. While it is true, pings are not echoed and each
    // ping schedules a return to the lobby ten seconds later.
    public boolean IsOut = false;
    // Header bar holding the board number, bet, turn time and this client's money labels.
    private HeaderGamePlay table = new HeaderGamePlay();
    // Animation helper built with this screen. It also exposes positions such as tempPosAn and
    // tempPosCard that this class reads after animations.
    public TalaActions talaAction = new TalaActions(this);
    // Root group. Children draw in the order they were added, so the add sequence in the
    // constructor sets the layering.
    public Group group = new Group();
    // Opponent avatars, names, coin labels, kick groups, the host marker and the deal button;
    // rebuilt by paintData.
    Group groupPlayer = new Group();
    private Group groupPlayerWaitting = new Group();
    // Holds the star marker, the deck and the new-game timer image; cleared by clearUiAnData.
    public Group groupShowHaBai = new Group();
    // Holds this client's hand sprites and is emptied before every repaint.
    private Group tableListCard;
    private Group groupCardUserOther;
    Group groupTimeline;
	// ---------------Khai bao cac bien su dung them -------------
    private Group groupAutoChiaBai;
    // Info banner: a panel with a pulsing label whose text follows the table state. It is added to
    // and removed from group as needed.
    private Group groupInfo;
    private Label labelInfo;
    // Request helper built from sfsClient after initSmartFox, used for the draw, discard, eat and
    // kick requests.
    public TalaRequest request;
    // Scroll pane around lb_textChat; after each message its scroll position is moved to the
    // bottom.
    public ScrollPane scrollTextChat;

    public TalaScreen() {
        super();
        // Several groups made by field initializers are replaced here. The static
        // tableListCardCenter and groupFooter are also reassigned, so the newest screen owns them.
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

        // The header background goes into group before anything else, so it stays under every
        // later layer.
        table.paintBG(group, this);
        Game52.getInstance().soundManager.playSound(SoundManager.I_VAOBAN);
        ImageButton btn_MoiChoi = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/normal_btn")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/normal_btn_tap")));

        // The invite button is shrunk to three quarters of its natural size and placed at x 10, y
        // 300.
        btn_MoiChoi.setWidth(btn_MoiChoi.getWidth() * 3 / 4);
        btn_MoiChoi.setHeight(btn_MoiChoi.getHeight() * 3 / 4);
        btn_MoiChoi.setX(10);
        btn_MoiChoi.setY(300);
        btn_MoiChoi.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Invites are refused in zone 3. Elsewhere only the owner, this client at seat
                // index 1, may ask for the waiting list, and only before a hand starts; anyone
                // else gets a toast.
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
        // The icon is centred over the button and ignores touches, so taps fall through to the
        // button underneath.
        Image ima_Moichoi = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/invite")));
        ima_Moichoi.setX(btn_MoiChoi.getX() + (btn_MoiChoi.getWidth() - ima_Moichoi.getWidth()) / 2);
        ima_Moichoi.setY(btn_MoiChoi.getY() + (btn_MoiChoi.getHeight() - ima_Moichoi.getHeight()) / 2);
        ima_Moichoi.setTouchable(Touchable.disabled);
        groupMoiChoi.addActor(ima_Moichoi);
        // The animated highlight is skipped when Utility.isMini is set; its root is centred on the
        // button.
        if (!Utility.isMini) {
            SpineAnimation spinMoiBan = new SpineAnimation("anim/moiban/moiban", "moichoi",
                    true, false, false);
            spinMoiBan.root.setPosition(10 + btn_MoiChoi.getWidth() / 2, 300 + btn_MoiChoi.getHeight() / 2);
            groupMoiChoi.addActor(spinMoiBan);
        }

        // The invite group starts hidden; paintData decides when the owner sees it.
        groupMoiChoi.setVisible(false);
        group.addActor(groupMoiChoi);

        groupInfo = new Group();
        // The panel is centred horizontally at y 225. The label sits 15 px above the panel's
        // bottom and is recentred whenever its text changes.
        Image imageBGInfo = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/SCL_endingpanel")));
        imageBGInfo.setX((Constant.SCREEN_WIDTH - imageBGInfo.getWidth()) / 2);
        imageBGInfo.setY(225);
        labelInfo = new Label("Bạn là chủ phòng, xin chờ người chơi hoặc mời bạn bè", Utility.textLabel_bf0);
        // The label fades to 0.4 alpha over 0.5 s and back to full over 0.5 s, forever.
        labelInfo.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.4f, 0.5f),
                Actions.alpha(1, 0.5f))));
        labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getWidth()) / 2);
        labelInfo.setY(imageBGInfo.getY() + 15);
        groupInfo.addActor(imageBGInfo);
        groupInfo.addActor(labelInfo);

        // Two decorative lines centred on the panel: one 5 px below its top edge and one 7 px
        // above its bottom.
        Group groupL = Utility.paintSpine_LineWhite(1, imageBGInfo.getX() + imageBGInfo.getWidth() / 2, imageBGInfo.getY() + imageBGInfo.getHeight() - 5);
        groupInfo.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBGInfo.getX() + imageBGInfo.getWidth() / 2, imageBGInfo.getY() + 7);
        groupInfo.addActor(groupR);

        // createAnimation adds the draw and eat animations into group first, so they sit under the
        // layers added afterwards.
        createAnimation();
        // initSmartFox must run before TalaRequest is built, because it assigns sfsClient.
        initSmartFox();
        request = new TalaRequest(sfsClient);
        // group becomes a child of the screen only here, once the header, invite button and
        // animations are already in it.
        addActor(group);
        // The add order below fixes the layering from bottom to top: opponents' cards, eaten
        // groups, laid phoms, players, spectators, timeline, hand, centre pile, discard rows,
        // overlays, footer, auto-start group and arrow.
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
        // Buttons are created after all the layers. button_An goes into group, while the send,
        // discard and sort buttons are added straight to the screen, above group.
        crearAllButton();

        // initTable adds the header built from the current board number, zone, cuoc and time.
        initTable();
        // thiết lập hộp chat
        lb_textChat.setWidth(1000);
        // The chat log wraps at the 1000 px width set above and is aligned top-left, so new lines
        // grow downward.
        lb_textChat.setWrap(true);
        lb_textChat.setColor(Color.WHITE);
        lb_textChat.setAlignment(Align.top, Align.left);
        // The pane is 200 tall across the full screen width, at x 20, y 530.
        scrollTextChat = new ScrollPane(lb_textChat);
        scrollTextChat.setX(20);
        scrollTextChat.setY(530);
        scrollTextChat.setWidth(Constant.SCREEN_WIDTH);
        scrollTextChat.setHeight(200);

        // The discard arrow sits near the right edge at y 275 and stays hidden until a card may be
        // discarded.
        imageTamGiacDanhBai.setPosition(Constant.SCREEN_WIDTH - 75 - 10 - 65, 275);
        imageTamGiacDanhBai.setVisible(false);
        // tam giac chi huong
        imageTamGiacDanhBai.setOrigin(imageTamGiacDanhBai.getWidth() / 2, imageTamGiacDanhBai.getHeight() / 2);
        // The arrow pulses between half and full size around the centre set just above.
        imageTamGiacDanhBai.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.5f, 0.5f, 0.5f),
                Actions.scaleTo(1f, 1f, 0.5f))));
        groupMuiten.addActor(imageTamGiacDanhBai);


    }


    /**
     * tao man choi game
     */
    private void initTable() {
        // HeaderGamePlay.Table builds the header from the board number, zone, cuoc and time as
        // they stand at construction. Later handlers update its labels directly.
        Group groupintGroup = table.Table(this, BoardInfo.boardNo, BoardInfo.idZone, cuoc, time, imgInfo);
        group.addActor(groupintGroup);
    }


    @Override
    public void onMessage(BaseEvent event) {
        // A lost connection and an HTTP connection attempt both send the user back to login with
        // the same message.
        if (event.getType().equalsIgnoreCase(SFSEvent.CONNECTION_LOST)) {// Trở về màn hình login
            String mess = "Mất kết nối, xin kiểm tra lại đường truyền, hoặc tài khoản này đã được đăng nhập ở một máy khác ";
            Utility.backtoLogin(mess);

        } else if (event.getType().equals(SFSEvent.CONNECTION_ATTEMPT_HTTP)) {
            String mess = "Mất kết nối, xin kiểm tra lại đường truyền, hoặc tài khoản này đã được đăng nhập ở một máy khác ";
            Utility.backtoLogin(mess);

        } else if (event.getType().equals(SFSEvent.PUBLIC_MESSAGE)) {
            // Public room chat is shown by publicMessage. Admin messages match the next branch and
            // are dropped.
            publicMessage(event);
        } else if (event.getType().equals(SFSEvent.ADMIN_MESSAGE)) {
        } else if (event.getType().equalsIgnoreCase(SFSEvent.EXTENSION_RESPONSE)) {
            // lay mb extension response
            extensionResponse(event);
        }
    }

    private void publicMessage(BaseEvent event) {
        // The params object carries the sender's display name under 'userName', which
        // sendChatMessage puts there on the sending side.
        ISFSObject resObj = (ISFSObject) event.getArguments().get("data");
        String msg = event.getArguments().get("message").toString();
        String username = resObj.getUtfString("userName");
        // The SmartFox sender supplies the user id used to find the seat.
        User sender = (User) event.getArguments().get("sender");
        // idPlayer: userIdServer
        int idPlayer = sender.getId();
        displayMessage(idPlayer, username, msg);
    }

    /**
     * Send message to server
     */
    public void sendChatMessage(String textChat) {
        // Empty text is not sent. This client's name goes along in a params object so receivers
        // can label the line.
        if (textChat.length() > 0) {
            String cachUsername = DataMgr.getInstance().getMyInfo().name;
            ISFSObject obj = new SFSObject();
            obj.putUtfString("userName", cachUsername);
            SFSHandler.getInstance().sendPublicMessage(textChat, obj);
        }
    }

	private void displayMessage(int idPlayer, String username, String msg) {
		// Bubble position. It is filled either with a fixed point for unseated senders or with the
		// sender's avatar corner.
		float xyPosition[] = {0, 0};
		// Only seated players are found here; spectators and unknown ids take the unseated branch.
		Player player = findPlayerById(idPlayer);
		if (player == null) {
			// A sender who is not seated gets a fixed bubble spot, and their name is prefixed into
			// the bubble text.
			xyPosition[0] = 800;
			xyPosition[1] = 570;
			msg = username + ": " + msg;
			lb_textChat.setText(lb_textChat.getText() + "\n" + msg);
		} else {
			// The seat index is mapped to a screen slot, then SetViTri computes the avatar corner
			// for that slot.
			int indexPlayer = Utils.setIndexInScreen(player.getIndex(), this);
			Utils.SetViTri(indexPlayer, this);
			// tempx and tempy are read straight after SetViTri, so that call must come first.
			xyPosition[0]= tempx;
			xyPosition[1]= tempy;
			// The log line is 'name: message' in both branches; only the bubble text differs.
			lb_textChat.setText(lb_textChat.getText() + "\n" + username + ": " + msg);
		}

		// Only one chat bubble is kept on screen at a time. The previous one is removed before the
		// new one is added.
		if(listChatContent.size()>0){
	        // Only the last bubble is removed, because the list never holds more than one.
	        removeActor(listChatContent.get(listChatContent.size()-1));
	        listChatContent.clear();
		} 

		// The bubble text goes through Utility.centerMessage, and the button is made 1.5 times its
		// natural height.
		msg = Utility.centerMessage(msg);
		TextButton textButtonChat = new TextButton(msg, Utility.textBtStyleChat);
		textButtonChat.setHeight(textButtonChat.getHeight()*1.5f);
		listChatContent.add(textButtonChat);
		
		if (player != null) {
			// With two players the alignment from an earlier call is reused.
			if (mListPlayer.size() > 2) {
				// posAligned is recomputed from the sender's slot, so the side rules below follow
				// that slot.
				Utils.posAligned = Utils.setIndexInScreen(player.getIndex(), this);
			}
		    if (listChatContent.size() > 0) {
		    	// Alignment 2 puts the bubble to the left of the avatar and alignment 3 to its
		    	// right, 3 px clear. Any other value puts it above.
		    	if (Utils.posAligned == 2) {
			    	listChatContent.get(listChatContent.size()-1).setX(xyPosition[0] - listChatContent.get(listChatContent.size()-1).getWidth());
			    	listChatContent.get(listChatContent.size()-1).setY(xyPosition[1] + imaBgUser.getHeight() / 2);

				} else if (Utils.posAligned == 3) {
					listChatContent.get(listChatContent.size()-1).setX(xyPosition[0] + imaBgUser.getWidth() + 3);
					listChatContent.get(listChatContent.size()-1).setY(xyPosition[1] + imaBgUser.getHeight() / 2);
					
				} else {
					listChatContent.get(listChatContent.size()-1).setX(xyPosition[0]);
					listChatContent.get(listChatContent.size()-1).setY(xyPosition[1]+imaBgUser.getHeight());
				}
		    }

			// The removal task clears whichever bubble is last in the list when it fires, which
			// may be the bubble of a newer message.
			Timer.Task taskChat = new Timer.Task() {
	            @Override
	            public void run() {
	            	removeTextChat();
	            }
	        };
			Timer timerChat = new Timer();
	        // Each bubble is removed after 2 seconds by its own timer.
	        timerChat.scheduleTask(taskChat, 2.0f);
		} else {
			// An unseated sender's bubble goes straight at the fixed point, with no alignment
			// offset.
			listChatContent.get(listChatContent.size()-1).setX(xyPosition[0]);
			listChatContent.get(listChatContent.size()-1).setY(xyPosition[1]);
			Timer.Task taskChat = new Timer.Task() {
	            @Override
	            public void run() {
	            	removeTextChat();
	            }
	        };
			Timer timerChat = new Timer();
	        timerChat.scheduleTask(taskChat, 2.0f);
		}

      // The bubble is added to the screen root, so it draws above every group.
      if (listChatContent.size() > 0) {
          addActor(listChatContent.get(listChatContent.size()-1));
  	  }

      // Scrolls the log to its end; the pane is then taken off the screen.
      scrollTextChat.setScrollPercentY(1);
      removeActor(scrollTextChat);
	}

	private void removeTextChat() {

		// This removes the bubble but leaves it in the list. The next message removes it again and
		// then clears the list.
		if(listChatContent.size()>0){
	        removeActor(listChatContent.get(listChatContent.size()-1));
		}
	}

	private void initSmartFox() {// smartfox --or--server
		// Any failure during setup, such as a missing client or user, lands in the catch below.
		try {
			// Registers this screen for SmartFox events, which is how onMessage starts receiving
			// them.
			SFSEventMgr.getInstance().addEventListener(this);
			sfsClient = SFSHandler.getInstance().getSFSClient();
			// myId starts as this client's SmartFox id; resume data may replace it later.
			myId = sfsClient.getMySelf().getId();
			System.out.println("DataMgr.getInstance().getBoardInfo().tableName ===================== "+DataMgr.getInstance().getBoardInfo().tableName);
			// The join request goes out only after this screen is registered for events.
			joinRoom(DataMgr.getInstance().getBoardInfo().tableName);
		} catch (Exception e) {
			// The screen falls back to the lobby on setup failure only when the screen status is
			// IS_TALA.
			if (ScreenManager.ISTATUS == ScreenManager.IS_TALA) {
				String mess = "Mất kết nối tới Server!!!";
				Utility.backToLobby(TalaScreen.this, mess);
			}
		}
	}

	//join room
	public void joinRoom(String roomName){
	    //set ten room de dung reconnect
		setTableNameRecon(roomName);
		
		// The room name travels under 'roomName' in extension request '20'; the reply comes back
		// through extensionResponse.
		ISFSObject sfso = new SFSObject();
		sfso.putUtfString("roomName",roomName);
		sfsClient.send(new ExtensionRequest("20",sfso));
	}

	//start game
	public void startGame(){
		// A start request is sent only when at least two players are seated.
		if(mListPlayer.size()>=2){
			// The start request is extension request '101' with an empty object.
			ISFSObject sfso = new SFSObject();
			sfsClient.send(new ExtensionRequest("101",sfso));
		}
	}

	private void setTableNameRecon(String param) {
		String tableName = "Bàn";
		// 'g' is replaced first and then 'b' in that result, so 'g1b5' becomes ', Phòng 1, Bàn 5'.
		String para = param.replaceAll("g", ", Phòng ");
		tableName = para.replaceAll("b", ", Bàn ");
		
	}

	// Dispatches server extension responses by command id
	private void extensionResponse(BaseEvent event) {
		if(event!=null){
			// cmd is the command id as text, and params holds the payload object that every
			// handler reads.
			String cmd = event.getArguments().get("cmd").toString();
			// Command 13 is the only one not logged.
			if(!cmd.equals("13")){
				System.out.println("CMD ============== TalaScreen ====  "+cmd);
			}
			ISFSObject resObj = (ISFSObject) event.getArguments().get("params");
			// A non-numeric command throws here, and no handler runs for it.
			int i = Integer.valueOf(cmd);
			// Each case forwards to one handler; an id without a case is dropped with no effect.
			switch (i) {
			case 124:
				onU(resObj);
				break;
			case 113:
				onAnResponse(resObj);
				break;
			case 122:
				onRestart(resObj);
				break;
			case 126:
				{
					// The payload is copied for the delayed task, so onHaBai runs one second later
					// on its own Timer.
					ISFSObject resObjT = resObj;
					Timer.Task taskLoadLobby = new Timer.Task() {
			            @Override
			            public void run() {
			            	onHaBai(resObjT);
			            }
			        };
					Timer timer = new Timer();
			        timer.scheduleTask(taskLoadLobby, 1.0f);
					break;
				}
			case 129:
				OnHaPhomResponse(resObj);
				break;
			case 131: // xoay phom
				OnXoayPhomResponse(resObj);
				break;
			case 121:
				onGuiBai(resObj);
				break;
			case 117:
				onDataResume(resObj);
				break;
			case 127:
				onTaiRs(resObj);
				break;
			case 116://on_data
				// Board data is ignored while a hand is in play.
				if(!isPlaying){
					onData(resObj);
				}
				break;
			case 13://timegiaidau
				onTimeTour(resObj);
				break;
			case 133:// animation chat
				OnAnimationChatResponse(resObj);
				break;
			case 18:
				onInfoPlayers(resObj);
				break;
			case 0:
				onMessInfo(resObj);
				break;
			case 32:
				onCheck_reconnect(resObj);
				break;
			case 108:
				onPing(resObj);
				break;
			case 2:
				onListUserInLobby(resObj);
				break;
			case 105:
				onSetNewConfigRs(resObj);
				break;
			case 106:
				onSetSpectatorRs(resObj);
				break;
			case 110:
				onDanh(resObj);
				break;
			case 111:
				onDanhResponse(resObj);
				// After a discard, the auto-start clock and any chat emotes in groupAutoChiaBai
				// are cleared.
				groupAutoChiaBai.clear();
				break;
			case 115:
				OnBoc(resObj);
				break;
			case 118:
				// The playing flag is cleared before the end-of-hand data is handled.
				isPlaying = false;
				// onUserDataEnd then reads the end-of-hand payload and schedules the result
				// display.
				onUserDataEnd(resObj);
				break;
			case 119://Deal danh bai
				// Dealing hides the info banner and marks the hand as in play before any cards are
				// laid out.
				group.removeActor(groupInfo);
				isPlaying = true;
				// A seated player (position above zero) gets real cards dealt. Otherwise only
				// face-down backs are laid out for every seat.
				if (myPosition > 0) {
		        	onDealCards(resObj);
		        } else {
		        	setPostionOtherUser();
		        }
				// Clearing this group also drops any chat emotes attached to it.
				groupAutoChiaBai.clear();
		        break;
			case 109:
				// A final copy is needed for the anonymous task, which runs 0.2 s later.
				final ISFSObject resObjTemp = resObj;
				// onRenewsfsid runs 0.2 s later on its own Timer.
				Timer.Task taskLoadtimeRenewsfsid = new Timer.Task() {
		            @Override
		            public void run() {
		            	onRenewsfsid(resObjTemp);
		            }
		        };
				Timer timerLoid = new Timer();
		        timerLoid.scheduleTask(taskLoadtimeRenewsfsid, 0.2f);
				break;
			}
		}

	}

    private void setPostionOtherUser(){
    	// One list shared by all seats; each seat reads its own slots from it by deal index.
    	ArrayList<Image> listImg = new ArrayList<>();

		// This builds one face-down card per player per 13-card hand. With 4 seats that is 52
		// images, each 3 px further left, so the last one sits 153 px left of center.
		for (int j = 0; j < listUID.size() * 13; j++) {
        	// Each back is 75 by 95, placed 3 px further left than the one before, at screen
        	// centre.
        	Image img_Card52 = new Image(img_52);
        	img_Card52.setWidth(75);
        	img_Card52.setHeight(95);
        	img_Card52.setPosition(Constant.SCREEN_WIDTH / 2 - j * 3, Constant.SCREEN_HEIGHT / 2);
        	listImg.add(img_Card52);
        }

        hashtableUserCard.clear();
        for (int i = 0; i < listUID.size(); i++) {
        	// Each listUID entry is {sfsId, seat index}, and the seat index is used as the key.
        	int[] itemListUID = listUID.get(i);
        	// Every seat key maps to this same shared list, not to its own copy.
        	hashtableUserCard.put(itemListUID[1], listImg);
        	// Called once per seat with the player count and the seat's position in listUID.
        	setPositionPokerOtherUser(hashtableUserCard, itemListUID[1], listUID.size(), i);
        }
    }

    private void setPositionPokerOtherUser(Hashtable<Integer, ArrayList<Image>> hashtableUserCard2, int pos, int size, int indexPn){
    	// Walks every image of the shared list. For each index, Utility.getLevel says whether that
    	// index belongs to this seat's deal.
    	for (int j = 0; j < size * 13; j++) {
        	Image img = hashtableUserCard2.get(pos).get(j);
        	// Only the indices listed for this seat in the level table are dealt. The rest are
        	// still added to the center table undealt.
        	if (((ArrayList) Utility.getLevel(size, pos, indexPn).get(pos)).contains(j)) {
        		try{
            		// A completion that finishes on its first act and does nothing else.
            		Action completeAction = new Action(){
        				@Override
        				public boolean act(float delta) {
        					return true;
        				}
        			};
        			// Deal failures are swallowed so the remaining cards still get added to the
        			// table.
        			talaAction.dealFirstCard(img, j, pos, 0, completeAction, size, true, 0, 0, false);
        			}catch(Exception e){}
            }
        	// Every image goes into the centre pile at child index 1, so later inserts sit under
        	// earlier ones.
        	tableListCardCenter.addActorAt(1, img);
        }
    }

	private void onTimeTour(ISFSObject resObj) {
		// Only the first key's byte array is read; an empty object does nothing.
		List<String> keys = new ArrayList<String>(resObj.getKeys());
		if (keys.size() != 0) {
			// Only the first key's byte array is read. The same pattern is used by every handler
			// below.
			byte[] b = resObj.getByteArray(keys.get(0));
	        ByteArrayInputStream bis = new ByteArrayInputStream(b);
	        DataInputStream dis = new DataInputStream(bis);
	        
	        try {
	        	// The remaining tournament seconds are stored in Constant.DTIMEGIAIDAU in every
	        	// zone but shown only in zone 3.
	        	Constant.DTIMEGIAIDAU = dis.readDouble();
	        	if (BoardInfo.idZone == 3) {	//giai dau
	        		// This splits the remaining seconds into zero-padded parts, so 3725.4 shows as
	        		// "01 : 02 : 05".
	        		int hour = (int) (Constant.DTIMEGIAIDAU/3600);
	        		String shour = String.valueOf(hour);
	        		if (shour.length() == 1) {
						shour = "0"+shour;
					}
	        		// Minutes are taken from what is left after whole hours, truncated.
	        		int minutes = (int) ((Constant.DTIMEGIAIDAU%3600)/60);
	        		String sminutes = String.valueOf(minutes);
	        		if (sminutes.length() == 1) {
						sminutes = "0"+sminutes;
					}
	        		// Seconds are what remains after whole hours and minutes, truncated toward
	        		// zero.
	        		int sec = (int) (Constant.DTIMEGIAIDAU-(hour*3600 + minutes*60));
	        		String ssec = String.valueOf(sec);
	        		if (ssec.length() == 1) {
	        			ssec = "0"+ssec;
					}
	        		Utility.lb_timeGiaiDauGame.setText(shour+" : "+sminutes+" : "+ssec);
					// At one second or less the clock is cleared. The player is sent back to the
					// lobby only between hands, never mid-game.
					if (Constant.DTIMEGIAIDAU<=1.0) {
						Utility.lb_timeGiaiDauGame.setText("");
						if (!isPlaying) {
							String mess = "Đã hết thời gian Giải Đấu";
			        		Utility.backToLobby(TalaScreen.this, mess);
			        		LobbyInfo.isShowTOPGIAIDAU = true;
						}
					}
				}	        	
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void onInfoPlayers(ISFSObject resObj) {
		try{

		List<String> keys = new ArrayList<String>(resObj.getKeys());
    	// Only the first key is read. Fields come in the sender's order: name, avatar URL, money,
    	// exp, rank, tick, then an id kept as tamtayid.
    	byte[] b = resObj.getByteArray(keys.get(0));
        ByteArrayInputStream bis = new ByteArrayInputStream(b);
        DataInputStream dis = new DataInputStream(bis);
        
        final String nameUser = dis.readUTF();
    	final String avatar = dis.readUTF();
    	final double money = dis.readDouble();
    	final int exp = dis.readInt();
    	// rank and tick are read only to move the stream on.
    	int rank = dis.readInt();
    	int tick = dis.readInt();
    	final int tamtayid = dis.readInt();
    	int tourchampion;
			try {
				// These two trailing fields may be absent. Their failure is ignored, but the reads
				// after them still need their bytes in this exact order.
				tourchampion = dis.readInt();
				String xxx = dis.readUTF();
			} catch (Exception e) {
				
			}
    	// The next fields are read in order to stay aligned; of these only groupName reaches the
    	// window.
    	int numpvefc = dis.readInt();
    	String addressIP = dis.readUTF();
    	final String groupName = dis.readUTF();
    	int registerable = dis.readInt();
    	int nfreeboard = dis.readInt();
        
        // The avatar download starts now, and the window task reads the image half a second later.
        final GetImageFromURL getAvatar = new GetImageFromURL(avatar);
        // The info window opens 0.5 s later on a timer thread, using the avatar image loaded from
        // the URL.
        Timer.Task task = new Timer.Task() {
			
			@Override
			public void run() {
				DataMgr.getInstance().getMyInfo();
				
				// The avatar is shown at 80 by 80, and the window gets the level that
				// Utility.getLevelFromExp derives from exp.
				Image image_avatar = getAvatar.getImg();
				image_avatar.setWidth(80);
				image_avatar.setHeight(80);
				addActor(Utility.createWindown.CW_ViewInfo(TalaScreen.this, nameUser, money, exp, Utility.getLevelFromExp(exp), tamtayid, groupName, image_avatar));
			}
		};
		// A new Timer per request, so overlapping requests each open their own window.
		Timer timer = new Timer();
		timer.scheduleTask(task, 0.5F);
		
		}catch(Exception e){System.out.println("lloo");}

	}

	private void onTaiRs(ISFSObject resObj) {
		try{
			
		List<String> keys = new ArrayList<String>(resObj.getKeys());
    	byte[] b = resObj.getByteArray(keys.get(0));
        ByteArrayInputStream bis = new ByteArrayInputStream(b);
        DataInputStream dis = new DataInputStream(bis);
        
        // The id is stored in userIdTai in every case; the tai label is painted only while this
        // client has not won.
        this.userIdTai = dis.readInt();
        if(!isUMySelf)// tai nguoi khac
        	paintTai(userIdTai);
	}catch(Exception e){}

	}

	private void onU(ISFSObject resObj) {
		String phomU = "";
		try{

		List<String> keys = new ArrayList<String>(resObj.getKeys());
    	byte[] b = resObj.getByteArray(keys.get(0));
        ByteArrayInputStream bis = new ByteArrayInputStream(b);
        DataInputStream dis = new DataInputStream(bis);
        
        // Reads, in order: the winner id, a second player id, the type, a card string and the
        // winner's phom string.
        int idU = dis.readInt();
        int idDen = dis.readInt();
        int typeU = dis.readInt();
        String cardUKhan = dis.readUTF();
        phomU = dis.readUTF();

        // Seat indexes stay -1 for ids that are zero or less.
        int posU = -1;
        int posDen = -1;
        // An id of zero or less means no such player. A lookup that finds no player throws, and
        // the outer catch then skips the remaining steps.
        if (idU > 0) {
        	posU = findPlayerById(idU).getIndex();
		}
        if (idDen > 0) {
        	posDen = findPlayerById(idDen).getIndex();
        	// The second player gets the den label before the win display is built.
        	paintDen(idDen);
		}
        
        System.out.println("phom u ne "+phomU);
        // TalaShowU gets both seat indexes (or -1), the type and both strings, and draws the win
        // from them.
        talaShowU = new TalaShowU(this, posU, posDen, typeU, cardUKhan, phomU);
        if (myId == idU) {	// Neu la minh u thi xoa bai Gui Bai
        	isUMySelf = true;
        	gBT_GuiBai.setVisible(false);
        	// This client won, so the hand sprites, phom groups and send button are cleared and
        	// only the win display is left.
        	tableListCard.clear();
        	listCardOnHand.clear();
        	gpPhom1.clear();
        	gpPhom2.clear();
        	// Removing the lay-down view is best effort; a failure lets the rest of the handler
        	// run.
        	try {
        		if (haPhom != null) {
        			removeActor(haPhom);
        			haPhom.group.clear();
				}
			} catch (Exception e) {
			}
		} else {	// neu nguoi khac u thi clear card duoi bai
			// Another player won, so their eaten cards are cleared from under their seat.
			posUBai = findPlayerById(idU).getIndex();
			getGroupEatCard(posUBai).clear();
		}
		// For any winner, their eaten cards and laid phoms are cleared before the win display
		// takes over.
		posUBai = findPlayerById(idU).getIndex();
		getGroupEatCard(posUBai).clear();
		getGroupHaPhom(posUBai).clear();
		
		}catch(Exception e){
			System.out.println(" gui bai u bi tach "+phomU);
		}
	}

	private void onGuiBai(ISFSObject resObj) {
		try{

		List<String> keys = new ArrayList<String>(resObj.getKeys());
    	byte[] b = resObj.getByteArray(keys.get(0));
        ByteArrayInputStream bis = new ByteArrayInputStream(b);
        DataInputStream dis = new DataInputStream(bis);
        
        // gui phom_id
        int userIdGui = dis.readInt();
        // The gui label goes up at the sender's seat. isGuiBaiStatus tells the check task in
        // guiBai that this client's send was accepted.
        paintGui(userIdGui);
        if (userIdGui == myId) {
			isGuiBaiStatus = true;
		}
        // nguoi nhan phom_id
        int userIdNhan = dis.readInt();
        // The receiver must be seated; a missing player makes findPlayerById return null, the call
        // throws, and the catch logs it.
        int posnhan =findPlayerById(userIdNhan).getIndex();
        // gui phom_card id
        int cardId = dis.readInt();
        // gui phom_index
        int indexPhomGoi = dis.readInt();

        // The receiver's laid group is emptied, then TalaShowPhom redraws it from the updated phom
        // list.
        getGroupHaPhom(posnhan).clear();
        // listTemp holds the laid-down records; only the one whose SmartFox id matches the
        // receiver is changed.
        for (int i = 0; i < listTemp.size(); i++) {
        	Player player = findPlayerByIndex(listTemp.get(i).getIndexHaPhom());
        	int uId = player.getSfsIdHa();
			if (uId == userIdNhan) {
				List<List<PhomHa>> listPhom = player.getListPhomHa();
				for (int j = 1; j < listPhom.size()+1; j++) {
					// The phom index is 1-based, so index n updates list slot n-1. That phom is
					// then re-sorted with the new card.
					if (j == indexPhomGoi) {
						listPhom.get(j-1).add(new PhomHa(cardId, true));
						// Utility.sortPhomHa returns the ordered group, which replaces the old
						// group in the same slot.
						listPhom.set(j-1, Utility.sortPhomHa(listPhom.get(j-1)));
					}
				}
				talaShowPhom = new TalaShowPhom(this, posnhan, "", listPhom, 0, false);
			}
		}
        if (userIdGui == myId) {
        	// The cast to Integer makes this remove the card by value. Without it, remove(int)
        	// would treat cardId as a list index.
        	IdsCardOnHand.remove((Integer) cardId);
        	// The hand is repainted without the sent card.
        	paintCardOnHand();
		}
		}catch(Exception e){System.out.println("gui phom "+e.toString());}
	}

	private void OnAnimationChatResponse(ISFSObject resObj){
		try{
		List<String> keys = new ArrayList<String>(resObj.getKeys());
    	byte[] b = resObj.getByteArray(keys.get(0));
        ByteArrayInputStream bis = new ByteArrayInputStream(b);
        DataInputStream dis = new DataInputStream(bis);
        
        // Reads the emote type and then the sender's id; the sender must be seated.
        int iType = dis.readInt();
        int idSend = dis.readInt();
        int pos = Utils.setIndexInScreen(findPlayerById(idSend).getIndex(), this);
        // Utility.SetViTriEmo writes Utility.tempx and tempy for the slot, and those values go
        // straight to the emote builder.
        Utility.SetViTriEmo(pos);
		Group groupEmo = Utility.paintSpine_AnimChat(iType, imaBgUser, Utility.tempx, Utility.tempy);
		// The emote removes itself after 3 seconds. It also disappears sooner if its group is
		// cleared on a deal or a discard.
		groupEmo.addAction(Actions.sequence(
				Actions.delay(3.0f), 
				Actions.removeActor()
				));
		// Emotes live in groupAutoChiaBai, which deals and discards clear.
		groupAutoChiaBai.addActor(groupEmo);
        
		}catch(Exception e){System.err.println("Error OnAnimationChatResponse               ");}

	}

	private void OnXoayPhomResponse(ISFSObject resObj) {
		try{
		List<String> keys = new ArrayList<String>(resObj.getKeys());
    	byte[] b = resObj.getByteArray(keys.get(0));
        ByteArrayInputStream bis = new ByteArrayInputStream(b);
        DataInputStream dis = new DataInputStream(bis);
        
        // Reads the success flag, the phom number and the swapped card ids, in that order.
        boolean isDone = dis.readBoolean();
        
        int indexPhom = dis.readInt();
        String phomdaxoay = dis.readUTF();
        if (isDone) {
        	// The swapped phom arrives as comma-separated card ids. Any non-numeric entry throws,
        	// and the swap is dropped.
        	String[] temp = phomdaxoay.split(",");
        	ArrayList<Integer> phomXoay = new ArrayList<Integer>();
        	for (int i = 0; i < temp.length; i++) {
        		phomXoay.add(Integer.valueOf(temp[i]));
			}
        	// Index 1 updates the first phom, and any other value updates the second.
        	if (indexPhom == 1) {
        		MyPhom1Temp.setmPhom(phomXoay);
        		// indexAn 2 marks the third card as the eaten one, the same layout the eat button
        		// builds.
        		MyPhom1Temp.indexAn = 2;
			} else {
				MyPhom2Temp.setmPhom(phomXoay);
				MyPhom2Temp.indexAn = 2;
			}
        	// A successful swap closes the dialog and redraws both phom groups from the new ids.
        	isDoiPhom = false;
        	removeActor(doiPhom);
        	paintListPhom();
        	
			final String s_temp = "Đổi phỏm thành công";
        	System.out.println(s_temp);
        	Game52.getInstance().api.showToast(s_temp);
		} else {
			// This assigns the backup list itself rather than copying it, so after a failed swap
			// both fields refer to the same list.
			IdsCardOnHand = BK_IdsCardOnHand;
			// After a failed swap the restored hand is repainted and a failure toast is shown.
			paintCardOnHand();
			
			final String s_temp = "Đổi phỏm không thành công";
        	System.out.println(s_temp);
        	Game52.getInstance().api.showToast(s_temp);
		}
		}catch(Exception e){}
	}

// Handles server responses for a table session: reconnecting, pings, lobby user lists,
// player id renewal, spectators, config, messages and restarts, and paints the waiting
// player list.

	/**
	 * Takes the first key's byte array and reads two UTF strings in order: board name, then window
	 * content. A read failure leaves both empty.
	 */
	private void onCheck_reconnect(ISFSObject resObj) {
		List<String> keys = new ArrayList<String>(resObj.getKeys());
		byte[] b = resObj.getByteArray(keys.get(0));
		ByteArrayInputStream bis = new ByteArrayInputStream(b);
		DataInputStream dis = new DataInputStream(bis);
		String name = "";
		String content = "";
		try {
			name = dis.readUTF();
			content = dis.readUTF();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The board number is the digits after the last "b", so "xb12" gives 12. With no "b",
		// index is -1 and the whole name must parse as a number.
		int index = name.lastIndexOf("b");
		BoardInfo.boardNo = Integer.parseInt(name.substring(index + 1,
				name.length()));
		// The header shows the parsed board number before the reconnect window opens with the name
		// and content.
		table.lb_IdRoom.setText("" + BoardInfo.boardNo);
		group.addActor(Utility.createWindown.CW_Reconnect(this, name, content));
	}

	private void onPing(ISFSObject resObj) {
		// While the player stays, the ping object is echoed back unchanged as extension "107".
		if (!(IsOut)) {
			sfsClient.send(new ExtensionRequest("107", resObj));
		} else {
			// Once IsOut is set, pings get no reply. Each one schedules a return to the lobby 10
			// seconds later.
			Timer.Task taskBackToLobby = new Timer.Task() {
				@Override
				public void run() {
					// The lobby return happens only if IsOut and ScreenManager.ISTATUS is still IS_TALA
					// when the task fires.
					if (IsOut && ScreenManager.ISTATUS == ScreenManager.IS_TALA) {
						String mess = "Bạn đã xin thôi khỏi bàn chơi";
						Utility.backToLobby(TalaScreen.this, mess);
					}
				}
			};
			timeToDo = new Timer();
			// Each ping in this state creates a new Timer; the status check inside each task
			// decides, when it fires, whether it still acts.
			timeToDo.scheduleTask(taskBackToLobby, 10);
		}
	}

	private void onListUserInLobby(ISFSObject resObj) {
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			// Each record is read field by field in a fixed order. Avatar, utype, the boolean and
			// platform are read only to advance the stream, so the order must match the sender
			// exactly.
			int size = dis.readInt();
			// A fresh list is built on every reply.
			listUserInviteInfos = new ArrayList<UserInviteInfo>();
			for (int i = 0; i < size; i++) {
				String name = dis.readUTF();
				int sfsId = dis.readInt();
				int idMe = dis.readInt();
				System.out.println("avatar == " + dis.readUTF());
				System.out.println("utype == " + dis.readInt());

				Double money = dis.readDouble();
				System.out.println("Boolean == " + dis.readBoolean());
				System.out.println("platform == " + dis.readInt());

				// Money is formatted for display, and each entry gets its loop index and starts
				// unselected.
				String txtMoney = StringHelper.formatMoney(money);
				UserInviteInfo inviteInfo = new UserInviteInfo(i, sfsId, name,
						txtMoney, false);
				listUserInviteInfos.add(inviteInfo);
			}

		} catch (Exception e) {
		}
		// A read error stops the loop early, but the invite window still opens with whatever
		// entries were parsed.
		addActor(Utility.createWindown.CW_Invite(this, listUserInviteInfos));
	}

	private void onRenewsfsid(ISFSObject resObj) {
		int oldId = 0, newId = 0;
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			// Every key overwrites oldId and newId, so only the last pair is applied. With no
			// keys, the lookup uses id 0.
			for (int k = 0; k < keys.size(); k++) {
				byte[] b = resObj.getByteArray(keys.get(k));
				ByteArrayInputStream bis = new ByteArrayInputStream(b);
				DataInputStream dis = new DataInputStream(bis);
				oldId = dis.readInt();
				newId = dis.readInt();
			}
		} catch (Exception e) {
		}

		try {
			// Only seated players are searched, so a spectator's id is not renewed.
			Player player = findPlayerById(oldId);
			if (player != null) {
				player.setSfsId(newId);
			}
		} catch (Exception e) {
		}
	}

	private void onSetSpectatorRs(ISFSObject resObj) {
		// The spectator list is rebuilt from scratch on each update.
		mListPlayerWaitting.clear();

		List<String> keys = new ArrayList<String>(resObj.getKeys());
		for (int k = 0; k < keys.size(); k++) {
			byte[] b = resObj.getByteArray(keys.get(k));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			// Only the "d" entry carries spectators. Any other key is opened but not read.
			if (keys.get(k).equals("d")) {
				int posTemp = 0;
				try {
					// Each spectator record holds two ints, exp, sfsId, name, money, tournament
					// money, avatar, utype and platform, in that order.
					int size = dis.readInt();
					for (int i = 0; i < size; i++) {
						int offsetBagId = dis.readInt();
						int offsetBagType = dis.readInt();
						int exp = dis.readInt();
						int sfsId = dis.readInt();
						String name = dis.readUTF();
						double money = dis.readDouble();
						double money_tour = dis.readDouble();
						String avatar = dis.readUTF();
						int utype = dis.readInt();
						int platform = dis.readInt();
						// Two seated players put the first spectator at seat 2 and the rest at
						// seat 4. Three seated put all at seat 4. Any other count uses seat 0,
						// since posTemp is never reset.
						if (mListPlayer.size() == 2) {
							if (i == 0) {
								posTemp = 2;
							} else if (i == 1) {
								posTemp = 4;
							}
						} else if (mListPlayer.size() == 3) {
							posTemp = 4;
						}

						// Spectators use the same Player type as seated users, with the seat
						// chosen above.
						Player player = new Player(posTemp, exp, sfsId, name,
								utype, money, avatar, money_tour, true,
								platform);
						mListPlayerWaitting.add(player);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Spectators are painted whether or not parsing finished.
		paintListWaitting();
	}

	private void paintListWaitting() {
		// Repainting starts from an empty group so spectators who left disappear.
		if (groupPlayerWaitting.getChildren().size > 0) {
			groupPlayerWaitting.clear();
		}

		for (int i = 0; i < mListPlayerWaitting.size(); i++) {
			final Group tempGroup = new Group();
			// imaBgUser is replaced for each spectator. The delayed task reads this field when it
			// runs, so it sizes the avatar from whatever frame is current then.
			imaBgUser = new Image(new TextureRegionDrawable(
					Game52.firstScreenAtlas.findRegion("Image/avatar")));
			// SetViTri writes the static tempx and tempy. They are copied into tempXY because the
			// delayed task runs after later iterations have overwritten them.
			Utils.SetViTri(mListPlayerWaitting.get(i).getIndex(), this);
			final float[] tempXY = new float[2];
			tempXY[0] = tempx;
			tempXY[1] = tempy;
			imaBgUser.setPosition(tempXY[0], tempXY[1]);
			// The avatar URL, name and id are taken now; the task below captures userId and
			// tempXY.
			String url = mListPlayerWaitting.get(i).getUrlAvatar();
			String us = mListPlayerWaitting.get(i).getName();
			final int userId = mListPlayerWaitting.get(i).getSfsId();

			final GetImageFromURL getAvatar = new GetImageFromURL(url);
			// The avatar is added once it has had time to load
			Timer.Task task = new Timer.Task() {
				@Override
				public void run() {

					Image imaAvatar = getAvatar.getImg();
					Drawable d = imaAvatar.getDrawable();
					// This separate Image shares the avatar drawable and is what a click stores in
					// imgInfo.
					final Image i = new Image(d);
					// The avatar fills the frame less 25 px in width and 30 px in height, offset
					// 12 px right and 22.5 px up inside it.
					imaAvatar.setWidth(imaBgUser.getWidth() - 25);
					imaAvatar.setHeight(imaBgUser.getHeight() - 30);
					imaAvatar.setX(tempXY[0] + 12);
					imaAvatar.setY(tempXY[1] + 22.5f);

					// A shade strip as wide as the avatar sits at its bottom and ignores touches,
					// so clicks reach the avatar.
					Image imageBG_name = new Image(new TextureRegionDrawable(
							Game52.gameAtlas.findRegion("Image/avatarshade")));
					imageBG_name.setWidth(imaAvatar.getWidth());
					imageBG_name.setX(imaAvatar.getX());
					imageBG_name.setY(imaAvatar.getY());

					tempGroup.addActor(imaAvatar);
					tempGroup.addActor(imageBG_name);

					imageBG_name.setTouchable(Touchable.disabled);
					imaAvatar.addListener(new ClickListener() {

						@Override
						public void clicked(InputEvent event, float x, float y) {
							imgInfo = i;
							// A click stores the image copy and asks the lobby for this user's
							// details.
							LobbyRequest.sendUpdateUser(userId);
							super.clicked(event, x, y);
						}
					});
				}
			};
			Timer timer = new Timer();
			// The avatar is added half a second later, giving GetImageFromURL time to load it.
			timer.scheduleTask(task, 0.5f);
			// Names longer than 12 characters are cut and marked, so a 15-character name shows its
			// first 12 followed by "*".
			if (us.length() > 12) {
				us = us.substring(0, 12) + "*";
			}
			// The name is lowercased after it is cut.
			us = us.toLowerCase();
			Label lbName = new Label(us, Utility.textMyriadProBold25);
			float iScaleFont = 0.85f;
			lbName.setFontScale(iScaleFont);
			// setFontScale does not resize the actor, so the width is scaled by hand before
			// centring. For example, 100 wide at 0.85 becomes 85.
			lbName.setWidth(lbName.getWidth() * iScaleFont);
			lbName.setX(imaBgUser.getX()
					+ (imaBgUser.getWidth() - lbName.getWidth()) / 2);
			// The name sits 15 px above the frame's bottom, and the coin label 25 px below it.
			lbName.setY(imaBgUser.getY() + 15);
			lbName.setTouchable(Touchable.disabled);
			double money = mListPlayerWaitting.get(i).getMoney();
			String txtMoney = StringHelper.formatMoney(money);

			Label lbcoin = new Label(txtMoney,
					Utility.textNumberCoin_yellow);
			lbcoin.setOrigin(lbcoin.getWidth() / 2, lbcoin.getHeight() / 2);
			iScaleFont = 0.65f;
			lbcoin.setFontScale(iScaleFont);
			// Here the width is left unscaled, so the scale factor is applied inside the centring
			// formula instead.
			lbcoin.setX(imaBgUser.getX()
					+ (imaBgUser.getWidth() - lbcoin.getWidth() * iScaleFont)
					/ 2);
			lbcoin.setY(imaBgUser.getY() - 25);

			// In zone 3 the tournament balance goes in brackets under the coin label, at half
			// scale.
			if (BoardInfo.idZone == 3) {
				double moneyGD = mListPlayerWaitting.get(i).getMoney_tour();
				String txtMoneyGD = StringHelper.formatMoney(moneyGD);
				Label lbcoinGD = new Label("(" + txtMoneyGD + ")",
						Utility.textNumberCoin_silver);
				iScaleFont = 0.5f;
				lbcoinGD.setFontScale(iScaleFont);
				lbcoinGD.setWidth(lbcoinGD.getWidth() * iScaleFont);
				lbcoinGD.setHeight(lbcoinGD.getHeight() * iScaleFont);
				lbcoinGD.setX(imaBgUser.getX()
						+ (imaBgUser.getWidth() - lbcoinGD.getWidth()) / 2);
				lbcoinGD.setY(lbcoin.getY() - lbcoinGD.getHeight() / 3);
				tempGroup.addActor(lbcoinGD);
			}
			// The platform icon region is 'Image/platform/' plus the platform number, placed 35 px
			// below the frame's top.
			Image ima = new Image(new TextureRegionDrawable(
					Game52.gameAtlas.findRegion("Image/platform/"
							+ mListPlayerWaitting.get(i).getPlatform())));
			ima.setX(imaBgUser.getX());
			ima.setY(imaBgUser.getY() + imaBgUser.getHeight() - 35);

			tempGroup.addActor(imaBgUser);
			tempGroup.addActor(lbcoin);
			// The frame and coin label live in tempGroup, while the icon and name are siblings, so
			// each of them needs its own fade.
			groupPlayerWaitting.addActor(tempGroup);
			groupPlayerWaitting.addActor(ima);
			groupPlayerWaitting.addActor(lbName);
			// Half transparency sets waiting players apart from seated ones.
			tempGroup.addAction(Actions.alpha(0.5f));
			ima.addAction(Actions.alpha(0.5f));
			lbName.addAction(Actions.alpha(0.5f));
		}
	}

	private void onSetNewConfigRs(ISFSObject resObj) {
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);

			// Reads the turn time, the bet and numGa, in that order.
			time = dis.readInt();
			// The bet arrives as a double and is truncated to an int.
			double dtemp = dis.readDouble();
			cuoc = (int) dtemp;
			numGa = dis.readInt();
		} catch (Exception e) {
		}
		// On a read failure the previous time and bet are still shown.
		double money = cuoc;
		// The bet label is formatted with the zone id, and the time label shows seconds with an
		// 's' suffix.
		String txtMoney = StringHelper.formatMoney(BoardInfo.idZone, money);
		table.lb_GoldTable.setText(txtMoney);
		table.lb_TimeTable.setText(time + " s");
	}

	private void onMessInfo(ISFSObject resObj) {
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			// isLobbyInfo is read only to reach cmd and mess.
			boolean isLobbyInfo = dis.readBoolean();
			String cmd = dis.readUTF();
			String mess = dis.readUTF();
			// Commands '103', '20' and '21' send the user to the lobby with the message; '16' and
			// 'authen_kick' send the user to login.
			if (cmd.equals("103")) {
				Utility.backToLobby(this, mess);
			} else if (cmd.equals("SERVER_CHAT")) {
				// Only this exact text starts the 15-second auto-deal countdown. Any other
				// SERVER_CHAT text is ignored.
				if (mess.equals("Bàn chơi sẽ tự động bắt đầu trong giây lát, chúc các bạn chơi game vui vẻ ^^!")) {
					labelInfo.setText("Bàn chơi sẽ tự động bắt đầu trong giây lát");
					// Recentred by preferred width, since the text just changed.
					labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);
					timeDownChiaBai = 15;
					Image ima_DongHo = new Image(new TextureRegionDrawable(
							Game52.gameAtlas.findRegion("Image/dongho")));
					ima_DongHo.setPosition(
							(Constant.SCREEN_WIDTH - ima_DongHo.getWidth()) / 2,
							(Constant.SCREEN_HEIGHT - ima_DongHo.getHeight()) / 2 - 200);

					// The clock sits 200 px below screen centre, and the countdown label is
					// centred on it.
					Utility.lb_timeAutoChiaBai.setPosition(ima_DongHo.getX()
							+ (ima_DongHo.getWidth() - Utility.lb_timeAutoChiaBai
									.getWidth()) / 2, ima_DongHo.getY()
							+ (ima_DongHo.getHeight() - Utility.lb_timeAutoChiaBai
									.getHeight()) / 2);
					groupAutoChiaBai.addActor(ima_DongHo);
					groupAutoChiaBai.addActor(Utility.lb_timeAutoChiaBai);
				}
			} else if (cmd.equals("120")) {
				// ignored
			}

			else if (cmd.equals("21") || cmd.equals("20")) {
				Utility.backToLobby(this, mess);
			} else if (cmd.equals("16") || cmd.equals("authen_kick")) {
				Utility.backtoLogin(mess);
			} else if (!mess.contains("vào bàn") && !mess.contains("rời bàn")
					&& !mess.contains("Bàn đang chơi") && !mess.contains("F5")) {
				// Any other message is shown as a toast unless it contains one of the four listed
				// phrases.
				Game52.getInstance().api.showToast(mess);

			}

			System.out.println("onMessInfo  ----> CMD == " + cmd
					+ "           Mess == " + mess);
		} catch (Exception e) {
		}
	}

	private void onRestart(ISFSObject resObj) {
		// A restart drops all spectators until the next spectator update.
		mListPlayerWaitting.clear();
		if (BoardInfo.idZone == 3) {
			// In zone 3, the auto-deal notice appears 2 seconds after a restart.
			Timer.Task showTextNewGame = new Timer.Task() {
				@Override
				public void run() {
					labelInfo.setText("Hệ thống sẽ tự chia bài sau vài giây");
					labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);
					group.addActor(groupInfo);
				}
			};
			Timer timeOut = new Timer();
			// A new Timer puts the banner up two seconds later.
			timeOut.scheduleTask(showTextNewGame, 2f);
		}

		// If isCheckAcction is false at restart, the player is sent back to the lobby.
		if (!isCheckAcction) {
			Utility.backToLobby(this, "Bạn bị kích ra khỏi bàn vì không thực hiện thao tác trong ván đấu");
		}
	}

  private void onUserDataEnd(ISFSObject resObj) {
        // The star and the deck badge pieces come off first, so the board shows only results.
        groupShowHaBai.removeActor(spine_Star);
        if (lbCard_Remain != null)
            groupShowU.removeActor(lbCard_Remain);
        if (img_VongTron != null)
            groupShowU.removeActor(img_VongTron);
        if (imgPokerCenter != null)
            groupShowU.removeActor(imgPokerCenter);
        // The hand list is emptied before paintCardOnHand runs further down.
        listCardOnHand.clear();
        lbCard_Remain.setVisible(false);
        img_VongTron.setVisible(false);

        // Every action button and prompt is hidden, and the sort toggle is reset so the next sort
        // uses sapXepBai_so.
        gBT_DanhBai.setVisible(false);
        spine_AnBai.setVisible(false);
        button_An.setVisible(false);
        isClickANBAI = false;
        spine_BocBai.setVisible(false);
        gBT_GuiBai.setVisible(false);
        gBT_Xepbai.setVisible(false);
        checkBai = true;
        // With isPaint false, paintFooter leaves the footer empty.
        paintFooter(false, false);
        table.setHideBGTran(true);
  // Each seated player's discard row is repainted once more before the reveal.
  for (int i = 0; i < mListPlayer.size(); i++) {
            talaAction.rePaintCardInRound(mListPlayer.get(i).getIndex(), this);
        }
        //anh dong ho
        groupTimeline.clear();
        if (img_Timeline != null) {
            group.removeActor(img_Timeline);
        }
        Utility.paintTimeNewGame(groupShowHaBai, 1.0f);
  tableListCardCenter.removeActor(imgPokerCenter);
  // Any exception from here on is swallowed. A bad or short byte array leaves the result lists
  // partly filled and skips the card display, the money labels and the end-match window.
  try {
            List<String> keys = new ArrayList<String>(resObj.getKeys());
            int iElementData = keys.size();//number element on array data key
            // Both result lists are emptied before the keys are read, so rows from an earlier hand
            // do not carry over.
            listEndMatchInfo.clear();
            listEndMatchInfoEndData.clear();
            //read data endmatch
            for (int i = 0; i < iElementData; i++) {
                byte[] b = resObj.getByteArray(keys.get(i));
                ByteArrayInputStream bis = new ByteArrayInputStream(b);
                DataInputStream dis = new DataInputStream(bis);
                // Keys other than "d" and "e" are still read as byte arrays but otherwise ignored.
                if (keys.get(i).equals("d")) {
                    // Each "d" entry is read field by field in this fixed order: count, then per
                    // player length, index, exp, sfsId, name, money change, description, point.
                    // The reads must keep the order and types the byte array was written with, or
                    // every later field shifts.
                    int sizePlayer = dis.readInt();
                    for (int j = 0; j < sizePlayer; j++) {
                        EndMatchInfo endMatchInfo = new EndMatchInfo();
                        endMatchInfo.setLengByte(dis.readInt());
                        endMatchInfo.setIndex(dis.readInt());
                        endMatchInfo.setExp(dis.readInt());
                        endMatchInfo.setSfsId(dis.readInt());
                        endMatchInfo.setName(dis.readUTF());
                        endMatchInfo.setMoneyChange(dis.readDouble());
                        endMatchInfo.setDescription(dis.readUTF());
                        endMatchInfo.setPoint(dis.readInt());
                        listEndMatchInfo.add(endMatchInfo);
                    }
                } else if (keys.get(i).equals("e")) {
                    // Each "e" entry holds a count, then per player a length, an sfsId and the
                    // card list string. The cards are stored in arrcardRemain under that player's
                    // seat index, not under the sfsId.
                    int sizePlayer = dis.readInt();
                    for (int j = 0; j < sizePlayer; j++) {
                        EndMatchInfoEndData endMatchInfoEndData = new EndMatchInfoEndData();
                        endMatchInfoEndData.setLengByte(dis.readInt());
                        endMatchInfoEndData.setSfsId(dis.readInt());
                        endMatchInfoEndData.setCardList(dis.readUTF());
                        listEndMatchInfoEndData.add(endMatchInfoEndData);
                        // The player must be seated; otherwise the lookup returns null, the call
                        // throws, and every display step below is skipped.
                        arrcardRemain.put(findPlayerById(endMatchInfoEndData.getSfsId()).getIndex(), endMatchInfoEndData.getCardList());
                    }
                }
            }
            // The drawn-card image and the sort button are taken away before the reveal.
            tableListCardCenter.removeActor(img_Up);
            gBT_Xepbai.setVisible(false);

            // This removes every remaining child of the shared center table before the remaining
            // hands are drawn.
            tableListCardCenter.clear();
            //hien bai du cho tat ca con lai
            for (int i = 0; i < mListPlayer.size(); i++) {
                // The player at posUBai is skipped here. With the default -1, every player's
                // remaining cards are shown.
                if (mListPlayer.get(i).getIndex() != posUBai)
                    talaAction.showAllCard(mListPlayer.get(i).getIndex(), arrcardRemain.get(mListPlayer.get(i).getIndex()), this);
            }
            paintCardOnHand();
            // Sorting happens before the loop, so iTemp indexes the sorted list that the delayed
            // tasks read.
            listEndMatchInfo = Utility.sortDecListResultInfo(listEndMatchInfo);
            for (int i = 0, sizeList = listEndMatchInfo.size(); i < sizeList; i++) {
                final int iTemp = i;
                String point = listEndMatchInfo.get(i).getPoint() + "";
                // A zero point shows as an empty string. Only positive points are drawn below, so
                // zero and negative points get no label.
                if (listEndMatchInfo.get(i).getPoint() == 0) {
                    point = "";
                }

                // The seat index is shifted by one before mapping to a screen slot. The slot must
                // be a valid index into listXYPoint, or the get throws and the catch ends the
                // whole display.
                int posXoay = Utils.setIndexInScreen(listEndMatchInfo.get(i).getIndex() + 1, TalaScreen.this);
                // An empty group stands in when no point label is drawn.
                Group groupPoint = new Group();
                if (listEndMatchInfo.get(i).getPoint() > 0) {
                    groupPoint = Utility.addGroupConverStringToImage_BG(point + "", false);
                    // Point labels go at the slot's stored point in listXYPoint and are tracked
                    // for later removal.
                    groupPoint.setPosition(listXYPoint.get(posXoay)[0], listXYPoint.get(posXoay)[1]);
                    lb_GroupPointList.add(groupPoint);
                    groupShowU.addActor(lb_GroupPointList.get(lb_GroupPointList.size() - 1));
                }

                float xyPosition[] = new float[2];
                xyPosition[0] = 0;
                xyPosition[1] = 0;
                // tempx and tempy are shared statics, so they are copied into xyPosition straight
                // after this call. The delayed task below calls SetViTri again and reuses them.
                Utils.SetViTri(Utils.setIndexInScreen(listEndMatchInfo.get(i).getIndex() + 1, TalaScreen.this), TalaScreen.this);
                xyPosition[0] = tempx;
                xyPosition[1] = tempy;
                // The money change is formatted for the label. A positive change counts as a win
                // for the label style, the sound and the animation.
                String txtMoney = StringHelper.formatMoney(listEndMatchInfo.get(i).getMoneyChange().doubleValue());

                boolean isWin = false;
                if (listEndMatchInfo.get(i).getMoneyChange() > 0) {
                    isWin = true;

                }

                // This runs 3 s later and reads listEndMatchInfo by index when it fires, not a
                // snapshot. The list must still hold this sorted order at that time.
                Timer.Task showBKQ = new Timer.Task() {
                    @Override
                    public void run() {
                        // set vi tri hien ket qua thang/ thua
                        Utils.SetViTri(Utils.setIndexInScreen(listEndMatchInfo.get(iTemp).getIndex() + 1, TalaScreen.this), TalaScreen.this);
                        // x_KQ and y_KQ start at the avatar corner and shift by the slot
                        // alignment: +100 for slots 1 and 3, −50 for slot 2 and +200 for slot 4.
                        float x_KQ = tempx;
                        float y_KQ = tempy;
                        switch (Utils.posAligned) {
                            case 1:
                                x_KQ = tempx + 100;
                                y_KQ = tempy;
                                break;
                            case 2:
                                x_KQ = tempx - 50;
                                y_KQ = tempy;
                                break;
                            case 3:
                                x_KQ = tempx + 100;
                                y_KQ = tempy;
                                break;
                            case 4:
                                x_KQ = tempx + 200;
                                y_KQ = tempy;
                                break;
                        }
                        if (listEndMatchInfo.get(iTemp).getMoneyChange() > 0) {
                            //Hien result thang
                            SpineAnimation spinThang = new SpineAnimation("anim/thang/thang", "thang", false, false, false);

                            spinThang.root.setPosition(x_KQ, y_KQ);
                            // The win animation starts at 3 s, stays 2 s, fades over 1 s and is
                            // removed at about 6 s. The lose animation below fades over 2 s
                            // instead.
                            spinThang.addAction(Actions.sequence(Actions.delay(2.0f), Actions.alpha(0, 1.0f),
                                    Actions.removeActor()));
                            groupShowU.addActor(spinThang);
                        } else {
                            //Hien result thua
                            SpineAnimation spinThua = new SpineAnimation("anim/vebet/vebet", "thua", false, false, false);
                            // The lose animation is moved 45 left of and 50 above the result
                            // point.
                            spinThua.root.setPosition(x_KQ - 45, y_KQ + 50);
                            spinThua.addAction(Actions.sequence(Actions.delay(2.0f), Actions.alpha(0, 2),
                                    Actions.removeActor()));
                            groupShowU.addActor(spinThua);
                        }
                    }
                };
                Timer timer = new Timer();
                // Each player's result animation has its own Timer, firing three seconds in.
                timer.scheduleTask(showBKQ, 3);

                // This local hides the root group field for the rest of the loop body.
                Group group = Utility.addGroupConverStringToImage(txtMoney, isWin);

                // Utils.posAligned is read after the SetViTri call above, so it matches the slot
                // of the current player.
                if (Utils.posAligned == 2) {
                    group.setX(xyPosition[0] - group.getWidth());
                    group.setY(xyPosition[1]);

                    // In slot 2 the label is right-aligned, placed its own width left of the
                    // avatar. Each label rises for 3 s, holds for 3 s, then fades for 2.5 s and is
                    // removed, about 8.5 s in total.
                    group.addAction(Actions.sequence(Actions.moveTo(xyPosition[0] - group.getWidth(), xyPosition[1] + imaBgUser.getHeight() + 50, 3f), Actions.delay(3f), Actions.alpha(0, 2.5f),
                            Actions.removeActor()));
                } else if (Utils.posAligned == 3) {
                    group.setX(xyPosition[0] + imaBgUser.getWidth());
                    group.setY(xyPosition[1]);
                    group.addAction(Actions.sequence(Actions.moveTo(xyPosition[0] + imaBgUser.getWidth(), xyPosition[1] + imaBgUser.getHeight() - 10, 3f), Actions.delay(3f), Actions.alpha(0, 2.5f),
                            Actions.removeActor()));
                } else if (Utils.posAligned == 1) {
                    // The win or lose sound plays only for slot 1, and not when isChauria is set.
                    if (!isChauria) {
                        Utility.setSoundEndData(isWin);
                    }
                    group.setX(xyPosition[0] + imaBgUser.getWidth());
                    group.setY(xyPosition[1]);
                    group.addAction(Actions.sequence(Actions.moveTo(xyPosition[0] + imaBgUser.getWidth(), xyPosition[1] + imaBgUser.getHeight() + 50, 3f), Actions.delay(3f), Actions.alpha(0, 2.5f),
                            Actions.removeActor()));
                } else {
                    group.setX(xyPosition[0]);
                    group.setY(xyPosition[1]);
                    group.addAction(Actions.sequence(Actions.moveTo(xyPosition[0], xyPosition[1] + imaBgUser.getHeight() + 50, 3f), Actions.delay(3f), Actions.alpha(0, 2.5f),
                            Actions.removeActor()));
                }
                // Money labels are added to the screen root and tracked in lb_tienThangThuaList.
                lb_tienThangThuaList.add(group);
                addActor(lb_tienThangThuaList.get(lb_tienThangThuaList.size() - 1));
            }
            // Any pending taskLoadLobby is cancelled before the end-match window is scheduled.
            if (taskLoadLobby != null) {
                taskLoadLobby.cancel();
            }
            Timer.Task taskShowEndMatch = new Timer.Task() {
                @Override
                public void run() {
                    // isHideEndMatch is checked when the task fires at 5 s, not when it is
                    // scheduled.
                    if (!isHideEndMatch) {
                        // The window gets both result lists as they stand when it opens.
                        addActor(Utility.createWindown.CW_EndMatch(TalaScreen.this, listEndMatchInfo, listEndMatchInfoEndData));
                    }
                }
            };
            Timer timerShowEndMatch = new Timer();
            // The window is scheduled five seconds after the end-of-hand data, on its own Timer.
            timerShowEndMatch.scheduleTask(taskShowEndMatch, 5);
        } catch (Exception ex) {
        }
    }

    /**
     * This detaches each money label from tableListCard and then empties the list, so the next
     * round starts with none.
     */
    private void removeLabelMoney(ArrayList<Group> lb_tienThangThuaList) {
        for (int i = 0, size = lb_tienThangThuaList.size(); i < size; i++) {
            tableListCard.removeActor(lb_tienThangThuaList.get(i));
        }
        lb_tienThangThuaList.clear();
    }

    /**
     * This detaches each point label from the screen and then empties the list.
     */
    private void removeLabelGroupPoint(ArrayList<Group> groups) {
        for (int i = 0, size = groups.size(); i < size; i++) {
            removeActor(groups.get(i));
        }
        groups.clear();
    }

	/**
	 * Rebuilds the whole table after a reconnect from byte arrays keyed "g" (table), "d" (other
	 * players) and "n" (this client). The steps after the key loop rely on every key having been
	 * read first.
	 */
	private void onDataResume(ISFSObject resObj) {
		// resetGame first empties listUID, the hand, both phom holders and the per-seat tables, so
		// nothing from earlier state mixes in.
		resetGame();
		listXYPoint.clear();
		// Five zeroed slots are created, so indexes 0 to 4 can be read before any position has
		// been set.
		for (int i = 0; i < 5; i++) {
			float[] temp = { 0, 0 };
			listXYPoint.add(temp);
		}
		// Marks this screen as rebuilt from resume data until the next resetGame.
		isReconnect = true;
		String phomResume = "";
		// The seated list is rebuilt entirely from the 'd' and 'n' entries.
		mListPlayer.clear();
		List<String> keys = new ArrayList<String>(resObj.getKeys());
		for (int k = 0; k < keys.size(); k++) {
			byte[] b = resObj.getByteArray(keys.get(k));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			// Fields are read in a fixed order. Each read must match the sender's write order, or
			// every later value is shifted.
			if (keys.get(k).equals("g")) {// Table
				try {
					// In this payload the bet is an int.
					cuoc = dis.readInt(); // cuoc
					double d = cuoc;
					time = dis.readInt();// time
					// idHaDau picks the star seat and idTurn says whose turn it is; the turn
					// player also becomes userIdDiDau.
					idHaDau = dis.readInt();
					idTurn = dis.readInt();
					userIdDiDau = idTurn;
					sumNoc = dis.readInt();
					// The remaining-card count starts from the same value the server sent as the
					// deck size.
					cardRemain = sumNoc;
					int cardTotal = dis.readInt();
					// cardTotal and added are read only to advance the stream.
					double added = dis.readDouble();

					String txtMoney = StringHelper.formatMoney(BoardInfo.idZone, cuoc);

					table.lb_GoldTable.setText(txtMoney);
					table.lb_TimeTable.setText(time + " s");
				} catch (Exception e) {
					System.out.println("bi loi ne onDataResume ");
				}

			} else if (keys.get(k).equals("d")) {// Player
				try {
					int size = dis.readInt();
					for (int i = 0; i < size; i++) {
						// This first int is read only to move the stream past it.
						dis.readInt();
						int index = dis.readInt();
						// The server sends a zero-based seat and the screen uses one-based
						// positions, so seat 0 becomes position 1.
						index++;
						int exp = dis.readInt();
						int sfsId = dis.readInt();
						// Each seat's lay-down count starts at 0.
						tablHaPhom.put(index, 0);

						String name = dis.readUTF();
						double money = dis.readDouble();
						double money_tour = dis.readDouble();
						String avatar = dis.readUTF();
						int utype = dis.readInt();
						int platform = dis.readInt();
						Player player = new Player(index, exp, sfsId, name, utype, money, avatar,
								money_tour, true, platform);
						mListPlayer.add(player);
						// Then come this seat's discards and eaten cards, both as comma-separated
						// strings.
						String listCardDanh = dis.readUTF();
						String listCardAn = dis.readUTF();
						listCardDanhReconnet.put(index, listCardDanh);
						listCardAnReconnet.put(index, listCardAn);
						// Splitting an empty string would still give one element, so an empty list
						// is counted as 0 rather than 1. For example, "12,25" counts as 2.
						if (listCardAn.length() > 0) {
							String[] tempCardAn = listCardAn.split(",");
							tablePhomCount.put(index, tempCardAn.length);
						} else {
							tablePhomCount.put(index, 0);
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (keys.get(k).equals("n")) {// current player
				try {
					// Same one-based shift as for the other players. The zero-based seat is kept
					// in biendo.
					int index = dis.readInt() + 1;
					int exp = dis.readInt();
					int sfsId = dis.readInt();
					biendo = index - 1;
					// myId is replaced with the server's id for this seat, and myPosition is set
					// so the hand can be painted.
					myId = sfsId;
					myPosition = index;
					String name = dis.readUTF();
					double money = dis.readDouble();
					double money_tour = dis.readDouble();
					String avatar = dis.readUTF();
					int utype = dis.readInt();
					int idBaoSam = dis.readInt();
					// The last card on the table becomes both the discard and the take candidate.
					idQuanAn = idCardDanh = dis.readInt();
					// Then come the hand, this client's discards and its laid phoms as strings,
					// followed by the platform.
					String CardListResume = dis.readUTF();
					String CardDanhResume = dis.readUTF();
					phomResume = dis.readUTF(); // Phom
					int platform = dis.readInt();
					Player player = new Player(index, exp, sfsId, name, utype, money, avatar,
							money_tour, true, platform);
					mListPlayer.add(player);
					// A fresh hand list is built from the comma-separated card string.
					IdsCardOnHand = new ArrayList<>();
					String[] tempAllCard = CardListResume.split(",");
					for (int i = 0; i < tempAllCard.length; i++) {
						IdsCardOnHand.add(Integer.parseInt(tempAllCard[i]));
					}
					tablHaPhom.put(index, 0);
					listCardDanhReconnet.put(index, CardDanhResume);
					// The sort and discard buttons are shown, and the hand is marked as in play.
					gBT_Xepbai.setVisible(true);
					gBT_DanhBai.setVisible(true);
					isPlaying = true;

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// If the player whose turn it is cannot be found, the exception is swallowed and resume
		// continues without a running timeline.
		try {
			int indexDau = findPlayerById(idTurn).getIndex();
			setRunTimeLine(indexDau);

		} catch (Exception e) {
		}

		// Cards already laid down are removed from the hand before the hand size decides the
		// button state below.
		if(phomResume.length() > 0){
		
			IdsCardOnHand = Utils.removeCard(phomResume, IdsCardOnHand, this);
			// Joins the eaten card ids without a trailing comma, so [3, 17] becomes "3,17".
			String s = "";
			try {
				for (int i = 0; i < findPlayerById(myId).getArrayCardEatAll().size(); i++) {
					if(i+1 <  findPlayerById(myId).getArrayCardEatAll().size()){
						s += findPlayerById(myId).getArrayCardEatAll().get(i) + ",";
					}else {
						s += findPlayerById(myId).getArrayCardEatAll().get(i) ;
					}
				}
				// This client's eaten string is rebuilt from its Player's eaten list.
				listCardAnReconnet.put(findPlayerById(myId).getIndex(), s);	
			} catch (Exception e) {
			}
			
		}
		// With 10, 7 or 4 cards in hand the draw animation is not shown. Any other non-empty hand
		// shows it.
		if (IdsCardOnHand.size() == 10 || IdsCardOnHand.size() == 7
				|| IdsCardOnHand.size() == 4) {
			if (myId != idTurn) {

			} else {

			}
		} else if (IdsCardOnHand.size() > 0) {
			// Any other non-empty hand size means a card is still to be drawn, so the draw prompt
			// appears.
			spine_BocBai.setVisible(true);
			isClickBOCBAI = true;
		}

		
		// Only the player whose turn it is gets the discard button. For everyone else the draw
		// animation set above is switched off again.
		if (idTurn == myId) {
			if (IdsCardOnHand.size() == 10 || IdsCardOnHand.size() == 7
					|| IdsCardOnHand.size() == 4) {
				isShowBtnDanh = true;
			} else {
				isShowBtnDanh = false;
			}
			
		} else {
			isShowBtnDanh = false;
			spine_BocBai.setVisible(false);
			isClickBOCBAI = false;
		}
		// The hand is painted only after the button state is decided.
		paintCardOnHand();
		gBT_Xepbai.setVisible(true);
		
		//--------------xu ly card danh voi card an----------------------
		try {
			for (int i = 0; i < mListPlayer.size(); i++) {

				int index = mListPlayer.get(i).getIndex();
				// A missing or empty eaten string is skipped by the inner catch.
				String cardAn = listCardAnReconnet.get(index);
				try {
					if (cardAn.length() > 0) {

						int len = cardAn.split(",").length;
						for (int j = 0; j < len; j++) {
							if(!listCardAnRe.contains(cardAn.split(",")[j])){
								listCardAnRe.add(cardAn.split(",")[j]);
							}
						}

					}
				} catch (Exception e) {
				}

			}
			
			for (int i = 0; i < mListPlayer.size(); i++) {

				int index = mListPlayer.get(i).getIndex();
				// Each seat's discard string is trimmed of every card that appears in some eaten
				// list.
				String cardDanh = listCardDanhReconnet.get(index);

				for (int j = 0; j < listCardAnRe.size(); j++) {

					for (int j2 = 0; j2 < cardDanh.split(",").length; j2++) {
						if (cardDanh.split(",")[j2].equals(listCardAnRe
								.get(j))) {

							// The comma removed depends on where the card sits. Removing "9" from
							// "5,9,12" gives "5,12", from "9,12" gives "12", and from "9" gives
							// "".
							if (j2 != 0) {
								cardDanh = cardDanh.replace(
										"," + listCardAnRe.get(j), "");
							} else {
								if (cardDanh.split(",").length > 1) {

									cardDanh = cardDanh.replace(listCardAnRe
											.get(j) + ",", "");
								} else {
									cardDanh = cardDanh.replace(
											listCardAnRe.get(j), "");
								}
							}
							listCardDanhReconnet.put(index, cardDanh);
						}

					}

				}

			}
		} catch (Exception e) {
		}
		
		//--------------------------------------------------------------------
		for (int i = 0; i < mListPlayer.size(); i++) {
			// The discard rows and eaten cards are then painted from the trimmed strings.
			talaAction.paintCardInRoundReconnect(mListPlayer.get(i).getIndex(),
					listCardDanhReconnet.get(mListPlayer.get(i).getIndex()), this);
			talaAction.paintCardEatReconnect(mListPlayer.get(i).getIndex(),
					listCardAnReconnet.get(mListPlayer.get(i).getIndex()),
					this);
		}

		// The counter label is created here if onData has not run yet.
		if (lbCard_Remain == null) {
			lbCard_Remain = new Label("" + cardRemain, Utility.textLabel_bf0);
			lbCard_Remain.setFontScale(0.85f);
		}
		// paintData recomputes isChauria and rebuilds every avatar.
		paintData(mListPlayer);
		// The kick groups are emptied after paintData has filled them, so no kick buttons remain
		// after a resume.
		groupKick1.clear(); // group kick card
		groupKick2.clear(); // group kick card
		groupKick3.clear(); // group kick card
		groupKick4.clear(); // group kick card
		// The star marks the player whose id matches idHaDau. It sits at the avatar's top-right
		// corner and is raised by 25 when getMyPos() is 1.
		posHaBai = findPlayerById(idHaDau).getIndex();
		float[] tempXY = { 0, 0 }; // X Y
		Utils.SetViTri(Utils.setIndexInScreen(posHaBai, this), this);
		tempXY[0] = tempx;
		tempXY[1] = tempy;
		// The star is centred on the avatar's top right corner.
		spine_Star.root.setX(tempXY[0] + imaBgUser.getWidth()
				- spine_Star.getWidth() / 2);
		spine_Star.root.setY(tempXY[1] + imaBgUser.getHeight()
				- spine_Star.getHeight() / 2);
		if (getMyPos() == 1) {
			spine_Star.root.setY(tempXY[1] + imaBgUser.getHeight()
					- spine_Star.getHeight() / 2 + 25);
		}
		groupShowHaBai.addActor(spine_Star);

		// The deck and its counter badge are shown again.
		addTuChiaBai(true);
	}

	/**
	 * Handles an eat event. Only the first key of the response is read.
	 */
	private void onAnResponse(ISFSObject resObj) {
		try {
			byte[] b = resObj.getByteArray(new ArrayList<String>(resObj
					.getKeys()).get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			// Reads the eater's id first, then the card id, and for this client one more string.
			userIdDiDau = dis.readInt();

			spine_BocBai.setVisible(false);
			isClickBOCBAI = false;
			// The eater has not drawn, so the draw prompt goes away and discarding comes next.
			isShowBtnDanh = true;

			int cardId = dis.readInt();
			// The eater must be seated; otherwise the catch below ends the handler.
			int posAnBai = findPlayerById(userIdDiDau).getIndex();
			// Once denVongHa is set, an eat shows the ĂN CHỐT label instead of the normal eat
			// painting.
			if (denVongHa) {
				paintChot(posAnBai);
			} else {
				painiAnBai(userIdDiDau);
			}
			spine_AnBai.setVisible(false);
			button_An.setVisible(false);
			isClickANBAI = false;
			if (userIdDiDau == myId) {
				// The string is read only to advance. The card joins this client's eaten list, its
				// Player record and its hand.
				String cardAn = dis.readUTF();
				listIdCardDaAn.add(cardId);
				findPlayerById(myId).setArrayCardEatAll(listIdCardDaAn);
				IdsCardOnHand.add(cardId);
				Action completeAction;
				// soPhomdaCo stays 0 when there is no count yet, so the first eat always takes the
				// animated branch.
				int soPhomdaCo = 0;
				if (tablePhomCount.get(getMyPos()) != null) {
					soPhomdaCo = tablePhomCount.get(getMyPos()) + 1;
					tablePhomCount.put(getMyPos(), soPhomdaCo);
				} else {
					tablePhomCount.put(getMyPos(), 1);
				}
				// When this client's count reaches 3, no eat animation runs and the hand table and
				// card list are cleared instead.
				if (soPhomdaCo < 3)
				{
					// When the card arrives it leaves the discarder's row and pile, the hand and
					// discard rows are repainted, and the star moves on one seat.
					completeAction = new Action() {
						@Override
						public boolean act(float delta) {
							getGroupInRound(posDanhBai).removeActor(
									imgMoiDanh);
							hashtableListCard.get(posDanhBai).removeImg();

							if (userIdDiDau == myId) {
								paintCardOnHand();
								// paintCardInRound moves one card between discard piles, as
								// described in its header.
								paintCardInRound(posDanhBai, findPlayerById(
										userIdDiDau).getIndex());

								// posHaBai cycles through 1 to mListPlayer.size(). With 4 players,
								// 4 wraps to 1.
								if (posHaBai < mListPlayer.size()) {
									posHaBai += 1;
								} else {
									posHaBai = 1;
								}
								groupShowHaBai.removeActor(spine_Star);
								float[] tempXY = { 0, 0 }; // X Y
								Utils.SetViTri(Utils.setIndexInScreen(posHaBai, TalaScreen.this),
										TalaScreen.this);
								tempXY[0] = tempx;
								tempXY[1] = tempy;
								spine_Star.root.setX(tempXY[0]
										+ imaBgUser.getWidth()
										- spine_Star.getWidth() / 2);
								spine_Star.root.setY(tempXY[1]
										+ imaBgUser.getHeight()
										- spine_Star.getHeight() / 2);
								if (getMyPos() == 1)
									spine_Star.root.setY(tempXY[1]
											+ imaBgUser.getHeight()
											- spine_Star.getHeight() / 2 + 25);
								groupShowHaBai.addActor(spine_Star);

							}
							return true; // handled
						}
					};
					// The flying card is set to 75 by 95 before the eat animation starts.
					imgMoiDanh.setWidth(75);
					imgMoiDanh.setHeight(95);
					
					// EatCard gets the eater's seat and its updated eat count.
					talaAction.EatCard(imgMoiDanh, posAnBai, completeAction,
							tablePhomCount.get(posAnBai));
				}else {
					
					// The hand table and the sprite list are cleared instead of running an
					// animation.
					tableListCard.clear();
					listCardOnHand.clear();
				}
			} else { // add card an

				// Another player's eat is recorded on their Player, and their eat count goes up.
				findPlayerById(userIdDiDau).getArrayCardEatAll().add(cardId);
				if (tablePhomCount.get(posAnBai) != null) {
					int soPhomdaCo = tablePhomCount.get(posAnBai) + 1;
					tablePhomCount.put(posAnBai, soPhomdaCo);
				} else {
					tablePhomCount.put(posAnBai, 1);
				}

				// Only the eater discards next, so discard mode is off for this client.
				isShowBtnDanh = false;
				Action completeAction = new Action() {
					@Override
					public boolean act(float delta) {
						getGroupInRound(posDanhBai).removeActor(
								imgMoiDanh);
						hashtableListCard.get(posDanhBai).removeImg();

						// The eaten card is drawn beside the avatar only while the player has
						// fewer than 3 eats. The first sits 50 higher than the second.
						if (tablePhomCount.get(posAnBai) < 3)
						{
							float[] tempXY = { 0, 0 }; // X Y
							Utils.SetViTri(Utils.setIndexInScreen(posAnBai, TalaScreen.this),
									TalaScreen.this);
							// Eaten cards go half an avatar width right of the corner and 50 up; a
							// second eat goes at the corner's own y.
							tempXY[0] = tempx + imaBgUser.getWidth() / 2 ;
							tempXY[1] = tempy + 50;
							
							// In screen slot 2 the eaten card is offset to the left of the avatar
							// instead of the right.
							if (Utils.setIndexInScreen(posAnBai, TalaScreen.this) == 2) {
								tempXY[0] = tempx - imaBgUser.getWidth() / 2 ;
							} 
							if (tablePhomCount.get(posAnBai) == 2) {
								tempXY[1] = tempy;
							}	
							Phom phom = new Phom();
							// Phom.paintPhom builds the card group for the eater's screen slot.
							Group groupTemp = phom.paintPhom(
									Utils.setIndexInScreen(posAnBai, TalaScreen.this), cardId);
							groupTemp.setPosition(tempXY[0], tempXY[1]);
							System.err.println("xy An =========    " + tempXY[0] +"    "+tempXY[1]);
							getGroupEatCard(posAnBai).addActor(groupTemp);	
						}
						// Then the piles are updated and the star advances, exactly as in this
						// client's branch.
						paintCardInRound(posDanhBai, findPlayerById(
								userIdDiDau).getIndex());
						if (posHaBai < mListPlayer.size()) {
							posHaBai += 1;
						} else {
							posHaBai = 1;
						}
						groupShowHaBai.removeActor(spine_Star);
						Utils.SetViTri(Utils.setIndexInScreen(posHaBai, TalaScreen.this),
								TalaScreen.this);
						float[] tempXY = { 0, 0 }; // X Y
						tempXY[0] = tempx;
						tempXY[1] = tempy;
						spine_Star.root
								.setX(tempXY[0] + imaBgUser.getWidth()
								- spine_Star.getWidth() / 2);
						spine_Star.root.setY(tempXY[1]
								+ imaBgUser.getHeight()
								- spine_Star.getHeight() / 2);
						if (getMyPos() == 1)
							spine_Star.root.setY(tempXY[1]
									+ imaBgUser.getHeight()
									- spine_Star.getHeight() / 2 + 25);
						groupShowHaBai.addActor(spine_Star);
						return true; // handled
					}
				};
				// Both branches leave the flying card at 75x95 before the eat animation starts.
				if(isChauria && Utils.setIndexInScreen(posAnBai, this) == 1){
					imgMoiDanh.setWidth(100);
					imgMoiDanh.setHeight(133);
					imgMoiDanh.setWidth(75);
					imgMoiDanh.setHeight(95);
				}
				else {
					imgMoiDanh.setWidth(75);
					imgMoiDanh.setHeight(95);
				}
				talaAction.EatCard(imgMoiDanh, posAnBai, completeAction,
						tablePhomCount.get(posAnBai));
			}

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("nullll ne " + e.toString());
		}

		// The turn timeline moves to the player who just ate. Any failure to find that player is
		// ignored.
		try {
			int indexDau = findPlayerById(userIdDiDau).getIndex();
			setRunTimeLine(indexDau);
		} catch (Exception e) {
		}

	}

	/**
	 * Shows the ĂN CHỐT label at the animation point for the given seat and removes it after 4
	 * seconds.
	 */
	private void paintChot(int posAnChot) {
		int pos = Utils.setIndexInScreen(posAnChot, this);
		// talaAction.getPosAniamtion gives the label point for the screen slot.
		float[] postion = talaAction.getPosAniamtion(pos);
		Group groupTemp = new Group();
		// The label is wrapped in a table with transform on, so it can scale about its own centre.
		Table tableTemp = new Table();
		tableTemp.add(lbAnChot);
		tableTemp.setX(Constant.SCREEN_WIDTH / 2);
		lbMom.setPosition(postion[0], postion[1]);
		tableTemp.setPosition(postion[0], postion[1]);
		tableTemp.setTransform(true);
		tableTemp.setOrigin(tableTemp.getWidth() / 2, tableTemp.getHeight() / 2);
		// Utility.effectLabel puts the table into groupTemp with its effect before the group is
		// shown.
		Utility.effectLabel(groupTemp, tableTemp);
		addActor(groupTemp);
		// The task captures groupTemp, so each call removes only its own label group.
		Timer.Task taskRemovoAnchot = new Timer.Task() {
			@Override
			public void run() {
				removeActor(groupTemp);

			}
		};
		// A fresh Timer is made for each call.
		new Timer().scheduleTask(taskRemovoAnchot, 4f);
	}

	/**
	 * Parses phomStr as groups split by "-" and card ids split by ",", e.g. "3,4,5-10,11,12" gives
	 * two groups of three; without "-" the whole string is one group. A token that fails to parse
	 * is stored as card id 0, not skipped.
	 */
	private void addPhomHa(String phomStr, int uid) {

		// ListPhom collects the group being parsed, and arrPhom collects every group parsed from
		// the string.
		List<PhomHa> ListPhom = new ArrayList<PhomHa>();
		List<List<PhomHa>> arrPhom = new ArrayList<List<PhomHa>>();

		// The two branches parse the same format, '-' separated groups of ',' separated ids,
		// depending on whether the lay-down is this client's.
		if (idHaPhom == myId) {
			try {
				if (phomStr.contains("-")) {
					String[] phomList = phomStr.split("-");
					for (int i = 0; i < phomList.length; i++) {
						String[] phom = phomList[i].split(",");
						for (int j = 0; j < phom.length; j++) {

							int idCard = 0;
							try {
								idCard = Integer.parseInt(phom[j]);
							} catch (Exception e) {
							}

							ListPhom.add(new PhomHa(idCard, false));
						}
						arrPhom.add(ListPhom);
						// A new list is started for each group, so groups never share storage.
						ListPhom = new ArrayList<PhomHa>();
					}
				} else {
					String[] phom = phomStr.split(",");
					for (int j = 0; j < phom.length; j++) {
						int idCard = 0;

						try {
							idCard = Integer.parseInt(phom[j]);
						} catch (Exception e) {
						}
						ListPhom.add(new PhomHa(idCard, false));
					}
					arrPhom.add(ListPhom);
					ListPhom = new ArrayList<PhomHa>();
				}
			} catch (Exception ex) {

			}

		} else {
			try {
				if (phomStr.contains("-")) {
					String[] phomList = phomStr.split("-");
					for (int i = 0; i <= phomList.length; i++) {
						String[] phom = phomList[i].split(",");
						for (int j = 0; j < phom.length; j++) {

							int idCard = 0;
							try {
								idCard = Integer.parseInt(phom[j]);
							} catch (Exception e) {
							}

							ListPhom.add(new PhomHa(idCard, false));
						}
						arrPhom.add(ListPhom);
						ListPhom = new ArrayList<PhomHa>();
					}
				} else {
					String[] phom = phomStr.split(",");
					for (int j = 0; j < phom.length; j++) {
						int idCard = 0;

						try {
							idCard = Integer.parseInt(phom[j]);
						} catch (Exception e) {
						}
						ListPhom.add(new PhomHa(idCard, false));
					}
					arrPhom.add(ListPhom);
				}
			} catch (Exception e) {

			}
		}

		// Looks the player up by indexHaPhom, so the caller must set indexHaPhom before calling.
		Player playerHa = findPlayerByIndex(indexHaPhom);
		if (playerHa != null) {

			// arrPhomAll is the record's own list, and it is merged in place.
			List<List<PhomHa>> arrPhomAll = playerHa.getListPhomHa();

			// A group that compares equal to one the player already holds is not added a second
			// time.
			for (int i = 0; i < arrPhom.size(); i++) {
				if (!arrPhomAll.contains(arrPhom.get(i))) {
					arrPhomAll.add(arrPhom.get(i));
				}
			}

			// When the merge leaves exactly three groups, the first one is dropped.
			if (arrPhomAll.size() == 3) {
				arrPhomAll.remove(0);
			}

			// The merged list is stored back on the record.
			playerHa.setListPhomHa(arrPhomAll);
		} else {
			// An index with no matching player gets a new Player kept in listTemp, not in
			// mListPlayer.
			Player playerHa1 = new Player(indexHaPhom, uid);
			playerHa1.setListPhomHa(arrPhom);
			// A new record keeps the parsed groups exactly as given.
			listTemp.add(playerHa1);
		}

	}

	/**
	 * Seats are numbered from 1. With three players 1→2→3→1; with four 1→2→3→4→1. A turn outside
	 * that range gives 1.
	 */
	public int getPosOfNextUser(int userTurn) {

		// with two players the turn value is returned unchanged
		if (mListPlayer.size() != 2) {
			if (mListPlayer.size() == 3) {

				if (userTurn == 1) {
					return 2;
				}
				if (userTurn == 2) {
					return 3;
				}
				if (userTurn == 3) {
					return 1;
				}
			} else if (mListPlayer.size() == 4) {
				if (userTurn == 1) {
					return 2;
				}
				if (userTurn == 2) {
					return 3;
				}
				if (userTurn == 3) {
					return 4;
				}
				if (userTurn == 4) {
					return 1;
				}
			}
			return 1;
		}
		return userTurn;
	}

	/**
	 * Moves the last card of the seat at posHaBai onto the pile of the seat before Pos_an. Seat 1
	 * wraps to 4, or to 3 with fewer players, and falls back to 2 if that entry is absent.
	 */
	private void paintCardInRound(int posBiAn, int Pos_an) {

		p1 = null;
		p2 = null;
		iCardMove = null;

		// The source pile is always the one at posHaBai, whatever posBiAn holds.
		p1 = hashtableListCard.get(posHaBai);// get vi tri nguoi ha
		p2 = null;

		// When the eater is not seat 1, a two-player table always targets seat 1.
		int TotalPlayer = mListPlayer.size();

		if (Pos_an != 1) {
			// With two players the target is always seat 1.
			if (TotalPlayer == 2) {// TH 2 nguoi choi
				p2 = hashtableListCard.get(1);
			} else {
				p2 = hashtableListCard.get(Pos_an - 1);
			}
		} else {
			if (TotalPlayer == 4) {
				p2 = hashtableListCard.get(4);
			} else {
				p2 = hashtableListCard.get(3);
			}
			if (p2 == null) {
				p2 = hashtableListCard.get(2);
			}
		}

		if (p2 != null && p1 != null) {
			// The seats compared come from the piles themselves, not from the arguments.
			int Pos_danh = p2.pos;
			int indexHa = p1.pos;
			System.out.println("Pos_danh == " + Pos_danh + "   indexHa ==  " + indexHa);
			// Nothing moves when both piles belong to the same seat.
			if (indexHa != Pos_danh) {

				if (p1.cardList.size() > 0) {
					// The last card of the source pile is the one that moves.
					iCardMove = p1.cardList.get(p1.cardList.size() - 1);
					// A temporary sprite is animated. The real card joins p2 only in the
					// completion action, after p1 has already dropped its image.
					final CardSprite cardTemp = new CardSprite(
							new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", iCardMove.getIdCard())));

					float xstart = iCardMove.getX();
					float ystart = iCardMove.getY();
					p1.removeImg();
					// The target point comes from talaAction for the target seat, given the player
					// count and whether this client is the owner.
					float xdes = talaAction.getPosCardInBoard(mListPlayer.size(), checkBoss(), p2.pos, this)[0];
					float ydes = talaAction.getPosCardInBoard(mListPlayer.size(), checkBoss(), p2.pos, this)[1];

					if (p2.cardList.size() > 0)

					{
						// Each card already in p2 shifts the target 40 px right, e.g. two cards
						// gives +80.
						xdes += p2.cardList.size() * 40;
					}
					// The moving copy starts at quarter scale from the real card's position.
					cardTemp.setScale((float) 0.25, (float) 0.25);
					cardTemp.setPosition(xstart, ystart);
					addActor(cardTemp);
					// Runs once when the move ends and returns true to finish. It removes the
					// temporary sprite before repainting.
					Action completeAction = new Action() {
						@Override
						public boolean act(float delta) {
							removeActor(cardTemp);
							repaintCardAfterMove(p1, p2, iCardMove);
							return true;
						}
					};
					// moveChangeCard animates the copy and runs the completion when it arrives.
					talaAction.moveChangeCard(cardTemp, xdes, ydes, completeAction);

				}
			} else {
				System.out.println("Nothing gona change....");
			}
		} else {
			System.out.println("what null ?");
		}
	}

	/**
	 * Appends the moved card to p2, stores both piles back, then repaints every player's round
	 * area.
	 */
	private void repaintCardAfterMove(TalaCard p1, TalaCard p2, CardSprite iCard) {

		// The moved card is appended to the target pile.
		p2.cardList.add(iCard);
		System.out.println(iCard);
		// Both piles are stored back under their own seats.
		hashtableListCard.put(p1.pos, p1);
		hashtableListCard.put(p2.pos, p2);
		System.out.println(
				"p1 = " + hashtableListCard.get(p1.pos).cardList.size() + "           p2 = " + hashtableListCard.get(p2.pos).cardList.size());

		for (int i = 0; i < mListPlayer.size(); i++) {
			talaAction.rePaintCardInRound(mListPlayer.get(i).getIndex(), this);
		}
	}

	/**
	 * The first key of resObj holds a byte array read in this exact order: int user id, boolean,
	 * then a DataInputStream UTF string. Any exception, such as an unknown user id, drops the rest
	 * of the handler.
	 */
	private void OnHaPhomResponse(ISFSObject resObj) {
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());

			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);

			// Reads the player id, the boolean flag and the phom string, in that order.
			idHaPhom = dis.readInt();
			int posHaPhom = findPlayerById(idHaPhom).getIndex();

			indexHaPhom = posHaPhom;
			checkMom = dis.readBoolean();

			String phomha = dis.readUTF();

			// Must follow the indexHaPhom assignment above, because addPhomHa looks the player up
			// by that index.
			addPhomHa(phomha, idHaPhom);

			if (myId == idHaPhom) {

				// For this client's own lay-down, the view is removed, the laid cards leave the
				// hand and the draw prompt is hidden.
				isHaPhomMySelf = true;

				removeActor(haPhom);

				if (phomha.length() > 0) {
					IdsCardOnHand = Utils.removeCard(phomha, IdsCardOnHand, this);
					// The hand starts at x 160 again once phoms are laid.
					xStartMySelf = 160;

				}
				paintCardOnHand();

				spine_BocBai.setVisible(false);
				isClickBOCBAI = false;
				if (haPhom != null) {
					haPhom.group.clear();
				}

			}
			// The seat's eaten cards are cleared and its laid group emptied before TalaShowPhom
			// redraws it.
			getGroupEatCard(posHaPhom).clear();
			// Each seat must already have an entry in tablHaPhom. A missing one throws on unboxing
			// and skips everything below.
			int count = tablHaPhom.get(posHaPhom);
			count++;
			// The lay-down count for the seat goes up by one.
			tablHaPhom.put(posHaPhom, count);

			getGroupHaPhom(posHaPhom).clear();

			Player player = findPlayerByIndex(indexHaPhom);

			List<List<PhomHa>> listPhom = player.getListPhomHa();

			// TalaShowPhom draws every group in the player's record, not only the new string.
			talaShowPhom = new TalaShowPhom(this, posHaPhom, phomha, listPhom, 0, false);

			// A player holding two groups has the count forced to 2 regardless of the increment
			// above.
			if (listPhom.size() == 2) {
				tablHaPhom.put(posHaPhom, 2);
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Returns -1 when myId is not among the players.
	 */
	public int getMyPos() {
		int i = -1;
		try {
			i = findPlayerById(myId).getIndex();
		} catch (Exception e) {
		}

		return i;
	}

	/**
	 * Same layout as the ha phom message. The trailing string is read only for the local player
	 * who is not isChauria, not isUMySelf and not flagged by the boolean.
	 */
	private void onHaBai(ISFSObject resObj) {
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());

			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			userIdHaBai = dis.readInt();
			// checkMom is reset first and then overwritten by the payload.
			checkMom = false;
			checkMom = dis.readBoolean();
			if (myId == userIdHaBai) {
				if (!isChauria && !isUMySelf && !checkMom) {
					// The phom string is read only on this path; other clients leave it unread.
					String phomha = dis.readUTF();

					checkHa = true;

					if (phomha.length() > 0) {
						gBT_GuiBai.setVisible(false);
					}

					// TalaHaPhom builds the lay-down view from the phom string.
					haPhom = new TalaHaPhom(this, phomha);
					// This client's eaten cards are cleared from its seat.
					getGroupEatCard(findPlayerById(userIdHaBai).getIndex()).clear();
					isHaPhomMySelf = true;

					// The laid cards leave the hand before the repaint.
					IdsCardOnHand = Utils.removeCard(phomha, IdsCardOnHand, this);
					// Dims the discard buttons to 0.4 alpha and clears their click flag until a
					// later step re-enables them.
					gBT_DanhBai.addAction(Actions.alpha((float) 0.4));
					isClickDANHBAI = false;
					paintCardOnHand();

				}
			}

			// The boolean label is shown for any user, local or not.
			if (checkMom) {
				paintMom(userIdHaBai);

			}

		} catch (Exception e) {

		}

	}

	/**
	 * lbMom is one shared actor. Each call re-parents it into a new table, so overlapping calls
	 * show only the latest.
	 */
	private void paintMom(int userIdMom) {

		// The player must be seated; the label position follows the player's screen slot.
		int index = findPlayerById(userIdMom).getIndex();
		int pos = Utils.setIndexInScreen(index, this);
		float[] postion = talaAction.getPosAniamtion(pos);

		Group groupTemp = new Group();
		Table tableTemp = new Table();
		// tableTemp holds the shared label and, with transform on, scales about its own centre.
		tableTemp.add(lbMom);

		tableTemp.setX(Constant.SCREEN_WIDTH / 2);
		lbMom.setPosition(postion[0], postion[1]);
		tableTemp.setPosition(postion[0], postion[1]);
		tableTemp.setTransform(true);
		tableTemp.setOrigin(tableTemp.getWidth() / 2, tableTemp.getHeight() / 2);

		Utility.effectLabel(groupTemp, tableTemp);
		addActor(groupTemp);

		Timer.Task taskRemoveMom = new Timer.Task() {
			@Override
			public void run() {
				removeActor(groupTemp);
			}
		};

		// A fresh Timer per call removes the group after 4 seconds.
		new Timer().scheduleTask(taskRemoveMom, 4);

	}

	private void painiAnBai(int userId) {
		// Same steps as paintMom, using the eat label.
		int index = findPlayerById(userId).getIndex();
		int pos = Utils.setIndexInScreen(index, this);
		float[] postion = talaAction.getPosAniamtion(pos);

		Group groupTemp = new Group();
		Table tableTemp = new Table();
		tableTemp.add(lbAn);

		tableTemp.setX(Constant.SCREEN_WIDTH / 2);
		lbAn.setPosition(postion[0], postion[1]);
		tableTemp.setPosition(postion[0], postion[1]);
		tableTemp.setTransform(true);
		tableTemp.setOrigin(tableTemp.getWidth() / 2, tableTemp.getHeight() / 2);

		Utility.effectLabel(groupTemp, tableTemp);
		addActor(groupTemp);

		Timer.Task taskRemoveMom = new Timer.Task() {
			@Override
			public void run() {
				removeActor(groupTemp);
			}
		};

		new Timer().scheduleTask(taskRemoveMom, 4);

	}

	private void paintDen(int userIdDen) {
		// Same steps as paintMom, using the den label; onU calls it for the second player.
		int index = findPlayerById(userIdDen).getIndex();
		int pos = Utils.setIndexInScreen(index, this);
		float[] postion = talaAction.getPosAniamtion(pos);

		Group groupTemp = new Group();
		Table tableTemp = new Table();

		tableTemp.add(lbDen);
		tableTemp.setX(Constant.SCREEN_WIDTH / 2);
		lbDen.setPosition(postion[0], postion[1]);
		tableTemp.setPosition(postion[0], postion[1]);
		tableTemp.setTransform(true);
		tableTemp.setOrigin(tableTemp.getWidth() / 2, tableTemp.getHeight() / 2);
		Utility.effectLabel(groupTemp, tableTemp);
		addActor(groupTemp);

		Timer.Task taskRemoveMom = new Timer.Task() {
			@Override
			public void run() {
				removeActor(groupTemp);
			}
		};

		new Timer().scheduleTask(taskRemoveMom, 4);

	}

	private void paintTai(int userIdTai) {

		// Same steps as paintMom, using the tai label.
		int index = findPlayerById(userIdTai).getIndex();
		int pos = Utils.setIndexInScreen(index, this);
		float[] postion = talaAction.getPosAniamtion(pos);

		Group groupTemp = new Group();
		Table tableTemp = new Table();
		tableTemp.add(lbTai);

		tableTemp.setX(Constant.SCREEN_WIDTH / 2);
		lbTai.setPosition(postion[0], postion[1]);
		tableTemp.setPosition(postion[0], postion[1]);
		tableTemp.setTransform(true);
		tableTemp.setOrigin(tableTemp.getWidth() / 2, tableTemp.getHeight() / 2);

		Utility.effectLabel(groupTemp, tableTemp);
		addActor(groupTemp);

		Timer.Task taskRemoveTai = new Timer.Task() {
			@Override
			public void run() {
				removeActor(groupTemp);
			}
		};

		new Timer().scheduleTask(taskRemoveTai, 4);

	}

	private void paintGui(int userIdGui) {
		// Same steps as paintMom, using the gui label at the sender's seat.
		int index = findPlayerById(userIdGui).getIndex();
		int pos = Utils.setIndexInScreen(index, this);
		float[] postion = talaAction.getPosAniamtion(pos);

		Group groupTemp = new Group();
		Table tableTemp = new Table();
		tableTemp.add(lbGui);

		tableTemp.setX(Constant.SCREEN_WIDTH / 2);
		lbGui.setPosition(postion[0], postion[1]);
		tableTemp.setPosition(postion[0], postion[1]);
		tableTemp.setTransform(true);
		tableTemp.setOrigin(tableTemp.getWidth() / 2, tableTemp.getHeight() / 2);

		Utility.effectLabel(groupTemp, tableTemp);
		addActor(groupTemp);

		Timer.Task taskRemoveGui = new Timer.Task() {
			@Override
			public void run() {
				removeActor(groupTemp);
			}
		};

		new Timer().scheduleTask(taskRemoveGui, 4);

	}

	private void OnBoc(ISFSObject resObj) {
		// A draw hides both the eat and draw prompts and first repaints every discard row.
		spine_AnBai.setVisible(false);
		button_An.setVisible(false);
		isClickANBAI = false;
		spine_BocBai.setVisible(false);
		isClickBOCBAI = false;
		for (int i = 0; i < mListPlayer.size(); i++) {
			talaAction.rePaintCardInRound(mListPlayer.get(i).getIndex(), this);
		}

		try {
			// Counts one draw from the deck. Values under 10 get a leading zero, e.g. 7 shows
			// "07".
			cardRemain--;

			if (cardRemain < 10) {
				lbCard_Remain.setText("0" + cardRemain);
			} else {
				lbCard_Remain.setText(cardRemain + "");
			}

		} catch (Exception e) {
		}

		// Any raised selection is forgotten at each draw.
		listCardsChoice.clear();

		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));

			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);

			// The drawer's id comes first and becomes userIdDiDau.
			int uId = dis.readInt();
			userIdDiDau = uId;
			// A failure here is ignored so the draw still proceeds.
			try {
				int indexDau = findPlayerById(userIdDiDau).getIndex();
				setRunTimeLine(indexDau);
			} catch (Exception e) {
			}

			// The drawer must be seated; otherwise the catch below leaves posBocBai at its
			// previous value.
			posBocBai = findPlayerById(uId).getIndex();

			// Reads and discards a boolean only to advance the stream to the fields that follow.
			try {
				dis.readBoolean();
			} catch (Exception e) {
			}

			// Only the local player's message carries the drawn card id and an extra UTF string,
			// which is discarded.
			if (uId == myId) {
				if (isShowDoiPhom == true) {
					// Restores the backed-up hand before the drawn card is added, so the card
					// lands in the restored list.
					IdsCardOnHand = BK_IdsCardOnHand;
					paintCardOnHand();
					isShowDoiPhom = false;
					doiPhom.clear();
					removeActor(doiPhom);
				}

				isShowBtnDanh = true;
				// The drawn card id is read and added to the hand; it is painted when the
				// animation ends.
				cardIdBoc = dis.readInt();
				dis.readUTF();
				IdsCardOnHand.add(cardIdBoc);
			} else {
				isShowBtnDanh = false;
			}

		} catch (Exception e) {
			System.out.println("eeeeeeee " + e.toString());
		}
		// img_Up is reused for every draw.
		img_Up.setWidth(75);
		img_Up.setHeight(95);

		// Centres the 75×95 face-down card in the middle of the screen before it animates to the
		// drawer.
		img_Up.setPosition((Constant.SCREEN_WIDTH - img_Up.getWidth()) / 2, (Constant.SCREEN_HEIGHT - img_Up.getHeight()) / 2);
		tableListCardCenter.addActor(img_Up);
		// Removes the moving card and repaints the hand only when the drawer is at myPosition.
		Action completeAction = new Action() {
			@Override
			public boolean act(float delta) {
				tableListCardCenter.removeActor(img_Up);
				if (posBocBai == myPosition) {
					paintCardOnHand();
				}
				return true;
			}
		};

		// The fifth argument is true only when the local player is drawing and already holds
		// cards.
		if (getMyPos() == posBocBai) {
			if (IdsCardOnHand.size() > 0) {
				// BocCard animates img_Up to the drawer's seat and runs the completion on arrival.
				talaAction.BocCard(img_Up, posBocBai, completeAction, 0, true, isHaPhomMySelf);
			} else {
				talaAction.BocCard(img_Up, posBocBai, completeAction, 0, false, isHaPhomMySelf);
			}
		} else {
			talaAction.BocCard(img_Up, posBocBai, completeAction, 0, false, isHaPhomMySelf);
		}

		// A draw switches the draw prompt off for everyone.
		spine_BocBai.setVisible(false);
		isClickBOCBAI = false;

		// The gui button appears only when the local player has laid down and this draw's user is
		// the local player.
		if (isHaPhomMySelf && myId == userIdDiDau) {
			gBT_GuiBai.setVisible(true);
		}
	}

    private void onDanhResponse(ISFSObject resObj) {
        // A discard means play is under way, so the info banner and invite button are hidden.
        group.removeActor(groupInfo);
        groupMoiChoi.setVisible(false);

        // A seated client with an empty hand gets the deck and badge shown again.
        if (IdsCardOnHand.size() == 0 && !isChauria) {
            addTuChiaBai(true);
        }
        isShowBtnDanh = false;
        for (int i = 0; i < mListPlayer.size(); i++) {
            int index = mListPlayer.get(i).getIndex();

            // Older cards in each seat's discard row fade more: the first gets alpha 0.2, the
            // second 0.5, the third 0.8.
            for (int j = 0; j < getGroupInRound(index).getChildren().size; j++) {
                getGroupInRound(index).getChildren().items[j]
                        .addAction(Actions.alpha(0.2f + 0.3f * j));
            }
        }
        try {
            // Only the first key is read, so the discard payload has to be the object's only
            // entry.
            List<String> keys = new ArrayList<String>(resObj.getKeys());
            byte[] b = resObj.getByteArray(keys.get(0));
            ByteArrayInputStream bis = new ByteArrayInputStream(b);
            DataInputStream dis = new DataInputStream(bis);

            // Field order must match the server's writer: player id, card id, next player id,
            // lay-down flag, then a UTF hand list only when the discarder is this player.
            playerIdDanhBai = dis.readInt();
            // The discarder must be seated; a missing one throws into the outer catch.
            posDanhBai = findPlayerById(playerIdDanhBai).getIndex();
            // Removing img_Up is best effort; a failure here must not stop the rest of the payload
            // from being read.
            try {
                if (Utils.setIndexInScreen(posDanhBai, this) == 1
                        && findPlayerById(myId) != null) {
                    tableListCardCenter.removeActor(img_Up);
                }
            } catch (Exception e) {
            }
            // The discarded card is also the card the next player may take, so both fields get the
            // same id.
            idCardDanh = idQuanAn = dis.readInt();
            // The next player's id becomes userIdDiDau.
            int turnId = dis.readInt();
            this.userIdDiDau = turnId;
            denVongHa = dis.readBoolean();

            if (playerIdDanhBai == myId) {
                // After this client's own discard the arrow is hidden and the discard button
                // dimmed.
                imageTamGiacDanhBai.setVisible(false);
                if (isShowDoiPhom) {
                    // Restores the hand saved before the phom view opened; both fields then refer
                    // to the same list.
                    IdsCardOnHand = BK_IdsCardOnHand;
                    paintCardOnHand();
                    isShowDoiPhom = false;
                    doiPhom.clear();
                    removeActor(doiPhom);
                }
                // Cleared so the draw button can show again on this player's next turn.
                isBocMySelf = false;
                gBT_GuiBai.setVisible(false);
                gBT_DanhBai.addAction(Actions.alpha(0.4f));
                isClickDANHBAI = false;
                //check bai trong tay
                try {
                    // The server's copy of this hand arrives as a bracketed list, which
                    // converStringToArrayList parses.
                    ArrayList<Integer> listCardMySelf = converStringToArrayList(dis
                            .readUTF());
                    // Stores the x position of the discarded card's sprite, cast to int, or 0 when
                    // no sprite in the hand has that id.
                    vitriCardDown = findIndexCard(idCardDanh, listCardOnHand);

                    // Before the lay-down round the hand is reconciled against the server's list;
                    // afterwards only the discarded id is dropped. Integer.valueOf makes remove()
                    // match by value instead of treating the id as an index.
                    if (!checkPaintHaBai) {
                        for (int i = 0; i < IdsCardOnHand.size(); i++) {
                            if (!listCardMySelf.contains(IdsCardOnHand.get(i))) {

                                IdsCardOnHand.remove(IdsCardOnHand.get(i));

                            }
                        }
                    } else {
                        IdsCardOnHand.remove(Integer.valueOf(idCardDanh));
                    }

                } catch (Exception e) {
                }

            }
            // A new sprite is made for every discard, so imgMoiDanh always shows the latest one.
            imgMoiDanh = new CardSprite(new TextureRegionDrawable(
                    Game52.gameAtlas.findRegion("Poker/poker", idCardDanh)));
            imgMoiDanh.setIdCard(idCardDanh);

            // The first discard for a seat creates its pile; later discards append to it.
            // moveCardInBoard gets the pile size after adding, so the first card gets 1. The last
            // argument is true only for this player's own discard.
            if (hashtableListCard.get(posDanhBai) == null) {
                ArrayList<CardSprite> imgList = new ArrayList<CardSprite>();
                imgList.add(imgMoiDanh);
                TalaCard tlc = new TalaCard(imgList, posDanhBai);
                hashtableListCard.put(posDanhBai, tlc);
                if (playerIdDanhBai == myId) {
                    moveCardInBoard(
                            imgMoiDanh,
                            posDanhBai,
                            tlc.getCardList().size(),
                            new Image(new TextureRegionDrawable(Game52.gameAtlas
                                    .findRegion("Poker/poker", 52))), true);

                } else {
                    moveCardInBoard(
                            imgMoiDanh,
                            posDanhBai,
                            tlc.getCardList().size(),
                            new Image(new TextureRegionDrawable(Game52.gameAtlas
                                    .findRegion("Poker/poker", 52))), false);

                }
            } else {
                TalaCard tlc = hashtableListCard.get(posDanhBai);
                tlc.addImg(imgMoiDanh);
                if (playerIdDanhBai == myId) {
                    moveCardInBoard(
                            imgMoiDanh,
                            posDanhBai,
                            tlc.getCardList().size(),
                            new Image(new TextureRegionDrawable(Game52.gameAtlas
                                    .findRegion("Poker/poker", 52))), true);
                } else {
                    moveCardInBoard(
                            imgMoiDanh,
                            posDanhBai,
                            tlc.getCardList().size(),
                            new Image(new TextureRegionDrawable(Game52.gameAtlas
                                    .findRegion("Poker/poker", 52))), false);
                }
            }
            // An exception anywhere above skips the timeline move, but the hand repaint and the
            // draw button update below still run.
            int indexDau = findPlayerById(userIdDiDau).getIndex();
            // The timeline moves to the next player.
            setRunTimeLine(indexDau);
        } catch (Exception e) {
        }

        if (myId == playerIdDanhBai) {
            // Only the discarder's own hand is repainted.
            paintCardOnHand();
        }

        // The draw button is offered only to the player who moves next, and never while isChauria
        // is set.
        if (myId == userIdDiDau && !isChauria) {
            spine_BocBai.setVisible(true);
            isClickBOCBAI = true;
        } else {
            spine_BocBai.setVisible(false);
            isClickBOCBAI = false;
        }
        // checkPaintHaBai keeps this block to one run. The static turn time is doubled once, and
        // the banner is removed after 3 seconds.
        if (denVongHa && !checkPaintHaBai) {
            System.err
                    .println("Đến vòng hạ bài Đến vòng hạ bài Đến vòng hạ bài"
                            + " Đến vòng hạ bài Đến vòng hạ bài");
            checkPaintHaBai = true;
            // time is static, so the doubled value also feeds the footer bar and later timelines.
            time = time * 2;
            labelInfo.setText("Đến vòng hạ bài");
            labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth())
                    / 2);
            group.addActor(groupInfo);
            Timer.Task taskRemove = new Timer.Task() {

                @Override
                public void run() {
                    group.removeActor(groupInfo);
                }
            };
            Timer timerRemove = new Timer();
            // The banner comes down three seconds later on its own Timer.
            timerRemove.scheduleTask(taskRemove, 3);
        }
    }

    private int findIndexCard(int idCardDanh2,
                              ArrayList<CardSprite> idsCardOnHand2) {
        // Returns an x coordinate, not a list position; 0 when the id is absent.
        int index = 0;
        // Stops at the first sprite with the given id.
        for (int i = 0; i < idsCardOnHand2.size(); i++) {
            if (idCardDanh2 == idsCardOnHand2.get(i).getIdCard()) {
                index = (int) idsCardOnHand2.get(i).getX();
                break;
            }
        }
        return index;
    }

    /**
     * Strips cards that belong to this player's laid phoms from the hand. It works on a clone, so
     * removals do not shift the list being scanned. A phom count of 1 uses MyPhom1Temp; 2 also
     * uses MyPhom2Temp; any other count leaves the hand unchanged.
     */
    private void removePhom() {
        // tablePhomCount is keyed by seat index. If this seat has no entry, the call throws, and
        // paintCardOnHand catches it.
        if (tablePhomCount.get(findPlayerById(myId).getIndex()) == 1) {
            // The hand is cloned, so ids can be removed from the copy while the original is
            // scanned.
            ArrayList<Integer> cardTemp = (ArrayList<Integer>) IdsCardOnHand
                    .clone();
            for (int i = 0; i < IdsCardOnHand.size(); i++) {
                for (int j = 0; j < MyPhom1Temp.getLengthPhom(); j++) {

                    if (IdsCardOnHand.get(i) == MyPhom1Temp.getmPhom().get(j)) {
                        // remove with an Integer argument removes by value, and only the first
                        // match.
                        cardTemp.remove(MyPhom1Temp.getmPhom().get(j));
                    }
                }
            }
            // The filtered copy replaces the hand.
            IdsCardOnHand = cardTemp;
        } else if (tablePhomCount.get(findPlayerById(myId).getIndex()) == 2) {
            ArrayList<Integer> cardTemp = (ArrayList<Integer>) IdsCardOnHand
                    .clone();

            for (int i = 0; i < IdsCardOnHand.size(); i++) {
                for (int j = 0; j < MyPhom1Temp.getLengthPhom(); j++) {

                    if (IdsCardOnHand.get(i) == MyPhom1Temp.getmPhom().get(j)) {
                        cardTemp.remove(MyPhom1Temp.getmPhom().get(j));
                    }
                }
            }
            for (int i = 0; i < IdsCardOnHand.size(); i++) {
                for (int j = 0; j < MyPhom2Temp.getLengthPhom(); j++) {

                    if (IdsCardOnHand.get(i) == MyPhom2Temp.getmPhom().get(j)) {
                        cardTemp.remove(MyPhom2Temp.getmPhom().get(j));
                    }
                }
            }
            IdsCardOnHand = cardTemp;

        }
    }

    /**
     * Rebuilds the hand sprites from IdsCardOnHand. listIndexPocker, listCardOnHand and
     * IdsCardOnHand stay parallel: entry i in each is the resting position, the sprite and the id
     * of the same card.
     */
    public void paintCardOnHand() {
        // myPosition starts at -1, so nothing is drawn until a seat above 0 is assigned.
        if (myPosition > 0) {
            // All three parallel structures are emptied together before rebuilding.
            listIndexPocker.clear();
            tableListCard.clear();
            listCardOnHand.clear();
            // The eat prompt is hidden on every repaint.
            spine_AnBai.setVisible(false);
            button_An.setVisible(false);
            isClickANBAI = false;
            try {
                // removePhom drops phom cards from the hand, then paintListPhom draws the phoms
                // and sets xStartMySelf.
                removePhom();
                paintListPhom();

            } catch (Exception e) {
            }
            if (!isUMySelf) {
                // Cards are spaced 102 apart and centred; with 9 cards the row is 918 wide and
                // starts at (SCREEN_WIDTH - 918) / 2.
                float wCardMySeft = IdsCardOnHand.size() * 102;

                for (int j = 0; j < IdsCardOnHand.size(); j++) {
                    final CardSprite imgTemp = new CardSprite(
                            new TextureRegionDrawable(
                                    Game52.gameAtlas.findRegion("Poker/poker",
                                            IdsCardOnHand.get(j))));

                    // Card size comes from talaAction's hand card dimensions.
                    imgTemp.setWidth(talaAction.wCard1);
                    imgTemp.setHeight(talaAction.hCard1);
                    imgTemp.setPosition(
                            (Constant.SCREEN_WIDTH - wCardMySeft) / 2 + j * 102,
                            10f);

                    // With laid phoms the row is shifted right to leave room for them: 350 with
                    // one phom, 550 with two, because the second check runs last.
                    if (MyPhom1Temp.getLengthPhom() > 0) {
                        imgTemp.setPosition(j * 102 + 350, 10f);
                    }
                    if (MyPhom2Temp.getLengthPhom() > 0) {
                        imgTemp.setPosition(j * 102 + 550, 10f);
                    }
                    // Each sprite carries its slot and card id, so taps and drags can map back to
                    // IdsCardOnHand.
                    imgTemp.setIndex(j);
                    imgTemp.setIdCard(IdsCardOnHand.get(j));
                    // tempj is this card's own slot, captured for its listener.
                    final int tempj = j;
                    // resting x and y of the card in the hand
                    final Float[] arrTemp = {imgTemp.getX(), imgTemp.getY()};
                    listIndexPocker.add(arrTemp);

                    imgTemp.addListener(new ClickListener() {
                        public boolean touchDown(InputEvent event, float x,
                                                 float y, int pointer, int button) {

                            // x and y are relative to the card, so later drags move it by the
                            // finger's change in position.
                            x_temp = x;
                            y_temp = y;
                            ifirst = tempj;
                            // An index past the child count appends the card, so the grabbed card
                            // draws above the rest of the hand.
                            tableListCard.addActorAt(100, imgTemp);
                            return super.touchDown(event, x, y, pointer, button);
                        }

                        @Override
                        public void touchDragged(InputEvent event, float x,
                                                 float y, int pointer) {
                            // Moves the card by the change since touch-down, in card coordinates.
                            imgTemp.moveBy((x - x_temp), (y - y_temp));
                            // Dragging may move the card sideways freely but never above y = 20.
                            if (imgTemp.getY() > 20)
                                imgTemp.setY(20);

                            try {

                                for (int i = 0; i < IdsCardOnHand.size(); i++) {

                                    // The drop slot is the card whose resting x lies within half a
                                    // card width to the left of the dragged card's x. That card is
                                    // lifted by 20 to show where the drop will go.
                                    if (listIndexPocker.get(i)[0] < imgTemp
                                            .getX()
                                            && listIndexPocker.get(i)[0]
                                            + imgTemp.getWidth() / 2 > imgTemp
                                            .getX()) {

                                        listCardOnHand
                                                .get(i)
                                                .setPosition(
                                                        listIndexPocker.get(i)[0],
                                                        listIndexPocker.get(i)[1] + 20);
                                        // The slot under the card becomes the drop target.
                                        ifirst = i;
                                        // Only one slot is lifted at a time; the previously lifted
                                        // card goes back to rest.
                                        if ((tempfirst != -1)
                                                && (tempfirst != ifirst)) {
                                            listCardOnHand
                                                    .get(tempfirst)
                                                    .setPosition(
                                                            listIndexPocker
                                                                    .get(tempfirst)[0],
                                                            listIndexPocker
                                                                    .get(tempfirst)[1]);
                                        }
                                        tempfirst = ifirst;
                                    }
                                }
                            } catch (Exception e) {
                                System.err.println("Lỗi kéo thả lá bài");
                            }

                            super.touchDragged(event, x, y, pointer);
                        }

                        @Override
                        public void touchUp(InputEvent event, float x,
                                            float y, int pointer, int button) {
                            // Dropping on another slot swaps the two ids and rebuilds the whole
                            // hand, listeners included, from the new order.
                            if (tempj != ifirst) {

                                // Utility.swap1 exchanges the dragged card's slot with the drop
                                // slot in IdsCardOnHand.
                                IdsCardOnHand = Utility.swap1(IdsCardOnHand,
                                        tempj, ifirst);
                                // Every hand sprite comes off the table before the full repaint.
                                for (int i = 0; i < listCardOnHand.size(); i++) {
                                    tableListCard
                                            .removeActor(listCardOnHand.get(i));
                                }
                                listIndexPocker.clear();
                                paintCardOnHand();
                            } else {

                                // Otherwise this was a tap: the card returns to y 10 when
                                // unselected, or y 35 when selected.
                                if (!checkContains(listCardsChoice, imgTemp)) {
                                    imgTemp.setPosition(
                                            listIndexPocker.get(tempj)[0], 10f);
                                } else {
                                    imgTemp.setPosition(
                                            listIndexPocker.get(tempj)[0], 35f);
                                }
                                // Selecting cards has an effect only during a hand.
                                if (isPlaying) {

                                    // Outside discard time several cards can be selected, so two
                                    // chosen cards can be checked against the card on the table
                                    // with checkAn.
                                    if (!isShowBtnDanh) {
                                        gBT_DanhBai
                                                .addAction(Actions.alpha(0.4f));
                                        isClickDANHBAI = false;
                                        // không phải thời điểm đánh bài
                                        if (!checkContains(listCardsChoice, imgTemp)) {
                                            listCardsChoice.add(imgTemp);
                                            // A lowered card is raised and remembered as the
                                            // choice.
                                            if (imgTemp.getY() == 10f) {
                                                imgTemp.setY(35f);
                                                cardChoice = tempj;
                                                imgTemp.isClick = true;
                                                // The eat and draw prompts change only when this
                                                // client is the turn player.
                                                if (userIdDiDau == myId
                                                        || idTurn == myId) {

                                                    // Taking the discard is offered only when exactly
                                                    // two cards are newly selected and checkAn agrees.
                                                    // Otherwise drawing is offered again if this player
                                                    // has not drawn yet.
                                                    if (listCardsChoice.size() == 2
                                                            && checkAn()) {
                                                        setpositionBtAn();
                                                    } else {
                                                        spine_AnBai
                                                                .setVisible(false);
                                                        button_An
                                                                .setVisible(false);
                                                        isClickANBAI = false;

                                                        if ((myId == idTurn || myId == userIdDiDau)
                                                                && !isBocMySelf) {
                                                            spine_BocBai
                                                                    .setVisible(true);
                                                            isClickBOCBAI = true;
                                                        }

                                                    }
                                                    // Position of the chosen card on a 90-pixel step
                                                    // from xStartMySelf; index 2 gives 160 + 180 = 340.
                                                    posMyCardChoice[0] = xStartMySelf
                                                            + tempj * 90;
                                                    posMyCardChoice[1] = 10f;

                                                }

                                            } else {
                                                // A card that was already raised is lowered and
                                                // removed from the selection.
                                                imgTemp.setY(10f);
                                                imgTemp.isClick = false;
                                                listCardsChoice = checkRemove(
                                                        listCardsChoice, imgTemp);
                                                // After a card is deselected, the take option stays
                                                // only if at least two cards remain selected and
                                                // still pass checkAn.
                                                if (listCardsChoice.size() >= 2
                                                        && checkAn()) {// an bai
                                                    setpositionBtAn();
                                                } else {
                                                    spine_AnBai
                                                            .setVisible(false);
                                                    button_An.setVisible(false);
                                                    isClickANBAI = false;

                                                    if ((myId == idTurn || myId == userIdDiDau)
                                                            && !isBocMySelf) {
                                                        spine_BocBai
                                                                .setVisible(true);
                                                        isClickBOCBAI = true;
                                                    }
                                                }

                                            }
                                        } else {
                                            imgTemp.setY(10f);
                                            imgTemp.isClick = false;
                                            listCardsChoice = checkRemove(
                                                    listCardsChoice, imgTemp);
                                            if (listCardsChoice.size() >= 2
                                                    && checkAn()) {// an bai
                                                setpositionBtAn();
                                            } else {
                                                spine_AnBai.setVisible(false);
                                                button_An.setVisible(false);
                                                isClickANBAI = false;
                                                if ((myId == idTurn || myId == userIdDiDau)
                                                        && !isBocMySelf) {
                                                    spine_BocBai
                                                            .setVisible(true);
                                                    isClickBOCBAI = true;
                                                }
                                            }
                                        }

                                    } else {// thoi diem danh bai

                                        // Discard mode lights the button and arrow and enables
                                        // discard clicks.
                                        gBT_DanhBai
                                                .addAction(Actions.alpha(1f));
                                        imageTamGiacDanhBai.setVisible(true);
                                        isClickDANHBAI = true;
                                        // At discard time selection is single: picking a card
                                        // drops every earlier choice back to y 10.
                                        if (imgTemp.getY() == 10f) {
                                            imgTemp.setY(35f);
                                            cardChoice = tempj;
                                            imgTemp.isClick = true;
                                            for (int i = 0; i < listCardsChoice
                                                    .size(); i++) {
                                                listCardsChoice.get(i).setY(10f);
                                            }
                                            listCardsChoice.clear();
                                            listCardsChoice.add(imgTemp);
                                            if (userIdDiDau == myId
                                                    || idTurn == myId) {
                                                posMyCardChoice[0] = xStartMySelf
                                                        + tempj * 90;
                                                posMyCardChoice[1] = 10f;
                                            }

                                        } else {
                                            imgTemp.setY(10f);
                                            imgTemp.isClick = false;
                                            listCardsChoice = checkRemove(
                                                    listCardsChoice, imgTemp);

                                        }
                                        // With nothing selected, the discard button is dimmed and
                                        // its arrow hidden.
                                        if (listCardsChoice.size() == 0) {

                                            gBT_DanhBai
                                                    .addAction(Actions.alpha(0.4f));
                                            isClickDANHBAI = false;
                                            imageTamGiacDanhBai.setVisible(false);
                                        }
                                    }

                                }
                            }
                            super.touchUp(event, x, y, pointer, button);

                        }
                    });
                    // The sprite joins listCardOnHand at slot j and is placed at child j, so draw
                    // order matches hand order.
                    listCardOnHand.add(imgTemp);
                    tableListCard.addActorAt(j, imgTemp);
                }
            }
            // A repaint always starts with an empty selection.
            listCardsChoice.clear();
        }
    }

	public void paintCardOnHand111() {
		// Does nothing unless myPosition is above 0, so the -1 default and seat 0 both skip
		// repainting and the selection reset below.
		if(myPosition > 0){
		    // Clears the table and the sprite list. Unlike paintCardOnHand, this keeps
		    // listIndexPocker and does not subtract phoms.
		    tableListCard.clear();
		    listCardOnHand.clear();
		    spine_AnBai.setVisible(false);
		    button_An.setVisible(false);
		    isClickANBAI = false ;
		    // Total row width at 102 px per card, used to centre the hand; 9 cards give 918, so
		    // the first card sits at (SCREEN_WIDTH-918)/2.
		    float wCardMySeft = IdsCardOnHand.size()*102 ;
		    if(!isUMySelf){
		    	System.err.println("IdsCardOnHand paintCardOnHand  ==  "+IdsCardOnHand);
				for (int i = 0; i < IdsCardOnHand.size(); i++) {
					// One sprite per id, textured from the poker region of that id.
					CardSprite imgTemp = new CardSprite(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", IdsCardOnHand.get(i))));
					// Copied into a final local so each card's listener keeps its own index.
					final int tempj = i;	
					imgTemp.setWidth(talaAction.wCard1);
					imgTemp.setHeight(talaAction.hCard1);
					imgTemp.setPosition((Constant.SCREEN_WIDTH-wCardMySeft)/2+i*102, 10);
					// Once a phom is laid out the row is no longer centred; the phom 2 offset
					// (550) is applied after the phom 1 offset (350), so it wins when both exist.
					if(MyPhom1Temp.getLengthPhom() > 0) imgTemp.setPosition((i*102)+350, 10);
					if(MyPhom2Temp.getLengthPhom() > 0) imgTemp.setPosition((i*102)+550, 10);
					// The slot and id are stored on the sprite for later lookups.
					imgTemp.setIndex(i);
					imgTemp.setIdCard(IdsCardOnHand.get(i));
					// Only clicked does any work here; dragging is ignored and touchUp just passes
					// to the base class.
					imgTemp.addListener(new ClickListener() {
	
						@Override
						public void touchDragged(InputEvent event, float x, float y, int pointer) {
							// dragging a card does nothing
						}
	
						@Override
						public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
							super.touchUp(event, x, y, pointer, button);
						}
	
						@Override
						public void clicked(InputEvent event, float x, float y) {
	
							super.clicked(event, x, y);
							// Outside a hand a click does nothing beyond the base handling.
							if(isPlaying){
								// With the discard button hidden, clicks toggle a multi-card
								// selection for eating; with it shown, only one card can be chosen
								// to discard.
								if(!isShowBtnDanh){
								    gBT_DanhBai.addAction(Actions.alpha(0.4f));
								    // Cho Button danh bai bay mjay
								    isClickDANHBAI = false ;
		                            if(!checkContains(listCardsChoice, imgTemp) ){
		                            	// Neu chua chon thi add va` set chon
		                            	listCardsChoice.add(imgTemp);
		                            	// Selection is held in the Y position: 10 is lowered, 35
		                            	// is raised.
		                            	if(imgTemp.getY() == 10){
		                                   imgTemp.setY(35);
		                                   cardChoice = tempj ;
		                                   imgTemp.isClick = true ; 
		                                   // The eat and draw prompts change only for the turn
		                                   // player.
		                                   if(userIdDiDau == myId || idTurn == myId){
		                                	    // On selecting, the eat button needs exactly two
		                                	    // chosen cards that pass checkAn(); otherwise it is
		                                	    // hidden and drawing is offered again.
		                                	    if(listCardsChoice.size() == 2 && checkAn() ) {
		                                	    	 setpositionBtAn();
		                                	    }
		                                	    else {
		                                	    	spine_AnBai.setVisible(false);
		       								        button_An.setVisible(false);
		       								        isClickANBAI = false ;
		                                	    	// Drawing is offered only on this player's turn (or
		                                	    	// to the first player) and only before they have
		                                	    	// drawn.
		                                	    	if((myId == idTurn || myId == userIdDiDau) && !isBocMySelf){
			                                			spine_BocBai.setVisible(true);
			                                			isClickBOCBAI = true ;
		                                		   }
		                                	    }
		                                	    // Target for the chosen card uses a 90 px step from
		                                	    // xStartMySelf; with the default 160 and index 3
		                                	    // this gives 430.
		                                	    posMyCardChoice[0] = (xStartMySelf+(tempj*90));
				                                posMyCardChoice[1] = 10f ;
		                                   }
		                            	}
		                            	// Neu chon roi thi b~o set k chon nua 
		                            	else {
		                            		imgTemp.setY(10);
	                            			imgTemp.isClick = false ;
	                            			listCardsChoice = checkRemove(listCardsChoice, imgTemp);
	                            			// On deselecting, two or more remaining cards are
	                            			// enough to keep the eat button.
	                            			if(listCardsChoice.size() >= 2 && checkAn()) {
	           			                      setpositionBtAn();
	           			                    }
	           		                        else  {
	           		                        	spine_AnBai.setVisible(false);
	                                    	    button_An.setVisible(false);
	                                    	    isClickANBAI = false ;
	           		                        	if((myId == idTurn || myId == userIdDiDau) && !isBocMySelf){
	           		                        		spine_BocBai.setVisible(true);
	           		                        		isClickBOCBAI = true ;
	           		                        	}
	           		                        	
	           		                        }
		                            	}
		                            }
		                            else {
		                            	imgTemp.setY(10);
                            			imgTemp.isClick = false ;
                            			listCardsChoice = checkRemove(listCardsChoice, imgTemp);
		                            	
		                            	if(listCardsChoice.size() >= 2 && checkAn()) {
			                                 setpositionBtAn();
			                            }
		                                else  {
		                                	spine_AnBai.setVisible(false);
                                    	    button_An.setVisible(false);
                                    	    isClickANBAI = false ;
		                                	if((myId == idTurn || myId == userIdDiDau) && !isBocMySelf){
		                                		spine_BocBai.setVisible(true);
		                                		isClickBOCBAI = true ;
		                                	}
		                               }
		                            }
								}else {
									// cho Button go diu dinh bai bay mjay
									gBT_DanhBai.addAction(Actions.alpha(1));
									imageTamGiacDanhBai.setVisible(true);
									isClickDANHBAI = true ;
									
									if(imgTemp.getY() == 10){
										imgTemp.setY(35);
										cardChoice = tempj ;
										imgTemp.isClick = true ;
										// Discard mode allows one raised card, so any earlier
										// choice is lowered and dropped.
										for(int i = 0 ; i < listCardsChoice.size() ; i++){
											listCardsChoice.get(i).setY(10);
										}
										listCardsChoice.clear();
										listCardsChoice.add(imgTemp);
		                                if(userIdDiDau == myId || idTurn == myId){
		                                	posMyCardChoice[0] = (xStartMySelf+(tempj*90));
		                                    posMyCardChoice[1] = 10f ;
		                                }
									}else {
										imgTemp.setY(10);
	                        			imgTemp.isClick = false ;
	                        			listCardsChoice = checkRemove(listCardsChoice, imgTemp);
									}
									// With nothing chosen, the discard button dims back to 0.4
									// alpha and stops accepting clicks.
									if(listCardsChoice.size() == 0){
										gBT_DanhBai.addAction(Actions.alpha(0.4f));
										imageTamGiacDanhBai.setVisible(false);
										isClickDANHBAI = false ;
									}
								}
							}
	
						}
					});
	
					// Sprites are kept in hand order in both the list and the table.
					listCardOnHand.add(imgTemp);
					tableListCard.addActorAt(i, imgTemp);
				}
			}
			// The old sprites are gone, so any selection pointing at them is dropped.
			listCardsChoice.clear();
		}
	}

	// Reinserts each sprite at its own slot and resyncs its index and card id with IdsCardOnHand,
	// which must be at least as long as listCardOnHand.
	public void repaintDoiPhom() {
		for (int i = 0; i < listCardOnHand.size(); i++) {
			// Each sprite is removed and reinserted at index i, so the table's child order matches
			// the list.
			tableListCard.removeActor(listCardOnHand.get(i));
			listCardOnHand.get(i).setIndex(i);
			listCardOnHand.get(i).setIdCard(IdsCardOnHand.get(i));
			tableListCard.addActorAt(i, listCardOnHand.get(i));
		}
	}

	private void paintListPhom() {
        // mPos is this client's seat; the phom groups hang from its eaten group.
        int mPos = myPosition ;
        gpPhom1.setName("1");
        gpPhom2.setName("2");
        // Group.clear() also removes listeners and actions, so the click listeners added below do
        // not pile up on repaint.
        gpPhom1.clear();
        gpPhom2.clear();
		// The two phom groups are attached to the eat-card group only once; later calls just
		// refill them.
		if(!isAdd){
			 isAdd = true ;
		  	 getGroupEatCard(mPos).addActor(gpPhom1);
		  	 getGroupEatCard(mPos).addActor(gpPhom2);
		}
		// The second phom starts at x 275 when it has cards; all phom cards sit at y 10.
		int xstart = 130 ;
		int ystart = 10 ;
		if(MyPhom2Temp.getLengthPhom() > 0) xstart = 275 ;
		if(MyPhom1Temp.getLengthPhom() > 0 ){
			// Three cards in phom 1 give 3*67+60 = 261.
			xStartMySelf = (MyPhom1Temp.getLengthPhom()*67 +60) ;
			
			for(int i = 0 ; i < MyPhom1Temp.getLengthPhom() ; i++){
				// Each card is built from its id's region, sized 100 by 140 and stepped 50 px
				// apart from x 25.
				CardSprite c = new CardSprite(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", MyPhom1Temp.getmPhom().get(i))));
				c.setIndex(i);
				c.setIdCard(MyPhom1Temp.getmPhom().get(i));
				c.setWidth(100f);
				c.setHeight(140f);
				c.setPosition(25+i*50, ystart);
				// The card matching the first eaten card is drawn at 1.125 scale (112.5 x 157.5)
				// and animated; every other card is greyed.
				if(MyPhom1Temp.getmPhom().get(i) == findPlayerById(myId).getArrayCardEatAll().get(0)){
				   c.setWidth(1.125f*100);
				   c.setHeight(1.125f*140);
				   // setRunPoket adds the effect image for the highlighted card to the same group.
				   setRunPoket(c,gpPhom1);
				}else c.setColor(Color.GRAY);
				
				gpPhom1.addActor(c);
			}
			gpPhom1.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					if(!isShowDoiPhom ){
						// The hand is backed up before the swap dialog opens; isShowDoiPhom stops
						// a second dialog from opening.
						BK_IdsCardOnHand = (ArrayList<Integer>) IdsCardOnHand.clone();
						System.err.println("IdsCardOnHand == "+IdsCardOnHand);
						System.err.println("BK_IdsCardOnHand == "+BK_IdsCardOnHand);
						BK_MyPhom1Temp = MyPhom1Temp ;
						isDoiPhom = true ;
						// The dialog is built around the first phom holder with the number 1.
						doiPhom = new TalaDoiPhom(TalaScreen.this, MyPhom1Temp, 1);
						addActor(doiPhom);
						isShowDoiPhom = true ;
					} 
		            
				}

			});
		    
		}
		if(MyPhom2Temp.getLengthPhom() > 0 ){
			// With three cards in each phom this is 261+201 = 462.
			xStartMySelf = (MyPhom1Temp.getLengthPhom()*67 +60) + (MyPhom2Temp.getLengthPhom()*67);
			for(int i = 0 ; i < MyPhom2Temp.getLengthPhom() ; i++){
				CardSprite c = new CardSprite(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", MyPhom2Temp.getmPhom().get(i))));
				c.setIndex(i);
				c.setIdCard(MyPhom2Temp.getmPhom().get(i));
				// Second phom cards step 50 px from xstart.
				c.setPosition(xstart+i*50, ystart);
				c.setWidth(100f);
				c.setHeight(140f);
				// The second phom highlights its card equal to the second eaten card.
				if(MyPhom2Temp.getmPhom().get(i) == findPlayerById(myId).getArrayCardEatAll().get(1)){
				   c.setWidth(1.125f*100);
				   c.setHeight(1.125f*140);
				   setRunPoket(c,gpPhom2);
				}else c.setColor(Color.GRAY);
				gpPhom2.addActor(c);
			}
			gpPhom2.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					if(!isShowDoiPhom){
						BK_IdsCardOnHand = (ArrayList<Integer>) IdsCardOnHand.clone();
						System.err.println("IdsCardOnHand == "+IdsCardOnHand);
						System.err.println("BK_IdsCardOnHand == "+BK_IdsCardOnHand);
						BK_MyPhom2Temp = MyPhom2Temp ;
						isDoiPhom = true ;
						// The same dialog for the second phom, with the number 2.
						doiPhom = new TalaDoiPhom(TalaScreen.this, MyPhom2Temp, 2);
						addActor(doiPhom);
						isShowDoiPhom = true ;
					}
				}

			});
			
		}
		// After this player has laid down phoms, the hand goes back to starting at 160.
		if(isHaPhomMySelf) xStartMySelf = 160 ;
	}

	// Sends one request per card in hand, per player in listTemp, per phom of that player, so 3
	// cards and 2 players with 2 phoms each send 12 requests.
	public void guiBai() {
			// Every card in hand is tried against every phom of every laid-down player.
			for(int k = 0 ; k < IdsCardOnHand.size() ; k++ ){
				int cardId = IdsCardOnHand.get(k) ;
				for (int i=0;i<listTemp.size();i++) {
					Player player = findPlayerByIndex(listTemp.get(i).getIndexHaPhom());
	    			// The target player's id and phom list come from its record in listTemp.
	    			int uId = player.getSfsIdHa(); 
	    			List<List<PhomHa>> listPhom = player.getListPhomHa();
	    			// A failure for one player skips the rest of that player's phoms but not the
	    			// other players.
	    			try {
	    				for(int j = 0; j < listPhom.size(); j++){
		                    ISFSObject sfso = new SFSObject();
			    			sfso.putInt("idCard",cardId);
			    			sfso.putInt("idPlayer",uId);
			    			// Phom numbers sent to the server start at 1.
			    			sfso.putInt("indexPhom",j + 1);
			    			// Each try is its own extension request '120'.
			    			sfsClient.send(new ExtensionRequest("120", sfso));
	    				}
	    			} catch (Exception e) {
	    			}
				}
			}
		
		// If isGuiBaiStatus is still false after 0.5 s, a failure toast is shown; the flag is then
		// reset for the next attempt.
		Timer.Task loadOnData  = new Timer.Task(){
			@Override
			public void run() {
				if(!isGuiBaiStatus){
					Game52.getInstance().getApi().showToast("Gửi bài không thành công");
					System.out.println("Gui bai khong thanh cong roi");
				}
				isGuiBaiStatus = false ;
				
			}
			
		};
		
		Timer timer = new Timer();
		// The check runs half a second after the requests go out.
		timer.scheduleTask(loadOnData, 0.5f);
		
	}

	private void setpositionBtAn() {
		// set vi tri nut an bai  
        spine_AnBai.root.setPosition(talaAction.tempPosAn[0]+40 ,talaAction.tempPosAn[1]+50);
        // Centres the button in a 124 x 175 area at tempPosAn, then shifts it by -10 and -35.
        button_An.setPosition(talaAction.tempPosAn[0]+(124-button_An.getWidth())/2-10,talaAction.tempPosAn[1]+(175-button_An.getHeight())/2-35);
		 // The eat and draw prompts are never shown together; the eat button only appears while
		 // playing and before this player has drawn.
		 if(isPlaying && !isBocMySelf) {
			    isClickANBAI = true ;
			    spine_AnBai.setVisible(true);
				button_An.setVisible(true);
				spine_BocBai.setVisible(false);
				isClickBOCBAI = false ;
		 }
		
	}

	// =========================== Các hàm xử lý cho Trong game  ============================

	private void moveCardInBoard(final Image img, final int posDanhBai, final int indexCard, final Image imgUp,
			boolean isMyDownCard) {

		// The start of the flight depends on the discarder's screen slot: slot 1 uses the chosen
		// card position, and slots 2 to 4 use fixed points.
		int posTemp = Utils.setIndexInScreen(posDanhBai, this);
		float temp[] = new float[2];

		switch (posTemp) {
		case 1:
			temp[0] = posMyCardChoice[0];
			temp[1] = posMyCardChoice[1];
			break;
		case 2:
			temp[0] = 1153;
			temp[1] = 245;
			break;
		case 3:
			temp[0] = 730;
			temp[1] = 570;
			break;
		case 4:
			temp[0] = 30;
			temp[1] = 245;
			break;
		default:
			break;
		}

		// A viewer not seated at the table has no slot-1 position yet; cards fall back to the
		// bottom centre.
		if (findPlayerById(myId) == null && temp[0] == 0) {
			temp[0] = Constant.SCREEN_WIDTH / 2;
			temp[1] = 10;
		}

		
		// The local player's own discard always starts from vitriCardDown at y = 10, whatever the
		// slot.
		if (isMyDownCard) {
			temp[0] = vitriCardDown;
			temp[1] = 10;

			// The real card flies from its hand position straight into the discard row.
			img.setPosition(temp[0], temp[1]);
			Action completeAction = new Action() {
				@Override
				public boolean act(float delta) {
					// Clearing the x marks the chosen-card position as consumed before the hand is
					// repainted.
					posMyCardChoice[0] = 0.0f;
					paintCardOnHand();
					return true;
				}
			};
			img.setName(String.valueOf(indexCard));
			// DownCard animates the card to its pile position and runs the completion on arrival.
			talaAction.DownCard(img, indexCard, posDanhBai, completeAction, img);
			getGroupInRound(posDanhBai).addActor(img);
		} else {
			// The placeholder imgUp travels first; on arrival it is swapped for img at the
			// position TalaActions recorded.
			imgUp.setPosition(temp[0], temp[1]);
			Action completeAction = new Action() {
				@Override
				public boolean act(float delta) {
					// talaAction.tempPosCard holds where the placeholder ended, and the real card
					// takes that spot.
					img.setPosition(talaAction.tempPosCard[0], talaAction.tempPosCard[1]);

					getGroupInRound(posDanhBai).removeActor(imgUp);
					getGroupInRound(posDanhBai).addActor(img);
					boolean flag = false;
					// Gan card => combo 2 neu co
					if (isPlaying // neu dang trong luc danh
							&& myId == userIdDiDau // doi voi id hien tai.
							&& !isChauria) {
						for (int i = 0; i < IdsCardOnHand.size(); i++) {
							for (int j1 = i + 1; j1 < IdsCardOnHand.size(); j1++) {
								// checkAnAuto tests each pair with the discard; on a match it
								// leaves that pair in listCardsChoice.
								flag = checkAnAuto(IdsCardOnHand.get(i), IdsCardOnHand.get(j1));
								if (flag)
									break;
							}
							if (flag) {
								break;
							}
						}
						
						
						// The hand is repainted and the pair search repeated so that the pair
						// found matches the repainted hand.
						if (flag) {
							// paintCardOnHand ends by clearing listCardsChoice, which is why the
							// search must run again to refill it.
							paintCardOnHand();
							for (int i = 0; i < IdsCardOnHand.size(); i++) {
								for (int j1 = i + 1; j1 < IdsCardOnHand.size(); j1++) {
									flag = checkAnAuto(IdsCardOnHand.get(i), IdsCardOnHand.get(j1));
									if (flag)
										break;
								}
								if (flag) {
									break;
								}
							}
						}
						
						
						// if co thi` an
						if (flag) {
							// Relies on listCardsChoice holding at least two cards whenever a pair
							// was found.
							ArrayList<Integer> listemp = new ArrayList<Integer>();

							for (int i_ner = 0; i_ner < listCardOnHand.size(); i_ner++) {
								if (listCardOnHand.get(i_ner).getIdCard() == listCardsChoice.get(0).getIdCard()
										|| listCardOnHand.get(i_ner).getIdCard() == listCardsChoice.get(1).getIdCard()) {
									// Collects the hand slots that hold either chosen card.
									listemp.add(i_ner);
								}
							}
							// Raised cards lift to y = 30 one after another, 0.25 s apart, e.g.
							// the second starts at 0.25 s.
							for (int i = 0; i < listemp.size(); i++) {
								listCardOnHand.get(listemp.get(i)).addAction(Actions.sequence(Actions.delay(i * 0.25f),
										Actions.moveTo(listCardOnHand.get(listemp.get(i)).getX(), 30f, 0.25f)));
							}
							// The eat button is then offered at its stored position.
							setpositionBtAn();
							return true;
						}
 
						// Neu khong tu dong an bai
						return true;
					}
					// Returning true ends the completion action after a single run.
					return true;
				}
			};
			img.setName(String.valueOf(indexCard));
			// For other players the placeholder is what DownCard animates, and img is passed so it
			// can be swapped in.
			talaAction.DownCard(imgUp, indexCard, posDanhBai, completeAction, img);
			getGroupInRound(posDanhBai).addActor(imgUp);
		}
		button_An.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (isClickANBAI && !isBocMySelf)// va khong boc bai
				{
					// Only the first two chosen cards are sent, together with the card being
					// taken.
					if (listCardsChoice.size() >= 2) { // neu ma lon hon 2 thi` gui ve ma 2
						// This arrCard is a local list, separate from the field of the same name.
						ArrayList<Integer> arrCard = new ArrayList<Integer>();
						arrCard.add(listCardsChoice.get(0).getIdCard());
						arrCard.add(listCardsChoice.get(1).getIdCard());
						arrCard.add(idQuanAn);
						// The first taken set fills MyPhom1; any later one goes to MyPhom2.
						if ((MyPhom1 == null || MyPhom1.size() == 0)) {
							MyPhom1 = arrCard;
							MyPhom1Temp.setmPhom(MyPhom1);
							// indexAn 2 points at idQuanAn, the third element of arrCard.
							MyPhom1Temp.indexAn = 2;
						} else {// neu an bai ma khong ha ___________________1
							MyPhom2 = arrCard;
							MyPhom2Temp.setmPhom(MyPhom2);
							MyPhom2Temp.indexAn = 2;
						}
						// sendAnPhom gets the taken card and the two chosen ids.
						request.sendAnPhom(idQuanAn, listCardsChoice.get(0).getIdCard(), listCardsChoice.get(1).getIdCard());
					} else {
						System.out.println("chi duoc dung 2 con de an bai");
					}
					// Both prompts are hidden and reset even when fewer than two cards were
					// chosen.
					spine_AnBai.setVisible(false);
					button_An.setVisible(false);
					isClickANBAI = false;
					spine_BocBai.setVisible(false);
					isClickBOCBAI = false;
				}
			}
		});
	}

	/**
	 * Returns null for any position outside 1..4; callers must pass a valid seat.
	 */
	public Group getGroupInRound(int pos) {
		Group temp = null;
		switch (pos) {
		case 1:
			temp = groupCardInRound1;
			break;
		case 2:
			temp = groupCardInRound2;
			break;
		case 3:
			temp = groupCardInRound3;
			break;
		case 4:
			temp = groupCardInRound4;
			break;
		default:
			break;
		}
		return temp;
	}

	/**
	 * Same seat mapping as getGroupInRound; null outside 1..4.
	 */
	public Group getGroupEatCard(int pos) {
		Group temp = null;
		switch (pos) {
		case 1:
			temp = groupCardAn1;
			break;
		case 2:
			temp = groupCardAn2;
			break;
		case 3:
			temp = groupCardAn3;
			break;
		case 4:
			temp = groupCardAn4;
			break;
		default:
			break;
		}
		return temp;
	}

	/**
	 * Same seat mapping as getGroupInRound; null outside 1..4.
	 */
	public Group getGroupHaPhom(int pos) {
		Group temp = null;
		switch (pos) {
		case 1:
			temp = groupCardHaPhom1;
			break;
		case 2:
			temp = groupCardHaPhom2;
			break;
		case 3:
			temp = groupCardHaPhom3;
			break;
		case 4:
			temp = groupCardHaPhom4;
			break;
		default:
			break;
		}
		return temp;
	}
//----------------------- kết thuc card  -----------------------

	// ====================================================== Xu ly cac response duoc goi khi co request tu server ================================================================================

	private void onDanh(ISFSObject resObj) {
		System.out.println("onDanh");
	}

	// toan bo du lieu chi tiet duoc server gui ve.
	private void onData(ISFSObject resObj) {
		// Xoa tat ca action
		groupTimeline.clear();
		// Every eat and draw prompt is hidden before rebuilding.
		spine_AnBai.setVisible(false);
		button_An.setVisible(false);
		isClickANBAI = false;
		spine_BocBai.setVisible(false);
		isClickBOCBAI = false;
		group.removeActor(imgPokerCenter);
		listXYPoint.clear();
		groupAutoChiaBai.clear();

		// Five zeroed slots so seat indexes 1..4 can be used directly, with slot 0 unused.
		for (int i = 0; i < 5; i++) {
			float temp[] = new float[2];
			temp[0] = 0;
			temp[1] = 0;
			listXYPoint.add(temp);
		}

		System.out.println("KSon...");
		// resetGame clears listUID, so the seat loop below rebuilds it.
		resetGame();
		// removeRunline takes the old timeline image off group if there is one.
		removeRunline();

		mListPlayer.clear();

		List<String> keys = new ArrayList<String>(resObj.getKeys());
		int uType;

		for (int k = 0; k < keys.size(); k++) {
			byte[] b = resObj.getByteArray(keys.get(k));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);

			// Fields of "g" are read strictly in wire order; the skipped boolean, int and double
			// must stay read to keep later fields aligned.
			if (keys.get(k).equals("g")) {
				try {
					// Reads the bet, the time, a skipped boolean, the dealer id, then a skipped
					// int and double.
					cuoc = dis.readInt();
					time = dis.readInt();
					dis.readBoolean();
					playerIdChiabai = dis.readInt();
					dis.readInt();
					dis.readDouble();
					String txtMoney = "";
					System.out.println("Cuoc ==== " + cuoc + "   Time == " + time);
					txtMoney = StringHelper.formatMoney(BoardInfo.idZone, cuoc);
					table.lb_GoldTable.setText( txtMoney);
					table.lb_TimeTable.setText(time + " s");

					try {
						// A trailing optional flag: if the payload ends here the read fails and
						// isChauria keeps its previous value.
						isChauria =  dis.readBoolean();
					} catch (Exception e) {
						System.err.println("Lỗi chau riaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
					}
					if (isChauria) {
						System.out.println("van choi dang dien ra");
					}

				} catch (Exception e) {
					System.out.println("bi loi ne "+isChauria + "---- " +e.getMessage());
				}
			} else if (keys.get(k).equals("d")) {
				try {
					// Each seat record holds a printed int, the zero-based seat, exp, sfsId, name,
					// money, tournament money, avatar, utype and platform.
					int size = dis.readInt();// do dai mang user
					for (int i = 0; i < size; i++) {
						// vi tri x cua tung nguoi trong phong
						System.out.println("ne " + dis.readInt());
						System.out.println("ne " + size);
						// The server value is zero-based; seats are stored one-based (1..4), while
						// biendo keeps the zero-based form for the local user.
						int index = dis.readInt() + 1;
						int exp = dis.readInt();
						int sfsId = dis.readInt();
						System.out.println("sfsId " + sfsId);
						// The record matching this client sets biendo and myPosition.
						if (myId == sfsId) {
							biendo = index - 1;
							myPosition = index;
						}
		
						// Per-seat counters are keyed by the one-based seat index and reset to 0
						// on every full data packet.
						tablePhomCount.put(index, 0);
						
						String name = dis.readUTF();
						hashtableListUserName.put(index, name);
		
						tablHaPhom.put(index, 0);
						double money = dis.readDouble();
						double money_tour = dis.readDouble();
						String avatar = dis.readUTF();
						uType = dis.readInt();
						int platform = dis.readInt();

						// listUID pairs each sfsId with its seat index, and deals walk it in this
						// order.
						int[] item = new int[2];
						item[0] = sfsId;
						item[1] = index;

						listUID.add(item);

						Player player = new Player(index, exp, sfsId, name, uType, money, avatar, money_tour, true,
								platform);
						// While a round is running, seat data is still recorded in the tables and
						// listUID, but no Player is added, so mListPlayer can stay empty.
						if (!isPlaying) {
							mListPlayer.add(player);
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}// D
		}
		// With one player, or any count outside 2..4, cardRemain keeps its earlier value; the
		// three values drop by 9 per extra player.
		if (mListPlayer.size() == 1) {}else if (mListPlayer.size() == 2) {
					cardRemain = 33;
		} else if (mListPlayer.size() == 3) {
			cardRemain = 24;
		} else if (mListPlayer.size() == 4) {
			cardRemain = 15;
		}

		// The label is created once and only its text is updated on later data packets.
		if (lbCard_Remain == null){
			// The counter label is created once, with the count chosen above.
			lbCard_Remain = new Label(cardRemain+"", Utility.textLabel_bf0);
			lbCard_Remain.setFontScale(0.85f);
		}else
			lbCard_Remain.setText(cardRemain+"");
		
		if (mListPlayer.size() == 1) {
			// A lone player outside zone 3 is told to wait or invite.
			if (BoardInfo.idZone != 3){
				labelInfo.setText("Bạn là chủ phòng, xin chờ người chơi hoặc mời bạn bè");
				group.addActor(groupInfo);
				grSetting.clear();
				// The settings window opens only on the very first game, and the flag is then
				// cleared.
				if (BoardInfo.isFirstGame) {
					grSetting = Utility.createWindown.CW_Setting(TalaScreen.this);
					group.addActor(grSetting);
					BoardInfo.isFirstGame = false;
				}
			}
		} else {
			if (!isPlaying) {
				// Before a hand, non-dealers are told to wait, or that the table will start when
				// three or more are seated, and the dealer is told to start.
				if (playerIdChiabai != myId) {
					if (mListPlayer.size() >= 3) {
						//TODO: cho lay luon
						labelInfo.setText("Bàn chơi sẽ tự động bắt đầu trong giây lát");
					}else 
						labelInfo.setText("Đang chờ chủ bàn!!!");
					labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth())/2);
				} else
					labelInfo.setText("Bạn là người chia bài, Nhấn nút bắt đầu");
			}else{
				labelInfo.setText("Ván đánh đang diễn ra, vui lòng chờ kết thúc");
				// The info banner is removed 1.5 s after it is shown while a round is in progress.
				Timer.Task task = new Timer.Task() {
					@Override
					public void run() {
						group.removeActor(groupInfo);
					}
				};
				Timer timer = new Timer();
				timer.scheduleTask(task, 1.5f);
			}

			labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getWidth())/2);
			group.addActor(groupInfo);
			// addBtnChiaBai shows the deal button only to the dealer with an empty hand.
			addBtnChiaBai();
		}
		
		// Recentres by preferred width after the text is final, overriding the width-based
		// position set above.
		labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth())/2);
		// clearUiAnData empties every seat group, the hand and the centre pile before the avatars
		// are repainted.
		clearUiAnData();
		tableListCardCenter.clear();
		paintData(mListPlayer);
		String txtMoney = "";
		txtMoney = StringHelper.formatMoney(BoardInfo.idZone, cuoc);
		table.lb_GoldTable.setText( txtMoney);
		table.lb_TimeTable.setText(time + " s");
		// addBtnChiaBai runs again here; it reuses the same button, so only its position and
		// visibility are set again.
		addBtnChiaBai();
	}

	private void paintData(List<Player> mListPlayer) {
		table.setHideBGTran(false);
		// checkChauRia looks in the mListPlayer field, not in the parameter.
		isChauria = checkChauRia();
		try {
			removeActor(img_VongTron);
		} catch (Exception e) {}
		// groupCardUserOther is emptied before the player loop.
		groupCardUserOther.clear();
		// Check chua Ria
		if (isChauria) {
			System.out.println("chầu rìa");
			groupMoiChoi.setVisible(false);
		} else {
			System.out.println(" Noooooooooooooooooooooooooo    chầu rìa");
		}
		if (isReconnect) {
			System.out.println("isReconnect rồi");
		}	
		if (img_Home != null) {
			removeActor(img_Home);
		}
		try {
			if (isChauria) {
				// A spectator still sees the deck and badge.
				addTuChiaBai(true);
			}

			if (groupPlayer.getChildren().size > 0) {
				// Avatars are rebuilt from nothing on every paint.
				groupPlayer.clear();
			}

			if (groupPlayerWaitting.getChildren().size > 0) {
				groupPlayerWaitting.clear();
			}

			for (int i = 0; i < mListPlayer.size(); i++) {

				if (mListPlayer.get(i).getSfsId() != myId) {
					final int ii = i;
					// Each opponent gets the kick group of its own seat.
					Group tempGroupKick = getGroupKick(mListPlayer.get(i).getIndex());
					final Group tempGroup = new Group();
					imaBgUser = new Image(new TextureRegionDrawable(
							Game52.firstScreenAtlas.findRegion("Image/avatar")));
					img_Kick = new ImageButton(new TextureRegionDrawable(
							Game52.gameAtlas.findRegion("Button/kick")),
							new TextureRegionDrawable(Game52.gameAtlas
									.findRegion("Button/kick_tap")));
					Utils.SetViTri(Utils.setIndexInScreen(
							mListPlayer.get(i).getIndex(), this), this);
					// SetViTri writes its result into the static tempx/tempy, so the position is
					// copied here; later loop turns overwrite the statics before the delayed
					// avatar task runs.
					float[] tempXY = new float[] { tempx, tempy };
					imaBgUser.setPosition(tempXY[0], tempXY[1]);
					// In slot 4 the kick button goes right of the avatar; every other slot puts it
					// 10 px to the left, centred vertically.
					if (Utils.setIndexInScreen(mListPlayer.get(i).getIndex(),
							this) == 4) {
						img_Kick.setX(imaBgUser.getX() + imaBgUser.getWidth());
					} else {
						img_Kick.setX(imaBgUser.getX() - img_Kick.getWidth()
								- 10);
					}
					img_Kick.setY(imaBgUser.getY() + (imaBgUser.getHeight() - img_Kick.getHeight()) / 2);
					// host
					if (mListPlayer.get(i).getIndex() == 1) {
						img_Home.setScale(0.7f);
						img_Home.setOrigin(img_Home.getWidth() / 2,
								img_Home.getHeight() / 2);
						img_Home.setPosition(imaBgUser.getX()
								+ imaBgUser.getWidth() - img_Home.getWidth(),
								imaBgUser.getY());
					}
					tempGroupKick.addActor(img_Kick);
					// set name and money
					String url = mListPlayer.get(i).getUrlAvatar();
					String us = mListPlayer.get(i).getName();
					final int userId = mListPlayer.get(i).getSfsId();
					// The download starts now, and the task reads it half a second later.
					final GetImageFromURL getAvatar = new GetImageFromURL(url);
					// The avatar is built 0.5 s after painting rather than now, and is placed from
					// tempXY so it lands on this player's seat.
					final Timer.Task task=new Timer.Task() {
						@Override
						public void run() {
							Image imaAvatar = getAvatar.getImg();
							Drawable d = imaAvatar.getDrawable();
							// A second Image on the same drawable; it becomes imgInfo when the
							// avatar is clicked.
							Image i = new Image(d);
							// The avatar fills the frame less 25 px in width and 30 px in height,
							// offset 12 px right and 22.5 px up.
							imaAvatar.setWidth(imaBgUser.getWidth() - 25);
							imaAvatar.setHeight(imaBgUser.getHeight() - 30);
							imaAvatar.setX(tempXY[0] + 12);
							imaAvatar.setY(tempXY[1] + 22.5f);
							Image imageBG_name = new Image(new TextureRegionDrawable( Game52.gameAtlas
									.findRegion("Image/avatarshade")));
							imageBG_name.setWidth(imaAvatar.getWidth());
							imageBG_name.setX(imaAvatar.getX());
							imageBG_name.setY(imaAvatar.getY());
							tempGroup.addActor(imaAvatar);
							tempGroup.addActor(imageBG_name);
							imageBG_name.setTouchable(Touchable.disabled);
							imaAvatar.addListener(new ClickListener() {
								public void clicked(InputEvent event,
										float x, float y) {
									imgInfo = i;
									// A click stores the image copy and requests this user's
									// details.
									LobbyRequest.sendUpdateUser(userId);
									super.clicked(event, x, y);
								}
							});
						}
					};
					final Timer timer=new Timer();
					timer.scheduleTask(task, 0.5f);
					// Names longer than 12 characters are cut to 12 plus "*", so a 15-character
					// name becomes 13 characters, then lowercased.
					if (us.length() > 12) {
						us = us.substring(0, 12) + "*";
					}
					us = us.toLowerCase();
					final Label lbName = new Label(us,
							Utility.textMyriadProBold25);
					lbName.setFontScale(0.85f);
					// The width is shrunk by the same 0.85 as the font so the centring below uses
					// the drawn width.
					lbName.setWidth(lbName.getWidth() * 0.85f);
					lbName.setX(imaBgUser.getX()
							+ (imaBgUser.getWidth() - lbName.getWidth()) / 2);
					// The name sits 15 px above the frame's bottom, and the coin label 25 px below
					// it.
					lbName.setY(imaBgUser.getY() + 15);
					lbName.setTouchable(Touchable.disabled);
					String txtMoney = StringHelper.formatMoney(mListPlayer.get(i)
									.getMoney());
					// The yellow coin label shows this seat's in-game money.
					Label lbcoin = new Label(txtMoney, Utility.textNumberCoin_yellow); //MONEY IN GAME
					lbcoin.setOrigin(lbcoin.getWidth()/2,lbcoin.getHeight()/2);
					lbcoin.setFontScale(0.65f);
					// Centred on the scaled width, with a 100 px label at 0.65 counting as 65 px.
					lbcoin.setX(imaBgUser.getX() + (imaBgUser.getWidth() - lbcoin.getWidth()*0.65f) / 2);
					lbcoin.setY(imaBgUser.getY() - 25);


					// money when tournament
					if(BoardInfo.idZone == 3)
					{
						String txtMoneyGD = StringHelper
								.formatMoney(mListPlayer.get(i).getMoney_tour());
						final Label lbcoinGD = new Label("(" + txtMoneyGD + ")",
								Utility.textNumberCoin_silver);
						float iScaleFont = 0.5f;
						lbcoinGD.setFontScale(iScaleFont);
						lbcoinGD.setWidth(lbcoinGD.getWidth() * iScaleFont);
						lbcoinGD.setHeight(lbcoinGD.getHeight() * iScaleFont);
						lbcoinGD.setX(imaBgUser.getX() + (imaBgUser.getWidth() - lbcoinGD.getWidth()) / 2);
						// The tournament amount sits under the coin label, lowered by a third of
						// its scaled height.
						lbcoinGD.setY(lbcoin.getY() - (lbcoinGD.getHeight() / 3));
						tempGroup.addActor(lbcoinGD);
					}

					Image ima = new Image(new TextureRegionDrawable(
							Game52.gameAtlas.findRegion("Image/platform/"
									+ mListPlayer.get(i).getPlatform())));
					ima.setX(imaBgUser.getX());
					// The platform icon sits 35 px below the frame's top edge.
					ima.setY(imaBgUser.getY() + imaBgUser.getHeight() - 35);
					tempGroup.addActor(imaBgUser);
					tempGroup.addActor(lbcoin);
					// The frame and coin label go in tempGroup, while the icon and name are
					// siblings in groupPlayer.
					groupPlayer.addActor(tempGroup);
					groupPlayer.addActor(ima); //ICON PLATFORM
					groupPlayer.addActor(lbName);
					// When this client is not the owner, the host marker goes on the top right of
					// seat 1's avatar.
					if (!checkBoss()) {
						if (mListPlayer.get(i).getIndex() == 1) {
							img_Home.setScale(0.7f);
							img_Home.setOrigin(img_Home.getWidth() / 2,
									img_Home.getHeight() / 2);
							img_Home.setPosition(imaBgUser.getX()
									+ imaBgUser.getWidth() - img_Home.getWidth(),
									imaBgUser.getY() + imaBgUser.getHeight() - 35);
							groupPlayer.addActor(img_Home);
						}
					}
					// The room owner may kick only while seated; the seat at index 1 and zone 3
					// never get the button here.
					if (checkBoss() && isChauria == false) {
						 System.err.println("mListPlayer.get(i).getIndex()    ============    "
						 + mListPlayer.get(i).getIndex());
						if (mListPlayer.get(i).getIndex() != 1 && BoardInfo.idZone != 3 ) {							
							// addActorAt with an index past the child count appends, so the kick
							// group is drawn above the avatars added so far.
							groupPlayer.addActorAt(100, tempGroupKick);
						}
						// Clicking kick asks the server to remove the player with that SmartFox
						// id.
						img_Kick.addListener(new ClickListener() {
							public void clicked(InputEvent event, float x,
									float y) {
								// The player is looked up by ii in the list passed to paintData,
								// at click time.
								request.KichUser(mListPlayer.get(ii).getSfsId());
								super.clicked(event, x, y);
							}
						});
					}
					// In zone 3 a moderator gets the kick button on every other player, index 1
					// included.
					if(BoardInfo.idZone == 3 && Utility.isMod){
							groupPlayer.addActorAt(100, tempGroupKick);
							img_Kick.addListener(new ClickListener() {
							public void clicked(InputEvent event, float x,
									float y) {
								request.KichUser(mListPlayer.get(ii).getSfsId());
								super.clicked(event, x, y);
							}
						});
					}
				} else {
					//User
					DataMgr.getInstance().getMyInfo().money = mListPlayer.get(i).getMoney();
					// This client's own entry only refreshes the header money and the stored
					// SmartFox id.
					String txtMoney = StringHelper.formatMoney(DataMgr
							.getInstance().getMyInfo().money);

					table.lb_GoldUser.setText(txtMoney);
					// A failure reading tournament money is only logged and leaves the label
					// unchanged.
					try {
						String txtMoneyGiaidau = StringHelper
								.formatMoney(mListPlayer.get(i).getMoney_tour());
						table.lb_GoldUserGiaiDau.setText("(" + txtMoneyGiaidau + ")");
					} catch (Exception e) {
						System.err.println("Không có tiền giải đấu");
					}
					DataMgr.getInstance().getMyInfo().setSfsid(mListPlayer.get(i).getSfsId());
		
					if (checkBoss()) {
						// The invite group is shown to the room owner only while fewer than 4
						// players sit and the zone is not 3.
						if (mListPlayer.size() < 4
								&& BoardInfo.idZone != 3) {
							groupMoiChoi.setVisible(true);
						} else {
							groupMoiChoi.setVisible(false);
						}
					}					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps seat index 1..4 to its kick group; any other index gives null.
	 */
	public Group getGroupKick(int index) {
		Group temp = null;
		switch (index) {
		case 1:
			temp = groupKick1;
			break;
		case 2:
			temp = groupKick2;
			break;
		case 3:
			temp = groupKick3;
			break;
		case 4:
			temp = groupKick4;
			break;
		default:
			break;
		}
		return temp;
	}	

	private void addTuChiaBai(boolean isViewer) {
		if (isViewer) {
			// The deck is centred on the screen inside groupShowHaBai.
			imgPokerCenter.setPosition((Constant.SCREEN_WIDTH - imgPokerCenter.getWidth()) / 2,
				(Constant.SCREEN_HEIGHT - imgPokerCenter.getHeight()) / 2);
			groupShowHaBai.addActor(imgPokerCenter);

			
		}
		// A tap on the deck sends a draw request only while isClickBOCBAI is set.
		if (!isBocListenerAdded) imgPokerCenter.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				if(isClickBOCBAI)
				{
					request.sendBoc();
					
				}
			}
		
		});
		isBocListenerAdded = true;
		// The badge is 60 by 73.
		img_VongTron.setWidth(60);
		img_VongTron.setHeight(73);
		// The counter badge straddles the deck's right edge and sits 30 px below it: deck x 100
		// and width 80 give badge x 100 + 80 - 30 = 150.
		img_VongTron.setPosition(imgPokerCenter.getX() + imgPokerCenter.getWidth()
										- img_VongTron.getWidth() / 2, imgPokerCenter.getY() - 30);
		img_VongTron.setVisible(true);
		// Index 10 appends when groupShowU has fewer children, keeping the badge behind the count
		// label added at 100.
		groupShowU.addActorAt(10, img_VongTron);
		lbCard_Remain.setPosition(img_VongTron.getX()+13, img_VongTron.getY()+12);
		lbCard_Remain.setVisible(true);
		// The label at index 100 sits above the badge.
		groupShowU.addActorAt(100, lbCard_Remain);
	}	

	/**
	 * Each key holds a byte array with an int followed by a UTF string of card ids; any read
	 * failure sends the user back to the lobby only when ScreenManager.ISTATUS is IS_TALA, otherwise it
	 * is ignored.
	 */
	private void onDealCards(ISFSObject resObj) {
		// Starts from an empty board: every seat group, the hand and the centre pile are cleared.
		clearUiAnData();
		groupAutoChiaBai.clear();
		// isCheckAcction is cleared at every deal. A discard or send sets it again, and onRestart
		// checks it.
		isCheckAcction=false;
		List<String> keys = new ArrayList<String>();
		keys.addAll(resObj.getKeys());
		for (int k = 0; k < keys.size(); k++) {
			byte[] b = resObj.getByteArray(keys.get(k));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			try {
				// The int must still be read so readUTF starts at the right offset; the starting
				// player used is playerIdChiabai.
				userIdDiDau = dis.readInt();
				userIdDiDau = playerIdChiabai;
				userIdHaBai = userIdDiDau;
				// The starting player's seat carries the star.
				posHaBai = findPlayerById(userIdDiDau).getIndex();
				float[] tempXY = new float[2];
				tempXY[0] = 0;
				tempXY[1] = 0;
				Utils.SetViTri(Utils.setIndexInScreen(posHaBai, this), this);
				tempXY[0] = tempx;
				tempXY[1] = tempy;
				spine_Star.root.setX(tempXY[0] + imaBgUser.getWidth()
						- (spine_Star.getWidth() / 2));
				spine_Star.root.setY(tempXY[1] + imaBgUser.getHeight()
						- (spine_Star.getHeight() / 2));
				if (getMyPos() == 1) {
					spine_Star.root.setY(tempXY[1] + imaBgUser.getHeight()
							- (spine_Star.getHeight() / 2) + 25);

				}
				groupShowHaBai.addActor(spine_Star);
				final String listCard = dis.readUTF();
				// Each key replaces the hand, so the last key read decides IdsCardOnHand.
				IdsCardOnHand = converStringToArrayList(listCard);
				// The starting player begins in discard mode.
				if (userIdDiDau == myId) {
					isShowBtnDanh = true;
				} else {
					isShowBtnDanh = false;
				}
			} catch (Exception e) {
				// On a read failure the user goes back to the lobby only if this screen is still
				// the Tala screen.
				if (ScreenManager.ISTATUS == ScreenManager.IS_TALA) {
					final String mess = "Đã xảy ra lỗi";
					Utility.backToLobby(TalaScreen.this, mess);
				}
			}
		}
		// Builds one ten-image array per listUID entry from the dealt hand.
		imagesListCardAllPlayer = listImagePorker(IdsCardOnHand);
		int size = listUID.size();
		ArrayList<Image> listImg = new ArrayList<>();
		// Ten face-down cards per player, each 3 px left of the last: 4 players give 40 cards, the
		// last at centre minus 117.
		for (int j = 0; j < size * 10; j++) {
			final Image img_Card52 = new Image(img_52);
			img_Card52.setWidth(75);
			img_Card52.setHeight(95);
			img_Card52.setPosition(Constant.SCREEN_WIDTH / 2 - j * 3,Constant.SCREEN_HEIGHT / 2);
			listImg.add(img_Card52);
		}
		hashtableUserCard.clear();
		// With three players, listPos3User is set to [2, 3].
		if (mListPlayer.size() == 3) {
			listPos3User.clear();
			listPos3User.add(2);
			listPos3User.add(3);
		}
		for (int i = 0; i < listUID.size(); i++) {
			final int temp = i;
			final int[] itemListUID = listUID.get(i);
			// Every player maps to the same listImg instance.
			hashtableUserCard.put(itemListUID[1], listImg);
			Timer.Task delayDeal = new Timer.Task() {
				@Override
				public void run() {
					// Each seat's deal gets the seat, the player count, its listUID position and
					// the length of its image array.
					setPositionPoker(hashtableUserCard,
							itemListUID[1], listUID.size(), temp,
							imagesListCardAllPlayer.get(temp).length);
					// The deck and badge are shown again after each seat's deal starts.
					addTuChiaBai(true);
				}
			};
			Timer timerDeal = new Timer();
			// Dealing is staggered by 0.05 s per player, so the fourth starts at 0.15 s.
			timerDeal.scheduleTask(delayDeal, temp * 0.05f);
		}
		int indexDau = findPlayerById(userIdDiDau).getIndex();
		setRunTimeLine(indexDau);
		if (findPlayerById(myId) != null) {
			// A seated client sees the sort and discard buttons.
			gBT_Xepbai.setVisible(true);
			gBT_DanhBai.setVisible(true);
		}
		lbCard_Remain.setText("" + cardRemain);
	}

	private void setRunTimeLine(int vitri) {
		groupTimeline.clear();
		// A new glow image is made for each turn and passed to Utility.effectImage.
		imageLight = new Image(new TextureRegionDrawable(
				Game52.gameAtlas.findRegion("Image/blueglow1")));
		Utility.effectImage(imageLight, 7, 0.25f);
		// Only the own seat while playing gets the countdown and a touchable deck.
		if (Utils.setIndexInScreen(vitri, this) == 1) { // return 1 => vi tri
														// cua ban
			if (!isChauria) {
				timeDown = time;
				imgPokerCenter.setTouchable(Touchable.enabled);
				// On this client's turn: full countdown, a touchable deck and the footer bar.
				paintFooter(true, true);
			} else {
				timeDown = 0;
				imgPokerCenter.setTouchable(Touchable.disabled);
				paintTimeLineUserOther(vitri);
				paintFooter(false, false);
			}
		} else {
			timeDown = 0;
			imgPokerCenter.setTouchable(Touchable.disabled);
			paintTimeLineUserOther(vitri);
			// On another player's turn, their avatar gets the timeline and the footer is painted
			// without the bar.
			paintFooter(false, true);
		}
		// A spectator never counts down or draws, whatever branch ran above.
		if (isChauria) {
			timeDown = 0;
			paintFooter(false, false);
			imgPokerCenter.setTouchable(Touchable.disabled);
		}
	}

	private void paintTimeLineUserOther(int vitri) {
		groupTimeline.clear();
		// The avatar corner of the current player's slot anchors the timeline.
		Utils.SetViTri(Utils.setIndexInScreen(vitri, this), this);
		float x = tempx;
		float y = tempy;
		// The animation name is the turn time plus "s", so time 10 selects "10s"; a name missing
		// from the skeleton throws and is caught below.
		String tempNameAnim = time + "s";
		try {
			// The chosen animation loops on track 0.
			spineTimeLine.animationState.setAnimation(0, tempNameAnim, true);
			spineTimeLine.setWidth(spineTimeLine.getWidth() * 0.85f);
			spineTimeLine.setHeight(spineTimeLine.getHeight() * 0.85f);
			spineTimeLine.root.setScale(0.85f);
			spineTimeLine.setPosition(x, y);
			// The timeline is centred on the avatar frame, raised 5 px.
			spineTimeLine.root.setPosition(imaBgUser.getWidth() / 2 + x, imaBgUser.getHeight() / 2 + y + 5);
			groupTimeline.addActor(spineTimeLine);
		} catch (Exception e) {
			System.err.println("Lỗi CMNR");
			e.printStackTrace();
		}
	}	

	public void removeRunline() {
		if (img_Timeline != null) {
			group.removeActor(img_Timeline);
		}
	}

	/**
	 * set Run Pooker
	 */
	public void setRunPoket(Image image, Group parent) {
		final Image img_RunPoket = Utils.getRunPoket(this, image);
		parent.addActor(img_RunPoket);
	}	

	/**
	 * gBT_GuiBai, tableListCard and tableListCardCenter are used without null checks, so they must
	 * exist before this runs.
	 */
	private void clearUiAnData() {
		// Hides the deal and sort buttons when they exist.
		if (btnChiaBai != null)
			btnChiaBai.setVisible(false);
		if (gBT_Xepbai != null) {
			gBT_Xepbai.setVisible(false);
		}
		gBT_GuiBai.setVisible(false);
		if (lbMom != null)
			removeActor(lbMom);
		if (lbGui != null)
			removeActor(lbGui);

		// Every per-seat group, the hand table and the centre table are emptied.
		gpPhom1.clear();
		gpPhom2.clear();
		groupKick1.clear();
		groupKick2.clear();
		groupKick3.clear();
		groupKick4.clear();
		groupCardInRound1.clear();
		groupCardInRound2.clear();
		groupCardInRound3.clear();
		groupCardInRound4.clear();
		groupCardAn1.clear();
		groupCardAn2.clear();
		groupCardAn3.clear();
		groupCardAn4.clear();
		groupCardHaPhom1.clear();
		groupCardHaPhom2.clear();
		groupCardHaPhom3.clear();
		groupCardHaPhom4.clear();
		groupShowHaBai.clear();
		groupShowU.clear();
		tableListCard.clear();
		tableListCardCenter.clear();

		if (imgMoiDanh != null)
			removeActor(imgMoiDanh);

		// Money and point labels from the last results are removed and their lists emptied.
		removeLabelMoney(lb_tienThangThuaList);
		removeLabelGroupPoint(lb_GroupPointList);

	}

	private void setPositionPoker(final Hashtable<Integer, ArrayList<Image>> hashtableUserCard, int pos, int size, final int indexPn,
	        final int solabai) {
		// The seat's screen slot decides later whether dealt cards go into this client's hand.
		final int index = Utils.setIndexInScreen(pos, this);
		// One face-down image is made for each of size * 10 deal slots. Only slots listed by
		// Utility.getLevel for this seat are animated, but every image goes onto the centre pile.
		for (int j = 0; j < size * 10; j++) {
			// addImg52 makes a face-down card centred 10 px above the middle of the screen.
			final Image img = addImg52();
			if (Utility.getLevel(size, pos, indexPn).get(pos).contains(j)) {
				final int tempj = j;

				// A user who is not a player sees no deal animation, though the face-down images
				// are still stacked.
				if (sfsClient.getMySelf().isPlayer()) {
					final int tempindex = getIndexMySefl(listUID);
					// If myId is missing from listUID, tempindex is -1 and get throws. The catch
					// then silently skips that card's animation.
					try {
						final int k = Utility.getElement(size, j);
						// The image for hand position k comes from this client's array, which
						// holds the real cards.
						final Image imgTemp = imagesListCardAllPlayer.get(tempindex)[k];
						// after the deal animation: put the card in hand, and once the last card arrives sort and repaint the hand
						Action completeAction = new Action() {
							// Returning true ends the action after its first act, so this runs
							// once per card.
							@Override
							public boolean act(float delta) {
								// Only the seat that Utils.setIndexInScreen maps to screen index 1
								// gets cards put into the hand. For other seats the finished
								// animation changes nothing.
								if (1 == index) {
									tableListCardCenter.removeActor(img);
									// Position 9 is added only for the dealer, so non-dealers sort
									// and repaint after position 8.
									if (k != 9 || playerIdChiabai == myId)
										tableListCard.addActor(setPositions((CardSprite) imgTemp, tempj, pos, xstart, size, false, tempindex));
									// The painted order follows checkBai, which flips between
									// sapXepBai_so and sapXepBai_chat. After painting,
									// IdsCardOnHand is always left in sapXepBai_so order with
									// checkBai false.
									if (k == 9) {
										if (checkBai) {
											ArrayList<Integer> listCardOnhand = Utility.sapXepBai_so(IdsCardOnHand);
											IdsCardOnHand = listCardOnhand;
											checkBai = false;
										} else {
											ArrayList<Integer> listCardOnhand = Utility.sapXepBai_chat(IdsCardOnHand);
											IdsCardOnHand = listCardOnhand;
											checkBai = true;
										}
										gBT_DanhBai.addAction(Actions.alpha(0.4f));
										isClickDANHBAI = false;
										paintCardOnHand();
										ArrayList<Integer> listCardOnhand = Utility.sapXepBai_so(IdsCardOnHand);
										IdsCardOnHand = listCardOnhand;
										checkBai = false;
									} else if (k == 8 && playerIdChiabai != myId) {
										if (checkBai) {
											ArrayList<Integer> listCardOnhand = Utility.sapXepBai_so(IdsCardOnHand);
											IdsCardOnHand = listCardOnhand;
											checkBai = false;
										} else {
											ArrayList<Integer> listCardOnhand = Utility.sapXepBai_chat(IdsCardOnHand);
											IdsCardOnHand = listCardOnhand;
											checkBai = true;

										}
										gBT_DanhBai.addAction(Actions.alpha(0.4f));
										isClickDANHBAI = false;
										paintCardOnHand();
										ArrayList<Integer> listCardOnhand = Utility.sapXepBai_so(IdsCardOnHand);
										IdsCardOnHand = listCardOnhand;
										checkBai = false;
									}
								}
								return true;
							}
						};
						// dealFirstCard animates the face-down image from the pile to the seat and
						// runs the completion on arrival.
						talaAction.dealFirstCard(img, j, pos, xstart, completeAction, size, false, solabai, indexPn, false);
					} catch (Exception e) {
					}
				}
			}
			// Each image is inserted at child index 1, so child 0 stays at the bottom and every
			// later image sits beneath the earlier ones.
			tableListCardCenter.addActorAt(1, img);
		}
	}

	private Image addImg52() {
		Image img = new Image(img_52);
		img.setWidth(65);
		img.setHeight(85);
		img.setPosition((Constant.SCREEN_WIDTH - img.getWidth()) / 2, ((Constant.SCREEN_HEIGHT - img.getHeight()) / 2) + 10);
		return img;
	}

	private Image setPositions(final CardSprite imgTemp, final int j, final int pos, float xstart, int size, boolean flag,
	        int indexcard) {
		// index is always 0, so only case 0 runs in each switch.
		int index = 0;

		if (!flag) {
			// tempj is the hand position that Utility.getElement gives for this deal slot.
			final int tempj = Utility.getElement(size, j);
			switch (index) {
			case 0:
				imgTemp.setWidth(125);
				// Dealt cards are 125 by 175.
				imgTemp.setHeight(175);
				// Cards are 125 wide on a 90 step, so neighbours overlap by 35. For example, slot
				// 3 sits at x = 160 + 3 * 90 = 430. A raised card has y 30 instead of 10, and the
				// click handlers test for exactly 10.
				imgTemp.setPosition(160 + tempj * 90, 10);
				// clicking raises or lowers the card; while discarding only one card stays raised
				imgTemp.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						// Outside discard mode several cards can be raised, to try an eat. In
						// discard mode at most one card stays raised.
						if (!isShowBtnDanh) {
							gBT_DanhBai.addAction(Actions.alpha(0.4f));
							isClickDANHBAI = false;
							// A duplicate is matched by card id, not by sprite instance.
							if (!checkContains(listCardsChoice, imgTemp)) {
								listCardsChoice.add(imgTemp);

								if (imgTemp.getY() == 10) {
									imgTemp.setY(30);
									cardChoice = tempj;
									imgTemp.isClick = true;

									// Only the turn player updates the prompts and the chosen
									// position.
									if (userIdDiDau == myId) {
										// Raising a card offers the eat button only when exactly
										// two cards are chosen. Lowering a card offers it when two
										// or more remain.
										if (listCardsChoice.size() == 2 && checkAn()) {
											setpositionBtAn();
										} else {
											spine_AnBai.setVisible(false);
											button_An.setVisible(false);
											isClickANBAI = false;
											if (myId == idTurn || myId == userIdDiDau) {
												if (!isBocMySelf) {
													spine_BocBai.setVisible(true);
													isClickBOCBAI = true;
												}
											}
										}
										posMyCardChoice[0] = xStartMySelf + tempj * 90;
										posMyCardChoice[1] = 10;
									}
								} else {
									imgTemp.setY(10);
									imgTemp.isClick = false;
									listCardsChoice = checkRemove(listCardsChoice, imgTemp);
									if (listCardsChoice.size() >= 2 && checkAn()) {
										setpositionBtAn();
									} else {
										spine_AnBai.setVisible(false);
										button_An.setVisible(false);
										isClickANBAI = false;
										if (myId == idTurn || myId == userIdDiDau) {
											if (!isBocMySelf) {
												spine_BocBai.setVisible(true);
												isClickBOCBAI = true;
											}
										}
									}
								}
							} else {
								imgTemp.setY(10);
								imgTemp.isClick = false;
								listCardsChoice = checkRemove(listCardsChoice, imgTemp);
								if (listCardsChoice.size() >= 2 && checkAn()) {
									setpositionBtAn();
								} else {
									spine_AnBai.setVisible(false);
									button_An.setVisible(false);
									isClickANBAI = false;
									if (myId == idTurn || myId == userIdDiDau) {
										if (!isBocMySelf) {
											spine_BocBai.setVisible(true);
											isClickBOCBAI = true;
										}
									}
								}
							}
						} else {
							gBT_DanhBai.addAction(Actions.alpha(1f));
							imageTamGiacDanhBai.setVisible(true);
							isClickDANHBAI = true;
							if (imgTemp.getY() == 10) {
								imgTemp.setY(30);
								cardChoice = tempj;
								imgTemp.isClick = true;

								// Lower and forget every earlier choice so the new card is the
								// only one raised.
								for (int j = 0; j < listCardsChoice.size(); j++) {
									listCardsChoice.get(j).setY(10);
								}
								listCardsChoice.clear();

								listCardsChoice.add(imgTemp);

								if (userIdDiDau == myId) {
									posMyCardChoice[0] = xStartMySelf + tempj * 90;
									posMyCardChoice[1] = 10;
								}
							} else {
								imgTemp.setY(10);
								imgTemp.isClick = false;
								listCardsChoice = checkRemove(listCardsChoice, imgTemp);
							}

							// With nothing raised, the discard button is dimmed back to alpha 0.4.
							if (listCardsChoice.size() == 0) {
								gBT_DanhBai.addAction(Actions.alpha(0.4f));
								isClickDANHBAI = false;
								imageTamGiacDanhBai.setVisible(false);
							}
						}
					}
				});
				break;
			}
		} else {
			// With flag true, the given index is used as it is.
			final int tempj = j;
			switch (index) {
			case 0:
				// With flag true, cards are laid edge to edge by their own width, starting at x
				// 135 on the baseline.
				imgTemp.setPosition(135 + tempj * imgTemp.getWidth(), 0);
				imgTemp.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
					}
				});
				break;
			}
		}
		// Every positioned card is appended, so repeated deals keep adding to listCardOnHand.
		listCardOnHand.add(imgTemp);
		return imgTemp;
	}

	//xet no co chua card_id hay khong
	public boolean checkContains(ArrayList<CardSprite> list, CardSprite c) {
		// Compares by card id, so a new sprite for the same card counts as contained.
		boolean flagContains = false;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getIdCard() == c.getIdCard()) {
				flagContains = true;
				break;
			}
		}
		return flagContains;
	}

	//list loai bo card_id
	public ArrayList<CardSprite> checkRemove(ArrayList<CardSprite> list, CardSprite c) {
		// Removes matching sprites from the same list and returns that list.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getIdCard() == c.getIdCard()) {
				list.remove(list.get(i));
			}
		}
		return list;
	}

	//tao 1 List image 10 la bai tu 1 Idcard_
	public ArrayList<Image[]> listImagePorker(ArrayList<Integer> json) {
		ArrayList<Image[]> imgAll = new ArrayList<>();
		Image[] imgDetail = new Image[10];
		ArrayList<Integer> iCard = new ArrayList<>();

		//them 10 la bai vao trong imgdetail
		for (int j = 0; j < 10; j++) {
			// Positions beyond the hand's length use region 52, the same region as face-down
			// cards.
			int temp = 52;
			try {
				temp = json.get(j);
			} catch (Exception e) {}
			iCard.add(temp);
			TextureRegionDrawable porker_up = new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", temp));
			CardSprite img = new CardSprite(porker_up);
			img.setIdCard(temp);
			img.setIndex(j);
			imgDetail[j] = img;
		}
		
		// One array per listUID entry, in listUID order, so positions here line up with
		// getIndexMySefl.
		for (int i = 0; i < listUID.size(); i++) {
			//xet uid i phai la minh
			if (listUID.get(i)[0] == myId) {// neu ma don ay la chinh minh thi se
				// lay theo json
				imgAll.add(imgDetail);
			} else {
				imgAll.add(listImagePorker52(10));// lay default ko quan tam
			}
		}
		return imgAll;
	}

	//tra ve 1 mang la bai ve mat sau
	private Image[] listImagePorker52(int size) {
		Image[] imgDetail = new Image[size];
		for (int i = 0; i < imgDetail.length; i++) {
			// Every image uses region 52.
			TextureRegionDrawable porker_up = new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", 52));
			imgDetail[i] = new Image(porker_up);
		}
		return imgDetail;
	}

	//lay index co id la minh
	public int getIndexMySefl(ArrayList<int[]> list) {
		int temp = -1;
		// Keeps scanning, so with duplicates the last position wins; the result is -1 when myId is
		// absent.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i)[0] == myId) {
				temp = i;
			}
		}
		return temp;
	}

	// Linear search over seated players that returns null when no sfsId matches. Many callers use
	// the result without a check, inside a try.
	public Player findPlayerById(int idPlayer) {
		for (Player p : mListPlayer) {
			if (p.getSfsId() == idPlayer) {
				return p;
			}
		}
		return null;
	}

	/**
	 * This searches listTemp by getIndexHaPhom, not mListPlayer.
	 */
	private Player findPlayerByIndex(int index) {
		for (Player p : listTemp) {
			if (p.getIndexHaPhom() == index) {
				return p;
			}
		}
		return null;
	}

	/**
	 * This is true only when my Player exists and has index 1.
	 */
	public boolean checkBoss() {
		boolean z = false;
		Player me = findPlayerById(myId);
		if (me != null) {
			int myIndex = me.getIndex();
			if (myIndex == 1)
				z = true;
		}
		return z;
	}

	/**
	 * This is true exactly when mListPlayer has no entry for myId.
	 */
	public boolean checkChauRia() {
		Player me = findPlayerById(myId);
		if (me == null)
			return true;
		else
			return false;
	}

	// True when userIdDiDau names this client.
	public boolean checkUserDownCardFirst() {
		if (myId == userIdDiDau)
			return true;
		return false;

	}

	/**
	 * The first and last characters and all spaces are dropped before splitting on commas; for
	 * example "[3, 17, 40]" becomes [3, 17, 40]. A null, malformed or empty-bracket input ends in
	 * the catch and gives an empty list.
	 */
	public ArrayList<Integer> converStringToArrayList(String listCard) {
		ArrayList<Integer> list;
		try {
			String st = listCard.substring(1, listCard.length() - 1).replaceAll(" ", "");
			list = new ArrayList<Integer>();
			for (int i = 0; i < st.split(",").length; i++) {
				String temp = st.split(",")[i];
				list.add(Integer.parseInt(temp));
			}
		} catch (Exception e) {
			System.out.println("nullll ne may " + listCard);
			e.printStackTrace();
			list = new ArrayList<Integer>();
		}
		return list;
	}

	/**
	 * This resets per-round state. listCardOnHand and listCardsChoice are not cleared here.
	 */
	public void resetGame() {
		// The lay-down view leaves the screen, and the reference is dropped a few lines later.
		if (haPhom != null)
			removeActor(haPhom);
		isCountPressBack = 0;
		gBT_GuiBai.setVisible(false);
		xStartMySelf = 160;
		indexHaPhom = 0;
		isHaPhomMySelf = false;
		isAdd = false;
		isReconnect = false;
		denVongHa = false;
		checkPaintHaBai = false;
		isUMySelf = false;
		haPhom = null;
		isGuiBaiStatus = false;
		posUBai = -1;
		// The per-seat tables, listUID, the eaten and pile maps, the hand and the deal images are
		// all emptied.
		tablePhomCount.clear();
		isChauria = false;
		listUID.clear();
		tablHaPhom.clear();
		listIdCardDaAn.clear();
		hashtableListCard.clear();
		IdsCardOnHand.clear();
		hashtableUserCard.clear();
		imagesListCardAllPlayer.clear();

		MyPhom1.clear();
		MyPhom2.clear();
		listTemp.clear();
		// Fresh Phom objects replace the old ones, so any outside reference keeps the previous
		// round's data.
		MyPhom1Temp = new Phom();
		MyPhom2Temp = new Phom();

		// Setting myPosition back to -1 stops hand painting until a seat is assigned again.
		myPosition = -1;
		if (lbCard_Remain != null)
			groupShowU.removeActor(lbCard_Remain);
	}

    public void addBtnChiaBai(){
        // Only the dealer with an empty hand, outside the isChauria state, gets the deal button.
        // The centre pile is cleared first.
        if (playerIdChiabai == myId && IdsCardOnHand.size() == 0 && !isChauria )
        {
            tableListCardCenter.clear();
            // Records whether the button is new, so the listener below is added only once.
            boolean isNewBtnChiaBai = btnChiaBai == null;
            if(btnChiaBai == null){
                btnChiaBai = new ImageButton(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Button/Chiabai")),
                        new TextureRegionDrawable(Game52.gameAtlas.findRegion("Button/Chiabai_tap")));
            }
            // The button is recentred on every call.
            btnChiaBai.setPosition((Constant.SCREEN_WIDTH - btnChiaBai.getWidth())/2.0f,(Constant.SCREEN_HEIGHT - btnChiaBai.getHeight())/2.0f);
            // Index 1 fixes the draw order inside groupPlayer, above whatever sits at index 0.
            groupPlayer.addActorAt(1,btnChiaBai);
            btnChiaBai.setVisible(true);
            if (isNewBtnChiaBai) btnChiaBai.addListener(new ClickListener(){
                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                        int pointer, int button) {
                    // A press grows the button by 5% over 0.1 s, and touchUp scales it back to 1
                    // around its centre.
                    btnChiaBai.addAction(Actions.scaleTo(1.05f, 1.05f, 0.1f,Interpolation.swingOut));
                    return super.touchDown(event, x, y, pointer, button);
                }
                
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // A click asks the server to start, which startGame does only with two or more
                    // seated.
                    startGame();
                }
                
                @Override
                public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    btnChiaBai.setOrigin(btnChiaBai.getWidth()/2, btnChiaBai.getHeight()/2);
                    btnChiaBai.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.1f)));
                }
            });
        }
    }

    public void createAnimation(){
        // Animation Bốc Bài
        try {
            // Each animation loads in its own try block, so if one fails the other can still load.
            // Both start hidden.
            spine_BocBai = new SpineAnimation("anim/bocbai/bocbai", "bocbai", true, false, false);
            // The draw prompt sits at screen centre.
            spine_BocBai.root.setPosition(Constant.SCREEN_WIDTH/2, Constant.SCREEN_HEIGHT/2);
            group.addActor(spine_BocBai);
            spine_BocBai.setVisible(false);
            isClickBOCBAI = false;
        } catch (Exception e) {
            System.err.println("Lỗi CMNR");
            e.printStackTrace();
        }
        // Animation  Ăn Bài
        try {
            spine_AnBai = new SpineAnimation("anim/an/an", "cardglow", true, false, false);
            spine_AnBai.root.setPosition(Constant.SCREEN_WIDTH/2, Constant.SCREEN_HEIGHT/2);
            // The actor size and the skeleton root are both scaled to 0.65, so the bounds match
            // the drawn size.
            spine_AnBai.setWidth(spine_AnBai.getWidth()*0.65f);
         	spine_AnBai.setHeight(spine_AnBai.getHeight()*0.65f);
         	spine_AnBai.root.setScale(0.65f);
            // Both animations go into group, under the layers the constructor adds afterwards.
            group.addActor(spine_AnBai);
            spine_AnBai.setVisible(false);
        } catch (Exception e) {
            System.err.println("Lỗi CMNR");
            e.printStackTrace();
        }
    }

    public void crearAllButton() {
        // Button Ăn
        Drawable button_an = new TextureRegionDrawable(Game52.gameAtlas.findRegion("Button/an"));
        Drawable button_an_tap  = new TextureRegionDrawable(Game52.gameAtlas.findRegion("Button/an_tap"));
        // button_An goes into group and starts hidden; its click listener is added in
        // moveCardInBoard.
        button_An = new ImageButton(button_an, button_an_tap);
        group.addActor(button_An);
        button_An.setVisible(false);
        
        
        // The send and discard buttons share y 190; send sits at the left edge and discard at x
        // 1050.
        int yButton = 190;
        // Button Gửi 
        gBT_GuiBai = Utility.setButton(Game52.getMySkin().getDrawable("bluebtn"),
                Game52.getMySkin().getDrawable("bluebtn_tap"), "Gửi Bài", Utility.textLabel_bf2);
        gBT_GuiBai.setVisible(false);
        gBT_GuiBai.setPosition(10, yButton);
        gBT_GuiBai.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Sending only acts once checkHa is set.
                if(checkHa){
                    guiBai();
                    // A send counts as activity for the restart check.
                    isCheckAcction = true;
                }
            }
        });
        addActor(gBT_GuiBai);
        // Button Đánh 
        gBT_DanhBai = Utility.setButton(Game52.getMySkin().getDrawable("redbtn"),
                Game52.getMySkin().getDrawable("redbtn_tap"), "Đánh", Utility.textLabel_bf2);
        gBT_DanhBai.setVisible(false);
        gBT_DanhBai.setPosition(1050,yButton);
        gBT_DanhBai.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
             // Playing a card needs isClickDANHBAI and exactly one chosen card. The card leaves
             // the local hand before the request is sent.
             if(isClickDANHBAI){
	                 if(listCardsChoice.size() == 1){
		                int cardDanh = listCardsChoice.get(0).getIdCard();
		        		
		        		// Integer.valueOf makes this remove the card by value. A plain int would
		        		// be taken as an index.
		        		IdsCardOnHand.remove(Integer.valueOf(cardDanh));
		        		 
		        		// sendDanh sends the id, and the server's discard reply then updates the
		        		// board.
		        		request.sendDanh(cardDanh);
		        		gBT_DanhBai.addAction(Actions.alpha(1.0f));
		        		isClickDANHBAI = true;
                	 }else{
                		 System.out.println("chi duoc danh 1 con bai");
                	 }
                 	// Any click while discarding is enabled counts as activity, even when the
                 	// selection size is wrong.
                 	isCheckAcction = true;
                }
            }
        });
        addActor(gBT_DanhBai);
        
        
        // Button Xếp Bài
        gBT_Xepbai = Utility.setButton(Game52.getMySkin().getDrawable("icon-xep-bai"),
                Game52.getMySkin().getDrawable("icon-xep-bai-tap"), "", Utility.textLabel_bf2);
        gBT_Xepbai.setVisible(false);
        // pad widens the hit area on both sides.
        int pad = 20;
        // This widens the hit area by pad on each side, so a 60-wide button becomes 100 wide. The
        // x shift is then replaced by setPosition below.
        gBT_Xepbai.setBounds(gBT_Xepbai.getX() - pad, gBT_Xepbai.getY(), gBT_Xepbai.getWidth() + 2*pad, gBT_Xepbai.getHeight());
        gBT_Xepbai.setPosition(20, 0);
        gBT_Xepbai.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                ArrayList<Integer> listCardOnhand;
                // Each click toggles between sorting by số and sorting by chất. The sorted list
                // replaces IdsCardOnHand before the repaint.
                if(checkBai){ //xếp theo số
                	listCardOnhand = Utility.sapXepBai_so(IdsCardOnHand);
                	IdsCardOnHand = listCardOnhand;
                	checkBai = false;
                	
                }else{ //xếp theo chất
                	listCardOnhand = Utility.sapXepBai_chat(IdsCardOnHand);
                	IdsCardOnHand = listCardOnhand;
                	checkBai = true;
                }
                // The hand is repainted in the new order.
                paintCardOnHand();
            }
        });
        addActor(gBT_Xepbai);
    } 

    /**
     * lay gia tri cua la bai
     */
    public int getValueCard(int idCard){
		// chat is the id's remainder when divided by 4.
		int chat = idCard%4;
		// Example: id 9 gives chat 1 and so (9 - 0) / 4 = 2; id 8 gives chat 0 and (8 + 1) / 4 =
		// 2.
		int so = (idCard - (chat-1))/4;
		return so;
	}

    private int getSo(int idCard){
		// There are four ids per rank: ids 0 to 3 give 1, and ids 4 to 7 give 2.
		int so = (idCard/4) + 1;
		return so;
	}

    private int getChat(int idCard){
		// For non-negative ids the result is always 0 to 3.
		int chat = idCard%4;
		return chat;
	}

    /**
     * chuc nang an
     * true: an
     * false: ko an
     */
    @SuppressWarnings("unused")
	private boolean checkAn(){
    	CardSprite temp;
    	// Only cards flagged isClick are collected. A match needs exactly two of them plus
    	// idQuanAn.
    	for (CardSprite card : listCardsChoice) {
    		// Only cards flagged as clicked are counted.
    		if(card.isClick == true){
    			temp = card;
				int cardId = temp.getIdCard();
		        arrCard.add(cardId);
    		}
		}
        
        //dau tien can check arraylist co 2 phan tu ko
        if(arrCard.size() == 2){
        	//kiem tra an sam` hoac su`ng
            //  TH trung` 3 la bai, 3 la cung`` la bai 
        	//them quan an va sap xep ds
        	arrCard.add(idQuanAn);
        	// Descending order lets a run be checked as ranks falling by exactly 1. For example,
        	// ids 28, 24, 20 give ranks 8, 7, 6, all with chat 0.
        	Collections.sort(arrCard, Collections.reverseOrder());
        	
        	// Three cards of one rank make an eat.
        	if(getSo(arrCard.get(0)) == getSo(arrCard.get(1)) && getSo(arrCard.get(1)) == getSo(arrCard.get(2))){
        		arrCard = new ArrayList<Integer>();
        		return true;
        	}
        	//TH cung chat` (band giua 2 la 1 la)
        	else if(getChat(arrCard.get(0)) == getChat(arrCard.get(1))
        			&& getChat(arrCard.get(1)) == getChat(arrCard.get(2))
        			&& getSo(arrCard.get(0)) - getSo(arrCard.get(1)) == 1
        			&& getSo(arrCard.get(1)) - getSo(arrCard.get(2)) == 1){
        		arrCard = new ArrayList<Integer>();
        		return true;
        	
        	}
        	else{
        		// Anything else is not an eat.
        		arrCard = new ArrayList<Integer>();
        		return false;
        	}
        }
        // arrCard is reset on every return, so the next check starts empty.
        arrCard = new ArrayList<Integer>();
        return false;
    }

    private boolean checkAnAuto(int a, int b){
    	boolean isAn = false;
    	
    	//them quan an va sap xep ds
    	arrCard.add(idQuanAn);
    	// Expects arrCard to hold nothing before idQuanAn was added, so get(0) below is that card.
    	// The selection is rebuilt here: on a match it holds only the two new sprites for a and b,
    	// otherwise it stays empty.
    	listCardsChoice.clear();
    	Collections.sort(arrCard, Collections.reverseOrder());
    	
    	// a, b and the taken card share a rank.
    	if(getSo(a) == getSo(b) && getSo(b) == getSo(arrCard.get(0))){
    		isAn = true;
    		arrCard = new ArrayList<Integer>();
    		
    		CardSprite imgTemp1 = new CardSprite(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", a)));
			CardSprite imgTemp2 = new CardSprite(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", b)));
			
			imgTemp1.setIdCard(a);
			imgTemp2.setIdCard(b);
			
			imgTemp1.isClick = true;
			imgTemp2.isClick = true;
			
			listCardsChoice.add(imgTemp1);
			listCardsChoice.add(imgTemp2);
    		
    	}
    	//check TH cung chat` (band giua 2 la 1 la)
    	else{
    		// Reached only when a, b and idQuanAn are not one rank. They must then form a
    		// same-chat run of three consecutive ranks.
    		arrCard.add(a);
		    arrCard.add(b);
            // Sorted in descending order, so a run can be checked as ranks falling by one.
            Collections.sort(arrCard, Collections.reverseOrder());
            
            if(getChat(arrCard.get(0)) == getChat(arrCard.get(1))
        			&& getChat(arrCard.get(1)) == getChat(arrCard.get(2))
        			&& getSo(arrCard.get(0)) - getSo(arrCard.get(1)) == 1
        			&& getSo(arrCard.get(1)) - getSo(arrCard.get(2)) == 1){
            	isAn = true;
            	arrCard = new ArrayList<Integer>();
            	
            	CardSprite imgTemp1 = new CardSprite(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", a)));
    			CardSprite imgTemp2 = new CardSprite(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", b)));
    			
    			imgTemp1.setIdCard(a);
    			imgTemp2.setIdCard(b);
    			
    			imgTemp1.isClick = true;
    			imgTemp2.isClick = true;
    			
    			listCardsChoice.add(imgTemp1);
    			listCardsChoice.add(imgTemp2);
            }
            else{
            	arrCard = new ArrayList<Integer>();
            	isAn = false;
            }
    	}
    	return isAn;
    }

    @Override
    public void act(float delat) {
        // Actors update first, then the clear colour is set.
        super.act(delat);
        // The colour buffer is cleared to (0.5, 0.5, 0) on every act call.
        Gdx.gl.glClearColor(0.5f, 0.5f, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        if (Gdx.input.isKeyPressed(Keys.BACK)&&Game52.getInstance().getApi().getIsKeyBack()) 
    	{
            // Resetting the flag means holding BACK acts once rather than on every frame.
            Game52.getInstance().getApi().setIsKeyBack(false);
            // Outside a game, or alone at the table, BACK opens the exit dialog instead.
            if(findPlayerById(myId)!=null && isPlaying){
            	if(mListPlayer.size() >= 2){
    	    		// The first press during a game announces leaving after this hand and sets
    	    		// IsOut. Every later press sets IsOut back to false.
    	    		if(isCountPressBack == 0){
    	    			IsOut = true; 
    	                // Both presses announce the choice to the table through room chat.
    	                sendChatMessage("Hết ván này mình nghỉ nhé ! Hẹn gặp lại các bạn sau!");
    	    		}else{
    	    			IsOut = false; 
    	                sendChatMessage("Bỏ hết ván xin thôi");
    	    		}
    	    		isCountPressBack++;
            	}else{
                    // With only one seated player, BACK opens the exit dialog right away.
                    this.addActor(Utility.createWindown.CW_ExitBoard(this));
                }
            }else{
            	this.addActor(Utility.createWindown.CW_ExitBoard(this));
            }
        }
    }

    public static void paintFooter(boolean isMe, boolean isPaint){
        // The footer is rebuilt from scratch on each call from the static groupFooter and time.
        // With isPaint false it is left empty.
        groupFooter.clear();
        if(isPaint){
            // Reads the static time at the moment of the call; the bar and glow both move for that
            // many seconds.
            int iTime = time;
            // This local hides the imageLight field.
            Image imageLight = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/blueglow1")));
            // Utility.getAnimationTimeLineBINH supplies the bar image.
            Image ima_TimeLine = Utility.getAnimationTimeLineBINH();
            ima_TimeLine.setX(147.5f);
            // The bar starts at x 147.5, y 17.
            ima_TimeLine.setY(17);
            
            // The bar slides left by its own width over time seconds, so its right edge ends at x
            // 147.5.
            ima_TimeLine.addAction(Actions.moveTo(147.5f - ima_TimeLine.getWidth(), 20, iTime));
            
            Image ima_TimeLineBG = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Timeline/bottomtimeline")));
            // The bar's background sits 3 px below it.
            ima_TimeLineBG.setX(ima_TimeLine.getX());
            ima_TimeLineBG.setY(ima_TimeLine.getY() - 3);
            
            groupFooter.addActor(ima_TimeLineBG);
            
            if(isMe)groupFooter.addActor(ima_TimeLine);
            
            // A strip 66 tall across the whole screen, 6 px below the bottom edge.
            Image BG = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/btmtab")));
            BG.setWidth(Constant.SCREEN_WIDTH);
            BG.setHeight(66);
            BG.setPosition(0, -6);
            groupFooter.addActor(BG);
            
            Image ima_Null = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Timeline/null")));
            ima_Null.setX(ima_TimeLine.getX());
            ima_Null.setY(ima_TimeLine.getY());
            // For other players the bar is not added, and this image is shown in its place.
            if(!isMe)groupFooter.addActor(ima_Null);
            
            Image ima_DongHo = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/dongho")));
            // The clock sits just left of the bar, overlapping it by 5 px, at y −10.
            ima_DongHo.setPosition(ima_TimeLine.getX() - ima_DongHo.getWidth() + 5, -10);
            groupFooter.addActor(ima_DongHo);
            
            imageLight.setOrigin(imageLight.getWidth()/2, imageLight.getHeight()/2);
            // The glow is centred on the bar's right edge and follows it to x 147.5 over the same
            // duration.
            imageLight.setX(ima_TimeLine.getX() + ima_TimeLine.getWidth() - imageLight.getWidth()/2);
            imageLight.setY(ima_TimeLine.getY() - imageLight.getHeight()/2 + ima_TimeLine.getHeight()/2);
            Utility.effectImage(imageLight, 7, 0.25f);
            imageLight.addAction(Actions.moveTo(147.5f - imageLight.getWidth()/2, 
                    ima_TimeLine.getY() - imageLight.getHeight()/2 + ima_TimeLine.getHeight()/2, iTime));
            // The glow is added only for this client's own turn.
            if(isMe)groupFooter.addActor(imageLight);
        }
    }
}
