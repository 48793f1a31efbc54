/*
 * Singleton that holds the doctor's paged patient list and tells StateListener objects when it
 * changes. loadFirstPage clears the list and starts a RequestManager request with a
 * PatientListResponseListener. loadNextPage asks that same pending request for one more page at a
 * time. removePatient and updatePatient edit the list under the instance lock, and listeners run
 * on the main looper directly or through a post to the main handler.
 */
package com.calbevel.doctor.chat;

import android.os.Looper;

import com.calbevel.doctor.SMTApplication;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetMyPatientListData;
import com.calbevel.doctor.net.data.GetMyPatientListData.PatientItemData;
import com.calbevel.doctor.util.Util;

import java.util.ArrayList;
import java.util.Iterator;

public class PatientListManager {
    private static PatientListManager instance = null;
    
    ArrayList<StateListener> listeners = new ArrayList<StateListener>();
    /**
     * Volatile because isLoaded and loadNextPage read it without holding the lock.
     */
    volatile boolean loaded = false;
    
    /**
     * loadNextPage asks for more only when requestedPage equals currentPage - 1, then sets
     * requestedPage to currentPage, so the next call waits until currentPage grows. For example,
     * with both at 0, no page is requested until currentPage becomes 1.
     */
    private int requestedPage = 0;
    int currentPage = 0;
    /**
     * Request object reused by loadNextPage; null before the first load and after onLogout.
     */
    GetMyPatientListData request = null;
    /**
     * The in-flight list request; while it is non-null, loadFirstPage starts nothing.
     */
    private BaseRequest pendingRequest = null;
    ArrayList patients = new ArrayList();
    
    private PatientListManager()
    {
    }
    
    public static synchronized PatientListManager getInstance()
    {
        if(instance == null) {
            instance = new PatientListManager();
        }
        
        return instance;
    }
    
    void notifyListeners(boolean success)
    {
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            for (Iterator i = listeners.iterator(); i.hasNext();) {
                ((StateListener) i.next()).onStateChanged(success);
            }
        } else {
            SMTApplication.getMainHandler().post(new ListenerNotifier(this, success));
        }
    }
    
    public void addListener(StateListener listener)
    {
        if(listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
    
    public void removePatient(String groupId, String uid)
    {
        synchronized(this) {
            for(int i = 0; i < patients.size(); ++i) {
                PatientItemData item = (PatientItemData)patients.get(i);
                // A match on either the group id or the uid removes only the first matching
                // patient.
                if((groupId != null && item.easemob_group_id != null && item.easemob_group_id.equals(groupId)) ||
                        (uid != null && item.uid != null && item.uid.equals(uid))) {
                    patients.remove(i);
                    
                    // Listeners are notified while the instance lock is still held.
                    notifyListeners(true);
                    break;
                }
            }
        }
    }
    
    public void updatePatient(String uid, String real_name, String nick_name, String head, int sex, int age, String patient_type)
    {
        synchronized(this) {
            for(int i = 0; i < patients.size(); ++i) {
                PatientItemData item = (PatientItemData)patients.get(i);
                if(uid != null && item.uid != null && item.uid.equals(uid)) {
                    // Empty names and an empty head keep the old values, but sex, age and
                    // patient_type are always overwritten, even with null.
                    if(!Util.isEmpty(real_name)) {
                        item.real_name = real_name;
                    }
                    if(!Util.isEmpty(nick_name)) {
                        item.nick_name = nick_name;
                    }
                    if(!Util.isEmpty(head)) {
                        item.head = head;
                    }
                    
                    item.sex = sex;
                    item.age = age;
                    item.patient_type = patient_type;
                    
                    notifyListeners(true);
                    break;
                }
            }
        }
    }
    
    public ArrayList getPatients()
    {
        synchronized(this) {
            // Returns a copy, so callers can iterate while the list changes.
            return new ArrayList(patients);
        }
    }
    
    public void removeListener(StateListener listener)
    {
        listeners.remove(listener);
    }

    public boolean isLoaded() {
        return loaded;
    }
    
    /**
     * Clearing pendingRequest after cancelling is what lets loadFirstPage start a new request.
     */
    public void reset()
    {
        if(pendingRequest != null) {
            pendingRequest.cancelRequest();
        }
        pendingRequest = null;
        loaded = false;
        loadFirstPage();
    }
    
    public void loadFirstPage()
    {
        // The page fields are zeroed so the request starts from the first page.
        if(pendingRequest == null) {
            synchronized(this) {
                patients.clear();
            }
            request = new GetMyPatientListData();
            request.to_uid = String.valueOf(AccountManager.getInstance().getUid());
            request.page_flag = 0;
            request.page_id = 0;
            request.page_time = 0;
            
            pendingRequest = RequestManager.getInstance().getMyPatientList(request, new PatientListResponseListener(this));
        }
    }
    
    public void loadNextPage()
    {
        // loaded and pendingRequest are read outside the lock; nothing happens once loaded is true
        // or before a first page was requested.
        if(!loaded && pendingRequest != null) {
            synchronized(this) {
                if(requestedPage == currentPage - 1) {
                    requestedPage = currentPage;
                    pendingRequest.doGetMore(request);
                }
            }
        }
    }

    /**
     * Listeners are cleared as well, so screens have to register again after the next login.
     */
    public synchronized void onLogout() {
    	listeners.clear();
    	patients.clear();
    	if(pendingRequest != null) {
    		pendingRequest.cancelRequest();
    	}
    	pendingRequest = null;
    	request = null;
    	
    	loaded = false;
    	requestedPage = 0;
    	currentPage = 0;
    }
}
