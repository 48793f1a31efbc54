/*
 * Runnable that hides loading on the upload task's activity and then shows its load-failed state.
 */
package com.calbevel.doctor.activity;

class ReloadTask implements Runnable {

	final CourseImageUploadTask activity;

	ReloadTask(CourseImageUploadTask context) {
		activity = context;
	}
	@Override
	public void run() {

		activity.activity.dismissLoading();
		activity.activity.showLoadFailed();

	}

}
