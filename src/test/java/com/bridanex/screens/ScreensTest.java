/*
 * Launches the real game through a new Rig in each test and drives it with taps, strokes and back
 * presses on the real level and asset files, waiting with until for a screen or a state string.
 * object and obstacle find tiles in the cached level data and turn the 10-unit tile grid into game
 * points. draw plays one stroke from a level's intro card and returns the state the level ends in.
 * verify checks what the spied platform was asked to do.
 */
package com.bridanex.screens;

import static org.junit.Assert.*;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.bridanex.add.AudioModule;
import com.bridanex.drawline.SGame;
import org.junit.Test;

/** Launch, main menu, level select, play, progress and language, through the real SGame on the real files. */
public class ScreensTest {
    Rig r;
    SGame game;

    Rig start(Rig rig) {
        r = rig;
        game = r.game;
        return r;
    }

    /**
     * Taps the middle of the sprite.
     */
    void tap(Sprite s) { r.tap(s.getX() + s.getWidth() / 2, s.getY() + s.getHeight() / 2); }

    /** Middle of the 3x3 object whose top-left tile is id on the level (from levels.bin). */
    float[] object(int level, int id) {
        for (int x = 0; x < 24; x++)
            for (int y = 0; y < 32; y++)
                if (game.cache.levels[x][y][level] - 1 == id) return new float[] {x * 10 + 15, 305 - y * 10};
        throw new AssertionError("no tile " + id + " on level " + level);
    }

    /** From the level's intro card, draws one stroke through pts and returns the state it ends in. */
    String draw(int level, float[]... pts) {
        GameScreen g = game.gameScreen;
        if (game.getScreen() != g) {
            g.initGame(level);
            game.setScreen(g);
        }
        r.until(() -> g.what == "fadeLevelShow");
        // A tap at (120, 180) leaves the intro card and starts play.
        r.tap(120, 180);
        r.until(() -> g.what == "game");
        r.press(pts[0][0], pts[0][1]);
        for (int k = 1; k < pts.length; k++) r.move(pts[k][0], pts[k][1]);
        r.release();
        // The check state replays the stroke; this waits until both play and check are over.
        r.until(() -> g.what != "game" && g.what != "check");
        return g.what;
    }

    @Test
    public void launchLoadsEveryAssetThenShowsTheMenu() {
        start(new Rig()).game.render(); // the first frame after create
        assertTrue(game.deltaTime < 1);
        r.launch();
        // Nothing is left in the queue, and every asset name is loaded.
        assertEquals(0, game.assetManager.getQueuedAssets());
        for (String name : game.assetManager.getAssetNames()) assertTrue(name, game.assetManager.isLoaded(name));
        assertNotNull(game.cache.boardGame);
        // Gdx.audio is a mock, so the menu music can be verified as started.
        verify(AudioModule.mmain).play();
    }

    @Test
    public void languageComesFromThePlatform() {
        assertEquals("de", start(new Rig(true, "de")).game.mStrings.lang);
    }

    @Test
    public void mainMenuButtons() {
        start(new Rig(true, "en", 1080, 1920)).launch(); // a 9:16 phone: the menu is drawn taller than its art
        MenuScreen m = game.menuScreen;
        r.until(() -> m.submenu == "main");
        r.settle(game.cache.animMenu);
        tap(m.sf1);
        // Tapping sf1 clears sfo and sf2 sets it; ms1 and ms2 do the same for mso.
        assertFalse(m.sfo);
        tap(m.sf2);
        assertTrue(m.sfo);
        tap(m.ms1);
        assertFalse(m.mso);
        tap(m.ms2);
        assertTrue(m.mso);
        r.tap(game.cache.animMenu, "bmore");
        verify(r.add).goToMarket(0);
        r.tap(game.cache.animMenu, "bstore");
        verify(r.add).storeDialog();
        r.tap(game.cache.animMenu, "btut");
        assertEquals(game.scaleSpineFullY, game.cache.animMenu.root.getScaleY(), 0);
        r.until(() -> m.submenu == "tutorial");
        // Two backs lead from the tutorial back to main, and a back on main asks the app to exit.
        r.back();
        r.back();
        r.until(() -> m.submenu == "main");
        r.settle(game.cache.animMenu);
        assertFalse(r.exited);
        r.back();
        assertTrue(r.exited);
        // exit only set a flag, so the menu still answers the play button.
        r.tap(game.cache.animMenu, "bplay");
        r.until(() -> game.getScreen() == game.levelSelect);
    }

    void openLevelSelect() {
        game.setScreen(game.levelSelect);
        r.until(() -> game.levelSelect.submenu == "main");
    }

