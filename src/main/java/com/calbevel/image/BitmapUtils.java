package com.calbevel.image;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;

/**
 * Sampling, EXIF rotation and path helpers for decoding photos.
 */
public class BitmapUtils {

	/**
	 * The power of two to sample by so the longer side fits maxSide and, when maxPixels is
	 * positive, the pixel count fits maxPixels.
	 */
	public static int computeSampleSize(int width, int height, int maxSide, int maxPixels) {
		int sample = 1;
		if (width <= 0 || height <= 0) {
			return sample;
		}
		while (maxSide > 0 && Math.max(width, height) / sample > maxSide) {
			sample *= 2;
		}
		while (maxPixels > 0 && (long) (width / sample) * (height / sample) > maxPixels) {
			sample *= 2;
		}
		return sample;
	}

	public static int calculateInSampleSize(int width, int height, int maxSide, int maxPixels) {
		return computeSampleSize(width, height, maxSide, maxPixels);
	}

	/**
	 * The rotation, in degrees, that the file's EXIF orientation asks for; 0 when unreadable.
	 */
	public static int readRotation(String path) {
		try {
			return orientationToDegrees(new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
		} catch (Exception e) {
			return 0;
		}
	}

	public static int getImageDegree(String path) {
		return readRotation(path);
	}

	public static int getExifOrientation(Context context, Uri uri) {
		InputStream in = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			return new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		} catch (Exception e) {
			return ExifInterface.ORIENTATION_NORMAL;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
			}
		}
	}

	public static int orientationToDegrees(int orientation) {
		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			return 90;
		case ExifInterface.ORIENTATION_ROTATE_180:
			return 180;
		case ExifInterface.ORIENTATION_ROTATE_270:
			return 270;
		default:
			return 0;
		}
	}

	/**
	 * Rotates clockwise by degrees; with recycle set the source is recycled once a new bitmap was
	 * made.
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int degrees, boolean recycle) {
		if (bitmap == null || degrees % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		if (recycle && rotated != bitmap) {
			bitmap.recycle();
		}
		return rotated;
	}

	public static Bitmap rotate(Bitmap bitmap, int degrees, boolean recycle) {
		return rotateBitmap(bitmap, degrees, recycle);
	}

	/**
	 * A high-quality copy in ARGB_8888, for bitmaps decoded in a smaller config.
	 */
	public static Bitmap adjustQuality(Bitmap bitmap) {
		if (bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
			return bitmap;
		}
		Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
		return copy == null ? bitmap : copy;
	}

	/**
	 * The file path behind a content or file uri; the uri's own path when the media store has none.
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		if ("content".equals(uri.getScheme())) {
			Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst() && cursor.getString(0) != null) {
						return cursor.getString(0);
					}
				} finally {
					cursor.close();
				}
			}
		}
		return uri.getPath();
	}
}
