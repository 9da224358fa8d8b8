/*
 * Builds the in-game header overlay for the card-table screens with libGDX scene2d: a table-info
 * block, back, settings and chat buttons, a collapsible settings slide bar, the player's info
 * panel with stars and an exp bar, and the table background. Table must run first, because it sets
 * parent, creates btn_Setting and the root group, and builds the slide bar from btn_Setting's
 * position. paintBG draws the background layers and then calls paintUserInfo, which attaches the
 * player panel. The click handlers branch on the concrete screen class, because each screen
 * exposes its own player list, play state and dialogs. iState is shared by the settings button,
 * its auto-close timer and the slide-bar buttons to track whether the bar is open.
 */
package com.garbelor.game;

import static com.garbelor.constant.Constant.SCREEN_HEIGHT;
import static com.garbelor.constant.Constant.SCREEN_WIDTH;
import static com.garbelor.data.BoardInfo.isSound;
import static com.garbelor.screens.ScreenManager.stage;
import static com.garbelor.utils.Utility.getImageStar;
import static com.garbelor.utils.Utility.getLevelFromExp;
import static com.garbelor.utils.Utility.getPerCent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.garbelor.data.BoardInfo;
import com.garbelor.data.DataMgr;
import com.garbelor.data.ScreenshotFactory;
import com.garbelor.data.UserInfo;
import com.garbelor.game.binh.playing.BinhScreen;
import com.garbelor.game.sam.playing.SamScreen;
import com.garbelor.game.taixiu.playing.TaixiuScreen;
import com.garbelor.game.tala.playing.TalaScreen;
import com.garbelor.game.tienlen.playing.TienLenScreen;
import com.garbelor.game.xito.playing.XiToScreen;
import com.garbelor.helper.PreferencesData;
import com.garbelor.lobby.LobbyRequest;
import com.garbelor.screens.BaseScreen;
import com.garbelor.utils.GetImageFromURL;
import com.garbelor.utils.StringHelper;
import com.garbelor.utils.Utility;
import com.garbelor.helper.SoundManager;
import com.brabezo.game52.Game52;

/**
 * Keeps references to the header widgets it builds so that later handlers, a slide-bar rebuild and
 * setHideBGTran can reach them; every widget is created by Table, paintUserInfo or paintBG rather
 * than at construction, except image_BG_Tran.
 */
public class HeaderGamePlay {

