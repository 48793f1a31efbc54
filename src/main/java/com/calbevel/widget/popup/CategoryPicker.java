/*
 * Builds a scrolling single-choice picker that writes the chosen option into a TextView, and keeps
 * shared static option lists. The constructor stores the title, options, target and preselection,
 * then has its SingleSelectPopup fill the wheel; createPopup builds that popup from two arguments.
 */
package com.calbevel.widget.popup;

import android.content.Context;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.doctor.SMTApplication;

/*
 * 滚动类选择器
 */
public class CategoryPicker extends BasePopup {
	String title;
	String[] options;
	TextView targetView = null;
	String selectedOption;
	
	public static String[] numbers0To199;
	public static String[] numbers1To299;
	public static String[] numbers1To199;
	public static String[] categoryNames;
	
	static {
		// Sizes give "0" to "199" (200 items), "1" to "299" (299 items) and "1" to "199" (199
		// items).
		numbers0To199 = new String[200];
		numbers1To299 = new String[299];
		numbers1To199 = new String[199];
		for(int i = 0; i < numbers0To199.length; i++) {
			numbers0To199[i] = String.valueOf(i+0);
		}
		for(int i = 0; i < numbers1To299.length; i++) {
			numbers1To299[i] = String.valueOf(i+1);
		}
		for(int i = 0; i < numbers1To199.length; i++) {
			numbers1To199[i] = String.valueOf(i+1);
		}
		// Read from the app context's resources while the class initialises; if this throws,
		// loading the class fails with ExceptionInInitializerError.
		categoryNames = SMTApplication.getAppContext().getResources().getStringArray(R.array.register_info_category);
	}
	
	public CategoryPicker(Context context, String title, String[] options, TextView targetView, String selectedOption, boolean showinCenter, String unit) {
		super(context, showinCenter, unit);
		this.title = title;
		this.options = options;
		this.targetView = targetView;
		this.selectedOption = selectedOption;
		
		// fillData reads title and options from this object, so it must run after the assignments
		// above, and those only happen once the super constructor returns.
		if (popup != null) {
			((SingleSelectPopup) popup).fillData();
		}
	}

	@Override
	protected ContentPopup createPopup(Object... args) {
		// args[0] must be a Boolean and args[1] a String, or the casts throw.
		return new SingleSelectPopup(this, this.context, (Boolean) args[0], (String) args[1]);
	}
}
