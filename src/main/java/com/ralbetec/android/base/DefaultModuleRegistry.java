/*
 * Stores module configurations by name in a static ConcurrentHashMap, so every instance of this
 * registry shares one table. Adding refuses a name that is already present, while replacing
 * overwrites without that check. Removing calls release on the config it removes.
 */
package com.ralbetec.android.base;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

final class DefaultModuleRegistry<T> implements ModuleRegistry {

    /**
     * Because the map is static, entries outlive any single registry object. ConcurrentHashMap
     * throws NullPointerException for a null name or config on put, get and remove.
     */
    private static Map<String, DebugConfig> modules = new ConcurrentHashMap<>();

    @Override
    public void addModule(String name, DebugConfig module) throws ModuleRegisterException {
        if (modules.containsKey(name)){
            throw new ModuleRegisterException("module has added, please check module name["+ name+"]");
        }
        modules.put(name,module);
    }

    @Override
    public String[] getModuleNames() {
        // Returns a new array of the names at call time, in the map's iteration order, which is
        // not insertion order.
        String[] moduleNames=new String[modules.size()];
        modules.keySet().toArray(moduleNames);
        return moduleNames;
    }

    @Override
    public void removeModule(String name) {
        DebugConfig<T> module=modules.remove(name);
        if(module!=null){
            module.release();
        }
    }

    @Override
    public DebugConfig<T> getModule(String name) {
        return modules.get(name);
    }

    @Override
    public DebugConfig replaceModule(String name,DebugConfig moduleConfig){
        // Returns the config that was under the name before, or null if there was none. Unlike
        // removeModule, the old config is not released here.
        return modules.put(name,moduleConfig);
    }
}
