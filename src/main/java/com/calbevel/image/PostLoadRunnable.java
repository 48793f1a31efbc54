/*
 * Runs on the main thread after a successful decode. It caches the bitmap with its ImageSize under
 * the Uri string, then, if the URL's request is still pending, sets the bitmap on each waiting
 * view and empties the list.
 */
package com.calbevel.image;

import android.widget.ImageView;

import java.util.List;

class PostLoadRunnable implements Runnable
{
	final ImageLoadTask task;
	PostLoadRunnable(ImageLoadTask task)
	{
		super();
		this.task = task;
	}

	@Override
	public void run()
	{
		task.owner.putCachedBitmap(task.uri.toString(), new CachedBitmap(task.owner, task.bitmap, task.size));
		ImageRequest imageRequest = (ImageRequest)task.owner.pendingRequests.remove(task.uri.toString());
		if(imageRequest != null)
		{
			for(ImageView view : (List<ImageView>)imageRequest.getViews())
				if(view != null && task.bitmap != null)
					view.setImageBitmap(task.bitmap);

			imageRequest.clearViews();
		}
	}

}
