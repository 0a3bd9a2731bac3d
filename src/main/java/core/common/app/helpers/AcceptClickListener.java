package core.common.app.helpers;

import android.content.DialogInterface;

import app.scratch.card.scratchcardandwin.MainActScreen;

/** Accepting the terms records it, so the terms dialog is not shown again. */
public class AcceptClickListener implements DialogInterface.OnClickListener {
    public MainActScreen activity;

    public AcceptClickListener(MainActScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Writes through CoinStore's shared editor. HomeTest shows the terms dialog is not shown
        // while "IsSecondTime" is true.
        activity.coinStore.editor.putBoolean("IsSecondTime", true);
        // Committed synchronously so that the next launch reads it.
        activity.coinStore.editor.commit();
    }
}
