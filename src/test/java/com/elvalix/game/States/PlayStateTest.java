package com.elvalix.game.States;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class PlayStateTest extends HeadlessGameTest {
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
