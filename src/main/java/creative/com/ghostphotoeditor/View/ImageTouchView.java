package creative.com.ghostphotoeditor.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import photo.edit.kit.config.EditConfig;

/**
 * The effect overlay of the photo editor, stretched over the preview. It shows its bitmap as an
 * editable copy, and while the eraser is on (EditConfig.EditFlags) a finger drag clears the
 * overlay's pixels along its path with a round brush whose strength is EditConfig.eraseOpacity.
 */
public class ImageTouchView extends AppCompatImageView {

    private static final float BRUSH_RADIUS_DP = 16;

    private Bitmap overlay;
    private float lastX, lastY;

    public ImageTouchView(Context context) {
        super(context);
    }

    public ImageTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlaceholderImageBitmap(Bitmap bitmap) {
        overlay = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // a JPEG decodes opaque, and an opaque bitmap would draw erased pixels as they were
        overlay.setHasAlpha(true);
        setImageBitmap(overlay);
        setVisibility(VISIBLE);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (overlay == null || !EditConfig.EditFlags.eraseEnabled || !EditConfig.EditFlags.drawEnabled
                || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        // Touches are in view pixels; the overlay is stretched over the whole view.
        float scaleX = (float) overlay.getWidth() / getWidth();
        float scaleY = (float) overlay.getHeight() / getHeight();
        float x = event.getX() * scaleX;
        float y = event.getY() * scaleY;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        }
        float radius = BRUSH_RADIUS_DP * getResources().getDisplayMetrics().density * scaleX;
        // Brush dabs half a radius apart along the path from the last point.
        int steps = Math.max(1, (int) Math.ceil(Math.hypot(x - lastX, y - lastY) / (radius / 2)));
        for (int step = 1; step <= steps; step++) {
            erase(lastX + (x - lastX) * step / steps, lastY + (y - lastY) * step / steps, radius);
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /** Takes the eraser's strength off the alpha of every overlay pixel within radius of (cx, cy). */
    private void erase(float cx, float cy, float radius) {
        float keep = 1 - Math.max(0, Math.min(255, EditConfig.eraseOpacity)) / 255f;
        int left = Math.max(0, (int) (cx - radius));
        int top = Math.max(0, (int) (cy - radius));
        int right = Math.min(overlay.getWidth() - 1, (int) (cx + radius));
        int bottom = Math.min(overlay.getHeight() - 1, (int) (cy + radius));
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) {
                if ((x - cx) * (x - cx) + (y - cy) * (y - cy) <= radius * radius) {
                    int pixel = overlay.getPixel(x, y);
                    overlay.setPixel(x, y, (pixel & 0x00FFFFFF) | (Math.round(Color.alpha(pixel) * keep) << 24));
                }
            }
        }
    }
}
