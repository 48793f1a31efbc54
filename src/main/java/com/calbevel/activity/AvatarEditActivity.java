/*
 * Shows a picked photo in a crop view so it can be saved as an avatar. On create it measures the
 * screen, reads a Uri from the "custom.avatar.uri" extra and checks the image's bounds. It then
 * decodes the image, downsampled when it is larger than the screen, applies the EXIF rotation and
 * hands it to cropView. Images under 100 pixels on either side end the screen at once with
 * "avatar.qualified" set to false. onDone starts SaveAvatarTask, which writes the crop to
 * savedPath and returns that path as the result.
 */
package com.calbevel.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.calbevel.doctor.R;
import com.calbevel.image.BitmapUtils;
import com.calbevel.widget.image.CropImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class AvatarEditActivity extends BaseNetActivity
{
	/**
	 * Set only after a bitmap reached cropView; while it is false, as after a missing file, onDone
	 * does nothing.
	 */
	private boolean hasImage = false;
	private int screenWidth;
	private int screenHeight;
	
	CropImageView cropView;
	/**
	 * Filled in by SaveAvatarTask in its background step and read back in its onPostExecute.
	 */
	String savedPath;
	
	private void initViews()
	{
		cropView = (CropImageView) findViewById(R.id.avatar_img);
	}

	public void onBack(View v)
	{
		this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		pageName = "AvatarEditActivity";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_avarta_edit);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The screen size must be known before loadAvatarFromIntent runs, since that method
		// compares the image against it.
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		initViews();
		loadAvatarFromIntent();
	}

	/**
	 * With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight and returns
	 * null, so this helper serves both the bounds pass and the real decode; the stream is closed
	 * either way.
	 */
	private Bitmap decodeUri(Uri uri, BitmapFactory.Options options) throws FileNotFoundException
	{
		InputStream in = getContentResolver().openInputStream(uri);
		try
		{
			return BitmapFactory.decodeStream(in, null, options);
		}
		finally
		{
			if(in != null)
				try { in.close(); } catch(IOException e) { e.printStackTrace(); }
		}
	}

	private void loadAvatarFromIntent()
	{
		Intent intent = getIntent();
		if(intent != null && intent.hasExtra("custom.avatar.uri"))
		{
			Uri avatarUri = (Uri) intent.getParcelableExtra("custom.avatar.uri");
			if(avatarUri != null)
			{
				try
				{
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					decodeUri(avatarUri, options);

					boolean heightTooHeight = options.outHeight < 100 || options.outWidth < 100;
					boolean heightTooLow = options.outHeight < 100 || options.outWidth < 100;
					if(heightTooHeight || heightTooLow)
					{
						Intent i = new Intent();
						i.putExtra("avatar.qualified", false);
						setResult(Activity.RESULT_OK, i);
						finish();
						return;
					}
					else
					{
						Bitmap bitmap = null;
						// Example: a 3000x4000 image on a 1080x1920 screen gives 4000/1920 = 2 and
						// 3000/1080 = 2 by integer division, so inSampleSize is 2 and a 1500x2000
						// bitmap is decoded.
						if (options.outHeight > (float) screenHeight * 1f || options.outWidth > (float) screenWidth * 1f)
						{
							int heightRatio = Math.round(options.outHeight / screenHeight / 1f);
							int weightRatio = Math.round(options.outWidth / screenWidth / 1f);
	
							options.inJustDecodeBounds = false;
							int inSampleSize = Math.max(heightRatio, weightRatio);
							options.inSampleSize = inSampleSize;
							bitmap = decodeUri(avatarUri, options);
						}
						else
							bitmap = decodeUri(avatarUri, null);
	
						// The EXIF orientation is read from the same Uri because BitmapFactory
						// does not apply it to the decoded pixels.
						int degrees = BitmapUtils.orientationToDegrees(BitmapUtils.getExifOrientation(this, avatarUri));
						if (degrees != 0)
						{
							bitmap = BitmapUtils.rotateBitmap(bitmap, degrees, true);
							cropView.setImageBitmap(bitmap);
						}
						else
							cropView.setImageBitmap(bitmap);
						hasImage = true;
					}
				}
				catch(FileNotFoundException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	public void onDone(View v)
	{
		if(hasImage)
			new SaveAvatarTask(this).execute();
	}
	
	
}
