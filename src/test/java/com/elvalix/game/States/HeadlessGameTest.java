package com.elvalix.game.States;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.elvalix.game.MonkeyGame;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Paths;

/**
 * Runs the real game on the headless backend, one frame per {@link #frames} step. In libGDX
 * 1.9.11 that backend has no GL, a 0x0 screen and an input that drops its processor, so each gets
 * a small stand-in here: a GL that does nothing but hand out handles and report shaders as
 * compiled and linked, a 1080x1920 screen at 60 frames a second, and an input that keeps its
 * processor.
 */
public abstract class HeadlessGameTest {
    @Rule
    public TemporaryFolder prefsFolder = new TemporaryFolder();

    MonkeyGame game = new MonkeyGame();
    String prefsDirectory;

    @Before
    public void startBackend() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.renderInterval = -1;
        // The headless preferences live under the home folder, so point there at this test's own.
        prefsDirectory = Paths.get(System.getProperty("user.home")).relativize(prefsFolder.getRoot().toPath()).toString();
        config.preferencesDirectory = prefsDirectory;
        new HeadlessApplication(new ApplicationAdapter() {}, config);

        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glGetShaderiv") || method.getName().equals("glGetProgramiv")) {
                        int pname = (Integer) args[1];
                        ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                    }
                    Class<?> type = method.getReturnType();
                    // Handles and locations: any non-zero value will do.
                    if (type == int.class) return 1;
                    if (type == boolean.class) return false;
                    if (type == float.class) return 0f;
                    if (type == String.class) return "";
                    return null;
                });
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return 1080;
            }

            @Override
            public int getHeight() {
                return 1920;
            }

            @Override
            public float getDeltaTime() {
                return 1 / 60f;
            }
        };
        Gdx.input = new MockInput() {
            InputProcessor processor;

            @Override
            public void setInputProcessor(InputProcessor processor) {
                this.processor = processor;
            }

            @Override
            public InputProcessor getInputProcessor() {
                return processor;
            }
        };
    }

    Preferences prefs() {
        return Gdx.app.getPreferences("My Preferences");
    }

    void frames(int count) {
        for (int i = 0; i < count; i++) {
            game.render();
        }
    }

    /** Each state takes the input when it is built, so the screen that gets the touches is the one on top. */
    InputProcessor screen() {
        return Gdx.input.getInputProcessor();
    }

    /** A touch in screen coordinates, y counted from the top. */
    void touch(int x, int y) {
        screen().touchDown(x, y, 0, 0);
    }

    /** Starts the game and touches the menu's play button. */
    PlayState startRound() {
        game.create();
        touch(540, 1620);
        return (PlayState) screen();
    }

    /** Puts the monk under the falling banana1 and runs frames until it is caught. */
    void catchBanana(PlayState play) {
        int score = PlayState.CurrentScore;
        frames(1);
        touch(play.Ban1xPos + 50, 1000);
        for (int i = 0; i < 100 && PlayState.CurrentScore == score; i++) {
            frames(1);
        }
    }
}
