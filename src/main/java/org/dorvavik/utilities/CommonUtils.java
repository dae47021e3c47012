/*
 * Small shared helpers: classpath resources and the tool's output, warning and error messages.
 */
package org.dorvavik.utilities;

import java.io.InputStream;

public class CommonUtils {
    public static InputStream getResourceAsStream(String path) {
        return CommonUtils.class.getClassLoader().getResourceAsStream(path);
    }

    public static void displayOutputMessage(String message) {
        System.out.println(message);
    }

    public static void displayWarningMessage(String message) {
        System.err.println("Warning: " + message);
    }

    public static void displayErrorMessage(String message) {
        System.err.println("Error: " + message);
    }
}
