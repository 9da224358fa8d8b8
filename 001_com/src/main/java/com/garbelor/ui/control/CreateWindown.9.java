package com.garbelor.ui.control;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.garbelor.constant.Constant;
import com.garbelor.constant.Message;
import com.garbelor.data.DataMgr;
import com.garbelor.data.EndMatchInfo;
import com.garbelor.data.EndMatchInfoEndData;
import com.garbelor.game.binh.playing.BinhScreen;
import com.garbelor.game.sam.playing.SamScreen;
import com.garbelor.game.taixiu.playing.TaixiuScreen;
import com.garbelor.game.tala.playing.TalaScreen;
import com.garbelor.game.tienlen.playing.TienLenScreen;
import com.garbelor.game.xito.playing.XiToScreen;
import com.garbelor.lobby.giaidau.UserInfo_BXH;
import com.garbelor.screens.BaseScreen;
import com.garbelor.utils.StringHelper;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;
import java.util.ArrayList;

// Builds the popup windows and chat panel of the game UI.
public class CreateWindown {
	private static String idGame;

	private static BaseScreen screenGame;

	private static TextField tf_Chat;
	public static Group group = new Group();

	public final Image img_backgroundHide = createBackgroundPopUpHide();

	/**
	 * Builds the end-of-match results popup, one clickable row per player, and returns the shared
	 * group.
	 */
	public Group CW_EndMatch(final BaseScreen screen, ArrayList<EndMatchInfo> listEndMatchInfo, ArrayList<EndMatchInfoEndData> listEndMatchInfoEndData) {
		if (group != null) {
			group.clear();
		}

		final Group groupEndMath = new Group();
		int w = 800;
		int h = 500;

		Image img_bg = createBackgroundPopUp(w, h);
		final Table tb = new Table();
		ScrollPane scroll = new ScrollPane(tb);
		// Only vertical scrolling, so long result lists scroll down and rows never slide sideways.
		scroll.setScrollingDisabled(true, false);

		int stt = 0;

		tb.align(Align.left).top();
		for (final EndMatchInfo endInfo : listEndMatchInfo) {
			stt++;
			// A row that throws is printed and skipped, so one bad entry does not stop the popup;
			// stt still counts it.
			try {
				tb.row().padTop(75);
				tb.add(getDataRowInEndMatch(screen, endInfo, stt));
				tb.row();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// The pane fits inside the background with margins; for an 800x500 background this gives
		// 760x335, centered and raised 20 units.
		scroll.setWidth(img_bg.getWidth() - 40);
		scroll.setHeight(img_bg.getHeight() - 165);
		scroll.setY((Constant.SCREEN_HEIGHT - scroll.getHeight()) / 2 + 20);
		scroll.setX((Constant.SCREEN_WIDTH - scroll.getWidth()) / 2);

		final CheckBox cbox_HideEM = new CheckBox("Không hiển thị kết quả ván sau",Utility.checkBoxStyle);
		cbox_HideEM.setX(260);
		cbox_HideEM.setY(img_bg.getY()+5);

		// The checkbox mirrors the game's static isHideEndMatch flag, and each click flips that
		// flag; only these four screens have one.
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
		
		
		ImageButton btn_Close = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove")), new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
		btn_Close.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				clearGroup();
			}
			

		});
		// Centered horizontally, with the button straddling the bottom edge of the background.
		btn_Close.setX((Constant.SCREEN_WIDTH-btn_Close.getWidth())/2);
		btn_Close.setY(img_bg.getY()-btn_Close.getHeight()/2);
		
		// Added first so the dimming layer is drawn beneath the popup.
		group.addActor(img_backgroundHide);
		
		groupEndMath.addActor(img_bg);
		Utility.paintHeaderPopUp(img_bg, groupEndMath, "ketquatrantruoc");

		Group groupL = Utility.paintSpine_LineWhite(1, img_bg.getX() + img_bg.getWidth() / 2, img_bg.getY() + img_bg.getHeight() - 5);
		groupEndMath.addActor(groupL);

		Group groupR = Utility.paintSpine_LineWhite(2, img_bg.getX() + img_bg.getWidth() / 2, img_bg.getY() + 3);
		groupEndMath.addActor(groupR);

		groupEndMath.addActor(scroll);

		groupEndMath.addActor(btn_Close);

		Label labelInfo = new Label("Chọn vào tài khoản để xem chi tiết", Utility.textMyriadProBold35);
		labelInfo.setX(img_bg.getX() + 50);
		labelInfo.setY(img_bg.getY() + 50);
		groupEndMath.addActor(labelInfo);

		group.addActor(groupEndMath);

