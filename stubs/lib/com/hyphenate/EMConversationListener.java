// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.EMConversationListener (the SDK
// spells the first method this way).
package com.hyphenate;

public interface EMConversationListener {
    void onCoversationUpdate();

    void onConversationRead(String from, String to);
}
