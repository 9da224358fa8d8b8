package com.garbelor.ui.control;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.garbelor.constant.Constant;
import com.garbelor.constant.Message;
import com.garbelor.data.DataMgr;
import com.garbelor.lobby.LobbyScreen;
import com.garbelor.lobby.Taixiu.LobbyScreenTaiXiu;
import com.garbelor.screens.BaseScreen;
import com.garbelor.screens.MenuGameScreen;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

import java.text.ParseException;

import org.json.JSONArray;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * Tạo cửa sổ chung
 */
public class CreateWindown {


    /**
     * Shared across instances and rebuilt on every CW_UPDATA_USER call; the OK listener reads
     * these fields at click time, so it always reads the most recently built pair of fields.
     */
    public static TextField tf_pass, tf_passConfirm;
    /**
     * One static container is shared by CW_UpdateFull, CW_UpdateNotFull, CW_Share_Face and
     * CW_Invite_Face. Each clears it before filling it, so only one of these popups exists at a
     * time, and all of them return this same instance.
     */
    public static Group group = new Group();
    /**
     * Per-instance container for the update-password popup, kept apart from the static group so
     * both can be on screen together.
     */
    public Group groupSecond = new Group();


    /**
     * Created once per instance and added to the static group by each popup that uses it. A libGDX
     * actor has a single parent, so adding it again moves it rather than copying it.
     */
    public final Image img_backgroundHide = createBackgroundPopUpHide();


