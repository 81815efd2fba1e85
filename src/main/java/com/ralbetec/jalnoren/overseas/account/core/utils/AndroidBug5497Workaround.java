/*
 * Keeps a window's content visible while the soft keyboard is open by adjusting the first child of
 * android.R.id.content on each global layout pass. assistActivity registers a mode that sets that
 * child's height to the visible window frame. assist registers a mode that shifts the child up
 * with margins, just enough to lift the focused view above the keyboard. Both modes compare the
 * new usable height with previousUsableHeight and only request a layout when it changes. clear
 * unregisters the listener stored by assist and resets that state.
 */
package com.ralbetec.jalnoren.overseas.account.core.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 解决输入法遮挡问题
 */
public class AndroidBug5497Workaround {
    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.
    public View contentView;
    public FrameLayout.LayoutParams contentLayoutParams;
    public int previousUsableHeight;
    /**
     * Set only by assist, so clear can remove that exact listener.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public AndroidBug5497Workaround() {
    }

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        // The activity's content view must already be set, otherwise the content frame has no
        // child to adjust.
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout() {
                try {
                    possiblyResizeChildOfContent4WebView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public void assist(View view) {
        if (view == null) {
            return;
        }
        FrameLayout content = view.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.setClipToOutline(false);
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    possiblyResizeChildOfContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public void clear() {
        if (contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        globalLayoutListener = null;
        contentView = null;
        // Resetting to 0 makes the first layout pass after a new assist recompute and reapply the
        // margins.
        previousUsableHeight = 0;
        contentLayoutParams = null;
    }

    private void possiblyResizeChildOfContent() {
        // Any exception, such as when no view holds focus, is swallowed. The margins and
        // previousUsableHeight then stay unchanged, so the next pass tries again.
        try {
            int usableHeight = computeUsableHeight();
            if (usableHeight != previousUsableHeight) {
                // Part of the root view's height that lies outside the content's visible
                // rectangle.
                int heightDiff = contentView.getRootView().getHeight() - usableHeight;

                View focusVIew = contentView.findFocus();
                int[] location = new int[2];
                focusVIew.getLocationOnScreen(location);
                int viewHeight = focusVIew.getHeight();
                // Example: a root of 2000 and a usable height of 1200 give a heightDiff of 800. A
                // focused view at y 1500 that is 100 tall leaves 400 below it, so layoutDown is
                // 400 and the content moves up 400 px through a negative top margin.
                int layoutDown = heightDiff - (contentView.getRootView().getHeight() - location[1] - viewHeight);

                if (layoutDown > 0) {
                    contentLayoutParams.bottomMargin = layoutDown;
                    contentLayoutParams.topMargin = -layoutDown;
                } else {
                    contentLayoutParams.topMargin = 0;
                    contentLayoutParams.bottomMargin = 0;
                }
                contentView.requestLayout();
                previousUsableHeight = usableHeight;
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        contentView.getGlobalVisibleRect(r);
        return (r.bottom - r.top);
    }

    private void possiblyResizeChildOfContent4WebView() {
        if (contentView == null) {
            return;
        }
        int usableHeight = computeUsableHeight4WebView();
        if (usableHeight != previousUsableHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int keyboardHeight = rootViewHeight - usableHeight;

            // Example: a root of 2000 and a visible frame of 1200 give 800, which exceeds 500, so
            // the height becomes 1200. A frame of 1900 gives only 100 and restores the full 2000.
            if (keyboardHeight > (rootViewHeight / 4)) {
                // keyboard probably just became visible
                contentLayoutParams.height = rootViewHeight - keyboardHeight;
            } else {
                contentLayoutParams.height = rootViewHeight;
            }
            contentView.requestLayout();
            previousUsableHeight = usableHeight;
        }
    }

    private int computeUsableHeight4WebView() {
        Rect r = new Rect();
        // The window's visible display frame shrinks when the keyboard covers part of the window,
        // unlike the view's global visible rect used by the margin mode.
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }
}
