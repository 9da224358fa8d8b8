/*
 * Builds and shows a player's laid-down card groups. The constructor stores the position and the
 * nested PhomHa lists, then runs everything at once. setPhom turns each inner list into CardSprite
 * actors in one of two lists. setGUI sizes those cards, places them on a private Group with a
 * background row, and the Group is added to the screen's laid-down group for the same position.
 * Placement depends on the screen index that Utils derives from the position and, for index 1, on
 * the screen's isChauria flag. A group of fewer than three cards is never drawn.
 */
package com.garbelor.game.tala.playing;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.game.CardSprite;
import com.garbelor.game.tala.util.Utils;
import com.brabezo.game52.Game52;

import java.util.ArrayList;
import java.util.List;

public class TalaShowPhom extends Group {

    /**
     * Cards of the first and second group; getPhom(1) and getPhom(2) return these same lists, so
     * setPhom fills them in place.
     */
    private ArrayList<CardSprite> listPhom1 = new ArrayList<CardSprite>();
    private ArrayList<CardSprite> listPhom2 = new ArrayList<CardSprite>();

    public int padY = 0;
    public boolean isHaPhom = false;
    private TalaScreen talaScreen;
    private int pos;
    /**
     * Holds the background row and every card sprite; it is the only actor this class puts on
     * screen.
     */
    private Group group;
    private List<List<PhomHa>> listHaPhom;
    public TalaShowPhom(TalaScreen _talaScreen, int pos, String phomHa, List<List<PhomHa>> _listHaPhom, int pad,
                        boolean isHaPhomRs) {
        this.talaScreen = _talaScreen;
        this.pos = pos;
        this.group = new Group();
        this.listHaPhom = _listHaPhom;
        this.isHaPhom = isHaPhomRs;
        this.padY = pad;
       setPhom();

    }

    /**
     * Maps a 1-based group number to its list; any other number gives null, so callers must stay
     * within 1 and 2.
     */
    public ArrayList<CardSprite> getPhom(int pos) {
        ArrayList<CardSprite> temp = null;
        switch (pos) {
            case 1:
                temp = listPhom1;
                break;
            case 2:
                temp = listPhom2;
                break;
            default:
                break;
        }
        return temp;
    }

