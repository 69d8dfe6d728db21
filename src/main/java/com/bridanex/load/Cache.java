/*
 * Loads, holds and hands out the game's shared assets and level data. splashLoad only queues files
 * with the game's asset manager, and splashLoaded must run after they have finished loading.
 * splashLoaded fetches them into fields and static audio and font holders, builds sprites and
 * animations, and decodes the level tables. It then resets per-level records, prepares the game
 * screen, loads saved data, sets up ads and switches to the menu screen. conversion is a separate
 * path that rebuilds the two level files from a Tiled map, using the same encoding that loadLevel
 * decodes.
 */
package com.bridanex.load;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.XmlReader;
import com.bridanex.add.Anim;
import com.bridanex.add.AudioModule;
import com.bridanex.add.Bfonts;
import com.bridanex.add.Bfonts2;
import com.bridanex.add.PixelAnim;
import com.bridanex.drawline.SGame;
import com.bridanex.objects.BoardGame;
import com.bridanex.objects.Fbo;
import com.bridanex.objects.GameMenu;
import com.bridanex.objects.GrabObject;
import com.bridanex.objects.PixelSmoke;
import com.bridanex.objects.PointObject;
import com.bridanex.particles.ParticleSystem;

public class Cache {
    SGame game;
    public TextureAtlas atlas2;
    public Anim animMenu, animMenus, animGame;
    public Anim animTryAgain;
    public Anim animWellDone;
    public Anim animTap;
    public PixelAnim explosion, unlock, teleRedAnim, teleGreenAnim, buttonRed, buttonGreen,teleRedCrush,teleGreenCrush;
    public PixelSmoke pixelSmokeAnim;
    public Sprite paper,theend,backSpecial,black;
    public Sprite lsmenu,ui1,ui2,ui3,star;
    public Vector2 position = new Vector2();
    public Vector2 velocity = new Vector2();
    public Vector2 acceleration = new Vector2();
    public Vector2 positionR = new Vector2();
    public Vector2 velocityR = new Vector2();
    public Vector2 accelerationR = new Vector2();
    public float highscore;
    public boolean pauseGame;
    public ShaderProgram shaderProgram;
    public String vertexShader;
    public String fragmentShader;
    public Fbo oFbo = new Fbo();
    public Sprite[] backgfx = new Sprite[4];
    public Sprite white;
    public Texture background;
    public ParticleSystem explodeParticle;
    public ParticleSystem[] coinParticle = new ParticleSystem[5];
    public PointObject points;
    public GrabObject grab;
    /**
     * These three counters are fields, not locals, and are reused as loop variables by
     * splashLoaded, initLevelComplete, loadLevel and conversion, so those loops must never run
     * interleaved.
     */
    int levelIndex, rowIndex, columnIndex;
    public int[][] levelWork;
    public boolean[][] clearBoard;
    /**
     * Field initializers run in order, so this value (and the two sizes below) must be declared
     * before tile, boardS, boardSS and levelComplete, which are sized from it when the object is
     * built; changing it later resizes nothing.
     */
    public int howManyLevels = 36;
    /**
     * One level is a 24 by 32 grid of 768 cells, so each level byte array holds 768 * 36 = 27648
     * entries.
     */
    int levelSizeX = 24, levelSizeY = 32;
    int[][][] tile = new int[levelSizeX][levelSizeY][howManyLevels];
    /**
     * boardS holds the high part and boardSS the low part of each tile id; loadLevel replaces both
     * arrays with the file contents.
     */
    byte[] boardS = new byte[levelSizeX * levelSizeY * howManyLevels];
    byte[] boardSS = new byte[levelSizeX * levelSizeY * howManyLevels];
    public int[][][] levels;
    public Sprite[] lstlo = new Sprite[2];
    public Sprite[] lsmon = new Sprite[2];
    public Sprite[] lslin = new Sprite[2];
    public Sprite[] lstim = new Sprite[2];
    public GameMenu gameMenu;
    public levelcom[] levelComplete = new levelcom[howManyLevels];
    public Texture klocki;
    public BoardGame boardGame;

