/*
 * Gallery position listener that closes the loading dialog and selects that position when an item
 * is shown while loading is up.
 */
package com.mobvista.sdk.ad;

import com.mobvista.sdk.widget.PositionListener;

final class FlowSelectionListener implements PositionListener {

	final FullScreenAdActivity activity;
	
	FlowSelectionListener(FullScreenAdActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemShown(int position) {
		// This acts only while the dialog is showing, so items shown later leave the selection
		// alone.
		if (this.activity.loadingDialog!=null && this.activity.loadingDialog.isShowing()) {
			this.activity.loadingDialog.dismiss();
			this.activity.gallery.setSelection(position);
		}
	}
}
