package com.garbelor.ui.control;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.constant.Constant;
import com.garbelor.data.DataMgr;
import com.garbelor.lobby.LobbyInfo;
import com.garbelor.lobby.TableRow;
import com.garbelor.screens.BaseScreen;
import com.garbelor.utils.StringHelper;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

/**
 * Builds popups as scene2d groups. Every builder refills the single static group, so only one
 * popup from this class is shown at a time.
 */
public class CreateWindown {
    /**
     * Shared by all instances and returned by every builder. A caller always gets this same object
     * back, refilled.
     */
    public static Group group = new Group();
    public final Image img_backgroundHide = createBackgroundPopUpHide();

    public Group CW_ConfirmInvite(final String inviter, Double money, final String roomName, final int goldTable, int time, final String tempName) {
        int w = 600;
        int h = 500;
        int yBegin = 450;
        int yBegin2 = 355;
        float hPad = 22.5f;

        // Drops the previous popup's actors and actions before the new content goes in.
        if (group != null)
            group.clear();

        Group groupTemp = new Group();
        Image imageBG = createBackgroundPopUp(w, h);

        //row
        Image imgBGRow = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/SCL_endingpanel")));
        imgBGRow.setWidth(w);
        imgBGRow.setHeight(75);
        imgBGRow.setX((Constant.SCREEN_WIDTH - imgBGRow.getWidth()) / 2);
        imgBGRow.setY(yBegin);

        Label name = new Label(inviter, Utility.textMyriadProBold45);
        name.setPosition(imgBGRow.getX() + (imgBGRow.getWidth() - name.getWidth()) / 2, yBegin + (imgBGRow.getHeight() - name.getHeight()) / 2);
        name.setColor(Color.CYAN);


        String temp1 = StringHelper.formatMoney(money.doubleValue());
        Label lb_goldUser = new Label(temp1, Utility.textNumberCoin_yellow);
        lb_goldUser.setX((Constant.SCREEN_WIDTH - lb_goldUser.getWidth()) / 2);
        // Centered horizontally and straddles the bottom edge of the name row.
        lb_goldUser.setY(imgBGRow.getY() - lb_goldUser.getHeight() / 2);


        Image imageGoldUser = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/gold")));
        imageGoldUser.setX(lb_goldUser.getX() - imageGoldUser.getWidth() - 5);
        imageGoldUser.setY(lb_goldUser.getY() + 5);

        //label info

        Label lb_invite = new Label("Mời bạn tham gia vào bàn chơi", Utility.textMyriadProBold35);
        lb_invite.setX(imageBG.getX() + 35f);
        lb_invite.setY(yBegin2);
        lb_invite.setColor(Color.WHITE);

        Label lbroomName = new Label(roomName, Utility.textMyriadProBold35);
        // Starts right where the invite text ends, so the room name continues the sentence.
        lbroomName.setPosition(lb_invite.getX() + lb_invite.getWidth(), lb_invite.getY());
        lbroomName.setColor(Color.CYAN);

        Label lb_cuoc = new Label("Cược: ", Utility.textMyriadProBold35);
        lb_cuoc.setX(imageBG.getX() + 35f);
        lb_cuoc.setY(lb_invite.getY() - lb_invite.getHeight() - hPad);
        lb_cuoc.setColor(Color.CYAN);

        Image imageGold = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/gold")));
        imageGold.setX(lb_cuoc.getX() + lb_cuoc.getWidth() + 5);
        imageGold.setY(lb_cuoc.getY() + 5);

        String temp = StringHelper.formatMoney(goldTable);
        Label lb_gold = new Label(temp, Utility.textNumberCoin_yellow);
        lb_gold.setX(imageGold.getX() + imageGold.getWidth() + 5);
        lb_gold.setY(lb_cuoc.getY() + 5);

        Label lb_thoigian = new Label("Thời gian: ", Utility.textMyriadProBold35);
        lb_thoigian.setX(imageBG.getX() + 35f);
        lb_thoigian.setY(lb_cuoc.getY() - lb_cuoc.getHeight() - hPad);
        lb_thoigian.setColor(Color.CYAN);

        // Needs an "Image/time/<time>" region in atlas111 for the given time value.
        Image imageTime = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/time/" + time)));
        imageTime.setX(lb_thoigian.getX() + lb_thoigian.getWidth() + 5);
        imageTime.setY(lb_thoigian.getY());

        //button
        final ImageButton btn_Ok = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY")), new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY_tap")));
        // The two buttons sit 100 px left and right of center and straddle the popup's bottom
        // edge.
        btn_Ok.setX((Constant.SCREEN_WIDTH - btn_Ok.getWidth()) / 2 - 100);
        btn_Ok.setY(imageBG.getY() - btn_Ok.getHeight() / 2);
        btn_Ok.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Joins with the tempName and goldTable captured from this call.
                TableRow.onJoinBoard(tempName, goldTable);
            }
        });


        final ImageButton btn_Cancel = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove")), new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
        btn_Cancel.setX((Constant.SCREEN_WIDTH - btn_Cancel.getWidth()) / 2 + 100);
        btn_Cancel.setY(imageBG.getY() - btn_Cancel.getHeight() / 2);
        btn_Cancel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clearGroup();
            }
        });

        // Added before the popup content so it lies beneath it.
        group.addActor(img_backgroundHide);
        groupTemp.addActor(imageBG);

        //header
        Utility.paintHeaderPopUp(imageBG, groupTemp, "moichoi");
        //LineWhite
        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + imageBG.getHeight() - 5);
        groupTemp.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 3);
        groupTemp.addActor(groupR);

        //add to popup

        groupTemp.addActor(imgBGRow);
        groupTemp.addActor(lb_goldUser);
        groupTemp.addActor(imageGoldUser);
        groupTemp.addActor(name);

        groupTemp.addActor(lb_invite);
        groupTemp.addActor(lbroomName);
        groupTemp.addActor(lb_cuoc);
        groupTemp.addActor(imageGold);
        groupTemp.addActor(lb_gold);
        groupTemp.addActor(lb_thoigian);
        groupTemp.addActor(imageTime);
        groupTemp.addActor(btn_Ok);
        groupTemp.addActor(btn_Cancel);


        final CheckBox checkBox = new CheckBox("", Utility.checkBoxStyleXITO);
        checkBox.setX(lb_thoigian.getX());
        checkBox.setY(lb_thoigian.getY() - checkBox.getHeight() + 10);
        // 4 = bottom alignment
        checkBox.getCells().get(0).align(4);
        checkBox.getCells().get(0).size(40, 40);
        // A click flips LobbyInfo.isShowMoiChoi. The label below flips the same flag and also
        // syncs the box.
        checkBox.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (LobbyInfo.isShowMoiChoi)
                    LobbyInfo.isShowMoiChoi = false;
                else
                    LobbyInfo.isShowMoiChoi = true;

                System.err.println("LobbyInfo    ==   " + LobbyInfo.isShowMoiChoi + "");
            }
        });
        Label label = new Label("  Không nhận lời mời chơi", Utility.textLabel_bf0);
        label.setX(checkBox.getX() + checkBox.getWidth());
        label.setY(checkBox.getY());
        label.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (LobbyInfo.isShowMoiChoi) {
                    LobbyInfo.isShowMoiChoi = false;
                    // Setting the check state from code fires a change event, not a click, so the
                    // checkbox's own ClickListener does not toggle the flag a second time.
                    checkBox.setChecked(false);
                } else {
                    LobbyInfo.isShowMoiChoi = true;
                    checkBox.setChecked(true);
                }

                System.err.println("LobbyInfo    ==   " + LobbyInfo.isShowMoiChoi + "");

            }
        });


        groupTemp.addActor(checkBox);
        groupTemp.addActor(label);

        group.addActor(groupTemp);


        // The origin is the screen center, so the scale animation grows from the middle.
        groupTemp.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);

        // Shrinks to nothing at once, waits 0.1 s, then scales to full size over 0.25 s.
        groupTemp.addAction(Actions.sequence(
                Actions.scaleTo(0.0f, 0.0f),
                Actions.delay(0.1f),
                Actions.scaleTo(1.0f, 1.0f, 0.25f)
        ));
        return group;
    }

    public Group CW_ViewInfo(final BaseScreen baseScreen, String username, Double gold, long exp, int level, int brabezoID, String tenbang, Image imgv) {
        if (group != null)
            group.clear();

        int w = 600;
        int h = 400;

        Group groupTemp = new Group();

        Image img_BGAvatar = new Image(new TextureRegion(Game52.atlas111.findRegion("Image/avatar")));
        img_BGAvatar.setWidth(150);
        img_BGAvatar.setHeight(180);
        img_BGAvatar.setX(388);
        img_BGAvatar.setY(263);

        Label lb_brabezoID = new Label("Id = " + brabezoID, Utility.textMyriadProBold30);
        lb_brabezoID.setColor(Color.LIGHT_GRAY);
        lb_brabezoID.setX(img_BGAvatar.getX() + 15);
        lb_brabezoID.setY(img_BGAvatar.getY() + img_BGAvatar.getHeight());

        if (imgv == null) {
            System.err.println("imgv ============== nulllllllllllllllllllllllllllllllllllllllllllllllllll");
            imgv = Utility.setImage("Image/default", Game52.atlas111);
        } else {
            System.err.println("imgv != nulllllllllllllllllllllllllllllllllllllllllllllllllll");
        }

        // Sits inside the avatar frame (388,263, 150x180) with a 15 px inset on the left and
        // right.
        imgv.setWidth(120);
        imgv.setHeight(140);
        imgv.setX(403);
        imgv.setY(297);

        System.err.println("exp  == " + exp + " level == " + level);
        // This gets the level as passed in. The change of level 0 to 1 further down affects only
        // the label and stars, not this index.
        int index = Utility.getPerCent(level, exp);
        // Keeps the exp bar region name at 1 or more, so a zero or negative percentage still maps
        // to "Image/exp/1".
        if (index <= 0)
            index = 1;


        Image img_BG = createBackgroundPopUp(w, h);
        img_BG.setX((Constant.SCREEN_WIDTH - img_BG.getWidth()) / 2);
        img_BG.setY((Constant.SCREEN_HEIGHT - img_BG.getHeight()) / 2);

        String s = username.toLowerCase();
        Label lb_username = new Label(s, Utility.textMyriadProBold35);
        lb_username.setX(img_BGAvatar.getX() + img_BGAvatar.getWidth() + 5);
        lb_username.setY(400);

        Image imageGold = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/gold")));
        imageGold.setX(img_BGAvatar.getX() + img_BGAvatar.getWidth() + 5);
        imageGold.setY(360);

        String txtMoney = StringHelper.formatMoney(gold.doubleValue());

        Label lb_gold = new Label(txtMoney, Utility.textNumberCoin_yellow);
        lb_gold.setX(imageGold.getX() + imageGold.getWidth() + 5);
        lb_gold.setY(360);

        //LabelLevel
        if (level == 0)
            level = 1;

        // A level of 0 is shown as "Lv. 1", and the star count and star image below use that
        // adjusted value.
        Label lb_level = new Label("Lv. " + level, Utility.textMyriadProBold35);
        lb_level.setX(img_BGAvatar.getX() + img_BGAvatar.getWidth() + 5);
        lb_level.setY(310);

        Group groupStar = new Group();
        int countStart = Utility.getCountStar(level);
        String res = Utility.getImageStar(level);
        // Always draws five gray stars 25 px apart. For i = 3 the x offset is 5 + 2 * 25 = 55 past
        // the level label.
        for (int i = 1; i < 6; i++) {
            Image temp = new Image(new TextureRegion(Game52.atlas111.findRegion("Image/Star_grayscale")));
            temp.setPosition(lb_level.getX() + lb_level.getWidth() + 5 + (i - 1) * 25, lb_level.getY() + 10);
            groupStar.addActor(temp);
        }
        // Colored stars go over the first countStart gray ones at the same offsets. They are added
        // later, so they draw on top.
        for (int i = 1; i < countStart + 1; i++) {

            int tempX = 0;
            Image img_star = new Image(new TextureRegion(Game52.atlas111.findRegion("Image/" + res)));
            img_star.setPosition(lb_level.getX() + lb_level.getWidth() + 5 + (i - 1) * 25 - tempX, lb_level.getY() + 10);
            groupStar.addActor(img_star);
        }

        DataMgr.getInstance().getMyInfo();
        Image expbase = new Image(new TextureRegion(Game52.atlas111.findRegion("Image/expbase")));
        expbase.setPosition(lb_level.getX(), 290);

        System.err.println(" index ==========   " + index);

        Image expPerCent = new Image(new TextureRegion(Game52.atlas111.findRegion("Image/exp/" + index)));
        expPerCent.setPosition(lb_level.getX() + 3, 293);


        final ImageButton btn_Close = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove")), new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
        btn_Close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clearGroup();
            }
        });
        btn_Close.setX((Constant.SCREEN_WIDTH - btn_Close.getWidth()) / 2);
        btn_Close.setY(img_BG.getY() - btn_Close.getHeight() / 2);

        ImageButton btn_ChangPass = null;
        // Only shown when viewing one's own account and the account's nopass is "1".
        if (DataMgr.getInstance().getMyInfo().nopass.equals("1") && brabezoID == DataMgr.getInstance().getMyInfo().idBrabezo) {
            btn_ChangPass = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/pass")), new TextureRegionDrawable(Game52.atlas111.findRegion("Button/pass-tap")));
            btn_ChangPass.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    baseScreen.addActor(CW_UPDATA_USER(baseScreen));
                }
            });
            btn_ChangPass.setX(388);
            btn_ChangPass.setY(img_BG.getY() + btn_ChangPass.getHeight() - 25);
        }
        group.addActor(img_backgroundHide);
        groupTemp.addActor(img_BG);

        //header
        Utility.paintHeaderPopUp(img_BG, groupTemp, "thongtin");
        //LineWhite
        Group groupL = Utility.paintSpine_LineWhite(1, img_BG.getX() + img_BG.getWidth() / 2, img_BG.getY() + img_BG.getHeight() - 5);
        groupTemp.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, img_BG.getX() + img_BG.getWidth() / 2, img_BG.getY() + 3);
        groupTemp.addActor(groupR);

        //content
        groupTemp.addActor(btn_Close);
        groupTemp.addActor(groupStar);
        groupTemp.addActor(lb_brabezoID);
        groupTemp.addActor(lb_username);
        groupTemp.addActor(imageGold);
        groupTemp.addActor(lb_gold);
        groupTemp.addActor(lb_level);
        groupTemp.addActor(img_BGAvatar);
        groupTemp.addActor(imgv);
        groupTemp.addActor(expbase);
        groupTemp.addActor(expPerCent);
        // groupStar is already a child. Adding it again moves it to the end of the children, so
        // the stars draw over everything added before.
        groupTemp.addActor(groupStar);

        // Same condition as above, so btn_ChangPass is only added when it was created and is never
        // null here.
        if (DataMgr.getInstance().getMyInfo().nopass.equals("1") && brabezoID == DataMgr.getInstance().getMyInfo().idBrabezo)
            groupTemp.addActor(btn_ChangPass);

        group.addActor(groupTemp);


        groupTemp.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);


        groupTemp.addAction(Actions.sequence(
                Actions.scaleTo(0.0f, 0.0f),
                Actions.delay(0.1f),
                Actions.scaleTo(1.0f, 1.0f, 0.25f)
        ));
        return group;
    }

    /**
     * Maximum bet for a level in a zone. Zones 1, 2 and 3 have their own formulas, and any other
     * zone gives 0.
     */
    public int GetMaxCuocFromLevel(int level, int idZone) {
        // Kept only for zone 2 with level 0 or below.
        int i = 50000;
        System.err.println("level == " + level);
        switch (idZone) {
            case 1:
                if (level <= 3) {
                    // Any level up to 3, negatives included, gives 20000.
                    i = 20000;
                } else {
                    // Adds 5000 per level above 3. Level 5 gives 20000 + 2 * 5000 = 30000.
                    i = 20000 + (level - 3) * 5000;
                }

                break;
            case 2:
                if (level > 25) {
                    // From level 26 the step becomes 100000. Level 26 gives 1300000 and level 27
                    // gives 1400000.
                    i = 1300000 + (level - 25 - 1) * 100000;
                } else if (level > 0) {
                    // 50000 per level. Level 25 gives 1250000.
                    i = 50000 + (level - 1) * 50000;
                }

                break;

            case 3:
                if (level > 25) {
                    // Level 26 gives 13000000 and each further level adds 1000000. From level 2161
                    // up, the int result overflows.
                    i = 13000000 + (level - 25 - 1) * 1000000;
                } else if (level > 0) {
                    // Ten times zone 2. Level 25 gives 12500000.
                    i = 500000 + (level - 1) * 500000;
                } else {
                    // Level 0 or below gives the same value as level 1.
                    i = 500000;
                }
                break;

            default:
                i = 0;
                break;


        }

        return i;

    }

}
