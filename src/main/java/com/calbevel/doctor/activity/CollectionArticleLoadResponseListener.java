/*
 * Handles one page of a collection's article list. It appends the items to the activity's list and
 * advances the page index, then signals the outcome to the handler: 1 for loaded, 2 for error, 3
 * for no more items.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetCollectionListData;
import com.calbevel.doctor.net.data.GetPersonalTweetsData;

class CollectionArticleLoadResponseListener implements BaseRequest.BaseResponseListener {
	
	final CollectionArticleListActivity activity;
	
	CollectionArticleLoadResponseListener(CollectionArticleListActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onResponse(BaseRequestData data, int code, String msg, BaseResponse response) {
        // A non-zero code, a missing response or missing data all count as a load error.
        if (code != 0 || null == response || null == response.data) {
            activity.handler.sendEmptyMessage(2);
            return;
        }

        // A null or zero-length list means the end of the collection, so the page index is not
        // advanced.
        if (null == ((GetCollectionListData.CollectionListData) response.data).collection_list || 0 >= ((GetCollectionListData.CollectionListData) response.data).collection_list.length) {
            activity.handler.sendEmptyMessage(3);
        } else {
            for (GetPersonalTweetsData.TweetItemData item : ((GetCollectionListData.CollectionListData) response.data).collection_list) {
                activity.items.add(item);
            }
            
            // The page index changes under the activity's lock, so a page request that reads it
            // under the same lock gets a consistent value; 0 becomes 1 after the first page.
            synchronized (activity) {
            	activity.listData.page_index++;
            }

            activity.handler.sendEmptyMessage(1);
        }
    }
}
