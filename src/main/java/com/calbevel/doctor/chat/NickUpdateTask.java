/*
 * Pushes the current account's real name to the chat server as the user's nick, and skips the
 * update when the name is empty.
 */
package com.calbevel.doctor.chat;

import com.easemob.chat.EMChatManager;
import com.calbevel.common.util.CommonUtils;

class NickUpdateTask implements Runnable
{
    final AccountManager owner;

    NickUpdateTask(AccountManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        String nick = AccountManager.getInstance().getRealName();
        if (!CommonUtils.isEmpty(nick))
        {
            EMChatManager.getInstance().updateCurrentUserNick(nick);
        }
    }
}
