/*
 * Prepares the object-themes module when the application starts. restored() registers the module's
 * info and makes sure the default theme directory exists. It then unpacks the bundled predefined
 * themes from the classpath into that directory and runs the secure-library check, which may end
 * the process. Finally it scans the directory and hands each theme folder to the shared
 * ThemeHandlerImpl, loading predefined themes before custom ones.
 */
package org.dorvavik.objectthemes;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import javax.swing.JOptionPane;

import org.dorvavik.core.CheckSecureLib;
import org.dorvavik.core.branding.handler.impl.BrandingHandlerImpl;
import org.dorvavik.core.configuration.ToolConfiguration;
import org.dorvavik.core.object.handler.impl.ThemeHandlerImpl;
import org.dorvavik.utilities.CommonUtils;
import org.dorvavik.utilities.copy.CopyUtils;
import org.dorvavik.utilities.install.ArchiveInstall;

public class Installer extends ArchiveInstall {
    private static final String OBJECT_THEMES_RESOURCE_PATH =
            "org/dorvavik/objectthemes/";
    private static final String INSTALL_ARCHIVE = "install_archive";

    public Installer() {
        init();
    }

    @Override
    public void restored() {
        ToolConfiguration.getInstance()
                .registerModuleInfo(
                        ToolConfiguration.DorvavikModuleName.MODULE_OBJECT_THEMES,
                        this.getModuleInfo());
        // mkdir creates only this one directory, so its parent is expected to exist already.
        File objectThemes =
                new File(ThemeHandlerImpl.getDefaultThemePath());
        if (!objectThemes.exists()) {
            objectThemes.mkdir();
        }

        // Extraction runs before registration so that the predefined theme folders are on disk
        // when the directory is scanned.
        extractPredefinedThemes();
        checkSecureLib();
        registerThemeTemplates();
    }

    private void checkSecureLib() {
        InputStream testFileStream = CommonUtils
                .getResourceAsStream(OBJECT_THEMES_RESOURCE_PATH + "Test.xml");
        // The bundled Test.xml stream is the input that decides whether the secure library works.
        boolean secureLibOK = CheckSecureLib.checkSecureLibrary(testFileStream);
        if (!secureLibOK) {
            int option = JOptionPane.showConfirmDialog(null,
                    "SecureLib could not be loaded!\nOPUS Dorvavik does not work properly!\n\n"
                            + "Please contact our support: "
                            + BrandingHandlerImpl.getDefault()
                                    .getBrandingModuleHandler()
                                    .getCompanySupportEmail()
                            + "!\n\n"
                            + "Do you want to continue? (You can NOT open/load projects)",
                    "Error", JOptionPane.YES_NO_OPTION,
                    JOptionPane.ERROR_MESSAGE);
            // Any answer other than Yes ends the JVM with status 0, including closing the dialog,
            // which returns CLOSED_OPTION.
            if (option != JOptionPane.YES_OPTION) {
                System.exit(0);
            }
        }
    }

    @Override
    protected boolean executeTasks(boolean showSplashScreenInfo)
            throws IOException {
        return false;
    }

    private void init() {
    }

    private void registerThemeTemplates() {
        File file = new File(ThemeHandlerImpl.getDefaultThemePath());

        // Predefined themes should always be loaded first!
        loadThemeTemplate(file, true);
        // Both passes list the same directory, and isPredefinedTheme sends each folder to exactly
        // one of them.
        loadThemeTemplate(file, false);
    }

    private void loadThemeTemplate(File themePath, boolean predefined) {
        // A path that is not a directory loads nothing and raises no message.
        if (themePath.isDirectory()) {
            for (File currentThemeFolder : getAllThemeFolders(themePath)) {
                if (predefined) {
                    if (ThemeHandlerImpl.getDefault().isPredefinedTheme(
                            currentThemeFolder.getName())) {
                        loadThemeFolder(currentThemeFolder);
                    }
                } else {
                    if (!(ThemeHandlerImpl.getDefault().isPredefinedTheme(
                            currentThemeFolder.getName()))) {
                        loadThemeFolder(currentThemeFolder);
                    }
                }
            }
        }
    }

    private File[] getAllThemeFolders(File themePath) {
        // Keeps only subdirectories and skips the one named importedThemes, so that folder is
        // never loaded as a theme.
        File[] themeFolder = themePath.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isDirectory()
                        && !file.getName().equals("importedThemes");
            }
        });

        // listFiles returns null on an I/O error or when the path is not a directory; an empty
        // array lets callers loop without a null check.
        if (themeFolder == null) {
            themeFolder = new File[0];
        }
        return themeFolder;
    }

    private void extractPredefinedThemes() {
        boolean successfullyExtractTheme = false;

        // For a theme name T, the resource T.jar under /org/dorvavik/objectthemes/install_archive
        // is extracted into the default theme path. A failure is reported for that theme and the
        // loop moves on to the next one.
        for (String currentTheme : ThemeHandlerImpl.PREDFINED_THEME_LIST) {
            successfullyExtractTheme = CopyUtils
                    .copyAndExtractDirectoryFromJar(this.getClass(),
                            currentTheme + ".jar",
                            "/" + OBJECT_THEMES_RESOURCE_PATH + INSTALL_ARCHIVE,
                            ThemeHandlerImpl.getDefaultThemePath());

            if (!successfullyExtractTheme) {
                CommonUtils
                        .displayErrorMessage("Error extracting theme: " + currentTheme);
            }
        }
    }

    private void extractPredefinedTheme(String predefinedThemeName) {
        CopyUtils.copyAndExtractDirectoryFromJar(this.getClass(),
                predefinedThemeName + ".jar",
                "/" + OBJECT_THEMES_RESOURCE_PATH + INSTALL_ARCHIVE,
                ThemeHandlerImpl.getDefaultThemePath());
    }

    /**
     * Returns true only when ThemeHandlerImpl accepted the folder; a non-directory returns false
     * without any message.
     */
    private boolean loadThemeFolder(File currentThemeFolder) {
        boolean addedTheme = false;

        if (currentThemeFolder.isDirectory()) {
            String currentThemeName = currentThemeFolder.getName();
            addedTheme = ThemeHandlerImpl.getDefault()
                    .addTheme(currentThemeFolder);

            if (addedTheme) {
                CommonUtils
                        .displayOutputMessage("Loaded Theme: \"" + currentThemeName + "\"");
            } else {
                // A predefined theme that fails to load is reported as an error, while a custom
                // theme only gets a warning.
                if (ThemeHandlerImpl.getDefault().isPredefinedTheme(currentThemeName)) {
                    CommonUtils
                            .displayErrorMessage("Predefined Theme: \"" + currentThemeName
                                    + "\" could not be loaded! => Try to restore theme");
                } else {
                    CommonUtils
                            .displayWarningMessage("Custom Theme: \"" + currentThemeName
                                    + "\" could not be loaded!");
                }
            }
        }

        return addedTheme;
    }
}
