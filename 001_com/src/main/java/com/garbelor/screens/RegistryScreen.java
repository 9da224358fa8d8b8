/*
 * Builds a sign-up screen in libGDX scene2d. It has a decorative layer (a sliding animated figure,
 * the logo, a scrolling news ticker and an exit button) and a popup with username, password and
 * confirm-password fields plus confirm and back buttons. The constructor builds everything into
 * the single `group` actor. Confirm runs doRegistry, which checks the input through Utility, sends
 * the request and, on success, stores the credentials in PreferencesData and shows a success
 * popup. act loops the ticker and maps the hardware back key to the login screen, and nextButton
 * cycles focus between fields using the native dialog titles.
 */
package com.garbelor.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.constant.Constant;
import com.garbelor.constant.Message;
import com.garbelor.helper.PreferencesData;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.exceptions.SFSValidationException;

public class RegistryScreen extends BaseScreen{

	/**
	 * Root container for every actor built here; doRegistry also adds the success popup to it, so
	 * that popup draws above everything else.
	 */
	private Group group = new Group();
	/**
	 * Hint texts shown through setMessageText while a field is empty; the leading spaces indent
	 * the hint inside the field.
	 */
	private String tf1 = "   Nhập tên đăng nhập";
	private String tf2 = "   Nhập mật khẩu";
	private String tf3 = "   Nhập lại mật khẩu";
	private ImageButton btn_back; 
	private Image ima_small_popup,ima_newsfeed;
	private TextField tf_username,tf_pass,tf_passConfirm;
	private ImageButton bt_Back,bt_Confirm;
	private Label lb_newFeed;
	
	/**
	 * initGUI runs before initRegistry, so the popup group is added after the decoration and draws
	 * over it, because scene2d draws children in insertion order.
	 */
	public RegistryScreen() {
		paintBG();
		initGUI();
		initRegistry();
		addActor(group);
	}
	private void paintBG() {
	}
	
