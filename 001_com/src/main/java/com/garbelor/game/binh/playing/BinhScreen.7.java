package com.garbelor.game.binh.playing;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.garbelor.constant.Constant;
import com.garbelor.data.BoardInfo;
import com.garbelor.data.DataMgr;
import com.garbelor.game.CardSprite;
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

import sfs2x.client.SmartFox;

public class BinhScreen extends BaseScreen {
    
    private Group groupPlayerWaitting;
    public Group tableListCard;
    private Group tableListCardCenter;
    private Group gBT_Xepxong;
    private Group gBT_SapXep;
    private Group gBT_DoiChi;
    private Group gBT_BaoMauBinh;
    private Group groupInforGame;
    private Group groupAutoChiaBai;

    public static float tempx;
    public static float tempy;
    public static int timeDown;
    public static List<Player> mListPlayer = new ArrayList<Player>();
    public static boolean isChauria = false;

    public Image imgInfo;
    public int myId;
    private SmartFox sfsClient;
    public Image imaBgUser = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/avatar")));
    public List<Player> mListPlayerWaitting = new ArrayList<Player>();
    public ArrayList<int[]> listUID = new ArrayList<int[]>();
    public ArrayList<Integer> listIdCardMySeft = new ArrayList<Integer>();
    private ArrayList<Image[]> imagesListCardAllPlayer = new ArrayList<Image[]>();
    private ArrayList<Image[]> imagesListCardAllTemp52 = new ArrayList<Image[]>();
    private TextureRegionDrawable img_52 = new TextureRegionDrawable(Game52.atlas222.findRegion("Poker/poker", 52));
    public Hashtable<Integer, ArrayList<Image>> hashtableUserCard = new Hashtable<Integer, ArrayList<Image>>();
    private int userIdStart = 0;
    private Group groupKick1 = new Group();
    private Group groupKick2 = new Group();
    private Group groupKick3 = new Group();
    private Group groupKick4 = new Group();
    private Group groupShow1 = new Group();
    private Group groupShow2 = new Group();
    private Group groupShow3 = new Group();
    private Group groupShow4 = new Group();
    private Group groupMoiChoi = new Group();
    private boolean isCheckAcction = true;
    private ArrayList<Group> lb_tienThangThuaList = new ArrayList<Group>();
    float xstart = 0.0F;
    int x = 0;

    // header game play
    private HeaderGamePlay table;

    public BinhActions binhAction;


