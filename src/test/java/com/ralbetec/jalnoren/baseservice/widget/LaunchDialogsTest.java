/*
 * Drives the two dialogs along the paths the app uses: launching the start host with a warning
 * keyword in meta-data, calling the rationale logic's requestPermission directly, and sending a
 * storage-permission protocol as the engine would. Each test takes the newest dialog from
 * ShadowDialog, clicks its buttons by view id, and checks what follows: the game finishing, the
 * request code of the permission request, or the broadcast sent back to the game.
 */
package com.ralbetec.jalnoren.baseservice.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalnoren.app.StartHost;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.manager.ForegroundActivityTracker;
import com.ralbetec.jalnoren.baseservice.business.R;
import com.ralbetec.jalnoren.baseservice.logic.PhotoAccessRationaleLogic;
import com.ralbetec.jalnoren.engine.EngineMessageManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launch warning and the photo access explanation, shown the way the start-up and the
 * permission request show them.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchDialogsTest {

    @After
    public void noWarning() {
        // The meta-data bundle outlives the test, so the keyword is removed here so that later
        // launches show no warning.
        BBHelper.getMetaData().remove("BB_APP_LAUNCH_WARNING_KEYWORD");
    }

    @Test
    @Config(qualifiers = "land")
    public void launchWarningComesUpOnTheGameAndCancelLeaves() throws Exception {
        // the build's meta-data as the app has read it
        BBHelper.getMetaData().putString("BB_APP_LAUNCH_WARNING_KEYWORD", "12+");
        Activity game = StartHost.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AppLaunchWarningDialog);
        assertTrue(dialog.isShowing());
        // The dialog's content shows the keyword exactly as put in the meta-data.
        assertEquals("12+", ((TextView) dialog.findViewById(R.id.tv_bb_warning_dialog_content)).getText().toString());
        dialog.findViewById(R.id.tv_bb_warning_dialog_cancel).performClick();
        // Cancel is expected to finish the game activity, not just dismiss the dialog.
        assertTrue(game.isFinishing());
    }

    @Test
    public void photoRationaleComesBeforeTheFirstRequestOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        PhotoAccessRationaleLogic.get().init();
        PhotoAccessRationaleLogic.get().requestPermission(activity, permissions, 12001, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PhotoAccessRationaleDialog);
        assertTrue(dialog.isShowing());
        // Confirming sends the system request with the request code passed in, 12001.
        dialog.findViewById(R.id.tv_photo_access_rationale_confirm).performClick();
        assertEquals(12001, shadowOf(activity).getLastRequestedPermission().requestCode);
        PhotoAccessRationaleLogic.get().init();
        PhotoAccessRationaleLogic.get().requestPermission(activity, permissions, 12002, null);
        // The newest dialog is still the first one, so no second rationale was shown and the
        // request went straight out with 12002.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertEquals(12002, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    @Config(qualifiers = "w731dp-h411dp-land")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real font sizes
    public void storageGrantFromTheSystemReachesTheGame() throws Exception {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ForegroundActivityTracker.getInstance());
        Activity game = StartHost.launch();
        EngineMessageManager.dispatchProtocol("jalnoren://util/requestExternalStoragePermission");
        // Runs the main-thread work that the protocol posted, so the dialog is up before it is
        // queried.
        shadowOf(Looper.getMainLooper()).idle();
        // OK stands on the screen
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_access_rationale_confirm);
        int[] at = new int[2];
        ok.getLocationOnScreen(at);
        // On the 731x411dp landscape screen, the bottom edge of OK must lie within the root view's
        // height.
        assertTrue(at[1] + ok.getHeight() <= ok.getRootView().getHeight());
        ok.performClick();
        String[] asked = shadowOf(game).getLastRequestedPermission().requestedPermissions;
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", asked[0]);
        // the user grants it in the system dialog
        shadowOf(game).grantPermissions(asked);
        // Robolectric does not deliver the system answer to the activity, so the result is passed
        // to the game by hand with request code 12001.
        game.onRequestPermissionsResult(12001, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        // Exactly one broadcast with this action and RESULT "1" is expected; a second answer for
        // the same grant would fail the count.
        int answers = 0;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("EXTERNAL_STORAGE_PERMISSION_CALLBACK".equals(sent.getAction())) {
                assertEquals("1", sent.getStringExtra("RESULT"));
                answers++;
            }
        }
        assertEquals(1, answers);
    }
}
