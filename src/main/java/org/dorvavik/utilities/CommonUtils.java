/*
 * Small shared helpers: classpath resources, and the tool's output, warning and error messages,
 * which go to the application's log (messages.log in the user directory).
 */
package org.dorvavik.utilities;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CommonUtils {
    private static final Logger LOG = Logger.getLogger(CommonUtils.class.getName());

    public static InputStream getResourceAsStream(String path) {
        return CommonUtils.class.getClassLoader().getResourceAsStream(path);
    }

    public static void displayOutputMessage(String message) {
        LOG.log(Level.INFO, message);
    }

    public static void displayWarningMessage(String message) {
        LOG.log(Level.WARNING, message);
    }

    public static void displayErrorMessage(String message) {
        LOG.log(Level.SEVERE, message);
    }
}
