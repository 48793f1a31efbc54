/*
 * Appends each page of recommended articles to the activity's list and reports the outcome through
 * its message handler. It sends 1 when items were added, 3 when the page came back empty, and 2 on
 * error.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetRecommendArticleData;

class ArticleListResponseListener implements BaseResponseListener {

    final RecommendArticleListActivity activity;

    ArticleListResponseListener(final RecommendArticleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseRequestData data, int errCode, String errMsg, BaseResponse response) {
        if (errCode == 0 && response.data != null) {
            if (((GetRecommendArticleData.RecommendArticleListData) response.data).article_list != null
                    && ((GetRecommendArticleData.RecommendArticleListData) response.data).article_list.length != 0) {
                for (int i = 0; i < ((GetRecommendArticleData.RecommendArticleListData) response.data).article_list.length; i++) {
                    activity.articles
                            .add(((GetRecommendArticleData.RecommendArticleListData) response.data).article_list[i]);
                }
                // The page counter only advances after a non-empty page, under the activity's
                // lock, so the next request asks for the following page. An empty page leaves it
                // unchanged; for example, index 2 stays 2.
                synchronized (activity) {
                    activity.articleData.page_index++;
                }
                activity.messageHandler.sendEmptyMessage(1);
            } else {
                activity.messageHandler.sendEmptyMessage(3);
            }
        } else {
            activity.messageHandler.sendEmptyMessage(2);
        }
    }
}
