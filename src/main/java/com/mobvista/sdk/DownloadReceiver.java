/*
 * Reacts to DownloadManager completion broadcasts for the download a DownloadHelper started. It
 * looks the download up by id, passes the local file URI to ActionUtils.installApk when the status
 * is successful, and then unregisters itself.
 */
package com.mobvista.sdk;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.mobvista.sdk.util.ActionUtils;

final class DownloadReceiver extends BroadcastReceiver {
	final DownloadHelper helper;

	DownloadReceiver(DownloadHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,
				-1);
		// Broadcasts for other downloads are ignored and leave the receiver registered.
		if (downloadId != helper.downloadId)
			return;

		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(downloadId);
		Cursor c = helper.downloadManager.query(query);
		if (c.moveToFirst() && DownloadManager.STATUS_SUCCESSFUL == c.getInt(c
				.getColumnIndex(DownloadManager.COLUMN_STATUS))) {

			String uriString = c.getString(c.getColumnIndex(
					DownloadManager.COLUMN_LOCAL_URI));
			ActionUtils.installApk(helper.context, uriString);
		}
		c.close();
		
		try {
			context.unregisterReceiver(helper.receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
