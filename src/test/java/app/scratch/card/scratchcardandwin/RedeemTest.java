/*
 * Tests the redeem form against the same CoinStore the screen reads: each test seeds a balance,
 * builds ReedmeActScreen, then submits the form or clicks a control and checks the toast, the
 * dialog, the stored balance or the next started activity. Toasts are reset before each submit so
 * only that submission's message is seen.
 */
package app.scratch.card.scratchcardandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import common.app.scratch.helpers.CoinStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RedeemTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built on the same application context as the screen, so setCoins here is the balance it
     * checks and getCoins sees what it deducts.
     */
    private final CoinStore store = new CoinStore(app);
    /**
     * The toast expected whenever the amount is above the balance.
     */
    private final String lowBalance = "आपके खातेमें आवश्यक रकम नहीं हे.";

    /**
     * Coins are stored before the activity is built so its setup already sees them.
     */
    private ReedmeActScreen open(int coins) {
        store.setCoins(coins);
        return Robolectric.buildActivity(ReedmeActScreen.class).setup().get();
    }

    /** Fills the form and submits it; returns the toast shown, or null. */
    private static String submit(ReedmeActScreen screen, String name, String email, String mobile, String amount) {
        // Without this reset, a submit that shows no toast would return the previous submit's
        // text.
        ShadowToast.reset();
        screen.<android.widget.EditText>findViewById(R.id.edit_name).setText(name);
        screen.emailEdit.setText(email);
        screen.mobileEdit.setText(mobile);
        screen.amountEdit.setText(amount);
        screen.submitButton.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void goodRedeemDeductsTheAmountAndGoesHome() {
        ReedmeActScreen screen = open(5000);
        // 5000 coins and 4500 pass every check, so no toast; the dialog's txt_exit button
        // completes it, leaving 5000 - 4500 = 500.
        assertEquals(null, submit(screen, "Asha", "asha@mail.com", "9876543210", "4500"));
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_exit).performClick();
        assertEquals(500, store.getCoins());
        assertEquals(MainActScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void submitRefusesEachBadField() {
        ReedmeActScreen screen = open(5000);
        // Each call fills every field validly but one, so each toast names that field's check.
        assertEquals("Enter Full name", submit(screen, "", "asha@mail.com", "9876543210", "4500"));
        assertEquals("Enter Email address", submit(screen, "Asha", "", "9876543210", "4500"));
        assertEquals("Invalid Email address", submit(screen, "Asha", "asha.mail.com", "9876543210", "4500"));
        // Nine digits is refused; ten, as in the other calls, passes.
        assertEquals("Enter Mobile No", submit(screen, "Asha", "asha@mail.com", "987654321", "4500"));
        assertEquals("Enter Amount", submit(screen, "Asha", "asha@mail.com", "9876543210", ""));
        // Eleven nines, above the int range, gets the same toast as an empty amount.
        assertEquals("Enter Amount", submit(screen, "Asha", "asha@mail.com", "9876543210", "99999999999"));
        // 3999 is one under the 4000 minimum named in the toast.
        assertEquals("न्यूनतम 4000 रुपए डाले ", submit(screen, "Asha", "asha@mail.com", "9876543210", "3999"));
        // 6000 clears the minimum but is over the 5000 balance.
        assertEquals(lowBalance, submit(screen, "Asha", "asha@mail.com", "9876543210", "6000"));
        // The balance changes after the screen opened and the next submit is refused, so it is
        // read at submit time: 4000 meets the minimum but exceeds 3999, and nothing is deducted.
        store.setCoins(3999);
        assertEquals(lowBalance, submit(screen, "Asha", "asha@mail.com", "9876543210", "4000"));
        assertEquals(3999, store.getCoins());
    }

    @Test
    public void paymentOptionsCheckOneRadioEach() {
        ReedmeActScreen screen = open(5000);
        // Clicking an option's layout checks its radio and clears the one checked before, so one
        // stays checked.
        screen.optionLayoutTwo.performClick();
        assertTrue(screen.radioTwo.isChecked());
        screen.optionLayoutThree.performClick();
        assertTrue(screen.radioThree.isChecked());
        assertFalse(screen.radioTwo.isChecked());
        screen.optionLayoutOne.performClick();
        assertTrue(screen.radioOne.isChecked());
        assertFalse(screen.radioThree.isChecked());
    }

    @Test
    public void lowBalanceDialogLeavesForHome() {
        // Exactly 4000 coins is not enough for the form: c1 and t1 are hidden and an alert shows
        // the minimum.
        ReedmeActScreen screen = open(4000);
        assertEquals(View.GONE, screen.findViewById(R.id.c1).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.t1).getVisibility());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("4000 Minimum balance", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Back does not cancel this alert, so the negative button is the way out.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // An AlertDialog button reaches its listener through a message on the main looper, which
        // must run before the started activity can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backIconGoesHome() {
        ReedmeActScreen screen = open(5000);
        screen.backImage.performClick();
        assertEquals(MainActScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
