/*
 * Confirmation callback for sharing a collected article into a chat session. The session type and
 * name come from the activity, and the message text is read from the shared StringBuilder at
 * confirm time, so edits made before confirming are included.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.R;
import com.calbevel.doctor.net.data.GetPersonalTweetsData;
import com.calbevel.doctor.util.MsgUtil;
import com.calbevel.widget.popup.ConfirmCallback;

/**
 *  分享点击确认
 *
 */
class ArticleShareConfirmListener implements ConfirmCallback {

    /**
     * Fields are captured when the confirm popup is built; the article supplies the title, cover,
     * brief, url, author and ids that are forwarded.
     */
    final CollectionArticleListActivity activity;
    final StringBuilder shareText;
    final GetPersonalTweetsData.TweetItemData article;
    
	ArticleShareConfirmListener(CollectionArticleListActivity activity, StringBuilder shareText, GetPersonalTweetsData.TweetItemData article) {
	    this.activity = activity;
	    this.shareText = shareText;
	    this.article = article;
	}

	@Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
    	// Sends the article as a forwarded message, then shows a "shared" toast and closes the
    	// picker.
    	MsgUtil.forwardArticleMsg(activity, activity.sessionType, shareText.toString(), activity.sessionName, article.title, article.cover, article.brief, article.url, article.uid, article.author, article.tid);
    	activity.showToast(activity.getString(R.string.shared));
    	activity.finish();
    }
}
