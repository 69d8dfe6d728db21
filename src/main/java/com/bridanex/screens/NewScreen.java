/*
 * Renders a stripped-down menu. It fades in with the "ikolo" transition over the cached
 * background, then shows the shared menu animation. Taps are hit-tested into collisionName, but no
 * action follows here. All drawing runs inside one batch that render begins and ends, in every
 * state.
 */
package com.bridanex.screens;

import com.badlogic.gdx.Screen;
import com.bridanex.drawline.SGame;

/**
 * Render the menu
 */
public class NewScreen extends ExtendScreen implements Screen{

    String submenu;

    public void fadeInInit() {
        submenu = "fadein";

        // Initialize Ikolo screen-transition effect
        game.fadeAnim.Init(spriteBatch, "ikolo");
    }

    @Override
    public void render(float delta) {
        starting(delta);

        gfx.initSpriteBatch();

        // The fade runs at three times real speed and ends by switching to "main".
        if (submenu == "fadein") {
            gfx.drawBackground(game.cache.background);

            if (game.fadeAnim.Render(delta*3)) {
                submenu = "main";
            }
        } else if (submenu == "main") {
            gfx.drawBackground(game.cache.background);

            // The "out" animation's completion result is ignored, so nothing moves on from here.
            if (game.cache.animMenu.getAnimationName().equals("out")) {
                game.cache.animMenu.render(delta, false);
            } else {
                game.cache.animMenu.renderState(delta);

                if (touch) {

                    // The name of the hit region is only stored.
                    collisionName = game.cache.animMenu.checkInName(x, y);

                }

            }
        }
        spriteBatch.end();
    }

    @Override
    public void show() {
        // Ads are hidden here, while MenuScreen shows them on entry.
        game.actionResolver.showAds(false);

        spriteBatch = game.spriteBatch;

        fadeInInit();
    }

    public NewScreen(final SGame game) {
        this.game = game;
    }
}
