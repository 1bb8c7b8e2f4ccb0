/*
 * Sink contract Log2 uses for plain messages and errors with throwables.
 */
package app.log;

public interface Logger {
    void log(String message);
    void error(String message, Throwable throwable);
}
