/*
 * Shows an overlay ad in a focusable popup window. The constructor inflates the dialog layout and
 * wires the close button and the rich-media web view. setAdData must be called before load, which
 * fetches the ad image. The image callback builds the HTML and shows the popup, while clicks
 * inside the web view go to AdPopupCallback.
 */
package com.mobvista.sdk.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.mobvista.sdk.model.OverlayAd;
import com.mobvista.sdk.util.ResourceUtil;
import com.mobvista.sdk.cache.ImageLoader;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class AdPopup implements View.OnClickListener {
	Context context;
	PopupWindow popupWindow;
	RichMediaWebView webView;
	private ImageLoader loader;
	private View contentView;
	OverlayAd adData;
	int maxImageHeight;
	private Button closeButton;
	/**
	 * Two-thread scheduler shared with the callbacks, which run the tracking and redirect pings on
	 * it off the calling thread.
	 */
	ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);
	String html;

	public AdPopup(Context ctx) {
		this.context = ctx;
		loader = new ImageLoader(context);
		contentView = LayoutInflater.from(context).inflate(
				ResourceUtil.getLayoutId(context, "mobvista_addialog"), null);
		popupWindow = new PopupWindow(contentView);
		popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		closeButton = (Button) contentView.findViewById(ResourceUtil.getViewId(
				context, "mobvista_btn"));
		closeButton.setOnClickListener(this);
		this.webView = (RichMediaWebView) contentView.findViewById(ResourceUtil
				.getViewId(context, "mobvista_webview"));
		// Clicks on the ad content are reported through this callback rather than through the
		// button listener.
		this.webView.setAdOnClickListener(new AdPopupCallback(this));
	}

	/**
	 * Precondition: setAdData has been called, otherwise adData is null and this throws. The popup
	 * itself appears only after the image has loaded.
	 */
	public final void load() {
		webView.setAppName(adData.getAppName());
		loader.load(adData.getImageUrl(), new AdPopupImageCallback(this));
	}

	public final void setAdData(OverlayAd adData) {
		this.adData = adData;
	}

	@Override
	public final void onClick(View view) {
		// Only the close button's id is acted on, so other views routed here are ignored. Closing
		// also clears the web view's content, cache and history, so a later load starts empty.
		if (ResourceUtil.getViewId(context, "mobvista_btn") == view.getId()) {
			popupWindow.dismiss();
			webView.clearView();
			webView.clearCache(true);
			webView.clearHistory();
		}
	}

}
