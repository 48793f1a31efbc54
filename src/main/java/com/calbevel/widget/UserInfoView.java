/*
 * Profile header that inflates its own layout, looks up its child views once inflation finishes,
 * and fills them in setUserInfo. What it shows depends on the account's user_type (1, 0 or 2), on
 * whether the account is the signed-in user's, and on the global statusFlag. One shared click
 * listener serves the three buttons and, in some cases, the info block. The helper listener and
 * adapter classes are all built with this view, and the package-visible methods show the unfollow
 * and first-follow popups and send follow requests. setUserInfo needs onFinishInflate to have run,
 * since every child field it touches is set there.
 */
package com.calbevel.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.AccountInfo;
import com.calbevel.doctor.net.data.DoFollowData;
import com.calbevel.doctor.util.Util;
import com.calbevel.image.ImageLoader2;
import com.calbevel.image.Logger;
import com.calbevel.widget.popup.ConfirmPopupFactory;
import com.calbevel.widget.popup.SingleConfirmPopup;

public class UserInfoView extends LinearLayout {
    private ImageView headerImage;
    private ImageView vLabel;
    private ImageView notAuthLabel;
    private TextView idText;
    private TextView remarkNameText;
    private TextView titleText;
    private TextView contractText;
    private TextView fieldText;
    private TextView resumeText;
    /**
     * Package-visible like accountInfo, context and infoLayout, and null until onFinishInflate
     * assigns it.
     */
    CommonBtn leftButton;
    CommonBtn rightButton;
    CommonBtn centerButton;
    private View topPlaceHolder;
    private View bottomPlaceHolder;
    private TextView doctorIdText;
    private TextView fansCountText;
    private TextView followCountText;
    private View fansLayout;
    private View descText;
    private View followLayout;
    private View doctorInfoLayout;
    View infoLayout;
    /** 取消关注确认对话框 */
    private ConfirmPopupFactory unfollowDialog;
    /**
     * Replaced by a new popup on every showFirstFollowTip call.
     */
    private SingleConfirmPopup firstFollowDialog;

    AccountInfo accountInfo;
    Context context;
    /**
     * Set by setUserInfo from the account uid, and chooses the own-profile layout in each
     * user_type branch.
     */
    private boolean isCurrentUser = false;
    /**
     * A single instance shared by the left, right and center buttons and the info block.
     */
    private View.OnClickListener clickListener = new UserInfoViewClickListener(this);

