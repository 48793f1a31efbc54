/*
 * List adapter that shows each of the user's collections as one row containing only its name.
 */
package com.calbevel.doctor.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.adapter.BaseListAdapter;
import com.calbevel.doctor.net.data.GetMyCollectionData;

class CollectionListAdapter extends BaseListAdapter {

	public CollectionListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectionViewHolder holder;
		// A row is inflated only when no recycled view is given; its number and arrow views are
		// hidden and the label view is kept in a holder stored as the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.colletion_item_view,
					null);
			holder = new CollectionViewHolder();
			holder.labelView = (TextView) convertView
					.findViewById(R.id.hint_arrow_btn_lable);
			View numView = convertView.findViewById(R.id.hint_arrow_btn_num);
			numView.setVisibility(View.GONE);
			convertView.findViewById(R.id.hint_arrow_btn_arrow).setVisibility(
					View.GONE);
			convertView.setTag(holder);
		} else {
			// Recycled rows keep the holder and hidden views from their first inflation, so only
			// the label text changes.
			holder = (CollectionViewHolder) convertView.getTag();
		}

		// Items must be MyCollectionListItem objects; any other type fails this cast.
		GetMyCollectionData.MyCollectionListItem item = (GetMyCollectionData.MyCollectionListItem) getItem(position);
		holder.labelView.setText(item.collection_name);

		return convertView;
	}

}
