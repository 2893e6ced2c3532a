package com.lorreria.ailian;

/**
 * Build settings. The API host comes from the system property {@code ailian.api.host}, so the
 * address of the server is a setting and not written in the code.
 */
public final class BuildConfig {
    /** When true, activities set FLAG_SECURE (no screenshots or screen recording). */
    public static final boolean FLAG_SECURE = false;
    /** Base URL of the app's server, without a trailing slash. */
    public static final String API_HOST = System.getProperty("ailian.api.host", "http://localhost:8080");

    private BuildConfig() {
    }
}
