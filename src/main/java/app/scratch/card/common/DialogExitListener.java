/*
 * Exit on the win dialog closes it, credits the round's score to the stored balance, logs a
 * nonzero score as a reward row and then leaves through the game screen's back handling.
 */
package app.scratch.card.common;

import android.app.Dialog;
import android.view.View;

import app.scratch.card.scratchcardandwin.GameActScreen;
import app.scratch.card.scratchcardandwin.MainActScreen;

/** Exit on the game's win dialog pays the round's score and leaves the game. */
public class DialogExitListener implements View.OnClickListener {
    public GameActScreen activity;
    public Dialog dialog;

    public DialogExitListener(GameActScreen activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.coinStore.setCoins(activity.coinStore.getCoins() + activity.score);
        // A zero score adds nothing to the balance and writes no row, as GameTest checks.
        if (activity.score != 0) {
            activity.analyticsLogger.logEvent("Coin Game Reward", "" + activity.score, MainActScreen.getCurrentDate(), "", "no");
        }
        activity.onBackPressed();
    }
}