    public Cache(SGame game) {
        // levelWork and clearBoard hold a single level's grid, while levels holds every level,
        // with the level index last.
        levelWork = new int[levelSizeX][levelSizeY];
        clearBoard = new boolean[levelSizeX][levelSizeY];
        levels = new int[levelSizeX][levelSizeY][howManyLevels];
        this.game = game;
    }

    public void splashLoad() {
        // Each load call only queues the file; nothing here can be read until the manager reports
        // loading finished.
        game.assetManager.load("fadeatlas.pack", TextureAtlas.class);
        game.assetManager.load("background.jpg", Texture.class);
        game.assetManager.load("font0.fnt", BitmapFont.class);
        game.assetManager.load("font2.fnt", BitmapFont.class);
        game.assetManager.load("click.wav", Sound.class);
        game.assetManager.load("music.mp3", Music.class);
        game.assetManager.load("gameatlas0.pack", TextureAtlas.class);
        game.assetManager.load("welldone.mp3", Sound.class);
        game.assetManager.load("bad.mp3", Sound.class);
        game.assetManager.load("gameover.wav", Sound.class);
        game.assetManager.load("klocki.png", Texture.class);
        game.assetManager.load("coin.mp3", Sound.class);
        game.assetManager.load("gamecomplete.mp3", Sound.class);
        game.assetManager.load("key.mp3", Sound.class);
        game.assetManager.load("teleport.mp3", Sound.class);
        game.assetManager.load("unlock.mp3", Sound.class);

        game.assetManager.load("bigger.mp3", Sound.class);
        game.assetManager.load("smaller.mp3", Sound.class);

    }

