/*
 * Shows the game entry screen with the stored coin balance and, when no network is reachable, a
 * blocking retry dialog. Tapping the game card opens GameActScreen with the incoming game_type and
 * closes this screen.
 */
package app.scratch.card.scratchcardandwin;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import common.app.scratch.helpers.CoinStore;

public class GameDetActScreen extends AppCompatActivity {

    public ImageView imgback;
    public TextView txtcoin;
    public CardView gameCard;
    public Intent intent;
    public String strType;

    public CoinStore coinStore;





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamedetactscreen);
        showNoInternetDialog();
        initViews();
    }




    /**
     * True only when an active network exists and is connected or connecting; having no active
     * network counts as offline.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Opens a dialog that cannot be cancelled when offline. Try Again dismisses it and checks
     * again, so a new dialog keeps appearing until the network is back, and nothing happens once
     * online.
     */
    public void showNoInternetDialog() {
        if (!isNetworkAvailable()) {
            final Dialog dialog = new Dialog(GameDetActScreen.this);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.diaaddingcoin);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            final Button tryAgainButton = (Button) dialog.findViewById(R.id.savemoney);
            tryAgainButton.setText("Try Again");

            TextView msg = (TextView) dialog.findViewById(R.id.msg);

            msg.setText("Please check your internet connection");
            dialog.show();
            tryAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    showNoInternetDialog();
                }
            });
        }
    }


    /**
     * Shows the CoinStore balance and sets up the back and game-card clicks; strType holds the
     * game_type extra, or null if the launching intent lacks it.
     */
    public void initViews() {

        coinStore = new CoinStore(this);

        txtcoin = findViewById(R.id.coin);
        txtcoin.setText(""+coinStore.getCoins());

        intent = getIntent();
        strType = intent.getStringExtra("game_type");
        
        gameCard = findViewById(R.id.card_1);
        imgback = (ImageView) findViewById(R.id.img_back);




        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        
        gameCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // mode is fixed at "1" and game_type is passed on unchanged; this screen then
                    // finishes, and GameActScreen starts a fresh one when the player backs out.
                    intent = new Intent(GameDetActScreen.this, GameActScreen.class);
                    intent.putExtra("mode", "1");

                    intent.putExtra("game_type",strType);
                    startActivityForResult(intent, 1);
                    finish();

                }

        });
        
    }



}