    /**
     * Inflates the layout straight into this view; the child lookups wait for onFinishInflate,
     * which runs when this view itself is inflated from XML.
     */
    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.user_info_view, this,
                true);
    }

    /**
     * Built on first use and then reused, so its text keeps the name from the account shown at
     * that time even if setUserInfo later supplies another.
     */
    final void showUnfollowDialog() {
        if (unfollowDialog == null) {
            String popupTxt;
            // Types 0 and 2 are named by nick_name, and every other type by real_name.
            if (accountInfo.user_type == 0 || accountInfo.user_type == 2) {
                popupTxt = getContext().getString(R.string.popup_unfollow_txt1, accountInfo.nick_name);
            } else {
                popupTxt = getContext().getString(R.string.popup_unfollow_txt2, accountInfo.real_name);
            }

            unfollowDialog = new ConfirmPopupFactory(getContext(), new UserInfoViewActionAdapter(this), popupTxt, getContext().getString(R.string.cancel), getContext().getString(R.string.popup_unfollow_ok));
        }
        // Skips show while the popup is already up, so repeated taps do not stack it.
        if (!unfollowDialog.isShowing()) {
            unfollowDialog.show(Gravity.CENTER);
        }
    }

    final void followUser() {
        // Flag 1 asks to follow, and the uid is sent as a decimal string.
        DoFollowData data = new DoFollowData(String.valueOf(accountInfo.uid), (short) 1);
        RequestManager.getInstance().followUser(data, new UserInfoViewUnfollowResponseListener(this));
    }

    final void unfollowUser() {
        // The same request as followUser, sent with flag 0.
        DoFollowData data = new DoFollowData(String.valueOf(accountInfo.uid),
                (short) 0);
        RequestManager.getInstance().followUser(data,
                new UserInfoViewFollowResponseListener(this));
    }

    final void showFirstFollowTip() {
        // The context must be an Activity or the cast throws.
        firstFollowDialog = new SingleConfirmPopup((Activity)getContext(), null, getContext().getString(R.string.first_follow_tip), getContext().getString(R.string.ok));
        firstFollowDialog.show();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerImage = (ImageView) findViewById(R.id.user_info_header);
        vLabel = (ImageView) findViewById(R.id.user_info_v_lable);
        notAuthLabel = (ImageView) findViewById(R.id.user_info_not_auth_label);
        idText = (TextView) findViewById(R.id.user_info_id);
        remarkNameText = (TextView) findViewById(R.id.user_info_remark_name);
        titleText = (TextView) findViewById(R.id.user_info_title);
        contractText = (TextView) findViewById(R.id.user_info_contract);
        fieldText = (TextView) findViewById(R.id.user_info_field);
        resumeText = (TextView) findViewById(R.id.user_info_resume);
        leftButton = (CommonBtn) findViewById(R.id.user_info_btn_left);
        rightButton = (CommonBtn) findViewById(R.id.user_info_btn_right);
        centerButton = (CommonBtn) findViewById(R.id.user_info_btn_center);
        topPlaceHolder = findViewById(R.id.user_info_top_place_holder);
        bottomPlaceHolder = findViewById(R.id.user_info_bottom_place_holder);
        doctorIdText = (TextView) findViewById(R.id.user_doctor_info_id);
        doctorInfoLayout = findViewById(R.id.user_doctor_info_layout);
        fansCountText = (TextView) findViewById(R.id.user_info_fans_count);
        followCountText = (TextView) findViewById(R.id.user_info_follow_count);
        descText = findViewById(R.id.user_info_desp);
        fansLayout = findViewById(R.id.user_info_fans_layout);
        followLayout = findViewById(R.id.user_info_follow_layout);
        infoLayout = findViewById(R.id.user_info_info);
    }

    /**
     * Sets only what each case needs: a view hidden by one call stays hidden in the next unless
     * that branch shows it again, so reusing one view for several accounts carries settings over.
     * Any user_type other than 0, 1 or 2 gets only the header image and the button listeners.
     */
    public void setUserInfo(AccountInfo info) {
        this.accountInfo = info;

        isCurrentUser = AccountManager.getInstance().isUid(accountInfo.uid);

        // A failed image load is printed and skipped so the rest of the setup still runs.
        try {
            ImageLoader2.getInstance().displayImage(headerImage, info.head,
                    AppConfig.largeSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same listener object is attached again on every call.
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        centerButton.setOnClickListener(clickListener);

        // Type 1 shows title, hospital, field and resume, plus fan and follow counts with their
        // own click listeners.
        if (info.user_type == 1) {
            // Only unverified accounts switch to the not-verified label; verified ones keep the
            // layout's default labels.
            if (info.doctor_info.is_v != 1) {
                vLabel.setVisibility(View.GONE);
                notAuthLabel.setVisibility(View.VISIBLE);
            }

            idText.setVisibility(View.GONE);
            remarkNameText.setVisibility(GONE);
            doctorIdText.setVisibility(View.GONE);
            fansCountText.setText(String.valueOf(accountInfo.follower_num));
            followCountText.setText(String.valueOf(accountInfo.follow_num));

            fansLayout.setOnClickListener(new UserInfoViewFansClickListener(this));
            followLayout.setOnClickListener(new UserInfoViewFollowsClickListener(this));

            topPlaceHolder.setVisibility(View.GONE);
            bottomPlaceHolder.setVisibility(View.GONE);
            titleText.setText(accountInfo.doctor_info.title);
            // Hospital and department are joined by two spaces; with no hospital the text starts
            // with those spaces, and with neither it is empty.
            StringBuilder sb = new StringBuilder();
            if (!Util.isEmpty(accountInfo.doctor_info.hospital)) {
                sb.append(accountInfo.doctor_info.hospital);
            }

            if (!Util.isEmpty(accountInfo.doctor_info.department)) {
                sb.append("  ").append(accountInfo.doctor_info.department);
            }

            contractText.setText(sb.toString());

            // Black prefix colour, reused for the resume prefix below when a field is present.
            ForegroundColorSpan foregroundColor = new ForegroundColorSpan(context.getResources().getColor(R.color.black));
            boolean showInfo = false;
            String prefix;
            SpannableStringBuilder ssb;

            // With a field, the prefix is black, then a space and the field text, using default
            // gravity.
            if (!Util.isEmpty(accountInfo.doctor_info.field)) {
                prefix = getResources().getString(R.string.doc_field);
                String newText = prefix + " " + accountInfo.doctor_info.field;
                ssb = new SpannableStringBuilder(newText);
                ssb.setSpan(foregroundColor, 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                fieldText.setText(ssb);
                fieldText.setGravity(Gravity.NO_GRAVITY);
                showInfo = true;
            } else {
                // The grey span also colours the resume prefix below
                foregroundColor = new ForegroundColorSpan(getResources().getColor(R.color.text_color_999999));
                // Without a field, the block shows a default line and a blue second line, centred
                // with 20 px of extra line spacing.
                ForegroundColorSpan blueColor = new ForegroundColorSpan(getResources().getColor(R.color.text_color_008f9c));
                String common = getResources().getString(R.string.user_info_default_info);
                StringBuilder commonBuilder = new StringBuilder();
                commonBuilder.append(common);
                commonBuilder.append("\n");
                commonBuilder.append(getResources().getString(R.string.user_info_default_info_btn));
                ssb = new SpannableStringBuilder(commonBuilder.toString());
                // If the default line has 10 characters, grey covers 0 to 10 and blue covers 10 to
                // the end, newline included.
                ssb.setSpan(foregroundColor, 0, common.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(blueColor, common.length(), commonBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                fieldText.setText(ssb);
                fieldText.setLineSpacing(20, 1);
                fieldText.setGravity(Gravity.CENTER);
            }

            if (!Util.isEmpty(accountInfo.doctor_info.resume)) {
                prefix = getResources().getString(R.string.doc_resume);
                String newText = prefix + " " + accountInfo.doctor_info.resume;
                ssb = new SpannableStringBuilder(newText);
                ssb.setSpan(foregroundColor, 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                resumeText.setText(ssb);
                showInfo = true;
            } else {
                // Nothing in this method shows the resume view again once it is hidden here.
                resumeText.setVisibility(GONE);
            }

            // Shown first, then hidden only for someone else's profile that has neither field nor
            // resume; whenever it stays visible it gets the shared click listener.
            infoLayout.setVisibility(VISIBLE);

            if (!isCurrentUser && !showInfo) {
                infoLayout.setVisibility(GONE);
            } else {
                infoLayout.setOnClickListener(clickListener);
            }

            Logger.debug("UserInfoView", String.format("0206#mIsCurrentUser=%s, info.doctor_rights=%d", isCurrentUser + "UserInfoView", info.doctor_rights));
            // Own profile: a single center button with the group count, the two spacer views and a
            // clickable header image.
            if (isCurrentUser) {
                centerButton.setVisibility(View.VISIBLE);
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                centerButton.setType(3);
                findViewById(R.id.dummy1).setVisibility(View.VISIBLE);
                findViewById(R.id.dummy2).setVisibility(View.VISIBLE);
                // The group count is the array length, or 0 when the list is null.
                if (accountInfo.official_group_list != null)
                    centerButton.setText(context.getString(R.string.offical_group_count, accountInfo.official_group_list.length));
                else
                    centerButton.setText(context.getString(R.string.offical_group_count, 0));

                headerImage.setOnClickListener(new UserInfoViewCertifyClickListener(this));
            } else if (AppConfig.statusFlag == 1) {
                leftButton.setVisibility(View.VISIBLE);
                centerButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                centerButton.setText(R.string.user_info_chat);

                // Not yet followed pairs type 0 with the follow text, and followed pairs type 3
                // with the followed text; the same pairing recurs below.
                if (!info.is_follow) {
                    leftButton.setType(0);
                    leftButton.setText(R.string.user_info_follow);
                } else {
                    leftButton.setType(3);
                    leftButton.setText(R.string.user_info_followed);
                }

                if (accountInfo.official_group_list != null)
                    rightButton.setText(context.getString(R.string.offical_group_count, accountInfo.official_group_list.length));
                else
                    rightButton.setText(context.getString(R.string.offical_group_count, 0));
            }
        } else if (info.user_type == 0) {
            vLabel.setVisibility(View.GONE);
            descText.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);

            // Own profile: the uid line and a single edit button.
            if (isCurrentUser) {
                idText.setVisibility(VISIBLE);
                idText.setText(getResources().getString(R.string.user_info_uid_prefix, accountInfo.uid));
                leftButton.setVisibility(View.GONE);
                centerButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.GONE);
                centerButton.setText(R.string.edit_user_info_personal_info);
            } else if (AppConfig.statusFlag == 1 && info.doctor_rights == 1) {
                idText.setVisibility(VISIBLE);
                idText.setText(getResources().getString(R.string.user_info_uid_prefix, accountInfo.uid));
                if (!Util.isEmpty(accountInfo.remark_name)) {
                    remarkNameText.setVisibility(View.VISIBLE);
                    remarkNameText.setText(context.getString(R.string.remark_prefix, accountInfo.remark_name));
                } else {
                    remarkNameText.setVisibility(View.GONE);
                }

                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                centerButton.setVisibility(View.GONE);

                if (!info.is_follow) {
                    leftButton.setType(0);
                    leftButton.setText(R.string.user_info_follow);
                } else {
                    leftButton.setType(3);
                    leftButton.setText(R.string.user_info_followed);
                }

                rightButton.setText(R.string.user_info_patient);
            } else if (AppConfig.statusFlag == 1 && info.doctor_rights != 1) {
                centerButton.setVisibility(View.VISIBLE);
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                if (!info.is_follow) {
                    centerButton.setType(0);
                    centerButton.setText(R.string.user_info_follow);
                } else {
                    centerButton.setType(3);
                    centerButton.setText(R.string.user_info_followed);
                }
            }
        } else if (info.user_type == 2) {
            // Type 2 swaps in the large organization label and shows the same three buttons as
            // another doctor's profile, without checking isCurrentUser or statusFlag.
            vLabel.setImageResource(R.drawable.organization_personal_v_large);

            leftButton.setVisibility(View.VISIBLE);
            centerButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
            centerButton.setText(R.string.user_info_chat);

            if (!info.is_follow) {
                leftButton.setType(0);
                leftButton.setText(R.string.user_info_follow);
            } else {
                leftButton.setType(3);
                leftButton.setText(R.string.user_info_followed);
            }

            if (accountInfo.official_group_list != null)
                rightButton.setText(context.getString(R.string.offical_group_count, accountInfo.official_group_list.length));
            else
                rightButton.setText(context.getString(R.string.offical_group_count, 0));

            descText.setVisibility(View.GONE);
            idText.setVisibility(VISIBLE);
            // The fans label and count are joined with no separator, so a count of 120 follows the
            // label directly.
            idText.setText(getResources().getString(R.string.fans) + accountInfo.follower_num);
            // Verification text fills fieldText with a black prefix and hides the resume; without
            // it the whole info block is hidden.
            if (!Util.isEmpty(accountInfo.auth_info)) {
                ForegroundColorSpan foregroundColor = new ForegroundColorSpan(context.getResources().getColor(R.color.black));
                String prefix = getResources().getString(R.string.verify_info);
                String newText = prefix + " " + accountInfo.auth_info;
                SpannableStringBuilder ssb = new SpannableStringBuilder(newText);
                ssb.setSpan(foregroundColor, 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                fieldText.setText(ssb);
                resumeText.setVisibility(GONE);
                infoLayout.setVisibility(VISIBLE);
            } else {
                infoLayout.setVisibility(View.GONE);
            }
        }
    }

}
