package com.garbelor.game.binh.playing;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.garbelor.constant.Constant;
import com.garbelor.data.BoardInfo;
import com.garbelor.data.EndMatchInfo;
import com.garbelor.data.EndMatchInfoEndData;
import com.garbelor.game.GroupTextImage;
import com.garbelor.game.HeaderGamePlay;
import com.garbelor.game.Player;
import com.garbelor.game.binh.util.Utils;
import com.garbelor.lobby.LobbyInfo;
import com.garbelor.screens.BaseScreen;
import com.garbelor.utils.SpineAnimation;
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
import sfs2x.client.core.BaseEvent;

/**
 * Binh game screen. Handles incoming server responses and shows end-of-match
 * results, coins and the Binh cards display.
 */
public class BinhScreen extends BaseScreen {
    /**
     * Scratch position written by Utils.SetViTri and read right after each call.
     */
    public static float tempx;
    public static float tempy;
    /**
     * Value passed to paintFooter. The end view resets it to 0.
     */
    public static int timeDown = 0;
    public static boolean isPlaying = false;
    /**
     * Static, so the player list is shared by every BinhScreen instance.
     */
    public static List<Player> mListPlayer = new ArrayList<Player>();
    private Group gBT_SapXep, gBT_Xepxong, gBT_BaoMauBinh, gBT_XepLai, gBT_DoiChi;
    private Group groupEndMatch;
    public static boolean isChauria = false;
    public Image imaBgUser = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/avatar")));
    private Hashtable<Integer, GroupTextImage> hashImaBinhXong =
            new Hashtable<Integer, GroupTextImage>();
    public static boolean isHideEndMatch = true;
    public int myPosition = -1;
    public ArrayList<Integer> listIdCardMySeft = new ArrayList<Integer>();
    float w5la = 425;
    int uid = 0;
    int iType = 0;
    public ArrayList<EndMatchInfo> listEndMatchInfo = new ArrayList<EndMatchInfo>();
    public ArrayList<EndMatchInfoEndData> listEndMatchInfoEndData =
            new ArrayList<EndMatchInfoEndData>();
    private ArrayList<Group> lb_tienThangThuaList = new ArrayList<Group>();
    private HeaderGamePlay table;
    public Group group;
    public Group tableListCard;
    private Group groupInforGame;
    public Group groupXepXong;
    private Group groupAutoChiaBai;
    private Group groupInfo;
    public BinhRequest request;

