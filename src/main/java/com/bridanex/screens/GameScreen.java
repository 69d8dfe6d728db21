/*
 * Runs one play session of the line-drawing puzzle as a state machine keyed by the string in what:
 * render checks that state each frame. Play moves from the level intro fade, through free drawing,
 * to a check of the finished line, and then to a try-again, level-complete or game-complete panel.
 * Every state draws into game.cache.oFbo between startFBO and endFBO, then copies that texture to
 * the screen beside a filler strip of width przesX. Per-level results persist in levelData, which
 * LevelSelect reads to lock, unlock and decorate its buttons, so oneInit must fill that array
 * before either screen reads it.
 */
package com.bridanex.screens;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.bridanex.add.AudioModule;
import com.bridanex.add.Bfonts;
import com.bridanex.add.Bfonts2;
import com.bridanex.add.IntToString;
import com.bridanex.drawline.SGame;

import java.security.SecureRandom;
import java.util.Random;

public class GameScreen extends ExtendScreen implements Screen {
	
	/**
	 * Index into game.cache.backgfx, set by initLevel to level%4 so it always stays within 0..3.
	 */
	public int background;                              //id background
	/**
	 * Loop counter shared by oneInit and renderGame; its value carries no meaning between calls.
	 */
	int loopIndex;                                      //pomoc loop
	public int level;                                   //aktualny poziom
	public int score;
	int temp;                                           //pomocznicza
	float temppos;										
	/**
	 * Time spent drawing the current level. It is reset when the game state starts and advanced
	 * only once boardGame.storeP is above zero, so time before the first stroke is not counted; it
	 * is shown and compared multiplied by 100.
	 */
	float timerLevel;                                   //czas na dany poziom
	/**
	 * While true, renderGame feeds touches to boardGame.paint and watches for the menu button; it
	 * is cleared while the pause menu is open and once a line is finished.
	 */
	boolean userActive;                                 //czy mozna rysowac
	/**
	 * State name checked by render; it is only ever set to one of the string literals assigned in
	 * this class, such as game, check or dead.
	 */
	String what;                                        //aktualny stan

	/**
	 * Drives the 6-in-10 chance of an interstitial ad between levels.
	 */
	public Random rand = new SecureRandom();            //random    


	/**
	 * Per-level line-length limit: the line bonus is earned when boardGame.storeI is at most this
	 * value; indexed by level.
	 */
	int[] lenght = { 220, 260, 350, 400, 430, 200, 480, 390, 330, 410, 350, 280, 390, 1100, 320, 400, 580, 740, 370,
			780, 210, 720, 1200, 940, 710, 370, 1850, 1310, 340, 460, 1210, 860, 460, 700, 630, 1070 };      
	/**
	 * Per-level time limit compared with timerLevel*100; for level 0 the limit 100 is met while
	 * timerLevel is at most 1.0.
	 */
	int[] timLevel = { 100, 120, 160, 140, 200, 75, 270, 140, 140, 190, 250, 130, 200, 580, 160, 220, 250, 390, 150,
			490, 30, 410, 770, 460, 360, 160, 810, 880, 270, 450, 680, 1000, 280, 400, 350, 1100 };           

	
		
	/**
	 * One entry per level, 36 in all. This must match the length of lenght and timLevel,
	 * Cache.howManyLevels, and the 12x3 grid in LevelSelect.
	 */
	public levdat[] levelData = new levdat[36];         //przechowywane dane co do levelu
	/**
	 * Holds the last line point so the explosion can be placed relative to it.
	 */
	Vector2 pose = new Vector2();


	
	public GameScreen(SGame game){
	   this.game = game;      
	}
	
	
	/**
	 * Resets the stored highscore and gives every level a fresh, zeroed levdat. Until this runs
	 * the levelData slots are null, so it must precede renderCheck and LevelSelect's drawing.
	 */
	public void oneInit(){
	   game.cache.highscore = 0f; 
	   for(loopIndex=0;loopIndex<levelData.length;loopIndex++){
		   levelData[loopIndex] = new levdat();
		   levelData[loopIndex].clear();
	   }
	}
	
	/**
	 * Only records which level to play; the board is loaded later by initLevel, when render sees
	 * the initgame state set by show.
	 */
	public void initGame(int levelr){
	   level = levelr;    	   
	}
	
