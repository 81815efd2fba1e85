package com.ralbetec.jalnoren.base.template;

import java.lang.ref.WeakReference;

/**
 * A weak reference that equals another one holding the same referent, so lists can remove it.
 */
public class BBWeakReference<T> extends WeakReference<T> {

    public BBWeakReference(T referent) {
        super(referent);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BBWeakReference)) return false;
        Object mine = get();
        return mine != null && mine == ((BBWeakReference<?>) o).get();
    }

    @Override
    public int hashCode() {
        Object mine = get();
        return mine == null ? 0 : System.identityHashCode(mine);
    }
}
