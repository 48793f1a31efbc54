package com.calbevel.doctor.records;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/** The device's photo store, as the system's media provider and camera keep it. */
public class Device extends ContentProvider {

	static final List<String> paths = new ArrayList<>();

	@Override
	public boolean onCreate() {
		return true;
	}

	/** A photo the camera or an earlier shot left on the device; returns its id. */
	static long photo() {
		try {
			File file = File.createTempFile("IMG_", ".png");
			Files.copy(Paths.get("src/main/res/drawable-xhdpi/add_record_bg.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			paths.add(file.getPath());
			return paths.size();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The camera writes its shot to the row the app made for it. */
	static void shoot(Uri output) {
		try {
			Files.copy(Paths.get("src/main/res/drawable-xhdpi/add_record_bg.png"), Paths.get(paths.get((int) ContentUris.parseId(output) - 1)), StandardCopyOption.REPLACE_EXISTING);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		paths.add(new File(System.getProperty("java.io.tmpdir"), "IMG_" + (paths.size() + 1) + ".png").getPath());
		return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, paths.size());
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		String[] cols = projection != null ? projection : new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
		MatrixCursor c = new MatrixCursor(cols);
		long only = uri.getPathSegments().size() > 3 ? ContentUris.parseId(uri) : -1;
		for (int id = paths.size(); id >= 1; id--) {
			if (only != -1 && id != only) {
				continue;
			}
			Object[] row = new Object[cols.length];
			for (int i = 0; i < cols.length; i++) {
				row[i] = cols[i].equals(MediaStore.Images.Media._ID) ? (Object) (long) id
						: cols[i].equals(MediaStore.Images.Media.DATA) ? paths.get(id - 1) : (Object) 0;
			}
			c.addRow(row);
		}
		return c;
	}

	@Override
	public String getType(Uri uri) {
		return "image/png";
	}

	@Override
	public int delete(Uri uri, String s, String[] a) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues v, String s, String[] a) {
		return 0;
	}
}
