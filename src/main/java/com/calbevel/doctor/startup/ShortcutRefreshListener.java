/*
 * Connects ShortcutHelper to ConversationManager: every conversation data change triggers
 * refreshBadge, so the badge follows new and read messages.
 */
package com.calbevel.doctor.startup;

import com.calbevel.doctor.chat.ConversationListener;

class ShortcutRefreshListener implements ConversationListener {
    final ShortcutHelper helper;

    ShortcutRefreshListener(ShortcutHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDataChanged() {
        helper.refreshBadge();
    }
}
