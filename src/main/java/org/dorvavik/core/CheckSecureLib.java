/*
 * Checks that the secure XML library works: the given stream must parse in secure-processing mode.
 */
package org.dorvavik.core;

import java.io.InputStream;

import javax.xml.XMLConstants;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.helpers.DefaultHandler;

public class CheckSecureLib {
    public static boolean checkSecureLibrary(InputStream testFileStream) {
        if (testFileStream == null) {
            return false;
        }
        try (InputStream in = testFileStream) {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            factory.newSAXParser().parse(in, new DefaultHandler());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
