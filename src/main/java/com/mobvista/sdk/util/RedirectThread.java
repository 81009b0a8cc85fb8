package com.mobvista.sdk.util;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows redirects in the background and sends the collected URLs to the handler.
 */
final class RedirectThread extends Thread
{
	private Handler handler;
	private String url;

	public RedirectThread(Handler handler, String url) {
		this.handler = handler;
		this.url = url;
	}

	@Override
	public final void run() {
		
		List<String> urlList = new ArrayList<String>();
		urlList.add(url);		
		ActionUtils.collectRedirects(url, urlList);
		
		Message msg = new Message();
		msg.obj = urlList;
		msg.what = 1;
		handler.sendMessage(msg);
	}
}
