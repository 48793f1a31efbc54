/*
 * Listener used when sendRequest is given none; it ignores both success and error results.
 */
package com.calbevel.activity;

import com.calbevel.net.ResponseListener;

class EmptyNetCallback implements ResponseListener
{
	final BaseNetActivity activity;
	EmptyNetCallback(BaseNetActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onError(int error, String msg)
	{
	}

	@Override
	public void onSuccess(Object data)
	{
	}

}
