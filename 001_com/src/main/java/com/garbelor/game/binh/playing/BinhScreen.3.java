package com.garbelor.game.binh.playing;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.garbelor.constant.Constant;
import com.garbelor.data.BoardInfo;
import com.garbelor.game.GroupTextImage;
import com.garbelor.game.HeaderGamePlay;
import com.garbelor.game.Player;
import com.garbelor.game.binh.util.Utils;
import com.garbelor.screens.BaseScreen;
import com.garbelor.screens.ScreenManager;
import com.garbelor.ui.invite.UserInviteInfo;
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
import sfs2x.client.requests.ExtensionRequest;

public class BinhScreen extends BaseScreen {

    /**
     * Static, so this list is shared by every BinhScreen instance.
     */
    public static List<Player> mListPlayer = new ArrayList<>();
    private static ArrayList<Boolean> listIdDone = new ArrayList<>();
    public List<Player> mListPlayerWaitting = new ArrayList<>();
    public ArrayList<int[]> listUID=  new ArrayList<>();
    private Hashtable<Integer, GroupTextImage> hashImaBinhXong = new Hashtable<>();
    private Group gBT_Xepxong;
    private Group gBT_XepLai;
    private Group gBT_DoiChi;
    private Group gBT_BaoMauBinh;
    private Group gBT_SapXep;
    public boolean IsOut = false;
    private SmartFox sfsClient;
    public Group group;
    private Group groupPlayerWaitting,groupAutoChiaBai,groupInfo;
    public int myId,cuoc,numGa;
    private HeaderGamePlay table;
    /**
     * Static, so the latest config value is shared across screens.
     */
    public static int timeDown,timeDownChiaBai;
    private Image ima_TinhAt;
    public boolean isAt;
    private Label labelInfo,imaBinhLung;
    private List<UserInviteInfo> listUserInviteInfos;


    private void onXepXong(ISFSObject resObj) {
        List<String> arrKey;
        arrKey = new ArrayList<String>(resObj.getKeys());
        byte[] b = resObj.getByteArray(arrKey.get(0));
        ByteArrayInputStream bis = new ByteArrayInputStream(b);
        DataInputStream dis = new DataInputStream(bis);
        int uid = 0;
        boolean isFinish = false, isLung = false;
        try {
            // The payload is an int uid followed by two booleans, read in that order. If reading
            // fails, uid stays 0 and both flags stay false.
            uid = dis.readInt();
            isFinish = dis.readBoolean();
            isLung = dis.readBoolean();
            if (isLung)
                System.out.println("Hic. Binh Lung Rui May Oi");
        } catch (IOException e2) {
            System.out.println("Good rùi may oi");
        }

        Player p = findPlayerById(uid);
        if (p != null) {
            System.err.println("User sep xong ========== " + p.getName());
            if (myId == uid) {
                table.setHideBGTran(false);
                gBT_DoiChi.setVisible(false);
                gBT_SapXep.setVisible(false);
                gBT_Xepxong.setVisible(false);
                gBT_XepLai.setVisible(true);
                gBT_BaoMauBinh.setVisible(false);
                drapPocker(true, false);
                // For this player, a finished arrangement leaves only gBT_XepLai. An unfinished
                // one restores the arranging buttons and the table background.
                if (isFinish) {
                    if (isLung) {
                        imaBinhLung.setPosition((Constant.SCREEN_WIDTH - imaBinhLung.getWidth()) / 2, 50);
                        imaBinhLung.setVisible(true);
                    } else {
                        imaBinhLung.setVisible(false);
                        gBT_XepLai.setVisible(true);
                    }

                } else {
                    imaBinhLung.setVisible(false);
                    gBT_DoiChi.setVisible(true);
                    gBT_SapXep.setVisible(true);
                    gBT_Xepxong.setVisible(true);
                    gBT_XepLai.setVisible(false);
                    gBT_BaoMauBinh.setVisible(true);
                    table.setHideBGTran(true);
                    drapPocker(true, true);
                }
            } else {
                if (findPlayerById(uid) != null) {
                    int posUid = findPlayerById(uid).getIndex();
                    // The server index is mapped to a screen slot first, because hashImaBinhXong
                    // and listIdDone are both keyed by the on-screen slot, not by the server
                    // index.
                    posUid = Utils.setIndexInScreen(posUid, this);
                    if (isFinish) {
                        switch (posUid) {
                            case 1:
                                hashImaBinhXong.get(posUid).labelText.setText("XẾP BÀI XONG");
                                break;
                            case 2:
                                hashImaBinhXong.get(posUid).labelText.setText("XẾP BÀI XONG");
                                break;
                            case 3:
                                hashImaBinhXong.get(posUid).labelText.setText("XẾP BÀI XONG");
                                break;
                            case 4:
                                hashImaBinhXong.get(posUid).labelText.setText("XẾP BÀI XONG");
                                break;
                            default:
                                break;
                        }
                        hashImaBinhXong.get(posUid).labelText.setStyle(Utility.textLabel_bf9);
                        // set state for each player done their turn(binh xong)
                        listIdDone.set(posUid - 1, true);
                    } else {
                        hashImaBinhXong.get(posUid).labelText.setText("ĐANG XẾP BÀI");
                        hashImaBinhXong.get(posUid).labelText.setStyle(Utility.textLabel_bf2);
                        // set state for each player done their turn(binh xong)
                        listIdDone.set(posUid - 1, false);
                    }

                }
            }
        }

    }

