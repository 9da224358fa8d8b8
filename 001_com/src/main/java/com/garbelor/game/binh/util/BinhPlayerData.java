/*
 * Holds one player's hand for a Binh round: seat index, SFSID, type codes and card ids, plus one
 * atlas Image per card built in the constructor. Lists are stored by reference. The images change
 * only through setListImage, so setCardList leaves them as built from the original ids.
 */
package com.garbelor.game.binh.util;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brabezo.game52.Game52;

import java.util.List;

public class BinhPlayerData {

    private int index;

    private int SFSID;

    private int CardListType;

    private int mauBinh;

    private List<Integer> typeCard;

    private List<Integer> cardList;

    private Image[] listImage;

    public BinhPlayerData(int index, int SFSID, int cardListType, int mauBinh, List<Integer> typeList, List<Integer> cardList) {
        this.index = index;
        this.SFSID = SFSID;
        this.CardListType = cardListType;
        this.mauBinh = mauBinh;
        this.typeCard = typeList;
        this.cardList = cardList;
        // Builds one image per card id, in list order; an empty list gives an empty array.
        listImage = new Image[cardList.size()];
        for (int i = 0; i < cardList.size(); i++) {
            int iTemp = cardList.get(i);
            // Card ids are shifted by 4 with wrap-around to pick the atlas region index: id 10
            // uses region 14, and id 50 uses region 2.
            iTemp += 4;
            if (iTemp > 51) {
                iTemp -= 52;
            }
            Image image = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", iTemp)));
            listImage[i] = image;
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSFSID() {
        return SFSID;
    }

    public void setSFSID(int sFSID) {
        SFSID = sFSID;
    }

    public int getCardListType() {
        return CardListType;
    }

    public void setCardListType(int cardListType) {
        CardListType = cardListType;
    }

    public int getMauBinh() {
        return mauBinh;
    }

    public void setMauBinh(int mauBinh) {
        this.mauBinh = mauBinh;
    }

    public List<Integer> getTypeCard() {
        return typeCard;
    }

    public void setTypeCard(List<Integer> typeCard) {
        this.typeCard = typeCard;
    }

    public List<Integer> getCardList() {
        return cardList;
    }

    public void setCardList(List<Integer> cardList) {
        this.cardList = cardList;
    }

    public void setListImage(Image[] images) {
        this.listImage = images;
    }

    public Image[] getListImage() {
        return listImage;
    }

}