	/**
	 * Results of one level as 0/1 flags: complete, plus the bonuses mon (all coins), tim (time)
	 * and lin (line length). LevelSelect uses these flags as array indices, so each must stay 0 or
	 * 1.
	 */
	public class levdat{                      
		public int complete = 0;
		public int lin = 0;
		public int mon = 0;
		public int tim = 0;	
		
		public void clear(){                       //czyscimy dane poziomu
			tim = 0;
			lin = 0;
			mon = 0;
			complete=0;
		}
	}  
	
	/**
	 * Loads the board for the current level and restarts its intro card; it is called on first
	 * entry and from the restart, retry and next-level paths. For example, level 6 gets background
	 * 6%4 = 2.
	 */
	public void initLevel(){   //poczatkowa inicjalizacja level 
	   game.cache.boardGame.lineSize = 4;  
	   game.cache.boardGame.clearSet();                           //czyscimy ustawienia                     
	   game.cache.boardGame.copyLevel(level);                     //kopiujemy level
	   game.cache.oFbo.pixmapClear();
	   
	   what = "fadeLevelShow";                              //ustawiamy stan
	   game.fadeAnim.Init(spriteBatch, "ikolo");          
	   userActive = true;
	   background = level%4;                               //ustawiamy tlo
	}
	   
	void startRender(){
	   gfx.initSpriteBatch();                        
       gfx.drawBackground(game.cache.background);              //rysujemy tlo
	}

	void fadeoutinit(){	
      what = "fadeout";
      game.fadeAnim.Init(spriteBatch, "oexplod");	
	}

	/**
	 * Opens the try-again panel: shows ads, plays sound 2, and plays the in animation once before
	 * queuing the looping loop animation; tryAgainOpt hides the ads again on either answer.
	 */
	void initTryAgain(){
	   game.actionResolver.showAds(true);
       AudioModule.playSFX(2);
	   game.cache.animTryAgain.initAnim(spriteBatch,"in", game.res2/2, (int) game.res1/2, 1f, 1f);
	   game.cache.animTryAgain.setAnimationState("in", false);
	   game.cache.animTryAgain.addAnimationState("loop", true, 0);   
	}
	   
	
	/**
	 * Draws the intro card for the current level into the FBO. Levels 0, 1, 3, 7, 11 and 20 (shown
	 * to the player as 1, 2, 4, 8, 12 and 21) get a hint for the mechanic they introduce; all
	 * others just ask for a tap.
	 */
	void renderLevel(){                              //rysujemy  podstawy levelu
        game.cache.oFbo.startFBO();	
        game.cache.paper.draw(spriteBatch);
        game.cache.black.draw(spriteBatch);
        game.cache.boardGame.render(deltaM, 0, 1);
        Bfonts.setColor(1, 1, 0.6f, 0.7f);
        Bfonts.setScale(0.35f);
		if(level==0){
			Bfonts.render(spriteBatch, "Draw  continuous line from start to end",10,  355, 220, "CENTER");
	    }
		else if(level==1){
			Bfonts.render(spriteBatch, "Avoid obstacles!",10,  355, 220, "CENTER");
		}else if(level==3){
			Bfonts.render(spriteBatch, "Grab all colour coins!",10,  355, 220, "CENTER");    
		}else if(level==7){
			Bfonts.render(spriteBatch, "Some blocks decreases or increases line size",10,  355, 220, "CENTER");                        
		}else if(level==11){
			Bfonts.render(spriteBatch, "Grab key to open a lock!",10, 355, 220, "CENTER"); 
		}else if(level==20){
			Bfonts.render(spriteBatch, "Press the button to deactivate the device",10, 355, 220, "CENTER");     	
		}else{
			Bfonts.render(spriteBatch, "TAP to continue!",10, 355, 220, "CENTER");
		}		
	}
	   
