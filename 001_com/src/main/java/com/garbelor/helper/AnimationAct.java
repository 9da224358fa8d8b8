/*
 * Builds libGDX Animation objects either from a sprite sheet passed to the constructor or from
 * five numbered regions of the shared game atlas. The sheet can be a whole Texture or a
 * TextureRegion. Each builder loads frames into arrayRegion and wraps them in a new Animation,
 * using its float argument as the frame duration. The result is kept in myAnimation, replacing any
 * earlier one. The builder has to match the constructor used: the five-argument variant needs
 * animationRegion, and the three-argument variant needs animationTexture.
 */
package com.garbelor.helper;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brabezo.game52.Game52;

public class AnimationAct {
	Texture animationTexture;

	TextureRegion animationRegion;
	TextureRegion[] arrayRegion;
	SpriteBatch spriteBatch;
	Animation myAnimation;
	float stateTime;

	public AnimationAct(Texture aniTex) {
		animationTexture = aniTex;
	}

	public AnimationAct(TextureRegion animationRegion) {
		this.animationRegion = animationRegion;
	}

	public AnimationAct() {
		animationRegion = null;
	}

	/**
	 * frameWidth and frameHeight are the size of the whole sheet area, divided here by cols and
	 * rows with integer division. For example, a 512 by 256 area with 4 columns and 2 rows gives
	 * 128 by 64 frames and 8 entries, ordered across each row and then down.
	 */
	public Animation createAnimation(int rows, int cols, float stateTime,
			int frameWidth, int frameHeight) {
		TextureRegion[][] tmp = animationRegion.split(frameWidth / cols,
				frameHeight / rows);
		arrayRegion = new TextureRegion[cols * rows];
		int index = 0;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				arrayRegion[index++] = tmp[i][j];
			}
		}
		myAnimation = new Animation(stateTime, arrayRegion);
		return myAnimation;
	}
	/**
	 * Loads the atlas regions "Timeline/1" to "Timeline/5" into slots 0 to 4, wrapping each in a
	 * new TextureRegion.
	 */
	public Animation createAnimationTimeLineBINH(float stateTime) {
		arrayRegion = new TextureRegion[5];
		for (int i = 1; i <6 ; i++) {
			TextureRegion timelineRegion = new TextureRegion(Game52.gameAtlas.findRegion("Timeline/"+ i));
			arrayRegion[i-1] = new TextureRegion(timelineRegion);
		}

		myAnimation = new Animation(stateTime, arrayRegion);
		return myAnimation;
	}

	/**
	 * Uses the texture's full size. Any pixels left over from the integer division are not
	 * included in any frame.
	 */
	public Animation createAnimation(int rows, int cols, float stateTime) {
		TextureRegion[][] tmp = TextureRegion.split(animationTexture, animationTexture.getWidth()
	                / cols, animationTexture.getHeight()
	                / rows);
		arrayRegion = new TextureRegion[cols * rows];
		int index = 0;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				arrayRegion[index++] = tmp[i][j];
			}
		}
		myAnimation = new Animation(stateTime, arrayRegion);
		return myAnimation;
	}
}
