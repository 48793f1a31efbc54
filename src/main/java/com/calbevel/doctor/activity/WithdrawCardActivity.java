/*
 * Second withdrawal step, where the doctor picks a bank and enters a card number. The holder's
 * real name comes from AccountManager, and the last bank name and card number saved in Preferences
 * are filled in so a repeat withdrawal needs no retyping. One click listener object serves the
 * bank field, the tip icon and the next button. showBankPicker, showTip and isFormValid are
 * package-visible, so the listener, watcher and key listener classes in this package can reach
 * them.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.Preferences;
import com.calbevel.doctor.net.data.GetConsoleData.WithDrawalBank;
import com.calbevel.doctor.util.Util;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.CommonBtn;
import com.calbevel.widget.popup.CategoryPicker;
import com.calbevel.widget.popup.SingleConfirmPopup;

import java.util.ArrayList;

public class WithdrawCardActivity extends BaseNetActivity {

    String tag = "WithdrawCardActivity";

    TextView accountNameView;

    TextView bankView;

    EditText idInput;

    CommonBtn nextButton;

    ImageView tipImage;

    private CategoryPicker bankPopup;

    private SingleConfirmPopup tipDialog;

    /**
     * Amount from the previous step; 0 when the extra is absent.
     */
    double amount;

    private View.OnClickListener clickListener = new WithdrawCardClickListener(this);

    TextWatcher textWatcher = new WithdrawCardTextWatcher(this);

    NumberKeyListener numberKeyListener = new WithdrawCardKeyListener(this);

    String cardHolder;

    /**
     * Holds the bank field text from when the picker opened, or the cached name after
     * fillCachedInfo.
     */
    String bankName;

    String cardNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.pageName = "WithdrawCardActivity";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_card);
        readIntent();
        initTitle();
        initViews();
        // Runs after initViews so the views exist and the watcher is attached; setting the cached
        // card number therefore fires the watcher.
        fillCachedInfo();
    }

    /**
     * A new tip popup is built on each call.
     */
    final void showTip() {
        tipDialog = new SingleConfirmPopup(this, getString(R.string.explain), getString(R.string.withdraw_card_account_tip),
                getString(R.string.ok));
        tipDialog.show();
    }

    /**
     * Bank names come from Preferences in list order. The current field text is saved to bankName
     * and passed to the picker as the preselected choice.
     */
    final void showBankPicker() {
        ArrayList<WithDrawalBank> bankList = Preferences.getInstance().getBanks();
        String[] banks = new String[bankList.size()];
        for (int i = 0; i < bankList.size(); i++) {
            banks[i] = bankList.get(i).bank_name;
        }
        bankName = bankView.getText().toString();
        bankPopup = new CategoryPicker(this, getString(R.string.withdraw_card_bank_hint), banks, bankView, getSelectedBank(banks), false, "");
        bankPopup.show(Gravity.BOTTOM);
    }

    private String getSelectedBank(String[] banks) {
        // hasBank is true when the field is empty. In that case banks[0], the first bank from
        // Preferences, is preselected; otherwise the field's current text is.
        boolean hasBank = Util.isEmpty(bankView.getText().toString());
        if (hasBank) {
            return banks[0];
        } else {
            return bankView.getText().toString();
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("intent.withdraw.amount.amount")) {
                amount = intent.getDoubleExtra("intent.withdraw.amount.amount", 0);
            }
        }
    }

    private void initTitle() {
        CommonBackTitle title = (CommonBackTitle) findViewById(R.id.withdraw_card_title);
        title.setLeftText(R.string.cancel);
        title.setCenterText(R.string.purse_withdraw);
    }

    private void initViews() {
        accountNameView = (TextView) findViewById(R.id.withdraw_card_account_name);
        bankView = (TextView) findViewById(R.id.withdraw_card_bank_input);
        idInput = (EditText) findViewById(R.id.withdraw_card_id_input);
        tipImage = (ImageView) findViewById(R.id.withdraw_card_tip_image);
        nextButton = (CommonBtn) findViewById(R.id.withdraw_card_btn);

        bankView.setOnClickListener(clickListener);
        idInput.addTextChangedListener(textWatcher);
        idInput.setKeyListener(numberKeyListener);
        tipImage.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        // Computed before fillCachedInfo, so it reflects the still-empty fields; later changes go
        // through the attached watcher.
        nextButton.setEnabled(isFormValid());
    }

    /**
     * Valid when a bank is shown and the card field holds at least 14 characters; for example, 13
     * digits fail and 16 pass.
     */
    final boolean isFormValid() {
        if (bankView.getText().length() > 0 && idInput.getText().length() >= 14) {
            return true;
        }
        return false;
    }

    private void fillCachedInfo() {
        accountNameView.setText(AccountManager.getInstance().getAccountInfo().real_name);
        // Reads the values WithdrawDetailActivity.goToPurse saves, so the last bank and card used
        // reappear here.
        bankName = Preferences.getInstance().getWithdrawalBankName();
        if (!Util.isEmpty(bankName)) {
            bankView.setText(bankName);
        }
        cardNumber = Preferences.getInstance().getWithdrawalBankCode();
        if (!Util.isEmpty(cardNumber)) {
            idInput.setText(cardNumber);
            Util.anchorEditText(idInput);
        }
    }
}
