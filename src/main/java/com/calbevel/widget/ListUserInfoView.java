/*
 * Shows one contact row whose content depends on user_type. Type 0 shows a single name line; type
 * 1 shows the doctor's name, verified mark, title, hospital and department, and a brief line; type
 * 2 shows an organisation name and authentication text. The constructor inflates the row and
 * caches its subviews in bindViews. setData or setDataWithPicker then store the item, and bindData
 * fills those views. Each of the three branches sets the visibility of every name layout, so a
 * reused row switches cleanly between types; other type values leave the views as they were last
 * bound.
 */
package com.calbevel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.UserInfoManager;
import com.calbevel.doctor.net.data.GetUserInfoListData;
import com.calbevel.doctor.util.Util;
import com.calbevel.image.ImageLoader2;
import com.calbevel.widget.util.CardNumberUtils;

/**
 * <p>
 * 通讯录列表项
 * </p>
 */
public class ListUserInfoView extends FrameLayout {

    private View itemLayout;

    private TextView docNameView;

    private TextView patientNameView;

    private TextView titleView;

    private TextView contractView;

    private TextView briefInfoView;

    private ImageView headerView;

    private View docInfoLayout;

    public View verifiedIcon;

    private View orgInfoLayout;

    private TextView orgNameView;

    private TextView authInfoView;

    private ImageView pickerView;

    private View itemView;

    /**
     * The item last passed to setData or setDataWithPicker; when null, bindData does nothing.
     */
    private GetUserInfoListData.UserInfoDataItem userInfo;

    /**
     * Maximum name length for type 0 rows; 0 means unset, and bindData then uses 12. It is read
     * only during binding, so setTruncNameLen must come before setData to affect the shown name.
     */
    private int truncNameLength;

    public ListUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without a root, so explicit params are given below: width MATCH_PARENT and
        // a fixed item height.
        itemView = LayoutInflater.from(context).inflate(R.layout.follower_list_item_view, null);
        addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(
                R.dimen.chat_list_item_height)));
        bindViews();
    }

    private void bindViews() {
        itemLayout = itemView.findViewById(R.id.follower_list_item_layout);
        docNameView = (TextView) itemView.findViewById(R.id.follower_list_item_name_doc);
        patientNameView = (TextView) itemView.findViewById(R.id.follower_list_item_name_patient);
        titleView = (TextView) itemView.findViewById(R.id.follower_list_item_title);
        contractView = (TextView) itemView.findViewById(R.id.follower_list_item_contract);
        briefInfoView = (TextView) itemView.findViewById(R.id.follower_list_item_briefinfo);
        headerView = (ImageView) itemView.findViewById(R.id.follower_list_item_header);
        docInfoLayout = itemView.findViewById(R.id.follower_list_item_doc_info);
        verifiedIcon = itemView.findViewById(R.id.follower_list_item_doc_v);
        orgInfoLayout = itemView.findViewById(R.id.follower_list_item_org_info);
        orgNameView = (TextView) itemView.findViewById(R.id.follower_list_item_name_org);
        authInfoView = (TextView) itemView.findViewById(R.id.follower_list_item_authinfo);
        pickerView = (ImageView) itemView.findViewById(R.id.follower_list_item_picker);
    }

    private void bindData() {
        if (userInfo != null) {
            try {
                // A failed avatar load is only logged, so the text fields are still bound.
                ImageLoader2.getInstance().displayImage(headerView, userInfo.head,
                        AppConfig.largeSize);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (userInfo.user_type == 0) {
                // Names fall back in this order: the display name from UserInfoManager, then the
                // truncated nick or real name from Util.getTruncName, then the raw uid when both
                // come back empty.
                String memoName = UserInfoManager.getInstance().getDisplayName(userInfo.uid,
                        truncNameLength == 0 ? 12 : truncNameLength);
                if (!Util.isEmpty(memoName)) {
                    patientNameView.setText(memoName);
                } else {
                    String trunName = Util.getTruncName(userInfo.nick_name, userInfo.real_name,
                            truncNameLength == 0 ? 12 : truncNameLength);
                    if (Util.isEmpty(trunName)) {
                        patientNameView.setText(userInfo.uid);
                    } else {
                        patientNameView.setText(trunName);
                    }
                }
                patientNameView.setVisibility(View.VISIBLE);
                docInfoLayout.setVisibility(View.GONE);
                orgInfoLayout.setVisibility(View.GONE);
            } else if (userInfo.user_type == 1) {
                docNameView.setText(userInfo.real_name);
                patientNameView.setVisibility(View.GONE);
                orgInfoLayout.setVisibility(View.GONE);
                docInfoLayout.setVisibility(View.VISIBLE);
                // An is_v of 1 shows the verified icon; any other value hides it.
                if (userInfo.is_v == 1) {
                    verifiedIcon.setVisibility(View.VISIBLE);
                } else {
                    verifiedIcon.setVisibility(View.GONE);
                }
                titleView.setText(userInfo.title);

                // 医院和科室
                StringBuilder contractBuilder = new StringBuilder();
                if (!Util.isEmpty(userInfo.hospital)) {
                    contractBuilder.append(userInfo.hospital).append("  ");
                }

                if (!Util.isEmpty(userInfo.department)) {
                    contractBuilder.append(userInfo.department);
                }

                // The whole line is hidden when CardNumberUtils.isBlankCard reports the joined
                // text as blank.
                if (CardNumberUtils.isBlankCard(contractBuilder.toString())) {
                    contractView.setVisibility(View.GONE);
                } else {
                    contractView.setVisibility(View.VISIBLE);
                    contractView.setText(contractBuilder.toString());
                }

                // 简介和标签
                if (CardNumberUtils.isBlankCard(userInfo.desp)
                                && CardNumberUtils.isBlankCard(userInfo.auth_info)) {
                    briefInfoView.setVisibility(View.GONE);
                } else {
                    briefInfoView.setVisibility(View.VISIBLE);
                    if (CardNumberUtils.isBlankCard(userInfo.desp)) {
                        briefInfoView.setText(userInfo.auth_info);
                    } else {
                        briefInfoView.setText(userInfo.desp);
                    }
                }
            } else if (userInfo.user_type == 2) {
                // Organisation rows use nick_name as the display name.
                docInfoLayout.setVisibility(View.GONE);
                patientNameView.setVisibility(View.GONE);
                orgInfoLayout.setVisibility(View.VISIBLE);
                orgNameView.setText(userInfo.nick_name);
                authInfoView.setText(userInfo.auth_info);
            }
        }
    }

    public void setBgColor(int bgColor) {
        itemLayout.setBackgroundColor(bgColor);
    }

    /**
     * Leaves the picker untouched, so a row once bound with setDataWithPicker keeps its picker
     * visible.
     */
    public void setData(GetUserInfoListData.UserInfoDataItem info) {
        userInfo = info;
        bindData();
    }

    /**
     * 设置数据并且显示复选框
     */
    public void setDataWithPicker(GetUserInfoListData.UserInfoDataItem info) {
        userInfo = info;
        // Shows the picker but leaves its checked image to setPicker.
        pickerView.setVisibility(View.VISIBLE);
        bindData();
    }

    /**
     * 设置复选框的选中状态
     */
    public void setPicker(boolean checked) {
        // Only swaps the picker image; setDataWithPicker controls whether it is visible.
        if (checked) {
            pickerView.setImageResource(R.drawable.icon_multi_check);
        } else {
            pickerView.setImageResource(R.drawable.icon_multi_uncheck);
        }
    }

    /**
     * 设置截取姓名长度
     */
    public void setTruncNameLen(int length) {
        truncNameLength = length;
    }
}
