/*
 * Toggles the float ad's detail popup on each click. A showing popup is dismissed. Otherwise the
 * screen and popup sizes are recomputed and applied, and the popup is shown centred on the
 * activity window, shifted 20px down.
 */
package com.mobvista.sdk.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

final class FloatAdViewToggleListener implements View.OnClickListener {

	final FloatAdView view;

	FloatAdViewToggleListener(FloatAdView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (this.view.detailPopup.isShowing()) {
			this.view.detailPopup.dismiss();
		} else {

			if (this.view.detailPopup == null)
				this.view.createPopup();
			this.view.updateScreenSize();
			this.view.updatePopupSize();
			this.view.detailPopup.setWidth(this.view.popupWidth);
			this.view.detailPopup.setHeight(this.view.popupHeight);
			this.view.detailPopup.showAtLocation(((Activity) this.view.context)
					.getWindow().getDecorView(), Gravity.CENTER, 0, 20);
			// The float button is hidden only if showAtLocation really displayed the popup.
			if (this.view.detailPopup.isShowing())
				this.view.floatButton.setVisibility(View.GONE);
		}
	}
}
