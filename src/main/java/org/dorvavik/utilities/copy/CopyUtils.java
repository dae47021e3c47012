/*
 * Unpacks a jar that lies on the classpath into a folder on disk.
 */
package org.dorvavik.utilities.copy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

public class CopyUtils {
    /**
     * Extracts every entry of the resource resourceFolder/jarName, read through clazz, into
     * targetPath, replacing files that are there. False when the resource is missing or on an
     * I/O error.
     */
    public static boolean copyAndExtractDirectoryFromJar(Class<?> clazz, String jarName,
            String resourceFolder, String targetPath) {
        InputStream resource = clazz.getResourceAsStream(resourceFolder + "/" + jarName);
        if (resource == null) {
            return false;
        }
        Path target = new File(targetPath).toPath();
        try (JarInputStream jar = new JarInputStream(resource)) {
            for (JarEntry entry; (entry = jar.getNextJarEntry()) != null;) {
                Path out = target.resolve(entry.getName());
                if (entry.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
