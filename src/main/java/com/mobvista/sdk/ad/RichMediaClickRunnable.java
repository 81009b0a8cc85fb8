/*
 * Posted to the rich-media view's handler to report a link click to the view's AdClickListener.
 */
package com.mobvista.sdk.ad;

final class RichMediaClickRunnable implements Runnable{

	final RichMediaWebViewClient client;

	RichMediaClickRunnable(RichMediaWebViewClient client){
		this.client = client;
	}

	@Override
	public final void run() {
		// There is no null check here, because RichMediaWebViewClient checks adClickListener
		// before posting this runnable.
		this.client.webView.adClickListener.onAdClicked();
	}
}
