/*
 * Robolectric tests of the daily rules kept by the splash and home screens: the once-a-day refill
 * of coupons, share count and bonus flag, the share reward cap taken from the balance, the daily
 * bonus and the paid shares. State is read and written directly through CoinStore, MinAmountConfig
 * and tbl_spin on the same application the activities use.
 */
package app.scratch.card.scratchcardandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.TextView;

import common.app.scratch.helpers.AnalyticsLogger;
import common.app.scratch.helpers.CoinStore;
import common.app.scratch.helpers.MinAmountConfig;
import common.app.scratch.helpers.RandomUtil;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DailyRewardsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built per test instance on the test's application, so they see the same preference files the
     * screens write.
     */
    private final CoinStore store = new CoinStore(app);
    private final MinAmountConfig config = new MinAmountConfig(app);

    private void launchSplash() {
        Robolectric.buildActivity(SplashActScreen.class).setup();
    }

    /**
     * The values a reset writes: 10 of each coupon, matching the Total_creatch default in
     * MinAmountConfig, a share allowance of 5, no shares used and the bonus offered again.
     */
    private void assertReset() {
        assertEquals(10, store.getGoldCoupons());
        assertEquals(10, store.getDiamondCoupons());
        assertEquals(10, store.getSilverCoupons());
        assertEquals(5, store.preferences.getInt("share_ccount", 0));
        assertEquals(0, store.preferences.getInt("sharepluse_count", -1));
        assertTrue(config.preferences.getBoolean("daily_bouns", false));
    }

    /**
     * A fresh AnalyticsLogger opens the same scratch.db the screens insert into.
     */
    private long rows() {
        return DatabaseUtils.queryNumEntries(new AnalyticsLogger(app).getReadableDatabase(), "tbl_spin");
    }

    /** The home screen as the splash opens it, terms already accepted. */
    private ActivityController<MainActScreen> home() {
        launchSplash();
        // Set before the home screen is built, so its terms dialog is skipped.
        store.editor.putBoolean("IsSecondTime", true).commit();
        // Four seconds of main-looper time let the splash's pending start of the home screen run;
        // that started intent then builds the home screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return Robolectric.buildActivity(MainActScreen.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    @Test
    public void dailyResetOnFirstLaunchOnlyOncePerDayAndAgainOnALaterDay() {
        launchSplash();
        assertReset();

        // A second launch on the same day must leave a spent coupon count and a claimed bonus as
        // they are.
        store.setGoldCoupons(3);
        config.setResetFlag(false);
        launchSplash();
        assertEquals(3, store.getGoldCoupons());
        assertFalse(config.preferences.getBoolean("daily_bouns", true));

        // An old pastdate stands for a new day, so the next launch resets again and stores today's
        // date.
        store.editor.putString("pastdate", "01-01-2020").commit();
        launchSplash();
        assertReset();
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), store.preferences.getString("pastdate", ""));
    }

    /**
     * Per the asserts, a balance of 1200 caps share rewards at 10 and a balance of 2000 caps them
     * at 0.
     */
    @Test
    public void splashLowersTheShareRewardForRichPlayers() {
        store.setCoins(1200);
        launchSplash();
        assertEquals(10, RandomUtil.rewardLevel);
        store.setCoins(2000);
        launchSplash();
        assertEquals(0, RandomUtil.rewardLevel);
        // rewardLevel is static, so it is put back to its default for the tests that follow in the
        // same process.
        RandomUtil.rewardLevel = 20;
    }

    @Test
    public void dailyBonusIsPaidOnceAndRecorded() {
        MainActScreen home = home().get();
        home.dailyBonusCard.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Daily Bouns Earned is 10", ((TextView) dialog.findViewById(R.id.txtmsg)).getText().toString());
        dialog.findViewById(R.id.btnwatchvideo).performClick();
        assertEquals(10, store.getCoins());
        assertEquals("10", home.totalCoinText.getText().toString());
        assertEquals(1, rows());

        // A second claim the same day shows the already-claimed message, and its button pays
        // nothing and writes no row.
        home.dailyBonusCard.performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("आज का बोनस मिल गया हे।  कल दोबारा प्रयास करे ।", ((TextView) dialog.findViewById(R.id.txtmsg)).getText().toString());
        dialog.findViewById(R.id.btnwatchvideo).performClick();
        assertEquals(10, store.getCoins());
        assertEquals(1, rows());
    }

    @Test
    public void shareIsPaidAfterSixSecondsUpToTheDailyLimit() {
        ActivityController<MainActScreen> controller = home();
        MainActScreen home = controller.get();

        // Sharing starts a chooser first and then an intent aimed at one fixed package.
        home.shareButton.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals("com.whatsapp", shadowOf(app).getNextStartedActivity().getPackage());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Dialog before = ShadowDialog.getLatestDialog();
        // Returning after only five seconds pays nothing, and waiting longer after that return
        // still pays nothing and shows no new dialog.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        controller.pause().resume();
        assertEquals(0, store.getCoins());
        assertEquals(before, ShadowDialog.getLatestDialog());

        int paid = 0;
        // The early return did not use up a share: five more are still paid, each between 0 and
        // rewardLevel and added to the balance.
        for (int share = 1; share <= 5; share++) {
            home.shareButton.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            controller.pause().resume();
            int reward = home.shareReward;
            assertTrue(reward >= 0 && reward <= RandomUtil.rewardLevel);
            paid += reward;
            assertEquals(paid, store.getCoins());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("Share App Reward is  " + reward, ((TextView) dialog.findViewById(R.id.txtmsg)).getText().toString());
            dialog.findViewById(R.id.btnwatchvideo).performClick();
            assertEquals("" + paid, home.totalCoinText.getText().toString());
        }
        assertEquals(5, store.preferences.getInt("sharepluse_count", 0));

        // Past five paid shares, the next share only shows the limit toast and pays nothing.
        home.shareButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        controller.pause().resume();
        assertEquals("Today Share Limit Over..!", ShadowToast.getTextOfLatestToast());
        assertEquals(paid, store.getCoins());
    }
}
