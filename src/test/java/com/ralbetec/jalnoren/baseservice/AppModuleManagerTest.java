/*
 * Runs the manager's SDK stage with two test modules of priority 1 and 900 and one init callback.
 * Each of these writes what it does into the shared calls list. Every module throws from
 * afterSDKInit. The test expects the callback's before and after to surround both modules, a throw
 * not to stop the remaining steps, and the manager, ModuleFacade and BaseManagerTemplate lookups
 * to return the same registered instances.
 */
package com.ralbetec.jalnoren.baseservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.ralbetec.jalnoren.base.ModuleFacade;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;
import com.ralbetec.jalnoren.baseservice.template.BaseManagerTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppModuleManagerTest {
    /**
     * An instance field, so each test starts with an empty call log.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * An inner class so it can append to calls; its name comes from its priority, e.g. "M900".
     */
    private class Module extends BaseAppModule<Object> {
        private final int priority;

        Module(Context context, int priority) {
            super(context);
            this.priority = priority;
        }

        @Override
        protected Object getModuleImpl() {
            return this;
        }

        @Override
        public String getModuleName() {
            return "M" + priority;
        }

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public void initSDK() {
            calls.add(getModuleName() + ".initSDK");
        }

        @Override
        public void afterSDKInit() {
            calls.add(getModuleName() + ".afterSDKInit");
            // The throw comes after the entry is added, so the log still shows that the call
            // happened.
            throw new IllegalStateException("a failing module does not stop the others");
        }
    }

    @Test
    public void sdkStageRunsCallbacksAroundTheModulesSkipsFailedStepsAndLookupsShareOneRegistry() {
        AppModuleManager manager = AppModuleManager.get();
        Module low = new Module(RuntimeEnvironment.getApplication(), 1);
        Module high = new Module(RuntimeEnvironment.getApplication(), 900);
        manager.register(high);
        manager.register(low);
        manager.addInitSDKCallback(new AppModuleManager.InitSDKCallback() {
            @Override
            public void beforeSDKInit() {
                calls.add("beforeSDKInit");
            }

            @Override
            public void afterSDKInit() {
                calls.add("afterSDKInit");
            }
        });

        manager.initSDK();

        assertEquals(Arrays.asList("beforeSDKInit", "M900.initSDK", "M1.initSDK", "M900.afterSDKInit",
                "M1.afterSDKInit", "afterSDKInit"), calls);
        // M1's afterSDKInit threw, and it is absent from its reached steps; onPrivacyDataCollect
        // is reached even though Module does not override it.
        assertEquals(Arrays.asList("beforeSDKInit", "initSDK", "onPrivacyDataCollect"), manager.getReachedSteps("M1"));
        assertSame(low, ModuleFacade.getModule("M1"));
        assertSame(high, template("M900").getImpl());
        // An unregistered name gives the template's getDefaultModule value, while the manager
        // itself returns null for it.
        assertEquals("default", template("absent").getImpl());
        assertNull(manager.getModule("absent"));
    }

    /**
     * Builds a template bound to the given name that falls back to the string "default".
     */
    private static BaseManagerTemplate<Object> template(String name) {
        return new BaseManagerTemplate<Object>() {
            @Override
            public String getModuleName() {
                return name;
            }

            @Override
            protected Object getDefaultModule() {
                return "default";
            }
        };
    }
}
