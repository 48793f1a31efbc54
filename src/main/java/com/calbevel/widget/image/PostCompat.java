/*
 * Runs a command about one frame later: on Jelly Bean and newer through
 * JellyBeanPostCompat.postOnAnimation, otherwise after a fixed 16 ms delay.
 */
package com.calbevel.widget.image;

import android.os.Build;
import android.view.View;

public class PostCompat {
	public static void postFrame(View v, Runnable command){
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			 JellyBeanPostCompat.postOnAnimation(v, command);
		 }
		 else {
			 v.postDelayed(command, 16);
		 }
	}
}
