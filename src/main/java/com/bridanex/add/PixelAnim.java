/*
 * Plays a flip-book animation made of atlas regions named with the base name plus 1 through size,
 * each frame shown for at least timer seconds. The caller calls initialize(x, y) to start it, then
 * calls draw each frame with the delta time. draw shows the current frame and advances the frame
 * counter, and when the sequence wraps it reports the end and stops unless looping is set.
 */
package com.bridanex.add;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bridanex.drawline.SGame;

public class PixelAnim {

    SGame game;
    SpriteBatch spriteBatch;
    public Sprite[] sprite;
    public boolean active, looping;
    int index, size, frame;
    float timer, elapsed, x, y;

    public PixelAnim(SGame game, int size, float timer, String name, TextureAtlas atlas) {
        this.game = game;
        spriteBatch = game.spriteBatch;

        this.size = size;
        this.timer = timer;
        sprite = new Sprite[size];
        index = 0;
        while (index < size) {
            // Frames are looked up as name + 1 through name + size. For example, "boom" with size
            // 3 gives "boom1", "boom2" and "boom3".
            sprite[index] = atlas.createSprite(name + (index + 1));
            index++;
        }

        initialize();
    }

    public void initialize() {
        looping = false;
        active = false;
        frame = 0;
        elapsed = 0;
        y = 0;
        x = 0;
    }

    /**
     * This resets looping to false, so looping must be set after calling this.
     */
    public void initialize(float x, float y) {
        initialize();
        this.x = x;
        this.y = y;
        active = true;
    }

    public boolean draw(float delta) {
        boolean end = false;
        if (active) {
            sprite[frame].setPosition(x, y);
            sprite[frame].draw(spriteBatch);
            elapsed += delta;

            // At most one frame advances per call, and the leftover time is dropped. With timer
            // 0.1 and delta 0.06, each frame lasts two calls, and a 3-frame run returns true on
            // the sixth call.
            if (elapsed > timer) {
                elapsed = 0;
                frame++;
                if (frame >= size) {
                    frame = 0;
                    if (looping == false)active = false;
                    end = true;
                }
            }
        }
        return end;
    }

    /**
     * This form moves the animation first and discards the end flag.
     */
    public void draw(float delta, float x, float y) {
        this.x = x;
        this.y = y;
        draw(delta);
    }

    public void setPos(float x, float y) {
        this.x = x;
        this.y = y;
    }

}
