/*
 * Shows a full-screen overlay of a winning hand's cards, with a glow behind each card and a win
 * animation at the involved seats. setPhom parses the card string, lays the cards out in groups on
 * talaScreen.groupShowU and adds the animations. A click on the backdrop clears that group,
 * dismissing everything added here.
 */
package com.garbelor.game.tala.playing;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.constant.Constant;
import com.garbelor.game.tala.util.Utils;
import com.garbelor.utils.SpineAnimation;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

import java.util.ArrayList;
import java.util.Vector;

public class TalaShowU extends Group {
    private TalaScreen talaScreen;
    ArrayList<Vector<Integer>> arrayListCard = new ArrayList<Vector<Integer>>();
    private int posU, posDen;
    private String cardUKhan, phomU;
    public TalaShowU(TalaScreen _talaScreen, int posU, int posDen, int typeU, String cardUKhan, String phomU) {
        this.talaScreen = _talaScreen;
        this.posU = posU;
        this.posDen = posDen;
        this.cardUKhan = cardUKhan;
        this.phomU = phomU;

        setPhom();
    }

    public void setPhom() {

        Image imgbg = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("BG/BGtransparent1")));
        imgbg.setWidth(Constant.SCREEN_WIDTH);
        imgbg.setHeight(Constant.SCREEN_HEIGHT);
        imgbg.setX((Constant.SCREEN_WIDTH - imgbg.getWidth()) / 2f);
        imgbg.setY((Constant.SCREEN_HEIGHT - imgbg.getHeight()) / 2f);

        // Clicking anywhere on the backdrop clears groupShowU, removing the backdrop, cards and
        // animations together.
        imgbg.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                talaScreen.groupShowU.clear();
                super.clicked(event, x, y);
            }
        });
        talaScreen.groupShowU.addActor(imgbg);

        int posX = 100;
        String cardU;
        // A non-empty cardUKhan wins over phomU and starts the row at 350 instead of 100;
        // cardUKhan must not be null.
        if (cardUKhan.length() > 0) {
            cardU = cardUKhan;
            posX = 350;
            talaScreen.isCheckAcction = true;
        } else cardU = phomU;

        // When any bracket appears, only the first and last characters are dropped, so the
        // brackets are expected to wrap the whole string.
        if(cardU.contains("[") || cardU.contains("{") || cardU.contains("(")) {
            System.out.println("card ù " + cardU);
            cardU = cardU.substring(1, cardU.length() - 1).trim();
        }
        // Each part between dashes is one group, turned by Utility.splitNumInString into card ids
        // used as atlas indexes.
        String[] cardAll = cardU.split("-");

        int size = cardAll.length;
        for (int i = 0; i < size; i++) {
            arrayListCard.add(Utility.splitNumInString(cardAll[i]));
        }
        int sizeArray = arrayListCard.size();
        Group group = new Group();
        Group groupCard = new Group();
        Group groupAnim = new Group();
        for (int i = 0; i < sizeArray; i++) {
            for (int j = 0; j < arrayListCard.get(i).size(); j++) {
                Image imgPocker = new Image(new TextureRegion(Game52.gameAtlas.findRegion("Poker/poker",
                        arrayListCard.get(i).get(j))));
                imgPocker.setWidth(talaScreen.talaAction.wCard1);
                imgPocker.setHeight(talaScreen.talaAction.hCard1);
                imgPocker.setX(posX);
                imgPocker.setY((Constant.SCREEN_HEIGHT - imgPocker.getHeight()) / 2f);

                // Each card advances x by its width less 25, so neighbours overlap by 25, and each
                // group ends with an extra 40 gap.
                posX += ((imgPocker.getWidth() - 25));

                groupCard.addActor(imgPocker);

                // Glows go into groupAnim, which is added before groupCard, so they draw behind
                // the cards.
                setRunPoket(imgPocker, groupAnim, talaScreen);
            }
            posX += 40;
        }
        group.addActor(groupAnim);
        group.addActor(groupCard);
        talaScreen.groupShowU.addActor(group);

        // Seats of 0 or less are skipped.
        if(posU > 0) addImgU(posU);
        if(posDen > 0) addImgU(posDen);
    }

    private void addImgU(int pos) {
        int posAlign = Utils.setIndexInScreen(pos, talaScreen);
        float[] postion = talaScreen.talaAction.getPosAniamtion(posAlign);
        SpineAnimation spine_sau;
        // A failure to build the animation is printed and skipped, leaving the cards shown.
        try {
            spine_sau =  new SpineAnimation("anim/U/U","u", false, false, false);
            spine_sau.root.setPosition(postion[0], postion[1]);
            talaScreen.groupShowU.addActor(spine_sau);
        } catch (Exception e) {
            System.err.println("Lỗi CMNR");
            e.printStackTrace();
        }

    }

    private void setRunPoket(Image image, Group parent, TalaScreen screen) {
        SpineAnimation spinThang = new SpineAnimation("anim/an/an", "cardglow", true, false, false);
        // Cards here get no move action, so their current position is final and the glow centers
        // on it.
        spinThang.root.setPosition(image.getX() + image.getWidth() / 2, image.getY() + image.getHeight() / 2);
        parent.addActor(spinThang);
    }

}
