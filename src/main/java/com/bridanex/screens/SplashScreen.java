/*
 * Shows the "developed_by" image full-screen while the asset manager loads its queue one step per
 * frame. show must run first: it loads the texture and calls splashLoad before any render. When no
 * assets remain queued, fadeout is set. From the next frame on, splashLoaded is called once per
 * frame while this screen stays current.
 */
package com.bridanex.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.bridanex.drawline.SGame;

/**
 * Render the splash screen, allowing everything to finish loading in the background
 * Shows the developed_by image
 */
public class SplashScreen extends ExtendScreen implements Screen{

    SGame game;
    Texture texture;

    public SplashScreen(final SGame game) {
        this.game = game;

        // Under libGDX this keeps the back and menu keys from being handled by the system, such as
        // the back key closing the app on Android.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setCatchMenuKey(true);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        spriteBatch.begin();
        spriteBatch.setColor(1, 1, 1, 1);
        spriteBatch.draw(texture,0,0, game.gameWidth, game.gameHeight);
        spriteBatch.end();

        // fadeout is tested before this frame's update, so splashLoaded first runs one frame after
        // the queue empties.
        if(fadeout){
            game.cache.splashLoaded();
        }

        game.assetManager.update();
        if (game.assetManager.getQueuedAssets() ==  0) {
            fadeout = true;
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
        spriteBatch = game.spriteBatch;

        // A new texture is created on each show and disposed in hide, which keeps each show and
        // hide pair balanced.
        texture = new Texture(Gdx.files.internal("developed_by.jpg"));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        game.cache.splashLoad();
    }

    @Override
    public void hide() {
        texture.dispose();
        dispose();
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
