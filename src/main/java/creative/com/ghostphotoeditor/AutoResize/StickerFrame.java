/*
 * Each gesture's state lives in mode and the start fields. Every ACTION_DOWN reaches
 * onInterceptTouchEvent, where startTouch records the start and picks DELETE, RESIZE or TAP from
 * where the finger landed. Intercepting takes the gesture from a child, such as a text field, once
 * it is a control touch or a drag. onTouchEvent then moves, resizes, removes or clicks. Subclasses
 * react through onTouched, and hideControls hides the controls until the next touch.
 */
package creative.com.ghostphotoeditor.AutoResize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A sticker on an editor's canvas. While its controls are shown, its content sits in a frame with a
 * delete control at the top left and a resize handle at the bottom right. Dragging the body moves
 * it, dragging the handle resizes it, a touch on the delete control removes it from its parent, and
 * a tap that does not move is a click. Touching it shows its controls again.
 */
abstract class StickerFrame extends FrameLayout {

    private static final float HANDLE_DP = 24;
    /**
     * TAP turns into DRAG once the finger passes the touch slop, while DELETE and RESIZE hold for
     * the whole gesture.
     */
    private static final int TAP = 0;
    private static final int DRAG = 1;
    private static final int RESIZE = 2;
    private static final int DELETE = 3;

    private final float handle;
    private final int touchSlop;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint resizePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean controlsShown = true;
    private int mode = TAP;
    /**
     * These are the finger's raw screen coordinates and the view's position at ACTION_DOWN; raw
     * coordinates are needed because the view moves under the finger while it is dragged.
     */
    private float downX, downY, startX, startY;
    private int startWidth, startHeight;

    StickerFrame(Context context, int id, float widthDp, float heightDp) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        handle = HANDLE_DP * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setId(id);
        // Half a handle of padding on each side keeps the content inside the frame, which is drawn
        // through the handles' centres.
        int inset = Math.round(handle / 2);
        setPadding(inset, inset, inset, inset);
        // Sizes are given in dp, so at density 2 a sticker of 120 by 120 dp is 240 by 240 pixels.
        setLayoutParams(new ViewGroup.LayoutParams(Math.round(widthDp * density), Math.round(heightDp * density)));
        setWillNotDraw(false);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density * 2);
        deletePaint.setColor(0xFFD32F2F);
        resizePaint.setColor(0xFF1976D2);
    }

    /** Called when a touch on the sticker starts. */
    void onTouched() {
    }

    public void hideControls() {
        controlsShown = false;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The controls are drawn after the children so they sit on top of the content.
        super.dispatchDraw(canvas);
        if (controlsShown) {
            float half = handle / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, framePaint);
            canvas.drawCircle(half, half, half, deletePaint);
            canvas.drawLine(half / 2, half / 2, half * 3 / 2, half * 3 / 2, framePaint);
            canvas.drawLine(half * 3 / 2, half / 2, half / 2, half * 3 / 2, framePaint);
            canvas.drawCircle(getWidth() - half, getHeight() - half, half, resizePaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                // A touch on a control is taken from the children at once; a plain touch goes to
                // them until it moves past the slop.
                return mode != TAP;
            case MotionEvent.ACTION_MOVE:
                if (mode == TAP && moved(event)) {
                    mode = DRAG;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mode == TAP && moved(event)) {
                    mode = DRAG;
                }
                // Offsets are measured from the start of the gesture, not from the last event, so
                // a move sets the position directly from the start values.
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (mode == DRAG) {
                    setX(startX + dx);
                    setY(startY + dy);
                } else if (mode == RESIZE) {
                    ViewGroup.LayoutParams params = getLayoutParams();
                    // The size never falls below two handles: at density 2 a handle is 48 pixels,
                    // so dragging to 60 pixels wide leaves it at 96.
                    params.width = Math.round(Math.max(handle * 2, startWidth + dx));
                    params.height = Math.round(Math.max(handle * 2, startHeight + dy));
                    setLayoutParams(params);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mode == TAP) {
                    // Only a gesture that never passed the slop is a click; a DELETE touch removes
                    // the sticker even if the finger moved.
                    performClick();
                } else if (mode == DELETE && getParent() != null) {
                    ((ViewGroup) getParent()).removeView(this);
                }
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /** The controls take a touch only while they are shown. */
    private void startTouch(MotionEvent event) {
        downX = event.getRawX();
        downY = event.getRawY();
        startX = getX();
        startY = getY();
        startWidth = getWidth();
        startHeight = getHeight();
        mode = TAP;
        // The hit tests use the handle-sized squares at the top left and bottom right corners, in
        // view coordinates.
        if (controlsShown && event.getX() < handle && event.getY() < handle) {
            mode = DELETE;
        } else if (controlsShown && event.getX() > getWidth() - handle && event.getY() > getHeight() - handle) {
            mode = RESIZE;
        }
        // Any touch shows the controls again, so the next touch can use them.
        controlsShown = true;
        invalidate();
        onTouched();
    }

    private boolean moved(MotionEvent event) {
        return Math.abs(event.getRawX() - downX) > touchSlop || Math.abs(event.getRawY() - downY) > touchSlop;
    }
}
