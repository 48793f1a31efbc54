/*
 * Saves the cropped avatar off the main thread. onPreExecute shows a loading popup. doInBackground
 * empties or creates the cache directory, then writes a largeSize-by-largeSize crop of cropView as
 * a JPEG at quality 75 to a file named after the current time. onPostExecute hands that path back
 * as a String under "custom.avatar.uri" with RESULT_OK and finishes the activity.
 */
package com.calbevel.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveAvatarTask extends AsyncTask<Void, Void, Void>
{
	final AvatarEditActivity activity;
	SaveAvatarTask(AvatarEditActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	private Bitmap bitmap;

	@Override
	protected Void doInBackground(Void... params)
	{
		// 每次截图时先清空缓存目录
		File destFile = new File(AppConfig.cacheDir);
		if(destFile.exists() && destFile.isDirectory())
		{
			File[] files = destFile.listFiles();
			for(File f : files)
				f.delete();
		}
		else
		{
			destFile.mkdirs();
		}
		
		// The file name uses the current time in milliseconds, so each save gets a new path inside
		// the freshly cleared directory.
		activity.savedPath = AppConfig.cacheDir + File.separator + System.currentTimeMillis() + ".jpg";
		bitmap = activity.cropView.cropBitmap(AppConfig.largeSize, AppConfig.largeSize);
		FileOutputStream out = null;
		try
		{
			out = new FileOutputStream(activity.savedPath);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(out != null)
			{
				try
				{
					out.close();
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	@Override
	protected void onPreExecute()
	{
		activity.showLoading(activity.getString(R.string.clipping));
	}

	@Override
	protected void onPostExecute(Void result)
	{
		activity.dismissLoading();
		Intent i = new Intent();
		i.putExtra("custom.avatar.uri", (String) activity.savedPath);
		activity.setResult(Activity.RESULT_OK, i);
		// The bitmap is recycled only after the file is written and the result is set, since
		// nothing uses it after that point.
		bitmap.recycle();
		activity.finish();
	}

}
