/* Stand-in for JsBridge's (lzyzsd) DefaultHandler, renamed into package bridge (not served). */
package bridge;

/** The handler of messages that name no handler: it takes them and does nothing. */
public class DefaultHandler implements BridgeHandler {
}
