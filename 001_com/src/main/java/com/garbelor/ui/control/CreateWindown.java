package com.garbelor.ui.control;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.garbelor.constant.Constant;
import com.garbelor.data.DataMgr;
import com.garbelor.entity.HistoryInfo;
import com.garbelor.game.taixiu.playing.TaixiuScreen;
import com.garbelor.screens.BaseScreen;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

/**
 * Builds every popup into the one static group, so only one popup shows at a time. Each CW_ method
 * clears it and returns that same instance, which replaces whatever popup was shown before.
 */
public class CreateWindown {

	private static String idGame;
	// screen gốc
	private static BaseScreen screenGame;
	private static TextField tf_Chat;
	//Nạp thẻ cào
	public static TextField tf_MaTheCao, tf_SoSeri;
	//Đổi pass
	public static TextField tf_pass, tf_passConfirm;
	public static boolean isShowPopUp = false;
	/**
	 * Shared by all instances and never reassigned. A caller that keeps the returned group sees
	 * its contents swapped when another popup is built.
	 */
	public static Group group = new Group();
	private SelectBox boxCard;
	double iCoin;
	Label lbCoin;
	private ScrollPane scroll;
	private Table tb_Item;
	public Group groupSecond = new Group();
	/**
	 * One dimmed full-screen layer per instance. It is added to the shared group before the popup
	 * content so it is drawn underneath and receives touches outside the dialog.
	 */
	public final Image img_backgroundHide = createBackgroundPopUpHide();
	private Table tb_ItemRuong = new Table();
	private ScrollPane scrollRuong = new ScrollPane(tb_ItemRuong);
	Label lb_solanchoi = new Label("0", Utility.textRuong);
	boolean isMo = false;
	int iShowTOP = 0;
	public boolean isSMS = true;
	public boolean isCard = false;
	public String tf1 = "Số Serial";
	public String tf2 = "Mã thẻ";
	public int iShowAdd = 0;
	private Table tb_ItemSMS = new Table();
	private ScrollPane scrollSMS = new ScrollPane(tb_ItemSMS);
	private Table tbQuickChat = new Table();
	float currentCuoc = 0.0F;
	private int iTypeMauBinh = 0;
	HistoryInfo tb = new HistoryInfo();
		
	/*********************************************************************************************************************************
	 * ***********  CREATE THÔNG BÁO  **********************************************************************************************
	 **********************************************************************************************************************************/	
	
	// Nền trong suốt phủ toàn màn hình phía sau popup
	public Image createBackgroundPopUpHide()
	{
		TextureRegionDrawable bg = new TextureRegionDrawable(Game52.atlas111.findRegion("BG/BGtransparent1"));
		Image img = new Image(bg);
		img.setWidth(Constant.SCREEN_WIDTH);
		img.setHeight(Constant.SCREEN_HEIGHT);
		return img;
	}

	/**
	 * Centres a w by h panel on screen. For example, w=490 on a 1280-wide screen gives x=395.
	 * Every call also plays sound 2, so building a popup makes a sound even if it is never shown.
	 */
	private Image createBackgroundPopUp(int w,int h)
	{
		Game52.getInstance().soundManager.playSound(2);
		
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
			Game52.getInstance().soundManager.playSound(2);		
			Image img_Background = new Image(Game52.atlas111.findRegion("Ruong/popup"));
			img_Background.setWidth(w);
			img_Background.setHeight(h);
			img_Background.setX((Constant.SCREEN_WIDTH-w)/2);
			img_Background.setY((Constant.SCREEN_HEIGHT-h)/2);
			return img_Background;
		}
		
