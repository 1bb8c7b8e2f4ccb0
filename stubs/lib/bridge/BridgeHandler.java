/* Stand-in for JsBridge's (lzyzsd) BridgeHandler, renamed into package bridge (not served). */
package bridge;

/** Handles a message a page sends to a named native handler. */
public interface BridgeHandler {
}
