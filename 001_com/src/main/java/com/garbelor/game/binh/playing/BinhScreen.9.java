package com.garbelor.game.binh.playing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.constant.Constant;
import com.garbelor.data.BoardInfo;
import com.garbelor.game.CardSprite;
import com.garbelor.game.Player;
import com.garbelor.game.binh.util.BinhSort;
import com.garbelor.game.binh.util.Utils;
import com.garbelor.screens.BaseScreen;
import com.garbelor.ui.control.CreateWindown;
import com.garbelor.utils.SpineAnimation;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;

public class BinhScreen extends BaseScreen {
    private static BinhScreen binhScreen;
    public static Group groupFooter;
    public static int timeDown;
    public static boolean isPlaying = false;
    public static List<Player> mListPlayer = new ArrayList<Player>();
    public static boolean isChauria = false;
    /**
     * Keyed by screen position; setVisibleAnim checks keys 1 to 4, and listIdDone is read at
     * position minus one.
     */
    private static Hashtable<Integer, SpineAnimation> hashtableSpinCard = new Hashtable<Integer, SpineAnimation>();
    private static ArrayList<Boolean> listIdDone = new ArrayList<Boolean>();
    private static Comparator<Integer> COMPARATOR = new Comparator<Integer>() {
        @Override
        public int compare(Integer idLeft, Integer idRight) {
            // Ascending order of card id, applied to each chi before the arrangement is sent.
            return idLeft - idRight;
        }
    };
    private Group gBT_BaoMauBinh;
    private Group gBT_DoiChi;
    private Group gBT_SapXep;
    private Group gBT_XepLai;
    private Group gBT_Xepxong;
    private Label imaBinhLung;
    public int myId;
    private int playerIdChiabai;
    private ArrayList<Float[]> listIndexPocker = new ArrayList<Float[]>();
    /**
     * Sort mode for the next press of "Sắp Xếp"; only 1, 2 and 3 are used, and it starts at 1.
     */
    private int iStatusXepBai = 1;
    public ArrayList<int[]> listUID = new ArrayList<int[]>();
    private ArrayList<Integer> chi1 = new ArrayList<Integer>();
    private ArrayList<Integer> chi2 = new ArrayList<Integer>();
    private ArrayList<Integer> chi3 = new ArrayList<Integer>();
    public ArrayList<Integer> listIdCardMySeft = new ArrayList<Integer>();
    public List<CardSprite> listCards = new ArrayList<CardSprite>();
    private ArrayList<Image[]> imagesListCardAllPlayer = new ArrayList<Image[]>();
    public ImageButton btnChiaBai;
    private boolean isCheckAcction = true;
    int x = 0;
    public int isCountPressBack = 0;
    public boolean IsOut = false;
    public Group group;
    Table groupPlayer;
    public Group tableListCard;
    public BinhRequest request;
    int xTime = 85;
    int yTime = 5;

