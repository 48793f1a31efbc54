/*
 * Request carrying to_uid and tid, with a reply that gives hasCollected as an int plus a
 * collection_id.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class IsCollectedRequestData extends BaseRequestData {

    public long to_uid;

    public String tid;
    @Override
    public Class getResponseDataClass() {
        return IsCollectedResponseData.class;
    }
    public IsCollectedRequestData(){
        // to_uid is read once from AccountManager when the object is built, so an existing object
        // keeps that uid even if the account later changes. tid is not set here and is left to the
        // caller.
        to_uid = AccountManager.getInstance().getUid();
    }

    public static class IsCollectedResponseData extends BaseResponseData{
        public int hasCollected;
        public String collection_id;
    }
}
