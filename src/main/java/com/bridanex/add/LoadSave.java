/*
 * Saves and restores player progress in the libGDX Preferences store "drawlineprogress". Both
 * methods cover the same keys: the two sound flags on the menu screen, the high score, the
 * remove-ads flag, and four integers per level stored under "com", "mon", "tim" and "lin" with the
 * level index appended. The per-level loop runs up to cache.howManyLevels, so levelData must have
 * at least that many entries.
 */
package com.bridanex.add;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.bridanex.drawline.SGame;

public class LoadSave {

    int index;

    SGame game;
    private static final String AppNAME = "drawlineprogress";

    public LoadSave(SGame game) {
        this.game = game;
    }

    public void load() {

        Preferences prefs = Gdx.app.getPreferences(AppNAME);
        // The "save" key is written only by save(). Before the first save, load does nothing and
        // every field keeps its default.
        if (prefs.contains("save")) {

            game.menuScreen.sfo = prefs.getBoolean("sfx");
            game.menuScreen.mso = prefs.getBoolean("msx");
            game.cache.highscore = prefs.getFloat("highscore");
            game.actionResolver.setRemoveAds(prefs.getBoolean("removeAds"));

            index = 0;
            while (index < game.cache.howManyLevels) {
                game.gameScreen.levelData[index].complete = prefs.getInteger("com" + index);
                game.gameScreen.levelData[index].mon = prefs.getInteger("mon" + index);
                game.gameScreen.levelData[index].tim = prefs.getInteger("tim" + index);
                game.gameScreen.levelData[index].lin = prefs.getInteger("lin" + index);
                index++;
            }
        }
    }

    public void save() {

        Preferences prefs = Gdx.app.getPreferences(AppNAME);

        // This marker is what load checks for, so it is written on every save.
        prefs.putInteger("save", 1);

        prefs.putBoolean("sfx", game.menuScreen.sfo);
        prefs.putBoolean("msx", game.menuScreen.mso);
        prefs.putFloat("highscore", game.cache.highscore);
        prefs.putBoolean("removeAds", game.actionResolver.getRemoveAds());

        index = 0;
        while (index < game.cache.howManyLevels) {
            prefs.putInteger("com" + index, game.gameScreen.levelData[index].complete);
            prefs.putInteger("mon" + index, game.gameScreen.levelData[index].mon);
            prefs.putInteger("tim" + index, game.gameScreen.levelData[index].tim);
            prefs.putInteger("lin" + index, game.gameScreen.levelData[index].lin);
            index++;
        }

        // Without flush the values only sit in the Preferences object and are not persisted.
        prefs.flush();

    }

}
