package com.garbelor.ui.control;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.garbelor.constant.Constant;
import com.garbelor.data.DataMgr;
import com.garbelor.data.IAPInfo;
import com.garbelor.lobby.GiftCodeItem;
import com.garbelor.screens.BaseScreen;
import com.garbelor.utils.SpineAnimation;
import com.garbelor.utils.StringHelper;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

import java.util.ArrayList;
import org.json.JSONObject;

/*
 * Class tạo ra các cửa sổ pop-up
 */
public class CreateWindown
{
    public static boolean isShowPopUp = false;
    public static Group group = new Group();
    public final Image img_backgroundHide = createBackgroundPopUpHide();

    /* Thêm vàng bằng app in purchase */
    public Group CW_AddGoldAppInPurchase(final Group group2, ArrayList<IAPInfo> listIAPInfo) {
        isShowPopUp = true;
        // Only one popup exists at a time. The shared static group is emptied before the new
        // content is added.
        if (CreateWindown.group != null) {
            CreateWindown.group.clear();
        }
        final Group groupTemp = new Group();
        int w = 750;
        int h = 440;
        final Image imageBG = createBackgroundPopUp((int) w, (int) h);
        // The hide background is added before groupTemp, so it draws beneath the popup. In
        // scene2d, addActor first detaches the actor from any previous parent.
        CreateWindown.group.addActor(img_backgroundHide);
        groupTemp.addActor(imageBG);
        Utility.paintHeaderPopUp(imageBG, groupTemp, "googleplay");
        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + imageBG.getHeight() - 5);
        groupTemp.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 5);
        groupTemp.addActor(groupR);
        int ii = 0;
        for (int i = 0; i < listIAPInfo.size(); i++) {
            final int index = i;
            IAPInfo iapInfo = listIAPInfo.get(i);
            // The list index is passed as stt. Index 0 and every index above 2 get the gold3
            // image, index 1 gets gold1 and index 2 gets gold2. cash arrives as the "gold"
            // parameter and is printed with " VNĐ"; money is printed in the coin font.
            final Group groupItem = getItemAppInPurchase(i, iapInfo.id, iapInfo.cash, iapInfo.money);
            // Layout: the first three items fill the upper row (y 375) at x offsets 0, 250 and 500
            // from the background. Later items go to the lower row (y 215), and ii wraps back to 0
            // whenever it reaches 3. Example: i = 4 gives ii = 1, so x = bg.x + 250. From the
            // seventh item on, items reuse the same three lower-row columns.
            if (i < 3) {
                groupItem.setX(imageBG.getX() + (ii * 250));
                groupItem.setY(375);
                ii++;
            } else {
                if (ii == 3) {
                    ii = 0;
                }
                groupItem.setX(imageBG.getX() + (ii * 250));
                groupItem.setY(215);
                ii++;
            }
            groupTemp.addActor(groupItem);
            groupItem.addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // index is captured per item, so each button starts the purchase for its own
                    // position in the list. The popup is then closed.
                    Game52.getInstance().api.AppInPurchase(index);
                    clearGroup();
                    System.err.println("aaaaaaaaaaaaa   ==  " + index);
                    System.err.println("bbbbbbbbbbbbb   ==  " + Utility.listIAPInfo.get(index).id);
                }
            });
        }
        ImageButton img_Close = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove")), new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
        img_Close.setX((Constant.SCREEN_WIDTH - img_Close.getWidth()) / 2);
        // Centred horizontally on the screen, with its y chosen so that half the button overlaps
        // the bottom edge of the background.
        img_Close.setY(imageBG.getY() - img_Close.getHeight() / 2);
        img_Close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clearGroup();
            }
        });
        groupTemp.addActor(img_Close);

        group.addActor(groupTemp);
        // groupTemp's children are placed in screen coordinates, so an origin at the screen centre
        // makes the scale animation grow from the middle of the screen.
        groupTemp.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        // Scale jumps to 0 at once, waits 0.1 s, then grows to full size over 0.25 s. Without the
        // first step the popup would show at full size during the delay.
        groupTemp.addAction(Actions.sequence(Actions.scaleTo(0.0f, 0.0f), Actions.delay(0.1f), Actions.scaleTo(1.0f, 1.0f, 0.25f)));
        return CreateWindown.group;
    }

    /* Tạo Giftcode */
    public Group CW_AddGiftCode(BaseScreen basicscr, ArrayList<GiftCodeItem> listGiftItem) {
        isShowPopUp = true;
        if (CreateWindown.group != null) {
            CreateWindown.group.clear();
        }
        final Group groupTemp = new Group();
        int w = 650;
        int h = 540;
        final Image imageBG = createBackgroundPopUp((int) w, (int) h);
        CreateWindown.group.addActor(img_backgroundHide);
        groupTemp.addActor(imageBG);
        Utility.paintHeaderPopUp(imageBG, groupTemp, "quatanghangngay");
        Group groupL = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + imageBG.getHeight() - 5);
        groupTemp.addActor(groupL);
        Group groupR = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 5);
        groupTemp.addActor(groupR);
        final String s_content = "";
        final Label lbConent = new Label(s_content, Utility.textMyriadProBold25);
        lbConent.setColor(Color.YELLOW);
        lbConent.setY(imageBG.getY() + imageBG.getHeight() - 105);
        groupTemp.addActor(lbConent);
        // Assumes listGiftItem holds at least six items; a shorter list throws
        // IndexOutOfBoundsException while the popup is being built.
        for (int i = 0; i < 6; i++) {
            final GiftCodeItem codeItem = listGiftItem.get(i);
            // This local "group" shadows the static CreateWindown.group only inside the loop.
            // After the loop, group.addActor(groupTemp) adds to the static group again.
            Group group = codeItem.paintItemGift(codeItem, i + 1, 0, 0);
            groupTemp.addActor(group);
            group.addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    try {
                        // Items with isCheck false only show their content text. Claimable items
                        // depend on Utility.iShare. With 1, any item is requested, and a
                        // successful non-"loginG" claim then opens the invite popup in mode 1.
                        // With 0, only "loginG" is requested and every other item opens the invite
                        // popup in mode 0. Any other iShare value does nothing.
                        if (codeItem.isCheck) {
                            if (Utility.iShare == 1) {
                                // Clears any description left by an earlier tap on a non-claimable
                                // item before showing the server result.
                                lbConent.setText("");
                                String sJson = Utility.sendRequest.send_GiftItemCode(DataMgr.getInstance().getMyInfo().idBrabezo, codeItem.id);
                                JSONObject json = new JSONObject(sJson);
                                int iStatus = json.getInt("status");
                                // Status 0 only shows the server message. Any other status counts
                                // as success: the item image is hidden, the gift animation plays
                                // where the image was, and "money" from the reply is added to the
                                // local balance.
                                if (iStatus == 0) {
                                    String mess = json.getString("msg");
                                    System.out.println(mess);
                                    Game52.getInstance().api.showToast(mess);
                                } else {
                                    String mess = json.getString("msg");
                                    System.out.println(mess);
                                    Game52.getInstance().api.showToast(mess);
                                    codeItem.image.setVisible(false);
                                    SpineAnimation spinGift = new SpineAnimation("anim/gift/gift", "gift", false, false, false);
                                    spinGift.root.setPosition(codeItem.image.getX(), codeItem.image.getY());
                                    groupTemp.addActor(spinGift);
                                    double d = json.getDouble("money");
                                    //set Tien cho thang nay
                                    DataMgr.getInstance().getMyInfo().money = DataMgr.getInstance().getMyInfo().money + d;
                                    String txtMoney = StringHelper.formatMoney(DataMgr.getInstance().getMyInfo().money);
                                    System.out.println("money == " + txtMoney);
                                    Utility.lb_MyMoney.setText(txtMoney);
                                    if (!codeItem.id.equals("loginG")) {
                                        basicscr.addActor(CW_Invite_Face(1, "<50k", codeItem.content));
                                    }
                                }
                            } else if (Utility.iShare == 0) {
                                if (codeItem.id.equals("loginG")) {
                                    lbConent.setText("");
                                    String sJson = Utility.sendRequest.send_GiftItemCode(DataMgr.getInstance().getMyInfo().idBrabezo, codeItem.id);
                                    JSONObject json = new JSONObject(sJson);
                                    int iStatus = json.getInt("status");
                                    if (iStatus == 0) {
                                        String mess = json.getString("msg");
                                        System.out.println(mess);
                                        Game52.getInstance().api.showToast(mess);
                                    } else {
                                        String mess = json.getString("msg");
                                        System.out.println(mess);
                                        Game52.getInstance().api.showToast(mess);
                                        codeItem.image.setVisible(false);
                                        SpineAnimation spinGift = new SpineAnimation("anim/gift/gift", "gift", false, false, false);
                                        spinGift.root.setPosition(codeItem.image.getX(), codeItem.image.getY());
                                        groupTemp.addActor(spinGift);
                                        double d = json.getDouble("money");
                                        //set Tien cho thang nay
                                        DataMgr.getInstance().getMyInfo().money = DataMgr.getInstance().getMyInfo().money + d;
                                        String txtMoney = StringHelper.formatMoney(DataMgr.getInstance().getMyInfo().money);
                                        System.out.println("money == " + txtMoney);
                                        Utility.lb_MyMoney.setText(txtMoney);
                                    }
                                } else {
                                    basicscr.addActor(CW_Invite_Face(0, "<50k", codeItem.content));
                                }
                            }
                        } else {
                            lbConent.setText(codeItem.content);
                            lbConent.setWrap(true);
                            // 550 wide at bg.x + 50 leaves a 50-pixel margin on each side of the
                            // 650-wide background, so the centred, wrapped text stays inside it.
                            lbConent.setWidth(550);
                            lbConent.setX(imageBG.getX() + 50);
                            lbConent.setAlignment(Align.center);
                        }
                        super.clicked(event, x, y);
                    } catch (Throwable undeclared) {
                        throw rethrow(undeclared);
                    }
                }

                /* Ném lại lỗi checked (JSON) mà clicked() không khai báo được */
                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    // The cast to T is unchecked and erased at runtime, so the original throwable
                    // is thrown unchanged, with no wrapping. The RuntimeException return type only
                    // lets the caller write "throw rethrow(...)" so the compiler sees the catch
                    // block end.
                    throw (T) thrown;
                }
            });
        }
        ImageButton img_Close = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove")), new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
        img_Close.setX((Constant.SCREEN_WIDTH - img_Close.getWidth()) / 2);
        img_Close.setY(imageBG.getY() - img_Close.getHeight() / 2);
        img_Close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                clearGroup();
            }
        });
        groupTemp.addActor(img_Close);

        Label lb_hotline = new Label("Hotline ", Utility.textMyriadProBold25);
        // Shifted 50 pixels left of centre to leave room for the value label placed 2 pixels after
        // it.
        lb_hotline.setX(imageBG.getX() + (imageBG.getWidth() - lb_hotline.getWidth()) / 2 - 50);
        lb_hotline.setY(imageBG.getY() + 100);
        groupTemp.addActor(lb_hotline);

        Label lb_sodienthoai = new Label("0900 000 000 ", Utility.textMyriadProBold25);
        lb_sodienthoai.setX(lb_hotline.getX() + lb_hotline.getWidth() + 2);
        lb_sodienthoai.setY(lb_hotline.getY());
        lb_sodienthoai.setColor(Color.CYAN);
        groupTemp.addActor(lb_sodienthoai);

        Label lb_web = new Label("Website", Utility.textMyriadProBold25);
        lb_web.setX(imageBG.getX() + (imageBG.getWidth() - lb_web.getWidth()) / 2 - 50);
        lb_web.setY(lb_hotline.getY() - 25);
        groupTemp.addActor(lb_web);

        Label lb_web52la = new Label(" www.cardgame.example", Utility.textMyriadProBold25);
        lb_web52la.setX(lb_web.getX() + lb_web.getWidth() + 2);
        lb_web52la.setY(lb_web.getY());
        lb_web52la.setColor(Color.CYAN);
        groupTemp.addActor(lb_web52la);


        Label lb_infohangngay = new Label("Mỗi tài khoản chỉ được sử dụng ", Utility.textMyriadProBold25);
        lb_infohangngay.setX(imageBG.getX() + (imageBG.getWidth() - lb_infohangngay.getWidth()) / 2 - 60);
        lb_infohangngay.setY(lb_web52la.getY() - 25);
        groupTemp.addActor(lb_infohangngay);

        Label lb_1ngay1lan = new Label("1 lần/ 1 ngày", Utility.textMyriadProBold25);
        lb_1ngay1lan.setX(lb_infohangngay.getX() + lb_infohangngay.getWidth() + 2);
        lb_1ngay1lan.setY(lb_infohangngay.getY());
        lb_1ngay1lan.setColor(Color.CYAN);
        groupTemp.addActor(lb_1ngay1lan);
        group.addActor(groupTemp);
        groupTemp.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        groupTemp.addAction(Actions.sequence(Actions.scaleTo(0.0f, 0.0f), Actions.delay(0.1f), Actions.scaleTo(1.0f, 1.0f, 0.25f)));
        return group;
    }

    /* Item của AppInPurchase */
    private Group getItemAppInPurchase(int stt, String id, double gold, double money) {
        Group group = new Group();

        ImageButton image;
        // Only stt 1 and 2 have their own images; every other value, including 0 and negatives,
        // gets gold3.
        if (stt == 1) {
            image = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/gold1")), new TextureRegionDrawable(Game52.atlas111.findRegion("Button/gold1_tap")));
        } else if (stt == 2) {
            image = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/gold2")), new TextureRegionDrawable(Game52.atlas111.findRegion("Button/gold2_tap")));
        } else {
            image = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/gold3")), new TextureRegionDrawable(Game52.atlas111.findRegion("Button/gold3_tap")));
        }

        image.setPosition(25, 0);
        group.addActor(image);
        final Label labelCoin = new Label(StringHelper.formatMoney(money), Utility.textNumberCoin_yellow);
        labelCoin.setPosition(image.getX() + image.getWidth(), image.getY() + 50);
        labelCoin.setFontScale(0.65f);
        group.addActor(labelCoin);
        final Label labelMoney = new Label(StringHelper.formatMoney(gold) + " VNĐ", Utility.textMyriadProBold30);
        labelMoney.setColor(Color.CYAN);
        labelMoney.setPosition(image.getX() + image.getWidth(), image.getY() + 20);
        labelMoney.setFontScale(0.75f);
        group.addActor(labelMoney);
        return group;
    }

    /* Item của SMS */
    private Group getItemSMS(int _stt, int _cash, double _gold) {
        Group group = new Group();
        ImageButton image = null;

        // Cycles through six chip colours. Example: stt 7 gives 1, which is blue. A negative stt
        // yields a negative remainder and falls to the default red chip.
        int iTemp = _stt % 6;

        switch (iTemp) {
            case 0:
                image = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/chip-red")), new TextureRegionDrawable(Game52.atlas111.findRegion("Button/chip-red-tap")));
                break;
            case 1:
                image = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/chip-blue")), new TextureRegionDrawable(Game52.atlas111.findRegion("Button/chip-blue-tap")));
                break;
            case 2:
                image = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/chip-green")), new TextureRegionDrawable(Game52.atlas111.findRegion("Button/chip-green-tap")));
                break;
            case 3:
                image = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/chip-yellow")), new TextureRegionDrawable(Game52.atlas111.findRegion("Button/chip-yellow-tap")));
                break;
            case 4:
                image = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/chip-white")), new TextureRegionDrawable(Game52.atlas111.findRegion("Button/chip-white-tap")));
                break;
            case 5:
                image = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/chip-black")), new TextureRegionDrawable(Game52.atlas111.findRegion("Button/chip-black-tap")));
                break;
            default:
                image = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/chip-red")), new TextureRegionDrawable(Game52.atlas111.findRegion("Button/chip-red-tap")));
                break;
        }

        image.setPosition(0, 0);
        String text = StringHelper.formatMoney(_gold);
        group.addActor(image);
        final Label labelCash = new Label(_cash + "k", Utility.textLabel_bf2);
        // Centred on the chip, then raised 25 pixels.
        labelCash.setPosition(image.getX() + (image.getWidth() - labelCash.getWidth()) / 2, image.getY() + (image.getHeight() - labelCash.getHeight()) / 2 + 25);
        // The overlay labels and images are not touchable, so taps pass through to the chip button
        // and the group underneath.
        labelCash.setTouchable(Touchable.disabled);
        group.addActor(labelCash);
        final Label labelMoney = new Label(text, Utility.textNumberCoin_yellow);
        labelMoney.setPosition(image.getX() + image.getWidth() + 20, image.getY() + 20);
        labelMoney.setTouchable(Touchable.disabled);
        group.addActor(labelMoney);
        Image imageGold = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/text-gold")));
        imageGold.setPosition(labelMoney.getX() + labelMoney.getWidth() + 5, labelMoney.getY() + 8);
        group.addActor(imageGold);
        imageGold.setTouchable(Touchable.disabled);
        Image imageNhanNgay = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/text-nhan-ngay-2")));
        imageNhanNgay.setPosition(image.getX() + image.getWidth() + 20, image.getY() + 65);
        group.addActor(imageNhanNgay);
        imageNhanNgay.setTouchable(Touchable.disabled);
        return group;
    }

    /* Hiển thị một dòng lịch sử rương */
    private Group getItemLichSuRuong(int i, Image BG, String name, String date, String gift) {
        Group group = new Group();
        int padHeight = 75;
        Image imgBGRow = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/blackline")));
        imgBGRow.setWidth(BG.getWidth() - 120);
        imgBGRow.setHeight(padHeight);
        imgBGRow.setX(BG.getX());
        imgBGRow.setY(padHeight);
        try {
            // Names longer than 26 characters are cut to their first 25 plus "...". Example: a
            // 30-character name is shown as 28 characters, while a 26-character name stays whole.
            if (name.length() > 26) {
                name = name.substring(0, 25) + "...";
            }
        } catch (Exception e) {
            name = "Default";
        }

        Label lb_name = new Label(name, Utility.textMyriadProBold35);
        // Vertically centred within the 75-pixel row height.
        lb_name.setPosition(100, (imgBGRow.getHeight() - lb_name.getHeight()) / 2);
        lb_name.setTouchable(Touchable.disabled);
        group.addActor(lb_name);

        Label lb_date = new Label(date, Utility.textMyriadProBold35);
        lb_date.setPosition(Constant.SCREEN_WIDTH / 2 - 130, (imgBGRow.getHeight() - lb_date.getHeight()) / 2);
        lb_date.setTouchable(Touchable.disabled);
        group.addActor(lb_date);

        Label lb_Gift = new Label(gift, Utility.textMyriadProBold35);
        lb_Gift.setPosition(Constant.SCREEN_WIDTH / 2 + 240, (imgBGRow.getHeight() - lb_Gift.getHeight()) / 2);
        lb_Gift.setTouchable(Touchable.disabled);
        lb_Gift.setColor(Color.YELLOW);
        group.addActor(lb_Gift);
        return group;
    }
}
