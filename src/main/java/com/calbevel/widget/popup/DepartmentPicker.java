/*
 * Department picker popup whose constructor finds the preset secondary department's position and
 * then fills the popup's wheels from it.
 */
package com.calbevel.widget.popup;

import android.content.Context;
import android.widget.TextView;

import com.calbevel.doctor.net.data.GetConsoleData;
import com.calbevel.doctor.util.Util;

public class DepartmentPicker extends BasePopup {
	String title;
	GetConsoleData.Department[] departments;
	TextView departmentView = null;
	private String selected;
	int primaryIndex;
	int secondaryIndex;

	public DepartmentPicker(Context ctx, String title, GetConsoleData.Department[] departments, TextView textView, String selected) {
		// createPopup runs inside this call, before title and departments are set, so the wheels
		// are filled only at the end.
		super(ctx);

		this.title = title;
		this.departments = departments;
		this.departmentView = textView;
		this.selected = selected;
		if (!Util.isEmpty(this.selected)) {
			for (int i = 0; i < departments.length; i++) {
				GetConsoleData.Department de = departments[i];
				for (int j = 0; j < de.secondary_department.length; j++) {
					String name = de.secondary_department[j];
					if (!Util.isEmpty(name)) {
						// A later match overwrites an earlier one; an empty or unmatched name
						// leaves both indexes at 0.
						if (name.equals(this.selected)) {
							this.primaryIndex = i;
							this.secondaryIndex = j;
						}
					}
				}
			}
		}

		((DepartmentPickerPopup) popup).initWheels();
	}

	@Override
	protected ContentPopup createPopup(Object... params) {
		return new DepartmentPickerPopup(this, context);
	}

}
