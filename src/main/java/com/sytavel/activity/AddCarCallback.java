/*
 * HTTP callback that forwards a successful string response to the activity's handler as message
 * code 3, which DetailMessageHandler parses as an AddCarBean; a failure shows a fixed toast
 * instead.
 */
package com.sytavel.activity;

import android.os.Message;

import com.sytavel.http.HttpCallback;

class AddCarCallback extends HttpCallback<String> 
{
	final DetailActivity activity;

	AddCarCallback(DetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}


	@Override
	public void onLoading(long total, long current)
	{
		super.onLoading(total, current);
	}


	@Override
	public void onSuccess(String s)
	{
		super.onSuccess(s);
		Message msg = new Message();
		msg.what = 3;
		msg.obj = s;
		activity.handler.sendMessage(msg);
	}


	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg)
	{
		super.onFailure(t, errorNo, strMsg);
		activity.showToast("\u7F51\u7EDC\u5F02\u5E38\uFF0C\u8BF7\u68C0\u67E5\u60A8\u7684\u7F51\u7EDC");
		// On failure the dialog is cancelled here; on success the handler's case 3 cancels it, so
		// each outcome closes it once.
		activity.loadingDialog.cancel();
	}
}
