/*
 * Runs the launch screen. onCreate builds today's date string, may set RandomUtil.rewardLevel from
 * the coin balance, then calls ensureConnection, which keeps offering a retry dialog until a
 * network is present. Once online, checkDailyAndLaunch stores today's date, resets the daily
 * counters on the first run or when a later day has begun, and after four seconds opens
 * MainActScreen. onCreate must set dateFormat and today before ensureConnection, because
 * checkDailyAndLaunch reads both.
 */
package app.scratch.card.scratchcardandwin;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import common.app.scratch.helpers.CoinStore;
import common.app.scratch.helpers.MinAmountConfig;
import common.app.scratch.helpers.RandomUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SplashActScreen extends AppCompatActivity {
    /**
     * Day-month-year string built in onCreate; it is saved under "currdate" and, when daily
     * counters reset on a first run, under "pastdate".
     */
    public String today;
    public Context context;
    public SimpleDateFormat dateFormat;
    public Date currDate;
    /**
     * Stays null until the stored "pastdate" string parses.
     */
    public Date pastDate = null;
    public MinAmountConfig scratchPrefs;
    public CoinStore userPrefs;

    /**
     * Requires onCreate to have set dateFormat and today, and runs only from ensureConnection once
     * a network is available.
     */
    public void checkDailyAndLaunch() {
        userPrefs.editor.putString("currdate", today);
        userPrefs.editor.commit();
        // "Total_creatch" is set to 10 on every launch that gets past the network check, whether
        // or not a new day has begun.
        scratchPrefs.preferences.edit().putInt("Total_creatch", 10).apply();

        try {
            currDate = dateFormat.parse(userPrefs.getCurrentDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            pastDate = dateFormat.parse(userPrefs.preferences.getString("pastdate", ""));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Daily limits are reset on the first launch and whenever a new day has begun
        boolean isFirstTime = userPrefs.preferences.getBoolean("Isdatecheck", false);
        // When "Isdatecheck" is unset, "pastdate" becomes today and the reset block sets the flag.
        // Later launches then take the date comparison branch below.
        if (!isFirstTime) {
            userPrefs.editor.putString("pastdate", today);
            userPrefs.editor.commit();
            if (userPrefs.getCurrentDate().contentEquals(userPrefs.preferences.getString("pastdate", ""))) {
                userPrefs.resetDailyLimit(scratchPrefs.getDailyLimit());
                userPrefs.resetDailyCount(scratchPrefs.getDailyLimit());
                userPrefs.resetDailyChances(scratchPrefs.getDailyLimit());
                userPrefs.editor.putInt("share_ccount", 5);
                userPrefs.editor.commit();
                userPrefs.setUsedCount(0);
                userPrefs.editor.putBoolean("Isdatecheck", true);
                userPrefs.editor.commit();
                scratchPrefs.setResetFlag(true);
                userPrefs.editor.putBoolean("IS_SECONDShare", true);
                userPrefs.editor.commit();
            }
        } else if (currDate.compareTo(pastDate) > 0) {
            userPrefs.resetDailyLimit(scratchPrefs.getDailyLimit());
            userPrefs.resetDailyCount(scratchPrefs.getDailyLimit());
            userPrefs.resetDailyChances(scratchPrefs.getDailyLimit());
            userPrefs.editor.putInt("share_ccount", 5);
            userPrefs.editor.commit();
            userPrefs.setUsedCount(0);
            scratchPrefs.setResetFlag(true);
            // Moving "pastdate" up to the current date makes the reset run once per new day, not
            // on every launch.
            userPrefs.editor.putString("pastdate", userPrefs.getCurrentDate());
            userPrefs.editor.commit();
        }

        // After 4000 ms MainActScreen starts. finish() keeps the splash out of the back stack. If
        // the last interstitial load failed, the ad is loaded again; otherwise it is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActScreen.this, MainActScreen.class));
                finish();
                if (InterAds.getInstance().adLoadFailed)
                    InterAds.getInstance().loadInterstitial();
                else
                    InterAds.getInstance().showInterstitial();
            }
        }, 4000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashactscreen);
        context = this;
        scratchPrefs = new MinAmountConfig(context);
        // With the checks below, a balance of 1200 gives rewardLevel 10. A balance of 1000 or less
        // leaves rewardLevel as it was.
        userPrefs = new CoinStore(this);

        // The thresholds are checked from the higher one down, so a balance above 1500 gets 0.
        if (userPrefs.getCoins() > 1500)
            RandomUtil.rewardLevel = 0;
        else if (userPrefs.getCoins() > 1000)
            RandomUtil.rewardLevel = 10;

        Date cdate = Calendar.getInstance().getTime();
        // The same format object later parses the stored date strings, so they must use this
        // pattern.
        dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        today = dateFormat.format(cdate);
        ensureConnection();
    }

    /**
     * Returns false when there is no active network, and true while the active one is connected or
     * still connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public void ensureConnection() {
        if (isNetworkAvailable()) {
            checkDailyAndLaunch();
        } else {
            final Dialog dialog = new Dialog(SplashActScreen.this);
            // The dialog cannot be cancelled, so only the Try Again button closes it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.diaaddingcoin);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            final Button tryAgainButton = (Button) dialog.findViewById(R.id.savemoney);
            tryAgainButton.setText("Try Again");
            TextView msg = (TextView) dialog.findViewById(R.id.msg);
            msg.setText("please check your internet connection");
            dialog.show();
            tryAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before rechecking keeps a fresh dialog from stacking on the old
                    // one if the network is still down.
                    dialog.dismiss();
                    ensureConnection();
                }
            });
        }
    }
}
