/*
 * Lists users for a group invite, with a check icon on each row. It tracks the chosen rows by
 * position and caps the selection at maxCount. toggleSelection is the only method here that
 * changes the selection. getView reads that selection together with disabledUids to pick each
 * row's icon and background. A uid in disabledUids shows as checked but greyed out, and toggling
 * it is refused.
 */
package com.calbevel.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.net.data.GetUserInfoListData;
import com.calbevel.widget.ListUserInfoView;

import java.util.ArrayList;
import java.util.HashSet;

public class GroupInviteAdapter extends BaseListAdapter {
	/**
	 * Capped at 10, and a negative max also gives 10. For example, max 25 gives 10, max 3 gives 3,
	 * and max 0 gives 0, which makes every add return -3.
	 */
	private int maxCount = 0;
	/**
	 * Chosen positions, stored as Integer in the order they were picked. A position never appears
	 * twice, because toggleSelection removes a match before it would add.
	 */
	private ArrayList selectedPositions = new ArrayList();
	private HashSet disabledUids = new HashSet();
	
	public GroupInviteAdapter(Context context, int max) {
		super(context);
		if (max >= 0) {
			maxCount = Math.min(max, 10);
		} else {
			maxCount = 10;
		}
	}

	/**
	 * Linear scan, but the list holds at most maxCount entries.
	 */
	private boolean isSelected(int position) {
		
		for(int i : (ArrayList<Integer>) selectedPositions) {
			if (position == i) return true;
		}
		
		return false;
	}
	
	public int getMaxCount() {
		return maxCount;
	}
	
	// Returns -2 if the uid is disabled, -3 if the selection is full,
	// -1 if the position was added, otherwise the index it was removed from.
	public int toggleSelection(int pos, String uid) {

		if (disabledUids.contains(uid)) {
			return -2;
		}

		// A match is removed and its index in the selection list is returned. For example, with
		// [4, 7, 9], toggling position 7 removes it and returns 1.
		for(int i=0; i<selectedPositions.size(); i++) {
			int curPos = (Integer)selectedPositions.get(i); 
			if (pos == curPos) {
				selectedPositions.remove(i);
				notifyDataSetChanged();
				return i;
			}
		}
		
		// Checked only after the removal loop, so a full selection can still be reduced.
		if (selectedPositions.size() == maxCount) {
			return -3;
		}
		
		selectedPositions.add(pos);
		notifyDataSetChanged();
		
		return -1;
	}
	
	/**
	 * Replaces the set instead of merging into it. It doesn't call notifyDataSetChanged, so rows
	 * show the new state on their next bind.
	 */
	public void setDisabledUids(HashSet uids) {
		disabledUids.clear();
		disabledUids.addAll(uids);
	}
	
	public boolean hasSelection() {
		return selectedPositions.size() > 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		GroupInviteHolder holder = null;
		
		if (view == null) {
			view = View.inflate(context, R.layout.group_invite_item_view, null);
			holder = new GroupInviteHolder(this);
			holder.checkBox = (ImageView)view.findViewById(R.id.group_invite_img);
			holder.userView = (ListUserInfoView)view.findViewById(R.id.group_invite_user);
			view.setTag(holder);
		} else {
			// A reused row carries the holder that was stored in its tag when it was inflated.
			holder = (GroupInviteHolder)view.getTag();
		}
		
		if (holder != null) {
			// Reset on every bind because the same row view serves many positions.
			holder.userView.setBgColor(context.getResources().getColor(R.color.transparant));
			
			GetUserInfoListData.UserInfoDataItem item = (GetUserInfoListData.UserInfoDataItem)getItem(position);
			
			// A disabled uid takes precedence over selection. The row gets the disabled checked
			// icon and a white background whether or not its position is selected.
			if (disabledUids.contains(item.uid)) {
				holder.checkBox.setImageResource(R.drawable.check_box_checked_disable);
				view.setBackgroundColor(context.getResources().getColor(R.color.white));
			} else {
				if (isSelected(position)) {
					holder.checkBox.setImageResource(R.drawable.check_box_check);
				} else {
					holder.checkBox.setImageResource(R.drawable.check_box_uncheck);
				}
				view.setBackgroundResource(R.drawable.list_item_bg);
			}
			holder.userView.setData(item);
		}
		
		return view;
	}

}
