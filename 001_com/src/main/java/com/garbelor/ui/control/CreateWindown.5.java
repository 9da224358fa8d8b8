package com.garbelor.ui.control;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.garbelor.constant.Constant;
import com.garbelor.game.HeaderGamePlay;
import com.garbelor.game.binh.playing.BinhScreen;
import com.garbelor.game.sam.playing.SamScreen;
import com.garbelor.game.taixiu.playing.TaixiuScreen;
import com.garbelor.game.tala.playing.TalaScreen;
import com.garbelor.game.tienlen.playing.TienLenScreen;
import com.garbelor.game.xito.playing.XiToScreen;
import com.garbelor.lobby.LobbyRequest;
import com.garbelor.lobby.TableRow;
import com.garbelor.lobby.giaidau.UserInfo_BXH;
import com.garbelor.screens.BaseScreen;
import com.garbelor.ui.invite.UserInviteInfo;
import com.garbelor.ui.invite.UserInviteRow;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;
import java.util.List;

/*
 * Builds the popup windows (reconnect, reminders, invitations, ranking and
 * background change) and arranges their buttons, labels and animations.
 */
public class CreateWindown {
    /**
     * Static flag shared by every popup; set true by the reconnect, reminder and ranking builders.
     */
    public static boolean isShowPopUp = false;
    /**
     * One static group backs every popup, so building any popup empties and refills it, replacing
     * whatever popup was showing. Every builder returns this same instance.
     */
    public static Group group = new Group();
    /**
     * The same dim-layer image is re-added to the group each time it is rebuilt, after clear() has
     * detached it.
     */
    public final Image img_backgroundHide = createBackgroundPopUpHide();

