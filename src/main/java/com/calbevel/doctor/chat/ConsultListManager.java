/*
 * Keeps one shared map of consult records keyed by chat group id, filled page by page from the
 * server and patched by group and medical-record updates. refresh starts a first-page request
 * whose ConsultPageListener stores each page, moves the paging cursor and calls loadMore until an
 * empty page sets reachedEnd. Listeners hear of changes on the main thread. Group ids awaiting
 * details sit in a separate set with its own lock and are handed to GroupInfoManager by
 * flushPending.
 */
package com.calbevel.doctor.chat;

import android.os.Looper;

import com.easemob.chat.EMConversation;
import com.calbevel.doctor.SMTApplication;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetConsultListData;
import com.calbevel.doctor.net.data.GetGroupListData;
import com.calbevel.doctor.net.data.GetMedicalRecordMixData;
import com.calbevel.doctor.util.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class ConsultListManager {

	private static ConsultListManager instance = null;

	private ConsultListManager() {
	}

	public static synchronized ConsultListManager getInstance() {
		if (instance == null) {
			instance = new ConsultListManager();
		}
		return instance;
	}

	ArrayList<ConsultChangeListener> listeners = new ArrayList<ConsultChangeListener>();

	/**
	 * Runs listeners directly when already on the main looper; otherwise posts a ConsultNotifyTask
	 * to the application's main handler, so callbacks from network threads are delivered there.
	 */
	void notifyListeners(boolean load_more_result) {
		if (Looper.getMainLooper().equals(Looper.myLooper())) {
			for (ConsultChangeListener listener : listeners) {
				listener.onStateChanged(load_more_result);
			}
		} else {
			SMTApplication.getMainHandler().post(new ConsultNotifyTask(this, load_more_result));
		}
	}

	/**
	 * Paging cursor shared with ConsultPageListener, which rewrites it after each page; onLogout
	 * sets it to null, and the listener then discards late page responses.
	 */
	GetConsultListData requestData = null;
	private BaseRequest request = null;
	/**
	 * Volatile because loadMore and isReachedEnd read it without the lock while the page listener
	 * writes it.
	 */
	volatile boolean reachedEnd = false;

	/**
	 * With loadedPage this allows one outstanding next-page request: after the first page
	 * loadedPage is 1 and requestedPage 0, so loadMore fetches and sets requestedPage to 1; repeat
	 * calls then see 1 != 0 and wait.
	 */
	private int requestedPage = 0;
	int loadedPage = 0;
	/**
	 * Raw map from easemob group id to ConsultDataItem; entries are changed in place, so lists
	 * already returned by getConsultList see later updates.
	 */
	HashMap consultItems = new HashMap();
	/**
	 * Guarded by its own monitor, so addPending and flushPending never take the manager lock.
	 */
	private HashSet pendingGroupIds = new HashSet();

	public void addListener(ConsultChangeListener l) {
		if (l != null && !listeners.contains(l)) {
			listeners.add(l);
		}
	}

	/**
	 * Does nothing while a request object exists; refresh clears it first, so its call always
	 * empties the map and resets the cursor to the first page.
	 */
	private synchronized void requestFirstPage() {
		if (request != null) {
			return;
		}
		consultItems.clear();

		requestData = new GetConsultListData();
		requestData.to_uid = String.valueOf(AccountManager.getInstance().getUid());
		requestData.page_flag = 0;
		requestData.page_time = 0;
		requestData.page_id = 0;

		request = RequestManager.getInstance().getConsultList(requestData, new ConsultPageListener(this));
	}

	public synchronized void updateGroup(GetGroupListData.GroupDataItem item) {
		if (item == null) {
			return;
		}
		if (item.easemob_group_id == null) {
			return;
		}

		synchronized (pendingGroupIds) {
			if (pendingGroupIds.contains(item.easemob_group_id)) {
				pendingGroupIds.remove(item.easemob_group_id);
			}

		}
		// Known ids have their fields overwritten, unknown ids get a new record; listeners are
		// notified with true in both cases.
		if (consultItems.containsKey(item.easemob_group_id)) {
			GetConsultListData.ConsultDataItem consultDataItem = (GetConsultListData.ConsultDataItem) consultItems.get(item.easemob_group_id);
			consultDataItem.group_head = item.group_head;
			consultDataItem.group_id = item.group_id;
			consultDataItem.group_name = item.group_name;
			consultDataItem.easemob_group_id = item.easemob_group_id;
			consultDataItem.consult_state = item.consult_state;
			consultDataItem.start_time = item.consult_start_time;
			consultDataItem.end_time = item.consult_end_time;
			consultDataItem.condition_desp = item.consult_condition_desp;
			consultDataItem.uid = item.patient_uid;
			consultDataItem.sex = item.patient_sex;
			consultDataItem.age = item.patient_age;
			consultDataItem.patient_type = item.patient_type;
			notifyListeners(true);
		} else {
			GetConsultListData.ConsultDataItem consultDataItem = new GetConsultListData.ConsultDataItem();
			consultDataItem.group_id = item.group_id;
			consultDataItem.group_head = item.group_head;
			consultDataItem.group_name = item.group_name;
			consultDataItem.easemob_group_id = item.easemob_group_id;
			consultDataItem.consult_state = item.consult_state;
			consultDataItem.start_time = item.consult_start_time;
			consultDataItem.end_time = item.consult_end_time;
			consultDataItem.condition_desp = item.consult_condition_desp;
			consultDataItem.uid = item.patient_uid;
			consultDataItem.sex = item.patient_sex;
			consultDataItem.age = item.patient_age;
			consultDataItem.patient_type = item.patient_type;
			consultItems.put(consultDataItem.easemob_group_id, consultDataItem);
			notifyListeners(true);
		}

	}

	public synchronized void updateConsultInfo(GetMedicalRecordMixData.ConsultInfo consultInfo, String patient_name, String patient_remark, String group_head, int sex,
	                                           int age, String patient_type) {
		if (consultInfo == null) {
			return;
		}
		if (consultInfo.easemob_group_id == null) {
			return;
		}

		synchronized (pendingGroupIds) {
			if (pendingGroupIds.contains(consultInfo.easemob_group_id)) {
				pendingGroupIds.remove(consultInfo.easemob_group_id);
			}
		}

		// Only records already in the map change; an unknown id just leaves the pending set.
		if (consultItems.containsKey(consultInfo.easemob_group_id)) {
			GetConsultListData.ConsultDataItem dataItem = (GetConsultListData.ConsultDataItem) consultItems.get(consultInfo.easemob_group_id);
			dataItem.group_head = group_head;
			dataItem.consult_state = consultInfo.consult_state;
			// Display name is the patient name with the remark in parentheses when present: name
			// "A" and remark "B" give "A(B)", an empty remark gives "A".
			StringBuilder nameBulilder = new StringBuilder();
			nameBulilder.append(patient_name);
			if (!Util.isEmpty(patient_remark)) {
				nameBulilder.append("(").append(patient_remark).append(")");
			}
			dataItem.group_name = nameBulilder.toString();
			dataItem.sex = sex;
			dataItem.age = age;
			dataItem.patient_type = patient_type;
			notifyListeners(true);
		}

	}

	public synchronized boolean isInConsult(String easemob_group_id) {
		if (Util.isEmpty(easemob_group_id)) {
			return false;
		}

		// Times are in seconds: state 1 with end_time 1001 against a current second of 1000 counts
		// as in consult, end_time 1000 does not.
		long currentTime = System.currentTimeMillis() / 1000;
		if (consultItems.containsKey(easemob_group_id)) {
			GetConsultListData.ConsultDataItem dataItem = (GetConsultListData.ConsultDataItem) consultItems.get(easemob_group_id);
			if (dataItem.consult_state == 1 && dataItem.end_time > currentTime) {
				return true;
			}
		}
		return false;
	}

	public synchronized String getGroupName(String easemob_group_id) {
		if (Util.isEmpty(easemob_group_id)) {
			return null;
		}

		if (consultItems.containsKey(easemob_group_id)) {
			return ((GetConsultListData.ConsultDataItem) consultItems.get(easemob_group_id)).group_name;
		} else {
			return null;
		}
	}

	public ArrayList getConsultList() {
		synchronized (this) {
			ArrayList dataItems = new ArrayList();
			ArrayList result = new ArrayList();

			ArrayList conversations = new ArrayList(ConversationManager.getInstance().getGroupConversations());

			Collection consultCollection = consultItems.values();
			long currentTime = System.currentTimeMillis() / 1000;
			for (Iterator iter = consultCollection.iterator(); iter.hasNext(); ) {
				GetConsultListData.ConsultDataItem item = (GetConsultListData.ConsultDataItem) iter.next();
				// This pass also finishes expired consults: state drops to 0 in the map and
				// GroupInfoManager is told, so later isInConsult calls return false.
				if (item.consult_state == 1) {
					// Expired consults are marked as finished instead of being listed
					if (item.end_time <= currentTime) {
						item.consult_state = 0;
						GroupInfoManager.getInstance().updateGroupStatus(item.easemob_group_id, 0, item.uid);
					} else {
						dataItems.add(item);
					}
				}
			}

			// Each conversation takes at most its first matching record out of dataItems; removing
			// at i and breaking at once keeps the index loop valid.
			for (Iterator iter = conversations.iterator(); iter.hasNext(); ) {
				EMConversation emc = (EMConversation) iter.next();
				int size = dataItems.size();
				for (int i = 0; i < size; i++) {
					GetConsultListData.ConsultDataItem consultItem = (GetConsultListData.ConsultDataItem) dataItems.get(i);
					if (emc.getUserName().equals(consultItem.easemob_group_id)) {
						result.add(consultItem);
						dataItems.remove(i);
						break;
					}
				}
			}

			// The sort orders the whole list newest start first; being stable, it keeps matched
			// records ahead only among equal start times.
			result.addAll(dataItems);
			Collections.sort(result, new ConsultStartTimeComparator(this));

			return result;
		}
	}

	public void removeListener(ConsultChangeListener l) {
		listeners.remove(l);
	}

	/**
	 * The pending id stays until an update for that group arrives or flushPending runs.
	 */
	public void addPending(String easemob_group_id) {
		synchronized (pendingGroupIds) {
			pendingGroupIds.add(easemob_group_id);
		}
		GroupInfoManager.getInstance().removeGroup(easemob_group_id);
	}

	public boolean isReachedEnd() {
		return reachedEnd;
	}

	/**
	 * Cancels any in-flight request and clears reachedEnd before starting again; the page counters
	 * are kept, since loadMore only compares them.
	 */
	public void refresh() {
		if (request != null) {
			request.cancelRequest();
		}
		request = null;
		reachedEnd = false;
		requestFirstPage();
	}

	public void loadMore() {
		if (reachedEnd) {
			return;
		}

		if (request == null) {
			return;
		}
		synchronized (this) {
			// Only ask for the next page once the previous one has been received
			if (requestedPage == loadedPage - 1) {
				requestedPage = loadedPage;
				request.doGetMore(requestData);
			}
		}
	}

	/**
	 * Swaps the set out under its lock and calls GroupInfoManager.loadFailedGroups outside it,
	 * only when at least one id was pending.
	 */
	public void flushPending() {
		HashSet groupIds = new HashSet();
		synchronized (pendingGroupIds) {
			groupIds.addAll(pendingGroupIds);
			pendingGroupIds.clear();
		}
		if (groupIds.size() > 0) {
			GroupInfoManager.getInstance().loadFailedGroups(groupIds);
		}
	}

	/**
	 * Listeners are dropped too, so they must be added again; clearing requestData lets
	 * ConsultPageListener discard a page response that still arrives.
	 */
	public synchronized void onLogout() {
		listeners.clear();
		consultItems.clear();
		synchronized (pendingGroupIds) {
			pendingGroupIds.clear();
		}

		if (request != null) {
			request.cancelRequest();
		}
		request = null;
		requestData = null;
		reachedEnd = false;
		requestedPage = 0;
		loadedPage = 0;
	}

}
