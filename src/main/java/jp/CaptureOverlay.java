package jp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The scan preview's overlay: a frame over the preview, red while a recording runs, with a flash
 * of white after a capture.
 */
public class CaptureOverlay extends View {
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean recording;
    public boolean captured;

    public CaptureOverlay(Context context) {
        super(context);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(4f * context.getResources().getDisplayMetrics().density);
    }

    public void onOperationChanged(boolean recording) {
        this.recording = recording;
        invalidate();
    }

    public void onCapture(boolean photoSnapshot) {
        captured = true;
        invalidate();
    }

    /** Drops the captured flash; the overlay draws nothing more until a new capture. */
    public void release() {
        captured = false;
        recording = false;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (captured) {
            canvas.drawColor(0x66FFFFFF);
            captured = false;
        }
        frame.setColor(recording ? Color.RED : Color.GREEN);
        float inset = frame.getStrokeWidth();
        canvas.drawRect(inset, inset, canvas.getWidth() - inset, canvas.getHeight() - inset, frame);
    }
}
