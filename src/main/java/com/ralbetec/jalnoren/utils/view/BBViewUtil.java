/*
 * Resolves a colour resource to its ARGB value using the application context.
 */
package com.ralbetec.jalnoren.utils.view;

import androidx.core.content.ContextCompat;

import com.ralbetec.jalnoren.base.BBHelper;

public class BBViewUtil {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(BBHelper.getContext(), colorRes);
    }
}
