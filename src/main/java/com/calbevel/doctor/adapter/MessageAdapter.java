/*
 * Lists messages, with each row showing the message text and its time. The row's two text views
 * are cached in a MessageHolder kept in the row's tag, so only the first bind looks them up.
 */
package com.calbevel.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.net.data.GetMessageListData;
import com.calbevel.doctor.util.Util;

public class MessageAdapter extends BaseListAdapter {

	public MessageAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		MessageHolder holder = null;
		
		if (view == null) {
			view = View.inflate(context, R.layout.message_list_item, null);
			holder = new MessageHolder(this);
			holder.time = (TextView)view.findViewById(R.id.message_list_time);
			holder.content = (TextView)view.findViewById(R.id.message_list_content);
			view.setTag(holder);
		} else {
			// A reused row was inflated above, so its tag holds the MessageHolder set there.
			holder = (MessageHolder)view.getTag(); 
		}
		
		GetMessageListData.MessageItemData item = (GetMessageListData.MessageItemData)getItem(position);
		
		holder.content.setText(item.content);
		// item.time is taken as seconds and multiplied by 1000L to give milliseconds as a long.
		// For example, 60 becomes 60000.
		holder.time.setText(Util.getFormatTime2(context, item.time * 1000L));
		
		return view;
	}

}
