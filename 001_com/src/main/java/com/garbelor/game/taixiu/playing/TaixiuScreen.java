/*
 * Builds and drives a libGDX scene2d dice-betting table whose state is pushed by a SmartFox
 * server. The constructor lays out the bet grid and registers each cell as a TaixiuCuoc in
 * hashMapCuoc under its code string followed by its type string. It then registers for events and
 * sends a join request. onMessage hands extension responses to extensionResponse, which switches
 * on the numeric cmd and lets a handler decode a byte array field by field. Handlers move
 * TaiXiuKeys.I_STATUS through the round, and every bet click opens a popup only while it equals
 * I_DATCUOC.
 */
package com.garbelor.game.taixiu.playing;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.garbelor.constant.Constant.SCREEN_HEIGHT;
import static com.garbelor.constant.Constant.SCREEN_WIDTH;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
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
import com.badlogic.gdx.utils.Timer.Task;
import com.garbelor.data.BoardInfo;
import com.garbelor.data.DataMgr;
import com.garbelor.game.HeaderGamePlay;
import com.garbelor.game.taixiu.util.TaiXiuKeys;
import com.garbelor.game.taixiu.util.Utils;
import com.garbelor.screens.BaseScreen;
import com.garbelor.screens.ScreenManager;
import com.garbelor.smartfox.SFSEventMgr;
import com.garbelor.smartfox.SFSHandler;
import com.garbelor.ui.control.CreateWindown;
import com.garbelor.utils.SpineAnimation;
import com.garbelor.utils.StringHelper;
import com.garbelor.utils.Utility;
import com.garbelor.helper.SoundManager;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.brabezo.game52.Game52;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.entities.User;
import sfs2x.client.requests.ExtensionRequest;

/**
 * The static groupFooter, time and timeDown are shared with the static paintFooter, so the
 * constructor must create groupFooter before any handler repaints the footer. Each new instance
 * replaces the footer group of the previous one.
 */
public class TaixiuScreen extends BaseScreen {
	
	/**
	 * Fetched in initSmartFox. The constructor builds TaixiuRequest only after that call, so the
	 * request object receives this client.
	 */
	private SmartFox sfsClient;
	public int myId;

	/**
	 * The key is the code string followed by the type string: code "5" and type "10" give "510".
	 * Server handlers rebuild the key with "" + code + type from two ints, so both sides must
	 * produce the same digits. A lookup on an unknown key returns null, and the field access that
	 * follows throws inside the handler's try.
	 */
	public HashMap<String, TaixiuCuoc> hashMapCuoc = new HashMap<String, TaixiuCuoc>();
	public double cuoc;
	/**
	 * Running total of this player's own bets in the round. onBetRs adds each accepted amount,
	 * onReStartRs resets it to 0, and onUserDataReconectRs restores it from the server total with
	 * the sign flipped.
	 */
	double tongcuoc;
	/**
	 * Last end-of-round total read by onUserDataEndRs.
	 */
	public double dTotalCoin;
	public static Group groupFooter; 
	/**
	 * Set by onSetNewConfigRs. initTable hands its value to the header at construction time,
	 * before this screen has read any config.
	 */
	public static int time;
	/**
	 * Seconds for the footer countdown. paintFooter stores its argument here, onUserDataEndRs uses
	 * 10 and the IsMD5 branch of onResultRs uses 30. onUserDataReconectRs repaints the footer with
	 * whatever value is current.
	 */
	public static int timeDown;
	/**
	 * Bet limits read from the config payload in onSetNewConfigRs.
	 */
	public int coinMin;
	public int coinMax;
	public int countUser;
	/**
	 * Holds one array of bet names per past round, filled by onListHistoryRs. Index i matches the
	 * dice string at index i of arrayListXucSac.
	 */
	public ArrayList<String[]> arrayListHistory = new ArrayList<String[]>();
	public ArrayList<String> arrayListXucSac = new ArrayList<String>();
	/**
	 * Latest text received by onUserDataEndStringRs.
	 */
	public String sLichSuCuoc = "";
	
	/**
	 * The centre cell of the top row; paintBo3_1_150 positions its neighbours from this image's
	 * width.
	 */
	private Image image_Bo3;
	Image img_Bo3_123;
	Image img_Bo3_456;
	Image img_Bo2_1_8_123;
	Image img_Bo2_1_8_456;
	/**
	 * Dish and lid images. act pins them to their rest positions every frame while Game52.isReSume
	 * is set.
	 */
	private Image ima_dia;
	private Image imageXucXac1;
	private Image imageXucXac2;
	private Image imageXucXac3;
	private Image ima_chen;
	/**
	 * Footer value labels: labelCount shows the player count and labelTongTienCuoc the tongcuoc
	 * total.
	 */
	private Label labelCount;
	private Label labelTongTienCuoc;
	private Label labelTable;
	/**
	 * Passed to the header in initTable; this class never assigns it.
	 */
	public Image imgInfo;
	
	/**
	 * Row layout of the bet grid, from the top. With yLine1 = 400 and each lower row 110 high,
	 * yLine2 = 290, yLine3 = 180 and yLine4 = 70. pad is 0, so neighbouring cells in the top row
	 * touch.
	 */
	int pad = 0;
	int yLine1 = 400;
	int hLine1 = 200;
	int hLine2 = 110;
	int yLine2 = yLine1 - hLine2;
	int hLine3 = hLine2;
	int yLine3 = yLine2 - hLine3;
	int hLine4 = hLine3;
	int yLine4 = yLine3 - hLine4;
	
	/**
	 * Fourteen sum labels for totals 4 to 17. listTile holds the ratio for the same index,
	 * symmetric around the middle, and paintBo_TongDiem reads both arrays with one loop index.
	 */
	String[] listTongDiem = {"4", "5", "6", "7 ", "8 ", "9", "10", "11", "12", "13", "14", "15", "16", "17"};
	String[] listTile = {"1:50" , "1:18" , "1:14" , "1:12 " , "1:8 ", "1:6", "1:6", "1:6", "1:6", "1:8", "1:12" , "1:14" , "1:18" , "1:50"};

	/**
	 * Holds at most one chat bubble, because displayMessage removes and clears the previous one
	 * before adding the new one.
	 */
	final ArrayList<TextButton> listChatContent = new ArrayList<TextButton>();
	/**
	 * Accumulates every chat line, one per text line, inside scrollTextChat.
	 */
	private Label lb_textChat = new Label("", Utility.textMyriadProBold30);
	/**
	 * Scratch list refilled on each getGroupPhinhCoin call and then consumed by paintPhinhCoin.
	 */
	private List<Image> listImgCoin = new ArrayList<Image>();
	public ScrollPane scrollTextChat;
	/**
	 * Header bar. Its lb_GoldUser and lb_IdRoom labels are rewritten by the balance and reconnect
	 * handlers.
	 */
	private HeaderGamePlay table = new HeaderGamePlay();
	/**
	 * Root of this screen. Draw order follows the order in which actors are added.
	 */
	public Group group = new Group();
	/**
	 * Holds the bet grid plus any chips and animations placed over it. CMD_START clears it and
	 * setGUI rebuilds the grid, which also replaces every grid entry in hashMapCuoc.
	 */
	private Group groupDatCuoc = new Group();
	private Group groupDia;
	/**
	 * Holds the end-of-round money text and the win or lose animations; cleared on CMD_START.
	 */
	private Group groupDataEnd;
	private Group groupInfo;
	private Label labelInfo;
	/**
	 * Builds outgoing requests on sfsClient; the LichSu button calls its send_Lichsu.
	 */
	public TaixiuRequest request;

	/**
	 * Order matters here. table.paintBG goes first so the background sits behind everything, and
	 * initSmartFox must set sfsClient before TaixiuRequest is built. groupFooter, groupDia,
	 * labelInfo and groupDataEnd are added after the grid so they draw on top of it.
	 */
	public TaixiuScreen() {
		
		groupFooter = new Group();
		groupDia = new Group();
		groupDataEnd = new Group();
		Game52.getInstance().soundManager.setOffSound(2);
		Game52.getInstance().soundManager.playSound(SoundManager.I_VAOBAN);
		
		
		groupInfo = new Group();
		Image imageBGInfo = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/SCL_endingpanel")));
		imageBGInfo.setX((SCREEN_WIDTH - imageBGInfo.getWidth())/2);
		imageBGInfo.setY(-10);
		labelInfo = new Label("Đặt Cược", Utility.textLabel_bf0);
		// labelInfo pulses between 40% and full opacity in a one-second cycle, 0.5 s each way.
		labelInfo.addAction(forever(sequence(alpha(0.4f, 0.5f), alpha(1f, 0.5f))));
		labelInfo.setX(SCREEN_WIDTH - 175);
		labelInfo.setY(45);
		
		// groupInfo takes no touches, so taps fall through to the actors underneath.
		groupInfo.setTouchable(Touchable.disabled);
		groupInfo.addActor(imageBGInfo);
		groupInfo.addActor(labelInfo);
		
		Group groupL = Utility
				.paintSpine_LineWhite(1, imageBGInfo.getX() + imageBGInfo.getWidth() / 2, imageBGInfo.getY() + imageBGInfo.getHeight() - 5);
		groupInfo.addActor(groupL);
		Group groupR = Utility.paintSpine_LineWhite(2, imageBGInfo.getX() + imageBGInfo.getWidth() / 2,
				imageBGInfo.getY() + 7);
		groupInfo.addActor(groupR);
		
		table.paintBG(group, this);
		initSmartFox();
		request = new TaixiuRequest(sfsClient);
		addActor(group);
		initTable();
		group.addActor(groupDatCuoc);
		lb_textChat.setWidth(1000);
		lb_textChat.setWrap(true);
		lb_textChat.setColor(Color.WHITE);
		lb_textChat.setAlignment(Align.top, Align.left);
		// The chat log scrolls inside a 200-high pane spanning the screen width at y = 530.
		scrollTextChat = new ScrollPane(lb_textChat);
		scrollTextChat.setX(20);
		scrollTextChat.setY(530);
		scrollTextChat.setWidth(SCREEN_WIDTH);
		scrollTextChat.setHeight(200);
		
		setGUI();
		
		createAllButton();
		
		
		group.addActor(groupFooter);
		group.addActor(groupDia);
		// addActor detaches labelInfo from groupInfo, so from here the phase label lives in group
		// and draws above the grid.
		group.addActor(labelInfo);
		group.addActor(groupDataEnd);
		
		// Clears both shared CreateWindown groups as the table opens.
		Utility.createWindown.clearGroup();
		Utility.createWindown.clearGroupSecond();
		
	}
	
