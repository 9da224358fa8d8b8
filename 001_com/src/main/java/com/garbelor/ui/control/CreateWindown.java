package com.garbelor.ui.control;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.brabezo.game52.Game52;
import com.garbelor.constant.Constant;
import com.garbelor.constant.Message;
import com.garbelor.data.BoardInfo;
import com.garbelor.data.DataMgr;
import com.garbelor.data.EndMatchInfo;
import com.garbelor.data.EndMatchInfoEndData;
import com.garbelor.data.IAPInfo;
import com.garbelor.data.RuongInfo;
import com.garbelor.data.SMSInfo;
import com.garbelor.data.TopProInfo;
import com.garbelor.data.TopRichInfo;
import com.garbelor.data.UserInfo;
import com.garbelor.entity.HistoryInfo;
import com.garbelor.game.HeaderGamePlay;
import com.garbelor.game.binh.playing.BinhScreen;
import com.garbelor.game.sam.playing.SamScreen;
import com.garbelor.game.taixiu.playing.TaixiuCuoc;
import com.garbelor.game.taixiu.playing.TaixiuScreen;
import com.garbelor.game.taixiu.util.Utils;
import com.garbelor.game.tala.playing.TalaScreen;
import com.garbelor.game.tienlen.playing.TienLenScreen;
import com.garbelor.game.xito.playing.XiToScreen;
import com.garbelor.helper.PreferencesData;
import com.garbelor.lobby.GiftCodeItem;
import com.garbelor.lobby.LobbyInfo;
import com.garbelor.lobby.LobbyRequest;
import com.garbelor.lobby.LobbyScreen;
import com.garbelor.lobby.TableRow;
import com.garbelor.lobby.Taixiu.LobbyScreenTaiXiu;
import com.garbelor.lobby.Taixiu.TableRowTaiXiu;
import com.garbelor.lobby.giaidau.UserInfo_BXH;
import com.garbelor.screens.BaseScreen;
import com.garbelor.screens.MenuGameScreen;
import com.garbelor.ui.invite.UserInviteInfo;
import com.garbelor.ui.invite.UserInviteRow;
import com.garbelor.utils.SpineAnimation;
import com.garbelor.utils.StringHelper;
import com.garbelor.utils.Utility;
import com.garbelor.helper.SoundManager;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import org.json.JSONArray;
import org.json.JSONObject;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * Holds per-instance popup state next to static members shared by every instance: group, the chat
 * state set by CW_Chat and the public text fields of the payment and password forms. Because group
 * is static, a popup built through one instance replaces whatever another instance last put into
 * group, while groupSecond belongs to a single instance.
 */
public class CreateWindown {

	/**
	 * Game id copied from the board info by CW_Chat. doChat compares it with "TALA", "XITO",
	 * "BINH", "TLMN", "TLMN_DEMLA", "SAM" and "TAIXIU" to decide how to cast screenGame. It stays
	 * null until CW_Chat has run once, so doChat must not be called before that.
	 */
	private static String idGame;
	// screen gốc
	private static BaseScreen screenGame;
	/**
	 * Chat input, replaced on every CW_Chat call; doChat reads its text. It is private and static,
	 * so it points at the field of the most recent chat overlay, whichever instance built it.
	 */
	private static TextField tf_Chat;
	//Nạp thẻ cào
	public static TextField tf_MaTheCao, tf_SoSeri;
	//Đổi pass
	public static TextField tf_pass, tf_passConfirm;
	/**
	 * Public flag that several builders raise (CW_ShowTOP, CW_Reconnect, CW_Reminds,
	 * CW_BXHGiaiDau, CW_AddGold and the purchase and gift popups). clearGroup and the CW_AddGold
	 * buttons lower it. clearGroupSecond leaves it unchanged, so it follows the popup in group
	 * rather than the one in groupSecond.
	 */
	public static boolean isShowPopUp = false;
	/**
	 * Shared by all instances and never reassigned. A caller that keeps the returned group sees
	 * its contents swapped when another popup is built.
	 *
	 * One static container is shared by CW_UpdateFull, CW_UpdateNotFull, CW_Share_Face and
	 * CW_Invite_Face. Each clears it before filling it, so only one of these popups exists at a
	 * time, and all of them return this same instance.
	 *
	 * Shared by every instance because it is static. Each CW_ShowTOP call clears it and returns
	 * this same object, so only one leaderboard popup can exist at a time.
	 *
	 * One static group backs every popup, so building any popup empties and refills it, replacing
	 * whatever popup was showing. Every builder returns this same instance.
	 *
	 * Shared by all instances and returned by every builder. A caller always gets this same object
	 * back, refilled.
	 *
	 * This group is static and shared by every instance. Each builder clears it first, so only one
	 * popup is ever shown at a time.
	 *
	 * Static, so every instance shares this one group. The methods that clear and rebuild it leave
	 * only one such popup on screen at a time, and callers always get this same Group back.
	 *
	 * Shared by every instance: each CW_PopupLichSu call clears it and rebuilds it, so only one
	 * history popup exists at a time and the caller always gets back this same Group.
	 *
	 * Static and shared by every instance, so each popup build clears and refills the same group.
	 */
	public static Group group = new Group();
	/**
	 * Card-provider picker created by CW_AddGold. doAddGold reads its selected index, so doAddGold
	 * needs a CW_AddGold call on this instance first. The SelectBox is raw-typed, and the code
	 * works with the index rather than the item text.
	 */
	private SelectBox boxCard;
	/**
	 * Bet total being assembled in the Tai Xiu bet panel. getDatCuoc_Button resets it to 0, each
	 * amount button adds to it and clamps it, the unit check boxes reset it, and the confirm
	 * button sends it. There is one value per instance, so two bet panels built on the same
	 * instance share it.
	 */
	double iCoin;
	/**
	 * Label that shows iCoin. getDatCuoc_Button replaces it on each call, and the listeners it
	 * installs read this field when tapped, so they update the newest label.
	 */
	Label lbCoin;
	/**
	 * ScrollPane and table for the Tai Xiu result history; CW_PopupLichSu replaces both on each
	 * call.
	 */
	private ScrollPane scroll;
	private Table tb_Item;
	/**
	 * Per-instance container for the update-password popup, kept apart from the static group so
	 * both can be on screen together.
	 *
	 * Per-instance group for the stacked popups (CW_PopupGroupSecond, CW_PopupDatCuoc2), so they
	 * can appear above the shared static group.
	 */
	public Group groupSecond = new Group();
	/**
	 * One dimmed full-screen layer per instance. It is added to the shared group before the popup
	 * content so it is drawn underneath and receives touches outside the dialog.
	 *
	 * Created once per instance and added to the static group by each popup that uses it. A libGDX
	 * actor has a single parent, so adding it again moves it rather than copying it.
	 *
	 * One backdrop image is reused by both popups. A scene2d actor has a single parent, so adding
	 * it to group or groupSecond takes it out of the other one.
	 *
	 * The same dim-layer image is re-added to the group each time it is rebuilt, after clear() has
	 * detached it.
	 *
	 * There is one dimming image per instance, shared by both popups. Only one of the two can hold
	 * it at a time.
	 *
	 * One backdrop image is reused by every popup. A scene2d actor has only one parent, so adding
	 * it to groupSecond takes it out of group, and the reverse.
	 */
	public final Image img_backgroundHide = createBackgroundPopUpHide();
	// ruong
	private Table tb_ItemRuong = new Table();
	/**
	 * CW_MiniGame replaces both this pane and tb_ItemRuong with new ones on every call, so history
	 * rows never carry over from an earlier chest popup.
	 */
	private ScrollPane scrollRuong = new ScrollPane(tb_ItemRuong);
	/**
	 * Counter of openings left, shown on the chest tab. It is created once per instance, so each
	 * new chest popup re-parents the same label, and the timer started in CW_MiniGame_Done can
	 * still update it after the result popup has closed.
	 */
	Label lb_solanchoi = new Label("0", Utility.textRuong);
	/**
	 * Set true when CW_MiniGame opens and false when the result popup is closed. A chest tap sends
	 * a request only while it is true, so chests do nothing between closing a result and
	 * rebuilding the chest popup.
	 */
	boolean isMo = false;
	/**
	 * Active tab in CW_ShowTOP: 1 for the level list, 2 for the money list. Each tab button acts
	 * only when the other tab is active, so tapping the current tab does nothing.
	 */
	int iShowTOP = 0;
	/**
	 * Tab selection for CW_AddGold. When both flags are true the SMS tab wins, because it is
	 * checked last. doAddGold sends a card payment only when isCard is true and isSMS false.
	 */
	public boolean isSMS = true;
	public boolean isCard = false;
	/**
	 * Hint texts for the serial and code fields on the card tab.
	 */
	public String tf1 = "Số Serial";
	public String tf2 = "Mã thẻ";
	/**
	 * Active tab number for the CW_AddGold header taps: 1 while the SMS tab shows, 2 for the card
	 * tab. It starts at 0, and at 0 neither header tap switches tabs, so callers such as the chest
	 * popup's top-up button set it before building.
	 */
	public int iShowAdd = 0;
	/**
	 * Table and scroll pane for the SMS packages; CW_AddGold replaces both each time.
	 */
	private Table tb_ItemSMS = new Table();
	private ScrollPane scrollSMS = new ScrollPane(tb_ItemSMS);
	/**
	 * Table inside the chat overlay's scroll pane. CW_Chat clears it and hands it to a new
	 * ScrollPane. getEmoticon and getQuickChat return the table they were given, so reassigning
	 * this field keeps the same object the pane shows.
	 */
	private Table tbQuickChat = new Table();
	/**
	 * Amount chosen with the gold-transfer slider in cw_ChuyenTienXiTo. It starts at the maximum
	 * and is sent when the player confirms.
	 */
	float currentCuoc = 0.0F;
	/**
	 * BaoMau - MauBinh
	 * */
	private int iTypeMauBinh = 0;
	/**
	 * Row builder for CW_PopupLichSu; its getRow gives one history row per entry.
	 */
	HistoryInfo tb = new HistoryInfo();
		
	/*********************************************************************************************************************************
	 * ***********  CREATE THÔNG BÁO  **********************************************************************************************
	 **********************************************************************************************************************************/	
	
