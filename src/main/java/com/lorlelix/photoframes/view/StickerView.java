/*
 * Draws one bitmap sticker through a single matrix that holds its position, size and rotation.
 * Drawing, the frame corners, the handle hit tests and the inside test are all derived from that
 * matrix. Initial placement runs once, as soon as both a bitmap and a non-zero size are known,
 * whichever comes last. A touch-down picks a mode or declines the touch; move events change the
 * matrix for that mode, and up or cancel ends it. With no bitmap the view draws nothing and takes
 * no touches.
 */
package com.lorlelix.photoframes.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * A movable image sticker. The view covers its whole parent and draws the bitmap through a
 * matrix. In edit mode a frame is drawn around the bitmap with a delete handle at the top-left
 * corner and a scale/rotate handle at the bottom-right corner. Touches outside the bitmap and
 * handles are not taken, so they reach the views beneath.
 */
public class StickerView extends View {

    /**
     * The gesture chosen at ACTION_DOWN; move events act on it until up or cancel resets it to
     * MODE_NONE.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_SCALE_ROTATE = 2;

    /**
     * Maps bitmap pixels to view coordinates. Every edit goes through post-operations on it, so it
     * is the only record of where the sticker is.
     */
    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path framePath = new Path();
    /**
     * The handles are drawn at this radius, and touches within 1.5 times it count as hitting one.
     */
    private final float handleRadius;
    private final float minSize;

