/*
 * Shows a rich-media ad in a full-window RichMediaWebView. onCreate reads the FloatAdInfo passed
 * as the "richmedia_ad" extra, gives its HTML URL and app name to the web view, and starts
 * loading. The close button finishes the activity.
 */
package com.mobvista.sdk.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.mobvista.sdk.model.FloatAdInfo;
import com.mobvista.sdk.util.ResourceUtil;

public class RichMediaActivity extends Activity implements View.OnClickListener {

	private Button closeButton;
	private FloatAdInfo ad;
	private RichMediaWebView webView;
	
	
	@Override
	public void onClick(View v) {
		int vid = v.getId();
		// IDs are resolved by name at runtime, so only the view with the mobvista_btn ID finishes
		// the activity.
		if (ResourceUtil.getViewId(this, "mobvista_btn")==vid) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This call must come before setContentView, because window features can't be requested
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceUtil.getLayoutId(this, "mobvista_rmadview"));
		
		Intent intent = getIntent();
		// The extra must hold a FloatAdInfo, as SDKHandler supplies it. Without the extra, ad is
		// null and the next lines throw.
		this.ad = (FloatAdInfo) intent.getSerializableExtra("richmedia_ad");
		this.webView = (RichMediaWebView) findViewById(ResourceUtil.getViewId(this, "mobvista_webview"));
		this.webView.setUrl(this.ad.getHtmlUrl());
		this.webView.setAppName(this.ad.getAppName());
		this.webView.loadUrl();
		
		this.closeButton = (Button) findViewById(ResourceUtil.getViewId(this, "mobvista_btn"));
		this.closeButton.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
