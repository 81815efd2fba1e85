// Stand-in for androidx.viewbinding (not served by the registry): the contract that the
// hand-written *Binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
