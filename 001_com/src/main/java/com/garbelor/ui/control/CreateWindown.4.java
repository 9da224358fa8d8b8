package com.garbelor.ui.control;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.constant.Constant;
import com.garbelor.data.DataMgr;
import com.garbelor.data.TopProInfo;
import com.garbelor.data.TopRichInfo;
import com.garbelor.data.UserInfo;
import com.garbelor.screens.BaseScreen;
import com.garbelor.utils.StringHelper;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;
import java.util.ArrayList;

public class CreateWindown {
	public static boolean isShowPopUp = false;
	/**
	 * Shared by every instance because it is static. Each CW_ShowTOP call clears it and returns
	 * this same object, so only one leaderboard popup can exist at a time.
	 */
	public static Group group = new Group();
	public Group groupSecond = new Group();
	/**
	 * One backdrop image is reused by both popups. A scene2d actor has a single parent, so adding
	 * it to group or groupSecond takes it out of the other one.
	 */
	public final Image img_backgroundHide = createBackgroundPopUpHide();
	/**
	 * Tracks which leaderboard tab is active: 1 for the pro tab, 2 for the rich tab. Each tab
	 * listener acts only when switching from the other tab, so tapping the active tab does
	 * nothing.
	 */
	int iShowTOP = 0;

	// solanquay == 0: only the close button is shown and it opens the mini game
	public Group CW_Confom_Ruong(final BaseScreen basicscr, String content, final int solanquay)
	{
		int w = 600;
		int h = 400;
		Image imageBG = createBackgroundPopUp(w, h);
		// The same groupSecond is returned on every call, so earlier content is removed first to
		// keep popups from stacking.
		if (groupSecond != null) {
			groupSecond.clear();
		}
		groupSecond.addActor(img_backgroundHide);
		Group groupConformRuong = new Group();
		groupConformRuong.addActor(imageBG);
		ImageButton btn_Close = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove")),
				new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
		btn_Close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The popup is cleared before the mini game is added, so the mini game never ends
				// up inside the cleared group.
				clearGroupSecond();
				if (solanquay == 0) {
					basicscr.addActor(CW_MiniGame(basicscr, solanquay));
				}
			}
		});
		btn_Close.setX((Constant.SCREEN_WIDTH - btn_Close.getWidth()) / 2f + 150f);
		// Centers the button on the bottom edge of the background, so half of it hangs below the
		// panel.
		btn_Close.setY(imageBG.getY() - btn_Close.getHeight() / 2f);
		ImageButton btn_Ok = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY")),
				new TextureRegionDrawable(Game52.atlas111.findRegion("Button/DongY_tap")));
		btn_Ok.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				clearGroupSecond();

				basicscr.addActor(CW_MiniGame(basicscr, solanquay));

			}
		});
		// Close sits at screen center +150 and OK at -150. When solanquay == 0, OK is hidden
		// further down and Close is moved back to center.
		btn_Ok.setX((Constant.SCREEN_WIDTH - btn_Ok.getWidth()) / 2f - 150f);
		btn_Ok.setY(imageBG.getY() - btn_Ok.getHeight() / 2f);

		Label lb_content = new Label(content, Utility.textMyriadProBold45);
		lb_content.setWrap(true);
		// 1 = centered
		lb_content.setAlignment(1);
		// Leaves a 10px inset on each side of the background.
		lb_content.setWidth(imageBG.getWidth() - 20);
		lb_content.setX(imageBG.getX() + 10);
		lb_content.setY(imageBG.getY() + 120f);

		Group groupL1 = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2,
				imageBG.getY() + imageBG.getHeight() - 1f);
		groupConformRuong.addActor(groupL1);
		Group groupR1 = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 1f);
		groupConformRuong.addActor(groupR1);
		groupConformRuong.addActor(btn_Close);
		groupConformRuong.addActor(btn_Ok);
		if (solanquay == 0) {
			btn_Ok.setVisible(false);
			btn_Close.setX((Constant.SCREEN_WIDTH - btn_Close.getWidth()) / 2f);
		}
		groupConformRuong.addActor(lb_content);
		groupSecond.addActor(groupConformRuong);

		// Action
		groupConformRuong.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
		// Both origins are at screen center, so the scale animation grows from the middle of the
		// screen.
		groupSecond.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
		groupConformRuong.addAction(
				Actions.sequence(Actions.scaleTo(0f, 0f), Actions.delay(0.1f), Actions.scaleTo(1f, 1f, 0.25f)));
		return groupSecond;
	}

	public Group CW_ShowTOP(ArrayList<TopProInfo> listTopProInfos, ArrayList<TopRichInfo> listTopRichInfos) {
		isShowPopUp = true;
		int w = 850;
		int h = 650;
		if (group != null) {
			group.clear();
		}
		Group groupShowTOP = new Group();
		final Group groupButton = new Group();
		final ImageButton btn_TOPPRO = new ImageButton(
				new TextureRegionDrawable(Game52.atlas111.findRegion("Button/topcaothu")),
				new TextureRegionDrawable(Game52.atlas111.findRegion("Button/topcaothu_tap")));
		final ImageButton btn_TOPRICH = new ImageButton(
				new TextureRegionDrawable(Game52.atlas111.findRegion("Button/topdaigia")),
				new TextureRegionDrawable(Game52.atlas111.findRegion("Button/topdaigia_tap")));

		final Image imageBG = createBackgroundPopUp(w, h);

		btn_TOPPRO.setX((Constant.SCREEN_WIDTH - btn_TOPPRO.getWidth()) / 2f - 150f);
		btn_TOPPRO.setY(imageBG.getY() + imageBG.getHeight() - btn_TOPPRO.getHeight() - 10f);
		btn_TOPRICH.setX((Constant.SCREEN_WIDTH - btn_TOPRICH.getWidth()) / 2f + 150f);
		btn_TOPRICH.setY(imageBG.getY() + imageBG.getHeight() - btn_TOPRICH.getHeight() - 10f);
		ImageButton btn_Close = new ImageButton(new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove")),
				new TextureRegionDrawable(Game52.atlas111.findRegion("Button/Trove_tap")));
		btn_Close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				clearGroup();
			}
		});
		btn_Close.setX((Constant.SCREEN_WIDTH - btn_Close.getWidth()) / 2f);
		btn_Close.setY(imageBG.getY() - btn_Close.getHeight() / 2f);

		// show TOP
		btn_Close.setHeight(100f);
		btn_Close.setWidth(200f);
		// Both tab contents are built once up front. Switching tabs only toggles their visibility
		// and never rebuilds them.
		final Group groupShowTOPPro = showTopPro(listTopProInfos, imageBG, w, h);
		final Group groupShowTOPRich = showTopRich(listTopRichInfos, imageBG, w, h);

		btn_TOPPRO.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The active tab is drawn at 432x66 and the inactive one at 0.8 of that
				// (345.6x52.8). The active one is added last so it draws on top.
				if (iShowTOP == 2) {
					groupButton.clear();
					groupButton.addActor(btn_TOPRICH);
					groupButton.addActor(btn_TOPPRO);
					iShowTOP = 1;
					btn_TOPRICH.setWidth(345.6f);
					btn_TOPRICH.setHeight(52.8f);
					btn_TOPPRO.setWidth(432f);
					btn_TOPPRO.setHeight(66f);

					// X depends on the new width, so it is recomputed after resizing. For example,
					// the pro tab's X is (SCREEN_WIDTH - 432) / 2 - 150.
					btn_TOPPRO.setX((Constant.SCREEN_WIDTH - btn_TOPPRO.getWidth()) / 2f - 150f);
					btn_TOPPRO.setY(imageBG.getY() + imageBG.getHeight() - btn_TOPPRO.getHeight() - 10f);
					btn_TOPRICH.setX((Constant.SCREEN_WIDTH - btn_TOPRICH.getWidth()) / 2f + 150f);
					btn_TOPRICH.setY(imageBG.getY() + imageBG.getHeight() - btn_TOPRICH.getHeight() - 10f);

					groupShowTOPPro.setVisible(true);
					groupShowTOPRich.setVisible(false);

				}
			}
		});
		btn_TOPRICH.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (iShowTOP == 1) {
					groupButton.clear();
					groupButton.addActor(btn_TOPPRO);
					groupButton.addActor(btn_TOPRICH);
					iShowTOP = 2;
					btn_TOPPRO.setWidth(345.6f);
					btn_TOPPRO.setHeight(52.8f);
					btn_TOPRICH.setWidth(432f);
					btn_TOPRICH.setHeight(66f);
					btn_TOPPRO.setX((Constant.SCREEN_WIDTH - btn_TOPPRO.getWidth()) / 2f - 150f);
					btn_TOPPRO.setY(imageBG.getY() + imageBG.getHeight() - btn_TOPPRO.getHeight() - 10f);
					btn_TOPRICH.setX((Constant.SCREEN_WIDTH - btn_TOPRICH.getWidth()) / 2f + 150f);
					btn_TOPRICH.setY(imageBG.getY() + imageBG.getHeight() - btn_TOPRICH.getHeight() - 10f);
					groupShowTOPPro.setVisible(false);
					groupShowTOPRich.setVisible(true);
				}
			}
		});
		groupShowTOPPro.setVisible(true);
		groupShowTOPRich.setVisible(false);

		// The backdrop is added before the panel so it renders underneath.
		group.addActor(img_backgroundHide);
		groupShowTOP.addActor(imageBG);

		Group groupL1 = Utility.paintSpine_LineWhite(2, imageBG.getX() + imageBG.getWidth() / 2,
				imageBG.getY() + imageBG.getHeight() - 10f);
		groupShowTOP.addActor(groupL1);
		Group groupR1 = Utility.paintSpine_LineWhite(1, imageBG.getX() + imageBG.getWidth() / 2, imageBG.getY() + 5f);

		groupShowTOP.addActor(groupR1);
		groupShowTOP.addActor(groupButton);
		groupShowTOP.addActor(groupShowTOPPro);
		groupShowTOP.addActor(groupShowTOPRich);
		groupShowTOP.addActor(btn_Close);

		// Initial state matches the pro-tab branch of the listener; keep the two in sync. iShowTOP
		// is reset here because the instance field keeps its value across calls.
		groupButton.clear();
		groupButton.addActor(btn_TOPRICH);
		groupButton.addActor(btn_TOPPRO);
		iShowTOP = 1;
		btn_TOPRICH.setWidth(345.6f);
		btn_TOPRICH.setHeight(52.8f);
		btn_TOPPRO.setWidth(432f);
		btn_TOPPRO.setHeight(66f);
		btn_TOPPRO.setX((Constant.SCREEN_WIDTH - btn_TOPPRO.getWidth()) / 2f - 150f);
		btn_TOPPRO.setY(imageBG.getY() + imageBG.getHeight() - btn_TOPPRO.getHeight() - 10f);
		btn_TOPRICH.setX((Constant.SCREEN_WIDTH - btn_TOPRICH.getWidth()) / 2f + 150f);
		btn_TOPRICH.setY(imageBG.getY() + imageBG.getHeight() - btn_TOPRICH.getHeight() - 10f);

		groupShowTOPPro.setVisible(true);
		groupShowTOPRich.setVisible(false);

		group.addActor(groupShowTOP);
		groupShowTOP.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
		group.setOrigin(Constant.SCREEN_WIDTH / 2, Constant.SCREEN_HEIGHT / 2);
		groupShowTOP.addAction(
				Actions.sequence(Actions.scaleTo(0f, 0f), Actions.delay(0.1f), Actions.scaleTo(1f, 1f, 0.25f)));
		return group;
	}

	/**
	 * Adds one table row per entry. An empty list leaves the scroll area blank, but the player's
	 * own row is still drawn. With h = 650 and w = 850 the scroll area is 375 tall and 830 wide.
	 */
	private Group showTopPro(ArrayList<TopProInfo> listTopProInfos, Image imageBG, int w, int h) {
		Group groupshowTopPro = new Group();
		final Table tb_Item = new Table();
		tb_Item.top();
		tb_Item.padTop(65f);
		final ScrollPane Scroll = new ScrollPane(tb_Item);
		Scroll.setScrollingDisabled(false, false);
		Scroll.setHeight(h - 275);
		Scroll.setWidth(w - 20);
		Scroll.setX(imageBG.getX());
		Scroll.setY(imageBG.getY() + 190);

		// paint row frist;
		tb_Item.clear();

		Group groupTemp;
		int lsize = listTopProInfos.size();
		for (int i = 0; i < lsize; i++) {
			groupTemp = new Group();
			groupTemp = DataMgr.getInstance().getTopProInfo().paintListTopPro(listTopProInfos.get(i), i, w, h);
			tb_Item.add(groupTemp).expandX().fill();
			// Every row after the first gets 75 px of top padding.
			tb_Item.row().padTop(75f);
		}

		groupshowTopPro.addActor(Scroll);
		Image imgLineDot = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/lineDot")));
		imgLineDot.setX((Constant.SCREEN_WIDTH - imgLineDot.getWidth()) / 2);
		// The line's Y is absolute, not relative to imageBG. The player row sits 20 px below it:
		// 200 - 75 - 20 = 105.
		imgLineDot.setY(200f);

		Image imgBGRow = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/SCL_endingpanel")));
		imgBGRow.setWidth(w);
		imgBGRow.setHeight(75f);
		imgBGRow.setX(imageBG.getX());
		imgBGRow.setY(imgLineDot.getY() - imgBGRow.getHeight() - 20f);

		Label labelLv = new Label("(Lv." + DataMgr.getInstance().getMyInfo().level+") ", Utility.textMyriadProBold35);
		labelLv.setX(imageBG.getX() + 150);
		labelLv.setY(imgBGRow.getY() + (imgBGRow.getHeight() - labelLv.getHeight()) / 2);
		Color color = new Color(0, 255, 255, 1);
		labelLv.setColor(color);

		Label labelName = new Label(DataMgr.getInstance().getMyInfo().name, Utility.textMyriadProBold35);
		// Placed after the level label's measured width plus 5 px so the two labels don't overlap.
		labelName.setX(labelLv.getX() + labelLv.getWidth()+5f);
		labelName.setY(imgBGRow.getY() + (imgBGRow.getHeight() - labelName.getHeight()) / 2);
		DataMgr.getInstance().getMyInfo();
		// exp is read as a static field of UserInfo, not from the getMyInfo() object.
		Label labelPoint = new Label("EXP :  " + UserInfo.exp, Utility.textMyriadProBold35);
		// Right-aligned 30 px from the row's right edge, using the label width measured at
		// construction.
		labelPoint.setX(imgBGRow.getX() + imgBGRow.getWidth() - labelPoint.getWidth() - 30f);
		labelPoint.setY(imgBGRow.getY() + (imgBGRow.getHeight() - labelPoint.getHeight()) / 2);
		labelPoint.setColor(Color.CYAN);

		groupshowTopPro.addActor(imgLineDot);
		groupshowTopPro.addActor(imgBGRow);
		groupshowTopPro.addActor(labelLv);
		groupshowTopPro.addActor(labelName);
		groupshowTopPro.addActor(labelPoint);

		Group groupL1 = Utility.paintSpine_LineWhite(2, imgBGRow.getX() + imgBGRow.getWidth() / 2,
				imgBGRow.getY() + imgBGRow.getHeight() - 5f);
		groupshowTopPro.addActor(groupL1);
		Group groupR1 = Utility.paintSpine_LineWhite(1, imgBGRow.getX() + imgBGRow.getWidth() / 2, imgBGRow.getY() + 5f);
		groupshowTopPro.addActor(groupR1);

		return groupshowTopPro;
	}

	private Group showTopRich(ArrayList<TopRichInfo> listTopRichInfos, Image imageBG, int w, int h) {
		Group groupshowTopRich = new Group();
		final Table tb_Item = new Table();
		tb_Item.top();
		tb_Item.padTop(65f);
		final ScrollPane Scroll = new ScrollPane(tb_Item);
		Scroll.setScrollingDisabled(false, false);
		Scroll.setHeight(h - 275);
		Scroll.setWidth(w - 20);
		Scroll.setX(imageBG.getX());
		Scroll.setY(imageBG.getY() + 190);

		// paint row frist;
		tb_Item.clear();

		Group groupTemp;
		int lsize = listTopRichInfos.size();
		for (int i = 0; i < lsize; i++) {
			groupTemp = new Group();
			groupTemp = DataMgr.getInstance().getTopRichInfo().paintListTopRich(listTopRichInfos.get(i), i, w, h);
			tb_Item.add(groupTemp).expandX().fill();
			tb_Item.row().padTop(75f);
		}

		groupshowTopRich.addActor(Scroll);
		Image imgLineDot = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/lineDot")));
		imgLineDot.setX((Constant.SCREEN_WIDTH - imgLineDot.getWidth()) / 2);
		imgLineDot.setY(200f);

		Image imgBGRow = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/SCL_endingpanel")));
		imgBGRow.setWidth(w);
		imgBGRow.setHeight(75f);
		imgBGRow.setX(imageBG.getX());
		imgBGRow.setY(imgLineDot.getY() - imgBGRow.getHeight() - 20f);
		Label labelName = new Label(DataMgr.getInstance().getMyInfo().name, Utility.textMyriadProBold35);
		labelName.setX(imageBG.getX() + 160);
		labelName.setY(imgBGRow.getY() + (imgBGRow.getHeight() - labelName.getHeight()) / 2);

		// Any comma separators in the formatted amount become dots.
		String temp = StringHelper.formatMoney(DataMgr.getInstance().getMyInfo().money).replace(',', '.');
		Label labelPoint = new Label(temp, Utility.textNumberCoin_yellow);
		labelPoint.setX(imgBGRow.getX() + imgBGRow.getWidth() - labelPoint.getWidth() - 30f);
		// The extra 20 px raises this font above the plain vertical center used by the other
		// labels.
		labelPoint.setY(imgBGRow.getY() + (imgBGRow.getHeight() - labelPoint.getHeight()) / 2+20f);
		labelPoint.setColor(Color.YELLOW);
	
		Image imageGold = new Image(new TextureRegionDrawable(Game52.atlas111.findRegion("Image/gold")));
		// The icon sits 10 px left of the amount, so labelPoint must be positioned before this
		// line.
		imageGold.setX(labelPoint.getX() - imageGold.getWidth()-10f);
		imageGold.setY(imgBGRow.getY() + (imgBGRow.getHeight() - imageGold.getHeight()) / 2);

		groupshowTopRich.addActor(imgLineDot);
		groupshowTopRich.addActor(imgBGRow);
		groupshowTopRich.addActor(labelName);
		groupshowTopRich.addActor(labelPoint);
		groupshowTopRich.addActor(imageGold);
		Group groupL1 = Utility.paintSpine_LineWhite(2, imgBGRow.getX() + imgBGRow.getWidth() / 2,
				imgBGRow.getY() + imgBGRow.getHeight() - 5f);
		groupshowTopRich.addActor(groupL1);
		Group groupR1 = Utility.paintSpine_LineWhite(1, imgBGRow.getX() + imgBGRow.getWidth() / 2, imgBGRow.getY() + 5f);
		groupshowTopRich.addActor(groupR1);

		return groupshowTopRich;
	}
}
