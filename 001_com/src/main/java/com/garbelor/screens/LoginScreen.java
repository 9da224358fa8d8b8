/*
 * Builds the login screen. It shows a logo that slides up and fades in, a news ticker that scrolls
 * in a loop, and a popup with username and password fields, a remember checkbox and login and
 * registry buttons. The fields are prefilled from PreferencesData. A login click checks
 * connectivity and input, then calls doLogin, which sends the request through Utility.sendRequest.
 * On success doLogin stores the credentials and, after a short timer, returns to the menu game.
 * act runs every frame: it wraps the ticker and handles the Android back key. All actors sit in
 * one shared root group that the constructor attaches last.
 */
package com.garbelor.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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
import com.badlogic.gdx.utils.Timer;
import com.garbelor.constant.Constant;
import com.garbelor.constant.Message;
import com.garbelor.data.DataMgr;
import com.garbelor.data.apps.AppsInfo;
import com.garbelor.helper.PreferencesData;
import com.garbelor.utils.PartnerUtils;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.exceptions.SFSValidationException;

public class LoginScreen extends BaseScreen {
    private ImageButton bt_Login, bt_Registry, bt_Forgot, btn_back;
    private TextField tf_username, tf_pass;
    private CheckBox autoLogin;
    private Image ima_small_popup, ima_newsfeed;
    private Label lb_newFeed;
    /**
     * Hint texts shown while a field is empty. doLogin also compares the typed values against them
     * when deciding the remember flag.
     */
    private String tf1 = "   Nhập tên đăng nhập";
    private String tf2 = "   Nhập mật khẩu";
    /**
     * Root container for every actor on this screen. The order in which children are added is
     * their draw order, so later additions paint on top.
     */
    private Group group = new Group();

    public LoginScreen() {
        paintBG();
        // initGUI runs before initLogin, so the ticker strip and logo are drawn beneath the login
        // popup.
        initGUI();
        initLogin();
        Game52.getInstance().api.killProcess("");
        if (AppsInfo.getInstance().appList.size() == 0) {
            Utility.loadConfigMenuGame();
        }
        this.addActor(group);
    }

    private void paintBG() {
    }

