/*
 * Builds the lobby header toolbar: paintTool lays a background strip in the top-right corner and
 * places a row of image buttons on it, most positioned relative to an earlier button, each wired
 * to a click handler. Handlers call the platform api object or fetch JSON through Utility helpers,
 * then add windows built by Utility.createWindown to the caller's group. Which buttons appear
 * depends on the screen type passed in and, for the top-up button, on a version check against the
 * config. The top-up button toggles a popup drawn into the separate groupPopUpNapTien group by
 * paintPopUpNapTien, with iStatusNapcard remembering between clicks whether it is open.
 */
package com.garbelor.lobby;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.constant.Constant;
import com.garbelor.data.DataMgr;
import com.garbelor.data.IAPInfo;
import com.garbelor.lobby.Taixiu.LobbyScreenTaiXiu;
import com.garbelor.screens.BaseScreen;
import com.garbelor.screens.MenuGameScreen;
import com.garbelor.utils.PartnerUtils;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

import org.json.JSONArray;
import org.json.JSONObject;

public class ToolHeader {
	
	/**
	 * Popup state shared by the top-up button and the popup's own handlers: 0 means closed, so the
	 * next top-up click draws the popup; 1 means open, so the next click clears it.
	 */
	private int iStatusNapcard = 0;
	
	/**
	 * group receives the toolbar and every window opened from it, while groupPopUpNapTien is
	 * filled and cleared only by the top-up popup. Each call creates fresh actors without clearing
	 * group, so calling it twice on one group stacks a second toolbar.
	 */
	public void paintTool( final BaseScreen basicscr, final Group group, final Group groupPopUpNapTien ) {

		// Tạo background Tool
		 Image ima_tool = new Image(new TextureRegionDrawable( Game52.firstScreenAtlas.findRegion("Image/tool")));
		 // Anchors the strip's top-right corner to the screen's top-right corner; e.g. a 900x120
		 // strip on a 1280x720 layout sits at (380, 600).
		 ima_tool.setX(Constant.SCREEN_WIDTH - ima_tool.getWidth());
		 ima_tool.setY(Constant.SCREEN_HEIGHT - ima_tool.getHeight());
		 group.addActor(ima_tool);
		 
		 // Tạo đối tượng ImageButton
		 int tempX = 50;
		 
		// Button gọi điện
		final ImageButton btn_phone = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/goingay")), 
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/goingay_tap"))); 
		// The row starts 150 units into the strip (tempX + 100); each later x adds the new
		// button's own width plus a gap of 70, 40, 15 and 50 in turn. With the strip at 380, phone
		// sits at 530, and an 80-wide btn_face at 530 + 80 + 70 = 680.
		btn_phone.setX(ima_tool.getX() + tempX + 100);
		btn_phone.setY(ima_tool.getY() + 20);
		btn_phone.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				String phone = "0900000000";
				// The fixed number is passed straight to the platform api; nothing here checks
				// whether the call succeeded.
				Game52.getInstance().api.callPhone(phone);
				super.clicked(event, x, y);
			}
		});
		
		group.addActor(btn_phone);
		
		// Button đi tới facebook
		
		final ImageButton btn_face = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/fb")), 
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/fb_tap")));
		btn_face.setX(btn_phone.getX() + btn_face.getWidth() + tempX + 20);
		btn_face.setY(btn_phone.getY());
		btn_face.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The web view spans the real backbuffer, from (0,0) to the current graphics width
				// and height, not the virtual SCREEN_WIDTH by SCREEN_HEIGHT used for layout.
				int ww = Gdx.graphics.getWidth();
	    		int hh = Gdx.graphics.getHeight();
	    		int xx=0;
	    		int yy=0;
				Game52.getInstance().api.showWebViewNews("https://www.facebook.com/examplepage", xx, yy, ww, hh);
				super.clicked(event, x, y);
			}
		});
		group.addActor(btn_face);
		
		// Button đi tới trang news
		
		final ImageButton btn_news = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/news")), 
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/news_tap")));
		btn_news.setX(btn_face.getX() + btn_news.getWidth() + tempX - 10);
		btn_news.setY(btn_phone.getY());
		btn_news.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				int ww = Gdx.graphics.getWidth();
	    		int hh = Gdx.graphics.getHeight();
	    		int xx=0;
	    		int yy=0;
				Game52.getInstance().api.showWebViewNews("https://game.example/news/mobile?uncheck=1", xx, yy, ww, hh);
				super.clicked(event, x, y);
			}
		});
		group.addActor(btn_news);
		
		// Button Nhận thường
		
		final ImageButton btn_nhanthuong = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/nhanthuong")), 
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/nhanthuong_tap")));
		btn_nhanthuong.setX(btn_news.getX() + btn_nhanthuong.getWidth() + tempX - 35);
		btn_nhanthuong.setY(btn_phone.getY());
		btn_nhanthuong.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Any failure in this block, a bad reply or a missing required key such as status,
				// data, gift_id, name, money or content, skips super.clicked and leaves through
				// rethrowUnchecked.
				try {
				String sJson = Utility.sendRequest.send_GiftAllCode(DataMgr.getInstance().getMyInfo().idBrabezo);
				JSONObject json = new JSONObject(sJson);
				// A status of 0 only shows a toast; any other value builds the gift list and opens
				// the window.
				if(json.getInt("status")!=0)
				{
					// Nếu như server cho nhận thì mở lớp này lên.
					try {
						// share is optional; when it is absent or not an int, the global
						// Utility.iShare falls back to 0.
						Utility.iShare = json.getInt("share");
					} catch (Exception e) {
						Utility.iShare = 0;
					}
					// The shared list is cleared before refilling, so repeated clicks don't pile
					// up old gifts.
					Utility.listGiftItem.clear();
					JSONArray array = json.getJSONArray("data");
		    		final int size = array.length();
		    		
		    		int _stt;
		    		String _id;
		    		String _name;
		    		boolean _isCheck;
		    		double _money;
		    		String _content;
		    		
		    		for(int i=0;i<size;i++)
		    		{
		    			JSONObject jsonObject = array.getJSONObject(i);
		    			// Row numbers are 1-based: the first entry gets 1, the third gets 3.
		    			_stt = i +1 ;
		    			_id = jsonObject.getString("gift_id");
		    			_name = jsonObject.getString("name");
		    			_money = jsonObject.getDouble("money");
		    			
		    			_isCheck = false;
		    			String _link ="";
		    			String _title = "";
		    			String _mess = "";
		    			String _desc = "";
		    			
		    			// Only a positive money value sets the flag; 0 or a negative amount leaves
		    			// it false.
		    			if(_money > 0 )
		    			{
		    				// Nếu như là thẻ cào
		    				_isCheck = true;
		    			}
		    			_content = jsonObject.getString("content");
		    			
		    			// dataShare is optional and its fields are read in order, so if only title
		    			// is missing, link keeps its value while title, mess and desc stay empty.
		    			try {
		    				// Nếu như có dữ liệu
		    				JSONObject jsonObjectdataShare = jsonObject.getJSONObject("dataShare");
		    				_link = jsonObjectdataShare.getString("link");
		    				_title = jsonObjectdataShare.getString("title");
		    				_mess = jsonObjectdataShare.getString("mess");
		    				_desc = jsonObjectdataShare.getString("desc");
						} catch (Exception e) {
							// ko có dữ liệu thì đc
						}
		    			
		    			GiftCodeItem codeItem = new GiftCodeItem(_stt, _id, _name, _isCheck, _money, _content,_link,_title,_mess,_desc);
		    			Utility.listGiftItem.add(codeItem);
		    		}
		    		// The gift window goes into the toolbar's own group, added after the buttons
		    		// so it draws over them.
		    		group.addActor(Utility.createWindown.CW_AddGiftCode(basicscr, Utility.listGiftItem));
				}
				else{
					String mess = "Hiện tại không có chương trình nhận thưởng";
					System.out.println(mess);
					Game52.getInstance().api.showToast(mess);
				}
				
				super.clicked(event, x, y);
				} catch (Exception e) {
					throw ToolHeader.<RuntimeException>rethrowUnchecked(e);
				}
			}
		});
		group.addActor(btn_nhanthuong);
		
		//Button Bảng xếp hạng
		
		final ImageButton btn_bangxephang = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/xephang")), 
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/xephang_tap")));
		btn_bangxephang.setX(btn_nhanthuong.getX() + btn_bangxephang.getWidth() + tempX);
		btn_bangxephang.setY(btn_phone.getY());
		btn_bangxephang.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Both lists are refetched when either one is empty, so lists already filled are
				// reused across clicks; the window then opens with whatever the lists hold.
				if(Utility.listTopProInfos.size() == 0 || Utility.listTopRichInfos.size() == 0  )
				{
					Utility.getInfoTopPro();
					Utility.getInfoTopRich();
				}
				group.addActor(Utility.createWindown.CW_ShowTOP(Utility.listTopProInfos,Utility.listTopRichInfos));
				
				super.clicked(event, x, y);
			}
		});
		group.addActor(btn_bangxephang);
		
		// Button Nạp tiền
		final ImageButton btn_naptien = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/naptien")), 
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/naptien_tap")));
		btn_naptien.setX(btn_bangxephang.getX() + btn_naptien.getWidth() + tempX);
		btn_naptien.setY(btn_phone.getY());
		btn_naptien.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				// Any value other than 0 or 1 would make this button do nothing, so only those two
				// values are ever stored.
				if(iStatusNapcard == 0)
				{
					paintPopUpNapTien(basicscr, group, groupPopUpNapTien);
					iStatusNapcard = 1;
				}
				else if(iStatusNapcard == 1)
				{
					groupPopUpNapTien.clear();
					iStatusNapcard = 0;
				}
				
				super.clicked(event, x, y);
			}
		});
		
		String testVersionAndroid = DataMgr.getInstance().getDataConfig().test_version_android;
		String version = Game52.getInstance().api.getVersion();
		// The top-up button is shown only when Utility.checkVersionTest accepts the config's
		// test_version_android against the app version and the screen is LobbyScreen or
		// LobbyScreenTaiXiu; otherwise it is built but never added.
		if(Utility.checkVersionTest(testVersionAndroid,version))
		{
			if(basicscr instanceof LobbyScreen || basicscr instanceof LobbyScreenTaiXiu){
				group.addActor(btn_naptien);
			}
		}
		
		
		// Button MiniGame
		ImageButton btn_miniGame = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Ruong/bt-gold-free")), 
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Ruong/bt-gold-free-tap")));
		// Uses the same x as btn_naptien; the two are added under different screen-type checks,
		// btn_naptien on the lobby screens and this one on MenuGameScreen.
		btn_miniGame.setX(btn_bangxephang.getX() + btn_miniGame.getWidth() + tempX);
		btn_miniGame.setY(btn_phone.getY() + 5);
		btn_miniGame.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				Utility.sendRequest.send_ListRuong(basicscr);
				
				super.clicked(event, x, y);
			}
		});
		
		if(basicscr instanceof MenuGameScreen)
		{
			group.addActor(btn_miniGame);
		}
		
		// Button đăng xuất
		
		final ImageButton btn_thoat = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/logOut")), 
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/logOut_tap")));
		// Logout is placed against the screen's right edge, 20 units in and 10 above the row,
		// independent of the other buttons' widths.
		btn_thoat.setX(Constant.SCREEN_WIDTH - btn_thoat.getWidth() - 20);
		btn_thoat.setY(btn_nhanthuong.getY() + 10);
		btn_thoat.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// With I_GAME at 100, lobby screens go straight back to the menu and
				// MenuGameScreen asks to log out, while any other screen type does nothing; any
				// other I_GAME value always opens the logout window.
				if(Utility.I_GAME == 100)
				{
					if(basicscr instanceof LobbyScreen || basicscr instanceof LobbyScreenTaiXiu){
						Utility.backtoMenuGame();
					}
					else if(basicscr instanceof MenuGameScreen){
						group.addActor(Utility.createWindown.CW_LogOut(basicscr));
					}
				}
				else
				{
					group.addActor(Utility.createWindown.CW_LogOut(basicscr));
				}
				
				super.clicked(event, x, y);
			}
		});
		group.addActor(btn_thoat);
		
		
		
		
	}
	
	// Hàm tạo đối tượng popup nạp tiền
	
	private void paintPopUpNapTien(final BaseScreen baseScreen, final Group group, final  Group groupPopUpNapTien )
	{
		
		// Clearing first keeps a redraw from stacking a second copy of the popup.
		groupPopUpNapTien.clear();
		
		TextureRegionDrawable bg = new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("BG/BGtransparent1"));
		// Full-screen backdrop added first so it lies under the popup buttons; a click anywhere
		// outside them closes the popup and resets the state, so the next top-up click opens it
		// again.
		Image img = new Image(bg);
		img.setWidth(Constant.SCREEN_WIDTH);
		img.setHeight(Constant.SCREEN_HEIGHT);
		img.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				groupPopUpNapTien.clear();
				iStatusNapcard = 0;
				
				super.clicked(event, x, y);
			}
		});
		groupPopUpNapTien.addActor(img);
		
		// Tạo Background
		Image img_BG = new Image( new TextureRegionDrawable (Game52.firstScreenAtlas.findRegion("Image/topslide")));
		img_BG.setPosition(440, 590);
		groupPopUpNapTien.addActor(img_BG);
		
		// Button BTN Google Play
		final ImageButton btn_googleApp = new ImageButton( new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/google")), 
				 new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/google_tap")));
		btn_googleApp.setX(img_BG.getX() + 150);
		// Each popup button is centred vertically on the strip at (440, 590): a 100-tall strip and
		// a 60-tall button give y = 590 + 50 - 30 = 610. Horizontally this one sits 150 in from
		// the strip's left edge, btn_thecao is centred then moved 50 right, and btn_sms sits 150
		// in from the right edge.
		btn_googleApp.setY(img_BG.getY() + (img_BG.getHeight()/2 - (btn_googleApp.getHeight())/2));
		
		//Doan xu ly khi partner id khac NULL.
		String uidPartner = PartnerUtils.UID_PARTNER;
		
		btn_googleApp.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				try {
				
				// A non-empty partner id only shows a toast; the purchase list is loaded only when
				// the id is empty.
				if( !"".equals(PartnerUtils.UID_PARTNER)) {
					
					final String mess = "Đang cập nhật";
					Game52.getInstance().api.showToast(mess);
					System.err.println(mess);
				}
				else {
					// Default Normal Payment
			    		String url ="https://game.example/apps/IAP/IAP_app_android.txt";
			    		
			    		// The list text is fetched and parsed inside the click; app_id is read and
			    		// printed, and each data entry must carry item_id, cash, money, bonus and
			    		// url, or the load stops through rethrowUnchecked before any window opens.
			    		String data = Utility.getStringToURL(url);
			    		
			    		JSONObject json = new JSONObject(data);
			    		int appID = json.getInt("app_id");
			    		System.err.println(	"appID ==========  "+appID);
			    		
			    		JSONArray array = json.getJSONArray("data");
			    		final int size = array.length();
			    		
			    		String _id;
			    		double _cash;
			    		double _money;
			    		double _bonus;
			    		String _url;
			    		// Cleared before the loop so each click rebuilds the list instead of
			    		// appending to it.
			    		Utility.listIAPInfo.clear();
			    		for(int i=0;i<size;i++)
			    		{
			    			JSONObject jsonObject = array.getJSONObject(i);
			    			_id = jsonObject.getString("item_id");
			    			_cash = jsonObject.getDouble("cash");
			    			_money = jsonObject.getDouble("money");
			    			_bonus = jsonObject.getDouble("bonus");
			    			_url = jsonObject.getString("url");
			    			IAPInfo iapInfo = new IAPInfo(_id, _cash, _money, _bonus, _url);
			    			Utility.listIAPInfo.add(iapInfo);
			    		}
			    		// The popup is cleared and the purchase window is added to group, not to
			    		// groupPopUpNapTien.
			    		groupPopUpNapTien.clear();
			    		group.addActor(Utility.createWindown.CW_AddGoldAppInPurchase(group, Utility.listIAPInfo));
				}
				
				super.clicked(event, x, y);
				} catch (Exception e) {
					throw ToolHeader.<RuntimeException>rethrowUnchecked(e);
				}
			}
		});
		groupPopUpNapTien.addActor(btn_googleApp);
		
		// Button Nap the cao
		final ImageButton btn_thecao = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/thecao")), 
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/thecao_tap")));
		btn_thecao.setX(img_BG.getX() + (img_BG.getWidth()/2 - btn_thecao.getWidth()/2) + 50);
		btn_thecao.setY(img_BG.getY() + (img_BG.getHeight()/2 - btn_thecao.getHeight()/2));
		btn_thecao.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// These createWindown flags choose the card variant before CW_AddGold builds its
				// window: iShowAdd 2, isCard true, isSMS false; the sms button sets 1, false,
				// true.
				Utility.createWindown.iShowAdd = 2;
				Utility.createWindown.isCard = true;
				Utility.createWindown.isSMS = false;
				group.addActor(Utility.createWindown.CW_AddGold(baseScreen,DataMgr.getInstance().getMyInfo().idBrabezo,false));
				groupPopUpNapTien.clear();
				// Resetting the state together with clearing the popup lets the next top-up click
				// open it again rather than trying to close it.
				iStatusNapcard = 0;
				super.clicked(event, x, y);
			}
		});
		groupPopUpNapTien.addActor(btn_thecao);
		
		// Button SMS
		final ImageButton btn_sms = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/sms")), 
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/sms_tap")));
		btn_sms.setX(img_BG.getX() + img_BG.getWidth() - btn_sms.getWidth() - 150);
		btn_sms.setY(img_BG.getY() + (img_BG.getHeight()/2 - btn_sms.getHeight()/2));
		btn_sms.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Utility.createWindown.iShowAdd = 1;
				Utility.createWindown.isCard = false;
				Utility.createWindown.isSMS = true;
				group.addActor(Utility.createWindown.CW_AddGold(baseScreen,DataMgr.getInstance().getMyInfo().idBrabezo,false));
				groupPopUpNapTien.clear();
				iStatusNapcard = 0;
				super.clicked(event, x, y);
			}
		});
		groupPopUpNapTien.addActor(btn_sms);
				
	}
	
	// Ném lại ngoại lệ gốc (vd. lỗi đọc JSON) mà không cần khai báo throws
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original exception, checked or not, is
		// thrown unchanged. Callers fix T as RuntimeException so the compiler asks for no throws
		// clause, and write throw before the call so that branch counts as ending.
		throw (T) thrown;
	}
}
