// Stand-in for the Umeng update-dialog callback com.umeng.update.UmengDialogButtonListener.
package com.umeng.update;

public interface UmengDialogButtonListener {

	void onClick(int status);
}
