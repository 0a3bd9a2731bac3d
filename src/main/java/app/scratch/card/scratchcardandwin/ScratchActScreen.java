/*
 * Activity that runs one scratch card of the kind chosen by the integer "value" extra: 1 for gold,
 * 2 for diamond, 3 for silver. The matching setup method draws a random prize up front, scaled
 * down as the CoinStore balance grows. It then registers a scratch listener that reveals the prize
 * and records the card kind in winType. Tapping the collect layout calls the matching redeem
 * method, which adds prizeAmount to the stored balance and uses up one coupon of that kind. The
 * prizeAmount and winType fields are the only link between setup, reveal and redeem, so initViews
 * must build coinManager and the views before any setup method runs.
 */
package app.scratch.card.scratchcardandwin;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import core.app.scratch.helpers.ExitClickListener;
import core.app.scratch.helpers.NativeAdLoadHandler;
import core.app.scratch.helpers.RateClickListener;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.NativeAd;
import com.github.jinatonic.confetti.CommonConfetti;

import bloom.BloomEffector;
import bloom.BloomListener;
import bloom.BloomView;

import common.app.scratch.helpers.AnalyticsLogger;
import common.app.scratch.helpers.CoinStore;
import common.app.scratch.helpers.MinAmountConfig;
import common.app.scratch.helpers.RandomUtil;
import in.myinnos.androidscratchcard.ScratchCard;

/**
 * Most fields are public and are filled in initViews rather than in constructors, so they are null
 * until onCreate has reached initViews.
 */
public class ScratchActScreen extends AppCompatActivity {