		// Scaling happens about the screen center, so the pop-in grows from the middle.
		groupEndMath.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
		group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);

		// Pop-in: start at zero scale, wait 0.1 s, then grow to full size over 0.25 s.
		groupEndMath.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.delay(0.1f), Actions.scaleTo(1f, 1f, 0.25f)));
		return group;
	}



	/**
	 * Builds one leaderboard row of width w: rank, name, coin amount and gold icon.
	 */
	private Group getDataRowBXHUser(BaseScreen screen, UserInfo_BXH info, int w) {
		Group group = new Group();

		int padHeight = 65;

		Image imgBGRow = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/SCL_endingpanel")));
		imgBGRow.setWidth(w);
		imgBGRow.setHeight(padHeight);
		imgBGRow.setX(20);
		imgBGRow.setY(-10);
		group.addActor(imgBGRow);

		Label labelName = new Label(info.i + " th     " + info.sName, Utility.textMyriadProBold35);
		// Ranks above 3 show the number as text; ranks 1 to 3 use the image "Image/1" to "Image/3"
		// and shift the name right to make room.
		if (info.i > 3) {
			labelName.setText(info.i + " th     " + info.sName);
			labelName.setX(70);
		} else {
			// Top three ranks show a rank image instead of the number
			String temp = String.valueOf(info.i);

			Image image = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/" + temp)));
			image.setX(70);
			image.setY(0);
			group.addActor(image);

			labelName.setText(info.sName);
			labelName.setX(150);
		}

		// Any comma in the formatted amount becomes a dot.
		String tempCoin = StringHelper.formatMoney(info.sCuoc).replace(',', '.');
		Label labelPoint = new Label(tempCoin, Utility.textNumberCoin_yellow);

		// Zero or negative amounts use the silver style instead of yellow.
		if (info.sCuoc <= 0) {
			labelPoint = new Label(tempCoin, Utility.textNumberCoin_silver);
		}
		// Right-aligned 50 units inside the row's right edge, with the gold icon 20 units to its
		// left.
		labelPoint.setX(imgBGRow.getX() + imgBGRow.getWidth() - labelPoint.getWidth() - 50);
		labelPoint.setY(2);

		Image imageGold = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/gold")));
		imageGold.setX(labelPoint.getX() - imageGold.getWidth() - 20);
		imageGold.setY(10);

		group.addActor(labelName);
		group.addActor(labelPoint);
		group.addActor(imageGold);
		return group;
	}

	/**
	 * Builds one end-match row; tapping it opens a second popup with the player's description.
	 */
	private Group getDataRowInEndMatch(BaseScreen screen, final EndMatchInfo info, int stt) {
		Group tableResult = new Group();

		Image imgBGRow = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/SCL_endingpanel")));
		imgBGRow.setWidth(800);
		imgBGRow.setHeight(75);
		imgBGRow.setX(20);
		imgBGRow.setY(-10);

		Label label_Result = new Label("", Utility.textLabel_bf2);
		String name = info.getName();
		// Names longer than 12 characters are cut to 12 plus "...", so a 15-character name shows
		// 12 characters and the ellipsis.
		if (name.length() > 12) {
			name = name.substring(0, 12).concat("...");
		}

		Label label_Acc = new Label(name, Utility.textMyriadProBold35);

		String strTemp;
		// Tala decides win or loss from the description text; Binh, XiTo and Sam from the sign of
		// the money change, with zero shown as a draw.
		if (screen instanceof TalaScreen) {
			if (info.getDescription().contains("về nhất")) {
				strTemp = "THẮNG";
				label_Result = new Label(strTemp, Utility.textLabel_bf2);
			} else {
				strTemp = "THUA";
				label_Result = new Label(strTemp, Utility.textLabel_bf0);
			}
		} else if (screen instanceof BinhScreen || screen instanceof XiToScreen || screen instanceof SamScreen) {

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
			// Tien Len takes its result text from the screen's table keyed by sfs id; with no
			// entry, or on any other screen, the result label stays empty.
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
		Image imageGold = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/gold")));
		imageGold.setX(475);
		imageGold.setY(10);


		// Only a strictly positive change counts as a win; zero and losses share the same coin
		// style.
		boolean isWin = false;
		if (info.getMoneyChange() > 0) {
			isWin = true;
		}
		Group groupCoin = Utility.addGroupConverStringToImage(txtMoney, isWin);
		groupCoin.setScale(0.7f);

		groupCoin.setX(imageGold.getX() + 50);

		tableResult.addActor(label_Acc);
		if (label_Result != null) {
			tableResult.addActor(label_Result);
		}
		tableResult.addActor(imageGold);
		tableResult.addActor(groupCoin);

		// The overlaid actors ignore touches so taps fall through to the row background, which
		// holds the click listener.
		label_Acc.setTouchable(Touchable.disabled);
		if (label_Result != null){
			label_Result.setTouchable(Touchable.disabled);
		}
		imageGold.setTouchable(Touchable.disabled);
		groupCoin.setTouchable(Touchable.disabled);

		imgBGRow.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				screen.addActor(Utility.createWindown.CW_PopupGroupSecond(info.getDescription()));
			}
		});
		return tableResult;
	}

	private Table tbQuickChat = new Table();

	/**
	 * Builds the chat panel above a keyboard of the given height. It also stores the screen and
	 * game id that doChat relies on, so doChat must not run before this.
	 */
	public Group CW_Chat(float keyboardHeight, BaseScreen _screenGame) {
		if (group != null) {
			group.clear();
		}
		tbQuickChat.clear();


		screenGame = _screenGame;
		idGame = DataMgr.getInstance().getBoardInfo().idGame;
		int ipadX = 20;


		Image img_bgUp = new Image(new TextureRegion(Game52.atlas222.findRegion("chat/bg", 1)));
		img_bgUp.setWidth(Constant.SCREEN_WIDTH);
		img_bgUp.setHeight(372);

		Image img_bgDown = new Image(new TextureRegion(Game52.atlas222.findRegion("chat/bg", 2)));
		img_bgDown.setWidth(Constant.SCREEN_WIDTH);
		img_bgDown.setHeight(293);

		final Image btn_emoticon = new Image(new TextureRegionDrawable(Game52.atlas222.findRegion("chat/animationchat")));
		btn_emoticon.setX(20);
		btn_emoticon.setY(keyboardHeight);
		btn_emoticon.addListener(new ClickListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// Pressed buttons grow to 105% and shrink back on release as touch feedback.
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
				// Each tab click empties the shared table and refills it with emoticons or
				// quick-chat texts.
				tbQuickChat.clear();
				tbQuickChat = getEmoticon(tbQuickChat, screenGame);
			}

		});

		// These heights replace the fixed ones above: with a keyboard of 300 and an 80-high
		// button, the top panel is 410 high and the bottom one 290.
		img_bgUp.setHeight((float) btn_emoticon.getHeight() + keyboardHeight + 30);
		img_bgDown.setHeight(keyboardHeight - 10);
		
		final Image btn_quickChat = new Image(new TextureRegionDrawable(Game52.atlas222.findRegion("chat/quickchat")));
		// Emoticon, quick-chat, text field and send sit in one row at the keyboard's height, 20
		// units apart.
		btn_quickChat.setX(btn_emoticon.getX() + btn_emoticon.getWidth() + ipadX);
		btn_quickChat.setY(btn_emoticon.getY());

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
		tf_Chat.setWidth(920);
		// On devices, text is entered through the system text input dialog
		if (Gdx.app.getType() != Application.ApplicationType.Desktop)
		{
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

		final Image btn_Send = new Image(new TextureRegionDrawable(Game52.atlas222.findRegion("chat/gui")));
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

			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				doChat();

				group.clear();
			}
		});


		final ScrollPane  scrollQuickChat = new ScrollPane(tbQuickChat);

		scrollQuickChat.setScrollingDisabled(true, false);
		tbQuickChat.align(Align.center).top().padTop(25);
		tbQuickChat = getEmoticon(tbQuickChat, screenGame);

		scrollQuickChat.setWidth(Constant.SCREEN_WIDTH);
		// The list fills exactly the area below the input row.
		scrollQuickChat.setHeight(img_bgDown.getHeight());
		scrollQuickChat.setX(10);

		Image ima_Close = new Image(new TextureRegionDrawable(Game52.atlas222.findRegion("Button/kick")));
		// Top-right corner, 15 units from the right edge and 5 from the top.
		ima_Close.setX(Constant.SCREEN_WIDTH - ima_Close.getWidth()- 15);
		ima_Close.setY(Constant.SCREEN_HEIGHT - ima_Close.getHeight()-5);

		ima_Close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				group.clear();
				// Closing also hides the on-screen keyboard.
				Gdx.input.setOnscreenKeyboardVisible(false);
				super.clicked(event, x, y);
			}
		});
		
		
		// Actor order is draw order: dimming first, then panels, the game's chat log, the list,
		// and the controls on top.
		group.addActor(createBackgroundPopUpHide());
		group.addActor(img_bgUp);
		group.addActor(img_bgDown);
		// The game id has to match the screen's class or the cast fails; both Tien Len ids use
		// TienLenScreen, and an unknown id adds no chat log.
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
	 * Sends the field's text through the current game screen, hides the keyboard and closes the
	 * panel. An unknown game id sends nothing but still closes.
	 */
	public static void doChat() {
		String str = tf_Chat.getText().toString();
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
		group.clear();
	}

}
