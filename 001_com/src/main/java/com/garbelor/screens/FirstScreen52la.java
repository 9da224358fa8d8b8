/*
 * Builds the login screen. A popup with login buttons slides in from the left, while an animated
 * figure and the logo move in on the right and fade in. The constructor first sets the shared
 * Utility state (the mini-device flag, window factory and request sender) that the buttons and
 * back-key handling rely on. The buttons start Facebook login through the platform API, send a
 * device-id login, or return to the normal login form; the Google button only shows a toast. While
 * the back key is held, act adds an exit window.
 */
package com.garbelor.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.constant.Constant;
import com.garbelor.data.DataMgr;
import com.garbelor.httprequest.SendRequest;
import com.garbelor.ui.control.CreateWindown;
import com.garbelor.utils.PartnerUtils;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

public class FirstScreen52la extends Group {
    private Image ima_small_popup;
    private ImageButton bt_facebook;
    private ImageButton bt_google;
    private ImageButton bt_52la;
    private ImageButton bt_deviceID;
    /**
     * Root container holding the popup group, the container for the animated figure and the logo,
     * in that drawing order; it is added to this screen in init.
     */
    private Group group = new Group();

    public FirstScreen52la() {
        Utility.isMini = Game52.getInstance().api.isMiniDevice();
        // These shared helpers are created only if absent, so later screens reuse the same
        // instances.
        if (Utility.createWindown == null) Utility.createWindown = new CreateWindown();
        if (Utility.sendRequest == null) Utility.sendRequest = new SendRequest();
        init();
        Game52.getInstance().api.killProcess("");
    }

    private void init() {
        paintBG();
        addGui();
        this.addActor(group);
    }

    private void paintBG() {

    }