    private void onPing(ISFSObject resObj) {
        if(!IsOut) {
            System.err.println("Send PINGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGG");
            sfsClient
                    .send(new ExtensionRequest("207", resObj));
        }else {
            Timer.Task taskBackToLobby = new Timer.Task() {

                @Override
                public void run() {
                    if(ScreenManager.ISTATUS==11)
                    {
                        String mess = "Bạn đã xin thôi khỏi bàn chơi";
                        Utility.backToLobby(BinhScreen.this,mess);
                    }


                }
            };
            // Every ping received while IsOut schedules another task. Each task only leaves the
            // table if ScreenManager.ISTATUS is still 11 when it fires, 19 seconds later.
            new Timer().scheduleTask(taskBackToLobby, 19f);

        }


    }

    private void onListUserInLobby(ISFSObject resObj) {
        try {

            List<String> arrKey = new ArrayList<String>(resObj.getKeys());
            byte[] b = resObj.getByteArray(arrKey.get(0));
            ByteArrayInputStream bis = new ByteArrayInputStream(b);
            DataInputStream dis = new DataInputStream(bis);
            int size = dis.readInt();
            listUserInviteInfos = new  ArrayList<>();
            // Every field of a record must be read, even the ones only printed or skipped, or the
            // next record starts at the wrong byte. Per user the order is UTF, int, int, UTF, int,
            // double, boolean, int.
            for (int i = 0; i < size; i++) {
                String name = dis.readUTF();
                int sfsId = dis.readInt();
                dis.readInt();
                System.out.println("avatar == "+ dis.readUTF());
                System.out.println("utype == "+ dis.readInt());
                Double money= dis.readDouble();
                System.out.println("Boolean == "+dis.readBoolean());
                String txtMoney = StringHelper.formatMoney(money.doubleValue());
                System.out.println("platform == "+dis.readInt());
                UserInviteInfo inviteInfo = new UserInviteInfo(i,sfsId,name,txtMoney,false);
                listUserInviteInfos.add(inviteInfo);

            }



        } catch (Exception e3) {
        }
        // This runs even after a parse failure, showing whatever entries were read before it.
        addActor(Utility.createWindown.CW_Invite(this, listUserInviteInfos));

    }

    private void onRenewsfsid(ISFSObject resObj) {


        int oldId = 0;
        int newId = 0;
        for (int i = 0; i < listUID.size(); i++) {
            System.err.println(listUID.get(i)[0]);

        }
        try {
            List<String> arrKey = new ArrayList<String>(resObj.getKeys());
            // Every key is parsed, but only the last oldId/newId pair survives the loop. With no
            // keys or a failed read, both stay 0.
            for (int k = 0; k < arrKey.size(); k++) {
                byte[] b = resObj.getByteArray(arrKey.get(k));
                ByteArrayInputStream bis = new ByteArrayInputStream(b);
                DataInputStream dis = new DataInputStream(bis);
                oldId = dis.readInt();
                newId = dis.readInt();

            }
        } catch (Exception e) {
        }
        for (int i = 0; i < listUID.size(); i++) {
            int[] item = listUID.get(i);
            if (item[0] == oldId) {
                item[0] = newId;
                listUID.set(i, item);

            }
            System.err.println(listUID.get(i)[0]);
            // mListPlayer is read by the same index as listUID, so the two lists must stay aligned
            // and mListPlayer must be at least as long as listUID.
            if (mListPlayer.get(i).getSfsId() == oldId) {
                mListPlayer.get(i).setSfsId(newId);
            }
        }

        // Our own id is renamed too, so later uid comparisons against myId still match.
        if (myId == oldId) {
            myId = newId;
        }

    }
    private void onSetNewConfigRs(ISFSObject resObj) {

        try {
            List<String> lisKey =new ArrayList<String>( resObj.getKeys());
            byte[] b = resObj.getByteArray(lisKey.get(0));
            ByteArrayInputStream bis = new ByteArrayInputStream(b);
            DataInputStream dis = new DataInputStream(bis);
            // The layout is int, double, int, boolean. The bet is truncated to an int, so 1500.75
            // becomes 1500. On a failed read the earlier values remain and the labels below still
            // refresh.
            timeDown = dis.readInt();
            double dtemp = dis.readDouble();
            cuoc = (int) dtemp;
            numGa = dis.readInt();
            isAt = dis.readBoolean();
            System.out.println("cuoc ======== "+cuoc);

        } catch (Exception e4) {
        }
        String txtMoney = StringHelper.formatMoney(BoardInfo.idZone,cuoc);
        table.lb_GoldTable.setText(txtMoney);
        table.lb_TimeTable.setText(timeDown+" s");
        System.err.println("Tinh At ==================   "+isAt);

        if(isAt) {
            ima_TinhAt.setVisible(true);
        }else {
            ima_TinhAt.setVisible(false);
        }

    }

