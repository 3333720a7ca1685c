/*
 * Hands out tagged printers, all derived from one static DefaultLogPrinter and each requested with
 * depth 2.
 */
package com.drarinix.core.logger;

public final class LoggerFactory {
    private static final LogPrinter printer = new DefaultLogPrinter();

    private LoggerFactory(){
    }

    public static LogPrinter forTag(String tag) {
        return printer.withDepth(tag, 2);
    }
}
