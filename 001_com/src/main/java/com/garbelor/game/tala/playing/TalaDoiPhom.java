/*
 * Builds a popup that lets the local player swap cards between one laid meld and the hand by drag
 * and drop, then submit the meld. The constructor runs setPhom, which turns the meld's card ids
 * into sprites and flags the eaten card, then setGUI lays out the popup and calls DrapPocker to
 * wire the drag listeners. A drop over a lifted hand card exchanges the two ids in
 * talaScreen.IdsCardOnHand and rebuilds the popup through setGUI. OK sends the meld with the eaten
 * card first, close puts the backup hand ids back, and both clear talaScreen.isShowDoiPhom.
 */
package com.garbelor.game.tala.playing;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.constant.Constant;
import com.garbelor.game.CardSprite;
import com.garbelor.game.tala.util.Utils;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

import java.util.ArrayList;

public class TalaDoiPhom extends Group {

    private Phom phomHa;
    private CardSprite cardSprite;
    private ArrayList<CardSprite> listPhomDoi = new ArrayList<CardSprite>();
    private TalaScreen talaScreen;
    /**
     * An iPhom of 1 pairs with entry 0 of getArrayCardEatAll. On submit, any other value uses
     * entry 1, while setPhom flags a card only for 1 or 2.
     */
    private int iPhom;
    /**
     * Set by touchUp when a drop lands on a lifted hand card. It is only reassigned when a hand
     * card sits at y 10 or 30, so otherwise it keeps the last drop's value.
     */
    private boolean isDoi = false;
    /**
     * Meld slot that last lifted a hand card; it is -1 until the first hover and is compared with
     * ifirst in touchDragged.
     */
    private int tempfirst = -1;
    /**
     * Local touch point recorded on touchDown and subtracted in touchDragged so the card keeps its
     * grab offset.
     */
    private float x_temp, y_temp;
    private int ifirst;
    /**
     * Snapshots of each hand card's [x, y]; touchDragged tests against these base positions and
     * restores them.
     */
    private ArrayList<Float[]> listXYCardOnHand = new ArrayList<Float[]>();
    /**
     * Snapshots of each meld slot's [x, y], used to snap a dropped card back into its slot.
     */
    private ArrayList<Float[]> listXYCardPhom = new ArrayList<Float[]>();
    /**
     * Parallel to listDragListener: entry i is the sprite that received listener i, so DrapPocker
     * can detach old listeners before adding new ones.
     */
    private ArrayList<CardSprite> listCardDrag = new ArrayList<CardSprite>();
    private ArrayList<EventListener> listDragListener = new ArrayList<EventListener>();

    ArrayList<Integer> arrCard = new ArrayList<Integer>();

    public TalaDoiPhom(TalaScreen _talaScreen, Phom phomHa, int indexPhom) {
        talaScreen = _talaScreen;
        this.phomHa = phomHa;
        iPhom = indexPhom;
        setPhom();
    }


