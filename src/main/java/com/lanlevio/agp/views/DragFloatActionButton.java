/*
 * A TextView that adds itself to the activity's content frame and moves by translation when
 * dragged. On touch down, onTouchEvent records the finger's offset. It starts moving the view only
 * once the pointer travels beyond the touch slop. On release, a gesture with no drag becomes
 * performClick, which runs the listener set through setOnFloatClickListener.
 */
package com.lanlevio.agp.views;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A button that floats over an activity's content. It can be dragged; a tap without a drag calls
 * the float click listener.
 */
public class DragFloatActionButton extends TextView {

    /**
     * Raw pointer position minus the current translation at touch down, so the button keeps the
     * same offset under the finger while it moves.
     */
    private float startX;

    private float startY;

    /**
     * Set once a gesture passes the slop, and cleared only at the next down, so that gesture's
     * release is never taken as a click.
     */
    private boolean dragged;

    public DragFloatActionButton(Context context) {
        super(context);
        setText("朗读");
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        setBackgroundColor(0xFF3A6B5C);
    }

    public void setOnFloatClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    /**
     * Puts the button at the bottom end of the activity's content.
     */
    public void show() {
        // 64 dp converted to pixels. At density 2 this gives a 128 px square with 64 px margins on
        // each side.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        params.setMargins(size / 2, size / 2, size / 2, size / 2);
        // The cast requires the button to have been built with an Activity context.
        ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
        content.addView(this, params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getRawX() - getTranslationX();
                startY = event.getRawY() - getTranslationY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX() - startX;
                float y = event.getRawY() - startY;
                // The |= latches the flag: once the slop is passed, later small moves still
                // translate the view. With an 8 px slop, a 6 px move from the start leaves it
                // false.
                dragged |= Math.hypot(x - getTranslationX(), y - getTranslationY())
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (dragged) {
                    setTranslationX(x);
                    setTranslationY(y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    performClick();
                }
                break;
            default:
                break;
        }
        // Returning true consumes every event, so the view keeps receiving the move and up events
        // of its gesture.
        return true;
    }
}
