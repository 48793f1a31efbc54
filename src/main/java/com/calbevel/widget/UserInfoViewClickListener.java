/*
 * Central click handler for a UserInfoView. A click on infoLayout for an account with user_type 1
 * opens either the doctor-info editor or the account detail screen. A click on one of the three
 * action buttons is dispatched by comparing the button's trimmed text with localized labels, which
 * leads to chat, follow handling, the official group list or the patient info screen. Any other
 * click, including a click on infoLayout for other user types, is only logged. Screens are started
 * through the view's context; the group list and the patient info are handed over through static
 * setters before their activities start.
 */
package com.calbevel.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.AccountDetailActivity;
import com.calbevel.doctor.activity.ChatActivity;
import com.calbevel.doctor.activity.EditDoctorInfoActivity;
import com.calbevel.doctor.activity.OfficalGroupListActivity;
import com.calbevel.doctor.activity.PatientInfoActivity;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.util.Util;
import com.calbevel.image.Logger;

class UserInfoViewClickListener implements View.OnClickListener {
    
    final UserInfoView userInfoView;
    
    UserInfoViewClickListener(UserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }

    @Override
    public void onClick(View view) {
        // Takes the button branch unless the click is on infoLayout for a user_type 1 account.
        if (view != this.userInfoView.infoLayout || this.userInfoView.accountInfo.user_type != 1) {
            if (view == this.userInfoView.leftButton || view == this.userInfoView.rightButton || view == this.userInfoView.centerButton) {
                String chatLabel = this.userInfoView.context.getString(R.string.user_info_chat);
                String followLabel = this.userInfoView.context.getString(R.string.user_info_follow);
                String followedLabel = this.userInfoView.context.getString(R.string.user_info_followed);
                String patientLabel = this.userInfoView.context.getString(R.string.user_info_patient);
                String groupCountLabel = null;
                if (this.userInfoView.accountInfo.official_group_list != null) {
                    // groupCountLabel stays null when there is no official group list. equals(null) is then
                    // false, so that label can never match.
                    groupCountLabel = this.userInfoView.context.getString(R.string.offical_group_count, Integer.valueOf(this.userInfoView.accountInfo.official_group_list.length));
                }
                // Casts the clicked view to TextView, so the three buttons have to be TextView
                // subclasses; trimming lets text with padding spaces still match a label.
                String trim = ((TextView) view).getText().toString().trim();
                if (trim.equals(chatLabel)) {
                    // Chat gets the account uid as a string session id, with session type 0, an
                    // empty frominfo and forward set to true.
                    Intent intent = new Intent(this.userInfoView.context, ChatActivity.class);
                    intent.putExtra("intent.session.id", String.valueOf(this.userInfoView.accountInfo.uid));
                    intent.putExtra("intent.session.type", 0);
                    intent.putExtra("intent.session.frominfo", "");
                    intent.putExtra("intent.session.forward", true);
                    this.userInfoView.context.startActivity(intent);
                } else if (!trim.equals(followLabel) && !trim.equals(followedLabel)) {
                    if (trim.equals(groupCountLabel)) {
                        // The group array is stored through a static setter before the activity
                        // starts, so it is set in time for the new screen.
                        OfficalGroupListActivity.setGroupItems(this.userInfoView.accountInfo.official_group_list);
                        this.userInfoView.context.startActivity(new Intent(this.userInfoView.context, OfficalGroupListActivity.class));
                    } else if (trim.equals(patientLabel)) {
                        // The whole account object is handed over through a static setter rather
                        // than an intent extra.
                        PatientInfoActivity.setPatientInfo(this.userInfoView.accountInfo);
                        this.userInfoView.context.startActivity(new Intent(this.userInfoView.context, PatientInfoActivity.class));
                    } else {
                        Logger.e("UserInfoView", "ERROR: Wrong text content in mOnCliclListener.");
                    }
                } else if (this.userInfoView.accountInfo.is_follow) {
                    // Already following: the unfollow dialog is shown instead of sending a request
                    // right away.
                    this.userInfoView.showUnfollowDialog();
                } else {
                    this.userInfoView.unfollowUser();
                }
            } else {
                Logger.e("UserInfoView", "Error user_type in mOnCliclListener");
            }
        } else {
            // The account is stored as pending in AccountManager before either screen is started.
            AccountManager.getInstance().setPendingInfo(this.userInfoView.accountInfo);
            Context context = this.userInfoView.getContext();
            // Only the current user's own account, with both field and resume empty, opens the
            // editor, which is prefilled with those empty values; any other account, or an own
            // account with either one filled in, goes to the detail screen by uid.
            if (AccountManager.getInstance().isCurrentUser(this.userInfoView.accountInfo.uid) && Util.isEmpty(this.userInfoView.accountInfo.doctor_info.field) && Util.isEmpty(this.userInfoView.accountInfo.doctor_info.resume)) {
                Intent intent = new Intent(context, EditDoctorInfoActivity.class);
                intent.putExtra("intent.doctor.field", this.userInfoView.accountInfo.doctor_info.field);
                intent.putExtra("intent.doctor.resume", this.userInfoView.accountInfo.doctor_info.resume);
                context.startActivity(intent);
                return;
            }
            Intent intent = new Intent(this.userInfoView.getContext(), AccountDetailActivity.class);
            intent.putExtra("intent.account.uid", this.userInfoView.accountInfo.uid);
            context.startActivity(intent);
        }
    }
}
