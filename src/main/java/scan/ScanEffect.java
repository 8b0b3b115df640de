package scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.didi.sdk.foundation.qrscan.CaptureExtendActivity;

/**
 * Base scan overlay state: paint setup, visibility, and start timing for subclasses to draw.
 */
public class ScanEffect {
   public static final float DENSITY_PLUS = 0.5F;
   public final CaptureExtendActivity activity;
   public final Paint paint = new Paint();
   public boolean visible;
   public final float density;
   public final float strokeWidth;
   public boolean started;
   public long startTime;
   public boolean finished;

   public ScanEffect(CaptureExtendActivity activity) {
      this.activity = activity;
      this.paint.setAntiAlias(true);
      this.paint.setStrokeCap(Paint.Cap.ROUND);
      this.density = this.getContext().getResources().getDisplayMetrics().density;
      // Half a pixel is added before use; at density 2.0 the stroke is 1.0 * 2.0 + 0.5 = 2.5 px.
      this.strokeWidth = 1.0F * this.density + 0.5F;
      this.paint.setStrokeWidth(this.strokeWidth);
   }

   public void reset() {
      // Only a started effect is cleared, so reset on an idle effect changes nothing.
      if(this.started) {
         this.started = false;
         this.startTime = 0L;
      }

   }

   public void draw(Canvas canvas) {
   }

   public final void drawFrame(Canvas canvas, long timeDiff) {
   }

   public void finish() {
   }

   public final Context getContext() {
      return this.activity;
   }

   public void updateVisible(boolean enabled) {
      if (enabled) {
         // Visible only when enabled and the scan is not paused; any other case hides it.
         if (!this.activity.getScanState().isPaused()) {
            this.visible = true;
            return;
         }
      }
      this.visible = false;
      // Hiding also clears finished, so the effect can run again when shown.
      this.finished = false;
   }

   public void setStarted(boolean started) {
      // Repeated true calls keep the first startTime; false never stops it, only reset does.
      if(started && !this.started) {
         this.started = true;
         this.startTime = System.currentTimeMillis();
      }

   }
}
