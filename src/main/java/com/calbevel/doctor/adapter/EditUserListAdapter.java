/*
 * Lists users in an editable list where each row has a remove icon. A click on the icon goes
 * through an EditUserRemoveListener to the OnUserRemoveListener given at construction. Rows are
 * recycled through an EditUserViewHolder kept in the view's tag.
 */
package com.calbevel.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.net.data.GetUserInfoListData;
import com.calbevel.widget.ListUserInfoView;

public class EditUserListAdapter extends BaseListAdapter
{
    /**
     * This field is package-private because EditUserRemoveListener reads it when the icon is
     * clicked.
     */
    OnUserRemoveListener listener = null;
    
    public EditUserListAdapter(Context ctx, OnUserRemoveListener l)
    {
        super(ctx);
        listener = l;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        EditUserViewHolder holder = null;

        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.edit_user_item_view, null);
            holder = new EditUserViewHolder();

            holder.removeIconView = (ImageView)convertView.findViewById(R.id.edit_remove_icon);
            holder.userView = (ListUserInfoView)convertView.findViewById(R.id.edit_user_item);
            // The name length limit is set once, when the row is inflated, and recycled rows keep
            // it.
            holder.userView.setTruncNameLen(10);
            convertView.setTag(holder);
        }
        else
        {
            holder = (EditUserViewHolder)convertView.getTag();
        }
        
        if (holder != null)
        {
            GetUserInfoListData.UserInfoDataItem data = (GetUserInfoListData.UserInfoDataItem) getItem(position);
            String uid = data.uid;

            // listener
            if (listener != null)
            {
                // A new listener is made on every bind, so the captured position and uid always
                // match the item now shown, even in a recycled row.
                holder.removeIconView.setOnClickListener(new EditUserRemoveListener(this, position, uid));
            }
            
            holder.userView.setData(data);
        }
        
        return convertView;
    }

}