	private void initGUI() {	
		
		// groupTemp joins `group` right away but is filled later on the render thread, so the
		// figure keeps its place beneath the logo even though it is created after the constructor
		// returns.
		final Group groupTemp = new Group();
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				Group groupGirl = Utility.paintSpine_Girl(0.f,0.f);
			
				if(!Utility.isMini){
					// The figure starts its full height below y = -15 and slides up to -15: 30 px
					// right of centre over 0.5 s on the normal layout, or centred over 1 s on the
					// mini layout.
					groupGirl.setX((Constant.SCREEN_WIDTH - groupGirl.getWidth())/2 + 30);
					groupGirl.setY(-15 - groupGirl.getHeight());
					groupGirl.addAction(Actions.moveTo((Constant.SCREEN_WIDTH - groupGirl.getWidth())/2 + 30, -15, 0.5f));
				}else{
					groupGirl.setX((Constant.SCREEN_WIDTH - groupGirl.getWidth())/2);
					groupGirl.setY(-15 - groupGirl.getHeight());
					groupGirl.addAction(Actions.moveTo((Constant.SCREEN_WIDTH - groupGirl.getWidth())/2, -15, 1));
				}
				
				groupTemp.addActor(groupGirl);
			}
		});
		group.addActor(groupTemp);
		
		//logo
		Image ima_logo = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("LogoGame/52lalogo")));
		ima_logo.setX(( Constant.SCREEN_WIDTH - ima_logo.getWidth()) /2);
		// The logo starts one screen height down and rises to y = -15 over 1 s; the separate alpha
		// actions run alongside and fade it in from 0 to 1.
		ima_logo.setY(-Constant.SCREEN_HEIGHT);
		ima_logo.addAction(Actions.moveTo((Constant.SCREEN_WIDTH - ima_logo.getWidth()) /2, -15, 1));		
		ima_logo.addAction(Actions.alpha(0));
        ima_logo.addAction(Actions.alpha(1, 1));
		group.addActor(ima_logo);
		
		//btn back
		btn_back = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/logOut")),
        		new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/logOut_tap")));
        btn_back = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/logOut")),
        		new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/logOut_tap")));
        btn_back.setX(Constant.SCREEN_WIDTH - btn_back.getWidth() -5);
        btn_back.setY(Constant.SCREEN_HEIGHT - btn_back.getHeight() -5);
        
        //newFeed
        ima_newsfeed = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/newsfeed")));
		ima_newsfeed.setWidth(Constant.SCREEN_WIDTH);
    	ima_newsfeed.setX(0);
    	ima_newsfeed.setY(Constant.SCREEN_HEIGHT - ima_newsfeed.getHeight());
    	group.addActor(ima_newsfeed);
        	//feed_noti
    	lb_newFeed = new Label(Message.MSG_TIMELINE, Utility.textMyriadProBold35);
    	// The ticker starts just past the right edge; the forever moveBy at the end of initGUI
    	// scrolls it left about 133 px per second, and act wraps it back.
    	lb_newFeed.setX(Constant.SCREEN_WIDTH);
    	lb_newFeed.setY(ima_newsfeed.getY() + 10);
    	group.addActor(lb_newFeed);
    	// A second strip, as wide as the back button plus 5 px on each side, is added after the
    	// ticker label, so the scrolling text passes under it behind the button.
    	Image ima_newsfeedBG = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/newsfeed")));
    	ima_newsfeedBG.setWidth(btn_back.getWidth() + 10);
    	ima_newsfeedBG.setX(btn_back.getX() -5);
    	ima_newsfeedBG.setY(ima_newsfeed.getY());
    	group.addActor(ima_newsfeedBG);
        group.addActor(btn_back);
        btn_back.addListener(new ClickListener(){
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		Utility.backtoLogin("");
        		super.clicked(event, x, y);
        	}
        });
        lb_newFeed.addAction(Actions.forever(Actions.moveBy(-100, 0, 0.75f)));
	}
	
	private void initRegistry() {
		
		Group groupPopup = new Group();
		group.addActor(groupPopup);
		
		// init image_small_popup
		int pad = 75;
		ima_small_popup = new Image(Game52.getMySkin().getDrawable("small_popup"));
		ima_small_popup.setWidth(690f);
		ima_small_popup.setHeight(420f);
		ima_small_popup.setX((Constant.SCREEN_WIDTH - ima_small_popup.getWidth()) / 2);
		ima_small_popup.setY(50f);
		groupPopup.addActor(ima_small_popup);
		
		// header
		Utility.paintHeaderPopUp(ima_small_popup, groupPopup, "dangkitaikhoan");
			//line on top
			Group groupL = Utility.paintSpine_LineWhite(1,ima_small_popup.getX() + ima_small_popup.getWidth()/2, ima_small_popup.getY() + ima_small_popup.getHeight() -5);
			groupPopup.addActor(groupL);
			//line on bottom
			Group groupR = Utility.paintSpine_LineWhite(2,ima_small_popup.getX() + ima_small_popup.getWidth()/2,ima_small_popup.getY() + 3);
			groupPopup.addActor(groupR);
		
		// init TextField			
		tf_username = new TextField("", Utility.textFieldStyleTf_user);
		tf_username.setMessageText(tf1);
		tf_username.setWidth(ima_small_popup.getWidth() - 150);
		tf_username.setX(ima_small_popup.getX() + pad);
		// The fields stack at y = 280, 203 and 126, 77 px apart.
		tf_username.setY(280);
		// Off desktop, tapping a field opens a native text dialog instead of the built-in
		// keyboard; the dialog title passed here is the string nextButton compares against.
		if (Gdx.app.getType() != Application.ApplicationType.Desktop)
			tf_username.setOnscreenKeyboard(new TextField.OnscreenKeyboard() {
				
				@Override
				public void show(boolean visible) {
					Gdx.input.getTextInput(new Input.TextInputListener() {
						@Override
						public void input(String text) {
							tf_username.setText(text);
						}
						@Override
						public void canceled() {
							System.out.println("Cancelled.");
						}
					}, "Tên đăng ký", tf_username.getText(), "Tên đăng ký");
				}
			});
		groupPopup.addActor(tf_username);
		
		tf_pass = new TextField("", Utility.textFieldStyleTf_pass);
		tf_pass.setMessageText(tf2);
		tf_pass.setPasswordMode(true);
		tf_pass.setPasswordCharacter('*');
		tf_pass.setWidth(ima_small_popup.getWidth() - 150);
		tf_pass.setX(ima_small_popup.getX() + pad);
		tf_pass.setY(tf_username.getY() -77);
		if (Gdx.app.getType() != Application.ApplicationType.Desktop)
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
		groupPopup.addActor(tf_pass);
		
		tf_passConfirm = new TextField("", Utility.textFieldStyleTf_pass);
		tf_passConfirm.setMessageText(tf3);
		tf_passConfirm.setPasswordMode(true);
		tf_passConfirm.setPasswordCharacter('*');
		tf_passConfirm.setWidth(ima_small_popup.getWidth() - 150);
		tf_passConfirm.setX(ima_small_popup.getX() + pad);
		tf_passConfirm.setY(tf_username.getY() - 154);
		if (Gdx.app.getType() != Application.ApplicationType.Desktop)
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
		groupPopup.addActor(tf_passConfirm);
		
		bt_Back = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove")),
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));	
		// Back sits 125 px right of centre and confirm 125 px left; both straddle the popup's
		// bottom edge by half the back button's height.
		bt_Back.setX((Constant.SCREEN_WIDTH - bt_Back.getWidth())/2 + 125);
		bt_Back.setY(ima_small_popup.getY() - bt_Back.getHeight()/2);		
		bt_Back.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				((ScreenManager)Game52.getInstance().getScreen()).showLoginGame();
				super.clicked(event, x, y);
			}			
		});
		groupPopup.addActor(bt_Back);
		
		bt_Confirm = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY")),
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY_tap")));	
		bt_Confirm.setX((Constant.SCREEN_WIDTH - bt_Confirm.getWidth())/2 - 125);
		bt_Confirm.setY(ima_small_popup.getY() - bt_Back.getHeight()/2);		
		bt_Confirm.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				doRegistry();
				super.clicked(event, x, y);
			}			
		});
		groupPopup.addActor(bt_Confirm);
		
		// The whole popup starts one screen height below and slides up to its laid-out position in
		// 0.5 s.
		groupPopup.setY(-Constant.SCREEN_HEIGHT);
		groupPopup.addAction(Actions.moveTo(0, 0, 0.5f));
	}
	
	/**
	 * The whitespace check runs first; checkRegister then judges only username and password, and
	 * the confirm value is only forwarded to send_Register. Each failure shows a toast and stops.
	 */
	public void doRegistry() {
		if (	Utility.containsWhiteSpace(tf_username.getText().toString())	){
			String err = "Tên người dùng không được có khoảng trắng";
			System.out.println("err "+ err);
			Game52.getInstance().api.showToast(err);

		}else{
				if	(		Utility.checkRegister(tf_username.getText().toString(),tf_pass.getText().toString())		) {
						// The device id from the platform API travels with the request.
						String devideId = Game52.getInstance().getApi().getIMEI();
//							send Name&Pass
						
						if ( Utility.sendRequest.send_Register(devideId,tf_username.getText().toString(),tf_pass.getText().toString(),tf_passConfirm.getText().toString())	){
							// Credentials are stored, and the success popup shown, only when
							// send_Register returns true; a false return gives no feedback here.
							PreferencesData.setUserName(tf_username.getText().toString());
							PreferencesData.setPassWord(tf_pass.getText().toString());
							group.addActor(Utility.createWindown.CW_PopUpSuccess(tf_username.getText().toString(),tf_pass.getText().toString()));
						}	
				}else{
					
					String err = ("Tên người dùng phải từ 6 đến 50 ký tự và mật khẩu phải trên 6 ký tự");
					System.out.println("err "+ err);
					Game52.getInstance().api.showToast(err);
				}				
		}
		
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		//feed_noti
		if (lb_newFeed.getX() <= -lb_newFeed.getWidth())
			lb_newFeed.setX(Constant.SCREEN_WIDTH);
		// isKeyPressed is polled every frame, so clearing the getIsKeyBack flag makes a held key
		// trigger backtoLogin only once until the flag is set true again.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK) && Game52.getInstance().getApi().getIsKeyBack()) {
			Utility.backtoLogin("");
			Game52.getInstance().getApi().setIsKeyBack(false);
		}
	}
	
	@Override
	public void onMessage(BaseEvent event) throws SFSValidationException {

	}
	
	/**
	 * Focus cycles from username to password to confirm, and any other title returns to username.
	 * next(true) moves keyboard focus, and a synthetic touchDown is fired at the target field so
	 * its listeners treat it as a tap.
	 */
	public void nextButton(String title){
		if(title.equals("Tên đăng ký")){
			tf_username.next(true);
			InputEvent ie = new InputEvent();
			ie.setType(InputEvent.Type.touchDown);
			tf_pass.fire(ie);
		}else {
			if(title.equals("Mật khẩu")){
				tf_pass.next(true);
				InputEvent ie = new InputEvent();
				ie.setType(InputEvent.Type.touchDown);
				tf_passConfirm.fire(ie);
			}else{
				tf_passConfirm.next(true);
				InputEvent ie = new InputEvent();
				ie.setType(InputEvent.Type.touchDown);
				tf_username.fire(ie);
			}
		}
	}
}