    private void addGui() {
        Group groupPopUp = new Group();
        // xPad is the buttons' left edge and yPad the vertical gap between stacked buttons.
        int xPad = 50;
        int yPad = 100;
        group.addActor(groupPopUp);

        ima_small_popup = new Image(Game52.getMySkin().getDrawable("small_popup"));
        ima_small_popup.setWidth(690f);
        ima_small_popup.setHeight(420f);
        // The popup is 690 by 420 with its left edge at -195, partly off the left side of the
        // screen.
        ima_small_popup.setX(-195f);
        ima_small_popup.setY(230f);
        groupPopUp.addActor(ima_small_popup);

        Image ima_BG_Name = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/Top_popup")));
        // The banner is centred on the popup and then moved 85 right: x = -195 + (690 - w) / 2 +
        // 85.
        ima_BG_Name.setX(ima_small_popup.getX() + (ima_small_popup.getWidth() - ima_BG_Name.getWidth()) / 2 + 85);
        // The banner's top sits 5 below the popup top, so y = 230 + 420 - h - 5 = 645 - h.
        ima_BG_Name.setY(ima_small_popup.getY() + ima_small_popup.getHeight() - ima_BG_Name.getHeight() - 5);
        groupPopUp.addActor(ima_BG_Name);

        Image ima_Name = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/namePopUp/dangnhap")));
        ima_Name.setX(ima_BG_Name.getX() + (ima_BG_Name.getWidth() - ima_Name.getWidth()) / 2);
        ima_Name.setY(ima_BG_Name.getY() + (ima_BG_Name.getHeight() - ima_Name.getHeight()) / 2 - 5.5f);
        groupPopUp.addActor(ima_Name);

        // If building the Spine animations fails, only the white lines and the figure are lost;
        // the logo and buttons below are still created.
        try {
            // Both white lines are centred horizontally on the popup at x = -195 + 345 = 150, one
            // at y 645 near the top and one at y 232 near the bottom.
            Group groupL = Utility.paintSpine_LineWhite(1, ima_small_popup.getX() + ima_small_popup.getWidth() / 2, ima_small_popup.getY() + ima_small_popup.getHeight() - 5);
            groupPopUp.addActor(groupL);

            Group groupR = Utility.paintSpine_LineWhite(2, ima_small_popup.getX() + ima_small_popup.getWidth() / 2, ima_small_popup.getY() + 2);
            groupPopUp.addActor(groupR);
            // Added to the root now but filled later, so the figure draws above the popup and
            // below the logo, which is added afterwards.
            final Group groupTemp = new Group();

            // The figure is created in a runnable posted to the render thread, so it appears on a
            // later frame rather than during construction.
            Gdx.app.postRunnable(new java.lang.Runnable() {
                public void run() {

                    Group groupGirl = Utility.paintSpine_Girl(0, 0);
                    // The figure starts just off the left edge and moves to x = SCREEN_WIDTH -
                    // width / 2 - 120, y = -15 in 0.5 s. Both branches use the same target.
                    groupGirl.setX(-groupGirl.getWidth());
                    groupGirl.setY(0);
                    if (!Utility.isMini) {
                        groupGirl.addAction(Actions.moveTo(Constant.SCREEN_WIDTH - (groupGirl.getWidth() / 2) - 120, -15, 0.5f));
                    } else {
                        groupGirl.addAction(Actions.moveTo(Constant.SCREEN_WIDTH - (groupGirl.getWidth() / 2) - 120, -15, 0.5f));
                    }
                    // Opacity is set to 0 at once and then faded to 1 over one second, running
                    // alongside the move.
                    groupGirl.addAction(Actions.alpha(0));
                    groupGirl.addAction(Actions.alpha(1, 1));
                    groupTemp.addActor(groupGirl);
                }
            });
            group.addActor(groupTemp);
        } catch (Exception ex) {
            System.err.println("Lỗi Spine Frist Game");
        }

        Image ima_logo = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("LogoGame/52lalogo")));
        ima_logo.setX(Constant.SCREEN_WIDTH - (ima_logo.getWidth() / 2) - 120);
        // The logo starts one screen height below the view and rises over one second to the same
        // spot as the figure while fading in.
        ima_logo.setY(-Constant.SCREEN_HEIGHT);
        ima_logo.addAction(Actions.moveTo(Constant.SCREEN_WIDTH - (ima_logo.getWidth() / 2) - 120, -15, 1f));
        ima_logo.addAction(Actions.alpha(0));
        ima_logo.addAction(Actions.alpha(1, 1));
        group.addActor(ima_logo);

        // The buttons use a normal and a pressed drawable and are stacked at x = xPad, starting at
        // y 485 and going down by yPad.
        bt_facebook = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Facebook")), new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Facebook_tap")));
        bt_facebook.setX(xPad);
        bt_facebook.setY(485f);
        bt_facebook.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Game52.getInstance().api.loginFacebook();
                // The no-password flag is reset after the Facebook login has been started.
                DataMgr.getInstance().getMyInfo().nopass = "0";
                super.clicked(event, x, y);
            }
        });
        groupPopUp.addActor(bt_facebook);


        bt_google = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Googleplus")), new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Googleplus_tap")));
        bt_google.setX(xPad);
        bt_google.setY(bt_facebook.getY() - yPad);
        bt_google.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // đang cập nhật
                Game52.getInstance().api.showToast("Đang cập nhật");
                super.clicked(event, x, y);
            }
        });

        bt_deviceID = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DeviceID")), new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DeviceID_tap")));
        bt_deviceID.setX(xPad);
        // Sits at 485 - 100 = 385.
        bt_deviceID.setY(bt_facebook.getY() - yPad);
        bt_deviceID.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                loginDeviceID();
                super.clicked(event, x, y);
            }
        });
        groupPopUp.addActor(bt_deviceID);

        bt_52la = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/login_normal")), new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/login_normal_tap")));
        bt_52la.setX(xPad);
        // Placed one gap below the Google button's y of 385, so at 285.
        bt_52la.setY(bt_google.getY() - yPad);
        groupPopUp.addActor(bt_52la);
        bt_52la.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Utility.backtoLogin("");
                DataMgr.getInstance().getMyInfo().nopass = "0";
                super.clicked(event, x, y);
            }
        });

        // The whole popup starts one screen width to the left and slides to (0, 0) in 0.5 s,
        // carrying the buttons and the version label with it.
        groupPopUp.setX(-Constant.SCREEN_WIDTH);
        groupPopUp.addAction(Actions.moveTo(0, 0, 0.5f));

        Label labelVersion = new Label("Version: " + Game52.getInstance().api.getVersion(), Utility.textMyriadProBold30);
        labelVersion.setX(80);
        labelVersion.setY(650);
        groupPopUp.addActor(labelVersion);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Checked on every frame: a new exit window is added on each frame in which the back key
        // is held and the platform API reports the back key as enabled.
        if (Gdx.input.isKeyPressed(Keys.BACK) && Game52.getInstance().getApi().getIsKeyBack()) {
            Group group = new Group();
            group = Utility.createWindown.CW_ExitGame();
            this.addActor(group);
        }
    }

    private void loginDeviceID() {
        // The IMEI is stored in Utility before the request is sent, together with "2" and the
        // partner id.
        Utility.IMEI = Game52.getInstance().api.getIMEI();
        Utility.sendRequest.send_Login_DeviceID(Utility.IMEI, "2", PartnerUtils.UID_PARTNER);
    }
}
