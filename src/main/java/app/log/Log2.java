/*
 * Static logging front end that prefixes debug and info messages with the current thread id. It
 * forwards them to a replaceable Logger, initially a ChannelSettings(10).
 */
package app.log;

import app.channel.ChannelSettings;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Log2 {
    public static final Integer UNSET;
    public static Logger logger = new ChannelSettings(10);

    static {
        new HashMap<>();
        new HashMap<>();
        UNSET = -1;
        new AtomicInteger(1);
    }

    // Only messages at level 2 or above are forwarded
    public static void logAt(int level, String message) {
        if (level >= 2)
            logger.log(message);
    }

    public static void debug(String message) {
        // Level 1 is below the threshold in logAt, so debug messages are always discarded.
        logAt(1, "[Thread:" + Thread.currentThread().getId() + "] " + message);
    }

    public static void info(String message) {
        logAt(2, "[Thread:" + Thread.currentThread().getId() + "] " + message);
    }

    public static void error(String message, Throwable throwable) {
        // Errors bypass the level check.
        logger.error(message, throwable);
    }

    public static void logThrowable(Throwable throwable) {
        logger.error("", throwable);
    }
}
