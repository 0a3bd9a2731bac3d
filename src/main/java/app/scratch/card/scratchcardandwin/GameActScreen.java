/*
 * Runs a timed coin round: a five-second countdown calls startGame, which starts a SpawnTask. On a
 * background thread, the task picks random x positions, and the UI thread turns each one into a
 * falling Coin view. Each Coin reports back through onCoinCollected. That method lowers the
 * remaining count, adds the coin's tag value to score when it was collected, and opens the win
 * dialog once totalCoins coins have been handled. The running flag is shared by the UI thread and
 * the spawn loop. showWinDialog and onStop both remove the coins, clear running and cancel the
 * task.
 */
package app.scratch.card.scratchcardandwin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.scratch.card.common.Coin;
import app.scratch.card.common.DialogExitListener;
import common.app.scratch.helpers.AnalyticsLogger;
import common.app.scratch.helpers.CoinStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameActScreen extends AppCompatActivity implements Coin.CoinListener {
    public TextView countdownText, coinText, ballCountText;
    public SpawnTask spawnTask;
    /**
     * The number shown on the next countdown tick; each tick displays it and then decrements it.
     */
    public int countdown = 5;
    public int count = 0;
    public int ballCount = 0;
    public List<Coin> coins = new ArrayList<Coin>();
    public ViewGroup mainLayout;
    /**
     * Written on the UI thread and read by the spawn loop on its background thread, which is why
     * it is volatile; setting it false makes the loop stop at its next check.
     */
    public volatile boolean running;
    public int level;
    public int score;
    public int spawnY;
    /**
     * Layout width, stored after the first layout pass; the spawn loop needs it above 200 to draw
     * an x position.
     */
    public int screenx;
    /**
     * True while no round is running; the countdown starts a game only in this state, and
     * startGame clears it.
     */
    public boolean idle = true;
    public CountDownTimer countDownTimer;
    public CoinStore coinStore;
    public Context context;

    public AnalyticsLogger analyticsLogger;

    /**
     * Coins per round: it bounds the spawn loop and is the handled-coin count at which the win
     * dialog opens.
     */
    public int totalCoins = 10;

    /**
     * All in milliseconds: initialDelay and minDelay bound the pause between spawns, while
     * maxDelay and minDuration bound each coin's fall duration.
     */
    public int initialDelay = 1500;
    public int maxDelay = 8000;
    public int minDelay = 500;
    public int minDuration = 1000;

    @Override
    public void onBackPressed() {
        // Goes back to the game detail screen, which must be started anew because it finished
        // itself when it launched this one.
        SessionCleaner.clearSession();
        Intent intent = new Intent(GameActScreen.this, GameDetActScreen.class);
        startActivity(intent);
        finish();
    }


    /**
     * Ends the round: removes and pops each remaining coin, stops the spawn loop, then shows a
     * dialog that cannot be cancelled, with the final score.
     */
    public void showWinDialog() {
        for (Coin coin : coins) {
            mainLayout.removeView(coin);
            coin.setPopped(true);
        }
        coins.clear();
        running = false;
        idle = true;
        if (spawnTask != null) {
            // running is already false, so the interrupted loop leaves at its next check instead
            // of spawning again.
            spawnTask.cancel(true);
            spawnTask = null;
        }
        Dialog winDialog = new Dialog(GameActScreen.this);
        winDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        winDialog.setCancelable(false);
        winDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        winDialog.setContentView(R.layout.diareedmesucess);
        TextView titleText = (TextView) winDialog.findViewById(R.id.txt_title);
        TextView exitText = (TextView) winDialog.findViewById(R.id.txt_exit);
        titleText.setText("congratulations!!  You win " + score + " coin!!");
        exitText.setOnClickListener(new DialogExitListener(this, winDialog));
        winDialog.show();
    }



    /**
     * Resets the round counters and starts spawning; it runs on the UI thread from the countdown's
     * onFinish.
     */
    public void startGame() {

        score = 0;
        level = 1;
        missedBalls = 0;
        idle = false;

        // level ends at 2, so the spawn delay is max(500, 1500 - 500) = 1000 ms and each coin
        // falls for max(1000, 8000 - 2000) = 6000 ms.
        level++;
        // running is set before execute; the loop reads it on another thread, so it must already
        // be true when the task starts, or it spawns nothing.
        running = true;
        spawnTask = new SpawnTask();
        spawnTask.execute(new Integer[]{level});
        // Resetting this after execute is still in time, because progress updates are delivered on
        // the UI thread, which is busy here.
        processedBalls = 0;


    }





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gameactscreen);

        context = this;
        coinStore = new CoinStore(context);
        // analytics events
        analyticsLogger = new AnalyticsLogger(this);


        ballCount = totalCoins;

        countdownText = (TextView) findViewById(R.id.txt_down);
        coinText = (TextView) findViewById(R.id.txt_coin);
        ballCountText = (TextView) findViewById(R.id.txt_ballone);

        ballCountText.setText("" + ballCount);
        coinText.setText("" + coinStore.getCoins());

        mainLayout = (ViewGroup) findViewById(R.id.activity_main);


        // Define the area in which coins spawn
        ViewTreeObserver vto = mainLayout.getViewTreeObserver();
        if (vto.isAlive()) {
            // Width and height are zero until layout, so they are read in the first global layout
            // callback, which unregisters itself so it runs only once.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        //noinspection deprecation
                        mainLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    spawnY = mainLayout.getHeight();
                    screenx = mainLayout.getWidth();
                }

            });
        }

        mainLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });


