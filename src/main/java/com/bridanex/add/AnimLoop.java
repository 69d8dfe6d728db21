/*
 * Plays the "loop" animation repeatedly at the screen centre and reports taps on its "bmenu"
 * bounding box. initAnim must run before render; render draws regardless of show.
 */
package com.bridanex.add;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bridanex.drawline.SGame;

public class AnimLoop
{
    public Anim anim;
    public boolean show;
    public boolean endAnim;
    SpriteBatch spriteBatch;
    SGame game;

    public AnimLoop(SGame gam, String nameSkaleton, String nameAnimation, TextureAtlas atlasO)
    {
        game = gam;
        anim = new Anim(game);
        spriteBatch = game.spriteBatch;
        anim.loadedNoOwnAtlas(nameSkaleton, nameAnimation, atlasO);
        show = false;
    }
    public void initAnim()
    {
        anim.setUp(spriteBatch);
        anim.setAnimation("loop");
        anim.pose();
        anim.setPosition(game.gameWidth/2,game.gameHeight/2);
        anim.setScale(1,1);
        anim.setTime(0);
        show = true;
        endAnim = false;
    }



    public void render(float dt)
    {     anim.render(dt, true);
    }
    /**
     * Returns 1 and plays effect 0 when the touch lies inside the box in slot "bmenu", otherwise
     * 0; that slot must hold a bounding-box attachment.
     */
    public int collision(float touchX, float touchY)
    {
        int click = 0;
        if(anim.checkIn("bmenu",touchX, touchY))
        {
            AudioModule.playSFX(0);
            click = 1;
        }
        return click;
    }
}