    /**
     * AssetManager.get throws for an asset that is not yet loaded, so this must only be called
     * after every file queued in splashLoad has finished loading.
     */
    public void splashLoaded() {
        background = game.assetManager.get("background.jpg", Texture.class);
        background.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        AudioModule.click = game.assetManager.get("click.wav", Sound.class);
        AudioModule.mmain = game.assetManager.get("music.mp3", Music.class);

        Bfonts.font = game.assetManager.get("font0.fnt", BitmapFont.class);
        // The font0 texture is filtered linearly so it scales smoothly, while font2 below uses
        // nearest filtering so its pixels stay sharp when scaled.
        Bfonts.font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Bfonts2.font = game.assetManager.get("font2.fnt", BitmapFont.class);
        Bfonts2.font.getRegion().getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        atlas2 = game.assetManager.get("gameatlas0.pack",TextureAtlas.class);

        game.menuScreen.sf1 = atlas2.createSprite("sf1");
        game.menuScreen.sf2 = atlas2.createSprite("sf2");
        game.menuScreen.ms1 = atlas2.createSprite("ms1");
        game.menuScreen.ms2 = atlas2.createSprite("ms2");

        game.fadeAnim.atlas = game.assetManager.get("fadeatlas.pack", TextureAtlas.class);
        game.fadeAnim.aLoad();
        black = atlas2.createSprite("black");
        // The black sprite is stretched over a 240 by 320 area at half opacity.
        black.setSize(240, 320);
        black.setPosition(0,0);
        black.setAlpha(0.5f);

        oFbo.initializeFBO(game);
        loadLevel();

        AudioModule.welldone = game.assetManager.get("welldone.mp3", Sound.class);
        AudioModule.bad = game.assetManager.get("bad.mp3", Sound.class);
        AudioModule.gameover = game.assetManager.get("gameover.wav", Sound.class);
        AudioModule.coin = game.assetManager.get("coin.mp3", Sound.class);
        AudioModule.gamecomplete = game.assetManager.get("gamecomplete.mp3", Sound.class);
        AudioModule.key = game.assetManager.get("key.mp3", Sound.class);
        AudioModule.unlock = game.assetManager.get("unlock.mp3", Sound.class);
        AudioModule.teleport = game.assetManager.get("teleport.mp3", Sound.class);
        AudioModule.bigger = game.assetManager.get("bigger.mp3", Sound.class);
        AudioModule.smaller = game.assetManager.get("smaller.mp3", Sound.class);

        animMenu = new Anim(game, "amenu.json", "in", atlas2);

        for (levelIndex = 0; levelIndex < backgfx.length; levelIndex++) {
            // Atlas names are numbered from 1, so index 0 maps to "back1" and index 3 to "back4".
            backgfx[levelIndex] = atlas2.createSprite("back" + (levelIndex + 1));
            backgfx[levelIndex].setPosition(0, 0);
        }

        paper = atlas2.createSprite("paper");
        paper.setPosition(0,0);

        backSpecial = atlas2.createSprite("backspecial");
        theend = atlas2.createSprite("theend");
        theend.setPosition(0,0);
        theend.setSize(game.gameWidth,game.gameHeight);
        ui1 = atlas2.createSprite("lsmon2");
        ui2 = atlas2.createSprite("lstim2");
        ui3 = atlas2.createSprite("lslin2");

        klocki = game.assetManager.get("klocki.png", Texture.class);
        klocki.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        boardGame = new BoardGame(game);
        explosion = new PixelAnim(game, 7, 0.1f, "explode", atlas2);
        unlock = new PixelAnim(game, 18, 0.07f, "unlock", atlas2);
        buttonRed = new PixelAnim(game, 13, 0.07f, "buttonred", atlas2);
        buttonGreen = new PixelAnim(game, 13, 0.07f, "buttongreen", atlas2);
        teleRedAnim = new PixelAnim(game, 5, 0.1f, "teleredanim", atlas2);
        teleGreenAnim = new PixelAnim(game, 5, 0.1f, "telegreenanim", atlas2);
        teleRedCrush = new PixelAnim(game, 7, 0.05f, "teleredcrush", atlas2);
        teleGreenCrush = new PixelAnim(game, 7, 0.05f, "telegreencrush", atlas2);
        pixelSmokeAnim = new PixelSmoke(game, atlas2, "dym", 7, 10, 0.05f);
        points = new PointObject(game, "apoints.json", "in", atlas2,10);
        grab = new GrabObject(game, "agrab.json", "in", atlas2,10);
        explodeParticle = new ParticleSystem(game,atlas2, "particle", 4, 50);
        // All five coin particle systems are built with the same settings as explodeParticle.
        for (levelIndex = 0; levelIndex < coinParticle.length; levelIndex++) {
            coinParticle[levelIndex] = new ParticleSystem(game,atlas2, "particle", 4, 50);
        }
        animWellDone = new Anim(game, "awelldone.json", "in", atlas2);
        animTryAgain = new Anim(game, "atryagain.json", "in", atlas2);
        animTap = new Anim(game, "tap.json", "loop", atlas2);
        animMenus = new Anim(game, "aingamemenu.json", "loop", atlas2);
        lstlo[0] = atlas2.createSprite("lstlo1");
        lstlo[1] = atlas2.createSprite("lstlo2");
        lsmon[0] = atlas2.createSprite("lsmon1");
        lsmon[1] = atlas2.createSprite("lsmon2");
        lslin[0] = atlas2.createSprite("lslin1");
        lslin[1] = atlas2.createSprite("lslin2");
        lstim[0] = atlas2.createSprite("lstim1");
        lstim[1] = atlas2.createSprite("lstim2");
        star = atlas2.createSprite("star");
        lsmenu = atlas2.createSprite("lsmenu");
        lsmenu.setPosition(4, 328);

        // Every completion record is reset here, before game.loadSave.load() runs below.
        initLevelComplete();

        game.gameScreen.oneInit();

        game.loadSave.load();

        game.actionResolver.loadinterstitialAds();
        game.actionResolver.showAds(false);
        game.setScreen(game.menuScreen);
        // Music is started only when the menu screen's mso flag is set.
        if (game.menuScreen.mso) {
            AudioModule.playMmain();
        }
    }

    /**
     * A new record is created and zeroed for each of the howManyLevels levels, replacing any
     * earlier records.
     */
    void initLevelComplete() {
        for (levelIndex = 0; levelIndex < levelComplete.length; levelIndex++) {
            levelComplete[levelIndex] = new levelcom();
            levelComplete[levelIndex].init();
        }
    }