    void tapCell(int level) {
        Sprite s = game.cache.lstlo[0];
        // Cells are 3 to a row and 75 units apart, starting at x 15, y 245 and going down. Level
        // 4, for example, is column 1, row 1, at x 90, y 170, plus half a cell.
        r.tap(level % 3 * 75 + 15 + s.getWidth() / 2, 245 - level / 3 * 75 + s.getHeight() / 2);
    }

    @Test
    public void levelSelectOpensOnlyOpenLevels() {
        start(new Rig()).launch();
        openLevelSelect();
        // Level 1 is locked while level 0 is not complete, so the tap leaves level select showing.
        tapCell(1);
        r.frame();
        assertSame(game.levelSelect, game.getScreen());
        tapCell(0);
        assertSame(game.gameScreen, game.getScreen());
        assertEquals(0, game.gameScreen.level);
        openLevelSelect();
        game.gameScreen.levelData[0].complete = 1;
        tapCell(1);
        assertSame(game.gameScreen, game.getScreen());
        assertEquals(1, game.gameScreen.level);
        game.setScreen(game.levelSelect);
        // A tap while the screen is still fading in is ignored.
        tap(game.cache.lsmenu); // still fading in
        assertSame(game.levelSelect, game.getScreen());
        openLevelSelect();
        tap(game.cache.lsmenu);
        assertSame(game.menuScreen, game.getScreen());
    }

    @Test
    public void lineFromStartToEndCompletesLevelOneAndTheLastLevelEndsTheGame() {
        start(new Rig()).launch();
        // Tiles 1139 and 1142 are where a stroke must start and end, as the failing cases below
        // show.
        float[] s = object(0, 1139), e = object(0, 1142);
        assertEquals("levelcomplete", draw(0, s, e));
        assertEquals(1, game.gameScreen.levelData[0].complete);
        r.settle(game.cache.animWellDone);
        // With level 35 set, next leads to gamecomplete.
        game.gameScreen.level = 35;
        r.tap(game.cache.animWellDone, "bnext");
        r.until(() -> game.gameScreen.what == "gamecomplete");
        r.tap(120, 180);
        assertSame(game.levelSelect, game.getScreen());
    }

    @Test
    public void badStartBadEndAndObstacleFailTheLevel() {
        start(new Rig()).launch();
        float[] s = object(0, 1139), e = object(0, 1142), mid = {(s[0] + e[0]) / 2, (s[1] + e[1]) / 2};
        assertEquals("deadnostart", draw(0, mid, e));
        r.settle(game.cache.animTryAgain);
        r.tap(game.cache.animTryAgain, "byes");
        assertEquals("deadnoend", draw(0, s, mid));
        assertEquals(0, game.gameScreen.levelData[0].complete);
        r.settle(game.cache.animTryAgain);
        r.tap(game.cache.animTryAgain, "bno");
        assertSame(game.levelSelect, game.getScreen());
        // A stroke from start to end that passes through an obstacle on level 1 dies.
        assertEquals("dead", draw(1, object(1, 1139), obstacle(1), object(1, 1142)));
        clearInvocations(r.add);
        r.back(); // the try-again panel's banner goes with it
        assertSame(game.levelSelect, game.getScreen());
        verify(r.add).showAds(false);
    }

    /** Middle of the first obstacle tile (ids 1..1079) on the level. */
    float[] obstacle(int level) {
        for (int x = 0; x < 24; x++)
            for (int y = 0; y < 32; y++) {
                int id = game.cache.levels[x][y][level] - 1;
                // Returns the middle of this single tile.
                if (id > 0 && id < 1080) return new float[] {x * 10 + 5, 315 - y * 10};
            }
        throw new AssertionError("no obstacle on level " + level);
    }

    @Test
    public void progressSavedOnPauseIsLoadedByTheNextLaunch() {
        start(new Rig()).launch();
        // Both are turned off before the pause, so the next launch can show they were saved.
        game.menuScreen.sfo = game.menuScreen.mso = false;
        GameScreen.levdat d = game.gameScreen.levelData[4];
        d.complete = d.mon = d.lin = 1;
        r.add.setRemoveAds(true);
        // pause saves the progress; the next Rig keeps the file because fresh is false.
        game.pause();
        start(new Rig(false, "en")).launch();
        assertFalse(game.menuScreen.sfo);
        assertFalse(game.menuScreen.mso);
        d = game.gameScreen.levelData[4];
        // tim was never set and comes back as 0.
        assertEquals("complete mon tim lin", "1 1 0 1", d.complete + " " + d.mon + " " + d.tim + " " + d.lin);
        assertEquals(0, game.gameScreen.levelData[3].complete);
        // r is now the second rig, so its platform was given the saved remove-ads flag on load.
        verify(r.add).setRemoveAds(true);
    }
}
