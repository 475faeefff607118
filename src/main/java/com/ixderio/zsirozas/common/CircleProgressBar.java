/*
 * Custom view that draws a thin circular track and a thicker arc over it covering a fraction of a
 * full turn. onSizeChanged computes the centre, radius and arc bounds that onDraw relies on, and
 * setProgress stores the fraction and requests a redraw. The anim field only holds an
 * ObjectAnimator for callers; nothing here starts it.
 */
package com.ixderio.zsirozas.common;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

final public class CircleProgressBar extends View {
   public final Paint trackPaint;
   public final Paint progressPaint;
   public final float baseStrokeWidth;
   public final float progressStrokeWidth;
   public final RectF arcBounds;
   public float progress;
   public float centerX;
   public float centerY;
   public float radius;
   public ObjectAnimator anim;

   /**
    * Throws UninitializedPropertyAccessException until a value has been assigned through setAnim.
    */
   public final ObjectAnimator getAnim() {
      ObjectAnimator anim = this.anim;
      if (anim == null) {
         Intrinsics.throwUninitializedPropertyAccessException("anim");
         throw null;
      }

      return anim;
   }

   public final void setAnim(ObjectAnimator anim) {
      this.anim = anim;
   }

   /**
    * Two-argument constructor, the one used when the view is inflated from a layout; colours,
    * stroke widths and anti-aliasing are fixed here.
    */
   public CircleProgressBar(Context context, AttributeSet attributeSet) {
      super(context, attributeSet, 0);
      this.baseStrokeWidth = 2.0F;
      this.progressStrokeWidth = 6.0F;
      Paint track = new Paint();
      track.setColor(-3355444);
      track.setStyle(Paint.Style.STROKE);
      track.setStrokeWidth(baseStrokeWidth);
      track.setAntiAlias(true);
      this.trackPaint = track;
      Paint arc = new Paint();
      arc.setColor(-256);
      arc.setStyle(Paint.Style.STROKE);
      arc.setStrokeWidth(progressStrokeWidth);
      arc.setAntiAlias(true);
      this.progressPaint = arc;
      this.arcBounds = new RectF();
   }

   public final float getProgress() {
      return this.progress;
   }

   /**
    * Takes a fraction of a turn: 0.25 sweeps 90 degrees and 1 a full circle; values are not
    * clamped.
    */
   public final void setProgress(float value) {
      this.progress = value;
      invalidate();
   }

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (canvas != null) {
         canvas.drawCircle(this.centerX, this.centerY, this.radius, this.trackPaint);
      }

      if (canvas != null) {
         // Angle 270 is the top of the circle, since Android measures clockwise from three
         // o'clock, so the arc grows clockwise from twelve o'clock.
         canvas.drawArc(this.arcBounds, 270.0F, this.progress * (float)360, false, this.progressPaint);
      }
   }

   @Override
   public void onSizeChanged(int width, int height, int oldw, int oldh) {
      float cx = (float)width / (float)2;
      this.centerX = cx;
      float cy = (float)height / (float)2;
      this.centerY = cy;
      // The radius comes from the width alone, inset by the arc stroke: width 100 gives centre 50
      // and radius 44, so the bounds run from 6 to 94 across.
      this.radius = cx - this.progressStrokeWidth;
      this.arcBounds.set(this.centerX - this.radius, this.centerY - this.radius, this.centerX + this.radius, this.centerY + this.radius);
      super.onSizeChanged(width, height, oldw, oldh);
   }
}
