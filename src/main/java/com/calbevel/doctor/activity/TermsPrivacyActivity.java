/*
 * Shows the terms of service and privacy text. loadContent looks up the text view and starts a
 * background thread running TermsPrivacyLoadRunnable. readAssetText reads a named asset file into
 * a single string.
 */
package com.calbevel.doctor.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.calbevel.activity.BaseNetActivity;
import com.calbevel.doctor.R;
import com.calbevel.widget.CommonBackTitle;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 
 * 服务条款和隐私条款
 *
 */
public class TermsPrivacyActivity extends BaseNetActivity {
	
    TextView contentView;
    
    private void loadContent() {
    	contentView = (TextView) findViewById(R.id.txt_terms_content);
        new Thread(new TermsPrivacyLoadRunnable(TermsPrivacyActivity.this)).start();
    }
    
    private void initTitle() {
        CommonBackTitle title = (CommonBackTitle) findViewById(R.id.title_terms_privacy);
        title.setLeftText(R.string.about);
        title.setCenterText(R.string.title_terms);
    }
	
    /**
     * readLine drops line terminators and lines are appended directly, so a file holding "a" and
     * "b" on two lines comes back as "ab". Any exception, such as a missing asset, is printed, and
     * the text read before the failure is returned.
     */
    public String readAssetText(String fileName) {
        String strResult = "";
        BufferedReader bufReader = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null)
                strResult += line;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // Closing the BufferedReader also closes the wrapped stream; the null check covers a
            // failure in open before the reader existed.
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return strResult;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    pageName = TermsPrivacyActivity.class.getSimpleName();
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_privacy);
        initTitle();
        loadContent();
	}
	
	@Override
	protected void onResume() {	    
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
