package com.bridanex.desktop;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.bridanex.drawline.SGame;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in host for the phone: opens the game in a 480x720 desktop window (libGDX's LWJGL3
 * backend), where the mouse stands for touch and Escape for the phone's BACK key. Closing the
 * window pauses the game, which saves progress.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("drawline");
        config.setWindowedMode(480, 720);
        config.setResizable(false);
        new Lwjgl3Application(new SGame(new DesktopPlatform(), false), config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new DefaultLwjgl3Input(window) {
                    @Override
                    public int getGdxKeyCode(int key) {
                        return key == GLFW.GLFW_KEY_ESCAPE ? Keys.BACK : super.getGdxKeyCode(key);
                    }
                };
            }
        };
    }
}
