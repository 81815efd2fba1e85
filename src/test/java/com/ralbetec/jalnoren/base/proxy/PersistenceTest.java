/*
 * Checks small persistence helpers: the user-granted result stored by BBHelper, file names built
 * by PersistManager, and PreferenceUtil values kept by type.
 */
package com.ralbetec.jalnoren.base.proxy;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.jalnoren.utils.PreferenceUtil;
import com.ralbetec.jalnoren.base.BBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {

    @Test
    public void agreementResultIsKeptInTheStoreTheAppInstalled() {
        BBHelper.saveUserGranted(false);
        Context context = RuntimeEnvironment.getApplication();
        // The default of 0 in this read means the -1 can only come from the stored value.
        assertEquals(-1, context.getSharedPreferences("bb_base_sp", Context.MODE_PRIVATE).getInt("bb_user_granted_result", 0));
        assertEquals(-1, BBHelper.getUserGrantedResult());
    }

    @Test
    public void fileNamesTakeTheTagUnlessCommon() {
        PersistManager.setFileNameTag("kid");
        // A name added as common is returned as is, while any other name gets the tag and an
        // underscore in front.
        PersistManager.addCommonPersistName("shared");
        assertEquals("kid_cfg", PersistManager.getFileName("cfg"));
        assertEquals("shared", PersistManager.getFileName("shared"));
        // The tag is static, so it is reset to keep later tests from seeing "kid".
        PersistManager.setFileNameTag(null);
    }

    @Test
    public void preferencesKeepTypesAndRemove() {
        PreferenceUtil.putLong("t", 42L);
        PreferenceUtil.putString("s", "x");
        PreferenceUtil.remove("s");
        assertEquals(42L, PreferenceUtil.getLong("t", 0));
        // A removed key gives back the caller's default.
        assertEquals("gone", PreferenceUtil.getString("s", "gone"));
    }
}
