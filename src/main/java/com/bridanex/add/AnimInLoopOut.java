/*
 * Plays a three-phase Spine sequence at the screen centre: "in" once, then "loop" repeatedly until
 * setOut, then "out" once, after which show is cleared and endAnim is set. Call the constructor,
 * then initAnim, then render each frame, and setOut whenever the sequence should end.
 */
package com.bridanex.add;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bridanex.drawline.SGame;

public class AnimInLoopOut
{
    public Anim anim;
    public boolean show;
    public boolean endAnim;
    SpriteBatch spriteBatch;
    SGame game;

    public AnimInLoopOut(SGame gam, String nameSkaleton, String nameAnimation, TextureAtlas atlasO)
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
        anim.setAnimation("in");
        anim.pose();
        anim.setPosition(game.gameWidth/2,game.gameHeight/2);
        anim.setScale(1,1);
        anim.setTime(0);
        show = true;
        endAnim = false;
    }
    public void setOut()
    {
        anim.setAnimation("out");
        anim.setTime(0);
    }

    public void render(float dt)
    {
        if(show)
        {
            // "loop" is checked before "in", so on the frame that finishes "in" and switches to
            // "loop", the skeleton is not drawn a second time.
            if(anim.getAnimationName().contentEquals("loop"))anim.render(dt, true);

            if(anim.getAnimationName().contentEquals("in"))
            {
                // render returns true once time reaches the duration of "in".
                if(anim.render(dt, false))
                {
                    anim.setAnimation("loop");
                    anim.setTime(0);
                }
            }
            if(anim.getAnimationName().contentEquals("out"))
            {
                // The "out" phase ends the sequence, and render draws nothing from then on.
                if(anim.render(dt, false))
                {
                    endAnim = true;
                    show = false;
                }
            }

        }
    }
}
