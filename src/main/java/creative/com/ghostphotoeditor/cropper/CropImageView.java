package creative.com.ghostphotoeditor.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture, fitted and centred, with a crop window over it. Dragging inside the window moves
 * it, dragging one of its corners resizes it from the opposite corner; the window always stays
 * inside the picture, and with a fixed aspect ratio it stays square. The window is kept in the
 * picture's own pixels, so the crop is taken from the picture at full size.
 */
public class CropImageView extends View {

    /**
     * When the lines that split the window into thirds are drawn: never, only while the window is
     * touched, or always.
     */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    /** What a drag acts on: nothing, the whole window, or a corner numbered 0 top left, 1 top right, 2 bottom left, 3 bottom right. */
    private static final int NONE = -2;
    private static final int MOVE = -1;
    private static final float CORNER_TOUCH_DP = 24;
    private static final float MIN_WINDOW_DP = 40;

    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private boolean fixedAspectRatio;
    /** Where the picture is drawn, in view pixels, and the picture pixels per view pixel. */
    private final RectF imageRect = new RectF();
    private float scale = 1;
    /** The crop window in picture pixels. */
    private final RectF window = new RectF();
    private int dragging = NONE;
    private float lastX, lastY;
    private final Paint dimPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        dimPaint.setColor(0x99000000);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetWindow();
        fitImage();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetWindow();
    }

    /**
     * The picture's pixels under the crop window.
     */
    public Bitmap getCroppedImage() {
        Rect crop = new Rect();
        window.round(crop);
        crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }

    /** The largest centred square with a fixed aspect ratio, else the whole picture. */
    private void resetWindow() {
        if (bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        window.set(0, 0, width, height);
        if (fixedAspectRatio) {
            float side = Math.min(width, height);
            window.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
        }
        invalidate();
    }

    private void fitImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float viewPerPicture = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        scale = 1 / viewPerPicture;
        float width = bitmap.getWidth() * viewPerPicture;
        float height = bitmap.getHeight() * viewPerPicture;
        imageRect.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = (event.getX() - imageRect.left) * scale;
        float y = (event.getY() - imageRect.top) * scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = touchedPart(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == MOVE) {
                    window.offset(clamp(x - lastX, -window.left, bitmap.getWidth() - window.right),
                            clamp(y - lastY, -window.top, bitmap.getHeight() - window.bottom));
                } else if (dragging != NONE) {
                    resize(dragging, x, y);
                }
                break;
            default:
                dragging = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private int touchedPart(float x, float y) {
        float reach = CORNER_TOUCH_DP * density * scale;
        for (int corner = 0; corner < 4; corner++) {
            float cornerX = corner % 2 == 0 ? window.left : window.right;
            float cornerY = corner < 2 ? window.top : window.bottom;
            if (Math.abs(x - cornerX) <= reach && Math.abs(y - cornerY) <= reach) {
                return corner;
            }
        }
        return window.contains(x, y) ? MOVE : NONE;
    }

    /** Moves the corner towards (x, y), keeping the opposite corner where it is. */
    private void resize(int corner, float x, float y) {
        boolean right = corner % 2 == 1;
        boolean bottom = corner >= 2;
        float anchorX = right ? window.left : window.right;
        float anchorY = bottom ? window.top : window.bottom;
        float maxWidth = right ? bitmap.getWidth() - anchorX : anchorX;
        float maxHeight = bottom ? bitmap.getHeight() - anchorY : anchorY;
        float min = Math.min(MIN_WINDOW_DP * density * scale, Math.min(maxWidth, maxHeight));
        float width = clamp(right ? x - anchorX : anchorX - x, min, maxWidth);
        float height = clamp(bottom ? y - anchorY : anchorY - y, min, maxHeight);
        if (fixedAspectRatio) {
            width = Math.min(Math.max(width, height), Math.min(maxWidth, maxHeight));
            height = width;
        }
        window.set(right ? anchorX : anchorX - width, bottom ? anchorY : anchorY - height,
                right ? anchorX + width : anchorX, bottom ? anchorY + height : anchorY);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        RectF view = new RectF(imageRect.left + window.left / scale, imageRect.top + window.top / scale,
                imageRect.left + window.right / scale, imageRect.top + window.bottom / scale);
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, view.top, dimPaint);
        canvas.drawRect(imageRect.left, view.bottom, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, view.top, view.left, view.bottom, dimPaint);
        canvas.drawRect(view.right, view.top, imageRect.right, view.bottom, dimPaint);
        canvas.drawRect(view, linePaint);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && dragging != NONE)) {
            for (int third = 1; third < 3; third++) {
                float x = view.left + view.width() * third / 3;
                float y = view.top + view.height() * third / 3;
                canvas.drawLine(x, view.top, x, view.bottom, linePaint);
                canvas.drawLine(view.left, y, view.right, y, linePaint);
            }
        }
        float corner = 6 * density;
        for (float x : new float[]{view.left, view.right}) {
            for (float y : new float[]{view.top, view.bottom}) {
                canvas.drawRect(x - corner, y - corner, x + corner, y + corner, dimPaint);
                canvas.drawRect(x - corner, y - corner, x + corner, y + corner, linePaint);
            }
        }
    }
}
