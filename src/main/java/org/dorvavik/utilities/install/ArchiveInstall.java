/*
 * Base of the module installers: gives them the ModuleInfo of their own module and a task hook.
 */
package org.dorvavik.utilities.install;

import java.io.IOException;

import org.openide.modules.ModuleInfo;
import org.openide.modules.ModuleInstall;
import org.openide.modules.Modules;

public abstract class ArchiveInstall extends ModuleInstall {
    public ModuleInfo getModuleInfo() {
        return Modules.getDefault().ownerOf(getClass());
    }

    protected abstract boolean executeTasks(boolean showSplashScreenInfo)
            throws IOException;
}
