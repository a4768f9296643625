/*
 * Tests scoring, win, loss and key handling against the one canvas that all tests share. Rounds
 * built here are separate from the canvas's own screen, yet ending one sets the shared canvas
 * state to 3, so the @After method restores a running round.
 */
package dalbelio.hotdog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MainCanvasTest {

    private MainCanvas canvas;

    @Before
    public void start() throws Exception {
        canvas = GameStart.start();
    }

    // Tests that end a round leave the canvas with a running one, as fire after the outcome does.
    @After
    public void newRound() {
        // Zeroing stateTimer first lets the fire code -5 pass the countdown check in keyPressed.
        canvas.stateTimer = 0;
        canvas.keyPressed(-5);
    }

    @Test
    public void hitOnARisenTargetScoresAndAMissDoesNot() {
        HotdogGunScreen screen = GameStart.roundWithTargetUp(0);
        // A shot right after the target rises scores nothing. After three paints, left followed by
        // fire scores 7.
        screen.handleKey(9);
        assertEquals(0, screen.score);
        for (int i = 0; i < 3; i++) {
            GameStart.paint(screen);
        }
        screen.handleKey(4);
        screen.handleKey(9);
        assertEquals(7, screen.score);
    }

    @Test
    public void unhitTargetsCostFourEachAndThePaintedScoreStaysAtZero() {
        HotdogGunScreen screen = new HotdogGunScreen();
        screen.score = 10;
        for (int lane = 0; lane < 3; lane++) {
            screen.spawnTarget(lane);
        }
        for (int i = 0; i < 40; i++) {
            screen.update();
        }
        // Three unhit targets at 4 points each take 10 down to -2, and painting then raises the
        // score to 0.
        assertEquals(-2, screen.score);
        GameStart.paint(screen);
        assertEquals(0, screen.score);
    }

    @Test
    public void hundredPointsWin() {
        HotdogGunScreen screen = GameStart.roundWithTargetUp(1);
        // 93 plus the 7 a hit earns reaches 100.
        screen.score = 93;
        screen.handleKey(9);
        assertTrue(screen.won);
        assertEquals(3, canvas.state);
    }

    @Test
    public void lastAmmoLoses() {
        HotdogGunScreen screen = new HotdogGunScreen();
        screen.ammo = 1;
        // With one round of ammo left, spawning a target is enough to end the round lost.
        screen.spawnTarget(0);
        assertFalse(screen.won);
        assertEquals(3, canvas.state);
    }

    @Test
    public void rightSoftKeyGivesUpAndFireStartsANewRoundOnlyOnceTheOutcomeShows() {
        HotdogGunScreen ended = canvas.screen;
        canvas.keyPressed(-7);
        assertEquals(3, canvas.state);
        assertFalse(ended.won);
        // Fire while the countdown still runs keeps the ended screen in place.
        canvas.keyPressed(-5);
        assertSame(ended, canvas.screen);
        canvas.stateTimer = 0;
        canvas.keyPressed(-5);
        assertNotSame(ended, canvas.screen);
        assertEquals(2, canvas.state);
        assertEquals(0, canvas.screen.score);
    }
}