	/**
	 * Adds two buttons stacked at x = 22.5: DatThem at y = 30 and LichSu directly above it with a
	 * 5-pixel gap. Their text images take no touches, so taps reach the button beneath. The
	 * DatThem popup opens only while I_STATUS equals I_DATCUOC. LichSu only sends a request; the
	 * popup opens later from onListHistoryRs.
	 */
	private void createAllButton() {
		ImageButton imageButtonDatThem = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/btn")), 
															new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/btn_tap")));
		Image imageDatThem = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/datthemmoi")));
		imageButtonDatThem.setPosition(22.5f, 30);
		imageDatThem.setPosition(imageButtonDatThem.getX(), imageButtonDatThem.getY() + 10);
		imageDatThem.setTouchable(Touchable.disabled);
		group.addActor(imageButtonDatThem);
		group.addActor(imageDatThem);
		imageButtonDatThem.addListener(new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y)
			{
				if(TaiXiuKeys.I_STATUS == TaiXiuKeys.I_DATCUOC)
				{
					group.addActor(Utility.createWindown.CW_PopupCuocThem(TaixiuScreen.this));
				}
				super.clicked(event, x, y);
			}
		});
		
		
		
		
		ImageButton imageButtonLichSu = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/btn2")),
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/btn2_tap")));
		Image imageLichSu = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/lichsumoi")));
		imageButtonLichSu.setPosition(22.5f, imageButtonDatThem.getY() + imageButtonDatThem.getHeight() + 5);
		imageLichSu.setPosition(imageButtonLichSu.getX() + 5, imageButtonLichSu.getY() + 10);
		imageLichSu.setTouchable(Touchable.disabled);
		group.addActor(imageButtonLichSu);
		group.addActor(imageLichSu);
		imageButtonLichSu.addListener(new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y)
			{
				request.send_Lichsu();
				super.clicked(event, x, y);
			}
		});
	}
	
	/**
	 * The painters must run in this order, because each places its cells relative to images set by
	 * the one before. paintBo3_1_150 uses image_Bo3, paintBo2_1_8 uses img_Bo3_123 and
	 * img_Bo3_456, and paintTaixiuChanLe uses img_Bo2_1_8_123 and img_Bo2_1_8_456.
	 */
	private void setGUI()
	{
		paintBo3_1_24();
		paintBo3_1_150();
		paintBo2_1_8();
		paintTaixiuChanLe();
		paintBo_TongDiem();
		paintBo2();
		paintDonDoiTam();
	}
	
	/**
	 * Paints the centre cell of the top row: a 175-wide panel centred horizontally at yLine1. It
	 * has a title strip, a "1:24" header, one button over the body, and a hidden highlight that
	 * onListWinRs can reveal. The cell is stored under "47" (code "4", type "7").
	 */
	private void paintBo3_1_24()
	{
		image_Bo3 = Utils.getImageBGButton(175, hLine1);
		image_Bo3.setPosition((SCREEN_WIDTH - image_Bo3.getWidth())/2, yLine1);
		groupDatCuoc.addActor(image_Bo3);
		
		Image image = imageBGButton(image_Bo3.getX(), image_Bo3.getY(), image_Bo3.getWidth(), image_Bo3.getHeight() - 35);
		image.setVisible(false);
		groupDatCuoc.addActor(image);

		Image imageTitle = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/headline")));
		imageTitle.setWidth(image_Bo3.getWidth());
		imageTitle.setHeight(35);
		imageTitle.setPosition(image_Bo3.getX(), image_Bo3.getY() + image_Bo3.getHeight() - imageTitle.getHeight() - 5);
		groupDatCuoc.addActor(imageTitle);
		
		Label lb_header = new Label("1:24", Utility.textTiLe);
		lb_header.setX(imageTitle.getX() + (imageTitle.getWidth() - lb_header.getPrefWidth()) / 2);
		// Header labels sit 25 pixels above the strip's vertical centre; every cell header in this
		// class uses the same offset.
		lb_header.setY(imageTitle.getY() + (imageTitle.getHeight() - lb_header.getHeight()) / 2 + 25);
		groupDatCuoc.addActor(lb_header);
		
		Group groupTemp = Utils.getGroupBo3(image_Bo3);
		groupDatCuoc.addActor(groupTemp);

		TextButton button = new TextButton("", Utility.textBtStyle25px);
		button.setWidth(image_Bo3.getWidth() - 10);
		button.setHeight(image_Bo3.getHeight()
				- imageTitle.getHeight() );
		groupDatCuoc.addActor(button);

		// Adding groupTemp again moves it to the end of groupDatCuoc, so its contents draw above
		// the button added just before.
		groupDatCuoc.addActor(groupTemp);

		button.setX(image_Bo3.getX() + (image_Bo3.getWidth() - button.getWidth()) / 2);
		button.setY(image_Bo3.getY() + 5);

		button.addListener(new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y)
			{
				// The popup opens only in the betting phase; in any other phase the click does
				// nothing beyond the default listener.
				if(TaiXiuKeys.I_STATUS == TaiXiuKeys.I_DATCUOC)
				{
					group.addActor(Utility.createWindown.CW_PopupDatCuoc(TaixiuScreen.this, hashMapCuoc.get("47")));
				}
				super.clicked(event, x, y);
			}

		});
		
		String code = "4";
		String loai = "7";
		final TaixiuCuoc taixiuCuoc = new TaixiuCuoc(this, "1 : 24", code, loai, image, button, null);
		hashMapCuoc.put(code + loai, taixiuCuoc);
		
	}
	
	/**
	 * Builds the gold highlight drawn over a winning cell, sized to the given rectangle. Every
	 * caller hides it at once, and onListWinRs shows it through the TaixiuCuoc that holds it.
	 */
	public Image imageBGButton(float x, float y, float w, float h)
	{
		Image image = new Image(Game52.getMySkin().getDrawable("9path_gold_25px_tap"));
		image.setWidth(w);
		image.setHeight(h);
		image.setPosition(x, y);
		return image;
	}
	
	/**
	 * Paints the two 210-wide "1:150" cells flush against the centre cell. The left one ends where
	 * image_Bo3 begins, at SCREEN_WIDTH / 2 - 175 / 2, and the right one starts where image_Bo3
	 * ends. Their contents come from Utils.getGroupBo3, which receives this screen and the digit
	 * strings. Nothing is put into hashMapCuoc here directly.
	 */
	private void paintBo3_1_150()
	{
		img_Bo3_123 = Utils.getImageBGButton(210, hLine1);
		img_Bo3_123.setPosition(SCREEN_WIDTH / 2 - image_Bo3.getWidth() / 2 - img_Bo3_123.getWidth() - pad,
				yLine1);
		groupDatCuoc.addActor(img_Bo3_123);

		Image imageTitleL = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/headline")));
		imageTitleL.setWidth(img_Bo3_123.getWidth());
		imageTitleL.setHeight(35);
		imageTitleL.setPosition(img_Bo3_123.getX(),
				img_Bo3_123.getY() + img_Bo3_123.getHeight() - imageTitleL.getHeight() - 5);
		groupDatCuoc.addActor(imageTitleL);

		Label lb_headerL = new Label("1:150", Utility.textTiLe);
		lb_headerL.setTouchable(Touchable.disabled);
		lb_headerL.setX(imageTitleL.getX() + (imageTitleL.getWidth() - lb_headerL.getPrefWidth()) / 2);
		lb_headerL.setY(imageTitleL.getY() + (imageTitleL.getHeight() - lb_headerL.getHeight()) / 2 + 25);
		groupDatCuoc.addActor(lb_headerL);

		String[] tempStrL = { "111", "222", "333" };
		Group groupTempL = Utils.getGroupBo3(this, img_Bo3_123, tempStrL);
		groupDatCuoc.addActor(groupTempL);

		img_Bo3_456 = Utils.getImageBGButton(210, hLine1);
		img_Bo3_456.setPosition(SCREEN_WIDTH / 2 + image_Bo3.getWidth() / 2 + pad, yLine1);
		groupDatCuoc.addActor(img_Bo3_456);

		Image imageTitleR = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/headline")));
		imageTitleR.setWidth(img_Bo3_456.getWidth());
		imageTitleR.setHeight(35);
		imageTitleR.setPosition(img_Bo3_456.getX(),
				img_Bo3_456.getY() + img_Bo3_456.getHeight() - imageTitleR.getHeight() - 5);
		groupDatCuoc.addActor(imageTitleR);

		Label lb_headerR = new Label("1:150", Utility.textTiLe);
		lb_headerR.setTouchable(Touchable.disabled);
		lb_headerR.setX(imageTitleR.getX() + (imageTitleR.getWidth() - lb_headerR.getPrefWidth()) / 2);
		lb_headerR.setY(imageTitleR.getY() + (imageTitleR.getHeight() - lb_headerR.getHeight()) / 2 + 25);
		groupDatCuoc.addActor(lb_headerR);

		String[] tempStrR = { "444", "555", "666" };
		Group groupTempR = Utils.getGroupBo3(this, img_Bo3_456, tempStrR);
		groupDatCuoc.addActor(groupTempR);
	}
	
	/**
	 * Paints the two 160-wide "1:8" cells just outside the 1:150 cells, so it must run after
	 * paintBo3_1_150. Utils.getGroupBo2 builds each cell's contents from the pair strings.
	 */
	private void paintBo2_1_8()
	{
		img_Bo2_1_8_123 = Utils.getImageBGButton(160, hLine1);
		img_Bo2_1_8_123.setPosition(img_Bo3_123.getX() - img_Bo2_1_8_123.getWidth() - pad,yLine1);
		groupDatCuoc.addActor(img_Bo2_1_8_123);

		Image imageTitleL = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/headline")));
		imageTitleL.setWidth(img_Bo2_1_8_123.getWidth());
		imageTitleL.setHeight(35);
		imageTitleL.setPosition(img_Bo2_1_8_123.getX(), img_Bo2_1_8_123.getY() + img_Bo2_1_8_123.getHeight() - imageTitleL.getHeight() - 5);
		groupDatCuoc.addActor(imageTitleL);

		Label lb_headerL = new Label("1:8", Utility.textTiLe);
		lb_headerL.setTouchable(Touchable.disabled);
		lb_headerL.setX(imageTitleL.getX() + (imageTitleL.getWidth() - lb_headerL.getPrefWidth()) / 2);
		lb_headerL.setY(imageTitleL.getY() + (imageTitleL.getHeight() - lb_headerL.getHeight()) / 2 + 25);
		groupDatCuoc.addActor(lb_headerL);

		String[] tempStrL = { "11", "22", "33" };
		Group groupTempL = Utils.getGroupBo2(this, img_Bo2_1_8_123, tempStrL);
		groupDatCuoc.addActor(groupTempL);

		img_Bo2_1_8_456 = Utils.getImageBGButton(160, hLine1);
		img_Bo2_1_8_456.setPosition(img_Bo3_456.getX() + img_Bo3_456.getWidth() + pad, yLine1);
		groupDatCuoc.addActor(img_Bo2_1_8_456);

		Image imageTitleR = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/headline")));
		imageTitleR.setWidth(img_Bo2_1_8_456.getWidth());
		imageTitleR.setHeight(35);
		imageTitleR.setPosition(img_Bo2_1_8_456.getX(),
				img_Bo2_1_8_456.getY() + img_Bo2_1_8_456.getHeight() - imageTitleR.getHeight() - 5);
		groupDatCuoc.addActor(imageTitleR);

		Label lb_headerR = new Label("1:8", Utility.textTiLe);
		lb_headerR.setTouchable(Touchable.disabled);
		lb_headerR.setX(imageTitleR.getX() + (imageTitleR.getWidth() - lb_headerR.getPrefWidth()) / 2);
		lb_headerR.setY(imageTitleR.getY() + (imageTitleR.getHeight() - lb_headerR.getHeight()) / 2 + 25);
		groupDatCuoc.addActor(lb_headerR);

		String[] tempStrR = { "44", "55", "66" };
		Group groupTempR = Utils.getGroupBo2(this, img_Bo2_1_8_456, tempStrR);
		groupDatCuoc.addActor(groupTempR);

	}
	
	/**
	 * Paints the outermost top-row cells, each 150 wide: Le over Xiu on the left and Chan over Tai
	 * on the right. With hLine1 = 200 and a 35-high title, each button is 200 / 2 - 35 / 2 - 10 =
	 * 72.5 high. The upper button sits 92.5 above the panel bottom and the lower one 10 above it.
	 * Keys are "21", "11", "20" and "10".
	 */
	private void paintTaixiuChanLe()
	{
		final Image img_XIU = Utils.getImageBGButton(150, hLine1);
		img_XIU.setPosition(img_Bo2_1_8_123.getX() - img_XIU.getWidth() - pad, yLine1);
		Image imageBG_XIU = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/taixiubg")));
		imageBG_XIU.setX(img_XIU.getX() + (img_XIU.getWidth() - imageBG_XIU.getWidth()) / 2);
		imageBG_XIU.setY(img_XIU.getY() + (img_XIU.getHeight() - imageBG_XIU.getHeight()) / 2 - 15);
		groupDatCuoc.addActor(img_XIU);
		groupDatCuoc.addActor(imageBG_XIU);

		Image imageTitleL = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/headline")));
		imageTitleL.setWidth(img_XIU.getWidth());
		imageTitleL.setHeight(35);
		imageTitleL.setPosition(img_XIU.getX(), img_XIU.getY() + img_XIU.getHeight() - imageTitleL.getHeight() - 5);
		groupDatCuoc.addActor(imageTitleL);

		Label lb_headerL = new Label("1:1", Utility.textTiLe);
		lb_headerL.setTouchable(Touchable.disabled);
		lb_headerL.setX(imageTitleL.getX() + (imageTitleL.getWidth() - lb_headerL.getPrefWidth()) / 2);
		lb_headerL.setY(imageTitleL.getY() + (imageTitleL.getHeight() - lb_headerL.getHeight()) / 2 + 25);
		groupDatCuoc.addActor(lb_headerL);

		final TextButton buttonLe = new TextButton("", Utility.textBtStyle25px);
		buttonLe.setWidth(img_XIU.getWidth() - 20);
		buttonLe.setHeight(
				img_XIU.getHeight() / 2 - imageTitleL.getHeight() / 2 - 10);
		buttonLe.setX(img_XIU.getX() + 10);
		buttonLe.setY(img_XIU.getY() + img_XIU.getHeight()
				- buttonLe.getHeight() - 35);

		final TextButton buttonXiu = new TextButton("", Utility.textBtStyle25px);
		buttonXiu.setWidth(img_XIU.getWidth() - 20);
		buttonXiu.setHeight(buttonLe.getHeight());
		buttonXiu.setX(img_XIU.getX() + 10);
		buttonXiu.setY(buttonLe.getY() - buttonXiu.getHeight() - 10);

		// Each button is added before its hidden highlight and its text image, so the text still
		// draws on top once the highlight is shown.
		groupDatCuoc.addActor(buttonLe);

		final Image image1 = imageBGButton(buttonLe.getX(), buttonLe.getY(), buttonLe.getWidth(), buttonLe.getHeight());
		image1.setVisible(false);
		groupDatCuoc.addActor(image1);

		Image imageLe = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/le")));
		imageLe.setX(buttonLe.getX() + (buttonLe.getWidth() - imageLe.getWidth()) / 2);
		imageLe.setY(buttonLe.getY() + (buttonLe.getHeight() - imageLe.getHeight()) / 2);
		groupDatCuoc.addActor(imageLe);

		groupDatCuoc.addActor(buttonXiu);

		final Image image2 = imageBGButton(buttonXiu.getX(), buttonXiu.getY(), buttonXiu.getWidth(),buttonXiu.getHeight());
		image2.setVisible(false);
		groupDatCuoc.addActor(image2);

		Image imageXiu = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/xiu")));
		imageXiu.setX(buttonXiu.getX() + (buttonXiu.getWidth() - imageXiu.getWidth()) / 2);
		imageXiu.setY(buttonXiu.getY() + (buttonXiu.getHeight() - imageXiu.getHeight()) / 2);
		groupDatCuoc.addActor(imageXiu);

		// The text images take no touches, so taps reach the buttons beneath them.
		imageLe.setTouchable(Touchable.disabled);
		imageXiu.setTouchable(Touchable.disabled);
		
		final TaixiuCuoc taixiuLe = new TaixiuCuoc(this, "1 : 1", "2", "1", image1, buttonLe, null);//21
		hashMapCuoc.put("21", taixiuLe);
		buttonLe.addListener(new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y)
			{
				if(TaiXiuKeys.I_STATUS == TaiXiuKeys.I_DATCUOC)
				{
					group.addActor(Utility.createWindown.CW_PopupDatCuoc(TaixiuScreen.this, hashMapCuoc.get("21")));
				}
				super.clicked(event, x, y);
			}

		});
		
		
		final TaixiuCuoc taixiuXiu = new TaixiuCuoc(this, "1 : 1", "1", "1", image2, buttonXiu, null);//11
		hashMapCuoc.put("11", taixiuXiu);
		buttonXiu.addListener(new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y)
			{
				if(TaiXiuKeys.I_STATUS == TaiXiuKeys.I_DATCUOC)
				{
					group.addActor(Utility.createWindown.CW_PopupDatCuoc(TaixiuScreen.this, hashMapCuoc.get("11")));
				}
				
				super.clicked(event, x, y);
			}
		});

		// The right column is placed after img_Bo2_1_8_456. Chan and Tai reuse the left buttons'
		// height and y values so both columns line up.
		final Image img_TAI = Utils.getImageBGButton(150, hLine1);
		img_TAI.setPosition(img_Bo2_1_8_456.getX() + img_Bo2_1_8_456.getWidth() + pad,yLine1);
		Image imageBG_Tai = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/taixiubg")));
		imageBG_Tai.setX(img_TAI.getX() + (img_TAI.getWidth() - imageBG_Tai.getWidth()) / 2);
		imageBG_Tai.setY(img_TAI.getY() + (img_TAI.getHeight() - imageBG_Tai.getHeight()) / 2 - 15);
		groupDatCuoc.addActor(img_TAI);
		groupDatCuoc.addActor(imageBG_Tai);

		Image imageTitleR = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/headline")));
		imageTitleR.setWidth(img_TAI.getWidth());
		imageTitleR.setHeight(35);
		imageTitleR.setPosition(img_TAI.getX(), img_TAI.getY() + img_TAI.getHeight() - imageTitleR.getHeight() - 5);
		groupDatCuoc.addActor(imageTitleR);

		Label lb_headerR = new Label("1:1", Utility.textTiLe);
		lb_headerR.setTouchable(Touchable.disabled);
		lb_headerR.setX(imageTitleR.getX() + (imageTitleR.getWidth() - lb_headerR.getPrefWidth()) / 2);
		lb_headerR.setY(imageTitleR.getY() + (imageTitleR.getHeight() - lb_headerR.getHeight()) / 2 + 25);
		groupDatCuoc.addActor(lb_headerR);

		TextButton buttonChan = new TextButton("", Utility.textBtStyle25px);
		buttonChan.setWidth(img_TAI.getWidth() - 20);
		buttonChan.setHeight(buttonLe.getHeight());
		buttonChan.setX(img_TAI.getX() + 10);
		buttonChan.setY(buttonLe.getY());

		TextButton buttonTai = new TextButton("", Utility.textBtStyle25px);
		buttonTai.setWidth(img_TAI.getWidth() - 20);
		buttonTai.setHeight(buttonLe.getHeight());
		buttonTai.setX(img_TAI.getX() + 10);
		buttonTai.setY(buttonXiu.getY());

		groupDatCuoc.addActor(buttonChan);

		final Image image3 = imageBGButton(buttonChan.getX(), buttonChan.getY(), buttonChan.getWidth(),
				buttonChan.getHeight());
		image3.setVisible(false);
		groupDatCuoc.addActor(image3);

		Image imageChan = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/chan")));
		imageChan.setX(buttonChan.getX() + (buttonChan.getWidth() - imageChan.getWidth()) / 2);
		imageChan.setY(buttonChan.getY() + (buttonChan.getHeight() - imageChan.getHeight()) / 2);
		groupDatCuoc.addActor(imageChan);

		groupDatCuoc.addActor(buttonTai);

		final Image image4 = imageBGButton(buttonTai.getX(), buttonTai.getY(), buttonTai.getWidth(), buttonTai.getHeight());
		image4.setVisible(false);
		groupDatCuoc.addActor(image4);

		Image imageTai = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/tai")));
		imageTai.setX(buttonTai.getX() + (buttonTai.getWidth() - imageTai.getWidth()) / 2);
		imageTai.setY(buttonTai.getY() + (buttonTai.getHeight() - imageTai.getHeight()) / 2);
		groupDatCuoc.addActor(imageTai);

		imageChan.setTouchable(Touchable.disabled);
		imageTai.setTouchable(Touchable.disabled);
		final TaixiuCuoc taixiuChan = new TaixiuCuoc(this, "1 : 1", "2", "0", image3, buttonChan, null);//20
		hashMapCuoc.put("20", taixiuChan);
		buttonChan.addListener(new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y)
			{
				if(TaiXiuKeys.I_STATUS == TaiXiuKeys.I_DATCUOC)
				{
					group.addActor(Utility.createWindown.CW_PopupDatCuoc(TaixiuScreen.this, hashMapCuoc.get("20")));
				}
				
				super.clicked(event, x, y);
			}

		});

		
		final TaixiuCuoc taixiuTai = new TaixiuCuoc(this, "1 : 1", "1", "0", image4, buttonTai, null);//10
		hashMapCuoc.put("10", taixiuTai);
		
		buttonTai.addListener(new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y)
			{
				if(TaiXiuKeys.I_STATUS == TaiXiuKeys.I_DATCUOC)
				{
					group.addActor(Utility.createWindown.CW_PopupDatCuoc(TaixiuScreen.this, hashMapCuoc.get("10")));
				}
				
				super.clicked(event, x, y);
			}

		});
	}
	
	/**
	 * Paints fourteen 87.5-wide sum cells in the second row, centred. The row is 87.5 * 14 = 1225
	 * wide, and wTemp is half the width left after also removing 50. Cell i starts at 22.5 + wTemp
	 * + 87.5 * i. Each cell is stored under "5" plus its total, from "54" for i = 0 to "517" for i
	 * = 13.
	 */
	private void paintBo_TongDiem()
	{
		for (int i = 0; i < 14; i++)
		{
			Image img_TongDiem = Utils.getImageBGButton(87.5f, hLine2);
			float wTemp = (SCREEN_WIDTH - 50 - img_TongDiem.getWidth() * listTongDiem.length) / 2;
			img_TongDiem.setX(22.5f + wTemp + img_TongDiem.getWidth() * i);
			img_TongDiem.setY(yLine2);
			groupDatCuoc.addActor(img_TongDiem);
			
			Image imageTitle = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/headline")));
			imageTitle.setWidth(img_TongDiem.getWidth());
			imageTitle.setHeight(35);
			imageTitle.setPosition(img_TongDiem.getX(), img_TongDiem.getY() + img_TongDiem.getHeight() - imageTitle.getHeight() - 5);
			groupDatCuoc.addActor(imageTitle);
			
			Label lb_header = new Label(listTile[i], Utility.textTiLe);
			lb_header.setTouchable(Touchable.disabled);
			lb_header.setX(imageTitle.getX() + (imageTitle.getWidth() - lb_header.getPrefWidth()) / 2);
			lb_header.setY(imageTitle.getY() + (imageTitle.getHeight() - lb_header.getHeight()) / 2 + 25);
			groupDatCuoc.addActor(lb_header);
			
			TextButton button = new TextButton("", Utility.textBtStyle25px);
			// Buttons leave 10 pixels at each side and skip the 35-pixel title, giving 67.5 wide
			// and 110 - 35 - 10 = 65 high.
			button.setWidth(87.5f - 20);
			button.setHeight(hLine2 - 35 - 10);
			button.setPosition(img_TongDiem.getX() + 10, yLine2 + 10);
			groupDatCuoc.addActor(button);
			
			final Image image = imageBGButton(button.getX(), button.getY(), button.getWidth(), button.getHeight());
			image.setVisible(false);
			groupDatCuoc.addActor(image);
			
			Label lb_DiemTong = new Label(listTongDiem[i], Utility.textTAIXIU);
			lb_DiemTong.setColor(Color.YELLOW);
			lb_DiemTong.setX(button.getX() + (button.getWidth() - lb_DiemTong.getWidth()) / 2);
			lb_DiemTong.setY(button.getY() + (button.getHeight() - lb_DiemTong.getHeight()) / 2 + 55);
			groupDatCuoc.addActor(lb_DiemTong);
			lb_DiemTong.setTouchable(Touchable.disabled);
			
			// loai is final per iteration, so each listener captures its own total; the loop
			// counter itself cannot be captured by the inner class.
			final String loai = String.valueOf(i + 4);
			String sTile = listTile[i];
			TaixiuCuoc taixiuCuoc = new TaixiuCuoc(this, sTile, "5", loai, image, button, null);
			// The number label is kept so onListWinRs can turn it black when this total wins.
			taixiuCuoc.TongDiem = lb_DiemTong;
			hashMapCuoc.put("5"+ loai, taixiuCuoc);
			
			button.addListener(new ClickListener()
			{
				public void clicked(InputEvent event, float x, float y)
				{
					if(TaiXiuKeys.I_STATUS == TaiXiuKeys.I_DATCUOC)
					{
						group.addActor(Utility.createWindown.CW_PopupDatCuoc(TaixiuScreen.this, hashMapCuoc.get("5"+ loai)));
					}
					super.clicked(event, x, y);
				}

			});
			
		}
	}
	
	/**
	 * Paints the third-row strip of 15 buttons, one per pair of distinct digits from 1 to 6. The
	 * strip is SCREEN_WIDTH - 50 wide and 120 high. Buttons are 71 wide with 2.5 between them from
	 * x = 90, so the last starts at 90 + 73.5 * 14 = 1119. Keys are "7" plus the pair, e.g. "712".
	 */
	private void paintBo2()
	{
		Label lb_headerL = new Label("1:5", Utility.textTiLe);
		lb_headerL.setTouchable(Touchable.disabled);
		Label lb_headerR = new Label("1:5", Utility.textTiLe);
		lb_headerR.setTouchable(Touchable.disabled);

		Image img_Bo2 = Utils.getImageBGButton(SCREEN_WIDTH - 50, hLine3 + 10);
		img_Bo2.setPosition((SCREEN_WIDTH - img_Bo2.getWidth()) / 2,
				yLine3 - 5);
		groupDatCuoc.addActor(img_Bo2);

		lb_headerL.setX(img_Bo2.getX() + 17.5f);
		lb_headerL.setY(img_Bo2.getY() + (hLine3 + 10 - lb_headerL.getHeight()) / 2 + 15);
		groupDatCuoc.addActor(lb_headerL);

		lb_headerR.setX(img_Bo2.getX() + img_Bo2.getWidth() - 57.5f);
		lb_headerR.setY(img_Bo2.getY() + (hLine3 + 10 - lb_headerR.getHeight()) / 2 + 15);
		groupDatCuoc.addActor(lb_headerR);

		String[] tempStrR = new String[15];
		tempStrR[0] = "12";
		tempStrR[1] = "13";
		tempStrR[2] = "14";
		tempStrR[3] = "15";
		tempStrR[4] = "16";
		tempStrR[5] = "23";
		tempStrR[6] = "24";
		tempStrR[7] = "25";
		tempStrR[8] = "26";
		tempStrR[9] = "34";
		tempStrR[10] = "35";
		tempStrR[11] = "36";
		tempStrR[12] = "45";
		tempStrR[13] = "46";
		tempStrR[14] = "56";

		for (int i = 0; i < 15; i++)
		{
			TextButton button = new TextButton("", Utility.textBtStyle25px);
			button.setWidth(71);
			button.setHeight(hLine3 - 20);
			button.setPosition(90 + (button.getWidth() + 2.5f) * i, yLine3 + 10);
			
			// Here the hidden highlight is added before the button, so once shown it draws under
			// the button and under the digits from getGroupBo2Doc.
			final Image image = imageBGButton(button.getX(), button.getY(), button.getWidth(), button.getHeight());
			image.setVisible(false);
			groupDatCuoc.addActor(image);

			groupDatCuoc.addActor(button);

			Group groupTemp = Utils.getGroupBo2Doc(this, button, tempStrR[i]);
			final String loai = tempStrR[i]; //12 -- 56
			final TaixiuCuoc taixiuCuoc = new TaixiuCuoc(this, "1 : 5", "7", loai, image, button, null);
			hashMapCuoc.put("7" + loai, taixiuCuoc);
			groupDatCuoc.addActor(groupTemp);
			
			button.addListener(new ClickListener()
			{
				public void clicked(InputEvent event, float x, float y)
				{
					if(TaiXiuKeys.I_STATUS == TaiXiuKeys.I_DATCUOC)
					{
						group.addActor(Utility.createWindown.CW_PopupDatCuoc(TaixiuScreen.this, hashMapCuoc.get("7" + loai)));
					}
					super.clicked(event, x, y);
				}

			});
			
		}
		
		
			
		// Spine line effects along the strip's top and bottom edges, both centred horizontally.
		Group groupL = Utility.paintSpine_LineYellow(1, img_Bo2.getX() + img_Bo2.getWidth() / 2,	img_Bo2.getY() + img_Bo2.getHeight());
		groupDatCuoc.addActor(groupL);
		Group groupR = Utility.paintSpine_LineYellow(2, img_Bo2.getX() + img_Bo2.getWidth() / 2, img_Bo2.getY());
		groupDatCuoc.addActor(groupR);
	}
	
	/**
	 * Paints the bottom panel, two thirds of the screen wide, with six 85-square buttons for
	 * digits 1 to 6 stored under "61" to "66". Here the group from getGroupDonDoiTam is also
	 * handed to TaixiuCuoc, unlike every other cell in this class.
	 */
	private void paintDonDoiTam()
	{
		Image img_DonDoiTam = Utils.getImageBGButton(SCREEN_WIDTH / 3 * 2, hLine4 + 30);
		img_DonDoiTam.setPosition((SCREEN_WIDTH - img_DonDoiTam.getWidth()) / 2,	yLine4 - 30);
		groupDatCuoc.addActor(img_DonDoiTam);
		
		String[] tempStrR = {"1", "2", "3", "4", "5", "6"};
		for (int i = 0; i < 6; i++)
		{
			TextButton button = new TextButton("", Utility.textBtStyle25px);
			button.setWidth(85);
			button.setHeight(85);
			
			// wTemp centres the six buttons with 50-pixel gaps. The row spans 6 * 85 + 10 * 25 =
			// 760, and 10 * 25 equals the five 50-pixel gaps, so wTemp = (panel width - 760) / 2.
			float wTemp = (img_DonDoiTam.getWidth() - (button.getWidth() * 6 + 10 * 25)) / 2;
			button.setPosition(350 + (button.getWidth() + 20) * i, yLine4 - 10);
			button.setPosition(img_DonDoiTam.getX() + wTemp  +  (button.getWidth() + 50) * i, yLine4 - 15);
			groupDatCuoc.addActor(button);
			
			final Image image = imageBGButton(button.getX(), button.getY(), button.getWidth(), button.getHeight());
			image.setVisible(false);
			groupDatCuoc.addActor(image);
			
			Group groupTemp = Utils.getGroupDonDoiTam(this, button, tempStrR[i]);
			groupDatCuoc.addActor(groupTemp);
			
			final String loai = tempStrR[i];
			final TaixiuCuoc taixiuCuoc = new TaixiuCuoc(this, "ĐƠN LẺ 1:1                BỘ ĐÔI 1:2                  BỘ TAM 1:3", "6", loai, image, button, groupTemp);
			hashMapCuoc.put("6" + loai, taixiuCuoc);
			
			button.addListener(new ClickListener()
			{
				public void clicked(InputEvent event, float x, float y)
				{
					if(TaiXiuKeys.I_STATUS == TaiXiuKeys.I_DATCUOC)
					{
						group.addActor(Utility.createWindown.CW_PopupDatCuoc(TaixiuScreen.this, hashMapCuoc.get("6" + loai)));
					}
					super.clicked(event, x, y);
				}

			});
			
		}
		
		// The title strip and header are added after the buttons, so they draw above anything that
		// reaches into the panel's top.
		Image imageTitle = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/headline")));
		imageTitle.setWidth(img_DonDoiTam.getWidth());
		imageTitle.setHeight(35);
		imageTitle.setPosition(img_DonDoiTam.getX(),
				img_DonDoiTam.getY() + img_DonDoiTam.getHeight() - imageTitle.getHeight() - 5);
		groupDatCuoc.addActor(imageTitle);

		Label lb_header = new Label("ĐƠN LẺ 1:1                BỘ ĐÔI 1:2                  BỘ TAM 1:3", Utility.textTiLe);
		lb_header.setTouchable(Touchable.disabled);
		lb_header.setX(imageTitle.getX() + (imageTitle.getWidth() - lb_header.getPrefWidth()) / 2);
		lb_header.setY(imageTitle.getY() + (imageTitle.getHeight() - lb_header.getHeight()) / 2 + 25);
		groupDatCuoc.addActor(lb_header);
	}
	
	/**
	 * Builds the header and the parts outside the grid. The dish starts half above the top edge,
	 * at y = SCREEN_HEIGHT - height / 2 + 10, and paintLacDia drops groupDia by SCREEN_HEIGHT / 2
	 * to show it. Dice are 60 square with the origin at their centre, so onResultRs can rotate
	 * them in place. The lid is added after the dice so it covers them.
	 */
	private void initTable()
	{
		Group groupintGroup = table.Table(this, BoardInfo.boardNo, BoardInfo.idZone, cuoc, time, imgInfo);
		group.addActor(groupintGroup);
		
		ima_dia = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/dia")));
		ima_dia.setX((SCREEN_WIDTH - ima_dia.getWidth()) / 2);
		ima_dia.setY(SCREEN_HEIGHT - ima_dia.getHeight() / 2 + 10);
		groupDia.addActor(ima_dia);
		
		imageXucXac1 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/one")));
		imageXucXac2 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/two")));
		imageXucXac3 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/three")));
		imageXucXac1.setWidth(60);
		imageXucXac1.setHeight(60);
		imageXucXac2.setWidth(60);
		imageXucXac2.setHeight(60);
		imageXucXac3.setWidth(60);
		imageXucXac3.setHeight(60);
		
		ima_chen = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/chen")));
		ima_chen.setX((SCREEN_WIDTH - ima_chen.getWidth()) / 2 + 30);
		ima_chen.setY(ima_dia.getY() + (ima_dia.getWidth() - ima_chen.getWidth()) / 2);
		
		imageXucXac1.setPosition(ima_dia.getX() + ima_dia.getWidth() / 2 - 15 - 15, ima_chen.getY() + ima_chen.getHeight() / 4 - 50 + 15);
		imageXucXac2.setPosition(ima_dia.getX() + ima_dia.getWidth() / 2 - imageXucXac2.getWidth() -10 - 15, ima_chen.getY() + ima_chen.getHeight() / 4 + 15);
		imageXucXac3.setPosition(ima_dia.getX() + ima_dia.getWidth() / 2 + 30 - 15, ima_chen.getY() + ima_chen.getHeight() / 4 + 25);
		
		imageXucXac1.setOrigin(imageXucXac1.getWidth() / 2, imageXucXac1.getHeight() / 2);
		imageXucXac2.setOrigin(imageXucXac2.getWidth() / 2, imageXucXac2.getHeight() / 2);
		imageXucXac3.setOrigin(imageXucXac3.getWidth() / 2, imageXucXac3.getHeight() / 2);
		groupDia.addActor(imageXucXac1);
		groupDia.addActor(imageXucXac2);
		groupDia.addActor(imageXucXac3);
		
		
		groupDia.addActor(ima_chen);
		
		// Bottom status bar; it runs 50 past each side and sits partly below the screen.
		Image imageBG = new Image(Game52.getMySkin().getDrawable("9path_30px"));
		imageBG.setWidth(SCREEN_WIDTH + 100);
		imageBG.setHeight(75);
		imageBG.setPosition(-50, -35);
		group.addActor(imageBG);
		
		Label labelNameCount = new Label("Số Người Chơi: ", Utility.textTAIXIU); 
		labelNameCount.setFontScale(0.65f);
		// setFontScale comes after construction, so getWidth still holds the unscaled width. It is
		// multiplied by 0.65 to get the drawn width, which places the value label right after the
		// name.
		labelNameCount.setPosition(SCREEN_WIDTH / 2 - labelNameCount.getWidth() * 0.65f / 2, -25);
		group.addActor(labelNameCount);
		labelCount = new Label("" + countUser, Utility.textTAIXIU_WHITE);
		labelCount.setFontScale(0.65f);
		labelCount.setPosition(labelNameCount.getX() + labelNameCount.getWidth() * 0.65f, -25);
		group.addActor(labelCount);
		
		Label labelNameTong = new Label("Tổng Cược: ", Utility.textTAIXIU); 
		labelNameTong.setFontScale(0.65f);
		labelNameTong.setPosition(SCREEN_WIDTH /6 * 5 - labelNameTong.getWidth() * 0.65f, -25);
		group.addActor(labelNameTong);
		labelTongTienCuoc = new Label("" + countUser, Utility.textTAIXIU_WHITE);
		labelTongTienCuoc.setFontScale(0.65f);
		labelTongTienCuoc.setPosition(labelNameTong.getX() + labelNameTong.getWidth() * 0.65f, -25);
		group.addActor(labelTongTienCuoc);
		
		Label labelNameTable = new Label("Bàn: ", Utility.textTAIXIU); 
		labelNameTable.setFontScale(0.65f);
		labelNameTable.setPosition(SCREEN_WIDTH /6 , -25);
		group.addActor(labelNameTable);
		labelTable = new Label("" + BoardInfo.boardNo, Utility.textTAIXIU_WHITE);
		labelTable.setFontScale(0.65f);
		labelTable.setPosition(labelNameTable.getX() + labelNameTable.getWidth() * 0.65f, -25);
		group.addActor(labelTable);
		
	}

	/**
	 * Routes by event type. A lost connection or an HTTP connection attempt returns to login with
	 * the same message. Extension responses and public chat go to their handlers, and other types
	 * are ignored.
	 */
	@Override
	public void onMessage(BaseEvent event) {
		
		if (event.getType().equalsIgnoreCase("connectionLost")) {
			String mess = "Mất kết nối, xin kiểm tra lại đường truyền, hoặc tài khoản này đã được đăng nhập ở một máy khác ";
			System.out.println("TAIXIU               SFSEvent.CONNECTION_LOST");
			Utility.backtoLogin(mess);
		} else if (event.getType().equals("connectionAttemptHttp")) {
			String mess = "Mất kết nối, xin kiểm tra lại đường truyền, hoặc tài khoản này đã được đăng nhập ở một máy khác ";
			Utility.backtoLogin(mess);

		} else if (event.getType().equalsIgnoreCase("extensionResponse")) {
			extensionResponse(event);
		} else if (event.getType().equals("publicMessage")) {
			publicMessage(event);
		}
		
	}
	
	private void extensionResponse(BaseEvent event){
		// Extension responses are handled only while ScreenManager.ISTATUS is IS_TAIXIU. Events that
		// arrive after leaving this screen are dropped.
		if(event == null || ScreenManager.ISTATUS != ScreenManager.IS_TAIXIU){
			return;
		}
		
		// cmd arrives as a numeric string, and "13" is the only one not logged. Integer.valueOf
		// turns it into the switch key.
		String cmd = event.getArguments().get("cmd").toString();
		if(!cmd.equals("13")){
			System.out.println("CMD ============== TaiXiu ====  " + cmd);
		}
		// Each handler reads its fields from a byte array stored under the first key of this
		// object, in the exact order the server wrote them.
		ISFSObject resObj = ((ISFSObject) event.getArguments().get("params"));
		int i = Integer.valueOf(cmd);
		switch (i) {
		case 0:
			onMessInfo(resObj);
			break;
			
		case 32:
			onCheck_reconnect(resObj);
			break;
		case 36:
			onBetCoinUserWhenFinish(resObj);
			break;
			
		// A new round rebuilds the grid from scratch, dropping chips, highlights and the previous
		// end-of-round display. The lid and shake animation is skipped while the app is resuming.
		case TaiXiuKeys.CMD_START:
			groupDatCuoc.clear();
			groupDataEnd.clear();
			setGUI();
			if(!Game52.isReSume){				
				onStartGameRs(resObj);
			}
			break;
			
		case TaiXiuKeys.CMD_BET:
			onBetRs(resObj);
			break;
			
		case TaiXiuKeys.CMD_BET_FAIL:
			onBetFailRs(resObj);
			break;
			
		case TaiXiuKeys.CMD_BET_TOTAL:
			onBetTotalRs(resObj);
			break;
			
		case TaiXiuKeys.CMD_NEWCONFIG:
			onSetNewConfigRs(resObj);
			break;
			
		case TaiXiuKeys.CMD_FULLTIME:
			onFullTimeRs(resObj);
			break;
			
		case TaiXiuKeys.CMD_RESTART_RS:
			onReStartRs(resObj);
			break;
			
		case TaiXiuKeys.CMD_KICK:
			onKickRs(resObj);
			break;
			
		case TaiXiuKeys.CMD_RESULT:
			onResultRs(resObj);
			break;
			
		case TaiXiuKeys.CMD_LISTWIN:
			onListWinRs(resObj);
			break;

		case TaiXiuKeys.CMD_USER_DATA_END:
			onUserDataEndRs(resObj);
			break;
		
		case TaiXiuKeys.CMD_USER_TOTAL:
			onUserTotalRs(resObj);
			break;
			
		case TaiXiuKeys.CMD_USER_DATA_RECONNECT:
			onUserDataReconectRs(resObj);
			break;
			
		case TaiXiuKeys.CMD_USER_DATA_END_STR:
			onUserDataEndStringRs(resObj);
			break;
			
		case TaiXiuKeys.CMD_LIST_RESUTL:
			onListHistoryRs(resObj);
			break;
		}
	}
	
	/**
	 * Reads a name and a content string and takes the digits after the last 'b' of the name as the
	 * board number, so "g1b7" gives 7. It shows the number in the header and footer, then opens
	 * the reconnect window.
	 */
	private void onCheck_reconnect(ISFSObject resObj) {
		byte[] b = resObj.getByteArray((new ArrayList<String>(resObj.getKeys())).get(0));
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
		
		int index = name.lastIndexOf("b");
		BoardInfo.boardNo = Integer.parseInt(name.substring(index + 1, name.length()));
		table.lb_IdRoom.setText(""+BoardInfo.boardNo);
		labelTable.setText("" + BoardInfo.boardNo);
		System.out.println("onCheck_reconnect   TaixiuScren   ======================   id ==  " + table.lb_IdRoom.getText());
		group.addActor(Utility.createWindown.CW_Reconnect(this, name, content));
	}

	
	/**
	 * Shows a failure toast only; the payload is not read.
	 */
	private void onBetFailRs(ISFSObject resObj)
	{
		try
		{
			String mess = "Đặt Cược Không Thành Công";
			Game52.getInstance().api.showToast(mess);
			System.err.println("onBetFailRs   :  " + mess);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Payload: int code, int type, double coinTotal, double coinNew. Plays the bet sound, stores
	 * the cell's new total, counts the chip, and draws chips for the total with animation. An
	 * unknown key throws inside the inner try, which only logs.
	 */
	private void onBetTotalRs(ISFSObject resObj)
	{
		try
		{
			Game52.getInstance().soundManager.playSound(SoundManager.I_DATCUOC);
			byte[] b = resObj.getByteArray((new ArrayList<String>(resObj.getKeys())).get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);

			int code = dis.readInt();
			int type = dis.readInt();
			double coinTotal = dis.readDouble();
			double coinNew = dis.readDouble();
			
			
			
			try {
				hashMapCuoc.get(""+code+type).coinTotal = coinTotal;
				System.out.println(" onBetTotalRs  ==  Code == " + code + "  type == " + type +" Total == " + coinTotal + " newCoin == " + coinNew);
				hashMapCuoc.get(""+code+type).iCountCoin ++;
				// On reaching 30 the counter is set back to 29, so it never exceeds 29.
				if(hashMapCuoc.get(""+code+type).iCountCoin >=30)
				{
					hashMapCuoc.get(""+code+type).iCountCoin = 29;
				}
				getGroupPhinhCoin(coinTotal, hashMapCuoc.get(""+code+type), false);
				
			} catch (Exception e) {
				System.err.println(" onBetTotalRs  ==  Code == " + code + "  type == " + type +" Total == " + coinTotal + " newCoin == " + coinNew);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Payload: a UTF string that is skipped, then a count and that many (code, type) pairs of
	 * winning bets. A code below 8 reveals the cell's highlight, and sum cells (code 5) also turn
	 * their number black.
	 */
	private void onListWinRs(ISFSObject resObj)
	{
		
		 try
		 {
			 byte[] b = resObj.getByteArray((new ArrayList<String>(resObj.getKeys())).get(0));
			 ByteArrayInputStream bis = new ByteArrayInputStream(b);
			 DataInputStream dis = new DataInputStream(bis);
			 
			 dis.readUTF();
			 int size = dis.readInt();
			 for (int i = 0; i < size; i++) {
				int code = dis.readInt();
				int type = dis.readInt();
				if(code<8)
				{
					hashMapCuoc.get(""+code+type).image.setVisible(true);
					if(code == 5)
					{
						hashMapCuoc.get(""+code+type).TongDiem.setColor(Color.BLACK);
					}
				}
				
				// Codes 3 and 4 are also lit on the digit cells under code 6 with the same type,
				// so code 3 type 2 lights "62". This runs after the code-below-8 branch has
				// already looked up the original key. An unknown code-6 key is swallowed for code
				// 4, while for code 3 it reaches the outer catch and ends the loop.
				if(code == 3)
				{
					code = 6;
					hashMapCuoc.get(""+code+type).image.setVisible(true);
				}else if(code == 4)
				{
					try
					{
						System.err.println("aaaaaaaaaaaaaaaaa   "+code+ "    " + type);
						code = 6;
						hashMapCuoc.get(""+code+type).image.setVisible(true);
					} catch (Exception e) {
					}
				}
			}
		 } catch (Exception e) {
			 e.printStackTrace();
		}
		
	}
	
	/**
	 * Payload: one int, the player count, written straight to the footer label.
	 */
	private void onUserTotalRs(ISFSObject resObj)
	{
		try
		{
			byte[] b = resObj.getByteArray((new ArrayList<String>(resObj.getKeys())).get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			int countUser = dis.readInt();
			labelCount.setText("" + countUser);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * End-of-round payload: double totalMoney, an int count, then per bet int code, int type and
	 * double coin. Starts a 10-second footer countdown. Coins fly from each winning cell to the
	 * top-left and from each losing cell to the top centre. Then the total shows as image text,
	 * with a win or lose animation after 2 seconds.
	 */
	private void onUserDataEndRs(ISFSObject resObj)
	{
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			
			timeDown = 10;
			paintFooter(timeDown);
			labelInfo.setText("Sang Ván Mới");
			labelInfo.setX(SCREEN_WIDTH - 225);
			
			final double totalMoney = dis.readDouble();
			dTotalCoin = totalMoney;
			
			int size = dis.readInt();
			for (int i = 0; i < size; i++) {
				int code = dis.readInt();
				int type = dis.readInt();
				double coin = dis.readDouble();
				
				// Winning bet: 1 to 5 coins, or 2 in mini mode. Each coin rises 50 after 0.05 * j,
				// then waits 0.15 * j + 0.25 * i so later bets leave later. It then flies to (75,
				// SCREEN_HEIGHT - 100) and is removed.
				if(coin > 0)
				{
					//Đặt Cược Thắng
					Random random = new Random();
					int size1 = (random.nextInt(5) + 1); //1 - 5
					if(Utility.isMini)
					{
						size1 = 2;
					}
					for (int j = 0; j < size1; j++) {
						TaixiuCoin taixiuCoin = new TaixiuCoin(this, hashMapCuoc.get(""+code+type), j);
						Group groupCoin = taixiuCoin.groupSpinCoinWin();
						groupCoin.addAction(sequence(
								delay(0.05f * j),
								moveTo(groupCoin.getX(), groupCoin.getY() + 50, 0.25f), 
								delay(0.15f * j + 0.25f * i),
								moveTo(75, SCREEN_HEIGHT - 100, 0.25f), Actions.removeActor()));
						groupDatCuoc.addActor(groupCoin);
						
						Task task = new Task() {
							
							@Override
							public void run() {
								SpineAnimation spinCoin = new SpineAnimation("anim/coin/coin", "coin2", false, false, false);
								spinCoin.root.setPosition(75,SCREEN_HEIGHT - 100);
								groupDatCuoc.addActor(spinCoin);
							}
						};
						Timer timer = new Timer();
						// The timer fires 0.25 s after the coin arrives. For j = 1 and i = 0 the
						// flight ends at 0.05 + 0.25 + 0.15 + 0.25 = 0.7 s, and the spine starts
						// at 0.95 s.
						timer.scheduleTask(task, 0.05f * j + 0.25f + (0.15f * j + 0.25f * i) + 0.5f);
						
					}
				}else
				{
					// Losing bet (coin 0 or less): 1 or 2 coins, or 1 in mini mode. Each waits 1 s
					// plus 0.05 * j, rises 50 and flies to the top centre.
					Random random = new Random();
					int size1 = (random.nextInt(2) + 1); //1 - 2
					if(Utility.isMini)
					{
						size1 = 1;
					}
					for (int j = 0; j < size1; j++) {
						TaixiuCoin taixiuCoin = new TaixiuCoin(this, hashMapCuoc.get(""+code+type), j);
						Group groupCoin = taixiuCoin.groupSpinCoinLose();
						groupCoin.addAction(sequence(
								delay( 0.05f * j ),
								delay(1f),
								moveTo(groupCoin.getX(), groupCoin.getY() + 50, 0.25f), 
								moveTo(SCREEN_WIDTH / 2, SCREEN_HEIGHT - 100, 0.25f), Actions.removeActor()));
						groupDatCuoc.addActor(groupCoin);
					}
					
				}
			}
			
			//Hieu ung
			String txtMoney = StringHelper.formatMoney(totalMoney);
			// Zero counts as a loss: only a positive total picks the win sound and the win
			// animation.
			boolean isWin = false;
			if(totalMoney > 0)
			{
				isWin = true;
			}
			Utility.setSoundEndData(isWin);
			// This local named group shadows the field, so the money text goes into groupDataEnd,
			// not the root. It is scaled 1.5 about its centre and starts 500 below screen centre.
			// After 1 s it rises in 1.5 s to 50 below centre, holds for 2 s and fades over 2 s.
			Group group = Utility.addGroupConverStringToImage(txtMoney, isWin); 
			group.setScale(1.5f);
			group.setOrigin(group.getWidth() / 2, group.getHeight() / 2);
			group.setX((SCREEN_WIDTH - group.getWidth()) / 2 - group.getWidth() * 0.1f);
			group.setY((SCREEN_HEIGHT - group.getHeight()) / 2  - 500);
			group.addAction(sequence(delay(1f), 
					moveTo((SCREEN_WIDTH - group.getWidth()) / 2 - group.getWidth() * 0.1f, (SCREEN_HEIGHT - group.getHeight()) / 2  - 50, 1.5f),
					delay(2f),
					fadeOut(2f)));
			groupDataEnd.addActor(group);
			
			Task task = new Task() {
				
				@Override
				public void run() {
					if (totalMoney > 0) {
						// Đặt cược thắng
						SpineAnimation spinWin = new SpineAnimation("anim/thangtx/thangtx", "thangtx", false, false,false);
						spinWin.root.setPosition(SCREEN_WIDTH / 2 - 15, SCREEN_HEIGHT / 2 + 100);
						groupDataEnd.addActor(spinWin);
					} else {
						// Đặt cược thua
						SpineAnimation spinThua = new SpineAnimation("anim/vebet/vebet", "thua", false, false, false);
						spinThua.root.setPosition(SCREEN_WIDTH / 2 - 45, SCREEN_HEIGHT / 2 + 100);
						groupDataEnd.addActor(spinThua);

					}
					
				}
			};
			Timer timer = new Timer();
			timer.scheduleTask(task, 2f);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Payload: one UTF string, kept in sLichSuCuoc.
	 */
	private void onUserDataEndStringRs(ISFSObject resObj)
	{
		try
		{
			 byte[] b = resObj.getByteArray((new ArrayList<String>(resObj.getKeys())).get(0));
			 ByteArrayInputStream bis = new ByteArrayInputStream(b);
			 DataInputStream dis = new DataInputStream(bis);
			 
			 String str = dis.readUTF();
			 System.out.println("onUserDataEndStringRs  ==============    " + str);
			 sLichSuCuoc = str;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Payload: an int round count, then per round a UTF string, an int n and n (code, type) pairs
	 * turned into names by Utility.getNameCode. The third "_"-separated field of the string goes
	 * to getNameXucSac. Both lists are cleared first, so each response replaces the history, and
	 * the popup opens only if the whole payload parsed.
	 */
	private void onListHistoryRs(ISFSObject resObj)
	{
		try {
			arrayListHistory.clear();
			arrayListXucSac.clear();
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);

			int size = dis.readInt();
			for (int i = 0; i < size; i++) {
				String stemp = dis.readUTF();
				int size1 = dis.readInt();
				String[] arrTemp = new String[size1];
				for (int i1 = 0; i1 < size1; i1++) {
					int code = dis.readInt();
					int type = dis.readInt();
					String strTemp = Utility.getNameCode(code, type);
					arrTemp[i1] = strTemp;
				}
				arrayListHistory.add(arrTemp);
				
				// For example, "a_b_356" gives "356" and then "3 : 5 : 6". A string with fewer
				// than three fields throws, and the popup does not open.
				String s_a =  stemp.split("_")[2];
				String s_b = getNameXucSac(s_a);
				
				
				arrayListXucSac.add(s_b);
				
				
			}
			group.addActor(Utility.createWindown.CW_PopupLichSu(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Joins the first three characters with " : ". The input needs at least three characters, or
	 * substring throws into the caller's catch.
	 */
	private String getNameXucSac(String stemp)
	{
		String s_a = stemp.substring( 0 ,1);
		String s_b = stemp.substring(1, 2);
		String s_c = stemp.substring(2, 3);
		
		String str = s_a  + " : " + s_b + " : " + s_c;
		return str;
	}
	
	/**
	 * Restores the betting phase after a reconnect. It repaints the footer with the current
	 * timeDown and sets I_DATCUOC. Then it reads double totalMoney, an int count, and per bet int
	 * code, int type and double coin. Amounts are negated before they are stored, so a totalMoney
	 * of -50000 shows 50000 and sets tongcuoc to 50000.
	 */
	private void onUserDataReconectRs(ISFSObject resObj)
	{
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			paintFooter(timeDown);
			labelInfo.setText("Đặt Cược");
			TaiXiuKeys.I_STATUS = TaiXiuKeys.I_DATCUOC;
			labelInfo.setX(SCREEN_WIDTH - 175);

			double totalMoney = dis.readDouble();
			String temp = StringHelper.formatMoney(- totalMoney);
			tongcuoc = -1*totalMoney;
			labelTongTienCuoc.setText("" + temp);
			
			int size = dis.readInt();
			for (int i = 0; i < size; i++) {
				int code = dis.readInt();
				int type = dis.readInt();
				double coin = dis.readDouble();
				
				
				
				hashMapCuoc.get("" + code + type).coinME = -1*coin;
				hashMapCuoc.get(""+code+type).coinTotal= -1*coin;
				System.err.println("Code = " + code + "   type  = " + type + " coin == " + coin);
				
				// Chips are placed without animation and only for codes below 8. getGroupPhinhCoin
				// takes the absolute value, so the sign of coin does not matter there.
				if(code < 8)
				{
					getGroupPhinhCoin(coin, hashMapCuoc.get(""+code+type), true);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Payload: int code, int type, double coin, double coinTotalMe. Adds coin to tongcuoc, stores
	 * coinTotalMe as the cell's own total and lowers the local balance by coin.
	 * onBetCoinUserWhenFinish later replaces that balance with the server's value. An unknown key
	 * throws after tongcuoc and its label change but before the balance does.
	 */
	private void onBetRs(ISFSObject resObj)
	{
		try
		{
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			int code = dis.readInt();
			int type = dis.readInt();
			double coin = dis.readDouble();
			double coinTotalMe = dis.readDouble();
			System.err.println(" onBetRs  ==  Code == " + code + "  type == " + type +" Total == " + coinTotalMe + " newCoin == " + coin);
			tongcuoc += coin;
			String temp = StringHelper.formatMoney(tongcuoc);
			labelTongTienCuoc.setText("" + temp);
			TaixiuCuoc taixiuCuoc = hashMapCuoc.get(""+code+type);
			taixiuCuoc.coinME = coinTotalMe;
			
			DataMgr.getInstance().getMyInfo().money -= coin;
			String txtMoney = StringHelper.formatMoney(DataMgr.getInstance().getMyInfo().money);
			table.lb_GoldUser.setText(txtMoney);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The sender's name travels in the "userName" field of the data object, which sendChatMessage
	 * fills.
	 */
	private void publicMessage(BaseEvent event) {
		ISFSObject resObj = ((ISFSObject) event.getArguments().get("data"));
		String msg = event.getArguments().get("message").toString();
		String username = resObj.getUtfString("userName");
		User sender = (User) event.getArguments().get("sender");
		int idPlayer = sender.getId();
		// Hien thi message
		displayMessage(idPlayer, username, msg);
	}

	/**
	 * Appends the line to the chat log and shows it as a bubble at the fixed point (750, 570). The
	 * previous bubble is removed first. A timer removes the last bubble in listChatContent 2
	 * seconds later.
	 */
	private void displayMessage(int idPlayer, String username, String msg) {
		float[] xyPosition = new float[] { 0, 0 };
		xyPosition[0] = 750;
		xyPosition[1] = 570;

		String s = username + ": " + msg;

		lb_textChat.setText(lb_textChat.getText() + "\n" + s);

		if (listChatContent.size() > 0) {
			removeActor(listChatContent.get(listChatContent.size() - 1));
			listChatContent.clear();
		}
		String s1 = Utility.centerMessage(s);
		TextButton textButtonChat = new TextButton(s1, Utility.textBtStyleChat);
		textButtonChat.setHeight(textButtonChat.getHeight() * 1.5f);

		listChatContent.add(textButtonChat);
		listChatContent.get(listChatContent.size() - 1).setX(xyPosition[0]);
		listChatContent.get(listChatContent.size() - 1).setY(xyPosition[1]);

		Task taskChat = new Task() {

			@Override
			public void run() {
				removeTextChat();
			}
		};
		Timer timer = new Timer();
		timer.scheduleTask(taskChat, 2f);
		if (listChatContent.size() > 0) {
			addActor(listChatContent.get(listChatContent.size() - 1));
		}

		// Scrolls the log to its bottom, then takes scrollTextChat off this stage.
		scrollTextChat.setScrollPercentY(1);
		removeActor(scrollTextChat);
	}

	/**
	 * Removes whichever bubble is last in the list when the timer fires; the list itself is only
	 * cleared in displayMessage.
	 */
	private void removeTextChat() {
		if (listChatContent.size() > 0) {
			removeActor(listChatContent.get(listChatContent.size() - 1));
		}
	}

	/**
	 * Empty text is ignored. The player's name goes in the params under "userName", which
	 * publicMessage reads back.
	 */
	public void sendChatMessage(String textChat) {
		if (textChat.length() > 0) {
			String cachUsername = DataMgr.getInstance().getMyInfo().name;
			ISFSObject obj = new SFSObject();
			obj.putUtfString("userName", cachUsername);
			SFSHandler.getInstance().sendPublicMessage(textChat, obj);
		}
	}
	
	
	/**
	 * Registers this screen for SmartFox events before joining, so the replies to the join reach
	 * onMessage. On any failure it returns to the lobby, but only while ScreenManager.ISTATUS
	 * still marks this screen as active.
	 */
	private void initSmartFox() {
		try {
			SFSEventMgr.getInstance().addEventListener(this);
			sfsClient = SFSHandler.getInstance().getSFSClient();
			myId = sfsClient.getMySelf().getId();
			joinRoom(DataMgr.getInstance().getBoardInfo().tableName);
		} catch (Exception e) {
			if(ScreenManager.ISTATUS == ScreenManager.IS_TAIXIU){
				String mess = "Mất kết nối tới Server!!!";
				Utility.backToLobbyTAIXIU(this, mess);

			}
		}
	}
	
	/**
	 * Sends extension request "20" with the table name under "roomName".
	 */
	public void joinRoom(String roomName) {
		setTableNameRecon(roomName);
		ISFSObject sfso = new SFSObject();
		sfso.putUtfString("roomName", roomName);
		sfsClient.send(new ExtensionRequest("20", sfso));
	}
	
	/**
	 * Turns each 'g' into ", Phòng " and then each 'b' into ", Bàn ", so "g1b7" becomes ", Phòng
	 * 1, Bàn 7". replaceAll makes a single pass, so the 'g' inside the inserted text is not
	 * replaced again.
	 */
	private void setTableNameRecon(String param) {
		String tableName = param.replaceAll("g", ", Phòng ");
		String roomName = tableName.replaceAll("b", ", Bàn ");
	}
	
	/**
	 * Payload: int time, int readTime, int coinMin, int coinMax, int countUser, then a boolean. A
	 * positive readTime restarts the footer countdown from that value and opens betting. A
	 * readTime of 0 or less leaves the phase unchanged, and errors are dropped without logging.
	 */
	private void onSetNewConfigRs(ISFSObject resObj)
	{
		try
		{
			byte[] b = resObj.getByteArray((new ArrayList<String>(resObj.getKeys())).get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			
			time = dis.readInt();
			int readTime = dis.readInt();
			coinMin = dis.readInt();
			coinMax = dis.readInt();
			countUser = dis.readInt();
			labelCount.setText("" + countUser);
			
			boolean isTableUser = dis.readBoolean();
			System.out.println("710 ===========   time == " + time + " readTime == " + readTime + " Min == " + coinMin + " max == " + coinMax + " countUser == " + countUser + " IsTableUser == " + isTableUser);
			
			if(readTime > 0){
				paintFooter(readTime);
				TaiXiuKeys.I_STATUS = TaiXiuKeys.I_DATCUOC;
			}
			 
		} catch (Exception e) {
			e.getMessage();
		}
	}
	
	
	/**
	 * Payload: UTF str and boolean IsMD5. When IsMD5 is false and the app is not resuming, the
	 * third "_" field of str gives the three dice, which are drawn before the lid lifts. When it
	 * is true, a new betting phase starts with a 30-second countdown and the resume flag is
	 * cleared. Any exception is dropped.
	 */
	private void onResultRs(ISFSObject resObj)
	{
		 try {
			byte[] b = resObj.getByteArray((new ArrayList<String>(resObj.getKeys())).get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			String str = dis.readUTF();
			boolean IsMD5 = dis.readBoolean();
			
			// This local pad shadows the field, which is 0; revealed dice are drawn 65 square
			// instead of 60.
			int pad = 65;
			System.out.println("714 =========== onResultRs    str == " + str  + "  IsMD5 == " + IsMD5);
			if(!IsMD5){
				if (!Game52.isReSume) {					
					String sImageTemp = str.split("_")[2];
					imageXucXac1.setVisible(true);
					imageXucXac2.setVisible(true);
					imageXucXac3.setVisible(true);
					
					// Each character maps to an atlas region through Utils.getNameImage. Each die
					// gets a random rotation from 0 to 359 degrees about its centre, and
					// characters past the third are ignored.
					for (int i = 0; i < sImageTemp.length(); i++) {
						String strTemp = Utils.getNameImage(sImageTemp.charAt(i));
						int iRanDom = new Random().nextInt(360);
						if (i == 0){
							imageXucXac1.setDrawable(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion(strTemp)));
							imageXucXac1.setWidth(pad);
							imageXucXac1.setHeight(pad);
							imageXucXac1.setOrigin(imageXucXac1.getWidth()/2, imageXucXac1.getHeight()/2);
							imageXucXac1.setRotation(iRanDom);
						}
						else if (i == 1){
							imageXucXac2.setDrawable(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion(strTemp)));
							imageXucXac2.setWidth(pad);
							imageXucXac2.setHeight(pad);
							imageXucXac2.setOrigin(imageXucXac2.getWidth()/2, imageXucXac2.getHeight()/2);
							imageXucXac2.setRotation(iRanDom);
						}
						else if (i == 2){
							imageXucXac3.setDrawable(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion(strTemp)));
							imageXucXac3.setWidth(pad);
							imageXucXac3.setHeight(pad);
							imageXucXac3.setOrigin(imageXucXac3.getWidth()/2, imageXucXac3.getHeight()/2);
							imageXucXac3.setRotation(iRanDom);
							
							// The triple check runs once all three dice are set, so "444" plays
							// the animation for '4'.
							if(sImageTemp.charAt(0) == sImageTemp.charAt(1) && sImageTemp.charAt(1) == sImageTemp.charAt(2))
							{
								checkBaoAnim(sImageTemp.charAt(2));
							}
						}
					}
					
					// The lid rises 500 after 0.5 s, over 1 s, and open popups close as the result
					// shows.
					ima_chen.addAction(sequence(delay(0.5f), moveTo(ima_chen.getX(), ima_chen.getY() + 500, 1f)));
					labelInfo.setText("Mở Đĩa");
					labelInfo.setX(SCREEN_WIDTH - 175);
					Utility.createWindown.clearGroup();
					Utility.createWindown.clearGroupSecond();
				}
				
			}else{
				timeDown = 30;
				paintFooter(timeDown);
				labelInfo.setText("Đặt Cược");
				labelInfo.setX(SCREEN_WIDTH - 175);
				TaiXiuKeys.I_STATUS = TaiXiuKeys.I_DATCUOC;
				Game52.isReSume = false;
			}
		} catch (Exception e) {
		}
		 
	}
	
	/**
	 * Plays the spine animation named "bao" plus the digit, so '6' plays "bao6", centred
	 * horizontally at y = 400 on the grid.
	 */
	private void checkBaoAnim(Character i)
	{
		System.err.println("iiiiiiiiiiiiiiiiiii    ==  " + i);
		SpineAnimation spineAnimation =  new SpineAnimation("anim/bao/bao", "bao" + i, false, false, false);
		
		if(spineAnimation != null)
		{
			spineAnimation.root.setPosition((SCREEN_WIDTH - spineAnimation.getWidth()) / 2, 400);
			groupDatCuoc.addActor(spineAnimation);
		}
	}
	
	/**
	 * Moves the lid back over the dish in 0.5 s and enters the I_LACDIA phase. The timer fires 0.5
	 * s later, once the lid covers the dice; only then are they hidden and the shake started.
	 */
	private void onStartGameRs(ISFSObject resObj)
	{
		try {
			System.out.println("700 =========== onStartGameRs");
			
			ima_chen.addAction(moveTo((SCREEN_WIDTH - ima_chen.getWidth()) / 2 + 30, ima_dia.getY() + (ima_dia.getWidth() - ima_chen.getWidth()) / 2, 0.5f));
			labelInfo.setText("Lắc Đĩa");
			TaiXiuKeys.I_STATUS = TaiXiuKeys.I_LACDIA;
			labelInfo.setX(SCREEN_WIDTH - 165);
			Task task = new Task() {
		  
				@Override
				public void run() {
					imageXucXac1.setVisible(false);
					imageXucXac2.setVisible(false);
					imageXucXac3.setVisible(false);
					paintLacDia();
					
				}
			};
			Timer timer = new Timer();
			timer.scheduleTask(task, 0.5f);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Payload: one double, the new balance, which replaces the local one and the header label.
	 */
	private void onBetCoinUserWhenFinish(ISFSObject resObj)
	{
		try
		{
			byte[] b = resObj.getByteArray((new ArrayList<String>(resObj.getKeys())).get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			double d = dis.readDouble();
			DataMgr.getInstance().getMyInfo().money = d;
			String txtTotalMoney = StringHelper.formatMoney(DataMgr.getInstance().getMyInfo().money);
			table.lb_GoldUser.setText(txtTotalMoney);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Timeline from the call: groupDia drops SCREEN_HEIGHT / 2 between 0.5 s and 1.5 s, stays
	 * until 4.5 s and is back at 5.5 s. The shake and its sound start at 2.5 s. The shake lasts 10
	 * * 0.075 + 2 * 0.15 + 3 * 0.225 = 1.725 s and ends centred at 4.225 s, inside the wait, so
	 * the two actions never move the group at once. All targets use groupDia's position at call
	 * time, so the group must be at rest when this runs.
	 */
	private void paintLacDia()
	{
		Task taskSound = new Task() {
			
			@Override
			public void run() {
				Game52.getInstance().soundManager.playSound(SoundManager.I_LACDIA);
			}
		};
		Timer timer = new Timer();
		timer.scheduleTask(taskSound, 2.5f);
		
		int pad = 120;
		float tempDur = 0.075f;
		groupDia.addAction(sequence(delay(0.5f), 
				moveTo(groupDia.getX(), groupDia.getY() -  SCREEN_HEIGHT / 2, 1f),
				delay(3f),
				moveTo(groupDia.getX(), groupDia.getY(), 1f)));
		
		// Shake the plate left and right, slowing down towards the end
		final Action totalAction_chendia = sequence(moveTo(groupDia.getX() + pad, groupDia.getY() - SCREEN_HEIGHT / 2, tempDur),moveTo(groupDia.getX() - pad, groupDia.getY() - SCREEN_HEIGHT / 2, tempDur), 
				moveTo(groupDia.getX() + pad, groupDia.getY() - SCREEN_HEIGHT / 2, tempDur),moveTo(groupDia.getX() - pad, groupDia.getY() - SCREEN_HEIGHT / 2, tempDur), 
				moveTo(groupDia.getX() + pad, groupDia.getY() - SCREEN_HEIGHT / 2, tempDur),moveTo(groupDia.getX() - pad, groupDia.getY() - SCREEN_HEIGHT / 2, tempDur), 
				moveTo(groupDia.getX() + pad, groupDia.getY() - SCREEN_HEIGHT / 2, tempDur),moveTo(groupDia.getX() - pad, groupDia.getY() - SCREEN_HEIGHT / 2, tempDur), 
				moveTo(groupDia.getX() + pad, groupDia.getY() - SCREEN_HEIGHT / 2, tempDur),moveTo(groupDia.getX() - pad, groupDia.getY() - SCREEN_HEIGHT / 2, tempDur), 
				moveTo(groupDia.getX() + pad, groupDia.getY() - SCREEN_HEIGHT / 2, 2 * tempDur),
				moveTo(groupDia.getX() - pad, groupDia.getY() - SCREEN_HEIGHT / 2, 2 *tempDur),moveTo(groupDia.getX() + pad, groupDia.getY() - SCREEN_HEIGHT / 2, 3 * tempDur),
				moveTo(groupDia.getX() - pad, groupDia.getY() - SCREEN_HEIGHT / 2, 3 * tempDur),
				moveTo(groupDia.getX(), groupDia.getY() - SCREEN_HEIGHT / 2, 3 * tempDur));
		
		Task task = new Task() {
			
			@Override
			public void run() {
				groupDia.addAction(totalAction_chendia);
			}
		};
		Timer timer1 = new Timer();
		timer1.scheduleTask(task, 2.5f);
	}
	
	/**
	 * Ends betting by setting I_TONGKET, so bet clicks stop opening popups.
	 */
	private void onFullTimeRs(ISFSObject resObj)
	{
		try
		{
			System.out.println("711 =========== onFullTimeRs");
			labelInfo.setText("Hết Giờ");
			TaiXiuKeys.I_STATUS = TaiXiuKeys.I_TONGKET;
			labelInfo.setX(SCREEN_WIDTH - 165);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Resets the player's round total and its label to 0.
	 */
	private void onReStartRs(ISFSObject resObj)
	{
		try
		{
			System.out.println("712 =========== onReStartRs");
			tongcuoc = 0;
			labelTongTienCuoc.setText("0");
		} catch (Exception e) {
		}
	}
	
	/**
	 * Only logs; the payload is not read.
	 */
	private void onKickRs(ISFSObject resObj)
	{
		try
		{
			System.out.println("713 =========== onKickRs");
		} catch (Exception e) {
		}
	}
	
	/**
	 * Payload: a boolean that is skipped, then a UTF cmd and a UTF message. "713" and "20" return
	 * to the lobby, and "16" and "authen_kick" return to login. SERVER_CHAT and messages
	 * containing the listed phrases are dropped, and anything else shows as a toast.
	 */
	private void onMessInfo(ISFSObject resObj) {
		try {
			byte[] b = resObj.getByteArray((new ArrayList<String>(resObj.getKeys())).get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);

			dis.readBoolean(); // IsMessage
			String cmd = dis.readUTF(); // CMD
			String mess = dis.readUTF(); // Message

			if (cmd.equals("713")) {
				Utility.backToLobbyTAIXIU(this, mess);
			} else if (cmd.equals("16")|| cmd.equals("authen_kick")) {
				Utility.backtoLogin(mess);
			} else if(cmd.equals("20")){
				Utility.backToLobbyTAIXIU(this, mess);
			} else if(cmd.equals("SERVER_CHAT") || mess.contains("vào bàn") || mess.contains("rời bàn") || mess.contains("Bàn đang chơi") || mess.contains("F5")){
				// these messages are not shown
			} else {
				Game52.getInstance().api.showToast(mess);
			}
			System.out.println("onMessInfo  ----> CMD TAIXIU== " + cmd + "           Mess == " + mess);

		} catch (Exception e) {
			
		}
	}
	
	/**
	 * isKeyPressed stays true every frame the key is held. The key-back flag makes the exit window
	 * open once, until the flag is set back to true. While resuming, the dish and lid are pinned
	 * to their rest positions every frame, overriding any running move.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		
		if (Gdx.input.isKeyPressed(Keys.BACK)) {
			if (Game52.getInstance().getApi().getIsKeyBack()) {
				Game52.getInstance().getApi().setIsKeyBack(false);
				addActor(Utility.createWindown.CW_ExitBoard(this));
			}
		}
		
		if(Game52.isReSume)
		{
			ima_dia.setX((SCREEN_WIDTH - ima_dia.getWidth()) / 2);
			ima_dia.setY(SCREEN_HEIGHT - ima_dia.getHeight() / 2 + 10);
			ima_chen.setX((SCREEN_WIDTH - ima_chen.getWidth()) / 2 + 30);
			ima_chen.setY(ima_dia.getY() + (ima_dia.getWidth() - ima_chen.getWidth()) / 2);
		}
	}
	

	/**
	 * Rebuilds the countdown footer and stores the seconds in timeDown. The time label is the
	 * shared Utility.lb_timeTAIXIU, so adding it here detaches it from any previous parent. Mini
	 * mode uses a clock image instead of the spine. groupFooter must already exist, which the
	 * constructor ensures.
	 */
	public static void paintFooter(int iTime_Conlai)
	{
		groupFooter.clear();
		timeDown = iTime_Conlai;
		if(!Utility.isMini)
		{
			SpineAnimation spinSangVanMoi = new SpineAnimation("anim/sangvanmoi/sangvanmoi", "sangvanmoi", true, false, false);
			spinSangVanMoi.root.setPosition(SCREEN_WIDTH - spinSangVanMoi.getWidth() - 115, 125);
			groupFooter.addActor(spinSangVanMoi);
			
			Utility.lb_timeTAIXIU.setPosition(spinSangVanMoi.root.getX() - 20 , spinSangVanMoi.root.getY() - 22.5f);
			groupFooter.addActor(Utility.lb_timeTAIXIU);
		}else
		{
			Image ima_DongHo = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/dongho")));
			ima_DongHo.setPosition(SCREEN_WIDTH - ima_DongHo.getWidth() - 75, 85);
			groupFooter.addActor(ima_DongHo);
			
			Utility.lb_timeTAIXIU.setPosition(ima_DongHo.getX() + 17 , ima_DongHo.getY() + 12);
			groupFooter.addActor(Utility.lb_timeTAIXIU);
		}
		
		
	}
	
	/**
	 * Draws chips for the absolute value of coin on a cell. The six static counters are reset
	 * first, because getNumPhinhCoin writes only the counters the amount reaches. Images are built
	 * smallest first, and mini mode keeps only the last, largest one. In mini mode an amount below
	 * 1000 yields no images, so get(-1) throws into the catch and nothing is drawn. Chips stay
	 * until CMD_START clears groupDatCuoc.
	 */
	public void getGroupPhinhCoin(double coin, TaixiuCuoc taixiuCuoc, boolean isReconect)
	{
		TaiXiuKeys.num5k = 0; TaiXiuKeys.num10k = 0; TaiXiuKeys.num100k = 0; TaiXiuKeys.num1M = 0; TaiXiuKeys.num10M = 0; TaiXiuKeys.num100M = 0;
		if(coin < 0)
		{
			coin = coin * -1;
		}
		getNumPhinhCoin(coin);
		
		try {
			listImgCoin.clear();
			
			for (int i = 0; i < TaiXiuKeys.num5k; i++) {
				Image imgTemp = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Xito/Image/1K")));
				listImgCoin.add(imgTemp);
			}
			for (int i = 0; i < TaiXiuKeys.num10k; i++) {
				Image imgTemp = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Xito/Image/10K")));
				listImgCoin.add(imgTemp);
			}
			for (int i = 0; i < TaiXiuKeys.num100k; i++) {
				Image imgTemp = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Xito/Image/100K")));
				listImgCoin.add(imgTemp);
			}
			for (int i = 0; i < TaiXiuKeys.num1M; i++) {
				Image imgTemp = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Xito/Image/1M")));
				listImgCoin.add(imgTemp);
			}
			for (int i = 0; i < TaiXiuKeys.num10M; i++) {
				Image imgTemp = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Xito/Image/10M")));
				listImgCoin.add(imgTemp);
			}
			for (int i = 0; i < TaiXiuKeys.num100M; i++) {
				Image imgTemp = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Xito/Image/100M")));
				listImgCoin.add(imgTemp);
			}
			
			if(Utility.isMini)
			{
				Image imageLast = listImgCoin.get(listImgCoin.size() - 1);
				listImgCoin.clear();
				listImgCoin.add(imageLast);
			}
			
			paintPhinhCoin(taixiuCuoc, isReconect);
		} catch (Exception e) {
			
		}
	}
	
	// Splits the amount into chip counts per denomination
	private void getNumPhinhCoin(double curMoney) {
		// Each counter is one decimal digit of the amount. For 2,350,000: num5k = 2350 % 10 = 0,
		// num10k = 5, num100k = 3, num1M = 2, and nothing higher, which makes 10 chips. num100M is
		// not reduced modulo 10, so it holds all whole hundreds of millions: 12 for 1.2e9.
		if (curMoney >= 1e3) {
			TaiXiuKeys.num5k = (int) (curMoney / 1e3);
			TaiXiuKeys.num5k %= 10;
		}
		if (curMoney >= 1e4) {
			TaiXiuKeys.num10k = (int) (curMoney / 1e4);
			TaiXiuKeys.num10k %= 10;
		}
		if (curMoney >= 1e5) {
			TaiXiuKeys.num100k = (int) (curMoney / 1e5);
			TaiXiuKeys.num100k %= 10;
		}
		if (curMoney >= 1e6) {
			TaiXiuKeys.num1M = (int) (curMoney / 1e6);
			TaiXiuKeys.num1M %= 10;
		}
		if (curMoney >= 1e7) {
			TaiXiuKeys.num10M = (int) (curMoney / 1e7);
			TaiXiuKeys.num10M %= 10;
		}
		if (curMoney >= 1e8) {
			TaiXiuKeys.num100M = (int) (curMoney / 1e8);
		}

	}
	
	/**
	 * Places chips in stacks of ten on the cell's button. Column i / 10 (integer division) shifts
	 * 35 right, and each chip in a stack sits 2.5 higher, so i = 12 lands at x + 40, y + 5. Chips
	 * start at (SCREEN_WIDTH / 2, 0). Live bets pop to 1.25, settle to 1 over 0.5 s, wait 0.05 * i
	 * and bounce in over 0.5 s. On reconnect, chips are placed at once.
	 */
	private void paintPhinhCoin(TaixiuCuoc taixiuCuoc, boolean isReconect)
	{
		for (int i = 0; i < listImgCoin.size(); i++) {
			final Image img = listImgCoin.get(i);

			img.setX(SCREEN_WIDTH / 2);
			img.setY(0);
			
			float xtemp = taixiuCuoc.textButton.getX() + 5 + i / 10 * 35;
			float ytemp = taixiuCuoc.textButton.getY() + i % 10 * 2.5f;
					

			img.setTouchable(Touchable.disabled);
			Action completeAction = new Action() {

				@Override
				public boolean act(float delta) {
					return true;
				}
			};
			
			if(!isReconect)
			{
				img.addAction(sequence(
						scaleTo(1.25f, 1.25f),
						scaleTo(1f, 1f, 0.5f),
						delay(i * 0.05f),
						moveTo(xtemp, ytemp, 0.5f, Interpolation.bounceOut),
						rotateTo(360),
						scaleTo(1, 1f, 0.05f), completeAction));
			}else
			{
				img.addAction(sequence(
						scaleTo(1f, 1f),
						moveTo(xtemp, ytemp),
						rotateTo(360),
						scaleTo(1, 1f), completeAction));
			}
			
			
			// Codes below 8 go on the grid; other codes go into the shared CreateWindown.group.
			if(Integer.valueOf(taixiuCuoc.sCode)<8)
			{
				groupDatCuoc.addActor(img);
			}else
			{
				CreateWindown.group.addActor(img);
			}
			

		}
		

	}
	
}
