// Stand-in for the Umeng SDK's update dialog: a plain dialog naming the version on offer, with
// "update" and "not now". A tap hands the SDK's button status (5 update, 7 not now) to the
// registered UmengDialogButtonListener, so the app's own listener decides what follows.
package com.umeng.update;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UpdateDialogActivity extends Activity {

	static final String EXTRA_VERSION = "umeng.update.version";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFinishOnTouchOutside(false);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(this);
		text.setText("发现新版本 " + getIntent().getStringExtra(EXTRA_VERSION));
		layout.addView(text);
		layout.addView(button("立即更新", 5));
		layout.addView(button("以后再说", 7));
		setContentView(layout);
	}

	private Button button(String label, final int status) {
		Button button = new Button(this);
		button.setText(label);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				UmengUpdateAgent.onDialogButton(status);
			}
		});
		return button;
	}
}
