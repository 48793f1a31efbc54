/*
 * Walks one logged-in doctor through the purse: the balance and income summary, the three history
 * screens, then a withdrawal going from amount to card to password to the detail screen, and last
 * the purse again. The steps depend on their order: the amount limits match the 730.00 balance
 * checked first, and the closing checks of a 0.00 balance and a processing record hold only after
 * that withdrawal succeeds. Server replies arrive asynchronously, so each screen's content is
 * awaited with waitUntil before it is asserted.
 */
package com.calbevel.doctor.wallet;

import static com.calbevel.doctor.AppRun.click;
import static com.calbevel.doctor.AppRun.login;
import static com.calbevel.doctor.AppRun.next;
import static com.calbevel.doctor.AppRun.startServer;
import static com.calbevel.doctor.AppRun.type;
import static com.calbevel.doctor.AppRun.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.HistoryTransactionActivity;
import com.calbevel.doctor.activity.MyAccountActivity;
import com.calbevel.doctor.activity.PurseActivity;
import com.calbevel.doctor.activity.WalletCutHistoryActivity;
import com.calbevel.doctor.activity.WithdrawAmountActivity;
import com.calbevel.doctor.activity.WithdrawCardActivity;
import com.calbevel.doctor.activity.WithdrawDetailActivity;
import com.calbevel.doctor.activity.WithdrawPasswordActivity;
import com.calbevel.doctor.activity.WithdrawRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallet and its histories, and a withdrawal to a bank card with the limits and the password. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

	@Before
	public void setUp() {
		startServer();
	}

	@Test
	public void historiesAndWithdrawal() {
		MyAccountActivity me = Ui.me(login("13800000001", "123456"));
		click(me, R.id.my_account_hint_purse);
		PurseActivity purse = next(PurseActivity.class);
		waitUntil("the wallet", () -> Ui.shown(purse).contains("张伟，您的余额730.00元\n累计服务2位患者，完成2单服务，总收入60.00元"));

		Ui.tap(purse, "交易记录");
		HistoryTransactionActivity incomes = next(HistoryTransactionActivity.class);
		waitUntil("the incomes", () -> Ui.shown(incomes).contains("图文咨询（处理中）\n订单号：300002\n+30.00元\n芳芳(王芳)"));
		Ui.tap(incomes, "提现记录");
		WalletCutHistoryActivity trades = next(WalletCutHistoryActivity.class);
		waitUntil("the trades", () -> Ui.shown(trades).contains("退款\n30.00\n退款给 赵磊"));
		// The withdrawal records are opened from the purse, which stays open under the history
		// screens, not from the trades screen.
		Ui.tap(purse, "提现记录");
		WithdrawRecordActivity records = next(WithdrawRecordActivity.class);
		waitUntil("the withdrawals", () -> Ui.shown(records).contains("提现成功\n200.00\n"));

		Ui.tap(purse, "提现");
		WithdrawAmountActivity amount = next(WithdrawAmountActivity.class);
		// 5 is under the lower limit of 10 in the popup, 20.125 has three decimals, and 730 is the
		// whole balance and the upper limit, so only the third amount moves on to the card screen.
		type(amount, R.id.withdraw_amount_input, "5");
		Ui.tap(amount, "确定");
		waitUntil("the limits", () -> Ui.popup().contains("可提现金额10元至730元"));
		type(amount, R.id.withdraw_amount_input, "20.125");
		Ui.tap(amount, "确定");
		waitUntil("the decimals", () -> Ui.popup().contains("金额最多保留两位小数"));
		type(amount, R.id.withdraw_amount_input, "730");
		Ui.tap(amount, "确定");

		WithdrawCardActivity card = next(WithdrawCardActivity.class);
		click(card, R.id.withdraw_card_bank_input);
		waitUntil("the banks", () -> Ui.popup().contains("选择银行"));
		// The popup's own 确定 is looked up inside its content view, because the card screen also
		// shows 确定.
		Ui.tap(Ui.popupView(), "确定");
		// An 11-digit number leaves the button disabled; the 16-digit one is accepted and shown in
		// groups of four, as 6222 0200 0000 5678.
		type(card, R.id.withdraw_card_id_input, "62220200000");
		assertFalse(card.findViewById(R.id.withdraw_card_btn).isEnabled());
		type(card, R.id.withdraw_card_id_input, "6222020000005678");
		assertTrue(Ui.shown(card).contains("张伟\n中国工商银行\n6222 0200 0000 5678\n"));
		Ui.tap(card, "确定");

		WithdrawPasswordActivity password = next(WithdrawPasswordActivity.class);
		// 123456 draws the wrong-password popup, and 654321 then leads on to the detail screen;
		// Ui.press taps the button by its id.
		type(password, R.id.withdraw_edit_password, "123456");
		Ui.press(password, R.id.withdraw_password_btn);
		waitUntil("the refusal", () -> Ui.popup().contains("提现密码错误"));
		type(password, R.id.withdraw_edit_password, "654321");
		Ui.press(password, R.id.withdraw_password_btn);
		WithdrawDetailActivity detail = next(WithdrawDetailActivity.class);
		assertTrue(Ui.shown(detail).contains("张伟\n中国工商银行\n6222 0200 0000 5678\n730.00\n"));
		Ui.tap(detail, "完成");

		// the purse again, with the balance the server now keeps, under the minimum
		PurseActivity after = next(PurseActivity.class);
		// With 0.00 left, under the 10-yuan minimum, tapping 提现 shows a popup instead of opening
		// the amount screen.
		waitUntil("the wallet", () -> Ui.shown(after).contains("您的余额0.00元"));
		Ui.tap(after, "提现");
		waitUntil("the minimum", () -> Ui.popup().contains("余额满10元才能提现"));
		Ui.tap(after, "提现记录");
		WithdrawRecordActivity now = next(WithdrawRecordActivity.class);
		// startsWith requires the new 730.00 record, still processing, to be the first row after
		// the back button and the title.
		waitUntil("the new withdrawal", () -> Ui.shown(now).startsWith("返回\n提现记录\n处理中\n730.00\n"));
	}
}
