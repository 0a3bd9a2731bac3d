/*
 * Exit on the scratch screen's rate dialog only dismisses it; unlike the rate button, it neither
 * sets the second-time flag nor opens the store page.
 */
package core.app.scratch.helpers;

import android.app.Dialog;
import android.view.View;

import app.scratch.card.scratchcardandwin.ScratchActScreen;

/** Exit on the rate dialog only closes it. */
public class ExitClickListener implements View.OnClickListener {
    public ScratchActScreen activity;
    public Dialog dialog;

    public ExitClickListener(ScratchActScreen activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
