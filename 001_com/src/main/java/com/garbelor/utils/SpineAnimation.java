package com.garbelor.utils;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;

/**
 * A Spine skeleton as an actor, loaded from path + ".atlas" and path + ".json". It is placed by
 * its root bone, in the coordinates of its parent, not by the actor's x and y; its size is the
 * skeleton's. The actor's colour and alpha tint it.
 */
public class SpineAnimation extends Actor {
	private static final HashMap<String, SkeletonData> skeletonDatas = new HashMap<String, SkeletonData>();
	private static final SkeletonRenderer renderer = new SkeletonRenderer();

	private final Skeleton skeleton;
	public Bone root;
	public AnimationState animationState;

	/**
	 * Starts the animation at once, looping when loop is set, mirrored by flipX and flipY.
	 */
	public SpineAnimation(String path, String animation, boolean loop, boolean flipX, boolean flipY) {
		SkeletonData skeletonData = skeletonDatas.get(path);
		if (skeletonData == null) {
			SkeletonJson json = new SkeletonJson(new TextureAtlas(Gdx.files.internal(path + ".atlas")));
			skeletonData = json.readSkeletonData(Gdx.files.internal(path + ".json"));
			skeletonDatas.put(path, skeletonData);
		}
		skeleton = new Skeleton(skeletonData);
		skeleton.setScale(flipX ? -1 : 1, flipY ? -1 : 1);
		root = skeleton.getRootBone();
		animationState = new AnimationState(new AnimationStateData(skeletonData));
		animationState.setAnimation(0, animation, loop);
		setSize(skeletonData.getWidth(), skeletonData.getHeight());
		act(0);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		animationState.update(delta);
		animationState.apply(skeleton);
		skeleton.updateWorldTransform();
	}

	/**
	 * Drawn at its root bone, not within its bounds, it takes no touches: its bounds would cover
	 * whatever lies at the parent's origin.
	 */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return null;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		int blendSrc = batch.getBlendSrcFunc(), blendDst = batch.getBlendDstFunc();
		int blendSrcAlpha = batch.getBlendSrcFuncAlpha(), blendDstAlpha = batch.getBlendDstFuncAlpha();
		skeleton.getColor().set(getColor()).a *= parentAlpha;
		renderer.draw(batch, skeleton);
		batch.setBlendFunctionSeparate(blendSrc, blendDst, blendSrcAlpha, blendDstAlpha);
	}
}
