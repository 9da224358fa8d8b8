package com.garbelor.ui.control;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.garbelor.constant.Constant;
import com.garbelor.data.BoardInfo;
import com.garbelor.data.DataMgr;
import com.garbelor.game.binh.playing.BinhScreen;
import com.garbelor.game.sam.playing.SamScreen;
import com.garbelor.game.tala.playing.TalaScreen;
import com.garbelor.game.tienlen.playing.TienLenScreen;
import com.garbelor.game.xito.playing.XiToScreen;
import com.garbelor.helper.PreferencesData;
import com.garbelor.screens.BaseScreen;
import com.garbelor.utils.StringHelper;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;
import java.util.ArrayList;
import java.util.List;

public class CreateWindown {
	private static String idGame;
	
	public static Group group = new Group();
	public final Image img_backgroundHide = createBackgroundPopUpHide();
	
	public Group CW_Setting(final BaseScreen basicscr) {
		int w = 700, h=450;
		final int pad = 75;
		
		// The static group is shared by every popup from this class. Clearing it means only one
		// popup is shown at a time.
		if (group != null)
			group.clear();
		Group groupSetting = new Group();
		
		Image imageBG=createBackgroundPopUp(w,h);
		final TextField tf_ccoin;
		final CheckBox cb_at = new CheckBox("     Tính Ắt", Utility.checkBoxStyle);
		final CheckBox cb_10 = new CheckBox("", Utility.checkBoxStyle);
		final CheckBox cb_15 = new CheckBox("",  Utility.checkBoxStyle);
		final CheckBox cb_20 = new CheckBox("", Utility.checkBoxStyle);
		final CheckBox cb_30 = new CheckBox("",  Utility.checkBoxStyle);
		final CheckBox cb_60 = new CheckBox("", Utility.checkBoxStyle);
		final CheckBox cb_90 = new CheckBox("", Utility.checkBoxStyle);
		
		final Image image10 = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/time/10")));
		final Image image15 = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/time/15")));
		final Image image20 = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/time/20")));
		final Image image30 = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/time/30")));
		final Image image60 = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/time/60")));
		final Image image90 = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/time/90")));
		
		List<CheckBox> listCheckBoxs = new ArrayList<CheckBox>();
		List<Image> lisImages=new ArrayList<Image>();

		String idGame = DataMgr.getInstance().getBoardInfo().idGame;
		// BINH offers 30/60/90 and shows the "Át" box, checked by default. Every other game offers
		// 10/15/20.
		if (idGame.equals("BINH")) {
			listCheckBoxs.add(cb_30);lisImages.add(image30);
			listCheckBoxs.add(cb_60);lisImages.add(image60);
			listCheckBoxs.add(cb_90);lisImages.add(image90);
			cb_at.setText("   Tính Át");
			cb_at.setChecked(true);
		} else {
			listCheckBoxs.add(cb_10);lisImages.add(image10);
			listCheckBoxs.add(cb_15);lisImages.add(image15);
			listCheckBoxs.add(cb_20);lisImages.add(image20);
		}
		
		// The default bet is the lower of the level cap for this zone and a tenth of the player's
		// money, rounded down to a multiple of 1000. For example, money 123,456 gives 12,345,
		// which becomes 12,000 when it is below the level cap.
		int max=GetMaxCuocFromLevel(Utility.getMaxLeveMySeft(), BoardInfo.idZone+1);
		int temp10cuoc=(int) (DataMgr.getInstance().getMyInfo().money/10.0);
		if(max>temp10cuoc)max=temp10cuoc;
		max=(max/1000)*1000;
		tf_ccoin = new TextField(String.valueOf(max), Utility.textFieldStyleTf_coin);
		
		tf_ccoin.setPosition(imageBG.getX()+pad, 425);
		tf_ccoin.setWidth(550);
		tf_ccoin.setTextFieldFilter(new TextField.TextFieldFilter.DigitsOnlyFilter());
		tf_ccoin.setCursorPosition(tf_ccoin.getMaxLength());
		tf_ccoin.setMaxLength(10);
		// On non-desktop platforms the native text input dialog is used instead of the soft
		// keyboard. Cancelling it leaves the field unchanged.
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

		// This runs once on the default value, so a range message can appear, and be toasted,
		// before the user types anything.
		String content = checkTienCuoc(basicscr, tf_ccoin);
		final Label lb_info = new Label(content, Utility.textMyriadProBold35);
		lb_info.setColor(Color.YELLOW);
		lb_info.setWrap(true);
		lb_info.setAlignment(Align.center);
		lb_info.setX(300);
		lb_info.setY(160);
		lb_info.setWidth(690);
		
		//-------Khung button OK-----
		ImageButton btn_Ok= new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY")), new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY_tap")));
		btn_Ok.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				try{
						// The bet must be positive and at most a tenth of the player's money.
						// Empty or non-numeric text makes Float.valueOf throw, which the catch
						// below reports as an invalid bet.
						if(Float.valueOf(tf_ccoin.getText())>0 && Float.valueOf(tf_ccoin.getText())<=DataMgr.getInstance().getMyInfo().money/10.0){
						if (basicscr instanceof TalaScreen) {
							// When no time box is checked, the middle option's value (15 here, 60
							// for Binh) is sent.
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
							// The config is sent and the popup closed only when checkTienCuoc
							// finds nothing wrong. Otherwise the message stays in lb_info and the
							// popup stays open.
							if(checkTienCuoc(basicscr, tf_ccoin).length()>0){
								lb_info.setText(checkTienCuoc(basicscr, tf_ccoin));
							}else{
								((TalaScreen) basicscr).request.sendNewConfig(iTime, iCuoc, iGa);
								clearGroup();
							}
						} else if (basicscr instanceof BinhScreen) {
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
							System.out.println("Bạn chỉ được đặt được bằng 1/10 số tiền bạn có");
							Game52.getInstance().api.showToast("Bạn chỉ được đặt được bằng 1/10 số tiền bạn có");
						}
				// The keyboard is hidden only when no exception was thrown, so it stays up after
				// an invalid bet.
				Gdx.input.setOnscreenKeyboardVisible(false);
				}catch (Exception e) {
					System.out.println("Tiền cược bàn chơi không đúng quy định");
					Game52.getInstance().api.showToast("Tiền cược bàn chơi không đúng quy định");
				}
				}
			});		
		btn_Ok.setX((Constant.SCREEN_WIDTH - btn_Ok.getWidth()) /2-150 ) ;
		btn_Ok.setY(imageBG.getY()-btn_Ok.getHeight()/2);
		
		//-------Khung button Close-----
		ImageButton btn_Close= new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove")), new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
		btn_Close.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				clearGroup();
			}
		});	
		btn_Close.setX((Constant.SCREEN_WIDTH - btn_Close.getWidth()) /2+150 ) ;
		btn_Close.setY(imageBG.getY()-btn_Close.getHeight()/2);

		cb_30.addListener(new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// These listeners make each set of three behave like radio buttons. Clicking a box
				// that is already checked toggles it off and clears none of the others, so a set
				// can end up with no box checked.
				if(cb_30.isChecked()){
					cb_30.setChecked(true);
					cb_60.setChecked(false);
					cb_90.setChecked(false);	
				}				
			}
		});
		// Both defaults are set for every game, whichever set of boxes is actually shown.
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
		
        // The hide background is added before the dialog so it sits behind it.
        group.addActor(img_backgroundHide);		
        groupSetting.addActor(imageBG);
        Utility.paintHeaderPopUp(imageBG, groupSetting, "caidatphong");
        
        Group groupL=Utility.paintSpine_LineWhite(1,imageBG.getX()+imageBG.getWidth()/2,imageBG.getY() + imageBG.getHeight()-5);
        groupSetting.addActor(groupL);
        Group groupR=Utility.paintSpine_LineWhite(2,imageBG.getX()+imageBG.getWidth()/2,imageBG.getY()+5 );
        groupSetting.addActor(groupR);
        
        // The boxes are spaced 200 px apart. Binh rows sit higher, at 325, leaving room for the
        // "Át" box at 200.
        for (int i=0;i<listCheckBoxs.size();i++){
    		listCheckBoxs.get(i).setX(imageBG.getX() +pad+i*200);
    		if(basicscr instanceof BinhScreen){
    			listCheckBoxs.get(i).setY(325);
    		}else{
    			listCheckBoxs.get(i).setY(275);
    		}
    		
    		groupSetting.addActor(listCheckBoxs.get(i));  
    		
    		// Each time label is placed 50 px to the right of its box, at the same height.
    		lisImages.get(i).setX(listCheckBoxs.get(i).getX()+50);
    		lisImages.get(i).setY(listCheckBoxs.get(i).getY());
    		groupSetting.addActor(lisImages.get(i));
        }
        groupSetting.addActor(btn_Close);
        groupSetting.addActor(btn_Ok);
        groupSetting.addActor(tf_ccoin);
        
        if (idGame.equals("BINH")) {
            if (cb_at != null) {
            	groupSetting.addActor(cb_at);
            	cb_at.setX(imageBG.getX() +pad);
            	cb_at.setY(200);
            }
        }

        group.addActor(groupSetting);
        // The origin must be the screen centre before the scale action starts, so that the pop-in
        // grows from the middle.
        groupSetting.setOrigin(Constant.SCREEN_WIDTH/2, Constant.SCREEN_HEIGHT/2);
		group.setOrigin(Constant.SCREEN_WIDTH/2, Constant.SCREEN_HEIGHT/2);
		// The dialog starts at scale 0, waits 0.1 s, then scales to full size over 0.25 s.
		groupSetting.addAction(Actions.sequence(Actions.scaleTo(0,0),Actions.delay(0.1f),Actions.scaleTo(1,1,0.25f)));
		return group;
	}
	
	/**
	 * Returns an empty string when the bet passes. Otherwise it returns the message and also shows
	 * it as a toast, so each call with a bad bet toasts again.
	 */
	private String checkTienCuoc(BaseScreen basicscr, TextField tf_ccoin){
		String temp="";
		long coin;
		try{
			// Only bets ending in "000" go on to the range check. Any exception, including text
			// shorter than three characters, is swallowed and yields an empty result.
			if(tf_ccoin.getText().substring(tf_ccoin.getText().length()-3,tf_ccoin.getText().length()).equals("000")){
				int max=GetMaxCuocFromLevel(DataMgr.getInstance().getMyInfo().level, BoardInfo.idZone+1);
				int temp10cuoc=(int) (DataMgr.getInstance().getMyInfo().money/10.0);
				if(max>temp10cuoc)max=temp10cuoc;
				max=(max/1000)*1000;
				double money = max;
				String txtMoney = StringHelper.formatMoney(money);
				coin=Long.valueOf(tf_ccoin.getText());
			// Zones 0, 1 and 2 have minimum bets of 5,000, 20,000 and 50,000, and every zone
			// shares the same upper bound. Any other zone has no range check here.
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
	 * Shows a success notice. Closing it logs in with the given credentials.
	 */
	public Group CW_PopUpSuccess(final String userName, final String pass) {
		if (group != null)
			group.clear();
		Group groupTemp = new Group();
		
		final Image imageBG=createBackgroundPopUp(1000,300);
		Image img_info = new Image(new TextureRegion(Game52.atlas111.findRegion("Text/text", 1)));
		img_info.setWidth(847);
		img_info.setHeight(36);
		img_info.setX((Constant.SCREEN_WIDTH - img_info.getWidth())/2);
		img_info.setY(410);
		ImageButton btn_Close= new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove")), new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
		btn_Close.setX((Constant.SCREEN_WIDTH - btn_Close.getWidth()) /2 ) ;
		btn_Close.setY(imageBG.getY()-btn_Close.getHeight()/2);
		btn_Close.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				// On a successful login the credentials are stored, and the menu opens 0.5 s
				// later. On failure the user is sent back to the login screen with an error.
				if(Utility.sendRequest.send_Login(userName, pass)){
					PreferencesData.setUserName(userName);
					PreferencesData.setPassWord(pass);
					Timer.Task task = new Timer.Task() {

						@Override
						public void run() {
							Utility.backtoMenuGame();
							PreferencesData.setI_Status_Acc_Login(1);
						}
					};
					new Timer().scheduleTask(task, 0.5f);
				}else{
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


}
