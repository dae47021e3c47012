/*
 * Runs the installer's start-up as the module system does, and the error paths it rests on.
 */
package org.dorvavik.objectthemes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.dorvavik.core.CheckSecureLib;
import org.dorvavik.utilities.CommonUtils;
import org.dorvavik.utilities.copy.CopyUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The TemporaryFolder rule gives each test a fresh folder and deletes it afterwards, so files
 * written here never leak between tests.
 */
public class InstallerTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void restoredUnpacksAndLoadsPredefinedThemesBeforeCustomOnes() throws Exception {
        // Lays out objectThemes with Custom holding one file, Empty holding none, and
        // importedThemes holding one file, so restored meets a loadable folder, an empty one and a
        // special one.
        File themes = temp.newFolder("objectThemes");
        Files.write(new File(temp.newFolder("objectThemes", "Custom"), "t.txt").toPath(),
                new byte[] {1});
        temp.newFolder("objectThemes", "Empty");
        Files.write(new File(temp.newFolder("objectThemes", "importedThemes"), "t.txt")
                .toPath(), new byte[] {1});
        // Pre-fills a one-byte Standard template; the later length check of zero shows that
        // unpacking the predefined themes replaced it.
        File damaged = new File(temp.newFolder("objectThemes", "Standard"), "template.txt");
        Files.write(damaged.toPath(), new byte[] {1});
        // Places.getUserDirectory follows netbeans.user, so getDefaultThemePath resolves to the
        // objectThemes folder built above.
        System.setProperty("netbeans.user", temp.getRoot().getPath());
        StringBuilder log = new StringBuilder();
        // Records every message sent to the CommonUtils logger as a "LEVEL message" line, so the
        // test can check the wording and order of the load reports.
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                log.append(record.getLevel()).append(' ').append(record.getMessage()).append('\n');
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger logger = Logger.getLogger(CommonUtils.class.getName());
        logger.addHandler(handler);
        try {
            new Installer().restored();
        } finally {
            logger.removeHandler(handler);
        }

        assertTrue(new File(themes, "Classic/template.txt").isFile());
        assertEquals(0, damaged.length());
        String output = log.toString();
        int standard = output.indexOf("Loaded Theme: \"Standard\"");
        int classic = output.indexOf("Loaded Theme: \"Classic\"");
        int custom = output.indexOf("Loaded Theme: \"Custom\"");
        // Comparing indexOf positions checks order: Custom must be reported after both predefined
        // themes. Passing output as the message prints the whole log if the assertion fails.
        assertTrue(output, standard >= 0 && classic >= 0 && custom > Math.max(standard, classic));
        // importedThemes holds a file yet must not be mentioned anywhere in the log.
        assertFalse(output, output.contains("importedThemes"));
        // A folder with no files must produce this warning instead of being skipped silently.
        assertTrue(output, output.contains("WARNING Custom Theme: \"Empty\" could not be loaded!"));
    }

    @Test
    public void secureLibCheckRefusesMalformedAndMissingXml() {
        // "<test>" has no closing tag, so the parse throws and the catch returns false. Null
        // returns false before any parser is built.
        assertFalse(CheckSecureLib.checkSecureLibrary(
                new ByteArrayInputStream("<test>".getBytes(StandardCharsets.UTF_8))));
        assertFalse(CheckSecureLib.checkSecureLibrary(null));
    }

    @Test
    public void extractingAMissingJarFails() {
        // With no resource by that name, getResourceAsStream gives null and the method returns
        // false before the target folder is touched.
        assertFalse(CopyUtils.copyAndExtractDirectoryFromJar(Installer.class, "None.jar",
                "/org/dorvavik/objectthemes/install_archive", temp.getRoot().getPath()));
    }
}
