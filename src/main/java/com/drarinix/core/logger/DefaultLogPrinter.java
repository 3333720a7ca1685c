package com.drarinix.core.logger;

import android.util.Log;

/**
 * Prints to logcat under its tag while the config is enabled at level FULL; the message is
 * formatted with its arguments when there are any.
 */
class DefaultLogPrinter implements LogPrinter {
    private final LoggerConfig config = new LoggerConfig();
    private final String tag;
    private final int depth;

    DefaultLogPrinter() {
        this("logger", 0);
    }

    private DefaultLogPrinter(String tag, int depth) {
        this.tag = tag;
        this.depth = depth;
    }

    @Override
    public void log(String msg, Object... args) {
        if (!config.isEnabled() || config.getLevel() == LogLevel.NONE) {
            return;
        }
        String text = args == null || args.length == 0 ? msg : String.format(msg, args);
        Log.d(tag, text);
    }

    @Override
    public LogPrinter withDepth(String tag, int depth) {
        return new DefaultLogPrinter(tag, depth);
    }
}
