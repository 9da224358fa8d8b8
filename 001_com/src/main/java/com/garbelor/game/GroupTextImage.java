package com.garbelor.game;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.garbelor.utils.Utility;

public class GroupTextImage extends Group {
	public Image imageBG;
	public Label labelText;

	/**
	 * The label is centred on the image using its size at this moment, then moved up by pad. The
	 * group takes the image's size. Later text changes do not re-centre the label.
	 */
	public GroupTextImage(Drawable _image, Label _Label, int pad) {
		imageBG = new Image(_image);
		labelText = _Label;
		labelText.setX(imageBG.getX() + (imageBG.getWidth() - labelText.getWidth()) / 2.0f);
		labelText.setY(imageBG.getY()
				+ (imageBG.getHeight() - labelText.getHeight()) / 2.0f
				+ pad
				);
		addActor(imageBG);
		addActor(labelText);
		setWidth(imageBG.getWidth());
		setHeight(imageBG.getHeight());
	}

	/**
	 * Only replaces the field. The actor already shown in the group stays as it was.
	 */
	public void setLabel(Label _Label) {
		labelText = _Label;
	}

	/**
	 * Sets the text on the current label first, then swaps the field for a new label in the bold
	 * 25 style.
	 */
	public void setTextLabel(String _sLabel) {
		labelText.setText(_sLabel);
		Label lb = new Label(_sLabel, Utility.textMyriadProBold25);
		setLabel(lb);
	}
}
