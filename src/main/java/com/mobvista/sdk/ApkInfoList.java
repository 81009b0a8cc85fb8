/*
 * A one-pass cursor over added ad items: next returns each item once, in the order added, and then
 * null once position reaches the list's size.
 */
package com.mobvista.sdk;

import com.mobvista.sdk.model.AdItem;

import java.util.ArrayList;
import java.util.List;

public final class ApkInfoList {
	private List ads = new ArrayList();
	private int position;
	
	public final AdItem next() {
		AdItem nextAd = null;
		if (position < ads.size()) {
			nextAd = (AdItem) ads.get(position);
			position++;
		}
		return nextAd;
	}

	public final boolean add(AdItem item) {
		return ads.add(item);
	}

	public final int size() {
		return ads.size();
	}
}
