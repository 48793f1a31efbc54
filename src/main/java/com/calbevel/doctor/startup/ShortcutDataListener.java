/*
 * Connects ShortcutHelper to AccountManager: each completion notification recomputes the launcher
 * badge through refreshBadge.
 */
package com.calbevel.doctor.startup;

import com.calbevel.doctor.chat.CompleteListener;

class ShortcutDataListener implements CompleteListener {
    final ShortcutHelper helper;

    ShortcutDataListener(ShortcutHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onComplete() {
        helper.refreshBadge();
    }
}