	// Nền trong suốt phủ toàn màn hình phía sau popup
	public Image createBackgroundPopUpHide()
	{
		// The image covers the whole design resolution from the origin, so it receives every touch
		// outside the dialog and keeps them from reaching the screen below.
		TextureRegionDrawable bg = new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("BG/BGtransparent1"));
		Image img = new Image(bg);
		img.setWidth(Constant.SCREEN_WIDTH);
		img.setHeight(Constant.SCREEN_HEIGHT);
		return img;
	}

	/**
	 * Makes the dialog background, sized w by h and centred on the screen. It plays the click
	 * sound as a side effect, so a popup that calls it more than once plays the sound more than
	 * once. The centre offset uses integer division: with w = 490 on a 1280-wide screen, x = (1280
	 * - 490) / 2 = 395.
	 */
	private Image createBackgroundPopUp(int w,int h)
	{
		Game52.getInstance().soundManager.playSound(SoundManager.I_CLICK);
		
		// Drawn from the skin, unlike the chest variants below, which take their art from the
		// first-screen atlas.
		Image img_Background = new Image(Game52.getMySkin().getDrawable("small_popup"));
		img_Background.setWidth(w);
		img_Background.setHeight(h);
		img_Background.setX((Constant.SCREEN_WIDTH-w)/2);
		img_Background.setY((Constant.SCREEN_HEIGHT-h)/2);
		return img_Background;
	}

	// Image miniGame
		private Image createBackgroundPopUpMiniGame(int w,int h)
		{
			// Same centring as createBackgroundPopUp, but with the chest art; used by the chest
			// popup.
			Game52.getInstance().soundManager.playSound(SoundManager.I_CLICK);		
			Image img_Background = new Image(Game52.firstScreenAtlas.findRegion("Ruong/popup"));
			img_Background.setWidth(w);
			img_Background.setHeight(h);
			img_Background.setX((Constant.SCREEN_WIDTH-w)/2);
			img_Background.setY((Constant.SCREEN_HEIGHT-h)/2);
			return img_Background;
		}
		
		private Image createBackgroundPopUpMiniGameDone(int w,int h)
		{
			Game52.getInstance().soundManager.playSound(SoundManager.I_CLICK);		
			// Variant with the winning art, used by the chest result popup in CW_MiniGame_Done.
			Image img_Background = new Image(Game52.firstScreenAtlas.findRegion("Ruong/popupwin"));
			img_Background.setWidth(w);
			img_Background.setHeight(h);
			img_Background.setX((Constant.SCREEN_WIDTH-w)/2);
			img_Background.setY((Constant.SCREEN_HEIGHT-h)/2);
			return img_Background;
		}
		/**
		 * Tai Xiu variant. Unlike the other helpers it plays no click sound; the Tai Xiu builders
		 * play it themselves before building.
		 */
		public Image createBackgroundPopUpTaiXiu(int w,int h)
		{
			Image img_Background = new Image(Game52.getMySkin().getDrawable("9path_30px"));
			img_Background.setWidth(w);
			img_Background.setHeight(h);
			img_Background.setX((Constant.SCREEN_WIDTH-w)/2);
			img_Background.setY((Constant.SCREEN_HEIGHT-h)/2);
			return img_Background;
		}
		
		/**
		 * Notice whose close controls all lead back to the login screen. It fills the shared group
		 * and returns it; the message wraps inside the background.
		 */
		public Group CW_PopupBackLogin(String content)
		{
			if(group!= null){
				group.clear();
			}
			
			// 550 by 400 dialog. The corner X and the message are placed relative to the
			// background's top-right corner.
			int w = 550;
			int h = 400;
			// Content lives in its own group so its scale animation leaves the full-screen dim
			// image at full size.
			Group groupExit = new Group();
			Image imageBG = createBackgroundPopUp(w, h);
			TextureRegionDrawable imgUpExit = new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/buttonX"));
			final Image img_exit = new Image(imgUpExit);
			// First listener on the corner X: it gives scale feedback on touch and clears the
			// popup on click. A second listener added further down also handles the click.
			img_exit.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					super.clicked(event, x, y);
					clearGroup();
				}
				@Override
				public boolean touchDown(InputEvent event, float x, float y,	int pointer, int button) 
				{
					img_exit.addAction(Actions.scaleTo(1.05f, 1.05f, .1f,Interpolation.swingOut));
					return super.touchDown(event, x, y, pointer, button);
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y,	int pointer, int button) 
				{
					// The origin is moved to the image centre before scaling back, so the shrink
					// pivots on the middle.
					img_exit.setOrigin(img_exit.getWidth() / 2,	img_exit.getHeight() / 2);
					img_exit.addAction(Actions.sequence(
							Actions.scaleTo(1f, 1f, .1f)));
					super.touchUp(event, x, y, pointer, button);
				}
				
			});
			// The X sits 40 px inside the top-right corner of the background.
			img_exit.setX(imageBG.getX() + imageBG.getWidth() - 40);
			img_exit.setY(imageBG.getY() + imageBG.getHeight() - 40);
			final Label lb_content = new Label(content,Utility.textMyriadProBold35);
			lb_content.setWrap(true);
			lb_content.setAlignment(Align.center);
			lb_content.setWidth(imageBG.getWidth() - 20);
			lb_content.setX(imageBG.getX() + 10);
			
			
			// The message's bottom edge is placed four label heights below the X; for a label 45
			// px tall that is 180 px lower.
			lb_content.setY(img_exit.getY()-lb_content.getHeight()*4);
			// Second click listener on the same X. scene2d notifies listeners in the order they
			// were added, so the first one clears the popup, then this one clears again and calls
			// Utility.backtoLogin.
			img_exit.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					clearGroup();
					Utility.backtoLogin("");
				}
					
			});
			// Back button; like the X, it clears the popup and returns to login.
			ImageButton btn_Close = new ImageButton(
					new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove")),
					new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
			
			btn_Close.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					clearGroup();
					Utility.backtoLogin("");
				}
			});
			// Centred horizontally and vertically centred on the background's bottom edge, so half
			// of it hangs below the dialog.
			btn_Close.setX((Constant.SCREEN_WIDTH - btn_Close.getWidth()) / 2);
			btn_Close.setY(imageBG.getY() - btn_Close.getHeight() / 2);
			// Bỏ background màu đen
			group.addActor(img_backgroundHide);
			// Background first, then header, spine lines, text and button, because a group draws
			// its children in the order they were added.
			groupExit.addActor(imageBG);
			// Adds the header art named "Thongbao" above the background.
			Utility.paintHeaderPopUp(imageBG, groupExit,"Thongbao");
			// Spine line type 1 runs along the top edge and type 2 along the bottom, both centred
			// on the background.
			Group groupL = Utility.paintSpine_LineWhite(1,
					imageBG.getX() + imageBG.getWidth() / 2,
					imageBG.getY() + imageBG.getHeight() - 5);
			groupExit.addActor(groupL);
			Group groupR = Utility.paintSpine_LineWhite(2,
					imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 3);
			groupExit.addActor(groupR);
			groupExit.addActor(lb_content);
			groupExit.addActor(btn_Close);
			group.addActor(groupExit);
			// Origins at screen centre make the pop-in scale grow from the middle of the screen
			// instead of from a corner.
			groupExit.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
			group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
			// Starts at scale 0, waits 0.1 s, then grows to full size in 0.25 s.
			groupExit.addAction(
					Actions.sequence(Actions.scaleTo(0, 0),Actions.delay(0.1f), Actions.scaleTo(1, 1, 0.25f)));
			return group;
		}

	/** Tạo bảng Xác nhận thoát bàn **/
	public Group CW_ExitBoard(final BaseScreen basicscr)
	{
		// 490 by 300 dialog; pad is the text inset from the dialog's left edge.
		int w = 490;
		int h = 300;
		int pad = 2;
		if(group!= null){
			group.clear();
		}
		// Holds the dialog content so it can be animated apart from the dim image.
		Group groupExit  = new Group();
		Image imageBG = createBackgroundPopUp(w,h); 
		final Label lb_content  = new Label("Bạn thực sự muốn rời bàn chơi?", Utility.textMyriadProBold35);
		lb_content.setWrap(true);
		lb_content.setAlignment(Align.center);
		lb_content.setWidth(w - 4);
		// The label spans almost the whole dialog width and starts 2 px inside its left edge.
		lb_content.setX((Constant.SCREEN_WIDTH - w)/ 2+ pad);
		// Vertically centred, then raised by 10 px.
		lb_content.setY((Constant.SCREEN_HEIGHT - lb_content.getHeight() - 4)/2+ 10);
		/*------------------------------------------------------------------------------*/
		ImageButton btn_Ok = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY"))
				,new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY_tap")));
		// Confirm leaves the table. A Tai Xiu screen goes back to the Tai Xiu lobby and any other
		// screen to the general lobby, both with an empty message. The popup is not cleared in
		// this handler.
		btn_Ok.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				String mess ="";
				if (basicscr instanceof TaixiuScreen)
				{
					Utility.backToLobbyTAIXIU(basicscr,mess);
				}
				else
					Utility.backToLobby(basicscr,mess);
				// The leave sound plays after the navigation call has been made.
				Game52.getInstance().soundManager.playSound(SoundManager.I_ROIBAN);
			}
		});
		// Confirm sits 100 px left of centre and back 100 px right of it, both straddling the
		// bottom edge.
		btn_Ok.setX((Constant.SCREEN_WIDTH - btn_Ok.getWidth())/2 - 100);
		btn_Ok.setY( imageBG.getY() - btn_Ok.getHeight()/2 );
		/*------------------------------------------------------------------------------*/
		ImageButton btn_Back	   = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove"))
												,new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
		// Back only closes the confirmation, so the player stays at the table.
		btn_Back.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				clearGroup();
			}
		});
		btn_Back.setX((Constant.SCREEN_WIDTH - btn_Back.getWidth())/2 + 100);
		btn_Back.setY( imageBG.getY() - btn_Back.getHeight()/2 );
		//Bỏ background màu đen 
		group.addActor(img_backgroundHide);
		groupExit.addActor(imageBG);
		Utility.paintHeaderPopUp(imageBG, groupExit,"Thongbao");
		Group groupL = Utility.paintSpine_LineWhite(1,
				imageBG.getX() + imageBG.getWidth() / 2,
				imageBG.getY() + imageBG.getHeight() - 5);
		groupExit.addActor(groupL);
		Group groupR = Utility.paintSpine_LineWhite(2,
				imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 3);
		groupExit.addActor(groupR);
		groupExit.addActor(lb_content);
		groupExit.addActor(btn_Back);
		groupExit.addActor(btn_Ok);
		// The content group joins the shared group after the dim image, so it draws on top of it.
		group.addActor(groupExit);
		groupExit.setOrigin(Constant.SCREEN_WIDTH/ 2,Constant.SCREEN_HEIGHT/ 2);
		group.setOrigin(Constant.SCREEN_WIDTH/2, Constant.SCREEN_HEIGHT/2);
		// Same pop-in as the other notices: scale 0, a 0.1 s pause, then full size in 0.25 s.
		groupExit.addAction(Actions.sequence(Actions.scaleTo(0, 0),Actions.delay(0.1f), Actions.scaleTo(1, 1, 0.25f)));
		return group;
	}

	// Click Vao logout
		public Group CW_LogOut(final BaseScreen basicscr) {

			int w = 490;
			int h = 300;
			int pad = 2;
			// The shared group is emptied first so only this confirmation remains in it.
			if (group != null) {
				group.clear();
			}
			Group groupExit = new Group();
			Image imageBG = createBackgroundPopUp(w, h);
			// The question names the logged-in account, read from DataMgr when the popup is built.
			final Label lb_content = new Label("Bạn có muốn thoát tài khoản "+DataMgr.getInstance().getMyInfo().name+"?", Utility.textMyriadProBold35);
			lb_content.setWrap(true);
			lb_content.setAlignment(Align.center);
			lb_content.setWidth(w - pad * 2);
			lb_content.setX((Constant.SCREEN_WIDTH - w) / 2 + pad);
			// Label y = (SCREEN_HEIGHT - labelHeight - 4) / 2 + 10, which centres it vertically
			// and lifts it by 10 px.
			lb_content.setY((Constant.SCREEN_HEIGHT - lb_content.getHeight() - pad * 2) / 2 + 10);
			ImageButton btn_Ok = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY"))
					,new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY_tap")));
			// Confirm calls Utility.backtoFirstScreen without clearing the popup first.
			btn_Ok.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					Utility.backtoFirstScreen();				
				}
			});
			btn_Ok.setX((Constant.SCREEN_WIDTH - btn_Ok.getWidth()) / 2- 100);
			btn_Ok.setY(imageBG.getY() - btn_Ok.getHeight() / 2);

			// Thêm Button Back//*****************************************************************************************/
			ImageButton btn_Back = new ImageButton(
					new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove")),
					new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
			
			// Back closes the popup and keeps the session.
			btn_Back.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					clearGroup();
				}
			});
			btn_Back.setX((Constant.SCREEN_WIDTH - btn_Back.getWidth()) / 2 + 100);
			btn_Back.setY(imageBG.getY() - btn_Back.getHeight() / 2);
			// Bỏ background màu đen
			group.addActor(img_backgroundHide);
			// Same layering as the other notices: dim image in group, everything else in
			// groupExit.
			groupExit.addActor(imageBG);
			Utility.paintHeaderPopUp(imageBG, groupExit,"Thongbao");
			Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + imageBG.getHeight() - 5);
			groupExit.addActor(groupL);
			Group groupR = Utility.paintSpine_LineWhite(2,
					imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 3);
			groupExit.addActor(groupR);
			groupExit.addActor(lb_content);
			groupExit.addActor(btn_Back);
			groupExit.addActor(btn_Ok);
			group.addActor(groupExit);
			groupExit.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
			group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
			groupExit.addAction(
					Actions.sequence(Actions.scaleTo(0, 0),Actions.delay(0.1f), Actions.scaleTo(1, 1, 0.25f)));
			return group;
		}
	/** Tạo bảng Xác nhận thoát game **/
	public Group CW_ExitGame()
	{
		// 600 by 400 dialog with a 20 px text inset on both sides, so the label is 560 px wide.
		int w = 600;
		int h = 400;
		int pad = 20;
		if(group!= null){ group.clear(); }
		Group groupExit  = new Group();
		Image imageBG = createBackgroundPopUp(w,h); 
		// Thêm Button Back//*****************************************************************************************/
		ImageButton btn_Back	   = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove"))
		,new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
				// Back closes the prompt and leaves the game running.
				btn_Back.addListener(new ClickListener() {

					@Override
					public void clicked(InputEvent event, float x, float y) 
					{
						super.clicked(event, x, y);
						clearGroup();
					}
				});
				btn_Back.setX((Constant.SCREEN_WIDTH - btn_Back.getWidth())/2 + 100);
				btn_Back.setY( imageBG.getY() - btn_Back.getHeight()/2 );
		/*------------------------------------------------------------------------------*/
		final Label lb_content  = new Label("Bạn thực sự muốn thoát khỏi game?", Utility.textMyriadProBold35);
		lb_content.setWrap(true);
		lb_content.setAlignment(Align.center);
		lb_content.setWidth(w - pad*2);
		lb_content.setX((Constant.SCREEN_WIDTH - w)/ 2+ pad);
		// Centred vertically, offset by the 20 px pad.
		lb_content.setY((Constant.SCREEN_HEIGHT - lb_content.getHeight() - pad)/2);
		/*------------------------------------------------------------------------------*/
		ImageButton btn_Ok = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY"))
				,new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY_tap")));
		// Confirm clears the popup, asks for a garbage collection, disposes the game instance and
		// ends the process with exit code 0.
		btn_Ok.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				clearGroup();
				System.gc();				
				Game52.getInstance().dispose();
				System.exit(0);
				Gdx.app.exit();
			}
		});
		btn_Ok.setX((Constant.SCREEN_WIDTH - btn_Ok.getWidth())/2 - 100);
		btn_Ok.setY( imageBG.getY() - btn_Ok.getHeight()/2 );
		//Bỏ background màu đen 
		group.addActor(img_backgroundHide);
		groupExit.addActor(imageBG);
		Utility.paintHeaderPopUp(imageBG, groupExit,"Thongbao");
		Group groupL = Utility.paintSpine_LineWhite(1,imageBG.getX() + imageBG.getWidth() / 2,imageBG.getY() + imageBG.getHeight() - 5);
		groupExit.addActor(groupL);
		Group groupR = Utility.paintSpine_LineWhite(2,imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 3);
		groupExit.addActor(groupR);
		groupExit.addActor(lb_content);
		groupExit.addActor(btn_Ok);
		groupExit.addActor(btn_Back);
		group.addActor(groupExit);
		groupExit.setOrigin(Constant.SCREEN_WIDTH/ 2,Constant.SCREEN_HEIGHT/ 2);
		group.setOrigin(Constant.SCREEN_WIDTH/2, Constant.SCREEN_HEIGHT/2);
		groupExit.addAction(Actions.sequence(Actions.scaleTo(0, 0),Actions.delay(0.1f), Actions.scaleTo(1, 1, 0.25f)));
		return group;
	}

    /*
     * Tạo cửa sổ chung
     */

    public Group CW_UPDATA_USER(final BaseScreen baseScreen) {

        // 650 by 450 form. The two messages are hint texts shown while the fields are empty; their
        // leading spaces indent the hint.
        int w = 650;
        int h = 450;
        int pad = 20;
        String messagePass = "   Nhập mật khẩu";
        String messagePassConfirm = "   Nhập lại mật khẩu";
        Image imageBG = createBackgroundPopUp(w, h);
        // Both password fields are static, so each call replaces them, and nextButtonChangepass
        // then moves focus between these new fields.
        tf_pass = new TextField("", Utility.textFieldStyleTf_pass);
        tf_passConfirm = new TextField("", Utility.textFieldStyleTf_pass);


        Label lb_content = new Label("Cập nhật mật khẩu để bạn có thể sử dụng như 1 tài khoản bình thường " +
                "và chơi trên các thiết bị khác hoặc trên web portal.example."
                , Utility.textMyriadProBold35);
        lb_content.setWrap(true);
        lb_content.setAlignment(Align.center);
        lb_content.setWidth(w - 40);
        lb_content.setX(((Constant.SCREEN_WIDTH - w) / 2) + pad);
        // The message top sits 150 px below the dialog's top edge; the account line and fields are
        // placed relative to that anchor.
        lb_content.setY(imageBG.getY() + imageBG.getHeight() - 150);
        // The form goes into groupSecond, so it can open from CW_ViewInfo while that profile popup
        // stays in group.
        if (groupSecond != null) {
            groupSecond.clear();
        }
        final Group groupExit = new Group();

        ImageButton btn_Back = new ImageButton(
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
        // Back closes only groupSecond, leaving any popup in group visible.
        btn_Back.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clearGroupSecond();
            }
        });
        btn_Back.setX((Constant.SCREEN_WIDTH - btn_Back.getWidth()) / 2 + 100);
        btn_Back.setY(imageBG.getY() - (btn_Back.getHeight() / 2));

        ImageButton btn_Ok = new ImageButton(
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY_tap")));
        btn_Ok.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Sends both texts to the server through Utility.sendRequest. Only a reply equal
                // to "1" counts as success; on any other reply the form stays open with its text.
                if (Utility.sendRequest.send_UpdatePass(tf_pass.getText(), tf_passConfirm.getText()).equals("1")) {
                    // After success the player returns, with a success message, to a lobby of the
                    // same kind as the current one, or goes to the game menu; from any other
                    // screen type the form just closes.
                    if (baseScreen instanceof LobbyScreen) {
                        Utility.backToLobby(baseScreen, "Cập nhật tài khoản thành công");
                    } else if (baseScreen instanceof LobbyScreenTaiXiu) {
                        Utility.backToLobbyTAIXIU(baseScreen, "Cập nhật tài khoản thành công");
                    } else if (baseScreen instanceof MenuGameScreen) {
                        Utility.backtoMenuGame();
                    }
                    clearGroupSecond();
                }
            }
        });
        btn_Ok.setX((Constant.SCREEN_WIDTH - btn_Ok.getWidth()) / 2 - 100);
        btn_Ok.setY(imageBG.getY() - (btn_Ok.getHeight() / 2));

        Label lb_tentaikhoan = new Label("Tên Tài Khoản : ", Utility.textMyriadProBold35);
        Label lb_name = new Label(DataMgr.getInstance().getMyInfo().name, Utility.textMyriadProBold35);
        // Centres the caption and name as a pair: x = bg.x + (bg.width - (nameWidth +
        // captionWidth)) / 2. The name then starts 10 px after the caption, so the pair sits 10 px
        // right of centre.
        lb_tentaikhoan.setX(imageBG.getX() + (imageBG.getWidth() - (lb_name.getWidth() + lb_tentaikhoan.getWidth())) / 2);
        // Both labels sit two message heights below the message anchor.
        lb_tentaikhoan.setY(imageBG.getY() + imageBG.getHeight() - 150 - lb_content.getHeight() * 2);

        lb_name.setX(lb_tentaikhoan.getX() + lb_tentaikhoan.getWidth() + 10);
        lb_name.setY(imageBG.getY() + imageBG.getHeight() - 150 - lb_content.getHeight() * 2);
        lb_name.setColor(Color.CYAN);

        // Input is masked with '*' while typed.
        tf_pass.setMessageText(messagePass);
        tf_pass.setPasswordMode(true);
        tf_pass.setPasswordCharacter('*');
        tf_pass.setWidth(imageBG.getWidth() - 40);
        tf_pass.setX(imageBG.getX() + pad);
        // The fields sit 70 px and 160 px below the account name line, 90 px apart.
        tf_pass.setY(lb_name.getY() - 90 + 20);
        // On devices other than desktop, tapping the field opens the system text dialog instead of
        // the in-game keyboard. The entered text is written back into the field; cancelling leaves
        // it as it was.
        if (Gdx.app.getType() != Application.ApplicationType.Desktop) {
            tf_pass.setOnscreenKeyboard(new TextField.OnscreenKeyboard() {
                @Override
                public void show(boolean visible) {
                    Gdx.input.getTextInput(new Input.TextInputListener() {
                        @Override
                        public void input(String text) {
                            tf_pass.setText(text);
                        }

                        @Override
                        public void canceled() {
                            System.out.println("Cancelled.");
                        }
                    }, "Mật khẩu", tf_pass.getText(), "Mật khẩu");

                }
            });
        }
        // Same masking and keyboard handling for the confirmation field.
        tf_passConfirm.setMessageText(messagePassConfirm);
        tf_passConfirm.setPasswordMode(true);
        tf_passConfirm.setPasswordCharacter('*');
        tf_passConfirm.setWidth(imageBG.getWidth() - 40);
        tf_passConfirm.setX(imageBG.getX() + pad);
        tf_passConfirm.setY(lb_name.getY() - 180 + 20);
        if (Gdx.app.getType() != Application.ApplicationType.Desktop) {
            tf_passConfirm.setOnscreenKeyboard(new TextField.OnscreenKeyboard() {
                @Override
                public void show(boolean visible) {
                    Gdx.input.getTextInput(new Input.TextInputListener() {
                        @Override
                        public void input(String text) {
                            tf_passConfirm.setText(text);
                        }

                        @Override
                        public void canceled() {
                            System.out.println("Cancelled.");
                        }
                    }, "Nhập lại mật khẩu", tf_passConfirm.getText(), "Nhập lại mật khẩu");

                }
            });
        }
        // This local image hides the field of the same name inside this method, giving groupSecond
        // a dim layer of its own.
        Image img_backgroundHide = createBackgroundPopUpHide();

        // Dim layer first, so the form draws above it.
        groupSecond.addActor(img_backgroundHide);
        groupExit.addActor(imageBG);
        Utility.paintHeaderPopUp(imageBG, groupExit, "Thongbao");
        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + (imageBG.getWidth() / 2), imageBG.getY() + imageBG.getHeight() - 5);// line với header
        groupExit.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + (imageBG.getWidth() / 2), imageBG.getY() + 3);// line với header
        groupExit.addActor(groupR);
        groupExit.addActor(lb_content);

        groupExit.addActor(btn_Ok);
        groupExit.addActor(btn_Back);

        // groupExit joins groupSecond before its account labels and fields are added; the fields
        // still draw above the buttons because they are added to groupExit later.
        groupSecond.addActor(groupExit);
        groupExit.addActor(lb_tentaikhoan);
        groupExit.addActor(lb_name);

        groupExit.addActor(tf_pass);
        groupExit.addActor(tf_passConfirm);

        groupExit.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        groupSecond.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);

        groupExit.addAction(sequence(scaleTo(0, 0), delay(0.1f), scaleTo(1f, 1f, 0.25f)));
        // Returns groupSecond, not the shared group.
        return groupSecond;
    }

    /**
     * Mandatory update notice. Its only button opens the store listing, and the popup has no close
     * control.
     */
    public Group CW_UpdateFull() {
        int w = 600;
        int h = 400;
        int pad = 20;
        // imageBG is made before the group is cleared, so its click sound plays whatever was
        // showing before.
        Image imageBG = createBackgroundPopUp(w, h);
        if (group != null) {
            group.clear();
        }
        final Group groupExit = new Group();


        Label lb_content = new Label("portal.example đã có phiên bản mới.\n" +
                " Xin vui lòng cập nhật phiên bản mới"
                , Utility.textLabel_bf0);
        lb_content.setWrap(true);
        lb_content.setAlignment(Align.center);
        lb_content.setWidth(w - 40);
        lb_content.setX(((Constant.SCREEN_WIDTH - w) / 2) + pad);
        lb_content.setY(((Constant.SCREEN_HEIGHT - lb_content.getHeight() - pad) / 2) + pad);

        ImageButton btn_Ok = new ImageButton(
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY_tap")));

        btn_Ok.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Opens the Google Play page for Message.PACKAGENAME through the platform api. The
                // popup stays open afterwards.
                Game52.game.api.ShowGooglePlay(Message.PACKAGENAME);
            }
        });
        // The single button is centred horizontally.
        btn_Ok.setX((Constant.SCREEN_WIDTH / 2) - btn_Ok.getWidth() / 2);
        btn_Ok.setY(imageBG.getY() - (btn_Ok.getHeight() / 2));

        // The shared dim layer is added back to group, after the clear above detached it.
        group.addActor(img_backgroundHide);
        groupExit.addActor(imageBG);
        Utility.paintHeaderPopUp(imageBG, groupExit, "Thongbao");
        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + (imageBG.getWidth() / 2), imageBG.getY() + imageBG.getHeight() - 5);// line với header
        groupExit.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + (imageBG.getWidth() / 2), imageBG.getY() + 3);// line với header
        groupExit.addActor(groupR);
        groupExit.addActor(lb_content);
        groupExit.addActor(btn_Ok);
        group.addActor(groupExit);

        groupExit.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);

        groupExit.addAction(sequence(scaleTo(0, 0), delay(0.1f), scaleTo(1f, 1f, 0.25f)));
        return group;
    }

    /**
     * Optional update notice: OK opens the store listing and close dismisses the notice.
     */
    public Group CW_UpdateNotFull() {
        int w = 600;
        int h = 400;
        int pad = 20;
        Image imageBG = createBackgroundPopUp(w, h);
        if (group != null) {
            group.clear();
        }
        final Group groupExit = new Group();
        // The text differs from CW_UpdateFull only in asking whether to update.
        Label lb_content = new Label("portal.example đã có phiên bản mới.\n" +
                " Bạn có muốn cập nhật phiên bản mới"
                , Utility.textLabel_bf0);
        lb_content.setWrap(true);
        lb_content.setAlignment(Align.center);
        lb_content.setWidth(w - 40);
        lb_content.setX(((Constant.SCREEN_WIDTH - w) / 2) + pad);
        lb_content.setY(((Constant.SCREEN_HEIGHT - lb_content.getHeight() - pad) / 2) + pad);


        ImageButton btn_Ok = new ImageButton(
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY_tap")));
        btn_Ok.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Game52.game.api.ShowGooglePlay(Message.PACKAGENAME);
            }
        });
        // OK ends 50 px left of centre and close starts 50 px right of it.
        btn_Ok.setX((Constant.SCREEN_WIDTH / 2) - 50 - btn_Ok.getWidth());
        btn_Ok.setY(imageBG.getY() - (btn_Ok.getHeight() / 2));

        ImageButton btn_Close = new ImageButton(
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
        // Close dismisses the notice so the player can go on with the current version.
        btn_Close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clearGroup();
            }
        });
        btn_Close.setX((Constant.SCREEN_WIDTH / 2) + 50);
        btn_Close.setY(imageBG.getY() - (btn_Close.getHeight() / 2));

        group.addActor(img_backgroundHide);
        // The background drawn here is a second image from createBackgroundPopUp with the same
        // size and position; imageBG supplies coordinates for the header and lines. Creating it
        // plays the click sound again.
        groupExit.addActor(createBackgroundPopUp(w, h));
        Utility.paintHeaderPopUp(imageBG, groupExit, "Thongbao");
        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + (imageBG.getWidth() / 2), imageBG.getY() + imageBG.getHeight() - 5);// line với header
        groupExit.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + (imageBG.getWidth() / 2), imageBG.getY() + 3);// line với header
        groupExit.addActor(groupR);
        groupExit.addActor(lb_content);

        groupExit.addActor(btn_Ok);
        groupExit.addActor(btn_Close);
        group.addActor(groupExit);

        groupExit.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);

        groupExit.addAction(sequence(scaleTo(0, 0), delay(0.1f), scaleTo(1f, 1f, 0.25f)));
        return group;


    }

    /**
     * Share prompt. It shows _content, and OK passes istatus, _id, _url, _title and _des to the
     * platform share call, then closes.
     */
    public Group CW_Share_Face(final int istatus, final String _id, String _content, final String _url, final String _title, final String _des) {
        int w = 600;
        int h = 400;
        int pad = 20;
        Image imageBG = createBackgroundPopUp(w, h);
        if (group != null) {
            group.clear();
        }
        final Group groupExit = new Group();


        Label lb_content = new Label(_content
                , Utility.textLabel_bf0);
        lb_content.setWrap(true);
        lb_content.setAlignment(Align.center);
        lb_content.setWidth(w - 40);
        lb_content.setX(((Constant.SCREEN_WIDTH - w) / 2) + pad);
        lb_content.setY(((Constant.SCREEN_HEIGHT - lb_content.getHeight() - pad) / 2) + pad);


        ImageButton btn_Ok = new ImageButton(
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY_tap")));

        btn_Ok.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The arguments go through unchanged; the caption text _content is not part of the
                // share call.
                Game52.getInstance().api.shareFacebook(istatus, _id, _url, _title, _des);
                clearGroup();

            }
        });
        // Two-button layout: OK ends 50 px left of centre, close begins 50 px right of it.
        btn_Ok.setX((Constant.SCREEN_WIDTH / 2) - 50 - btn_Ok.getWidth());
        btn_Ok.setY(imageBG.getY() - (btn_Ok.getHeight() / 2));

        ImageButton btn_Close = new ImageButton(
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
        btn_Close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clearGroup();
            }
        });
        btn_Close.setX((Constant.SCREEN_WIDTH / 2) + 50);
        btn_Close.setY(imageBG.getY() - (btn_Close.getHeight() / 2));

        group.addActor(img_backgroundHide);
        // As in CW_UpdateNotFull, a second background image with the same geometry is created for
        // display.
        groupExit.addActor(createBackgroundPopUp(w, h));
        Utility.paintHeaderPopUp(imageBG, groupExit, "Thongbao");
        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + (imageBG.getWidth() / 2), imageBG.getY() + imageBG.getHeight() - 5);// line với header
        groupExit.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + (imageBG.getWidth() / 2), imageBG.getY() + 3);// line với header
        groupExit.addActor(groupR);
        groupExit.addActor(lb_content);

        groupExit.addActor(btn_Ok);
        groupExit.addActor(btn_Close);
        group.addActor(groupExit);

        groupExit.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);

        groupExit.addAction(sequence(scaleTo(0, 0), delay(0.1f), scaleTo(1f, 1f, 0.25f)));
        return group;


    }

    /**
     * Invite prompt. Before building, it reloads Utility.listIdFace from a remote text file that
     * holds a JSON array of strings. OK then opens the platform invite dialog and closes the
     * prompt.
     */
    public Group CW_Invite_Face(final int istatus, final String _id, String _content) {
        // Everything thrown in this body, including a checked JSON exception, reaches the outer
        // catch and is rethrown unchanged through rethrow$.
        try {
            int w = 600;
            int h = 400;
            int pad = 20;
            // The id list is emptied first, so it holds only ids from this load.
            Utility.listIdFace.clear();
            // The remote file is fetched through Utility.getStringToURL before any popup work
            // starts.
            String temp = Utility.getStringToURL("http://portal.example/apps/fb/data.txt");
            // When the fetch yields an empty string, the bundled data.json asset, read through the
            // platform api, is used instead.
            if (temp.equals("")) {
                temp = Game52.getInstance().api.getStringToAssets("data.json");
            }
            try {
                if (false) {
                    throw (ParseException) null;
                }
                // Each array element is read as a string and appended in file order; a payload of
                // three ids leaves three entries. Malformed JSON throws out of this block to the
                // outer catch.
                JSONArray jsonArray = new JSONArray(temp);
                for (int i = 0; i < jsonArray.length(); i++) {
                    System.out.println("i == " + i + "   " + jsonArray.getString(i));
                    Utility.listIdFace.add(jsonArray.getString(i));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Popup building starts only after the id list has been refreshed.
            Image imageBG = createBackgroundPopUp(w, h);
            if (group != null) {
                group.clear();
            }
            final Group groupExit = new Group();


            Label lb_content = new Label(_content
                    , Utility.textLabel_bf0);
            lb_content.setWrap(true);
            lb_content.setAlignment(Align.center);
            lb_content.setWidth(w - 40);
            lb_content.setX(((Constant.SCREEN_WIDTH - w) / 2) + pad);
            lb_content.setY(((Constant.SCREEN_HEIGHT - lb_content.getHeight() - pad) / 2) + pad);


            ImageButton btn_Ok = new ImageButton(
                    new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY")),
                    new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY_tap")));

            btn_Ok.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // Opens the platform invite dialog, then removes the prompt.
                    Game52.getInstance().api.inviteFacebook();
                    clearGroup();
                }
            });
            btn_Ok.setX((Constant.SCREEN_WIDTH / 2) - 50 - btn_Ok.getWidth());
            btn_Ok.setY(imageBG.getY() - (btn_Ok.getHeight() / 2));

            ImageButton btn_Close = new ImageButton(
                    new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove")),
                    new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
            btn_Close.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    clearGroup();
                }
            });
            btn_Close.setX((Constant.SCREEN_WIDTH / 2) + 50);
            btn_Close.setY(imageBG.getY() - (btn_Close.getHeight() / 2));

            // Dim layer in group, content in groupExit, as in the other two-button prompts.
            group.addActor(img_backgroundHide);
            groupExit.addActor(createBackgroundPopUp(w, h));
            Utility.paintHeaderPopUp(imageBG, groupExit, "Thongbao");
            Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + (imageBG.getWidth() / 2), imageBG.getY() + imageBG.getHeight() - 5);// line với header
            groupExit.addActor(groupL);
            Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + (imageBG.getWidth() / 2), imageBG.getY() + 3);// line với header
            groupExit.addActor(groupR);
            groupExit.addActor(lb_content);

            groupExit.addActor(btn_Ok);
            groupExit.addActor(btn_Close);
            group.addActor(groupExit);

            groupExit.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
            group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);

            groupExit.addAction(sequence(scaleTo(0, 0), delay(0.1f), scaleTo(1f, 1f, 0.25f)));
            return group;
        } catch (Throwable undeclared$) {
            // Rethrows checked exceptions (e.g. from the JSON parser) without declaring them
            throw rethrow$(undeclared$);
        }
    }


	/**
	 * Chest mini-game with two tabs in one popup: eight chests to open and the opening history.
	 * solanquay is the number of openings left; it is captured when the popup is built and checked
	 * on each chest tap.
	 */
	public Group CW_MiniGame(final BaseScreen screen,int solanquay) {
	  // Size of the chest popup art: 1217 by 566.
	  int w = 1176 +  41;	
	  int h = 547 + 19;
	  // Opening is allowed from now until the result popup's close button turns it off.
	  isMo = true;
	  // The background is made first; the shared group is cleared right after.
	  Image imageBG = createBackgroundPopUpMiniGame(w, h);
	  
	  if (group != null) {
			group.clear();
		}
	  // The dim layer goes in before the chest content so it stays underneath.
	  group.addActor(img_backgroundHide);
		final Group groupMiniGame = new Group();
		
		// grRuong holds the chests and the counter, grBXH the history list, and groupButton
		// whichever tab header image is showing.
		final Group grRuong = new Group();
		final Group grBXH = new Group();
		final Group groupButton = new Group();
		
		// Two full-width header images, 75 px high, at the top of the popup. Only one is in
		// groupButton at a time, and tapping it swaps in the other.
		Image imageBGHeaderRuong =  new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Ruong/tab1")));
		Image imageBGHeaderBXH =  new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Ruong/tab2")));
	
		imageBGHeaderRuong.setWidth(w);
		imageBGHeaderRuong.setHeight(75);
		imageBGHeaderRuong.setPosition(imageBG.getX(), imageBG.getY() + imageBG.getHeight() -imageBGHeaderRuong.getHeight());
		
		imageBGHeaderBXH.setWidth(w);
		imageBGHeaderBXH.setHeight(75);
		imageBGHeaderBXH.setPosition(imageBG.getX(), imageBG.getY() + imageBG.getHeight() -imageBGHeaderBXH.getHeight());
		
		// Close control, 120 by 75, in the top-right corner; it clears the shared group, which
		// holds the whole chest popup.
		Image btn_Close = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Ruong/bt-exit-tap")));

		btn_Close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				clearGroup();
			}
		});
		
		
		btn_Close.setWidth(120);
		btn_Close.setHeight(75);
		btn_Close.setPosition(imageBG.getX() + imageBG.getWidth() - btn_Close.getWidth(),
			imageBG.getY() + imageBG.getHeight() - btn_Close.getHeight());
		
		// The chest list is shared through Utility and rebuilt with fresh entries every time this
		// popup opens. CW_MiniGame_Done reads the same list, so it must follow a CW_MiniGame call.
		Utility.listRuongItem.clear();
		
		// Eight chests, each with a closed-box image, a prize image and an open button.
		for (int i = 0; i < 8; i++) {
			Image _imageRuong = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Ruong/box-dong")));
			Image _imageTrungThuong = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Ruong/box-dong")));
			ImageButton bt_mo = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Ruong/bt-mo")),
					new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Ruong/bt-mo-tap")));
			
			// The prize image starts fully transparent, so the prize stays hidden until it is
			// revealed.
			RuongInfo info = new RuongInfo(i, _imageRuong, _imageTrungThuong,bt_mo, 0.0);
			info.imagetrungthuong.addAction(Actions.alpha(0));
			Utility.listRuongItem.add(info);
		}
		int xtemp = 0;
		for (int i = 0; i < Utility.listRuongItem.size(); i++) {
			final int index = i;
			// paintRuong returns the group drawn for one chest; only its position is set here.
			final Group groupItem = Utility.listRuongItem.get(i).paintRuong();
			// The first half of the list (indices 0 to 3) goes on the upper row at y = 420, the
			// rest at y = 230.
			if (i < Utility.listRuongItem.size() /2) {
				groupItem.setY(420);
			}else {
				groupItem.setY(230);
			}
			// The column is xtemp, which counts 0 to 3 and wraps; x = bg.x + 250 + column × 235.
			// Index 5 is column 1, so it lands at x = bg.x + 485 on the lower row.
			groupItem.setX(imageBG.getX() + 250 + xtemp *235) ;
			xtemp++;
			if (xtemp > 3) {
				xtemp = 0;
			}
			groupItem.addListener(new ClickListener(){
				 
	            @Override
	            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
	            	// The chest grows slightly on touch and returns to normal size on release, as
	            	// tap feedback.
	            	groupItem.addAction(Actions.scaleTo(1.05f, 1.05f, 0.1f,Interpolation.swingOut));
	                return super.touchDown(event, x, y, pointer, button);
	            }
	 
	            @Override
	            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
	            	groupItem.setOrigin(groupItem.getWidth()/2,groupItem.getHeight()/2);
	            	groupItem.addAction(Actions.sequence(
      					 Actions.scaleTo(1, 1, 0.1f)
      	      			));
	            	super.touchUp(event, x, y, pointer, button);
	            }
	 
	            @Override
	            public void clicked(InputEvent event, float x, float y) {
	            		// The openings left are checked against the count captured at build time;
	            		// with none left only a toast appears.
	            		if(solanquay > 0){
	            			if (isMo) {
	            				// Asks the server to open the chest at this index, shows the
	            				// opened-box drawable, and hides every chest's open button.
	            				Utility.sendRequest.send_Item_Ruong(screen, index);
	            				Utility.listRuongItem.get(index).imageRuong.setDrawable(Game52.getMySkin().getDrawable("box-mo"));
	            				for (int i = 0; i < Utility.listRuongItem.size(); i++) {
	            					Utility.listRuongItem.get(i).bt_mo.setVisible(false);
	            				}
	            			}
	            		}else{
	            			// The toast text is also printed to the error stream.
	            			String mess = "Bạn đã hết lượt mở rương";
	            			Game52.getInstance().api.showToast(mess);
	            			System.err.println(mess);
	            		}
	            }   
			});
			grRuong.addActor(groupItem);
		}
		// Caption art for the openings counter, in the lower-left area of the popup.
		Image textRuong = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Ruong/textruong")));
		textRuong.setPosition(imageBG.getX() + 120, imageBG.getY() + 205);
		grRuong.addActor(textRuong);
		
		
		// The counter shows solanquay, centred on the caption by its preferred width and placed 75
		// px above the caption's origin.
		lb_solanchoi.setText(""+ solanquay);
		lb_solanchoi.setX(textRuong.getX()+(textRuong.getWidth() - lb_solanchoi.getPrefWidth())/2);
		lb_solanchoi.setY(textRuong.getY() + 75);
		grRuong.addActor(lb_solanchoi);
		
		// A new table and pane replace the fields each time, so rows from an earlier popup are
		// dropped.
		tb_ItemRuong = new Table();
		tb_ItemRuong.top();
		tb_ItemRuong.padTop(150);
		scrollRuong = new ScrollPane(tb_ItemRuong);
		// Scrolling is enabled in both directions; the pane spans the popup width and is 390 px
		// tall.
		scrollRuong.setScrollingDisabled(false, false);
		scrollRuong.setHeight(390);
		scrollRuong.setWidth(imageBG.getWidth());
		scrollRuong.setX(imageBG.getX());
		scrollRuong.setY(170);
		tb_ItemRuong.clear();
		// Requests the history first and then reads Utility.listRuongHistory, so the rows drawn
		// are whatever that list holds when the call returns.
		Utility.sendRequest.send_List_Ruong_History();
		int hCoin = 75;
		for (int i = 0; i < Utility.listRuongHistory.size(); i++) {
			final int index = i;
			// Each history entry is an array read as name, date and gift at indices 0, 1 and 2.
			Group groupItem = getItemLichSuRuong(index,imageBG,Utility.listRuongHistory.get(i)[0]
					,Utility.listRuongHistory.get(i)[1],Utility.listRuongHistory.get(i)[2]);
			tb_ItemRuong.add(groupItem).expandX().fill();
			// Rows are separated by 75 px of top padding.
			tb_ItemRuong.row().padTop(hCoin);
		  
			// The row listener only calls the base click handling.
			groupItem.addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                }
            });
	
		}
		 // The history pane belongs to the history tab group.
		 grBXH.addActor(scrollRuong);
		groupButton.addActor(imageBGHeaderRuong);
		// The popup opens on the chest tab.
		grRuong.setVisible(true);
		grBXH.setVisible(false);
	
		// Tapping the chest-tab header swaps in the history header and shows the history tab.
		imageBGHeaderRuong.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                groupButton.clear();
                 groupButton.addActor(imageBGHeaderBXH);
                 grRuong.setVisible(false);
                 grBXH.setVisible(true);
            }
        });
		// Tapping the history header swaps back to the chest tab.
		imageBGHeaderBXH.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				groupButton.clear();
				groupButton.addActor(imageBGHeaderRuong);
			
				grRuong.setVisible(true);
				grBXH.setVisible(false);
			}
		});
		// Draw order: background, history tab, chest tab, header, close control.
		groupMiniGame.addActor(imageBG);
	
		groupMiniGame.addActor(grBXH);
		groupMiniGame.addActor(grRuong);
		groupMiniGame.addActor(groupButton);
		groupMiniGame.addActor(btn_Close);
		
		ImageButton bt_thele = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Ruong/bt-the-le")),
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Ruong/bt-the-le-tap")));
	  bt_thele.setPosition(imageBG.getX() + 20, imageBG.getY() + 15);
	  groupMiniGame.addActor(bt_thele);
		
	  
	  // Rules button: opens the guide page in a full-screen web view through the platform api,
	  // using the device's pixel size from Gdx.graphics.
	  bt_thele.addListener(new ClickListener() {
		  @Override
		  public void clicked(InputEvent event, float x, float y) {
			  int ww = Gdx.graphics.getWidth(), hh = Gdx.graphics.getHeight();
			  int xx = 0, yy = 0;
			  Game52.getInstance().api.showWebViewNews("http://www.game-portal.example/game/huong_dan/truy-tim-kho-bau", xx, yy, ww, hh);
		  super.clicked(event, x, y);
		  }
	  });
		
	ImageButton bt_nap = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Ruong/bt-nap")),
	       new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Ruong/bt-nap-tap")));
      // Top-up button, 40 px from the right edge along the bottom.
      bt_nap.setPosition(imageBG.getX() + imageBG.getWidth()-bt_nap.getWidth() - 40, imageBG.getY() + 15);
		// The top-up button is added only when Utility.checkVersionTest accepts the configured
		// test version against the running app version; otherwise it is built but not shown.
		String a = DataMgr.getInstance().getDataConfig().test_version_android;
		String b = Game52.getInstance().api.getVersion();
		if(Utility.checkVersionTest(a, b)){
			groupMiniGame.addActor(bt_nap);
		}
		// Opens the top-up popup on the SMS tab. The flags are set on Utility.createWindown, which
		// may be a different instance from this one, and passing true for isMiniGame makes the
		// top-up buttons request the chest list again.
		bt_nap.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				Utility.createWindown.iShowAdd = 1;
				Utility.createWindown.isCard = false;
				Utility.createWindown.isSMS = true;
				screen.addActor(Utility.createWindown.CW_AddGold(screen,DataMgr.getInstance().getMyInfo().idBrabezo,true));
			}
		});
      
		
		// Here spine line type 2 is drawn on the top edge and type 1 on the bottom, the reverse of
		// the notices.
		Group groupL1 = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2,
				imageBG.getY() +imageBG.getHeight() -1);
		groupMiniGame.addActor(groupL1);		
		Group groupR1 = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2,
				imageBG.getY() +1);
		groupMiniGame.addActor(groupR1);
		
		// The chest popup joins the shared group after the dim layer.
		group.addActor(groupMiniGame);
		
		
		
		groupMiniGame.setOrigin(Constant.SCREEN_WIDTH/2, Constant.SCREEN_HEIGHT/2);
		group.setOrigin(Constant.SCREEN_WIDTH/2, Constant.SCREEN_HEIGHT/2);
		
		groupMiniGame.addAction(Actions.sequence(
				Actions.scaleTo(0, 0),
				Actions.delay(0.1f),
				Actions.scaleTo(1, 1, 0.25f)
		));

		return group;
	}
	/**
	 * Result popup for an opened chest, built in groupSecond over the chest popup. indexTrung is
	 * the chest that was opened, icurrency picks between a phone-card prize and Gold, goldGift is
	 * the amount, and solanquay is the number of openings left after this one.
	 */
	public Group CW_MiniGame_Done(final BaseScreen basicscr,final int indexTrung,int icurrency,double goldGift,String content,final int solanquay) {
		// 697 by 485 result art.
		int w =  697;	
		int h =  305+180;
		Image imageBG = createBackgroundPopUpMiniGameDone(w, h);
		  
		  // Uses groupSecond so the chest popup in group stays visible underneath.
		  if (groupSecond != null) {
				groupSecond.clear();
			}
		  // The shared dim layer moves from group into groupSecond here, since an actor has a
		  // single parent.
		  groupSecond.addActor(img_backgroundHide);
			final Group groupMiniGame_done = new Group();
			groupMiniGame_done.addActor(imageBG);
			// Drawable names for the random prizes shown in the unopened chests; the draw below
			// picks an index from 0 to 3.
			String[] list = { "chip", "20","50", "100" };
			
			
			ImageButton  btn_Close = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove")),
					new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
			// Closing starts the reveal sequence on the chest popup: every other chest is shown
			// open with a random prize, one after another, and then a prompt offers to continue.
			btn_Close.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					
					clearGroupSecond();
				
					// Turns off chest taps so no request goes out while the reveals play.
					isMo = false;
					
					// reveal a random prize in every chest that was not opened
					for (int index = 0; index < Utility.listRuongItem.size(); index++){
						// Captures the loop index for the timer task.
						final int j = index;
						// The chest that was actually opened keeps its own state; only the others
						// get a random prize.
						if (indexTrung != index) {
							// Each reveal runs later through a libGDX Timer, after this popup has
							// been cleared.
							Timer.Task taskLoadItem = new Timer.Task() {
									
								@Override
								public void run() {
										
									// The chest is dimmed to half opacity before its prize
									// appears.
									Utility.listRuongItem.get(j).imageRuong.setDrawable(Game52.getMySkin().getDrawable("box-mo"));
                                    Utility.listRuongItem.get(j).imageRuong.addAction(  Actions.alpha(0.5f));
									Random random = new Random();
									// Draws 0 to 99: below 80 gives index 0, 80 to 89 gives 1, 90
									// to 94 gives 2, and 95 to 99 gives 3. A draw of 87 shows
									// drawable list[1].
									int iRandom = random.nextInt(100);
									if (iRandom < 80) {
										iRandom = 0;
									} else if (iRandom >= 80 && iRandom < 90) {
										iRandom = 1;
									} else if (iRandom >= 90 && iRandom < 95) {
										iRandom = 2;
									} else if (iRandom >= 95 && iRandom < 100) {
										iRandom = 3;
									}
                                    // The drawn prize drawable becomes visible at full opacity.
                                    Utility.listRuongItem.get(j).imagetrungthuong.setDrawable(Game52.getMySkin().getDrawable(list[iRandom]));
                                    Utility.listRuongItem.get(j).imagetrungthuong.addAction(Actions.alpha(1));
                                    // For the first prize kind, an amount label is also filled
                                    // from listGold.
                                    if (iRandom == 0) {
										String[] listGold = { "1", "5", "10", "50", "100" };
                                        // A second draw from 0 to 99: below 70 picks listGold[0],
                                        // 70 to 79 index 2, 80 to 89 index 3, and 90 to 99 index
                                        // 4. A draw of 85 shows "50 Tr".
                                        int iRandomGold = random.nextInt(100);
                                        if (iRandomGold < 70) {
											iRandomGold = 0;
										} else if (iRandomGold >= 70 && iRandomGold < 70) {
											iRandomGold = 1;
										} else if (iRandomGold >= 70 && iRandomGold < 80) {
											iRandomGold = 2;
										} else if (iRandomGold >= 80 && iRandomGold < 90) {
											iRandomGold = 3;
										} else if (iRandomGold >= 90 && iRandomGold < 100) {
											iRandomGold = 4;
										}
                                        // The amount label sits 35 px right of and 47 px above the
                                        // prize image's origin.
                                        Utility.listRuongItem.get(j).lb_coin.setText(listGold[iRandomGold]+ " Tr");
                                        Utility.listRuongItem.get(j).lb_coin.setX(Utility.listRuongItem.get(j).imagetrungthuong.getX() + 35);
                                        Utility.listRuongItem.get(j).lb_coin.setY(Utility.listRuongItem.get(j).imagetrungthuong.getY() + 47);
                                    }
                                }
							};
							// A separate Timer per chest. Chest index i reveals 0.4 × i seconds
							// after the close tap, so index 7 comes last at 2.8 s. The opened
							// chest's slot is skipped, so at most seven reveals run.
							Timer timeRenewsfsid = new Timer();
							timeRenewsfsid.scheduleTask(taskLoadItem, 0.4f * (index));
								
                            }
					}
					// For a count of zero or more, a follow-up prompt is scheduled.
					if (solanquay >= 0) {
					// The prompt task runs at 3.7 s, after the last reveal at 2.8 s, so all prizes
					// are visible when it appears.
					Timer.Task taskNewRuong = new Timer.Task() {
						
						@Override
						public void run() {
							
							// With openings left the prompt asks whether to continue; with none,
							// the text says there are no openings left.
							String content = "Bạn còn  " +solanquay+"  lượt mở rương \n\n\nBạn có muốn tiếp tục mở rương?";
							if(solanquay == 0){
								content = "    \nBạn đã hết lượt mở rương\n   ";
							
							}
							// The prompt is built through Utility.createWindown and added to the
							// same screen; on that instance it replaces the contents of
							// groupSecond.
							basicscr.addActor(Utility.createWindown.
									CW_Confom_Ruong(basicscr,content, solanquay));
							
							// Updates the counter on the chest popup to the new count.
							lb_solanchoi.setText(""+ solanquay);	
						}
					};
					new Timer().scheduleTask(taskNewRuong, 3.7f);
					}
				}
			});
			// A single close button, centred on the bottom edge of the result art.
			btn_Close.setX((Constant.SCREEN_WIDTH - btn_Close.getWidth()) / 2);
			btn_Close.setY(imageBG.getY() - btn_Close.getHeight() / 2);
		
			
			// The player name sits 280 px above the art's bottom, with the success line just under
			// it.
			Label lb_username = new Label(DataMgr.getInstance().getMyInfo().name, Utility.textLabel_bf2);
			lb_username.setX((Constant.SCREEN_WIDTH - lb_username.getWidth()) / 2);
			lb_username.setY(imageBG.getY() + 280);
			groupMiniGame_done.addActor(lb_username);
			
			Label lb_text = new Label("Bạn đã mở rương thành công", Utility.textLabel_bf0);
			lb_text.setX((Constant.SCREEN_WIDTH - lb_text.getWidth()) / 2);
			lb_text.setY(lb_username.getY() - lb_text.getHeight() + 30);
			groupMiniGame_done.addActor(lb_text);
			
			// icurrency 0 shows a phone-card value with a "k" suffix; any other value shows the
			// amount as Gold.
			if (icurrency == 0) {
				Label lb_textCard = new Label("Thẻ điện thoại", Utility.textLabel_bf4);
				lb_textCard.setX((Constant.SCREEN_WIDTH - lb_textCard.getWidth()) / 2);
				lb_textCard.setY(lb_text.getY() - lb_textCard.getHeight());
				groupMiniGame_done.addActor(lb_textCard);
				
				Label lb_goldCard = new Label(StringHelper.formatMoney(goldGift) +"  k", Utility.textLabel_bf2);
				lb_goldCard.setFontScale(1.5F);
				// The label width read here does not include the 1.5 font scale, so it is
				// multiplied by 1.5 to centre the enlarged text.
				lb_goldCard.setX((Constant.SCREEN_WIDTH - lb_goldCard.getWidth()* 1.5F) / 2 );
				lb_goldCard.setY(lb_text.getY() - lb_goldCard.getHeight() * 2 + 20);
				groupMiniGame_done.addActor(lb_goldCard);
			}else {
				Label lb_Gold = new Label(StringHelper.formatMoney(goldGift) +"  Gold", Utility.textLabel_bf2);
				lb_Gold.setFontScale(1.5F);
				lb_Gold.setX((Constant.SCREEN_WIDTH - lb_Gold.getWidth()* 1.5F) / 2 );
				lb_Gold.setY(lb_text.getY() - lb_Gold.getHeight() * 2 + 40);
				groupMiniGame_done.addActor(lb_Gold);
			}
			// The content string passed in is also shown as a toast.
			Game52.getInstance().api.showToast(content);
			System.out.println(content);
			
			
			groupMiniGame_done.addActor(btn_Close);
			
			// The result art joins groupSecond after the dim layer.
			groupSecond.addActor(groupMiniGame_done);

			
			groupMiniGame_done.setOrigin(Constant.SCREEN_WIDTH/2, Constant.SCREEN_HEIGHT/2);
			groupSecond.setOrigin(Constant.SCREEN_WIDTH/2, Constant.SCREEN_HEIGHT/2);
			
			groupMiniGame_done.addAction(Actions.sequence(
					Actions.scaleTo(0, 0),
					Actions.delay(0.1f),
					Actions.scaleTo(1, 1, 0.25f)
			));

			// Returns groupSecond.
			return groupSecond;
	}

	// solanquay == 0: only the close button is shown and it opens the mini game
	public Group CW_Confom_Ruong(final BaseScreen basicscr, String content, final int solanquay)
	{
		int w = 600;
		int h = 400;
		// 600 by 400 prompt, built into groupSecond.
		Image imageBG = createBackgroundPopUp(w, h);
		if (groupSecond != null) {
			groupSecond.clear();
		}
		// The dim layer moves into groupSecond, above the chest popup.
		groupSecond.addActor(img_backgroundHide);
		Group groupConformRuong = new Group();
		groupConformRuong.addActor(imageBG);
		ImageButton btn_Close = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove")),
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
		// Close empties groupSecond first. For a zero count, the chest popup rebuild that follows
		// then replaces the contents of group.
		btn_Close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				clearGroupSecond();
				if (solanquay == 0) {
					basicscr.addActor(CW_MiniGame(basicscr, solanquay));
				}
			}
		});
		btn_Close.setX((Constant.SCREEN_WIDTH - btn_Close.getWidth()) / 2f + 150f);
		btn_Close.setY(imageBG.getY() - btn_Close.getHeight() / 2f);
		ImageButton btn_Ok = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY")),
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY_tap")));
		// OK clears this prompt and rebuilds the chest popup with the remaining count. That
		// redraws all eight chests closed and turns chest taps back on.
		btn_Ok.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				clearGroupSecond();

				basicscr.addActor(CW_MiniGame(basicscr, solanquay));

			}
		});
		// OK sits 150 px left of centre, close 150 px right of it.
		btn_Ok.setX((Constant.SCREEN_WIDTH - btn_Ok.getWidth()) / 2f - 150f);
		btn_Ok.setY(imageBG.getY() - btn_Ok.getHeight() / 2f);

		// Uses the larger 45-size font rather than the notices' 35.
		Label lb_content = new Label(content, Utility.textMyriadProBold45);
		lb_content.setWrap(true);
		// 1 = centered
		lb_content.setAlignment(1);
		lb_content.setWidth(imageBG.getWidth() - 20);
		lb_content.setX(imageBG.getX() + 10);
		// The text is anchored 120 px above the dialog's bottom edge.
		lb_content.setY(imageBG.getY() + 120f);

		// Spine lines in the same top-2, bottom-1 order as the chest popup.
		Group groupL1 = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2,
				imageBG.getY() + imageBG.getHeight() - 1f);
		groupConformRuong.addActor(groupL1);
		Group groupR1 = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 1f);
		groupConformRuong.addActor(groupR1);
		groupConformRuong.addActor(btn_Close);
		groupConformRuong.addActor(btn_Ok);
		// With zero openings the OK button is hidden and close moves to the centre.
		if (solanquay == 0) {
			btn_Ok.setVisible(false);
			btn_Close.setX((Constant.SCREEN_WIDTH - btn_Close.getWidth()) / 2f);
		}
		groupConformRuong.addActor(lb_content);
		groupSecond.addActor(groupConformRuong);

		// Action
		groupConformRuong.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
		groupSecond.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
		groupConformRuong.addAction(
				Actions.sequence(Actions.scaleTo(0f, 0f), Actions.delay(0.1f), Actions.scaleTo(1f, 1f, 0.25f)));
		// Returns groupSecond.
		return groupSecond;
	}

	/**
	 * Leaderboard popup. Both lists are built up front; the tab buttons toggle which list is
	 * visible and which button is drawn large.
	 */
	public Group CW_ShowTOP(ArrayList<TopProInfo> listTopProInfos, ArrayList<TopRichInfo> listTopRichInfos) {
		// Marks a popup as showing until clearGroup resets the flag.
		isShowPopUp = true;
		int w = 850;
		int h = 650;
		if (group != null) {
			group.clear();
		}
		Group groupShowTOP = new Group();
		// Holds both tab buttons; the active one is added last so it draws on top where they
		// overlap.
		final Group groupButton = new Group();
		final ImageButton btn_TOPPRO = new ImageButton(
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/topcaothu")),
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/topcaothu_tap")));
		final ImageButton btn_TOPRICH = new ImageButton(
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/topdaigia")),
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/topdaigia_tap")));

		final Image imageBG = createBackgroundPopUp(w, h);

		// Initial positions; they are recomputed after the sizes are set further down.
		btn_TOPPRO.setX((Constant.SCREEN_WIDTH - btn_TOPPRO.getWidth()) / 2f - 150f);
		btn_TOPPRO.setY(imageBG.getY() + imageBG.getHeight() - btn_TOPPRO.getHeight() - 10f);
		btn_TOPRICH.setX((Constant.SCREEN_WIDTH - btn_TOPRICH.getWidth()) / 2f + 150f);
		btn_TOPRICH.setY(imageBG.getY() + imageBG.getHeight() - btn_TOPRICH.getHeight() - 10f);
		ImageButton btn_Close = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove")),
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
		btn_Close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				clearGroup();
			}
		});
		// Close is centred on the bottom edge. Its size is changed to 200 by 100 afterwards, so
		// its x was computed from the drawable's own width.
		btn_Close.setX((Constant.SCREEN_WIDTH - btn_Close.getWidth()) / 2f);
		btn_Close.setY(imageBG.getY() - btn_Close.getHeight() / 2f);

		// show TOP
		btn_Close.setHeight(100f);
		btn_Close.setWidth(200f);
		// Both lists are built now, and tab taps only change their visibility.
		final Group groupShowTOPPro = showTopPro(listTopProInfos, imageBG, w, h);
		final Group groupShowTOPRich = showTopRich(listTopRichInfos, imageBG, w, h);

		// Level-list tab. It acts only when the money tab is active. It makes itself 432 by 66 and
		// the other button 345.6 by 52.8, which is 80% of that size, re-centres both 150 px either
		// side of centre and swaps which list is visible.
		btn_TOPPRO.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (iShowTOP == 2) {
					groupButton.clear();
					groupButton.addActor(btn_TOPRICH);
					groupButton.addActor(btn_TOPPRO);
					iShowTOP = 1;
					btn_TOPRICH.setWidth(345.6f);
					btn_TOPRICH.setHeight(52.8f);
					btn_TOPPRO.setWidth(432f);
					btn_TOPPRO.setHeight(66f);

					btn_TOPPRO.setX((Constant.SCREEN_WIDTH - btn_TOPPRO.getWidth()) / 2f - 150f);
					btn_TOPPRO.setY(imageBG.getY() + imageBG.getHeight() - btn_TOPPRO.getHeight() - 10f);
					btn_TOPRICH.setX((Constant.SCREEN_WIDTH - btn_TOPRICH.getWidth()) / 2f + 150f);
					btn_TOPRICH.setY(imageBG.getY() + imageBG.getHeight() - btn_TOPRICH.getHeight() - 10f);

					groupShowTOPPro.setVisible(true);
					groupShowTOPRich.setVisible(false);

				}
			}
		});
		// Money-list tab, the mirror of the level tab; it acts only when the level tab is active.
		btn_TOPRICH.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (iShowTOP == 1) {
					groupButton.clear();
					groupButton.addActor(btn_TOPPRO);
					groupButton.addActor(btn_TOPRICH);
					iShowTOP = 2;
					btn_TOPPRO.setWidth(345.6f);
					btn_TOPPRO.setHeight(52.8f);
					btn_TOPRICH.setWidth(432f);
					btn_TOPRICH.setHeight(66f);
					btn_TOPPRO.setX((Constant.SCREEN_WIDTH - btn_TOPPRO.getWidth()) / 2f - 150f);
					btn_TOPPRO.setY(imageBG.getY() + imageBG.getHeight() - btn_TOPPRO.getHeight() - 10f);
					btn_TOPRICH.setX((Constant.SCREEN_WIDTH - btn_TOPRICH.getWidth()) / 2f + 150f);
					btn_TOPRICH.setY(imageBG.getY() + imageBG.getHeight() - btn_TOPRICH.getHeight() - 10f);
					groupShowTOPPro.setVisible(false);
					groupShowTOPRich.setVisible(true);
				}
			}
		});
		groupShowTOPPro.setVisible(true);
		groupShowTOPRich.setVisible(false);

		// Dim layer first in group.
		group.addActor(img_backgroundHide);
		groupShowTOP.addActor(imageBG);

		// Spine lines drawn 10 px below the top edge and 5 px above the bottom.
		Group groupL1 = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2,
				imageBG.getY() + imageBG.getHeight() - 10f);
		groupShowTOP.addActor(groupL1);
		Group groupR1 = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 5f);

		groupShowTOP.addActor(groupR1);
		// Draw order inside the popup: tab buttons, then both lists, then close.
		groupShowTOP.addActor(groupButton);
		groupShowTOP.addActor(groupShowTOPPro);
		groupShowTOP.addActor(groupShowTOPRich);
		groupShowTOP.addActor(btn_Close);

		// The initial state is the level tab: money button first, level button last and large,
		// iShowTOP set to 1.
		groupButton.clear();
		groupButton.addActor(btn_TOPRICH);
		groupButton.addActor(btn_TOPPRO);
		iShowTOP = 1;
		btn_TOPRICH.setWidth(345.6f);
		btn_TOPRICH.setHeight(52.8f);
		btn_TOPPRO.setWidth(432f);
		btn_TOPPRO.setHeight(66f);
		btn_TOPPRO.setX((Constant.SCREEN_WIDTH - btn_TOPPRO.getWidth()) / 2f - 150f);
		btn_TOPPRO.setY(imageBG.getY() + imageBG.getHeight() - btn_TOPPRO.getHeight() - 10f);
		btn_TOPRICH.setX((Constant.SCREEN_WIDTH - btn_TOPRICH.getWidth()) / 2f + 150f);
		btn_TOPRICH.setY(imageBG.getY() + imageBG.getHeight() - btn_TOPRICH.getHeight() - 10f);

		groupShowTOPPro.setVisible(true);
		groupShowTOPRich.setVisible(false);

		// The whole leaderboard joins group after the dim layer.
		group.addActor(groupShowTOP);
		groupShowTOP.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
		group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
		groupShowTOP.addAction(
				Actions.sequence(Actions.scaleTo(0f, 0f), Actions.delay(0.1f), Actions.scaleTo(1f, 1f, 0.25f)));
		return group;
	}

	/**
	 * One leaderboard tab: a scrolling list of rows from DataMgr's TopProInfo painter, plus a
	 * fixed footer row for the local player with level, name and experience.
	 */
	private Group showTopPro(ArrayList<TopProInfo> listTopProInfos, Image imageBG, int w, int h) {
		Group groupshowTopPro = new Group();
		// Rows start 65 px below the top of the table.
		final Table tb_Item = new Table();
		tb_Item.top();
		tb_Item.padTop(65f);
		final ScrollPane Scroll = new ScrollPane(tb_Item);
		Scroll.setScrollingDisabled(false, false);
		// The pane is h - 275 tall and w - 20 wide; with h = 650 that is 375 px, starting 190 px
		// above the dialog's bottom.
		Scroll.setHeight(h - 275);
		Scroll.setWidth(w - 20);
		Scroll.setX(imageBG.getX());
		Scroll.setY(imageBG.getY() + 190);

		// paint row frist;
		tb_Item.clear();

		Group groupTemp;
		int lsize = listTopProInfos.size();
		for (int i = 0; i < lsize; i++) {
			groupTemp = new Group();
			// paintListTopPro builds each row from the entry, its index and the popup size.
			groupTemp = DataMgr.getInstance().getTopProInfo().paintListTopPro(listTopProInfos.get(i), i, w, h);
			tb_Item.add(groupTemp).expandX().fill();
			// 75 px of top padding before each next row.
			tb_Item.row().padTop(75f);
		}

		groupshowTopPro.addActor(Scroll);
		Image imgLineDot = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/lineDot")));
		imgLineDot.setX((Constant.SCREEN_WIDTH - imgLineDot.getWidth()) / 2);
		// The dotted divider is fixed at y = 200, and the player's footer row sits 20 px below it;
		// with a 75 px row that puts the row at y = 200 - 75 - 20 = 105.
		imgLineDot.setY(200f);

		Image imgBGRow = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/SCL_endingpanel")));
		imgBGRow.setWidth(w);
		imgBGRow.setHeight(75f);
		imgBGRow.setX(imageBG.getX());
		imgBGRow.setY(imgLineDot.getY() - imgBGRow.getHeight() - 20f);

		// The level appears as "(Lv.N)" in front of the name.
		Label labelLv = new Label("(Lv." + DataMgr.getInstance().getMyInfo().level+") ", Utility.textMyriadProBold35);
		labelLv.setX(imageBG.getX() + 150);
		labelLv.setY(imgBGRow.getY() + (imgBGRow.getHeight() - labelLv.getHeight()) / 2);
		Color color = new Color(0, 255, 255, 1);
		labelLv.setColor(color);

		Label labelName = new Label(DataMgr.getInstance().getMyInfo().name, Utility.textMyriadProBold35);
		// The name starts 5 px after the level label.
		labelName.setX(labelLv.getX() + labelLv.getWidth()+5f);
		labelName.setY(imgBGRow.getY() + (imgBGRow.getHeight() - labelName.getHeight()) / 2);
		DataMgr.getInstance().getMyInfo();
		// Experience comes from the static UserInfo.exp.
		Label labelPoint = new Label("EXP :  " + UserInfo.exp, Utility.textMyriadProBold35);
		// Right-aligned, 30 px inside the footer row's right edge.
		labelPoint.setX(imgBGRow.getX() + imgBGRow.getWidth() - labelPoint.getWidth() - 30f);
		labelPoint.setY(imgBGRow.getY() + (imgBGRow.getHeight() - labelPoint.getHeight()) / 2);
		labelPoint.setColor(Color.CYAN);

		groupshowTopPro.addActor(imgLineDot);
		groupshowTopPro.addActor(imgBGRow);
		groupshowTopPro.addActor(labelLv);
		groupshowTopPro.addActor(labelName);
		groupshowTopPro.addActor(labelPoint);

		// Spine lines frame the footer row: type 2 at its top, type 1 at its bottom.
		Group groupL1 = Utility.paintSpine_LineWhite(2, imgBGRow.getX() + imgBGRow.getWidth() / 2,
				imgBGRow.getY() + imgBGRow.getHeight() - 5f);
		groupshowTopPro.addActor(groupL1);
		Group groupR1 = Utility.paintSpine_LineWhite(1, imgBGRow.getX() + imgBGRow.getWidth() / 2, imgBGRow.getY() + 5f);
		groupshowTopPro.addActor(groupR1);

		return groupshowTopPro;
	}

	/**
	 * Money tab: same layout as showTopPro, with rows from TopRichInfo and a footer showing the
	 * player's name and money.
	 */
	private Group showTopRich(ArrayList<TopRichInfo> listTopRichInfos, Image imageBG, int w, int h) {
		Group groupshowTopRich = new Group();
		final Table tb_Item = new Table();
		tb_Item.top();
		tb_Item.padTop(65f);
		final ScrollPane Scroll = new ScrollPane(tb_Item);
		Scroll.setScrollingDisabled(false, false);
		Scroll.setHeight(h - 275);
		Scroll.setWidth(w - 20);
		Scroll.setX(imageBG.getX());
		Scroll.setY(imageBG.getY() + 190);

		// paint row frist;
		tb_Item.clear();

		Group groupTemp;
		int lsize = listTopRichInfos.size();
		for (int i = 0; i < lsize; i++) {
			groupTemp = new Group();
			groupTemp = DataMgr.getInstance().getTopRichInfo().paintListTopRich(listTopRichInfos.get(i), i, w, h);
			tb_Item.add(groupTemp).expandX().fill();
			tb_Item.row().padTop(75f);
		}

		groupshowTopRich.addActor(Scroll);
		Image imgLineDot = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/lineDot")));
		imgLineDot.setX((Constant.SCREEN_WIDTH - imgLineDot.getWidth()) / 2);
		imgLineDot.setY(200f);

		Image imgBGRow = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/SCL_endingpanel")));
		imgBGRow.setWidth(w);
		imgBGRow.setHeight(75f);
		imgBGRow.setX(imageBG.getX());
		imgBGRow.setY(imgLineDot.getY() - imgBGRow.getHeight() - 20f);
		Label labelName = new Label(DataMgr.getInstance().getMyInfo().name, Utility.textMyriadProBold35);
		labelName.setX(imageBG.getX() + 160);
		labelName.setY(imgBGRow.getY() + (imgBGRow.getHeight() - labelName.getHeight()) / 2);

		// Any comma in the formatted amount becomes a dot for display.
		String temp = StringHelper.formatMoney(DataMgr.getInstance().getMyInfo().money).replace(',', '.');
		Label labelPoint = new Label(temp, Utility.textNumberCoin_yellow);
		labelPoint.setX(imgBGRow.getX() + imgBGRow.getWidth() - labelPoint.getWidth() - 30f);
		// The amount sits 20 px higher than the row's vertical centre.
		labelPoint.setY(imgBGRow.getY() + (imgBGRow.getHeight() - labelPoint.getHeight()) / 2+20f);
		labelPoint.setColor(Color.YELLOW);
	
		Image imageGold = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/gold")));
		// The gold icon sits 10 px left of the amount.
		imageGold.setX(labelPoint.getX() - imageGold.getWidth()-10f);
		imageGold.setY(imgBGRow.getY() + (imgBGRow.getHeight() - imageGold.getHeight()) / 2);

		groupshowTopRich.addActor(imgLineDot);
		groupshowTopRich.addActor(imgBGRow);
		groupshowTopRich.addActor(labelName);
		groupshowTopRich.addActor(labelPoint);
		groupshowTopRich.addActor(imageGold);
		Group groupL1 = Utility.paintSpine_LineWhite(2, imgBGRow.getX() + imgBGRow.getWidth() / 2,
				imgBGRow.getY() + imgBGRow.getHeight() - 5f);
		groupshowTopRich.addActor(groupL1);
		Group groupR1 = Utility.paintSpine_LineWhite(1, imgBGRow.getX() + imgBGRow.getWidth() / 2, imgBGRow.getY() + 5f);
		groupshowTopRich.addActor(groupR1);

		return groupshowTopRich;
	}

    /*
     * Builds the popup windows (reconnect, reminders, invitations, ranking and
     * background change) and arranges their buttons, labels and animations.
     */

    /**
     * Reconnect prompt: OK rejoins table nametable on the current game screen, or from a lobby
     * opens it as the lobby's table rows do; Back returns to the lobby. Both close the popup.
     */
    public Group CW_Reconnect(final BaseScreen basicscr, final String nametable, String content) {
        // 600 by 350 prompt with a 20 px text inset.
        int w = 600, h = 350;
        int pad = 20;
        isShowPopUp = true;
        if (group != null) {
            group.clear();
        }
        // groupTemp holds the dialog content.
        final Group groupTemp = new Group();
        Image imageBG = createBackgroundPopUp(w, h);

        ImageButton btn_Ok = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY_tap")));
        btn_Ok.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                System.err.println("Name CW_Reconnect ===============    " + nametable);
                // The join call depends on where the player is: each game screen joins through its
                // own joinRoom, and a lobby screen goes through its table-row joiner with 0 as the
                // second argument. Other screen types join nothing but still close the popup.
                if (basicscr instanceof TalaScreen) {
                    ((TalaScreen) basicscr).joinRoom(nametable);
                } else if (basicscr instanceof BinhScreen) {
                    ((BinhScreen) basicscr).joinRoom(nametable);
                } else if (basicscr instanceof XiToScreen) {
                    ((XiToScreen) basicscr).joinRoom(nametable);
                } else if (basicscr instanceof TienLenScreen) {
                    ((TienLenScreen) basicscr).joinRoom(nametable);
                } else if (basicscr instanceof SamScreen) {
                    ((SamScreen) basicscr).joinRoom(nametable);
                } else if (basicscr instanceof TaixiuScreen) {
                    ((TaixiuScreen) basicscr).joinRoom(nametable);
                } else if (basicscr instanceof LobbyScreen) {
                    TableRow.onJoinBoard(nametable, 0);
                } else if (basicscr instanceof LobbyScreenTaiXiu) {
                    TableRowTaiXiu.onJoinBoard(nametable, 0);
                }
                // Cleared after the join call has been made.
                clearGroup();
            }
        });
        btn_Ok.setX((Constant.SCREEN_WIDTH - btn_Ok.getWidth()) / 2 - 100);
        btn_Ok.setY(imageBG.getY() - btn_Ok.getHeight() / 2);
        ImageButton btn_Back = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
        btn_Back.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Back returns to the Tai Xiu lobby from a Tai Xiu screen and to the general lobby
                // from anything else, then clears.
                if (basicscr instanceof TaixiuScreen) {
                    Utility.backToLobbyTAIXIU(basicscr, "");
                } else {
                    Utility.backToLobby(basicscr, "");
                }
                clearGroup();
            }
        });
        btn_Back.setX((Constant.SCREEN_WIDTH - btn_Back.getWidth()) / 2 + 100);
        btn_Back.setY(imageBG.getY() - btn_Back.getHeight() / 2);
        Label lb_content = new Label(content, Utility.textMyriadProBold35);
        lb_content.setWrap(true);
        lb_content.setAlignment(Align.center);
        lb_content.setWidth(w - pad * 2);
        lb_content.setX((Constant.SCREEN_WIDTH - w) / 2 + pad);
        // Label y = (SCREEN_HEIGHT - labelHeight - 40) / 2 + 25.
        lb_content.setY((Constant.SCREEN_HEIGHT - lb_content.getHeight() - 40) / 2 + 25);

        group.addActor(img_backgroundHide);
        groupTemp.addActor(imageBG);
        Utility.paintHeaderPopUp(imageBG, groupTemp, "Thongbao");
        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2, (imageBG.getY() + imageBG.getHeight()) - 5);
        groupTemp.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 3);
        groupTemp.addActor(groupR);
        groupTemp.addActor(lb_content);
        groupTemp.addActor(btn_Ok);
        groupTemp.addActor(btn_Back);
        group.addActor(groupTemp);

        groupTemp.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        groupTemp.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.delay(0.1f), Actions.scaleTo(1f, 1f, 0.25f)));
        return group;
    }

    /**
     * Reminder prompt: OK joins the named table through TableRow.onJoinBoard whatever screen is
     * showing, and back only closes.
     */
    public Group CW_Reminds(final BaseScreen basicscr, final String nametable, String content) {
        int w = 600, h = 350;
        int pad = 20;
        isShowPopUp = true;
        if (group != null) {
            group.clear();
        }
        final Group groupTemp = new Group();
        Image imageBG = createBackgroundPopUp(w, h);

        ImageButton btn_Ok = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY_tap")));
        btn_Ok.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                System.err.println("Name CW_Reminds ===============    " + nametable);
                // Passes 1000 as the second argument, where CW_Reconnect passes 0.
                TableRow.onJoinBoard(nametable, 1000);
                clearGroup();
            }
        });
        btn_Ok.setX((Constant.SCREEN_WIDTH - btn_Ok.getWidth()) / 2 - 100);
        btn_Ok.setY(imageBG.getY() - btn_Ok.getHeight() / 2);
        ImageButton btn_Back = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
        btn_Back.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clearGroup();
            }
        });
        btn_Back.setX((Constant.SCREEN_WIDTH - btn_Back.getWidth()) / 2 + 100);
        btn_Back.setY(imageBG.getY() - btn_Back.getHeight() / 2);
        Label lb_content = new Label(content, Utility.textMyriadProBold35);
        lb_content.setWrap(true);
        lb_content.setAlignment(Align.center);
        lb_content.setWidth(w - pad * 2);
        lb_content.setX((Constant.SCREEN_WIDTH - w) / 2 + pad);
        lb_content.setY((Constant.SCREEN_HEIGHT - lb_content.getHeight() - 40) / 2 + 25);

        group.addActor(img_backgroundHide);
        groupTemp.addActor(imageBG);
        Utility.paintHeaderPopUp(imageBG, groupTemp, "Thongbao");
        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2, (imageBG.getY() + imageBG.getHeight()) - 5);
        groupTemp.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 3);
        groupTemp.addActor(groupR);
        groupTemp.addActor(lb_content);
        groupTemp.addActor(btn_Ok);
        groupTemp.addActor(btn_Back);
        group.addActor(groupTemp);

        groupTemp.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        groupTemp.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.delay(0.1f), Actions.scaleTo(1f, 1f, 0.25f)));
        return group;
    }

    /**
     * Invite list: one selectable row per waiting player, and OK sends an invite to each selected
     * player.
     */
    public Group CW_Invite(BaseScreen basicscr, List<UserInviteInfo> listUserInviteInfos) {
        if (group != null) {
            group.clear();
        }
        // 850 by 650 dialog; pane and lb_infor stay null unless the branch below that needs them
        // creates them.
        int w = 850, h = 650;
        ScrollPane pane = null;
        Label lb_infor = null;
        Group groupTemp = new Group();
        Table table = new Table();
        ImageButton button_OK = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY_tap")));
        ImageButton button_Dong = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
        Image img_BG = createBackgroundPopUp(w, h);
        // The list size decides between the scrolling list and the empty-state message.
        int size = listUserInviteInfos.size();
        table.top();
        table.padTop(65);
        // UserInviteRow builds the rows; the players selected in them are kept in its static
        // listUserInvive.
        UserInviteRow inviteRow = new UserInviteRow(basicscr);
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                Group gr = new Group();
                // A null row from getDataRow leaves an empty Group in gr.
                if (inviteRow.getDataRow(listUserInviteInfos.get(i)) != null) {
                    gr = inviteRow.getDataRow(listUserInviteInfos.get(i));
                }
                if (gr != null) {
                    table.add(gr).expandX().fill();
                    table.row().padTop(65);
                }
            }
            // The pane sits 90 px above the dialog bottom, 475 px tall and 40 px narrower than the
            // dialog.
            pane = new ScrollPane(table);
            pane.setX(img_BG.getX());
            pane.setY(img_BG.getY() + 90);
            pane.setHeight(475);
            pane.setWidth(img_BG.getWidth() - 40);
            // Horizontal scrolling off, vertical on.
            pane.setScrollingDisabled(true, false);
            button_OK.setVisible(true);
        } else {
            // With nobody waiting, a centred message replaces the list and OK is hidden.
            lb_infor = new Label("Không có người chơi nào ngoài phòng chờ", Utility.textMyriadProBold35);
            lb_infor.setX((Constant.SCREEN_WIDTH - lb_infor.getWidth()) / 2);
            lb_infor.setY((Constant.SCREEN_HEIGHT - lb_infor.getHeight()) / 2);
            button_OK.setVisible(false);
        }
        group.addActor(img_backgroundHide);
        groupTemp.addActor(img_BG);
        // Header art "moichoi".
        Utility.paintHeaderPopUp(img_BG, groupTemp, "moichoi");
        Group groupL = Utility.paintSpine_LineWhite(1, img_BG.getX() + img_BG.getWidth() / 2, img_BG.getY() + img_BG.getHeight() - 5);
        groupTemp.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, img_BG.getX() + img_BG.getWidth() / 2, img_BG.getY() + 5);
        groupTemp.addActor(groupR);
        button_OK.setX((Constant.SCREEN_WIDTH - button_OK.getWidth()) / 2 - 200);
        button_OK.setY(img_BG.getY() - button_OK.getHeight() / 2);
        // OK sends one invite per selected player, empties the selection and closes. With nothing
        // selected, a toast asks the player to choose someone and the popup stays.
        button_OK.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (UserInviteRow.listUserInvive.size() > 0) {
                    for (int i = 0; i < UserInviteRow.listUserInvive.size(); i++) {
                        LobbyRequest.sendInvite(UserInviteRow.listUserInvive.get(i));
                    }
                    UserInviteRow.listUserInvive.clear();
                    clearGroup();
                } else {
                    String mess = "Vui lòng chọn bạn bè để mời chơi";
                    System.err.println(mess);
                    Game52.getInstance().api.showToast(mess);
                }
            }
        });
        // Close sits 200 px right of centre next to OK, or in the centre when OK is hidden.
        button_Dong.setX((Constant.SCREEN_WIDTH - button_Dong.getWidth()) / 2 + 200);
        if (size <= 0) {
            button_Dong.setX((Constant.SCREEN_WIDTH - button_Dong.getWidth()) / 2);
        }
        button_Dong.setY(img_BG.getY() - button_Dong.getHeight() / 2);
        // Close gives touch feedback like the X buttons and clears the popup.
        button_Dong.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                button_Dong.addAction(Actions.scaleTo(1.05f, 1.05f, 0.1f, Interpolation.swingOut));
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                button_Dong.setOrigin(button_Dong.getWidth() / 2, button_Dong.getHeight() / 2);
                button_Dong.addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f, 0.1f)));
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clearGroup();
            }
        });
        // Only the actor from the branch that ran exists, so each is added only when non-null.
        if (pane != null) {
            groupTemp.addActor(pane);
        }
        if (lb_infor != null) {
            groupTemp.addActor(lb_infor);
        }
        groupTemp.addActor(button_OK);
        groupTemp.addActor(button_Dong);
        group.addActor(groupTemp);
        groupTemp.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        groupTemp.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.delay(0.1f), Actions.scaleTo(1f, 1f, 0.25f)));
        return group;
    }

    /**
     * Tournament ranking popup with one row per entry, built by getDataRowBXHUser.
     */
    public Group CW_BXHGiaiDau(BaseScreen basicscr, List<UserInfo_BXH> listUserBXH) {
        isShowPopUp = true;
        int w = 850, h = 650;
        if (group != null) {
            group.clear();
        }
        // The shared group carries this name while the ranking shows. Close resets it to an empty
        // string; clearGroup alone does not.
        group.setName("CW_BXHGiaiDau");
        Group groupTemp = new Group();
        ScrollPane pane = null;
        Image imageBG = createBackgroundPopUp(w, h);
        Table table = new Table();
        ImageButton btn_Close = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
        // With an empty list no pane is made, and only the dialog and close button show.
        int size = listUserBXH.size();
        table.top();
        table.padTop(65);
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                Group gr = new Group();
                // Rows that come back null are skipped.
                if (getDataRowBXHUser(basicscr, listUserBXH.get(i), w) != null) {
                    gr = getDataRowBXHUser(basicscr, listUserBXH.get(i), w);
                }
                if (gr != null) {
                    table.add(gr).expandX().fill();
                    table.row().padTop(65);
                }
            }
            pane = new ScrollPane(table);
            pane.setX(imageBG.getX());
            pane.setY(imageBG.getY() + 90);
            pane.setHeight(475);
            // The pane is as wide as the whole dialog here, unlike the invite list.
            pane.setWidth(w);
            pane.setScrollingDisabled(true, false);
        }
        group.addActor(img_backgroundHide);
        btn_Close.setX((Constant.SCREEN_WIDTH - btn_Close.getWidth()) / 2);
        btn_Close.setY(imageBG.getY() - btn_Close.getHeight() / 2);
        // Close resets the group name, then clears.
        btn_Close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                group.setName("");
                clearGroup();
            }
        });
        groupTemp.addActor(imageBG);
        // Header art "topgiaidauHead".
        Utility.paintHeaderPopUp(imageBG, groupTemp, "topgiaidauHead");
        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2, (imageBG.getY() + imageBG.getHeight()) - 5);
        groupTemp.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 10);
        groupTemp.addActor(groupR);
        if (pane != null) {
            groupTemp.addActor(pane);
        }
        groupTemp.addActor(btn_Close);
        group.addActor(groupTemp);
        groupTemp.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        groupTemp.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.delay(0.1f), Actions.scaleTo(1f, 1f, 0.25f)));
        return group;
    }

    /**
     * Table-background picker on the in-game header: six previews in three columns and two rows;
     * tapping one changes the header's image_BG drawable. No dim layer is added.
     */
    public Group CW_ChangeBG(final HeaderGamePlay basicscr) {
        int w = 850, h = 600;
        if (group != null) {
            group.clear();
        }
        Group groupTemp = new Group();
        Image imageBG = createBackgroundPopUp(w, h);
        groupTemp.addActor(imageBG);
        Image image;
        Label label;
        // Six previews, index 0 to 5.
        for (int i = 0; i < 6; i++) {
            final int index = i;
            // Preview 0 comes from the game atlas and is labelled "Default"; the others use skin
            // drawables "ban-1" to "ban-5" and are labelled with their number.
            if (i == 0) {
                image = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("BG/BG_Banchoi")));
                label = new Label("Default", Utility.textMyriadProBold30);
            } else {
                image = new Image(Game52.getMySkin().getDrawable("ban-" + index));
                label = new Label("Bàn số " + i, Utility.textMyriadProBold30);
            }
            // The images are 362 px square and scaled by 0.5, so each is drawn 181 px square.
            image.setWidth(362);
            image.setHeight(362);
            image.setScale(0.5f);
            // Even indices go on the top row at y = 390, odd ones on the bottom row at y = 170.
            if (i % 2 == 0) {
                image.setY(390);
            } else {
                image.setY(170);
            }
            // Column = i / 2 in integer division: i = 3 gives column 1, so x = bg.x + 50 + 295 =
            // bg.x + 345.
            image.setX(imageBG.getX() + 50 + Math.round(i / 2) * 295);
            // The label is centred under the drawn half-size image, 2 px below it.
            label.setX(image.getX() + (image.getWidth() * 0.5f - label.getWidth()) / 2);
            label.setY(image.getY() - label.getHeight() - 2);
            groupTemp.addActor(image);
            groupTemp.addActor(label);
            image.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // Both branches set skin drawable "ban-" + index on the header's image_BG.
                    if (index == 0) {
                        basicscr.image_BG.setDrawable(Game52.getMySkin().getDrawable("ban-" + index));
                    } else {
                        basicscr.image_BG.setDrawable(Game52.getMySkin().getDrawable("ban-" + index));
                    }
                }
            });
        }

        ImageButton btn_Close = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
        btn_Close.setX((Constant.SCREEN_WIDTH - btn_Close.getWidth()) / 2);
        btn_Close.setY(imageBG.getY() - btn_Close.getHeight() / 2);
        btn_Close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clearGroup();
            }
        });
        // The header is added after the previews, so it draws above them.
        Utility.paintHeaderPopUp(imageBG, groupTemp, "Thongbao");
        groupTemp.addActor(btn_Close);
        group.addActor(groupTemp);
        groupTemp.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        groupTemp.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.delay(0.1f), Actions.scaleTo(1f, 1f, 0.25f)));
        return group;
    }

	/**
	 * Room settings for the table owner: bet amount, turn time and, for Binh, whether aces count.
	 * OK validates the input and sends the new configuration through the current game screen's
	 * request object.
	 */
	public Group CW_Setting(final BaseScreen basicscr) {
		int w = 700, h=450;
		// pad is the left inset for the bet field, the check boxes and the Át box.
		final int pad = 75;
		
		if (group != null)
			group.clear();
		Group groupSetting = new Group();
		
		Image imageBG=createBackgroundPopUp(w,h);
		final TextField tf_ccoin;
		// All six time boxes are made, but only three are laid out: 30/60/90 for Binh, 10/15/20
		// for the other games.
		final CheckBox cb_at = new CheckBox("     Tính Ắt", Utility.checkBoxStyle);
		final CheckBox cb_10 = new CheckBox("", Utility.checkBoxStyle);
		final CheckBox cb_15 = new CheckBox("",  Utility.checkBoxStyle);
		final CheckBox cb_20 = new CheckBox("", Utility.checkBoxStyle);
		final CheckBox cb_30 = new CheckBox("",  Utility.checkBoxStyle);
		final CheckBox cb_60 = new CheckBox("", Utility.checkBoxStyle);
		final CheckBox cb_90 = new CheckBox("", Utility.checkBoxStyle);
		
		final Image image10 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/time/10")));
		final Image image15 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/time/15")));
		final Image image20 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/time/20")));
		final Image image30 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/time/30")));
		final Image image60 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/time/60")));
		final Image image90 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/time/90")));
		
		// Parallel lists: listCheckBoxs.get(i) is drawn with lisImages.get(i) beside it.
		List<CheckBox> listCheckBoxs = new ArrayList<CheckBox>();
		List<Image> lisImages=new ArrayList<Image>();

		// This local idGame, read from the board info, hides the static chat field inside the
		// method.
		String idGame = DataMgr.getInstance().getBoardInfo().idGame;
		if (idGame.equals("BINH")) {
			listCheckBoxs.add(cb_30);lisImages.add(image30);
			listCheckBoxs.add(cb_60);lisImages.add(image60);
			listCheckBoxs.add(cb_90);lisImages.add(image90);
			// For Binh the Át box text is replaced and the box starts checked.
			cb_at.setText("   Tính Át");
			cb_at.setChecked(true);
		} else {
			listCheckBoxs.add(cb_10);lisImages.add(image10);
			listCheckBoxs.add(cb_15);lisImages.add(image15);
			listCheckBoxs.add(cb_20);lisImages.add(image20);
		}
		
		// Default bet: the level cap from GetMaxCuocFromLevel (zone id + 1, player's max level),
		// capped at a tenth of the player's money and rounded down to thousands. Level 5 in zone 0
		// gives 20000 + 2 × 5000 = 30000; with 250,000 money the tenth is 25,000, so the field
		// starts at 25000.
		int max=GetMaxCuocFromLevel(Utility.getMaxLeveMySeft(), BoardInfo.idZone+1);
		int temp10cuoc=(int) (DataMgr.getInstance().getMyInfo().money/10.0);
		if(max>temp10cuoc)max=temp10cuoc;
		max=(max/1000)*1000;
		// The bet field is filled with that default.
		tf_ccoin = new TextField(String.valueOf(max), Utility.textFieldStyleTf_coin);
		
		tf_ccoin.setPosition(imageBG.getX()+pad, 425);
		tf_ccoin.setWidth(550);
		// Digits only, at most 10 characters.
		tf_ccoin.setTextFieldFilter(new TextField.TextFieldFilter.DigitsOnlyFilter());
		tf_ccoin.setCursorPosition(tf_ccoin.getMaxLength());
		tf_ccoin.setMaxLength(10);
		// On devices other than desktop, the system text dialog edits the bet field.
		if (Gdx.app.getType() != Application.ApplicationType.Desktop) {
			tf_ccoin.setOnscreenKeyboard(new TextField.OnscreenKeyboard() {
				
				@Override
				public void show(boolean visible) {
					Gdx.input.getTextInput(new Input.TextInputListener() {
						
						@Override
						public void input(String text) {
							tf_ccoin.setText(text);
						}
						
						@Override
						public void canceled() {
						}
					}, "Số tiền cược", tf_ccoin.getText(), "Số tiền cược");
				}
			});
		}

		// Validates the default once to pre-fill the warning label; an empty string means it
		// passed.
		String content = checkTienCuoc(basicscr, tf_ccoin);
		final Label lb_info = new Label(content, Utility.textMyriadProBold35);
		lb_info.setColor(Color.YELLOW);
		lb_info.setWrap(true);
		lb_info.setAlignment(Align.center);
		lb_info.setX(300);
		lb_info.setY(160);
		lb_info.setWidth(690);
		
		//-------Khung button OK-----
		ImageButton btn_Ok= new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY")), new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY_tap")));
		// OK handler. The bet must be above 0 and at most a tenth of the player's money; then
		// checkTienCuoc runs again, and only an empty result sends the config and closes. An empty
		// or non-numeric field throws in Float.valueOf and ends in the toast at the bottom.
		btn_Ok.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				try{
						if(Float.valueOf(tf_ccoin.getText())>0 && Float.valueOf(tf_ccoin.getText())<=DataMgr.getInstance().getMyInfo().money/10.0){
						// Tala, XiTo, TienLen and Sam take the time from the 10/15/20 boxes, with
						// 15 when neither 10 nor 20 is checked. Since 10 starts checked, an
						// untouched form sends 10.
						if (basicscr instanceof TalaScreen) {
							int iTime = 15;
							if (cb_10.isChecked())
								iTime = 10;
							if (cb_20.isChecked())
								iTime = 20;
							// The bet is sent as a float parsed from the field.
							float iCuoc=Float.valueOf(tf_ccoin.getText());
	
							int iGa;
							if (cb_at.isChecked())
								iGa = 1;
							else
								iGa = 0;
							// When validation fails, the warning label shows the message and the
							// popup stays open.
							if(checkTienCuoc(basicscr, tf_ccoin).length()>0){
								lb_info.setText(checkTienCuoc(basicscr, tf_ccoin));
							}else{
								((TalaScreen) basicscr).request.sendNewConfig(iTime, iCuoc, iGa);
								clearGroup();
							}
						} else if (basicscr instanceof BinhScreen) {
							// Binh takes 30 or 90 when checked, otherwise 60, and sends the Át
							// choice both as an int and as a boolean.
							int iTime = 60;
							if (cb_30.isChecked())
								iTime = 30;
							if (cb_90.isChecked())
								iTime = 90;
							float iCuoc=Float.valueOf(tf_ccoin.getText());
							int iGa;
							boolean isAt;
							if (cb_at.isChecked()) {
								iGa = 1;
								isAt = true;
							} else {
								iGa = 0;
								isAt = false;
							}
							if(checkTienCuoc(basicscr, tf_ccoin).length()>0){
								lb_info.setText(checkTienCuoc(basicscr, tf_ccoin));
							}else{
								System.err.println("TIme == "+iTime+" cuoc === "+iCuoc);
								((BinhScreen) basicscr).request.sendNewConfig(iTime, iCuoc, iGa, isAt);
								clearGroup();
							}
						} else if (basicscr instanceof XiToScreen) {
							int iTime = 15;
							if (cb_10.isChecked())
								iTime = 10;
							if (cb_20.isChecked())
								iTime = 20;
							float iCuoc=Float.valueOf(tf_ccoin.getText());
	
							int iGa;
							if (cb_at.isChecked())
								iGa = 1;
							else
								iGa = 0;
							if(checkTienCuoc(basicscr, tf_ccoin).length()>0){
								lb_info.setText(checkTienCuoc(basicscr, tf_ccoin));
							}else{
								((XiToScreen) basicscr).request.sendNewConfig(iTime, iCuoc, iGa);
								clearGroup();
							}
						} else if (basicscr instanceof TienLenScreen) {
							int iTime = 15;
							if (cb_10.isChecked())
								iTime = 10;
							if (cb_20.isChecked())
								iTime = 20;
							float iCuoc=Float.valueOf(tf_ccoin.getText());
	
							int iGa;
							if (cb_at.isChecked())
								iGa = 1;
							else
								iGa = 0;
							if(checkTienCuoc(basicscr, tf_ccoin).length()>0){
								lb_info.setText(checkTienCuoc(basicscr, tf_ccoin));
							}else{
								((TienLenScreen) basicscr).request.sendNewConfig(iTime, iCuoc, iGa);
								clearGroup();
							}
						} else if (basicscr instanceof SamScreen) {
							int iTime = 15;
							if (cb_10.isChecked())
								iTime = 10;
							if (cb_20.isChecked())
								iTime = 20;
							float iCuoc=Float.valueOf(tf_ccoin.getText());
	
							int iGa;
							if (cb_at.isChecked())
								iGa = 1;
							else
								iGa = 0;
							if(checkTienCuoc(basicscr, tf_ccoin).length()>0){
								lb_info.setText(checkTienCuoc(basicscr, tf_ccoin));
							}else{
								((SamScreen) basicscr).request.sendNewConfig(iTime, iCuoc, iGa);
								clearGroup();
							}
						}	
						}else{
							// A bet outside 0 to money/10 only raises a toast; nothing is sent.
							System.out.println("Bạn chỉ được đặt được bằng 1/10 số tiền bạn có");
							Game52.getInstance().api.showToast("Bạn chỉ được đặt được bằng 1/10 số tiền bạn có");
						}
				// The keyboard is hidden on every path that does not throw.
				Gdx.input.setOnscreenKeyboardVisible(false);
				}catch (Exception e) {
					// Parse failures end up here.
					System.out.println("Tiền cược bàn chơi không đúng quy định");
					Game52.getInstance().api.showToast("Tiền cược bàn chơi không đúng quy định");
				}
				}
			});		
		// OK sits 150 px left of centre, close 150 px right of it.
		btn_Ok.setX((Constant.SCREEN_WIDTH - btn_Ok.getWidth()) /2-150 ) ;
		btn_Ok.setY(imageBG.getY()-btn_Ok.getHeight()/2);
		
		//-------Khung button Close-----
		ImageButton btn_Close= new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove")), new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
		btn_Close.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				clearGroup();
			}
		});	
		btn_Close.setX((Constant.SCREEN_WIDTH - btn_Close.getWidth()) /2+150 ) ;
		btn_Close.setY(imageBG.getY()-btn_Close.getHeight()/2);

		// The time boxes act as a group: checking one unchecks the other two. Tapping the checked
		// box unchecks it and leaves none checked, so OK then falls back to 15 or 60.
		cb_30.addListener(new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if(cb_30.isChecked()){
					cb_30.setChecked(true);
					cb_60.setChecked(false);
					cb_90.setChecked(false);	
				}				
			}
		});
		// Binh's default time is 60.
		cb_60.setChecked(true);
		
		cb_60.addListener(new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if(cb_60.isChecked()){
					cb_30.setChecked(false);
					cb_60.setChecked(true);
					cb_90.setChecked(false);	
				}				
			}
		});
		
		cb_90.addListener(new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if(cb_90.isChecked()){
					cb_30.setChecked(false);
					cb_60.setChecked(false);
					cb_90.setChecked(true);	
				}				
			}
		});
		
		cb_10.addListener(new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if(cb_10.isChecked()){
					cb_10.setChecked(true);
					cb_15.setChecked(false);
					cb_20.setChecked(false);
				}				
			}
		});
		// 10 is the default time for the other games.
		cb_10.setChecked(true);
		
		cb_15.addListener(new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if(cb_15.isChecked()){
					cb_10.setChecked(false);
					cb_15.setChecked(true);
					cb_20.setChecked(false);	
				}				
			}
		});
		
		cb_20.addListener(new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if(cb_20.isChecked()){
					cb_10.setChecked(false);
					cb_15.setChecked(false);
					cb_20.setChecked(true);	
				}				
			}
		});
		
        // Dim layer first, then the settings panel.
        group.addActor(img_backgroundHide);		
        groupSetting.addActor(imageBG);
        // Header art "caidatphong".
        Utility.paintHeaderPopUp(imageBG, groupSetting, "caidatphong");
        
        Group groupL=Utility.paintSpine_LineWhite(1,imageBG.getX()+imageBG.getWidth()/2,imageBG.getY() + imageBG.getHeight()-5);
        groupSetting.addActor(groupL);
        Group groupR=Utility.paintSpine_LineWhite(2,imageBG.getX()+imageBG.getWidth()/2,imageBG.getY()+5 );
        groupSetting.addActor(groupR);
        
        // Boxes are 200 px apart from the left inset; Binh's row is at y = 325 and the others at
        // 275, and each time image sits 50 px right of its box.
        for (int i=0;i<listCheckBoxs.size();i++){
    		listCheckBoxs.get(i).setX(imageBG.getX() +pad+i*200);
    		if(basicscr instanceof BinhScreen){
    			listCheckBoxs.get(i).setY(325);
    		}else{
    			listCheckBoxs.get(i).setY(275);
    		}
    		
    		groupSetting.addActor(listCheckBoxs.get(i));  
    		
    		lisImages.get(i).setX(listCheckBoxs.get(i).getX()+50);
    		lisImages.get(i).setY(listCheckBoxs.get(i).getY());
    		groupSetting.addActor(lisImages.get(i));
        }
        groupSetting.addActor(btn_Close);
        groupSetting.addActor(btn_Ok);
        groupSetting.addActor(tf_ccoin);
        
        // The Át box is shown only for Binh, at y = 200.
        if (idGame.equals("BINH")) {
            if (cb_at != null) {
            	groupSetting.addActor(cb_at);
            	cb_at.setX(imageBG.getX() +pad);
            	cb_at.setY(200);
            }
        }

        group.addActor(groupSetting);
        groupSetting.setOrigin(Constant.SCREEN_WIDTH/2, Constant.SCREEN_HEIGHT/2);
		group.setOrigin(Constant.SCREEN_WIDTH/2, Constant.SCREEN_HEIGHT/2);
		// Pop-in from scale 0 after a 0.1 s pause.
		groupSetting.addAction(Actions.sequence(Actions.scaleTo(0,0),Actions.delay(0.1f),Actions.scaleTo(1,1,0.25f)));
		return group;
	}
	
	/**
	 * Checks the bet field against the current zone's range and returns the message to show, or an
	 * empty string when the bet passes. Each failure message is also toasted.
	 */
	private String checkTienCuoc(BaseScreen basicscr, TextField tf_ccoin){
		String temp="";
		long coin;
		try{
			// Only bets ending in "000" go on to the range check. Any exception is swallowed and
			// yields an empty result.
			if(tf_ccoin.getText().endsWith("000")){
				// Uses the player's level here, while CW_Setting's default uses
				// Utility.getMaxLeveMySeft(). The cap is then limited to a tenth of money and
				// rounded down to thousands, as in CW_Setting.
				int max=GetMaxCuocFromLevel(DataMgr.getInstance().getMyInfo().level, BoardInfo.idZone+1);
				int temp10cuoc=(int) (DataMgr.getInstance().getMyInfo().money/10.0);
				if(max>temp10cuoc)max=temp10cuoc;
				// Rounding down to thousands: 137,500 becomes 137,000.
				max=(max/1000)*1000;
				double money = max;
				String txtMoney = StringHelper.formatMoney(money);
				// The typed bet; a value too long for a long throws and is caught below.
				coin=Long.valueOf(tf_ccoin.getText());
			// Zone minimums: zone 0 needs at least 5,000, zone 1 at least 20,000 and zone 2 at
			// least 50,000, and in all three a bet above the cap fails. Other zone ids pass
			// without a range check. Example: zone 1 at level 3 gives a cap of 150,000 through
			// case 2; with 1,000,000 money the tenth is 100,000, so 15000 fails the minimum and
			// 120000 fails the maximum.
			switch (BoardInfo.idZone) {
			case 0:				
				if(coin>max||coin<5000){
					temp="Bạn chỉ được cược từ 5,000 - "+txtMoney+" tại Bình Dân !";	
					System.out.println(temp);
					Game52.getInstance().api.showToast(temp);
				}				
				break;
			case 1:
				if(coin>max||coin<20000){
					temp="Bạn chỉ được cược từ 20,000 - "+txtMoney+" tại Đại Gia !";
					System.out.println(temp);
					Game52.getInstance().api.showToast(temp);
				}
				break;
			case 2:
				if(coin>max||coin<50000){
					temp="Bạn chỉ được cược từ 50,000 - "+txtMoney+" tại VIP !";
					System.out.println(temp);
					Game52.getInstance().api.showToast(temp);
				}
				break;
			default:
				break;
			}
		}else{
			// Input not ending in "000", for example "1500" or an empty field, gets the
			// multiple-of-1000 message.
			temp="Cược phải là bội số của 1000";
			System.out.println(temp);
			Game52.getInstance().api.showToast(temp);
		}
			
		}catch (Exception e) {
			temp="";
		}
		 return temp;		 
	}
	
	/**
	 * Shown after an account is created. Its only button logs in with the new credentials. On
	 * success they are stored and the menu opens half a second later; on failure the player goes
	 * back to login with an error. No dim layer is added.
	 */
	public Group CW_PopUpSuccess(final String userName, final String pass) {
		if (group != null)
			group.clear();
		Group groupTemp = new Group();
		
		// 1000 by 300 background.
		final Image imageBG=createBackgroundPopUp(1000,300);
		// The message art is frame 1 of the "Text/text" region, sized 847 by 36 at y = 410.
		Image img_info = new Image(new TextureRegion(Game52.firstScreenAtlas.findRegion("Text/text", 1)));
		img_info.setWidth(847);
		img_info.setHeight(36);
		img_info.setX((Constant.SCREEN_WIDTH - img_info.getWidth())/2);
		img_info.setY(410);
		ImageButton btn_Close= new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove")), new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
		btn_Close.setX((Constant.SCREEN_WIDTH - btn_Close.getWidth()) /2 ) ;
		btn_Close.setY(imageBG.getY()-btn_Close.getHeight()/2);
		btn_Close.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				// Login runs when the button is tapped; send_Login returns whether it succeeded.
				if(Utility.sendRequest.send_Login(userName, pass)){
					PreferencesData.setUserName(userName);
					PreferencesData.setPassWord(pass);
					// The menu switch and the login-status flag happen 0.5 s later through a
					// libGDX Timer.
					Timer.Task task = new Timer.Task() {

						@Override
						public void run() {
							Utility.backtoMenuGame();
							PreferencesData.setI_Status_Acc_Login(1);
						}
					};
					new Timer().scheduleTask(task, 0.5f);
				}else{
					// On failure the login screen shows the wrong-username-or-password message.
					Utility.backtoLogin("Tên đăng nhập hoặc mật khẩu không chính xác...");
				}
			}
		});
		
		groupTemp.addActor(imageBG);
		groupTemp.addActor(img_info);
		groupTemp.addActor(btn_Close);
		
		group.addActor(groupTemp);			
		groupTemp.setOrigin(Constant.SCREEN_WIDTH/2, Constant.SCREEN_HEIGHT/2);
		group.setOrigin(Constant.SCREEN_WIDTH/2, Constant.SCREEN_HEIGHT/2);
		groupTemp.addAction(Actions.sequence(Actions.scaleTo(0,0),Actions.delay(0.1f),Actions.scaleTo(1,1,0.25f)));
		return group;
	}

	/**
	 * Top-up popup with an SMS tab and a card tab. It first downloads the SMS package list, so
	 * building fails if the fetch or the JSON parse fails. isMiniGame makes both buttons request
	 * the chest list afterwards.
	 */
	public Group CW_AddGold(final BaseScreen baseScreen, int brabezoId, final boolean isMiniGame){
		// Any throwable, a checked JSON exception included, is passed on unchanged by rethrow$.
		try {
			String data = Utility
					.getStringToURL("https://shop.example/apps/sms/sms.txt");
			// The response must be a JSON object with "app_id" and a "data" array whose items have
			// "id", "cash" and "gold".
			JSONObject json = new JSONObject(data);
			// app_id is only printed.
			int appID = json.getInt("app_id");
			System.err.println("appID ==========  " + appID);

			JSONArray array = json.getJSONArray("data");
			int size = array.length();
			// The shared package list is cleared before refilling, so the indices that
			// CW_ConfirmSMS receives match this popup's rows.
			Utility.listSMSInfo.clear();
			for (int i = 0; i < size; i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				String _id = jsonObject.getString("id");
				int _cash = jsonObject.getInt("cash");
				double _gold = jsonObject.getDouble("gold");

				SMSInfo smsInfo = new SMSInfo(_id, _cash, _gold);

				Utility.listSMSInfo.add(smsInfo);
			}
			isShowPopUp = true;
			// The popup is the screen size minus 100 px of width and 50 px of height.
			final int w = Constant.SCREEN_WIDTH - 100;
			final int h = Constant.SCREEN_HEIGHT - 50;
			int padx = 75;

			if (group != null)
				group.clear();
			if (group != null)
				group.clear();
			Group groupAddGold = new Group();
			final Group groupButton = new Group();
			// Three identical backgrounds are stacked, and each creation plays the click sound.
			Image imageBG = createBackgroundPopUp(w, h);
			Image imageBG1 = createBackgroundPopUp(w, h);
			Image imageBG2 = createBackgroundPopUp(w, h);

			// Header art for each tab: "tab-2" is shown while the card tab is active and "tap-1"
			// while the SMS tab is active; tapping the shown header switches to the other tab.
			final Image imageBGHeaderSMS = new Image(
					new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/tab-2")));
			final Image imageBGHeaderCard = new Image(
					new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/tap-1")));

			// The headers span w - 150 and sit 75 px from the left edge and 25 px below the top.
			imageBGHeaderSMS.setWidth(w - 150);
			imageBGHeaderSMS.setPosition(imageBG.getX() + 75,
					imageBG.getY() + imageBG.getHeight() - imageBGHeaderSMS.getHeight() - 25);

			imageBGHeaderCard.setWidth(w - 150);
			imageBGHeaderCard.setPosition(imageBG.getX() + 75,
					imageBG.getY() + imageBG.getHeight() - imageBGHeaderCard.getHeight() - 25);

			final Group grSMS = new Group();
			final Group grCard = new Group();

			Image img_sms_intro = new Image(new TextureRegion(Game52.firstScreenAtlas
					.findRegion("Text/text", 3)));

			img_sms_intro.setX((Constant.SCREEN_WIDTH - img_sms_intro.getWidth()) / 2);
			img_sms_intro.setY((Constant.SCREEN_HEIGHT - img_sms_intro.getHeight()) / 2 - 20);
			
			
			Label lb_IDBrabezo = new Label(brabezoId + "", Utility.textNumberCoin_yellow);
			lb_IDBrabezo.setFontScale(1.2f);
			lb_IDBrabezo.setX(675);
			lb_IDBrabezo.setY(370);

			// A new table and pane each time.
			tb_ItemSMS = new Table();
			tb_ItemSMS.top();
			tb_ItemSMS.padTop(150);

			scrollSMS = new ScrollPane(tb_ItemSMS);
			scrollSMS.setScrollingDisabled(false, false);
			scrollSMS.setHeight(520);
			// The pane spans the full screen width, starting 100 px inside the popup's left edge.
			scrollSMS.setWidth(Constant.SCREEN_WIDTH);
			scrollSMS.setX(imageBG.getX() + 100);
			scrollSMS.setY(50);

			tb_ItemSMS.clear();

			// Two packages per row: a row ends after each odd index, with 181 px before the next
			// row. Five packages give rows {0,1}, {2,3}, {4}.
			for (int i = 0; i < Utility.listSMSInfo.size(); i++) {
				final int index = i;
				Group groupItem = getItemSMS(i, Utility.listSMSInfo.get(i).cash,
						Utility.listSMSInfo.get(i).gold);
				tb_ItemSMS.add(groupItem).expandX().fill();

				if (i % 2 == 1) {
					tb_ItemSMS.row().padTop(181);
				}
				// Tapping a package adds the SMS confirmation (groupSecond) into group, so it
				// draws over the package list inside this popup.
				groupItem.addListener(new ClickListener() {

					@Override
					public void clicked(InputEvent event, float x, float y) {
						System.err.println("index =================   " + index);
						group.addActor(CW_ConfirmSMS(index));
					}
				});
			}
			grSMS.addActor(scrollSMS);

			// More than six packages add bouncing up and down arrows as a scroll hint.
			if (Utility.listSMSInfo.size() > 6) {
				Image imagedown = new Image(new TextureRegionDrawable(
						Game52.firstScreenAtlas.findRegion("Image/arrow_left-down")));
				Image imageup = new Image(new TextureRegionDrawable(
						Game52.firstScreenAtlas.findRegion("Image/arrow_left-up")));
				imagedown.setPosition((Constant.SCREEN_WIDTH - imagedown.getWidth()) / 2, 75);
				imageup.setPosition((Constant.SCREEN_WIDTH - imagedown.getWidth()) / 2, 500);

				Utility.effectImage(imagedown, 6, 0.5f);
				Utility.effectImage(imageup, 6, 0.5f);

				grSMS.addActor(imagedown);
				grSMS.addActor(imageup);
			}

			// Provider names, with leading spaces that are part of the displayed text. Their order
			// sets the index that doAddGold turns into a card type.
			String[] items = new String[5];
			items[0] = "                             Mobifone";
			items[1] = "                                  Vina";
			items[2] = "                                 Viettel";
			items[3] = "                           VTC Online";
			items[4] = "                           FPT Online";

			int padCard = 80;
			// x = SCREEN_WIDTH / 2 - 425 + 75 = SCREEN_WIDTH / 2 - 350, which centres the 700-wide
			// box.
			boxCard = new SelectBox<String>(Utility.selectBoxStyleDefault);
			boxCard.setItems(items);
			boxCard.setWidth(700);
			boxCard.setX(Constant.SCREEN_WIDTH / 2 - 425 + padx);
			boxCard.setY(500);
			boxCard.setSelectedIndex(0);

			// Static field, replaced on each call and used by nextButton. The serial takes up to
			// 20 characters of any kind.
			tf_SoSeri = new TextField("", Utility.textFieldStyleDefault);
			tf_SoSeri.setMessageText(tf1);
			tf_SoSeri.setWidth(boxCard.getWidth());
			tf_SoSeri.setMaxLength(20);
			tf_SoSeri.setX(boxCard.getX());
			// Each field sits 80 px below the control above it.
			tf_SoSeri.setY(boxCard.getY() - tf_SoSeri.getHeight() - padCard);
			if (Gdx.app.getType() != Application.ApplicationType.Desktop) {
				tf_SoSeri.setOnscreenKeyboard(new TextField.OnscreenKeyboard() {

					@Override
					public void show(boolean visible) {

						// The system dialog's text replaces the serial; cancelling keeps the old
						// text.
						Gdx.input.getTextInput(new Input.TextInputListener() {
							@Override
							public void input(String text) {
								tf_SoSeri.setText(text);
							}

							@Override
							public void canceled() {
							}
						}, "Mã Sêri", tf_SoSeri.getText(), "M\u00E3 S\u00EAri");

					}
				});
			}

			// Card code: up to 20 characters, digits only through the filter.
			tf_MaTheCao = new TextField("", Utility.textFieldStyleDefault);
			tf_MaTheCao.setMessageText(tf2);
			tf_MaTheCao.setWidth(boxCard.getWidth());
			tf_MaTheCao.setX(boxCard.getX());
			tf_MaTheCao.setMaxLength(20);
			tf_MaTheCao.setY(tf_SoSeri.getY() - tf_MaTheCao.getHeight() - padCard);
			tf_MaTheCao.setTextFieldFilter( new TextField.TextFieldFilter.DigitsOnlyFilter());
			if (Gdx.app.getType() != Application.ApplicationType.Desktop) {
				tf_MaTheCao.setOnscreenKeyboard(new TextField.OnscreenKeyboard() {

					@Override
					public void show(boolean visible) {
						Gdx.input.getTextInput(new Input.TextInputListener() {

							@Override
							public void input(String text) {
								tf_MaTheCao.setText(text);
							}

							@Override
							public void canceled() {
							}
						}, "Mã Code", tf_MaTheCao.getText(), "M\u00E3 Code");

					}
				});
			}

			grCard.addActor(boxCard);
			grCard.addActor(tf_SoSeri);
			grCard.addActor(tf_MaTheCao);

			ImageButton btn_Ok = new ImageButton(new TextureRegionDrawable(
					Game52.firstScreenAtlas.findRegion("Button/DongY")), new TextureRegionDrawable(
					Game52.firstScreenAtlas.findRegion("Button/DongY_tap")));
			btn_Ok.setX((Constant.SCREEN_WIDTH - btn_Ok.getWidth()) / 2 - 200);
			btn_Ok.setY(imageBG.getY() - btn_Ok.getHeight() / 2);
			// OK lowers isShowPopUp and calls doAddGold, which sends a card payment only on the
			// card tab and then clears the popup; it also requests the chest list again when
			// opened from the mini-game. On the SMS tab, OK only closes.
			btn_Ok.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					isShowPopUp = false;

					doAddGold();
					if(isMiniGame){
						Utility.sendRequest.send_ListRuong(baseScreen);
					}

				}
			});
			ImageButton btn_Close = new ImageButton(new TextureRegionDrawable(
					Game52.firstScreenAtlas.findRegion("Button/Trove")), new TextureRegionDrawable(
					Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
			// Close does the same as OK without the payment.
			btn_Close.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					isShowPopUp = false;
					clearGroup();
					if(isMiniGame){
						Utility.sendRequest.send_ListRuong(baseScreen);
					}
				}
			});
			btn_Close.setX((Constant.SCREEN_WIDTH - btn_Close.getWidth()) / 2 + 200);
			btn_Close.setY(imageBG.getY() - btn_Close.getHeight() / 2);

			group.addActor(img_backgroundHide);
			groupAddGold.addActor(imageBG);

			// The extra background copies sit on top of the first.
			groupAddGold.addActor(imageBG1);
			groupAddGold.addActor(imageBG2);

			// Spine lines in the top-2, bottom-1 order.
			Group groupL1 = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth()
					/ 2, imageBG.getY() + imageBG.getHeight() - 5);
			groupAddGold.addActor(groupL1);

			Group groupR1 = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth()
					/ 2, imageBG.getY() + 3);
			groupAddGold.addActor(groupR1);

			// Headers first, then both tab groups, so the visible tab draws over the header area
			// where they overlap.
			groupAddGold.addActor(groupButton);
			groupAddGold.addActor(grCard);
			groupAddGold.addActor(grSMS);

			// The initial tab comes from the flags; when both are true the SMS block runs last and
			// wins.
			if (isCard) {
				grSMS.setVisible(false);
				grCard.setVisible(true);

				groupButton.clear();
				groupButton.addActor(imageBGHeaderSMS);
			}
			if (isSMS) {
				grSMS.setVisible(true);
				grCard.setVisible(false);

				groupButton.clear();
				groupButton.addActor(imageBGHeaderCard);
			}

			groupAddGold.addActor(btn_Ok);
			groupAddGold.addActor(btn_Close);

			group.addActor(groupAddGold);

			groupAddGold.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
			group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
			groupAddGold.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.delay(0.1f), Actions.scaleTo(1, 1, 0.25f)));

			// SMS header tap: only while the card tab is active (iShowAdd == 2) does it switch to
			// SMS and update all three flags.
			imageBGHeaderSMS.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					if (iShowAdd == 2) {
						groupButton.clear();
						groupButton.addActor(imageBGHeaderCard);

						grSMS.setVisible(true);
						grCard.setVisible(false);

						isSMS = true;
						isCard = false;
						iShowAdd = 1;
					}
				}
			});
			// Card header tap: the mirror of the SMS one, acting only when iShowAdd == 1.
			imageBGHeaderCard.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					if (iShowAdd == 1) {
						groupButton.clear();
						groupButton.addActor(imageBGHeaderSMS);

						grSMS.setVisible(false);
						grCard.setVisible(true);

						isSMS = false;
						isCard = true;
						iShowAdd = 2;
					}
				}
			});

			// Returns the shared group.
			return group;
		} catch (Throwable thrown) {
			// passes checked exceptions on unchanged
			throw rethrow$(thrown);
		}
	}

	/**
	 * SMS confirmation for the package at index in Utility.listSMSInfo, built in groupSecond; OK
	 * asks the server to create the SMS code for that package.
	 */
	public Group CW_ConfirmSMS(final int index) {
		// index must be valid for the current package list.
		final SMSInfo smsInfo = Utility.listSMSInfo.get(index);
		System.err
				.println("final int index   ===========================    " + index);
		// 625 by 350 dialog with a 2 px inset.
		final int w = 625;
		final int h = 350;
		int pad = 2;

		if (groupSecond != null)
			groupSecond.clear();
		Group groupExit = new Group();

		Image imageBG = createBackgroundPopUp(w, h);
		String tempGold = StringHelper.formatMoney(smsInfo.gold);
		// Fills the placeholders of the static Message.MSG_CONFIRM_SMS template in place: %xxx%
		// with the formatted gold and %yyy% with the cash. Both buttons restore the template text,
		// so a later call finds the placeholders again; until one of them is pressed, a second
		// call has nothing to replace.
		Message.MSG_CONFIRM_SMS = Message.MSG_CONFIRM_SMS.replace("%xxx%",
				tempGold);
		Message.MSG_CONFIRM_SMS = Message.MSG_CONFIRM_SMS.replace("%yyy%",
				smsInfo.cash + "");
		Label lb_content = new Label(Message.MSG_CONFIRM_SMS, Utility.textLabel_bf0);
		lb_content.setWrap(true);
		lb_content.setAlignment(Align.center);
		lb_content.setWidth(w - 4);

		lb_content
				.setX((Constant.SCREEN_WIDTH - w) / 2 + pad);
		lb_content.setY((Constant.SCREEN_HEIGHT - lb_content.getHeight() - 2 * 2) / 2 + 10);

		ImageButton btn_Ok = new ImageButton(new TextureRegionDrawable(
				Game52.firstScreenAtlas.findRegion("Button/DongY")), new TextureRegionDrawable(
				Game52.firstScreenAtlas.findRegion("Button/DongY_tap")));
		btn_Ok.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				// Uses the network operator reported by the platform api, the package id and its
				// cash.
				Utility.sendRequest.send_CreateCodeSMS(Game52.getInstance().api.sNetworkOperator(), smsInfo.id,smsInfo.cash);
				
				// Restores the template before closing.
				Message.MSG_CONFIRM_SMS = "Bạn có muốn nhận được %xxx% GOLD với giá %yyy% K.";
				clearGroupSecond();
			}
		});
		btn_Ok.setX((Constant.SCREEN_WIDTH - btn_Ok.getWidth()) / 2 - 100);
		btn_Ok.setY(imageBG.getY() - btn_Ok.getHeight() / 2);

		ImageButton btn_Back = new ImageButton(new TextureRegionDrawable(
				Game52.firstScreenAtlas.findRegion("Button/Trove")), new TextureRegionDrawable(
				Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
		btn_Back.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				clearGroupSecond();
				Message.MSG_CONFIRM_SMS = "Bạn có muốn nhận được %xxx% GOLD với giá %yyy% K.";
			}
		});
		btn_Back.setX((Constant.SCREEN_WIDTH - btn_Back.getWidth()) / 2 + 100);
		btn_Back.setY(imageBG.getY() - btn_Back.getHeight() / 2);

		// The dim layer moves from group into groupSecond, which here sits inside group as well.
		groupSecond.addActor(img_backgroundHide);
		groupExit.addActor(imageBG);

		Utility.paintHeaderPopUp(imageBG, groupExit, "Thongbao");

		Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth()
				/ 2, imageBG.getY() + imageBG.getHeight() - 5);
		groupExit.addActor(groupL);

		Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth()
				/ 2, imageBG.getY() + 3);
		groupExit.addActor(groupR);

		groupExit.addActor(lb_content);
		groupExit.addActor(btn_Back);
		groupExit.addActor(btn_Ok);

		groupSecond.addActor(groupExit);

		groupExit.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
		groupSecond.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
		groupExit.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.delay(0.1f), Actions.scaleTo(1, 1, 0.25f)));

		return groupSecond;
	}
	
	/**
	 * Moves focus from the serial field to the next field and fires a synthetic touchDown at the
	 * card-code field. Both static fields are null until CW_AddGold has run.
	 */
	public static void nextButton() {
		tf_SoSeri.next(true);

		InputEvent ie1 = new InputEvent();
		ie1.setType(InputEvent.Type.touchDown);
		tf_MaTheCao.fire(ie1);
	}
	/**
	 * The same step for the password form, from tf_pass to tf_passConfirm; it needs CW_UPDATA_USER
	 * to have run.
	 */
	public static void nextButtonChangepass() {
		tf_pass.next(true);

		InputEvent ie1 = new InputEvent();
		ie1.setType(InputEvent.Type.touchDown);
		tf_passConfirm.fire(ie1);
	}


	/**
	 * Sends a card payment from the card tab's fields, then closes the popup whichever tab is
	 * active.
	 */
	public void doAddGold() {
		// On the SMS tab nothing is sent; packages are confirmed through CW_ConfirmSMS instead.
		if (!isSMS && isCard) {
			String code = tf_MaTheCao.getText();
			String seri = tf_SoSeri.getText();
			// Index in the provider list, 0 to 4.
			int type = boxCard.getSelectedIndex();
			// card type codes from the fourth provider on are one higher than the list index
			if (type >= 3) {
				type += 1;
			} 
			// Sends the provider type, card code and serial, in that order.
			Utility.sendRequest.send_paymentCard(type, code, seri);
		}
		// Clears even when nothing was sent.
		clearGroup();
	}


    /**
     * Invitation from another player: inviter name and money, room name, table bet and turn time,
     * with join and dismiss buttons and a box to stop receiving invitations.
     */
    public Group CW_ConfirmInvite(final String inviter, Double money, final String roomName, final int goldTable, int time, final String tempName) {
        int w = 600;
        int h = 500;
        // yBegin is the inviter row's y, yBegin2 the first info line, and hPad the gap between
        // info lines.
        int yBegin = 450;
        int yBegin2 = 355;
        float hPad = 22.5f;

        if (group != null)
            group.clear();

        Group groupTemp = new Group();
        Image imageBG = createBackgroundPopUp(w, h);

        //row
        Image imgBGRow = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/SCL_endingpanel")));
        imgBGRow.setWidth(w);
        imgBGRow.setHeight(75);
        // The row spans the dialog width and is centred.
        imgBGRow.setX((Constant.SCREEN_WIDTH - imgBGRow.getWidth()) / 2);
        imgBGRow.setY(yBegin);

        Label name = new Label(inviter, Utility.textMyriadProBold45);
        // The name is centred on the row, in cyan.
        name.setPosition(imgBGRow.getX() + (imgBGRow.getWidth() - name.getWidth()) / 2, yBegin + (imgBGRow.getHeight() - name.getHeight()) / 2);
        name.setColor(Color.CYAN);


        String temp1 = StringHelper.formatMoney(money.doubleValue());
        Label lb_goldUser = new Label(temp1, Utility.textNumberCoin_yellow);
        lb_goldUser.setX((Constant.SCREEN_WIDTH - lb_goldUser.getWidth()) / 2);
        // The inviter's money straddles the row's bottom edge, with a gold icon 5 px to its left.
        lb_goldUser.setY(imgBGRow.getY() - lb_goldUser.getHeight() / 2);


        Image imageGoldUser = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/gold")));
        imageGoldUser.setX(lb_goldUser.getX() - imageGoldUser.getWidth() - 5);
        imageGoldUser.setY(lb_goldUser.getY() + 5);

        //label info

        Label lb_invite = new Label("Mời bạn tham gia vào bàn chơi", Utility.textMyriadProBold35);
        lb_invite.setX(imageBG.getX() + 35f);
        lb_invite.setY(yBegin2);
        lb_invite.setColor(Color.WHITE);

        Label lbroomName = new Label(roomName, Utility.textMyriadProBold35);
        // The room name continues the invitation line.
        lbroomName.setPosition(lb_invite.getX() + lb_invite.getWidth(), lb_invite.getY());
        lbroomName.setColor(Color.CYAN);

        Label lb_cuoc = new Label("Cược: ", Utility.textMyriadProBold35);
        lb_cuoc.setX(imageBG.getX() + 35f);
        // Each info line sits one label height plus 22.5 px below the line above it.
        lb_cuoc.setY(lb_invite.getY() - lb_invite.getHeight() - hPad);
        lb_cuoc.setColor(Color.CYAN);

        Image imageGold = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/gold")));
        imageGold.setX(lb_cuoc.getX() + lb_cuoc.getWidth() + 5);
        imageGold.setY(lb_cuoc.getY() + 5);

        // Table bet, with a gold icon after the "Cược:" caption.
        String temp = StringHelper.formatMoney(goldTable);
        Label lb_gold = new Label(temp, Utility.textNumberCoin_yellow);
        lb_gold.setX(imageGold.getX() + imageGold.getWidth() + 5);
        lb_gold.setY(lb_cuoc.getY() + 5);

        Label lb_thoigian = new Label("Thời gian: ", Utility.textMyriadProBold35);
        lb_thoigian.setX(imageBG.getX() + 35f);
        lb_thoigian.setY(lb_cuoc.getY() - lb_cuoc.getHeight() - hPad);
        lb_thoigian.setColor(Color.CYAN);

        // Needs an "Image/time/<time>" region in firstScreenAtlas for the given time value.
        Image imageTime = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/time/" + time)));
        imageTime.setX(lb_thoigian.getX() + lb_thoigian.getWidth() + 5);
        imageTime.setY(lb_thoigian.getY());

        //button
        final ImageButton btn_Ok = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY")), new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY_tap")));
        btn_Ok.setX((Constant.SCREEN_WIDTH - btn_Ok.getWidth()) / 2 - 100);
        btn_Ok.setY(imageBG.getY() - btn_Ok.getHeight() / 2);
        // OK joins the inviting table with its bet through TableRow.onJoinBoard; the popup is not
        // cleared here.
        btn_Ok.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                TableRow.onJoinBoard(tempName, goldTable);
            }
        });


        final ImageButton btn_Cancel = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove")), new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
        btn_Cancel.setX((Constant.SCREEN_WIDTH - btn_Cancel.getWidth()) / 2 + 100);
        btn_Cancel.setY(imageBG.getY() - btn_Cancel.getHeight() / 2);
        // Dismiss only closes.
        btn_Cancel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clearGroup();
            }
        });

        group.addActor(img_backgroundHide);
        groupTemp.addActor(imageBG);

        //header
        Utility.paintHeaderPopUp(imageBG, groupTemp, "moichoi");
        //LineWhite
        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + imageBG.getHeight() - 5);
        groupTemp.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 3);
        groupTemp.addActor(groupR);

        //add to popup

        groupTemp.addActor(imgBGRow);
        groupTemp.addActor(lb_goldUser);
        groupTemp.addActor(imageGoldUser);
        groupTemp.addActor(name);

        groupTemp.addActor(lb_invite);
        groupTemp.addActor(lbroomName);
        groupTemp.addActor(lb_cuoc);
        groupTemp.addActor(imageGold);
        groupTemp.addActor(lb_gold);
        groupTemp.addActor(lb_thoigian);
        groupTemp.addActor(imageTime);
        groupTemp.addActor(btn_Ok);
        groupTemp.addActor(btn_Cancel);


        // Opt-out box; each tap flips LobbyInfo.isShowMoiChoi.
        final CheckBox checkBox = new CheckBox("", Utility.checkBoxStyleXITO);
        checkBox.setX(lb_thoigian.getX());
        // Placed under the time line, 10 px higher than a plain stack would put it.
        checkBox.setY(lb_thoigian.getY() - checkBox.getHeight() + 10);
        // 4 = bottom alignment
        checkBox.getCells().get(0).align(4);
        checkBox.getCells().get(0).size(40, 40);
        // Tapping the box flips the static flag regardless of the box's drawn state.
        checkBox.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (LobbyInfo.isShowMoiChoi)
                    LobbyInfo.isShowMoiChoi = false;
                else
                    LobbyInfo.isShowMoiChoi = true;

                System.err.println("LobbyInfo    ==   " + LobbyInfo.isShowMoiChoi + "");
            }
        });
        Label label = new Label("  Không nhận lời mời chơi", Utility.textLabel_bf0);
        label.setX(checkBox.getX() + checkBox.getWidth());
        label.setY(checkBox.getY());
        // Tapping the text also flips the flag and sets the box to match the new value.
        label.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (LobbyInfo.isShowMoiChoi) {
                    LobbyInfo.isShowMoiChoi = false;
                    checkBox.setChecked(false);
                } else {
                    LobbyInfo.isShowMoiChoi = true;
                    checkBox.setChecked(true);
                }

                System.err.println("LobbyInfo    ==   " + LobbyInfo.isShowMoiChoi + "");

            }
        });


        groupTemp.addActor(checkBox);
        groupTemp.addActor(label);

        // The content joins group after the dim layer.
        group.addActor(groupTemp);


        groupTemp.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);

        groupTemp.addAction(Actions.sequence(
                Actions.scaleTo(0.0f, 0.0f),
                Actions.delay(0.1f),
                Actions.scaleTo(1.0f, 1.0f, 0.25f)
        ));
        return group;
    }

    /**
     * Profile card: avatar, id, name, gold, level with stars and an experience bar. For the local
     * player without a password, a button opens the password form in groupSecond.
     */
    public Group CW_ViewInfo(final BaseScreen baseScreen, String username, Double gold, long exp, int level, int brabezoID, String tenbang, Image imgv) {
        if (group != null)
            group.clear();

        int w = 600;
        int h = 400;

        Group groupTemp = new Group();

        // Avatar frame, 150 by 180, at the fixed position (388, 263); the avatar itself is 120 by
        // 140 inside it.
        Image img_BGAvatar = new Image(new TextureRegion(Game52.firstScreenAtlas.findRegion("Image/avatar")));
        img_BGAvatar.setWidth(150);
        img_BGAvatar.setHeight(180);
        img_BGAvatar.setX(388);
        img_BGAvatar.setY(263);

        // The id label sits on top of the frame.
        Label lb_brabezoID = new Label("Id = " + brabezoID, Utility.textMyriadProBold30);
        lb_brabezoID.setColor(Color.LIGHT_GRAY);
        lb_brabezoID.setX(img_BGAvatar.getX() + 15);
        lb_brabezoID.setY(img_BGAvatar.getY() + img_BGAvatar.getHeight());

        // A null avatar is replaced by "Image/default" from the first-screen atlas.
        if (imgv == null) {
            System.err.println("imgv ============== nulllllllllllllllllllllllllllllllllllllllllllllllllll");
            imgv = Utility.setImage("Image/default", Game52.firstScreenAtlas);
        } else {
            System.err.println("imgv != nulllllllllllllllllllllllllllllllllllllllllllllllllll");
        }

        imgv.setWidth(120);
        imgv.setHeight(140);
        imgv.setX(403);
        imgv.setY(297);

        System.err.println("exp  == " + exp + " level == " + level);
        // Experience step from Utility.getPerCent, raised to at least 1; it picks the bar image
        // "Image/exp/<index>". It is computed before a level of 0 is shown as 1.
        int index = Utility.getPerCent(level, exp);
        if (index <= 0)
            index = 1;


        // Re-centres the background, as createBackgroundPopUp already did.
        Image img_BG = createBackgroundPopUp(w, h);
        img_BG.setX((Constant.SCREEN_WIDTH - img_BG.getWidth()) / 2);
        img_BG.setY((Constant.SCREEN_HEIGHT - img_BG.getHeight()) / 2);

        // The username is shown in lower case.
        String s = username.toLowerCase();
        Label lb_username = new Label(s, Utility.textMyriadProBold35);
        lb_username.setX(img_BGAvatar.getX() + img_BGAvatar.getWidth() + 5);
        lb_username.setY(400);

        Image imageGold = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/gold")));
        imageGold.setX(img_BGAvatar.getX() + img_BGAvatar.getWidth() + 5);
        imageGold.setY(360);

        String txtMoney = StringHelper.formatMoney(gold.doubleValue());

        Label lb_gold = new Label(txtMoney, Utility.textNumberCoin_yellow);
        lb_gold.setX(imageGold.getX() + imageGold.getWidth() + 5);
        lb_gold.setY(360);

        //LabelLevel
        if (level == 0)
            level = 1;

        // Level 0 is shown as "Lv. 1".
        Label lb_level = new Label("Lv. " + level, Utility.textMyriadProBold35);
        lb_level.setX(img_BGAvatar.getX() + img_BGAvatar.getWidth() + 5);
        lb_level.setY(310);

        Group groupStar = new Group();
        int countStart = Utility.getCountStar(level);
        String res = Utility.getImageStar(level);
        // Five gray stars first, 25 px apart, then countStart coloured stars drawn over the first
        // countStart of them, using the image Utility.getImageStar picks for the level.
        for (int i = 1; i < 6; i++) {
            Image temp = new Image(new TextureRegion(Game52.firstScreenAtlas.findRegion("Image/Star_grayscale")));
            temp.setPosition(lb_level.getX() + lb_level.getWidth() + 5 + (i - 1) * 25, lb_level.getY() + 10);
            groupStar.addActor(temp);
        }
        for (int i = 1; i < countStart + 1; i++) {

            int tempX = 0;
            Image img_star = new Image(new TextureRegion(Game52.firstScreenAtlas.findRegion("Image/" + res)));
            img_star.setPosition(lb_level.getX() + lb_level.getWidth() + 5 + (i - 1) * 25 - tempX, lb_level.getY() + 10);
            groupStar.addActor(img_star);
        }

        DataMgr.getInstance().getMyInfo();
        // Experience track, with the percentage image drawn 3 px in and 3 px up.
        Image expbase = new Image(new TextureRegion(Game52.firstScreenAtlas.findRegion("Image/expbase")));
        expbase.setPosition(lb_level.getX(), 290);

        System.err.println(" index ==========   " + index);

        Image expPerCent = new Image(new TextureRegion(Game52.firstScreenAtlas.findRegion("Image/exp/" + index)));
        expPerCent.setPosition(lb_level.getX() + 3, 293);


        // Close only clears.
        final ImageButton btn_Close = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove")), new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
        btn_Close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clearGroup();
            }
        });
        btn_Close.setX((Constant.SCREEN_WIDTH - btn_Close.getWidth()) / 2);
        btn_Close.setY(img_BG.getY() - btn_Close.getHeight() / 2);

        ImageButton btn_ChangPass = null;
        // Shown only when the local account has nopass "1" and the profile is the player's own id.
        // The button opens CW_UPDATA_USER into groupSecond and adds it to the screen over this
        // card.
        if (DataMgr.getInstance().getMyInfo().nopass.equals("1") && brabezoID == DataMgr.getInstance().getMyInfo().idBrabezo) {
            btn_ChangPass = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/pass")), new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/pass-tap")));
            btn_ChangPass.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    baseScreen.addActor(CW_UPDATA_USER(baseScreen));
                }
            });
            // The button sits at x = 388, near the dialog bottom.
            btn_ChangPass.setX(388);
            btn_ChangPass.setY(img_BG.getY() + btn_ChangPass.getHeight() - 25);
        }
        group.addActor(img_backgroundHide);
        groupTemp.addActor(img_BG);

        //header
        Utility.paintHeaderPopUp(img_BG, groupTemp, "thongtin");
        //LineWhite
        Group groupL = Utility.paintSpine_LineWhite(1, img_BG.getX() + img_BG.getWidth() / 2, img_BG.getY() + img_BG.getHeight() - 5);
        groupTemp.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, img_BG.getX() + img_BG.getWidth() / 2, img_BG.getY() + 3);
        groupTemp.addActor(groupR);

        //content
        groupTemp.addActor(btn_Close);
        groupTemp.addActor(groupStar);
        groupTemp.addActor(lb_brabezoID);
        groupTemp.addActor(lb_username);
        groupTemp.addActor(imageGold);
        groupTemp.addActor(lb_gold);
        groupTemp.addActor(lb_level);
        groupTemp.addActor(img_BGAvatar);
        groupTemp.addActor(imgv);
        groupTemp.addActor(expbase);
        groupTemp.addActor(expPerCent);
        groupTemp.addActor(groupStar);

        // The same condition as the button's creation is checked again before adding it.
        if (DataMgr.getInstance().getMyInfo().nopass.equals("1") && brabezoID == DataMgr.getInstance().getMyInfo().idBrabezo)
            groupTemp.addActor(btn_ChangPass);

        group.addActor(groupTemp);


        groupTemp.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);


        groupTemp.addAction(Actions.sequence(
                Actions.scaleTo(0.0f, 0.0f),
                Actions.delay(0.1f),
                Actions.scaleTo(1.0f, 1.0f, 0.25f)
        ));
        return group;
    }

    /**
     * Upper bet limit for a level in a zone. Callers pass BoardInfo.idZone + 1, so zone 0 maps to
     * case 1.
     */
    public int GetMaxCuocFromLevel(int level, int idZone) {
        // 50000 stays the result only in case 2 with a level of 0 or below.
        int i = 50000;
        System.err.println("level == " + level);
        switch (idZone) {
            // Case 1: 20,000 up to level 3, then 5,000 more per level; level 10 gives 20,000 + 7 ×
            // 5,000 = 55,000.
            case 1:
                if (level <= 3) {
                    i = 20000;
                } else {
                    i = 20000 + (level - 3) * 5000;
                }

                break;
            // Case 2: 50,000 per level up to 25 (level 25 gives 1,250,000), then 1,300,000 at
            // level 26 plus 100,000 per level after that; level 30 gives 1,700,000.
            case 2:
                if (level > 25) {
                    i = 1300000 + (level - 25 - 1) * 100000;
                } else if (level > 0) {
                    i = 50000 + (level - 1) * 50000;
                }

                break;

            // Case 3: 500,000 per level up to 25, then 13,000,000 at level 26 plus 1,000,000 per
            // level; a level of 0 or below gives 500,000.
            case 3:
                if (level > 25) {
                    i = 13000000 + (level - 25 - 1) * 1000000;
                } else if (level > 0) {
                    i = 500000 + (level - 1) * 500000;
                } else {
                    i = 500000;
                }
                break;

            // Any other zone id gives 0, which makes CW_Setting's default bet 0.
            default:
                i = 0;
                break;


        }

        return i;

    }

	// Builds the popup windows and chat panel of the game UI.

	public Group CW_EndMatch(final BaseScreen screen, ArrayList<EndMatchInfo> listEndMatchInfo, ArrayList<EndMatchInfoEndData> listEndMatchInfoEndData) {
		// Results of the last match: one row per player, a box to hide results after later matches
		// of this game type, and close.
		if (group != null) {
			group.clear();
		}

		final Group groupEndMath = new Group();
		int w = 800;
		int h = 500;

		Image img_bg = createBackgroundPopUp(w, h);
		// Rows align left and top, and each row gets 75 px of padding before it.
		final Table tb = new Table();
		ScrollPane scroll = new ScrollPane(tb);
		// Vertical scrolling only.
		scroll.setScrollingDisabled(true, false);

		int stt = 0;

		tb.align(Align.left).top();
		// stt is the 1-based row number passed to the row builder.
		for (final EndMatchInfo endInfo : listEndMatchInfo) {
			stt++;
			// A row that throws is printed and skipped; the other rows still show.
			try {
				tb.row().padTop(75);
				tb.add(getDataRowInEndMatch(screen, endInfo, stt));
				tb.row();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// The pane is 40 px narrower and 165 px shorter than the dialog, centred and raised 20 px.
		scroll.setWidth(img_bg.getWidth() - 40);
		scroll.setHeight(img_bg.getHeight() - 165);
		scroll.setY((Constant.SCREEN_HEIGHT - scroll.getHeight()) / 2 + 20);
		scroll.setX((Constant.SCREEN_WIDTH - scroll.getWidth()) / 2);

		// The box asks not to show results after later matches; its state mirrors the screen
		// class's static isHideEndMatch.
		final CheckBox cbox_HideEM = new CheckBox("Không hiển thị kết quả ván sau",Utility.checkBoxStyle);
		cbox_HideEM.setX(260);
		cbox_HideEM.setY(img_bg.getY()+5);

		// Tala, XiTo, Binh and Sam each have their own static flag; the box starts in that state
		// and each tap flips it. For other screens the box starts unchecked and has no listener.
		if(screen instanceof TalaScreen) {
			if (TalaScreen.isHideEndMatch) {
				cbox_HideEM.setChecked(true);
			} else {
				cbox_HideEM.setChecked(false);
			}
			cbox_HideEM.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);

					if (TalaScreen.isHideEndMatch == true) {
						TalaScreen.isHideEndMatch = false;
					} else {
						TalaScreen.isHideEndMatch = true;
					}
				}
			});
		}
		else if(screen instanceof XiToScreen) {
			if (XiToScreen.isHideEndMatch) {
				cbox_HideEM.setChecked(true);
			} else {
				cbox_HideEM.setChecked(false);
			}
			cbox_HideEM.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);

					if (XiToScreen.isHideEndMatch == true) {
						XiToScreen.isHideEndMatch = false;
					} else {
						XiToScreen.isHideEndMatch = true;
					}
				}
			});
		}
		else if(screen instanceof BinhScreen) {
			if (BinhScreen.isHideEndMatch) {
				cbox_HideEM.setChecked(true);
			} else {
				cbox_HideEM.setChecked(false);
			}
			cbox_HideEM.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);

					if (BinhScreen.isHideEndMatch == true) {
						BinhScreen.isHideEndMatch = false;
					} else {
						BinhScreen.isHideEndMatch = true;
					}
				}
			});
		}
		else if(screen instanceof SamScreen) {
			if (SamScreen.isHideEndMatch) {
				cbox_HideEM.setChecked(true);
			} else {
				cbox_HideEM.setChecked(false);
			}
			cbox_HideEM.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);

					if (SamScreen.isHideEndMatch == true) {
						SamScreen.isHideEndMatch = false;
					} else {
						SamScreen.isHideEndMatch = true;
					}
				}
			});
		}
		
		
		// Close only clears.
		ImageButton btn_Close = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove")), new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
		btn_Close.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				clearGroup();
			}
			

		});
		btn_Close.setX((Constant.SCREEN_WIDTH-btn_Close.getWidth())/2);
		btn_Close.setY(img_bg.getY()-btn_Close.getHeight()/2);
		
		group.addActor(img_backgroundHide);
		
		groupEndMath.addActor(img_bg);
		Utility.paintHeaderPopUp(img_bg, groupEndMath, "ketquatrantruoc");

		Group groupL = Utility.paintSpine_LineWhite(1, img_bg.getX() + img_bg.getWidth() / 2, img_bg.getY() + img_bg.getHeight() - 5);
		groupEndMath.addActor(groupL);

		Group groupR = Utility.paintSpine_LineWhite(2, img_bg.getX() + img_bg.getWidth() / 2, img_bg.getY() + 3);
		groupEndMath.addActor(groupR);

		// Draw order: background, header, lines, rows, box, close, hint text.
		groupEndMath.addActor(scroll);

		groupEndMath.addActor(cbox_HideEM);
		groupEndMath.addActor(btn_Close);

		// Hint text: tapping a player row opens that player's details.
		Label labelInfo = new Label("Chọn vào tài khoản để xem chi tiết", Utility.textMyriadProBold35);
		labelInfo.setX(img_bg.getX() + 50);
		labelInfo.setY(img_bg.getY() + 50);
		groupEndMath.addActor(labelInfo);

		group.addActor(groupEndMath);

		groupEndMath.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
		group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);

		groupEndMath.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.delay(0.1f), Actions.scaleTo(1f, 1f, 0.25f)));
		return group;
	}



	/**
	 * One ranking row: background, rank and name, and the amount with a gold icon. The local group
	 * here hides the static field.
	 */
	private Group getDataRowBXHUser(BaseScreen screen, UserInfo_BXH info, int w) {
		Group group = new Group();

		int padHeight = 65;

		// Row background w wide and padHeight tall, at (20, -10).
		Image imgBGRow = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/SCL_endingpanel")));
		imgBGRow.setWidth(w);
		imgBGRow.setHeight(padHeight);
		imgBGRow.setX(20);
		imgBGRow.setY(-10);
		group.addActor(imgBGRow);

		Label labelName = new Label(info.i + " th     " + info.sName, Utility.textMyriadProBold35);
		// Ranks above 3 show "N th" before the name, at x = 70.
		if (info.i > 3) {
			labelName.setText(info.i + " th     " + info.sName);
			labelName.setX(70);
		} else {
			// Top three ranks show a rank image instead of the number
			String temp = String.valueOf(info.i);

			// Ranks 1 to 3 use the image "Image/<rank>" at x = 70, and the name shifts to x = 150.
			Image image = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/" + temp)));
			image.setX(70);
			image.setY(0);
			group.addActor(image);

			labelName.setText(info.sName);
			labelName.setX(150);
		}

		// Commas in the formatted amount become dots.
		String tempCoin = StringHelper.formatMoney(info.sCuoc).replace(',', '.');
		Label labelPoint = new Label(tempCoin, Utility.textNumberCoin_yellow);

		// Zero or negative amounts use the silver number style.
		if (info.sCuoc <= 0) {
			labelPoint = new Label(tempCoin, Utility.textNumberCoin_silver);
		}
		// The amount is right-aligned 50 px inside the row, with the gold icon 20 px to its left.
		labelPoint.setX(imgBGRow.getX() + imgBGRow.getWidth() - labelPoint.getWidth() - 50);
		labelPoint.setY(2);

		Image imageGold = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/gold")));
		imageGold.setX(labelPoint.getX() - imageGold.getWidth() - 20);
		imageGold.setY(10);

		group.addActor(labelName);
		group.addActor(labelPoint);
		group.addActor(imageGold);
		return group;
	}

	/**
	 * One end-of-match row: name, a result word, and the money change drawn as number images.
	 * Tapping the row background opens the player's description in groupSecond.
	 */
	private Group getDataRowInEndMatch(BaseScreen screen, final EndMatchInfo info, int stt) {
		Group tableResult = new Group();

		// Row background 800 by 75 at (20, -10).
		Image imgBGRow = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/SCL_endingpanel")));
		imgBGRow.setWidth(800);
		imgBGRow.setHeight(75);
		imgBGRow.setX(20);
		imgBGRow.setY(-10);

		// An empty label is kept when no rule below picks a result.
		Label label_Result = new Label("", Utility.textLabel_bf2);
		String name = info.getName();
		// Names longer than 12 characters are cut to the first 12 plus "...", so a 15-character
		// name keeps 12 of them.
		if (name.length() > 12) {
			name = name.substring(0, 12).concat("...");
		}

		Label label_Acc = new Label(name, Utility.textMyriadProBold35);

		String strTemp;
		// Tala decides win or loss from the description text containing "về nhất"; there is no
		// draw.
		if (screen instanceof TalaScreen) {
			if (info.getDescription().contains("về nhất")) {
				strTemp = "THẮNG";
				label_Result = new Label(strTemp, Utility.textLabel_bf2);
			} else {
				strTemp = "THUA";
				label_Result = new Label(strTemp, Utility.textLabel_bf0);
			}
		} else if (screen instanceof BinhScreen || screen instanceof XiToScreen || screen instanceof SamScreen) {

			// Binh, XiTo and Sam use the sign of the money change: positive is a win, negative a
			// loss and zero a draw, each with its own style.
			if (info.getMoneyChange() > 0) {
				strTemp = "THẮNG";
				label_Result = new Label(strTemp, Utility.textLabel_bf2);
			} else if (info.getMoneyChange() < 0) {
				strTemp = "THUA";
				label_Result = new Label(strTemp, Utility.textLabel_bf0);
			} else {
				strTemp = "HÒA";
				label_Result = new Label(strTemp, Utility.textLabel_bf4);
			}
		} else if (screen instanceof TienLenScreen) {
			// TienLen looks up the result text by the player's sfs id in the screen's hashtable;
			// with no entry the label stays empty.
			if (((TienLenScreen) screen).hashtableResult.containsKey(info.getSfsId())) {
				String strTemp1 = ((TienLenScreen) screen).hashtableResult.get(info.getSfsId());
				label_Result = new Label(strTemp1, Utility.textLabel_bf2);
			}
		}


		String txtMoney = "";
		txtMoney = StringHelper.formatMoney(info.getMoneyChange().doubleValue());

		tableResult.addActor(imgBGRow);

		label_Acc.setX(imgBGRow.getX() + 50);
		if (label_Result != null) {
			label_Result.setX(300);
		}
		Image imageGold = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/gold")));
		// Gold icon at x = 475, with the money images 50 px right of it.
		imageGold.setX(475);
		imageGold.setY(10);


		// A positive money change picks the winning style for the number images.
		boolean isWin = false;
		if (info.getMoneyChange() > 0) {
			isWin = true;
		}
		Group groupCoin = Utility.addGroupConverStringToImage(txtMoney, isWin);
		// The number images are drawn at 70% size.
		groupCoin.setScale(0.7f);

		groupCoin.setX(imageGold.getX() + 50);

		tableResult.addActor(label_Acc);
		if (label_Result != null) {
			tableResult.addActor(label_Result);
		}
		tableResult.addActor(imageGold);
		tableResult.addActor(groupCoin);

		// The overlays ignore touches, so taps reach the background image and its listener.
		label_Acc.setTouchable(Touchable.disabled);
		if (label_Result != null){
			label_Result.setTouchable(Touchable.disabled);
		}
		imageGold.setTouchable(Touchable.disabled);
		groupCoin.setTouchable(Touchable.disabled);

		imgBGRow.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Opens CW_PopupGroupSecond through Utility.createWindown on the same screen,
				// above this list.
				screen.addActor(Utility.createWindown.CW_PopupGroupSecond(info.getDescription()));
			}
		});
		return tableResult;
	}

	/**
	 * Chat overlay laid out above the on-screen keyboard: emoticon and quick-chat buttons, a text
	 * field and a send button at keyboardHeight, the game's chat history, and a scroll list of
	 * emoticons or quick texts. It also records the screen and game id that doChat uses.
	 */
	public Group CW_Chat(float keyboardHeight, BaseScreen _screenGame) {
		if (group != null) {
			group.clear();
		}
		// The quick-chat table is emptied before it is handed to a new scroll pane below.
		tbQuickChat.clear();


		// Static state that doChat and the chat controls depend on; it is set before any control
		// exists to be tapped.
		screenGame = _screenGame;
		idGame = DataMgr.getInstance().getBoardInfo().idGame;
		int ipadX = 20;


		// Top and bottom panels from chat frames 1 and 2; their heights are reset below from
		// keyboardHeight.
		Image img_bgUp = new Image(new TextureRegion(Game52.gameAtlas.findRegion("chat/bg", 1)));
		img_bgUp.setWidth(Constant.SCREEN_WIDTH);
		img_bgUp.setHeight(372);

		Image img_bgDown = new Image(new TextureRegion(Game52.gameAtlas.findRegion("chat/bg", 2)));
		img_bgDown.setWidth(Constant.SCREEN_WIDTH);
		img_bgDown.setHeight(293);

		final Image btn_emoticon = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("chat/animationchat")));
		btn_emoticon.setX(20);
		// The controls sit at the keyboard's top edge.
		btn_emoticon.setY(keyboardHeight);
		// Emoticon button: refills the list below with emoticons.
		btn_emoticon.addListener(new ClickListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				btn_emoticon.addAction(Actions.scaleTo(1.05f, 1.05f, 0.1f, Interpolation.swingOut));
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				btn_emoticon.setOrigin(btn_emoticon.getWidth()/2, btn_emoticon.getHeight()/2);
				btn_emoticon.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.1f)));
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event,  x,  y);
				System.err.println("btn_emoticon");
				tbQuickChat.clear();
				tbQuickChat = getEmoticon(tbQuickChat, screenGame);
			}

		});

		// The top panel reaches 30 px above the buttons, and the bottom panel is 10 px shorter
		// than the keyboard. With keyboardHeight 300 and 80 px buttons, the top panel is 410 tall
		// and the bottom one 290.
		img_bgUp.setHeight(btn_emoticon.getHeight() + keyboardHeight + 30);
		img_bgDown.setHeight(keyboardHeight - 10);
		
		final Image btn_quickChat = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("chat/quickchat")));
		btn_quickChat.setX(btn_emoticon.getX() + btn_emoticon.getWidth() + ipadX);
		btn_quickChat.setY(btn_emoticon.getY());

		// Quick-chat button: refills the list with the preset texts.
		btn_quickChat.addListener(new ClickListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				btn_quickChat.addAction(Actions.scaleTo(1.05f, 1.05f, 0.1f, Interpolation.swingOut));
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{

				btn_quickChat.setOrigin(btn_quickChat.getWidth()/2, btn_quickChat.getHeight()/2);
				btn_quickChat.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.1f)));
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event,  x,  y);
				System.err.println("btn_quickChat");
				tbQuickChat.clear();
				tbQuickChat = getQuickChat(Message.TEXT_QUICKCHAT, tbQuickChat, screenGame);
			}
		});

		tf_Chat = new TextField("", Utility.textFieldStyleDefault);
		tf_Chat.setMessageText("Chat");
		tf_Chat.setX(btn_quickChat.getX() + btn_quickChat.getWidth() + ipadX);
		tf_Chat.setY(btn_emoticon.getY());
		// The field is 920 px wide, between the quick-chat and send buttons with 20 px gaps.
		tf_Chat.setWidth(920);
		// On devices, text is entered through the system text input dialog
		if (Gdx.app.getType() != Application.ApplicationType.Desktop)
		{
			// On devices other than desktop, the system dialog edits the chat field.
			tf_Chat.setOnscreenKeyboard(new TextField.OnscreenKeyboard()
			{
				@Override
				public void show(boolean visible)
				{
					Gdx.input.getTextInput(new Input.TextInputListener()
					{
						@Override
						public void input(String text)
						{
							tf_Chat.setText(text);
						}

						@Override
						public void canceled()
						{
						}
					}, "Nội dung Chat", tf_Chat.getText(), "Nội dung Chat");
				}
			});
		}

		final Image btn_Send = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("chat/gui")));
		btn_Send.setX(tf_Chat.getX() + tf_Chat.getWidth() + ipadX);
		btn_Send.setY(btn_emoticon.getY());
		btn_Send.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				btn_Send.addAction(Actions.scaleTo(1.05f, 1.05f, 0.1f, Interpolation.swingOut));
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{

				btn_Send.setOrigin(btn_Send.getWidth()/2, btn_Send.getHeight()/2);
				btn_Send.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.1f)));
				super.touchUp(event, x, y, pointer, button);
			}

			// Send: doChat sends the text and clears the group, and the call after it clears the
			// group again.
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				doChat();

				group.clear();
			}
		});


		// The pane shows tbQuickChat; the refill calls keep that same table.
		final ScrollPane  scrollQuickChat = new ScrollPane(tbQuickChat);

		scrollQuickChat.setScrollingDisabled(true, false);
		tbQuickChat.align(Align.center).top().padTop(25);
		// The list starts with emoticons.
		tbQuickChat = getEmoticon(tbQuickChat, screenGame);

		scrollQuickChat.setWidth(Constant.SCREEN_WIDTH);
		// The pane height matches the bottom panel.
		scrollQuickChat.setHeight(img_bgDown.getHeight());
		scrollQuickChat.setX(10);

		Image ima_Close = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Button/kick")));
		ima_Close.setX(Constant.SCREEN_WIDTH - ima_Close.getWidth()- 15);
		ima_Close.setY(Constant.SCREEN_HEIGHT - ima_Close.getHeight()-5);

		// Close hides the keyboard and clears the overlay without sending.
		ima_Close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				group.clear();
				Gdx.input.setOnscreenKeyboardVisible(false);
				super.clicked(event, x, y);
			}
		});
		
		
		// A fresh dim image, not the shared field.
		group.addActor(createBackgroundPopUpHide());
		group.addActor(img_bgUp);
		group.addActor(img_bgDown);
		// The game screen's own chat history pane is moved into this overlay; adding an actor to a
		// new group removes it from its previous parent.
		if (idGame.equals("TALA")) {
			group.addActor(((TalaScreen)screenGame).scrollTextChat);
		}
		else if (idGame.equals("XITO")) {
			group.addActor(((XiToScreen)screenGame).scrollTextChat);
		}
		else if (idGame.equals("BINH")) {
			group.addActor(((BinhScreen)screenGame).scrollTextChat);
		}
		else if (idGame.equals("SAM")) {
			group.addActor(((SamScreen)screenGame).scrollTextChat);
		}
		else if (idGame.equals("TLMN") || idGame.equals("TLMN_DEMLA")) {
			// Both TLMN ids use TienLenScreen.
			group.addActor(((TienLenScreen)screenGame).scrollTextChat);
		}
		else if (idGame.equals("TAIXIU")) {
			group.addActor(((TaixiuScreen)screenGame).scrollTextChat);
		}

		group.addActor(scrollQuickChat);
		group.addActor(btn_emoticon);
		group.addActor(btn_quickChat);
		group.addActor(tf_Chat);
		group.addActor(btn_Send);
		group.addActor(ima_Close);

		return group;
	}

	/**
	 * Sends the chat field's text through the current game screen and closes the overlay. It
	 * depends on CW_Chat having set idGame, screenGame and tf_Chat; an id outside the listed ones
	 * sends nothing but still closes.
	 */
	public static void doChat() {
		String str = tf_Chat.getText().toString();
		// The keyboard is hidden before sending.
		Gdx.input.setOnscreenKeyboardVisible(false);
		if (idGame.equals("TALA")) {
			((TalaScreen) screenGame).sendChatMessage(str);
		} else if (idGame.equals("XITO")) {
			((XiToScreen) screenGame).sendChatMessage(str);
		} else if (idGame.equals("BINH")) {
			((BinhScreen) screenGame).sendChatMessage(str);
		} else if (idGame.equals("TLMN") || idGame.equals("TLMN_DEMLA")) {
			((TienLenScreen) screenGame).sendChatMessage(str);
		} else if (idGame.equals("SAM")) {
			((SamScreen) screenGame).sendChatMessage(str);
		} else if (idGame.equals("TAIXIU")) {
			((TaixiuScreen) screenGame).sendChatMessage(str);
		}
		// Clears the shared group, which holds the chat overlay.
		group.clear();
	}

	/**
	 * Fills the table with quick-chat buttons from Message.TEXT_QUICKCHAT, two 600-wide buttons
	 * per row, and returns the same table.
	 */
	private Table getQuickChat(final String[] texts, Table tbQuickChat, final BaseScreen screenGame) {
		// Textbutton
		int count = 0;
		// count wraps at 2 to start a new row with 50 px of padding.
		for (final String text : Message.TEXT_QUICKCHAT) {
			count++;
			try {
				// text
				final TextButton textBtn = new TextButton(text, Utility.textBtStyleQuickChat);				
				// Tapping a text sends it as a chat message through the screen that matches the
				// board's game id, then closes the overlay.
				textBtn.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						// The game id is read again from the board info when the button is tapped.
						String idGame = DataMgr.getInstance().getBoardInfo().idGame;
						if (idGame.equals("TALA")) {
							((TalaScreen) screenGame).sendChatMessage(textBtn.getText().toString());
						} else if (idGame.equals("XITO")) {
							((XiToScreen) screenGame).sendChatMessage(textBtn.getText().toString());
			
						} else if (idGame.equals("BINH")) {
							((BinhScreen) screenGame).sendChatMessage(textBtn.getText().toString());
				
						} else if (idGame.equals("TLMN") || idGame.equals("TLMN_DEMLA")) {
							((TienLenScreen) screenGame).sendChatMessage(textBtn.getText().toString());
						} else if (idGame.equals("SAM")) {
							((SamScreen) screenGame).sendChatMessage(textBtn.getText().toString());
						} else if (idGame.equals("TAIXIU")) {
							((TaixiuScreen) screenGame).sendChatMessage(textBtn.getText().toString());
						}
						// xóa popup
						group.clear();
					}
				});
			
				tbQuickChat.add(textBtn).width(600).align(Align.center);
				if (count == 2) {
					tbQuickChat.row().padTop(50);
					count = 0;
				}				
			} catch (Exception ex) {
				// A button that fails to build is printed and skipped.
				ex.printStackTrace();
			}

		}
		return tbQuickChat;
	}
	
	
	//Table ngang
	private Table getEmoticon(Table tbQuickChat, final BaseScreen screenGame) {
		// Eight emoticons, each an image plus a text button, two pairs per row.
		int count = 0;
		for (int i = 1; i <= 8; i++) {	
			// Emoticon number 1 to 8; requests send number - 1, so 0 to 7.
			final int emoticonIndex = i;
			count++;
			try {
				// img
				
				Image img_emoticon = new Image(new TextureRegion(Game52.gameAtlas.findRegion("Emoticons/Emoticons",i-1)));
				// text
				final TextButton textBtn = new TextButton(Message.TEXT_EMONCHAT[i - 1], Utility.textBtStyleQuickChat);
				
				// An image tap sends the emoticon through the game screen's request object. There
				// is no Tai Xiu branch, so on a Tai Xiu screen nothing is sent, but the overlay
				// still closes.
				img_emoticon.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						System.err.println("      ii == " + emoticonIndex);
						if (screenGame instanceof XiToScreen) {
							((XiToScreen) screenGame).request.SendEmo(emoticonIndex - 1);
						
						} else if (screenGame instanceof BinhScreen) {
							((BinhScreen) screenGame).request.SendEmo(emoticonIndex - 1);
							
						} else if (screenGame instanceof TalaScreen) {
							((TalaScreen) screenGame).request.SendEmo(emoticonIndex - 1);
							
						} else if (screenGame instanceof TienLenScreen) {
							((TienLenScreen) screenGame).request.SendEmo(emoticonIndex - 1);
							
						}else if (screenGame instanceof SamScreen) {
							((SamScreen) screenGame).request.SendEmo(emoticonIndex - 1);
							
						}
						// xóa popup
						group.clear();

					}
				});
				// The text button sends the same emoticon as its image.
				textBtn.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						if (screenGame instanceof XiToScreen) {
							((XiToScreen) screenGame).request.SendEmo(emoticonIndex - 1);
						
						} else if (screenGame instanceof BinhScreen) {
							((BinhScreen) screenGame).request.SendEmo(emoticonIndex - 1);
							
						} else if (screenGame instanceof TalaScreen) {
							((TalaScreen) screenGame).request.SendEmo(emoticonIndex - 1);
							
						} else if (screenGame instanceof TienLenScreen) {
							((TienLenScreen) screenGame).request.SendEmo(emoticonIndex - 1);
							
						}else if (screenGame instanceof SamScreen) {
							((SamScreen) screenGame).request.SendEmo(emoticonIndex - 1);
							
						}
						// xóa popup
						group.clear();

					}
				});
				tbQuickChat.add(img_emoticon).align(Align.center).padLeft(0).padRight(0);
				tbQuickChat.add(textBtn).width(450);
				// Table alignment and 100 px side padding are set again on every pass.
				tbQuickChat.align(Align.center).padLeft(100).padRight(100);				
				if (count == 2) {
					tbQuickChat.row().padTop(50);
					count = 0;
				}
				
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
		return tbQuickChat;
	}

	/**
	 * MinCuoc  - MaxCuoc
	 * */
	public Group cw_ChuyenTienXiTo(final XiToScreen screen, double minCuoc) {
		// Gold transfer for XiTo: a slider picks an amount between minCuoc and ten times it, and
		// OK sends it through the screen's request object.
		group.clear();
		Group groupTemp = new Group();
		int W = 700;
		int H = 450;
		Image imageBG = createBackgroundPopUp(W, H);
		
		// The maximum is ten times the minimum, truncated to int.
		int maxCuoc = (int) (minCuoc * 10);
		Image img_down = new Image(new TextureRegion(Game52.gameAtlas.findRegion("Xito/Image/scrollChuyenTien")));
		img_down.setPosition((Constant.SCREEN_WIDTH - img_down.getWidth()) / 2, imageBG.getY() + imageBG.getHeight() - 150);
		
		Image img_drapCoin = new Image(new TextureRegion(Game52.firstScreenAtlas.findRegion("Button/normal_btn")));
		img_drapCoin.setWidth(img_drapCoin.getWidth() * 0.5f);
		img_drapCoin.setHeight(img_drapCoin.getHeight() * 0.5f);
		// The handle is a half-size normal_btn placed at the track's right end, so it starts at
		// the maximum.
		img_drapCoin.setPosition(img_down.getX() + img_down.getWidth() - img_drapCoin.getWidth() + 10, img_down.getY() - 30);
		// min to max
		final float xdrapMin = img_down.getX() - 5;
		// The drag range runs from 5 px left of the track to the handle's starting x.
		final float xdrapMax = img_drapCoin.getX();
		final int min_max_x = (int) (xdrapMax - xdrapMin);
		
		int coin = (int) (maxCuoc - minCuoc);
		// Gold per pixel. coin and min_max_x are both ints, so the division is whole-number: with
		// minCuoc 10,000 (max 100,000, coin 90,000) over a 600 px range it is 150 per px.
		final float tienDrap = coin / min_max_x;
		
		System.out.println(
				"min_max_x == " + min_max_x + "  xdrapMax  == " + xdrapMax + "  xdrapMin == " + xdrapMin + " tienDrap  == " + tienDrap);
		// Starts at the maximum, to match the handle.
		currentCuoc = maxCuoc;
		final Label lb_min = new Label("        Min\n   " + StringHelper.formatMoney(minCuoc), Utility.textLabel_bf0);
		lb_min.setFontScale(0.8f);
		// The min label sits left of the track and the max label right of it, both at 0.8 scale.
		lb_min.setPosition(img_down.getX() - lb_min.getWidth() - 5, img_down.getY() - 25);

		final Label lb_max = new Label("        Max\n   " + StringHelper.formatMoney(maxCuoc), Utility.textLabel_bf4);
		lb_max.setFontScale(0.8f);
		lb_max.setPosition(img_down.getX() + img_down.getWidth() + 5, lb_min.getY());
		
		Image img_bgTien = new Image(new TextureRegion(Game52.firstScreenAtlas.findRegion("Image/SCL_endingpanel")));
		img_bgTien.setPosition((Constant.SCREEN_WIDTH-img_bgTien.getWidth())/2, img_drapCoin.getY()-img_bgTien.getHeight()-5);
		
		final Label lb_tien = new Label("" + StringHelper.formatMoney(maxCuoc), Utility.textNumberCoin_yellow);
		// The amount label is centred over its panel below the handle.
		lb_tien.setPosition((Constant.SCREEN_WIDTH - lb_tien.getWidth()) / 2, img_bgTien.getY() + 15);
		// drop bo ga
		img_drapCoin.addListener(new ClickListener() {
			// Dragging moves the handle by the finger's offset since touchDown.
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				super.touchDragged(event, x, y, pointer);
				// Min < ... <Max
				if (img_drapCoin.getX() >= xdrapMin && img_drapCoin.getX() <= xdrapMax) {
					img_drapCoin.moveBy(x - getTouchDownX(), 0);
					// Amount = handle offset × gold per pixel, clamped to the range and rounded to
					// thousands. At 150 per px, a handle 203 px from the left gives 30,450, shown
					// as 30,000.
					currentCuoc = ((img_drapCoin.getX() - xdrapMin) * tienDrap);
					if (currentCuoc < minCuoc)
						currentCuoc = (int) minCuoc;
					if (currentCuoc > maxCuoc)
						currentCuoc = maxCuoc;
					// Rounds to the nearest thousand: 30,450 becomes 30, then 30,000.
					currentCuoc = (float) (Math.round(currentCuoc / 1000.0f));
					currentCuoc = currentCuoc * 1000.0f;
					lb_tien.setText("" + StringHelper.formatMoney(currentCuoc));
					lb_tien.setPosition((Constant.SCREEN_WIDTH - lb_tien.getWidth()) / 2, img_bgTien.getY() + 15);
				}
				// xdrapMax < x
				if (img_drapCoin.getX() > xdrapMax) {
					// The bounds check runs before the move, so a drag can go past an end; these
					// two checks snap the handle back and set the amount to that end.
					img_drapCoin.setX(xdrapMax);
					currentCuoc = maxCuoc;
					lb_tien.setText("" + StringHelper.formatMoney(currentCuoc));
				}
				// x <xdrapMin
				if (img_drapCoin.getX() < xdrapMin) {
					img_drapCoin.setX(xdrapMin);
					currentCuoc = (int) minCuoc;
					lb_tien.setText("" + StringHelper.formatMoney(currentCuoc));
				}
			}
		});
		
		final CheckBox cb_AutoAddGold = new CheckBox("Tự động bổ sung Gold tối đa sau mỗi ván", Utility.checkBoxStyleXITO);
		cb_AutoAddGold.getCells().get(0).align(Align.bottom);
		cb_AutoAddGold.getCells().get(0).size(40, 40);
		cb_AutoAddGold.setPosition(lb_min.getX(), img_bgTien.getY()-100);
		// Auto top-up starts checked, and the screen's iAutoGold is set to 2 to match.
		cb_AutoAddGold.setChecked(true);
		screen.iAutoGold = 2;
		
		// btn
		ImageButton btn_Ok = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY")),
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY_tap")));
		btn_Ok.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Chuyen tien khi end Match Ve
				if (screen.isChuyenGoldEndMatch) {
					// After a match the amount is requested through sendGetMoney and the flag is
					// reset; otherwise it is sent with the seat through sendOutPosition.
					screen.request.sendGetMoney(currentCuoc);
					screen.isChuyenGoldEndMatch = false;
				} else {
					screen.request.sendOutPosition(screen.posNgoiXuong, currentCuoc);
				}
				// iAutoGold is 2 when the box is checked and 0 when it is not.
				if (cb_AutoAddGold.isChecked()) {
					screen.iAutoGold = 2;
				} else {
					screen.iAutoGold = 0;
				}
				clearGroup();
			}
		});
		btn_Ok.setX((Constant.SCREEN_WIDTH - btn_Ok.getWidth()) / 2 - 100);
		btn_Ok.setY(imageBG.getY() - btn_Ok.getHeight() / 2);

		ImageButton btn_Close = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove")),
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
		btn_Close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Close resets the end-of-match flag, so the next open takes the seat path.
				screen.isChuyenGoldEndMatch = false;
				clearGroup();
			}
		});
		btn_Close.setX((Constant.SCREEN_WIDTH - btn_Close.getWidth()) / 2 + 100);
		btn_Close.setY(imageBG.getY() - btn_Close.getHeight() / 2);
		

		group.addActor(img_backgroundHide);
		groupTemp.addActor(imageBG);
		Utility.paintHeaderPopUp(imageBG, groupTemp,"ChuyenGold");	
		Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + imageBG.getHeight() - 5);
		groupTemp.addActor(groupL);
		Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 3);
		groupTemp.addActor(groupR);	
		
		groupTemp.addActor(img_down);
		groupTemp.addActor(img_drapCoin);
		groupTemp.addActor(lb_min);
		groupTemp.addActor(lb_max);
		groupTemp.addActor(img_bgTien);
		groupTemp.addActor(lb_tien);
		groupTemp.addActor(btn_Ok);
		groupTemp.addActor(btn_Close);
		groupTemp.addActor(cb_AutoAddGold);
		
		group.addActor(groupTemp);
		groupTemp.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
		group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
		groupTemp.addAction(
				Actions.sequence(Actions.scaleTo(0, 0), Actions.delay(0.1f), Actions.scaleTo(1, 1, 0.25f)));
		return group;
	}

	
	/**
	 * Binh declaration popup: seven check boxes, and OK sends the player's cards with the type
	 * code of the checked box.
	 */
	public Group cw_BaoMauBinh(final BinhScreen screen,final ArrayList<Integer> listIdCardMySeft) {
		group.clear();
		Group groupTemp = new Group();
		// Background from the Binh art at its own size, centred.
		Image imageBG = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Binh/Image/bg_maubinh")));
		imageBG.setX((Constant.SCREEN_WIDTH - imageBG.getWidth()) / 2);
		imageBG.setY((Constant.SCREEN_HEIGHT - imageBG.getHeight()) / 2);
	
		final List<CheckBox> listCheckBoxs = new ArrayList<CheckBox>();
		// Boxes at x = 900, stacked 56 px apart starting 55 px above the background's bottom.
		for (int i = 0; i < 7; i++) {
			final int index = i;
			final CheckBox cb_MauBinh = new CheckBox("", Utility.checkBoxStyleXITO);
			listCheckBoxs.add(i,cb_MauBinh);
			listCheckBoxs.get(i).setChecked(false);
			int xCheckBox = 900;
			listCheckBoxs.get(i).setPosition(xCheckBox,imageBG.getY() + 55 +i*56);
			listCheckBoxs.get(i).addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Checking box i unchecks the others and sets iTypeMauBinh to 37 - i: box 0
					// gives 37, box 2 gives 35, box 6 gives 31. Unchecking a box changes nothing.
					if (listCheckBoxs.get(index).isChecked()) {
						for (int j = 0; j < listCheckBoxs.size(); j++) {
							if (j != index) {
								listCheckBoxs.get(j).setChecked(false);
								switch (index) {
								case 0:
									iTypeMauBinh = 37;
									break;
								case 1:
									iTypeMauBinh = 36;
									break;
								case 2:
									iTypeMauBinh = 35;
									break;
								case 3:
									iTypeMauBinh = 34;
									break;
								case 4:
									iTypeMauBinh = 33;
									break;
								case 5:
									iTypeMauBinh = 32;
									break;
								case 6:
									iTypeMauBinh = 31;
									break;
								default:
									iTypeMauBinh = 31;
									break;
								}
							}
						}
					}
				}
			});
		}
	
		// Ok Bao
		ImageButton img_OK = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY")),
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY_tap")));	
		img_OK.setX((Constant.SCREEN_WIDTH - img_OK.getWidth()) / 2 - 150);
		img_OK.setY(imageBG.getY() - img_OK.getHeight() / 2);
		img_OK.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				System.err.println("iTypeMauBinh ===========" + " " + iTypeMauBinh);
				screen.request.sendBaoMauBinh(listIdCardMySeft, iTypeMauBinh);
				clearGroup();
			}
		});
		ImageButton img_Close = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")),
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
		img_Close.setX((Constant.SCREEN_WIDTH - img_Close.getWidth()) / 2 + 150);
		img_Close.setY(imageBG.getY() - img_Close.getHeight() / 2);
		img_Close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				clearGroup();
			}
		});
	

		group.addActor(img_backgroundHide);
		groupTemp.addActor(imageBG);
		Utility.paintHeaderPopUp(imageBG, groupTemp,"baomaubinh");
		Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + imageBG.getHeight() - 5);
		groupTemp.addActor(groupL);
		Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 10);
		groupTemp.addActor(groupR);
		for (int i = 0; i < 7; i++) {
			groupTemp.addActor(listCheckBoxs.get(i));
		}
		groupTemp.addActor(img_OK);
		groupTemp.addActor(img_Close);
		group.addActor(groupTemp);
		groupTemp.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
		group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
		groupTemp.addAction(
				Actions.sequence(Actions.scaleTo(0, 0), Actions.delay(0.1f), Actions.scaleTo(1, 1, 0.25f)));
		return group;
	}
	
	
	public void clearGroup() {
		isShowPopUp = false;
		group.clear();
	}

	public void clearGroupSecond() {
		groupSecond.clear();
	}

    /*
     * Class tạo ra các cửa sổ pop-up
     */

    /* Thêm vàng bằng app in purchase */
    public Group CW_AddGoldAppInPurchase(final Group group2, ArrayList<IAPInfo> listIAPInfo) {
        isShowPopUp = true;
        if (CreateWindown.group != null) {
            CreateWindown.group.clear();
        }
        final Group groupTemp = new Group();
        int w = 750;
        int h = 440;
        final Image imageBG = createBackgroundPopUp(w, h);
        CreateWindown.group.addActor(img_backgroundHide);
        groupTemp.addActor(imageBG);
        Utility.paintHeaderPopUp(imageBG, groupTemp, "googleplay");
        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + imageBG.getHeight() - 5);
        groupTemp.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 5);
        groupTemp.addActor(groupR);
        int ii = 0;
        for (int i = 0; i < listIAPInfo.size(); i++) {
            final int index = i;
            IAPInfo iapInfo = listIAPInfo.get(i);
            final Group groupItem = getItemAppInPurchase(i, iapInfo.id, iapInfo.cash, iapInfo.money);
            if (i < 3) {
                groupItem.setX(imageBG.getX() + (ii * 250));
                groupItem.setY(375);
                ii++;
            } else {
                if (ii == 3) {
                    ii = 0;
                }
                groupItem.setX(imageBG.getX() + (ii * 250));
                groupItem.setY(215);
                ii++;
            }
            groupTemp.addActor(groupItem);
            groupItem.addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    Game52.getInstance().api.AppInPurchase(index);
                    clearGroup();
                    System.err.println("aaaaaaaaaaaaa   ==  " + index);
                    System.err.println("bbbbbbbbbbbbb   ==  " + Utility.listIAPInfo.get(index).id);
                }
            });
        }
        ImageButton img_Close = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove")), new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
        img_Close.setX((Constant.SCREEN_WIDTH - img_Close.getWidth()) / 2);
        img_Close.setY(imageBG.getY() - img_Close.getHeight() / 2);
        img_Close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clearGroup();
            }
        });
        groupTemp.addActor(img_Close);

        group.addActor(groupTemp);
        groupTemp.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        groupTemp.addAction(Actions.sequence(Actions.scaleTo(0.0f, 0.0f), Actions.delay(0.1f), Actions.scaleTo(1.0f, 1.0f, 0.25f)));
        return CreateWindown.group;
    }

    /* Tạo Giftcode */
    public Group CW_AddGiftCode(BaseScreen basicscr, ArrayList<GiftCodeItem> listGiftItem) {
        isShowPopUp = true;
        if (CreateWindown.group != null) {
            CreateWindown.group.clear();
        }
        final Group groupTemp = new Group();
        int w = 650;
        int h = 540;
        final Image imageBG = createBackgroundPopUp(w, h);
        CreateWindown.group.addActor(img_backgroundHide);
        groupTemp.addActor(imageBG);
        Utility.paintHeaderPopUp(imageBG, groupTemp, "quatanghangngay");
        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + imageBG.getHeight() - 5);
        groupTemp.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 5);
        groupTemp.addActor(groupR);
        final String s_content = "";
        final Label lbConent = new Label(s_content, Utility.textMyriadProBold25);
        lbConent.setColor(Color.YELLOW);
        lbConent.setY(imageBG.getY() + imageBG.getHeight() - 105);
        groupTemp.addActor(lbConent);
        for (int i = 0; i < 6; i++) {
            final GiftCodeItem codeItem = listGiftItem.get(i);
            Group group = codeItem.paintItemGift(codeItem, i + 1, 0, 0);
            groupTemp.addActor(group);
            group.addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    try {
                        if (codeItem.isCheck) {
                            if (Utility.iShare == 1) {
                                lbConent.setText("");
                                String sJson = Utility.sendRequest.send_GiftItemCode(DataMgr.getInstance().getMyInfo().idBrabezo, codeItem.id);
                                JSONObject json = new JSONObject(sJson);
                                int iStatus = json.getInt("status");
                                if (iStatus == 0) {
                                    String mess = json.getString("msg");
                                    System.out.println(mess);
                                    Game52.getInstance().api.showToast(mess);
                                } else {
                                    String mess = json.getString("msg");
                                    System.out.println(mess);
                                    Game52.getInstance().api.showToast(mess);
                                    codeItem.image.setVisible(false);
                                    SpineAnimation spinGift = new SpineAnimation("anim/gift/gift", "gift", false, false, false);
                                    spinGift.root.setPosition(codeItem.image.getX(), codeItem.image.getY());
                                    groupTemp.addActor(spinGift);
                                    double d = json.getDouble("money");
                                    //set Tien cho thang nay
                                    DataMgr.getInstance().getMyInfo().money = DataMgr.getInstance().getMyInfo().money + d;
                                    String txtMoney = StringHelper.formatMoney(DataMgr.getInstance().getMyInfo().money);
                                    System.out.println("money == " + txtMoney);
                                    Utility.lb_MyMoney.setText(txtMoney);
                                    if (!codeItem.id.equals("loginG")) {
                                        basicscr.addActor(CW_Invite_Face(1, "<50k", codeItem.content));
                                    }
                                }
                            } else if (Utility.iShare == 0) {
                                if (codeItem.id.equals("loginG")) {
                                    lbConent.setText("");
                                    String sJson = Utility.sendRequest.send_GiftItemCode(DataMgr.getInstance().getMyInfo().idBrabezo, codeItem.id);
                                    JSONObject json = new JSONObject(sJson);
                                    int iStatus = json.getInt("status");
                                    if (iStatus == 0) {
                                        String mess = json.getString("msg");
                                        System.out.println(mess);
                                        Game52.getInstance().api.showToast(mess);
                                    } else {
                                        String mess = json.getString("msg");
                                        System.out.println(mess);
                                        Game52.getInstance().api.showToast(mess);
                                        codeItem.image.setVisible(false);
                                        SpineAnimation spinGift = new SpineAnimation("anim/gift/gift", "gift", false, false, false);
                                        spinGift.root.setPosition(codeItem.image.getX(), codeItem.image.getY());
                                        groupTemp.addActor(spinGift);
                                        double d = json.getDouble("money");
                                        //set Tien cho thang nay
                                        DataMgr.getInstance().getMyInfo().money = DataMgr.getInstance().getMyInfo().money + d;
                                        String txtMoney = StringHelper.formatMoney(DataMgr.getInstance().getMyInfo().money);
                                        System.out.println("money == " + txtMoney);
                                        Utility.lb_MyMoney.setText(txtMoney);
                                    }
                                } else {
                                    basicscr.addActor(CW_Invite_Face(0, "<50k", codeItem.content));
                                }
                            }
                        } else {
                            lbConent.setText(codeItem.content);
                            lbConent.setWrap(true);
                            lbConent.setWidth(550);
                            lbConent.setX(imageBG.getX() + 50);
                            lbConent.setAlignment(Align.center);
                        }
                        super.clicked(event, x, y);
                    } catch (Throwable undeclared) {
                        throw rethrow(undeclared);
                    }
                }

                /* Ném lại lỗi checked (JSON) mà clicked() không khai báo được */
                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
        }
        ImageButton img_Close = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove")), new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
        img_Close.setX((Constant.SCREEN_WIDTH - img_Close.getWidth()) / 2);
        img_Close.setY(imageBG.getY() - img_Close.getHeight() / 2);
        img_Close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clearGroup();
            }
        });
        groupTemp.addActor(img_Close);

        Label lb_hotline = new Label("Hotline ", Utility.textMyriadProBold25);
        lb_hotline.setX(imageBG.getX() + (imageBG.getWidth() - lb_hotline.getWidth()) / 2 - 50);
        lb_hotline.setY(imageBG.getY() + 100);
        groupTemp.addActor(lb_hotline);

        Label lb_sodienthoai = new Label("0900 000 000 ", Utility.textMyriadProBold25);
        lb_sodienthoai.setX(lb_hotline.getX() + lb_hotline.getWidth() + 2);
        lb_sodienthoai.setY(lb_hotline.getY());
        lb_sodienthoai.setColor(Color.CYAN);
        groupTemp.addActor(lb_sodienthoai);

        Label lb_web = new Label("Website", Utility.textMyriadProBold25);
        lb_web.setX(imageBG.getX() + (imageBG.getWidth() - lb_web.getWidth()) / 2 - 50);
        lb_web.setY(lb_hotline.getY() - 25);
        groupTemp.addActor(lb_web);

        Label lb_web52la = new Label(" www.cardgame.example", Utility.textMyriadProBold25);
        lb_web52la.setX(lb_web.getX() + lb_web.getWidth() + 2);
        lb_web52la.setY(lb_web.getY());
        lb_web52la.setColor(Color.CYAN);
        groupTemp.addActor(lb_web52la);


        Label lb_infohangngay = new Label("Mỗi tài khoản chỉ được sử dụng ", Utility.textMyriadProBold25);
        lb_infohangngay.setX(imageBG.getX() + (imageBG.getWidth() - lb_infohangngay.getWidth()) / 2 - 60);
        lb_infohangngay.setY(lb_web52la.getY() - 25);
        groupTemp.addActor(lb_infohangngay);

        Label lb_1ngay1lan = new Label("1 lần/ 1 ngày", Utility.textMyriadProBold25);
        lb_1ngay1lan.setX(lb_infohangngay.getX() + lb_infohangngay.getWidth() + 2);
        lb_1ngay1lan.setY(lb_infohangngay.getY());
        lb_1ngay1lan.setColor(Color.CYAN);
        groupTemp.addActor(lb_1ngay1lan);
        group.addActor(groupTemp);
        groupTemp.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        groupTemp.addAction(Actions.sequence(Actions.scaleTo(0.0f, 0.0f), Actions.delay(0.1f), Actions.scaleTo(1.0f, 1.0f, 0.25f)));
        return group;
    }

    /* Item của AppInPurchase */
    private Group getItemAppInPurchase(int stt, String id, double gold, double money) {
        Group group = new Group();

        ImageButton image;
        if (stt == 1) {
            image = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/gold1")), new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/gold1_tap")));
        } else if (stt == 2) {
            image = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/gold2")), new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/gold2_tap")));
        } else {
            image = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/gold3")), new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/gold3_tap")));
        }

        image.setPosition(25, 0);
        group.addActor(image);
        final Label labelCoin = new Label(StringHelper.formatMoney(money), Utility.textNumberCoin_yellow);
        labelCoin.setPosition(image.getX() + image.getWidth(), image.getY() + 50);
        labelCoin.setFontScale(0.65f);
        group.addActor(labelCoin);
        final Label labelMoney = new Label(StringHelper.formatMoney(gold) + " VNĐ", Utility.textMyriadProBold30);
        labelMoney.setColor(Color.CYAN);
        labelMoney.setPosition(image.getX() + image.getWidth(), image.getY() + 20);
        labelMoney.setFontScale(0.75f);
        group.addActor(labelMoney);
        return group;
    }

    /* Item của SMS */
    private Group getItemSMS(int _stt, int _cash, double _gold) {
        Group group = new Group();
        ImageButton image = null;

        int iTemp = _stt % 6;

        switch (iTemp) {
            case 0:
                image = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/chip-red")), new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/chip-red-tap")));
                break;
            case 1:
                image = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/chip-blue")), new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/chip-blue-tap")));
                break;
            case 2:
                image = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/chip-green")), new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/chip-green-tap")));
                break;
            case 3:
                image = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/chip-yellow")), new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/chip-yellow-tap")));
                break;
            case 4:
                image = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/chip-white")), new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/chip-white-tap")));
                break;
            case 5:
                image = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/chip-black")), new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/chip-black-tap")));
                break;
            default:
                image = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/chip-red")), new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/chip-red-tap")));
                break;
        }

        image.setPosition(0, 0);
        String text = StringHelper.formatMoney(_gold);
        group.addActor(image);
        final Label labelCash = new Label(_cash + "k", Utility.textLabel_bf2);
        labelCash.setPosition(image.getX() + (image.getWidth() - labelCash.getWidth()) / 2, image.getY() + (image.getHeight() - labelCash.getHeight()) / 2 + 25);
        labelCash.setTouchable(Touchable.disabled);
        group.addActor(labelCash);
        final Label labelMoney = new Label(text, Utility.textNumberCoin_yellow);
        labelMoney.setPosition(image.getX() + image.getWidth() + 20, image.getY() + 20);
        labelMoney.setTouchable(Touchable.disabled);
        group.addActor(labelMoney);
        Image imageGold = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/text-gold")));
        imageGold.setPosition(labelMoney.getX() + labelMoney.getWidth() + 5, labelMoney.getY() + 8);
        group.addActor(imageGold);
        imageGold.setTouchable(Touchable.disabled);
        Image imageNhanNgay = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/text-nhan-ngay-2")));
        imageNhanNgay.setPosition(image.getX() + image.getWidth() + 20, image.getY() + 65);
        group.addActor(imageNhanNgay);
        imageNhanNgay.setTouchable(Touchable.disabled);
        return group;
    }

    /* Hiển thị một dòng lịch sử rương */
    private Group getItemLichSuRuong(int i, Image BG, String name, String date, String gift) {
        Group group = new Group();
        int padHeight = 75;
        Image imgBGRow = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/blackline")));
        imgBGRow.setWidth(BG.getWidth() - 120);
        imgBGRow.setHeight(padHeight);
        imgBGRow.setX(BG.getX());
        imgBGRow.setY(padHeight);
        try {
            if (name.length() > 26) {
                name = name.substring(0, 25) + "...";
            }
        } catch (Exception e) {
            name = "Default";
        }

        Label lb_name = new Label(name, Utility.textMyriadProBold35);
        lb_name.setPosition(100, (imgBGRow.getHeight() - lb_name.getHeight()) / 2);
        lb_name.setTouchable(Touchable.disabled);
        group.addActor(lb_name);

        Label lb_date = new Label(date, Utility.textMyriadProBold35);
        lb_date.setPosition(Constant.SCREEN_WIDTH / 2 - 130, (imgBGRow.getHeight() - lb_date.getHeight()) / 2);
        lb_date.setTouchable(Touchable.disabled);
        group.addActor(lb_date);

        Label lb_Gift = new Label(gift, Utility.textMyriadProBold35);
        lb_Gift.setPosition(Constant.SCREEN_WIDTH / 2 + 240, (imgBGRow.getHeight() - lb_Gift.getHeight()) / 2);
        lb_Gift.setTouchable(Touchable.disabled);
        lb_Gift.setColor(Color.YELLOW);
        group.addActor(lb_Gift);
        return group;
    }

    public Group CW_VaoGiaiDau(String content) {
        if (group != null) {
            group.clear();
        }
        Group groupTemp = new Group();
        int w = 600;
        int h = 400;

        Image imageBG = createBackgroundPopUp(w, h);
        Label lb_content = new Label(content, Utility.textMyriadProBold35);
        lb_content.setWrap(true);
        lb_content.setAlignment(Align.center);
        lb_content.setX((Constant.SCREEN_WIDTH - w) / 2 + 20);
        lb_content.setY(160);
        lb_content.setWidth(560);
        lb_content.setHeight(h);
        ImageButton img_OK = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY_tap")));
        img_OK.setX((Constant.SCREEN_WIDTH - img_OK.getWidth()) / 2 - 100);
        img_OK.setY(imageBG.getY() - img_OK.getHeight() / 2);
        img_OK.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                LobbyRequest.sendQuickPlay();
            }
        });

        ImageButton img_Close = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
        img_Close.setX((Constant.SCREEN_WIDTH - img_Close.getWidth()) / 2 + 100);
        img_Close.setY(imageBG.getY() - img_OK.getHeight() / 2);
        img_Close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clearGroup();
            }
        });

        group.addActor(img_backgroundHide);
        groupTemp.addActor(imageBG);
        Utility.paintHeaderPopUp(imageBG, groupTemp, "Thongbao");
        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + imageBG.getHeight() - 5);
        groupTemp.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 3);
        groupTemp.addActor(groupR);
        groupTemp.addActor(lb_content);
        groupTemp.addActor(img_OK);
        groupTemp.addActor(img_Close);

        group.addActor(groupTemp);

        groupTemp.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        groupTemp.addAction(Actions.sequence(
                Actions.scaleTo(0, 0),
                Actions.delay(.1f),
                Actions.scaleTo(1.0f, 1.0f, 0.25f)
        ));

        return group;
    }

    public Group CW_VaoZoneGiaiDau(String content) {
        if (group != null) {
            group.clear();
        }
        Group groupTemp = new Group();
        int w = 600;
        int h = 400;

        Image imageBG = createBackgroundPopUp(w, h);
        Label lb_content = new Label(content, Utility.textMyriadProBold35);
        lb_content.setWrap(true);
        lb_content.setAlignment(Align.center);
        lb_content.setX((Constant.SCREEN_WIDTH - w) / 2 + 20);
        lb_content.setY(160);
        lb_content.setWidth(560);
        lb_content.setHeight(h);
        ImageButton img_OK = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY_tap")));
        img_OK.setX((Constant.SCREEN_WIDTH - img_OK.getWidth()) / 2 - 100);
        img_OK.setY(imageBG.getY() - img_OK.getHeight() / 2);
        img_OK.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                String stemp = "Giải đấu đang diễn ra";
                LobbyInfo.isShowTOPGIAIDAU = false;
                System.out.println(stemp);
                BoardInfo.idZone = 3;
                LobbyRequest.sendRequestLogout(BoardInfo.idZone);
                LobbyScreen.isBackLogin = true;
            }
        });

        ImageButton img_Close = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
        img_Close.setX((Constant.SCREEN_WIDTH - img_Close.getWidth()) / 2 + 100);
        img_Close.setY(imageBG.getY() - img_OK.getHeight() / 2);
        img_Close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clearGroup();
            }
        });

        group.addActor(img_backgroundHide);
        groupTemp.addActor(imageBG);
        Utility.paintHeaderPopUp(imageBG, groupTemp, "Thongbao");
        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + imageBG.getHeight() - 5);
        groupTemp.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 3);
        groupTemp.addActor(groupR);
        groupTemp.addActor(lb_content);
        groupTemp.addActor(img_OK);
        groupTemp.addActor(img_Close);

        group.addActor(groupTemp);

        groupTemp.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        groupTemp.addAction(Actions.sequence(
                Actions.scaleTo(0, 0),
                Actions.delay(.1f),
                Actions.scaleTo(1.0f, 1.0f, 0.25f)
        ));

        return group;
    }

    public Group CW_PopupGroupSecond(String content) {
        if (groupSecond != null) {
            groupSecond.clear();
        }

        int w = 550;
        int h = 400;
        Group groupTempSecond = new Group();

        Image imageBG = createBackgroundPopUp(w, h);

        TextureRegionDrawable imgUpExit = new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/buttonX"));
        final Image img_exit = new Image(imgUpExit);
        img_exit.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clearGroupSecond();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                img_exit.addAction(Actions.scaleTo(1.05f, 1.05f, .1f, Interpolation.swingOut));
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                img_exit.setOrigin(img_exit.getWidth() / 2, img_exit.getHeight() / 2);
                img_exit.addAction(Actions.sequence(Actions.scaleTo(1, 1, .1f)));

                super.touchUp(event, x, y, pointer, button);
            }
        });
        img_exit.setX(imageBG.getX() + imageBG.getWidth() - 40);
        img_exit.setY(imageBG.getY() + imageBG.getHeight() - 40);

        Label lb_content = new Label(content, Utility.textMyriadProBold35);
        lb_content.setWrap(true);
        lb_content.setAlignment(Align.center);
        lb_content.setWidth(imageBG.getWidth() - 20);
        lb_content.setX(imageBG.getX() + 10);
        lb_content.setY(img_exit.getY() - lb_content.getHeight() * 4);

        ImageButton btn_Close = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));
        btn_Close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clearGroupSecond();

            }
        });
        btn_Close.setX((Constant.SCREEN_WIDTH - btn_Close.getWidth()) / 2);
        btn_Close.setY(imageBG.getY() - btn_Close.getHeight() / 2);

        groupSecond.addActor(img_backgroundHide);
        groupTempSecond.addActor(imageBG);
        Utility.paintHeaderPopUp(imageBG, groupTempSecond, "Thongbao");
        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + imageBG.getHeight() - 5);
        groupTempSecond.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 5);
        groupTempSecond.addActor(groupR);

        groupTempSecond.addActor(lb_content);
        groupTempSecond.addActor(btn_Close);

        groupSecond.addActor(groupTempSecond);

        groupTempSecond.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        groupSecond.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        groupTempSecond.addAction(Actions.sequence(
                Actions.scaleTo(0, 0),
                Actions.delay(.1f),
                Actions.scaleTo(1.0f, 1.0f, 0.25f)));
        return groupSecond;
    }

    public Group CW_PopupDatCuoc(final TaixiuScreen taixiuScreen, final TaixiuCuoc taixiuCuoc) {
        Game52.getInstance().soundManager.playSound(SoundManager.I_CLICK);
        if (group != null) {
            group.clear();
        }
        if (DataMgr.getInstance().getMyInfo().money < taixiuScreen.coinMin) {
            String mess = "Bạn đã hết Gold, vui lòng nạp thêm gold vào tài khoản";
            Game52.getInstance().api.showToast(mess);
            System.err.println("GetDatCuoc_Button   mess ===" + mess);
        } else {
            int w = Constant.SCREEN_WIDTH - 400;
            int h = Constant.SCREEN_HEIGHT - 100;
            Group groupTempSecond = new Group();

            Image imageBG = createBackgroundPopUpTaiXiu(w, h);

            group.addActor(img_backgroundHide);
            groupTempSecond.addActor(imageBG);

            Image imageTitle = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/headline")));
            imageTitle.setWidth(imageBG.getWidth());
            imageTitle.setHeight(35);
            imageTitle.setPosition(imageBG.getX(), imageBG.getY() + imageBG.getHeight() - imageTitle.getHeight() - 5);
            groupTempSecond.addActor(imageTitle);

            Label lb_header = new Label("Chi Tiết  Đặt Cược", Utility.textTAIXIU);
            lb_header.setColor(Color.BLACK);
            lb_header.setFontScale(0.6f);
            lb_header.setX(imageTitle.getX() + (imageTitle.getWidth() - lb_header.getPrefWidth()) / 2);
            lb_header.setY(imageTitle.getY() + (imageTitle.getHeight() - lb_header.getHeight()) / 2 + 35);
            groupTempSecond.addActor(lb_header);

            final Group groupButtonCuoc = getDatCuoc_Button(taixiuScreen, taixiuCuoc, imageBG, false);
            groupTempSecond.addActor(groupButtonCuoc);

            final Group groupInfoCuoc = getDatCuoc_Infor(taixiuScreen, taixiuCuoc, imageBG);
            groupTempSecond.addActor(groupInfoCuoc);
            group.addActor(groupTempSecond);

            groupTempSecond.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
            group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
            groupTempSecond.addAction(Actions.sequence(
                    Actions.scaleTo(0, 0),
                    Actions.delay(.1f),
                    Actions.scaleTo(1.0f, 1.0f, 0.25f)));
        }
        return group;
    }

    public Group CW_PopupDatCuoc2(final TaixiuScreen taixiuScreen, final TaixiuCuoc taixiuCuoc) {
        Game52.getInstance().soundManager.playSound(SoundManager.I_CLICK);
        if (groupSecond != null) {
            groupSecond.clear();
        }
        int w = Constant.SCREEN_WIDTH - 400;
        int h = Constant.SCREEN_HEIGHT - 100;
        Group groupTempSecond = new Group();
        final Image imageBG = createBackgroundPopUpTaiXiu(w, h);

        groupSecond.addActor(img_backgroundHide);
        groupTempSecond.addActor(imageBG);

        Image imageTitle = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/headline")));
        imageTitle.setWidth(imageBG.getWidth());
        imageTitle.setHeight(35);
        imageTitle.setPosition(imageBG.getX(), imageBG.getY() + imageBG.getHeight() - imageTitle.getHeight() - 5);
        groupTempSecond.addActor(imageTitle);

        Label lb_header = new Label("Chi Tiết  Đặt Cược", Utility.textTAIXIU);
        lb_header.setColor(Color.BLACK);
        lb_header.setFontScale(0.6f);
        lb_header.setX(imageTitle.getX() + (imageTitle.getWidth() - lb_header.getPrefWidth()) / 2);
        lb_header.setY(imageTitle.getY() + (imageTitle.getHeight() - lb_header.getHeight()) / 2 + 35);
        groupTempSecond.addActor(lb_header);

        final Group groupButtonCuoc = getDatCuoc_Button(taixiuScreen, taixiuCuoc, imageBG, true);
        groupTempSecond.addActor(groupButtonCuoc);

        final Group groupInfoCuoc = getDatCuoc_Infor(taixiuScreen, taixiuCuoc, imageBG);
        groupTempSecond.addActor(groupInfoCuoc);
        groupSecond.addActor(groupTempSecond);

        groupTempSecond.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        groupSecond.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        groupTempSecond.addAction(Actions.sequence(
                Actions.scaleTo(0, 0),
                Actions.delay(.1f),
                Actions.scaleTo(1.0f, 1.0f, 0.25f)));

        return groupSecond;
    }

	/*
	 * Builds the betting-history popup and the bet-detail panels, and draws the
	 * bet symbols (dice faces, numbers, tai/xiu, chan/le).
	 */

	public Group CW_PopupLichSu(TaixiuScreen taixiuScreen) {
		Game52.getInstance().soundManager.playSound(SoundManager.I_CLICK);
		if (group != null) {
			group.clear();
		}
		int w = Constant.SCREEN_WIDTH - 400;
        int h1 = 125;
        int h2 = 500;
        Group groupTempSecond = new Group();
        
        //ve popup lich su cuoc
        Image imageBG1 = createBackgroundPopUpTaiXiu(w, h1);
        imageBG1.setY(525);
        groupTempSecond.addActor(imageBG1);
        
        Image imageCuoc = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/headline")));
        imageCuoc.setWidth(imageBG1.getWidth());
        imageCuoc.setHeight(35);
        imageCuoc.setPosition(imageBG1.getX(), (imageBG1.getY() + imageBG1.getHeight() - imageCuoc.getHeight() -5));
        groupTempSecond.addActor(imageCuoc);
        
        Label lb_headerCuoc = new Label("Lịch Sử Cược", Utility.textTAIXIU);
        lb_headerCuoc.setColor(Color.BLACK);
        lb_headerCuoc.setFontScale(0.6f);
        lb_headerCuoc.setX(imageCuoc.getX() + (imageCuoc.getWidth() - lb_headerCuoc.getPrefWidth()) / 2);
        lb_headerCuoc.setY(imageCuoc.getY() + (imageCuoc.getHeight() - lb_headerCuoc.getHeight()) / 2 + 35);
        groupTempSecond.addActor(lb_headerCuoc);
        
        System.err.println("sLichSuCuoc   ===   "+taixiuScreen.sLichSuCuoc);
        if (taixiuScreen.sLichSuCuoc.length() > 0) {        	
        	String sTemp = taixiuScreen.sLichSuCuoc;
        	Label lb_content = new Label(sTemp, Utility.textTAIXIU_WHITE);
        	lb_content.setColor(Color.WHITE);
        	lb_content.setFontScale(0.5f);
        	lb_content.setWrap(true);
        	lb_content.setWidth(w - 175);
        	lb_content.setPosition(imageBG1.getX() + 25, imageBG1.getY());
        	groupTempSecond.addActor(lb_content);
        	
        		String txtMoney = StringHelper.formatMoney(taixiuScreen.dTotalCoin);
				Label lb_TotalCoin = new Label(txtMoney, Utility.textTAIXIU);
				lb_TotalCoin.setFontScale(0.75f);
				lb_TotalCoin.setPosition(imageBG1.getX() + w -(150),imageBG1.getY() + 20);
				groupTempSecond.addActor(lb_TotalCoin);
        }
        
        //ve popup ket qua
        Image imageBG2 = createBackgroundPopUpTaiXiu(w, h2);
        imageBG2.setY(imageBG1.getY() - imageBG2.getHeight());
        groupTempSecond.addActor(imageBG2);
        
        Image imageKetQua = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/headline")));
        imageKetQua.setWidth(imageBG2.getWidth());
        imageKetQua.setHeight(35);
        imageKetQua.setPosition(imageBG2.getX(), (imageBG2.getY() + imageBG2.getHeight() - imageKetQua.getHeight() - 5));
        groupTempSecond.addActor(imageKetQua);
        
        Label lb_headerKetQua = new Label("Lịch Sử Kết Quả", Utility.textTAIXIU);
        lb_headerKetQua.setColor(Color.BLACK);
        lb_headerKetQua.setFontScale(0.6f);
        lb_headerKetQua.setX(imageKetQua.getX() + (imageKetQua.getWidth() - lb_headerKetQua.getPrefWidth()) / 2);
        lb_headerKetQua.setY(imageKetQua.getY() + (imageKetQua.getHeight() - lb_headerKetQua.getHeight()) / 2 + 35);
        groupTempSecond.addActor(lb_headerKetQua);
        
        tb_Item = new Table();
        tb_Item.top();
        tb_Item.padTop(120);
        
        scroll = new ScrollPane(tb_Item);
        // Giu scroll ngang
        scroll.setScrollingDisabled(false, false);
        scroll.setHeight(465);
        scroll.setWidth(Constant.SCREEN_WIDTH);
        scroll.setX(50);
        scroll.setY(25);
        
        tb_Item.clear();

		int lsize =  taixiuScreen.arrayListHistory.size();
		for (int i = 0; i < lsize; i++) {			
			Group groupTemp = tb.getRow(i, taixiuScreen.arrayListHistory.get(i), taixiuScreen.arrayListXucSac.get(i),imageBG2);
			tb_Item.add(groupTemp).expandX().fill();
			tb_Item.row().padTop(125);
		}
		groupTempSecond.addActor(scroll);
        
        //button va anh tro lai
        ImageButton imageButtonTroLai = new ImageButton(
        		new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/btn")),
        		new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/btn_tap")));
        Image imageTroLai = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/trolai")));
        imageButtonTroLai.setPosition(imageBG1.getX(), 640);
        imageTroLai.setPosition(imageButtonTroLai.getX() + 15, imageButtonTroLai.getY() + 15);
        imageTroLai.setTouchable(Touchable.disabled);
        groupTempSecond.addActor(imageButtonTroLai);
        groupTempSecond.addActor(imageTroLai);
        
        imageButtonTroLai.addListener (new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                clearGroup();
                super.clicked(event, x, y);
            }
        });
       
        group.addActor(img_backgroundHide);
        group.addActor(groupTempSecond);
        groupTempSecond.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        groupTempSecond.addAction(Actions.sequence(Actions.scaleTo(0, 0),Actions.delay(0.1f),
        	Actions.scaleTo(1f, 1f,0.25f)));
        	
        return group;
    }
	
	public Group getDatCuoc_Infor(TaixiuScreen taixiuScreen, TaixiuCuoc taixiuCuoc, Image imageBG) {
		Group group = new Group();
		Image imageKhung = Utils.getImageBGButton(180, 250);
		imageKhung.setPosition(imageBG.getX() + ((Constant.SCREEN_WIDTH - 400) / 2 - imageKhung.getWidth()) / 2, imageBG.getY() + imageBG.getHeight() - 70 - imageKhung.getHeight());
		group.addActor(imageKhung);
		
		Image imageTitle = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/headline")));
	    imageTitle.setWidth(imageKhung.getWidth());
	    imageTitle.setHeight(35);
	    imageTitle.setPosition(imageKhung.getX(), (imageKhung.getY() + imageKhung.getHeight() - imageTitle.getHeight() - 5));
	    group.addActor(imageTitle);
	    
	    Label lb_header = new Label(taixiuCuoc.sTiLe, Utility.textTiLe);
	    if (taixiuCuoc.sCode.equals("6")) {
	    	lb_header.setText("1:1   1:2   1:3");
	    }
	    lb_header.setX(imageTitle.getX() + (imageTitle.getWidth() - lb_header.getPrefWidth()) / 2);
	    lb_header.setY(imageTitle.getY() + (imageTitle.getHeight() - lb_header.getHeight()) / 2 + 25);
	    group.addActor(lb_header);
	    
	    Group group2 = getButtonInfor(Integer.valueOf(taixiuCuoc.sCode), Integer.valueOf(taixiuCuoc.sLoai), imageKhung);
	    group.addActor(group2);
	    
	    //tong cuoc
	    Label labelNameCoinTotal = new Label("Tổng cược: " + StringHelper.formatMoney(taixiuCuoc.coinTotal), Utility.textTAIXIU_WHITE);
	    labelNameCoinTotal.setFontScale(0.65f);
	    labelNameCoinTotal.setX(imageKhung.getX() + (imageKhung.getWidth() - labelNameCoinTotal.getPrefWidth()) / 2);
	    labelNameCoinTotal.setY(imageKhung.getY() - 60);
	    group.addActor(labelNameCoinTotal);
	    //ban cuoc
	    Label labelNameCoinMe = new Label("Bạn cược: " + StringHelper.formatMoney(taixiuCuoc.coinME), Utility.textTAIXIU);
	    labelNameCoinMe.setFontScale(0.65f);
	    labelNameCoinMe.setX(imageKhung.getX() + (imageKhung.getWidth() - labelNameCoinMe.getPrefWidth()) / 2);
	    labelNameCoinMe.setY(imageKhung.getY() - 100);
	    group.addActor(labelNameCoinMe);
	    return group;
	}
	
	private Group getButtonInfor(int code, int loai, Image imageKhung) {
		Group group = new Group();
		switch (code) {
		case 1:
			Image image1 = null;
			if (loai == 0) {
				image1 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/tai")));
			} else if (loai == 1) {
				image1 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/xiu")));
			}
			image1.setPosition(imageKhung.getX() + (imageKhung.getWidth() - image1.getWidth()) / 2, 
					imageKhung.getY() + (imageKhung.getHeight() - image1.getWidth()) / 2);
			group.addActor(image1);
			break;
		case 2:
			Image image2 = null;
			if (loai == 0) {
				image2 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/chan")));
			} else if (loai == 1) {
				image2 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/le")));
			}
			image2.setPosition(imageKhung.getX() + (imageKhung.getWidth() - image2.getWidth()) / 2, 
					imageKhung.getY() + (imageKhung.getHeight() - image2.getWidth()) / 2);
			group.addActor(image2);
			break;
		case 3:
			Group group3 = getCuocImage(loai, 2, imageKhung);
			group.addActor(group3);
			break;
		case 4:
			Group group4 = getCuocImage(loai, 3, imageKhung);
			group.addActor(group4);
			break;
		case 5:
			Group group5 = getCuocSo(loai, imageKhung);
			group.addActor(group5);
			break;
		case 6:
			Group group6 = getCuocImage(loai, 1, imageKhung);
			group.addActor(group6);
			break;
		case 7:
			Group group7 = getCuocImage(loai, 1, imageKhung);
			group.addActor(group7);
			break;
		case 8:
			Group group8 = getCuocSo(loai, imageKhung);
			group.addActor(group8);
			break;
		case 9:
			Group group9 = getCuocSo(loai, imageKhung);
			group.addActor(group9);
			break;
		default:
			break;
		}
		return group;
	}
	
	private Group getCuocImage(int loai, int size, Image imageKhung) {
		int whButton = 80;
		Group group = new Group();
		if (size == 1) {
			String sLoai = String.valueOf(loai);
			System.err.println("Loai  ---------  "+sLoai);
			for (int i = 0; i < sLoai.length(); i++) {
				Image image = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion(
						getNameImageCharacter(sLoai.charAt(i)))));
				image.setWidth(whButton);
                image.setHeight(whButton);
                float wTemp = image.getWidth() * (sLoai.length()) + (sLoai.length() - 1) * 1;
                image.setX(imageKhung.getX() + (imageKhung.getWidth() - wTemp) / 2 + (image.getWidth() + 1) * i);
                image.setY(imageKhung.getY() + (imageKhung.getHeight() - image.getWidth()) / 2);
                group.addActor(image);
			}
			return group;
		} else {
			if (loai == 7) {
				ArrayList<String[]> arrayList = new ArrayList<String[]>();
				String[] tempL = {"111", "222", "333", "444", "555", "666"};
				arrayList.add(tempL);
				for (int j = 0; j < tempL.length; j++) {
					for (int k = 0; k < tempL[j].length(); k++) {
						String tempImage = getNameImageCharacter(tempL[j].charAt(k));
						Image image = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion(tempImage)));
						image.setWidth(30);
				        image.setHeight(30);
				        float wTemp = image.getWidth() * (tempL[j].length()) + (tempL[j].length() - 1) * 1;
				        image.setPosition(imageKhung.getX() + (imageKhung.getWidth() - wTemp) / 2 + image.getWidth() * k, 
				        		imageKhung.getY() + imageKhung.getHeight() - 50 - image.getHeight() - (image.getHeight() - 2.5f) * j);
						image.setTouchable(Touchable.disabled);
				        group.addActor(image);
					}
				}
			} else {
				for (int i = 0; i < size; i++) {
					Image image = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion(
							getNameImage(loai))));
					image.setWidth(whButton);
		            image.setHeight(whButton);
		            if (size == 3) {
		            	image.setWidth(55);
			            image.setHeight(55);
					}
		            float wTemp = image.getWidth() * size + (size - 1) * 1;
		            image.setX(imageKhung.getX() + (imageKhung.getWidth() - wTemp) / 2 + (image.getWidth() + 1) * i);
		            image.setY(imageKhung.getY() + (imageKhung.getHeight() - image.getWidth()) / 2);
		            group.addActor(image);
				}
			}
			
		}
		return group;
	}
	
	private Group getCuocSo(int loai, Image imageKhung) {
		Group group = new Group();
		Label label = new Label(""+loai, Utility.textLabel_bf0);
		label.setPosition(imageKhung.getX() + (imageKhung.getWidth() - label.getWidth()) / 2, imageKhung.getY() + (imageKhung.getHeight() - 35 -label.getWidth()) / 2);
		group.addActor(label);
		return group;
	}
	
	public static String getNameImage(int k) {
        String tempImage = "";
        switch (k) {
            case 1:
                tempImage = "Image/one";
                break;
            case 2:
                tempImage = "Image/two";
                break;
            case 3:
                tempImage = "Image/three";
                break;
            case 4:
                tempImage = "Image/four";
                break;
            case 5:
                tempImage = "Image/five";
                break;
            case 6:
                tempImage = "Image/six";
                break;
            default:
                break;
        }
        return tempImage;
    }
	
	public static String getNameImageCharacter(Character k) {
        String tempImage = "";
        switch (k) {
            case '1':
                tempImage = "Image/one";
                break;
            case '2':
                tempImage = "Image/two";
                break;
            case '3':
                tempImage = "Image/three";
                break;
            case '4':
                tempImage = "Image/four";
                break;
            case '5':
                tempImage = "Image/five";
                break;
            case '6':
                tempImage = "Image/six";
                break;
            default:
                break;
        }
        return tempImage;
    }

    // Builds the bet-entry panel: unit check boxes, bet-amount buttons, the bet label and the confirm/back buttons.
    private Group getDatCuoc_Button(final TaixiuScreen taixiuScreen, final TaixiuCuoc taixiuCuoc, Image imageBG, final boolean isGroup2) {
        iCoin = 0;

        final Group groupCuoc = new Group();
        final CheckBox checkNghinGold = new CheckBox("Nghìn Gold", Utility.checkBoxStyleTaiXiu);
        checkNghinGold.getLabel().setColor(Color.YELLOW);
        final CheckBox checkTrieuGold = new CheckBox("Triệu Gold", Utility.checkBoxStyleTaiXiu);
        checkTrieuGold.getLabel().setColor(Color.YELLOW);
        float hTemp = imageBG.getY() + imageBG.getHeight() - 55 - checkNghinGold.getHeight() - 10;
        checkNghinGold.setPosition(Constant.SCREEN_WIDTH / 2 + 25, hTemp);
        checkTrieuGold.setPosition(Constant.SCREEN_WIDTH / 2 + 250, hTemp);
        //mặc định
        if (DataMgr.getInstance().getMyInfo().money > 5000 * 1000) {
            checkTrieuGold.setChecked(true);
        } else {
            checkNghinGold.setChecked(true);
        }
        checkTrieuGold.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (checkTrieuGold.isChecked()) {
                    checkNghinGold.setChecked(false);
                }

                if (!checkTrieuGold.isChecked()) {
                    checkTrieuGold.setChecked(true);
                }
                iCoin = 0;
                lbCoin.setText("Cược : " + StringHelper.formatMoney(iCoin));
            }
        });
        checkNghinGold.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (checkNghinGold.isChecked()) {
                    checkTrieuGold.setChecked(false);
                }

                if (!checkNghinGold.isChecked()) {
                    checkNghinGold.setChecked(true);
                }
                iCoin = 0;
                lbCoin.setText("Cược : " + StringHelper.formatMoney(iCoin));
            }
        });
        groupCuoc.addActor(checkNghinGold);
        groupCuoc.addActor(checkTrieuGold);

        int pad = 160;
        float yPad = checkNghinGold.getY() - 250;
        float iScale = 0.5f;
        final ImageButton imagebuton1x = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/1x")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/1x_tap")));
        imagebuton1x.setScale(iScale);

        imagebuton1x.setOrigin(imagebuton1x.getWidth() / 2, imagebuton1x.getHeight() / 2);
        imagebuton1x.setPosition(Constant.SCREEN_WIDTH / 2, yPad);
        groupCuoc.addActor(imagebuton1x);
        imagebuton1x.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                imagebuton1x.addAction(Actions.scaleTo(1.6f, 1.6f, 0.1f, Interpolation.swingOut));
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                imagebuton1x.setOrigin(imagebuton1x.getWidth() / 2, imagebuton1x.getHeight() / 2);
                imagebuton1x.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.1f)));
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (checkTrieuGold.isChecked()) {
                    iCoin += taixiuScreen.coinMin * 1000;
                } else {
                    iCoin += taixiuScreen.coinMin;
                }
                if (iCoin > taixiuScreen.coinMax) {
                    iCoin = taixiuScreen.coinMax;
                    String mess = "Bạn chỉ được cược từ " + StringHelper.formatMoney(taixiuScreen.coinMin) + " đến " + StringHelper.formatMoney(taixiuScreen.coinMax);
                    Game52.getInstance().api.showToast(mess);
                    System.err.println("GetDatCuoc_Button   mess ===" + mess);
                }
                if (iCoin > DataMgr.getInstance().getMyInfo().money) {
                    iCoin = DataMgr.getInstance().getMyInfo().money;
                    String mess = "Bạn chỉ có " + StringHelper.formatMoney(iCoin);
                    Game52.getInstance().api.showToast(mess);
                    System.err.println("GetDatCuoc_Button   mess ===" + mess);
                }
                lbCoin.setText("Cược : " + StringHelper.formatMoney(iCoin));
                super.clicked(event, x, y);
            }
        });

        final ImageButton imagebuton2x = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/2x")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/2x_tap")));
        imagebuton2x.setOrigin(imagebuton2x.getWidth() / 2, imagebuton2x.getHeight() / 2);
        imagebuton2x.setPosition(imagebuton1x.getX() + pad, imagebuton1x.getY());
        groupCuoc.addActor(imagebuton2x);
        imagebuton2x.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                imagebuton2x.addAction(Actions.scaleTo(1.7f, 1.7f, 0.1f, Interpolation.swingOut));
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                imagebuton2x.setOrigin(imagebuton2x.getWidth() / 2, imagebuton2x.getHeight() / 2);
                imagebuton2x.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.1f)));
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (checkTrieuGold.isChecked()) {
                    iCoin += taixiuScreen.coinMin * 2000;
                } else {
                    iCoin += taixiuScreen.coinMin * 2;
                }
                if (iCoin > taixiuScreen.coinMax) {
                    iCoin = taixiuScreen.coinMax;
                    String mess = "Bạn chỉ được cược từ " + StringHelper.formatMoney(taixiuScreen.coinMin) + " đến " + StringHelper.formatMoney(taixiuScreen.coinMax);
                    Game52.getInstance().api.showToast(mess);
                    System.err.println("GetDatCuoc_Button   mess ===" + mess);
                }
                if (iCoin > DataMgr.getInstance().getMyInfo().money) {
                    iCoin = DataMgr.getInstance().getMyInfo().money;
                    String mess = "Bạn chỉ có " + StringHelper.formatMoney(iCoin);
                    Game52.getInstance().api.showToast(mess);
                    System.err.println("GetDatCuoc_Button   mess ===" + mess);
                }
                lbCoin.setText("Cược : " + StringHelper.formatMoney(iCoin));
                super.clicked(event, x, y);
            }
        });

        final ImageButton imagebuton5x = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/5x")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/5x_tap")));
        imagebuton5x.setOrigin(imagebuton5x.getWidth() / 2, imagebuton5x.getHeight() / 2);
        imagebuton5x.setPosition(imagebuton2x.getX() + pad, imagebuton1x.getY());
        groupCuoc.addActor(imagebuton5x);
        imagebuton5x.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                imagebuton5x.addAction(Actions.scaleTo(1.7f, 1.7f, 0.1f, Interpolation.swingOut));
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                imagebuton5x.setOrigin(imagebuton5x.getWidth() / 2, imagebuton5x.getHeight() / 2);
                imagebuton5x.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.1f)));
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (checkTrieuGold.isChecked()) {
                    iCoin += taixiuScreen.coinMin * 5000;
                } else {
                    iCoin += taixiuScreen.coinMin * 5;
                }
                if (iCoin > taixiuScreen.coinMax) {
                    iCoin = taixiuScreen.coinMax;
                    String mess = "Bạn chỉ được cược từ " + StringHelper.formatMoney(taixiuScreen.coinMin) + " đến " + StringHelper.formatMoney(taixiuScreen.coinMax);
                    Game52.getInstance().api.showToast(mess);
                    System.err.println("GetDatCuoc_Button   mess ===" + mess);
                }
                if (iCoin > DataMgr.getInstance().getMyInfo().money) {
                    iCoin = DataMgr.getInstance().getMyInfo().money;
                    String mess = "Bạn chỉ có " + StringHelper.formatMoney(iCoin);
                    Game52.getInstance().api.showToast(mess);
                    System.err.println("GetDatCuoc_Button   mess ===" + mess);
                }
                lbCoin.setText("Cược : " + StringHelper.formatMoney(iCoin));
                super.clicked(event, x, y);
            }
        });


        final ImageButton imagebuton10x = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/10x")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/10x_tap")));
        imagebuton10x.setOrigin(imagebuton10x.getWidth() / 2, imagebuton10x.getHeight() / 2);
        imagebuton10x.setPosition(imagebuton1x.getX(), yPad - 160);
        groupCuoc.addActor(imagebuton10x);
        imagebuton10x.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                imagebuton10x.addAction(Actions.scaleTo(1.7f, 1.7f, 0.1f, Interpolation.swingOut));
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                imagebuton10x.setOrigin(imagebuton10x.getWidth() / 2, imagebuton10x.getHeight() / 2);
                imagebuton10x.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.1f)));
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (checkTrieuGold.isChecked()) {
                    iCoin += taixiuScreen.coinMin * 10000;
                } else {
                    iCoin += taixiuScreen.coinMin * 10;
                }
                if (iCoin > taixiuScreen.coinMax) {
                    iCoin = taixiuScreen.coinMax;
                    String mess = "Bạn chỉ được cược từ " + StringHelper.formatMoney(taixiuScreen.coinMin) + " đến " + StringHelper.formatMoney(taixiuScreen.coinMax);
                    Game52.getInstance().api.showToast(mess);
                    System.err.println("GetDatCuoc_Button   mess ===" + mess);
                }
                if (iCoin > DataMgr.getInstance().getMyInfo().money) {
                    iCoin = DataMgr.getInstance().getMyInfo().money;
                    String mess = "Bạn chỉ có " + StringHelper.formatMoney(iCoin);
                    Game52.getInstance().api.showToast(mess);
                    System.err.println("GetDatCuoc_Button   mess ===" + mess);
                }
                lbCoin.setText("Cược : " + StringHelper.formatMoney(iCoin));
                super.clicked(event, x, y);
            }
        });

        final ImageButton imagebuton100x = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/100x")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/100x_tap")));
        imagebuton100x.setOrigin(imagebuton100x.getWidth() / 2, imagebuton100x.getHeight() / 2);
        imagebuton100x.setPosition(imagebuton2x.getX(), imagebuton10x.getY());
        groupCuoc.addActor(imagebuton100x);
        imagebuton100x.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                imagebuton100x.addAction(Actions.scaleTo(1.7f, 1.7f, 0.1f, Interpolation.swingOut));
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                imagebuton100x.setOrigin(imagebuton100x.getWidth() / 2, imagebuton100x.getHeight() / 2);
                imagebuton100x.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.1f)));
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (checkTrieuGold.isChecked()) {
                    iCoin += taixiuScreen.coinMin * 100000;
                } else {
                    iCoin += taixiuScreen.coinMin * 100;
                }
                if (iCoin > taixiuScreen.coinMax) {
                    iCoin = taixiuScreen.coinMax;
                    String mess = "Bạn chỉ được cược từ " + StringHelper.formatMoney(taixiuScreen.coinMin) + " đến " + StringHelper.formatMoney(taixiuScreen.coinMax);
                    Game52.getInstance().api.showToast(mess);
                    System.err.println("GetDatCuoc_Button   mess ===" + mess);
                }
                if (iCoin > DataMgr.getInstance().getMyInfo().money) {
                    iCoin = DataMgr.getInstance().getMyInfo().money;
                    String mess = "Bạn chỉ có " + StringHelper.formatMoney(iCoin);
                    Game52.getInstance().api.showToast(mess);
                    System.err.println("GetDatCuoc_Button   mess ===" + mess);
                }
                lbCoin.setText("Cược : " + StringHelper.formatMoney(iCoin));
                super.clicked(event, x, y);
            }
        });

        final ImageButton imagebutontatx = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/tatx")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/tatx_tap")));
        imagebutontatx.setOrigin(imagebutontatx.getWidth() / 2, imagebutontatx.getHeight() / 2);
        imagebutontatx.setPosition(imagebuton5x.getX(), imagebuton10x.getY());
        groupCuoc.addActor(imagebutontatx);
        imagebutontatx.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                imagebutontatx.addAction(Actions.scaleTo(1.7f, 1.7f, 0.1f, Interpolation.swingOut));
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                imagebutontatx.setOrigin(imagebutontatx.getWidth() / 2, imagebutontatx.getHeight() / 2);
                imagebutontatx.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.1f)));
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                iCoin = taixiuScreen.coinMax;
                if (iCoin > taixiuScreen.coinMax) {
                    iCoin = taixiuScreen.coinMax;
                    String mess = "Bạn chỉ được cược từ " + StringHelper.formatMoney(taixiuScreen.coinMin) + " đến " + StringHelper.formatMoney(taixiuScreen.coinMax);
                    Game52.getInstance().api.showToast(mess);
                    System.err.println("GetDatCuoc_Button   mess ===" + mess);
                }
                if (iCoin > DataMgr.getInstance().getMyInfo().money) {
                    iCoin = DataMgr.getInstance().getMyInfo().money;
                    String mess = "Bạn chỉ có " + StringHelper.formatMoney(iCoin);
                    Game52.getInstance().api.showToast(mess);
                    System.err.println("GetDatCuoc_Button   mess ===" + mess);
                }
                lbCoin.setText("Cược : " + StringHelper.formatMoney(iCoin));
                super.clicked(event, x, y);
            }
        });

        Image imageLight = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/light")));
        imageLight.setTouchable(Touchable.disabled);
        imageLight.setPosition(imagebuton1x.getX() + 75, imagebuton1x.getY() + imagebuton1x.getHeight() + 40);
        imageLight.setTouchable(Touchable.disabled);
        groupCuoc.addActor(imageLight);
        //--------Cược--------------//
        lbCoin = new Label("Cược :", Utility.textTAIXIU);
        lbCoin.setTouchable(Touchable.disabled);
        lbCoin.setX(imagebuton1x.getX() + 25);
        lbCoin.setY(imagebuton1x.getY() + imagebuton1x.getHeight() + 50);
        lbCoin.setTouchable(Touchable.disabled);
        groupCuoc.addActor(lbCoin);
        final Label labelMaxMin = new Label("(" + StringHelper.formatMoney(taixiuScreen.coinMin) + " - " + StringHelper.formatMoney(taixiuScreen.coinMax) + ")", Utility.textTAIXIU_WHITE);
        labelMaxMin.setFontScale(0.5f);
        labelMaxMin.setX(imageLight.getX() + (imageLight.getWidth() - (labelMaxMin.getWidth() * 0.5f)) / 2);
        labelMaxMin.setY(imageLight.getY() + 25);
        labelMaxMin.setTouchable(Touchable.disabled);
        groupCuoc.addActor(labelMaxMin);


        final ImageButton imageButtonDongY = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/btn2")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/btn2_tap")));
        final Image imageDongY = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/dongy")));
        imageButtonDongY.setPosition(Constant.SCREEN_WIDTH / 2, imageBG.getY() + 10);
        imageDongY.setPosition(imageButtonDongY.getX() + 15, imageButtonDongY.getY() + 15);
        imageDongY.setTouchable(Touchable.disabled);
        groupCuoc.addActor(imageButtonDongY);
        groupCuoc.addActor(imageDongY);
        imageButtonDongY.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                taixiuScreen.request.send_DatCuoc(taixiuCuoc.sCode, taixiuCuoc.sLoai, iCoin);
                if (isGroup2) {
                    clearGroupSecond();
                } else {
                    clearGroup();
                }
                super.clicked(event, x, y);
            }
        });

        final ImageButton imageButtonTroLai = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/btn")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/btn_tap")));
        final Image imageTroLai = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/trolai")));
        imageButtonTroLai.setPosition(imageBG.getX() + imageBG.getWidth() - imageButtonTroLai.getWidth() - 10, imageBG.getY() + 10);
        imageTroLai.setPosition(imageButtonTroLai.getX() + 15, imageButtonTroLai.getY() + 15);
        imageTroLai.setTouchable(Touchable.disabled);
        groupCuoc.addActor(imageButtonTroLai);
        groupCuoc.addActor(imageTroLai);
        imageButtonTroLai.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (isGroup2) {
                    clearGroupSecond();
                } else {
                    clearGroup();
                }
                super.clicked(event, x, y);
            }
        });

        return groupCuoc;
    }

	public Group CW_PopupCuocThem(final TaixiuScreen taixiuScreen) {
		Game52.getInstance().soundManager.playSound(SoundManager.I_CLICK);
		if (group != null)
			group.clear();
		if (DataMgr.getInstance().getMyInfo().money < taixiuScreen.coinMin) {
			String mess = "Bạn đã hết Gold, vui lòng nạp thêm gold vào tài khoản";
			Game52.getInstance().api.showToast(mess);
			System.err.println("CW_PopupCuocThem   mess ===" + mess);
			return group;
		}
		final int w = Constant.SCREEN_WIDTH;
		final int h = Constant.SCREEN_HEIGHT - 80;
		
		Group groupTempSecond =new  Group();

		Image image_BGTAIXIU = new Image( new TextureRegionDrawable( Game52.firstScreenAtlas.findRegion("BG/BG_game_Taixiu")));
		image_BGTAIXIU.setWidth(Constant.SCREEN_WIDTH);
		image_BGTAIXIU.setHeight(Constant.SCREEN_HEIGHT);
		
		Image imageL = Utils.getImageBGButton(w/2-37, h-150);
		imageL.setX(25);
		imageL.setY(150);
		Group groupTemp_L = Utils.getGroupBo3CuocThem_L(taixiuScreen, imageL);

		Image imageR = Utils.getImageBGButton(w/2-37, h-150);
		imageR.setX(imageL.getWidth()+50);
		imageR.setY(150);
		Group  groupTemp_R = Utils.getGroupBo3CuocThem_R(taixiuScreen, imageR);

		Image imageC = Utils.getImageBGButton(w /3*2+100, 100);
		imageC.setX((Constant.SCREEN_WIDTH - imageC.getWidth()) / 2);
		imageC.setY(50);
		Group groupTemp_C = Utils.getGroupBo4(taixiuScreen, imageC);
		// TROLAI
		
		ImageButton imageButtonTroLai = new ImageButton(new TextureRegionDrawable( Game52.firstScreenAtlas.findRegion("Button/btn")), new TextureRegionDrawable( Game52.firstScreenAtlas.findRegion("Button/btn_tap")));
		Image imageTroLai = new Image(new TextureRegionDrawable( Game52.firstScreenAtlas.findRegion("Image/trolai")));
		imageButtonTroLai.setPosition(25, Constant.SCREEN_HEIGHT - 80);
		imageTroLai.setPosition(imageButtonTroLai.getX() + 10, imageButtonTroLai.getY() + 15);
		imageTroLai.setTouchable(Touchable.disabled);
	 
		group.addActor(imageButtonTroLai);
		group.addActor(imageTroLai);

		imageButtonTroLai.addListener(new ClickListener() {
			 
			public void clicked(InputEvent event, float x, float y) {
				 
				clearGroup();
				TaixiuScreen.paintFooter(TaixiuScreen.timeDown);
				 
				super.clicked(event, x, y);
			}
		});
		
		
		
		group.addActor(img_backgroundHide);
		
		groupTempSecond.addActor(image_BGTAIXIU);
		groupTempSecond.addActor(imageL);
		groupTempSecond.addActor(groupTemp_L);
		groupTempSecond.addActor(imageR);
		groupTempSecond.addActor(groupTemp_R);
		paintFooter(TaixiuScreen.timeDown,groupTempSecond);

		groupTempSecond.addActor(imageC);
		groupTempSecond.addActor(groupTemp_C);
		groupTempSecond.addActor(imageButtonTroLai);
		groupTempSecond.addActor(imageTroLai);
		 
		Image 	ima_dia = new Image( new TextureRegionDrawable( Game52.firstScreenAtlas.findRegion("Image/dia")));
				ima_dia.setX((Constant.SCREEN_WIDTH - ima_dia.getWidth()) / 2); 
				ima_dia.setY(Constant.SCREEN_HEIGHT - (ima_dia.getHeight()/2)+10);			 		
		groupTempSecond.addActor(ima_dia);

		Image ima_chen = new Image( new TextureRegionDrawable( Game52.firstScreenAtlas.findRegion("Image/chen")));
		 ima_chen.setX((Constant.SCREEN_WIDTH - ima_chen.getWidth()) / 2+30);
		 ima_chen.setY(ima_dia.getY()+(ima_dia.getWidth() - ima_chen.getWidth()) / 2); 
			groupTempSecond.addActor(ima_chen);
		group.addActor(groupTempSecond);

		groupTempSecond.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
		group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
		// pop-in: start collapsed, then scale up after a short delay
		groupTempSecond.addAction(Actions.sequence(Actions.scaleTo(0,0),
				Actions.delay(0.1f),  Actions.scaleTo(1.0f,1.0f,0.25f)));
	
		return group;
	}

	static public void paintFooter(int iTime_Conlai, Group groupParent) {
		TaixiuScreen.timeDown = iTime_Conlai;
		SpineAnimation spinSangVanMoi = new SpineAnimation("anim/sangvanmoi/sangvanmoi", "sangvanmoi", true, false, false);
		 
		spinSangVanMoi.root.setPosition(Constant.SCREEN_WIDTH - spinSangVanMoi.getWidth() - 115, 100);
		groupParent.addActor(spinSangVanMoi);
		
		Utility.lb_timeTAIXIU.setPosition(spinSangVanMoi.root.getX() - 20, spinSangVanMoi.root.getY() - 22.5f);
		groupParent.addActor(Utility.lb_timeTAIXIU);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
