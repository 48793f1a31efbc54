/*
 * Final withdrawal screen, showing the holder name, bank, formatted card number, amount and time
 * taken from intent extras. Both the done button and the back key go to goToPurse. goToPurse saves
 * the bank name and card number into Preferences for WithdrawCardActivity to prefill next time,
 * then returns to PurseActivity with the amount.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.Preferences;
import com.calbevel.doctor.util.Util;
import com.calbevel.widget.CommonBtn;
import com.calbevel.widget.CommonTitle;
import com.calbevel.widget.util.CardNumberUtils;
import com.calbevel.widget.util.DecimalFormatUtils;

public class WithdrawDetailActivity extends BaseNetActivity {

    CommonBtn doneButton;

    private View.OnClickListener doneListener = new WithdrawDetailClickListener(this);

    private double amount;

    private String cardName;

    private String bankName;

    private String cardId;

    private TextView nameView;

    private TextView bankView;

    private TextView cardIdView;

    private TextView amountView;

    private TextView timeView;

    /**
     * 0 when the extra is absent; it is passed to Util.getFormatTime for the date line.
     */
    private long withdrawTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.pageName = "WithdrawDetailActivity";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_result);
        readIntent();
        initExtras();
        initTitle();
        initViews();
    }

    private void initExtras() {
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Each extra falls back to 0 or null when absent.
            amount = intent.getDoubleExtra("intent.withdraw.amount.amount", 0);
            cardName = intent.getStringExtra("intent.withdraw.card.name");
            bankName = intent.getStringExtra("intent.withdraw.card.bank");
            cardId = intent.getStringExtra("intent.withdraw.card.id");
            withdrawTime = intent.getLongExtra("intent.withdrawal.time", 0);
        }
    }

    private void initTitle() {
        CommonTitle title = (CommonTitle) findViewById(R.id.withdraw_result_title);
        title.setCenterText(R.string.purse_withdraw_detail);
    }

    private void initViews() {
        nameView = (TextView) findViewById(R.id.withdraw_result_name);
        bankView = (TextView) findViewById(R.id.withdraw_result_bank);
        cardIdView = (TextView) findViewById(R.id.withdraw_result_card_id);
        amountView = (TextView) findViewById(R.id.withdraw_result_amount);
        doneButton = (CommonBtn) findViewById(R.id.withdraw_result_btn);
        timeView = (TextView) findViewById(R.id.withdraw_result_time);

        nameView.setText(cardName);
        bankView.setText(bankName);
        cardIdView.setText(CardNumberUtils.formatCardNumber(cardId));
        // Uses the two-decimal formatter, unlike the optional-decimal formatting in the amount
        // screen's hint.
        amountView.setText(DecimalFormatUtils.formatTwoDecimals(amount));
        timeView.setText(getString(R.string.withdraw_password_result_date, Util.getFormatTime(this, withdrawTime)));
        doneButton.setOnClickListener(doneListener);
    }

    @Override
    public void onBackPressed() {
        goToPurse();
    }

    /**
     * Saves before navigating so WithdrawCardActivity.fillCachedInfo finds the latest card.
     * FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing PurseActivity in the task; this
     * method does not call finish itself.
     */
    final void goToPurse() {
        Preferences.getInstance().setWithdrawalBankName(bankName);
        Preferences.getInstance().setWithdrawalBankCode(cardId);
        Intent intent = new Intent();
        intent.putExtra("intent.withdraw.amount.amount", amount);
        intent.setClass(this, PurseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
