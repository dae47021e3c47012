/*
 * Holds the tool's configuration: the ModuleInfo each module registers under its name.
 */
package org.dorvavik.core.configuration;

import java.util.EnumMap;
import java.util.Map;

import org.openide.modules.ModuleInfo;

public class ToolConfiguration {
    private static final ToolConfiguration INSTANCE = new ToolConfiguration();

    /**
     * Keyed by the enum, so each module name holds at most one ModuleInfo, and registering a name
     * again replaces the earlier entry.
     */
    private final Map<DorvavikModuleName, ModuleInfo> moduleInfos =
            new EnumMap<>(DorvavikModuleName.class);

    public enum DorvavikModuleName {
        MODULE_OBJECT_THEMES
    }

    public static ToolConfiguration getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized because EnumMap itself is not thread-safe. A null name makes EnumMap.put throw
     * NullPointerException.
     */
    public synchronized void registerModuleInfo(DorvavikModuleName name,
            ModuleInfo moduleInfo) {
        moduleInfos.put(name, moduleInfo);
    }
}
