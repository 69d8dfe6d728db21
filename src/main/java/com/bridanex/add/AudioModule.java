/*
 * Holds the game's sound effects and background music as static fields, which are assigned outside
 * this class. Playback is gated by the game's menuScreen flags sfo (effects) and mso (music). init
 * must be called with the game before any play or stop method, because every gated method reads
 * game.menuScreen.
 */
package com.bridanex.add;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.bridanex.drawline.SGame;

import java.security.SecureRandom;
import java.util.Random;

public class AudioModule {

    public static Sound click;
    public static Sound welldone;
    public static Sound bad;
    public static Sound gameover;
    public static Sound coin;
    public static Sound gamecomplete;
    public static Sound key;
    public static Sound unlock;
    public static Sound teleport;
    public static Sound bigger;
    public static Sound smaller;

    public static Music mmain;

    public static Random rand=new SecureRandom();
    public static SGame game;

    /**
     * Only stores the game reference that the play and stop methods read their flags from.
     */
    public static void init(SGame g)
    {

        game = g;

    }

    /**
     * Maps type 0 to click through 10 to smaller and plays at 0.99 volume; any other type is
     * silent. The chosen Sound must be assigned first.
     */
    public static void playSFX(int type)
    {
        if(game.menuScreen.sfo)
        {
        if (type == 0){click.play(0.99f);}
        else if (type == 1){welldone.play(0.99f);}
        else if (type == 2){bad.play(0.99f);}
        else if (type == 3){gameover.play(0.99f);}
        else if (type == 4){coin.play(0.99f);}
        else if (type == 5){gamecomplete.play(0.99f);}
        else if (type == 6){key.play(0.99f);}
        else if (type == 7){unlock.play(0.99f);}
        else if (type == 8){teleport.play(0.99f);}
        else if (type == 9){bigger.play(0.99f);}
        else if (type == 10){smaller.play(0.99f);}
        }
    }

    public static void stopSFX(int type)
    {
        // Stopping is gated by sfo too, so while effects are off this does nothing.
        if(game.menuScreen.sfo)
        {
            if (type == 0){click.stop();}
            else if (type == 1){welldone.stop();}
            else if (type == 2){bad.stop();}
            else if (type == 3){gameover.stop();}
            else if (type == 4){coin.stop();}
            else if (type == 5){gamecomplete.stop();}
            else if (type == 6){key.stop();}
            else if (type == 7){unlock.stop();}
            else if (type == 8){teleport.stop();}
            else if (type == 9){bigger.stop();}
            else if (type == 10){smaller.stop();}
        }
    }
    public static void playMmain()
    {
        // Music starts, looping at half volume, only when mso is set and mmain has been assigned.
        if(game.menuScreen.mso)
        {
            if (mmain != null)
            {
                mmain.setLooping(true);
                mmain.setVolume(0.5f);
                mmain.play();
            }
        }
    }
    public static void pauseMmain()
    {
        // Pausing is not gated by mso, so music can be paused whatever the setting.
        if (mmain != null)
        {
            mmain.pause();
        }
    }

}
