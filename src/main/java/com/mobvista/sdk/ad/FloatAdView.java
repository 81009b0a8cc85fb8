/*
 * Puts a draggable floating button above other windows and, when tapped, shows a popup WebView
 * with the float-wall ad page. The constructor adds the button through the WindowManager, builds
 * the popup sized from the screen, and schedules an AdRequestTask right away; the task's results
 * go to responseHandler, a FloatAdViewHandler, and showAd loads the page. FloatTouchListener reads
 * and writes the coordinate fields and windowParams here. Nothing in this class calls onPause,
 * onResume, onConfigurationChanged or onDestory itself; they hide, restore, resize and tear down
 * the button and popup.
 */
package com.mobvista.sdk.ad;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;

import com.mobvista.sdk.AdRequester;
import com.mobvista.sdk.Msg;
import com.mobvista.sdk.model.FloatAdInfo;
import com.mobvista.sdk.util.AdProvider;
import com.mobvista.sdk.util.ResourceUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 购物墙开关
 * 
 */
public class FloatAdView implements View.OnClickListener{

	final void updateScreenSize()
	{
		// Reads the current display size in pixels; it is re-read on rotation and on each touch
		// release so snapping uses the current size.
		DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;
	}

	final void createPopup()
	{
		// Must come before the PopupWindow is built so it gets the current size; the close button
		// is wired to this object's onClick.
		updatePopupSize();
		popupView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "mobvista_floatadview"), null);
		detailPopup = new PopupWindow(popupView, popupWidth, popupHeight);
		detailPopup.setFocusable(true);
		detailPopup.setOutsideTouchable(true);
		closeButton = (Button)popupView.findViewById(ResourceUtil.getViewId(context, "mobvista_btn"));
		closeButton.setOnClickListener(this);
	
	}

	final void updatePopupSize()
	{
		// The popup covers 95% of the width and 90% of the height, e.g. 1080x1920 gives 1026x1728;
		// the casts truncate.
		popupWidth = (int)(screenWidth * 0.95);
		popupHeight = (int)(screenHeight * 0.90);
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public FloatAdView(Context context, int backgroundResId, AdListener listener){
		
		this.context = context;
		this.listener = listener;
		this.backgroundResId = backgroundResId;
		
        requester = new AdRequester();
		updateScreenSize();
		
		adProvider = new AdProvider(this.context);
		
		userAgent = adProvider.getUserAgent();
		
		floatButton = new Button(this.context);
		windowManager = (WindowManager) this.context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		windowParams = new WindowManager.LayoutParams();
		// TYPE_SYSTEM_ALERT places the button above other apps' windows and needs the system alert
		// window permission; FLAG_NOT_FOCUSABLE leaves key input to the windows beneath.
		windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		windowParams.format = PixelFormat.RGBA_8888;
		windowParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		windowParams.gravity = Gravity.LEFT | Gravity.TOP;
		windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// The button starts at x equal to the screen width and roughly centred vertically, e.g. a
		// height of 1920 gives y = 950.
		windowParams.x = screenWidth;
		windowParams.y = (screenHeight - 20) / 2;
		
		// Only a positive id counts as a custom icon; with the default icon, FloatTouchListener
		// also swaps the pressed and normal images.
		if (backgroundResId > 0) {
			floatButton.setBackgroundResource(backgroundResId);
		} else {
			floatButton.setBackgroundResource(ResourceUtil.getDrawableId(this.context,"btn_assistive"));
		}
		
		floatButton.setOnTouchListener(new FloatTouchListener(this));
		floatButton.setOnClickListener(new FloatAdViewToggleListener(this));
		
		windowManager.addView(floatButton, windowParams);
		
		createPopup();
		
		if(popupView != null)
		{
			WebSettings settings;
			// JavaScript is enabled for the ad page, and its links are routed to
			// FloatAdWebViewClient.
			webView = (WebView)popupView.findViewById(ResourceUtil.getViewId(this.context, "mobvista_webview"));
			settings = webView.getSettings();
			settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			settings.setJavaScriptEnabled(true);
			
			webView.setWebViewClient(new FloatAdWebViewClient(this));
		}
		
		// requestExecutor comes from a field initializer, so it already exists when this first
		// request is scheduled.
		requestExecutor.schedule(new AdRequestTask(this, (byte) 0), 0, TimeUnit.SECONDS);
	}

	public FloatAdView(Context context, AdListener listener)
	{
		this(context, 0, listener);
	}

	static void notifyNoAd(FloatAdView floatadview)
	{
		floatadview.mainHandler.post(new FloatAdNoAdNotifier(floatadview));
	}

	static void notifyError(FloatAdView floatadview, Msg msg)
	{
		floatadview.mainHandler.post(new FloatAdErrorNotifier(floatadview, msg));
	}

	static void showAd(FloatAdView floatadview, FloatAdInfo floatadinfo)
	{
		// A null webView means the popup layout had no WebView, and the ad is then not loaded.
		if (floatadview.webView != null) {
			floatadview.webView.loadUrl(floatadinfo.getHtmlUrl());
		}
	}

	static void notifyAdShow(FloatAdView floatadview)
	{
		floatadview.mainHandler.post(new FloatAdShowNotifier(floatadview));
	}

	public void onPause() {
		floatButton.setVisibility(View.GONE);
	}

	public void onResume() {
		// The button stays hidden while the popup is open, so resuming does not put it over the
		// popup.
		if (detailPopup.isShowing() == false)
		{
			floatButton.setVisibility(View.VISIBLE);
		}
	}

	public void onDestory() {
		if (detailPopup != null) {
			detailPopup.dismiss();
		}
		// The executor is shut down and the button removed, so this object cannot schedule
		// requests afterwards.
		windowManager.removeView(floatButton);
		requestExecutor.shutdown();
	}

	@Override
	public void onClick(View v) {
		// Only the popup's close button is handled here; the floating button uses
		// FloatAdViewToggleListener.
		if (v.getId() == ResourceUtil.getViewId(this.context, "mobvista_btn"))
		{
			if ((detailPopup != null) && detailPopup.isShowing())
			{
				detailPopup.dismiss();
				floatButton.setVisibility(View.VISIBLE);

				mainHandler.post(new FloatAdCloseNotifier(this));
			}
			
			// 5分钟刷新一次数据
            if ((System.currentTimeMillis() - lastRequestTime) / 1000 > timeout)
            {
            	// A new request goes out when more than 300 whole seconds have passed since the
            	// last successful one: 300999 ms gives 300 and does not fire, 301000 ms does.
            	// lastRequestTime starts at 0, so it also fires if no request has ever succeeded.
            	requestExecutor.schedule(new AdRequestTask(this, (byte)0), 0, TimeUnit.SECONDS);
            }
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		// Sizes are recomputed only while the popup is showing.
		if (detailPopup.isShowing()) {
			updateScreenSize();
			updatePopupSize();
	    	detailPopup.update(popupWidth, popupHeight);
		}
	}

	Context context;// 当前activity的context
	PopupWindow detailPopup;// 广告窗口
	AdListener listener;// 广告回调监听
	String userAgent;
	AdProvider adProvider;
	
	Button floatButton;// 浮层按钮
	FloatAdInfo adInfo;//购物墙广告信息
	/**
	 * Set by AdRequestTask on status 200 and read by onClick.
	 */
	long lastRequestTime;//上次请求广告时间
	int backgroundResId = 0;// 浮层按钮图标
	
	int screenWidth;//屏幕宽度
	int screenHeight;//屏幕高度
	
	WebView webView;// 加载广告
	int popupWidth;// 弹窗宽度
	int popupHeight;// 弹窗高度

	private View popupView;
	private Button closeButton;
	/**
	 * Touch coordinates written by FloatTouchListener; rawY is shifted up 25 px there.
	 */
	int rawX ;//当前触摸坐标
	int rawY ;
	int downX ;
	int downY;
	int downRawX;
    int upRawX;
    int downRawY;
    int upRawY;

	/**
	 * Seconds that must pass before onClick requests again.
	 */
	private final int timeout = 300;//5分钟刷新一次
	WindowManager windowManager = null;
	WindowManager.LayoutParams windowParams = null;

	AdRequester requester;

	private ScheduledExecutorService requestExecutor = Executors.newScheduledThreadPool(2);
	
	/**
	 * The handlers are created in field initializers, so the object must be built on a thread with
	 * a Looper, normally the UI thread.
	 */
	Handler mainHandler = new Handler();
	Handler responseHandler = new FloatAdViewHandler(this);
	Handler urlHandler = new FloatAdViewUrlHandler(this);
	
	String color;
	String style;
}
