/*
 * Request with to_uid, page_index and collection_id; its response type CollectionListData holds
 * collection_name, total_num and a TweetItemData array.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetCollectionListData extends BaseRequestData {

    /**
     * Set from AccountManager's getUid when the object is built, so the singleton must be ready
     * first; assign to_uid afterwards to ask for another uid.
     */
    public long to_uid = AccountManager.getInstance().getUid();
    public int page_index;
    public String collection_id;

    @Override
    public Class getResponseDataClass() {
        return CollectionListData.class;
    }

    public static class CollectionListData extends BaseResponseData {
        public String collection_name;
        public int total_num;
        public GetPersonalTweetsData.TweetItemData[] collection_list;
    }
}