    void loadLevel() {
        // Both files are read whole, replacing the preallocated arrays, and must each hold at
        // least 24 * 32 * 36 = 27648 bytes or the indexing below goes out of range.
        FileHandle file = Gdx.files.internal("levels.bin");
        boardS = file.readBytes();
        file = Gdx.files.internal("levels2.bin");
        boardSS = file.readBytes();

        // Each tile id is split across the two files as (id / 127) and (id % 127).
        for (columnIndex = 0; columnIndex < levels.length; columnIndex++) {
            for (rowIndex = 0; rowIndex < levels[0].length; rowIndex++) {
                for (levelIndex = 0; levelIndex < levels[0][0].length; levelIndex++) {
                    // The flat index puts the column first, then the row, then the level, so
                    // column 3, row 2 of level 1 is 3 + 2 * 24 + 1 * 768 = 819. If those bytes are
                    // 2 and 5, the id is 2 * 127 + 5 = 259. Java bytes are signed, so high parts
                    // above 127 come back negative.
                    levels[columnIndex][rowIndex][levelIndex] = boardS[columnIndex + rowIndex * levelSizeX + levelIndex * levelSizeX * levelSizeY] * 127 + boardSS[columnIndex + rowIndex * levelSizeX + levelIndex * levelSizeX * levelSizeY];
                }
            }
        }

    }

    /**
     * Holds one level's record as four counters, all of which are zero after init.
     */
    class levelcom {
        int complete;
        int coin;
        int time;
        int lenght;

        /**
         * Sets all four counters back to zero.
         */
        public void init() {
            complete = 0;
            coin = 0;
            time = 0;
            lenght = 0;
        }
    }

    /**
     * Rebuilds levels.bin and levels2.bin from 1.tmx.
     */
    void conversion() {
        // Reads the map from internal assets but writes to local storage, so loadLevel, which
        // reads internal files, only sees the result once the written files are placed among the
        // internal assets.
        XmlReader xml = new XmlReader();
        XmlReader.Element elemt, elemt2;
        try {
            // The whole map is parsed once, and its layers are looked up by child index in the
            // loops below.
            XmlReader.Element map = xml.parse(Gdx.files.internal("1.tmx"));

            for (levelIndex = 0; levelIndex < howManyLevels; levelIndex++) {

                for (rowIndex = 0; rowIndex < levelSizeY; rowIndex++) {
                    for (columnIndex = 0; columnIndex < levelSizeX; columnIndex++) {
                        // Child levelIndex + 1 is taken as the layer for level levelIndex, which
                        // skips child 0. That layer's first child holds the tiles in row-major
                        // order.
                        elemt = map.getChild(levelIndex + 1);
                        elemt2 = elemt.getChild(0);
                        elemt = elemt2.getChild(columnIndex + levelSizeX * rowIndex);
                        // A missing child or gid attribute throws, so a map with fewer layers or
                        // tiles than the sizes above ends in the catch block.
                        tile[columnIndex][rowIndex][levelIndex] = elemt.getInt("gid");
                    }
                }
            }
        } catch (Exception e) {
            // Returning here means neither file is written, and any existing output stays as it
            // was.
            System.err.println(e + " :Error in parse xml file");
            return;
        }

        for (levelIndex = 0; levelIndex < howManyLevels; levelIndex++) {
            for (rowIndex = 0; rowIndex < levelSizeY; rowIndex++) {
                for (columnIndex = 0; columnIndex < levelSizeX; columnIndex++) {
                    // Splitting the id by 127 reverses the decoding in loadLevel: id 259 becomes
                    // 259 / 127 = 2 and 259 % 127 = 5. Because the high part is cast to a byte,
                    // ids up to 127 * 127 + 126 = 16255 survive the round trip.
                    boardS[columnIndex + rowIndex * levelSizeX + levelIndex * levelSizeX * levelSizeY] = (byte) (tile[columnIndex][rowIndex][levelIndex] / 127);
                    boardSS[columnIndex + rowIndex * levelSizeX + levelIndex * levelSizeX * levelSizeY] = (byte) (tile[columnIndex][rowIndex][levelIndex] % 127);
                }
            }
        }

        FileHandle file = Gdx.files.local("levels.bin");
        // Passing false overwrites the file instead of appending to it.
        file.writeBytes(boardS, false);
        file = Gdx.files.local("levels2.bin");
        file.writeBytes(boardSS, false);
    }

}
