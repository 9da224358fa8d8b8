package com.garbelor.ui.control;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.garbelor.constant.Constant;
import com.garbelor.data.BoardInfo;
import com.garbelor.data.DataMgr;
import com.garbelor.game.taixiu.playing.TaixiuCuoc;
import com.garbelor.game.taixiu.playing.TaixiuScreen;
import com.garbelor.lobby.LobbyInfo;
import com.garbelor.lobby.LobbyRequest;
import com.garbelor.lobby.LobbyScreen;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

public class CreateWindown {
    /**
     * Static, so every instance shares this one group. The methods that clear and rebuild it leave
     * only one such popup on screen at a time, and callers always get this same Group back.
     */
    public static Group group = new Group();
    /**
     * Per-instance group for the stacked popups (CW_PopupGroupSecond, CW_PopupDatCuoc2), so they
     * can appear above the shared static group.
     */
    public Group groupSecond = new Group();
    /**
     * One backdrop image is reused by every popup. A scene2d actor has only one parent, so adding
     * it to groupSecond takes it out of group, and the reverse.
     */
    public final Image img_backgroundHide = createBackgroundPopUpHide();

    public Group CW_VaoGiaiDau(String content) {
        // Removes the previous popup's actors so repeated calls replace the content instead of
        // piling it up.
        if (group != null) {
            group.clear();
        }
        Group groupTemp = new Group();
        int w = 600;
        int h = 400;

        Image imageBG = createBackgroundPopUp(w, h);
        Label lb_content = new Label(content, Utility.textMyriadProBold35);
        lb_content.setWrap(true);
        lb_content.setAlignment(Align.center);
        // The popup is centred, and the 560-wide label sits 20 px inside the 600-wide box on each
        // side. On a 1280-wide screen, x = (1280 - 600) / 2 + 20 = 360.
        lb_content.setX((Constant.SCREEN_WIDTH - w) / 2 + 20);
        lb_content.setY(160);
        lb_content.setWidth(560);
        lb_content.setHeight(h);
        ImageButton img_OK = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY_tap")));
        // OK sits 100 px left of centre and Close 100 px right. Both are centred vertically on the
        // background's bottom edge.
        img_OK.setX((Constant.SCREEN_WIDTH - img_OK.getWidth()) / 2 - 100);
        img_OK.setY(imageBG.getY() - img_OK.getHeight() / 2);
        img_OK.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                LobbyRequest.sendQuickPlay();
            }
        });

        ImageButton img_Close = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
        img_Close.setX((Constant.SCREEN_WIDTH - img_Close.getWidth()) / 2 + 100);
        // The Y uses the OK button's height, so the two buttons line up only while both textures
        // are the same height.
        img_Close.setY(imageBG.getY() - img_OK.getHeight() / 2);
        img_Close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // This handler closes the popup. The OK handler above sends the request and leaves
                // the popup open.
                clearGroup();
            }
        });

        // Added first so it draws beneath the popup content, since a Group draws children in
        // insertion order.
        group.addActor(img_backgroundHide);
        groupTemp.addActor(imageBG);
        Utility.paintHeaderPopUp(imageBG, groupTemp, "Thongbao");
        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + imageBG.getHeight() - 5);
        groupTemp.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 3);
        groupTemp.addActor(groupR);
        groupTemp.addActor(lb_content);
        groupTemp.addActor(img_OK);
        groupTemp.addActor(img_Close);

        group.addActor(groupTemp);

        // Children use screen coordinates, so the origin at screen centre makes the scale
        // animation grow out of the middle of the screen.
        groupTemp.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        // The first scaleTo hides the popup at once. After a 0.1 s pause it grows to full size
        // over 0.25 s.
        groupTemp.addAction(Actions.sequence(
                Actions.scaleTo(0, 0),
                Actions.delay(.1f),
                Actions.scaleTo(1.0f, 1.0f, 0.25f)
        ));

        return group;
    }

    /**
     * Same layout as CW_VaoGiaiDau. Only the OK action differs.
     */
    public Group CW_VaoZoneGiaiDau(String content) {
        if (group != null) {
            group.clear();
        }
        Group groupTemp = new Group();
        int w = 600;
        int h = 400;

        Image imageBG = createBackgroundPopUp(w, h);
        Label lb_content = new Label(content, Utility.textMyriadProBold35);
        lb_content.setWrap(true);
        lb_content.setAlignment(Align.center);
        lb_content.setX((Constant.SCREEN_WIDTH - w) / 2 + 20);
        lb_content.setY(160);
        lb_content.setWidth(560);
        lb_content.setHeight(h);
        ImageButton img_OK = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY_tap")));
        img_OK.setX((Constant.SCREEN_WIDTH - img_OK.getWidth()) / 2 - 100);
        img_OK.setY(imageBG.getY() - img_OK.getHeight() / 2);
        img_OK.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                String stemp = "Giải đấu đang diễn ra";
                LobbyInfo.isShowTOPGIAIDAU = false;
                System.out.println(stemp);
                // The zone is set before the logout request, which is sent with this value.
                BoardInfo.idZone = 3;
                LobbyRequest.sendRequestLogout(BoardInfo.idZone);
                LobbyScreen.isBackLogin = true;
            }
        });

        ImageButton img_Close = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
        img_Close.setX((Constant.SCREEN_WIDTH - img_Close.getWidth()) / 2 + 100);
        img_Close.setY(imageBG.getY() - img_OK.getHeight() / 2);
        img_Close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clearGroup();
            }
        });

        group.addActor(img_backgroundHide);
        groupTemp.addActor(imageBG);
        Utility.paintHeaderPopUp(imageBG, groupTemp, "Thongbao");
        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + imageBG.getHeight() - 5);
        groupTemp.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 3);
        groupTemp.addActor(groupR);
        groupTemp.addActor(lb_content);
        groupTemp.addActor(img_OK);
        groupTemp.addActor(img_Close);

        group.addActor(groupTemp);

        groupTemp.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        groupTemp.addAction(Actions.sequence(
                Actions.scaleTo(0, 0),
                Actions.delay(.1f),
                Actions.scaleTo(1.0f, 1.0f, 0.25f)
        ));

        return group;
    }

    /**
     * Builds into groupSecond, so it can appear over a popup in the static group. Only this
     * popup's own buttons clear groupSecond.
     */
    public Group CW_PopupGroupSecond(String content) {
        if (groupSecond != null) {
            groupSecond.clear();
        }

        int w = 550;
        int h = 400;
        Group groupTempSecond = new Group();

        Image imageBG = createBackgroundPopUp(w, h);

        TextureRegionDrawable imgUpExit = new TextureRegionDrawable(Game52.atlas111.findRegion("Button/buttonX"));
        final Image img_exit = new Image(imgUpExit);
        img_exit.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clearGroupSecond();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                img_exit.addAction(Actions.scaleTo(1.05f, 1.05f, .1f, Interpolation.swingOut));
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The origin is set here, so the release scale-back runs around the icon's centre.
                img_exit.setOrigin(img_exit.getWidth() / 2, img_exit.getHeight() / 2);
                img_exit.addAction(Actions.sequence(Actions.scaleTo(1, 1, .1f)));

                super.touchUp(event, x, y, pointer, button);
            }
        });
        img_exit.setX(imageBG.getX() + imageBG.getWidth() - 40);
        img_exit.setY(imageBG.getY() + imageBG.getHeight() - 40);

        Label lb_content = new Label(content, Utility.textMyriadProBold35);
        lb_content.setWrap(true);
        lb_content.setAlignment(Align.center);
        lb_content.setWidth(imageBG.getWidth() - 20);
        lb_content.setX(imageBG.getX() + 10);
        // At this point the label's height is its unwrapped preferred height from construction.
        // The text is placed four of those heights below the close icon.
        lb_content.setY(img_exit.getY() - lb_content.getHeight() * 4);

        ImageButton btn_Close = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
        btn_Close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clearGroupSecond();

            }
        });
        // The single close button is centred horizontally and straddles the bottom edge of the
        // background.
        btn_Close.setX((Constant.SCREEN_WIDTH - btn_Close.getWidth()) / 2);
        btn_Close.setY(imageBG.getY() - btn_Close.getHeight() / 2);

        groupSecond.addActor(img_backgroundHide);
        groupTempSecond.addActor(imageBG);
        Utility.paintHeaderPopUp(imageBG, groupTempSecond, "Thongbao");
        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + imageBG.getHeight() - 5);
        groupTempSecond.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 5);
        groupTempSecond.addActor(groupR);

        groupTempSecond.addActor(lb_content);
        groupTempSecond.addActor(btn_Close);

        groupSecond.addActor(groupTempSecond);

        groupTempSecond.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        groupSecond.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        groupTempSecond.addAction(Actions.sequence(
                Actions.scaleTo(0, 0),
                Actions.delay(.1f),
                Actions.scaleTo(1.0f, 1.0f, 0.25f)));
        return groupSecond;
    }

    public Group CW_PopupDatCuoc(final TaixiuScreen taixiuScreen, final TaixiuCuoc taixiuCuoc) {
        // The sound plays before the balance check, so it also plays when the popup is refused.
        Game52.getInstance().soundManager.playSound(2);
        if (group != null) {
            group.clear();
        }
        // With too little gold, only a toast is shown. The group is still returned, but it was
        // cleared above and stays empty.
        if (DataMgr.getInstance().getMyInfo().money < taixiuScreen.coinMin) {
            String mess = "Bạn đã hết Gold, vui lòng nạp thêm gold vào tài khoản";
            Game52.getInstance().api.showToast(mess);
            System.err.println("GetDatCuoc_Button   mess ===" + mess);
        } else {
            // The popup is 400 px narrower and 100 px shorter than the screen. A 1280x720 screen
            // gives 880x620.
            int w = Constant.SCREEN_WIDTH - 400;
            int h = Constant.SCREEN_HEIGHT - 100;
            Group groupTempSecond = new Group();

            Image imageBG = createBackgroundPopUpTaiXiu(w, h);

            group.addActor(img_backgroundHide);
            groupTempSecond.addActor(imageBG);

            Image imageTitle = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/headline")));
            imageTitle.setWidth(imageBG.getWidth());
            imageTitle.setHeight(35);
            imageTitle.setPosition(imageBG.getX(), imageBG.getY() + imageBG.getHeight() - imageTitle.getHeight() - 5);
            groupTempSecond.addActor(imageTitle);

            Label lb_header = new Label("Chi Tiết  Đặt Cược", Utility.textTAIXIU);
            lb_header.setColor(Color.BLACK);
            lb_header.setFontScale(0.6f);
            lb_header.setX(imageTitle.getX() + (imageTitle.getWidth() - lb_header.getPrefWidth()) / 2);
            // This centres the header in the title strip and then lifts it by 35 px.
            lb_header.setY(imageTitle.getY() + (imageTitle.getHeight() - lb_header.getHeight()) / 2 + 35);
            groupTempSecond.addActor(lb_header);

            // The false flag and the gold check are what set this method apart from
            // CW_PopupDatCuoc2, which passes true and builds into groupSecond.
            final Group groupButtonCuoc = getDatCuoc_Button(taixiuScreen, taixiuCuoc, imageBG, false);
            groupTempSecond.addActor(groupButtonCuoc);

            final Group groupInfoCuoc = getDatCuoc_Infor(taixiuScreen, taixiuCuoc, imageBG);
            groupTempSecond.addActor(groupInfoCuoc);
            group.addActor(groupTempSecond);

            groupTempSecond.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
            group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
            groupTempSecond.addAction(Actions.sequence(
                    Actions.scaleTo(0, 0),
                    Actions.delay(.1f),
                    Actions.scaleTo(1.0f, 1.0f, 0.25f)));
        }
        return group;
    }

    /**
     * Unlike CW_PopupDatCuoc, this version does no gold check and always builds the popup, into
     * groupSecond.
     */
    public Group CW_PopupDatCuoc2(final TaixiuScreen taixiuScreen, final TaixiuCuoc taixiuCuoc) {
        Game52.getInstance().soundManager.playSound(2);
        if (groupSecond != null) {
            groupSecond.clear();
        }
        int w = Constant.SCREEN_WIDTH - 400;
        int h = Constant.SCREEN_HEIGHT - 100;
        Group groupTempSecond = new Group();
        final Image imageBG = createBackgroundPopUpTaiXiu(w, h);

        groupSecond.addActor(img_backgroundHide);
        groupTempSecond.addActor(imageBG);

        Image imageTitle = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/headline")));
        imageTitle.setWidth(imageBG.getWidth());
        imageTitle.setHeight(35);
        imageTitle.setPosition(imageBG.getX(), imageBG.getY() + imageBG.getHeight() - imageTitle.getHeight() - 5);
        groupTempSecond.addActor(imageTitle);

        Label lb_header = new Label("Chi Tiết  Đặt Cược", Utility.textTAIXIU);
        lb_header.setColor(Color.BLACK);
        lb_header.setFontScale(0.6f);
        lb_header.setX(imageTitle.getX() + (imageTitle.getWidth() - lb_header.getPrefWidth()) / 2);
        lb_header.setY(imageTitle.getY() + (imageTitle.getHeight() - lb_header.getHeight()) / 2 + 35);
        groupTempSecond.addActor(lb_header);

        final Group groupButtonCuoc = getDatCuoc_Button(taixiuScreen, taixiuCuoc, imageBG, true);
        groupTempSecond.addActor(groupButtonCuoc);

        final Group groupInfoCuoc = getDatCuoc_Infor(taixiuScreen, taixiuCuoc, imageBG);
        groupTempSecond.addActor(groupInfoCuoc);
        groupSecond.addActor(groupTempSecond);

        groupTempSecond.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        groupSecond.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        groupTempSecond.addAction(Actions.sequence(
                Actions.scaleTo(0, 0),
                Actions.delay(.1f),
                Actions.scaleTo(1.0f, 1.0f, 0.25f)));

        return groupSecond;
    }

}
