/*
 * Shows the description and comment list of one consult service, for the user id and service id
 * carried by the launching intent. onCreate sends the description request, then binds the title
 * and list views. Replies come in as messages to onMessage: 1 adds the description header and
 * starts the comment query, 2 shows the error state, 3 and 5 push the shared comments list into
 * the adapter, and 4 applies edge glow. onRefresh asks for the next comment page, and onLoadMore
 * retries the description request. The comments list, tags and page counters are fields read by
 * onMessage and onRefresh; within this class only loadComments resets them.
 */
package com.calbevel.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.ConsultCommentAdapter;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.GetConsultComments;
import com.calbevel.doctor.net.data.GetConsultDescriptionData;
import com.calbevel.doctor.util.Util;
import com.calbevel.widget.CommonBackTitle;
import com.calbevel.widget.ListUserInfoView;
import com.calbevel.widget.LoadingView;
import com.calbevel.widget.ToastUtils;
import com.calbevel.widget.list.LoadingListView;
import com.calbevel.widget.list.RefreshListener;
import com.calbevel.widget.tag.ScoreTag;
import com.calbevel.widget.tag.ScoreTagListView;

import java.util.ArrayList;
import java.util.List;

public class ConsultServiceDespActivity extends DoctorBaseActivity implements RefreshListener {
    private CommonBackTitle titleBar;
    private LoadingView loadingView;
    private LoadingListView listView;
    private View tagHeader;

    private String serviceId;

    private ConsultCommentAdapter adapter;

    BaseRequest descriptionRequest;
    String consultUid;

    /**
     * Nothing in this class assigns it, so addDescriptionHeader adds no header while it stays
     * null.
     */
    GetConsultDescriptionData.ConsultDescriptionData description = null;
    /**
     * Raw list handed to the adapter on messages 3 and 5; its size, not description.comment_num,
     * is the count updateTags shows.
     */
    ArrayList comments = new ArrayList();
    /**
     * A null array hides the tag list in updateTags. An empty but non-null array still shows the
     * list, with no tags in it.
     */
    GetConsultComments.Tag[] tags;

    /**
     * Index of the last requested page. onRefresh only moves on when this equals pageCount - 1.
     */
    private int commentPage = 0;
    int pageCount = 0;
    private BaseRequest commentsRequest;
    /**
     * Kept after loadComments so onRefresh can pass the same query object to doGetMore.
     */
    GetConsultComments commentsQuery;

    /**
     * The extra keys must match those read in loadDescription. String.valueOf turns a null
     * serviceId into the text "null", so that extra is never null.
     */
    public static void start(Context context, String consultUid, String serviceId){
        Intent intent = new Intent(context,ConsultServiceDespActivity.class);
        intent.putExtra("intent.consult.uid", consultUid);
        intent.putExtra("intent.consult.service", String.valueOf(serviceId));
        context.startActivity(intent);
    }

    private void loadDescription() {
        Intent intent = getIntent();
        if (intent != null) {
            consultUid = intent.getStringExtra("intent.consult.uid");
            serviceId = intent.getStringExtra("intent.consult.service");
            // The listener is given this activity; the result reaches onMessage as message 1 or 2.
            descriptionRequest = RequestManager.getInstance().getConsultDescription(new GetConsultDescriptionData(serviceId, consultUid), new ConsultServiceDespResponseListener(this));
        }
    }


    private void initTitle() {
        titleBar = (CommonBackTitle) findViewById(R.id.consult_desp_title);
        titleBar.setCenterText(R.string.consult_personal_doctor);
    }

    private void initViews() {
        loadingView = (LoadingView) findViewById(R.id.consult_desp_loading_view);
        loadingView.setRetryListener(new ConsultServiceDespRetryListener(this));

        listView = (LoadingListView) findViewById(R.id.consult_desp_listview);
        listView.setLoaderListener(this);
    }

