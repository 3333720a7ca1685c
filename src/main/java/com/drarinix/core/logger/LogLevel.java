package com.drarinix.core.logger;

/**
 * Only two levels exist: every log, or none at all.
 */
public enum LogLevel {
    /**
     * show all logs
     */
    FULL,

    /**
     * no log
     */
    NONE
}