    public void setPhom() {

        // Records 1 under this player's seat index in tablePhomCount before the sprites are built.
        int mypos = (talaScreen.findPlayerById(talaScreen.myId).getIndex());
        talaScreen.tablePhomCount.put(mypos, 1);

        for (int i = 0; i < phomHa.getmPhom().size(); i++) {
            // Each card id doubles as its atlas region index, and the sprite's index is its slot
            // in the meld.
            CardSprite c = new CardSprite(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", phomHa.getmPhom().get(i))));
            c.setIdCard(phomHa.getmPhom().get(i));
            c.setIndex(i);

            // Flags the meld card equal to this meld's eaten card. Any exception here, such as one
            // from a short eaten-card list, is swallowed, and the card is left unflagged but is
            // still added.
            try {
                if (iPhom == 1) {
                    if (!(talaScreen.findPlayerById(talaScreen.myId).getArrayCardEatAll().get(0) == null)) {
                        if (phomHa.getmPhom().get(i) == talaScreen.findPlayerById(talaScreen.myId).getArrayCardEatAll().get(0)) {
                            c.isHighLight = true;
                        }
                    }
                } else if (iPhom == 2) {
                    if (!(talaScreen.findPlayerById(talaScreen.myId).getArrayCardEatAll().get(1) == null)) {
                        if (phomHa.getmPhom().get(i) == talaScreen.findPlayerById(talaScreen.myId).getArrayCardEatAll().get(1)) {
                            c.isHighLight = true;
                        }
                    }
                }
            } catch (Exception e) {
            }
            listPhomDoi.add(c);
        }
        setGUI();
    }

    private void setGUI() {
        // Removes all children first, so setGUI can be rerun after a swap to rebuild the popup
        // from scratch.
        clear();
        Image imageBG = new Image(Game52.getMySkin().getDrawable("small_popup"));
        imageBG.setWidth(712);
        imageBG.setHeight(350);
        // The background is 712 wide for up to three cards and 850 for more. It is centred
        // horizontally and sits 50 above the vertical centre.
        if (listPhomDoi != null) {
            if (listPhomDoi.size() > 3) {
                imageBG.setWidth(850);
            }
        }
        imageBG.setX((Constant.SCREEN_WIDTH - imageBG.getWidth()) / 2);
        imageBG.setY((Constant.SCREEN_HEIGHT - imageBG.getHeight()) / 2 + 50);
        addActor(imageBG);

        Utility.paintHeaderPopUp(imageBG, this, "Chuyenphom");

        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + imageBG.getHeight() - 5);
        addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 3);
        addActor(groupR);

        int pad = 150;
        // Cards are laid out only when the meld has at least three. Slot i sits at background x +
        // 150 + 150*i, so 150, 300 and 450 in for a three-card meld, at a fixed y of 325.
        if (listPhomDoi != null && listPhomDoi.size() >= 3) {
            for (int i = 0; i < listPhomDoi.size(); i++) {
                listPhomDoi.get(i).setWidth(talaScreen.talaAction.wCard1);
                listPhomDoi.get(i).setHeight(talaScreen.talaAction.hCard1);
                listPhomDoi.get(i).setX((imageBG.getX() + pad) + i * pad);
                listPhomDoi.get(i).setY(325);
                addActor(listPhomDoi.get(i));
                // A flagged card gets an extra actor from Utils.getRunPoket added right after it.
                if (listPhomDoi.get(i).isHighLight) {
                    addActor(setRunPoket(listPhomDoi.get(i)));
                }
            }
        }

        // Runs after layout because DrapPocker snapshots the cards' current positions.
        DrapPocker();

        ImageButton btn_Ok = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY_tap")));

        btn_Ok.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // Reads the ids in current slot order, which reflects any swaps made by dropping.
                ArrayList<Integer> list = new ArrayList<Integer>();

                for (int i = 0; i < listPhomDoi.size(); i++) {
                    list.add(listPhomDoi.get(i).getIdCard());
                }

                ArrayList<Integer> listPhomTemp = new ArrayList<Integer>();

                // the eaten card goes first, the rest sorted after it
                if (iPhom == 1) {
                    // remove gets an Integer, so it drops that card by value, not by index. For
                    // example, [a, eaten, b] becomes [a, b], is sorted by Utility.sapXepBai_so and
                    // is sent as [eaten, then the sorted pair].
                    list.remove(talaScreen.findPlayerById(talaScreen.myId).getArrayCardEatAll().get(0));
                    list = Utility.sapXepBai_so(list);
                    listPhomTemp.add(talaScreen.findPlayerById(talaScreen.myId).getArrayCardEatAll().get(0));
                    for (int i = 0; i < list.size(); i++) {
                        listPhomTemp.add(list.get(i));
                    }

                } else {
                    // Any iPhom other than 1 uses entry 1 of the eaten-card list.
                    list.remove(talaScreen.findPlayerById(talaScreen.myId).getArrayCardEatAll().get(1));
                    list = Utility.sapXepBai_so(list);
                    listPhomTemp.add(talaScreen.findPlayerById(talaScreen.myId).getArrayCardEatAll().get(1));
                    for (int i = 0; i < list.size(); i++) {
                        listPhomTemp.add(list.get(i));
                    }
                }

