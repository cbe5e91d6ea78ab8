/*
 * Stand-in for the native side of OmniusWrapper ("omnius-service-jni"): creates the bridge and is
 * the SDK's file logger. Each configLoggerNative starts a new run: the previous run's file is kept
 * as webexsdk_last.log. Registered in src/test/resources/robolectric.properties.
 */
package com.talsavex.nativecore;

import com.talsavex.androidsdk.OmniusWrapper;
import com.talsavex.androidsdk.internal.IOmniusServiceBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@Implements(OmniusWrapper.class)
public class ShadowOmniusWrapper {
    private static final List<String> LEVELS = Arrays.asList("Debug", "Info", "Warn", "Error");
    private static long nextHandle = 1;
    private static File logFile;
    private static boolean logNothing;
    private static int minimumLevel;

    @Implementation
    protected IOmniusServiceBridge createOmniusServiceBridgeNative(String dbPath, String clientId, String clientSecret, String redirectUri,
                                                                   String tempDir, String appDir, String homeDir, String osVer,
                                                                   String osLang, String pkgVer, String pkgInfo, String applicationName,
                                                                   boolean isTablet, String userAgent) {
        Core.clientId = clientId;
        Core.redirectUri = redirectUri;
        IOmniusServiceBridge bridge = new IOmniusServiceBridge();
        ReflectionHelpers.setField(bridge, "m_handle", nextHandle++);
        return bridge;
    }

    @Implementation
    protected void configLoggerNative(String logDir, String userAgent) {
        new File(logDir).mkdirs();
        logFile = new File(logDir, "webexsdk.log");
        if (logFile.exists()) {
            logFile.renameTo(new File(logDir, "webexsdk_last.log"));
        }
        write("Info", "Logger started: " + userAgent);
    }

    /** Without enableLog nothing is written; no level writes all; a level writes it and above. */
    @Implementation
    protected void setLogLevelNative(boolean enableLog, String logLevel) {
        logNothing = !enableLog;
        minimumLevel = logLevel == null ? 0 : LEVELS.indexOf(logLevel);
    }

    @Implementation
    protected void logDebugNative(String message) {
        write("Debug", message);
    }

    @Implementation
    protected void logInfoNative(String message) {
        write("Info", message);
    }

    @Implementation
    protected void logWarnNative(String message) {
        write("Warn", message);
    }

    @Implementation
    protected void logErrorNative(String message) {
        write("Error", message);
    }

    private static void write(String level, String message) {
        if (logFile == null || logNothing || LEVELS.indexOf(level) < minimumLevel) {
            return;
        }
        try (FileWriter out = new FileWriter(logFile, true)) {
            out.write(new Date() + " " + level + " " + message + "\n");
        } catch (IOException ignored) {
            // A log line that cannot be written is dropped, as a logger does.
        }
    }

    /** Back to the start-up log level, for the next test. */
    public static void resetLogger() {
        logNothing = false;
        minimumLevel = 0;
    }
}
