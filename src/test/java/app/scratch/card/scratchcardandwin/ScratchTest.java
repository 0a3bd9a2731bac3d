/*
 * Tests the scratch screen for each card kind, chosen by the int extra value: 1 gold, 2 diamond, 3
 * silver in these tests. Coins and coupon counts are seeded in the CoinStore the screen reads, the
 * card is scratched with synthetic touch events until it hides, and the test then checks the
 * prize, coupon count, dialogs, ad views and next started activity. Work the screen posts during
 * setup is run by idling the main looper.
 */
package app.scratch.card.scratchcardandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import common.app.scratch.helpers.CoinStore;
import core.app.scratch.helpers.NativeAdLoadHandler;
import in.myinnos.androidscratchcard.ScratchCard;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final CoinStore store = new CoinStore(app);

    private ScratchActScreen open(int value) {
        Intent intent = new Intent(app, ScratchActScreen.class).putExtra("value", value);
        ScratchActScreen screen = Robolectric.buildActivity(ScratchActScreen.class, intent).setup().get();
        // Runs what the screen posted while being created, so each test starts from a settled
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static String text(ScratchActScreen screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Moves a finger across the card, row by row, until the card hides. */
    private static void scratch(ScratchCard card) {
        long now = SystemClock.uptimeMillis();
        // Events go straight to the card, so coordinates are in its own space: one down at the
        // corner, then per 20 px row a move to the left edge and one to the right, each a stroke
        // across the card; the loop stops at the bottom or once the card is no longer VISIBLE.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int y = 0; y <= card.getHeight() && card.getVisibility() == View.VISIBLE; y += 20) {
            card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, card.getWidth(), y, 0));
        }
    }

    @Test
    public void goldCardIsScratchedRevealedAndCollectedOnce() {
        store.setCoins(100);
        store.setGoldCoupons(10);
        ScratchActScreen screen = open(1);
        assertEquals("GOLD SCRATCH CARD", text(screen, R.id.cardscratch));
        assertEquals("आज के लिए आपके पास 10 कूपन हे !", text(screen, R.id.txtCopanTotal));
        // Before collecting the total has a leading space; after collecting it is written without
        // one.
        assertEquals(" 100", screen.totalCoinText.getText().toString());
        int prize = screen.prizeAmount;
        // The prize is fixed when the screen opens and lies from 0 to 7.
        assertTrue(prize >= 0 && prize <= 7);

        scratch(screen.scratchCard);
        assertEquals(View.GONE, screen.scratchCard.getVisibility());
        assertEquals(View.VISIBLE, screen.winLayout.getVisibility());
        assertEquals("" + prize, text(screen, R.id.txt_win1));

        // Collecting adds one view to the content, the particle burst, which takes itself off when
        // its animation ends; two seconds of looper time is enough for that.
        ViewGroup content = screen.findViewById(android.R.id.content);
        int views = content.getChildCount();
        screen.collectLayout.performClick();
        assertEquals(views + 1, content.getChildCount());
        // For a prize of 5 this gives 105 coins and uses one of the ten gold coupons.
        assertEquals(100 + prize, store.getCoins());
        assertEquals(9, store.getGoldCoupons());
        assertEquals("आज के लिए आपके पास 9 कूपन हे !", text(screen, R.id.txtCopanTotal));
        assertEquals("" + (100 + prize), screen.totalCoinText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(views, content.getChildCount());

        // A second collect pays nothing and uses no coupon.
        screen.collectLayout.performClick();
        assertEquals(100 + prize, store.getCoins());
        assertEquals(9, store.getGoldCoupons());
    }

    @Test
    public void withNoCouponsScratchingEndsInTheExhaustedDialog() {
        // A fresh store holds no coupons, so this message shows before any scratch.
        ScratchActScreen screen = open(1);
        assertEquals("आपके खाते में स्क्रैच समाप्त हो गई हे.", screen.messageText.getText().toString());
        scratch(screen.scratchCard);
        Dialog exhausted = ShadowDialog.getLatestDialog();
        assertEquals("आपके खाते में स्क्रैच समाप्त हो गई हे. कल आपको नई स्क्रैच कार्ड दिए जायेंगे।",
                ((TextView) exhausted.findViewById(R.id.msg)).getText().toString());
        exhausted.findViewById(R.id.savemoney).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aBalanceAboveTheCouponLimitIsClearedAndPaysNothing() {
        store.setCoins(100);
        store.setSilverCoupons(11);
        // Eleven silver coupons is more than the screen allows: collecting resets the count to 0
        // and adds nothing to the 100 coins.
        ScratchActScreen screen = open(3);
        assertEquals("SILVER SCRATCH CARD", text(screen, R.id.cardscratch));
        scratch(screen.scratchCard);
        screen.collectLayout.performClick();
        assertEquals(0, store.getSilverCoupons());
        assertEquals(100, store.getCoins());
    }

    @Test
    public void diamondRateDialogShowsUntilRated() {
        store.setDiamondCoupons(10);
        // The first diamond open shows a rate dialog; txt_exit only closes it, so the next open
        // shows it again.
        open(2);
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.txt_exit).performClick();
        assertFalse(rate.isShowing());

        ScratchActScreen screen = open(2);
        assertEquals("DIAMOND SCRATCH CARD", text(screen, R.id.cardscratch));
        rate = ShadowDialog.getLatestDialog();
        // txt_rate closes the dialog, sets isSecondTime and starts the market URI for this
        // package.
        rate.findViewById(R.id.txt_rate).performClick();
        assertFalse(rate.isShowing());
        assertTrue(screen.isSecondTime());
        assertEquals(Uri.parse("market://details?id=app.scratch.card.scratchcardandwin"),
                shadowOf(app).getNextStartedActivity().getData());

        // getLatestDialog still gives the earlier dialog, so once rated no new dialog is shown.
        open(2);
        assertSame(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void nativeAdPlaceholderStaysUntilAnAdLoads() {
        ScratchActScreen screen = open(1);
        ImageView placeholder = screen.findViewById(R.id.imgfree);
        LinearLayout container = screen.findViewById(R.id.native_ad_container);
        // With no ad loaded, the placeholder shows and the ad container is gone.
        assertEquals(View.VISIBLE, screen.networkLayout.getVisibility());
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertEquals(View.GONE, container.getVisibility());

        // onAdLoaded accepts a null ad here and swaps the two views.
        new NativeAdLoadHandler(screen, null, placeholder, container).onAdLoaded(null);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.GONE, placeholder.getVisibility());
    }

    @Test
    public void backAndOffline() {
        ScratchActScreen screen = open(1);
        InterstitialAd ad = InterAds.getInstance().interstitialAd;
        // Back finishes the screen and puts another interstitial instance in InterAds.
        screen.backImage.performClick();
        assertTrue(screen.isFinishing());
        assertNotSame(ad, InterAds.getInstance().interstitialAd);

        // Offline, opening shows the Try Again dialog, and a click while still offline shows a new
        // one.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button tryAgain = dialog.findViewById(R.id.savemoney);
        assertEquals("Try Again", tryAgain.getText().toString());
        tryAgain.performClick();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
    }
}
