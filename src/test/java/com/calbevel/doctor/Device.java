package com.calbevel.doctor;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.MediaStore.Images.Media;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's stores, for the tests and the start command alike: photos as the system's media
 * provider and camera keep them (a row's file is what the camera writes to its uri); one contact
 * with two numbers, the one the contacts app answers a pick with.
 */
public class Device extends ContentProvider {

	/** The contact's row. */
	public static final Uri CONTACT = Uri.withAppendedPath(Contacts.CONTENT_URI, "7");

	/** The picture the tests' camera shoots. */
	public static final String PHOTO = "src/main/res/drawable-xhdpi/add_record_bg.png";

	/** The photos' files, row id 1 first. */
	public static final List<String> paths = new ArrayList<>();

	/** A photo lands at row id's file, as the camera writes the shot it was given. */
	public static void shoot(long id) throws Exception {
		Files.copy(Paths.get(PHOTO), Paths.get(paths.get((int) id - 1)), StandardCopyOption.REPLACE_EXISTING);
	}

	/** Photos taken earlier. */
	public static void photos(int n) throws Exception {
		for (int i = 0; i < n; i++) {
			shoot(ContentUris.parseId(new Device().insert(Media.EXTERNAL_CONTENT_URI, null)));
		}
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		paths.add(new File(System.getProperty("java.io.tmpdir"), "IMG_" + System.nanoTime() + ".png").getPath());
		return ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, paths.size());
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		if (uri.getAuthority().equals(ContactsContract.AUTHORITY)) {
			boolean phones = uri.toString().startsWith(Phone.CONTENT_URI.toString());
			MatrixCursor c = new MatrixCursor(phones ? new String[] {Phone.NUMBER} : new String[] {Contacts._ID, Contacts.DISPLAY_NAME});
			c.addRow(phones ? new Object[] {"010 1234"} : new Object[] {CONTACT.getLastPathSegment(), "赵 磊"});
			if (phones) {
				c.addRow(new Object[] {"+86 139 0000 0004"});
			}
			return c;
		}
		MatrixCursor c = new MatrixCursor(projection);
		long only = uri.getPathSegments().size() > 3 ? ContentUris.parseId(uri) : -1;
		for (int id = paths.size(); id >= 1; id--) {
			Object[] row = new Object[projection.length];
			for (int i = 0; i < row.length; i++) {
				row[i] = projection[i].equals(Media._ID) ? (Object) (long) id : projection[i].equals(Media.DATA) ? paths.get(id - 1) : 0;
			}
			if (only == -1 || only == id) {
				c.addRow(row);
			}
		}
		return c;
	}

	/** The camera writes a photo to its row's file. */
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return ParcelFileDescriptor.open(new File(paths.get((int) ContentUris.parseId(uri) - 1)), ParcelFileDescriptor.parseMode(mode));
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
