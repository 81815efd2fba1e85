/*
 * Opens the debug system the way a user would and checks its pages. click finds a menu row by any
 * text inside it and clicks it. texts flattens a view tree into its TextView strings. waitFor
 * polls the log list while running main-looper work, because logs reach it asynchronously. Forced
 * debug is turned on at the start of each test and off in debugOff, which also removes any label
 * named "banner" that filtering left behind.
 */
package com.ralbetec.jalnoren.ds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.ds.base.DebugSystem;
import com.ralbetec.jalnoren.ds.core.R;
import com.ralbetec.jalnoren.ds.ui.activity.DsHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The debug system from its floating entrance on the game screen: its home lists the pages the
 * modules registered (ads SDK, Google UMP, in-app purchase test) and the logs the app wrote.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugSystemTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real font sizes
    public void entranceOpensHomeWithRegisteredPagesAndAppLogs() throws Exception {
        // Forces debug mode, so the entrance and logging work whatever the build type.
        BBHelper.setForceDebug(true);
        // The activity comes from the package's launch intent and is loaded by class name, so the
        // test uses whatever the app declares as its launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Activity game = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        DebugSystem.log("hello from the app");

        View entrance = game.findViewById(R.id.rootLayout);
        // the entrance shows the app's version, each line whole
        shadowOf(Looper.getMainLooper()).idle();
        TextView version = game.findViewById(R.id.versionText);
        assertEquals("1.0.0", version.getText().toString());
        assertEquals(1, version.getLineCount());
        assertEquals(1, ((TextView) game.findViewById(R.id.titleText)).getLineCount());
        // three taps in a row open the debug home, as the first tap's hint says
        for (int i = 0; i < 3; i++) {
            // Each tap is a single ACTION_DOWN at time 0, and three of them are expected to start
            // DsHomeActivity.
            entrance.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        }
        // Robolectric only records the start, so the home is built from that intent on the next
        // line.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DsHomeActivity.class.getName(), started.getComponent().getClassName());
        DsHomeActivity home = Robolectric.buildActivity(DsHomeActivity.class, started).setup().get();

        // Menu entries are matched by the label text they show.
        click(home, "调试功能");
        List<String> pages = texts(home.findViewById(R.id.nav_host_fragment));
        // The found page labels are the assertion message, so a failure shows what was listed.
        assertTrue(pages.toString(), pages.contains("广告SDK") && pages.contains("谷歌UMP") && pages.contains("内购弹窗测试"));
        // the page's actions stand whole, each label on one line
        RecyclerView actions = home.findViewById(R.id.actionRecyclerView);
        // Only the first action row is checked for a one-line label.
        assertEquals(1, ((TextView) actions.getChildAt(0).findViewById(R.id.label)).getLineCount());

        click(home, "所有日志");
        RecyclerView logs = home.findViewById(R.id.logRecyclerView);
        // Polls up to 100 rounds of 20 ms plus looper idling, about 2 s, for the log to appear.
        for (int i = 0; i < 100 && !texts(logs).toString().contains("hello from the app"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(texts(logs).toString(), texts(logs).toString().contains("hello from the app"));
    }

    @Test
    public void logPageShowsOnlyLogsWithTheTypedKeyword() throws Exception {
        BBHelper.setForceDebug(true);
        DebugSystem.log("banner shown");
        DebugSystem.log("coins saved");
        // Built without an intent here; the entrance path is covered by the first test.
        DsHomeActivity home = Robolectric.buildActivity(DsHomeActivity.class).setup().get();
        click(home, "所有日志");
        RecyclerView logs = home.findViewById(R.id.logRecyclerView);
        // Both logs should be listed before filtering; this checks that "coins saved" is shown.
        waitFor(logs, "coins saved", true);

        ((EditText) home.findViewById(R.id.keywordInput)).setText("banner");
        home.findViewById(R.id.filterButton).performClick();
        // After filtering by "banner", "coins saved" must disappear while "banner shown" stays.
        waitFor(logs, "coins saved", false);
        assertTrue(texts(logs).toString(), texts(logs).toString().contains("banner shown"));
    }

    /**
     * Loops until the text's presence equals shown, or until 100 rounds have passed, then asserts
     * with the list's texts as the message, so a timeout fails with what was visible.
     */
    private static void waitFor(RecyclerView logs, String text, boolean shown) throws InterruptedException {
        for (int i = 0; i < 100 && texts(logs).toString().contains(text) != shown; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(texts(logs).toString(), shown, texts(logs).toString().contains(text));
    }

    @After
    public void debugOff() {
        BBHelper.setForceDebug(false);
        // Removes the "banner" label, so the next run's filter starts from the same labels.
        DsDataSource.INSTANCE.getLabels().removeIf(label -> "banner".equals(label.getName()));
    }

    /**
     * Every row that contains the label is clicked, not only the first. The looper is idled
     * afterwards so the page it opens is in place.
     */
    private static void click(Activity home, String entry) {
        RecyclerView menu = home.findViewById(R.id.recyclerView);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains(entry)) {
                menu.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * TextView subclasses such as EditText and Button add their text too; views that are neither a
     * TextView nor a ViewGroup add nothing.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
