/*
 * Plays one randomly chosen effect animation in the centre of the game area. The constructor loads
 * the skeleton and animation data into an Anim from an atlas the caller supplies. initAnim then
 * picks one of the clips and resets position, scale and time, and render advances and draws it
 * each frame.
 */
package com.bridanex.add;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bridanex.drawline.SGame;

import java.security.SecureRandom;
import java.util.Random;

public class Effect {

    public Random rand = new SecureRandom();
    SGame game;
    public Anim anim;
    SpriteBatch spriteBatch;
    int eff;

    public Effect(SGame game,String nameSkaleton,String nameAnimation,TextureAtlas atlasO) {
        this.game = game;
        anim = new Anim(this.game);
        spriteBatch = game.spriteBatch;
        anim.loadedNoOwnAtlas(nameSkaleton, nameAnimation, atlasO);
    }

    public void initAnim() {

        // nextInt(7) + 1 yields 1 to 7, so the clip name is one of "ef1" to "ef7".
        eff = rand.nextInt(7) + 1;

        anim.setUp(spriteBatch);
        if(eff>7)eff=7;
        anim.setAnimation("ef"+eff);
        anim.pose();
        anim.setPosition(game.gameWidth / 2, game.gameHeight / 2);
        anim.setScale(1f, 1f);
        anim.setTime(0f);
        
    }

    public void render(float delta) {
        
        anim.render(delta, true);
    }

}
