/*
 * Callback that RichMediaClickRunnable invokes when the rich-media page navigates to a link.
 */
package com.mobvista.sdk.ad;

interface AdClickListener {
	public void onAdClicked();
}