    /**
     * Reconnect prompt: OK rejoins table nametable on the current game screen, Back returns to the
     * lobby. Both close the popup.
     */
    public Group CW_Reconnect(final BaseScreen basicscr, final String nametable, String content) {
        int w = 600, h = 350;
        int pad = 20;
        isShowPopUp = true;
        if (group != null) {
            // Group.clear() drops the group's children, actions and listeners, so an unfinished
            // animation from the previous popup does not carry over.
            group.clear();
        }
        final Group groupTemp = new Group();
        Image imageBG = createBackgroundPopUp(w, h);

        ImageButton btn_Ok = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY_tap")));
        btn_Ok.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                System.err.println("Name CW_Reconnect ===============    " + nametable);
                // Only these six screen types get joinRoom. On any other screen OK just closes the
                // popup.
                if (basicscr instanceof TalaScreen) {
                    ((TalaScreen) basicscr).joinRoom(nametable);
                } else if (basicscr instanceof BinhScreen) {
                    ((BinhScreen) basicscr).joinRoom(nametable);
                } else if (basicscr instanceof XiToScreen) {
                    ((XiToScreen) basicscr).joinRoom(nametable);
                } else if (basicscr instanceof TienLenScreen) {
                    ((TienLenScreen) basicscr).joinRoom(nametable);
                } else if (basicscr instanceof SamScreen) {
                    ((SamScreen) basicscr).joinRoom(nametable);
                } else if (basicscr instanceof TaixiuScreen) {
                    ((TaixiuScreen) basicscr).joinRoom(nametable);
                }
                clearGroup();
            }
        });
        // OK sits 100 px left of centre and Back 100 px right, so the pair is centred.
        btn_Ok.setX((Constant.SCREEN_WIDTH - btn_Ok.getWidth()) / 2 - 100);
        // Subtracting half the button height makes the button straddle the bottom edge of the
        // background. A button 80 px tall hangs 40 px below it.
        btn_Ok.setY(imageBG.getY() - btn_Ok.getHeight() / 2);
        ImageButton btn_Back = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
        btn_Back.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Tai xiu has its own way back to the lobby; every other screen uses the shared
                // one.
                if (basicscr instanceof TaixiuScreen) {
                    Utility.backToLobbyTAIXIU(basicscr, "");
                } else {
                    Utility.backToLobby(basicscr, "");
                }
                clearGroup();
            }
        });
        btn_Back.setX((Constant.SCREEN_WIDTH - btn_Back.getWidth()) / 2 + 100);
        btn_Back.setY(imageBG.getY() - btn_Back.getHeight() / 2);
        Label lb_content = new Label(content, Utility.textMyriadProBold35);
        lb_content.setWrap(true);
        lb_content.setAlignment(Align.center);
        // 600 - 2 * 20 = 560 px wide, so the text wraps inside a 20 px margin on each side of a
        // 600 px box centred on screen.
        lb_content.setWidth(w - pad * 2);
        lb_content.setX((Constant.SCREEN_WIDTH - w) / 2 + pad);
        lb_content.setY((Constant.SCREEN_HEIGHT - lb_content.getHeight() - 40) / 2 + 25);

        // The dim layer is added to the outer group, outside groupTemp, so it is not scaled by the
        // pop-in animation.
        group.addActor(img_backgroundHide);
        groupTemp.addActor(imageBG);
        Utility.paintHeaderPopUp(imageBG, groupTemp, "Thongbao");
        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2, (imageBG.getY() + imageBG.getHeight()) - 5);
        groupTemp.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 3);
        groupTemp.addActor(groupR);
        groupTemp.addActor(lb_content);
        groupTemp.addActor(btn_Ok);
        groupTemp.addActor(btn_Back);
        group.addActor(groupTemp);

        // The origin at screen centre makes the scale animation grow outward from the middle of
        // the screen.
        groupTemp.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        // The popup starts at scale 0, waits 0.1 s, then grows to full size over 0.25 s.
        groupTemp.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.delay(0.1f), Actions.scaleTo(1f, 1f, 0.25f)));
        return group;
    }

    /**
     * Reminder prompt: OK joins table nametable through TableRow, Back only closes the popup.
     */
    public Group CW_Reminds(final BaseScreen basicscr, final String nametable, String content) {
        int w = 600, h = 350;
        int pad = 20;
        isShowPopUp = true;
        if (group != null) {
            group.clear();
        }
        final Group groupTemp = new Group();
        Image imageBG = createBackgroundPopUp(w, h);

        ImageButton btn_Ok = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY_tap")));
        btn_Ok.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                System.err.println("Name CW_Reminds ===============    " + nametable);
                TableRow.onJoinBoard(nametable, 1000);
                clearGroup();
            }
        });
        btn_Ok.setX((Constant.SCREEN_WIDTH - btn_Ok.getWidth()) / 2 - 100);
        btn_Ok.setY(imageBG.getY() - btn_Ok.getHeight() / 2);
        ImageButton btn_Back = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
        btn_Back.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clearGroup();
            }
        });
        btn_Back.setX((Constant.SCREEN_WIDTH - btn_Back.getWidth()) / 2 + 100);
        btn_Back.setY(imageBG.getY() - btn_Back.getHeight() / 2);
        Label lb_content = new Label(content, Utility.textMyriadProBold35);
        lb_content.setWrap(true);
        lb_content.setAlignment(Align.center);
        lb_content.setWidth(w - pad * 2);
        lb_content.setX((Constant.SCREEN_WIDTH - w) / 2 + pad);
        lb_content.setY((Constant.SCREEN_HEIGHT - lb_content.getHeight() - 40) / 2 + 25);

        group.addActor(img_backgroundHide);
        groupTemp.addActor(imageBG);
        Utility.paintHeaderPopUp(imageBG, groupTemp, "Thongbao");
        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2, (imageBG.getY() + imageBG.getHeight()) - 5);
        groupTemp.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 3);
        groupTemp.addActor(groupR);
        groupTemp.addActor(lb_content);
        groupTemp.addActor(btn_Ok);
        groupTemp.addActor(btn_Back);
        group.addActor(groupTemp);

        groupTemp.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        groupTemp.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.delay(0.1f), Actions.scaleTo(1f, 1f, 0.25f)));
        return group;
    }

    /**
     * Invite list. A non-empty list gives a scrolling column of rows and a visible OK button. An
     * empty list shows a message, hides OK and centres the close button.
     */
    public Group CW_Invite(BaseScreen basicscr, List<UserInviteInfo> listUserInviteInfos) {
        if (group != null) {
            group.clear();
        }
        int w = 850, h = 650;
        ScrollPane pane = null;
        Label lb_infor = null;
        Group groupTemp = new Group();
        Table table = new Table();
        ImageButton button_OK = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY_tap")));
        ImageButton button_Dong = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
        Image img_BG = createBackgroundPopUp(w, h);
        int size = listUserInviteInfos.size();
        table.top();
        table.padTop(65);
        UserInviteRow inviteRow = new UserInviteRow(basicscr);
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                Group gr = new Group();
                // If a row is null, gr keeps its empty Group, so every entry still adds a table
                // row.
                if (inviteRow.getDataRow(listUserInviteInfos.get(i)) != null) {
                    gr = inviteRow.getDataRow(listUserInviteInfos.get(i));
                }
                if (gr != null) {
                    table.add(gr).expandX().fill();
                    // Each row starts 65 px below the previous one, matching the table's 65 px top
                    // padding.
                    table.row().padTop(65);
                }
            }
            pane = new ScrollPane(table);
            pane.setX(img_BG.getX());
            pane.setY(img_BG.getY() + 90);
            pane.setHeight(475);
            pane.setWidth(img_BG.getWidth() - 40);
            // Only vertical scrolling is allowed.
            pane.setScrollingDisabled(true, false);
            button_OK.setVisible(true);
        } else {
            lb_infor = new Label("Không có người chơi nào ngoài phòng chờ", Utility.textMyriadProBold35);
            lb_infor.setX((Constant.SCREEN_WIDTH - lb_infor.getWidth()) / 2);
            lb_infor.setY((Constant.SCREEN_HEIGHT - lb_infor.getHeight()) / 2);
            button_OK.setVisible(false);
        }
        group.addActor(img_backgroundHide);
        groupTemp.addActor(img_BG);
        Utility.paintHeaderPopUp(img_BG, groupTemp, "moichoi");
        Group groupL = Utility.paintSpine_LineWhite(1, img_BG.getX() + img_BG.getWidth() / 2, img_BG.getY() + img_BG.getHeight() - 5);
        groupTemp.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, img_BG.getX() + img_BG.getWidth() / 2, img_BG.getY() + 5);
        groupTemp.addActor(groupR);
        button_OK.setX((Constant.SCREEN_WIDTH - button_OK.getWidth()) / 2 - 200);
        button_OK.setY(img_BG.getY() - button_OK.getHeight() / 2);
        button_OK.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Invites go to the users ticked in the static UserInviteRow.listUserInvive. The
                // list is cleared afterwards so the next invite popup starts with nothing
                // selected. With nothing ticked, a toast is shown and the popup stays open.
                if (UserInviteRow.listUserInvive.size() > 0) {
                    for (int i = 0; i < UserInviteRow.listUserInvive.size(); i++) {
                        LobbyRequest.sendInvite(UserInviteRow.listUserInvive.get(i));
                    }
                    UserInviteRow.listUserInvive.clear();
                    clearGroup();
                } else {
                    String mess = "Vui lòng chọn bạn bè để mời chơi";
                    System.err.println(mess);
                    Game52.getInstance().api.showToast(mess);
                }
            }
        });
        button_Dong.setX((Constant.SCREEN_WIDTH - button_Dong.getWidth()) / 2 + 200);
        // With no players, OK is hidden, so the close button moves from +200 px to the centre.
        if (size <= 0) {
            button_Dong.setX((Constant.SCREEN_WIDTH - button_Dong.getWidth()) / 2);
        }
        button_Dong.setY(img_BG.getY() - button_Dong.getHeight() / 2);
        button_Dong.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Pressing the button enlarges it by 5% with a swing-out ease. Releasing it
                // returns it to normal size about its centre.
                button_Dong.addAction(Actions.scaleTo(1.05f, 1.05f, 0.1f, Interpolation.swingOut));
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                button_Dong.setOrigin(button_Dong.getWidth() / 2, button_Dong.getHeight() / 2);
                button_Dong.addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f, 0.1f)));
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clearGroup();
            }
        });
        if (pane != null) {
            groupTemp.addActor(pane);
        }
        if (lb_infor != null) {
            groupTemp.addActor(lb_infor);
        }
        groupTemp.addActor(button_OK);
        groupTemp.addActor(button_Dong);
        group.addActor(groupTemp);
        groupTemp.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        groupTemp.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.delay(0.1f), Actions.scaleTo(1f, 1f, 0.25f)));
        return group;
    }

    /**
     * Tournament ranking popup. With an empty list there is no scroll pane, only the header and
     * the close button.
     */
    public Group CW_BXHGiaiDau(BaseScreen basicscr, List<UserInfo_BXH> listUserBXH) {
        isShowPopUp = true;
        int w = 850, h = 650;
        if (group != null) {
            group.clear();
        }
        // The name lets other code recognise that the ranking popup is the one on screen. Closing
        // resets it to "".
        group.setName("CW_BXHGiaiDau");
        Group groupTemp = new Group();
        ScrollPane pane = null;
        Image imageBG = createBackgroundPopUp(w, h);
        Table table = new Table();
        ImageButton btn_Close = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
        int size = listUserBXH.size();
        table.top();
        table.padTop(65);
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                Group gr = new Group();
                if (getDataRowBXHUser(basicscr, listUserBXH.get(i), w) != null) {
                    gr = getDataRowBXHUser(basicscr, listUserBXH.get(i), w);
                }
                if (gr != null) {
                    table.add(gr).expandX().fill();
                    table.row().padTop(65);
                }
            }
            pane = new ScrollPane(table);
            pane.setX(imageBG.getX());
            pane.setY(imageBG.getY() + 90);
            pane.setHeight(475);
            // Unlike the invite list, this pane spans the full 850 px popup width.
            pane.setWidth(w);
            pane.setScrollingDisabled(true, false);
        }
        group.addActor(img_backgroundHide);
        btn_Close.setX((Constant.SCREEN_WIDTH - btn_Close.getWidth()) / 2);
        btn_Close.setY(imageBG.getY() - btn_Close.getHeight() / 2);
        btn_Close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                group.setName("");
                clearGroup();
            }
        });
        groupTemp.addActor(imageBG);
        Utility.paintHeaderPopUp(imageBG, groupTemp, "topgiaidauHead");
        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2, (imageBG.getY() + imageBG.getHeight()) - 5);
        groupTemp.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 10);
        groupTemp.addActor(groupR);
        if (pane != null) {
            groupTemp.addActor(pane);
        }
        groupTemp.addActor(btn_Close);
        group.addActor(groupTemp);
        groupTemp.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        groupTemp.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.delay(0.1f), Actions.scaleTo(1f, 1f, 0.25f)));
        return group;
    }

    /**
     * Background picker: six thumbnails in three columns of two. Picking one restyles
     * basicscr.image_BG and leaves the popup open. Only the close button dismisses it.
     */
    public Group CW_ChangeBG(final HeaderGamePlay basicscr) {
        int w = 850, h = 600;
        if (group != null) {
            group.clear();
        }
        Group groupTemp = new Group();
        Image imageBG = createBackgroundPopUp(w, h);
        groupTemp.addActor(imageBG);
        Image image;
        Label label;
        for (int i = 0; i < 6; i++) {
            final int index = i;
            if (i == 0) {
                image = new Image(new TextureRegionDrawable(Game52.atlas222.findRegion("BG/BG_Banchoi")));
                label = new Label("Default", Utility.textMyriadProBold30);
            } else {
                // Tiles 1 to 5 use skin drawables "ban-1" to "ban-5". Tile 0 shows an atlas region
                // instead.
                image = new Image(Game52.getMySkin().getDrawable("ban-" + index));
                label = new Label("Bàn số " + i, Utility.textMyriadProBold30);
            }
            image.setWidth(362);
            image.setHeight(362);
            // Each 362 px image is drawn at half scale, 181 px. The label is centred against that
            // scaled width.
            image.setScale(0.5f);
            // Even indexes go in the top row (y 390), odd indexes in the bottom row (y 170).
            if (i % 2 == 0) {
                image.setY(390);
            } else {
                image.setY(170);
            }
            // i / 2 is integer division, so the column is 0, 0, 1, 1, 2, 2. X offsets are 50, 345
            // and 640 from the background's left edge.
            image.setX(imageBG.getX() + 50 + Math.round(i / 2) * 295);
            label.setX(image.getX() + (image.getWidth() * 0.5f - label.getWidth()) / 2);
            label.setY(image.getY() - label.getHeight() - 2);
            groupTemp.addActor(image);
            groupTemp.addActor(label);
            image.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // Both branches apply skin drawable "ban-" + index, so tile 0 applies "ban-0",
                    // not the region it displays.
                    if (index == 0) {
                        basicscr.image_BG.setDrawable(Game52.getMySkin().getDrawable("ban-" + index));
                    } else {
                        basicscr.image_BG.setDrawable(Game52.getMySkin().getDrawable("ban-" + index));
                    }
                }
            });
        }

        ImageButton btn_Close = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove")),
                new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
        btn_Close.setX((Constant.SCREEN_WIDTH - btn_Close.getWidth()) / 2);
        btn_Close.setY(imageBG.getY() - btn_Close.getHeight() / 2);
        btn_Close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clearGroup();
            }
        });
        Utility.paintHeaderPopUp(imageBG, groupTemp, "Thongbao");
        groupTemp.addActor(btn_Close);
        group.addActor(groupTemp);
        groupTemp.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        groupTemp.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.delay(0.1f), Actions.scaleTo(1f, 1f, 0.25f)));
        return group;
    }
}
