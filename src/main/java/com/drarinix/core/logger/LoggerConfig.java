/*
 * Holds logger settings with fixed defaults: methodCount 2, enabled, and level FULL; without
 * setters, every reader sees these defaults.
 */
package com.drarinix.core.logger;

public final class LoggerConfig {
    private int methodCount = 2;
    private boolean enabled = true;
    private LogLevel level = LogLevel.FULL;

    public int getMethodCount() {
        return methodCount;
    }

    /**
     * whether logger is enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * current log level
     */
    public LogLevel getLevel() {
        return level;
    }
}
