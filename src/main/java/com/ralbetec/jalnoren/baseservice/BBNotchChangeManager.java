/*
 * Keeps the last cut-out insets and a list of weakly held listeners. notifyNotchUpdate stores the
 * insets, then calls each live listener and prunes references whose listener has been collected.
 * addListener replays the stored insets to a new listener. A listener leaves the list only when it
 * has been collected.
 */
package com.ralbetec.jalnoren.baseservice;

import com.ralbetec.jalnoren.baseservice.interfaces.INotchChangeListener;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the cut-out insets a screen reports on to the views that listen, weakly held; a new
 * listener gets the last insets at once.
 */
public final class BBNotchChangeManager {
    private static final BBNotchChangeManager INSTANCE = new BBNotchChangeManager();
    private final CopyOnWriteArrayList<WeakReference<INotchChangeListener>> listeners = new CopyOnWriteArrayList<>();
    /**
     * Ordered left, top, right, bottom. It is null until the first notify, so a listener added
     * before then gets nothing at once.
     */
    private int[] last;

    public static BBNotchChangeManager getInstance() {
        return INSTANCE;
    }

    public void addListener(INotchChangeListener listener) {
        if (listener == null) {
            return;
        }
        // Adding the same listener twice keeps two references, and it is then called twice per
        // update.
        listeners.add(new WeakReference<>(listener));
        int[] insets = last;
        if (insets != null) {
            listener.onNotchUpdate(insets[0], insets[1], insets[2], insets[3]);
        }
    }

    public void notifyNotchUpdate(int left, int top, int right, int bottom) {
        // A new array is made each time rather than changing the old one, so addListener always
        // reads a complete set of four values.
        last = new int[]{left, top, right, bottom};
        for (Iterator<WeakReference<INotchChangeListener>> it = listeners.iterator(); it.hasNext(); ) {
            WeakReference<INotchChangeListener> ref = it.next();
            INotchChangeListener listener = ref.get();
            if (listener == null) {
                // The iterator walks a snapshot of the copy-on-write list, so removing through the
                // list here is allowed and skips no entries.
                listeners.remove(ref);
            } else {
                listener.onNotchUpdate(left, top, right, bottom);
            }
        }
    }
}
