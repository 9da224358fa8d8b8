/*
 * Builds the scene2d group for one row of an invite list and tracks which users are selected in a
 * static list shared by every row. A row shows a background image, the user name, a
 * non-interactive check box and the sCuoc text next to a gold icon. Clicking the background
 * toggles the user's id in the shared list and updates the check box. Because the check box state
 * is read from the shared list, rebuilding rows keeps earlier choices.
 */
package com.garbelor.ui.invite;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.screens.BaseScreen;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

import java.util.ArrayList;
import java.util.List;

public class UserInviteRow extends Group {

	/**
	 * Selected user ids across all rows and all screens; the contains checks keep each id at most
	 * once, and nothing in this class ever clears it.
	 */
	public static List<Integer> listUserInvive = new ArrayList<Integer>();

	/**
	 * The screen argument is ignored; rows are built by getDataRow, not by this constructor.
	 */
	public UserInviteRow(final BaseScreen baseScreen) {

	}

	public Group getDataRow(final UserInviteInfo userInviteInfo) {
		Group group = new Group();
		final CheckBox checkBox;
		int w = 850;
		int padHeight = 65;
		final Image imgBGRow = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/SCL_endingpanel")));
		imgBGRow.setWidth(w);
		imgBGRow.setHeight(padHeight);
		imgBGRow.setX(20);
		imgBGRow.setY(-10);
		group.addActor(imgBGRow);
		Label labelName = new Label(userInviteInfo.sName, Utility.textMyriadProBold35);
		labelName.setX(70);
		labelName.setTouchable(Touchable.disabled);
		group.addActor(labelName);
		checkBox = new CheckBox("", Utility.checkBoxStyle);
		// Adds a preselected user only if not already present, so rebuilding the row does not
		// duplicate the id.
		if (userInviteInfo.isSelect && !listUserInvive.contains(userInviteInfo.uid)) {
			listUserInvive.add(userInviteInfo.uid);
		}
		// Checked state comes from the shared list, not from isSelect, so a user deselected
		// earlier stays unchecked even if isSelect is true.
		checkBox.setChecked(listUserInvive.contains(userInviteInfo.uid));
		// Places the check box at the middle of the background: 20 + 850 / 2 = 445.
		checkBox.setX(imgBGRow.getX() + imgBGRow.getWidth() / 2);
		// Clicks land on the background because the check box and labels are made untouchable, so
		// the whole row acts as the toggle.
		imgBGRow.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
				imgBGRow.addAction(Actions.scaleTo(1.05f, 1.05f, 0.1f, Interpolation.swingOut));
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				// The origin is centred here, so the scale-up in touchDown grows from the centre
				// only once this has run at least once.
				imgBGRow.setOrigin(imgBGRow.getWidth() / 2, imgBGRow.getHeight() / 2);
				imgBGRow.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.1f)));
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (listUserInvive.contains(userInviteInfo.uid)) {
					System.out.println("aaaaaaaaaaaaaaaaaa");
					// Passes an index from lastIndexOf because remove on a List<Integer> with an
					// int argument removes by position, not by value.
					listUserInvive.remove(listUserInvive.lastIndexOf(userInviteInfo.uid));
					checkBox.setChecked(false);
				} else {
					System.out.println("bbbbbbbbbbbbbbbb");
					listUserInvive.add(userInviteInfo.uid);
					checkBox.setChecked(true);
				}

				System.err.println("listUserInvive   =               " + listUserInvive);
				super.clicked(event, x, y);
			}
		});
		checkBox.setTouchable(Touchable.disabled);
		group.addActor(checkBox);
		Image imageGold = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/gold")));
		// Leaves a gap one icon wide plus 5 pixels between the check box and the gold icon.
		imageGold.setX(checkBox.getX() + checkBox.getWidth() + imageGold.getWidth() + 5);
		imageGold.setY(10);
		imageGold.setTouchable(Touchable.disabled);
		group.addActor(imageGold);
		Label labelPoint = new Label(userInviteInfo.sCuoc, Utility.textNumberCoin_yellow);
		// The bet text starts 10 pixels right of the gold icon, on the same y of 10.
		labelPoint.setX(imageGold.getX() + imageGold.getWidth() + 10);
		labelPoint.setY(10);
		labelPoint.setTouchable(Touchable.disabled);
		group.addActor(labelPoint);
		return group;
	}
}
