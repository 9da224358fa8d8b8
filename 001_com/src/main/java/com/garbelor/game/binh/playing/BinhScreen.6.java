package com.garbelor.game.binh.playing;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.garbelor.constant.Constant;
import com.garbelor.data.BoardInfo;
import com.garbelor.data.DataMgr;
import com.garbelor.game.GroupTextImage;
import com.garbelor.game.HeaderGamePlay;
import com.garbelor.game.Player;
import com.garbelor.game.binh.util.Utils;
import com.garbelor.lobby.LobbyRequest;
import com.garbelor.screens.BaseScreen;
import com.garbelor.utils.GetImageFromURL;
import com.garbelor.utils.StringHelper;
import com.garbelor.utils.Utility;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.brabezo.game52.Game52;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class BinhScreen extends BaseScreen {

    private static Group tableListCardOtherUser;//group Vi tri list card user 
    Table groupPlayer;


    public Image imaBgUser = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/avatar")));
    public Image imgInfo;

    // save INF player
    public static List<Player> mListPlayer = new ArrayList<>();

    public static int timeDown;
    public static boolean isPlaying = false;

    private boolean isReconnect;
    public static boolean isChauria = false;
    public boolean isAt;
    public int cuoc;


    private Hashtable<Integer, GroupTextImage> hashImaBinhXong = new Hashtable<>();
    public ArrayList<int[]> listUID = new ArrayList<>();
    public int myId;
    public int myPosition = -1;
    public int biendo = 0;
    private int playerIdChiabai;
    private Group grSetting = new Group();

    private Group groupKick1 = new Group();
    private Group groupKick2 = new Group();
    private Group groupKick3 = new Group();
    private Group groupKick4 = new Group();
    private Group groupShow1 = new Group();
    private Group groupShow2 = new Group();
    private Group groupShow3 = new Group();
    private Group groupShow4 = new Group();

    ImageButton img_Kick = null;
    Image img_Home = new Image(new TextureRegionDrawable(Game52.atlas222.findRegion("Image/host")));

    public BinhRequest request;


    private boolean isCheckAcction = true;
    private Group tableListCardCenter;
    public Group group;
    private HeaderGamePlay table;
    private Group groupEndMatch;
    private Group groupAutoChiaBai;
    private Group groupInfo;
    private Label labelInfo;

    private Image ima_TinhAt;

    public Group groupXepXong;

    private static ArrayList<Boolean> listIdDone = new ArrayList<Boolean>();


    int x = 0;

    public static float tempx, tempy;

    public int getMyPos() {
        int i = -1;
        try {
            i = findPlayerById(myId).getIndex();
        } catch (Exception e) {
        }
        return i;
    }

    /**
     * Rebuilds the table from a full snapshot: every per-table collection is emptied first so that
     * nothing from the previous table remains.
     */
    private void onData(ISFSObject resObj) {
        System.out.println("onData........");

        tableListCardOtherUser.clear();
        groupAutoChiaBai.clear();
        listIdDone.clear();

        isCheckAcction = false;
        // One entry per seat, four seats, all starting as not done.
        for (int i = 0; i < 4; i++) {
            listIdDone.add(false);
        }

        setVisibleAnim(false);


        resetGame();
        if (groupEndMatch != null)
            groupEndMatch.clear();
        mListPlayer.clear();
        hashImaBinhXong.clear();
        clearUiAnData();
        tableListCardCenter.clear();


        List<String> keys = new ArrayList<String>(resObj.getKeys());

        // Each key holds its own byte array, and the fields must be read in exactly the order they
        // were written.
        for (int k = 0; k < keys.size(); k++) {

            byte[] b = resObj.getByteArray(keys.get(k));
            ByteArrayInputStream bais = new ByteArrayInputStream(b);
            final DataInputStream dip = new DataInputStream(bais);

            switch (keys.get(k)) {
                case "g":
                    try {
                        cuoc = dip.readInt();
                        timeDown = dip.readInt();
                        // The values that are read and thrown away must still be read, so that the
                        // later fields stay aligned in the stream.
                        dip.readBoolean();
                        playerIdChiabai = dip.readInt();
                        dip.readInt();
                        dip.readDouble();
                        isAt = dip.readBoolean();

                        System.err.println("Tinh At ==================   " + isAt);
                        if (isAt) {
                            ima_TinhAt.setVisible(true);
                        } else {
                            ima_TinhAt.setVisible(false);

                        }

                        String txtMoney = StringHelper.formatMoney(BoardInfo.idZone, cuoc);
                        System.err.println("Time =========   " + timeDown + "     Cuoc  == " + txtMoney);
                        table.lb_GoldTable.setText(txtMoney);
                        table.lb_TimeTable.setText(timeDown + " s");
                        // This flag comes last in the "g" block. When it is true, an int with the
                        // remaining time and a UTF string follow it.
                        isChauria = dip.readBoolean();
                    } catch (Exception e) {
                        System.out.println("bi loi ne " + isChauria + "---- " + e.getMessage());
                        isPlaying = false;
                    }

                    // If the read above fails, the flag keeps its value from the last table,
                    // although isPlaying has already been cleared.
                    if (!isChauria) {
                        System.out.println("van choi chua dien ra");
                        isPlaying = false;
                    } else {
                        try {
                            int time_con_lai = dip.readInt();
                            String ds_xepxong = dip.readUTF();
                            System.out.println("van choi dang dien ra.  Time con lai == " + time_con_lai + "    dsXepxong == " + ds_xepxong);
                            isPlaying = true;
                            timeDown = time_con_lai;
                            paintFooter(timeDown);
                            paintCardOtherUser();


                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                case "d":
                    try {
                        // Danh sách các userinfo
                        int size = dip.readInt();
                        for (int i = 0; i < size; i++) {
                            dip.readInt(); // uid
                            int index = dip.readInt();
                            // The seat index is shifted to 1..4. biendo keeps the zero-based value
                            // and myPosition keeps the shifted one.
                            index += 1;
                            int exp = dip.readInt();
                            int sfsId = dip.readInt();
                            if (myId == sfsId) {
                                biendo = index - 1;
                                myPosition = index;
                            }
                            String name = dip.readUTF();
                            double money = dip.readDouble();
                            double money_tour = dip.readDouble();
                            String avatar = dip.readUTF();
                            int utype = dip.readInt();
                            int platform = dip.readInt();

                            int[] item = new int[2];
                            item[0] = sfsId;
                            item[1] = index;
                            listUID.add(item);

                            Player user = new Player(index, exp, sfsId, name, utype, money,
                                    avatar, money_tour, true, platform);
                            mListPlayer.add(user);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }

            // This loop runs once for each key, so only the pass after the last key sees both the
            // final timeDown and the full player list. Entries for the same screen slot replace
            // earlier ones in the map.
            for (int i = 0; i < mListPlayer.size(); i++) {
                int indexChuyen = Utils.setIndexInScreen(mListPlayer.get(i).getIndex(), BinhScreen.this);
                Label _Label;
                // A positive countdown means cards are still being arranged. Zero or less means
                // results are being tallied.
                if (timeDown > 0) {
                    _Label = new Label("ĐANG XẾP BÀI", Utility.textLabel_bf2);
                } else {
                    _Label = new Label("ĐANG TỔNG KẾT", Utility.textLabel_bf0);
                }
                _Label.setFontScale(0.6f);
                _Label.setWidth(_Label.getWidth() * 0.6f);
                _Label.setHeight(_Label.getHeight() * 0.6f);
                _Label.setOrigin(_Label.getWidth() / 2, _Label.getHeight() / 2);

                GroupTextImage groupTextImage = new GroupTextImage(Game52.getMySkin().getDrawable("otheruser"), _Label, 5);
                hashImaBinhXong.put(indexChuyen, groupTextImage);
                groupXepXong.addActor(hashImaBinhXong.get(indexChuyen));
                // Screen slots: 1 is bottom, 2 is right, 3 is top and 4 is left. The positions are
                // in stage coordinates, where y grows upward.
                switch (indexChuyen) {
                    case 4:
                        hashImaBinhXong.get(indexChuyen).setPosition(135, 300);

                        break;
                    case 2:
                        hashImaBinhXong.get(indexChuyen).setPosition(930, 300);

                        break;
                    case 3:
                        hashImaBinhXong.get(indexChuyen).setPosition(720, 550);

                        break;
                    case 1:
                        hashImaBinhXong.get(indexChuyen).setPosition(720, 50);

                        break;
                    default:
                        break;
                }
                hashImaBinhXong.get(indexChuyen).setVisible(false);

            }
        }

        paintData(mListPlayer);

        // The player is alone at the table. In zones other than 3, the host message is shown, and
        // the settings window opens only on the first game; the flag is then cleared so it does
        // not open again.
        if (mListPlayer.size() == 1) {
            if (BoardInfo.idZone != 3) {
                labelInfo.setText("Bạn là chủ phòng, xin chờ người chơi hoặc mời bạn bè");
                group.addActor(groupInfo);
                grSetting.clear();
                if (BoardInfo.isFirstGame) {

                    grSetting = Utility.createWindown.CW_Setting(BinhScreen.this);
                    group.addActor(grSetting);
                    BoardInfo.isFirstGame = false;
                }
            }
        } else {
            // The deal starter decides which message is shown while waiting. Other players see the
            // auto-start notice only when three or more are seated.
            if (!isPlaying) {
                if (playerIdChiabai != myId) {
                    if (mListPlayer.size() >= 3)
                        labelInfo.setText("Bàn chơi sẽ tự động bắt đầu trong giây lát");
                    else {
                        labelInfo.setText("Đang chờ chủ bàn!!!");
                    }
                    labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);
                } else {
                    labelInfo.setText("Bạn là người chia bài, Nhấn nút bắt đầu");
                }

            } else {
                // The notice is removed 1.5 s later, so a player who joins mid-round sees it only
                // briefly.
                labelInfo.setText("Ván đánh đang diễn ra, vui lòng chờ kết thúc");

                Timer timer_removeActor;

                Timer.Task task5 = new Timer.Task() {
                    @Override
                    public void run() {
                        group.removeActor(groupInfo);
                    }
                };
                timer_removeActor = new Timer();
                timer_removeActor.scheduleTask(task5, 1.5f);

            }
            labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getWidth()) / 2);
            group.addActor(groupInfo);
            addBtnChiaBai();
        }

        // The label is centred again by its preferred width, because the text may have changed
        // after the earlier centring.
        labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);
    }


    /**
     * Seats 1..4 map to their kick groups. Any other index returns null.
     */
    public Group getGroupKick(int index) {
        Group temp = null;
        switch (index) {
            case 1:
                temp = groupKick1;
                break;
            case 2:
                temp = groupKick2;
                break;
            case 3:
                temp = groupKick3;
                break;
            case 4:
                temp = groupKick4;
                break;
            default:
                break;
        }
        return temp;
    }

    /**
     * Seats 1..4 map to their groups. Any other index returns null.
     */
    public Group getGroupShowChi(int index) {
        Group temp = null;
        switch (index) {
            case 1:
                temp = groupShow1;
                break;
            case 2:
                temp = groupShow2;
                break;
            case 3:
                temp = groupShow3;
                break;
            case 4:
                temp = groupShow4;
                break;
            default:
                break;
        }
        return temp;
    }



    /**
     * Draws the other players' panels and updates the header with the local player's own money.
     */
    private void paintData(final List<Player> mListPlayer) {

        // The flag from the server is overridden here: the player counts as a spectator exactly
        // when myId is not in the player list.
        isChauria = checkChauRia();
        if (isChauria) {
            System.out.println("chầu rìa");
            groupMoiChoi.setVisible(false);
        } else {
            System.out.println(" Noooooooooooooooooooooooooo    chầu rìa");

        }
        if (isReconnect) {
            System.out.println("isReconnect rồi");
        }
        if (img_Home != null)
            removeActor(img_Home);

        try {
            // A spectator who joins mid-round gets the "arranging" badges after 0.5 s. When
            // myPosition > 0, the slot 1 badge is hidden.
            if (isChauria && isPlaying) {
                final Timer.Task showImae = new Timer.Task() {
                    @Override
                    public void run() {

                        for (int j = 0; j < mListPlayer.size(); j++) {
                            int indexChuyen = Utils.setIndexInScreen(mListPlayer.get(j).getIndex(), BinhScreen.this);
                            hashImaBinhXong.get(indexChuyen).setVisible(true);
                            if ((myPosition > 0)) {
                                hashImaBinhXong.get(1).setVisible(false);
                            }
                        }
                    }
                };
                Timer timerBINHXONG;
                timerBINHXONG = new Timer();
                timerBINHXONG.scheduleTask(showImae, 0.5f);
            }
        } catch (Exception e) {
            try {
                System.err.println("Paint Chau Ria");
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }


        }


        try {

            if (groupPlayer.getChildren().size > 0) {
                groupPlayer.clear();
            }


            for (int i = 0; i < mListPlayer.size(); i++) {

                // Players other than the local one get an avatar, name, money and kick button. The
                // local player only updates the header and DataMgr.
                if (mListPlayer.get(i).getSfsId() != myId) {

                    // This copy exists so the click listeners can capture i. They look up the
                    // player at click time in the current static list.
                    int ii = i;
                    Group tempGroupKick = getGroupKick(mListPlayer.get(i).getIndex());
                    final Group tempGroup = new Group();

                    imaBgUser = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/avatar")));
                    img_Kick = new ImageButton(new TextureRegionDrawable(Game52.atlas222.findRegion("Button/kick")),
                            new TextureRegionDrawable(Game52.atlas222.findRegion("Button/kick_tap")));


                    // SetViTri writes the seat position into the static tempx and tempy. Those
                    // values are copied immediately, because the next iteration overwrites them
                    // before the avatar task runs.
                    Utils.SetViTri(Utils.setIndexInScreen(mListPlayer.get(i).getIndex(), BinhScreen.this), BinhScreen.this);

                    final float tempXY[] = {tempx, tempy};

                    imaBgUser.setPosition(tempXY[0], tempXY[1]);

                    // On the left slot (4), the kick button sits to the right of the avatar. On
                    // every other slot, it sits to the left with a 10 px gap.
                    if (Utils.setIndexInScreen(mListPlayer.get(i).getIndex(), BinhScreen.this) == 4) {
                        img_Kick.setX(imaBgUser.getX() + imaBgUser.getWidth());
                    } else {
                        img_Kick.setX(imaBgUser.getX() - img_Kick.getWidth() - 10);
                    }
                    img_Kick.setY(imaBgUser.getY() + (imaBgUser.getHeight() - img_Kick.getHeight()) / 2);

                    // The host marker goes on the avatar of seat 1. It is added to the stage below
                    // only when the local player is not the boss.
                    if (mListPlayer.get(i).getIndex() == 1) {
                        img_Home.setScale(0.7f);
                        img_Home.setOrigin(img_Home.getWidth() / 2, img_Home.getHeight() / 2);
                        img_Home.setPosition(imaBgUser.getX() + imaBgUser.getWidth() - img_Home.getWidth(), imaBgUser.getY());
                    }

                    tempGroupKick.addActor(img_Kick);

                    final String url = mListPlayer.get(i).getUrlAvatar();
                    String us = mListPlayer.get(i).getName();
                    final int userId = mListPlayer.get(i).getSfsId();


                    final GetImageFromURL getAvatar = new GetImageFromURL(url);

                    // The avatar is attached 0.5 s later, and getAvatar's image is read only at
                    // that time. imaBgUser is also read at that time, which means the last
                    // background created; all backgrounds come from the same region, so they are
                    // the same size.
                    Timer.Task task = new Timer.Task() {
                        @Override
                        public void run() {
                            Image imaAvatar = getAvatar.getImg();

                            Drawable d = imaAvatar.getDrawable();
                            // This is a separate Image sharing the drawable. A click stores it in
                            // imgInfo and sends the update request for this user.
                            final Image i = new Image(d);

                            imaAvatar.setWidth(imaBgUser.getWidth() - 25);
                            imaAvatar.setHeight(imaBgUser.getHeight() - 30);

                            imaAvatar.setX(tempXY[0] + 12);
                            imaAvatar.setY(tempXY[1] + 22.5f);

                            tempGroup.addActor(imaAvatar);

                            imaAvatar.addListener(new ClickListener() {
                                public void clicked(InputEvent event, float x, float y) {
                                    imgInfo = i;
                                    LobbyRequest.sendUpdateUser(userId);
                                    super.clicked(event, x, y);
                                }
                            });
                        }
                    };
                    Timer timer = new Timer();
                    timer.scheduleTask(task, 0.5f);

                    // A name longer than 12 characters keeps its first 12 characters plus "*". For
                    // example, a 15-character name becomes 13 characters.
                    if (us.length() > 12) {
                        us = us.substring(0, 12) + "*";
                    }

                    us = us.toLowerCase();
                    Label lbName = new Label(us, Utility.textMyriadProBold25);

                    lbName.setX(imaBgUser.getX() + (imaBgUser.getWidth() - lbName.getWidth()) / 2);
                    lbName.setY(imaBgUser.getY() + imaBgUser.getHeight());

                    lbName.setColor(Color.WHITE);


                    String txtMoney = StringHelper.formatMoney(mListPlayer.get(i).getMoney());
                    float iScaleFont = 0.5f;
                    Label lbcoin = new Label(txtMoney, Utility.textNumberCoin_yellow);
                    lbcoin.setOrigin(lbcoin.getWidth() / 2, lbcoin.getHeight() / 2);
                    lbcoin.setFontScale(0.65f);

                    // The font scale does not resize the label, so the width is scaled by 0.65 by
                    // hand to centre the label under the avatar.
                    lbcoin.setX(imaBgUser.getX() + (imaBgUser.getWidth() - lbcoin.getWidth() * 0.65f) / 2);
                    lbcoin.setY(imaBgUser.getY() - lbcoin.getHeight() / 2);

                    if (BoardInfo.idZone == 3) {
                        String txtMoneyGD = StringHelper.formatMoney(mListPlayer.get(i).getMoney_tour());
                        Label lbcoinGD = new Label("(" + txtMoneyGD + ")", Utility.textNumberCoin_silver);
                        lbcoinGD.setFontScale(iScaleFont);
                        // Here the label's width and height are scaled explicitly, so the centring
                        // that follows uses the real size.
                        lbcoinGD.setWidth(lbcoinGD.getWidth() * iScaleFont);
                        lbcoinGD.setHeight(lbcoinGD.getHeight() * iScaleFont);
                        lbcoinGD.setX(imaBgUser.getX() + (imaBgUser.getWidth() - lbcoinGD.getWidth()) / 2);
                        lbcoinGD.setY(lbcoin.getY() - lbcoinGD.getHeight() / 3);

                        tempGroup.addActor(lbcoinGD);
                    }

                    Image ima = new Image(new TextureRegionDrawable(Game52.atlas222.findRegion("Image/platform/" + mListPlayer.get(i).getPlatform())));
                    ima.setOrigin(ima.getWidth() / 2, ima.getHeight() / 2);
                    ima.setX(imaBgUser.getX());
                    ima.setY(imaBgUser.getY());


                    tempGroup.addActor(imaBgUser);
                    tempGroup.addActor(lbName);
                    tempGroup.addActor(lbcoin);

                    groupPlayer.addActor(tempGroup);
                    groupPlayer.addActor(ima);

                    // Only a host sees kick buttons. A spectator host gets none, and seat 1 is
                    // never kickable.
                    if (!checkBoss()) {
                        groupPlayer.addActor(img_Home);
                    }

                    //add nut kick

                    if (checkBoss()) {
                        if (!isChauria) {
                            System.err.println("mListPlayer.get(i).getIndex()    ============    "+mListPlayer.get(i).getIndex());
                            if (mListPlayer.get(i).getIndex() != 1){
                                if(BoardInfo.idZone!=3)
                                    groupPlayer.addActorAt(100,tempGroupKick);
                            }
                            img_Kick.addListener(new ClickListener() {
                                public void clicked(InputEvent event, float x, float y) {
                                    request.KichUser(mListPlayer.get(ii).getSfsId());
                                    super.clicked(event, x, y);
                                }

                            });
                        }
                    }

                    // In zone 3, kick buttons are shown only to moderators, and seat 1 is not
                    // excluded.
                    if (BoardInfo.idZone == 3 && Utility.isMod) {
                        groupPlayer.addActorAt(100, tempGroupKick);
                        img_Kick.addListener(new ClickListener() {
                            public void clicked(InputEvent event, float x, float y) {
                                request.KichUser(mListPlayer.get(ii).getSfsId());
                                super.clicked(event, x, y);
                            }

                        });
                    }

                } else {

                    // The local player's money from the server replaces the value cached in
                    // DataMgr.
                    DataMgr.getInstance().getMyInfo().money = mListPlayer.get(i).getMoney();

                    String txtMoney = StringHelper.formatMoney(DataMgr.getInstance().getMyInfo().money);
                    table.lb_GoldUser.setText(txtMoney);


                    try {
                        String txtMoneyGiaidau = StringHelper.formatMoney(mListPlayer.get(i).getMoney_tour());
                        table.lb_GoldUserGiaiDau.setText("(" + txtMoneyGiaidau + ")");
                    } catch (Exception e) {
                        System.err.println("Không có tiền giải đấu");
                    }
                    DataMgr.getInstance().getMyInfo().setSfsid(mListPlayer.get(i).getSfsId());

                    if (checkBoss()) {
                        System.err.println("BinhScreen.mListPlayer.size()    == " + BinhScreen.mListPlayer.size());
                        // The invite button is shown only to the host, while the table has fewer
                        // than four players, and outside zone 3.
                        if (BinhScreen.mListPlayer.size() < 4 && BoardInfo.idZone != 3) {
                            groupMoiChoi.setVisible(true);
                        } else {
                            groupMoiChoi.setVisible(false);
                        }
                    }
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private Group groupMoiChoi = new Group();

    /**
     * Returns true when the local player is not in the player list, which is the spectator case.
     */
    public boolean checkChauRia() {
        final Player mime = findPlayerById(myId);
        return mime == null;
    }
}
