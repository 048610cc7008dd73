// Stand-in for JellyToggleButton (not the real library): a two-state toggle switch that tells a listener when it changes.
package com.nightonke.jellytogglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class JellyToggleButton extends View {

    /** Told the settled position (0 = left, 1 = right), the side, and the toggle. */
    public interface OnStateChangeListener {
        void onStateChange(float process, State state, JellyToggleButton button);
    }

    /**
     * Fixed colours: this stub reads no XML attributes, unlike the library, whose layouts can set
     * the toggle's colours.
     */
    private static final int TRACK_OFF = 0xFFE0E0E0;
    private static final int THUMB_OFF = 0xFF9E9E9E;
    private static final int TRACK_ON = 0xFF90CAF9;
    private static final int THUMB_ON = 0xFF1E88E5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnStateChangeListener listener;

    public JellyToggleButton(Context context) {
        this(context, null);
    }

    public JellyToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JellyToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        setClickable(true);
    }

    /** Sets the listener; null removes it. */
    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    /** Sets the state; tells the listener only when notify is true. */
    public void setChecked(boolean checked, boolean notify) {
        this.checked = checked;
        invalidate();
        if (notify && listener != null) {
            // Called once with 0 or 1 and LEFT or RIGHT, with no animation; the library instead
            // reports each step of its jelly animation, with in-between positions and the
            // LEFT_TO_RIGHT or RIGHT_TO_LEFT states.
            listener.onStateChange(checked ? 1f : 0f, checked ? State.RIGHT : State.LEFT, this);
        }
    }

    /** A tap flips the state and tells the listener. */
    @Override
    public boolean performClick() {
        super.performClick();
        setChecked(!checked, true);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (48 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (28 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        if (right - left <= 0f || height <= 0f) {
            return;
        }
        float radius = height / 2f;
        track.set(left, top, right, bottom);
        paint.setColor(checked ? TRACK_ON : TRACK_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);

        float thumbRadius = radius * 0.8f;
        float cx = checked ? right - radius : left + radius;
        paint.setColor(checked ? THUMB_ON : THUMB_OFF);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }
}
