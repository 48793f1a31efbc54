package com.calbevel.doctor.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.easemob.chat.EMContactManager;
import com.calbevel.common.util.JsonMapper;
import com.calbevel.doctor.SMTApplication;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.AccountInfo;
import com.calbevel.doctor.net.data.GetUserInfoData;
import com.calbevel.doctor.util.Util;
import com.calbevel.net.result.DoctorReminder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The logged-in doctor: uid, skey, login state and account info, kept in SharedPreferences so a
 * restart keeps the login, plus the latest reminder (unread counters and patients with new
 * records) from the heartbeat.
 *
 * Observers (CompleteListener) hear of every reminder or record change. Listeners hear the same
 * when they are CompleteListeners; LoadListeners among them get onLoadSuccess when the follow
 * counts change and onLoadFailed when the profile changes. Coupon listeners get the coupon count,
 * contact listeners the wallet balance. All are called on the main thread.
 */
public class AccountManager {
	private static AccountManager instance = null;

	private static final int REMINDER = 0;
	private static final int COUNTS = 1;
	private static final int INFO = 2;
	private static final int COUPONS = 3;
	private static final int BALANCE = 4;

	private final SharedPreferences prefs;
	private long uid;
	private String skey;
	private boolean loggedIn;
	private AccountInfo accountInfo;
	private AccountInfo pendingInfo;
	private DoctorReminder reminder = new DoctorReminder();
	/**
	 * uid of a patient with new records mapped to the record types not yet seen.
	 */
	private final HashMap<String, HashSet<Integer>> newRecords = new HashMap<String, HashSet<Integer>>();
	private boolean newRecordsFlag;
	private volatile boolean refreshing;

	private final ArrayList observers = new ArrayList();
	private final ArrayList listeners = new ArrayList();
	private final ArrayList couponListeners = new ArrayList();
	private final ArrayList contactListeners = new ArrayList();

	private AccountManager() {
		prefs = SMTApplication.getAppContext().getSharedPreferences("account", Context.MODE_PRIVATE);
		uid = prefs.getLong("uid", 0);
		skey = prefs.getString("skey", null);
		loggedIn = prefs.getBoolean("logged_in", false);
		loadAccountInfo();
	}

	public static synchronized AccountManager getInstance() {
		if (instance == null) {
			instance = new AccountManager();
		}
		return instance;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
		prefs.edit().putLong("uid", uid).apply();
		Preferences.getInstance().putFlag(Preferences.KEY_INITIALIZED, true);
	}

	public String getSkey() {
		return skey;
	}

	public void setSkey(String skey) {
		this.skey = skey;
		prefs.edit().putString("skey", skey).apply();
	}