	/**
	 * Draws the board, effects and pause menu into the FBO and handles menu input. The animation
	 * name of animMenus acts as the menu state: loop means closed, in means open and taking taps,
	 * out means closing. renderBoard true passes 0 as boardGame.render's second argument and false
	 * passes 1; the states after a finished line pass true.
	 */
	void renderGame(boolean renderBoard) {
        game.cache.oFbo.startFBO();
		game.cache.backgfx[background].draw(spriteBatch);
		game.cache.black.draw(spriteBatch);
		if(renderBoard){
	       game.cache.boardGame.render(deltaM, 0, 1);
		}else{
	       game.cache.boardGame.render(deltaM, 1, 1);
		}

		game.cache.pixelSmokeAnim.draw(deltaM);
		game.cache.points.render(deltaM);
		game.cache.grab.render(deltaM);
		game.cache.explodeParticle.draw(deltaM);
		// Five coin particle emitters are drawn, so coinParticle must hold at least five.
		for(loopIndex=0;loopIndex<5;loopIndex++){
			game.cache.coinParticle[loopIndex].draw(deltaM);
		}

		if (game.cache.animMenus.getAnimationName().equals("loop")) {        //sprawdzamy animacje 
		    game.cache.animMenus.render(deltaM, true);
		} else {
            if (game.cache.animMenus.getAnimationName().equals("in")) {
                game.cache.animMenus.render(deltaM, false);
                // Restart reloads the level at once, while continue first plays the out animation
                // and re-enables drawing only when it ends.
                if(game.tapped()){
                    collisionName = game.cache.animMenus.checkInName(x, y);
                    if (collisionName.equals("bcontinue")) {
                        AudioModule.playSFX(0);
                        game.cache.animMenus.initAnim(spriteBatch,"out", game.res2/2, (int) game.res1/2, 1f, 1f);
                    } else if (collisionName.equals("brestart")) {
                        AudioModule.playSFX(0);
                        game.cache.animMenus.initAnim(spriteBatch,"loop", game.res2/2, (int) game.res1/2, 1f, 1f);
                        userActive = true;
                        initLevel();
                    } else if (collisionName.equals("bmenu")) {
                    	backToMenu();                                           //wracamy do menu
                    }
                }     
			}else if (game.cache.animMenus.getAnimationName().equals("out")) {	
                // render returns true once the out animation has finished, and the menu then
                // returns to its closed loop state.
                if (game.cache.animMenus.render(deltaM,false)) {  
                	game.cache.animMenus.initAnim(spriteBatch, "loop", game.res2/2, (int) game.res1/2, 1f, 1f);
                	userActive = true;	
                }
			}
		}

		// Drawing input reaches the board only while the menu is closed; a touch on bmbutton opens
		// the menu and freezes drawing.
		if (userActive) {
           game.cache.boardGame.paint(x,y,touch,isTouching);
		   if (touch) {
	           collisionName = game.cache.animMenus.checkInName(x, y);
	           if (collisionName.equals("bmbutton")) {
                    AudioModule.playSFX(0);
		            game.cache.animMenus.initAnim(spriteBatch,"in", game.res2/2, (int) game.res1/2, 1f, 1f);
		            userActive = false;
	           }
		   }
		}
	}
	
    /**
     * Runs during the check state. Once restoreDraw(true) returns true, the line fails if checkEnd
     * is false. Otherwise the level is marked complete and the bonuses are packed into temp as
     * coins=1, time=2, length=4 to pick the skin of the well-done panel. Bonuses earned on an
     * earlier run stay set, so with coins from before and only time now, temp is 1+2=3 and the
     * skin is s3; all three give s7.
     */
    void renderCheck() {
        if(game.cache.boardGame.restoreDraw(true)) {
            if(!game.cache.boardGame.checkEnd()) {          
                what = "deadnoend";
                initTryAgain();
            } else {
                temp = 0;
			    levelData[level].complete = 1;
                if(game.cache.boardGame.grabbedCoins == game.cache.boardGame.manyCoins || levelData[level].mon == 1) {
				    temp++;
                    levelData[level].mon = 1;
                }
                // timerLevel is scaled by 100 to match timLevel; for example, 1.45 gives 145,
                // which meets a limit of 160.
                if ((timerLevel*100)<=timLevel[level] || levelData[level].tim==1) {
                    temp+=2;
                    levelData[level].tim = 1;
                }
                if (game.cache.boardGame.storeI<=lenght[level] || levelData[level].lin==1) {
                    temp+=4;
                    levelData[level].lin = 1;
                }
                what = "levelcomplete";
		        game.cache.animWellDone.initAnim(spriteBatch,"in", game.res2/2, (int) game.res1/2, 1f, 1f);
		        game.cache.animWellDone.setSkin("s"+temp);
		        game.cache.animWellDone.setAnimationState("in", false);
		        game.cache.animWellDone.addAnimationState("loop", true, 0);
                AudioModule.playSFX(1);
		    }
		} 	        
		   
		// A collision during the check ends the attempt and starts the explosion 20 units left of
		// and below the last line point.
		if(game.cache.boardGame.dead) {
           what = "dead";
           initTryAgain();
           pose = game.cache.boardGame.getLast();
           game.cache.explosion.initialize( pose.x-20, pose.y-20 );
         }	
	}	

