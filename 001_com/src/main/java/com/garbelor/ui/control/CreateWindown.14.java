package com.garbelor.ui.control;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.constant.Constant;
import com.garbelor.data.DataMgr;
import com.garbelor.game.taixiu.playing.TaixiuCuoc;
import com.garbelor.game.taixiu.playing.TaixiuScreen;
import com.garbelor.utils.StringHelper;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

/**
 * Holds the bet amount being built in the tai xiu bet panel and the label that shows it. Both are
 * fields shared by every listener in the panel, so building another panel resets iCoin and
 * repoints lbCoin for all listeners.
 */
public class CreateWindown {
    double iCoin;
    Label lbCoin;

    // Builds the bet-entry panel: unit check boxes, bet-amount buttons, the bet label and the confirm/back buttons.
    private Group getDatCuoc_Button(final TaixiuScreen taixiuScreen, final TaixiuCuoc taixiuCuoc, Image imageBG, final boolean isGroup2) {
        // Each new panel starts from a zero bet. The amount buttons only add to this value, so it
        // must be cleared here.
        iCoin = 0;

        final Group groupCuoc = new Group();
        final CheckBox checkNghinGold = new CheckBox("Nghìn Gold", Utility.checkBoxStyleTaiXiu);
        checkNghinGold.getLabel().setColor(Color.YELLOW);
        final CheckBox checkTrieuGold = new CheckBox("Triệu Gold", Utility.checkBoxStyleTaiXiu);
        checkTrieuGold.getLabel().setColor(Color.YELLOW);
        // Puts the unit check boxes 55 px plus their own height plus 10 px below the top edge of
        // the background image.
        float hTemp = imageBG.getY() + imageBG.getHeight() - 55 - checkNghinGold.getHeight() - 10;
        checkNghinGold.setPosition(Constant.SCREEN_WIDTH / 2 + 25, hTemp);
        checkTrieuGold.setPosition(Constant.SCREEN_WIDTH / 2 + 250, hTemp);
        //mặc định
        if (DataMgr.getInstance().getMyInfo().money > 5000 * 1000) {
            checkTrieuGold.setChecked(true);
        } else {
            checkNghinGold.setChecked(true);
        }
        // The check box has already toggled itself when this runs. The two boxes behave like a
        // radio pair: checking one unchecks the other, and a click on the box already checked
        // turns it back on.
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
                // Switching unit clears the running bet, so amounts added in the two units are
                // never mixed.
                iCoin = 0;
                // lbCoin is assigned further down, but this only runs on a click, after the panel
                // is built.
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

        // The amount buttons form two rows of three, 160 px apart. The second row sits 160 px
        // below the first.
        int pad = 160;
        float yPad = checkNghinGold.getY() - 250;
        float iScale = 0.5f;
        final ImageButton imagebuton1x = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/1x")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Image/1x_tap")));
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
                // Scaling is about the centre because the origin is reset to the middle before the
                // release animation. The button settles at scale 1.5.
                imagebuton1x.setOrigin(imagebuton1x.getWidth() / 2, imagebuton1x.getHeight() / 2);
                imagebuton1x.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.1f)));
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Each press adds coinMin times the button factor, or that times 1000 in the
                // million unit. With coinMin 1,000, the 1x button adds 1,000, or 1,000,000 in the
                // million unit.
                if (checkTrieuGold.isChecked()) {
                    iCoin += taixiuScreen.coinMin * 1000;
                } else {
                    iCoin += taixiuScreen.coinMin;
                }
                // The table limit is applied first and the player's balance second, so the result
                // never exceeds the smaller of the two. With coinMax 10,000,000, a balance of
                // 3,000,000 and a sum of 12,000,000, the bet becomes 10,000,000 with the range
                // toast, then 3,000,000 with the balance toast.
                if (iCoin > taixiuScreen.coinMax) {
                    iCoin = taixiuScreen.coinMax;
                    String mess = "Bạn chỉ được cược từ " + StringHelper.formatMoney(taixiuScreen.coinMin) + " đến " + StringHelper.formatMoney(taixiuScreen.coinMax);
                    Game52.getInstance().api.showToast(mess);
                    System.err.println("GetDatCuoc_Button   mess ===" + mess);
                }
                // The balance is read on every click, so a balance that changes while the panel is
                // open is taken into account.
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

        final ImageButton imagebuton2x = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/2x")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Image/2x_tap")));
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
                // Same rule as 1x with factor 2. With coinMin 1,000 this adds 2,000, or 2,000,000
                // in the million unit.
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

        final ImageButton imagebuton5x = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/5x")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Image/5x_tap")));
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
                // Same rule with factor 5. With coinMin 1,000 this adds 5,000, or 5,000,000 in the
                // million unit.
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


        final ImageButton imagebuton10x = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/10x")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Image/10x_tap")));
        imagebuton10x.setOrigin(imagebuton10x.getWidth() / 2, imagebuton10x.getHeight() / 2);
        // Starts the second row, directly under the 1x button.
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
                // Same rule with factor 10. With coinMin 1,000 this adds 10,000, or 10,000,000 in
                // the million unit.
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

        final ImageButton imagebuton100x = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/100x")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Image/100x_tap")));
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
                // Same rule with factor 100. With coinMin 1,000 this adds 100,000, or 100,000,000
                // in the million unit, which the coinMax clamp below will usually cut.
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

        final ImageButton imagebutontatx = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/tatx")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Image/tatx_tap")));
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
                // Replaces the running bet instead of adding to it. The bet goes straight to the
                // table maximum and is then lowered to the balance if that is smaller. The unit
                // check boxes do not affect it.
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

        Image imageLight = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/light")));
        // Decorative images and labels are untouchable so taps pass through to the buttons
        // beneath.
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
        // Shows the allowed range. Its text is fixed when the panel is built, so a later change to
        // coinMin or coinMax is not reflected here.
        final Label labelMaxMin = new Label("(" + StringHelper.formatMoney(taixiuScreen.coinMin) + " - " + StringHelper.formatMoney(taixiuScreen.coinMax) + ")", Utility.textTAIXIU_WHITE);
        labelMaxMin.setFontScale(0.5f);
        // Centres the range label inside the light image. The label's width was measured before
        // the 0.5 font scale, so it is halved to match the drawn size. For example, a 200 px image
        // and a 120 px label give an offset of (200 - 60) / 2 = 70.
        labelMaxMin.setX(imageLight.getX() + (imageLight.getWidth() - (labelMaxMin.getWidth() * 0.5f)) / 2);
        labelMaxMin.setY(imageLight.getY() + 25);
        labelMaxMin.setTouchable(Touchable.disabled);
        groupCuoc.addActor(labelMaxMin);


        final ImageButton imageButtonDongY = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/btn2")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/btn2_tap")));
        final Image imageDongY = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/dongy")));
        imageButtonDongY.setPosition(Constant.SCREEN_WIDTH / 2, imageBG.getY() + 10);
        imageDongY.setPosition(imageButtonDongY.getX() + 15, imageButtonDongY.getY() + 15);
        imageDongY.setTouchable(Touchable.disabled);
        groupCuoc.addActor(imageButtonDongY);
        groupCuoc.addActor(imageDongY);
        imageButtonDongY.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Sends whatever iCoin holds at this moment, with the code and type of the chosen
                // bet. The panel is then cleared through the method matching isGroup2.
                taixiuScreen.request.send_DatCuoc(taixiuCuoc.sCode, taixiuCuoc.sLoai, iCoin);
                if (isGroup2) {
                    clearGroupSecond();
                } else {
                    clearGroup();
                }
                super.clicked(event, x, y);
            }
        });

        final ImageButton imageButtonTroLai = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/btn")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/btn_tap")));
        final Image imageTroLai = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/trolai")));
        // Right-aligns the back button 10 px inside the background image, on the same baseline as
        // the confirm button.
        imageButtonTroLai.setPosition(imageBG.getX() + imageBG.getWidth() - imageButtonTroLai.getWidth() - 10, imageBG.getY() + 10);
        imageTroLai.setPosition(imageButtonTroLai.getX() + 15, imageButtonTroLai.getY() + 15);
        imageTroLai.setTouchable(Touchable.disabled);
        groupCuoc.addActor(imageButtonTroLai);
        groupCuoc.addActor(imageTroLai);
        imageButtonTroLai.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Leaves without sending anything. The amount built so far stays in iCoin until
                // the next panel resets it.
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

}
