/*
 * Implements ModuleRegistry by delegating to ModuleManager, where each module is held as a
 * DebugConfig whose implementation object is handed out. Lookup failures are rethrown in debug or
 * forced mode and otherwise printed, with null returned.
 */
package com.ralbetec.jalnoren.base;

import com.ralbetec.android.base.DebugConfig;
import com.ralbetec.android.base.ModuleManager;
import com.ralbetec.android.base.ModuleNotFoundException;
import com.ralbetec.android.base.ModuleRegisterException;

final class ModuleRegistryImpl implements ModuleRegistry {
    /**
     * Created eagerly; every facade call shares this one instance.
     */
    private static ModuleRegistryImpl INSTANCE = new ModuleRegistryImpl();

    public static ModuleRegistryImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public Object getModule(String name) throws ModuleNotFoundException {
        try {
            DebugConfig config = ModuleManager.getModule(name);
            if (config != null) {
                return config.getIModuleImpl();
            }
        } catch (ModuleNotFoundException e) {
            if (BBHelper.isDebugOrForced()) {
                throw e;
            } else {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public boolean hasModule(String name) {
        try {
            // Never throws ModuleNotFoundException: release mode turns a miss into null, and the
            // debug-mode rethrow is caught here, so both give false.
            return getModule(name) != null;
        } catch (ModuleNotFoundException e) {
            return false;
        }
    }

    @Override
    public <T> T getModuleAs(String name, Class<T> clazz) throws ModuleNotFoundException {
        try {
            DebugConfig config = ModuleManager.getModule(name);
            if (config != null) {
                // The cast is unchecked, so a wrong type surfaces as a ClassCastException where
                // the caller uses the result.
                return (T) config.getIModuleImpl();
            }
        } catch (ModuleNotFoundException e) {
            if (BBHelper.isDebugOrForced()) {
                throw e;
            } else {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String[] getModuleNames() {
        return ModuleManager.getModuleNames();
    }

    @Override
    public void registerModule(String name, BBModule entrance) {
        // Replaces any module already stored under the same name.
        ModuleManager.replaceModule(name, entrance);
    }

    @Override
    public void unregisterModule(String name) {
        ModuleManager.removeModule(name);
    }

    @Override
    public void clearModules() {

    }

    @Override
    public void addModule(String name, BBModule entrance) throws ModuleRegisterException {
        ModuleManager.addModule(name, entrance);
    }

    @Override
    public DebugConfig getModuleInfo(String name) {
        // Has no catch, so a ModuleNotFoundException from ModuleManager reaches the caller in
        // every mode.
        return ModuleManager.getModule(name);
    }
}