	void renderDead(){ 
		   
		game.cache.boardGame.restoreDraw(false);
		
	}
	
	/**
	 * Once endPaint reports a finished line, the game hands it to the check state. The pixmap is
	 * cleared, storeI is zeroed, and drawing is frozen. A line that does not begin at the start
	 * point fails at once.
	 */
	void updateGame(){
		   
		if(userActive && game.cache.boardGame.endPaint){
	       what = "check";
	       game.cache.oFbo.pixmapClear();
	       game.cache.boardGame.storeI = 0;                                        //ustawiamy pomocnicze dane
	       userActive = false;
	       if(!game.cache.boardGame.checkStart()){
	          what = "deadnostart";
	          initTryAgain(); 
	       }   
	    }		
	}
	
    /**
     * Draws the coins, time and length counters with their icons. The row's y depends on
     * gameHeight: above 370 gives 340, above 360 gives 335, otherwise 330; icons sit 7 units above
     * the text.
     */
    void renderUi(boolean inGame) {
		   
        if(inGame) {
           if(game.gameHeight>370) {                       
	           temppos = 340;
           } else if(game.gameHeight>360) {
	           temppos = 335;
           } else {
		       temppos = 330;
           }
	           Bfonts2.setColor(1f, 1f, 0.6f, 1f);
           Bfonts2.setScale(1f);
		   Bfonts2.render(spriteBatch,IntToString.conv(game.cache.boardGame.grabbedCoins) + "/" + IntToString.conv(game.cache.boardGame.manyCoins), 20, temppos, 0, "CENTER");
		   Bfonts2.render(spriteBatch,IntToString.conv((int)(timerLevel*100)) + "/" + IntToString.conv(timLevel[level]), 75, temppos, 0, "CENTER"); 
		   Bfonts2.render(spriteBatch,IntToString.conv(game.cache.boardGame.storeI) + "/" + IntToString.conv(lenght[level]), 140, temppos, 0, "CENTER");                
	       game.cache.ui1.setPosition(11, temppos+7);
	       game.cache.ui2.setPosition(66, temppos+7);
           game.cache.ui3.setPosition(131, temppos+7);


           game.cache.ui1.draw(spriteBatch);
		   game.cache.ui2.draw(spriteBatch);
		   game.cache.ui3.draw(spriteBatch);
           
		}
		   
	}
	
	/**
	 * Fills from x=240 rightward with backSpecial, one unit wider than przesX, drawn inside the
	 * FBO pass.
	 */
	void renderRight(){
        game.cache.backSpecial.setPosition(240, 0);
        game.cache.backSpecial.setSize(game.przesX+1, 400);
		game.cache.backSpecial.draw(spriteBatch);					
			
	}
	
	//rysowanie kadru
	void copyScreen(){
        // The explosion is drawn only in the dead state, on top of the copied frame.
        gfx.initSpriteBatch();
		paintScr();
        if(what=="dead"){
		   game.cache.explosion.draw(deltaM);
		}
	}
	
	/**
	 * Draws the left filler strip of width przesX, then the FBO texture shifted right by przesX so
	 * the game area sits beside it; the batch must already be begun.
	 */
	void paintScr(){
        game.cache.backSpecial.setPosition(0, 0);
        game.cache.backSpecial.setSize(game.przesX, 400);
        game.cache.backSpecial.draw(spriteBatch);
        spriteBatch.draw(game.cache.oFbo.m_fboRegion, game.przesX, 0, game.gameWidth, game.gameHeight); 
	}

    public void disposeAll() {
    }

