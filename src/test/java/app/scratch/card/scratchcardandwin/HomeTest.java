/*
 * Robolectric tests of the home screen and the screens and dialogs it opens. home() marks the
 * terms accepted before building MainActScreen so no terms dialog shows, and next() pops the most
 * recent intent the application recorded as started. The tests press real views and check the
 * started intents, stored flags, dialogs and the shared interstitial held by InterAds.
 */
package app.scratch.card.scratchcardandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;

import com.facebook.ads.InterstitialAd;
import common.app.scratch.helpers.CoinStore;
import common.app.scratch.helpers.MinAmountConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final CoinStore store = new CoinStore(app);
    private final String market = "market://details?id=app.scratch.card.scratchcardandwin";

    private MainActScreen home() {
        store.editor.putBoolean("IsSecondTime", true).commit();
        return Robolectric.buildActivity(MainActScreen.class).setup().get();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void termsDialogLoadsThePolicyAndRecordsAcceptance() {
        // No IsSecondTime flag is stored yet, so the terms dialog shows with the policy page in a
        // WebView.
        MainActScreen first = Robolectric.buildActivity(MainActScreen.class).setup().get();
        AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Terms Of Service & Privacy-Policy\n", shadowOf(terms).getTitle().toString());
        WebView policy = (WebView) shadowOf(terms).getView();
        assertEquals("https://privacy-policy.example/home", shadowOf(policy).getLastLoadedUrl());
        // Accepting keeps the screen open and stores the flag, so a second home screen shows no
        // new alert dialog and the latest one is still this one.
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isFinishing());
        Robolectric.buildActivity(MainActScreen.class).setup();
        assertSame(terms, ShadowAlertDialog.getLatestAlertDialog());

        // Clearing the flag brings the dialog back, and refusing it finishes that home screen.
        store.editor.putBoolean("IsSecondTime", false).commit();
        MainActScreen refused = Robolectric.buildActivity(MainActScreen.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refused.isFinishing());
    }

    @Test
    public void totalIsRefreshedOnEveryReturn() {
        store.setCoins(42);
        ActivityController<MainActScreen> controller = Robolectric.buildActivity(MainActScreen.class).setup();
        assertEquals("42", controller.get().totalCoinText.getText().toString());
        store.setCoins(50);
        // Pause and resume alone must pick up a balance changed elsewhere, because the total is
        // redrawn on resume.
        controller.pause().resume();
        assertEquals("50", controller.get().totalCoinText.getText().toString());
    }

    @Test
    public void buttonsOpenTheirScreensAndRunTheAdRule() {
        MainActScreen home = home();
        // Idling lets the interstitial's load run; here it fails, and the ad-rule check below
        // relies on that.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(InterAds.getInstance().adLoadFailed);
        InterstitialAd ad = InterAds.getInstance().interstitialAd;

        int[] cards = {R.id.liner_scratchToWin, R.id.diamond, R.id.silver};
        // Each scratch card starts ScratchActScreen with its value, 1 to 3 in the order of the
        // ids, and after these clicks InterAds holds a newly built interstitial.
        for (int value = 1; value <= 3; value++) {
            home.findViewById(cards[value - 1]).performClick();
            Intent intent = next();
            assertEquals(ScratchActScreen.class.getName(), intent.getComponent().getClassName());
            assertEquals(value, intent.getIntExtra("value", 0));
        }
        assertNotSame(ad, InterAds.getInstance().interstitialAd);

        home.withdrawalButton.performClick();
        assertEquals(ReedmeActScreen.class.getName(), next().getComponent().getClassName());
        home.transactionButton.performClick();
        assertEquals(TranActScreen.class.getName(), next().getComponent().getClassName());
        home.findViewById(R.id.b1).performClick();
        assertEquals(GameDetActScreen.class.getName(), next().getComponent().getClassName());
        home.findViewById(R.id.b2).performClick();
        assertEquals(WinActScreen.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void rateOpensTheStorePageOrTheWebPage() {
        // Without activity checking, the store intent counts as started.
        MainActScreen home = home();
        home.findViewById(R.id.rate).performClick();
        assertEquals(Uri.parse(market), next().getData());

        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=app.scratch.card.scratchcardandwin");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With activity checking on, the store intent resolves to nothing and its start fails,
        // while the web address now resolves to the fake browser, so the rate button falls back to
        // the web page.
        shadowOf(app).checkActivities(true);
        home.findViewById(R.id.rate).performClick();
        assertEquals(web, next().getData());
    }

    @Test
    public void exitDialogButtons() {
        MainActScreen home = home();
        // Each back press opens the exit dialog anew; its first button only closes it, the second
        // opens the store page and marks bonus_claimed, and only the cancel button finishes the
        // home screen.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btnRate_US).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate_us).performClick();
        assertEquals(Uri.parse(market), next().getData());
        assertTrue(new MinAmountConfig(app).preferences.getBoolean("bonus_claimed", false));
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void offlineHomeShowsTryAgain() {
        // With no active network, opening home shows the Try Again dialog; pressing it closes that
        // dialog and, still offline, shows a new one.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button tryAgain = dialog.findViewById(R.id.savemoney);
        assertEquals("Try Again", tryAgain.getText().toString());
        tryAgain.performClick();
        assertFalse(dialog.isShowing());
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void winScreenClosesByIconAndBack() {
        // The back icon finishes the win screen directly.
        ActivityController<WinActScreen> byIcon = Robolectric.buildActivity(WinActScreen.class).setup();
        byIcon.get().backView.performClick();
        assertTrue(byIcon.get().isFinishing());

        WinActScreen byBack = Robolectric.buildActivity(WinActScreen.class).setup().get();
        // The interstitial is read before the back press so the test can check that back on the
        // win screen leaves InterAds holding a new one.
        InterstitialAd ad = InterAds.getInstance().interstitialAd;
        shadowOf(Looper.getMainLooper()).idle();
        byBack.onBackPressed();
        assertTrue(byBack.isFinishing());
        assertNotSame(ad, InterAds.getInstance().interstitialAd);
    }
}
