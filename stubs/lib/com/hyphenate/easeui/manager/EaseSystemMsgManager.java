// Stand-in for EaseIMKit's com.hyphenate.easeui.manager.EaseSystemMsgManager: the system
// notices (invitations and the like) live in the conversation with this fixed id.
package com.hyphenate.easeui.manager;

import com.hyphenate.chat.EMConversation;

public class EaseSystemMsgManager {
    public static final String SYSTEM_CONVERSATION_ID = "em_system";
    private static final EaseSystemMsgManager INSTANCE = new EaseSystemMsgManager();

    public static EaseSystemMsgManager getInstance() {
        return INSTANCE;
    }

    public boolean isSystemConversation(EMConversation conversation) {
        return conversation != null && SYSTEM_CONVERSATION_ID.equals(conversation.conversationId());
    }
}
