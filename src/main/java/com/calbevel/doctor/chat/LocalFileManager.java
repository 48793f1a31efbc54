/*
 * Lazily created singleton that makes audio, photo and account directories under the app's
 * internal files directory, then builds paths in them: account files named by uid, group files
 * prefixed "group_", photo paths named by the current millisecond.
 */
package com.calbevel.doctor.chat;

import com.calbevel.doctor.SMTApplication;

import java.io.File;

public class LocalFileManager {
	private static LocalFileManager instance = null;

	private File audioDir;
	private File accountDir;
	private File photoDir;

	private LocalFileManager() {
		File rootDir = SMTApplication.getAppContext().getFilesDir();
		// When the files directory is absent, none of the directory fields are set.
		if (rootDir.exists()) {
			audioDir = new File(rootDir, "audio");
			if (!audioDir.exists()) {
				audioDir.mkdir();
			}

			photoDir = new File(rootDir, "photo");
			if (!photoDir.exists()) {
				photoDir.mkdir();
			}

			accountDir = new File(rootDir, "account");
			if (!accountDir.exists()) {
				accountDir.mkdir();
			}
		}
	}

	public static synchronized LocalFileManager getInstance() {
		if (instance == null) {
			instance = new LocalFileManager();
		}
		return instance;
	}

	public File getAccountFile(long uid) {
		return new File(accountDir, String.valueOf(uid));
	}

	public File getGroupFile(long groupId) {
		return new File(accountDir, "group_" + String.valueOf(groupId));
	}

	/**
	 * Returns null when the photo directory was never set up or no longer exists.
	 */
	public String createPhotoPath() {
		if (photoDir != null && photoDir.exists()) {
			return photoDir.getAbsoluteFile() + File.separator + System.currentTimeMillis();
		} else {
			return null;
		}
	}
}
