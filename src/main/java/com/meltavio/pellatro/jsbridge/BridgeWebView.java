/*
 * Sends bridge messages from native code into the page's JavaScript bridge by turning each message
 * into JSON and loading it as a javascript: URL. It also holds maps for response callbacks and
 * message handlers, a default handler and a list of startup messages, which are set and read
 * through plain accessors. A dispatch runs only when it is called on the main thread.
 */
package com.meltavio.pellatro.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import bridge.BridgeHandler;
import bridge.DefaultHandler;
import bridge.BridgeMessage;

@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView {
    public static final int DEFAULT_MODE = 0;

    public final HashMap responseCallbacks = new HashMap<>();

    public final HashMap messageHandlers = new HashMap<>();

    public BridgeHandler defaultHandler = new DefaultHandler();

    public List<BridgeMessage> startupMessages = new ArrayList<BridgeMessage>();

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Puts the five message fields into one JSON object, escapes the text so it can sit inside a
     * single-quoted JavaScript string, and passes it to _handleMessageFromNative.
     */
    public final void dispatchMessage(BridgeMessage m) {
        JSONObject jsonObject = new JSONObject();
        String messageJSON;
        try {
            jsonObject.put("callbackId", m.callbackId);
            jsonObject.put("data", m.data);
            jsonObject.put("handlerName", m.handlerName);
            jsonObject.put("responseData", m.responseData);
            jsonObject.put("responseId", m.responseId);
            messageJSON = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            messageJSON = null;
        }
        //escape special characters for json string
        messageJSON = messageJSON.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
        // Puts a backslash before each double quote that follows a non-backslash character, so the
        // JSON quotes stay intact once the JavaScript string literal is parsed.
        messageJSON = messageJSON.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
        // Single quotes are escaped because the command below wraps the payload in single quotes.
        messageJSON = messageJSON.replaceAll("'", "\\\\'");
        String javascriptCommand = "javascript:WebViewJavascriptBridge._handleMessageFromNative('" + messageJSON + "');";
        // Only the main looper's thread loads the command; a call from any other thread drops the
        // message without an error.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.loadUrl(javascriptCommand);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public List<BridgeMessage> getStartupMessage() {
        return startupMessages;
    }

    public void setStartupMessage(List<BridgeMessage> startupMessage) {
        this.startupMessages = startupMessage;
    }
}
