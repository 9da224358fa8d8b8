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
	 * Shows the label in the group in place of the current one, where that one stood.
	 */
	public void setLabel(Label _Label) {
		_Label.setPosition(labelText.getX(), labelText.getY());
		removeActor(labelText);
		labelText = _Label;
		addActor(labelText);
	}

	/**
	 * Sets the text on the current label first, then shows it in a new label in the bold 25 style
	 * in its place.
	 */
	public void setTextLabel(String _sLabel) {
		labelText.setText(_sLabel);
		Label lb = new Label(_sLabel, Utility.textMyriadProBold25);
		setLabel(lb);
	}
}
