/*
 * First withdrawal step, where the doctor enters an amount. onCreate reads the min and max limits
 * from Preferences and the balance from the intent. initViews then derives the upper bound as the
 * smaller of the max and the balance, shows the allowed range as the input hint, and attaches a
 * text watcher and a click listener that both receive this activity. The submit button starts
 * disabled.
 */
package com.calbevel.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.Preferences;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.CommonBtn;
import com.calbevel.widget.popup.SingleConfirmPopup;
import com.calbevel.widget.util.DecimalFormatUtils;

public class WithdrawAmountActivity extends BaseNetActivity {

    EditText amountInput;

    private SingleConfirmPopup dialog;

    CommonBtn submitButton;

    /**
     * Stays 0 when the intent lacks the balance extra.
     */
    double balance;

    /**
     * Smaller of maxAmount and balance; set in initViews.
     */
    double withdrawLimit;

    float minAmount;

    private float maxAmount;

    private View.OnClickListener submitListener = new WithdrawAmountClickListener(this);

    TextWatcher textWatcher = new WithdrawAmountTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.pageName = "WithdrawAmountActivity";
        super.onCreate(savedInstanceState);
        maxAmount = Preferences.getInstance().getWithdrawalMaxAmount();
        minAmount = Preferences.getInstance().getWithdrawalMinAmount();
        setContentView(R.layout.activity_withdraw_amount);
        readIntent();
        initTitle();
        initViews();
    }

    /**
     * Hides the soft keyboard first when the window has a decor view, then shows a one-button
     * popup with no title. A new popup object is created on each call.
     */
    final void showError4(String msg) {
        View v = getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        dialog = new SingleConfirmPopup(this, null, msg, getString(R.string.ok));
        dialog.show();
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("intent.withdraw.amount.balance")) {
                balance = intent.getDoubleExtra("intent.withdraw.amount.balance", 0);
            }
        }
    }

    private void initTitle() {
        CommonBackTitle title = (CommonBackTitle) findViewById(R.id.withdraw_amount_title);
        title.setLeftText(R.string.cancel);
        title.setCenterText(R.string.purse_withdraw);
    }

    private void initViews() {
        amountInput = (EditText) findViewById(R.id.withdraw_amount_input);
        // Example: max 5000 with balance 1200 gives 1200; balance 8000 gives 5000.
        withdrawLimit = maxAmount <= balance ? maxAmount : balance;
        // minAmount is a float widened to double, so this is exact equality after widening. When
        // balance equals the minimum the range collapses to that one amount and the hint shows it
        // alone; otherwise the hint shows minAmount to withdrawLimit.
        if (balance == minAmount) {
            amountInput.setHint(getString(R.string.withdraw_amount_hint_specific, DecimalFormatUtils.formatOptionalDecimals(balance)));
        } else {
            amountInput.setHint(getString(R.string.withdraw_amount_hint, DecimalFormatUtils.formatOptionalDecimals(minAmount),
                    DecimalFormatUtils.formatOptionalDecimals(withdrawLimit)));
        }

        amountInput.addTextChangedListener(textWatcher);

        submitButton = (CommonBtn) findViewById(R.id.withdraw_amount_btn);
        // Nothing in this class re-enables the button; that is left to the watcher and listener,
        // which hold this activity.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(submitListener);
    }
}