    /**
     * Assigned by Table. paintUserInfo's click handler and the slide-bar buttons test this field
     * rather than their own screen argument, so if Table has not run none of their screen-type
     * branches match.
     */
    private BaseScreen parent;
    /**
     * Set by paintBG to the stretched table background; it stays null until paintBG runs.
     */
    public Image image_BG;
    /**
     * Initial overlay image; paintBG replaces it with a fresh hidden, full-screen copy, and
     * setHideBGTran acts on whichever instance is current.
     */
    private Image image_BG_Tran = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("BG/BGtransparent1")));
    /**
     * Width of the column that the room-id and zone labels are centred in: x = (100 - width) / 2,
     * so a 60 px label sits at x = 20.
     */
    private int padPupup = 100;
    private ImageButton btn_Back, btn_Setting, btn_Chat;
    private Group groupSlideBar;
    /**
     * lb_GoldUserGiaiDau is only created by paintUserInfo when BoardInfo.idZone is 3, and stays
     * null otherwise.
     */
    public Label lb_IdRoom, lb_GoldTable, lb_TimeTable, lb_GoldUser, lb_GoldUserGiaiDau;// tien ban choi, thoi gian con lai trong phong cho, de start game
    /**
     * Slide-bar state: 1 means collapsed (scaleY 0), 0 means expanded. It starts at 1 to match the
     * setScaleY(0) applied in Table.
     */
    private int iState = 1;
    public boolean isShowNapCard = false;
    /**
     * Starts as the image passed to Table, and is overwritten with the panel's avatar copy
     * whenever the player panel is clicked.
     */
    private Image imgInfo;
    /**
     * The most recent auto-collapse task; a new one is created each time the settings button opens
     * the bar.
     */
    private Timer.Task task;
    /**
     * Root group returned by Table; the mute and unmute handlers re-attach the rebuilt slide bar
     * to this group.
     */
    private Group group;

    /**
     * Creates the header: the room info block, back, chat and settings buttons, an optional
     * tournament timer bar and the slide bar. It returns the root group for the caller to add.
     * iZone picks the stake font and money format. On a TaixiuScreen the info labels are still
     * created, but not attached.
     */
    public Group Table(final BaseScreen basicscr, int idRoom, int iZone, double dCoin, int time, Image imgInfo) {
        parent = basicscr;
        group = new Group();
        groupSlideBar = new Group();
        this.imgInfo = imgInfo;
        /* /
        / table_content*/
        Group groupInfoTable = new Group();
        // Placed near the top of the info block and horizontally centred in the padPupup column.
        lb_IdRoom = new Label(idRoom + "", Utility.textLabel_bf0);
        lb_IdRoom.setX((padPupup - lb_IdRoom.getWidth()) / 2);
        lb_IdRoom.setY(680);
        // On a TaixiuScreen the label is built but not shown, so lb_IdRoom is never null for later
        // callers.
        if (!(parent instanceof TaixiuScreen))
            groupInfoTable.addActor(lb_IdRoom);

        Label lb_nameZone;
        // iZone only selects the font: zone 0 and any unknown value use textLabel_bf0, 1 uses bf4
        // and 2 uses bf2. The zone text itself always comes from BoardInfo.idZone, not from iZone.
        switch (iZone) {
            case 0:
                lb_nameZone = new Label(Utility.getNameZone(BoardInfo.idZone), Utility.textLabel_bf0);
                break;
            case 1:
                lb_nameZone = new Label(Utility.getNameZone(BoardInfo.idZone), Utility.textLabel_bf4);
                break;
            case 2:
                lb_nameZone = new Label(Utility.getNameZone(BoardInfo.idZone), Utility.textLabel_bf2);
                break;
            default:
                lb_nameZone = new Label(Utility.getNameZone(BoardInfo.idZone), Utility.textLabel_bf0);
                break;
        }
        // Shrinks the actor's bounds to match the font scale set below, so the centring on the
        // next lines uses the visible size; an 80 px label becomes 52 px wide and is placed at
        // (100 - 52) / 2 = 24.
        lb_nameZone.setWidth(lb_nameZone.getWidth() * 0.65F);
        lb_nameZone.setHeight(lb_nameZone.getHeight() * 0.75F);
        lb_nameZone.setOrigin(lb_nameZone.getWidth() / 2f, lb_nameZone.getHeight() / 2f);
        lb_nameZone.setFontScaleX(0.65F);
        lb_nameZone.setFontScaleY(0.75F);
        lb_nameZone.setX((padPupup - lb_nameZone.getWidth()) / 2);
        // Sits just under the room id, pulled up 20 px so the two lines overlap slightly.
        lb_nameZone.setY(lb_IdRoom.getY() - lb_nameZone.getHeight() + 20);
        if (!(parent instanceof TaixiuScreen))
            groupInfoTable.addActor(lb_nameZone);

        // Starts with fixed placeholder text; like the other labels, its bounds are scaled to 0.65
        // by 0.75 together with its font.
        lb_TimeTable = new Label("20 s", Utility.textLabel_bf0);
        lb_TimeTable.setX(1);
        lb_TimeTable.setY(lb_nameZone.getY() - lb_TimeTable.getHeight() + 40);
        lb_TimeTable.setWidth(lb_TimeTable.getWidth() * 0.65F);
        lb_TimeTable.setHeight(lb_TimeTable.getHeight() * 0.75F);
        lb_TimeTable.setOrigin(lb_TimeTable.getWidth() / 2f, lb_TimeTable.getHeight() / 2f);
        lb_TimeTable.setFontScaleX(0.65F);
        lb_TimeTable.setFontScaleY(0.75F);
        if (!(parent instanceof TaixiuScreen))
            groupInfoTable.addActor(lb_TimeTable);


        // Uses the zone-aware formatMoney overload, unlike the player panel, which formats its
        // balance without a zone.
        String txtMoney = StringHelper.formatMoney(iZone, dCoin);
        lb_GoldTable = new Label(txtMoney, Utility.textLabel_bf2);
        // Shares the timer label's row and starts 2 px to the right of its scaled width.
        lb_GoldTable.setX(lb_TimeTable.getX() + lb_TimeTable.getWidth() + 2);
        lb_GoldTable.setY(lb_TimeTable.getY());
        lb_GoldTable.setWidth(lb_GoldTable.getWidth() * 0.65F);
        lb_GoldTable.setHeight(lb_GoldTable.getHeight() * 0.75F);
        lb_GoldTable.setOrigin(lb_GoldTable.getWidth() / 2f, lb_GoldTable.getHeight() / 2f);
        lb_GoldTable.setFontScaleX(0.65F);
        lb_GoldTable.setFontScaleY(0.75F);
        if (!(parent instanceof TaixiuScreen))
            groupInfoTable.addActor(lb_GoldTable);
        // The block scales around its default (0, 0) origin, so a child at local y 680 ends up at
        // 680 * 0.75 = 510 above the block's base, plus a quarter of SCREEN_HEIGHT.
        groupInfoTable.setScale(0.75f);
        groupInfoTable.setY(SCREEN_HEIGHT * 0.25F);
        group.addActor(groupInfoTable);
        /* /
        / END table_content*/
        /* /
        / btn_back*/
        btn_Back = new ImageButton(
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/logOut")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/logOut_tap")));
        // Pinned to the top-right corner, with a 10 px margin on the right and 12.5 px at the top.
        btn_Back.setX(SCREEN_WIDTH - btn_Back.getWidth() - 10);
        btn_Back.setY(SCREEN_HEIGHT - btn_Back.getHeight() - 12.5f);
        // For a seated player in a running round with at least two players, each press toggles a
        // leave-after-this-round request and announces it in chat. For a player who is not seated,
        // or when no round is running, the press opens the exit dialog instead. A seated, playing
        // user with fewer than two players gets nothing.
        btn_Back.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Plays the click sound for every press, before any screen-specific branch runs.
                super.clicked(event, x, y);
                Game52.getInstance().soundManager.playSound(SoundManager.I_CLICK);
                if (parent instanceof TienLenScreen) {
                    // findPlayerById returning null means no seated player matches myId, which
                    // sends the press to the exit-dialog branch.
                    if (((TienLenScreen) basicscr).findPlayerById(((TienLenScreen) basicscr).myId) != null && ((TienLenScreen) basicscr).isPlaying) {
                        if (((TienLenScreen) basicscr).mListPlayer.size() >= 2) {
                            // Parity of the press counter decides the request: count 0 sets IsOut
                            // true and sends the leave message, count 1 sets it false and sends
                            // the second message, count 2 sets it true again, and so on.
                            if (((TienLenScreen) basicscr).isCountPressBack % 2 == 0) {
                                ((TienLenScreen) basicscr).IsOut = true;
                                ((TienLenScreen) basicscr).sendChatMessage("Hết ván này mình nghỉ nhé ! Hẹn gặp lại các bạn sau!");
                            } else {
                                ((TienLenScreen) basicscr).IsOut = false;
                                ((TienLenScreen) basicscr).sendChatMessage("Bỏ hết ván xin thôi");
                            }
                            ((TienLenScreen) basicscr).isCountPressBack++;
                        }
                    } else {
                        ((TienLenScreen) basicscr).addActor(Utility.createWindown.CW_ExitBoard((TienLenScreen) basicscr));
                        // Runs each time the exit dialog is added from the back button, in every
                        // screen branch.
                        Game52.getInstance().getApi().setIsKeyBack(false);
                    }
                } else if (parent instanceof BinhScreen) {
                    // BinhScreen keeps isPlaying and mListPlayer as static members, so these
                    // checks read class state rather than this screen instance.
                    if (((BinhScreen) basicscr).findPlayerById(((BinhScreen) basicscr).myId) != null && BinhScreen.isPlaying) {
                        if (BinhScreen.mListPlayer.size() >= 2) {
                            if (((BinhScreen) basicscr).isCountPressBack % 2 == 0) {
                                ((BinhScreen) basicscr).IsOut = true;
                                ((BinhScreen) basicscr).sendChatMessage("Hết ván này mình nghỉ nhé ! Hẹn gặp lại các bạn sau!");
                            } else {
                                ((BinhScreen) basicscr).IsOut = false;
                                ((BinhScreen) basicscr).sendChatMessage("Bỏ hết ván xin thôi");
                            }
                            ((BinhScreen) basicscr).isCountPressBack++;
                        }
                    } else {
                        ((BinhScreen) basicscr).addActor(Utility.createWindown.CW_ExitBoard((BinhScreen) basicscr));
                        Game52.getInstance().getApi().setIsKeyBack(false);
                    }
                } else if (parent instanceof TalaScreen) {
                    if (((TalaScreen) basicscr).findPlayerById(((TalaScreen) basicscr).myId) != null && ((TalaScreen) basicscr).isPlaying) {
                        if (((TalaScreen) basicscr).mListPlayer.size() >= 2) {
                            if (((TalaScreen) basicscr).isCountPressBack % 2 == 0) {
                                ((TalaScreen) basicscr).IsOut = true;
                                ((TalaScreen) basicscr).sendChatMessage("Hết ván này mình nghỉ nhé ! Hẹn gặp lại các bạn sau!");
                            } else {
                                ((TalaScreen) basicscr).IsOut = false;
                                ((TalaScreen) basicscr).sendChatMessage("Bỏ hết ván xin thôi");
                            }
                            ((TalaScreen) basicscr).isCountPressBack++;
                        }
                    } else {
                        ((TalaScreen) basicscr).addActor(Utility.createWindown.CW_ExitBoard((TalaScreen) basicscr));
                        Game52.getInstance().getApi().setIsKeyBack(false);
                    }
                } else if (parent instanceof XiToScreen) {
                    if (((XiToScreen) basicscr).findPlayerById(((XiToScreen) basicscr).myId) != null && ((XiToScreen) basicscr).isPlaying) {
                        if (((XiToScreen) basicscr).mListPlayer.size() >= 2) {
                            if (((XiToScreen) basicscr).isCountPressBack % 2 == 0) {
                                ((XiToScreen) basicscr).IsOut = true;
                                ((XiToScreen) basicscr).sendChatMessage("Hết ván này mình nghỉ nhé ! Hẹn gặp lại các bạn sau!");
                            } else {
                                ((XiToScreen) basicscr).IsOut = false;
                                ((XiToScreen) basicscr).sendChatMessage("Bỏ hết ván xin thôi");
                            }
                            ((XiToScreen) basicscr).isCountPressBack++;
                        }
                    } else {
                        ((XiToScreen) basicscr).addActor(Utility.createWindown.CW_ExitBoard((XiToScreen) basicscr));
                        Game52.getInstance().getApi().setIsKeyBack(false);
                    }
                } else if (parent instanceof SamScreen) {
                    if (((SamScreen) basicscr).findPlayerById(((SamScreen) basicscr).myId) != null && ((SamScreen) basicscr).isPlaying) {
                        if (((SamScreen) basicscr).mListPlayer.size() >= 2) {
                            if (((SamScreen) basicscr).isCountPressBack % 2 == 0) {
                                ((SamScreen) basicscr).IsOut = true;
                                ((SamScreen) basicscr).sendChatMessage("Hết ván này mình nghỉ nhé ! Hẹn gặp lại các bạn sau!");
                            } else {
                                ((SamScreen) basicscr).IsOut = false;
                                ((SamScreen) basicscr).sendChatMessage("Bỏ hết ván xin thôi");
                            }
                            ((SamScreen) basicscr).isCountPressBack++;
                        }
                    } else {
                        ((SamScreen) basicscr).addActor(Utility.createWindown.CW_ExitBoard((SamScreen) basicscr));
                        Game52.getInstance().getApi().setIsKeyBack(false);
                    }
                } else if (parent instanceof TaixiuScreen) {
                    ((TaixiuScreen) basicscr).addActor(Utility.createWindown.CW_ExitBoard((TaixiuScreen) basicscr));
                    Game52.getInstance().getApi().setIsKeyBack(false);
                }
            }
        });
        /* /
         / END btn_back*/
        /* /
        / btn_setting*/
        btn_Setting = new ImageButton(
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Setting")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Setting_tap")));
        // Placed 10 px to the left of the back button and 3 px lower.
        btn_Setting.setX(btn_Back.getX() - btn_Setting.getWidth() - 10);
        btn_Setting.setY(btn_Back.getY() - 3);
        // Toggles the slide bar with a relative Y-scale animation of ±1 over 0.15 s, which assumes
        // the scale rests at 0 or 1. Opening also schedules an automatic close after 5 s.
        btn_Setting.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Game52.getInstance().soundManager.playSound(SoundManager.I_CLICK);
                if (iState == 0) {
                    // Bar is open (iState 0): it shrinks back to scaleY 0 and is marked closed.
                    groupSlideBar.addAction(Actions.scaleBy(0, -1, 0.15f));
                    iState = 1;
                } else if (iState == 1) {
                    groupSlideBar.addAction(Actions.scaleBy(0, 1, 0.15f));
                    iState = 0;
                    // After 5 s, the task closes the bar only if it is still marked open; if the
                    // user already closed it, the task just cancels itself.
                    task = new Timer.Task() {
                        @Override
                        public void run() {
                            if (iState == 0) {
                                groupSlideBar.addAction(Actions.scaleBy(0, -1, 0.15f));
                                iState = 1;
                            } else {
                                task.cancel();
                            }
                        }
                    };
                    // A separate Timer instance is created for each open rather than reusing one.
                    Timer timer = new Timer();
                    timer.scheduleTask(task, 5.0f);
                }
                // The base click handling runs after the toggle, so the state change happens
                // first.
                super.clicked(event, x, y);
            }
        });
        // Must come after btn_Setting is positioned, because getGroupSlideBar lays the bar out
        // from btn_Setting's x and y. It clears and refills the group created at the top of this
        // method and returns that same group.
        groupSlideBar = getGroupSlideBar(parent);
        // The bar starts fully collapsed, which matches iState = 1.
        groupSlideBar.setScaleY(0);
        /* /
        / END btn_setting*/

        /* /
        / btn_chat*/
        btn_Chat = new ImageButton(
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/chat")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/chat_tap")));
        // Sits 10 px to the left of the settings button, on the same row.
        btn_Chat.setX(btn_Setting.getX() - btn_Chat.getWidth() - 10);
        btn_Chat.setY(btn_Back.getY() - 3);
        btn_Chat.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Game52.getInstance().soundManager.playSound(SoundManager.I_CLICK);
                // A stored keyboard height above 10 px sizes the chat window; otherwise 450 is
                // used, so a stored 0 gives 450.
                if (PreferencesData.getKeyboardHeight() > 10)
                    basicscr.addActor(Utility.createWindown.CW_Chat(PreferencesData.getKeyboardHeight(), basicscr));
                else basicscr.addActor(Utility.createWindown.CW_Chat(450, basicscr));
            }
        });
        /* /
        / END btn_chat*/

        /* /
      / bar time giai dau*/
        if (BoardInfo.idZone == 3) {
            //Keo thanh ngay
            Image imgBGRow = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/SCL_endingpanel")));
            // Tournament zone only: a 250 by 50 bar at y 580 holds the shared tournament countdown
            // label.
            imgBGRow.setWidth(250);
            imgBGRow.setHeight(50);
            imgBGRow.setX(0);
            imgBGRow.setY(580);
            Utility.lb_timeGiaiDauGame.setX(75);
            // Centres the label vertically in the 50 px bar. Adding it to this group detaches it
            // from any earlier parent, because a scene2d actor has a single parent.
            Utility.lb_timeGiaiDauGame.setY(imgBGRow.getY() + (imgBGRow.getHeight() - Utility.lb_timeGiaiDauGame.getHeight()) / 2);
            group.addActor(imgBGRow);
            group.addActor(Utility.lb_timeGiaiDauGame);
        }
        /* /
      / END bar time giai dau*/
        group.addActor(btn_Back);
        group.addActor(btn_Chat);
        // Taixiu puts the bar and settings button directly on the screen and XiTo on the screen's
        // own group; every other screen keeps them in the header group.
        if (parent instanceof TaixiuScreen) {
            ((TaixiuScreen) parent).addActor(groupSlideBar);
            ((TaixiuScreen) parent).addActor(btn_Setting);
        } else if (parent instanceof XiToScreen) {
            ((XiToScreen) parent).group.addActor(groupSlideBar);
            ((XiToScreen) parent).group.addActor(btn_Setting);
        } else {
            group.addActor(groupSlideBar);
            group.addActor(btn_Setting);
        }
        return group;
    }

    /**
     * Builds the player panel from the current user's data and attaches it to groupParent. It also
     * recomputes the stored level, and its click handler opens a profile view or requests a user
     * update. It returns the panel group.
     */
    public Group paintUserInfo(final BaseScreen basicscr, Group groupParent) {
        /* /
        / groupInfor*/
        final Group groupInfor = new Group();
        groupInfor.clear();
        /* /
        / img_BG*/
        Image img_BG = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/userinfo")));
        // The background is untouchable, so a click on its empty area does not reach the panel's
        // click listener; only hits on the other children do.
        img_BG.setX(-40);
        img_BG.setY(SCREEN_HEIGHT - img_BG.getHeight() + 10);
        img_BG.setTouchable(Touchable.disabled);
        groupInfor.addActor(img_BG);
        /* /
        / END img_BG*/

        /* /
        / image_LineAvatar*/
        Image image_LineAvatar = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/avatar")));
        // The avatar frame is fixed at 100 by 100, and the name, gold icon and avatar are placed
        // relative to it.
        image_LineAvatar.setWidth(100);
        image_LineAvatar.setHeight(100);
        image_LineAvatar.setX(10);
        image_LineAvatar.setY(img_BG.getY() + 10);
        groupInfor.addActor(image_LineAvatar);
        /* /
        / END image_LineAvatar*/

        /* /
        / lb_name*/
        String name = DataMgr.getInstance().getMyInfo().name;
        Label lb_name = new Label(name, Utility.textMyriadProBold25);
        lb_name.setX(image_LineAvatar.getX() + image_LineAvatar.getWidth());
        // Top-aligned with the frame, plus 5 px.
        lb_name.setY(image_LineAvatar.getY() + image_LineAvatar.getHeight() - lb_name.getHeight() + 5);
        groupInfor.addActor(lb_name);
        /* /
        / END lb_name*/

        /* /
        / image_gold*/
        Image image_gold = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/gold")));
        image_gold.setX(lb_name.getX());
        // The gold icon sits under the name, overlapping it by 2 px.
        image_gold.setY(lb_name.getY() - image_gold.getHeight() + 2);
        groupInfor.addActor(image_gold);
        /* /
        / END image_gold*/

        /* /
        / lb_GoldUser*/

        double money = DataMgr.getInstance().getMyInfo().money;
        // Uses the single-argument formatMoney overload, without the zone rule applied to the
        // table stake.
        String txtMoney = StringHelper.formatMoney(money);
        System.out.println("money == " + txtMoney);

        // Replaces lb_GoldUser on every call, so the field always refers to the most recently
        // built panel.
        lb_GoldUser = new Label(txtMoney, Utility.textMyriadProBold25);
        lb_GoldUser.setX(image_gold.getX() + image_gold.getWidth() + 10);
        lb_GoldUser.setY(image_gold.getY() - 1);
        lb_GoldUser.setColor(Color.YELLOW);
        groupInfor.addActor(lb_GoldUser);

        /* /
        / END lb_GoldUser*/

        /* /
        / image_avatar*/
        Image image_avatar = DataMgr.getInstance().getMyInfo().imagevatar;
        if (image_avatar == null)
            image_avatar = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/default")));
        image_avatar.setWidth(80);
        image_avatar.setHeight(80);
        image_avatar.setX(image_LineAvatar.getX() + 10);
        image_avatar.setY(image_LineAvatar.getY() + 18);
        // imaTemp is a second Image over the same drawable. The click handler passes it to
        // screens, so the panel's own avatar actor is not moved out of this panel.
        final Drawable d = image_avatar.getDrawable();
        final Image imaTemp = new Image(d);
        groupInfor.addActor(image_avatar);
        /* /
        / END image_avatar*/

        /* /
        / LV*/
        Group groupStar = new Group();
        // Level is recomputed from the static UserInfo.exp and written back into the user info; a
        // computed 0 is raised to 1, so the label never shows level 0.
        DataMgr.getInstance().getMyInfo().level = getLevelFromExp(UserInfo.exp);
        if (DataMgr.getInstance().getMyInfo().level == 0)
            DataMgr.getInstance().getMyInfo().level = 1;
        int level = DataMgr.getInstance().getMyInfo().level;
        int countStart = Utility.getCountStar(level);
        String res = getImageStar(level);
        // Draws five grey star slots stepping 8 px leftwards: x offsets from the gold icon are
        // +35, +27, +19, +11 and +3.
        for (int i = 1; i < 6; i++) {
            Image temp = new Image(new TextureRegion(Game52.firstScreenAtlas.findRegion("Image/Star_grayscale")));
            temp.setPosition(image_gold.getX() - (i - 1) * 8 + 35, image_gold.getY() - temp.getHeight() - 7.5f);
            groupStar.addActor(temp);
        }
        // Coloured stars are shifted left by tempX: with 3 stars (tempX 16) they land at +19, +11
        // and +3, with 4 stars (tempX 8) at +27, +19, +11 and +3, and with 5 stars they cover all
        // five slots. A count outside 1 to 5 keeps tempX at 0.
        for (int i = 1; i < countStart + 1; i++) {
            int tempX = 0;
            if (countStart == 1)
                tempX = 40;
            else if (countStart == 2)
                tempX = 32;
            else if (countStart == 3) {
                tempX = 16;
            } else if (countStart == 4) {
                tempX = 8;
            } else if (countStart == 5) {
                tempX = 0;
            }
            Image img_star = new Image(new TextureRegion(Game52.firstScreenAtlas.findRegion("Image/" + res)));
            img_star.setPosition(image_gold.getX() - (i - 1) * 8 + 35 - tempX, image_gold.getY() - img_star.getHeight() - 7.5f);
            groupStar.addActor(img_star);
        }
        // The exp percentage picks the region Image/exp/<index>; values of 0 or below are raised
        // to 1, so region 0 is never requested. No upper limit is applied here.
        int index = getPerCent(level, UserInfo.exp);
        if (index <= 0) {
            index = 1;
        }
        final Image expbase = new Image(new TextureRegion(Game52.firstScreenAtlas.findRegion("Image/expbase")));
        // The fill image sits 2 px higher than the base bar.
        expbase.setPosition(image_gold.getX() + 42, img_BG.getY() + expbase.getHeight() + 8);
        Image expPerCent = new Image(new TextureRegion(Game52.firstScreenAtlas.findRegion("Image/exp/" + (index))));
        expPerCent.setPosition(image_gold.getX() + 42, img_BG.getY() + expbase.getHeight() + 10);
        groupInfor.addActor(expbase);
        groupInfor.addActor(expPerCent);
        groupInfor.addActor(groupStar);

        // Drawn at 0.75 font scale, 3 px to the right of the bar's end.
        Label lb_level = new Label("LV : " + level, Utility.textMyriadProBold25);
        lb_level.setFontScale(0.75f);
        lb_level.setPosition(expbase.getX() + expbase.getWidth() + 3, expbase.getY() - 4);
        groupInfor.addActor(lb_level);
        /* /
        / END LV*/
        groupInfor.setX(-10);

        // Tournament zone only: an empty silver label is placed 15 px to the right of the gold
        // amount. Its bounds are scaled by 0.7 to match its font scale.
        if (BoardInfo.idZone == 3) {
            String txtMoneyGD = "";
            lb_GoldUserGiaiDau = new Label(txtMoneyGD, Utility.textNumberCoin_silver);
            lb_GoldUserGiaiDau.setFontScale(0.7f);
            lb_GoldUserGiaiDau.setWidth(lb_GoldUserGiaiDau.getWidth() * 0.7f);
            lb_GoldUserGiaiDau.setHeight(lb_GoldUserGiaiDau.getHeight() * 0.7f);
            lb_GoldUserGiaiDau.setX(lb_GoldUser.getX() + lb_GoldUser.getWidth() + 15);
            lb_GoldUserGiaiDau.setY(image_gold.getY() + (lb_GoldUserGiaiDau.getHeight()) / 2);
            groupInfor.addActor(lb_GoldUserGiaiDau);
        }

        // With sfsid 0, the avatar is fetched from the stored URL and 0.5 s later a profile window
        // is built from the user data and from whatever image getImg returns at that moment.
        // Otherwise the avatar copy is stored on the screen and an update request is sent with
        // that sfsid.
        groupInfor.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.err.println("DataMgr.getInstance().getMyInfo().getsfsid() == " + DataMgr.getInstance().getMyInfo().getsfsid());
                // Updates this header's imgInfo on every click, before either branch runs.
                imgInfo = imaTemp;
                if (DataMgr.getInstance().getMyInfo().getsfsid() == 0) {
                    final GetImageFromURL getAvatar = new GetImageFromURL(DataMgr.getInstance().getMyInfo().avatar);
                    Timer.Task task = new Timer.Task() {
                        @Override
                        public void run() {
                            DataMgr.getInstance().getMyInfo();
                            Image image_avatar = getAvatar.getImg();
                            // The fetched avatar is resized to 80 by 80, the same size as the
                            // panel avatar, before it is handed to the window.
                            image_avatar.setWidth(80);
                            image_avatar.setHeight(80);
                            basicscr.addActor(Utility.createWindown.CW_ViewInfo(basicscr,
                                    DataMgr.getInstance().getMyInfo().name, DataMgr.getInstance().getMyInfo().money, UserInfo.exp,
                                    DataMgr.getInstance().getMyInfo().level, DataMgr.getInstance().getMyInfo().idBrabezo, DataMgr.getInstance().getMyInfo().nameGroup, image_avatar));
                        }
                    };
                    new Timer().scheduleTask(task, 0.5f);
                } else {
                    // Branches on the field parent, set by Table, even though the casts apply to
                    // basicscr.
                    if (parent instanceof XiToScreen)
                        ((XiToScreen) basicscr).imgInfo = imaTemp;
                    else if (parent instanceof BinhScreen)
                        ((BinhScreen) basicscr).imgInfo = imaTemp;
                    else if (parent instanceof TalaScreen)
                        ((TalaScreen) basicscr).imgInfo = imaTemp;
                    else if (parent instanceof TienLenScreen)
                        ((TienLenScreen) basicscr).imgInfo = imaTemp;
                    else if (parent instanceof SamScreen)
                        ((SamScreen) basicscr).imgInfo = imaTemp;
                    else if (parent instanceof TaixiuScreen)
                        ((TaixiuScreen) basicscr).imgInfo = imaTemp;
                    LobbyRequest.sendUpdateUser(DataMgr.getInstance().getMyInfo().getsfsid());
                }
                super.clicked(event, x, y);
            }
        });

        if (DataMgr.getInstance().getBoardInfo().idGame.equals("TAIXIU"))
            groupInfor.setX(-100);

        groupParent.addActor(groupInfor);
        // Uses the same 0.75 scale and quarter-screen lift as Table's info block, so the two line
        // up. The final x is 0 on a TaixiuScreen and 100 otherwise; these overwrite the earlier x
        // settings.
        groupInfor.setScale(0.75f);
        groupInfor.setY(SCREEN_HEIGHT * 0.25F);
        if (basicscr instanceof TaixiuScreen)
            groupInfor.setX(0);
        else groupInfor.setX(100);
        return groupInfor;
    }

    /**
     * Clears and repopulates the shared groupSlideBar and returns that same object. From top to
     * bottom, 75 px apart, it holds: in-table settings, screenshot, mute or unmute, match history
     * and change background. It reads btn_Setting's position, so btn_Setting must already exist.
     */
    private Group getGroupSlideBar(final BaseScreen basicscr) {
        groupSlideBar.clear();
        int pad = 75;
        Image ima_slidebar = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/slidebar")));
        ima_slidebar.setWidth(ima_slidebar.getWidth() * 0.65F);
        // The bar image is narrowed to 0.65 of its width, starts 10 px left of the settings
        // button, and reaches 50 px above that button's bottom edge.
        ima_slidebar.setX(btn_Setting.getX() - 10);
        ima_slidebar.setY(btn_Setting.getY() - ima_slidebar.getHeight() + 50);
        groupSlideBar.addActor(ima_slidebar);

        // setting
        ImageButton btn_SettingInScreen = new ImageButton(
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Setting1")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Setting1_tap")));
        btn_SettingInScreen.setWidth(btn_SettingInScreen.getWidth() * 0.65F);
        btn_SettingInScreen.setHeight(btn_SettingInScreen.getHeight() * 0.65F);
        // Centres each button on the bar: with a 65 px bar and a 39 px button, the offset is (65 -
        // 39) / 2 = 13.
        btn_SettingInScreen.setX(ima_slidebar.getX() + (ima_slidebar.getWidth() - btn_SettingInScreen.getWidth()) / 2);
        btn_SettingInScreen.setY(btn_Setting.getY() - pad);
        // Collapses the bar first, then gates the table-settings dialog. Tournament zone 3 and
        // Taixiu always get a refusal toast. TienLen needs the user to be boss and no round
        // running, and shows a toast otherwise. The other screens do nothing while a round runs
        // and show a toast only when the user is not boss.
        btn_SettingInScreen.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                groupSlideBar.addAction(Actions.scaleBy(0, -1, 0.15f));
                iState = 1;
                if (BoardInfo.idZone != 3) {
                    if (parent instanceof TienLenScreen) {
                        if (((TienLenScreen) basicscr).checkBoss() && !((TienLenScreen) basicscr).isPlaying)
                            ((TienLenScreen) basicscr).group.addActor(Utility.createWindown.CW_Setting(parent));
                        else {
                            System.out.println("Bạn chỉ cài đặt bàn chơi khi bạn là chủ bàn & bàn chơi chưa sẵn sàng!!!");
                            Game52.getInstance().getApi().showToast("Bạn chỉ cài đặt bàn chơi khi bạn là chủ bàn & bàn chơi chưa sẵn sàng!!!");
                        }
                    } else if (parent instanceof BinhScreen) {
                        if (!BinhScreen.isPlaying) {
                            if (((BinhScreen) basicscr).checkBoss())
                                ((BinhScreen) basicscr).group.addActor(Utility.createWindown.CW_Setting(parent));
                            else {
                                System.out.println("Bạn chỉ cài đặt bàn chơi khi bạn là chủ bàn & bàn chơi chưa sẵn sàng!!!");
                                Game52.getInstance().getApi().showToast("Bạn chỉ cài đặt bàn chơi khi bạn là chủ bàn & bàn chơi chưa sẵn sàng!!!");
                            }
                        }
                    } else if (parent instanceof TalaScreen) {
                        if (!((TalaScreen) basicscr).isPlaying) {
                            if (((TalaScreen) basicscr).checkBoss())
                                ((TalaScreen) basicscr).group.addActor(Utility.createWindown.CW_Setting(parent));
                            else {
                                System.out.println("Bạn chỉ cài đặt bàn chơi khi bạn là chủ bàn & bàn chơi chưa sẵn sàng!!!");
                                Game52.getInstance().getApi().showToast("Bạn chỉ cài đặt bàn chơi khi bạn là chủ bàn & bàn chơi chưa sẵn sàng!!!");
                            }
                        }
                    } else if (parent instanceof XiToScreen) {
                        if (!((XiToScreen) basicscr).isPlaying) {
                            if (((XiToScreen) basicscr).checkBoss())
                                ((XiToScreen) basicscr).group.addActor(Utility.createWindown.CW_Setting(parent));
                            else {
                                System.out.println("Bạn chỉ cài đặt bàn chơi khi bạn là chủ bàn & bàn chơi chưa sẵn sàng!!!");
                                Game52.getInstance().getApi().showToast("Bạn chỉ cài đặt bàn chơi khi bạn là chủ bàn & bàn chơi chưa sẵn sàng!!!");
                            }
                        }
                    } else if (parent instanceof SamScreen) {
                        if (!((SamScreen) basicscr).isPlaying) {
                            if (((SamScreen) basicscr).checkBoss())
                                ((SamScreen) basicscr).group.addActor(Utility.createWindown.CW_Setting(parent));
                            else {
                                System.out.println("Bạn chỉ cài đặt bàn chơi khi bạn là chủ bàn & bàn chơi chưa sẵn sàng!!!");
                                Game52.getInstance().getApi().showToast("Bạn chỉ cài đặt bàn chơi khi bạn là chủ bàn & bàn chơi chưa sẵn sàng!!!");
                            }
                        }
                    } else if (parent instanceof TaixiuScreen) {
                        System.out.println("Bạn không có quyền điều chỉnh thông số ván chơi");
                        Game52.getInstance().getApi().showToast("Bạn không có quyền điều chỉnh thông số ván chơi");
                    }
                } else {
                    System.out.println("Bạn không có quyền hiệu chỉnh thông số trong Giải Đấu");
                    Game52.getInstance().getApi().showToast("Bạn không có quyền hiệu chỉnh thông số trong Giải Đấu");
                }
            }
        });
        groupSlideBar.addActor(btn_SettingInScreen);
        // For TAIXIU the button is faded to 0.5 alpha and made untouchable, so its listener cannot
        // fire.
        if (DataMgr.getInstance().getBoardInfo().idGame.equals("TAIXIU")) {
            btn_SettingInScreen.addAction(Actions.alpha(0.5f));
            btn_SettingInScreen.setTouchable(Touchable.disabled);
        }
        // screen shot
        ImageButton btn_Screenshot = new ImageButton(
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Screenshot")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Screenshot_tap")));
        btn_Screenshot.setWidth(btn_Screenshot.getWidth() * 0.65F);
        btn_Screenshot.setHeight(btn_Screenshot.getHeight() * 0.65F);
        btn_Screenshot.setX(ima_slidebar.getX() + (ima_slidebar.getWidth() - btn_Screenshot.getWidth()) / 2);
        btn_Screenshot.setY(btn_SettingInScreen.getY() - pad);
        groupSlideBar.addActor(btn_Screenshot);
        btn_Screenshot.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Saves a screenshot and leaves the bar open, with iState unchanged.
                ScreenshotFactory.saveScreenshot();
            }
        });
        // mute
        ImageButton btn_Mute = new ImageButton(
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Mute")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Mute_tap")));
        btn_Mute.setWidth(btn_Mute.getWidth() * 0.65F);
        btn_Mute.setHeight(btn_Mute.getHeight() * 0.65F);
        btn_Mute.setX(ima_slidebar.getX() + (ima_slidebar.getWidth() - btn_Mute.getWidth()) / 2);
        btn_Mute.setY(btn_Screenshot.getY() - pad);
        // The mute button is only shown while sound is off. Pressing it turns sound on and then
        // plays the click, which is audible now that isSound is true.
        btn_Mute.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!isSound) {
                    isSound = true;
                    Game52.getInstance().soundManager.playSound(SoundManager.I_CLICK);
                } else {
                    isSound = false;
                }
                // Rebuilds the bar to swap the mute and unmute icons, then brings btn_Setting to
                // the front so it draws above the bar again.
                group.removeActor(groupSlideBar);
                groupSlideBar = getGroupSlideBar(basicscr);
                group.addActor(groupSlideBar);
                btn_Setting.toFront();
            }
        });
        // The unmute button is only shown while sound is on; pressing it turns sound off without
        // playing a click.
        ImageButton btn_unmute = new ImageButton(
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/unmute")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/unmute_tap")));
        btn_unmute.setWidth(btn_unmute.getWidth() * 0.65F);
        btn_unmute.setHeight(btn_unmute.getHeight() * 0.65F);
        btn_unmute.setX(ima_slidebar.getX() + (ima_slidebar.getWidth() - btn_unmute.getWidth()) / 2);
        // Shares the mute button's slot; the isSound check below adds only one of the two buttons.
        btn_unmute.setY(btn_Screenshot.getY() - pad);
        btn_unmute.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!isSound) {
                    isSound = true;
                } else {
                    isSound = false;
                }
                // Same rebuild as the mute handler. The bar group object and its scale are kept
                // and iState is unchanged, so the bar stays open with the new icon.
                group.removeActor(groupSlideBar);
                groupSlideBar = getGroupSlideBar(basicscr);
                group.addActor(groupSlideBar);
                btn_Setting.toFront();
            }

        });

        // true shows unmute (press to silence); false shows mute (press to restore sound).
        if (isSound)
            groupSlideBar.addActor(btn_unmute);
        else groupSlideBar.addActor(btn_Mute);
        //history
        ImageButton btn_history = new ImageButton(
                new TextureRegionDrawable(Game52.gameAtlas.findRegion("Button/Match_history")),
                new TextureRegionDrawable(Game52.gameAtlas.findRegion("Button/Match_history_tap")));
        btn_history.setWidth(btn_history.getWidth() * 0.65F);
        btn_history.setHeight(btn_history.getHeight() * 0.65F);
        btn_history.setX(ima_slidebar.getX() + (ima_slidebar.getWidth() - btn_history.getWidth()) / 2);
        // Positioned from btn_unmute, whose y equals btn_Mute's, so the layout is the same
        // whichever of the two is shown.
        btn_history.setY(btn_unmute.getY() - pad);
        groupSlideBar.addActor(btn_history);
        if (DataMgr.getInstance().getBoardInfo().idGame.equals("TAIXIU")) {
            btn_history.addAction(Actions.alpha(0.5f));
            btn_history.setTouchable(Touchable.disabled);
        }
        // Collapses the bar, then opens the end-match window for the screen's stored results, or
        // shows a toast when the list is empty. There is no Taixiu branch, and the button is
        // disabled for TAIXIU above.
        btn_history.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                groupSlideBar.addAction(Actions.scaleBy(0, -1, 0.15f));
                iState = 1;
                if (parent instanceof TienLenScreen) {
                    if (((TienLenScreen) parent).listEndMatchInfo.size() > 0)
                        ((TienLenScreen) parent).addActor(Utility.createWindown
                                .CW_EndMatch(parent, ((TienLenScreen) parent).listEndMatchInfo, ((TienLenScreen) parent).listEndMatchInfoEndData));
                    else {
                        String mess = "Chưa có dữ liệu";
                        System.out.println(mess);
                        Game52.getInstance().api.showToast(mess);
                    }
                } else if (parent instanceof BinhScreen) {
                    if (((BinhScreen) parent).listEndMatchInfo.size() > 0)
                        ((BinhScreen) parent).addActor(Utility.createWindown
                                .CW_EndMatch(parent, ((BinhScreen) parent).listEndMatchInfo, ((BinhScreen) parent).listEndMatchInfoEndData));
                    else {
                        String mess = "Chưa có dữ liệu";
                        System.out.println(mess);
                        Game52.getInstance().api.showToast(mess);
                    }
                } else if (parent instanceof TalaScreen) {
                    if (((TalaScreen) parent).listEndMatchInfo.size() > 0)
                        ((TalaScreen) parent).addActor(Utility.createWindown
                                .CW_EndMatch((TalaScreen) parent, ((TalaScreen) parent).listEndMatchInfo, ((TalaScreen) parent).listEndMatchInfoEndData));
                    else {
                        String mess = "Chưa có dữ liệu";
                        System.out.println(mess);
                        Game52.getInstance().api.showToast(mess);
                    }
                } else if (parent instanceof XiToScreen) {
                    if (((XiToScreen) parent).listEndMatchInfo.size() > 0)
                        ((XiToScreen) parent).addActor(Utility.createWindown
                                .CW_EndMatch((XiToScreen) parent, ((XiToScreen) parent).listEndMatchInfo, ((XiToScreen) parent).listEndMatchInfoEndData));
                    else {
                        String mess = "Chưa có dữ liệu";
                        System.out.println(mess);
                        Game52.getInstance().api.showToast(mess);
                    }
                } else if (parent instanceof SamScreen) {
                    if (((SamScreen) parent).listEndMatchInfo.size() > 0)
                        ((SamScreen) parent).addActor(Utility.createWindown
                                .CW_EndMatch(parent, ((SamScreen) parent).listEndMatchInfo, ((SamScreen) parent).listEndMatchInfoEndData));
                    else {
                        String mess = "Chưa có dữ liệu";
                        System.out.println(mess);
                        Game52.getInstance().api.showToast(mess);
                    }
                }
            }
        });

        // change bg
        ImageButton btn_ChangeBG = new ImageButton(
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/bt-doi-ban")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/bt-doi-ban-tap")));
        // Sized from the screenshot button's already-scaled size: 0.85 × 0.65 ≈ 0.55 of the
        // screenshot region.
        btn_ChangeBG.setWidth(btn_Screenshot.getWidth() * 0.85F);
        btn_ChangeBG.setHeight(btn_Screenshot.getHeight() * 0.85F);
        btn_ChangeBG.setX(ima_slidebar.getX() + (ima_slidebar.getWidth() - btn_ChangeBG.getWidth()) / 2);
        btn_ChangeBG.setY(btn_history.getY() - pad);
        groupSlideBar.addActor(btn_ChangeBG);
        btn_ChangeBG.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The window goes on the global stage rather than on the screen, and it receives
                // this header instance.
                stage.addActor(Utility.createWindown.CW_ChangeBG(HeaderGamePlay.this));
            }
        });
        return groupSlideBar;
    }

    /**
     * Adds the background layers, the game title and the player panel to groupParent, then a
     * hidden full-screen overlay on top. Draw order follows add order, so the overlay covers
     * everything added here.
     */
    public void paintBG(Group groupParent, BaseScreen baseScreen) {
        // TAIXIU uses its own background from firstScreenAtlas; every other game uses the table
        // background from gameAtlas.
        if (DataMgr.getInstance().getBoardInfo().idGame.equals("TAIXIU")) {
            image_BG = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("BG/BG_game_Taixiu")));
            image_BG.setWidth(SCREEN_WIDTH);
            image_BG.setHeight(SCREEN_HEIGHT);
            image_BG.setPosition((SCREEN_WIDTH - image_BG.getWidth()) / 2 + 10, ((SCREEN_HEIGHT - image_BG.getHeight()) / 2) - 40);
            // Both layers end at (0, 0) stretched to the full screen; the later setPosition call
            // replaces the centred position set just before it.
            image_BG.setPosition(0, 0);
            groupParent.addActor(image_BG);
        } else {
            image_BG = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("BG/BG_Banchoi")));
            image_BG.setWidth(SCREEN_WIDTH);
            image_BG.setHeight(SCREEN_HEIGHT);
            image_BG.setPosition((SCREEN_WIDTH - image_BG.getWidth()) / 2 + 10, ((SCREEN_HEIGHT - image_BG.getHeight()) / 2) - 40);
            image_BG.setPosition(0, 0);
            groupParent.addActor(image_BG);

            Texture texture = new Texture(Gdx.files.internal("loading-data/52labai.png"));
            TextureRegion region = new TextureRegion(texture);
            texture.dispose();

            // XITO also gets a faint overlay at 0.15 alpha. It is untouchable so taps pass
            // through, and it is a local image separate from the image_BG_Tran field.
            if (DataMgr.getInstance().getBoardInfo().idGame.equals("XITO")) {
                Image image_BG_Tran = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("BG/BGtransparent1")));
                image_BG_Tran.setWidth(SCREEN_WIDTH);
                image_BG_Tran.setHeight(SCREEN_HEIGHT);
                image_BG_Tran.setPosition((SCREEN_WIDTH - image_BG_Tran.getWidth()) / 2 + 10, ((SCREEN_HEIGHT - image_BG_Tran.getHeight()) / 2) - 40);
                image_BG_Tran.setPosition(0, 0);
                image_BG_Tran.setTouchable(Touchable.disabled);
                image_BG_Tran.addAction(Actions.alpha(0.15f));
                groupParent.addActor(image_BG_Tran);
            }
        }

        // The title image depends on the screen class; TienLenScreen chooses by idGame between
        // TLMN and TLMN_DEMLA. Any other screen or idGame, Taixiu included, gets no title.
        Image imageName = null;
        if (baseScreen instanceof XiToScreen) {
            imageName = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("NameGame/xito")));
        } else if (baseScreen instanceof BinhScreen) {
            imageName = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("NameGame/binh")));
        } else if (baseScreen instanceof TalaScreen) {
            imageName = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("NameGame/tala")));
        } else if (baseScreen instanceof TienLenScreen) {
            if (DataMgr.getInstance().getBoardInfo().idGame.equals("TLMN"))
                imageName = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("NameGame/tlmn")));
            else if (DataMgr.getInstance().getBoardInfo().idGame.equals("TLMN_DEMLA"))
                imageName = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("NameGame/demla")));
        } else if (baseScreen instanceof SamScreen) {
            imageName = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("NameGame/sam")));
        }
        if (imageName != null) {
            // Centred on the screen, under the header and player panel.
            imageName.setPosition((SCREEN_WIDTH - imageName.getWidth()) / 2, (SCREEN_HEIGHT - imageName.getHeight()) / 2);
            groupParent.addActor(imageName);
        }

        // The panel is added after the title, so it draws above it.
        paintUserInfo(baseScreen, groupParent);
        image_BG_Tran = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("BG/BGtransparent1")));
        image_BG_Tran.setWidth(SCREEN_WIDTH);
        image_BG_Tran.setHeight(SCREEN_HEIGHT);

        image_BG_Tran.setPosition((SCREEN_WIDTH - image_BG_Tran.getWidth()) / 2 + 10, ((SCREEN_HEIGHT - image_BG_Tran.getHeight()) / 2) - 40);
        image_BG_Tran.setPosition(0, 0);
        // The overlay starts hidden and untouchable, so even when shown it does not block input to
        // the actors beneath it.
        image_BG_Tran.setVisible(false);
        image_BG_Tran.setTouchable(Touchable.disabled);
        groupParent.addActor(image_BG_Tran);
    }

    /**
     * Passes the argument straight to setVisible: true shows the overlay and false hides it.
     * Before paintBG runs, it acts on the image created with the field.
     */
    public void setHideBGTran(boolean isHide) {
        image_BG_Tran.setVisible(isHide);
    }
}