    @Override
    public void render(float delta) {
        // Each branch ends the FBO before paintScr or copyScreen reads m_fboRegion, and closes the
        // batch with spriteBatch.end.
        starting(delta);                          //poczatkowa inicjalizacja danych
        game.cam.update();                             
        spriteBatch.setProjectionMatrix(game.cam.combined);


        // Entered once after show: initLevel switches the state to fadeLevelShow, and the looping
        // tap hint is started.
        if(what=="initgame") {
           initLevel();
           game.cache.animTap.initAnim(spriteBatch,"loop", (game.gameWidth/2), 20, 1f, 1f);
		} else if(what == "fadeLevelShow") {
		   renderLevel();
		   renderRight();
		   game.cache.oFbo.endFBO();
		   gfx.initSpriteBatch();
		   paintScr();
		   game.cache.animTap.render(deltaM, true);
		   game.fadeAnim.Render(delta*2f);
		   // A touch leaves the intro card and starts the fade-out; fades here run at twice delta.
		   if(touch){
              game.centerScreen = true;
              what = "fadeLevelOut";
              game.fadeAnim.Init(spriteBatch, "okolo");	
		   }
		   spriteBatch.end();
        } else if(what == "fadeLevelOut") {
           renderLevel();
		   renderRight();
		   game.cache.oFbo.endFBO();
		   gfx.initSpriteBatch();
		   paintScr();
		   // When the fade-out finishes, the board is shown behind a fresh fade-in; reaching game
		   // resets timerLevel so the intro is not timed.
		   if(game.fadeAnim.Render(delta*2f)){
              what = "fadegame";
              game.fadeAnim.Init(spriteBatch, "ikolo");
		   }							   
           spriteBatch.end();
        } else if(what == "fadegame") {
           renderGame(false);
	       renderUi(true);
           renderRight();
	       game.cache.oFbo.endFBO();
	       gfx.initSpriteBatch();
	       paintScr();
	       if(game.fadeAnim.Render(delta*2f)){
	          game.centerScreen = true;
	          what = "game";
	          timerLevel = 0f;
		   }							   
           spriteBatch.end();	
        } else if(what == "game") {
           if(game.cache.boardGame.storeP>0)timerLevel+=deltaM;
	       updateGame();
	       renderGame(false);
	       renderUi(true);
	       game.cache.oFbo.drawPixmap();
           renderRight();
	       game.cache.oFbo.endFBO();
	       copyScreen();
           spriteBatch.end();
	       // During play, button() leaves straight for menuScreen rather than the level list.
	       if (button()) {	
                AudioModule.playSFX(0);
                game.setScreen(game.menuScreen);
           }			
        } else if(what == "check") {
		   renderGame(true);
		   renderCheck();
		   renderUi(true);
           game.cache.oFbo.drawPixmap();
           renderRight();
           game.cache.oFbo.endFBO();
	       copyScreen();
           spriteBatch.end();
        } else if(what == "dead") {
           renderGame(true);
	       renderDead();
	       renderUi(true);            
	       game.cache.oFbo.drawPixmap();                  
		   game.cache.black.draw(spriteBatch);
           renderRight();
           tryAgainOpt();
           Bfonts.setColor(1f, 1f, 1f, 1f);
           Bfonts.setScale(0.7f);
		   Bfonts.render(spriteBatch, "Don't touch obstacles!",0, 280, 240, "CENTER");    
		   game.cache.oFbo.endFBO();
		   copyScreen();
		   spriteBatch.end();
		   backToMenuAction(false);
        } else if(what == "deadnostart") {
	       renderGame(true);
	       renderUi(true);                  
	       game.cache.oFbo.drawPixmap();                  
		   game.cache.black.draw(spriteBatch);
	       tryAgainOpt();
	       Bfonts.setColor(1f, 1f, 1f, 1f);
           Bfonts.setScale(0.7f);
		   Bfonts.render(spriteBatch, "Bad START point",0, 250, 240, "CENTER");    
           renderRight();
           game.cache.oFbo.endFBO();
	       copyScreen();
	       spriteBatch.end();
		   backToMenuAction(false);
        } else if(what == "deadnoend") {
           renderGame(true);
	       renderUi(true);
           game.cache.oFbo.drawPixmap();	                    
	       game.cache.black.draw(spriteBatch);
	       tryAgainOpt();
	       Bfonts.setColor(1f, 1f, 1f, 1f);
           Bfonts.setScale(0.7f);
		   Bfonts.render(spriteBatch, "Bad EXIT point",0, 250, 240, "CENTER");
	       renderRight();
	       game.cache.oFbo.endFBO();
	       copyScreen();
           spriteBatch.end();
	       backToMenuAction(false);
        } else if(what == "levelcomplete") {
		   renderGame(true);
		   renderUi(true);                  
		   game.cache.oFbo.drawPixmap();
		   game.cache.black.draw(spriteBatch);			   
		   game.cache.animWellDone.renderState(delta);
		   renderRight();
		   game.cache.oFbo.endFBO();
		   copyScreen();
		   spriteBatch.end();	
		   backToMenuAction(false);
		   // Restart and menu act at once, while next plays the panel's out animation together
		   // with a fade before the level advances.
		   if (touch) {		        
              if (touch){
			     collisionName = game.cache.animWellDone.checkInName(x, y);
                 if(!collisionName.equals(""))AudioModule.playSFX(0);
                 if (collisionName.equals("brestart")) {
                    initLevel();
                 } else if (collisionName.equals("bmenu")) {
                    backToMenu();
                 } else if (collisionName.equals("bnext")) {
                    what = "levelcompleteout";
		            game.cache.animWellDone.initAnim(spriteBatch,"out", game.res2/2, game.gameHeight/2, 1f, 1f);
                    game.fadeAnim.Init(spriteBatch, "okolo");
                 }
			  }
		   }
        } else if(what == "levelcompleteout") {
           renderGame(true);
		   renderUi(true);                  
		   game.cache.oFbo.drawPixmap();
		   game.cache.black.draw(spriteBatch);	                      		   
		   // When the out animation ends, the next level is loaded; nextInt(10)<6 is true for
		   // 0..5, so an interstitial ad shows about 6 times in 10. Passing the last level leads
		   // to the end screen instead.
		   if (game.cache.animWellDone.render(deltaM,false)) {
              level++;
		      if(level<game.cache.howManyLevels) {
                 if(rand.nextInt(10)<6)game.actionResolver.interstitialAds();
                 initLevel();  
              } else {
                 what = "gamecomplete";
				 AudioModule.playSFX(5);
              }
		   }	
		   renderRight();
		   game.cache.oFbo.endFBO();
		   copyScreen();
		   game.fadeAnim.Render(deltaM*2f);
		   spriteBatch.end();	
		} else if(what == "gamecomplete") {
	       game.cache.oFbo.startFBO();
	       game.cache.theend.draw(spriteBatch);
	       game.cache.oFbo.endFBO();
		   copyScreen();
	       game.fadeAnim.Render(deltaM*2f);
	       spriteBatch.end();
	       // On the end screen, any touch or button() returns to the level list.
	       backToMenuAction(true);
	    }
	}

