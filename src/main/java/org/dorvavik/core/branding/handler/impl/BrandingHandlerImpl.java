/*
 * Gives the branding values of the application, such as the company's support address.
 */
package org.dorvavik.core.branding.handler.impl;

public class BrandingHandlerImpl {
    /**
     * One instance is created when the class loads, and getDefault always returns it, so every
     * caller shares the same BrandingModuleHandler.
     */
    private static final BrandingHandlerImpl DEFAULT = new BrandingHandlerImpl();

    private final BrandingModuleHandler brandingModuleHandler = new BrandingModuleHandler();

    public static BrandingHandlerImpl getDefault() {
        return DEFAULT;
    }

    public BrandingModuleHandler getBrandingModuleHandler() {
        return brandingModuleHandler;
    }

    public static class BrandingModuleHandler {
        private static final String COMPANY_SUPPORT_EMAIL = "support@dorvavik.org";

        /**
         * Returns a compile-time constant and reads no configuration, so the value is fixed for
         * the whole run.
         */
        public String getCompanySupportEmail() {
            return COMPANY_SUPPORT_EMAIL;
        }
    }
}
