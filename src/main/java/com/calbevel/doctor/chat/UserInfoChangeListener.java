/*
 * Invoked after the user-info cache changes, without saying which user changed.
 */
package com.calbevel.doctor.chat;

public interface UserInfoChangeListener
{
    void onUserInfoChanged();
}
