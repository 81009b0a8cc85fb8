/*
 * Turns a Gallery into a cover-flow strip by giving every child a static 3D transform built with
 * one shared Camera. onSizeChanged records the centre of the content area,
 * getChildStaticTransformation turns each child's offset from it into a Y angle, and
 * transformChild turns that angle plus a depth shift into the child's matrix. setAdapter accepts
 * only a ReflectionAdapter and copies the reflection gap and ratio into it, so those setters only
 * affect adapters set after them. The starting maxZoom depends on the screen orientation.
 */
package com.mobvista.sdk.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

public class CoverFlow extends Gallery
{
  private int centerX;
  private final Camera camera = new Camera();
  private int imageReflectionRatio = 4;
  private int maxRotationAngle = 30;
  /**
   * A negative z shift added only for children turned less than maxRotationAngle degrees.
   * applyOrientation sets it to -220 in landscape and -120 in portrait, and keeps the default for
   * any other orientation.
   */
  private int maxZoom = -120;
  private int reflectionGap = 4;

  public CoverFlow(Context paramContext)
  {
    super(paramContext);
    setStaticTransformationsEnabled(true);
    applyOrientation(paramContext);
  }

  public CoverFlow(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    setStaticTransformationsEnabled(true);
    // Only this constructor turns on custom drawing order, so getChildDrawingOrder has an effect
    // only for views inflated with attributes and no style.
    setChildrenDrawingOrderEnabled(true);
    applyOrientation(paramContext);
  }

  public CoverFlow(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    setStaticTransformationsEnabled(true);
    applyOrientation(paramContext);
  }

  private void applyOrientation(Context paramContext)
  {
    int i = paramContext.getResources().getConfiguration().orientation;
    if (i == Configuration.ORIENTATION_LANDSCAPE)
      this.maxZoom = -220;
    else if (i == Configuration.ORIENTATION_PORTRAIT)
      this.maxZoom = -120;
  }

  private void transformChild(View paramView, Transformation paramTransformation, int paramInt)
  {
    // save and restore keep this child's translations and rotation off the shared camera, so the
    // next child starts from a clean state.
    this.camera.save();
    Matrix localMatrix = paramTransformation.getMatrix();
    int i = paramView.getLayoutParams().height;
    int j = paramView.getLayoutParams().width;
    int k = Math.abs(paramInt);
    this.camera.translate(0.0F, 0.0F, 100.0F);
    // With the defaults the net z is 100 - 120 + 1.5 × |angle|. An angle of 0 gives -20 and 20
    // gives 10, which brings centre children nearer, while 30 or more stays at 100.
    if (k < this.maxRotationAngle)
    {
      float f = (float)(this.maxZoom + k * 1.5D);
      this.camera.translate(0.0F, 0.0F, f);
    }
    this.camera.rotateY(paramInt);
    this.camera.getMatrix(localMatrix);
    // The camera rotates around the origin, so the matrix is shifted to put the pivot at the
    // child's centre, which is taken from its layout params, not from its measured size.
    localMatrix.preTranslate(-(j / 2), -(i / 2));
    localMatrix.postTranslate(j / 2, i / 2);
    this.camera.restore();
  }

  // The selected child is drawn last so it stays on top of its neighbours
  protected int getChildDrawingOrder(int paramInt1, int paramInt2)
  {
    // i is the selected child's index among the visible children. Slots before i draw their own
    // child, slot i and later draw the tail in reverse, and the final slot draws the selected one.
    // For example, with 5 children and i = 2 the draw order is 0, 1, 4, 3, 2.
    int i = getSelectedItemPosition() - getFirstVisiblePosition();
    if (paramInt2 >= i)
    {
      if (paramInt2 == i)
        paramInt2 = paramInt1 - 1;
      else
        paramInt2 = i + (paramInt1 - paramInt2 - 1);
    }
    return paramInt2;
  }

  protected boolean getChildStaticTransformation(View paramView, Transformation paramTransformation)
  {
    paramView.invalidate();
    int i = paramView.getLeft() + paramView.getWidth() / 2;
    int j = paramView.getWidth();
    paramTransformation.clear();
    paramTransformation.setTransformationType(Transformation.TYPE_MATRIX);
    if (i == this.centerX)
    {
      transformChild(paramView, paramTransformation, 0);
    }
    else
    {
      // The angle is the child's offset from the centre, in child widths, times maxRotationAngle,
      // with the sign reversed for children to the right. For example, with centre 240, width 200
      // and a child centre of 340 the angle is -15, while a child centre of 540 gives -45, which
      // is clamped to -30.
      int k = (int)((float)(this.centerX - i) / j * this.maxRotationAngle);
      if (Math.abs(k) > this.maxRotationAngle)
      {
        if (k < 0)
          k = -this.maxRotationAngle;
        else
          k = this.maxRotationAngle;
      }
      transformChild(paramView, paramTransformation, k);
    }
    // Returning true makes Gallery apply the matrix to every child, including the centred one.
    return true;
  }

  public float getImageReflectionRatio()
  {
    return this.imageReflectionRatio;
  }

  public int getMaxRotationAngle()
  {
    return this.maxRotationAngle;
  }

  public int getMaxZoom()
  {
    return this.maxZoom;
  }

  public float getReflectionGap()
  {
    return this.reflectionGap;
  }

  public boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
  {
    // A fling moves by a single item
    onKeyDown(paramMotionEvent2.getX() > paramMotionEvent1.getX() ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
    return true;
  }

  protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    // The centre of the area inside the padding. For example, width 480 with 10 px of padding on
    // each side gives 10 + 460 / 2 = 240.
    this.centerX = (getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2);
    super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
  }

  public void setAdapter(SpinnerAdapter paramSpinnerAdapter)
  {
    // A null adapter also fails this check and throws.
    if (!(paramSpinnerAdapter instanceof ReflectionAdapter))
      throw new IllegalArgumentException("The adapter should derive from " + ReflectionAdapter.class.getName());
    ReflectionAdapter localReflectionAdapter = (ReflectionAdapter)paramSpinnerAdapter;
    localReflectionAdapter.setReflectionGap(this.reflectionGap);
    localReflectionAdapter.setReflectionRatio(this.imageReflectionRatio);
    super.setAdapter(localReflectionAdapter);
  }

  public void setImageReflectionRatio(int paramInt)
  {
    // Only passed on in setAdapter, so changing it later leaves the current adapter's reflections
    // unchanged.
    this.imageReflectionRatio = paramInt;
  }

  public void setMaxRotationAngle(int paramInt)
  {
    // This is read on every transform pass, both as the clamp limit and as the threshold for the
    // depth shift.
    this.maxRotationAngle = paramInt;
  }

  public void setMaxZoom(int paramInt)
  {
    this.maxZoom = paramInt;
  }

  public void setReflectionGap(int paramInt)
  {
    // Like the ratio, this reaches the adapter only through a later setAdapter call.
    this.reflectionGap = paramInt;
  }
}