    private void onMessInfo(ISFSObject resObj) {

        try {
            List<String> keys = new ArrayList<String>(resObj.getKeys());
            byte[] b = resObj.getByteArray(keys.get(0));
            ByteArrayInputStream bis = new ByteArrayInputStream(b);
            DataInputStream dis = new DataInputStream(bis);
            // The leading boolean is read only to advance the stream to the command.
            dis.readBoolean();
            String cmd = dis.readUTF();
            String mess = dis.readUTF();
            if (cmd.equals("203")) {
                Utility.backToLobby(this,mess);
            } else if (cmd.equals("SERVER_CHAT")) {
                // Only this exact full text starts the countdown. Every match adds another clock
                // image to groupAutoChiaBai.
                if (mess.equals("Bàn chơi sẽ tự động bắt đầu trong giây lát, chúc các bạn có những giây phút chơi game vui vẻ ^^!")) {
                    labelInfo.setText("Bàn chơi sẽ tự động bắt đầu trong giây lát");
                    labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);
                    timeDownChiaBai = 15;
                    Image ima_DongHo = new Image(new TextureRegionDrawable(Game52.atlas222.findRegion("Image/dongho")));
                    ima_DongHo.setPosition((Constant.SCREEN_WIDTH - ima_DongHo.getWidth()) / 2, (Constant.SCREEN_HEIGHT - ima_DongHo.getHeight()) / 2 - 200);
                    Utility.lb_timeAutoChiaBai.setPosition(ima_DongHo.getX() + (ima_DongHo.getWidth() - Utility.lb_timeAutoChiaBai.getWidth()) / 2, ima_DongHo.getY() + (ima_DongHo.getHeight() - Utility.lb_timeAutoChiaBai.getHeight()) / 2);
                    groupAutoChiaBai.addActor(ima_DongHo);
                    groupAutoChiaBai.addActor(Utility.lb_timeAutoChiaBai);
                }
            } else if (cmd.equals("NOT_CONTAINSKEY")) {
                Game52.getInstance().api.showToast(mess);
            } else if (cmd.equals("21") || cmd.equals("20")) {
                Utility.backToLobby(this,mess);

            } else if (cmd.equals("16") || cmd.equals("authen_kick")) {
                Utility.backtoLogin(mess);
            } else {
                // Messages containing any of these substrings are not toasted.
                if (!mess.contains("vào bàn") && !mess.contains("rời bàn")&& !mess.contains("Bàn đang chơi") && !mess.contains("F5")) {
                    Game52.getInstance().api.showToast(mess);
                }
            }
            System.out.println("onMessInfo  ----> CMD == " + cmd + "           Mess == " + mess);
        } catch (Exception e3) {
        }
    }

    private void onRestart(ISFSObject resObj){
        // The waiting players are dropped from both the view and the list, so a new round starts
        // empty.
        if (groupPlayerWaitting.getChildren().size > 0) {
            groupPlayerWaitting.clear();
        }
        mListPlayerWaitting.clear();
        if(BoardInfo.idZone == 3 ){
            Timer.Task showTextNewGame = new Timer.Task() {
                @Override
                public void run() {
                    labelInfo.setText("Hệ thống sẽ tự chia bài sau vài giây");
                    group.addActor(groupInfo);
                }
            };
            // For zone 3 only, the info text appears two seconds after the restart.
            new Timer().scheduleTask(showTextNewGame, 2f);

        }
    }

}
