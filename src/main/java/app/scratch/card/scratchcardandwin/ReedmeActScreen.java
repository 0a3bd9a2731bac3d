/*
 * Runs a redemption form for name, email, mobile number and amount. Submit checks the fields in
 * order and shows a short toast for the first one that fails. When every check passes and the
 * amount lies between the configured minimum and the stored coin balance, a non-cancelable dialog
 * opens. Its exit text subtracts the amount from the CoinStore balance, opens MainActScreen,
 * finishes this activity and shows or reloads the shared interstitial. Back navigation takes the
 * same exit path without the subtraction. A balance of 4000 or less hides the coupon card at
 * creation and raises a blocking dialog.
 */
package app.scratch.card.scratchcardandwin;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import common.app.scratch.helpers.CoinStore;
import common.app.scratch.helpers.MinAmountConfig;
import common.app.wallet.data.InsufficientBalanceListener;

public class ReedmeActScreen extends AppCompatActivity {
    public EditText amountEdit;
    public EditText mobileEdit;
    public EditText emailEdit;
    public String emailRegex = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z]+";
    public TextView submitButton;
    public ImageView backImage;
    public LinearLayout optionLayoutOne, optionLayoutTwo, optionLayoutThree;
    public RadioButton radioOne, radioTwo, radioThree;
    public MinAmountConfig minAmountConfig;
    public CoinStore balanceStore;
    /**
     * Set only after all checks pass, and read later by the success dialog's exit handler.
     */
    public int enteredAmount;
    public int deductedAmount;
    public TextView totalCoinText;
    /**
     * A snapshot taken in onCreate and used only for the 4000 gate; later balance changes do not
     * update it.
     */
    public int coinBalance;


    @Override

    public void onBackPressed() {

        SessionCleaner.clearSession();

        // Opens the main screen, finishes this one and then either starts a fresh interstitial
        // load after a failed one or shows the loaded ad; the success dialog's exit repeats this
        // sequence.
        startActivity(new Intent(ReedmeActScreen.this, MainActScreen.class));
        finish();

        if (InterAds.getInstance().adLoadFailed) {
            InterAds.getInstance().loadInterstitial();
        } else {
            InterAds.getInstance().showInterstitial();
        }

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reedmeactscreen);

        minAmountConfig = new MinAmountConfig(this);
        balanceStore = new CoinStore(this);

        optionLayoutOne = (LinearLayout) findViewById(R.id.l1);
        optionLayoutTwo = (LinearLayout) findViewById(R.id.l2);
        optionLayoutThree = (LinearLayout) findViewById(R.id.l3);

        submitButton = (TextView) findViewById(R.id.card_submit);
        backImage = (ImageView) findViewById(R.id.img_back);
        amountEdit = (EditText) findViewById(R.id.edt_amount);
        mobileEdit = (EditText) findViewById(R.id.edt_Mono);
        EditText fullNameEdit = (EditText) findViewById(R.id.edit_name);
        emailEdit = (EditText) findViewById(R.id.edt_email);

        radioOne = (RadioButton) findViewById(R.id.btn_1);
        radioTwo = (RadioButton) findViewById(R.id.btn_2);
        radioThree = (RadioButton) findViewById(R.id.btn_3);

        totalCoinText = (TextView) findViewById(R.id.txt_total_coin);
        // The balance is shown as text and parsed back from it, so coinBalance equals the value
        // displayed at creation.
        totalCoinText.setText("" + balanceStore.getCoins());
        coinBalance = Integer.parseInt(totalCoinText.getText().toString());

        backImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();

            }
        });

        // The three option rows act as one radio group: tapping a row checks its button and clears
        // the other two.
        optionLayoutOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioOne.setChecked(true);
                radioTwo.setChecked(false);
                radioThree.setChecked(false);
            }
        });


        optionLayoutTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioOne.setChecked(false);
                radioTwo.setChecked(true);
                radioThree.setChecked(false);
            }
        });

        optionLayoutThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioOne.setChecked(false);
                radioTwo.setChecked(false);
                radioThree.setChecked(true);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Toast mToast;
                // Only the first failing check produces a message; the mobile check counts
                // characters only, so any ten characters pass.
                if (fullNameEdit.getText().toString().isEmpty()) {

                    mToast = Toast.makeText(getApplicationContext(), "Enter Full name", Toast.LENGTH_SHORT);

                } else if (emailEdit.getText().toString().isEmpty()) {

                    mToast = Toast.makeText(getApplicationContext(), "Enter Email address", Toast.LENGTH_SHORT);

                } else if (!emailEdit.getText().toString().trim().matches(emailRegex)) {

                    mToast = Toast.makeText(getApplicationContext(), "Invalid Email address", Toast.LENGTH_SHORT);

                } else if (mobileEdit.getText().toString().length() != 10) {

                    mToast = Toast.makeText(getApplicationContext(), "Enter Mobile No", Toast.LENGTH_SHORT);

                } else if (!amountEdit.getText().toString().matches("[0-9]{1,9}")) {

                    mToast = Toast.makeText(getApplicationContext(), "Enter Amount", Toast.LENGTH_SHORT);

                } else {
                    // The check above lets only 1 to 9 digits through, which always fit an int.
                    if (Integer.parseInt(amountEdit.getText().toString()) >= minAmountConfig.getMinAmount()) {

                        // The balance must itself reach the minimum before the amount is compared
                        // with it; with a minimum of 100, balance 80 and amount 50, this branch
                        // fails even though 50 is within the balance.
                        if (balanceStore.getCoins() >= minAmountConfig.getMinAmount()) {
                            enteredAmount = Integer.parseInt(amountEdit.getText().toString());

                            // With balance 5000, amount 4500 opens the dialog and amount 6000 gets
                            // the same message as the low-balance branch; the balance is not
                            // changed here.
                            if (enteredAmount <= balanceStore.getCoins()) {
                                showSuccessDialog();
                                // Returning skips the final show() because no toast is built on
                                // this path.
                                return;

                            } else {
                                mToast = Toast.makeText(ReedmeActScreen.this, "\u0906\u092a\u0915\u0947 \u0916\u093e\u0924\u0947\u092e\u0947\u0902 \u0906\u0935\u0936\u094d\u092f\u0915 \u0930\u0915\u092e \u0928\u0939\u0940\u0902 \u0939\u0947.", Toast.LENGTH_SHORT);

                            }
                        } else {

                            mToast = Toast.makeText(ReedmeActScreen.this, "\u0906\u092a\u0915\u0947 \u0916\u093e\u0924\u0947\u092e\u0947\u0902 \u0906\u0935\u0936\u094d\u092f\u0915 \u0930\u0915\u092e \u0928\u0939\u0940\u0902 \u0939\u0947.", Toast.LENGTH_SHORT);
                        }

                    } else {
                        // The message includes the current configured minimum.
                        mToast = Toast.makeText(getApplicationContext(), "\u0928\u094d\u092f\u0942\u0928\u0924\u092e " + minAmountConfig.getMinAmount() + " \u0930\u0941\u092a\u090f \u0921\u093e\u0932\u0947 ", Toast.LENGTH_SHORT);
                    }
                }
                // Every path that reaches this line has assigned exactly one toast.
                mToast.show();
            }
        });


        final CardView couponcard = (CardView) findViewById(R.id.c1);
        final TextView couponText = (TextView) findViewById(R.id.t1);

        // Balances up to 4000 cannot redeem: hide the coupon card and show a blocking dialog
        if (coinBalance <= 4000) {

            // The card and its label are hidden, but the form's own checks still run if the dialog
            // is passed.
            couponcard.setVisibility(View.GONE);
            couponText.setVisibility(View.GONE);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("4000 Minimum balance");
            builder.setCancelable(false);

            // Cancellation is off on both the builder and the dialog, so neither back nor an
            // outside touch closes it, and OK, handled by InsufficientBalanceListener, is the
            // exit.
            builder.setNegativeButton("OK", new InsufficientBalanceListener(this));
            AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.setTitle("Your Account not enough balance");
            alertDialog.show();
        }

    }


    /**
     * Builds a new dialog on each call; the balance is debited only when the exit text is tapped,
     * not when the dialog opens.
     */
    public final void showSuccessDialog() {
        Dialog mCoinDialog = new Dialog(this);
        // The feature must be requested before setContentView.
        mCoinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mCoinDialog.setCancelable(false);
        // The transparent background lets only the layout's own shapes show.
        mCoinDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mCoinDialog.setContentView(R.layout.diareedmesucess);

        TextView exitText = (TextView) mCoinDialog.findViewById(R.id.txt_exit);
        exitText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                mCoinDialog.dismiss();

                // Reads the stored balance again at tap time instead of using coinBalance; with
                // 5000 stored and 4500 entered, the store is left at 500.
                deductedAmount = balanceStore.getCoins() - enteredAmount;
                balanceStore.setCoins(deductedAmount);

                startActivity(new Intent(ReedmeActScreen.this, MainActScreen.class));
                finish();

                if (InterAds.getInstance().adLoadFailed) {
                    InterAds.getInstance().loadInterstitial();
                } else {
                    InterAds.getInstance().showInterstitial();
                }
            }
        });

        mCoinDialog.show();

    }


}
