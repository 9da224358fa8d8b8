package com.garbelor.ui.control;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.constant.Constant;
import com.garbelor.data.DataMgr;
import com.garbelor.game.taixiu.playing.TaixiuScreen;
import com.garbelor.game.taixiu.util.Utils;
import com.garbelor.utils.SpineAnimation;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

public class CreateWindown {
	/**
	 * Static and shared by every instance, so each popup build clears and refills the same group.
	 */
	public static Group group = new Group();
	public final Image img_backgroundHide = createBackgroundPopUpHide();

	
	public Group CW_PopupCuocThem(final TaixiuScreen taixiuScreen) {
		Game52.getInstance().soundManager.playSound(2);
		if (group != null)
			group.clear();
		// When money is below coinMin, the caller gets the group already cleared and empty, and
		// only a toast is shown.
		if (DataMgr.getInstance().getMyInfo().money < taixiuScreen.coinMin) {
			String mess = "Bạn đã hết Gold, vui lòng nạp thêm gold vào tài khoản";
			Game52.getInstance().api.showToast(mess);
			System.err.println("CW_PopupCuocThem   mess ===" + mess);
			return group;
		}
		final int w = Constant.SCREEN_WIDTH;
		// The top 80 px are left for the back button row.
		final int h = Constant.SCREEN_HEIGHT - 80;
		
		Group groupTempSecond =new  Group();

		Image image_BGTAIXIU = new Image( new TextureRegionDrawable( Game52.atlas111.findRegion("BG/BG_game_Taixiu")));
		image_BGTAIXIU.setWidth(Constant.SCREEN_WIDTH);
		image_BGTAIXIU.setHeight(Constant.SCREEN_HEIGHT);
		
		// Each half panel is w/2-37 wide. For w=800 that is 363, so the right panel spans 413 to
		// 776 with 25 px between the panels.
		Image imageL = Utils.getImageBGButton(w/2-37, h-150);
		imageL.setX(25);
		imageL.setY(150);
		Group groupTemp_L = Utils.getGroupBo3CuocThem_L(taixiuScreen, imageL);

		Image imageR = Utils.getImageBGButton(w/2-37, h-150);
		imageR.setX(imageL.getWidth()+50);
		imageR.setY(150);
		Group  groupTemp_R = Utils.getGroupBo3CuocThem_R(taixiuScreen, imageR);

		Image imageC = Utils.getImageBGButton(w /3*2+100, 100);
		imageC.setX((Constant.SCREEN_WIDTH - imageC.getWidth()) / 2);
		imageC.setY(50);
		Group groupTemp_C = Utils.getGroupBo4(taixiuScreen, imageC);
		// TROLAI
		
		ImageButton imageButtonTroLai = new ImageButton(new TextureRegionDrawable( Game52.atlas111.findRegion("Button/btn")), new TextureRegionDrawable( Game52.atlas111.findRegion("Button/btn_tap")));
		Image imageTroLai = new Image(new TextureRegionDrawable( Game52.atlas111.findRegion("Image/trolai")));
		imageButtonTroLai.setPosition(25, Constant.SCREEN_HEIGHT - 80);
		imageTroLai.setPosition(imageButtonTroLai.getX() + 10, imageButtonTroLai.getY() + 15);
		// The label sits over the button, so taps must pass through it to reach the button.
		imageTroLai.setTouchable(Touchable.disabled);
	 
		group.addActor(imageButtonTroLai);
		group.addActor(imageTroLai);

		imageButtonTroLai.addListener(new ClickListener() {
			 
			public void clicked(InputEvent event, float x, float y) {
				 
				clearGroup();
				TaixiuScreen.paintFooter(TaixiuScreen.timeDown);
				 
				super.clicked(event, x, y);
			}
		});
		
		
		
		// Added before groupTempSecond, so it draws underneath and does not scale with the pop-in.
		group.addActor(img_backgroundHide);
		
		groupTempSecond.addActor(image_BGTAIXIU);
		groupTempSecond.addActor(imageL);
		groupTempSecond.addActor(groupTemp_L);
		groupTempSecond.addActor(imageR);
		groupTempSecond.addActor(groupTemp_R);
		// Called between the side panels and the centre panel, so the timer draws above L/R and
		// below imageC. It also moves the shared lb_timeTAIXIU label into this popup.
		paintFooter(TaixiuScreen.timeDown,groupTempSecond);

		groupTempSecond.addActor(imageC);
		groupTempSecond.addActor(groupTemp_C);
		// addActor takes the back button and its label out of group, so they scale with the pop-in
		// and draw above the panels.
		groupTempSecond.addActor(imageButtonTroLai);
		groupTempSecond.addActor(imageTroLai);
		 
		Image 	ima_dia = new Image( new TextureRegionDrawable( Game52.atlas111.findRegion("Image/dia")));
				ima_dia.setX((Constant.SCREEN_WIDTH - ima_dia.getWidth()) / 2); 
				// The plate extends about half its height above the top edge.
				ima_dia.setY(Constant.SCREEN_HEIGHT - (ima_dia.getHeight()/2)+10);			 		
		groupTempSecond.addActor(ima_dia);

		Image ima_chen = new Image( new TextureRegionDrawable( Game52.atlas111.findRegion("Image/chen")));
		 ima_chen.setX((Constant.SCREEN_WIDTH - ima_chen.getWidth()) / 2+30);
		 ima_chen.setY(ima_dia.getY()+(ima_dia.getWidth() - ima_chen.getWidth()) / 2); 
			groupTempSecond.addActor(ima_chen);
		group.addActor(groupTempSecond);

		groupTempSecond.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
		group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
		// pop-in: start collapsed, then scale up after a short delay
		groupTempSecond.addAction(Actions.sequence(Actions.scaleTo(0,0),
				Actions.delay(0.1f),  Actions.scaleTo(1.0f,1.0f,0.25f)));
	
		return group;
	}

	static public void paintFooter(int iTime_Conlai, Group groupParent) {
		// Side effect: this overwrites the shared countdown value.
		TaixiuScreen.timeDown = iTime_Conlai;
		SpineAnimation spinSangVanMoi = new SpineAnimation("anim/sangvanmoi/sangvanmoi", "sangvanmoi", true, false, false);
		 
		spinSangVanMoi.root.setPosition(Constant.SCREEN_WIDTH - spinSangVanMoi.getWidth() - 115, 100);
		groupParent.addActor(spinSangVanMoi);
		
		Utility.lb_timeTAIXIU.setPosition(spinSangVanMoi.root.getX() - 20, spinSangVanMoi.root.getY() - 22.5f);
		groupParent.addActor(Utility.lb_timeTAIXIU);
	}
}
