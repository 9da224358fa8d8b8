/*
 * Shows a black screen while the AssetManager loads the intro texture atlas queued in show(). Each
 * render step advances the loader until its progress reaches 1. Then a TextureAtlas for the same
 * path is placed in Game52.introAtlas and the game switches to ScreenManager. bLoadDone stops any
 * further loading work after that switch.
 */
package com.garbelor.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.garbelor.utils.PackerUtils;
import com.brabezo.game52.Game52;

public class IntroScreen implements Screen {
    float stateTime;
    float fprogress;
    AssetManager manager = new AssetManager();
    private boolean bLoadDone = false;
    int iProsees = 0;

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (!bLoadDone) {
            // Both shared atlases are cleared on every frame while loading is still in progress.
            Game52.firstScreenAtlas = null;
            Game52.gameAtlas = null;
            manager.update();
            fprogress = manager.getProgress();

            // Progress reaches 1 once the queued atlas has finished loading.
            if (fprogress >= 1) {
                bLoadDone = true;
                // A separate TextureAtlas is built directly from the file instead of taken from
                // the manager.
                Game52.introAtlas = new TextureAtlas(Gdx.files.internal(PackerUtils.PATH_TEXTUREPACKER));
                Game52.getInstance().setScreen(new ScreenManager());
            } else {
                progressBar(fprogress);
            }
        }
    }

    private void progressBar(float progress) {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
        PackerUtils.initPathIntro();
        manager.load(PackerUtils.PATH_TEXTUREPACKER, TextureAtlas.class);
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
