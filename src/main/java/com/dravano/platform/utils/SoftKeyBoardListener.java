/*
 * Infers soft keyboard visibility from changes in the height of the window's visible display
 * frame, measured on each global layout of the activity's decor view. The first non-zero height
 * becomes the baseline. Later drops or rises of more than 200 pixels are reported as shown or
 * hidden, with the change in pixels, and the baseline moves to the new height.
 */
package com.dravano.platform.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener {
    private View rootView;
    int previousHeight;
    private OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                int height = r.height();
                // A change of 200 pixels or less is ignored and does not move the baseline. For
                // example, from 1920 a frame of 1800 is skipped, while 1100 reports
                // onKeyboardShown(820) and sets the baseline to 1100.
                if (previousHeight == 0) {
                    previousHeight = height;
                    return;
                } else if (previousHeight == height) {
                    return;
                } else if (previousHeight - height > 200) {
                    // show
                    if (listener != null) {
                        listener.onKeyboardShown(previousHeight - height);
                    }
                    previousHeight = height;
                } else if (height - previousHeight > 200) {
                    // hide
                    if (listener != null) {
                        listener.onKeyboardHidden(height - previousHeight);
                    }
                    previousHeight = height;
                }
            }
        });
    }

    /**
     * The anonymous layout listener holds a reference to this instance, so callers need not keep
     * the object returned by the constructor.
     */
    public static void attach(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(listener);
    }
    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void onKeyboardShown(int height);
        void onKeyboardHidden(int height);
    }
}
