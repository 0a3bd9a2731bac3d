/*
 * Runs the home screen of a scratch-card reward app. onCreate inflates the layout, warns when
 * there is no connection, and then setupScreen wires each button to its screen, dialog or store
 * page. Coin totals live in CoinStore and reward flags in MinAmountConfig, and both are built in
 * setupScreen, so onResume and the dialogs need setupScreen to have run first. Sharing is paid
 * through two flags: shareApp starts a six-second timer and the share intents, and onResume pays a
 * random reward only if that timer finished before the user came back. Most navigation clicks then
 * show the shared interstitial, or start loading it again if the last load failed.
 */
package app.scratch.card.scratchcardandwin;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import core.common.app.helpers.AcceptClickListener;
import core.common.app.helpers.CancelClickListener;
import core.common.app.helpers.PolicyWebViewClient;

import common.app.scratch.helpers.AnalyticsLogger;
import common.app.scratch.helpers.CoinStore;
import common.app.scratch.helpers.MinAmountConfig;
import common.app.scratch.helpers.RandomUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Activity for the main menu. It owns the coin label and refreshes it whenever coins may have
 * changed: in onResume, in the share dialog and after a normal reward.
 */
public class MainActScreen extends AppCompatActivity {
    // Coins awarded by the last share reward
    public int shareReward = 0;
    public AnalyticsLogger analytics;
    public Context appContext;
    public CoinStore coinStore;
    public Button diamondButton;
    public CardView dailyBonusCard;
    public Button scratchToWinButton;
    public MinAmountConfig prefHelper;
    public Button shareButton;

    /**
     * Set by shareApp and cleared by every onResume, so it only stays true while the user is away
     * in a share target.
     */
    public boolean shareStarted = false;
    /**
     * Set by the share timer's onFinish. It is only read together with shareStarted, so a late
     * finish after an early return pays nothing; the next shareApp call clears it again.
     */
    public boolean shareTimeUp = false;

    public Button silverButton;
    public TextView totalCoinText;
    public Button transactionButton;
    public Button withdrawalButton;

    // This method is called when the activity comes back to the foreground.
    @Override
    public void onResume() {
        // The coin label refresh at the end of this method needs coinStore and totalCoinText,
        // which setupScreen has already set by the time the first onResume runs.
        super.onResume();

        // This logic awards a reward if the user clicked the share button
        // and returned to the app after the 6-second timer has finished.
        if (shareStarted && shareTimeUp) {
            // Both flags are cleared before any payout, so a second onResume cannot pay the same
            // share twice.
            shareStarted = false; // Reset the flag
            shareTimeUp = false; // Reset the flag

            // Daily share limit check
            if (coinStore.preferences.getInt("share_ccount", 10) != coinStore.preferences.getInt("sharepluse_count", 10)) {
                // The reward is paid only when the two stored counts differ, and both default to
                // 10. With neither key stored, both read as 10 and the else branch shows the limit
                // toast instead.
                coinStore.setUsedCount(coinStore.preferences.getInt("sharepluse_count", 10) + 1);

                // Generate the reward amount here
                shareReward = RandomUtil.between(0, RandomUtil.rewardLevel);

                // Worked example: with 40 coins and a random reward of 7, finalCoins is 47, and
                // the dialog text ends in 7.
                int currentCoins = coinStore.getCoins();
                int finalCoins = shareReward + currentCoins;

                // A zero reward still goes through setCoins and the dialog, but it is not sent to
                // analytics.
                if (shareReward != 0) {
                    analytics.logEvent("Share App Reward", shareReward + "", getCurrentDate(), "", "no");
                }

                coinStore.setCoins(finalCoins);

                // commit writes this flag synchronously before the dialog opens, unlike apply.
                coinStore.editor.putBoolean("IS_SECONDShare", false);
                coinStore.editor.commit();

                // Show the reward dialog
                showShareRewardDialog("Share App Reward is  ");

            } else {
                Toast.makeText(this, "Today Share Limit Over..!", Toast.LENGTH_SHORT).show();
            }
        }
        // A return before the six seconds are up ends that share unpaid.
        shareStarted = false;
        // Runs on every resume, so coins earned on other screens show up as soon as the user
        // returns here.
        this.totalCoinText.setText("" + coinStore.getCoins());
    }

