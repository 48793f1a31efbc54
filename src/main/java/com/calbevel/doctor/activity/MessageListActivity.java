/*
 * Shows a paged list of the signed-in account's messages of one type, where type 2 is tied to
 * coupon messages and type 3 to meeting messages. onIntentReceived reads the type and push flag,
 * builds the first-page request and queues it. onMessage shows the loaded messages and clears the
 * matching unread count, or shows an error. Back navigation depends on how the screen was reached:
 * from a push it opens the coupons or account screen instead of simply finishing. onNewIntent
 * reloads the list when a new intent carrying "INTENT_TARGET" arrives.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.MessageAdapter;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetMessageListData;
import com.calbevel.doctor.net.data.GetMessageListData.MessageItemData;

import java.util.ArrayList;

public class MessageListActivity extends BaseListActivity {

    /**
     * Read from "intent.msg.type", defaulting to 0; only values 2 and 3 select a title, an unread
     * counter to clear and a push back route.
     */
    int messageType;

    private boolean fromPush;

    private int currentPage = 0;

    int lastPage = 0;

    ArrayList messages = new ArrayList();

    private BaseRequest request = null;

    GetMessageListData requestData;

    @Override
    protected void onIntentReceived(Intent data) {
        // A null intent leaves the previous type and push flag in place (0 and false on first
        // use), but the adapter and request are still built.
        if (data != null) {
            messageType = data.getIntExtra("intent.msg.type", 0);
            fromPush = data.getBooleanExtra("intent.from_push", false);
        }
        adapter = new MessageAdapter(this);
        requestData = new GetMessageListData();
        // All three paging fields start at 0 for the first page.
        requestData.page_flag = 0;
        requestData.page_id = 0;
        requestData.page_time = 0;
        requestData.message_type = messageType;
        // The list is always requested for the signed-in account's own uid.
        requestData.to_uid = String.valueOf(AccountManager.getInstance().getUid());
        request = RequestManager.getInstance().getMessageList(requestData,
                new MessageListResponseListener(this));
        addRequest(request);
    }

    protected void onMessageClicked(MessageItemData item, int position) {
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // Codes 3 and 1 both clear the type's unread counter on every successful load and show
            // the messages; code 3 also removes the loading footer.
            case 3:
                if (messageType == 2) {
                    AccountManager.getInstance().clearUnreadCouponMessage();
                } else if (messageType == 3) {
                    AccountManager.getInstance().clearUnreadMeetingMessage();
                }
                listView.removeLoadingFooter();
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                adapter.setItems(messages);
                // setItems is followed by an explicit notifyDataSetChanged so the rows redraw.
                adapter.notifyDataSetChanged();
                break;
            case 1:
                if (messageType == 2) {
                    AccountManager.getInstance().clearUnreadCouponMessage();
                } else if (messageType == 3) {
                    AccountManager.getInstance().clearUnreadMeetingMessage();
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                adapter.setItems(messages);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                // Code 2 shows the failure state instead of the list.
                listView.applyEdgeGlow();
                if (loadingView != null) {
                    loadingView.showError();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onItemSelected(Object item, int position) {
        // The cast requires each row item to be a MessageItemData.
        onMessageClicked((MessageItemData) item, position);
    }

    @Override
    protected void loadData() {
        titleBar.setLeftText(R.string.back);
        // Types other than 2 and 3 leave the centre text unset here.
        if (messageType == 2) {
            titleBar.setCenterText(R.string.message_title);
        } else if (messageType == 3) {
            titleBar.setCenterText(R.string.conference_title);
        }
        titleBar.setLeftClickListener(new MessageListBackClickListener(this));
    }

    @Override
    public void onRefresh() {
        synchronized (this) {
            // More is fetched only when currentPage is one below lastPage; for example 0 and 1
            // moves currentPage to 1 and requests the next page, and a second call at 1 and 1 does
            // nothing.
            if (currentPage == lastPage - 1) {
                currentPage = lastPage;
                request.doGetMore(requestData);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Retries the current request; does nothing before one exists.
        if (request != null) {
            request.retry();
        }

    }

    @Override
    public void onBackPressed() {
        // Any outstanding request is cancelled before the screen leaves.
        if (request != null) {
            request.cancelRequest();
        }
        // Opened normally, back just finishes with a slide-right animation; opened from a push,
        // type 2 goes through MyCouponsActivity.open (which sends an unauthenticated account to
        // certification) and type 3 opens the account screen, each before finishing.
        if (!fromPush) {
            finish();
            overridePendingTransition(R.anim.fragment_slide_right_enter,
                    R.anim.fragment_slide_right_exit);
        } else {
            if (messageType == 2) {
                MyCouponsActivity.open(this);
                finish();
                overridePendingTransition(R.anim.fragment_slide_right_enter,
                        R.anim.fragment_slide_right_exit);
            } else if (messageType == 3) {
                Intent intent = new Intent(this, MyAccountActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.fragment_slide_right_enter,
                        R.anim.fragment_slide_right_exit);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "MessageListActivity";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents with "INTENT_TARGET" reload: the old messages are cleared, the loading view
        // is shown again, and onIntentReceived rebuilds the adapter and request from the new
        // intent's type and push flag.
        if (intent != null && intent.hasExtra("INTENT_TARGET")) {
            messages.clear();
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.showLoading();
            }
            onIntentReceived(intent);
        }
    }
}
