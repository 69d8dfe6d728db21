package com.bridanex.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.bridanex.drawline.SGame;

/**
 * Stand-in host for the phone: opens the game in a 480x720 desktop window (libGDX's LWJGL3
 * backend), where the mouse stands for touch. Closing the window pauses the game, which saves
 * progress.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("drawline");
        config.setWindowedMode(480, 720);
        config.setResizable(false);
        new Lwjgl3Application(new SGame(new DesktopPlatform(), false), config);
    }
}
