package com.mobvista.sdk.ad;

import android.view.View;

import com.mobvista.sdk.util.ActionUtils;

final class AdViewTagClickListener implements View.OnClickListener {

	final AdView view;

	AdViewTagClickListener(AdView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		try {
			String localPath = "file://" + (String) v.getTag();
			ActionUtils.installApk(view.getContext(), localPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
