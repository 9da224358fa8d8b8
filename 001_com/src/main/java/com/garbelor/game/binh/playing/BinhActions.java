/*
 * Animates and positions card images on the Binh table with scene2d actions. dealFirstCard
 * staggers each dealt card by its order and sends it to a seat slot. It keeps the local player's
 * cards on screen and removes cards sent to other slots. paintPockerOtherUser lays thirteen
 * shrunken cards into three fanned rows around a seat anchor. It relies on the field x carried
 * over between calls, so cards must be placed in order 0 to 12.
 */
package com.garbelor.game.binh.playing;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;
import com.garbelor.constant.Constant;
import com.garbelor.game.binh.util.Utils;
import com.garbelor.utils.Utility;

public class BinhActions {

    /**
     * Column counter shared across paintPockerOtherUser calls; it restarts at 1 at cards 0, 3 and
     * 8, the first card of each row.
     */
    int x;
    public float[] tempPosAn = new float[2];
    public float[] tempPosCard = new float[2];
    public BinhScreen binhScreen;

    public BinhActions(BinhScreen screen) {
        this.binhScreen = screen;
    }

    /**
     * Sets the card to 90 by 120 and queues a staggered deal sequence. The caller's actions are
     * chained only for slot 1, and the same action object is returned.
     */
    public Action dealFirstCard(final Image i_card, int i_k, int seat, float card_width_position, final Action actions, final int playerCount, final boolean isViewer, final int iTypeCard) {
        i_card.setWidth(90);
        i_card.setHeight(120);
        // tempi sets the deal delay (tempi times 0.05 s) and, for the local player, the x slot;
        // for tempi 2 the card waits 0.1 s and lands at x 230.
        int tempi = Utility.getElement(playerCount, i_k);
        int posTemp = Utils.setIndexInScreen(seat, binhScreen);
        switch (posTemp) {
            case 1:
                // A seated local player keeps the card in a row at 90-pixel steps from x 50,
                // scaled to 1.4 by 1.65. A viewer sees it fly to mid-bottom and get removed.
                if (isViewer == false) {
                    i_card.addAction(sequence(scaleTo(1, 1, 0.1f), delay(tempi * 0.05f),
                            moveTo(50 + tempi * 90, 10, 0.1f), rotateTo(360), scaleTo(1.4f, 1.65f, 0.05f), actions));
                } else {
                    i_card.addAction(sequence(scaleTo(1, 1, 0.1f), delay(tempi * 0.05f),
                            moveTo(Constant.SCREEN_WIDTH / 2, 10, 0.1f), rotateTo(360), scaleTo(1, 1, 0.05f), removeActor(), actions));
                }
                break;
            // Slots 2 to 4 send the card to a fixed point and remove it, and actions is not
            // chained into these sequences.
            case 2:
                i_card.addAction(sequence(scaleTo(1, 1, 0.1f), delay(tempi * 0.05f),
                        moveTo(1153, 248, 0.1f), rotateTo(360), scaleTo(1, 1, 0.05f), removeActor()));
                break;
            case 3:
                i_card.addAction(sequence(scaleTo(1, 1, 0.1f), delay(tempi * 0.05f),
                        moveTo(730, 570, 0.1f), rotateTo(360), scaleTo(1, 1, 0.05f), removeActor()));
                break;
            case 4:
                i_card.addAction(sequence(scaleTo(1, 1, 0.1f), delay(tempi * 0.05f),
                        moveTo(30, 248, 0.1f), rotateTo(360), scaleTo(1, 1, 0.05f), removeActor()));
                break;
        }
        if (!(posTemp == 1 && isViewer == false)) {
            Task taskChat = new Task() {
                @Override
                public void run() {
                }
            };

            Timer timer = new Timer();
            timer.scheduleTask(taskChat, 1);
        }

        return actions;
    }

