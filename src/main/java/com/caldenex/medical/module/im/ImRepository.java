/*
 * Deletes a conversation through EMClient's chat manager on the calling thread and returns a
 * LiveData already holding the outcome. That outcome is success(true), or an error with
 * EM_DELETE_CONVERSATION_ERROR when the deletion reports false.
 */
package com.caldenex.medical.module.im;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.chat.EMClient;
import com.caldenex.imlibrary.im.common.net.ErrorCode;

import app.result.Resource;

/**
 * 会话的本地操作
 */
public final class ImRepository {

    /** 删除会话及其消息 */
    public LiveData<Resource> deleteConversationById(String conversationId) {
        boolean deleted = EMClient.getInstance().chatManager().deleteConversation(conversationId, true);
        return new MutableLiveData<>(deleted ? Resource.success(true)
                : Resource.error(ErrorCode.EM_DELETE_CONVERSATION_ERROR, null, false));
    }
}
