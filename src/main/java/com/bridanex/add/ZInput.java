/*
 * Converts the current touch position from screen pixels into camera world coordinates and stores
 * it in static fields. camInput must run before camX and camY are read, since those only return
 * the last stored values. When centerScreen is set, przesX is subtracted from x.
 */
package com.bridanex.add;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.bridanex.drawline.SGame;

public class ZInput {

    static float cx, cy;

    public static void camInput(SGame game) {

        Vector3 touchpos = new Vector3();
        touchpos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
        // unproject converts pixels into world units in place.
        game.cam.unproject(touchpos);

        if (game.centerScreen == true) {
            cx = touchpos.x - game.przesX;
            cy = touchpos.y;
        } else {
            cx = touchpos.x;
            cy = touchpos.y;
        }

    }

    public static float camX() {
        return cx;
    }

    public static float camY() {
        return cy;
    }

}
