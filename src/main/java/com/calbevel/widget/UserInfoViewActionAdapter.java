/*
 * ConfirmCallback for a UserInfoView: confirming calls followUser on the view, and cancelling does
 * nothing.
 */
package com.calbevel.widget;

import com.calbevel.widget.popup.ConfirmCallback;

class UserInfoViewActionAdapter implements ConfirmCallback {
    
    final UserInfoView userInfoView;
    
    UserInfoViewActionAdapter(UserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }
    
    @Override // com.calbevel.widget.popup.ConfirmCallback
    public void onCancel() {
    }
    
    @Override // com.calbevel.widget.popup.ConfirmCallback
    public void onConfirm() {
        this.userInfoView.followUser();
    }
}
