/*
 * List adapter for the user's collections. Each row shows a collection name and its item count,
 * and the text views are cached in a holder stored in the row's tag, so recycled rows skip the
 * findViewById lookups.
 */
package com.calbevel.doctor.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.BaseListAdapter;
import com.calbevel.doctor.net.data.GetMyCollectionData;

class CollectionAdapter extends BaseListAdapter {

	public CollectionAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when no recycled view is given; otherwise the cached holder
		// is read back from its tag.
		CollectionItemViewHolder holder = null;
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.colletion_item_view, null);
			holder = new CollectionItemViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.hint_arrow_btn_lable);
			holder.countView = (TextView) convertView.findViewById(R.id.hint_arrow_btn_num);
			convertView.setTag(holder);
		} else {
			holder = (CollectionItemViewHolder) convertView.getTag();
		}
		
		GetMyCollectionData.MyCollectionListItem item = (GetMyCollectionData.MyCollectionListItem) getItem(position);
		holder.titleView.setText(item.collection_name);
		// The count is turned into a String first, because setText with a bare int would be read
		// as a resource id.
		holder.countView.setText(String.valueOf(item.collection_num));
		
		return convertView;
	}
}