                // Submits the id list with the meld index, then hides the popup by clearing its
                // children; the group itself stays attached to its parent.
                talaScreen.request.xoayPhom(listPhomTemp, iPhom);

                talaScreen.isShowDoiPhom = false;
                clear();
            }
        });
        btn_Ok.setX((Constant.SCREEN_WIDTH - btn_Ok.getWidth()) / 2 - 150);
        btn_Ok.setY(imageBG.getY() - btn_Ok.getHeight() / 2);
        addActor(btn_Ok);

        ImageButton img_Close = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")),
                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Trove_tap")));

        img_Close.setX((Constant.SCREEN_WIDTH - img_Close.getWidth()) / 2 + 150);
        img_Close.setY(imageBG.getY() - img_Close.getHeight() / 2);
        img_Close.addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        // Puts the backup hand ids back in place and repaints the hand before
                        // hiding the popup.
                        talaScreen.IdsCardOnHand = talaScreen.BK_IdsCardOnHand;
                        talaScreen.paintCardOnHand();
                        talaScreen.isShowDoiPhom = false;
                        clear();
                    }
                }
        );
        addActor(img_Close);
    }

    private Image setRunPoket(Image image) {
        return Utils.getRunPoket(talaScreen, image);
    }

    private void DrapPocker() {
        // Hand positions are re-read on every call, so they match the hand as repainted after a
        // swap.
        listXYCardOnHand.clear();

        for (int i = 0; i < talaScreen.listCardOnHand.size(); i++) {
            Float[] arrTemp = new Float[]{talaScreen.listCardOnHand.get(i).getX(), talaScreen.listCardOnHand.get(i).getY()};
            listXYCardOnHand.add(arrTemp);
        }

        // This list is appended to without clearing, so index i1 in touchUp reads the entries from
        // the first call. setGUI's layout depends only on the card count, which a swap leaves
        // unchanged, so those coordinates still match.
        for (int i = 0; i < listPhomDoi.size(); i++) {
            Float[] arrTemp = new Float[]{listPhomDoi.get(i).getX(), listPhomDoi.get(i).getY()};
            listXYCardPhom.add(arrTemp);
        }


        // Detaches the listeners registered by the previous call, using the parallel lists, so a
        // rebuilt popup does not stack handlers on sprites that persist.
        for (int i = 0; i < listCardDrag.size(); i++) {
            listCardDrag.get(i).removeListener(listDragListener.get(i));
        }
        listCardDrag.clear();
        listDragListener.clear();

        for (int i = 0; i < listPhomDoi.size(); i++) {
            // Captures the slot index for the listener; it stays fixed even after listPhomDoi.set
            // puts another sprite in that slot.
            final int i1 = i;
            listPhomDoi.get(i).addListener(
                    new ClickListener() {

                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                                 int button) {
                            // Stores the grab point and re-inserts the card at child index 100.
                            // Group.addActorAt appends when the index is past the child count,
                            // which draws the card above its siblings.
                            x_temp = x;
                            y_temp = y;
                            System.err.println("x == " + x_temp + " y == " + y_temp);
                            ifirst = i1;
                            addActorAt(100, listPhomDoi.get(i1));
                            return true;
                        }

                        @Override
                        public void touchDragged(InputEvent event, float x, float y,
                                                 int pointer) {
                            // x and y are in the card's own coordinates, which move with it, so
                            // moving by the offset from the grab point keeps the pointer on the
                            // same spot of the card.
                            listPhomDoi.get(i1).moveBy(x - x_temp, y - y_temp);
                            // Hit test per hand card: the dragged card's x must lie within 90 to
                            // the right of the hand card's base x. Its y must lie between base y
                            // minus 2/3 of its height and base y plus 1/3, so a height of 150
                            // gives a window from base y - 100 to base y + 50.
                            for (int i = 0; i < talaScreen.listCardOnHand.size(); i++) {

                                // lift the hand card the dragged card hovers over
                                if (listXYCardOnHand.get(i)[0] < listPhomDoi.get(i1).getX() &&
                                        listXYCardOnHand.get(i)[0] + 90 > listPhomDoi.get(i1).getX() &&
                                        (listXYCardOnHand.get(i)[1] - (listPhomDoi.get(i1).getHeight() * 2 / 3)) < listPhomDoi.get(i1).getY() &&
                                        listXYCardOnHand.get(i)[1] + listPhomDoi.get(i1).getHeight() - (listPhomDoi.get(i1).getHeight() * 2 / 3) > listPhomDoi.get(i1).getY()) {
                                    talaScreen.listCardOnHand.get(i).setY(listXYCardOnHand.get(i)[1] + 20);
                                    ifirst = i1;
                                    // The first hit after the dragged slot changes undoes the 20
                                    // lift at once, so the hand card rises only from the next drag
                                    // event. cardSprite remembers the hovered card for touchUp.
                                    if (tempfirst != ifirst) {
                                        talaScreen.listCardOnHand.get(i).setY(listXYCardOnHand.get(i)[1]);
                                    }
                                    tempfirst = ifirst;
                                    cardSprite = talaScreen.listCardOnHand.get(i);
                                } else {
                                    // Every hand card not hovered returns to its snapshot y.
                                    talaScreen.listCardOnHand.get(i).setY(listXYCardOnHand.get(i)[1]);
                                }
                                // Called inside the loop, so it runs once per hand card on every
                                // drag event.
                                talaScreen.repaintDoiPhom();
                            }
                        }

                        @Override
                        public void touchUp(InputEvent event, float x, float y,
                                            int pointer, int button) {

                            for (int i = 0; i < talaScreen.listCardOnHand.size(); i++) {
                                // A lifted card is recognised by y equal to exactly 30, which
                                // assumes a base y of 10 plus the 20 lift. It is lowered back to
                                // 10, and the two ids are exchanged in IdsCardOnHand.
                                if (talaScreen.listCardOnHand.get(i).getY() == 30f) {
                                    isDoi = true;
                                    talaScreen.listCardOnHand.get(i).setY(10);
                                    System.err.println("IdsCardOnHand paintCardOnHand  ==  1111111111111  " +
                                            talaScreen.IdsCardOnHand);

                                    // The cast makes remove take an object, so it removes the
                                    // hovered card's id by value rather than at that position; the
                                    // dragged meld id is then appended at the end.
                                    talaScreen.IdsCardOnHand.remove((Integer) cardSprite.getIdCard());
                                    System.err.println("IdsCardOnHand paintCardOnHand  ==  Remove  " +
                                            talaScreen.IdsCardOnHand + "     idCard Remove   ==  " + cardSprite.getIdCard());
                                    talaScreen.IdsCardOnHand.add(listPhomDoi.get(i1).getIdCard());
                                    System.err.println("IdsCardOnHand paintCardOnHand  ==  Add  " +
                                            talaScreen.IdsCardOnHand + "     idCard Add   ==  " + listPhomDoi.get(i1).getIdCard());
                                    break;
                                } else if (talaScreen.listCardOnHand.get(i).getY() == 10f) {
                                    isDoi = false;
                                }
                            }
                            if (isDoi) {
                                // The hovered hand sprite takes meld slot i1 and the hand is
                                // repainted. The popup is then removed, rebuilt by setGUI (which
                                // reruns DrapPocker) and re-added so it draws above the repainted
                                // hand.
                                listPhomDoi.set(i1, cardSprite);
                                talaScreen.paintCardOnHand111();
                                talaScreen.removeActor(TalaDoiPhom.this);
                                setGUI();
                                talaScreen.addActor(TalaDoiPhom.this);
                                listPhomDoi.get(i1).setPosition(listXYCardPhom.get(i1)[0], listXYCardPhom.get(i1)[1]);
                            } else {
                                // No swap, so the card snaps back to its stored slot position.
                                listPhomDoi.get(i1).setPosition(listXYCardPhom.get(i1)[0], listXYCardPhom.get(i1)[1]);
                            }
                            super.touchUp(event, x, y, pointer, button);
                        }
                    }
            );
            // peek returns the last listener in the array, which is the one just added, keeping
            // both lists index-aligned.
            listCardDrag.add(listPhomDoi.get(i));
            listDragListener.add(listPhomDoi.get(i).getListeners().peek());
        }
    }
}
