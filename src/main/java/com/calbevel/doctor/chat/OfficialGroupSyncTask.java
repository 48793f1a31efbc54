/*
 * Makes sure each official group in the account info has a local conversation and a groupItems
 * entry. For a group with no conversation yet, it saves a read group message with empty text
 * addressed to that group. After the loop it reloads the conversation list.
 */
package com.calbevel.doctor.chat;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.calbevel.doctor.net.data.AccountInfo;
import com.calbevel.doctor.net.data.GetGroupListData;
import com.calbevel.doctor.util.Util;

class OfficialGroupSyncTask implements Runnable
{
    final GroupInfoManager groupManager;
    
	OfficialGroupSyncTask(GroupInfoManager groupManager)
	{
		this.groupManager = groupManager;
	}
	
	@Override
	public void run()
	{
        AccountInfo accountInfo = AccountManager.getInstance().getAccountInfo();
        if(accountInfo != null && accountInfo.official_group_list != null) {
        	for(GetGroupListData.GroupDataItem groupItem : accountInfo.official_group_list) {
        		if(!Util.isEmpty(groupItem.easemob_group_id) && !ConversationManager.getInstance().containsGroup(groupItem.easemob_group_id)) {
                    // 写入数据库
        			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                    message.setChatType(EMMessage.ChatType.GroupChat);
                    message.setAttribute("msg.content.type", 100);
                    message.addBody(new TextMessageBody(""));
                    message.setUnread(false);
                    message.setReceipt(groupItem.easemob_group_id);
                    
                    EMChatManager.getInstance().saveMessage(message);
        		}
            	// Each item is stored whether or not a message was saved, replacing any existing
            	// entry; listeners are not notified here.
            	groupManager.groupItems.put(groupItem.easemob_group_id, groupItem);
        	}
        	// The reload runs once, and only when the account has an official group list.
        	ConversationManager.getInstance().reload();
        }
	}
}