	/**
	 * The chat SDK login, the last step of a login, succeeded: from here on the account counts as
	 * logged in, and the official groups get their conversations.
	 */
	public void setCredentials(String chatUser, String chatPassword) {
		loggedIn = true;
		prefs.edit().putString("chat_user", chatUser).putString("chat_password", chatPassword)
				.putBoolean("logged_in", true).apply();
		GroupInfoManager.getInstance().startInitialLoad();
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public boolean isUid(long uid) {
		return this.uid == uid;
	}

	public boolean isCurrentUser(long uid) {
		return isUid(uid);
	}

	public boolean isCurrentUser(String uid) {
		return uid != null && uid.equals(String.valueOf(this.uid));
	}

	/**
	 * Ends the session: the stored login and account are dropped, and the per-account caches of
	 * the group, consult and patient managers are cleared. The chat SDK logout is left to the
	 * callers.
	 */
	public void logout2() {
		loggedIn = false;
		uid = 0;
		skey = null;
		accountInfo = new AccountInfo();
		prefs.edit().clear().apply();
		GroupInfoManager.getInstance().onLogout();
		ConsultListManager.getInstance().onLogout();
		PatientListManager.getInstance().onLogout();
	}

	/**
	 * Drops what is left of the reminder after a logout.
	 */
	public void clearLogoutState() {
		synchronized (newRecords) {
			newRecords.clear();
		}
		reminder = new DoctorReminder();
		newRecordsFlag = false;
		refreshing = false;
		pendingInfo = null;
		notifyListeners(REMINDER);
	}

	/**
	 * Never null: an empty AccountInfo stands in while none is known.
	 */
	public AccountInfo getAccountInfo() {
		return accountInfo;
	}

	public void setAccountInfo(AccountInfo info) {
		accountInfo = info;
		notifyListeners(COUNTS);
		notifyListeners(INFO);
	}

	public void saveAccountInfo() {
		prefs.edit().putString("account_info", JsonMapper.toJson(accountInfo)).apply();
	}

	public void loadAccountInfo() {
		AccountInfo info = (AccountInfo) JsonMapper.fromJson(prefs.getString("account_info", null), AccountInfo.class);
		accountInfo = info == null ? new AccountInfo() : info;
	}

	/**
	 * Runs what waits for the account info: this uid's cached groups and the own entry of the user
	 * cache, and, when the chat session is already open, the official group sync.
	 */
	public void flushQueue() {
		GroupInfoManager.getInstance().loadFromDisk();
		UserInfoManager.getInstance().updateFromAccount(accountInfo);
		if (loggedIn) {
			GroupInfoManager.getInstance().startInitialLoad();
		}
	}

	/**
	 * Loads the account info again; on success it is stored and the chat nickname follows the
	 * name.
	 */
	public void refreshFromServer() {
		GetUserInfoData data = new GetUserInfoData();
		data.to_uid = String.valueOf(uid);
		RequestManager.getInstance().getUserInfo(data, new BaseRequest.BaseResponseListener() {
			@Override
			public void onResponse(BaseRequestData request, int errcode, String errmsg, BaseResponse response) {
				if (errcode == 0 && response.data != null) {
					AccountInfo info = (AccountInfo) response.data;
					if (info.uid == 0) {
						info.uid = uid;
					}
					setAccountInfo(info);
					saveAccountInfo();
					UserInfoManager.getInstance().updateFromAccount(info);
					new Thread(new NickUpdateTask(AccountManager.this)).start();
				}
			}
		});
	}

	/**
	 * The real name, or the nickname when it is empty.
	 */
	public String getRealName() {
		return Util.isEmpty(accountInfo.real_name) ? accountInfo.nick_name : accountInfo.real_name;
	}

	public boolean isBlacklisted(String uid) {
		return EMContactManager.getInstance().getBlackListUsernames().contains(uid);
	}

	// doctor_info.auth_state: 0 none, 1 under review, 2 certified, 3 refused (-1 not loaded).
	public boolean isAuthenticated() {
		return accountInfo.doctor_info.auth_state == 2;
	}

	public boolean isAuthPending() {
		return accountInfo.doctor_info.auth_state == 1;
	}

	public void setAuthPending() {
		accountInfo.doctor_info.auth_state = 1;
		saveAccountInfo();
	}

	public void setAuthState(String uid, int state) {
		if (isCurrentUser(uid)) {
			accountInfo.doctor_info.auth_state = state;
			saveAccountInfo();
		}
	}

	public boolean isConsult() {
		return accountInfo.doctor_info.is_consult == 1;
	}

	public void toggleConsult() {
		accountInfo.doctor_info.is_consult = isConsult() ? 0 : 1;
		saveAccountInfo();
	}

	public void setConsultPrice(String serviceId, double price) {
		if (accountInfo.doctor_info.consult_service_list != null) {
			for (AccountInfo.ConsultService service : accountInfo.doctor_info.consult_service_list) {
				if (service != null && service.service_id != null && service.service_id.equals(serviceId)) {
					service.price = price;
				}
			}
			saveAccountInfo();
		}
	}

	public void setField(String field) {
		accountInfo.doctor_info.field = field;
		saveAccountInfo();
		notifyListeners(INFO);
	}

	public void setResume(String resume) {
		accountInfo.doctor_info.resume = resume;
		saveAccountInfo();
		notifyListeners(INFO);
	}

	/**
	 * Hands another user's account info to the next screen, which takes it by uid.
	 */
	public void setPendingInfo(AccountInfo info) {
		pendingInfo = info;
	}

	public AccountInfo takePendingInfo(long uid) {
		AccountInfo info = pendingInfo;
		pendingInfo = null;
		return info != null && info.uid == uid ? info : null;
	}

	/**
	 * 4 after following someone, 5 after unfollowing.
	 */
	public void adjustFollowNum(int action) {
		accountInfo.follow_num = Math.max(0, accountInfo.follow_num + (action == 4 ? 1 : -1));
		saveAccountInfo();
		notifyListeners(COUNTS);
	}

	/**
	 * Category 0 counts the followers, 4 the followed users.
	 */
	public void updateFollowCount(int category, int count) {
		if (category == 0) {
			accountInfo.follower_num = count;
		} else if (category == 4) {
			accountInfo.follow_num = count;
		}
		saveAccountInfo();
		notifyListeners(COUNTS);
	}

	public int getCouponsNum() {
		return accountInfo.coupons_num;
	}

	public void setCouponsNum(int num) {
		accountInfo.coupons_num = Math.max(0, num);
		saveAccountInfo();
		notifyListeners(COUPONS);
	}

	public void addCoupon() {
		setCouponsNum(accountInfo.coupons_num + 1);
	}

	public void decreaseCoupons(int count) {
		setCouponsNum(accountInfo.coupons_num - count);
	}

	/**
	 * Stores the wallet balance and tells the contact listeners.
	 */
	public void notifyNameChanged(String balance) {
		accountInfo.wallet_balance = balance;
		saveAccountInfo();
		notifyListeners(BALANCE);
	}

	/**
	 * Takes the counters of a new reminder and adds its new records to those not yet seen.
	 */
	public void setReminder(DoctorReminder newReminder) {
		boolean changed = !newReminder.equals(reminder);
		reminder = newReminder;
		if (newReminder.new_record_uids != null) {
			synchronized (newRecords) {
				for (int i = 0; i < newReminder.new_record_uids.length; i++) {
					if (newReminder.new_record_uids[i] == null || newReminder.new_record_uids[i].uid == null) {
						continue;
					}
					HashSet<Integer> types = newRecords.get(newReminder.new_record_uids[i].uid);
					if (types == null) {
						types = new HashSet<Integer>();
						newRecords.put(newReminder.new_record_uids[i].uid, types);
						changed = newRecordsFlag = true;
					}
					for (int j = 0; newReminder.new_record_uids[i].type_list != null && j < newReminder.new_record_uids[i].type_list.length; j++) {
						if (newReminder.new_record_uids[i].type_list[j] != null && types.add(newReminder.new_record_uids[i].type_list[j].type)) {
							changed = newRecordsFlag = true;
						}
					}
				}
			}
		}
		if (changed) {
			notifyListeners(REMINDER);
		}
	}

	public boolean hasNewRecord(String uid) {
		synchronized (newRecords) {
			return newRecords.containsKey(uid);
		}
	}

	public boolean checkRecordType(String uid, int type) {
		synchronized (newRecords) {
			HashSet<Integer> types = newRecords.get(uid);
			return types != null && types.contains(type);
		}
	}

	/**
	 * The patient's records of this type were seen.
	 */
	public void setRecordType(String uid, int type) {
		synchronized (newRecords) {
			HashSet<Integer> types = newRecords.get(uid);
			if (types == null || !types.remove(type)) {
				return;
			}
			if (types.isEmpty()) {
				newRecords.remove(uid);
			}
		}
		notifyListeners(REMINDER);
	}

	public void clearRecordType(String uid, int type) {
		setRecordType(uid, type);
	}

	/**
	 * All new records of the patient were seen.
	 */
	public void markRecordRead(String uid) {
		synchronized (newRecords) {
			if (newRecords.remove(uid) == null) {
				return;
			}
		}
		notifyListeners(REMINDER);
	}

	/**
	 * Whether new records came in since the patient list was last shown.
	 */
	public boolean hasNewRecords() {
		return newRecordsFlag;
	}

	public void markRecordsRead() {
		newRecordsFlag = false;
		notifyListeners(REMINDER);
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}

	public boolean hasNewArticles() {
		return reminder.article_refresh_time > prefs.getLong("articles_read", 0);
	}

	public void markArticlesRead() {
		markRead("articles_read", reminder.article_refresh_time);
	}

	public boolean hasNewRecommendArticles() {
		return reminder.patient_refresh_time > prefs.getLong("patients_read", 0);
	}

	public void onRecommendArticlesLoaded() {
		markRead("patients_read", reminder.patient_refresh_time);
	}

	// Refresh times are Unix seconds; anything up to now counts as seen.
	private void markRead(String key, long refreshTime) {
		prefs.edit().putLong(key, Math.max(refreshTime, System.currentTimeMillis() / 1000)).apply();
		notifyListeners(REMINDER);
	}

	public int getConsultApplyNum() {
		return reminder.consult_apply_num;
	}

	public void setConsultApplyNum(int num) {
		reminder.consult_apply_num = num;
		notifyListeners(REMINDER);
	}

	public void decreaseConsultApply() {
		setConsultApplyNum(Math.max(0, reminder.consult_apply_num - 1));
	}

	public int getGroupApplyNum() {
		return reminder.group_apply_num;
	}

	public void decreaseGroupApply() {
		reminder.group_apply_num = Math.max(0, reminder.group_apply_num - 1);
		notifyListeners(REMINDER);
	}

	public int getUnreadApplyExpired() {
		return reminder.unread_apply_expired_num;
	}

	public void clearUnreadApplyExpired() {
		reminder.unread_apply_expired_num = 0;
		notifyListeners(REMINDER);
	}

	public int getUnreadComment() {
		return reminder.unread_comment_num;
	}

	public void clearUnreadComment() {
		reminder.unread_comment_num = 0;
		notifyListeners(REMINDER);
	}

	public int getUnreadConsultHistory() {
		return reminder.unread_consult_history_num;
	}

	public void clearUnreadConsultHistory() {
		reminder.unread_consult_history_num = 0;
		notifyListeners(REMINDER);
	}

	public int getUnreadCouponMessage() {
		return reminder.unread_coupon_message_num;
	}

	public void clearUnreadCouponMessage() {
		reminder.unread_coupon_message_num = 0;
		notifyListeners(REMINDER);
	}

	public int getUnreadDoctorRecord() {
		return reminder.unread_doctor_record_num;
	}

	public void clearUnreadDoctorRecord() {
		reminder.unread_doctor_record_num = 0;
		notifyListeners(REMINDER);
	}

	public int getUnreadFollower() {
		return reminder.unread_follower_num;
	}

	public void clearUnreadFollower() {
		reminder.unread_follower_num = 0;
		notifyListeners(REMINDER);
	}

	public int getUnreadMeetingMessage() {
		return reminder.unread_meeting_message_num;
	}

	public void clearUnreadMeetingMessage() {
		reminder.unread_meeting_message_num = 0;
		notifyListeners(REMINDER);
	}

	public synchronized void addObserver(CompleteListener observer) {
		add(observers, observer);
	}

	public synchronized void removeObserver(CompleteListener observer) {
		observers.remove(observer);
	}

	/**
	 * Takes a LoadListener, a CompleteListener or both.
	 */
	public synchronized void addListener(Object listener) {
		add(listeners, listener);
	}

	public synchronized void removeListener(Object listener) {
		listeners.remove(listener);
	}

	public synchronized void addCouponListener(IntResultListener listener) {
		add(couponListeners, listener);
	}

	public synchronized void removeCouponListener(IntResultListener listener) {
		couponListeners.remove(listener);
	}

	public synchronized void addContactListener(StringResultListener listener) {
		add(contactListeners, listener);
	}

	public synchronized void removeContactListener(StringResultListener listener) {
		contactListeners.remove(listener);
	}

	private static void add(ArrayList list, Object listener) {
		if (listener != null && !list.contains(listener)) {
			list.add(listener);
		}
	}

	private void notifyListeners(final int event) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			SMTApplication.getMainHandler().post(new Runnable() {
				@Override
				public void run() {
					notifyListeners(event);
				}
			});
			return;
		}
		ArrayList targets;
		synchronized (this) {
			targets = new ArrayList(event == COUPONS ? couponListeners : event == BALANCE ? contactListeners : listeners);
			if (event == REMINDER) {
				targets.addAll(observers);
			}
		}
		for (Object target : targets) {
			if (event == COUPONS) {
				((IntResultListener) target).onResult(accountInfo.coupons_num);
			} else if (event == BALANCE) {
				((StringResultListener) target).onResult(accountInfo.wallet_balance);
			} else if (event == REMINDER && target instanceof CompleteListener) {
				((CompleteListener) target).onComplete();
			} else if (event == COUNTS && target instanceof LoadListener) {
				((LoadListener) target).onLoadSuccess();
			} else if (event == INFO && target instanceof LoadListener) {
				((LoadListener) target).onLoadFailed();
			}
		}
	}
}
