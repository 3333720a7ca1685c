/*
 * Contract for printing formatted messages, where withDepth yields a printer bound to a tag and a
 * depth.
 */
package com.drarinix.core.logger;

public interface LogPrinter {
    void log(String msg, Object... args);

    LogPrinter withDepth(String tag, int depth);
}
