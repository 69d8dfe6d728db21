/*
 * Runs the game's lifecycle: create derives a virtual screen size from the device's aspect ratio,
 * builds the batches, screens, cache, audio, save data and strings, starts the store, shows the
 * splash screen and routes input through a gesture detector to this object. Each render measures
 * wall-clock time since the previous frame, passes it to the current screen and polls for a
 * remove-ads purchase. Gesture callbacks only record state, such as tap and pan values, which
 * screens read back through fields and tapped().
 */
package com.bridanex.drawline;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.bridanex.add.AudioModule;
import com.bridanex.add.Fade;
import com.bridanex.add.LoadSave;
import com.bridanex.add.Strings;
import com.bridanex.load.Cache;
import com.bridanex.screens.GameScreen;
import com.bridanex.screens.LevelSelect;
import com.bridanex.screens.MenuScreen;
import com.bridanex.screens.SplashScreen;

public class SGame extends Game implements ApplicationListener, GestureDetector.GestureListener, InputProcessor {

	//Screen
	public int	gameWidth;
	public int	gameHeight;
	float viewWidth;
	float viewHeight;
	public boolean horizontal = true;
    public float res1 = 360f;
    public int res2 = 240;
    int maxResolution2 = 380;
    float scaleTemp;
    public float scaleXY;
    public float scaleSpineFullX;
    public float scaleSpineFullY;
	public int gameWidthFull;
	public int gameHeightFull;
	/**
	 * Offset that centres the res2-wide play area when the virtual width is widened; it stays 0
	 * otherwise.
	 */
	public int przesX = 0;
	public boolean centerScreen = false;
	
	public boolean tapActivate = false;
	public boolean tapped;
    public float tapX;
    public float tapY;
    public float panX;
    public float panY;
    boolean panStop = false;
    public int dragX;
    public int dragY;    
	
	public OrthographicCamera cam;
	boolean debug = false;
	
    //This is a LibGDX sprite batch. It is just a class which allows you to draw 2D sprites
    public SpriteBatch spriteBatch;
    public SpriteBatch spriteBatchFull;
    public PolygonSpriteBatch polyBatch;
    
    //The Game component's
    public Add actionResolver;
    public MenuScreen menuScreen;
    public GameScreen gameScreen;
    public Cache cache;
    public LoadSave loadSave;
    public Strings mStrings;
	public AssetManager assetManager = new AssetManager();
	public LevelSelect levelSelect;
	public SplashScreen splashScreen;
	public Fade fadeAnim;

    public boolean ionline = false;
    public long lastFrameTime = 0L;
    long frameTime = 0L;
    public double deltaTime = 0d;
    String message;
	
	public SGame(Add actionResolver, boolean ionline) {
        this.actionResolver = actionResolver;
        this.ionline = ionline;
    }
	
