/* Stand-in for JsBridge's (lzyzsd) Message, renamed into package bridge as BridgeMessage (not served). */
package bridge;

/** One message between the page and the native side. */
public class BridgeMessage {
    /**
     * Fields are public with no accessors or JSON conversion, unlike JsBridge's Message, which
     * keeps them private.
     */
    public String callbackId;
    public String data;
    public String handlerName;
    public String responseData;
    public String responseId;
}
