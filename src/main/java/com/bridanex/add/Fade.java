/*
 * Runs full-screen transition animations: it picks a clip name at random and then plays it once
 * until it ends. The caller sets atlas and calls aLoad, then calls Init with a name from randomIn
 * or randomOut. After that it calls Render each frame until Render returns true. Position and
 * scale come from the width and height given to the constructor, so the clip is centred and
 * stretched to that area.
 */
package com.bridanex.add;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bridanex.drawline.SGame;

import java.util.Random;

public class Fade {

    Random rand = new Random(System.nanoTime());
    int choice;
    /**
     * This must be assigned before aLoad, because aLoad passes this field as the atlas.
     */
    public TextureAtlas atlas;
    int w, h;
    public Anim fadeA;
    /**
     * Half sizes, used as the centre point where Init places the animation.
     */
    int sw, sh;// width /2 height/2

    public Fade(SGame game, int width, int height) {

        w = width;
        h = height;

        fadeA = new Anim(game);
        sh = height / 2;
        sw = width / 2;

    }

    public void aLoad() {
        fadeA.loadedNoOwnAtlas("fade.json", "ikolo", atlas);
    }

    public String randomOut() {

        // nextInt(18) gives 0 to 17, and each value maps to one "o..." clip name.
        choice = rand.nextInt(18);
        return (choice == 0 ? "ocos" : choice == 1 ? "ocos2" : choice == 2 ? "oexplod"
                : choice == 3 ? "okolo" : choice == 4 ? "okolo2" : choice == 5 ? "okwadrat"
                        : choice == 6 ? "okwadrat2" : choice == 7 ? "okwadrat3"
                                : choice == 8 ? "okwiat" : choice == 9 ? "okwiat2"
                                        : choice == 10 ? "okwiat3" : choice == 11 ? "omeple"
                                                : choice == 12 ? "omeple2" : choice == 13 ? "oromb"
                                                        : choice == 14 ? "oshade"
                                                                : choice == 15 ? "ostar"
                                                                        : choice == 16 ? "ostar2"
                                                                                : choice == 17 ? "ostar3"
                                                                                        : "ostar4");
    }

    public String randomIn() {

        // This has the same selection scheme as randomOut, but picks among the "i..." clip names.
        choice = rand.nextInt(18);
        return (choice == 0 ? "icos" : choice == 1 ? "iexplod" : choice == 2 ? "ikolo"
                : choice == 3 ? "ikolo2" : choice == 4 ? "ikolo3" : choice == 5 ? "ikwadrat"
                        : choice == 6 ? "ikwadrat2" : choice == 7 ? "ikwadrat3"
                                : choice == 8 ? "ikwiat" : choice == 9 ? "ikwiat2"
                                        : choice == 10 ? "ikwiat3" : choice == 11 ? "imeple"
                                                : choice == 12 ? "imeple2" : choice == 13 ? "iromb"
                                                        : choice == 14 ? "ishade"
                                                                : choice == 15 ? "istar"
                                                                        : choice == 16 ? "istar2"
                                                                                : choice == 17 ? "istar3"
                                                                                        : "istar4");
    }

    /**
     * Binds the animation to the batch, selects the named clip, centres it and rewinds it to time
     * 0. The scale maps a 640x960 layout onto w x h, so a 1280x1920 screen gives a scale of (2,
     * 2).
     */
    public void Init(SpriteBatch spriteBatch, String name) {
        fadeA.setUp(spriteBatch);
        fadeA.pose();
        fadeA.setAnimation(name);
        fadeA.setPosition(sw, sh);
        fadeA.setScale((float) w / 640, (float) h / 960);
        fadeA.setTime(0f);
    }

    /**
     * Returns true once the clip has finished, either because this frame's advance reached the end
     * or because it had already ended before the call. Returns false while it is still running.
     */
    public boolean Render(float delta) {

        if (fadeA.checkEnd() == false) {
            fadeA.render(delta, false);

            if (fadeA.checkEnd() == true) {
                return (true);
            }
        } else {

            return true;
        }

        return false;
    }
}
