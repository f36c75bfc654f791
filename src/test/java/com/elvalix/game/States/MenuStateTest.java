/*
 * Checks that the menu shows the high score stored in the preferences at start. It also checks
 * that only a touch on the play button at y 1620 replaces it with a round.
 */
package com.elvalix.game.States;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MenuStateTest extends HeadlessGameTest {
    @Test
    public void startShowsTheMenuWithTheStoredHighScore() {
        prefs().putInteger("score", 7).flush();
        game.create();
        frames(1);
        assertEquals(7, ((MenuState) screen()).highScore);
    }

    @Test
    public void onlyThePlayButtonStartsARound() {
        game.create();
        MenuState menu = (MenuState) screen();
        // A touch near the top misses the button.
        touch(540, 200);
        assertSame(menu, screen());
        touch(540, 1620);
        PlayState play = (PlayState) screen();
        frames(1);
        // A growing timeElapsed shows that the new round gets the frame's update.
        assertTrue(play.timeElapsed > 0);
    }
}
