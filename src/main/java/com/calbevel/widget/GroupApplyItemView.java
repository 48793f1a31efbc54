/*
 * Renders one entry of a group join-request list. The constructor inflates the row layout, adds it
 * as a full-width child and caches its views. setData stores a request record and copies it into
 * those views, deriving the name, VIP mark, description and a chat-style time each time. The agree
 * and reject buttons have no behaviour of their own; the owner attaches listeners through the two
 * setters.
 */
package com.calbevel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;
import com.calbevel.doctor.net.data.GetGroupApplyListData;
import com.calbevel.doctor.util.Util;
import com.calbevel.image.ImageLoader2;

/**
 * 申请列表项视图
 */
public class GroupApplyItemView extends LinearLayout {
	private Context context;
	private View rootView;

	//申请项数据
	private GetGroupApplyListData.GroupApplyItem item;

	//标题
	private TextView titleView;

	//用户姓名
	private TextView nameView;

	//说明
	private TextView despView;

	//时间
	private TextView timeView;

	//拒绝按钮
	private CommonBtn rejectBtn;

	//同意按钮
	private CommonBtn agreeBtn;

	//头像
	private ImageView headerView;

	//vip标识
	private ImageView vipView;

	public GroupApplyItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The layout is inflated with no parent, so its root's layout attributes are not applied
		// and the match-parent, wrap-content params on the next line are used instead.
		rootView = LayoutInflater.from(context).inflate(R.layout.group_apply_list_item_view, null);
		addView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		initViews();
	}

	/**
	 * 初始化
	 */
	private void initViews() {
		nameView = (TextView) rootView.findViewById(R.id.apply_list_item_name);
		titleView = (TextView) rootView.findViewById(R.id.apply_list_item_title);
		timeView = (TextView) rootView.findViewById(R.id.apply_list_item_time);
		vipView = (ImageView) rootView.findViewById(R.id.apply_list_item_vip);
		headerView = (ImageView) rootView.findViewById(R.id.apply_list_item_header);
		despView = (TextView) rootView.findViewById(R.id.apply_list_item_desp);
		agreeBtn = (CommonBtn) rootView.findViewById(R.id.apply_list_agree_btn);
		rejectBtn = (CommonBtn) rootView.findViewById(R.id.apply_list_reject_btn);
	}

	/**
	 * 数据绑定
	 */
	private void bindItem() {
		// A null record leaves the views showing whatever they last held.
		if (item == null) {
			return;
		}
		//头像
		try {
			// Image-loader errors are printed and ignored so that the text fields below still get
			// filled.
			ImageLoader2.getInstance().displayImage(headerView, item.head, AppConfig.largeSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A user_type of 1 shows the real name with the VIP mark. Any other type shows the
		// nickname and appends the real name in brackets when there is one; for example, nick_name
		// A and real_name B give A(B).
		if (item.user_type == 1) {
			//vip
			nameView.setText(item.real_name);
			vipView.setVisibility(View.VISIBLE);
		} else {
			if (Util.isEmpty(item.real_name)) {
				nameView.setText(item.nick_name);
			} else {
				nameView.setText(item.nick_name + "(" + item.real_name + ")");
			}
			vipView.setVisibility(View.GONE);
		}

		//说明
		despView.setText(context.getString(R.string.group_apply_desp, item.group_name));
		//时间
		timeView.setText(Util.getFormatChatTime(context, item.time * 1000L));
	}

	/**
	 * 设置申请数据
	 *
	 * @param item
	 */
	public void setData(GetGroupApplyListData.GroupApplyItem item) {
		// The record is kept in a field so that bindItem can read it, and this is the only place
		// the field is set.
		this.item = item;
		bindItem();
	}

	/**
	 * 设置同意按钮事件侦听
	 *
	 * @param l
	 */
	public void setOnAgreeListener(OnClickListener l) {
		agreeBtn.setOnClickListener(l);
	}

	/**
	 * 设置拒绝按钮事件侦听
	 *
	 * @param l
	 */
	public void setOnRejectListener(OnClickListener l) {
		rejectBtn.setOnClickListener(l);
	}
}