    /*-------------------------------------------------------------------------
     * spectators of the table
     *------------------------------------------------------------------------*/
    private void onSetSpectatorRs(ISFSObject resObj) {
        // start set Spectator dang xem ban choi
        mListPlayerWaitting.clear();
        // Every key's byte array is opened, but only the one under "d" is parsed; the others are
        // skipped.
        List<String> keys = new ArrayList<String>(resObj.getKeys());
        for (int k = 0; k < keys.size(); k++) {
            byte[] b = resObj.getByteArray(keys.get(k));

            ByteArrayInputStream bis = new ByteArrayInputStream(b);
            DataInputStream dis = new DataInputStream(bis);
            boolean equals = keys.get(k).equals("d");
            try {
                if (equals) {
                    int posTemp = 0;
                    // Layout under "d": a count, then per spectator roomId, index, exp, sfsId,
                    // name, money, money_tour, avatar, utype, platform. The read order must match
                    // the sender exactly.
                    int size = dis.readInt();
                    for (int i = 0; i < size; i++) {
                        int roomId = dis.readInt();
                        int index = dis.readInt();
                        int exp = dis.readInt();
                        int sfsId = dis.readInt();
                        String name = dis.readUTF();
                        double money = dis.readDouble();
                        double money_tour = dis.readDouble();
                        String avatar = dis.readUTF();
                        int utype = dis.readInt();
                        int platform = dis.readInt();



                        // Seat for each spectator. With 2 players the first goes to seat 2 and the
                        // rest to seat 4; with 3 players all go to seat 4. Any other player count
                        // leaves seat 0. The value carries over between records because posTemp
                        // lives outside the loop.
                        if (mListPlayer.size() == 2) {
                            if (i == 0) {
                                posTemp = 2;
                            } else if (i == 1) {
                                posTemp = 4;
                            }
                        } else if (mListPlayer.size() == 3) {
                            posTemp = 4;
                        }


                        Player player = new Player(posTemp, exp, sfsId, name, utype, money, avatar, money_tour, true, platform);
                        mListPlayerWaitting.add(player);
                        System.out.println("mListPlayerWaitting  ==  i == " + posTemp + " name == " + name);

                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        paintListWaitting();


    }

    /*-------------------------------------------------------------------------
     * draw the spectators, half transparent
     *------------------------------------------------------------------------*/
    private void paintListWaitting() {
        if (groupPlayerWaitting.getChildren().size > 0) {
            groupPlayerWaitting.clear();
        }
        for (int i = 0; i < mListPlayerWaitting.size(); i++) {
            final Group tempGroup = new Group();
            imaBgUser = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/avatar")));

            // SetViTri writes the static tempx/tempy. They are copied into tempXY now so the
            // delayed task below uses this spectator's position, not the last one's.
            Utils.SetViTri(mListPlayerWaitting.get(i).getIndex(), this);
            final float[] tempXY = {tempx, tempy};

            imaBgUser.setPosition(tempXY[0], tempXY[1]);


            final String url = mListPlayerWaitting.get(i).getUrlAvatar();
            String us = mListPlayerWaitting.get(i).getName();
            final int userId = mListPlayerWaitting.get(i).getSfsId();

            final GetImageFromURL getAvatar = new GetImageFromURL(url);

            Timer.Task task = new Timer.Task() {
                @Override
                public void run() {
                    Image imaAvatar = getAvatar.getImg();
                    Drawable d = imaAvatar.getDrawable();
                    final Image i = new Image(d);
                    // imaBgUser is read when the task runs, so it is the last background created.
                    // All of them use the same atlas region, so the size is the same.
                    imaAvatar.setWidth(imaBgUser.getWidth() - 25);
                    imaAvatar.setHeight(imaBgUser.getHeight() - 30);
                    imaAvatar.setX(tempXY[0] + 12f);
                    imaAvatar.setY(tempXY[1] + 22.5f);
                    Image imageBG_name = new Image(new TextureRegionDrawable(Game52.atlas222.findRegion("Image/avatarshade")));
                    imageBG_name.setWidth(imaAvatar.getWidth());
                    imageBG_name.setX(imaAvatar.getX());
                    imageBG_name.setY(imaAvatar.getY());
                    tempGroup.addActor(imaAvatar);

                    tempGroup.addActor(imageBG_name);
                    imageBG_name.setTouchable(Touchable.disabled);
                    imaAvatar.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            // The click hands over a second Image sharing the avatar's drawable,
                            // then asks the server for this user's details.
                            imgInfo = i;
                            LobbyRequest.sendUpdateUser(userId);
                            super.clicked(event, x, y);
                        }
                    });

                }

            };

            Timer timer = new Timer();

            // run once, 0.5 seconds from now, so the avatar has time to load
            timer.scheduleTask(task, 0.5f);


            // Names longer than 12 characters are cut and marked. A 15-character name shows as its
            // first 12 characters plus "*".
            if (us.length() > 12) {
                us = us.substring(0, 12) + "*";
            }
            us = us.toLowerCase();
            final Label lbName = new Label(us, Utility.textMyriadProBold25);
            lbName.setFontScale(0.85f);
            // setFontScale does not resize the label, so the width is scaled by hand before
            // centring.
            lbName.setWidth(lbName.getWidth() * 0.85f);
            lbName.setX(imaBgUser.getX() + (imaBgUser.getWidth() - lbName.getWidth()) / 2);
            lbName.setY(imaBgUser.getY() + 15);
            lbName.setTouchable(Touchable.disabled);

            double money = mListPlayerWaitting.get(i).getMoney();

            String txtMoney = StringHelper.formatMoney(money);

            final Label lbcoin = new Label(txtMoney, Utility.textNumberCoin_yellow);
            lbcoin.setOrigin(lbcoin.getWidth()/2f, lbcoin.getHeight()/2f);
            lbcoin.setFontScale(.65f);

            // This label's width was not rescaled, so the 0.65 font scale is applied here. A 100
            // px label is centred as if it were 65 px wide.
            lbcoin.setX(imaBgUser.getX() + (imaBgUser.getWidth() - lbcoin.getWidth() * .65f) / 2);
            lbcoin.setY(imaBgUser.getY() - 25);

            // Zone 3 also shows the tournament balance in brackets under the coin label.
            if (BoardInfo.idZone == 3) {
                double moneyGD = mListPlayerWaitting.get(i).getMoney_tour();
                String txtMoneyGD = StringHelper.formatMoney(moneyGD);
                final Label lbcoinGD = new Label("(" + txtMoneyGD + ")", Utility.textNumberCoin_silver);
                float iScaleFont = .5f;
                lbcoinGD.setFontScale(iScaleFont);
                lbcoinGD.setWidth(lbcoinGD.getWidth() * iScaleFont);
                lbcoinGD.setHeight(lbcoinGD.getHeight() * iScaleFont);
                lbcoinGD.setX(imaBgUser.getX() + (imaBgUser.getWidth() - lbcoinGD.getWidth()) / 2);
                lbcoinGD.setY(lbcoin.getY() - lbcoinGD.getHeight() / 3);
                tempGroup.addActor(lbcoinGD);
            }


            Image ima = new Image(new TextureRegionDrawable(Game52.atlas222.findRegion("Image/platform/" + mListPlayerWaitting.get(i).getPlatform())));
            ima.setX(imaBgUser.getX());
            ima.setY(imaBgUser.getY() + imaBgUser.getHeight() - 35);

            tempGroup.addActor(imaBgUser);
            tempGroup.addActor(lbcoin);

            groupPlayerWaitting.addActor(tempGroup);

            // The platform icon and name are added beside tempGroup, not inside it. Each one
            // therefore needs its own 0.5 alpha to match the group.
            groupPlayerWaitting.addActor(ima);
            groupPlayerWaitting.addActor(lbName);
            tempGroup.addAction(Actions.alpha(0.5f));
            ima.addAction(Actions.alpha(0.5f));
            lbName.addAction(Actions.alpha(0.5f));

        }
    }

    /*-------------------------------------------------------------------------
     * get information
     *------------------------------------------------------------------------*/
    private void onInfoPlayers(ISFSObject resObj) {
        try {
            List<String> keys = new ArrayList<String>(resObj.getKeys());
            // Only the first key's byte array is read.
            byte[] b = resObj.getByteArray(keys.get(0));
            ByteArrayInputStream bis = new ByteArrayInputStream(b);
            DataInputStream dis = new DataInputStream(bis);

            // The read order must match the sender field for field.
            final String nameUser = dis.readUTF();
            String avatar = dis.readUTF();
            final double money = dis.readDouble();
            final int exp = dis.readInt();
            int heso = dis.readInt();
            int platform = dis.readInt();
            final int tamtayid = dis.readInt();
            // gender and email may be missing. A failure here is swallowed and reading carries on
            // with vip.
            try {
                int gender = dis.readInt();
                String email = dis.readUTF();
            } catch (Exception e) {

            }
            // vip, gold, count_team and utype are read only to move past them. A failure from here
            // on drops the whole response and no info window opens.
            int vip = dis.readInt();
            String gold = dis.readUTF();
            final String groupName = dis.readUTF();
            int count_team = dis.readInt();
            int utype = dis.readInt();

            final GetImageFromURL getAvatar = new GetImageFromURL(avatar);

            Timer.Task task = new Timer.Task() {
                @Override
                public void run() {
                    DataMgr.getInstance().getMyInfo();
                    final Image image_avatar = getAvatar.getImg();
                    image_avatar.setWidth(80);
                    image_avatar.setHeight(80);
                    // The window is built 0.5 s later so the avatar download has time to finish.
                    addActor(Utility.createWindown.CW_ViewInfo(BinhScreen.this, nameUser, money, exp, Utility.getLevelFromExp(exp), tamtayid, groupName, image_avatar));

                }

            };

            Timer timer = new Timer();

            // run once, 0.5 seconds from now, so the avatar has time to load
            timer.scheduleTask(task, 0.5f);


        } catch (Exception e) {
            System.out.println("lloo");
        }
    }

    /*-------------------------------------------------------------------------
     * chia bai
     *------------------------------------------------------------------------*/
    private void onDealCards(ISFSObject resObj) {

        System.gc();

        // Old cards, result labels and button state must be cleared before the new hand is built
        // on the same groups.
        clearUiAnData();
        // bắt đầu ván chơi ==============
        groupMoiChoi.setVisible(false);
        groupAutoChiaBai.clear();
        isCheckAcction = false;

        // This increment only stands if no key is parsed. Otherwise the server's value replaces
        // it.
        timeDown++;
        
        // da bat dau van choi

        List<String> keys = new ArrayList<String>(resObj.getKeys());
        for (int k = 0; k < keys.size(); k++) {
            byte[] b = resObj.getByteArray(keys.get(k));
            ByteArrayInputStream bis = new ByteArrayInputStream(b);
            DataInputStream dis = new DataInputStream(bis);

            try {
                // Each key is read as start user id, countdown, card list. A later key overwrites
                // what an earlier one set.
                userIdStart = dis.readInt();
                timeDown = dis.readInt();
                String listCard = dis.readUTF();

                System.out.println("userIdStart == " + userIdStart + " time == " + timeDown + "  listCard == " + listCard);
                // An empty card list ends the whole handler with the table already cleared. No
                // backs are dealt and the footer is not repainted.
                if (listCard.equals("")) {
                    System.err.println("Tach cmnr 219 dealCards");
                    return;
                }
                listIdCardMySeft = converStringToArrayList(listCard);
                if (!isChauria) {

                    get3Chi(listIdCardMySeft);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Must yield one entry per listUID entry, because the loop below indexes it by seat order.
        imagesListCardAllPlayer = listImagePorker(listIdCardMySeft);

        int size = listUID.size();
        ArrayList<Image> listImg = new ArrayList<Image>();
        // 13 backs per seat, each shifted 3 px left of the previous one. With 4 seats, card 51
        // starts 153 px left of centre.
        for (int j = 0; j < size * 13; j++) {
            Image img_Card52 = new Image(img_52);
            img_Card52.setWidth(75f);
            img_Card52.setHeight(95f);

            img_Card52.setPosition(Constant.SCREEN_WIDTH / 2 - j * 3, Constant.SCREEN_HEIGHT / 2);
            listImg.add(img_Card52);
        }
        hashtableUserCard.clear();

        for (int i = 0; i < listUID.size(); i++) {
            int[] itemListUID = listUID.get(i);
            // Every seat maps to the same list. Utility.getLevel decides which indices of it
            // belong to each seat.
            hashtableUserCard.put(itemListUID[1], listImg);
            setPositionPoker(hashtableUserCard, itemListUID[1], listUID.size(), i, imagesListCardAllPlayer.get(i).length);
        }

        paintFooter(timeDown);

        groupKick1.clear();
        groupKick2.clear();
        groupKick3.clear();
        groupKick4.clear();

        table.setHideBGTran(true);
    }

    /**
     * clear the table UI and card data before a new deal
     */
    private void clearUiAnData() {
        table.setHideBGTran(false);
        
        visibleButton();

        // bắt đầu ván choi ==============
        groupKick1.clear();
        groupKick2.clear();
        groupKick3.clear();
        groupKick4.clear();
        groupShow1.clear();
        groupShow2.clear();
        groupShow3.clear();
        groupShow4.clear();

        groupInforGame.clear();

        tableListCard.clear();

        tableListCardCenter.clear();
        imagesListCardAllPlayer.clear();
        imagesListCardAllTemp52.clear();
         removeLabelMoney(lb_tienThangThuaList);
    }

    /**
     * set postion Other user=======
     */
    private void setPostionOtherUser() {

        // set position
        ArrayList<Image> listImg = new ArrayList<Image>();
        // Same deck of backs as in onDealCards, but no face-up cards are attached. Every card only
        // animates to its seat.
        for (int j = 0; j < listUID.size() * 13; j++) {
            Image img_Card52 = new Image(img_52);
            img_Card52.setWidth(75f);
            img_Card52.setHeight(95f);

            img_Card52.setPosition(Constant.SCREEN_WIDTH / 2 - j * 3, Constant.SCREEN_HEIGHT / 2);
            listImg.add(img_Card52);
        }
        hashtableUserCard.clear();

        for (int i = 0; i < listUID.size(); i++) {
            int[] itemListUID = listUID.get(i);
            hashtableUserCard.put(itemListUID[1], listImg);
            setPositionPokerOtherUser(hashtableUserCard, itemListUID[1], listUID.size(), i);
        }
        paintCardOtherUser();
    }

    private void setPositionPokerOtherUser(Hashtable<Integer, ArrayList<Image>> hashtableUserCard2, final int pos, final int size, int indexPn) {

        for (int j = 0; j < size * 13; j++) {
            final Image img = hashtableUserCard2.get(pos).get(j);

            // Only cards whose deal index getLevel assigns to this seat are animated. The rest
            // stay in the centre pile.
            if (((ArrayList) Utility.getLevel(size, pos, indexPn).get(pos)).contains(j)) {

                try {

                    // The completion does nothing and ends at once.
                    Action completeAction = new Action() {

                        @Override
                        public boolean act(float delta) {
                            return true;
                        }
                    };
                    // Any error from the deal animation is ignored, and the card is still added
                    // below.
                    binhAction.dealFirstCard(img, j, pos, xstart, completeAction, size, true, 0);

                } catch (Exception e) {

                }
            }

            // Inserting at index 1 keeps child 0 at the bottom. Each later card is drawn under the
            // ones inserted before it.
            tableListCardCenter.addActorAt(1, img);
        }
    }

    /**
     * paintCardOtherUserl=======
     */
    private static Group tableListCardOtherUser;

    private void paintCardOtherUser() {

        tableListCardOtherUser.clear();

        for (int m = 0; m < mListPlayer.size(); m++) {
            float[] xyPosition = new float[2];

            // setIndexInScreen turns a seat index into a screen slot 1 to 4. SetViTri then loads
            // that slot's anchor into tempx/tempy.
            switch (Utils.setIndexInScreen(mListPlayer.get(m).getIndex(), this)) {
                case 1:
                    Utils.SetViTri(1, this);
                    xyPosition[0] = tempx + 65f;
                    xyPosition[1] = tempy;
                    Image cardPlayer1 = addImgCardUser(2);
                    cardPlayer1.setPosition(xyPosition[0] + imaBgUser.getWidth() - 50, xyPosition[1]);
                    // Slot 1 gets a card marker only while isChauria is set.
                    if (isChauria) {

                        tableListCardOtherUser.addActor(cardPlayer1);
                    }
                    break;
                case 2:
                    Utils.SetViTri(2, this);
                    xyPosition[0] = tempx;
                    xyPosition[1] = tempy;
                    Image cardPlayer2 = addImgCardUser(2);
                    cardPlayer2.setPosition(xyPosition[0] - cardPlayer2.getWidth() - 10, xyPosition[1]);
                    tableListCardOtherUser.addActor(cardPlayer2);
                    break;
                case 3:
                    Utils.SetViTri(3, this);
                    xyPosition[0] = tempx + 65f;
                    xyPosition[1] = tempy - 10f;
                    Image cardPlayer3 = addImgCardUser(3);
                    cardPlayer3.setPosition(xyPosition[0] + imaBgUser.getWidth() - 50, xyPosition[1] + 20);
                    tableListCardOtherUser.addActor(cardPlayer3);
                    break;
                case 4:
                    Utils.SetViTri(4, this);
                    xyPosition[0] = tempx;
                    xyPosition[1] = tempy;
                    Image cardPlayer4 = addImgCardUser(4);
                    cardPlayer4.setPosition(xyPosition[0] + imaBgUser.getWidth() + 5f, xyPosition[1]);
                    tableListCardOtherUser.addActor(cardPlayer4);
                    break;
            }
        }
    }

    /**
     * The index argument is unused, so every slot gets the same image.
     */
    private Image addImgCardUser(int index) {
        // posion la 1,2,3,4
        Image img = new Image(new TextureRegionDrawable(Game52.atlas222.findRegion("Image/user_cardBinh")));
        return img;
    }

    private void setPositionPoker(Hashtable<Integer, ArrayList<Image>> hashtableUserCard2, final int pos, final int size, int indexPn, final int solabai) {
        // Screen slot 1 is the only one whose backs are swapped for face-up cards.
        final int index = Utils.setIndexInScreen(pos, this);

        for (int j = 0; j < size * 13; j++) {
            final Image img = hashtableUserCard2.get(pos).get(j);

            if (((ArrayList) Utility.getLevel(size, pos, indexPn).get(pos)).contains(j)) {
                final int tempj = j;
                // Spectators skip the whole animation, and their backs just stack in the centre
                // pile.
                if (sfsClient.getMySelf().isPlayer()) {
                    // The local player's position in listUID picks their own face-up cards out of
                    // imagesListCardAllPlayer.
                    final int tempindex = getIndexMySefl(listUID);
                    try {
                        // getElement maps the deal index to a position 0 to 12 in the hand.
                        final int k = Utility.getElement(size, j);
                        final Image imgTemp = imagesListCardAllPlayer.get(tempindex)[k];

                        Action completeAction = new Action() {

                            @Override
                            public boolean act(float delta) {

                                if (1 == index) {

                                    // The face card replaces the back only after the back has
                                    // finished moving.
                                    tableListCardCenter.removeActor(img);

                                    tableListCard.addActor(setPositions((CardSprite) imgTemp, tempj, pos, xstart, size, false, tempindex));

                                }
                                // last of the 13 cards dealt: show the arrange buttons
                                if (k == 12 && (findPlayerById(myId) != null)) {
                                    gBT_DoiChi.setVisible(true);
                                    gBT_SapXep.setVisible(true);

                                    gBT_Xepxong.setVisible(true);
                                     gBT_BaoMauBinh.setVisible(true);

                                    if (!isChauria) {
                                        // Only reached when isChauria is false.
                                        drapPocker(true, true);
                                    }
                                    paintCardOtherUser();
                                }
                                return true;
                            }
                        };
                        binhAction.dealFirstCard(img, j, pos, xstart, completeAction, size, false, solabai);

                    } catch (Exception e) {

                    }


                }

            }
            tableListCardCenter.addActorAt(1, img);
        }

    }

}
