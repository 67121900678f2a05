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
 * A round button that floats over an activity's content. It can be dragged; a tap without a drag
 * calls the float click listener.
 */
public class DragFloatActionButton extends TextView {

    private final int touchSlop;

    private float downX;

    private float downY;

    private boolean dragging;

    public DragFloatActionButton(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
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
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        params.setMargins(size / 2, size / 2, size / 2, size / 2);
        ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
        content.addView(this, params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX() - getTranslationX();
                downY = event.getRawY() - getTranslationY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX() - downX;
                float y = event.getRawY() - downY;
                dragging |= Math.hypot(x - getTranslationX(), y - getTranslationY()) > touchSlop;
                if (dragging) {
                    setTranslationX(x);
                    setTranslationY(y);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