    public AnalyticsLogger coinReporter;
    public TextView messageText, winText, totalCoinText;
    public ScratchCard scratchCard;
    /**
     * winType is 0 when nothing is waiting to be collected, and 1, 2 or 3 for a revealed gold,
     * diamond or silver card. prizeAmount holds the prize drawn by the latest setup call, and the
     * redeem methods read it later.
     */
    public int remainingCoupons = 0, winType = 0, prizeAmount = 0, totalCoins = 0;
    public CoinStore coinManager;
    /**
     * context is set to this activity in initViews and passed to CoinStore.
     */
    public Context context;
    public RelativeLayout mainLayout, winLayout, collectLayout;
    public ImageView backImage;
    public MinAmountConfig settingsStore;
    public LinearLayout networkLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The connectivity check runs before the views are wired up. Showing its dialog does not
        // block, so initViews runs whether or not the device is online.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scratchactscreen);
        ensureInternetConnection();
        initViews();

    }

    /**
     * When no diamond coupons remain, prizeAmount is not redrawn and keeps its earlier value,
     * which is 0 on a fresh screen. Example: with a balance of 3200, the first two checks fail and
     * the prize comes from RandomUtil.between(0, 3).
     */
    public void setupDiamondCard(){
        if (coinManager.getDiamondCoupons() == 0)
        {
            messageText.setText("आपके खाते में स्क्रैच समाप्त हो गई हे.");
            winText.setText("");
        }
        else
        {
            // the larger the balance, the smaller the possible prize
            if (coinManager.getCoins() > 3500)
                prizeAmount = RandomUtil.between(0, 1);
            else if (coinManager.getCoins() > 3000)
                prizeAmount = RandomUtil.between(0, 3);
            else if (coinManager.getCoins() > 2000)
                prizeAmount = RandomUtil.between(0, 5);
            else if (coinManager.getCoins() > 1000 )
                prizeAmount = RandomUtil.between(0, 7);
            else
                prizeAmount = RandomUtil.between(0, 7);
            // The prize is written into the hidden text under the scratch layer before the user
            // scratches, so the result is fixed at setup time.
            winText.setText(prizeAmount + "");
        }
        // The coupon count is read again when the card is revealed, not taken from the setup-time
        // check, so a zero count at that moment leads to the exhausted dialog.
        scratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onScratch(ScratchCard scratchCard, float visibilityPercent) {
                // reveal the result once more than 70% of the card is scratched off
                if (visibilityPercent > 0.7) {
                    // The scratch layer is hidden as soon as the threshold is crossed, whichever
                    // branch follows.
                    scratchCard.setVisibility(View.GONE);
                    if (coinManager.getDiamondCoupons() == 0) {
                        // This branch leaves winType unchanged, so tapping the collect layout
                        // afterwards pays nothing.
                        showCardExhaustedDialog();
                    } else {
                        // The confetti burst is centred on mainLayout, using its current measured
                        // width and height.
                        CommonConfetti.explosion(mainLayout, mainLayout.getWidth() / 2, mainLayout.getHeight() / 2, new int[]{Color.RED, Color.GRAY, Color.BLUE}).oneShot();
                        winLayout.setVisibility(View.VISIBLE);
                        TextView prizeText = (TextView) findViewById(R.id.txt_win1);
                        prizeText.setText("" + prizeAmount);
                        // A value of 2 routes the next collect tap to redeemDiamondCard.
                        winType = 2;
                    }
                }

            }
        });

        // The header label, the coupon count and the scratch image are set for every call,
        // including the zero-coupon case.
        totalCoinText.setText(" " + coinManager.getCoins());
        TextView txt_card_type = (TextView) findViewById(R.id.cardscratch);
        txt_card_type.setText("DIAMOND SCRATCH CARD");
        TextView txt_remain = (TextView) findViewById(R.id.txtCopanTotal);
        txt_remain.setText("आज के लिए आपके पास "+coinManager.getDiamondCoupons()+" कूपन हे !");
        scratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.cardblue));
    }

    /**
     * Same flow as setupDiamondCard, but for gold coupons: above 3000 coins the range is
     * between(0, 2), and a reveal sets winType to 1. Example: a balance of 3100 draws from
     * between(0, 2).
     */
    public void setupGoldCard(){
        if (coinManager.getGoldCoupons() == 0)
        {
            messageText.setText("आपके खाते में स्क्रैच समाप्त हो गई हे.");
            winText.setText("");
        }

        else
        {
            if (coinManager.getCoins() > 3500)
                prizeAmount = RandomUtil.between(0, 1);
            else if (coinManager.getCoins() > 3000)
                prizeAmount = RandomUtil.between(0, 2);
            else if (coinManager.getCoins() > 2000)
                prizeAmount = RandomUtil.between(0, 5);
            else if (coinManager.getCoins() > 1000 )
                prizeAmount = RandomUtil.between(0, 7);
            else
                prizeAmount = RandomUtil.between(0, 7);
            winText.setText(prizeAmount + "");
        }
        // As in the diamond flow, the gold coupon count is checked again at reveal time.
        scratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onScratch(ScratchCard scratchCard, float visibilityPercent) {
                if (visibilityPercent > 0.7) {
                    scratchCard.setVisibility(View.GONE);
                    if (coinManager.getGoldCoupons() == 0) {
                        showCardExhaustedDialog();
                    } else {
                        CommonConfetti.explosion(mainLayout, mainLayout.getWidth() / 2, mainLayout.getHeight() / 2, new int[]{Color.RED, Color.GRAY, Color.BLUE}).oneShot();
                        winLayout.setVisibility(View.VISIBLE);
                        TextView prizeText = (TextView) findViewById(R.id.txt_win1);
                        prizeText.setText("" + prizeAmount);
                        // A value of 1 routes the next collect tap to redeemGoldCard.
                        winType = 1;
                    }
                }

            }
        });

        totalCoinText.setText(" " + coinManager.getCoins());
        TextView txt_card_type = (TextView) findViewById(R.id.cardscratch);
        txt_card_type.setText("GOLD SCRATCH CARD");
        TextView txt_remain = (TextView) findViewById(R.id.txtCopanTotal);
        txt_remain.setText("आज के लिए आपके पास "+coinManager.getGoldCoupons()+" कूपन हे !");
        // The gold image becomes the scratch layer that covers the prize text.
        scratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.cardgold));
    }

    /**
     * Each call adds a new full-size BloomView on top of the activity's content root and starts
     * the bloom effect on the given view. The effector runs for 1000 ms with particles of radius
     * 5.
     */
    public void showConfetti(ViewGroup view) {
        ViewGroup container = (ViewGroup) findViewById(android.R.id.content);
        BloomView particleView = new BloomView(this);
        container.addView(particleView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        particleView.setParticleRadius(5f);
        BloomEffector effector = new BloomEffector(null);
        effector.duration = 1000;
        effector.o = 0;
        effector.p = 0;
        particleView.setEffector(effector);
        // The listener is an empty anonymous BloomListener, so no callbacks are acted on here.
        particleView.setBloomListener(new BloomListener() {
        });
        particleView.bloom(view);
    }

    /**
     * Handles both the system back action and the back image, and is also reached from the
     * exhausted dialog's OK button.
     */
    @Override
    public void onBackPressed() {
        SessionCleaner.clearSession();
        // finish() only schedules the activity to close, so the interstitial lines below still run
        // in this call.
        finish();
        // If the shared InterAds instance has adLoadFailed set, a new interstitial load is
        // started; otherwise the loaded one is shown.
        if (InterAds.getInstance().adLoadFailed) {
            InterAds.getInstance().loadInterstitial();
        } else {
            InterAds.getInstance().showInterstitial();
        }
    }

    /**
     * prefs and prefsEditor are created at the start of initViews. isSecondTime and
     * setSecondTimeFlag depend on them, so neither may be called earlier.
     */
    public SharedPreferences prefs;
    public int prefsMode = Context.MODE_PRIVATE;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Calls must stay in this order: prefs are opened first, coinManager and the views are found
     * next, and only then do the setup methods run. The setup methods dereference coinManager, the
     * text views and scratchCard.
     */
    public void initViews(){

        // This preferences file holds the "secondtime" flag that isSecondTime reads.
        prefs = getSharedPreferences("ScratchtoeinPref", prefsMode);
        // One editor is kept for the life of the activity and reused by setSecondTimeFlag.
        prefsEditor = prefs.edit();
        networkLayout = (LinearLayout)findViewById(R.id.l2);
        // networkLayout is made visible only when an active network is found at this point;
        // otherwise its visibility from the layout is kept.
        if (hasActiveNetwork())
            networkLayout.setVisibility(View.VISIBLE);

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        ImageView addImg = (ImageView)findViewById(R.id.imgfree);
        // Any exception while creating or loading the native ad is printed and ignored, so a
        // failed ad does not stop the screen from being built.
        try {

            NativeAd nativeAd = new NativeAd(this, "YOUR_NATIVE_AD_PLACEMENT_ID");
            // NativeAdLoadHandler receives the ad, the image view and the container it may fill
            // when the load finishes.
            nativeAd.setAdListener(new NativeAdLoadHandler(this, nativeAd, addImg, adContainer));
            nativeAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }

        context = this;
        coinManager = new CoinStore(context);
        settingsStore = new MinAmountConfig(this);
        mainLayout = (RelativeLayout) findViewById(R.id.rel_main);
        winLayout = (RelativeLayout) findViewById(R.id.rel_win);
        totalCoinText = (TextView) findViewById(R.id.txt_total_coin);
        winText = (TextView) findViewById(R.id.textViewWin);
        scratchCard = (ScratchCard) findViewById(R.id.scratchCard);
        messageText = (TextView) findViewById(R.id.txtmsg);
        backImage = (ImageView) findViewById(R.id.img_back);
        // The back image reuses onBackPressed, so both exits clear the session and handle the
        // interstitial in the same way.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        coinReporter = new AnalyticsLogger(this);

        // The extra defaults to 0. With 0 or any other value outside 1 to 3, no setup method runs,
        // no scratch listener is set and winType stays 0.
        if (getIntent().getIntExtra("value", 0)==1){
            setupGoldCard();
        }
        if (getIntent().getIntExtra("value", 0)==2){
            setupDiamondCard();

            // The rating dialog is shown only on the diamond path, and only while the "secondtime"
            // preference is false.
            if (!isSecondTime()){
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The dialog cannot be cancelled, so only the exit and rate handlers can close it.
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.diaapprate);

                TextView txt_rate = (TextView) dialog.findViewById(R.id.txt_rate);
                TextView txtexit = (TextView) dialog.findViewById(R.id.txt_exit);
                txtexit.setOnClickListener(new ExitClickListener(this, dialog));
                txt_rate.setOnClickListener(new RateClickListener(this, dialog));
                dialog.show();
            }

        }
        if (getIntent().getIntExtra("value", 0)==3){
            setupSilverCard();
        }
        collectLayout = (RelativeLayout)findViewById(R.id.rel_collect);
        // A tap shows the particle effect every time, but credits coins only when winType was set
        // by a reveal.
        collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConfetti(collectLayout);
                // The revealed card is redeemed once; winType goes back to 0 so a second tap pays
                // nothing.
                if (winType == 1)
                    redeemGoldCard();
                else if (winType == 2)
                    redeemDiamondCard();
                else if (winType == 3)
                    redeemSilverCard();
                winType = 0;
            }
        });
    }
    /**
     * Same flow as setupDiamondCard, with the same prize ranges, using silver coupons and setting
     * winType to 3. Example: a balance of 500 falls through to the last branch and draws from
     * between(0, 7).
     */
    public void setupSilverCard(){
        if (coinManager.getSilverCoupons() == 0)
        {
            messageText.setText("आपके खाते में स्क्रैच समाप्त हो गई हे.");
            winText.setText("");
        }

        else
        {
            if (coinManager.getCoins() > 3500)
                prizeAmount = RandomUtil.between(0, 1);
            else if (coinManager.getCoins() > 3000)
                prizeAmount = RandomUtil.between(0, 3);
            else if (coinManager.getCoins() > 2000)
                prizeAmount = RandomUtil.between(0, 5);
            else if (coinManager.getCoins() > 1000 )
                prizeAmount = RandomUtil.between(0, 7);
            else
                prizeAmount = RandomUtil.between(0, 7);
            winText.setText(prizeAmount + "");
        }
        scratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onScratch(ScratchCard scratchCard, float visibilityPercent) {
                if (visibilityPercent > 0.7) {
                    scratchCard.setVisibility(View.GONE);
                    // The silver coupon count is read again at reveal time, as in the other two
                    // flows.
                    if (coinManager.getSilverCoupons() == 0) {
                        showCardExhaustedDialog();
                    } else {
                        CommonConfetti.explosion(mainLayout, mainLayout.getWidth() / 2, mainLayout.getHeight() / 2, new int[]{Color.RED, Color.GRAY, Color.BLUE}).oneShot();
                        winLayout.setVisibility(View.VISIBLE);
                        TextView prizeText = (TextView) findViewById(R.id.txt_win1);
                        prizeText.setText("" + prizeAmount);
                        // A value of 3 routes the next collect tap to redeemSilverCard.
                        winType = 3;
                    }
                }

            }
        });

        totalCoinText.setText(" " + coinManager.getCoins());
        TextView txt_card_type = (TextView) findViewById(R.id.cardscratch);
        txt_card_type.setText("SILVER SCRATCH CARD");
        TextView txt_remain = (TextView) findViewById(R.id.txtCopanTotal);
        txt_remain.setText("आज के लिए आपके पास "+coinManager.getSilverCoupons()+" कूपन हे !");
        scratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.cardsilver));

    }

    /**
     * Reuses the diaaddingcoin layout with its button relabelled "OK". Because the dialog cannot
     * be cancelled, the button is the only way out, and it closes the dialog and then leaves the
     * screen through onBackPressed.
     */
    public void showCardExhaustedDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(ScratchActScreen.this);
        View dialogView = getLayoutInflater().inflate(R.layout.diaaddingcoin, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        Button okButton = (Button) dialogView.findViewById(R.id.savemoney);
        okButton.setText("OK");
        TextView textView = (TextView) dialogView.findViewById(R.id.msg);
        textView.setText("आपके खाते में स्क्रैच समाप्त हो गई हे. कल आपको नई स्क्रैच कार्ड दिए जायेंगे।");
        // The dialog is created before the click listener is attached, because the listener has to
        // capture alertDialog.
        final AlertDialog alertDialog = builder.create();

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                onBackPressed();
            }
        });
        alertDialog.show();
    }

    /**
     * Returns false until setSecondTimeFlag has stored the "secondtime" key.
     */
    public boolean isSecondTime()
    {
        return prefs.getBoolean("secondtime", false);
    }


    /**
     * The type argument picks the button action. For 111 it opens the store page and, after 5000
     * ms, calls itself again with type 222. For any other type it adds coinNumber to the balance.
     * Example: type 222 with a coinNumber of 50 raises a balance of 100 to 150 and logs the event
     * under placeToAdd.
     */
    public void showWinDialog(String messageToDisplay, final String placeToAdd, final int coinNumber, final int type) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(ScratchActScreen.this);
        View dialogView = getLayoutInflater().inflate(R.layout.diascratchfinish, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        Button watchAdButton = (Button) dialogView.findViewById(R.id.btnwatchvideo);
        final AlertDialog alertDialog = builder.create();
        TextView textView = (TextView) dialogView.findViewById(R.id.txtmsg);
        textView.setText(messageToDisplay);

        watchAdButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                // The dialog is dismissed and the interstitial is loaded or shown before either
                // type branch runs.
                alertDialog.dismiss();
                if (InterAds.getInstance().adLoadFailed) {
                    InterAds.getInstance().loadInterstitial();
                } else {
                    InterAds.getInstance().showInterstitial();
                }
                if (type == 111) {
                    // The market scheme is tried first. If no activity can handle it, the catch
                    // below opens the same package page through a web URL.
                    String url = "market://details?id=" + getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                    // With a positive balance, both bonus flags in settingsStore are set right
                    // away, before the delayed dialog.
                    if (coinManager.getCoins() > 0) {
                        settingsStore.setShareBonusClaimed(true);
                        settingsStore.setBonusClaimed(true);
                    }

                    // The Handler is created on the thread handling the click, so the delayed
                    // runnable runs there after 5000 ms. The balance is read again when it runs,
                    // not when it was posted.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (coinManager.getCoins() > 0) {
                                settingsStore.setShareBonusClaimed(true);
                                showWinDialog("Your Bouns Earned : 15", "Your Bouns Earned 15", 15, 222);
                            } else {
                                settingsStore.setBonusClaimed(true);
                                showWinDialog("Your Bouns Earned : 50", "Your Bouns Earned", 50, 222);
                            }
                        }
                    }, 5000);

                } else {
                    // Adding 0 leaves the balance unchanged, and the zero check below skips the
                    // analytics event in that case.
                    coinManager.setCoins(coinManager.getCoins() + coinNumber);
                    if (coinNumber != 0) {
                        coinReporter.logEvent(placeToAdd, "" + coinNumber, MainActScreen.getCurrentDate(), "", "no");
                    }
                    // The label is refreshed from the store after the write, so it shows the saved
                    // total.
                    totalCoinText.setText("" + coinManager.getCoins());
                }

            }
        });
        alertDialog.show();
    }

    /**
     * commit() writes synchronously on the calling thread, and its boolean result is not used
     * here.
     */
    public void setSecondTimeFlag(boolean value)
    {
        prefsEditor.putBoolean("secondtime", value);
        prefsEditor.commit();
    }

    /**
     * If the diamond count is 0 or above settingsStore.getCouponLimit(), the count is set to 0 and
     * nothing is paid. Otherwise prizeAmount is added and one coupon is used up. Example: a
     * balance of 1200, a prize of 4, 5 coupons and a limit of 10 give a balance of 1204 and 4
     * coupons.
     */
    public void redeemDiamondCard() {
        if (coinManager.getDiamondCoupons() > settingsStore.getCouponLimit() || coinManager.getDiamondCoupons() == 0)
        {
            coinManager.setDiamondCoupons(0);
            messageText.setText("आपके खाते में स्क्रैच समाप्त हो गई हे.");

            winText.setText("");
        }
        else
        {
            // Both branches store the same total, since adding the prize to a zero balance equals
            // the prize itself.
            if (coinManager.getCoins() != 0)
            {
                totalCoins = prizeAmount + coinManager.getCoins();
                coinManager.setCoins(totalCoins);
                totalCoinText.setText("" + totalCoins);

            }

            else
            {
                coinManager.setCoins(prizeAmount);
                totalCoinText.setText("" + prizeAmount);
            }
            // The count is read from the store again rather than cached, and the label below shows
            // the decremented value.
            remainingCoupons = coinManager.getDiamondCoupons() - 1;
            coinManager.setDiamondCoupons(remainingCoupons);
            TextView txt_card_type = (TextView) findViewById(R.id.cardscratch);
            txt_card_type.setText("DIAMOND SCRATCH CARD");
            TextView txt_remain = (TextView) findViewById(R.id.txtCopanTotal);
            txt_remain.setText("आज के लिए आपके पास "+coinManager.getDiamondCoupons()+" कूपन हे !");
            // The header and scratch image are reset for diamond, but the scratch layer hidden
            // during the reveal is not made visible again here.
            scratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.cardblue));


        }
    }
    /**
     * Same rules as redeemDiamondCard, applied to gold coupons. Example: a limit of 10 and 11 gold
     * coupons resets the count to 0 and pays nothing.
     */
    public void redeemGoldCard() {
        if (coinManager.getGoldCoupons() > settingsStore.getCouponLimit() || coinManager.getGoldCoupons() == 0)
        {
            coinManager.setGoldCoupons(0);
            messageText.setText("आपके खाते में स्क्रैच समाप्त हो गई हे.");

            winText.setText("");


        }
        else
        {

            if (coinManager.getCoins() != 0)
            {
                totalCoins = prizeAmount + coinManager.getCoins();
                coinManager.setCoins(totalCoins);
                totalCoinText.setText("" + totalCoins);

            }

            else
            {
                coinManager.setCoins(prizeAmount);
                totalCoinText.setText("" + prizeAmount);
            }
            // Each successful gold redeem uses up exactly one gold coupon.
            remainingCoupons = coinManager.getGoldCoupons() - 1;
            coinManager.setGoldCoupons(remainingCoupons);
            TextView txt_card_type = (TextView) findViewById(R.id.cardscratch);
            txt_card_type.setText("GOLD SCRATCH CARD");
            TextView txt_remain = (TextView) findViewById(R.id.txtCopanTotal);
            txt_remain.setText("आज के लिए आपके पास "+coinManager.getGoldCoupons()+" कूपन हे !");
            scratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.cardgold));

        }
    }
    /**
     * Same rules as redeemDiamondCard, applied to silver coupons. Example: a balance of 0 and a
     * prize of 6 store a balance of 6 through the else branch.
     */
    public void redeemSilverCard() {
        if (coinManager.getSilverCoupons() > settingsStore.getCouponLimit() || coinManager.getSilverCoupons() == 0)
        {
            coinManager.setSilverCoupons(0);
            messageText.setText("आपके खाते में स्क्रैच समाप्त हो गई हे.");
            winText.setText("");
        }
        else
        {
            if (coinManager.getCoins() != 0)
            {
                totalCoins = prizeAmount + coinManager.getCoins();
                coinManager.setCoins(totalCoins);
                totalCoinText.setText("" + totalCoins);

            }

            else
            {
                coinManager.setCoins(prizeAmount);
                totalCoinText.setText("" + prizeAmount);
            }
            // Each successful silver redeem uses up exactly one silver coupon.
            remainingCoupons = coinManager.getSilverCoupons() - 1;
            coinManager.setSilverCoupons(remainingCoupons);
            TextView txt_card_type = (TextView) findViewById(R.id.cardscratch);
            txt_card_type.setText("SILVER SCRATCH CARD");
            TextView txt_remain = (TextView) findViewById(R.id.txtCopanTotal);
            txt_remain.setText("आज के लिए आपके पास "+coinManager.getSilverCoupons()+" कूपन हे !");
            scratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.cardsilver));

        }
    }
    /**
     * Returns true when an active network exists and is connected or connecting. A null network
     * info, meaning no active network, gives false.
     */
    public boolean hasActiveNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        return (network != null && network.isConnectedOrConnecting());
    }

    /**
     * If offline, shows a dialog that cannot be cancelled. Its button dismisses the dialog and
     * runs this check again, so a new dialog appears on each tap until a connection is found. The
     * method returns right after show(), without waiting.
     */
    public void ensureInternetConnection() {
        if (isInternetConnected())
            return;
        final Dialog offlineDialog = new Dialog(this);
        offlineDialog.setCancelable(false);
        offlineDialog.setContentView(R.layout.diaaddingcoin);
        offlineDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Button tryAgainButton = (Button) offlineDialog.findViewById(R.id.savemoney);
        tryAgainButton.setText("Try Again");
        TextView textView = (TextView) offlineDialog.findViewById(R.id.msg);
        textView.setText("please check your internet connection");
        offlineDialog.show();
        // The listener is attached after show(). This still works because clicks are only handled
        // once the current call has returned.
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offlineDialog.dismiss();
                ensureInternetConnection();
            }
        });

    }
    /**
     * Plays the Pulse animation on the chips image with a 700 ms duration and a repeat count of 2.
     */
    public void animateChips() {
        YoYo.with(Techniques.Pulse)
                .duration(700)
                .repeat(2)
                .playOn(findViewById(R.id.img_chips));
    }
    /**
     * Uses the same test as hasActiveNetwork, and ensureInternetConnection relies on its result.
     */
    public boolean isInternetConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        return (network != null && network.isConnectedOrConnecting());
    }
    /**
     * Opens this app's store page, falling back to a web URL when no activity handles the market
     * scheme. The flags keep the store activity out of the back stack history and open it as a
     * separate document task.
     */
    @SuppressLint("WrongConstant")
    public void rateApp() {
        String url = "market://details?id=" + getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

}