		private Image createBackgroundPopUpMiniGameDone(int w,int h)
		{
			Game52.getInstance().soundManager.playSound(2);		
			Image img_Background = new Image(Game52.atlas111.findRegion("Ruong/popupwin"));
			img_Background.setWidth(w);
			img_Background.setHeight(h);
			img_Background.setX((Constant.SCREEN_WIDTH-w)/2);
			img_Background.setY((Constant.SCREEN_HEIGHT-h)/2);
			return img_Background;
		}
		/**
		 * Same centring as the other backgrounds but with no sound.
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
		
		public Group CW_PopupBackLogin(String content)
		{
			// Removes the previous popup, including the dim layer, before this one is rebuilt into
			// the same group.
			if(group!= null){
				group.clear();
			}
			
			int w = 550;
			int h = 400;
			Group groupExit = new Group();
			Image imageBG = createBackgroundPopUp(w, h);
			TextureRegionDrawable imgUpExit = new TextureRegionDrawable(Game52.atlas111.findRegion("Button/buttonX"));
			final Image img_exit = new Image(imgUpExit);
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
					// Pressed feedback only: grows to 105% on touch down and returns to 100% on
					// touch up.
					img_exit.addAction(Actions.scaleTo(1.05f, 1.05f, .1f,Interpolation.swingOut));
					return super.touchDown(event, x, y, pointer, button);
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y,	int pointer, int button) 
				{
					img_exit.setOrigin(img_exit.getWidth() / 2,	img_exit.getHeight() / 2);
					img_exit.addAction(Actions.sequence(
							Actions.scaleTo(1f, 1f, .1f)));
					super.touchUp(event, x, y, pointer, button);
				}
				
			});
			img_exit.setX(imageBG.getX() + imageBG.getWidth() - 40);
			img_exit.setY(imageBG.getY() + imageBG.getHeight() - 40);
			final Label lb_content = new Label(content,Utility.textMyriadProBold35);
			lb_content.setWrap(true);
			lb_content.setAlignment(Align.center);
			lb_content.setWidth(imageBG.getWidth() - 20);
			lb_content.setX(imageBG.getX() + 10);
			
			
			// Placed relative to the close icon near the top-right corner. It drops by four times
			// its own unwrapped height, so longer text that wraps grows from that spot.
			lb_content.setY(img_exit.getY()-lb_content.getHeight()*4);
			// Both listeners on this icon run on one click, so it also closes the popup and
			// returns to the login screen.
			img_exit.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					clearGroup();
					Utility.backtoLogin("");
				}
					
			});
			ImageButton btn_Close = new ImageButton(
					new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove")),
					new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
			
			// Dismissing this notice always leads back to login; no path keeps the user on the
			// current screen.
			btn_Close.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					clearGroup();
					Utility.backtoLogin("");
				}
			});
			// Centred horizontally. The Y offset of half its height makes the button straddle the
			// bottom edge of the panel.
			btn_Close.setX((Constant.SCREEN_WIDTH - btn_Close.getWidth()) / 2);
			btn_Close.setY(imageBG.getY() - btn_Close.getHeight() / 2);
			// Bỏ background màu đen
			group.addActor(img_backgroundHide);
			// Add order is draw order: panel, header, top and bottom lines, text, then buttons.
			// Actors added later draw on top and are hit-tested first.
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
			groupExit.addActor(btn_Close);
			group.addActor(groupExit);
			// Children use screen coordinates inside a group at the origin, so a screen-centre
			// origin makes the panel scale out from the middle.
			groupExit.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
			group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
			// Snaps to zero size, waits 0.1 s, then grows to full size over 0.25 s. Without the
			// first scaleTo the panel would flash at full size before the animation.
			groupExit.addAction(
					Actions.sequence(Actions.scaleTo(0, 0),Actions.delay(0.1f), Actions.scaleTo(1, 1, 0.25f)));
			return group;
		}

	/** Tạo bảng Xác nhận thoát bàn **/
	public Group CW_ExitBoard(final BaseScreen basicscr)
	{
		// pad keeps the text 2 px inside each side: width 490-4 and x offset +2.
		int w = 490;
		int h = 300;
		int pad = 2;
		if(group!= null){
			group.clear();
		}
		Group groupExit  = new Group();
		Image imageBG = createBackgroundPopUp(w,h); 
		final Label lb_content  = new Label("Bạn thực sự muốn rời bàn chơi?", Utility.textMyriadProBold35);
		lb_content.setWrap(true);
		lb_content.setAlignment(Align.center);
		lb_content.setWidth(w - 4);
		lb_content.setX((Constant.SCREEN_WIDTH - w)/ 2+ pad);
		lb_content.setY((Constant.SCREEN_HEIGHT - lb_content.getHeight() - 4)/2+ 10);
		/*------------------------------------------------------------------------------*/
		ImageButton btn_Ok = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY"))
				,new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY_tap")));
		btn_Ok.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				super.clicked(event, x, y);
				String mess ="";
				// The Tai Xiu screen needs its own lobby return. Every other BaseScreen uses the
				// generic one. Both get an empty message.
				if (basicscr instanceof TaixiuScreen)
				{
					Utility.backToLobbyTAIXIU(basicscr,mess);
				}
				else
					Utility.backToLobby(basicscr,mess);
				// Plays after the lobby call, so the click sound fires once navigation has
				// started.
				Game52.getInstance().soundManager.playSound(1);
			}
		});
		// Confirm sits 100 px left of centre and cancel 100 px right, both on the bottom edge of
		// the panel.
		btn_Ok.setX((Constant.SCREEN_WIDTH - btn_Ok.getWidth())/2 - 100);
		btn_Ok.setY( imageBG.getY() - btn_Ok.getHeight()/2 );
		/*------------------------------------------------------------------------------*/
		ImageButton btn_Back	   = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove"))
												,new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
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
		group.addActor(groupExit);
		groupExit.setOrigin(Constant.SCREEN_WIDTH/ 2,Constant.SCREEN_HEIGHT/ 2);
		group.setOrigin(Constant.SCREEN_WIDTH/2, Constant.SCREEN_HEIGHT/2);
		groupExit.addAction(Actions.sequence(Actions.scaleTo(0, 0),Actions.delay(0.1f), Actions.scaleTo(1, 1, 0.25f)));
		return group;
	}

	// Click Vao logout
		public Group CW_LogOut(final BaseScreen basicscr) {

			// Same layout as the leave-table dialog, but confirming returns to the first screen
			// instead of the lobby.
			int w = 490;
			int h = 300;
			int pad = 2;
			if (group != null) {
				group.clear();
			}
			Group groupExit = new Group();
			Image imageBG = createBackgroundPopUp(w, h);
			// Reads the current player's name each time the dialog is built, so it reflects the
			// account logged in at that moment.
			final Label lb_content = new Label("Bạn có muốn thoát tài khoản "+DataMgr.getInstance().getMyInfo().name+"?", Utility.textMyriadProBold35);
			lb_content.setWrap(true);
			lb_content.setAlignment(Align.center);
			lb_content.setWidth(w - pad * 2);
			lb_content.setX((Constant.SCREEN_WIDTH - w) / 2 + pad);
			// Vertically centred on the screen and raised 10 px, using the label's height before
			// wrapping.
			lb_content.setY((Constant.SCREEN_HEIGHT - lb_content.getHeight() - pad * 2) / 2 + 10);
			ImageButton btn_Ok = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY"))
					,new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY_tap")));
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
					new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove")),
					new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
			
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
		// A larger panel with a 20 px text margin: the text is 560 wide and starts 20 px inside
		// the panel.
		int w = 600;
		int h = 400;
		int pad = 20;
		if(group!= null){ group.clear(); }
		Group groupExit  = new Group();
		Image imageBG = createBackgroundPopUp(w,h); 
		// Thêm Button Back//*****************************************************************************************/
		ImageButton btn_Back	   = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove"))
		,new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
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
		// Centred vertically, with pad taken off the free height. Unlike the smaller dialogs,
		// there is no extra 10 px lift.
		lb_content.setY((Constant.SCREEN_HEIGHT - lb_content.getHeight() - pad)/2);
		/*------------------------------------------------------------------------------*/
		ImageButton btn_Ok = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY"))
				,new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY_tap")));
		btn_Ok.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				// Hides the popup and releases game resources before the process is ended;
				// System.exit does not return.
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

}
