package com.garbelor.ui.control;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.constant.Constant;
import com.garbelor.entity.HistoryInfo;
import com.garbelor.game.taixiu.playing.TaixiuCuoc;
import com.garbelor.game.taixiu.playing.TaixiuScreen;
import com.garbelor.game.taixiu.util.Utils;
import com.garbelor.utils.StringHelper;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;
import java.util.ArrayList;

/**
 * Builds the betting-history popup and the bet-detail panels, and draws the
 * bet symbols (dice faces, numbers, tai/xiu, chan/le).
 */
public class CreateWindown {
	
	/**
	 * Shared by every instance: each CW_PopupLichSu call clears it and rebuilds it, so only one
	 * history popup exists at a time and the caller always gets back this same Group.
	 */
	public static Group group = new Group();
	private ScrollPane scroll;
	private Table tb_Item;
	public final Image img_backgroundHide = createBackgroundPopUpHide();
	HistoryInfo tb = new HistoryInfo();

	
	/**
	 * Builds the history popup: a 125 px bet-history strip on top and a 500 px result list below
	 * it, both w = SCREEN_WIDTH - 400 wide, then pops it in from the screen centre.
	 */
	public Group CW_PopupLichSu(TaixiuScreen taixiuScreen) {
		Game52.getInstance().soundManager.playSound(2);
		// Clearing first drops the previous popup's actors, so repeated opens do not stack.
		if (group != null) {
			group.clear();
		}
		int w = Constant.SCREEN_WIDTH - 400;
        int h1 = 125;
        int h2 = 500;
        Group groupTempSecond = new Group();
        
        //ve popup lich su cuoc
        Image imageBG1 = createBackgroundPopUpTaiXiu(w, h1);
        // The strip spans y 525 to 650. The result panel below then spans 525 - 500 = 25 up to
        // 525, matching scroll.setY(25).
        imageBG1.setY(525);
        groupTempSecond.addActor(imageBG1);
        
        Image imageCuoc = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/headline")));
        imageCuoc.setWidth(imageBG1.getWidth());
        imageCuoc.setHeight(35);
        imageCuoc.setPosition(imageBG1.getX(), (imageBG1.getY() + imageBG1.getHeight() - imageCuoc.getHeight() -5));
        groupTempSecond.addActor(imageCuoc);
        
        Label lb_headerCuoc = new Label("Lịch Sử Cược", Utility.textTAIXIU);
        lb_headerCuoc.setColor(Color.BLACK);
        lb_headerCuoc.setFontScale(0.6f);
        lb_headerCuoc.setX(imageCuoc.getX() + (imageCuoc.getWidth() - lb_headerCuoc.getPrefWidth()) / 2);
        // The extra +35 lifts the title above the headline bar's centred position.
        lb_headerCuoc.setY(imageCuoc.getY() + (imageCuoc.getHeight() - lb_headerCuoc.getHeight()) / 2 + 35);
        groupTempSecond.addActor(lb_headerCuoc);
        
        System.err.println("sLichSuCuoc   ===   "+taixiuScreen.sLichSuCuoc);
        // With an empty history string, neither the text nor the total coin is drawn.
        if (taixiuScreen.sLichSuCuoc.length() > 0) {        	
        	String sTemp = taixiuScreen.sLichSuCuoc;
        	Label lb_content = new Label(sTemp, Utility.textTAIXIU_WHITE);
        	lb_content.setColor(Color.WHITE);
        	lb_content.setFontScale(0.5f);
        	lb_content.setWrap(true);
        	// The text starts at x + 25 and is w - 175 wide, so it ends at x + w - 150, exactly
        	// where the total-coin label starts.
        	lb_content.setWidth(w - 175);
        	lb_content.setPosition(imageBG1.getX() + 25, imageBG1.getY());
        	groupTempSecond.addActor(lb_content);
        	
        		String txtMoney = StringHelper.formatMoney(taixiuScreen.dTotalCoin);
				Label lb_TotalCoin = new Label(txtMoney, Utility.textTAIXIU);
				lb_TotalCoin.setFontScale(0.75f);
				lb_TotalCoin.setPosition(imageBG1.getX() + w -(150),imageBG1.getY() + 20);
				groupTempSecond.addActor(lb_TotalCoin);
        }
        
        //ve popup ket qua
        Image imageBG2 = createBackgroundPopUpTaiXiu(w, h2);
        imageBG2.setY(imageBG1.getY() - imageBG2.getHeight());
        groupTempSecond.addActor(imageBG2);
        
        Image imageKetQua = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/headline")));
        imageKetQua.setWidth(imageBG2.getWidth());
        imageKetQua.setHeight(35);
        imageKetQua.setPosition(imageBG2.getX(), (imageBG2.getY() + imageBG2.getHeight() - imageKetQua.getHeight() - 5));
        groupTempSecond.addActor(imageKetQua);
        
        Label lb_headerKetQua = new Label("Lịch Sử Kết Quả", Utility.textTAIXIU);
        lb_headerKetQua.setColor(Color.BLACK);
        lb_headerKetQua.setFontScale(0.6f);
        lb_headerKetQua.setX(imageKetQua.getX() + (imageKetQua.getWidth() - lb_headerKetQua.getPrefWidth()) / 2);
        lb_headerKetQua.setY(imageKetQua.getY() + (imageKetQua.getHeight() - lb_headerKetQua.getHeight()) / 2 + 35);
        groupTempSecond.addActor(lb_headerKetQua);
        
        tb_Item = new Table();
        tb_Item.top();
        tb_Item.padTop(120);
        
        scroll = new ScrollPane(tb_Item);
        // Giu scroll ngang
        scroll.setScrollingDisabled(false, false);
        // 465 leaves the 35 px headline of the 500 px panel uncovered.
        scroll.setHeight(465);
        scroll.setWidth(Constant.SCREEN_WIDTH);
        scroll.setX(50);
        scroll.setY(25);
        
        tb_Item.clear();

		int lsize =  taixiuScreen.arrayListHistory.size();
		for (int i = 0; i < lsize; i++) {			
			// Rows are matched by index, so arrayListXucSac must hold at least as many entries as
			// arrayListHistory.
			Group groupTemp = tb.getRow(i, taixiuScreen.arrayListHistory.get(i), taixiuScreen.arrayListXucSac.get(i),imageBG2);
			tb_Item.add(groupTemp).expandX().fill();
			tb_Item.row().padTop(125);
		}
		groupTempSecond.addActor(scroll);
        
        //button va anh tro lai
        ImageButton imageButtonTroLai = new ImageButton(
        		new TextureRegionDrawable(Game52.atlas111.findRegion("Button/btn")),
        		new TextureRegionDrawable(Game52.atlas111.findRegion("Button/btn_tap")));
        Image imageTroLai = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/trolai")));
        imageButtonTroLai.setPosition(imageBG1.getX(), 640);
        imageTroLai.setPosition(imageButtonTroLai.getX() + 15, imageButtonTroLai.getY() + 15);
        imageTroLai.setTouchable(Touchable.disabled);
        groupTempSecond.addActor(imageButtonTroLai);
        groupTempSecond.addActor(imageTroLai);
        
        imageButtonTroLai.addListener (new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                clearGroup();
                super.clicked(event, x, y);
            }
        });
       
        // The backdrop is added before the panel so it sits underneath and the panel stays on top.
        group.addActor(img_backgroundHide);
        group.addActor(groupTempSecond);
        // Both origins are set to the screen centre so the scale animation grows from the middle.
        groupTempSecond.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
        // The panel starts at scale 0, waits 0.1 s, then grows to full size over 0.25 s.
        groupTempSecond.addAction(Actions.sequence(Actions.scaleTo(0, 0),Actions.delay(0.1f),
        	Actions.scaleTo(1f, 1f,0.25f)));
        	
        return group;
    }
	
	/**
	 * Builds one bet-detail card: an odds header, the bet symbol, the total stake and the player's
	 * own stake. The local group shadows the static field.
	 */
	public Group getDatCuoc_Infor(TaixiuScreen taixiuScreen, TaixiuCuoc taixiuCuoc, Image imageBG) {
		Group group = new Group();
		Image imageKhung = Utils.getImageBGButton(180, 250);
		// Centres the 180 px frame within half of the popup width, (SCREEN_WIDTH - 400) / 2.
		imageKhung.setPosition(imageBG.getX() + ((Constant.SCREEN_WIDTH - 400) / 2 - imageKhung.getWidth()) / 2, imageBG.getY() + imageBG.getHeight() - 70 - imageKhung.getHeight());
		group.addActor(imageKhung);
		
		Image imageTitle = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/headline")));
	    imageTitle.setWidth(imageKhung.getWidth());
	    imageTitle.setHeight(35);
	    imageTitle.setPosition(imageKhung.getX(), (imageKhung.getY() + imageKhung.getHeight() - imageTitle.getHeight() - 5));
	    group.addActor(imageTitle);
	    
	    Label lb_header = new Label(taixiuCuoc.sTiLe, Utility.textTiLe);
	    // Code "6" always shows the three odds 1:1, 1:2 and 1:3, whatever sTiLe holds.
	    if (taixiuCuoc.sCode.equals("6")) {
	    	lb_header.setText("1:1   1:2   1:3");
	    }
	    lb_header.setX(imageTitle.getX() + (imageTitle.getWidth() - lb_header.getPrefWidth()) / 2);
	    lb_header.setY(imageTitle.getY() + (imageTitle.getHeight() - lb_header.getHeight()) / 2 + 25);
	    group.addActor(lb_header);
	    
	    // sCode and sLoai must be numeric strings; Integer.valueOf throws NumberFormatException
	    // otherwise.
	    Group group2 = getButtonInfor(Integer.valueOf(taixiuCuoc.sCode), Integer.valueOf(taixiuCuoc.sLoai), imageKhung);
	    group.addActor(group2);
	    
	    //tong cuoc
	    Label labelNameCoinTotal = new Label("Tổng cược: " + StringHelper.formatMoney(taixiuCuoc.coinTotal), Utility.textTAIXIU_WHITE);
	    labelNameCoinTotal.setFontScale(0.65f);
	    labelNameCoinTotal.setX(imageKhung.getX() + (imageKhung.getWidth() - labelNameCoinTotal.getPrefWidth()) / 2);
	    labelNameCoinTotal.setY(imageKhung.getY() - 60);
	    group.addActor(labelNameCoinTotal);
	    //ban cuoc
	    Label labelNameCoinMe = new Label("Bạn cược: " + StringHelper.formatMoney(taixiuCuoc.coinME), Utility.textTAIXIU);
	    labelNameCoinMe.setFontScale(0.65f);
	    labelNameCoinMe.setX(imageKhung.getX() + (imageKhung.getWidth() - labelNameCoinMe.getPrefWidth()) / 2);
	    labelNameCoinMe.setY(imageKhung.getY() - 100);
	    group.addActor(labelNameCoinMe);
	    return group;
	}
	
	/**
	 * Picks the symbol by bet code. Codes 1 and 2 take loai 0 or 1 (tai/xiu, chan/le). Codes 3 and
	 * 4 repeat one face 2 or 3 times. Codes 6 and 7 spell loai's digits as faces. Codes 5, 8 and 9
	 * print loai as a number. Any other code gives an empty group.
	 */
	private Group getButtonInfor(int code, int loai, Image imageKhung) {
		Group group = new Group();
		switch (code) {
		case 1:
			Image image1 = null;
			if (loai == 0) {
				image1 = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/tai")));
			} else if (loai == 1) {
				image1 = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/xiu")));
			}
			image1.setPosition(imageKhung.getX() + (imageKhung.getWidth() - image1.getWidth()) / 2, 
					imageKhung.getY() + (imageKhung.getHeight() - image1.getWidth()) / 2);
			group.addActor(image1);
			break;
		case 2:
			Image image2 = null;
			if (loai == 0) {
				image2 = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/chan")));
			} else if (loai == 1) {
				image2 = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/le")));
			}
			image2.setPosition(imageKhung.getX() + (imageKhung.getWidth() - image2.getWidth()) / 2, 
					imageKhung.getY() + (imageKhung.getHeight() - image2.getWidth()) / 2);
			group.addActor(image2);
			break;
		case 3:
			Group group3 = getCuocImage(loai, 2, imageKhung);
			group.addActor(group3);
			break;
		case 4:
			Group group4 = getCuocImage(loai, 3, imageKhung);
			group.addActor(group4);
			break;
		case 5:
			Group group5 = getCuocSo(loai, imageKhung);
			group.addActor(group5);
			break;
		case 6:
			Group group6 = getCuocImage(loai, 1, imageKhung);
			group.addActor(group6);
			break;
		case 7:
			Group group7 = getCuocImage(loai, 1, imageKhung);
			group.addActor(group7);
			break;
		case 8:
			Group group8 = getCuocSo(loai, imageKhung);
			group.addActor(group8);
			break;
		case 9:
			Group group9 = getCuocSo(loai, imageKhung);
			group.addActor(group9);
			break;
		default:
			break;
		}
		return group;
	}
	
	/**
	 * size 1 draws one face per decimal digit of loai. Otherwise it draws `size` copies of face
	 * loai, or, when loai is 7, all six triples.
	 */
	private Group getCuocImage(int loai, int size, Image imageKhung) {
		int whButton = 80;
		Group group = new Group();
		if (size == 1) {
			String sLoai = String.valueOf(loai);
			System.err.println("Loai  ---------  "+sLoai);
			for (int i = 0; i < sLoai.length(); i++) {
				Image image = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion(
						getNameImageCharacter(sLoai.charAt(i)))));
				image.setWidth(whButton);
                image.setHeight(whButton);
                // The row is centred using its full width, including 1 px gaps. For loai 123 this
                // is 80*3 + 2 = 242, which is wider than the 180 px frame, so the row starts 31 px
                // left of it.
                float wTemp = image.getWidth() * (sLoai.length()) + (sLoai.length() - 1) * 1;
                image.setX(imageKhung.getX() + (imageKhung.getWidth() - wTemp) / 2 + (image.getWidth() + 1) * i);
                image.setY(imageKhung.getY() + (imageKhung.getHeight() - image.getWidth()) / 2);
                group.addActor(image);
			}
			return group;
		} else {
			// loai 7 lays out six rows, 111 to 666, of 30 px faces. Each row sits 27.5 px below
			// the previous one, so adjacent rows overlap by 2.5 px.
			if (loai == 7) {
				ArrayList<String[]> arrayList = new ArrayList<String[]>();
				String[] tempL = {"111", "222", "333", "444", "555", "666"};
				arrayList.add(tempL);
				for (int j = 0; j < tempL.length; j++) {
					for (int k = 0; k < tempL[j].length(); k++) {
						String tempImage = getNameImageCharacter(tempL[j].charAt(k));
						Image image = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion(tempImage)));
						image.setWidth(30);
				        image.setHeight(30);
				        float wTemp = image.getWidth() * (tempL[j].length()) + (tempL[j].length() - 1) * 1;
				        image.setPosition(imageKhung.getX() + (imageKhung.getWidth() - wTemp) / 2 + image.getWidth() * k, 
				        		imageKhung.getY() + imageKhung.getHeight() - 50 - image.getHeight() - (image.getHeight() - 2.5f) * j);
						image.setTouchable(Touchable.disabled);
				        group.addActor(image);
					}
				}
			} else {
				for (int i = 0; i < size; i++) {
					Image image = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion(
							getNameImage(loai))));
					image.setWidth(whButton);
		            image.setHeight(whButton);
		            // Triples shrink to 55 px, so 55*3 + 2 = 167 fits the 180 px frame. Pairs keep
		            // 80 px, giving 80*2 + 1 = 161.
		            if (size == 3) {
		            	image.setWidth(55);
			            image.setHeight(55);
					}
		            float wTemp = image.getWidth() * size + (size - 1) * 1;
		            image.setX(imageKhung.getX() + (imageKhung.getWidth() - wTemp) / 2 + (image.getWidth() + 1) * i);
		            image.setY(imageKhung.getY() + (imageKhung.getHeight() - image.getWidth()) / 2);
		            group.addActor(image);
				}
			}
			
		}
		return group;
	}
	
	private Group getCuocSo(int loai, Image imageKhung) {
		Group group = new Group();
		Label label = new Label(""+loai, Utility.textLabel_bf0);
		label.setPosition(imageKhung.getX() + (imageKhung.getWidth() - label.getWidth()) / 2, imageKhung.getY() + (imageKhung.getHeight() - 35 -label.getWidth()) / 2);
		group.addActor(label);
		return group;
	}
	
	/**
	 * Maps a face value 1 to 6 to its atlas region name. Any other value returns "".
	 */
	public static String getNameImage(int k) {
        String tempImage = "";
        switch (k) {
            case 1:
                tempImage = "Image/one";
                break;
            case 2:
                tempImage = "Image/two";
                break;
            case 3:
                tempImage = "Image/three";
                break;
            case 4:
                tempImage = "Image/four";
                break;
            case 5:
                tempImage = "Image/five";
                break;
            case 6:
                tempImage = "Image/six";
                break;
            default:
                break;
        }
        return tempImage;
    }
	
	/**
	 * Same mapping keyed by a digit character, used to spell multi-digit bets. The Character is
	 * unboxed by the switch, so a null argument throws NullPointerException.
	 */
	public static String getNameImageCharacter(Character k) {
        String tempImage = "";
        switch (k) {
            case '1':
                tempImage = "Image/one";
                break;
            case '2':
                tempImage = "Image/two";
                break;
            case '3':
                tempImage = "Image/three";
                break;
            case '4':
                tempImage = "Image/four";
                break;
            case '5':
                tempImage = "Image/five";
                break;
            case '6':
                tempImage = "Image/six";
                break;
            default:
                break;
        }
        return tempImage;
    }
}
