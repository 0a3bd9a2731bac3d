package common.app.wallet.data;

import android.content.DialogInterface;

import app.scratch.card.scratchcardandwin.ReedmeActScreen;

/** OK on the "Minimum balance" dialog leaves the redeem screen. */
public class InsufficientBalanceListener implements DialogInterface.OnClickListener {
    public ReedmeActScreen activity;

    public InsufficientBalanceListener(ReedmeActScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Goes through the redeem screen's back handling rather than finishing it directly.
        activity.onBackPressed();
    }
}
