/*
 * Shows the holder layout under the page name HolderActivity, and its empty back handler keeps the
 * back key from closing it.
 */
package com.calbevel.doctor.activity;

import android.os.Bundle;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.R;

public class HolderActivity extends BaseNetActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        pageName = "HolderActivity";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holder);
    }

    // back presses are ignored
    @Override
    public void onBackPressed() {
    }

}
