package com.garbelor.ui.control;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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
import com.garbelor.constant.Message;
import com.garbelor.data.SMSInfo;
import com.garbelor.screens.BaseScreen;
import com.garbelor.utils.StringHelper;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateWindown {
	public static boolean isShowPopUp = false;
	public static Group group = new Group();

	/**
	 * Builds the add-gold popup into the shared static group and returns it. It fetches the SMS
	 * price list synchronously, rebuilds Utility.listSMSInfo, and lays out an SMS tab and a card
	 * tab. Any exception, checked ones included, is rethrown unchanged.
	 */
	public Group CW_AddGold(final BaseScreen baseScreen, int brabezoId, final boolean isMiniGame){
		try {
			String data = Utility
					.getStringToURL("https://shop.example/apps/sms/sms.txt");
			JSONObject json = new JSONObject(data);
			int appID = json.getInt("app_id");
			System.err.println("appID ==========  " + appID);

			JSONArray array = json.getJSONArray("data");
			int size = array.length();
			// The list is emptied before refilling so that reopening the popup does not duplicate
			// entries. The item indices used by the click listeners below refer to this list.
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
			final int w = Constant.SCREEN_WIDTH - 100;
			final int h = Constant.SCREEN_HEIGHT - 50;
			int padx = 75;

			// The static group is reused by every call, so the previous popup's actors are removed
			// before new ones are added.
			if (group != null)
				group.clear();
			if (group != null)
				group.clear();
			Group groupAddGold = new Group();
			final Group groupButton = new Group();
			Image imageBG = createBackgroundPopUp(w, h);
			Image imageBG1 = createBackgroundPopUp(w, h);
			Image imageBG2 = createBackgroundPopUp(w, h);

			final Image imageBGHeaderSMS = new Image(
					new TextureRegionDrawable(Game52.atlas111.findRegion("Button/tab-2")));
			final Image imageBGHeaderCard = new Image(
					new TextureRegionDrawable(Game52.atlas111.findRegion("Button/tap-1")));

			imageBGHeaderSMS.setWidth(w - 150);
			imageBGHeaderSMS.setPosition(imageBG.getX() + 75,
					imageBG.getY() + imageBG.getHeight() - imageBGHeaderSMS.getHeight() - 25);

			imageBGHeaderCard.setWidth(w - 150);
			imageBGHeaderCard.setPosition(imageBG.getX() + 75,
					imageBG.getY() + imageBG.getHeight() - imageBGHeaderCard.getHeight() - 25);

			final Group grSMS = new Group();
			final Group grCard = new Group();

			Image img_sms_intro = new Image(new TextureRegion(Game52.atlas111
					.findRegion("Text/text", 3)));

			img_sms_intro.setX((Constant.SCREEN_WIDTH - img_sms_intro.getWidth()) / 2);
			img_sms_intro.setY((Constant.SCREEN_HEIGHT - img_sms_intro.getHeight()) / 2 - 20);
			
			
			Label lb_IDBrabezo = new Label(brabezoId + "", Utility.textNumberCoin_yellow);
			lb_IDBrabezo.setFontScale(1.2f);
			lb_IDBrabezo.setX(675);
			lb_IDBrabezo.setY(370);

			// These fields are replaced on every call, so the instances built by the field
			// initializers are discarded.
			tb_ItemSMS = new Table();
			tb_ItemSMS.top();
			tb_ItemSMS.padTop(150);

			scrollSMS = new ScrollPane(tb_ItemSMS);
			scrollSMS.setScrollingDisabled(false, false);
			scrollSMS.setHeight(520);
			scrollSMS.setWidth(Constant.SCREEN_WIDTH);
			scrollSMS.setX(imageBG.getX() + 100);
			scrollSMS.setY(50);

			tb_ItemSMS.clear();

			for (int i = 0; i < Utility.listSMSInfo.size(); i++) {
				// The index is captured, not the SMSInfo, so CW_ConfirmSMS reads listSMSInfo at
				// click time. If the list has been refilled in between, the index points into the
				// new contents.
				final int index = i;
				Group groupItem = getItemSMS(i, Utility.listSMSInfo.get(i).cash,
						Utility.listSMSInfo.get(i).gold);
				tb_ItemSMS.add(groupItem).expandX().fill();

				// Items go two to a row. After every odd index a new row starts with 181 px of top
				// padding.
				if (i % 2 == 1) {
					tb_ItemSMS.row().padTop(181);
				}
				groupItem.addListener(new ClickListener() {

					@Override
					public void clicked(InputEvent event, float x, float y) {
						System.err.println("index =================   " + index);
						// The confirm popup becomes a child of the shared group, so it draws above
						// the add-gold popup.
						group.addActor(CW_ConfirmSMS(index));
					}
				});
			}
			grSMS.addActor(scrollSMS);

			// More than six items, meaning more than three rows of two, get animated scroll
			// arrows.
			if (Utility.listSMSInfo.size() > 6) {
				Image imagedown = new Image(new TextureRegionDrawable(
						Game52.atlas111.findRegion("Image/arrow_left-down")));
				Image imageup = new Image(new TextureRegionDrawable(
						Game52.atlas111.findRegion("Image/arrow_left-up")));
				imagedown.setPosition((Constant.SCREEN_WIDTH - imagedown.getWidth()) / 2, 75);
				imageup.setPosition((Constant.SCREEN_WIDTH - imagedown.getWidth()) / 2, 500);

				Utility.effectImage(imagedown, 6, 0.5f);
				Utility.effectImage(imageup, 6, 0.5f);

				grSMS.addActor(imagedown);
				grSMS.addActor(imageup);
			}

			// The leading spaces are part of the displayed text and push each provider name
			// rightward in the box. The order also fixes the index that doAddGold turns into a
			// card type.
			String[] items = new String[5];
			items[0] = "                             Mobifone";
			items[1] = "                                  Vina";
			items[2] = "                                 Viettel";
			items[3] = "                           VTC Online";
			items[4] = "                           FPT Online";

			int padCard = 80;
			boxCard = new SelectBox<String>(Utility.selectBoxStyleDefault);
			boxCard.setItems(items);
			boxCard.setWidth(700);
			boxCard.setX(Constant.SCREEN_WIDTH / 2 - 425 + padx);
			boxCard.setY(500);
			boxCard.setSelectedIndex(0);

			tf_SoSeri = new TextField("", Utility.textFieldStyleDefault);
			tf_SoSeri.setMessageText(tf1);
			tf_SoSeri.setWidth(boxCard.getWidth());
			tf_SoSeri.setMaxLength(20);
			tf_SoSeri.setX(boxCard.getX());
			tf_SoSeri.setY(boxCard.getY() - tf_SoSeri.getHeight() - padCard);
			// Off desktop, the field's keyboard is replaced with the platform text-input dialog.
			// Its result overwrites the whole field text, and cancelling leaves the field as it
			// was.
			if (Gdx.app.getType() != Application.ApplicationType.Desktop) {
				tf_SoSeri.setOnscreenKeyboard(new TextField.OnscreenKeyboard() {

					@Override
					public void show(boolean visible) {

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
					Game52.atlas111.findRegion("Button/DongY")), new TextureRegionDrawable(
					Game52.atlas111.findRegion("Button/DongY_tap")));
			btn_Ok.setX((Constant.SCREEN_WIDTH - btn_Ok.getWidth()) / 2 - 200);
			btn_Ok.setY(imageBG.getY() - btn_Ok.getHeight() / 2);
			btn_Ok.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					// The flag is cleared before doAddGold, which clears the group.
					isShowPopUp = false;

					doAddGold();
					if(isMiniGame){
						// In a mini game, the chest list is requested again whether the popup
						// closes by OK or by Close.
						Utility.sendRequest.send_ListRuong(baseScreen);
					}

				}
			});
			ImageButton btn_Close = new ImageButton(new TextureRegionDrawable(
					Game52.atlas111.findRegion("Button/Trove")), new TextureRegionDrawable(
					Game52.atlas111.findRegion("Button/Trove_tap")));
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

			groupAddGold.addActor(imageBG1);
			groupAddGold.addActor(imageBG2);

			Group groupL1 = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth()
					/ 2, imageBG.getY() + imageBG.getHeight() - 5);
			groupAddGold.addActor(groupL1);

			Group groupR1 = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth()
					/ 2, imageBG.getY() + 3);
			groupAddGold.addActor(groupR1);

			groupAddGold.addActor(groupButton);
			groupAddGold.addActor(grCard);
			groupAddGold.addActor(grSMS);

			// The header shown is the one for the other tab, so clicking it switches tabs. The
			// initial tab comes from isCard and isSMS, which keep the last choice for this
			// instance.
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

			// The origin is set to the screen centre so the pop-in scale grows from the middle.
			// The popup starts at scale 0 and reaches 1 after a 0.1 s delay plus 0.25 s.
			groupAddGold.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
			group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
			groupAddGold.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.delay(0.1f), Actions.scaleTo(1, 1, 0.25f)));

			imageBGHeaderSMS.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					// A switch to SMS only happens when iShowAdd is 2, and a switch to card only
					// when it is 1. Each switch sets the value the other header expects.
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

			return group;
		} catch (Throwable thrown) {
			// passes checked exceptions on unchanged
			throw rethrow$(thrown);
		}
	}

	private Table tb_ItemSMS = new Table();
	private ScrollPane scrollSMS = new ScrollPane(tb_ItemSMS);

	public Group groupSecond = new Group();
	/**
	 * Builds the SMS confirm popup for listSMSInfo entry index. The index must be within the list,
	 * or get throws.
	 */
	public Group CW_ConfirmSMS(final int index) {
		final SMSInfo smsInfo = Utility.listSMSInfo.get(index);
		System.err
				.println("final int index   ===========================    " + index);
		final int w = 625;
		final int h = 350;
		int pad = 2;

		if (groupSecond != null)
			groupSecond.clear();
		Group groupExit = new Group();

		Image imageBG = createBackgroundPopUp(w, h);
		String tempGold = StringHelper.formatMoney(smsInfo.gold);
		// The static message template is edited in place. Both buttons restore the template,
		// because otherwise the next call would find no placeholders to replace.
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
		// The label is centred vertically on the screen and then raised 10 px.
		lb_content.setY((Constant.SCREEN_HEIGHT - lb_content.getHeight() - 2 * 2) / 2 + 10);

		ImageButton btn_Ok = new ImageButton(new TextureRegionDrawable(
				Game52.atlas111.findRegion("Button/DongY")), new TextureRegionDrawable(
				Game52.atlas111.findRegion("Button/DongY_tap")));
		btn_Ok.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				Utility.sendRequest.send_CreateCodeSMS(Game52.getInstance().api.sNetworkOperator(), smsInfo.id,smsInfo.cash);
				
				Message.MSG_CONFIRM_SMS = "Bạn có muốn nhận được %xxx% GOLD với giá %yyy% K.";
				clearGroupSecond();
			}
		});
		btn_Ok.setX((Constant.SCREEN_WIDTH - btn_Ok.getWidth()) / 2 - 100);
		btn_Ok.setY(imageBG.getY() - btn_Ok.getHeight() / 2);

		ImageButton btn_Back = new ImageButton(new TextureRegionDrawable(
				Game52.atlas111.findRegion("Button/Trove")), new TextureRegionDrawable(
				Game52.atlas111.findRegion("Button/Trove_tap")));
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

		// This is the same img_backgroundHide instance that CW_AddGold put in group. Adding it
		// here moves it out of group, since a scene2d actor has only one parent.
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
	
	private SelectBox boxCard;
	public static TextField tf_SoSeri;
	public static TextField tf_MaTheCao;

	public static TextField tf_pass;
	public static TextField tf_passConfirm;


	/**
	 * Moves focus from the serial field to the card-code field. It then fires a synthetic
	 * touchDown so the code field handles it like a tap.
	 */
	public static void nextButton() {
		tf_SoSeri.next(true);

		InputEvent ie1 = new InputEvent();
		ie1.setType(InputEvent.Type.touchDown);
		tf_MaTheCao.fire(ie1);
	}
	public static void nextButtonChangepass() {
		tf_pass.next(true);

		InputEvent ie1 = new InputEvent();
		ie1.setType(InputEvent.Type.touchDown);
		tf_passConfirm.fire(ie1);
	}


	/**
	 * There is one dimming image per instance, shared by both popups. Only one of the two can hold
	 * it at a time.
	 */
	public final Image img_backgroundHide = createBackgroundPopUpHide();

	public boolean isSMS = true, isCard =  false;
	
	public String tf1 = "Số Serial";
	public String tf2 = "Mã thẻ";
	public int iShowAdd = 0;
	/**
	 * A payment is sent only when the card tab is active. The popup is cleared in every case,
	 * including on the SMS tab.
	 */
	public void doAddGold() {
		if (!isSMS && isCard) {
			String code = tf_MaTheCao.getText();
			String seri = tf_SoSeri.getText();
			// The index follows the items order set in CW_AddGold. For example, VTC Online at
			// index 3 is sent as 4 and FPT Online at index 4 as 5, while indices 0 to 2 are sent
			// unchanged.
			int type = boxCard.getSelectedIndex();
			// card type codes from the fourth provider on are one higher than the list index
			if (type >= 3) {
				type += 1;
			} 
			Utility.sendRequest.send_paymentCard(type, code, seri);
		}
		clearGroup();
	}

}
