/*
 * An activity whose whole content is one WebView, with this package's own client classes attached
 * before it loads the URL taken from the launching intent.
 */
package com.mobvista.sdk.ad;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The in-app browser: loads the REDIRECT_URI extra in a WebView.
 */
public class InAppWebView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.setWebViewClient(new InAppWebViewClient(this));
		webView.setWebChromeClient(new InAppWebChromeClient(this));
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("REDIRECT_URI"));
	}
}
