/*
 * Knows where themes live, which of them are predefined, and keeps the themes that were loaded.
 */
package org.dorvavik.core.object.handler.impl;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.openide.modules.Places;

public class ThemeHandlerImpl {
    public static final List<String> PREDFINED_THEME_LIST = List.of("Standard", "Classic");

    private static final ThemeHandlerImpl DEFAULT = new ThemeHandlerImpl();

    private final Map<String, File> themes = new HashMap<>();

    public static ThemeHandlerImpl getDefault() {
        return DEFAULT;
    }

    public static String getDefaultThemePath() {
        return new File(Places.getUserDirectory(), "objectThemes").getPath();
    }

    public boolean isPredefinedTheme(String themeName) {
        return PREDFINED_THEME_LIST.contains(themeName);
    }

    /** A theme folder is accepted when it holds at least one file, its templates. */
    public synchronized boolean addTheme(File themeFolder) {
        File[] templates = themeFolder.listFiles(File::isFile);
        if (templates == null || templates.length == 0) {
            return false;
        }
        themes.put(themeFolder.getName(), themeFolder);
        return true;
    }
}
