/*
 * Robolectric tests of the coin game from its details screen through a round to the payout.
 * startRound pauses the choreographer, follows the details screen's start intent into the game
 * screen and waits out the five-second countdown; step then drives the round, and coins are
 * collected by dispatching a real ACTION_DOWN to them.
 */
package app.scratch.card.scratchcardandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.scratch.card.common.Coin;
import common.app.scratch.helpers.AnalyticsLogger;
import common.app.scratch.helpers.CoinStore;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final CoinStore store = new CoinStore(app);

    /**
     * Lets 20 ms of real time pass, then runs 100 ms of looper time, so work timed by either clock
     * moves on.
     */
    private static void step() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Opens the game from its details screen and runs the countdown. */
    private ActivityController<GameActScreen> startRound() {
        // Frames follow the clock, so coins take their whole fall time.
        ShadowChoreographer.setPaused(true);
        GameDetActScreen details = Robolectric.buildActivity(GameDetActScreen.class,
                new Intent(app, GameDetActScreen.class).putExtra("game_type", "coins")).setup().get();
        // Both round tests store 30 coins before calling this, so the balance line reads 30.
        assertEquals("30", details.txtcoin.getText().toString());
        details.gameCard.performClick();
        // Starting a round closes the details screen; the game screen is built from the intent it
        // started, carrying mode 1 and the game type.
        assertTrue(details.isFinishing());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("mode"));
        assertEquals("coins", intent.getStringExtra("game_type"));

        ActivityController<GameActScreen> controller = Robolectric.buildActivity(GameActScreen.class, intent).setup();
        GameActScreen game = controller.get();
        // Twenty milliseconds are enough for the first countdown tick to show 5; five more seconds
        // end the countdown and start the round.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals("5", game.countdownText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, game.countdownText.getVisibility());
        assertTrue(game.running);
        return controller;
    }

    @Test
    public void roundPaysTheScoreOfTheTappedCoins() throws Exception {
        store.setCoins(30);
        GameActScreen game = startRound().get();
        int expected = 0;
        int tapped = 0;
        long end = System.currentTimeMillis() + 30000;
        // Runs until every coin has been tapped or missed, with a 30-second real-time cap so a
        // stuck round ends in failed asserts instead of hanging.
        while (game.processedBalls < game.totalCoins && System.currentTimeMillis() < end) {
            step();
            // Taps the first coin in the list, up to four times, summing the score tags of the
            // tapped coins; the other coins fall out of the area untapped.
            if (tapped < 4 && !game.coins.isEmpty()) {
                Coin coin = game.coins.get(0);
                expected += (Integer) coin.getTag();
                long now = SystemClock.uptimeMillis();
                coin.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
                tapped++;
            }
        }
        assertEquals(4, tapped);
        // Four taps and six misses, and the remaining-coin count shown at the end is 0.
        assertEquals(6, game.missedBalls);
        assertEquals(expected, game.score);
        assertEquals("0", game.ballCountText.getText().toString());

        Dialog win = ShadowDialog.getLatestDialog();
        assertEquals("congratulations!!  You win " + expected + " coin!!",
                ((TextView) win.findViewById(R.id.txt_title)).getText().toString());
        // Exit pays through DialogExitListener: the balance grows by the score, a row is written
        // only for a nonzero score, and back handling reopens the details screen and finishes the
        // game.
        win.findViewById(R.id.txt_exit).performClick();
        assertEquals(30 + expected, store.getCoins());
        long rows = DatabaseUtils.queryNumEntries(new AnalyticsLogger(app).getReadableDatabase(), "tbl_spin");
        assertEquals(expected == 0 ? 0 : 1, rows);
        assertEquals(GameDetActScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void backDuringTheRoundSpawnsNoMoreCoins() throws Exception {
        store.setCoins(30);
        ActivityController<GameActScreen> controller = startRound();
        GameActScreen game = controller.get();
        long end = System.currentTimeMillis() + 10000;
        while (game.coins.isEmpty() && System.currentTimeMillis() < end) {
            step();
        }
        assertEquals(1, game.coins.size());
        // Back while a coin is falling returns to the details screen; after pause and stop, sixty
        // steps must leave no coin tracked and at most the one coin already out processed.
        game.onBackPressed();
        assertEquals(GameDetActScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop();
        for (int i = 0; i < 60; i++) {
            step();
        }
        assertTrue(game.coins.isEmpty());
        assertTrue(game.processedBalls <= 1);
    }

    @Test
    public void detailsScreenBackIconAndOfflineDialog() {
        GameDetActScreen details = Robolectric.buildActivity(GameDetActScreen.class).setup().get();
        details.imgback.performClick();
        assertTrue(details.isFinishing());

        // A null active network makes the details screen show the Try Again dialog; pressing it
        // while still offline brings up a fresh dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(GameDetActScreen.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button tryAgain = dialog.findViewById(R.id.savemoney);
        assertEquals("Try Again", tryAgain.getText().toString());
        tryAgain.performClick();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
    }
}
