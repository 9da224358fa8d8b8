/*
 * Builds the scene2d animations and actor groups that move and reveal cards on the Sam table:
 * dealing cards to each seat, showing a whole hand with glow effects and a result label, spreading
 * each seat's remaining cards beside its avatar, and sliding played cards into a centered row.
 * Seat numbers are first mapped to on-screen positions with Utils.setIndexInScreen, and positions
 * 1 to 5 choose the target coordinates. Card ids arrive as comma-separated strings and are turned
 * into atlas regions by adding 8 and wrapping past 51. showCardAnTrang and showAllCard read the
 * screen's tempx/tempy right after calling Utils.SetViTri, so that call must come first.
 */
package com.garbelor.game.sam.playing;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.constant.Constant;
import com.garbelor.game.CardSprite;
import com.garbelor.game.sam.util.Utils;
import com.garbelor.game.tienlen.playing.TienLenRule;
import com.garbelor.utils.SpineAnimation;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

public class SamAction {

    /**
     * Full-size card dimensions used by dealing, the hand display, the seat-1 reveal and the
     * played-card row; the other seats' reveals use 60x80 instead.
     */
    public int wCard1 = 125;
    public int hCard1 = 175;
    public SamScreen samScreen;

    public SamAction(SamScreen sam){
        samScreen = sam;
    }

    /**
     * Queues a deal animation on the image for the mapped seat and returns the same actions object
     * it was given. tempi from Utility.getElement1 staggers the deal by tempi * 0.05 s. Only
     * position 1 chains the caller's actions at the end of its sequence; positions 2 to 5 fly the
     * card to a fixed point near that seat and then remove it.
     */
    public Action dealFirstCard(Image image, int i, int pos, float xstart, Action actions, int size, boolean gamedata, int cardCount, int order, boolean isViewer) {
        int tempi = Utility.getElement1(size, i);
        int posTemp = Utils.setIndexInScreen(pos,samScreen);

        image.setWidth(wCard1);
        image.setHeight(hCard1);

        switch (posTemp) {
            case 1:
                // A viewer's cards all fly to (160, 10) and are removed, so no hand is kept. A
                // player's cards stay at x = (tempi - 1) * 90 + 190, e.g. tempi 3 gives 370.
                if (isViewer) {
                    image.addAction(Actions.sequence(
                            Actions.scaleTo(1f, 1f, 0.1f),
                            Actions.delay(tempi * .05f),
                            Actions.moveTo(160, 10, 0.1f),
                            Actions.rotateTo(360f),
                            Actions.scaleTo(1.4f, 1.65f, .05f),
                            Actions.removeActor(),
                            actions
                    ));
                }else{
                    image.addAction(Actions.sequence(
                            Actions.scaleTo(1f, 1f, 0.1f),
                            Actions.delay(tempi * .05f),
                            Actions.moveTo((tempi  -1) * 90 + 190, 10, 0.1f),
                            Actions.rotateTo(360f),
                            Actions.scaleTo(1.4f, 1.65f, .05f),
                            actions
                    ));
                }
                break;
            case 2:
                image.addAction(Actions.sequence(
                        Actions.scaleTo(1f, 1f, 0.1f),
                        Actions.delay(tempi * .05f),
                        Actions.moveTo(1130, 220, 0.1f),
                        Actions.rotateTo(360f),
                        Actions.scaleTo(1f, 1.05f, .05f),
                        Actions.removeActor()
                ));
                break;
            case 3:
                image.addAction(Actions.sequence(
                        Actions.scaleTo(1f, 1f, 0.1f),
                        Actions.delay(tempi * .05f),
                        Actions.moveTo((Constant.SCREEN_WIDTH / 2) + 540, 570, 0.1f),
                        Actions.rotateTo(360f),
                        Actions.scaleTo(1f, 1.05f, .05f),
                        Actions.removeActor()
                ));
                break;
            case 4:
                image.addAction(Actions.sequence(
                        Actions.scaleTo(1f, 1f, 0.1f),
                        Actions.delay(tempi * .05f),
                        Actions.moveTo((Constant.SCREEN_WIDTH / 2) - 250, 540, 0.1f),
                        Actions.rotateTo(360f),
                        Actions.scaleTo(1f, 1.05f, .05f),
                        Actions.removeActor()
                ));
                break;
            case 5:
                image.addAction(Actions.sequence(
                        Actions.scaleTo(1f, 1f, 0.1f),
                        Actions.delay(tempi * .05f),
                        Actions.moveTo(20, 220, 0.1f),
                        Actions.rotateTo(360f),
                        Actions.scaleTo(1f, 1.05f, .05f),
                        Actions.removeActor()
                ));
                break;
        }
        // Detaches the image from its parent at once; the queued actions stay on the actor and
        // only advance once it is added to a group in a stage again.
        image.remove();
        return actions;
    }