	@Override
	public void create () {
		
        /////////////////////// SCREEN /////////////////////////////
        if(horizontal){
        	// With horizontal set the layout is portrait: the ratio is height over width and the
        	// width is fixed at res2. For a 1080x1920 screen the ratio is about 1.778, gameHeight
        	// becomes ceil(426.67) = 427, and the else branch clamps it to 380 with
        	// scaleSpineFullY about 1.056.
        	scaleTemp = (Gdx.graphics.getHeight()*1.0f)/(Gdx.graphics.getWidth()*1.0f);
          gameWidth = res2;
          gameHeight = (int) Math.ceil(res2*scaleTemp);
          
          // Screens wider than 2:3 would give fewer than 360 rows, so the width is stretched
          // instead: for 800x1000 the ratio is 1.25, gameHeight 300, then gameWidth 240*1.2 = 288,
          // gameHeight 360, przesX 24, scaleSpineFullX 1.2 and scaleSpineFullY 1.
          if(gameHeight<res1){  
          	 //zwiekszamy ekran tak by dopedic do 360
              gameWidth = (int) (res2*(res1/gameHeight));
              gameHeight = (int)res1;
              przesX=(gameWidth-res2)/2;
              scaleSpineFullX=(gameWidth*1.0f)/(res2*1.0f);
              scaleSpineFullY=((gameHeight*1.0f)/res1);    
              
          } else {
        	  if(gameHeight>maxResolution2) gameHeight = maxResolution2;
        	  scaleSpineFullX=1f;
        	  scaleSpineFullY=((gameHeight*1.0f)/res1);    
          }
          scaleXY = scaleTemp;
          gameWidthFull = 640;
          gameHeightFull = 960;
      } else {
        	  // Landscape fixes the height at res2 with no clamp: 1920x1080 gives gameWidth 427
        	  // and scaleSpineFullX 427/360, about 1.186.
        	  scaleTemp = (Gdx.graphics.getWidth()*1.0f)/(Gdx.graphics.getHeight()*1.0f);
              gameHeight = res2;
              gameWidth = (int) Math.ceil(res2*scaleTemp);
              scaleSpineFullX=(gameWidth*1.0f)/(res1);
              scaleSpineFullY=(1f);
              scaleXY = scaleTemp;
              gameWidthFull = 960;
              gameHeightFull = 640;
          
      }
        
      viewWidth = gameWidth;
      viewHeight = gameHeight;
      
      //Setup the spriteBatch ready for use!
   	
      spriteBatch = new SpriteBatch();
      polyBatch = new PolygonSpriteBatch();
      // Both batches map one unit to one virtual pixel with the origin at the bottom-left;
      // spriteBatchFull below uses the fixed 640x960 or 960x640 space instead.
      spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, gameWidth, gameHeight);
      polyBatch.getProjectionMatrix().setToOrtho2D(0, 0, gameWidth, gameHeight);
      

      
      /////////////////////// SCREEN END /////////////////////////////
      splashScreen = new SplashScreen(this);
      splashScreen.speedFade = 1f;
      
      //create chache of variables, texture's, sound's
      cache = new Cache(this);
      //create's main menu screen
      menuScreen = new MenuScreen(this);
      //create's fade animation in screen transit
      fadeAnim = new Fade(this, gameWidth, gameHeight);
      //create's game screen
      gameScreen = new GameScreen(this);
      levelSelect = new LevelSelect(this);
	  
		spriteBatchFull = new SpriteBatch();
		spriteBatchFull.getProjectionMatrix().setToOrtho2D(0, 0, gameWidthFull, gameHeightFull);
		
		actionResolver.proces();  	  
	  
      AudioModule.init(this);
      menuScreen.sfo = true;
      menuScreen.mso = true;
      loadSave = new LoadSave(this);
      
      setScreen(splashScreen);
      
  	  // The store has to exist before the first render, because render calls checkRemoveAds on
  	  // every frame.
  	  actionResolver.storeInit();
      
      mStrings = new Strings(this);        
      mStrings.checkLang();
      
      // The height expression reduces to viewHeight; centring the camera on half its viewport puts
      // world (0,0) at the bottom-left corner, matching the batches.
      cam = new OrthographicCamera(viewWidth, viewWidth * (viewHeight / viewWidth));
      cam.position.set(cam.viewportWidth / 2f, cam.viewportHeight / 2f, 0);
      cam.update();
      
      cache.pauseGame = false;
      Gdx.input.setCatchBackKey(true);
	  