    /**
     * Draws the try-again panel; byes retries the same level and bno returns to the level list,
     * both hiding ads. Any hit on a named part plays the tap sound.
     */
    void tryAgainOpt() {
		game.cache.animTryAgain.renderState(deltaM);
		if (touch) {
			collisionName = game.cache.animTryAgain.checkInName(x, y);
            if(!collisionName.equals(""))AudioModule.playSFX(0);
			if (collisionName.equals("byes")) {
                initLevel();
                game.actionResolver.showAds(false);
			} else if (collisionName.equals("bno")) {
		        backToMenu();
                game.actionResolver.showAds(false);
			}
		}
	} 
	   
	/**
	 * button() leads back to the level list and hides ads; with checkTouch true any touch does as
	 * well, which only the game-complete state uses.
	 */
	void backToMenuAction(boolean checkTouch){
	   if (button()) {
	       backToMenu();  
	       game.actionResolver.showAds(false);
	   }
	   if(checkTouch){
		  if(touch)	{
             backToMenu();                                           //wracamy do menu
		  }
	   }
	}
	/**
	 * Returns to the level list, not the main menu.
	 */
	void backToMenu(){
       AudioModule.playSFX(0);
       game.setScreen(game.levelSelect);         
	}
	   

 
    
    void cameraSet(){
	   game.cam.update();
    }

    @Override
    public void show() {
        // Every entry resets the fade flags, takes the shared batches and restarts at initgame, so
        // the level intro always replays; the pause menu starts closed in its loop state.
        fadein = false;                                //resetujemy dane - robimy fadein od nowa
	    fadeout = false;                               //resetujemy dane - robimy fadeout od nowa
	    alpha = 1f; 
	    spriteBatch = game.spriteBatch;                //kopiujemy spritebatch z puli
	    polyBatch = game.polyBatch; 
	    what = "initgame";
	    game.cache.animMenus.initAnim(spriteBatch, "loop", game.res2/2, (int) game.res1/2, 1f, 1f);
    }

  
    
    @Override
    public void hide() {
       // Leaving the screen shows an interstitial ad and restores the camera projection on the
       // shared batch.
       game.actionResolver.interstitialAds();	
       cameraSet();
       spriteBatch.setProjectionMatrix(game.cam.combined);
    }

}