    /**
     * Shows a whole hand centered on screen with a glow behind each card, a label for iType from
     * TienLenRule.convertInttoStringTOITRANG, and a "vetrang" Spine animation at the seat's
     * position, all in one group added to screen.groupCardInRound.
     */
    public void showCardAnTrang(int index, int iType, String listCard, SamScreen screen){
        int cardRemain = listCard.split(",").length;
        Group group = new Group();
        Group groupCard = new Group();
        Group groupAnim = new Group();

        // The loop is 1-based so i serves as the card's index and its x offset: x = 275 + i * 125
        // * 0.6, so card 1 sits at 350 and card 2 at 425.
        for (int i = 1; i < cardRemain + 1; i++) {
            // atlas region index is the card id shifted by 8, wrapped into 0..51
            int temp = Integer.parseInt(listCard.split(",")[i-1]) + 8;
            // Example: id 45 gives 53, which wraps to region 1; id 0 gives region 8.
            if (temp > 51) temp = temp - 52;
            CardSprite c = new CardSprite(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker",  temp)));
            c.setWidth(wCard1);
            c.setHeight(hCard1);
            c.setIndex(i);
            c.setIdCard(Integer.parseInt(listCard.split(",")[i-1]));
            c.setPosition(275 + i * c.getWidth() * 0.6f , (Constant.SCREEN_HEIGHT - c.getHeight()) / 2 + 30);
            // Called after setPosition so the glow is centered on the card's final spot; the glow
            // goes into groupAnim, not groupCard.
            setRunPoket(c, groupAnim, screen);
            groupCard.addActor(c);
        }

        String content = TienLenRule.convertInttoStringTOITRANG(iType);
        Label labelType = new Label(content, Utility.textLabel_bf0);

        labelType.setX((Constant.SCREEN_WIDTH - labelType.getWidth()) / 2);
        labelType.setY(450);
        // Adding groupAnim before groupCard and the label draws the glows beneath the cards and
        // the text on top.
        group.addActor(groupAnim);
        group.addActor(groupCard);
        group.addActor(labelType);
        // The result position comes from tempx/tempy after SetViTri for the mapped seat. Every
        // posAligned case keeps those values except 5, which shifts x right by 100.
        Utils.SetViTri(Utils.setIndexInScreen(index,screen),screen);
        float x_KQ =screen.tempx, y_KQ = screen.tempy;
        switch (Utils.posAligned) {
            case 1:
                x_KQ = screen.tempx ;
                y_KQ = screen.tempy;
                break;
            case 2:
                x_KQ = screen.tempx ;
                y_KQ = screen.tempy;
                break;
            case 3:
                x_KQ = screen.tempx ;
                break;
            case 4:
                x_KQ = screen.tempx ;
                y_KQ = screen.tempy;
                break;
            case 5:
                x_KQ = screen.tempx + 100 ;
                y_KQ = screen.tempy;
                break;
        }
        SpineAnimation spinThang = new SpineAnimation("anim/U/U", "vetrang", true, false, false);
        spinThang.root.setPosition(x_KQ, y_KQ);
        group.addActor(spinThang);

        screen.groupCardInRound.addActor(group);


    }

    /**
     * Clears the seat's group and lays out its remaining cards. Each card fades in after a 0.1 * i
     * s delay while sliding from the row's start to its slot over 0.1 * i s, so later cards arrive
     * later.
     */
    public void showAllCard(int index, String listCard, SamScreen screen){
        int posXoay = Utils.setIndexInScreen(index,screen) ;
        int wCard = 60;
        int hCard = 80;
        Group g = screen.getGroupUser(index);
        g.clear();
        int cardRemain = listCard.split(",").length;
        float w3 = 30;

        System.err.println("posXoay == " + posXoay + "  card == " + listCard);
        // Guards the empty string: splitting "" still yields one empty element, which parseInt
        // would reject.
        if (listCard.length() > 0) {
            switch (posXoay) {
                case 1:
                    // Seat 1 uses full-size cards 75 px apart, centered: the row is cardRemain *
                    // 75 wide and card i ends at start + (i - 1) * 75, e.g. card 3 at start + 150.
                    float w_Card1 = cardRemain * 75;
                    for (int i = 1; i < cardRemain + 1; i++) {
                        int temp = Integer.parseInt(listCard.split(",")[i - 1]) + 8;
                        if (temp > 51) temp = temp - 52;
                        CardSprite c = new CardSprite(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", temp)));
                        c.setIndex(i);
                        c.setIdCard(Integer.parseInt(listCard.split(",")[i - 1]));
                        c.setWidth(wCard1);
                        c.setHeight(hCard1);
                        c.setPosition((Constant.SCREEN_WIDTH - w_Card1) / 2, 20);
                        c.addAction(Actions.sequence(
                                Actions.alpha(0f),
                                Actions.delay(0.1f * i),
                                Actions.alpha(1f, 0.05f * i)
                        ));
                        c.addAction(Actions.sequence(
                                Actions.moveTo((Constant.SCREEN_WIDTH - w_Card1) / 2 + (i - 1)*75, 20, 0.1f * i)
                        ));
                        g.addActor(c);
                    }
                    break;
                case 2:
                    // Seats 2 to 5 place an ending panel scaled to 0.75 width beside the avatar,
                    // then lay 60x80 cards over it in 40 px steps.
                    Utils.SetViTri(2,samScreen);
                    // w3 is still 30 here, since it becomes 40 only inside the loop below. With 5
                    // cards the panel sits 150 + avatar width + 30 px left of tempx.
                    float w_Card2 = cardRemain * w3;
                    Image imgBGRow2 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/SCL_endingpanel")));
                    imgBGRow2.setScaleX(0.75f);
                    imgBGRow2.setX(screen.tempx - w_Card2 - samScreen.imaBgUser.getWidth() - 30);
                    imgBGRow2.setY(screen.tempy);
                                       g.addActor(imgBGRow2);

                    for (int i = 1; i < cardRemain + 1; i++) {
                        int temp = Integer.parseInt(listCard.split(",")[i - 1]) + 8;
                        if (temp > 51) temp = temp - 52;
                        CardSprite c = new CardSprite(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", temp)));
                        c.setIndex(i);
                        // Set before the moveTo below, so every card, including the first, is
                        // spaced by 40.
                        w3 = 40;
                        c.setIdCard(Integer.parseInt(listCard.split(",")[i - 1]));
                        c.setWidth(wCard);
                        c.setHeight(hCard);
                        c.setPosition(imgBGRow2.getX() + 50, imgBGRow2.getY() + 17.5f);
                        c.addAction(Actions.sequence(
                                Actions.alpha(0f),
                                Actions.delay(0.1f * i),
                                Actions.alpha(1f, 0.05f * i)
                        ));
                        c.addAction(Actions.sequence(
                                Actions.moveTo(imgBGRow2.getX() + 50 + (i - 1)*w3, imgBGRow2.getY() + 17.5f, 0.1f * i)
                        ));
                        g.addActor(c);
                   }
                    break;
            case 3:
                Utils.SetViTri(3,samScreen);

                Image imgBGRow3 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/SCL_endingpanel")));
                imgBGRow3.setScaleX(0.75f);

                // Seats 3 and 5 put the panel to the right of the avatar, so no card-count offset
                // is needed.
                imgBGRow3.setX(screen.tempx + samScreen.imaBgUser.getWidth() - 30);
                imgBGRow3.setY(screen.tempy);
                g.addActor(imgBGRow3);

                for (int i = 1; i < cardRemain + 1; i++) {
                    int temp = Integer.parseInt(listCard.split(",")[i - 1]) + 8;
                    if (temp > 51) temp = temp - 52;
                    CardSprite c = new CardSprite(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", temp)));
                    c.setIndex(i);
                    w3 = 40;
                    c.setIdCard(Integer.parseInt(listCard.split(",")[i - 1]));
                    c.setWidth(wCard);
                    c.setHeight(hCard);
                    c.setPosition(imgBGRow3.getX() + 10, imgBGRow3.getY() + 17.5f);
                    c.addAction(Actions.sequence(
                            Actions.alpha(0f),
                            Actions.delay(0.1f * i),
                            Actions.alpha(1f, 0.05f * i)
                    ));
                    c.addAction(Actions.sequence(
                            Actions.moveTo(imgBGRow3.getX()+ 17.5f + (i - 1)*w3, imgBGRow3.getY() + 17.5f, 0.1f * i)
                    ));
                    g.addActor(c);
                }
                    break;
                case 4:
                    Utils.SetViTri(4,samScreen);

                    // Only one case runs per call, so w3 is still 30. The panel is shifted left by
                    // cardRemain * 30 plus the avatar width, e.g. 4 cards gives 120 + width.
                    float w_Card4 = cardRemain * w3;
                    Image imgBGRow4 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/SCL_endingpanel")));
                    imgBGRow4.setScaleX(0.75f);

                    imgBGRow4.setX(screen.tempx - w_Card4 - samScreen.imaBgUser.getWidth() );
                    imgBGRow4.setY(screen.tempy);
                    g.addActor(imgBGRow4);

                    for (int i = 1; i < cardRemain + 1; i++) {
                        int temp = Integer.parseInt(listCard.split(",")[i - 1]) + 8;
                        if (temp > 51) temp = temp - 52;
                        CardSprite c = new CardSprite(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", temp)));
                        c.setIndex(i);
                        w3 = 40;
                        c.setIdCard(Integer.parseInt(listCard.split(",")[i - 1]));
                        c.setWidth(wCard);
                        c.setHeight(hCard);
                        c.setPosition(imgBGRow4.getX(), imgBGRow4.getY() + 17.5f);
                        c.addAction(Actions.sequence(
                                Actions.alpha(0f),
                                Actions.delay(0.1f * i),
                                Actions.alpha(1f, 0.05f * i)
                        ));
                        c.addAction(Actions.sequence(
                                Actions.moveTo(imgBGRow4.getX() + (i - 1)*w3, imgBGRow4.getY() + 17.5f, 0.1f * i)
                        ));
                        g.addActor(c);
                    }
                    break;
                case 5:
                    Utils.SetViTri(5,samScreen);
                    Image imgBGRow5 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/SCL_endingpanel")));
                    imgBGRow5.setScaleX(0.75f);
                    imgBGRow5.setX(screen.tempx + samScreen.imaBgUser.getWidth());
                    imgBGRow5.setY(screen.tempy);
                    g.addActor(imgBGRow5);

                    for (int i = 1; i < cardRemain + 1; i++) {
                        int temp = Integer.parseInt(listCard.split(",")[i - 1]) + 8;
                        if (temp > 51) temp = temp - 52;
                        CardSprite c = new CardSprite(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", temp)));
                        c.setIndex(i);
                        w3 = 40;
                        c.setIdCard(Integer.parseInt(listCard.split(",")[i - 1]));
                        c.setWidth(wCard);
                        c.setHeight(hCard);
                        // Cards start 20 px left of the panel and settle 10 px left of it, then
                        // step right by 40.
                        c.setPosition(imgBGRow5.getX() - 20, imgBGRow5.getY() + 17.5f);
                        c.addAction(Actions.sequence(
                                Actions.alpha(0f),
                                Actions.delay(0.1f * i),
                                Actions.alpha(1f, 0.05f * i)
                        ));
                        c.addAction(Actions.sequence(
                                Actions.moveTo(imgBGRow5.getX() - 10 + (i - 1)*w3, imgBGRow5.getY() + 17.5f, 0.1f * i)
                        ));
                        g.addActor(c);
                    }

                    break;
            }
        }
    }

    /**
     * Slides played card i of size into a centered row at half scale, then grows it to 0.85. The x
     * position is (SCREEN_WIDTH - (size * 106.25 - (size - 1) * 60)) / 2 + i * 60. For size 3 the
     * middle term is 198.75, so each card sits 60 px right of the previous one.
     */
    public void downCard(int size, Image image, int i, int pos) {

        image.setWidth(wCard1);
        image.setHeight(hCard1);

        float tile = 0.85f;
        float wScale = wCard1 * tile;
        float align = 60;
        float xStar2 = (Constant.SCREEN_WIDTH - (size * wScale - (size - 1) * align)) / 2 + i * align;
        // getHeight is read after the height is set to 175 and is unaffected by scale, so the
        // target y is SCREEN_HEIGHT / 2 - 87.5 + 20.
        image.addAction(Actions.sequence(
                Actions.scaleTo(.5f, .5f, 0.1f),
                Actions.delay(0),
                Actions.moveTo(xStar2, Constant.SCREEN_HEIGHT / 2 - image.getHeight() / 2 + 20, 0.2f),
                Actions.scaleTo(tile, tile, .05f)
        ));
        image.remove();
    }


    /**
     * Adds a looping "cardglow" Spine animation centered on the image's current bounds to parent.
     * It must run after the image is sized and positioned, since it reads them once.
     */
    private void setRunPoket(Image image, Group parent, SamScreen samScreen) {
        SpineAnimation spinThang = new SpineAnimation("anim/an/an",
                "cardglow", true, false, false);
        spinThang.root.setPosition(image.getX() + image.getWidth() / 2,
                image.getY()+ image.getHeight() / 2);
        parent.addActor(spinThang);
    }
}