	  // The gesture detector sees every event first; this object's own InputProcessor methods get
	  // an event only when the detector returns false for it.
	  InputMultiplexer im = new InputMultiplexer();
	  GestureDetector gd = new GestureDetector(this);
	  im.addProcessor( gd );
	  im.addProcessor( this);
	  Gdx.input.setInputProcessor( im );      
	  // Starting the clock here keeps the first frame's delta from covering the whole load time.
	  lastFrameTime = System.currentTimeMillis();
		}	
	
	
	@Override
	public void dispose () {
		spriteBatch.dispose();
		spriteBatchFull.dispose();
		polyBatch.dispose();
		assetManager.dispose();
	}
	
	@Override
	public void pause() {
		 loadSave.save();
	      AudioModule.pauseMmain();
	      cache.pauseGame = true;
	}
	
	@Override
	public void render () {
		
	      frameTime = System.currentTimeMillis();
	      // Wall-clock milliseconds turned into seconds: a 16 ms gap gives 0.016.
	      deltaTime = ((frameTime - lastFrameTime))/(1000f);
	      lastFrameTime = frameTime;
	      
		getScreen().render((float) deltaTime);
		actionResolver.checkRemoveAds();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
		AudioModule.playMmain();
	      cache.pauseGame = false;
	      // Resetting the clock keeps the time spent paused from turning into one huge delta on
	      // the next frame.
	      lastFrameTime = System.currentTimeMillis();
	}
	
	@Override
	public boolean keyDown(int keycode) { return false; }
	
	@Override
	public boolean keyUp(int keycode) { return false; }
	
	@Override
	public boolean keyTyped(char character) { return false; }

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) { return false; 	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) { return false; }
	
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		dragX = screenX;
		dragY = screenY;
		return false; 
	}
	
	@Override
	public boolean mouseMoved(int screenX, int screenY) { return false; }
	
	@Override
	public boolean scrolled(float amountX, float amountY) {  return false; 	}	
	
	//GESTURE
    
	 @Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		if(debug){
		 message = "Touch down!";
		 Gdx.app.log("INFO",message);
		}
	  return true;
	 }
	
	@Override
	public boolean tap(float x, float y, int count, int button) {
		// Taps are recorded only while tapActivate is set, and the position stays in screen
		// coordinates.
		if(tapActivate) {
			tapped = true;
			tapX = x;
			tapY = y;
		}
		if(debug){
    	 message = "Tap performed, finger" + Integer.toString(button);
    	 Gdx.app.log("INFO",message);
		}
  	return false;
  }
	
	public boolean tapped(){
		// Reads and clears the tap flag, so each recorded tap is reported once; a second tap
		// before the read just overwrites the position.
		if(tapped){
		tapped = false;
		return true;	
		}
		return false;
	}
	
   @Override
   public boolean longPress(float x, float y) {
       if(debug){
    	 message = "Long press performed";
    	 Gdx.app.log("INFO",message);
       }
       return true;
   }	
   
   @Override
   public boolean fling(float velocityX, float velocityY, int button) {
     if(debug){
    	 message = "Fling performed, velocity:" + Float.toString(velocityX) + "," + Float.toString(velocityY);
    	 Gdx.app.log("INFO",message);
     }
     return true;
   } 	 
   
   @Override
   public boolean zoom(float initialDistance, float distance) {
     if(debug){
    	 message = "Zoom performed, initial Distance:" + Float.toString(initialDistance) + " Distance: " + Float.toString(distance);
    	 Gdx.app.log("INFO",message);
     }
       return true;
   }	
   
   @Override
   public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
     if(debug){
	     message = "Pinch performed";
	     Gdx.app.log("INFO",message);
     }
     return true;
   }
   
   @Override
   public void pinchStop() {
	       
   }
   
   @Override
   public boolean pan(float x, float y, float deltaX, float deltaY) {
	   // Keeps the latest drag step scaled down by 1.5, so a 30-pixel delta becomes 20, and
	   // cancels any easing in progress.
	   panX=deltaX/1.5f;
	   panY=deltaY/1.5f;
	   panStop = false;
     if(debug){
    	 message = "Pan performed, delta:" + Float.toString(deltaX) + "," + Float.toString(deltaY);
    	 Gdx.app.log("INFO",message);
     }
     return true;
   }

   @Override
   public boolean panStop(float x, float y, int pointer, int button) {
	   panStop = true;
     if(debug){
    	 message = "Pan stp " + Float.toString(pointer) + "," +Float.toString(y);
    	 Gdx.app.log("INFO",message);
     }
	 return false;
   }   
	
/**
 * While panStop is set, each call moves panX and panY toward zero by delta*50 and clamps at zero
 * so they never overshoot; with delta 0.016 the step is 0.8, so panY 2.0 goes to 1.2, 0.4, then 0.
 * Nothing changes while a pan is active.
 */
public void pan(float delta) {

	 delta*=50.0f;
   	 
   	 // after the pan ends, ease both offsets back towards zero
   	 if(panStop) {
   		 if(panY>0.0f) {
   			 panY-=delta;
   			 if(panY<0f) panY=0f;
   		 } else if(panY<0.0f) {
   			 panY+=delta;
   			 if(panY>0f) panY=0f;
   		 }

   		 if(panX>0.0f) {
   			 panX-=delta;
   			 if(panX<0.0f) panX=0.0f;
   		 } else if(panX<0.0f)
 {
   			 panX+=delta;
   			 if(panX>0.0f) panX=0.0f;
   		 }   		 
   	 }
}	
}
