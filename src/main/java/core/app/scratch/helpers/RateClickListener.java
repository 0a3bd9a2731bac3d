package core.app.scratch.helpers;

import android.app.Dialog;
import android.view.View;

import app.scratch.card.scratchcardandwin.ScratchActScreen;

/** Rate on the rate dialog closes it for good and opens the store page. */
public class RateClickListener implements View.OnClickListener {
    public ScratchActScreen activity;
    public Dialog dialog;

    public RateClickListener(ScratchActScreen activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The flag is set before leaving for the store page, so closing for good does not depend
        // on coming back.
        activity.setSecondTimeFlag(true);
        activity.rateApp();
    }
}
