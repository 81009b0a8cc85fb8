/*
 * Resolves resource ids by name within the host app's own package, so layouts, drawables and views
 * are found without compile-time R references. getIdentifier returns 0 when no resource of that
 * name and type exists.
 */
package com.mobvista.sdk.util;

import android.content.Context;

/**
 * Looks up resource ids of the host app by name.
 */
public final class ResourceUtil
{

	public static int getLayoutId(Context context, String id) {
		return context.getResources().getIdentifier(id, "layout", context.getPackageName());
	}
	
	public static int getDrawableId(Context context, String id) {
		return context.getResources().getIdentifier(id, "drawable", context.getPackageName());
	}
	
	public static int getViewId(Context context, String id) {
		return context.getResources().getIdentifier(id, "id", context.getPackageName());
	}

}