    /**
     * Expects at most two inner lists, since list j goes into getPhom(j + 1) and a third would get
     * null. Each card's index is its place within its own group, and its atlas region is the
     * Poker/poker entry indexed by idCard.
     */
    public void setPhom() {
        for(int j = 0; j < listHaPhom.size(); j++) {
            for(int i = 0; i < listHaPhom.get(j).size();i++) {
                CardSprite c = new CardSprite(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker"
                        , listHaPhom.get(j).get(i).idCard)));
                c.setIdCard(listHaPhom.get(j).get(i).idCard);
                c.setIndex(i);
                if (listHaPhom.get(j).get(i).isHighLight) {
                    c.isHighLight = true;
                }
                getPhom(j+1).add(c);
            }
        }
        // Layout must follow filling both lists, because the second group's start x depends on the
        // first group's size.
        setGUI();
        talaScreen.getGroupHaPhom(pos).addActor(group);
        System.out.println("vvvvv");
    }

    private void setGUI(){
        float timeDelay = 1;

        int wCard = 50;
        int hCard = 70;
        int padd = 30;

        System.out.println("set gui");

        if(talaScreen.tablHaPhom.get(pos) == 1) {
            group.clear();
        }

        Image imgBGRow = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion
                ("Image/SCL_endingpanel")));

        // Only the width is scaled, so the row is three quarters as wide but keeps its full
        // height.
        imgBGRow.setScaleX(0.75f);
        float tempXY[] = Utils.getToaDoShowHaPhom(pos, talaScreen);

        // SetViTri sets the static TalaScreen.tempx and tempy from the screen index, so it must
        // run before they are read below as the base point.
        Utils.SetViTri(Utils.setIndexInScreen(pos, talaScreen), talaScreen);

        float[] tempXYBG = new float[]{0, 0};
        tempXYBG[0] = TalaScreen.tempx;
        tempXYBG[1] = TalaScreen.tempy;

        float wAvatar = 125;
        if(Utils.setIndexInScreen(pos, talaScreen) == 1) {
            float xBegin2;
            if(talaScreen.isChauria) {
                if (listPhom1 != null && listPhom1.size() >= 3) {
                    for (int i = 0; i < listPhom1.size(); i++) {
                        listPhom1.get(i).setWidth(wCard);
                        listPhom1.get(i).setHeight(hCard);

                        listPhom1.get(i).setX(tempXYBG[0]);
                        listPhom1.get(i).setY(tempXYBG[1] + 22);

                        // Each card starts at the base x and slides within 0.2 seconds to base +
                        // 125 + 30 * i, so three cards end at base + 125, 155 and 185. The delay
                        // follows the move in the sequence, so every card starts moving at once.
                        listPhom1.get(i).addAction(Actions.sequence(Actions.moveTo(tempXYBG[0] + wAvatar +  padd * i, tempXYBG[1] + 22, .2f),Actions.delay(i * timeDelay)));
                        if(i == 0) {

                            imgBGRow.setX(tempXYBG[0]);
                            imgBGRow.setY(tempXYBG[1] + 10);

                            group.addActor(imgBGRow);
                        }
                        group.addActor(listPhom1.get(i));

                        // Cards without the highlight flag are tinted gray so the highlighted ones
                        // stand out.
                        if(listPhom1.get(i).isHighLight == false) {
                            listPhom1.get(i).setColor(Color.GRAY);
                        }

                    }
                }
                if (listPhom2 != null && listPhom2.size() >= 3) {
                    // With three cards in the first group the second starts at 125 + 90 + 65 = 280
                    // from the base.
                    xBegin2 = wAvatar + listPhom1.size() * padd + 65;
                    for (int i = 0; i < listPhom2.size(); i++) {
                        listPhom2.get(i).setWidth(wCard);
                        listPhom2.get(i).setHeight(hCard);

                        listPhom2.get(i).setX(tempXYBG[0]);
                        // The start y comes from getToaDoShowHaPhom's result, while the target y
                        // uses the base point.
                        listPhom2.get(i).setY(tempXY[1] + 22);

                        listPhom2.get(i).addAction(Actions.sequence(Actions.moveTo(tempXYBG[0] + xBegin2 + padd * i, tempXYBG[1] + 22, .2f),Actions.delay(i * timeDelay)));

                        group.addActor(listPhom2.get(i));

                        if(listPhom2.get(i).isHighLight == false) {
                            listPhom2.get(i).setColor(Color.GRAY);
                        }
                    }
                }
            } else {
                if (listPhom1 != null && listPhom1.size() >= 3) {
                    for (int i = 0; i < listPhom1.size(); i++) {
                        listPhom1.get(i).setWidth(wCard);
                        listPhom1.get(i).setHeight(hCard);

                        // Without isChauria, x is measured from 0 rather than the base, so three
                        // cards end at 0, 30 and 60.
                        listPhom1.get(i).setX(0);
                        listPhom1.get(i).setY(tempXYBG[1] + 22);

                        listPhom1.get(i).addAction(Actions.sequence(Actions.moveTo(padd * i, tempXYBG[1] + 22, .2f),
                                Actions.delay(i * timeDelay)));
                        if(i == 0) {
                            imgBGRow.setX(0);
                            imgBGRow.setY(tempXYBG[1] + 10);

                            group.addActor(imgBGRow);
                        }
                        group.addActor(listPhom1.get(i));

                        if(listPhom1.get(i).isHighLight == false) {
                            listPhom1.get(i).setColor(Color.GRAY);
                        }

                    }
                }
                if (listPhom2 != null && listPhom2.size() >= 3) {
                    // Starts 65 past the first group's spacing, e.g. 65 + 3 * 30 = 155 with three
                    // cards in the first group.
                    xBegin2 = 65 + listPhom1.size() * padd;
                    for (int i = 0; i < listPhom2.size(); i++) {
                        listPhom2.get(i).setWidth(wCard);
                        listPhom2.get(i).setHeight(hCard);

                        listPhom2.get(i).setX(xBegin2);
                        listPhom2.get(i).setY(tempXYBG[1] + 22);

                        listPhom2.get(i).addAction(Actions.sequence(Actions.moveTo(padd * i + xBegin2, tempXYBG[1] + 22, .2f),
                                Actions.delay(i * timeDelay)));

                        group.addActor(listPhom2.get(i));

                        if(listPhom2.get(i).isHighLight == false) {
                            listPhom2.get(i).setColor(Color.GRAY);
                        }
                    }
                }
            }
        } else {

            if (listPhom1 != null && listPhom1.size() >= 3) {
                for (int i = 0; i < listPhom1.size(); i++) {
                    listPhom1.get(i).setWidth(wCard);
                    listPhom1.get(i).setHeight(hCard);

                    // Screen index 2 lays cards out left of the base: the first group shifts 350
                    // left when a second group of three or more follows, otherwise 150.
                    if (Utils.setIndexInScreen(pos, talaScreen) == 2) {
                        if (listPhom2 != null && listPhom2.size() >= 3) {
                            listPhom1.get(i).setX(tempXYBG[0]);
                            listPhom1.get(i).setY(tempXYBG[1] + 22);

                            listPhom1.get(i).addAction(Actions.sequence(Actions.moveTo(tempXYBG[0] -350 + padd * i, tempXYBG[1] + 22, 0.2f), Actions.delay(i * timeDelay)));
                        } else {
                            listPhom1.get(i).setX(tempXYBG[0]);
                            listPhom1.get(i).setY(tempXYBG[1] + 22);

                            listPhom1.get(i).addAction(Actions.sequence(Actions.moveTo(tempXYBG[0] -150 + padd * i,tempXYBG[1] + 22, .2f), Actions.delay(i * timeDelay)));
                        }
                    } else {
                        listPhom1.get(i).setX(tempXYBG[0]);
                        listPhom1.get(i).setY(tempXYBG[1] + 22);

                        listPhom1.get(i).addAction(Actions.sequence(Actions.moveTo(tempXYBG[0] + wAvatar + padd * i, tempXYBG[1] + 22, 0.2f), Actions.delay(i * timeDelay)));
                    }
                    if (i == 0) {
                        // At i == 0 the card's x is still the base set just above, since its move
                        // action has not run yet, so the row starts 50 left of the base. For index
                        // 2 it moves a further half its width left.
                        imgBGRow.setX(listPhom1.get(i).getX() - 50);
                        if (Utils.setIndexInScreen(pos, talaScreen) == 2) imgBGRow.setX(listPhom1.get(i).getX() - 50 - imgBGRow.getWidth() / 2);
                        imgBGRow.setY(tempXYBG[1] + 10);

                        group.addActor(imgBGRow);
                    }
                    group.addActor(listPhom1.get(i));

                    if (listPhom1.get(i).isHighLight == false) {
                        listPhom1.get(i).setColor(Color.GRAY);
                    }

                }
            }
            if (listPhom2 != null && listPhom2.size() >= 3) {
                // Default start for other indices: base + 125 + 30 * size1 + 65, e.g. base + 280
                // with three cards in the first group.
                float xBegin2 = tempXYBG[0] + wAvatar +  listPhom1.size() * padd + 65;
                for (int i = 0; i < listPhom2.size(); i++) {
                    listPhom2.get(i).setWidth(wCard);
                    listPhom2.get(i).setHeight(hCard);

                    if(Utils.setIndexInScreen(pos, talaScreen) == 2) {
                        // With three cards in the first group this gives base - 225, which is 35
                        // past where the first group's spacing ends at base - 260.
                        xBegin2 = tempXYBG[0] - 350  + listPhom1.size() * padd + 35 ;
                        listPhom2.get(i).setX(tempXYBG[0]);
                        listPhom2.get(i).setY(tempXYBG[1] + 22);

                        listPhom2.get(i).addAction(Actions.sequence(Actions.moveTo(padd * i + xBegin2, tempXYBG[1] + 22, .2f),
                                Actions.delay(i * timeDelay)));
                    } else {
                        listPhom2.get(i).setX(tempXYBG[0]);
                        listPhom2.get(i).setY(tempXYBG[1] + 22);

                        listPhom2.get(i).addAction(Actions.sequence(Actions.moveTo(padd * i + xBegin2, tempXYBG[1] + 22, .2f),
                                Actions.delay(i * timeDelay)));
                    }
                    group.addActor(listPhom2.get(i));

                    if (listPhom2.get(i).isHighLight == false) {
                        listPhom2.get(i).setColor(Color.GRAY);
                    }
                }
            }
        }

    }

}