    private void addDescriptionHeader() {
        if (description == null) {
            return;
        }
        // only service type 1 gets the description header
        if (description.service_type != 1) {
            return;
        }
        View header = View.inflate(this, R.layout.consult_service_desp_header, null);
        TextView name = (TextView) header.findViewById(R.id.consult_service_name);
        name.setText(description.service_title);
        TextView buyerNum = (TextView) header.findViewById(R.id.consult_buyer_number);
        buyerNum.setText(getResources().getString(R.string.consult_buyer, description.service_num));
        TextView commentNum = (TextView) header.findViewById(R.id.consult_comment_number);
        commentNum.setText(getResources().getString(R.string.consult_comment_number, description.comment_num));
        ImageView star1 = (ImageView) header.findViewById(R.id.profile_service_star_1);
        ImageView star2 = (ImageView) header.findViewById(R.id.profile_service_star_2);
        ImageView star3 = (ImageView) header.findViewById(R.id.profile_service_star_3);
        ImageView star4 = (ImageView) header.findViewById(R.id.profile_service_star_4);
        ImageView star5 = (ImageView) header.findViewById(R.id.profile_service_star_5);
        // Each branch lights only the top stars. Stars past the lit count keep the layout's
        // default image. Example: 3.7 takes the >= 3.5 branch, giving three full stars and a half
        // fourth with the fifth untouched; below 1.0 no image changes.
        float star = description.getStar();
        if (star >= 5) {
            star1.setImageResource(R.drawable.star_full_m);
            star2.setImageResource(R.drawable.star_full_m);
            star3.setImageResource(R.drawable.star_full_m);
            star4.setImageResource(R.drawable.star_full_m);
            star5.setImageResource(R.drawable.star_full_m);
        } else if (star >= 4.5F) {
            star1.setImageResource(R.drawable.star_full_m);
            star2.setImageResource(R.drawable.star_full_m);
            star3.setImageResource(R.drawable.star_full_m);
            star4.setImageResource(R.drawable.star_full_m);
            star5.setImageResource(R.drawable.star_half_m);
        } else if (star >= 4.0F) {
            star1.setImageResource(R.drawable.star_full_m);
            star2.setImageResource(R.drawable.star_full_m);
            star3.setImageResource(R.drawable.star_full_m);
            star4.setImageResource(R.drawable.star_full_m);
        } else if (star >= 3.5F) {
            star1.setImageResource(R.drawable.star_full_m);
            star2.setImageResource(R.drawable.star_full_m);
            star3.setImageResource(R.drawable.star_full_m);
            star4.setImageResource(R.drawable.star_half_m);
        } else if (star >= 3.0F) {
            star1.setImageResource(R.drawable.star_full_m);
            star2.setImageResource(R.drawable.star_full_m);
            star3.setImageResource(R.drawable.star_full_m);
        } else if (star >= 2.5F) {
            star1.setImageResource(R.drawable.star_full_m);
            star2.setImageResource(R.drawable.star_full_m);
            star3.setImageResource(R.drawable.star_half_m);
        } else if (star >= 2.0F) {
            star1.setImageResource(R.drawable.star_full_m);
            star2.setImageResource(R.drawable.star_full_m);
        } else if (star >= 1.5F) {
            star1.setImageResource(R.drawable.star_full_m);
            star2.setImageResource(R.drawable.star_half_m);
        } else if (star >= 1.0F) {
            star1.setImageResource(R.drawable.star_full_m);
        }
        TextView price = (TextView) header.findViewById(R.id.consult_service_price);
        price.setText(Util.getConsultPrice(this, description.price, description.duration_value, description.duration_unit));
        TextView desp = (TextView) header.findViewById(R.id.consult_service_desp);
        desp.setText(description.service_desp);
        // user_type is forced to 1 before setData. The title then changes from the fixed string to
        // the real name and service title.
        if (description.doctor_info != null) {
            description.doctor_info.user_type = 1;
            ListUserInfoView info = (ListUserInfoView) header.findViewById(R.id.consult_info_doctor);
            info.setData(description.doctor_info);
            info.setOnClickListener(new ConsultServiceDespAccountListener(this));
            titleBar.setCenterText(description.doctor_info.real_name + "-" + description.service_title);
        }
        // The header is added before setAdapter, and the adapter is created here. onMessage's null
        // check therefore only creates one when this method returned early.
        listView.addHeaderView(header);
        adapter = new ConsultCommentAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * The tag header is inflated and added once, then reused on later calls. It is hidden only
     * when both the comments and the tags are empty. Example: 0 comments and 2 tags give a visible
     * header that reads a count of 0, with two tags.
     */
    private void updateTags() {
        if (tagHeader == null) {
            tagHeader = View.inflate(this, R.layout.account_info_header_consult_tag, null);
            listView.addHeaderView(tagHeader);
        }
        if ((comments == null || comments.size() <= 0) && (tags == null || tags.length <= 0)) {
            tagHeader.setVisibility(View.GONE);
            return;
        }
        tagHeader.setVisibility(View.VISIBLE);
        TextView commentNum = (TextView) tagHeader.findViewById(R.id.comments_num);
        commentNum.setText(getResources().getString(R.string.consult_service_evaluate, comments.size()));
        ScoreTagListView tagListView = (ScoreTagListView) tagHeader.findViewById(R.id.consult_service_tag_list);
        if (tags != null) {
            tagListView.setVisibility(View.VISIBLE);
            List<ScoreTag> scoreTags = new ArrayList<>();
            for (GetConsultComments.Tag tag : tags) {
                scoreTags.add(new ScoreTag(tag.tag_desp, tag.number));
            }
            tagListView.setTags(scoreTags);
        } else {
            tagListView.setVisibility(View.GONE);
        }
    }


    private void loadComments() {
        // Clearing the shared list and zeroing both counters restarts paging at page 0. Without
        // this, old comments would stay in front of the new ones.
        comments.clear();
        commentPage = 0;
        pageCount = 0;
        commentsQuery = new GetConsultComments();
        commentsQuery.page_index = commentPage;
        commentsQuery.to_uid = consultUid;
        commentsRequest = RequestManager.getInstance().getConsultComments(commentsQuery, new ConsultServiceDespCommentsListener(this));
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            case 1: {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                // The header must be in place before loadComments runs, because message 3 fills
                // the adapter that is set here or just below.
                addDescriptionHeader();
                if (adapter == null) {
                    adapter = new ConsultCommentAdapter(this);
                    listView.setAdapter(adapter);
                }
                loadComments();
            }
            break;
            case 2: {
                if (loadingView != null) {
                    loadingView.showError();
                }
                // If ErrorMessages gives no text, the generic load-failure string is used, so the
                // toast is never empty.
                String error = ErrorMessages.getMessage(message);
                if (Util.isEmpty(error)) {
                    error = getString(R.string.toast_load_fail);
                }
                ToastUtils.showToastText(this, error, Toast.LENGTH_SHORT).show();
            }
            break;
            case 3: {
                updateTags();
                // Assumes message 1 already created the adapter. Comments are only requested from
                // there.
                adapter.setItems(comments);
                adapter.notifyDataSetChanged();
            }
            break;
            case 4:
                listView.applyEdgeGlow();
                break;
            case 5: {
                adapter.setItems(comments);
                adapter.notifyDataSetChanged();
                // Message 5 refreshes an appended page and drops the list's loading footer.
                // Message 3 refreshes the list and the tag header.
                listView.removeLoadingFooter();
            }
            break;
        }
    }

    @Override
    public void onRefresh() {
        // Locking on the activity keeps two calls from both moving the page on. Example: pageCount
        // 3, commentPage 2: commentPage becomes 3 and doGetMore runs. A second call before
        // pageCount changes finds 3 ≠ 2 and does nothing.
        synchronized (this) {
            if (commentPage == pageCount - 1) {
                commentPage = pageCount;
                if (commentsRequest != null) {
                    commentsRequest.doGetMore(commentsQuery);
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Retries the description request, not the comment request. descriptionRequest is null if
        // loadDescription found no intent.
        if (descriptionRequest != null) {
            descriptionRequest.retry();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // pageName is set before super.onCreate, so it already holds this value while the base
        // class's onCreate runs.
        pageName = "ConsultServiceDespActivity";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_service_desp);
        // The request goes out before initViews. Message handling relies on listView and
        // loadingView, which initViews sets.
        loadDescription();
        initTitle();
        initViews();
    }
}