    public void setupScreen() {
        // appContext is just this activity, so dialogs built from it use the activity's theme and
        // window.
        this.appContext = this;
        this.prefHelper = new MinAmountConfig(this);
        this.coinStore = new CoinStore(this);

        // Terms of Service Dialog Logic
        if (!coinStore.preferences.getBoolean("IsSecondTime", false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Terms Of Service & Privacy-Policy\n");
            builder.setCancelable(false);
            // The link is written to preferences and then read straight back for the WebView, so
            // the stored value always matches what is loaded.
            this.prefHelper.preferences.edit().putString("policy_link", "https://privacy-policy.example/home").apply();
            WebView webView = new WebView(this);
            webView.loadUrl(this.prefHelper.preferences.getString("policy_link", ""));
            // The client is set after loadUrl, which is fine because the load only starts once
            // this method returns to the main looper.
            webView.setWebViewClient(new PolicyWebViewClient(this));
            builder.setView(webView);
            builder.setNegativeButton("Cancel", new CancelClickListener(this));
            builder.setPositiveButton("Accept", new AcceptClickListener(this));
            builder.show();
        }

        // Initialize views
        this.analytics = new AnalyticsLogger(this);
        this.withdrawalButton = (Button) findViewById(R.id.liner_withdrawal);
        this.totalCoinText = (TextView) findViewById(R.id.txt_total_coin);


        this.diamondButton = (Button) findViewById(R.id.diamond);
        this.silverButton = (Button) findViewById(R.id.silver);

        this.scratchToWinButton = (Button) findViewById(R.id.liner_scratchToWin);
        this.dailyBonusCard = (CardView) findViewById(R.id.liner_Daily_Bouns);
        this.shareButton = (Button) findViewById(R.id.liner_share_to_earn);
        this.transactionButton = (Button) findViewById(R.id.liner_tranction);

        CardView gameCard = (CardView) findViewById(R.id.b1);
        gameCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The next screen starts first and the ad is handled afterwards. If the last ad
                // load failed, the click only starts a new load and shows nothing; otherwise the
                // loaded ad is shown.
                startActivity(new Intent(MainActScreen.this, GameDetActScreen.class));

                if (InterAds.getInstance().adLoadFailed) {
                    InterAds.getInstance().loadInterstitial();
                } else {
                    InterAds.getInstance().showInterstitial();
                }
            }
        });

        // Unlike the other game buttons, this one opens its screen without any ad.
        Button winButton = (Button) findViewById(R.id.b2);
        winButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(MainActScreen.this, WinActScreen.class));
            }
        });

        Button rate = (Button) findViewById(R.id.rate);
        rate.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                rateApp();
            }
        });
        // Set OnClickListeners for all buttons
        this.transactionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActScreen.this.startActivity(new Intent(MainActScreen.this.appContext, TranActScreen.class));
            }
        });

        this.scratchToWinButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActScreen.this, ScratchActScreen.class);
                // The extra "value" tells ScratchActScreen which card to show: 1 here, 2 for
                // diamond and 3 for silver.
                intent.putExtra("value", 1);
                MainActScreen.this.startActivity(intent);
                if (InterAds.getInstance().adLoadFailed) {
                    InterAds.getInstance().loadInterstitial();
                } else {
                    InterAds.getInstance().showInterstitial();
                }
            }
        });



        this.diamondButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActScreen.this, ScratchActScreen.class);
                intent.putExtra("value", 2);
                MainActScreen.this.startActivity(intent);

                if (InterAds.getInstance().adLoadFailed) {
                    InterAds.getInstance().loadInterstitial();
                } else {
                    InterAds.getInstance().showInterstitial();
                }
            }
        });

        this.silverButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActScreen.this, ScratchActScreen.class);
                intent.putExtra("value", 3);
                MainActScreen.this.startActivity(intent);

                if (InterAds.getInstance().adLoadFailed) {
                    InterAds.getInstance().loadInterstitial();
                } else {
                    InterAds.getInstance().showInterstitial();
                }
            }
        });

        // Daily Bonus click logic
        this.dailyBonusCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String dialogMessage;
                String rewardType;
                int coinsToAdd = 0;

                // The daily bonus pays 10 coins only while daily_bouns is true. The reward itself
                // is added later, when the dialog button is pressed.
                if (MainActScreen.this.prefHelper.preferences.getBoolean("daily_bouns", false)) {
                    MainActScreen.this.prefHelper.setResetFlag(false);
                    dialogMessage = "Daily Bouns Earned is 10";
                    rewardType = "Daily Bouns Earned";
                    coinsToAdd = 10;
                } else {
                    // With no bonus available, an empty label and zero coins reach
                    // showRewardDialog, so its button adds nothing and logs nothing.
                    dialogMessage = "आज का बोनस मिल गया हे।  कल दोबारा प्रयास करे ।";
                    rewardType = "";
                }
                // Type 222 sends the click down the normal path of showRewardDialog, which adds
                // the coins directly.
                MainActScreen.this.showRewardDialog(dialogMessage, rewardType, coinsToAdd, 222);
            }
        });

        // Share button
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                shareApp();
            }
        });

        this.withdrawalButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActScreen.this.startActivity(new Intent(MainActScreen.this.appContext, ReedmeActScreen.class));
                if (InterAds.getInstance().adLoadFailed) {
                    InterAds.getInstance().loadInterstitial();
                } else {
                    InterAds.getInstance().showInterstitial();
                }
            }
        });
    }


    public static String getCurrentDate() {
        // Formats the current time in the default locale as day/month/four-digit year followed by
        // a 12-hour clock and an AM/PM marker. The result is used as the time field of analytics
        // events.
        return new SimpleDateFormat("dd/MM/yyyy hh:mm a").format(new Date());
    }

    /**
     * The coins were already added in onResume before this runs, so the button here only refreshes
     * the label and handles the ad. msg is joined directly with shareReward to form the text.
     */
    public void showShareRewardDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.diascratchfinish, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        Button watchAdButton = dialogView.findViewById(R.id.btnwatchvideo);
        AlertDialog dialog = builder.create();
        ((TextView) dialogView.findViewById(R.id.txtmsg)).setText(msg + shareReward);
        watchAdButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActScreen.this.totalCoinText.setText("" + MainActScreen.this.coinStore.getCoins());
                dialog.dismiss();
                if (InterAds.getInstance().adLoadFailed) {
                    InterAds.getInstance().loadInterstitial();
                } else {
                    InterAds.getInstance().showInterstitial();
                }
            }
        });
        dialog.show();
    }

    /**
     * rewardAmount is added only when the button is pressed, not when the dialog opens.
     * analyticsLabel becomes the event name, and rewardType 111 takes the store-page path; any
     * other value pays directly.
     */
    public void showRewardDialog(String msg, final String analyticsLabel, final int rewardAmount, final int rewardType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.appContext);
        View dialogView = getLayoutInflater().inflate(R.layout.diascratchfinish, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        Button watchAdButton = dialogView.findViewById(R.id.btnwatchvideo);
        // Non-cancelable, so pressing the button is the only way to close the dialog and collect
        // the reward.
        final AlertDialog dialog = builder.create();
        ((TextView) dialogView.findViewById(R.id.txtmsg)).setText(msg);
        watchAdButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                dialog.dismiss();
                if (InterAds.getInstance().adLoadFailed) {
                    InterAds.getInstance().loadInterstitial();
                } else {
                    InterAds.getInstance().showInterstitial();
                }

                // Reward type 111 opens the store page first
                if (rewardType == 111) {
                    String marketUrl = "market://details?id=" + MainActScreen.this.getPackageName();
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
                    // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
                    // MULTIPLE_TASK opens it as a separate task. If no app handles market links,
                    // the catch below opens the web page instead.
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        MainActScreen.this.startActivity(rateIntent);
                    } catch (ActivityNotFoundException e) {
                        MainActScreen.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + MainActScreen.this.getPackageName())));
                    }

                    // Mark both bonuses as claimed when the user already has coins
                    if (MainActScreen.this.coinStore.getCoins() > 0) {
                        MainActScreen.this.prefHelper.setShareBonusClaimed(true);
                        MainActScreen.this.prefHelper.setBonusClaimed(true);
                    }

                    // Show the next reward dialog after a short delay
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            int finalReward;
                            String finalMessage;
                            String finalAnalyticsLabel;
                            // With coins above zero the follow-up pays 15; with zero coins it pays
                            // 50. Either way it reopens this dialog with type 222, so that second
                            // click pays directly.
                            if (MainActScreen.this.coinStore.getCoins() > 0) {
                                MainActScreen.this.prefHelper.setShareBonusClaimed(true);
                                finalReward = 15;
                                finalMessage = "Your Bouns Earned : 15";
                                finalAnalyticsLabel = "Your Bouns Earned 15";
                            } else {
                                MainActScreen.this.prefHelper.setBonusClaimed(true);
                                finalReward = 50;
                                finalMessage = "Your Bouns Earned : 50";
                                finalAnalyticsLabel = "Your Bouns Earned";
                            }
                            MainActScreen.this.showRewardDialog(finalMessage, finalAnalyticsLabel, finalReward, 222);
                        }
                    }, 5000);
                    // The return skips the payout below, so the 111 click itself adds no coins.
                    return;
                }

                // Normal reward: add the coins and record them
                int currentCoins = MainActScreen.this.coinStore.getCoins() + rewardAmount;
                MainActScreen.this.coinStore.setCoins(currentCoins);

                if (rewardAmount != 0) {
                    MainActScreen.this.analytics.logEvent(analyticsLabel, "" + rewardAmount, MainActScreen.getCurrentDate(), "", "no");
                }
                MainActScreen.this.totalCoinText.setText("" + MainActScreen.this.coinStore.getCoins());
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit dialog instead of finishing the activity directly; only its cancel
        // button finishes the activity.
        showExitDialog();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.mainactscreen);

        // Check for internet first
        showNoInternetDialog();

        // Set up the screen regardless of the connection state
        setupScreen();
    }

    public void shareApp() {
        // The timer starts before the share intents and only sets shareTimeUp in onFinish. Its
        // callbacks run on the main looper after this method returns, so setting the flags after
        // start is still in time.
        new CountDownTimer(6000, 1000) {
            public void onFinish() {
                // Called once six seconds have passed since sharing started.
                shareTimeUp = true;
            }

            public void onTick(long millisUntilFinished) {
            }
        }.start();
        shareStarted = true;
        shareTimeUp = false;

        try {
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");
            // Pinning one package sends the text straight to that app. If it is not installed,
            // startActivity throws, the empty catch swallows the error and the chooser below is
            // skipped, even though shareStarted is already true.
            waIntent.setPackage("com.whatsapp");
            waIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            waIntent.putExtra(Intent.EXTRA_TEXT, "📱📱📱 सभी स्मार्टफोन यूजर ध्यान दे 📱📱📱"
                    + "ऑनलाइन पैसे 💰कमाने का एक बहुत ही सुनहरा अवसर हैं आपके पास, \"इसे एक बार जरूर प\u095dे\"| 👇👇👇👇👇 🎁🎁🎁 Scratch To Win  में आपका स्वागत हैं🎁🎁🎁Scratch To Win दे रहा हैं पैसे कमाने का एक सुनहरा मौका | Scratch To Win अप्प में आप रोजाना 400-500 रूपए आसानी से कमा सकते हो | महीने के 15000 से 20000 रूपए आपकी इनकम हो सकती हैं | Scratch To Win आपको फ्री में Cash नहीं दे रहा हैं आपको रोजाना अप्प में 10 मिनट का वर्क करना हैं उसी के पैसे आपको दे रहा हैं तो दोस्तों पैसे कमाने के इस अच्छे मोके को गवांये नहीं और अभी डाउनलोड करे और वर्क स्टार्ट कर दे|."
                    +"\n"
                    +"https://play.google.com/store/apps/details?id=" + "app.scratch.card.scratchcardandwin");
            startActivity(waIntent);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));

            intent.putExtra(Intent.EXTRA_TEXT, "📱📱📱 सभी स्मार्टफोन यूजर ध्यान दे 📱📱📱"
                    + "ऑनलाइन पैसे 💰कमाने का एक बहुत ही सुनहरा अवसर हैं आपके पास, \"इसे एक बार जरूर प\u095dे\"| 👇👇👇👇👇 🎁🎁🎁 Scratch To Win  में आपका स्वागत हैं🎁🎁🎁Scratch To Win दे रहा हैं पैसे कमाने का एक सुनहरा मौका | Scratch To Win अप्प में आप रोजाना 400-500 रूपए आसानी से कमा सकते हो | महीने के 15000 से 20000 रूपए आपकी इनकम हो सकती हैं | Scratch To Win आपको फ्री में Cash नहीं दे रहा हैं आपको रोजाना अप्प में 10 मिनट का वर्क करना हैं उसी के पैसे आपको दे रहा हैं तो दोस्तों पैसे कमाने के इस अच्छे मोके को गवांये नहीं और अभी डाउनलोड करे और वर्क स्टार्ट कर दे|."
                    +"\n"
                    +"https://play.google.com/store/apps/details?id=" + "app.scratch.card.scratchcardandwin");
            // The chooser opens right after the direct share, so the user can also pick any other
            // text-sharing app.
            this.startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception ignored){}
    }


    /**
     * Returns at once when a network is present. Otherwise it shows a blocking dialog whose button
     * dismisses it and calls this method again, which repeats until the check passes.
     */
    public void showNoInternetDialog() {
        if (isInternetConnected()) {
            return;
        }

        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.diaaddingcoin);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Button btnTryAgain = (Button) dialog.findViewById(R.id.savemoney);
        btnTryAgain.setText("Try Again");
        ((TextView) dialog.findViewById(R.id.msg)).setText("please check your internet connection");
        dialog.show();
        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                showNoInternetDialog();
            }
        });
    }

    public boolean isInternetConnected() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null active network counts as offline. A connection that is still being set up counts
        // as online.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Non-cancelable, so the user must pick one of its three buttons. Only the cancel button
     * finishes the activity, and the button kept as closeButton just dismisses the dialog.
     */
    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.diaexit, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        Button cancelButton = (Button) dialogView.findViewById(R.id.btnCancel);
        Button closeButton = (Button) dialogView.findViewById(R.id.btnRate_US);
        Button rateButton = (Button) dialogView.findViewById(R.id.btn_rate_us);

        ((TextView) dialogView.findViewById(R.id.msg)).setText("जो आपको ये एप्लीकेशन पसंद आई है तो आप एप्लीकेशन को 5 स्टार दीजिये...!");
        final AlertDialog dialog = builder.create();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                MainActScreen.this.finish();
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                dialog.dismiss();

                String packageName = getPackageName();
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + MainActScreen.this.getPackageName())));
                }

                // The bonus flag is set right after the store page opens, whether or not the user
                // actually rates the app.
                prefHelper.setBonusClaimed(true);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Opens the app's own store listing through a market link, with the same flags used in the
     * other rate paths. If no app can handle that link, it falls back to the web address.
     */
    public void rateApp() {
        String marketUrl = "market://details?id=" + appContext.getPackageName();
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appContext.getPackageName())));
        }
    }
}