// make the countdown timer, 5 seconds
        countDownTimer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                countdownText.setText(String.valueOf(countdown));
                countdown--;
            }

            @SuppressLint("WrongConstant")
            public void onFinish() {
                // finish countdown, start the game if idle
                countdownText.setText("GO");
                countdownText.setVisibility(View.GONE);

                if (idle) {
                    startGame();
                }
            }
        }.start();

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    @Override
    public void onDestroy() {
        // Cancelling here keeps onFinish from starting a round after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }



    /**
     * Callback from a Coin, where collected says whether it was caught; the work is posted to the
     * UI thread because it changes views and shared counters.
     */
    @Override
    public void onCoinCollected(final Coin coin, final boolean collected) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                updateBallCount();
                processedBalls++;

                coins.remove(coin);
                mainLayout.removeView(coin);
                if (collected) {

                    final TextView view = new TextView(getApplicationContext());
                    // The tag holds the coin's value, 0 or 1 as set in spawnCoin, so score grows
                    // by one for each collected coin worth 1.
                    score += (Integer) coin.getTag();
                    view.setText("\u20b9" + coin.getTag());

                    view.setTextColor(((Integer) coin.getTag()) != 0 ? Color.BLUE : Color.RED);
                    view.setGravity(Gravity.CENTER);
                    view.setTextSize(15);
                    view.setLayoutParams(new RelativeLayout.LayoutParams(70, 70));
                    view.setX(coin.getX());
                    view.setY(coin.getY());
                    mainLayout.addView(view);

                    // The AlphaAnimation below fades the label in and back out over two 500 ms
                    // passes; after 500 ms, this ObjectAnimator also fades alpha to zero over 500
                    // ms and then removes the label.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
                            anim.setDuration(500);
                            // The view is removed once the fade has played.
                            anim.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    mainLayout.removeView(view);
                                }
                            });
                            anim.start();

                        }
                    }, 500);

                    AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(500);
                    anim.setRepeatCount(1);
                    anim.setRepeatMode(Animation.REVERSE);
                    view.startAnimation(anim);

                } else {
                    // A missed coin still counts toward processedBalls, so the round ends after
                    // totalCoins callbacks whether coins were caught or not.
                    missedBalls++;

                }
                // With totalCoins at 10, the tenth handled coin opens the win dialog.
                if (processedBalls == totalCoins  ) {
                    showWinDialog();
                }
            }
        });
    }


    public int missedBalls;
    public int processedBalls;

    public void updateBallCount() {
        ballCount--;
        ballCountText.setText("" + ballCount);
    }


    /**
     * Raw AsyncTask whose single parameter is the level: doInBackground paces the spawns, and
     * onProgressUpdate hands each x position to spawnCoin on the UI thread.
     */
    public class SpawnTask extends AsyncTask {

        @Override
        public Object doInBackground(Object[] _levels) {
            Integer[] levels = (Integer[]) _levels;
            // Exactly one level value is required; any other count fails with an AssertionError.
            if (levels.length != 1) {
                throw new AssertionError("Expected 1 param for current level");
            }
            // The delay drops 500 ms for each level above 1, but never below minDelay: level 2
            // gives 1000 ms, and level 4 gives max(500, 0) = 500 ms.
            int delay = Math.max(minDelay, initialDelay - ((levels[0] - 1) * 500));
            int halfDelay = delay / 2;
            for (int i = 0; i < totalCoins && running; ++i) {
                Random rand = new Random();
                // The x position falls in 0 to screenx - 201, which leaves a 200-pixel margin at
                // the right edge; screenx must exceed 200 or nextInt throws.
                publishProgress(new Integer[]{rand.nextInt(screenx - 200)});
                try {
                    // Sleeps from halfDelay to 2 * halfDelay - 1 ms, e.g. 500 to 999 ms for a 1000
                    // ms delay; cancel(true) interrupts this sleep, and the loop then checks
                    // running.
                    Thread.sleep(rand.nextInt(halfDelay) + halfDelay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Object[] values) {
            Integer[] progress = (Integer[]) values;
            super.onProgressUpdate(progress);
            spawnCoin(progress[0]);
        }


    }


    /**
     * Builds a coin 90 pixels wide, with a random value of 0 or 1 in its tag, and tracks it in
     * coins so it can be removed when the round ends.
     */
    public void spawnCoin(int x) {

        final int coinWidth = 90;

        final Coin coin = new Coin(R.drawable.coin, this, coinWidth);
        coin.setTag(new Random().nextInt(2));

        coins.add(coin);

        coin.setX(x);
        // Starts the coin at the layout height plus the coin's own height, which puts it at or
        // past the layout's bottom edge.
        coin.setY(coin.getHeight() + spawnY);
        mainLayout.addView(coin);
        mainLayout.invalidate();

        // The duration shrinks by 1000 ms per level, down to minDuration: level 2 gives 6000 ms,
        // and level 7 or higher gives 1000 ms.
        int coinDuration = Math.max(minDuration, maxDelay - level * 1000); // make it a little faster each level
        coin.startFalling(spawnY, coinDuration);


    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Leaving the screen ends the round the same way showWinDialog does, but with no dialog, and
     * finishes the activity so it never resumes mid-round.
     */
    @Override
    public void onStop() {
        super.onStop();

        for (Coin coin : coins) {
            mainLayout.removeView(coin);
            coin.setPopped(true);
        }
        coins.clear();

        running = false;
        idle = true;
        if (spawnTask != null) {
            spawnTask.cancel(true);
            spawnTask = null;
        }


        finish();
    }


}
