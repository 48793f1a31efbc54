package com.calbevel.doctor.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbevel.common.util.JsonMapper;
import com.calbevel.doctor.SMTApplication;
import com.calbevel.doctor.net.data.GetConsoleData;

import java.util.ArrayList;

/**
 * App settings and the console data from console/getConsole, kept in SharedPreferences so they
 * outlive a restart. Only the withdrawal bank list lives in memory; it is filled again at every
 * launch.
 */
public class Preferences {
	private static Preferences instance = null;

	/**
	 * Set once an account has logged in on this device; see isInitialized.
	 */
	static final String KEY_INITIALIZED = "preferences_initialized";

	final ArrayList<GetConsoleData.WithDrawalBank> banks = new ArrayList<GetConsoleData.WithDrawalBank>();
	private final SharedPreferences prefs;

	private Preferences() {
		prefs = SMTApplication.getAppContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
	}

	public static synchronized Preferences getInstance() {
		if (instance == null) {
			instance = new Preferences();
		}
		return instance;
	}

	/**
	 * Asks the server for the console data; ConsoleInfoResponseListener stores what comes back.
	 */
	public void fetchConsoleData() {
		GetConsoleData data = new GetConsoleData();
		data.admin = "ADMIN_PLACEHOLDER";
		RequestManager.getInstance().getConsole(data, new ConsoleInfoResponseListener(this));
	}

	/**
	 * Switches such as "preferences_msg_notification_enable" are on until turned off.
	 */
	public boolean getFlag(String name) {
		return prefs.getBoolean(name, true);
	}

	public void putFlag(String name, boolean value) {
		prefs.edit().putBoolean(name, value).apply();
	}

	/**
	 * True until the welcome pages were left once through login or register.
	 */
	public boolean hasPendingFlag() {
		return prefs.getBoolean("pending", true);
	}

	public void clearFlag() {
		prefs.edit().putBoolean("pending", false).apply();
	}

	/**
	 * Whether an account has logged in here before, so the splash offers login instead of
	 * registration.
	 */
	public boolean isInitialized() {
		return prefs.getBoolean(KEY_INITIALIZED, false);
	}

	public boolean isTipsClicked() {
		return prefs.getBoolean("tips_clicked", false);
	}

	public void markTipsClicked() {
		prefs.edit().putBoolean("tips_clicked", true).apply();
	}

	public boolean isFirstFollow() {
		return prefs.getBoolean("first_follow", true);
	}

	public void clearFirstFollow() {
		prefs.edit().putBoolean("first_follow", false).apply();
	}

	/**
	 * True only the first time it is asked, so the visit hint shows once.
	 */
	public boolean shouldShowVisitHint() {
		boolean show = prefs.getBoolean("visit_hint", true);
		if (show) {
			prefs.edit().putBoolean("visit_hint", false).apply();
		}
		return show;
	}

	public boolean isGroupBlocked(String easemobGroupId) {
		return prefs.getBoolean("group_blocked_" + easemobGroupId, false);
	}

	public void setGroupBlocked(String easemobGroupId, boolean blocked) {
		prefs.edit().putBoolean("group_blocked_" + easemobGroupId, blocked).apply();
	}

	/**
	 * 0 adds coupons by scanning, 1 by typing the code; the last way used is kept.
	 */
	public int getCouponOption() {
		return prefs.getInt("coupon_option", 0);
	}

	public void setCouponOption(int option) {
		prefs.edit().putInt("coupon_option", option).apply();
	}

	void saveCouponReadme(String readme, String url) {
		prefs.edit().putString("coupon_readme", readme).putString("coupon_readme_url", url).apply();
	}

	public String getCouponReadme() {
		return prefs.getString("coupon_readme", null);
	}

	public String getCouponReadmeUrl() {
		return prefs.getString("coupon_readme_url", null);
	}

	void saveDepartment(String json) {
		prefs.edit().putString("departments", json).apply();
	}

	void saveTitle(String json) {
		prefs.edit().putString("titles", json).apply();
	}

	public GetConsoleData.Department[] getDepartments() {
		Object[] departments = JsonMapper.arrayFromJson(prefs.getString("departments", null), GetConsoleData.Department.class);
		return departments == null ? new GetConsoleData.Department[0] : (GetConsoleData.Department[]) departments;
	}

	public String[] getTitles() {
		Object[] titles = JsonMapper.arrayFromJson(prefs.getString("titles", null), String.class);
		return titles == null ? new String[0] : (String[]) titles;
	}

	void setWithdrawalMaxAmount(float amount) {
		prefs.edit().putFloat("withdrawal_max", amount).apply();
	}

	void setWithdrawalMinAmount(float amount) {
		prefs.edit().putFloat("withdrawal_min", amount).apply();
	}

	public float getWithdrawalMaxAmount() {
		return prefs.getFloat("withdrawal_max", 0f);
	}

	public float getWithdrawalMinAmount() {
		return prefs.getFloat("withdrawal_min", 0f);
	}

	public ArrayList<GetConsoleData.WithDrawalBank> getBanks() {
		synchronized (banks) {
			return new ArrayList<GetConsoleData.WithDrawalBank>(banks);
		}
	}

	/**
	 * The console's bank_code for a bank name, or null when the name is not in the list.
	 */
	public String getBankCode(String bankName) {
		synchronized (banks) {
			for (GetConsoleData.WithDrawalBank bank : banks) {
				if (bank.bank_name != null && bank.bank_name.equals(bankName)) {
					return bank.bank_code;
				}
			}
		}
		return null;
	}

	/**
	 * The bank and card of the last withdrawal, offered again on the next one.
	 */
	public String getWithdrawalBankName() {
		return prefs.getString("withdrawal_bank_name", null);
	}

	public void setWithdrawalBankName(String name) {
		prefs.edit().putString("withdrawal_bank_name", name).apply();
	}

	public String getWithdrawalBankCode() {
		return prefs.getString("withdrawal_bank_code", null);
	}

	public void setWithdrawalBankCode(String code) {
		prefs.edit().putString("withdrawal_bank_code", code).apply();
	}
}
