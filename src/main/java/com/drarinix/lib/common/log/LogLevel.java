/*
 * Enumerates two levels, FULL and NONE, with no intermediate setting.
 */
package com.drarinix.lib.common.log;

public enum LogLevel {
    FULL,
    NONE
}
