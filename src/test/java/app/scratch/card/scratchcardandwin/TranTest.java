/*
 * Checks the reward list screen: rewards logged through AnalyticsLogger come back as RecyclerView
 * rows in the order logged, each with title, coins and date, while the total shows the CoinStore
 * balance. With nothing logged the list has no rows.
 */
package app.scratch.card.scratchcardandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import common.app.scratch.helpers.AnalyticsLogger;
import common.app.scratch.helpers.CoinStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TranTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsEveryRecordedRewardAndTheTotal() {
        // The balance and the rewards are written separately; the total shows the stored balance.
        new CoinStore(app).setCoins(25);
        AnalyticsLogger logger = new AnalyticsLogger(app);
        logger.logEvent("Daily Bouns Earned", "10", "01/02/2026 10:00 AM", "", "no");
        logger.logEvent("Share App Reward", "15", "01/02/2026 11:00 AM", "", "no");

        TranActScreen screen = Robolectric.buildActivity(TranActScreen.class).setup().get();
        // Runs the posted layout pass, without which the RecyclerView has no child rows to count.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("25", screen.totalCoinView.getText().toString());
        assertEquals(2, screen.recyclerView.getChildCount());
        View first = screen.recyclerView.getChildAt(0);
        assertEquals("Daily Bouns Earned", text(first, R.id.txt_title));
        assertEquals("10", text(first, R.id.txt_coin));
        assertEquals("01/02/2026 10:00 AM", text(first, R.id.txt_date));
        View second = screen.recyclerView.getChildAt(1);
        assertEquals("Share App Reward", text(second, R.id.txt_title));
        assertEquals("15", text(second, R.id.txt_coin));

        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void listIsEmptyWithNoRows() {
        TranActScreen screen = Robolectric.buildActivity(TranActScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing logged, no rows are bound.
        assertEquals(0, screen.recyclerView.getChildCount());
    }
}
