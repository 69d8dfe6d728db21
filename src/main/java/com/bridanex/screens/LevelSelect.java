/*
 * Shows the 36 levels as a scrollable grid of 12 rows by 3 columns, drawn into the shared FBO and
 * then copied beside a filler strip. Each button shows its completion star and bonus icons from
 * game.gameScreen.levelData. render fades in, then draws and handles taps each frame. A tap on an
 * unlocked button passes its index to GameScreen.initGame and switches screens, and the menu
 * button returns to menuScreen.
 */
package com.bridanex.screens;

import com.badlogic.gdx.Screen;
import com.bridanex.add.AudioModule;
import com.bridanex.add.Bfonts;
import com.bridanex.add.Collision;
import com.bridanex.add.IntToString;
import com.bridanex.drawline.SGame;

public class LevelSelect extends ExtendScreen implements Screen {


	
	int rowIndex;                                //pomocnicza
	int columnIndex;                             //pomocnicza
	/**
	 * Vertical scroll offset added to every button's y; clamped to 0..600 after each frame's
	 * drawing.
	 */
	float przesun;                               //przesuniecie 
	/**
	 * fadein until the fade ends, then main; taps on level buttons and the menu button only act in
	 * main.
	 */
	String submenu;                              //podwstep
	int tempU;                                   //pomocnicza
	
	

	public LevelSelect(SGame game) {              //konstruktor
		this.game = game;
	}


	
	public void fadeInInit(){	
	   submenu = "fadein";
	   game.fadeAnim.Init(spriteBatch, "ikolo");	
	}
	

    @Override
    public void render(float delta) {
      
        starting(delta);
		game.cache.oFbo.startFBO();

		
        if (touch) {
        	game.tapActivate=true;            //aktywacja tapa
		}
        // The fade runs at three times delta; once Render returns true the screen accepts input.
        if(submenu=="fadein"){                //jezeli fadein
            renderSelect();
            if(game.fadeAnim.Render(3f*delta))submenu="main";//aktualizujemy obrazek w FBO
		}else if(submenu=="main"){
			renderSelect();
		}
	    
       
		game.cache.oFbo.endFBO();                                 //kopiujemy obraz z pixmapy do ekranu 
		gfx.initSpriteBatch();                                    //inicjalizujemy komponent				
		game.cache.backSpecial.setPosition(0, 0);
        game.cache.backSpecial.setSize(game.przesX, 400);
	    game.cache.backSpecial.draw(spriteBatch);
	    spriteBatch.draw(game.cache.oFbo.m_fboRegion, game.przesX, 0, game.gameWidth, game.gameHeight); 	
		spriteBatch.end();                                        //konczymy z komponentem
     }
	


    /**
     * The level index is column plus row times three, so row 2, column 1 starts level 7 (shown as
     * 8).
     */
    void goToGame(){
        game.gameScreen.initGame(columnIndex+rowIndex*3);         //inicjalizacja danych dla gameing
        game.setScreen(game.gameScreen);                          //ustawiamy screen
    }  
	void renderSelect(){                                      //renderowanie screena (widoczne poziomy itp)
		game.cache.paper.draw(spriteBatch);
		game.cache.black.draw(spriteBatch);
		spriteBatch.end();
		gfx.initSpriteBatch();
		gfx.startClip(0, 0, 240, 320);
		
		// Pan speed is limited to 20 units per frame in either direction before it moves the list.
		if(game.panY>20f)game.panY = 20f;
		else if(game.panY<-20f)game.panY=-20f;

		przesun-=game.panY;                                  //aktualizujemy przesuniecie
		Bfonts.setColor(1f, 0.5f, 0.3f, 1f);
		Bfonts.setScale(0.6f);

		//rysujemy pojedyncze buttony
   		for(rowIndex=0;rowIndex<12;rowIndex++){
   		   for(columnIndex=0;columnIndex<3;columnIndex++){
			  tempU = 0;
			  // Level 0 is always unlocked; every other button uses the complete flag of the level
			  // before it, which also picks the locked or unlocked image in lstlo.
			  if(columnIndex+rowIndex*3==0)tempU = 1;
			  else tempU = game.gameScreen.levelData[(columnIndex+rowIndex*3) -1].complete;
			  // Rows are 75 units apart: at przesun 0, row 0 sits at y 245 and row 11 at -580; at
			  // the full 600, row 11 rises to 20.
			  game.cache.lstlo[tempU].setPosition(columnIndex*75+15, 245-rowIndex*75+przesun);                   
   			  game.cache.lstlo[tempU].draw(spriteBatch);
   			  if(game.tapped){
   				// Clearing tapped after the first hit keeps one tap from reaching another button
   				// in the same frame; a locked button takes the tap without starting a level.
   				if(Collision.boxS(game.cache.lstlo[tempU], x, y)&&submenu=="main"){
   				   game.tapped = false;
   				   if(tempU==1)goToGame();
   				}
   			  }
   			  if(game.gameScreen.levelData[columnIndex+rowIndex*3].complete==1){
   				game.cache.star.setPosition(columnIndex*75+25,268-rowIndex*75+przesun-4);              	
   				game.cache.star.draw(spriteBatch);
   			  }
			  Bfonts.render(spriteBatch,IntToString.conv(columnIndex+rowIndex*3+1),columnIndex*75+4,290-rowIndex*75+przesun, 75, "CENTER");                 //piszemy numer na buttone

			  // The bonus flags index two-image arrays, so each must be 0 or 1.
			  tempU = game.gameScreen.levelData[columnIndex+rowIndex*3].mon;              //rysujemy moneybonus
			  game.cache.lsmon[tempU].setPosition(columnIndex*75+13,245-rowIndex*75+przesun-4);                        
			  game.cache.lsmon[tempU].draw(spriteBatch);
			  tempU = game.gameScreen.levelData[columnIndex+rowIndex*3].tim;              //rysujemy timebonus
			  game.cache.lstim[tempU].setPosition(columnIndex*75+36,245-rowIndex*75+przesun-4);   
			  game.cache.lstim[tempU].draw(spriteBatch);
			  tempU = game.gameScreen.levelData[columnIndex+rowIndex*3].lin;              //rysujemy linebonus
			  game.cache.lslin[tempU].setPosition(columnIndex*75+59,245-rowIndex*75+przesun-4);  
			  game.cache.lslin[tempU].draw(spriteBatch);
		   }
	    }

	    gfx.endClip(true);

	    game.pan(deltaM);
		if(przesun<0)przesun=0;
		else if(przesun>600)przesun=600;

        game.cache.backSpecial.setPosition(240, 0);
        game.cache.backSpecial.setSize(game.przesX+1, 400);
		game.cache.backSpecial.draw(spriteBatch);
		game.cache.lsmenu.draw(spriteBatch);                      //rysujemy buttona menu
		if(touch && submenu=="main" && Collision.boxS(game.cache.lsmenu, x, y)){    	  
        	AudioModule.playSFX(0);
        	game.setScreen(game.menuScreen);
		}		
	}


   
    @Override
    public void show() {
    	// Starts the fade and scrolls ahead 75 units for each row from 3 to 11 whose preceding
    	// level (index row*3-1) is complete. For example, with index 8 complete, row 3 counts and
    	// przesun is 75. Both tap flags start cleared.
    	spriteBatch = game.spriteBatch;
        fadeInInit();   
	    przesun = 0;
	    for(rowIndex=3;rowIndex<12;rowIndex++){
		    if(game.gameScreen.levelData[(rowIndex*3)-1].complete==1)przesun+=75;
        }       
        game.tapped = false;
        game.tapActivate = false;
    }

}
