/*
 * Checks the game-over screen. It stores a new high score and keeps a higher stored one, and its
 * buttons start a new round or go back to the menu. Each test plays a headless round and ends it
 * by setting the lives to zero.
 */
package com.elvalix.game.States;

import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class GameOverTest extends HeadlessGameTest {
    /** Ends the round: the next update after the lives run out puts up the game-over screen. */
    private GameOver endRound(PlayState play) {
        play.Lives = 0;
        frames(1);
        return (GameOver) screen();
    }

    @Test
    public void aScoreAboveTheHighScoreIsStoredAndShown() {
        PlayState play = startRound();
        catchBanana(play);
        assertEquals(1, endRound(play).highScore);
        // A new start reads the file again.
        assertEquals(1, new HeadlessPreferences("My Preferences", prefsDirectory).getInteger("score"));
        // A touch at y 780 hits the screen's menu button.
        touch(540, 780);
        assertEquals(1, ((MenuState) screen()).highScore);
    }

    @Test
    public void aLowerScoreLeavesTheHighScore() {
        // A stored 5 beats the single banana caught below.
        prefs().putInteger("score", 5).flush();
        PlayState play = startRound();
        catchBanana(play);
        assertEquals(5, endRound(play).highScore);
        assertEquals(5, prefs().getInteger("score"));
    }

    @Test
    public void playStartsANewRoundAndMenuGoesBack() {
        GameOver over = endRound(startRound());
        // A non-zero score lets the check below show that a new round resets it.
        PlayState.CurrentScore = 4;
        // A touch near the bottom edge hits no button, so the screen stays.
        touch(540, 1900);
        assertSame(over, screen());
        // A touch at y 1160 is the play button.
        touch(540, 1160);
        PlayState play = (PlayState) screen();
        assertEquals(0, PlayState.CurrentScore);
        assertEquals(3, play.Lives);
        endRound(play);
        touch(540, 780);
        assertEquals(MenuState.class, screen().getClass());
    }
}