    private void initGUI() {
        // Set logo

        Group groupTemp = new Group();
        group.addActor(groupTemp);

        Image ima_logo = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("LogoGame/52lalogo")));
        ima_logo.setX((Constant.SCREEN_WIDTH - ima_logo.getWidth()) / 2f);
        // The logo starts one full screen height below view and rises to y = -15 over one second.
        ima_logo.setY(-Constant.SCREEN_HEIGHT);
        ima_logo.addAction(Actions.moveTo((Constant.SCREEN_WIDTH - ima_logo.getWidth()) / 2f, -15f, 1f));
        // These two alpha actions run in the order they were added. alpha(0, 0) makes the logo
        // transparent on its first frame, so alpha(1, 1f) starts its fade-in from 0 rather than
        // from the current alpha.
        ima_logo.addAction(Actions.alpha(0, 0));
        ima_logo.addAction(Actions.alpha(1, 1f));
        group.addActor(ima_logo);

        btn_back = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/logOut")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/logOut_tap")));

        btn_back.setX(Constant.SCREEN_WIDTH - btn_back.getWidth() - 5f);
        btn_back.setY(Constant.SCREEN_HEIGHT - btn_back.getHeight() - 5f);
        // newFeed


        ima_newsfeed = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/newsfeed")));
        ima_newsfeed.setWidth(Constant.SCREEN_WIDTH);
        ima_newsfeed.setX(0);
        ima_newsfeed.setY(Constant.SCREEN_HEIGHT - ima_newsfeed.getHeight());
        group.addActor(ima_newsfeed);
        
        lb_newFeed = new Label(Message.MSG_TIMELINE, Utility.textMyriadProBold35);
        // The label starts just past the right edge; act moves it back there each time it has
        // fully left on the left side.
        lb_newFeed.setX(Constant.SCREEN_WIDTH);
        lb_newFeed.setY(ima_newsfeed.getY() + 10);
        group.addActor(lb_newFeed);

        // A second strip of the news image, only as wide as the back button plus 10, placed 5 px
        // left of the button. Because it is added after the label, it hides the scrolling text
        // behind the button, and the button itself is added after it so it stays on top.
        Image ima_newsfeedBG = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/newsfeed")));
        ima_newsfeedBG.setWidth(btn_back.getWidth() + 10);
        ima_newsfeedBG.setX(btn_back.getX() - 5);
        ima_newsfeedBG.setY(ima_newsfeed.getY());
        group.addActor(ima_newsfeedBG);

        // back to menugame
        group.addActor(btn_back);
        btn_back.addListener(new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {

                ((ScreenManager) Game52.getInstance().getScreen()).showFirstScreen();
                super.clicked(event, x, y);
            }
        });

        // Moves 100 px left every 0.75 s, about 133 px per second, with no end; the wrap-around is
        // done in act.
        lb_newFeed.addAction(Actions.forever(Actions.moveBy(-100f, 0, 0.75f)));
    }

    private void initLogin() {
        Group groupLogin = new Group();
        group.addActor(groupLogin);

        int pad = 75;

        // + Paint small Popup
        ima_small_popup = new Image(Game52.getMySkin().getDrawable("small_popup"));
        // For a 1280 px wide screen this 690 by 420 popup would sit at x = 295. The text fields
        // then start 75 px in, at x = 370, and are 540 px wide.
        ima_small_popup.setWidth(690);
        ima_small_popup.setHeight(420);
        ima_small_popup.setX((Constant.SCREEN_WIDTH - ima_small_popup.getWidth()) / 2);
        ima_small_popup.setY(50);
        groupLogin.addActor(ima_small_popup);
        // + Paint header
        Utility.paintHeaderPopUp(ima_small_popup, groupLogin, "dangnhap");

        // Any exception while building the two decorative line groups is swallowed, so the popup
        // still appears without them.
        try {
            Group groupL = Utility.paintSpine_LineWhite(1, ima_small_popup.getX() + ima_small_popup.getWidth() / 2f,
                    ima_small_popup.getY() + ima_small_popup.getHeight() - 5f);
            groupLogin.addActor(groupL);

            Group groupR = Utility.paintSpine_LineWhite(2, ima_small_popup.getX() + ima_small_popup.getWidth() / 2f,
                    ima_small_popup.getY() + 3f);
            groupLogin.addActor(groupR);
        } catch (Exception e) {}
        // + Paint login
        // username
        tf_username = new TextField("", Utility.textFieldStyleTf_user);
        tf_username.setMessageText(tf1);
        // A saved, non-empty username is prefilled; otherwise the hint text tf1 is shown.
        if (!PreferencesData.getUserName().equals("")) {
            tf_username.setText(PreferencesData.getUserName());
        }
        tf_username.setWidth(ima_small_popup.getWidth() - 150);
        tf_username.setX(ima_small_popup.getX() + pad);
        tf_username.setY(280);
        // hiện bàn phím sau khi click
        if (Gdx.app.getType() != Application.ApplicationType.Desktop) {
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

                    }, "Tên đăng nhập", tf_username.getText(), "Tên đăng nhập");
                }
            });
        }
        groupLogin.addActor(tf_username);
        // password
        tf_pass = new TextField("", Utility.textFieldStyleTf_pass);
        tf_pass.setMessageText(tf2);
        if (!PreferencesData.getPassWord().equals("")) {
            tf_pass.setText(PreferencesData.getPassWord());
        }
        // hiện bàn phím sau khi click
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

        // The text is masked with '*', but getText still returns the real characters that doLogin
        // sends.
        tf_pass.setPasswordMode(true);
        tf_pass.setPasswordCharacter('*');
        tf_pass.setWidth(ima_small_popup.getWidth() - 150);
        tf_pass.setX(ima_small_popup.getX() + pad);
        tf_pass.setY(200);
        groupLogin.addActor(tf_pass);


        // Paint login, register, forgot button
        // Login button
        bt_Login = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Dangnhap")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Dangnhap_tap")));
        bt_Login.setX((Constant.SCREEN_WIDTH - bt_Login.getWidth()) / 2 - 125);
        bt_Login.setX((Constant.SCREEN_WIDTH - bt_Login.getWidth()) / 2);
        bt_Login.setY(ima_small_popup.getY() - bt_Login.getHeight() / 2);

        bt_Login.addListener(new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {

                // If the device is offline, the toast text is stored into the shared
                // Message.MSG_DANGNHAP. A later failed doLogin shows that same field, so it may
                // still hold this text.
                if (!Game52.getInstance().getApi().checkInternet()) {
                    Message.MSG_DANGNHAP = "Vui lòng kiểm tra lại kết nối Internet";
                    Game52.getInstance().getApi().showToast(Message.MSG_DANGNHAP);
                    System.out.println(Message.MSG_DANGNHAP);

                } else {
                    // The special-character check comes before the emptiness check. With "a b" as
                    // the username and an empty password, only the special-character toast
                    // appears.
                    if (containsSpecialCharacter(tf_username.getText().toString())) {
                        Game52.getInstance().getApi().showToast("Tên đăng nhập không chứa ký tự đặc biệt");
                    } else if (tf_username.getText().toString().length() > 0 && tf_pass.getText().toString().length() > 0) {
                        doLogin();
                    } else {
                        // These two checks are independent, so if both fields are empty both
                        // toasts are shown. doLogin, by contrast, returns after the first one.
                        if (tf_username.getText().toString().length() == 0) {
                            Game52.getInstance().getApi().showToast("Tên đăng nhập không được để trống");
                        }
                        if (tf_pass.getText().toString().length() == 0) {
                            Game52.getInstance().getApi().showToast("Mật khẩu không được để trống ");
                        }
                    }
                }
                super.clicked(event, x, y);
            }

        });
        groupLogin.addActor(bt_Login);

        // Registry button
        bt_Registry = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/dangky")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/dangky_tap")));
        bt_Registry.setX((Constant.SCREEN_WIDTH - bt_Registry.getWidth()) / 2 + 125);
        bt_Registry.setY(ima_small_popup.getY() - bt_Registry.getHeight() / 2);

        bt_Registry.addListener(new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {

                ((ScreenManager) Game52.getInstance().getScreen()).showRegistry();
                super.clicked(event, x, y);
            }
        });

        if (PartnerUtils.UID_PARTNER == "25") {
            bt_Login.setX((Constant.SCREEN_WIDTH - bt_Login.getWidth()) / 2);
        }

        // Forgot pass button
        bt_Forgot = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/dangky")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/dangky_tap")));
        bt_Forgot.setX(ima_small_popup.getX() + ima_small_popup.getWidth() - bt_Forgot.getWidth() - pad);
        bt_Forgot.setY(ima_small_popup.getY() - bt_Login.getHeight() / 2);


        // forgot password button events

        bt_Forgot.addListener(new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {

                Game52.getInstance().api.showToast("Quên mật Khẩu");

                super.clicked(event, x, y);
            }
        });

        //auto login checkbox
        autoLogin = new CheckBox("   Nhớ Mật Khẩu", Utility.checkBoxStyle);
        autoLogin.setX(ima_small_popup.getX() + pad);
        autoLogin.setY(125);
        // Remember-password starts checked; doLogin reads it on every attempt.
        autoLogin.setChecked(true);
        groupLogin.addActor(autoLogin);
        // up popup login
        groupLogin.setY(-Constant.SCREEN_HEIGHT);
        groupLogin.addAction(Actions.moveTo(0, 0, 0.5f));
    }

    /**
     * Returns true as soon as any of the eleven listed characters, space included, occurs in s.
     * "ab c" gives true because of the space; an empty string gives false.
     */
    public boolean containsSpecialCharacter(String s) {
        String special = "!@#$%^&*() ";
        boolean found = false;
        for (int i = 0; i < special.length(); i++) {
            if (s.indexOf(special.charAt(i)) >= 0) {
                found = true;
                break;
            }
        }

        return found;
    }

    public void doLogin() {
        if (!Game52.getInstance().getApi().checkInternet()) {
			System.err.println("ko co internet");
       	 	Game52.getInstance().api.showToast( "Không có kết nối mạng, vui lòng kiểm tra lại đường truyền!");
		}

        final String userName = this.tf_username.getText().toString();
        final String pass = this.tf_pass.getText().toString();

        // The remember flag is stored only when the box is checked and neither value equals its
        // hint string; otherwise it is cleared. This happens before the empty-field checks, so it
        // is saved even when this call then returns early.
        if ((this.autoLogin.isChecked()) && (!userName.equals(this.tf1)) && (!pass.equals(this.tf2))) {
            PreferencesData.setBoolRememberPass(true);
        } else {
            PreferencesData.setBoolRememberPass(false);
        }

        // Only the first empty field is reported: an empty username returns before the password is
        // looked at.
        if (userName.equals("") || pass.equals("")) {
            if (userName.equals("")) {
                Game52.getInstance().getApi().showToast("Tên đăng nhập không được để trống");
                return;
            }
            if (pass.equals("")) {
                Game52.getInstance().getApi().showToast("Mật khẩu không được để trống ");
                return;
            }
        }

        // The result comes straight from the return value of send_Login; onMessage below ignores
        // server events, so no event delivers a login result to this screen.
        boolean islogin = Utility.sendRequest.send_Login(userName, pass);
        
        System.err.println("DataMgr.getInstance().getMyInfo().sid    =============    " + DataMgr.getInstance().getMyInfo().sid);
        
        

        // On success the credentials are written to PreferencesData, which becomes the source for
        // prefilling the fields next time.
        if (islogin) {
            PreferencesData.setUserName(userName);
            PreferencesData.setPassWord(pass);
            Timer.Task task = new Timer.Task() {

                @Override
                public void run() {

                    Utility.backtoMenuGame();
                    PreferencesData.setI_Status_Acc_Login(1);
                }

            };
            // The libGDX Timer runs the task on the render thread 0.5 s later. It returns to the
            // menu game and then records the account login status as 1.
            Timer timer = new Timer();
            timer.scheduleTask(task, 0.5f);

        } else {
            System.out.println(Message.MSG_DANGNHAP);
            // The failure toast shows whatever Message.MSG_DANGNHAP holds at this moment.
            Game52.getInstance().getApi().showToast(Message.MSG_DANGNHAP);
            System.out.println(Message.MSG_DANGNHAP);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // up newsfeed
        if (lb_newFeed.getX() <= -lb_newFeed.getWidth()) {
            lb_newFeed.setX(Constant.SCREEN_WIDTH);
        }

        // isKeyPressed stays true for every frame the key is held. The getIsKeyBack flag, cleared
        // right after use, makes the screen switch happen once per press.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            if (Game52.getInstance().getApi().getIsKeyBack()) {
                ((ScreenManager) Game52.getInstance().getScreen()).showFirstScreen();
                Game52.getInstance().getApi().setIsKeyBack(false);
            }
        }
    }

    /**
     * Server events are not handled while this screen is shown.
     */
    @Override
    public void onMessage(BaseEvent event) throws SFSValidationException {
    }

    /**
     * focus to next text field
     */
    public void nextButton() {
        // Moves text-field focus with next(true). It then fires a synthetic touchDown event at
        // tf_pass so that the password field's listeners react as if it had been touched.
        tf_username.next(true);
        InputEvent ie = new InputEvent();
        ie.setType(InputEvent.Type.touchDown);
        tf_pass.fire(ie);
    }
}
