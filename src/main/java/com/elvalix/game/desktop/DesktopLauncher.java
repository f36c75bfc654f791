/*
 * Opens the game in a 540 by 960 desktop window through the LWJGL3 backend, which then calls
 * MonkeyGame's create, render and dispose.
 */
package com.elvalix.game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.elvalix.game.MonkeyGame;

public class DesktopLauncher {
    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("MonkeyGame");
        // Portrait, as on a phone.
        config.setWindowedMode(540, 960);
        new Lwjgl3Application(new MonkeyGame(), config);
    }
}
