package com.solrodex.photoAI.custom.mask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;

/**
 * Image view the user paints a mask on. It sizes itself to the picture's aspect ratio, so the
 * view shows the whole picture with no letterbox, and keeps the painted strokes on a separate
 * layer of the view's size: pen strokes add to the mask, eraser strokes clear it. Strokes can be
 * undone and redone.
 */
public class AutoAdjustImageView extends AppCompatImageView {

    /**
     * One finished or running stroke: its path and the paint it was drawn with.
     */
    private static class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    private final ArrayList<Stroke> strokes = new ArrayList<>();
    private final ArrayList<Stroke> undone = new ArrayList<>();
    /**
     * The mask layer, the size of the view; only the strokes are drawn on it.
     */
    private Bitmap maskBitmap;
    private Canvas maskCanvas;
    private Stroke current;
    private float lastX, lastY;
    private boolean eraser = false;
    private float penSize = 50;
    private float eraserSize = 50;
    private int penColor = Color.WHITE;

    public AutoAdjustImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_XY);
    }

    public AutoAdjustImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    /**
     * Takes the largest size that fits the space offered and has the picture's aspect ratio.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable drawable = getDrawable();
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || maxWidth == 0 || maxHeight == 0) {
            return;
        }
        float scale = Math.min((float) maxWidth / drawable.getIntrinsicWidth(), (float) maxHeight / drawable.getIntrinsicHeight());
        int width = Math.max(1, Math.round(drawable.getIntrinsicWidth() * scale));
        int height = Math.max(1, Math.round(drawable.getIntrinsicHeight() * scale));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
            redrawMask();
        }
    }

    /**
     * Pen mode: strokes are painted onto the mask in the pen colour.
     */
    public void initializePen() {
        eraser = false;
    }

    /**
     * Eraser mode: strokes clear the mask where they pass.
     */
    public void initializeEraser() {
        eraser = true;
    }

    public void setPenSize(float size) {
        penSize = size;
    }

    public void setEraserSize(float size) {
        eraserSize = size;
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    /**
     * The painted mask: a bitmap of the view's width and height holding only the strokes, on a
     * transparent background. Null before the view has a size.
     */
    public Bitmap getBitmap() {
        if (maskBitmap == null) {
            return null;
        }
        return maskBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    /**
     * Removes every stroke together with the undo and redo history.
     */
    public void clear() {
        strokes.clear();
        undone.clear();
        current = null;
        redrawMask();
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            redrawMask();
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            redrawMask();
        }
    }

    private Paint newStrokePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (eraser) {
            paint.setStrokeWidth(eraserSize);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setStrokeWidth(penSize);
            paint.setColor(penColor);
        }
        return paint;
    }

    /**
     * Draws every stroke again, in order, onto an emptied mask.
     */
    private void redrawMask() {
        if (maskCanvas != null) {
            maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            for (Stroke stroke : strokes) {
                maskCanvas.drawPath(stroke.path, stroke.paint);
            }
        }
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(newStrokePaint());
                current.path.moveTo(x, y);
                // A tap without movement still leaves a dot.
                current.path.lineTo(x + 0.1f, y + 0.1f);
                strokes.add(current);
                undone.clear();
                lastX = x;
                lastY = y;
                redrawMask();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    lineTo(x, y);
                    redrawMask();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    current.path.lineTo(x, y);
                    current = null;
                    redrawMask();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void lineTo(float x, float y) {
        current.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
        lastX = x;
        lastY = y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskBitmap != null) {
            canvas.drawBitmap(maskBitmap, 0, 0, null);
        }
    }
}
