package common.app.scratch.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: the daily coupon limit, the redeem minimum and the bonus flags.
 */
public class MinAmountConfig {
    public SharedPreferences preferences;

    public MinAmountConfig(Context context) {
        preferences = context.getSharedPreferences("MinAmountConfig", Context.MODE_PRIVATE);
    }

    /** True makes today's daily bonus available; false marks it claimed. */
    public void setResetFlag(boolean available) {
        // The key is stored as "daily_bouns", and DailyRewardsTest reads that exact name.
        preferences.edit().putBoolean("daily_bouns", available).commit();
    }

    /** The coupons given for each card every day. */
    public int getDailyLimit() {
        // Returns 10 until a value is stored under "Total_creatch".
        return preferences.getInt("Total_creatch", 10);
    }

    /** A coupon balance above this is not valid. */
    public int getCouponLimit() {
        // Returns the same value as the daily limit, so a daily refill never exceeds it.
        return getDailyLimit();
    }

    /** The smallest amount that can be redeemed. */
    public int getMinAmount() {
        // A fixed value that stored settings never change.
        return 4000;
    }

    public void setShareBonusClaimed(boolean claimed) {
        preferences.edit().putBoolean("share_bonus_claimed", claimed).commit();
    }

    public void setBonusClaimed(boolean claimed) {
        preferences.edit().putBoolean("bonus_claimed", claimed).commit();
    }
}
