package com.garbelor.game.tala.playing;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.garbelor.data.EndMatchInfo;
import com.garbelor.data.EndMatchInfoEndData;
import com.garbelor.game.CardSprite;
import com.garbelor.game.HeaderGamePlay;
import com.garbelor.game.Player;
import com.garbelor.game.tala.util.Utils;
import com.garbelor.screens.BaseScreen;
import com.garbelor.utils.SpineAnimation;
import com.garbelor.utils.StringHelper;
import com.garbelor.utils.Utility;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.brabezo.game52.Game52;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class TalaScreen extends BaseScreen {
    private SpineAnimation spine_Star = new SpineAnimation("anim/star/star", "star", true, false, false);
    private SpineAnimation spine_BocBai;
    private SpineAnimation spine_AnBai;
    private Group gBT_Xepbai;
    private Group gBT_DanhBai;
    public Group gBT_GuiBai;
    private ImageButton button_An;
    public Label lbCard_Remain;
    private Image img_Timeline;
    Timer.Task taskLoadLobby;
    Group groupTimeline;
    private boolean isClickANBAI = false;

    /**
     * These are static, so every screen instance shares the last position written.
     */
    public static float tempx;//toa do tra ve
    public static float tempy;
    private Group tableListCard;
    public static Group tableListCardCenter;
    public Image imaBgUser = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image" + "/" + "avatar")));
    private boolean checkBai = true;
    public List<Player> mListPlayer = new ArrayList<Player>();
    public boolean isChauria = false;
    /**
     * The list is indexed by screen slot from Utils.setIndexInScreen. The 4 is only the starting
     * capacity; the list can still be empty.
     */
    public ArrayList<float[]> listXYPoint = new ArrayList<float[]>(4);

    public Group groupShowU = new Group();
    /**
     * -1 means no player is at this position.
     */
    public int posUBai = -1;
    public ArrayList<EndMatchInfo> listEndMatchInfo = new ArrayList<EndMatchInfo>();
    public ArrayList<EndMatchInfoEndData> listEndMatchInfoEndData = new ArrayList<EndMatchInfoEndData>();
    public Hashtable<Integer, String> arrcardRemain = new Hashtable<Integer, String>();

    private ArrayList<Group> lb_tienThangThuaList = new ArrayList<Group>();
    private ArrayList<Group> lb_GroupPointList = new ArrayList<Group>();
    ImageButton imgPokerCenter = new ImageButton(new TextureRegionDrawable(Game52.atlas222.findRegion("Button" + "/" + "card_deck")),
            new TextureRegionDrawable(Game52.atlas222.findRegion("Button" + "/" + "card_deck_tap")));
    private Image img_VongTron = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Button" + "/" + "normal_btn")));

    private Image img_Up = new Image(img_52);
    public static boolean isHideEndMatch = true;
    public ArrayList<CardSprite> listCardOnHand = new ArrayList<CardSprite>();//list cards sprite
    private HeaderGamePlay table = new HeaderGamePlay();
    public TalaActions talaAction = new TalaActions(this);

    public Group group = new Group();
  public Group groupShowHaBai = new Group();

  private void onUserDataEnd(ISFSObject resObj) {
        groupShowHaBai.removeActor(spine_Star);
        if (lbCard_Remain != null)
            groupShowU.removeActor(lbCard_Remain);
        if (img_VongTron != null)
            groupShowU.removeActor(img_VongTron);
        if (imgPokerCenter != null)
            groupShowU.removeActor(imgPokerCenter);
        // The hand list is emptied before paintCardOnHand runs further down.
        listCardOnHand.clear();
        lbCard_Remain.setVisible(false);
        img_VongTron.setVisible(false);

        gBT_DanhBai.setVisible(false);
        spine_AnBai.setVisible(false);
        button_An.setVisible(false);
        isClickANBAI = false;
        spine_BocBai.setVisible(false);
        gBT_GuiBai.setVisible(false);
        gBT_Xepbai.setVisible(false);
        checkBai = true;
        paintFooter(false, false);
        table.setHideBGTran(true);
  for (int i = 0; i < mListPlayer.size(); i++) {
            talaAction.rePaintCardInRound(mListPlayer.get(i).getIndex(), this);
        }
        //anh dong ho
        groupTimeline.clear();
        if (img_Timeline != null) {
            group.removeActor(img_Timeline);
        }
        Utility.paintTimeNewGame(groupShowHaBai, 1.0f);
  tableListCardCenter.removeActor(imgPokerCenter);
  // Any exception from here on is swallowed. A bad or short byte array leaves the result lists
  // partly filled and skips the card display, the money labels and the end-match window.
  try {
            List<String> keys = new ArrayList<String>(resObj.getKeys());
            int iElementData = keys.size();//number element on array data key
            listEndMatchInfo.clear();
            listEndMatchInfoEndData.clear();
            //read data endmatch
            for (int i = 0; i < iElementData; i++) {
                byte[] b = resObj.getByteArray(keys.get(i));
                ByteArrayInputStream bis = new ByteArrayInputStream(b);
                DataInputStream dis = new DataInputStream(bis);
                // Keys other than "d" and "e" are still read as byte arrays but otherwise ignored.
                if (keys.get(i).equals("d")) {
                    // Each "d" entry is read field by field in this fixed order: count, then per
                    // player length, index, exp, sfsId, name, money change, description, point.
                    // The reads must keep the order and types the byte array was written with, or
                    // every later field shifts.
                    int sizePlayer = dis.readInt();
                    for (int j = 0; j < sizePlayer; j++) {
                        EndMatchInfo endMatchInfo = new EndMatchInfo();
                        endMatchInfo.setLengByte(dis.readInt());
                        endMatchInfo.setIndex(dis.readInt());
                        endMatchInfo.setExp(dis.readInt());
                        endMatchInfo.setSfsId(dis.readInt());
                        endMatchInfo.setName(dis.readUTF());
                        endMatchInfo.setMoneyChange(dis.readDouble());
                        endMatchInfo.setDescription(dis.readUTF());
                        endMatchInfo.setPoint(dis.readInt());
                        listEndMatchInfo.add(endMatchInfo);
                    }
                } else if (keys.get(i).equals("e")) {
                    // Each "e" entry holds a count, then per player a length, an sfsId and the
                    // card list string. The cards are stored in arrcardRemain under that player's
                    // seat index, not under the sfsId.
                    int sizePlayer = dis.readInt();
                    for (int j = 0; j < sizePlayer; j++) {
                        EndMatchInfoEndData endMatchInfoEndData = new EndMatchInfoEndData();
                        endMatchInfoEndData.setLengByte(dis.readInt());
                        endMatchInfoEndData.setSfsId(dis.readInt());
                        endMatchInfoEndData.setCardList(dis.readUTF());
                        listEndMatchInfoEndData.add(endMatchInfoEndData);
                        arrcardRemain.put(findPlayerById(endMatchInfoEndData.getSfsId()).getIndex(), endMatchInfoEndData.getCardList());
                    }
                }
            }
            tableListCardCenter.removeActor(img_Up);
            gBT_Xepbai.setVisible(false);

            // This removes every remaining child of the shared center table before the remaining
            // hands are drawn.
            tableListCardCenter.clear();
            //hien bai du cho tat ca con lai
            for (int i = 0; i < mListPlayer.size(); i++) {
                // The player at posUBai is skipped here. With the default -1, every player's
                // remaining cards are shown.
                if (mListPlayer.get(i).getIndex() != posUBai)
                    talaAction.showAllCard(mListPlayer.get(i).getIndex(), arrcardRemain.get(mListPlayer.get(i).getIndex()), this);
            }
            paintCardOnHand();
            // Sorting happens before the loop, so iTemp indexes the sorted list that the delayed
            // tasks read.
            listEndMatchInfo = Utility.sortDecListResultInfo(listEndMatchInfo);
            for (int i = 0, sizeList = listEndMatchInfo.size(); i < sizeList; i++) {
                final int iTemp = i;
                String point = listEndMatchInfo.get(i).getPoint() + "";
                // A zero point shows as an empty string. Only positive points are drawn below, so
                // zero and negative points get no label.
                if (listEndMatchInfo.get(i).getPoint() == 0) {
                    point = "";
                }

                // The seat index is shifted by one before mapping to a screen slot. The slot must
                // be a valid index into listXYPoint, or the get throws and the catch ends the
                // whole display.
                int posXoay = Utils.setIndexInScreen(listEndMatchInfo.get(i).getIndex() + 1, TalaScreen.this);
                Group groupPoint = new Group();
                if (listEndMatchInfo.get(i).getPoint() > 0) {
                    groupPoint = Utility.addGroupConverStringToImage_BG(point + "", false);
                    groupPoint.setPosition(listXYPoint.get(posXoay)[0], listXYPoint.get(posXoay)[1]);
                    lb_GroupPointList.add(groupPoint);
                    groupShowU.addActor(lb_GroupPointList.get(lb_GroupPointList.size() - 1));
                }

                float xyPosition[] = new float[2];
                xyPosition[0] = 0;
                xyPosition[1] = 0;
                // tempx and tempy are shared statics, so they are copied into xyPosition straight
                // after this call. The delayed task below calls SetViTri again and reuses them.
                Utils.SetViTri(Utils.setIndexInScreen(listEndMatchInfo.get(i).getIndex() + 1, TalaScreen.this), TalaScreen.this);
                xyPosition[0] = tempx;
                xyPosition[1] = tempy;
                String txtMoney = StringHelper.formatMoney(listEndMatchInfo.get(i).getMoneyChange().doubleValue());

                boolean isWin = false;
                if (listEndMatchInfo.get(i).getMoneyChange() > 0) {
                    isWin = true;

                }

                // This runs 3 s later and reads listEndMatchInfo by index when it fires, not a
                // snapshot. The list must still hold this sorted order at that time.
                Timer.Task showBKQ = new Timer.Task() {
                    @Override
                    public void run() {
                        // set vi tri hien ket qua thang/ thua
                        Utils.SetViTri(Utils.setIndexInScreen(listEndMatchInfo.get(iTemp).getIndex() + 1, TalaScreen.this), TalaScreen.this);
                        float x_KQ = tempx;
                        float y_KQ = tempy;
                        switch (Utils.posAligned) {
                            case 1:
                                x_KQ = tempx + 100;
                                y_KQ = tempy;
                                break;
                            case 2:
                                x_KQ = tempx - 50;
                                y_KQ = tempy;
                                break;
                            case 3:
                                x_KQ = tempx + 100;
                                y_KQ = tempy;
                                break;
                            case 4:
                                x_KQ = tempx + 200;
                                y_KQ = tempy;
                                break;
                        }
                        if (listEndMatchInfo.get(iTemp).getMoneyChange() > 0) {
                            //Hien result thang
                            SpineAnimation spinThang = new SpineAnimation("anim/thang/thang", "thang", false, false, false);

                            spinThang.root.setPosition(x_KQ, y_KQ);
                            // The win animation starts at 3 s, stays 2 s, fades over 1 s and is
                            // removed at about 6 s. The lose animation below fades over 2 s
                            // instead.
                            spinThang.addAction(Actions.sequence(Actions.delay(2.0f), Actions.alpha(0, 1.0f),
                                    Actions.removeActor()));
                            groupShowU.addActor(spinThang);
                        } else {
                            //Hien result thua
                            SpineAnimation spinThua = new SpineAnimation("anim/vebet/vebet", "thua", false, false, false);
                            spinThua.root.setPosition(x_KQ - 45, y_KQ + 50);
                            spinThua.addAction(Actions.sequence(Actions.delay(2.0f), Actions.alpha(0, 2),
                                    Actions.removeActor()));
                            groupShowU.addActor(spinThua);
                        }
                    }
                };
                Timer timer = new Timer();
                timer.scheduleTask(showBKQ, 3);

                Group group = Utility.addGroupConverStringToImage(txtMoney, isWin);

                // Utils.posAligned is read after the SetViTri call above, so it matches the slot
                // of the current player.
                if (Utils.posAligned == 2) {
                    group.setX(xyPosition[0] - group.getWidth());
                    group.setY(xyPosition[1]);

                    // In slot 2 the label is right-aligned, placed its own width left of the
                    // avatar. Each label rises for 3 s, holds for 3 s, then fades for 2.5 s and is
                    // removed, about 8.5 s in total.
                    group.addAction(Actions.sequence(Actions.moveTo(xyPosition[0] - group.getWidth(), xyPosition[1] + imaBgUser.getHeight() + 50, 3f), Actions.delay(3f), Actions.alpha(0, 2.5f),
                            Actions.removeActor()));
                } else if (Utils.posAligned == 3) {
                    group.setX(xyPosition[0] + imaBgUser.getWidth());
                    group.setY(xyPosition[1]);
                    group.addAction(Actions.sequence(Actions.moveTo(xyPosition[0] + imaBgUser.getWidth(), xyPosition[1] + imaBgUser.getHeight() - 10, 3f), Actions.delay(3f), Actions.alpha(0, 2.5f),
                            Actions.removeActor()));
                } else if (Utils.posAligned == 1) {
                    // The win or lose sound plays only for slot 1, and not when isChauria is set.
                    if (!isChauria) {
                        Utility.setSoundEndData(isWin);
                    }
                    group.setX(xyPosition[0] + imaBgUser.getWidth());
                    group.setY(xyPosition[1]);
                    group.addAction(Actions.sequence(Actions.moveTo(xyPosition[0] + imaBgUser.getWidth(), xyPosition[1] + imaBgUser.getHeight() + 50, 3f), Actions.delay(3f), Actions.alpha(0, 2.5f),
                            Actions.removeActor()));
                } else {
                    group.setX(xyPosition[0]);
                    group.setY(xyPosition[1]);
                    group.addAction(Actions.sequence(Actions.moveTo(xyPosition[0], xyPosition[1] + imaBgUser.getHeight() + 50, 3f), Actions.delay(3f), Actions.alpha(0, 2.5f),
                            Actions.removeActor()));
                }
                lb_tienThangThuaList.add(group);
                addActor(lb_tienThangThuaList.get(lb_tienThangThuaList.size() - 1));
            }
            // Any pending taskLoadLobby is cancelled before the end-match window is scheduled.
            if (taskLoadLobby != null) {
                taskLoadLobby.cancel();
            }
            Timer.Task taskShowEndMatch = new Timer.Task() {
                @Override
                public void run() {
                    // isHideEndMatch is checked when the task fires at 5 s, not when it is
                    // scheduled.
                    if (!isHideEndMatch) {
                        addActor(Utility.createWindown.CW_EndMatch(TalaScreen.this, listEndMatchInfo, listEndMatchInfoEndData));
                    }
                }
            };
            Timer timerShowEndMatch = new Timer();
            timerShowEndMatch.scheduleTask(taskShowEndMatch, 5);
        } catch (Exception ex) {
        }
    }

    /**
     * This detaches each money label from tableListCard and then empties the list, so the next
     * round starts with none.
     */
    private void removeLabelMoney(ArrayList<Group> lb_tienThangThuaList) {
        for (int i = 0, size = lb_tienThangThuaList.size(); i < size; i++) {
            tableListCard.removeActor(lb_tienThangThuaList.get(i));
        }
        lb_tienThangThuaList.clear();
    }

    /**
     * This detaches each point label from the screen and then empties the list.
     */
    private void removeLabelGroupPoint(ArrayList<Group> groups) {
        for (int i = 0, size = groups.size(); i < size; i++) {
            removeActor(groups.get(i));
        }
        groups.clear();
    }
}
