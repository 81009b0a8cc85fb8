/*
 * WebView for rich-media ads that loads a set URL with JavaScript enabled and no cache. Link taps
 * go to RichMediaWebViewClient, which uses the shared loadingDialog, appName, context and
 * messageHandler fields to open or resolve them. Resolved URLs come back through
 * RichMediaMessageHandler. setUrl must be called before loadUrl() for anything to load.
 */
package com.mobvista.sdk.ad;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class RichMediaWebView extends WebView {

	/**
	 * Created along with the view, so the handler binds to the thread that constructs the view,
	 * normally the UI thread.
	 */
	Handler messageHandler = new RichMediaMessageHandler(this);
	private String url;
	String appName;
	ProgressDialog loadingDialog;
	Context context;
	AdClickListener adClickListener;
	
	/**
	 * Only creates the dialog, and callers must show it themselves. Later calls reuse the same
	 * instance.
	 */
	final void showLoadingDialog() {
		if (this.loadingDialog==null) {
			this.loadingDialog = new ProgressDialog(this.context);
			this.loadingDialog.setMessage("loading...");
		}
	}
	
	public RichMediaWebView(Context context) {
		this(context, null);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public RichMediaWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Transparent, so the content behind shows through.
		setBackgroundColor(Color.TRANSPARENT);
		setHorizontalScrollBarEnabled(false);
		setHorizontalScrollbarOverlay(false);
		setVerticalScrollBarEnabled(false);
		setVerticalScrollbarOverlay(false);
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		// LOAD_NO_CACHE fetches the page from the network on every load.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		setWebViewClient(new RichMediaWebViewClient(this));
		// The dialog is created up front but not shown, so the client can show it on the first
		// link tap.
		showLoadingDialog();
	}

	
	public void loadUrl() {
		// An unset or empty url makes this call do nothing.
		if (!TextUtils.isEmpty(this.url)) {
			loadUrl(this.url);
		}
	}

	public void setAdOnClickListener(AdClickListener listener) {
		this.adClickListener = listener;
	}
	
	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
