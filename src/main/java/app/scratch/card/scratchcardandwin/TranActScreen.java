/*
 * Lists the user's saved records from the tbl_spin table, with the current coin total shown above
 * them. onCreate creates the list, the layout manager, the views and the database helper before
 * loadSpinItems reads the rows and attaches the adapter. The back image and the system back key
 * both go through onBackPressed, which clears the session, closes the screen and then shows or
 * reloads an interstitial.
 */
package app.scratch.card.scratchcardandwin;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.app.scratch.helpers.AnalyticsLogger;
import common.app.scratch.helpers.CoinStore;
import common.app.scratch.helpers.SpinItem;
import common.app.scratch.helpers.TranAdapter;

import java.util.ArrayList;

public class TranActScreen extends AppCompatActivity {
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public TranAdapter adapter;
    public AnalyticsLogger dbHelper;
    public Cursor cursor;
    public ArrayList<SpinItem> spinItems;
    public CoinStore userPrefs;
    public TextView totalCoinView;
    public ImageView backButton;

    @Override
    public void onBackPressed() {
        // The session is cleared before finish(), and the ad step follows the same load-or-show
        // rule as the splash screen.
        SessionCleaner.clearSession();
        finish();
        if (InterAds.getInstance().adLoadFailed)
            InterAds.getInstance().loadInterstitial();
        else
            InterAds.getInstance().showInterstitial();
    }

    /**
     * Copies every row of tbl_spin into spinItems, reading columns 1 to 3 as title, coin and date
     * and skipping column 0. On zero rows the loop never runs, and the adapter gets an empty list.
     */
    public void loadSpinItems() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        cursor = db.rawQuery("SELECT * FROM tbl_spin", null);
        cursor.moveToFirst();
        int numRows = cursor.getCount();

        for (int i = 0; i < numRows; i++) {
            SpinItem spinItem = new SpinItem();
            spinItem.title = cursor.getString(1);
            spinItem.coin = cursor.getString(2);
            spinItem.date = cursor.getString(3);
            spinItems.add(spinItem);
            cursor.moveToNext();
        }
        // The cursor is closed after copying, so the adapter works only from the copied items.
        cursor.close();

        adapter = new TranAdapter(this, spinItems);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transactscreen);

        userPrefs = new CoinStore(this);
        // A span count of 1 gives one record per row.
        layoutManager = new GridLayoutManager(this, 1);
        spinItems = new ArrayList<>();
        recyclerView = findViewById(R.id.listViewGetNetworkUSer);
        totalCoinView = (TextView) findViewById(R.id.txt_total_coin);
        backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Joining with an empty string passes text; an int passed to setText would be taken as a
        // resource id.
        totalCoinView.setText("" + userPrefs.getCoins());
        dbHelper = new AnalyticsLogger(this);
        loadSpinItems();
    }
}
