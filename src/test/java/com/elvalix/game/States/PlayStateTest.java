package com.elvalix.game.States;

import com.badlogic.gdx.math.Rectangle;
import org.junit.Test;

import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class PlayStateTest extends HeadlessGameTest {
    @Test
    public void aTouchOrADragPutsTheMonksCentreAtItsX() {
        PlayState play = startRound();
        frames(1);
        float y = play.RectangleSprite.y;
        touch(300, 100);
        frames(1);
        assertEquals(300, play.RectangleSprite.x + play.RectangleSprite.width / 2, 0.01f);
        play.touchDragged(700, 1500, 0);
        frames(1);
        assertEquals(700, play.RectangleSprite.x + play.RectangleSprite.width / 2, 0.01f);
        assertEquals(y, play.RectangleSprite.y, 0);
    }

    @Test
    public void aCaughtBananaScoresOnce() {
        PlayState play = startRound();
        catchBanana(play);
        assertEquals(1, PlayState.CurrentScore);
        frames(1);
        assertEquals(1, PlayState.CurrentScore);
    }

    @Test
    public void aBadItemCostsALifeAndTheLastOneEndsTheRoundAnUpdateLater() {
        PlayState play = startRound();
        play.Lives = 1;
        // grenade1 joins after 3.2 s and then falls in its own column.
        frames(200);
        touch(play.Gren1xPos + 65, 1000);
        for (int i = 0; i < 200 && play.Lives == 1; i++) {
            frames(1);
        }
        assertEquals(0, play.Lives);
        assertTrue(screen() instanceof PlayState);
        frames(1);
        assertTrue(screen() instanceof GameOver);
    }

    @Test
    public void twoHitsInOneUpdateOnTheLastLifeEndTheRound() {
        PlayState play = startRound();
        play.Lives = 1;
        // Every item falls in column 0; the monk waits at the right until grenade1 and branch1
        // are both at the height of his box, then steps under them.
        play.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return 0;
            }
        };
        touch(900, 1000);
        int frame = 0;
        while (frame++ < 60 * 60 && !(inBand(play.RectangleGrenade1) && inBand(play.RectangleBranch1))) {
            frames(1);
        }
        touch(150, 1000);
        frames(1);
        assertTrue(play.Lives < 0);
        frames(1);
        assertTrue(screen() instanceof GameOver);
    }

    /** Still inside the monk's box (y 238 to 528) after the next fall of up to 19 pixels. */
    private static boolean inBand(Rectangle item) {
        return item.y > 300 && item.y < 480;
    }

    @Test
    public void itemsJoinByTimeAndThenFall() {
        PlayState play = startRound();
        play.Lives = 1000000;
        float[] start = countDowns(play);
        frames(59 * 60);
        assertEquals(start[5], play.Branch2countDown, 0);
        frames(442 * 60);
        float[] now = countDowns(play);
        for (int i = 0; i < start.length; i++) {
            assertNotEquals("item " + i, start[i], now[i], 0);
        }
    }

    /** In the order the items join: grenade1 at 3.2 s ... branch4 at 500 s. */
    private static float[] countDowns(PlayState play) {
        return new float[]{play.Gren1countDown, play.Branch1countDown, play.Nuke1countDown, play.Gren2countDown,
                play.Ban2countDown, play.Branch2countDown, play.Nuke2countDown, play.Ban3countDown, play.Gren3countDown,
                play.Branch3countDown, play.Ban4countDown, play.Nuke3countDown, play.Ban5countDown, play.Branch4countDown};
    }
}
