/*
 * Turns a recommended-articles response into fragment state and a handler code. The code is 2 for
 * an error or missing data and 3 for an empty article list. Otherwise it is 1, sent after the
 * banners are refilled, the articles added and the page index advanced.
 */
package com.calbevel.doctor.home;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetRecommendArticleData;

class RecommendResponseListener implements BaseRequest.BaseResponseListener {
    final HomeMediaFragment owner;
    RecommendResponseListener(HomeMediaFragment owner_) {
        owner = owner_;
    }
    @Override
    public void onResponse(BaseRequestData reqData, int errCode, String errMsg, BaseResponse response) {
        // response.data is only read once errCode is 0.
        if (errCode != 0 || response.data == null) {
            owner.handler.sendEmptyMessage(2);
            return;
        }

        if (((GetRecommendArticleData.RecommendArticleListData) response.data).article_list == null || ((GetRecommendArticleData.RecommendArticleListData) response.data).article_list.length == 0) {
            owner.handler.sendEmptyMessage(3);
            return;
        }

        // Banners are replaced on every non-empty page, not only page 0, and null entries are
        // skipped.
        owner.banners.clear();
        if (((GetRecommendArticleData.RecommendArticleListData) response.data).banner_list != null
                && ((GetRecommendArticleData.RecommendArticleListData) response.data).banner_list.length > 0) {
            for (GetRecommendArticleData.Banner b : ((GetRecommendArticleData.RecommendArticleListData) response.data).banner_list) {
                if (b != null) {
                    owner.banners.add(b);
                }
            }
        }
        if (owner.bannerAdapter != null) {
            owner.bannerAdapter.notifyDataSetChanged();
        }

        // A page-0 response replaces earlier articles while later pages append, so a refresh
        // leaves none of the old items behind.
        if (owner.requestData.page_index == 0 && owner.articles.size() > 0) {
            owner.articles.clear();
        }

        for (GetRecommendArticleData.RecommendArticleItemData a : ((GetRecommendArticleData.RecommendArticleListData) response.data).article_list) {
            if (a != null) {
                owner.articles.add(a);
            }
        }

        // Incremented under the fragment's lock, which onLoadMore and onRefreshStarted also hold
        // while reading or resetting page_index.
        synchronized (owner) {
            owner.requestData.page_index++;
        }

        // Sent last, so onMessage sees the lists and the page index already updated.
        owner.handler.sendEmptyMessage(1);
    }
}
