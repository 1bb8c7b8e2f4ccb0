// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.EMMessageListener: told, on the SDK
// thread, of the messages the IM server delivers to the logged-in user (see EMChatManager).
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