    /**
     * Builds the password-update popup and returns groupSecond for the caller to place on the
     * stage. It closes only after the server accepts the update or the user presses Back.
     */
    public Group CW_UPDATA_USER(final BaseScreen baseScreen) {

        int w = 650;
        int h = 450;
        int pad = 20;
        String messagePass = "   Nhập mật khẩu";
        String messagePassConfirm = "   Nhập lại mật khẩu";
        Image imageBG = createBackgroundPopUp(w, h);
        tf_pass = new TextField("", Utility.textFieldStyleTf_pass);
        tf_passConfirm = new TextField("", Utility.textFieldStyleTf_pass);


        Label lb_content = new Label("Cập nhật mật khẩu để bạn có thể sử dụng như 1 tài khoản bình thường " +
                "và chơi trên các thiết bị khác hoặc trên web portal.example."
                , Utility.textMyriadProBold35);
        lb_content.setWrap(true);
        lb_content.setAlignment(Align.center);
        lb_content.setWidth(w - 40);
        lb_content.setX(((Constant.SCREEN_WIDTH - w) / 2) + pad);
        lb_content.setY(imageBG.getY() + imageBG.getHeight() - 150);
        // Removes the previous popup's children so reopening does not stack a second copy.
        if (groupSecond != null) {
            groupSecond.clear();
        }
        final Group groupExit = new Group();

        ImageButton btn_Back = new ImageButton(
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
        btn_Back.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Back only removes the popup; nothing is sent.
                clearGroupSecond();
            }
        });
        // Back sits 100 px right of center and OK 100 px left. Subtracting half the button height
        // centers each button on the bottom edge of the background.
        btn_Back.setX((Constant.SCREEN_WIDTH - btn_Back.getWidth()) / 2 + 100);
        btn_Back.setY(imageBG.getY() - (btn_Back.getHeight() / 2));

        ImageButton btn_Ok = new ImageButton(
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY_tap")));
        btn_Ok.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Only the reply "1" counts as success. Any other reply leaves the popup open with
                // the typed text.
                if (Utility.sendRequest.send_UpdatePass(tf_pass.getText(), tf_passConfirm.getText()).equals("1")) {
                    // The return path depends on the screen type. A screen of any other type only
                    // gets the popup closed.
                    if (baseScreen instanceof LobbyScreen) {
                        Utility.backToLobby(baseScreen, "Cập nhật tài khoản thành công");
                    } else if (baseScreen instanceof LobbyScreenTaiXiu) {
                        Utility.backToLobbyTAIXIU(baseScreen, "Cập nhật tài khoản thành công");
                    } else if (baseScreen instanceof MenuGameScreen) {
                        Utility.backtoMenuGame();
                    }
                    clearGroupSecond();
                }
            }
        });
        btn_Ok.setX((Constant.SCREEN_WIDTH - btn_Ok.getWidth()) / 2 - 100);
        btn_Ok.setY(imageBG.getY() - (btn_Ok.getHeight() / 2));

        Label lb_tentaikhoan = new Label("Tên Tài Khoản : ", Utility.textMyriadProBold35);
        Label lb_name = new Label(DataMgr.getInstance().getMyInfo().name, Utility.textMyriadProBold35);
        // Centers the caption and the name together inside the background, using the sum of both
        // label widths.
        lb_tentaikhoan.setX(imageBG.getX() + (imageBG.getWidth() - (lb_name.getWidth() + lb_tentaikhoan.getWidth())) / 2);
        lb_tentaikhoan.setY(imageBG.getY() + imageBG.getHeight() - 150 - lb_content.getHeight() * 2);

        lb_name.setX(lb_tentaikhoan.getX() + lb_tentaikhoan.getWidth() + 10);
        lb_name.setY(imageBG.getY() + imageBG.getHeight() - 150 - lb_content.getHeight() * 2);
        lb_name.setColor(Color.CYAN);

        tf_pass.setMessageText(messagePass);
        tf_pass.setPasswordMode(true);
        tf_pass.setPasswordCharacter('*');
        tf_pass.setWidth(imageBG.getWidth() - 40);
        tf_pass.setX(imageBG.getX() + pad);
        // Rows are stacked from the name row: the password field is 70 px below it and the confirm
        // field 160 px below, so they are 90 px apart.
        tf_pass.setY(lb_name.getY() - 90 + 20);
        // On non-desktop platforms, the field's onscreen keyboard is replaced by the system
        // text-input dialog. The dialog is prefilled with the current text, and its result
        // replaces the field text. Cancel leaves the field unchanged.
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
        tf_passConfirm.setMessageText(messagePassConfirm);
        tf_passConfirm.setPasswordMode(true);
        tf_passConfirm.setPasswordCharacter('*');
        tf_passConfirm.setWidth(imageBG.getWidth() - 40);
        tf_passConfirm.setX(imageBG.getX() + pad);
        tf_passConfirm.setY(lb_name.getY() - 180 + 20);
        if (Gdx.app.getType() != Application.ApplicationType.Desktop) {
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
        }
        // This local shadows the field, so groupSecond gets its own backdrop and never takes the
        // shared one away from the static group.
        Image img_backgroundHide = createBackgroundPopUpHide();

        // Added before groupExit so the backdrop is drawn beneath the dialog, since children draw
        // in insertion order.
        groupSecond.addActor(img_backgroundHide);
        groupExit.addActor(imageBG);
        Utility.paintHeaderPopUp(imageBG, groupExit, "Thongbao");
        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + (imageBG.getWidth() / 2), imageBG.getY() + imageBG.getHeight() - 5);// line với header
        groupExit.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + (imageBG.getWidth() / 2), imageBG.getY() + 3);// line với header
        groupExit.addActor(groupR);
        groupExit.addActor(lb_content);

        groupExit.addActor(btn_Ok);
        groupExit.addActor(btn_Back);

        groupSecond.addActor(groupExit);
        groupExit.addActor(lb_tentaikhoan);
        groupExit.addActor(lb_name);

        groupExit.addActor(tf_pass);
        groupExit.addActor(tf_passConfirm);

        // Children are placed in screen coordinates, so setting the origin to the screen center
        // makes the scale animation grow from the middle of the screen.
        groupExit.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        groupSecond.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);

        // Starts at scale 0, waits 0.1 s, then grows to full size over 0.25 s.
        groupExit.addAction(sequence(scaleTo(0, 0), delay(0.1f), scaleTo(1f, 1f, 0.25f)));
        return groupSecond;
    }

    /**
     * Update popup with only an OK button. OK opens the store page and does not close the popup,
     * so the popup stays until something else clears the group.
     */
    public Group CW_UpdateFull() {
        int w = 600;
        int h = 400;
        int pad = 20;
        Image imageBG = createBackgroundPopUp(w, h);
        if (group != null) {
            group.clear();
        }
        final Group groupExit = new Group();


        Label lb_content = new Label("portal.example đã có phiên bản mới.\n" +
                " Xin vui lòng cập nhật phiên bản mới"
                , Utility.textLabel_bf0);
        lb_content.setWrap(true);
        lb_content.setAlignment(Align.center);
        lb_content.setWidth(w - 40);
        lb_content.setX(((Constant.SCREEN_WIDTH - w) / 2) + pad);
        // Centers the label vertically, offset by pad. For example, with a 720 px screen, a 100 px
        // label and pad 20, the result is (720 - 100 - 20) / 2 + 20 = 320.
        lb_content.setY(((Constant.SCREEN_HEIGHT - lb_content.getHeight() - pad) / 2) + pad);

        ImageButton btn_Ok = new ImageButton(
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY_tap")));

        btn_Ok.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Game52.game.api.ShowGooglePlay(Message.PACKAGENAME);
            }
        });
        // With a single button it is centered; the two-button popups instead place buttons 50 px
        // either side of center.
        btn_Ok.setX((Constant.SCREEN_WIDTH / 2) - btn_Ok.getWidth() / 2);
        btn_Ok.setY(imageBG.getY() - (btn_Ok.getHeight() / 2));

        group.addActor(img_backgroundHide);
        groupExit.addActor(imageBG);
        Utility.paintHeaderPopUp(imageBG, groupExit, "Thongbao");
        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + (imageBG.getWidth() / 2), imageBG.getY() + imageBG.getHeight() - 5);// line với header
        groupExit.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + (imageBG.getWidth() / 2), imageBG.getY() + 3);// line với header
        groupExit.addActor(groupR);
        groupExit.addActor(lb_content);
        groupExit.addActor(btn_Ok);
        group.addActor(groupExit);

        groupExit.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);

        groupExit.addAction(sequence(scaleTo(0, 0), delay(0.1f), scaleTo(1f, 1f, 0.25f)));
        return group;
    }

    /**
     * Optional update: OK opens the store page and leaves the popup open, while Back dismisses it.
     */
    public Group CW_UpdateNotFull() {
        int w = 600;
        int h = 400;
        int pad = 20;
        Image imageBG = createBackgroundPopUp(w, h);
        if (group != null) {
            group.clear();
        }
        final Group groupExit = new Group();
        Label lb_content = new Label("portal.example đã có phiên bản mới.\n" +
                " Bạn có muốn cập nhật phiên bản mới"
                , Utility.textLabel_bf0);
        lb_content.setWrap(true);
        lb_content.setAlignment(Align.center);
        lb_content.setWidth(w - 40);
        lb_content.setX(((Constant.SCREEN_WIDTH - w) / 2) + pad);
        lb_content.setY(((Constant.SCREEN_HEIGHT - lb_content.getHeight() - pad) / 2) + pad);


        ImageButton btn_Ok = new ImageButton(
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY_tap")));
        btn_Ok.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Game52.game.api.ShowGooglePlay(Message.PACKAGENAME);
            }
        });
        btn_Ok.setX((Constant.SCREEN_WIDTH / 2) - 50 - btn_Ok.getWidth());
        btn_Ok.setY(imageBG.getY() - (btn_Ok.getHeight() / 2));

        ImageButton btn_Close = new ImageButton(
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
        btn_Close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clearGroup();
            }
        });
        btn_Close.setX((Constant.SCREEN_WIDTH / 2) + 50);
        btn_Close.setY(imageBG.getY() - (btn_Close.getHeight() / 2));

        group.addActor(img_backgroundHide);
        // The drawn background is a fresh image of the same size. imageBG serves only as the
        // position reference for the header, the lines and the buttons.
        groupExit.addActor(createBackgroundPopUp(w, h));
        Utility.paintHeaderPopUp(imageBG, groupExit, "Thongbao");
        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + (imageBG.getWidth() / 2), imageBG.getY() + imageBG.getHeight() - 5);// line với header
        groupExit.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + (imageBG.getWidth() / 2), imageBG.getY() + 3);// line với header
        groupExit.addActor(groupR);
        groupExit.addActor(lb_content);

        groupExit.addActor(btn_Ok);
        groupExit.addActor(btn_Close);
        group.addActor(groupExit);

        groupExit.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);

        groupExit.addAction(sequence(scaleTo(0, 0), delay(0.1f), scaleTo(1f, 1f, 0.25f)));
        return group;


    }

    /**
     * istatus, _id, _url, _title and _des are passed unchanged to shareFacebook when OK is
     * pressed. Both buttons dismiss the popup, and Back shares nothing.
     */
    public Group CW_Share_Face(final int istatus, final String _id, String _content, final String _url, final String _title, final String _des) {
        int w = 600;
        int h = 400;
        int pad = 20;
        Image imageBG = createBackgroundPopUp(w, h);
        if (group != null) {
            group.clear();
        }
        final Group groupExit = new Group();


        Label lb_content = new Label(_content
                , Utility.textLabel_bf0);
        lb_content.setWrap(true);
        lb_content.setAlignment(Align.center);
        lb_content.setWidth(w - 40);
        lb_content.setX(((Constant.SCREEN_WIDTH - w) / 2) + pad);
        lb_content.setY(((Constant.SCREEN_HEIGHT - lb_content.getHeight() - pad) / 2) + pad);


        ImageButton btn_Ok = new ImageButton(
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY_tap")));

        btn_Ok.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Game52.getInstance().api.shareFacebook(istatus, _id, _url, _title, _des);
                clearGroup();

            }
        });
        btn_Ok.setX((Constant.SCREEN_WIDTH / 2) - 50 - btn_Ok.getWidth());
        btn_Ok.setY(imageBG.getY() - (btn_Ok.getHeight() / 2));

        ImageButton btn_Close = new ImageButton(
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
        btn_Close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clearGroup();
            }
        });
        btn_Close.setX((Constant.SCREEN_WIDTH / 2) + 50);
        btn_Close.setY(imageBG.getY() - (btn_Close.getHeight() / 2));

        group.addActor(img_backgroundHide);
        groupExit.addActor(createBackgroundPopUp(w, h));
        Utility.paintHeaderPopUp(imageBG, groupExit, "Thongbao");
        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + (imageBG.getWidth() / 2), imageBG.getY() + imageBG.getHeight() - 5);// line với header
        groupExit.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + (imageBG.getWidth() / 2), imageBG.getY() + 3);// line với header
        groupExit.addActor(groupR);
        groupExit.addActor(lb_content);

        groupExit.addActor(btn_Ok);
        groupExit.addActor(btn_Close);
        group.addActor(groupExit);

        groupExit.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);

        groupExit.addAction(sequence(scaleTo(0, 0), delay(0.1f), scaleTo(1f, 1f, 0.25f)));
        return group;


    }

    /**
     * Loads the invite id list before building the popup, then shows a confirm popup whose OK
     * starts the invite.
     */
    public Group CW_Invite_Face(final int istatus, final String _id, String _content) {
        try {
            int w = 600;
            int h = 400;
            int pad = 20;
            // Cleared first so repeated opens replace the list instead of appending duplicates.
            Utility.listIdFace.clear();
            String temp = Utility.getStringToURL("http://portal.example/apps/fb/data.txt");
            // An empty reply falls back to the bundled data.json.
            if (temp.equals("")) {
                temp = Game52.getInstance().api.getStringToAssets("data.json");
            }
            try {
                if (false) {
                    throw (ParseException) null;
                }
                // Every element is read as a string. A payload that is not a JSON array makes this
                // method throw before any popup is built, leaving listIdFace empty.
                JSONArray jsonArray = new JSONArray(temp);
                for (int i = 0; i < jsonArray.length(); i++) {
                    System.out.println("i == " + i + "   " + jsonArray.getString(i));
                    Utility.listIdFace.add(jsonArray.getString(i));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Image imageBG = createBackgroundPopUp(w, h);
            if (group != null) {
                group.clear();
            }
            final Group groupExit = new Group();


            Label lb_content = new Label(_content
                    , Utility.textLabel_bf0);
            lb_content.setWrap(true);
            lb_content.setAlignment(Align.center);
            lb_content.setWidth(w - 40);
            lb_content.setX(((Constant.SCREEN_WIDTH - w) / 2) + pad);
            lb_content.setY(((Constant.SCREEN_HEIGHT - lb_content.getHeight() - pad) / 2) + pad);


            ImageButton btn_Ok = new ImageButton(
                    new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY")),
                    new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY_tap")));

            btn_Ok.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // The invite call takes no arguments, and the popup closes right after it is
                    // started.
                    Game52.getInstance().api.inviteFacebook();
                    clearGroup();
                }
            });
            btn_Ok.setX((Constant.SCREEN_WIDTH / 2) - 50 - btn_Ok.getWidth());
            btn_Ok.setY(imageBG.getY() - (btn_Ok.getHeight() / 2));

            ImageButton btn_Close = new ImageButton(
                    new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove")),
                    new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
            btn_Close.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    clearGroup();
                }
            });
            btn_Close.setX((Constant.SCREEN_WIDTH / 2) + 50);
            btn_Close.setY(imageBG.getY() - (btn_Close.getHeight() / 2));

            group.addActor(img_backgroundHide);
            groupExit.addActor(createBackgroundPopUp(w, h));
            Utility.paintHeaderPopUp(imageBG, groupExit, "Thongbao");
            Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + (imageBG.getWidth() / 2), imageBG.getY() + imageBG.getHeight() - 5);// line với header
            groupExit.addActor(groupL);
            Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + (imageBG.getWidth() / 2), imageBG.getY() + 3);// line với header
            groupExit.addActor(groupR);
            groupExit.addActor(lb_content);

            groupExit.addActor(btn_Ok);
            groupExit.addActor(btn_Close);
            group.addActor(groupExit);

            groupExit.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
            group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);

            groupExit.addAction(sequence(scaleTo(0, 0), delay(0.1f), scaleTo(1f, 1f, 0.25f)));
            return group;
        } catch (Throwable undeclared$) {
            // Rethrows checked exceptions (e.g. from the JSON parser) without declaring them
            throw rethrow$(undeclared$);
        }
    }

}
