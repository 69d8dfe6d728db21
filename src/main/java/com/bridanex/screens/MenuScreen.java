/*
 * Runs the main menu as a small state machine held in the submenu string. fadeInInit must run
 * first: it sets "fadein", which plays the "ishade" fade on black. The "main" state draws the menu
 * animation into an offscreen framebuffer and copies it to the screen. Taps on named animation
 * regions start play, the market, the store dialog or the tutorial. The back button exits the app
 * or steps through the two tutorial states. The sound and music toggles draw in the corner while
 * the menu is idle.
 */
package com.bridanex.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.bridanex.add.AudioModule;
import com.bridanex.add.Collision;
import com.bridanex.drawline.SGame;

/**
 * Render the menu
 */
public class MenuScreen extends ExtendScreen implements Screen {

    /**
     * Holds "fadein", "main", "tutorial" or "tutorial2" and stays null until fadeInInit runs. In
     * either tutorial state render draws nothing itself and only watches the back button.
     */
    String submenu;
    /**
     * Chooses where the "out" animation leads: true moves to the tutorial state when it finishes,
     * false waits for the fade and then opens level select.
     */
    boolean tutorial;
    /**
     * None of these sprites is assigned in this class, so they must be set before the "main" state
     * calls paintUIOpt.
     */
    public Sprite sf1, sf2, ms1, ms2;
    /**
     * Each flag picks which sprite of its pair is drawn and hit-tested, and a tap on it flips the
     * flag.
     */
    public boolean mso, sfo;

    public void fadeInInit() {
        // Initialize fade-in effect
        game.fadeAnim.Init(spriteBatch, "ishade");

        game.cache.animMenu.initAnim(spriteBatch, "in", game.gameWidth / 2, game.gameHeight / 2,
                game.scaleSpineFullX, game.scaleSpineFullY);
        // "in" plays once, and "loop" is queued after it to repeat, so the menu settles into its
        // idle animation.
        game.cache.animMenu.setAnimationState("in", false);
        game.cache.animMenu.addAnimationState("loop", true, 0);

        submenu = "fadein";
    }

    @Override
    public void render(float delta) {
        starting(delta);

        if (submenu == "fadein") {
            gfx.initSpriteBatch();
            gfx.cls(0, 0, 0);
            // Scaling delta by 3 makes this fade run three times faster than the one used when
            // leaving for level select.
            if (game.fadeAnim.Render(delta * 3)) {
                submenu = "main";
            }
            spriteBatch.end();
        } else if (submenu == "main") {

            // normal render
            game.cache.oFbo.startFBO();
            gfx.cls(0, 0, 0);

            // Once bplay or btut has started "out", taps are no longer hit-tested and the option
            // icons are not drawn.
            if (game.cache.animMenu.getAnimationName().equals("out")) {
                if (game.cache.animMenu.render(delta, false)) {
                    if (tutorial) submenu = "tutorial";
                }

                // For play, the screen changes when the "okolo" fade reports completion, whatever
                // state the "out" animation is in.
                if (!tutorial && game.fadeAnim.Render(delta)) {
                    // select map
                    game.setScreen(game.levelSelect);
                }
            } else {
                game.cache.animMenu.renderState(delta);

                if (touch) {

                    collisionName = game.cache.animMenu.checkInName(x, y);
                    // Any hit on a named region plays the click sound, including regions with no
                    // action below.
                    if (!collisionName.equals(""))
                        AudioModule.playSFX(0);

                    if (collisionName.equals("bplay")) {
                        tutorial = false;
                        game.cache.animMenu.initAnim(spriteBatch, "out", game.gameWidth / 2, game.gameHeight / 2,
                                game.scaleSpineFullX, game.scaleSpineFullY);
                        // Initialize Okolo screen-transition effect
                        game.fadeAnim.Init(spriteBatch, "okolo");
                    } else if (collisionName.equals("bmore")) {
                        // open market
                        game.actionResolver.goToMarket(0);
                    } else if (collisionName.equals("bstore")) {
                        game.actionResolver.storeDialog();
                    } else if (collisionName.equals("btut")) {
                        tutorial = true;
                        game.cache.animMenu.initAnim(spriteBatch, "out", game.gameWidth / 2, game.gameHeight / 2,
                                game.scaleSpineFullX, game.scaleSpineFullY);
                    }

                }

                // Draw Options
                paintUIOpt();
            }

            // The framebuffer must be closed before the batch is restarted, because its region is
            // what gets drawn to the screen.
            game.cache.oFbo.endFBO();
            gfx.initSpriteBatch();
            spriteBatch.draw(game.cache.oFbo.m_fboRegion, 0, 0, game.gameWidth, game.gameHeight);
            spriteBatch.end();
        }

        // Runs after drawing in every state, but a press during "fadein" does nothing.
        if (button()) {
            if (submenu == "main") {
                Gdx.app.exit();
            } else if (submenu == "tutorial") {
                submenu = "tutorial2";
            } else if (submenu == "tutorial2") {
                // Leaving the second tutorial state restarts the whole menu fade-in and hides ads.
                fadeInInit();
                game.actionResolver.showAds(false);
            }
        }
    }

    void backo1() {
        AudioModule.playSFX(0);
        fadeInInit();
    }

    /**
     * Each toggle draws and hit-tests only one sprite of its pair per frame, so a flip shows on
     * the next frame. For example, with an 800x480 viewport the sound icon sits at (766, 446) and
     * the music icon at (730, 446). Only the music toggle changes playback; the sound toggle only
     * flips sfo.
     */
    void paintUIOpt() {
        // Sound/Music Toggle
        if (sfo) {
            sf1.setPosition(game.cam.viewportWidth - 34, game.cam.viewportHeight - 34);
            sf1.draw(spriteBatch);
            if (touch == true) {
                if (Collision.boxS(sf1, x, y)) {
                    AudioModule.playSFX(0);
                    sfo = false;
                }
            }
        } else {
            sf2.setPosition(game.cam.viewportWidth - 34, game.cam.viewportHeight - 34);
            sf2.draw(spriteBatch);
            if (touch == true) {
                if (Collision.boxS(sf2, x, y)) {
                    sfo = true;
                    AudioModule.playSFX(0);
                }
            }
        }

        if (mso) {
            ms1.setPosition(game.cam.viewportWidth - 70, game.cam.viewportHeight - 34);
            ms1.draw(spriteBatch);
            if (touch == true) {
                if (Collision.boxS(ms1, x, y)) {
                    AudioModule.playSFX(0);
                    mso = false;
                    AudioModule.pauseMmain();
                }
            }
        } else {
            ms2.setPosition(game.cam.viewportWidth - 70, game.cam.viewportHeight - 34);
            ms2.draw(spriteBatch);
            if (touch == true) {
                if (Collision.boxS(ms2, x, y)) {
                    AudioModule.playSFX(0);
                    mso = true;
                    AudioModule.playMmain();
                }
            }
        }
    }

    @Override
    public void show() {
        spriteBatch = game.spriteBatch;
        game.centerScreen = false;

        // Resets the menu to its fade-in each time the screen becomes current.
        fadeInInit();

        // show the ads
        game.actionResolver.showAds(true);
    }


    @Override
    public void hide() {
        // hide the ads
        game.actionResolver.showAds(false);
    }

    public MenuScreen(final SGame game) {
        this.game = game;
    }
}
