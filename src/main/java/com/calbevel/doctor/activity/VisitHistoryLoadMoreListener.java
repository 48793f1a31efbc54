/*
 * Loads up to 20 older group messages from the database and refreshes the list. Further loading is
 * turned off once a page comes back short, empty or failed.
 */
package com.calbevel.doctor.activity;

import com.easemob.chat.EMMessage;
import com.calbevel.widget.list.LoadingCompleteListener;

import java.util.List;

class VisitHistoryLoadMoreListener implements LoadingCompleteListener {
    
    final VisitHistoryChatActivity activity;
    
    
    VisitHistoryLoadMoreListener(VisitHistoryChatActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLoadingComplete() {
        List<EMMessage> messages;
        try {
            // Uses the id of the adapter's first message as the start point, 20 per page.
            messages = activity.conversation.loadMoreGroupMsgFromDB(activity.messageAdapter.getMessage2(0).getMsgId(), 20);
        }
        catch (Exception e) {
            // A failed load ends paging: the list is told zero arrived, auto-scroll goes off, and
            // load-more is disabled.
            activity.messageList.onLoadMoreComplete(0);
            activity.autoScroll = false;
            activity.messageList.disableLoadMore();
            return;
        }
        try {
            // Pauses 300 ms before updating; an interrupt just cuts the wait short.
            Thread.sleep(300);
        }
        catch (InterruptedException e) {
        }
        
        if (messages.size() != 0) {
            // refresh adapter
            activity.messageAdapter.notifyDataSetChanged();
            // A short page, e.g. 7 of 20, means no older messages remain.
            if (messages.size() != 20) {
                activity.autoScroll = false;
            }
        } else {
            activity.autoScroll = false;
        }
        
        activity.messageList.onLoadMoreComplete(messages.size());
        
        if (!activity.autoScroll) {
            activity.messageList.disableLoadMore();
        }
    }
    
}
