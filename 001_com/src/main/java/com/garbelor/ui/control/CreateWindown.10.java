package com.garbelor.ui.control;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.garbelor.constant.Constant;
import com.garbelor.constant.Message;
import com.garbelor.data.DataMgr;
import com.garbelor.game.binh.playing.BinhScreen;
import com.garbelor.game.sam.playing.SamScreen;
import com.garbelor.game.taixiu.playing.TaixiuScreen;
import com.garbelor.game.tala.playing.TalaScreen;
import com.garbelor.game.tienlen.playing.TienLenScreen;
import com.garbelor.game.xito.playing.XiToScreen;
import com.garbelor.screens.BaseScreen;
import com.garbelor.utils.StringHelper;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;
import java.util.ArrayList;
import java.util.List;

public class CreateWindown {

	private static String idGame;
	public static boolean isShowPopUp = false;
	/**
	 * This group is static and shared by every instance. Each builder clears it first, so only one
	 * popup is ever shown at a time.
	 */
	public static Group group = new Group();	
	public Group groupSecond = new Group();
	public final Image img_backgroundHide = createBackgroundPopUpHide();
	/**
	 * Holds the amount chosen with the slider; OK sends this value.
	 */
	float currentCuoc = 0;
	
	
	private Table getQuickChat(final String[] texts, Table tbQuickChat, final BaseScreen screenGame) {
		// Textbutton
		int count = 0;
		for (final String text : Message.TEXT_QUICKCHAT) {
			count++;
			try {
				// text
				final TextButton textBtn = new TextButton(text, Utility.textBtStyleQuickChat);				
				textBtn.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						String idGame = DataMgr.getInstance().getBoardInfo().idGame;
						// The cast has to match the actual screen for this game id, or it throws
						// ClassCastException. An id not listed here sends nothing, but the popup
						// is still cleared.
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
				// Two buttons go on each row, with 50 pixels between rows.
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
	
	
	//Table ngang
	private Table getEmoticon(Table tbQuickChat, final BaseScreen screenGame) {
		int count = 0;
		// Emoticons are numbered 1 to 8. The atlas frame and the index sent are both zero-based (i
		// − 1).
		for (int i = 1; i <= 8; i++) {	
			final int emoticonIndex = i;
			count++;
			try {
				// img
				
				Image img_emoticon = new Image(new TextureRegion(Game52.atlas222.findRegion("Emoticons/Emoticons",i-1)));
				// text
				final TextButton textBtn = new TextButton(Message.TEXT_EMONCHAT[i - 1], Utility.textBtStyleQuickChat);
				
				img_emoticon.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						System.err.println("      ii == " + emoticonIndex);
						// The image and the text button send the same emoticon. A screen type not
						// listed here sends nothing, but the popup still closes.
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
		group.clear();
		Group groupTemp = new Group();
		int W = 700;
		int H = 450;
		Image imageBG = createBackgroundPopUp(W, H);
		
		// The ceiling is ten times the minimum, truncated to int. For example, 2500.5 gives 25005.
		int maxCuoc = (int) (minCuoc * 10);
		Image img_down = new Image(new TextureRegion(Game52.atlas222.findRegion("Xito/Image/scrollChuyenTien")));
		img_down.setPosition((Constant.SCREEN_WIDTH - img_down.getWidth()) / 2, imageBG.getY() + imageBG.getHeight() - 150);
		
		Image img_drapCoin = new Image(new TextureRegion(Game52.atlas111.findRegion("Button/normal_btn")));
		img_drapCoin.setWidth(img_drapCoin.getWidth() * 0.5f);
		img_drapCoin.setHeight(img_drapCoin.getHeight() * 0.5f);
		img_drapCoin.setPosition(img_down.getX() + img_down.getWidth() - img_drapCoin.getWidth() + 10, img_down.getY() - 30);
		// min to max
		final float xdrapMin = img_down.getX() - 5;
		final float xdrapMax = img_drapCoin.getX();
		final int min_max_x = (int) (xdrapMax - xdrapMin);
		
		int coin = (int) (maxCuoc - minCuoc);
		// Integer division: coin / min_max_x drops the fraction before the result becomes a float.
		// With minCuoc 1000 the range is 10000 − 1000 = 9000; a 300-pixel track gives 30 per
		// pixel, and a 400-pixel track gives 22, not 22.5. The track must be at least one pixel
		// wide, since dividing by zero throws ArithmeticException.
		final float tienDrap = coin / min_max_x;
		
		System.out.println(
				"min_max_x == " + min_max_x + "  xdrapMax  == " + xdrapMax + "  xdrapMin == " + xdrapMin + " tienDrap  == " + tienDrap);
		// The knob is placed at the right end of the track, so the amount starts at the maximum to
		// match it.
		currentCuoc = maxCuoc;
		final Label lb_min = new Label("        Min\n   " + StringHelper.formatMoney(minCuoc), Utility.textLabel_bf0);
		lb_min.setFontScale(0.8f);
		lb_min.setPosition(img_down.getX() - lb_min.getWidth() - 5, img_down.getY() - 25);

		final Label lb_max = new Label("        Max\n   " + StringHelper.formatMoney(maxCuoc), Utility.textLabel_bf4);
		lb_max.setFontScale(0.8f);
		lb_max.setPosition(img_down.getX() + img_down.getWidth() + 5, lb_min.getY());
		
		Image img_bgTien = new Image(new TextureRegion(Game52.atlas111.findRegion("Image/SCL_endingpanel")));
		img_bgTien.setPosition((Constant.SCREEN_WIDTH-img_bgTien.getWidth())/2, img_drapCoin.getY()-img_bgTien.getHeight()-5);
		
		final Label lb_tien = new Label("" + StringHelper.formatMoney(maxCuoc), Utility.textNumberCoin_yellow);
		lb_tien.setPosition((Constant.SCREEN_WIDTH - lb_tien.getWidth()) / 2, img_bgTien.getY() + 15);
		// drop bo ga
		img_drapCoin.addListener(new ClickListener() {
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				super.touchDragged(event, x, y, pointer);
				// Min < ... <Max
				if (img_drapCoin.getX() >= xdrapMin && img_drapCoin.getX() <= xdrapMax) {
					img_drapCoin.moveBy(x, 0);
					// The amount is the pixel offset times the rate, clamped, then rounded to the
					// nearest 1000. With offset 150 and a rate of 30: 4500, which stays inside
					// 1000..10000, and Math.round(4.5) = 5 gives 5000.
					currentCuoc = ((img_drapCoin.getX() - xdrapMin) * tienDrap);
					if (currentCuoc < minCuoc)
						currentCuoc = (int) minCuoc;
					if (currentCuoc > maxCuoc)
						currentCuoc = maxCuoc;
					currentCuoc = (float) (Math.round(currentCuoc / 1000.0f));
					currentCuoc = currentCuoc * 1000.0f;
					lb_tien.setText("" + StringHelper.formatMoney(currentCuoc));
					lb_tien.setPosition((Constant.SCREEN_WIDTH - lb_tien.getWidth()) / 2, img_bgTien.getY() + 15);
				}
				// xdrapMax < x
				if (img_drapCoin.getX() > xdrapMax) {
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
		cb_AutoAddGold.setChecked(true);
		// The checkbox starts checked, so auto-gold is set to 2 now. OK overwrites it with 2 or 0
		// from the final checkbox state.
		screen.iAutoGold = 2;
		
		// btn
		ImageButton btn_Ok = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY")),
				new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY_tap")));
		btn_Ok.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Chuyen tien khi end Match Ve
				if (screen.isChuyenGoldEndMatch) {
					screen.request.sendGetMoney(currentCuoc);
					screen.isChuyenGoldEndMatch = false;
				} else {
					screen.request.sendOutPosition(screen.posNgoiXuong, currentCuoc);
				}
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

		ImageButton btn_Close = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove")),
				new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
		btn_Close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Resetting the flag here means the next opening is treated as a seat request, not
				// an end-of-match top-up.
				screen.isChuyenGoldEndMatch = false;
				clearGroup();
			}
		});
		btn_Close.setX((Constant.SCREEN_WIDTH - btn_Close.getWidth()) / 2 + 100);
		btn_Close.setY(imageBG.getY() - btn_Close.getHeight() / 2);
		

		// The backdrop is added before the panel so that it draws underneath it, since children
		// draw in the order they were added.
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
		// The panel pops in around the screen centre: scale 0, wait 0.1 s, then grow to full size
		// over 0.25 s.
		groupTemp.addAction(
				Actions.sequence(Actions.scaleTo(0, 0), Actions.delay(0.1f), Actions.scaleTo(1, 1, 0.25f)));
		return group;
	}

	
	/**
	 * BaoMau - MauBinh
	 * */
	private int iTypeMauBinh = 0;
	/**
	 * iTypeMauBinh keeps its last value between openings of this instance. It is 0 if OK is
	 * pressed before any box has been checked.
	 */
	public Group cw_BaoMauBinh(final BinhScreen screen,final ArrayList<Integer> listIdCardMySeft) {
		group.clear();
		Group groupTemp = new Group();
		Image imageBG = new Image(new TextureRegionDrawable(Game52.atlas222.findRegion("Binh/Image/bg_maubinh")));
		imageBG.setX((Constant.SCREEN_WIDTH - imageBG.getWidth()) / 2);
		imageBG.setY((Constant.SCREEN_HEIGHT - imageBG.getHeight()) / 2);
	
		final List<CheckBox> listCheckBoxs = new ArrayList<CheckBox>();
		for (int i = 0; i < 7; i++) {
			final int index = i;
			final CheckBox cb_MauBinh = new CheckBox("", Utility.checkBoxStyleXITO);
			listCheckBoxs.add(i,cb_MauBinh);
			listCheckBoxs.get(i).setChecked(false);
			int xCheckBox = 900;
			// The rows are 56 pixels apart, starting 55 above the bottom of the background.
			listCheckBoxs.get(i).setPosition(xCheckBox,imageBG.getY() + 55 +i*56);
			listCheckBoxs.get(i).addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// The boxes act as radio buttons: checking one unchecks the other six.
					// Unchecking a box leaves the last chosen code unchanged.
					if (listCheckBoxs.get(index).isChecked()) {
						for (int j = 0; j < listCheckBoxs.size(); j++) {
							if (j != index) {
								listCheckBoxs.get(j).setChecked(false);
								// Box index maps to code 37 − index, so box 0 is 37 and box 6 is
								// 31. The code is set inside the loop over the other boxes, so
								// with seven boxes it is always assigned.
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
		ImageButton img_OK = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY")),
				new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY_tap")));	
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
		ImageButton img_Close = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")),
				new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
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
	
	
	/**
	 * This clears the shared static group, so it removes whichever popup is showing, no matter
	 * which instance built it.
	 */
	public void clearGroup() {
		isShowPopUp = false;
		group.clear();
	}

	public void clearGroupSecond() {
		groupSecond.clear();
	}

}