    private Bitmap bitmap;
    /**
     * Keeps later size changes from re-centring a sticker the user has moved; each new bitmap
     * clears it.
     */
    private boolean placed;
    private boolean inEdit;
    private int mode = MODE_NONE;
    private float lastX;
    private float lastY;
    /**
     * Finger distance and angle from the bitmap centre at the previous scale/rotate event, used as
     * the base for the next change.
     */
    private float lastDistance;
    private float lastAngle;
    private StickerOperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        minSize = 24 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.GRAY);
        deletePaint.setColor(Color.RED);
        scalePaint.setColor(Color.BLUE);
        crossPaint.setColor(Color.WHITE);
        crossPaint.setStrokeWidth(2 * density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        // If the view has no size yet, nothing happens here and onSizeChanged does the placement
        // once layout gives it a size.
        placeIfReady();
        invalidate();
    }

    public void setImageResource(int resId) {
        // If decoding yields null, bitmap is null and onDraw and onTouchEvent do nothing.
        setImageBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    /**
     * Shows or hides the edit frame and its two handles.
     */
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeIfReady();
    }

    /**
     * Centres the bitmap in the view, its longer side scaled to 40% of the view's shorter side.
     */
    private void placeIfReady() {
        if (placed || bitmap == null || getWidth() == 0 || getHeight() == 0)
            return;
        // Example: a 1080x1920 view and a 500x250 bitmap give scale 1080*0.4/500 = 0.864, so it
        // shows at 432x216, translated by (324, 852) to sit centred.
        float scale = Math.min(getWidth(), getHeight()) * 0.4f
                / Math.max(bitmap.getWidth(), bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
        placed = true;
    }

    /**
     * The bitmap's corners on screen: top-left, top-right, bottom-right, bottom-left.
     */
    private float[] corners() {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(points);
        return points;
    }

    private float[] center() {
        float[] point = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    private boolean insideBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix with zero scale has no inverse; the point then counts as outside.
        if (!matrix.invert(inverse))
            return false;
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Testing in bitmap space turns the rotated on-screen rectangle back into an axis-aligned
        // one, so this works at any rotation.
        return point[0] >= 0 && point[1] >= 0
                && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    private boolean nearPoint(float x, float y, float px, float py) {
        // Example: at density 2, handleRadius is 24 px, so touches up to 36 px from the corner
        // count.
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null)
            return;
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!inEdit)
            return;
        float[] c = corners();
        framePath.reset();
        framePath.moveTo(c[0], c[1]);
        framePath.lineTo(c[2], c[3]);
        framePath.lineTo(c[4], c[5]);
        framePath.lineTo(c[6], c[7]);
        framePath.close();
        canvas.drawPath(framePath, framePaint);
        // The handle positions match the tests in onTouchEvent: c[0],c[1] is the top-left delete
        // corner and c[4],c[5] is the bottom-right scale corner.
        canvas.drawCircle(c[0], c[1], handleRadius, deletePaint);
        float arm = handleRadius / 2f;
        canvas.drawLine(c[0] - arm, c[1] - arm, c[0] + arm, c[1] + arm, crossPaint);
        canvas.drawLine(c[0] - arm, c[1] + arm, c[0] + arm, c[1] - arm, crossPaint);
        canvas.drawCircle(c[4], c[5], handleRadius, scalePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null)
            return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // The delete handle is tested first, then the scale handle, then the body. So a
                // touch near a corner, where a handle overlaps the bitmap, goes to the handle.
                // Handles only respond in edit mode.
                if (inEdit && nearPoint(x, y, c[0], c[1])) {
                    // MODE_NONE makes later moves of this gesture do nothing, but the touch is
                    // still taken, so the up event arrives and onTouchFinished fires.
                    mode = MODE_NONE;
                    if (operationListener != null)
                        operationListener.onDeleteClick();
                } else if (inEdit && nearPoint(x, y, c[4], c[5])) {
                    mode = MODE_SCALE_ROTATE;
                    float[] center = center();
                    lastDistance = (float) Math.hypot(x - center[0], y - center[1]);
                    lastAngle = (float) Math.toDegrees(Math.atan2(y - center[1], x - center[0]));
                } else if (insideBitmap(x, y)) {
                    mode = MODE_DRAG;
                    lastX = x;
                    lastY = y;
                    if (operationListener != null) {
                        operationListener.onEdit(this);
                        operationListener.onTop(this);
                    }
                } else {
                    // Declining the down event means this view gets no more events of the gesture,
                    // so they reach the views beneath.
                    return false;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    // Translating after the existing transform moves the sticker in screen pixels,
                    // whatever its rotation or scale.
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                } else if (mode == MODE_SCALE_ROTATE) {
                    scaleAndRotate(x, y);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                if (operationListener != null)
                    operationListener.onTouchFinished();
                return true;
            // Events from extra fingers are taken but ignored; getX and getY read only the first
            // pointer.
            default:
                return true;
        }
    }

    /**
     * Scales by the change of the finger's distance from the bitmap centre and rotates by the
     * change of its angle. The bitmap's shown width never drops below minSize.
     */
    private void scaleAndRotate(float x, float y) {
        // The centre is recomputed on every call, so scaling and rotation pivot on the sticker's
        // current centre.
        float[] center = center();
        float distance = (float) Math.hypot(x - center[0], y - center[1]);
        float angle = (float) Math.toDegrees(Math.atan2(y - center[1], x - center[0]));
        // A finger exactly on the centre would make the ratio zero or infinite, so scaling is
        // skipped for that step while rotation still applies.
        if (lastDistance > 0 && distance > 0) {
            float[] c = corners();
            // The length of the top edge is the shown width even when the sticker is rotated.
            float width = (float) Math.hypot(c[2] - c[0], c[3] - c[1]);
            float scale = distance / lastDistance;
            // Example: width 100 px, minSize 48 px and a requested scale of 0.4 would give 40 px,
            // so the scale becomes 0.48 and the width lands on exactly 48 px.
            if (width * scale < minSize)
                scale = minSize / width;
            matrix.postScale(scale, scale, center[0], center[1]);
        }
        // When atan2 wraps past ±180 degrees, going from 179 to -179 gives -358, which is the same
        // as the intended 2-degree turn.
        matrix.postRotate(angle - lastAngle, center[0], center[1]);
        // Storing the new values makes each move relative to the previous one, so the changes
        // build up in the matrix.
        lastDistance = distance;
        lastAngle = angle;
        invalidate();
    }

    /**
     * Callbacks for delete, selection, end of a gesture and bringing the sticker to the top.
     */
    public interface StickerOperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTouchFinished();

        void onTop(StickerView stickerView);
    }
}
