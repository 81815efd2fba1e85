/*
 * Robolectric tests that start the app from its manifest through StartHost on a landscape device.
 * The first test checks the Application class, the launched screen, a visible GameEngineView, that
 * every registered module reached afterSDKInit, and that each module class present in this build
 * is registered. The second sends an open-game command through the engine view's callNative bridge
 * and checks the reply, the current game and the intoGame event. Two tree helpers, find and
 * inBuild, support these checks.
 */
package com.jalnoren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.jalnoren.cocos2dx.GameEngineView;
import com.ralbetec.android.base.ModuleManager;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.engine.EngineListener;
import com.ralbetec.jalnoren.baseservice.engine.EngineManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class StartTest {

    @Test
    public void appStartsFromManifestAndShowsTheGameWithEveryModuleInitialised() throws Exception {
        Activity activity = StartHost.launch();

        assertTrue(activity.getApplication() instanceof App);
        assertEquals("com.jalnoren.plugin.main.activity.FrameworkActivity", activity.getClass().getName());
        View engine = find(activity.getWindow().getDecorView(), GameEngineView.class);
        // isShown needs the view and all its ancestors to be visible and attached.
        assertTrue(engine != null && engine.isShown());
        List<String> registered = new ArrayList<>();
        for (String name : AppModuleManager.get().getModuleNames()) {
            registered.add(ModuleManager.getModule(name).getClass().getName());
            // The failure message carries the module name and the steps it reached.
            assertTrue(name + " " + AppModuleManager.get().getReachedSteps(name),
                    AppModuleManager.get().getReachedSteps(name).contains("afterSDKInit"));
        }
        for (String module : AppModuleManager.moduleClasses()) {
            // Classes absent from this build are skipped, so only modules that exist must be
            // registered.
            if (inBuild(module)) {
                assertTrue(module, registered.contains(module));
            }
        }
    }

    @Test
    public void gameOpensTheNamedGameThroughTheEnginesGamePack() throws Exception {
        GameEngineView engine = find(StartHost.launch().getWindow().getDecorView(), GameEngineView.class);
        List<String> reported = new ArrayList<>();
        // The listener is added after launch, so it counts only the events caused by the command
        // below.
        EngineManager.addListener(new EngineListener() {
            @Override
            public void intoGame() {
                reported.add("intoGame");
            }
        });

        // The command names the game in its JSON params.
        String answer = engine.callNative("jalnoren://game/openGame?{\"params\":\"puzzle\"}");
        assertTrue(answer, answer.contains("\"code\":0"));
        assertEquals("puzzle", engine.getGame());
        // Exactly one intoGame event must arrive.
        assertEquals(List.of("intoGame"), reported);
    }

    private static boolean inBuild(String className) {
        try {
            // Class.forName also initialises the class when it is found.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * A pre-order depth-first search that returns the first view of the given type, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
