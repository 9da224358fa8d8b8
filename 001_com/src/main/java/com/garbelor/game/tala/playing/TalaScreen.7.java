package com.garbelor.game.tala.playing;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.garbelor.constant.Constant;
import com.garbelor.game.CardSprite;
import com.garbelor.game.Player;
import com.garbelor.game.tala.util.Utils;
import com.garbelor.screens.BaseScreen;
import com.garbelor.utils.SpineAnimation;
import com.garbelor.utils.Utility;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.brabezo.game52.Game52;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class TalaScreen extends BaseScreen {
    private ImageButton button_An;
    private Group gBT_DanhBai;
    private Group groupMoiChoi = new Group();
    public Group gBT_GuiBai;
    TalaDoiPhom doiPhom;
    public static Group tableListCardCenter;
    private SpineAnimation spine_BocBai;
    private SpineAnimation spine_AnBai;

    public List<Player> mListPlayer = new ArrayList<Player>();
    public boolean isChauria = false;
    public ArrayList<Integer> IdsCardOnHand = new ArrayList<Integer>();
    public ArrayList<Integer> BK_IdsCardOnHand = new ArrayList<Integer>();
    boolean denVongHa = false;

    public int myId;
    private int playerIdDanhBai;
    private float x_temp, y_temp;
    private int ifirst;

    private boolean isClickBOCBAI = false;
    private boolean isClickANBAI = false;
    private boolean isClickDANHBAI = false;
    Image imageTamGiacDanhBai = new Image(
            new TextureRegionDrawable(Game52.atlas111.findRegion("Image/arrow")));

    public Hashtable<Integer, TalaCard> hashtableListCard = new Hashtable<Integer, TalaCard>();

    /**
     * Field initializers run in declaration order, so idCardDanh is still 0 here. The sprite is
     * rebuilt on every discard.
     */
    public CardSprite imgMoiDanh = new CardSprite(new TextureRegionDrawable(
            Game52.atlas222.findRegion("Poker/poker", this.idCardDanh)));

    public int posDanhBai = 0;

    private boolean checkPaintHaBai = false;

    public int vitriCardDown = 0;

    public boolean isShowBtnDanh = false;

    private int userIdDiDau;

    public boolean isShowDoiPhom = false;

    public boolean isPlaying = false;

    public int idQuanAn;

    public static int time;
    private int idTurn;
    public int idCardDanh;
    private Group groupInfo;
    private Label labelInfo;

    public boolean isUMySelf = false;

    private void onDanhResponse(ISFSObject resObj) {
        group.removeActor(groupInfo);
        groupMoiChoi.setVisible(false);

        if (IdsCardOnHand.size() == 0 && !isChauria) {
            addTuChiaBai(true);
        }
        isShowBtnDanh = false;
        for (int i = 0; i < mListPlayer.size(); i++) {
            int index = mListPlayer.get(i).getIndex();

            // Older cards in each seat's discard row fade more: the first gets alpha 0.2, the
            // second 0.5, the third 0.8.
            for (int j = 0; j < getGroupInRound(index).getChildren().size; j++) {
                ((Actor[]) getGroupInRound(index).getChildren().items)[j]
                        .addAction(Actions.alpha(0.2f + 0.3f * j));
            }
        }
        try {
            // Only the first key is read, so the discard payload has to be the object's only
            // entry.
            List<String> keys = new ArrayList<String>(resObj.getKeys());
            byte[] b = resObj.getByteArray(keys.get(0));
            ByteArrayInputStream bis = new ByteArrayInputStream(b);
            DataInputStream dis = new DataInputStream(bis);

            // Field order must match the server's writer: player id, card id, next player id,
            // lay-down flag, then a UTF hand list only when the discarder is this player.
            playerIdDanhBai = dis.readInt();
            posDanhBai = findPlayerById(playerIdDanhBai).getIndex();
            // Removing img_Up is best effort; a failure here must not stop the rest of the payload
            // from being read.
            try {
                if (Utils.setIndexInScreen(posDanhBai, this) == 1
                        && findPlayerById(myId) != null) {
                    tableListCardCenter.removeActor(img_Up);
                }
            } catch (Exception e) {
            }
            // The discarded card is also the card the next player may take, so both fields get the
            // same id.
            idCardDanh = idQuanAn = dis.readInt();
            int turnId = dis.readInt();
            this.userIdDiDau = turnId;
            denVongHa = dis.readBoolean();

            if (playerIdDanhBai == myId) {
                imageTamGiacDanhBai.setVisible(false);
                if (isShowDoiPhom) {
                    // Restores the hand saved before the phom view opened; both fields then refer
                    // to the same list.
                    IdsCardOnHand = BK_IdsCardOnHand;
                    paintCardOnHand();
                    isShowDoiPhom = false;
                    doiPhom.clear();
                    removeActor(doiPhom);
                }
                // Cleared so the draw button can show again on this player's next turn.
                isBocMySelf = false;
                gBT_GuiBai.setVisible(false);
                gBT_DanhBai.addAction(Actions.alpha(0.4f));
                isClickDANHBAI = false;
                //check bai trong tay
                try {
                    ArrayList<Integer> listCardMySelf = converStringToArrayList(dis
                            .readUTF());
                    // Stores the x position of the discarded card's sprite, cast to int, or 0 when
                    // no sprite in the hand has that id.
                    vitriCardDown = findIndexCard(idCardDanh, listCardOnHand);

                    // Before the lay-down round the hand is reconciled against the server's list;
                    // afterwards only the discarded id is dropped. Integer.valueOf makes remove()
                    // match by value instead of treating the id as an index.
                    if (!checkPaintHaBai) {
                        for (int i = 0; i < IdsCardOnHand.size(); i++) {
                            if (!listCardMySelf.contains(IdsCardOnHand.get(i))) {

                                IdsCardOnHand.remove(IdsCardOnHand.get(i));

                            }
                        }
                    } else {
                        IdsCardOnHand.remove(Integer.valueOf(idCardDanh));
                    }

                } catch (Exception e) {
                }

            }
            imgMoiDanh = new CardSprite(new TextureRegionDrawable(
                    Game52.atlas222.findRegion("Poker/poker", idCardDanh)));
            imgMoiDanh.setIdCard(idCardDanh);

            // The first discard for a seat creates its pile; later discards append to it.
            // moveCardInBoard gets the pile size after adding, so the first card gets 1. The last
            // argument is true only for this player's own discard.
            if (hashtableListCard.get(posDanhBai) == null) {
                ArrayList<CardSprite> imgList = new ArrayList<CardSprite>();
                imgList.add(imgMoiDanh);
                TalaCard tlc = new TalaCard(imgList, posDanhBai);
                hashtableListCard.put(posDanhBai, tlc);
                if (playerIdDanhBai == myId) {
                    moveCardInBoard(
                            imgMoiDanh,
                            posDanhBai,
                            tlc.getCardList().size(),
                            new Image(new TextureRegionDrawable(Game52.atlas222
                                    .findRegion("Poker/poker", 52))), true);

                } else {
                    moveCardInBoard(
                            imgMoiDanh,
                            posDanhBai,
                            tlc.getCardList().size(),
                            new Image(new TextureRegionDrawable(Game52.atlas222
                                    .findRegion("Poker/poker", 52))), false);

                }
            } else {
                TalaCard tlc = hashtableListCard.get(posDanhBai);
                tlc.addImg(imgMoiDanh);
                if (playerIdDanhBai == myId) {
                    moveCardInBoard(
                            imgMoiDanh,
                            posDanhBai,
                            tlc.getCardList().size(),
                            new Image(new TextureRegionDrawable(Game52.atlas222
                                    .findRegion("Poker/poker", 52))), true);
                } else {
                    moveCardInBoard(
                            imgMoiDanh,
                            posDanhBai,
                            tlc.getCardList().size(),
                            new Image(new TextureRegionDrawable(Game52.atlas222
                                    .findRegion("Poker/poker", 52))), false);
                }
            }
            // An exception anywhere above skips the timeline move, but the hand repaint and the
            // draw button update below still run.
            int indexDau = findPlayerById(userIdDiDau).getIndex();
            setRunTimeLine(indexDau);
        } catch (Exception e) {
        }

        if (myId == playerIdDanhBai) {
            paintCardOnHand();
        }

        // The draw button is offered only to the player who moves next, and never while isChauria
        // is set.
        if (myId == userIdDiDau && !isChauria) {
            spine_BocBai.setVisible(true);
            isClickBOCBAI = true;
        } else {
            spine_BocBai.setVisible(false);
            isClickBOCBAI = false;
        }
        // checkPaintHaBai keeps this block to one run. The static turn time is doubled once, and
        // the banner is removed after 3 seconds.
        if (denVongHa && !checkPaintHaBai) {
            System.err
                    .println("Đến vòng hạ bài Đến vòng hạ bài Đến vòng hạ bài"
                            + " Đến vòng hạ bài Đến vòng hạ bài");
            checkPaintHaBai = true;
            time = time * 2;
            labelInfo.setText("Đến vòng hạ bài");
            labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth())
                    / 2);
            group.addActor(groupInfo);
            Timer.Task taskRemove = new Timer.Task() {

                @Override
                public void run() {
                    group.removeActor(groupInfo);
                }
            };
            Timer timerRemove = new Timer();
            timerRemove.scheduleTask(taskRemove, 3);
        }
    }

    private int findIndexCard(int idCardDanh2,
                              ArrayList<CardSprite> idsCardOnHand2) {
        // Returns an x coordinate, not a list position; 0 when the id is absent.
        int index = 0;
        for (int i = 0; i < idsCardOnHand2.size(); i++) {
            if (idCardDanh2 == idsCardOnHand2.get(i).getIdCard()) {
                index = (int) idsCardOnHand2.get(i).getX();
                break;
            }
        }
        return index;
    }

    /**
     * Strips cards that belong to this player's laid phoms from the hand. It works on a clone, so
     * removals do not shift the list being scanned. A phom count of 1 uses MyPhom1Temp; 2 also
     * uses MyPhom2Temp; any other count leaves the hand unchanged.
     */
    private void removePhom() {
        // tablePhomCount is keyed by seat index. If this seat has no entry, the call throws, and
        // paintCardOnHand catches it.
        if (tablePhomCount.get(findPlayerById(myId).getIndex()) == 1) {
            ArrayList<Integer> cardTemp = (ArrayList<Integer>) IdsCardOnHand
                    .clone();
            for (int i = 0; i < IdsCardOnHand.size(); i++) {
                for (int j = 0; j < MyPhom1Temp.getLengthPhom(); j++) {

                    if (IdsCardOnHand.get(i) == MyPhom1Temp.getmPhom().get(j)) {
                        cardTemp.remove(MyPhom1Temp.getmPhom().get(j));
                    }
                }
            }
            IdsCardOnHand = cardTemp;
        } else if (tablePhomCount.get(findPlayerById(myId).getIndex()) == 2) {
            ArrayList<Integer> cardTemp = (ArrayList<Integer>) IdsCardOnHand
                    .clone();

            for (int i = 0; i < IdsCardOnHand.size(); i++) {
                for (int j = 0; j < MyPhom1Temp.getLengthPhom(); j++) {

                    if (IdsCardOnHand.get(i) == MyPhom1Temp.getmPhom().get(j)) {
                        cardTemp.remove(MyPhom1Temp.getmPhom().get(j));
                    }
                }
            }
            for (int i = 0; i < IdsCardOnHand.size(); i++) {
                for (int j = 0; j < MyPhom2Temp.getLengthPhom(); j++) {

                    if (IdsCardOnHand.get(i) == MyPhom2Temp.getmPhom().get(j)) {
                        cardTemp.remove(MyPhom2Temp.getmPhom().get(j));
                    }
                }
            }
            IdsCardOnHand = cardTemp;

        }
    }

    /**
     * Rebuilds the hand sprites from IdsCardOnHand. listIndexPocker, listCardOnHand and
     * IdsCardOnHand stay parallel: entry i in each is the resting position, the sprite and the id
     * of the same card.
     */
    public void paintCardOnHand() {
        // myPosition starts at -1, so nothing is drawn until a seat above 0 is assigned.
        if (myPosition > 0) {
            listIndexPocker.clear();
            tableListCard.clear();
            listCardOnHand.clear();
            spine_AnBai.setVisible(false);
            button_An.setVisible(false);
            isClickANBAI = false;
            try {
                removePhom();
                paintListPhom();

            } catch (Exception e) {
            }
            if (!isUMySelf) {
                // Cards are spaced 102 apart and centred; with 9 cards the row is 918 wide and
                // starts at (SCREEN_WIDTH - 918) / 2.
                float wCardMySeft = IdsCardOnHand.size() * 102;

                for (int j = 0; j < IdsCardOnHand.size(); j++) {
                    final CardSprite imgTemp = new CardSprite(
                            new TextureRegionDrawable(
                                    Game52.atlas222.findRegion("Poker/poker",
                                            IdsCardOnHand.get(j))));

                    imgTemp.setWidth(talaAction.wCard1);
                    imgTemp.setHeight(talaAction.hCard1);
                    imgTemp.setPosition(
                            (Constant.SCREEN_WIDTH - wCardMySeft) / 2 + j * 102,
                            10f);

                    // With laid phoms the row is shifted right to leave room for them: 350 with
                    // one phom, 550 with two, because the second check runs last.
                    if (MyPhom1Temp.getLengthPhom() > 0) {
                        imgTemp.setPosition(j * 102 + 350, 10f);
                    }
                    if (MyPhom2Temp.getLengthPhom() > 0) {
                        imgTemp.setPosition(j * 102 + 550, 10f);
                    }
                    imgTemp.setIndex(j);
                    imgTemp.setIdCard(IdsCardOnHand.get(j));
                    final int tempj = j;
                    // resting x and y of the card in the hand
                    final Float[] arrTemp = {imgTemp.getX(), imgTemp.getY()};
                    listIndexPocker.add(arrTemp);

                    imgTemp.addListener(new ClickListener() {
                        public boolean touchDown(InputEvent event, float x,
                                                 float y, int pointer, int button) {

                            x_temp = x;
                            y_temp = y;
                            ifirst = tempj;
                            // An index past the child count appends the card, so the grabbed card
                            // draws above the rest of the hand.
                            tableListCard.addActorAt(100, imgTemp);
                            return super.touchDown(event, x, y, pointer, button);
                        }

                        @Override
                        public void touchDragged(InputEvent event, float x,
                                                 float y, int pointer) {
                            imgTemp.moveBy((x - x_temp), (y - y_temp));
                            // Dragging may move the card sideways freely but never above y = 20.
                            if (imgTemp.getY() > 20)
                                imgTemp.setY(20);

                            try {

                                for (int i = 0; i < IdsCardOnHand.size(); i++) {

                                    // The drop slot is the card whose resting x lies within half a
                                    // card width to the left of the dragged card's x. That card is
                                    // lifted by 20 to show where the drop will go.
                                    if (listIndexPocker.get(i)[0] < imgTemp
                                            .getX()
                                            && listIndexPocker.get(i)[0]
                                            + imgTemp.getWidth() / 2 > imgTemp
                                            .getX()) {

                                        listCardOnHand
                                                .get(i)
                                                .setPosition(
                                                        listIndexPocker.get(i)[0],
                                                        listIndexPocker.get(i)[1] + 20);
                                        ifirst = i;
                                        // Only one slot is lifted at a time; the previously lifted
                                        // card goes back to rest.
                                        if ((tempfirst != -1)
                                                && (tempfirst != ifirst)) {
                                            listCardOnHand
                                                    .get(tempfirst)
                                                    .setPosition(
                                                            listIndexPocker
                                                                    .get(tempfirst)[0],
                                                            listIndexPocker
                                                                    .get(tempfirst)[1]);
                                        }
                                        tempfirst = ifirst;
                                    }
                                }
                            } catch (Exception e) {
                                System.err.println("Lỗi kéo thả lá bài");
                            }

                            super.touchDragged(event, x, y, pointer);
                        }

                        @Override
                        public void touchUp(InputEvent event, float x,
                                            float y, int pointer, int button) {
                            // Dropping on another slot swaps the two ids and rebuilds the whole
                            // hand, listeners included, from the new order.
                            if (tempj != ifirst) {

                                IdsCardOnHand = Utility.swap1(IdsCardOnHand,
                                        tempj, ifirst);
                                for (int i = 0; i < listCardOnHand.size(); i++) {
                                    tableListCard
                                            .removeActor(listCardOnHand.get(i));
                                }
                                listIndexPocker.clear();
                                paintCardOnHand();
                            } else {

                                // Otherwise this was a tap: the card returns to y 10 when
                                // unselected, or y 35 when selected.
                                if (!checkContains(listCardsChoice, imgTemp)) {
                                    imgTemp.setPosition(
                                            listIndexPocker.get(tempj)[0], 10f);
                                } else {
                                    imgTemp.setPosition(
                                            listIndexPocker.get(tempj)[0], 35f);
                                }
                                if (isPlaying) {

                                    // Outside discard time several cards can be selected, so two
                                    // chosen cards can be checked against the card on the table
                                    // with checkAn.
                                    if (!isShowBtnDanh) {
                                        gBT_DanhBai
                                                .addAction(Actions.alpha(0.4f));
                                        isClickDANHBAI = false;
                                        // không phải thời điểm đánh bài
                                        if (!checkContains(listCardsChoice, imgTemp)) {
                                            listCardsChoice.add(imgTemp);
                                            if (imgTemp.getY() == 10f) {
                                                imgTemp.setY(35f);
                                                cardChoice = tempj;
                                                imgTemp.isClick = true;
                                                if (userIdDiDau == myId
                                                        || idTurn == myId) {

                                                    // Taking the discard is offered only when exactly
                                                    // two cards are newly selected and checkAn agrees.
                                                    // Otherwise drawing is offered again if this player
                                                    // has not drawn yet.
                                                    if (listCardsChoice.size() == 2
                                                            && checkAn()) {
                                                        setpositionBtAn();
                                                    } else {
                                                        spine_AnBai
                                                                .setVisible(false);
                                                        button_An
                                                                .setVisible(false);
                                                        isClickANBAI = false;

                                                        if ((myId == idTurn || myId == userIdDiDau)
                                                                && !isBocMySelf) {
                                                            spine_BocBai
                                                                    .setVisible(true);
                                                            isClickBOCBAI = true;
                                                        }

                                                    }
                                                    // Position of the chosen card on a 90-pixel step
                                                    // from xStartMySelf; index 2 gives 160 + 180 = 340.
                                                    posMyCardChoice[0] = xStartMySelf
                                                            + tempj * 90;
                                                    posMyCardChoice[1] = 10f;

                                                }

                                            } else {
                                                imgTemp.setY(10f);
                                                imgTemp.isClick = false;
                                                listCardsChoice = checkRemove(
                                                        listCardsChoice, imgTemp);
                                                // After a card is deselected, the take option stays
                                                // only if at least two cards remain selected and
                                                // still pass checkAn.
                                                if (listCardsChoice.size() >= 2
                                                        && checkAn()) {// an bai
                                                    setpositionBtAn();
                                                } else {
                                                    spine_AnBai
                                                            .setVisible(false);
                                                    button_An.setVisible(false);
                                                    isClickANBAI = false;

                                                    if ((myId == idTurn || myId == userIdDiDau)
                                                            && !isBocMySelf) {
                                                        spine_BocBai
                                                                .setVisible(true);
                                                        isClickBOCBAI = true;
                                                    }
                                                }

                                            }
                                        } else {
                                            imgTemp.setY(10f);
                                            imgTemp.isClick = false;
                                            listCardsChoice = checkRemove(
                                                    listCardsChoice, imgTemp);
                                            if (listCardsChoice.size() >= 2
                                                    && checkAn()) {// an bai
                                                setpositionBtAn();
                                            } else {
                                                spine_AnBai.setVisible(false);
                                                button_An.setVisible(false);
                                                isClickANBAI = false;
                                                if ((myId == idTurn || myId == userIdDiDau)
                                                        && !isBocMySelf) {
                                                    spine_BocBai
                                                            .setVisible(true);
                                                    isClickBOCBAI = true;
                                                }
                                            }
                                        }

                                    } else {// thoi diem danh bai

                                        gBT_DanhBai
                                                .addAction(Actions.alpha(1f));
                                        imageTamGiacDanhBai.setVisible(true);
                                        isClickDANHBAI = true;
                                        // At discard time selection is single: picking a card
                                        // drops every earlier choice back to y 10.
                                        if (imgTemp.getY() == 10f) {
                                            imgTemp.setY(35f);
                                            cardChoice = tempj;
                                            imgTemp.isClick = true;
                                            for (int i = 0; i < listCardsChoice
                                                    .size(); i++) {
                                                listCardsChoice.get(i).setY(10f);
                                            }
                                            listCardsChoice.clear();
                                            listCardsChoice.add(imgTemp);
                                            if (userIdDiDau == myId
                                                    || idTurn == myId) {
                                                posMyCardChoice[0] = xStartMySelf
                                                        + tempj * 90;
                                                posMyCardChoice[1] = 10f;
                                            }

                                        } else {
                                            imgTemp.setY(10f);
                                            imgTemp.isClick = false;
                                            listCardsChoice = checkRemove(
                                                    listCardsChoice, imgTemp);

                                        }
                                        // With nothing selected, the discard button is dimmed and
                                        // its arrow hidden.
                                        if (listCardsChoice.size() == 0) {

                                            gBT_DanhBai
                                                    .addAction(Actions.alpha(0.4f));
                                            isClickDANHBAI = false;
                                            imageTamGiacDanhBai.setVisible(false);
                                        }
                                    }

                                }
                            }
                            super.touchUp(event, x, y, pointer, button);

                        }
                    });
                    listCardOnHand.add(imgTemp);
                    tableListCard.addActorAt(j, imgTemp);
                }
            }
            // A repaint always starts with an empty selection.
            listCardsChoice.clear();
        }
    }

    private ArrayList<Float[]> listIndexPocker = new ArrayList<Float[]>();
    public int myPosition = -1;
    /**
     * -1 means no slot has been lifted during the current drag.
     */
    private int tempfirst = -1;
    public int xStartMySelf = 160;
    public int cardChoice = 0;
    public ArrayList<CardSprite> listCardOnHand = new ArrayList<CardSprite>();
    private ArrayList<CardSprite> listCardsChoice = new ArrayList<CardSprite>();

    public float[] posMyCardChoice = new float[2];


    public Phom MyPhom1Temp = new Phom(), MyPhom2Temp = new Phom();
    public Hashtable<Integer, Integer> tablePhomCount = new Hashtable<Integer, Integer>();
    public TalaActions talaAction = new TalaActions(this);
    private Image img_Up = new Image(img_52);
    private boolean isBocMySelf = false;
	public Group group = new Group();
    private Group tableListCard;


}