    /**
     * Dispatches a server extension response by its numeric "cmd". A null event is ignored.
     * Command "13" is the only one not logged.
     */
    private void extensionResponse(BaseEvent e) {
        if (e != null) {
            String cmd = (String) e.getArguments().get("cmd").toString();
            ISFSObject resObj = (ISFSObject) e.getArguments().get("params");
            if (!cmd.equals("13"))
                System.out.println("CMD ============== BinhScreen ====  " + cmd);
            // A non-numeric cmd throws NumberFormatException, which is not caught here.
            int i = Integer.valueOf(cmd).intValue();
            switch (i) {
                case 0:
                    System.err.println("onMessInfo");
                    onMessInfo(resObj);
                    break;
                case 2:
                    System.err.println("onListUserInLobby");
                    onListUserInLobby(resObj);
                    break;
                case 13:
                    onTimeTour(resObj);
                    break;
                case 18:
                    onInfoPlayers(resObj);
                    break;
                case 32:
                    onCheck_reconnect(resObj);
                    break;
                case 205:
                    onSetNewConfigRs(resObj);
                    break;
                case 206:
                    // cau hinh dang lam nguoi theo doi
                    onSetSpectatorRs(resObj);
                    break;
                case 208:
                    onPing(resObj);
                    break;
                case 209:
                    onRenewsfsid(resObj);
                    break;
                case 211:
                    System.err.println("onXepXong");
                    onXepXong(resObj);
                    break;
                case 216:
                    System.err.println("onData");
                    onData(resObj);
                    break;
                case 217:
                    System.err.println("onDataResume");

                    onDataResume(resObj);
                    // Shows the finished marker for every player. When myPosition > 0, slot 1 is
                    // hidden again on each pass. A slot missing from hashImaBinhXong gives a null
                    // and throws.
                    for (int j = 0; j < mListPlayer.size(); j++) { // hien thi text
                        // xep xong
                        int indexChuyen =
                                Utils.setIndexInScreen(mListPlayer.get(j).getIndex(), this);
                        hashImaBinhXong.get(indexChuyen).setVisible(true);
                        if (myPosition > 0) {
                            hashImaBinhXong.get(1).setVisible(false);
                        }
                    }
                    paintFooter(timeDown);
                    break;
                case 218:
                    System.err.println("onUserDataEnd");
                    // Playing state and the info panel are reset before the end data is parsed. A
                    // failure in onUserDataEnd is only logged, so dispatch still completes.
                    groupInforGame.clear();
                    table.setHideBGTran(true);
                    isPlaying = false;
                    try {
                        onUserDataEnd(resObj);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        System.err.println("Lỗi                             onUserDataEnd");
                    }
                    break;
                case 219:
                    group.removeActor(groupInfo);
                    System.err.println("dealCards");
                    isPlaying = true;
                    // hien dallay xong truoc khi chia bai
                    Timer.Task showBINHXONG = new Timer.Task() {
                        @Override
                        public void run() {

                            for (int j = 0; j < mListPlayer.size(); j++) { // hien thi text xep
                                // xong
                                int indexChuyen = Utils.setIndexInScreen(
                                        mListPlayer.get(j).getIndex(), BinhScreen.this);
                                hashImaBinhXong.get(indexChuyen).setVisible(true);
                                if (myPosition > 0) {
                                    hashImaBinhXong.get(1).setVisible(false);
                                }
                            }
                        }
                    };
                    new Timer().scheduleTask(showBINHXONG, 1f);
                    // Only myPosition > 0 receives cards. Otherwise only the footer and other
                    // players' positions are drawn.
                    if (myPosition > 0) {
                        onDealCards(resObj);
                    } else {
                        paintFooter(timeDown);
                        setPostionOtherUser();
                    }
                    // Clearing here also removes any chat animations currently in
                    // groupAutoChiaBai.
                    groupAutoChiaBai.clear();
                    break;
                case 220:
                    System.err.println("onUserDataEndView");

                    onUserDataEndView(resObj);
                    break;
                case 221:
                    System.err.println("onFulltime");

                    onFulltime(resObj);
                    break;
                case 222:
                    System.err.println("onRestart");

                    onRestart(resObj);
                    break;
                case 225:
                    System.err.println("onBaoMauBinh");
                    onBaoMauBinh(resObj);
                    break;
                case 233:
                    OnAnimationChatResponse(resObj);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The first key's byte array holds two ints, animation type then sender id. Any exception,
     * such as no keys or a short payload, is only logged.
     */
    private void OnAnimationChatResponse(ISFSObject resObj) {
        try {
            List<String> keys = new ArrayList<String>(resObj.getKeys());

            byte[] b = resObj.getByteArray(keys.get(0));
            // create an input stream to read the byte array
            ByteArrayInputStream bis = new ByteArrayInputStream(b);
            // create a DataInputStream to read the bis
            DataInputStream dis = new DataInputStream(bis);
            // This local shadows the iType field used by onBaoMauBinh.
            int iType = dis.readInt();
            int idSend = dis.readInt();
            System.err.println("OnAnimationChatResponse   ===================    iType == " + iType
                    + "      idSend == " + idSend);
            int pos = Utils.setIndexInScreen(findPlayerById(idSend).getIndex(), BinhScreen.this);
            Utility.SetViTriEmo(pos);
            Group groupEmo =
                    Utility.paintSpine_AnimChat(iType, imaBgUser, Utility.tempx, Utility.tempy);
            // The emote removes itself after 3 s.
            groupEmo.addAction(Actions.sequence(Actions.delay(3), Actions.removeActor()));
            groupAutoChiaBai.addActor(groupEmo);
        } catch (Exception e) {
            System.err.println("Error OnAnimationChatResponse               ");
        }
    }

    private void onTimeTour(ISFSObject resObj) {
        List<String> keys = new ArrayList<String>(resObj.getKeys());
        // A response with no keys is ignored.
        if (keys.size() != 0) {
            // get a byte[] from the response
            byte[] b = resObj.getByteArray(keys.get(0));
            // create an input stream to read the byte array
            ByteArrayInputStream bis = new ByteArrayInputStream(b);
            // create a DataInputStream to read the bis
            DataInputStream dis = new DataInputStream(bis);

            try {
                Constant.DTIMEGIAIDAU = dis.readDouble();
                // Only zone 3 shows the tournament clock. Other zones just store the value.
                if (BoardInfo.idZone == 3) {
                    // The payload holds seconds left. For example, 3725.4 gives hour 1, minutes
                    // (125.4 / 60) = 2 and sec (int)(3725.4 - 3720) = 5, shown as "01 : 02 : 05".
                    // Only single digits are zero padded, so 100 or more hours shows three digits.
                    int hour = (int) (Constant.DTIMEGIAIDAU / 3600);
                    String shour = String.valueOf(hour);
                    if (shour.length() == 1)
                        shour = "0" + shour;

                    int minutes = (int) ((Constant.DTIMEGIAIDAU % 3600) / 60);
                    String sminutes = String.valueOf(minutes);
                    if (sminutes.length() == 1)
                        sminutes = "0" + sminutes;

                    int sec = (int) (Constant.DTIMEGIAIDAU - (hour * 3600 + minutes * 60));
                    String ssec = String.valueOf(sec);
                    if (ssec.length() == 1)
                        ssec = "0" + ssec;
                    Utility.lb_timeGiaiDauGame
                            .setText(shour + " : " + sminutes + " : " + ssec);

                    // At one second or less the label is cleared. The player returns to the lobby
                    // only while no hand is being played, so later ticks retry once the hand ends.
                    if (Constant.DTIMEGIAIDAU <= 1) {
                        Utility.lb_timeGiaiDauGame.setText("");
                        if (!isPlaying) {
                            String mess = "Đã hết thời gian Giải Đấu";
                            Utility.backToLobby(this, mess);
                            LobbyInfo.isShowTOPGIAIDAU = true;
                        }
                    }
                }

            } catch (
                    IOException e) {
                e.printStackTrace();
            }

        }
    }

    private void onFulltime(ISFSObject resObj) {
        // Submits the current card order with the flag set to true.
        request.sendXepBaiXong(listIdCardMySeft, true);
    }

    private void onUserDataEndView(ISFSObject resObj) {
        // The end data is one UTF string. If reading fails, an empty string is still parsed.
        timeDown = 0;
        List<String> keys = new ArrayList<String>(resObj.getKeys());
        byte[] b = resObj.getByteArray(keys.get(0));
        ByteArrayInputStream bis = new ByteArrayInputStream(b);
        DataInputStream dis = new DataInputStream(bis);
        String s_dataView = "";
        try {
            s_dataView = dis.readUTF();
        } catch (IOException e) {
            e.printStackTrace();
        }
        listEndMatchInfo = Utils.getDataUserEndFromString(this, s_dataView);

        // Load danh sach tinh tien co thua
        Timer.Task showCoin = new Timer.Task() {
            public void run() {
                int sizeList = listEndMatchInfo.size();
                for (int i = 0; i < sizeList; i++) {
                    float[] xyPosition = {0, 0};

                    // Copied so the inner task can capture the loop index.
                    int iTemp = i;
                    // The end-match index is shifted by one before mapping it to a screen slot.
                    Utils.SetViTri(Utils.setIndexInScreen(
                            listEndMatchInfo.get(i).getIndex() + 1, BinhScreen.this),
                            BinhScreen.this);
                    // Copy the position at once, because each Utils.SetViTri call overwrites the
                    // shared static tempx and tempy.
                    xyPosition[0] = tempx;
                    xyPosition[1] = tempy;

                    String txtMoney = StringHelper.formatMoney(
                            listEndMatchInfo.get(i).getMoneyChange().doubleValue());
                    boolean isWin = false;
                    if (listEndMatchInfo.get(iTemp).getMoneyChange() > 0) {
                        isWin = true;
                    }

                    // Spine Anim EndData
                    Timer.Task showBKQ = new Timer.Task() {
                        public void run() {
                            // Recomputed when the task runs, since tempx and tempy are static and
                            // later loop iterations overwrite them before this runs three seconds
                            // later.
                            Utils.SetViTri(
                                    Utils.setIndexInScreen(
                                            listEndMatchInfo.get(iTemp).getIndex() + 1,
                                            BinhScreen.this),
                                    BinhScreen.this);
                            float x_KQ = tempx;
                            float y_KQ = tempy;
                            // Offsets depend on Utils.posAligned as it stands after the SetViTri
                            // call above. Any other value keeps the raw seat position.
                            switch (Utils.posAligned) {
                                case 1:
                                    x_KQ = tempx + 50;
                                    y_KQ = tempy + 50;
                                    break;
                                case 2:
                                    x_KQ = tempx - 15;
                                    y_KQ = tempy + 50;
                                    break;
                                case 3:
                                    x_KQ = tempx + 50;
                                    break;
                                case 4:
                                    x_KQ = tempx + 150;
                                    y_KQ = tempy + 50;
                                    break;
                            }

                            // A money change of exactly zero takes the losing branch, the same as
                            // isWin at line 305.
                            if (listEndMatchInfo.get(iTemp).getMoneyChange() > 0) {
                                // thang
                                try {
                                    SpineAnimation spinThang =
                                            new SpineAnimation("anim/thang/thang", "thang", false,
                                                    false, false);
                                    spinThang.root.setPosition(x_KQ, y_KQ);
                                    tableListCard.addActor(spinThang);
                                } catch (Exception e) {
                                    System.out.println("spinThang ");
                                }

                            } else {
                                // thua
                                SpineAnimation spinThua = new SpineAnimation("anim/vebet/vebet",
                                        "thua", false, false, false);
                                spinThua.root.setPosition(x_KQ - 45, y_KQ + 50);
                                tableListCard.addActor(spinThua);
                            }
                        }
                    };
                    new Timer().scheduleTask(showBKQ, 3);

                    // This local shadows the group field.
                    Group group = Utility.addGroupConverStringToImage(txtMoney, isWin);

                    // Each label rises for 3 s, holds for 3 s, then fades over 1.5 s. Alignment 2
                    // puts the label's right edge at the seat x, while 1 and 3 shift it right by
                    // the avatar width.
                    if (Utils.posAligned == 2) {
                        group.setX(xyPosition[0] - group.getWidth());
                        group.setY(xyPosition[1]);
                        group.addAction(Actions.sequence(
                                Actions.moveTo(xyPosition[0] - group.getWidth(),
                                        xyPosition[1] + imaBgUser.getHeight() + 50, 3),
                                Actions.delay(3), Actions.alpha(0, 1.5f)));
                    } else if (Utils.posAligned == 3) {
                        group.setX(xyPosition[0] + imaBgUser.getWidth());
                        group.setY(xyPosition[1]);
                        group.addAction(Actions.sequence(Actions.moveTo(xyPosition[0] + imaBgUser.getWidth(),
                                xyPosition[1] + imaBgUser.getHeight() - 10, 3), Actions.delay(3),
                                Actions.alpha(0, 1.5f)));
                    } else if (Utils.posAligned == 1) {
                        // The end sound plays only for the seat at alignment 1, and never while
                        // isChauria is set.
                        if (!isChauria) {
                            Utility.setSoundEndData(isWin);
                        }

                        group.setX(xyPosition[0] + imaBgUser.getWidth());
                        group.setY(xyPosition[1]);
                        group.addAction(Actions.sequence(
                                Actions.moveTo(xyPosition[0] + imaBgUser.getWidth(),
                                        xyPosition[1] + imaBgUser.getHeight() + 50, 3),
                                Actions.delay(3), Actions.alpha(0, 1.5f)));
                    } else {
                        group.setX(xyPosition[0]);
                        group.setY(xyPosition[1]);
                        group.addAction(Actions.sequence(
                                Actions.moveTo(xyPosition[0], xyPosition[1] + imaBgUser.getHeight() + 50,
                                        3),
                                Actions.delay(3), Actions.alpha(0, 1.5f)));
                    }
                    // Each result adds one label to the list, and nothing here removes it.
                    lb_tienThangThuaList.add(group);
                    tableListCard
                            .addActor(lb_tienThangThuaList.get(lb_tienThangThuaList.size() - 1));

                }
            }
        };
        // Timeline: money labels appear at 9 s, the win or lose animation 3 s after that (12 s),
        // and the result board also at 12 s.
        new Timer().scheduleTask(showCoin, 9);

        // Bang Ket Qua
        Timer.Task showBKQ = new Timer.Task() {
            public void run() {
                // The board is built only while isHideEndMatch is false when the task fires.
                if (!isHideEndMatch) {
                    groupEndMatch = Utility.createWindown.CW_EndMatch(BinhScreen.this,
                            listEndMatchInfo, listEndMatchInfoEndData);
                    addActor(groupEndMatch);
                }
            }
        };
        new Timer().scheduleTask(showBKQ, 12);

    }

    /**
     * The payload holds two UTF strings, the board name and the message text.
     */
    private void onCheck_reconnect(ISFSObject resObj) {
        List<String> keys2 = new ArrayList<String>(resObj.getKeys());
        byte[] b = resObj.getByteArray(keys2.get(0));
        ByteArrayInputStream bis = new ByteArrayInputStream(b);
        DataInputStream dis = new DataInputStream(bis);
        String name = "";
        String content = "";
        try {
            name = dis.readUTF();
            content = dis.readUTF();
        } catch (IOException e) {
            e.printStackTrace();
        }
        int index = name.lastIndexOf("b");
        // The board number is the digits after the last "b" in the name, e.g. "xb12" gives 12.
        // With no "b" the whole name is parsed. If the text after it is not numeric, including an
        // empty name after a failed read, parseInt throws.
        BoardInfo.boardNo = Integer.parseInt(name.substring(index + 1, name.length()));
        table.lb_IdRoom.setText("" + BoardInfo.boardNo);
        group.addActor(Utility.createWindown.CW_Reconnect(this, name, content));
    }

    private void onBaoMauBinh(ISFSObject resObj) {
        List<String> keys = new ArrayList<String>(resObj.getKeys());
        byte[] b = resObj.getByteArray(keys.get(0));
        ByteArrayInputStream bis = new ByteArrayInputStream(b);
        DataInputStream dis = new DataInputStream(bis);
        try {
            // Both values are stored in fields so the delayed task can read them.
            uid = dis.readInt();
            iType = dis.readInt();
            System.err.println("iType iType iType  ====== " + iType);
            // A negative type is made positive, e.g. -3 becomes 3.
            if (iType < 0)
                iType *= -1;
            // The task reads the uid and iType fields after one second, so a second report
            // arriving within that second changes what is shown.
            Timer.Task showFullPocker = new Timer.Task() {
                public void run() {
                    // Zone 0 shows the hand type from iType. Other zones show fixed text in
                    // groupXepXong. Both branches hide all five buttons.
                    if (BoardInfo.idZone == 0) {
                        System.err.println("iType iType iType lấy hình ====== " + iType);
                        String temp = Utils.convertiTypeMAUBINHToString(iType);
                        Label.LabelStyle labelStyle = Utils.convertiTypeToLabelStyle(iType);
                        Label lb_MauBinh = new Label(temp, labelStyle);
                        Image imgBGRow = new Image(
                                new TextureRegionDrawable(Game52.atlas111.findRegion("Image/SCL_endingpanel")));
                        // The width is fixed at w5la (425) before centering, so the centered x
                        // uses 425, not the atlas width.
                        imgBGRow.setWidth(w5la);
                        groupInforGame.addActor(imgBGRow);
                        imgBGRow.setOrigin(imgBGRow.getWidth() / 2, imgBGRow.getHeight() / 2);
                        imgBGRow.setPosition((Constant.SCREEN_WIDTH - imgBGRow.getWidth()) / 2, 150);
                        groupInforGame.addActor(imgBGRow);
                        lb_MauBinh.setOrigin(lb_MauBinh.getWidth() / 2, lb_MauBinh.getHeight() / 2);
                        lb_MauBinh.setPosition(
                                imgBGRow.getX() + (imgBGRow.getWidth() - lb_MauBinh.getWidth()) / 2,
                                imgBGRow.getY() + (imgBGRow.getHeight() - lb_MauBinh.getHeight()) / 2
                                        + 15);
                        groupInforGame.addActor(lb_MauBinh);
                        gBT_DoiChi.setVisible(false);
                        gBT_SapXep.setVisible(false);
                        gBT_Xepxong.setVisible(false);
                        gBT_XepLai.setVisible(false);
                        gBT_BaoMauBinh.setVisible(false);
                        drapPocker(true, false);
                    } else {
                        gBT_DoiChi.setVisible(false);
                        gBT_SapXep.setVisible(false);
                        gBT_Xepxong.setVisible(false);
                        gBT_XepLai.setVisible(false);
                        gBT_BaoMauBinh.setVisible(false);
                        Label lb_BaoMauBinh = new Label("Đã báo Mậu Binh", Utility.textLabel_bf0);
                        Image imgBGRow = new Image(
                                new TextureRegionDrawable(Game52.atlas111.findRegion("Image/SCL_endingpanel")));
                        imgBGRow.setPosition((Constant.SCREEN_WIDTH - imgBGRow.getWidth()) / 2, 125);
                        groupXepXong.addActor(imgBGRow);
                        lb_BaoMauBinh.setPosition(
                                imgBGRow.getX() + (imgBGRow.getWidth() - lb_BaoMauBinh.getWidth()) / 2,
                                imgBGRow.getY() + (imgBGRow.getHeight() - lb_BaoMauBinh.getHeight()) / 2
                                        + 15);
                        groupXepXong.addActor(lb_BaoMauBinh);
                        drapPocker(true, false);
                    }
                }
            };
            new Timer().scheduleTask(showFullPocker, 1f);
        } catch (IOException e) {
            System.out.println("Good rùi may oi");
        }
    }

}
