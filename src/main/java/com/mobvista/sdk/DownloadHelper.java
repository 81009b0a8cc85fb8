/*
 * Downloads a file through the system DownloadManager into a public mvdl directory, saving it as
 * an APK, and hands completion to DownloadReceiver. download creates the directory, picks a file
 * name, shows a toast, registers the receiver for completion broadcasts and enqueues the request.
 * It keeps the returned id in downloadId so the receiver can ignore other downloads.
 */
package com.mobvista.sdk;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;

@SuppressLint("NewApi")
public final class DownloadHelper {
	Context context;
	DownloadReceiver receiver;
	DownloadManager downloadManager;
	/**
	 * Stays -1 until enqueue returns an id. Each later download overwrites it, so the receiver
	 * tracks only the latest one.
	 */
	long downloadId = -1;
	private String fileName;

	public DownloadHelper(Context context) {
		this.context = context;
		downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		receiver = new DownloadReceiver(this);
	}

	public final void download(String url, String title) {
		// Empty urls, as well as null ones, are rejected with NullPointerException.
		if (TextUtils.isEmpty(url))
			throw new NullPointerException("url is empty");
		File file = Environment.getExternalStoragePublicDirectory("mvdl");

		boolean flag = false;
		if (file.exists() && file.isDirectory()) {
			flag = true;
		} else {
			flag = file.mkdirs();
		}

		// If the directory is missing and cannot be created, nothing is downloaded and no error is
		// reported.
		if (!flag)
			return;

		this.fileName = title;
		if (TextUtils.isEmpty(fileName)) {
			fileName = url != null && url.startsWith("http://") ? url
					.substring(url.lastIndexOf("/") + 1, url.length())
					: "noname.apk";
		}
		Toast.makeText(context, "Downloading ... ", Toast.LENGTH_LONG).show();

		// Below Gingerbread nothing is enqueued, though the toast has already been shown.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			Uri uri = Uri.parse(url);
			DownloadManager.Request request = new DownloadManager.Request(uri);

			request.setTitle(fileName);
			request.setDescription("Downlonging... ");
			// The title is set before the suffix is added, so only the saved file gains it; for
			// example, game is saved as game.apk.
			if (!fileName.toLowerCase().endsWith(".apk")) {
				fileName += ".apk";
			}
			// Since Android 10 only standard directories take setDestinationInExternalPublicDir, so the
			// same file in the mvdl public directory is given as a URI.
			request.setDestinationUri(Uri.fromFile(new File(file, fileName)));
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
					| DownloadManager.Request.NETWORK_MOBILE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			}
			request.setMimeType("application/vnd.android.package-archive");
			// The receiver is registered before enqueue so that the completion broadcast cannot
			// arrive unheard; the receiver unregisters itself once its download is handled.
			context.registerReceiver(receiver, new IntentFilter(
					DownloadManager.ACTION_DOWNLOAD_COMPLETE));
			downloadId = downloadManager.enqueue(request);
		}
	}
}
