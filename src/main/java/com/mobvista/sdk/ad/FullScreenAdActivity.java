/*
 * Activity that loads full-screen ads into a cover-flow gallery. onCreate wires up the close
 * button and gallery listeners, shows a loading dialog, creates the provider, the requester and an
 * empty ads list, then starts AdLoadTask. Its package-private fields are shared state that
 * AdLoadTask, the listeners and the handlers read and write directly. The scheduler runs the ping
 * tasks the gallery listeners queue and is shut down in onDestroy.
 */
package com.mobvista.sdk.ad;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.Toast;

import com.mobvista.sdk.AdRequester;
import com.mobvista.sdk.AdResponse;
import com.mobvista.sdk.util.AdProvider;
import com.mobvista.sdk.util.ResourceUtil;
import com.mobvista.sdk.widget.CoverFlow;
import com.mobvista.sdk.widget.ReflectionAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 全屏广告
 */
public class FullScreenAdActivity extends Activity {

	private Button closeButton;
	CoverFlow gallery;
	List ads;
	ReflectionAdapter galleryAdapter;
	/**
	 * Two threads run the impression and click pings that the gallery listeners schedule with zero
	 * delay.
	 */
	ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2);
	/**
	 * Stays null until AdLoadTask's request returns, and onPostExecute treats null as no server
	 * response.
	 */
	AdResponse response;
	AdRequester adRequester;
	AdProvider adProvider;
	String userAgent;
	Handler urlHandler = new FullScreenMessageHandler(this);
	Handler errorHandler = new FullScreenErrorHandler(this);
	/**
	 * Taken from the last clicked ad and passed along when its click URL is opened.
	 */
	String appName;
	ProgressDialog loadingDialog;
	
	/**
	 * Creates the dialog once and reuses the same instance on later calls.
	 */
	final void showLoading() {
		if (loadingDialog==null) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setMessage("loading...");
		}
		if (loadingDialog!=null) {
			loadingDialog.show();
		}
	}
	
	/**
	 * Does nothing if showLoading never created the dialog.
	 */
	final void hideLoading() {
		if (loadingDialog!=null) {
			loadingDialog.dismiss();
		}
	}
	
	/**
	 * Shows a load error to the user, as AdLoadTask shows the server's answers.
	 */
	static void showError(FullScreenAdActivity activity, String text) {
		Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(this, "mobvista_fullscreen"));
		closeButton = (Button) findViewById(ResourceUtil.getViewId(this, "mobvista_btn"));
		closeButton.setOnClickListener(new FullScreenCloseListener(this));

		gallery = (CoverFlow) findViewById(ResourceUtil.getViewId(this, "gallery_flow"));
		gallery.setOnItemClickListener(new GalleryItemClickListener(this));
		gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));

		// The dialog shows before the task starts. It closes when the first gallery item is shown
		// or when AdLoadTask finishes with a null, 300 or 500 response.
		showLoading();
		adProvider = new AdProvider(this);
		userAgent = adProvider.getUserAgent();
		adRequester = new AdRequester();
		// The list must exist before execute, because AdLoadTask appends to it from its background
		// thread.
		ads = new ArrayList(4);
		new AdLoadTask(this).execute();
		
	}


	@Override
	protected void onDestroy() {
		scheduler.shutdown();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For Back, the method returns false without reaching super's handling. All other keys go
		// to super as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
