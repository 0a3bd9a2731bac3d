/*
 * Shows the win screen. The back image and the system back key both run onBackPressed, which
 * clears the session, finishes the screen, and loads or shows an interstitial depending on whether
 * the last load failed.
 */
package app.scratch.card.scratchcardandwin;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class WinActScreen extends AppCompatActivity {
    public ImageView backView;

    @Override
    public void onBackPressed() {
        SessionCleaner.clearSession();
        finish();
        if (InterAds.getInstance().adLoadFailed)
            InterAds.getInstance().loadInterstitial();
        else
            InterAds.getInstance().showInterstitial();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.winactscreen);
        backView = (ImageView) findViewById(R.id.back);
        // The click is routed to onBackPressed, so the image and the system key close the screen
        // the same way.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
