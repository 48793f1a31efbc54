/*
 * Shows a user's profile page in a LoadingListView. readIntent picks the uid and either takes the
 * signed-in account's cached AccountInfo and posts message 1, or requests the info from the
 * server. Handling message 1 calls bindTitle and bindAccountInfo, which build header and footer
 * views by user_type: a consult-comment adapter for type 1, an article adapter for type 2, and no
 * adapter otherwise. It then starts loading comments or tweets, and later onMessage codes copy
 * tweetList or commentList into the adapter. onRefresh pages further through the same request,
 * pageIndex and pageCount fields.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.ArticleAdapter;
import com.calbevel.doctor.adapter.BaseListAdapter;
import com.calbevel.doctor.adapter.ConsultCommentAdapter;
import com.calbevel.doctor.adapter.ConsultPriceAdapter;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.LoadListener;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.AccountInfo;
import com.calbevel.doctor.net.data.GetConsultComments;
import com.calbevel.doctor.net.data.GetGroupListData;
import com.calbevel.doctor.net.data.GetPersonalTweetsData;
import com.calbevel.doctor.net.data.GetUserInfoData;
import com.calbevel.doctor.util.Util;
import com.calbevel.widget.HintArrowBtn;
import com.calbevel.widget.LoadingView;
import com.calbevel.widget.ToastUtils;
import com.calbevel.widget.UserInfoView;
import com.calbevel.widget.list.LoadingListView;
import com.calbevel.widget.list.RefreshListener;
import com.calbevel.widget.popup.ConfirmPopupFactory;
import com.calbevel.widget.popup.SettingPopupController;
import com.calbevel.widget.popup.SharePopupController;
import com.calbevel.widget.tag.ScoreTag;
import com.calbevel.widget.tag.ScoreTagListView;

import java.util.ArrayList;
import java.util.List;

public class AccountInfoActivity extends DoctorBaseActivity implements
		LoadListener, RefreshListener {

	private View headerView;
	UserInfoView userInfoView;

	HintArrowBtn fansBtn;
	HintArrowBtn followBtn;
	HintArrowBtn groupsBtn;

	/**
	 * Uid of the profile shown; it is compared with AccountManager to decide whether this is the
	 * signed-in user's own page.
	 */
	long accountUid;

	/**
	 * Shared by the view binding and every message and paging callback; it is assigned in
	 * initViews, which must run before any of them.
	 */
	protected LoadingListView listView;
	TextView titleCenterText;
	private ImageView titleRightImage;
	private ImageView titleRightImage2;

	private LoadingView loadingView;

	/**
	 * Null until it is taken from AccountManager or loaded; bindAccountInfo returns early while it
	 * is null.
	 */
	AccountInfo accountInfo;

	/**
	 * Most recent request started here; onRefresh pages through it and onLoadMore retries it, so
	 * each new load replaces it.
	 */
	BaseRequest request;

	GetPersonalTweetsData tweetsData;
	/**
	 * Paging cursor used with pageCount by onRefresh. The load methods reset both to 0, so no
	 * further page is requested until pageCount is raised above 0.
	 */
	private int pageIndex = 0;
	int pageCount = 0;

	GetConsultComments consultComments;

	/**
	 * Backing lists handed to the adapter through setItems; the load methods clear them before a
	 * fresh first page.
	 */
	ArrayList tweetList = new ArrayList();
	ArrayList commentList = new ArrayList();

	BaseListAdapter adapter;
	
	SharePopupController sharePopup;
	private ConfirmPopupFactory confirmPopup;
	private SettingPopupController moreMenu;

	private View consultTagHeader;
	GetConsultComments.Tag[] consultTags;
	private TextView consultPriceView;
	
	/**
	 * The popup and its listener are built only on the first call, so later calls reuse the first
	 * intent and multi flag.
	 */
	private void showSharePopup(Intent intent, boolean multi) {
		if (null == sharePopup) {
			sharePopup = new SharePopupController(AccountInfoActivity.this, multi);
			sharePopup.setListener(new AccountShareDialogListener(this, intent));
		}
		sharePopup.show(Gravity.BOTTOM);
	}
	
	/**
	 * Restarts paging for a type 2 account: clears old tweets, zeroes both counters and keeps the
	 * new request so onRefresh and onLoadMore can act on it.
	 */
	private void loadTweets() {
		tweetList.clear();
		pageIndex = 0;
		pageCount = 0;

		tweetsData = new GetPersonalTweetsData();
		tweetsData.to_uid = String.valueOf(accountUid);
		request = RequestManager.getInstance().getPersonalTweets(tweetsData,
				new AccountInfoTweetsResponseListener(this));
	}

	/**
	 * Same reset as loadTweets, but for consult comments of accountInfo.uid; accountInfo must
	 * already be set, which holds when it is called from message 1.
	 */
	private void loadComments() {
		commentList.clear();
		pageIndex = 0;
		pageCount = 0;

		consultComments = new GetConsultComments();
		consultComments.page_index = pageIndex;
		consultComments.to_uid = String.valueOf(accountInfo.uid);
		request = RequestManager.getInstance().getConsultComments(
				consultComments, new AccountInfoCommentsResponseListener(this));
	}

	/**
	 * A missing "intent.account.uid" extra means the signed-in user's own page. When the uid is
	 * the signed-in user's, no network call is made and message 1 is posted with the cached info.
	 */
	private void readIntent() {
		Intent intent = getIntent();
		if (null == intent) {
			finish();
			return;
		}
		// Only the presence of this extra matters; it makes onBack and onBackPressed return to
		// HomeActivity instead of simply finishing.
		if (intent.hasExtra("INTENT_TARGET")) {
			launchedFromHome = true;
		}

		if (intent.hasExtra("intent.account.uid")) {
			// Defaults to 0 if the extra exists but holds no long.
			accountUid = intent.getLongExtra("intent.account.uid", 0L);
		}
		else {
			accountUid = AccountManager.getInstance().getUid();
		}
		
		if (AccountManager.getInstance().isUid(accountUid)) {
			accountInfo = AccountManager.getInstance().getAccountInfo();
			handler.sendEmptyMessage(1);
		}
		else {
			loadUserInfo();
		}
	}
	
	private void loadUserInfo() {
		GetUserInfoData data = new GetUserInfoData();
		data.to_uid = String.valueOf(accountUid);
		request = RequestManager.getInstance().getUserInfo(data, new AccountInfoUserResponseListener(this));
		// Registered with addRequest, unlike the tweet and comment requests.
		addRequest(request);
	}
	
	/**
	 * The loading view starts visible and stays up until bindAccountInfo swaps it for the list.
	 */
	private void initViews() {
		listView = (LoadingListView) findViewById(R.id.loading_list_view);
		listView.setLoaderListener(this);

		loadingView = (LoadingView) findViewById(R.id.account_info_loading_view);
		loadingView.setVisibility(View.VISIBLE);
		loadingView.setRetryListener(new AccountInfoRetryListener(this));
	}

	private void bindAccountInfo() {
		if (null == accountInfo) {
			return;
		}

		titleRightImage.setVisibility(View.VISIBLE);

		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);

		// The spacer goes in first so it stays the topmost header above the user info header.
		addHeaderSpacer();

		headerView = View.inflate(this,
				R.layout.account_info_group_list_header_view, null);
		userInfoView = (UserInfoView) headerView
				.findViewById(R.id.account_info_view);
		userInfoView.setUserInfo(accountInfo);
		listView.addHeaderView(headerView);
        
        //个人信息未完善时，此处不做处理
        if (AccountManager.getInstance().isUid(accountInfo.uid)
        		&& Util.isEmpty(accountInfo.doctor_info.field) && Util.isEmpty(accountInfo.doctor_info.resume)) {
        }
        
		View footerView = null;
		// The fans/follow/groups footer is built only for user types other than 1 and 2.
		if (accountInfo.user_type != 1 && accountInfo.user_type != 2) {
			footerView = View.inflate(this,
					R.layout.account_info_group_list_footer_view, null);
		}

		if (accountInfo.user_type == 1 && accountInfo.uid != 1000001L
				&& null != footerView) {
			View footerGapView = View.inflate(this,
					R.layout.account_info_group_list_footer_gap_view, null);
			listView.addFooterView(footerGapView);
		}

		if (null != footerView) {
			listView.addFooterView(footerView);
		}
		
		// Type 1 accounts other than uid 1000001 get consult content and the
		// ConsultCommentAdapter; the adapter starts empty and is filled by messages 12 and 14.
		if (accountInfo.user_type == 1 && accountInfo.uid != 1000001L) {
			if (null != accountInfo.official_group_list) {
				for (GetGroupListData.GroupDataItem data : accountInfo.official_group_list) {
					// Groups without their own head image borrow the account's head, so the list
					// never shows a blank group head.
					if (null != data && Util.isEmpty(data.group_head)) {
						data.group_head = accountInfo.head;
					}
				}
			}

			if (accountInfo.doctor_info != null && accountInfo.doctor_info.consult_service_list != null) {
				// Only service_type 1 entries are kept, and only the first of them drives the
				// header.
				ArrayList<AccountInfo.ConsultService> list = new ArrayList<AccountInfo.ConsultService>();
				for (AccountInfo.ConsultService service : accountInfo.doctor_info.consult_service_list) {
					if (service.service_type == 1) {
						list.add(service);
					}
				}
				
				if (list.size() > 0) {
					if (accountInfo.doctor_info.is_consult == 1) {//付费关闭的时候 不显示咨询服务包
						View consultServiceHeader = View.inflate(this, R.layout.account_info_header_consult_service, null);
						consultPriceView = (TextView)consultServiceHeader.findViewById(R.id.consult_service_price);
						consultPriceView.setText(Util.getConsultPrice(this, list.get(0).price, list.get(0).duration_value, list.get(0).duration_unit));
						((TextView)consultServiceHeader.findViewById(R.id.consult_buyer_number)).setText(getResources().getString(R.string.consult_buyer, list.get(0).service_num));
						((TextView)consultServiceHeader.findViewById(R.id.consult_comment_number)).setText(getResources().getString(R.string.consult_comment_number, list.get(0).comment_num));
						ImageView star1 = (ImageView)consultServiceHeader.findViewById(R.id.profile_service_star_1);
						ImageView star2 = (ImageView)consultServiceHeader.findViewById(R.id.profile_service_star_2);
						ImageView star3 = (ImageView)consultServiceHeader.findViewById(R.id.profile_service_star_3);
						ImageView star4 = (ImageView)consultServiceHeader.findViewById(R.id.profile_service_star_4);
						ImageView star5 = (ImageView)consultServiceHeader.findViewById(R.id.profile_service_star_5);
						// Stars are set in half steps from the first service's score, so 3.7 gives
						// three full stars and a half fourth. Whole scores such as 4.0 set only
						// full stars, and below 1.0 nothing is set, so untouched stars keep the
						// layout's image.
						float p = list.get(0).getStar();
						if(p >= 5.0f){
							star1.setImageResource(R.drawable.star_full_m);
							star2.setImageResource(R.drawable.star_full_m);
							star3.setImageResource(R.drawable.star_full_m);
							star4.setImageResource(R.drawable.star_full_m);
							star5.setImageResource(R.drawable.star_full_m);
						}
						else if(p >= 4.5f){
							star1.setImageResource(R.drawable.star_full_m);
							star2.setImageResource(R.drawable.star_full_m);
							star3.setImageResource(R.drawable.star_full_m);
							star4.setImageResource(R.drawable.star_full_m);
							star5.setImageResource(R.drawable.star_half_m);
						}
						else if(p >= 4.0f){
							star1.setImageResource(R.drawable.star_full_m);
							star2.setImageResource(R.drawable.star_full_m);
							star3.setImageResource(R.drawable.star_full_m);
							star4.setImageResource(R.drawable.star_full_m);
						}
						else if(p >= 3.5f){
							star1.setImageResource(R.drawable.star_full_m);
							star2.setImageResource(R.drawable.star_full_m);
							star3.setImageResource(R.drawable.star_full_m);
							star4.setImageResource(R.drawable.star_half_m);
						}
						else if(p >= 3.0f){
							star1.setImageResource(R.drawable.star_full_m);
							star2.setImageResource(R.drawable.star_full_m);
							star3.setImageResource(R.drawable.star_full_m);
						}
						else if(p >= 2.5f){
							star1.setImageResource(R.drawable.star_full_m);
							star2.setImageResource(R.drawable.star_full_m);
							star3.setImageResource(R.drawable.star_half_m);
						}
						else if(p >= 2.0f){
							star1.setImageResource(R.drawable.star_full_m);
							star2.setImageResource(R.drawable.star_full_m);
						}
						else if(p >= 1.5f){
							star1.setImageResource(R.drawable.star_full_m);
							star2.setImageResource(R.drawable.star_half_m);
						}
						else if(p >= 1.0f){
							star1.setImageResource(R.drawable.star_full_m);
						}

						consultServiceHeader.findViewById(R.id.consult_service_item).setOnClickListener(new AccountInfoConsultClickListener(this));
						listView.addHeaderView(consultServiceHeader);
					} else {
						// When is_consult is not 1 a closed-service header is shown; only on one's
						// own page does it get a click listener.
						View consultServiceHeader = View.inflate(this, R.layout.account_info_header_consult_service_close, null);
						if(AccountManager.getInstance().isUid(accountUid)) {
							consultServiceHeader.setOnClickListener(new AccountInfoCertifyClickListener(this));
						}
						listView.addHeaderView(consultServiceHeader);

					}
				}
			}
			adapter = new ConsultCommentAdapter(this);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		else if (accountInfo.user_type == 2) {
			adapter = new ArticleAdapter(this);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(itemClickListener);
			View headerGapView = View.inflate(this,
					R.layout.account_info_group_list_header_gap_view, null);
			TextView headerTxt = (TextView)headerGapView.findViewById(R.id.header_gap_txt);
			View empty = headerGapView.findViewById(R.id.empty_view);
			TextView emptyText = (TextView)headerGapView.findViewById(R.id.empty_hint);
			headerTxt.setText(getString(R.string.tweet_num, accountInfo.tweet_num));
			// A zero or negative tweet_num hides the count and shows the empty hint in the same
			// header.
			if (accountInfo.tweet_num <= 0) {
				headerTxt.setVisibility(View.GONE);
				empty.setVisibility(View.VISIBLE);
				emptyText.setText(R.string.no_tweet);
			}
			listView.addHeaderView(headerGapView);
			// Binds tweetList right away; it stays empty until loadTweets results arrive through
			// messages 9 and 11.
			adapter.setItems(tweetList);
			adapter.notifyDataSetChanged();
		} else {
			listView.setAdapter(null);
		}

		// The unread follower count is shown on the fans button only for one's own page; other
		// counts pass 0.
		if (null != footerView) {
			fansBtn = (HintArrowBtn) footerView
					.findViewById(R.id.account_info_hint_fans);
			fansBtn.setOnClickListener(hintClickListener);
			fansBtn.setLabelResWithCounts(
					R.string.fans,
					accountInfo.follower_num,
					AccountManager.getInstance().isUid(accountUid) ? AccountManager
							.getInstance().getUnreadFollower() : 0);

			followBtn = (HintArrowBtn) footerView
					.findViewById(R.id.account_info_hint_follow);
			followBtn.setOnClickListener(hintClickListener);
			followBtn.setLabelResWithCounts(R.string.follow,
					accountInfo.follow_num, 0);

			groupsBtn = (HintArrowBtn) footerView
					.findViewById(R.id.account_info_hint_groups);
			groupsBtn.setOnClickListener(hintClickListener);
			groupsBtn.setLabelResWithCounts(R.string.group_list_title,
					accountInfo.group_num, 0);
		}
	}

	/**
	 * The tag header is inflated and added to the list once, then only shown, hidden or refilled.
	 * It is hidden when there are neither loaded comments nor tags, and the count shows
	 * commentList.size(), so it counts only the loaded comments.
	 */
	private void bindConsultTags() {
		if (consultTagHeader == null) {
			consultTagHeader = View.inflate(this, R.layout.account_info_header_consult_tag, null);
			listView.addHeaderView(consultTagHeader);
		}
		if (commentList == null || commentList.size() <= 0) {
			if (consultTags == null || consultTags.length <= 0) {
				consultTagHeader.setVisibility(View.GONE);
				return;
			}
		}
		consultTagHeader.setVisibility(View.VISIBLE);
		TextView commentNum = (TextView) consultTagHeader.findViewById(R.id.comments_num);
		commentNum.setText(getResources().getString(R.string.consult_service_evaluate, commentList.size()));
		ScoreTagListView tagList = (ScoreTagListView) consultTagHeader.findViewById(R.id.consult_service_tag_list);
		if (consultTags != null) {
			tagList.setVisibility(View.VISIBLE);
			List<ScoreTag> items = new ArrayList<ScoreTag>();
			for (GetConsultComments.Tag tag : consultTags) {
				items.add(new ScoreTag(tag.tag_desp, tag.number));
			}
			tagList.setTags(items);
		}
		else {
			tagList.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The spacer is as tall as the over-scroll distance, and the equal negative top padding pulls
	 * it above the visible area. Pulling the list down then shows title-colored space instead of a
	 * gap.
	 */
	private void addHeaderSpacer() {
		View space = new View(this);
		int height = getResources().getDimensionPixelSize(
				R.dimen.common_list_over_scroll_distance);
		space.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, height));
		space.setBackgroundResource(R.color.title_bg);
		listView.addHeaderView(space);
		listView.setPadding(0, -height, 0, 0);
	}

	private void bindTitle() {
		String center = null;

		// User types 0 and 2 show the nickname, every other type the real name.
		if (accountInfo.user_type == 2 || accountInfo.user_type == 0) {//用户和大V显示昵称
			center = accountInfo.nick_name;
		} else {
			center = accountInfo.real_name;
		}

		titleCenterText.setText(center);

		// Must follow the title; bindAccountInfo also reveals titleRightImage, which initTitleBar
		// hid.
		bindAccountInfo();
	}
	
	/**
	 * The share text depends on user_type. For type 1 it is the formatted real name followed by
	 * "(title hospital)", with the title and its trailing space left out when empty, so a doctor
	 * with only a hospital gives "…(hospital)".
	 */
	final void  shareUserInfo() {
		if (accountInfo != null) {
			Intent intent = new Intent(this, SelectShareActivity.class);
			if (accountInfo.user_type == 1) {
				StringBuilder builder = new StringBuilder();
				builder.append(getString(R.string.share_user_info_1, accountInfo.real_name)).append("(");
				if (!Util.isEmpty(accountInfo.doctor_info.title)) {
					builder.append(accountInfo.doctor_info.title).append(" ");
				}
				if (!Util.isEmpty(accountInfo.doctor_info.hospital)) {
					builder.append(accountInfo.doctor_info.hospital);
				}
				builder.append(")");
				intent.putExtra("intent.session.forward", builder.toString());
			}
			else if (accountInfo.user_type == 2) {
				intent.putExtra("intent.session.forward", getString(R.string.share_user_info_2, accountInfo.nick_name));
			}
			else {
				intent.putExtra("intent.session.forward", getString(R.string.share_user_info_0, accountInfo.nick_name));
			}
			// Message type 4 and the uid travel with the text so SelectShareActivity can forward
			// this profile.
			intent.putExtra("intent.msg.type", 4);
			intent.putExtra("intent.account.uid", accountInfo.uid);
			showSharePopup(intent, false);
		}
	}
	
	/**
	 * Built once and reused; an already visible dialog is not shown again.
	 */
	final void showIgnoreDialog() {
		if (null == confirmPopup) {
			confirmPopup = new ConfirmPopupFactory(this, new AccountPopupListener(this),
					getString(R.string.popup_ignore_txt), 
					getString(R.string.cancel), getString(R.string.popup_ignore_right));
		}
		if (!confirmPopup.isShowing()) {
			confirmPopup.show(Gravity.CENTER);
		}
	}
	
	/**
	 * The item array depends on doctor_rights with user_type 0, or on the signed-in uid being
	 * 1000001, and then on inBlackList. Each branch pairs its array with its own listener class.
	 */
	final void showMoreMenu() {
		if (null == moreMenu) {
			moreMenu = new SettingPopupController(this);
		}
		if (!moreMenu.isShowing()) {
			if (accountInfo.doctor_rights == 1
					&& accountInfo.user_type == 0) {
				moreMenu.setItems(
						getResources().getStringArray(
								inBlackList ? R.array.account_info_setting2_2
										: R.array.account_info_setting2_1),
						new AccountInfoMenuListener(this));
			}else if(1000001L == AccountManager.getInstance().getUid()){
				moreMenu.setItems(
					getResources().getStringArray(
						inBlackList ? R.array.account_info_setting3_2
							:R.array.account_info_setting3_1),
					new AccountInfoActionListener(this));
			} else {
				moreMenu.setItems(
						getResources().getStringArray(
								inBlackList ? R.array.account_info_setting1_2
										: R.array.account_info_setting1_1),
						new AccountInfoItemListener(this));
			}
			// The menu is anchored just under the title bar, whose top sits below the status bar.
			int top = getResources().getDimensionPixelOffset(
					R.dimen.common_title_height) + getStatusBarHeight();
			moreMenu.showAt(Gravity.TOP | Gravity.RIGHT, 0, top);
		}
	}
	
	/**
	 * One listener instance is shared by the fans, follow and groups buttons.
	 */
	private View.OnClickListener hintClickListener = new AccountInfoTabClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the base class already sees the page name.
		pageName = "AccountInfoActivity";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_info);

		// initViews runs first so readIntent can use the list and loading views. initTitleBar runs
		// after readIntent because it needs accountUid, and bindTitle, reached from message 1,
		// needs titleCenterText from initTitleBar.
		initViews();
		readIntent();
		initTitleBar();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Undoes the addListener that message 1 makes for one's own page.
		AccountManager.getInstance().removeListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// userInfoView exists only after bindAccountInfo, so this refresh is skipped until the
		// page has been bound.
		if (userInfoView != null) {
			AccountInfo accountInfo = AccountManager.getInstance().getAccountInfo();
			if (AccountManager.getInstance().isUid(accountUid)) {
				userInfoView.setUserInfo(accountInfo);
				// An own profile with no field and no resume shows the info and field rows;
				// otherwise it shows the resume row.
				if (Util.isEmpty(accountInfo.doctor_info.field) && Util.isEmpty(accountInfo.doctor_info.resume)) {
					headerView.findViewById(R.id.user_info_info).setVisibility(View.VISIBLE);
					headerView.findViewById(R.id.user_info_field).setVisibility(View.VISIBLE);
				} else {
					headerView.findViewById(R.id.user_info_resume).setVisibility(View.VISIBLE);
				}
			}
		}
		if (AccountManager.getInstance().isUid(accountUid)) {//自己页面
			if (adapter instanceof ConsultPriceAdapter) {//咨询信息adapter
				((ConsultPriceAdapter)adapter).setEnabled(AccountManager.getInstance().isConsult());
				adapter.notifyDataSetChanged();
			}
			//价格更改的提示
			AccountInfo info = AccountManager.getInstance().getAccountInfo();
			// Copies the latest consult service list from AccountManager and shows the price of
			// its first non-null entry, so a price changed elsewhere appears on return.
			if (accountInfo != null && accountInfo.doctor_info != null
					&& info != null && info.doctor_info != null) {
				accountInfo.doctor_info.consult_service_list = info.doctor_info.consult_service_list;
				if (consultPriceView!=null) {
					if (accountInfo.doctor_info.consult_service_list != null) {
						for (AccountInfo.ConsultService service : accountInfo.doctor_info.consult_service_list) {
							if (service != null) {
								consultPriceView.setText(Util.getConsultPrice(this, service.price, service.duration_value, service.duration_unit));
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Code 1 binds the page and starts the first load; 2 shows the load error. Codes 9 and 11
	 * refresh tweets, 12 and 14 refresh comments, and 3 to 6 report blacklist results. Only 11 and
	 * 14 hide the list footer, and only 12 rebuilds the tag header.
	 */
	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The blacklist flag is read before binding, since the more-menu picks its items from
			// it.
			inBlackList = AccountManager.getInstance().isBlacklisted(String.valueOf(accountUid));
			if (AccountManager.getInstance().isUid(accountUid)) {
				AccountManager.getInstance().addListener(this);
			}
			bindTitle();
			if (null != accountInfo) {
				if (accountInfo.user_type == 0) {
					// Type 0 accounts and uid 1000001 have nothing to page, so the loading footer
					// is removed at once.
					listView.removeLoadingFooter();
				} else if (accountInfo.user_type == 1) {
					if (accountInfo.uid != 1000001L) {
						loadComments();
					} else {
						listView.removeLoadingFooter();
					}
				} else if (accountInfo.user_type == 2) {
					loadTweets();
				}
			}
			break;
		case 2:
			if (null != loadingView) {
				loadingView.showError();
			}
			break;
		case 10:
		case 13:
			listView.applyEdgeGlow();
			break;
		case 14:
			if (AccountManager.getInstance().isUid(accountUid)) {
				AccountManager.getInstance().clearUnreadComment();
			}
			// adapter is set in bindAccountInfo, so this path requires message 1 to have run
			// first.
			adapter.setItems(commentList);
			adapter.notifyDataSetChanged();
			listView.hideFooter();
			break;
		case 12:
			if (AccountManager.getInstance().isUid(accountUid)) {
				AccountManager.getInstance().clearUnreadComment();
			}
			bindConsultTags();
			adapter.setItems(commentList);
			adapter.notifyDataSetChanged();
			break;
		case 11:
			adapter.setItems(tweetList);
			adapter.notifyDataSetChanged();
			listView.hideFooter();
			break;
		case 9:
			adapter.setItems(tweetList);
			adapter.notifyDataSetChanged();
			break;
		case 4:
			// Messages 3 and 4 update inBlackList, so the next more-menu shows the opposite item
			// set.
			inBlackList = false;
			ToastUtils.showToastResource(this,
					R.string.toast_remove_black_list_success, Toast.LENGTH_SHORT).show();
			break;
		case 3:
			inBlackList = true;
			ToastUtils.showToastResource(this,
					R.string.toast_add_black_list_success, Toast.LENGTH_SHORT).show();
			break;
		case 6:
			ToastUtils.showToastResource(this,
					R.string.toast_remove_black_list_fail, Toast.LENGTH_SHORT).show();
			break;
		case 5:
			ToastUtils.showToastResource(this,
					R.string.toast_add_black_list_fail, Toast.LENGTH_SHORT).show();
			break;
		}
	}

	/**
	 * Both branches hide the right image; bindAccountInfo shows it once the info is bound. Others'
	 * pages get the more icon, and one's own page gets the share icon.
	 */
	protected void initTitleBar() {
		titleCenterText = (TextView) findViewById(R.id.account_info_title_center_txt);

		titleRightImage = (ImageView) findViewById(R.id.account_info_title_right);
		titleRightImage2 = (ImageView) findViewById(R.id.account_info_title_right2);
		if (!AccountManager.getInstance().isUid(accountUid)) {
			// accountInfo is already set here only on one's own page, since readIntent takes it
			// from AccountManager there; for others it is still null while the request is pending.
			if (null != accountInfo) {
				if (accountInfo.user_type == 0) {
					titleCenterText.setText(accountInfo.nick_name);
				} else {
					titleCenterText.setText(accountInfo.real_name);
				}
			}
			titleRightImage2.setVisibility(View.GONE);
            titleRightImage.setVisibility(View.GONE);
            titleRightImage.setImageResource(R.drawable.icon_more_2);
			titleRightImage.setOnClickListener(new AccountInfoPrimaryClickListener(this));
		} else {
			if (null != accountInfo) {
				titleCenterText.setText(accountInfo.nick_name);
			}
			titleRightImage2.setVisibility(View.GONE);
            titleRightImage.setVisibility(View.GONE);
            titleRightImage.setImageResource(R.drawable.icon_share_2);
			titleRightImage.setOnClickListener(new AccountInfoSecondaryClickListener(this));
		}
	}

	@Override
	public void onLoadSuccess() {
		// Both callbacks hand their work to the UI thread, since they may arrive on another
		// thread.
		runOnUiThread(new AccountInfoNoopRunnable(this));
	}

	@Override
	public void onLoadFailed() {
		runOnUiThread(new AccountInfoRefreshRunnable(this));
	}

	@Override
	public void onRefresh() {
		// Fetches the next page only when pageIndex equals pageCount - 1. Moving pageIndex to
		// pageCount first blocks repeats: with pageCount 2 and pageIndex 1, pageIndex becomes 2
		// and later calls do nothing until pageCount reaches 3.
		synchronized (this) {
			if (pageIndex == pageCount - 1) {
				pageIndex = pageCount;

				// Type 1 pages comments and every other type pages tweets; accountInfo must be
				// set.
				if (accountInfo.user_type == 1) {
					request.doGetMore(consultComments);
				} else {
					request.doGetMore(tweetsData);
				}
			}
		}
	}

	@Override
	public void onLoadMore() {
		// Despite its name this retries the current request rather than paging forward.
		if (null != request) {
			request.retry();
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new AccountInfoItemClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 returns an edited remark name, which is stored on accountInfo and redrawn
		// in the header.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				if (data.hasExtra("intent.remark.name")) {
					accountInfo.remark_name = data.getStringExtra("intent.remark.name");
					if (null != userInfoView) {
						userInfoView.setUserInfo(accountInfo);
					}
				}
			}
		}
	}

	private boolean launchedFromHome = false;

	/**
	 * Shared by the title's back button and onBackPressed. When opened from home it starts
	 * HomeActivity on tab 3 with a slide animation before finishing.
	 */
	public void onBack(View view) {
		if (launchedFromHome) {
			Intent intent = new Intent(this, HomeActivity.class);
			intent.putExtra("intent.home.tab", 3);
			startActivity(intent);
			overridePendingTransition(R.anim.fragment_slide_right_enter,
					R.anim.fragment_slide_right_exit);
			finish();
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		if (launchedFromHome) {
			Intent intent = new Intent(this, HomeActivity.class);
			intent.putExtra("intent.home.tab", 3);
			startActivity(intent);
			overridePendingTransition(R.anim.fragment_slide_right_enter,
					R.anim.fragment_slide_right_exit);
			finish();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Read from AccountManager on message 1 and flipped by messages 3 and 4.
	 */
	boolean inBlackList = false;

	public void onShowUploadHint(View v) {
		startActivity(new Intent(this, VerifyHintActivity.class));
	}
}
