package com.mobvista.sdk.ad;

import android.view.MotionEvent;
import android.view.View;

import com.mobvista.sdk.util.ResourceUtil;

/**
 * Drags the floating button around the screen and snaps it to the nearest edge on release.
 */
final class FloatTouchListener implements View.OnTouchListener
{

  FloatTouchListener(FloatAdView floatadview)
  {
    floatAdView = floatadview;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionevent)
  {
    boolean flag = false;
    floatAdView.rawX = (int)motionevent.getRawX();
    // The raw Y is shifted up by a fixed 25 pixels before it is used as a window position.
    floatAdView.rawY = (int)(motionevent.getRawY() - 25F);

    switch(motionevent.getAction()) {
      default:break;
      // The offsets inside the button are kept so the button does not
      // jump under the finger while it is dragged.
      case MotionEvent.ACTION_DOWN:
        floatAdView.downX = (int) motionevent.getX();
        floatAdView.downY = (int) motionevent.getY();
        floatAdView.downRawX = (int) motionevent.getRawX();

        floatAdView.downRawY = (int) motionevent.getRawY();

        // The pressed and normal drawables are swapped only when no custom background was
        // supplied.
        if (floatAdView.backgroundResId <= 0)
            floatAdView.floatButton.setBackgroundResource(ResourceUtil.getDrawableId(floatAdView.context, "btn_assistivetouch_pressed"));
        break;
      // The button snaps to the top edge within 100px of the top, to the
      // bottom edge within 100px of the bottom, and otherwise to the left or right edge, whichever
      // side its current x is on.
      case MotionEvent.ACTION_UP:
        if (floatAdView.backgroundResId <= 0)
            floatAdView.floatButton.setBackgroundResource(ResourceUtil.getDrawableId(floatAdView.context, "btn_assistive"));
        // The screen size is re-read here so that a rotation since the last touch is taken into
        // account.
        floatAdView.updateScreenSize();
        int i = floatAdView.screenHeight - 100;
        if (floatAdView.rawY < 100) {
            floatAdView.windowParams.y = 0;
            floatAdView.windowParams.x = floatAdView.rawX - floatAdView.downX;
        } else if (floatAdView.rawY > i) {
            floatAdView.windowParams.y = floatAdView.screenHeight;
            floatAdView.windowParams.x = floatAdView.rawX - floatAdView.downX;
        } else if (floatAdView.screenWidth / 2 - floatAdView.windowParams.x > 0) {
            floatAdView.windowParams.x = 0;
            floatAdView.windowParams.y = floatAdView.rawY - floatAdView.downY;
        } else {
            floatAdView.windowParams.x = floatAdView.screenWidth;
            floatAdView.windowParams.y = floatAdView.rawY - floatAdView.downY;
        }
        floatAdView.windowManager.updateViewLayout(floatAdView.floatButton, floatAdView.windowParams);

        floatAdView.upRawX = (int) motionevent.getRawX();
        floatAdView.upRawY = (int) motionevent.getRawY();
        // a drag of 15px or more consumes the event so no click follows
        flag = !(Math.sqrt(Math.abs(floatAdView.downRawX - floatAdView.upRawX)
                * Math.abs(floatAdView.downRawX - floatAdView.upRawX)
                + Math.abs(floatAdView.downRawY - floatAdView.upRawY)
                * Math.abs(floatAdView.downRawY - floatAdView.upRawY)) < 15);
        break;
      // The window follows the finger minus the offset taken at the down
      // event.
      case MotionEvent.ACTION_MOVE:
        if (floatAdView.backgroundResId <= 0)
            floatAdView.floatButton.setBackgroundResource(ResourceUtil.getDrawableId(floatAdView.context, "btn_assistivetouch_pressed"));
        floatAdView.windowParams.x = floatAdView.rawX - floatAdView.downX;
        floatAdView.windowParams.y = floatAdView.rawY - floatAdView.downY;
        floatAdView.windowManager.updateViewLayout(floatAdView.floatButton, floatAdView.windowParams);
    }

    // Returning false lets the click listener fire, which happens on down, on move, and on a short
    // tap.
    return flag;
  }

  final FloatAdView floatAdView;
}