    /**
     * Places card number numberOfCard (0 to 12) for the seat slot sfsID. Cards 0-2 form the top
     * row, 3-7 the middle and 8-12 the bottom, and rotation fans the outer cards of each row.
     */
    public void paintPockerOtherUser(int sfsID, Image img, int numberOfCard,
                                     Group tableListCard) {

        // The origin is set before the image shrinks to 65%, so the rotation pivot uses the
        // unscaled centre.
        img.setOrigin(img.getWidth() / 2, img.getHeight() / 2);
        img.setWidth(img.getWidth() * 0.65f);
        img.setHeight(img.getHeight() * 0.65f);

        float angleStep = 2.5f;
        int xBegin = 0;
        int yBegin = 0;
        int y = 0;
        switch (sfsID) {
            case 1:
                xBegin += 675;
                yBegin += 75;
                break;
            case 2:
                xBegin += 885;
                yBegin += 325;
                break;
            case 3:
                xBegin += 675;
                yBegin += 580;
                break;
            case 4:
                xBegin += 90;
                yBegin += 325;
                break;
            default:
                break;
        }
        // Reset at the first card of each row; every other card takes its column from the previous
        // call.
        if (numberOfCard == 3 || numberOfCard == 8 || numberOfCard == 0) {
            x = 1;
        }
        // The top row sits two steps of 3/5 scaled card height above the anchor, minus a small
        // per-card tweak. Card 0 tilts +2.5 degrees and card 2 tilts -2.5 degrees.
        if (numberOfCard < 3) {

            if (numberOfCard == 0) {
                img.setRotation(angleStep);
                y = (int) (img.getHeight() * 3 / 5 * 2 - 10);
            } else if (numberOfCard == 1) {
                y = (int) (img.getHeight() * 3 / 5 * 2 - 10);
            } else if (numberOfCard == 2) {
                img.setRotation(-angleStep);
                y = (int) (img.getHeight() * 3 / 5 * 2 - 12);
            }
            x++;

        } else if (numberOfCard >= 3 && numberOfCard <= 7) {
            if (numberOfCard == 3) {
                img.setRotation(angleStep + 2.5f);
                y = (int) (img.getHeight() * 3 / 5 - 11.5f);
            } else if (numberOfCard == 4) {
                img.setRotation(angleStep);
                y = (int) (img.getHeight() * 3 / 5 - 10);
            } else if (numberOfCard == 5) {
                y = (int) (img.getHeight() * 3 / 5 - 11);
            } else if (numberOfCard == 6) {
                img.setRotation(-angleStep);
                y = (int) (img.getHeight() * 3 / 5 - 13);
            } else if (numberOfCard == 7) {
                img.setRotation(-angleStep - 2.5f);
                y = (int) (img.getHeight() * 3 / 5 - 15);
            }
            x++;
        }
        else {
            if (numberOfCard == 8) {
                img.setRotation(angleStep + 2.5f);
                y = -11;
            } else if (numberOfCard == 9) {
                img.setRotation(angleStep);
                y = -11;
            } else if (numberOfCard == 10) {
                y = -11;
            } else if (numberOfCard == 11) {
                img.setRotation(-angleStep);
                y = -13;
            } else if (numberOfCard == 12) {
                img.setRotation(-angleStep - 2.5f);
                y = -15;
            }
            x++;
        }
        // The three-card top row is shifted one column right so it sits centred over the five-card
        // rows: cards 0-2 land in columns 2-4, the others in columns 1-5.
        float xChi1 = 0;
        if (numberOfCard < 3)
            xChi1 = img.getWidth() * 4 / 5;
        // The column step is 4/5 of the scaled width, so cards overlap. For example, card 5 ends
        // with x at 4 and sits three steps right of the anchor.
        img.setPosition(
                xBegin + (x - 1) * img.getWidth() * 4 / 5 + xChi1,
                yBegin + y);
        tableListCard.addActor(img);

    }

}
