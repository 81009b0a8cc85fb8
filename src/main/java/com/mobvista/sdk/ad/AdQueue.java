package com.mobvista.sdk.ad;

import com.mobvista.sdk.model.Ad;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AdQueue {

	private int index = 0;
	public int capacity = 8;
	private List ads = new ArrayList(capacity);

	public final int size() {
		return ads.size();
	}

	public final void remove(Object object) {
		ads.remove(object);
	}

	public final boolean add(Ad ad) {

		if (size() < capacity) {
			return ads.add(ad);
		} else {
			return false;
		}

	}

	// Returns the ad at the current position and moves on, wrapping around after capacity entries
	// or after the last ad held, whichever comes first
	public final Ad next() {

		Ad ad = (Ad) ads.get(index);

		if (index < Math.min(capacity, ads.size()) - 1) {
			index++;
		} else {
			index = 0;
		}

		return ad;

	}

	public final List getIds() {
		List ids = new ArrayList();
		if (ads != null) {
			for (Iterator i = ads.iterator(); i.hasNext();) {
				Ad ad = (Ad) i.next();
				ids.add(ad.getCampaignId());
			}
			return ids;
		} else {
			return ids;
		}
	}

}