    public void addBtnChiaBai() {
        // Only the player whose id matches playerIdChiabai gets the deal button, and only while no
        // round is running.
        if (playerIdChiabai == myId && !isPlaying) {
            CreateWindown.group.clear();
            if (btnChiaBai == null) {
                btnChiaBai = new ImageButton(new TextureRegionDrawable(Game52.atlas222.findRegion("Button/Chiabai")),
                        new TextureRegionDrawable(Game52.atlas222.findRegion("Button/Chiabai_tap")));
            }
            btnChiaBai.setPosition((Constant.SCREEN_WIDTH - btnChiaBai.getWidth()) / 2, (Constant.SCREEN_HEIGHT - btnChiaBai.getHeight()) / 2);
            groupPlayer.addActor(btnChiaBai);
            btnChiaBai.setVisible(true);
            btnChiaBai.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    btnChiaBai.addAction(Actions.scaleTo(1.05f, 1.05f, 0.10f, Interpolation.swingOut));
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    btnChiaBai.setOrigin(btnChiaBai.getWidth() / 2, btnChiaBai.getHeight() / 2);
                    btnChiaBai.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.10f)));
                }

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    onStartGame();
                }
            });
        }
    }

    public void onStartGame() {
        // Fewer than two players means the click sends nothing.
        if (mListPlayer.size() >= 2) {
            request.sendStartGame();
        }
    }

    public void crearAllImage() {
        imaBinhLung = new Label("BINH LỦNG", Utility.textLabel_bf0);
        imaBinhLung.setVisible(false);
        addActor(imaBinhLung);
    }

    public void crearAllButton() {
        int yButton = -10;
        gBT_SapXep =
                Utility.setButton(Game52.getMySkin().getDrawable("bluebtn"),
                        Game52.getMySkin().getDrawable("bluebtn_tap"), "Sắp Xếp", Utility.textLabel_bf2);
        gBT_SapXep.setVisible(false);
        gBT_SapXep.setPosition(1050.0f, yButton);
        gBT_SapXep.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // each press switches to the next of the three sort modes
                switch (iStatusXepBai) {
                    case 1:
                        listIdCardMySeft = BinhSort.SapXepSo(1, listIdCardMySeft);
                        // Presses use modes 1, 3, 2, then start over at 1.
                        iStatusXepBai++;
                        break;
                    case 2:
                        listIdCardMySeft = BinhSort.SapXepSo(3, listIdCardMySeft);

                        iStatusXepBai++;
                        break;
                    case 3:
                        listIdCardMySeft = BinhSort.SapXepSo(2, listIdCardMySeft);
                        iStatusXepBai = 1;
                        break;
                    default:
                        break;
                }
                int IndexMySefl = getIndexMySefl(listUID);
                // This player's old card images are taken off the table before images for the new
                // order are built.
                for (int i = 0; i < imagesListCardAllPlayer.get(IndexMySefl).length; i++) {
                    tableListCard.removeActor(imagesListCardAllPlayer.get(IndexMySefl)[i]);
                }
                listIndexPocker.clear();
                imagesListCardAllPlayer.add(IndexMySefl, addListImage(listIdCardMySeft));

                drapPocker(true, true);
                isCheckAcction = true;
                super.clicked(event, x, y);
            }
        });
        group.addActor(gBT_SapXep);
        gBT_DoiChi =
                Utility.setButton(Game52.getMySkin().getDrawable("bluebtn"),
                        Game52.getMySkin().getDrawable("bluebtn_tap"), "Đổi Chi", Utility.textLabel_bf2);
        gBT_DoiChi.setVisible(false);
        gBT_DoiChi.setPosition(825.0f, yButton);
        gBT_DoiChi.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The new order is chi1, chi3, chi2, so the second and third chi trade places on
                // screen.
                listIdCardMySeft.clear();
                listIdCardMySeft.addAll(chi1);
                listIdCardMySeft.addAll(chi3);
                listIdCardMySeft.addAll(chi2);
                int IndexMySefl = getIndexMySefl(listUID);
                for (int i = 0; i < imagesListCardAllPlayer.get(IndexMySefl).length; i++) {
                    tableListCard.removeActor(imagesListCardAllPlayer.get(IndexMySefl)[i]);
                }
                listIndexPocker.clear();
                imagesListCardAllPlayer.add(IndexMySefl, addListImage(listIdCardMySeft));
                // The chi2 and chi3 fields are swapped to match the order just built, so a later
                // press or "Xếp Xong" reads the chi where they now appear.
                ArrayList<Integer> temp = chi2;
                chi2 = chi3;
                chi3 = temp;
                drapPocker(true, true);
                isCheckAcction = true;
                super.clicked(event, x, y);
            }
        });
        group.addActor(gBT_DoiChi);
        gBT_Xepxong =
                Utility.setButton(Game52.getMySkin().getDrawable("redbtn"),
                        Game52.getMySkin().getDrawable("redbtn_tap"), "Xếp Xong", Utility.textLabel_bf2);
        gBT_Xepxong.setVisible(false);
        gBT_Xepxong.setPosition(600.0f, yButton);
        gBT_Xepxong.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Each chi is sorted on its own, then joined as chi1, chi2, chi3, so cards never
                // move between chi here.
                Collections.sort(chi1, COMPARATOR);
                Collections.sort(chi2, COMPARATOR);
                Collections.sort(chi3, COMPARATOR);
                listIdCardMySeft.clear();
                listIdCardMySeft.addAll(chi1);
                listIdCardMySeft.addAll(chi2);
                listIdCardMySeft.addAll(chi3);
                int IndexMySefl = getIndexMySefl(listUID);
                for (int i = 0; i < imagesListCardAllPlayer.get(IndexMySefl).length; i++) {
                    tableListCard.removeActor(imagesListCardAllPlayer.get(IndexMySefl)[i]);
                }
                listIndexPocker.clear();
                imagesListCardAllPlayer.add(IndexMySefl, addListImage(listIdCardMySeft));
                listCards = addListCardsprite(listIdCardMySeft);
                int is3S3T = BinhSort.check3Sanh3Thung(listCards);
                System.err.println("is3S3T =============" + " " + is3S3T);
                // A result of 0 sends a normal finished arrangement, 31 and 32 report three
                // straights or three flushes. Any other value sends nothing.
                if (is3S3T == 0) {
                    request.sendXepBaiXong(listIdCardMySeft, true);
                } else if (is3S3T == 31) {
                    System.err.println("Mậu binh 3 sảnh");
                    request.sendBaoMauBinh3S3T(listIdCardMySeft, is3S3T);
                } else if (is3S3T == 32) {
                    System.err.println("Mậu binh 3 Thùng");
                    request.sendBaoMauBinh3S3T(listIdCardMySeft, is3S3T);
                }
                isCheckAcction = true;
                super.clicked(event, x, y);
            }
        });
        group.addActor(gBT_Xepxong);
        gBT_XepLai =
                Utility.setButton(Game52.getMySkin().getDrawable("redbtn"),
                        Game52.getMySkin().getDrawable("redbtn_tap"), "Xếp Lại", Utility.textLabel_bf2);
        gBT_XepLai.setVisible(false);
        gBT_XepLai.setPosition(1050.0f, yButton);
        gBT_XepLai.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Sends the current order with false, where "Xếp Xong" sends true.
                request.sendXepBaiXong(listIdCardMySeft, false);
                super.clicked(event, x, y);
                isCheckAcction = true;
            }
        });
        group.addActor(gBT_XepLai);
        gBT_BaoMauBinh =
                Utility.setButton(Game52.getMySkin().getDrawable("redbtn"),
                        Game52.getMySkin().getDrawable("redbtn_tap"), "Mậu Binh", Utility.textLabel_bf0);
        gBT_BaoMauBinh.setVisible(false);
        gBT_BaoMauBinh.setPosition(1050.0f, 100.0f);
        gBT_BaoMauBinh.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                addActor(Utility.createWindown.cw_BaoMauBinh(BinhScreen.this, listIdCardMySeft));
                super.clicked(event, x, y);
                isCheckAcction = true;
            }
        });
        group.addActor(gBT_XepLai);
        // The "Mậu Binh" button is added to the screen only when idZone is not 0.
        if (BoardInfo.idZone != 0) {
            addActor(gBT_BaoMauBinh);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // isKeyPressed stays true while BACK is held. Clearing the flag first keeps later frames
        // from acting again until the flag is set once more.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK) && Game52.getInstance().getApi().getIsKeyBack()) {
            Game52.getInstance().getApi().setIsKeyBack(false);
            if (findPlayerById(myId) != null && isPlaying) {
                if (mListPlayer.size() >= 2) {
                    // During play, the first press marks IsOut and announces leaving after this
                    // round. A second press clears IsOut and withdraws it. With fewer than two
                    // players, BACK does nothing while playing.
                    if (isCountPressBack == 0) {
                        IsOut = true;
                        sendChatMessage("Hết ván này mình nghỉ nhé ! Hẹn gặp lại các bạn sau!");
                        isCountPressBack = 1;
                    } else if (isCountPressBack == 1) {
                        IsOut = false;
                        sendChatMessage("Bỏ hết ván xin thôi");
                        isCountPressBack = 0;
                    }
                }
            } else {
                // Not seated or no round running: BACK opens the exit dialog.
                addActor(Utility.createWindown.CW_ExitBoard(this));
            }
        }
    }

    private static int iStstusSpine = 0;

    /**
     * Redraws the countdown bar for iTime_Conlai seconds. At zero or below, the footer is cleared
     * and left empty, though timeDown is still updated.
     */
    private void paintFooter(int iTime_Conlai) {
        groupFooter.clear();
        timeDown = iTime_Conlai;
        int iTime = iTime_Conlai;
        Image imageLight = new Image(new TextureRegionDrawable(Game52.atlas222.findRegion("Image/blueglow1")));
        Image ima_TimeLine = Utility.getAnimationTimeLineBINH();
        ima_TimeLine.setX(147.5f);
        ima_TimeLine.setY(20.0f);
        // The bar slides left by its own width over iTime seconds. With a 20 second turn, its
        // right edge moves from 147.5 plus width to 147.5 in 20 seconds.
        ima_TimeLine.addAction(Actions.moveTo(147.5f - ima_TimeLine.getWidth(), 20.0f, iTime));
        Image ima_TimeLineBG = new Image(new TextureRegionDrawable(Game52.atlas222.findRegion("Timeline/bottomtimeline")));
        ima_TimeLineBG.setX(ima_TimeLine.getX());
        ima_TimeLineBG.setY(ima_TimeLine.getY() - 3);
        if (iTime_Conlai > 0)
            groupFooter.addActor(ima_TimeLineBG);
        if (iTime_Conlai > 0)
            groupFooter.addActor(ima_TimeLine);
        Image BG = new Image(new TextureRegionDrawable(Game52.atlas222.findRegion("Image/btmtab")));
        BG.setWidth(Constant.SCREEN_WIDTH);
        BG.setHeight(66);
        BG.setPosition(0, -6);
        if (iTime_Conlai > 0)
            groupFooter.addActor(BG);
        Image ima_DongHo = new Image(new TextureRegionDrawable(Game52.atlas222.findRegion("Image/dongho")));
        // The clock sits just left of where the bar starts.
        ima_DongHo.setPosition(ima_TimeLine.getX() - ima_DongHo.getWidth(), -10);
        if (iTime_Conlai > 0)
            groupFooter.addActor(ima_DongHo);
        imageLight.setOrigin(imageLight.getWidth() / 2, imageLight.getHeight() / 2);
        // The glow is centred on the bar's right edge. Its move ends with its centre at 147.5,
        // where that edge also ends, so both stay in step.
        imageLight.setX(ima_TimeLine.getX() + ima_TimeLine.getWidth() - imageLight.getWidth() / 2);
        imageLight.setY(ima_TimeLine.getY() - imageLight.getHeight() / 2 + ima_TimeLine.getHeight() / 2);
        Utility.effectImage(imageLight, 7, 0.25f);
        imageLight.addAction(Actions.moveTo(147.5f - imageLight.getWidth() / 2, ima_TimeLine.getY() - imageLight.getHeight() / 2 + ima_TimeLine.getHeight() / 2, iTime));
        if (iTime_Conlai > 0)
            groupFooter.addActor(imageLight);
        Utility.lb_timeBINH.setX(xTime);
        Utility.lb_timeBINH.setY(yTime);
        if (iTime_Conlai > 0)
            groupFooter.addActor(Utility.lb_timeBINH);
        // The footer takes no touches, so the buttons under it still get input.
        groupFooter.setTouchable(Touchable.disabled);
    }


    public static void paintCardOtherUser(boolean isLoop) {
        // Animations are moved off screen first. Only those of seated players are placed again
        // below.
        for (int i = 0; i < hashtableSpinCard.size(); i++) {
            if (hashtableSpinCard.containsKey(i)) {
                hashtableSpinCard.get(i).root.setPosition(-500, -500);
            }
        }
        if (isPlaying) {
            setVisibleAnim(true);
            for (int i = 0; i < mListPlayer.size(); i++) {
                float xBegin = 0f;
                float yBegin = 0f;
                int posXoay = Utils.setIndexInScreen(mListPlayer.get(i).getIndex(), binhScreen);
                switch (posXoay) {
                    case 1:
                        // Position 1 is shown at (815, 50) only when isChauria is set. Otherwise
                        // it stays off screen.
                        if (isChauria) {
                            xBegin = 815;
                            yBegin = 50;
                        } else {
                            xBegin = -500;
                            yBegin = -500;
                        }
                        break;
                    case 2:
                        xBegin = 1025;
                        yBegin = 300;
                        break;
                    case 3:
                        xBegin = 815;
                        yBegin = 555;
                        break;
                    case 4:
                        xBegin = 230;
                        yBegin = 300;
                        break;
                    default:
                        break;
                }
                if (hashtableSpinCard.containsKey(posXoay)) {
                    int iStatus = new Random().nextInt(4);
                    // The shared counter cycles the deck animation through deck0 to deck4. For
                    // example, a counter of 7 gives deck2.
                    iStstusSpine++;
                    iStatus = iStstusSpine % 5;
                    // Without looping, every position shows deck0.
                    if (!isLoop) {
                        iStatus = 0;
                    }
                    // Positions 1 to 4 read listIdDone entries 0 to 3, so the list must hold an
                    // entry for each position in use. A done position always shows deck0.
                    if (listIdDone.get(posXoay - 1)) {
                        hashtableSpinCard.get(posXoay).animationState.setAnimation(0, "deck0", false);
                    } else {
                        hashtableSpinCard.get(posXoay).animationState.setAnimation(0, "deck" + iStatus, false);
                    }
                    hashtableSpinCard.get(posXoay).root.setPosition(xBegin, yBegin);
                }
            }
        } else {
            setVisibleAnim(false);
        }
    }

    /**
     * Only keys 1 to 4 are touched. Other entries keep their visibility.
     */
    private static void setVisibleAnim(boolean isVisible) {
        for (int i = 1; i < 5; i++) {
            if (hashtableSpinCard.containsKey(i)) {
                hashtableSpinCard.get(i).setVisible(isVisible);
            }
        }
    }
}
