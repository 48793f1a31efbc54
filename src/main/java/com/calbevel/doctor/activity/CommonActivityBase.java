/*
 * Minimal subclass of BaseNetActivity that adds only a public text field.
 */
package com.calbevel.doctor.activity;

import com.calbevel.activity.BaseNetActivity;

public class CommonActivityBase extends BaseNetActivity {
	
	public String text;
	
	public CommonActivityBase() {
		
	}
	
}
