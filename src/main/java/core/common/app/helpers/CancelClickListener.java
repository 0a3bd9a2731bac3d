/*
 * Refusing finishes the home activity and records nothing, so IsSecondTime stays unset and the
 * terms dialog shows again on the next launch.
 */
package core.common.app.helpers;

import android.content.DialogInterface;

import app.scratch.card.scratchcardandwin.MainActScreen;

/** Refusing the terms closes the home screen. */
public class CancelClickListener implements DialogInterface.OnClickListener {
    public MainActScreen activity;

    public CancelClickListener(MainActScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
