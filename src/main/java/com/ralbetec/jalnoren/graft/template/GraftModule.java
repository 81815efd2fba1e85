/*
 * A module resolved by key, opened with a Context and Bundle, and described by a version and tags.
 */
package com.ralbetec.jalnoren.graft.template;

import android.content.Context;
import android.os.Bundle;

public interface GraftModule {

    void start();

    void open(Context context,Bundle bundle);

    long getVersion();

    String[] getTags();
}
