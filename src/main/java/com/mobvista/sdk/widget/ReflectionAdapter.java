/*
 * Supplies the image views for a CoverFlow from a list of OverlayAd items. Each view is three
 * fifths of the screen in both directions and tagged with its position. It is filled either from a
 * per-position cache of weakly held reflected bitmaps or through the ImageLoader, whose
 * ImageLoadCallback builds the reflection and fills the cache. The gap and ratio must be set,
 * normally by CoverFlow.setAdapter, before any reflection is built, because a ratio of zero makes
 * createReflection divide by zero.
 */
package com.mobvista.sdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.mobvista.sdk.cache.ImageLoader;
import com.mobvista.sdk.model.OverlayAd;

import java.lang.ref.WeakReference;
import java.util.List;

public class ReflectionAdapter extends BaseAdapter
{
  private ImageLoader imageLoader;
  private List items;
  private PositionListener listener;
  private float reflectionGap;
  /**
   * Maps a position to a WeakReference of its reflected bitmap. The garbage collector can clear an
   * entry at any time, and getView then loads the image again. The field is package-visible so
   * ImageLoadCallback can fill it.
   */
  final SparseArray reflectionCache = new SparseArray();
  private int reflectionRatio;
  private Point screenSize;

  public ReflectionAdapter(Context paramContext, List paramList)
  {
    this.items = paramList;
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    ((WindowManager)paramContext.getSystemService("window")).getDefaultDisplay().getMetrics(localDisplayMetrics);
    int i = localDisplayMetrics.widthPixels;
    int j = localDisplayMetrics.heightPixels;
    this.screenSize = new Point(i, j);
    this.imageLoader = new ImageLoader(paramContext);
  }

  private Point computeItemSize()
  {
    // For example, a 1080 × 1920 screen gives 648 × 1152 items, and the size is taken from the
    // screen once, when the adapter is built.
    return new Point(3 * this.screenSize.x / 5, 3 * this.screenSize.y / 5);
  }

  final void notifyItemShown(int paramInt, String paramString)
  {
    // Without a listener the notification is dropped.
    if (this.listener != null)
      this.listener.onItemShown(paramInt);
  }

  public final synchronized Bitmap createReflection(Bitmap paramBitmap)
  {
    int i = paramBitmap.getWidth();
    int j = paramBitmap.getHeight();
    Matrix localMatrix = new Matrix();
    localMatrix.preScale(1.0F, -1.0F);
    // Flips the bottom band, one ratio-fraction of the image tall, so an image shorter than
    // reflectionRatio gives a zero-height band.
    Bitmap localBitmap1 = Bitmap.createBitmap(paramBitmap, 0, j - j / this.reflectionRatio, i, j / this.reflectionRatio, localMatrix, false);
    // The output is the original plus the band height. For example, a 400 × 300 image with ratio 4
    // gives a 75-row band and a 400 × 375 bitmap, and with a gap of 4 the band is drawn from y
    // 304, so its last 4 rows fall outside.
    Bitmap localBitmap2 = Bitmap.createBitmap(i, j + j / this.reflectionRatio, Bitmap.Config.ARGB_8888);
    Canvas localCanvas = new Canvas(localBitmap2);
    localCanvas.drawBitmap(paramBitmap, 0.0F, 0.0F, null);
    new Paint().setColor(android.R.color.transparent);
    localCanvas.drawBitmap(localBitmap1, 0.0F, j + this.reflectionGap, null);
    Paint localPaint = new Paint();
    LinearGradient localLinearGradient = new LinearGradient(0.0F, paramBitmap.getHeight(), 0.0F, this.reflectionGap + localBitmap2.getHeight(), 1895825407, 16777215, Shader.TileMode.CLAMP);
    localPaint.setShader(localLinearGradient);
    // DST_IN keeps the pixels already drawn and multiplies their alpha by the gradient's, so the
    // reflection fades along the height between the two gradient colours.
    localPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    localCanvas.drawRect(0.0F, j, i, this.reflectionGap + localBitmap2.getHeight(), localPaint);
    return localBitmap2;
  }

  public int getCount()
  {
    // A null list gives a count of zero and null items.
    return this.items == null ? 0 : this.items.size();
  }

  public Object getItem(int paramInt)
  {
    return this.items == null ? null : (OverlayAd)this.items.get(paramInt);
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null)
    {
      Context localContext = paramViewGroup.getContext();
      paramView = new ImageView(localContext);
      // Views are sized only when first created, and recycled views keep the size they were given
      // then.
      Gallery.LayoutParams localLayoutParams = new Gallery.LayoutParams(computeItemSize().x, computeItemSize().y);
      paramView.setLayoutParams(localLayoutParams);
    }
    ImageView localImageView = (ImageView)paramView;
    // The tag lets ImageLoadCallback tell whether this view still shows this position when its
    // image arrives.
    localImageView.setTag(Integer.valueOf(paramInt));
    String str = ((OverlayAd)this.items.get(paramInt)).getImageUrl();
    WeakReference localWeakReference = (WeakReference)this.reflectionCache.get(paramInt);
    // A cached bitmap is shown and reported at once, while the loader path reports only after its
    // callback runs, and until then a recycled view keeps its previous image.
    if (localWeakReference != null)
    {
      Bitmap localBitmap = (Bitmap)localWeakReference.get();
      if (localBitmap != null)
      {
        localImageView.setImageBitmap(localBitmap);
        notifyItemShown(paramInt, str);
        return localImageView;
      }
    }
    this.imageLoader.load(str, new ImageLoadCallback(this, paramInt, localImageView));
    return localImageView;
  }

  public final void setListener(PositionListener paramPositionListener)
  {
    this.listener = paramPositionListener;
  }

  public final void setReflectionGap(float paramFloat)
  {
    // Called from CoverFlow.setAdapter and read by createReflection for the offset and height of
    // the masked area.
    this.reflectionGap = paramFloat;
  }

  public final void setReflectionRatio(int paramInt)
  {
    this.reflectionRatio = paramInt;
  }
}
