package common.app.scratch.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's state: the coin balance, the scratch coupons left today for each card, the share
 * count and the dates of the daily reset.
 */
public class CoinStore {
    public SharedPreferences preferences;
    /**
     * One editor is shared by all setters and by other classes that put keys on it. Each write is
     * committed at once.
     */
    public SharedPreferences.Editor editor;

    public CoinStore(Context context) {
        preferences = context.getSharedPreferences("CoinStore", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public int getCoins() {
        // A new install starts at 0 coins.
        return preferences.getInt("coins", 0);
    }

    public void setCoins(int coins) {
        // commit() writes synchronously, so the balance is on disk before this returns.
        editor.putInt("coins", coins).commit();
    }

    public int getGoldCoupons() {
        return preferences.getInt("gold_coupons", 0);
    }

    public void setGoldCoupons(int coupons) {
        editor.putInt("gold_coupons", coupons).commit();
    }

    public int getDiamondCoupons() {
        return preferences.getInt("diamond_coupons", 0);
    }

    public void setDiamondCoupons(int coupons) {
        editor.putInt("diamond_coupons", coupons).commit();
    }

    public int getSilverCoupons() {
        return preferences.getInt("silver_coupons", 0);
    }

    public void setSilverCoupons(int coupons) {
        editor.putInt("silver_coupons", coupons).commit();
    }

    /** Refills today's gold coupons. */
    public void resetDailyLimit(int coupons) {
        setGoldCoupons(coupons);
    }

    /** Refills today's diamond coupons. */
    public void resetDailyCount(int coupons) {
        setDiamondCoupons(coupons);
    }

    /** Refills today's silver coupons. */
    public void resetDailyChances(int coupons) {
        setSilverCoupons(coupons);
    }

    /** The shares paid today, compared with "share_ccount". */
    public void setUsedCount(int count) {
        // The key is written "sharepluse_count", and the tests read it under that exact name.
        editor.putInt("sharepluse_count", count).commit();
    }

    public String getCurrentDate() {
        // Returns an empty string until a date is stored.
        return preferences.getString("currdate", "");
    }
}
