/*
 * Told the position of each item whose reflected image is ready or found in the cache.
 */
package com.mobvista.sdk.widget;

public abstract interface PositionListener
{
  public abstract void onItemShown(int paramInt);
}
