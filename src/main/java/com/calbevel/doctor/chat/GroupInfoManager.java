/*
 * Keeps a process-wide cache of chat group details keyed by easemob group id, fills it from server
 * batch requests, patient records and disk, and answers lookups such as a group's name, type or
 * patient. Most updates are posted as tasks to the application's main handler, so the cache and id
 * sets are mostly changed on that handler's thread; the threads this class starts either fetch SDK
 * groups or write a copied map to disk. Ids sit in pendingGroupIds while a request is in flight
 * and move to failedGroupIds when it fails, from where retryFailedGroups requests them again.
 */
package com.calbevel.doctor.chat;

import android.os.Handler;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.GroupChangeListener;
import com.easemob.exceptions.EaseMobException;
import com.calbevel.doctor.SMTApplication;
import com.calbevel.doctor.net.data.GetGroupInfoBatchData;
import com.calbevel.doctor.net.data.GetGroupInfoData;
import com.calbevel.doctor.net.data.GetGroupListData;
import com.calbevel.doctor.net.data.GetGroupListData.GroupDataItem;
import com.calbevel.doctor.util.Util;
import com.calbevel.image.Logger;
import com.calbevel.net.result.PatientRecordsResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class GroupInfoManager implements GroupChangeListener {

	/**
	 * Created lazily by the synchronized getInstance, so all callers share one cache.
	 */
	private static GroupInfoManager instance = null;

	// data
	HashMap groupItems;
	/**
	 * Handler from SMTApplication.getMainHandler; tasks posted to it run one at a time in posting
	 * order.
	 */
	Handler handler;
	private ArrayList listeners;
	/**
	 * Guards startInitialLoad so the initial sync is posted only once until onLogout resets it.
	 */
	private volatile boolean syncStarted;
	/**
	 * Ids with a batch request in flight: added before the request and removed by
	 * GroupInfoResponseTask or RequestFailedTask. groupItems maps each easemob group id to its
	 * GroupDataItem.
	 */
	HashSet pendingGroupIds;
	/**
	 * Ids whose last request failed; an id is cleared when info for it arrives or when
	 * updateGroupItem stores it.
	 */
	HashSet failedGroupIds;

	private GroupInfoManager() {
		groupItems = new HashMap();
		pendingGroupIds = new HashSet();
		failedGroupIds = new HashSet();
		handler = SMTApplication.getMainHandler();
		listeners = new ArrayList();
		syncStarted = false;
	}

	public static synchronized GroupInfoManager getInstance() {
		if (instance == null) {
			instance = new GroupInfoManager();
		}
		return instance;
	}
	
	/**
	 * Merges one group's fields into the cached item, creating the item if absent, and returns
	 * true when anything new was stored. A null id or patient uid leaves the old value in place.
	 */
	private boolean updateGroupItem(String easemobGroupId, String groupId, int groupType, int state, String patientUid) {
		boolean changed = false;
		GetGroupListData.GroupDataItem groupItem = (GroupDataItem) groupItems.get(easemobGroupId);
		if( groupItem == null ) {
			changed = true;
			groupItem = new GroupDataItem();
		} 

		if( groupItem.group_type != groupType ) {
			groupItem.group_type = groupType;
			changed = true;
		}
		
		if( groupItem.group_state != state ) {
			groupItem.group_state = state;
			changed = true;
		}
		
		// visit_state and consult_state are derived from state and do not count toward changed on
		// their own. For type 4, state 1 gives consult_state 1 and state 2 gives 0; type 3 copies
		// state as is.
		if( groupItem.group_type == 3 ) {
			groupItem.visit_state = state;
		} else if( groupItem.group_type == 4 ) {
			groupItem.consult_state = (state == 1 ? 1 : 0);
		}
		
		if( easemobGroupId != null && !easemobGroupId.equals(groupItem.easemob_group_id) ) {
			groupItem.easemob_group_id = easemobGroupId;
			changed = true;
		}
		
		if( groupId != null && !groupId.equals(groupItem.group_id) ) {
			groupItem.group_id = groupId;
			changed = true;
		}
		
		if( patientUid != null && !patientUid.equals(groupItem.patient_uid) ) {
			groupItem.patient_uid = patientUid;
			changed = true;
		}
		
		// The item is stored under its own easemob id, and a stored group no longer counts as
		// failed.
		groupItems.put(groupItem.easemob_group_id, groupItem);
		failedGroupIds.remove(groupItem.easemob_group_id);
		
		return changed;
	}
	
	/**
	 * The loop's update clause calls onGroupsChanged after each next(), so every listener runs once, in
	 * registration order. The lock is shared with addListener and removeListener.
	 */
	final synchronized void notifyListeners() {
		OnRefreshListener listener;
		for (Iterator iterator = listeners.iterator(); iterator.hasNext(); listener.onGroupsChanged()) {
			listener = (OnRefreshListener) iterator.next();
		}
	}
	
	//add listener for group changing
	public synchronized void addListener(OnRefreshListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
	
	/**
	 * Applies every group of every record to the cache on the caller's thread, skipping null
	 * entries and records without a uid or groups.
	 */
	public void handlePatientRecords(PatientRecordsResult result) {
		if( result == null || result.getItems() == null || result.getItems().length <= 0 )
			return;
		
		boolean changed = false;
		for( PatientRecordsResult.Record record : result.getItems() ) {
			if( record == null || Util.isEmpty(record.uid) || record.group_list == null || record.group_list.length <= 0 ) {
				continue;
			}
			
			for( PatientRecordsResult.GroupInfo group : record.group_list ) {
				if( group == null ) {
					continue;
				}
				
				if( updateGroupItem(group.easemob_group_id, group.group_id, group.group_type, group.group_state, record.uid) ) {
					changed = true;
				}
			}
		}
		
		// Listeners and disk are touched only when at least one group changed. The copied map is
		// written on a new thread, so the file write stays off the caller's thread.
		if( changed ) {
			notifyListeners();
			final HashMap cache = new HashMap(groupItems);
			new Thread(new SaveGroupMapTask(this, cache)).start();
		}
	}
	
	/**
	 * Posts UpdateConsultStateTask, so the change happens later on the handler thread, not before
	 * this method returns.
	 */
	public void updateGroupStatus(String groupId, int consultState, String patientUid) {
		handler.post( new UpdateConsultStateTask(this, 
				groupId, 
				consultState, patientUid) );
	}

	// handle group info apply result
	public void updateGroupInfo(String groupId, GetGroupInfoData.GroupInfo groupInfo) {
		// Results without an easemob group id are dropped, since the cache is keyed by that id.
		if( groupInfo == null || groupInfo.easemob_group_id == null ) {
			return;
		}
		
		handler.post( new GroupInfoApplyTask(this, groupInfo, groupId) );
	}
	
	public void createGroup(final String easemobGroupId, 
			final String groupId, final String patientUid, 
			final int patientSex, final String patientType, 
			final int patientAge, final String patientHead, 
			final String groupName, final int groupType,
			final int state) {
		handler.post( new CreateGroupItemTask(this, easemobGroupId, 
				patientUid, patientAge, groupId, 
				patientType, patientSex, patientHead, 
				groupName, groupType, state) );
	}
	
	public void updateGroupFlag(final String easemobGroupId, final boolean visiting) {
		updateGroupState(easemobGroupId, visiting, null);
	}
	
	public void updateGroupState(final String easemobGroupId, final boolean visiting, final String patientUid) {
		handler.post( new UpdateVisitStateTask(this, easemobGroupId, 
				visiting, patientUid) );
	}

	/**
	 * Serializes the given map to the current account's group file. Callers pass a copy so the
	 * cache can keep changing while it is written. Errors are printed and logged, never thrown.
	 */
	public void saveGroupMap(HashMap map) {
		Logger.d("GroupInfoManager", "try to save group info : " + AccountManager.getInstance().getUid());
		ObjectOutputStream objectOutputStream;
		File groupFile = LocalFileManager.getInstance().getGroupFile(AccountManager.getInstance().getUid());
		objectOutputStream = null;
		boolean saved = false;
		try {
			objectOutputStream = new ObjectOutputStream(new FileOutputStream(groupFile));
			objectOutputStream.writeObject(map);
			saved = true;
		}
		catch (FileNotFoundException filenotfoundexception) {
			filenotfoundexception.printStackTrace();
		} catch (IOException ioexception1) {
			ioexception1.printStackTrace();
		} finally {
			// a fully written map whose stream closes counts as success
			if (objectOutputStream != null)
				try {
					objectOutputStream.close();
					if (saved) {
						Logger.d("GroupInfoManager", "save group success : " + AccountManager.getInstance().getUid());
						return;
					}
				} catch (IOException ioexception3) {
					ioexception3.printStackTrace();
				}
		}
		Logger.d("GroupInfoManager", "save group failed : " + AccountManager.getInstance().getUid());
	}
	
	// requests info for the given groups that are neither known nor pending
	public void loadFailedGroups(HashSet failedGroups) {
		handler.post( new LoadFailedInfoTask(this, failedGroups) );
	}

	/**
	 * Null or empty lists return at once; otherwise GroupListApplyTask applies them on the
	 * handler.
	 */
	public void fetchGroupList(List groupRes) {
		if( null == groupRes || groupRes.size() <= 0) {
			return;
		}
		
		handler.post( new GroupListApplyTask(this, groupRes) );
	}

	//get all session's group info
	protected void loadAllSessionGroups(boolean clearList) {
		Logger.d("GroupInfoManager", "getAllSessionGroupInfo");
		// clearList becomes the task's refresh flag, so true refetches groups that are already
		// cached.
		handler.post( new FetchConversationGroupsTask(this, clearList) );
	}

	/**
	 * Type 3 is the group type treated as a visit group here and in isVisitActive.
	 */
	public boolean isVisitGroup(String groupId) {
		if( !Util.isEmpty(groupId) ) {
			GetGroupListData.GroupDataItem item = (GetGroupListData.GroupDataItem)groupItems.get(groupId);
			if( item != null && item.group_type == 3 ) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Runs LoadHxGroupsTask on a new thread because it makes SDK server calls; that task posts
	 * back to the handler when it is done.
	 */
	public void loadHxGroups() {
		Logger.d("GroupInfoManager", "loadHXGroups");
		(new Thread(new LoadHxGroupsTask(this))).start();
	}

	//remove listener
	public synchronized void removeListener(OnRefreshListener listener) {
		listeners.remove(listener);
	}

	public boolean isVisitActive(String groupId) {
		if( !Util.isEmpty(groupId) ) {
			GetGroupListData.GroupDataItem item = (GetGroupListData.GroupDataItem)groupItems.get(groupId);
			if( item != null && item.group_type == 3 &&
					item.visit_state == 1 ) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * The flag is set before posting, so a second call made before the sync runs posts nothing.
	 */
	public void startInitialLoad() {
		if( !syncStarted ) {
			syncStarted = true;
			handler.post( new OfficialGroupSyncTask(this) );
		}
	}

	public boolean isConsultGroup(String groupId) {
		if( !Util.isEmpty(groupId) ) {
			GetGroupListData.GroupDataItem item = (GetGroupListData.GroupDataItem)groupItems.get(groupId);
			if( item != null && item.group_type == 4 ) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Replaces groupItems with the map stored for the current account and returns true only when
	 * both reading and closing succeed. Any read error deletes the file, so a damaged cache is not
	 * read again, and leaves groupItems as it was.
	 */
	public boolean loadFromDisk() {
		ObjectInputStream objectInputStream;
	    Logger.d("GroupInfoManager", "try to read group info : " + AccountManager.getInstance().getUid());
	    File groupFile = LocalFileManager.getInstance().getGroupFile(AccountManager.getInstance().getUid());
	    objectInputStream = null;
	    FileInputStream fileInputStream = null;
	    boolean loaded = false;
		try
	    {
	        fileInputStream = new FileInputStream(groupFile);
	        objectInputStream = new ObjectInputStream(fileInputStream);
	        groupItems = (HashMap)objectInputStream.readObject();
	        loaded = true;
	    }
	    catch (Exception exception)
	    {
	        exception.printStackTrace();
	        if (groupFile != null) {
	        	groupFile.delete();
	        }
	    } finally {
	    	// If the ObjectInputStream could not be built, only the raw file stream is open and it
	    	// has to be closed here.
	    	if (objectInputStream == null && fileInputStream != null) {
	    		try {
	    			fileInputStream.close();
	    		} catch (IOException ioexception2) {
	    			ioexception2.printStackTrace();
	    		}
	    	}
	    	// a fully read map whose stream closes counts as success
	    	if (objectInputStream != null) {
	        	try
		        {
		            objectInputStream.close();
		            if (loaded) {
		    	        Logger.d("GroupInfoManager", "read group success : " + AccountManager.getInstance().getUid());
		                return true;
		            }
		        }
		        catch (IOException ioexception1)
		        {
		            ioexception1.printStackTrace();
		        }
	    	}
	    }
	    Logger.d("GroupInfoManager", "read group failed : " + AccountManager.getInstance().getUid()); 
		return false;
	}

	public boolean isConsultActive(String groupId) {
		if( !Util.isEmpty(groupId) ) {
			// consult_end_time is compared in seconds. With an end time of 1000 the consult is
			// active at 999 but not at 1000.
			long current_time = System.currentTimeMillis()/1000;
			GetGroupListData.GroupDataItem item = (GetGroupListData.GroupDataItem)groupItems.get(groupId);
			if( item != null && item.group_type == 4 &&
					item.consult_state == 1 && item.consult_end_time > current_time ) {
				return true;
			}
		}
		
		return false;
	}

	public String getGroupId(String groupId) {
		if( !Util.isEmpty(groupId) ) {
			GetGroupListData.GroupDataItem item = (GetGroupListData.GroupDataItem)groupItems.get(groupId);
			if( item != null ) {
				return item.group_id;
			}
		}
		
		return null;
	}

	public void registerGroupListener() {
		EMGroupManager.getInstance().addGroupChangeListener(this);
	}

	/**
	 * Returns the first type 4 group of the patient that ConsultListManager reports as in consult.
	 * With several matches, the pick follows HashMap iteration order, which is unspecified.
	 */
	public String getConsultGroupIdByPatient(String patientId) {
		if( !Util.isEmpty(patientId) ) {
			for( Iterator iterator = groupItems.values().iterator(); iterator.hasNext();) {
				GroupDataItem item = (GetGroupListData.GroupDataItem)iterator.next();
				if( item != null && item.group_type == 4 ) {
					if( item.easemob_group_id != null && item.patient_uid != null ) {
						if( ConsultListManager.getInstance().isInConsult(item.easemob_group_id) ) {
							if( item.patient_uid.equals(patientId) ) {
								return item.easemob_group_id;
							}
						}
					}
				}
			}
		}
		
		return null;
	}

	public void fetchMissingGroupInfo() {
		handler.post( new FetchMissingInfoTask(this) );
	}

	/**
	 * Works like the consult lookup but for type 3, and without the in-consult check.
	 */
	public String getVisitGroupIdByPatient(String patientId) {
		if( !Util.isEmpty(patientId) ) {
			for( Iterator iterator = groupItems.values().iterator(); iterator.hasNext();) {
				GroupDataItem item = (GetGroupListData.GroupDataItem)iterator.next();
				if( item != null && item.group_type == 3 ) {
					if( item.easemob_group_id != null && item.patient_uid != null ) {
						if( item.patient_uid.equals(patientId) ) {
							return item.easemob_group_id;
						}
					}
				}
			}
		}
		
		return null;
	}

	/**
	 * Passes a copy, so the task's set does not change as failures are later added or cleared.
	 */
	public void retryFailedGroups() {
		loadFailedGroups(new HashSet(failedGroupIds));
	}
	
	/**
	 * Gives the server group id only when a non-empty group_name is cached.
	 */
	public String getGroupIdIfNamed(String easemob_group_id) {
		if( !Util.isEmpty(easemob_group_id) ) {
			GetGroupListData.GroupDataItem groupItem = (GetGroupListData.GroupDataItem)groupItems.get(easemob_group_id);
			if (groupItem != null) {
				if( !Util.isEmpty(groupItem.group_name) ) {
					return groupItem.group_id;
				}
			}
		}
		
		return null;
	}

	public String getPatientUid(String easemobGroupId) {
		if( !Util.isEmpty(easemobGroupId) ) {
			GetGroupListData.GroupDataItem groupItem = (GetGroupListData.GroupDataItem)groupItems.get(easemobGroupId);
			if (groupItem != null) {
				if( !Util.isEmpty(groupItem.patient_uid) ) {
					return groupItem.patient_uid;
				}
			}
		}
		
		return null;
	}
	
	//returns the known group name, otherwise the given group id
	public String getGroupName(String easemobGroupId) {
		String name = easemobGroupId;
		if( !Util.isEmpty(easemobGroupId) ) {
			GetGroupListData.GroupDataItem groupItem = (GetGroupListData.GroupDataItem)groupItems.get(easemobGroupId);
			if (groupItem != null) {
				if( !Util.isEmpty(groupItem.group_name) ) {
					name = groupItem.group_name;
				}
			}
		}

		return name;
	}

	public String getGroupHead(String easemobGroupId) {
		if( !Util.isEmpty(easemobGroupId) ) {
			GetGroupListData.GroupDataItem groupItem = (GetGroupListData.GroupDataItem)groupItems.get(easemobGroupId);
			if (groupItem != null)
				return groupItem.group_head;
		}
		return null;
	}
	
	/**
	 * Posts GroupInfoFetchTask for non-empty ids; the cache is not touched before that task runs.
	 */
	public void removeGroup(String easemobGroupId) {
		if( !Util.isEmpty(easemobGroupId) ) {
			handler.post( new GroupInfoFetchTask(this, easemobGroupId) );
		}
	}

	@Override
	public void onApplicationAccept(String groupId, String s1, String s2) {
		Logger.d("GroupInfoManager", "onApplicationAccept groupId = " + groupId + 
				", groupName = " + s1 + 
				", accepter = " + s2);
		// Pulls the accepted group from the server and stores it in the SDK's local store; a
		// failure is only printed.
		try {
			EMGroup emGroup = EMGroupManager.getInstance().getGroupFromServer(groupId);
			EMGroupManager.getInstance().createOrUpdateLocalGroup(emGroup);
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onApplicationDeclined(String s, String s1, String s2, String s3) {
		Logger.d("GroupInfoManager", "onApplicationDeclined");
	}

	@Override
	public void onApplicationReceived(String s, String s1, String s2, String s3) {
		Logger.d("GroupInfoManager", "onApplicationReceived");
	}

	@Override
	public void onGroupDestroy(String s, String s1) {
		Logger.d("GroupInfoManager", "onGroupDestroy");
	}

	@Override
	public void onInvitationAccpted(String s, String s1, String s2) {
		Logger.d("GroupInfoManager", "onInvitationAccpted");
	}

	@Override
	public void onInvitationDeclined(String s, String s1, String s2) {
		Logger.d("GroupInfoManager", "onInvitationDeclined");
	}

	@Override
	public void onInvitationReceived(String s, String s1, String s2, String s3) {
		Logger.d("GroupInfoManager", "onInvitationReceived");
	}

	/**
	 * Resets state for the next account; registered listeners stay and the file on disk is kept.
	 */
	public void onLogout() {
		syncStarted = false;
		groupItems.clear();
		pendingGroupIds.clear();
		failedGroupIds.clear();
	}

	@Override
	public void onUserRemoved(final String groupId, String groupName) {
		Logger.d("GroupInfoManager", "onUserRemoved");
			// Deletes the local conversation of the group the user was removed from, then posts
			// AsyncInitTask.
			EMChatManager.getInstance().deleteConversation(groupId);
			SMTApplication.getMainHandler().post( new AsyncInitTask(this) );
	}

	/**
	 * The listener keeps groupIds so the response or failure task can clear exactly these ids from
	 * pendingGroupIds.
	 */
	void requestGroupInfo(GetGroupInfoBatchData groupInfoBatch, HashSet groupIds) {
		RequestManager.getInstance().getGroupInfoBatch(groupInfoBatch, new GroupRequestListener(this, groupIds));
	}

}
