/*
 * Receives the outcome of the chat SDK login that LoginTask starts and relays it to the caller's
 * ResultCallback. On success it saves the auto-login flag, opens the user's database and loads
 * conversations and groups through ImDbHelper. It asks the server for joined groups when the SDK
 * reports a prior login, then hands the listener the current user wrapped in LiveData. On failure
 * it forwards the code and message to the listener, then closes the shared database helper.
 */
package com.caldenex.medical.module.im;

import androidx.lifecycle.MutableLiveData;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import db.DbHelper;
import app.handlers.GroupsDispatcher;
import app.media.Logger;
import chat.ChatHelper;
import conversation.ResultCallback;
import settings.ChannelSettings;

public final class LoginCallback implements EMCallBack {
    public final LoginTask loginTask;
    public final ResultCallback listener;

    public LoginCallback(LoginTask loginTask, ResultCallback loginListener) {
        this.loginTask = loginTask;
        this.listener = loginListener;
    }

    @Override
    public final void onError(int code, String message) {
        Logger.log("环信登录失败 " + code + message);
        ResultCallback loginListener = this.listener;
        loginListener.onError(code, message);
        this.loginTask.presenter.getClass();
        DbHelper.get(ChatHelper.getInstance().application).close();
    }

    @Override
    public final void onProgress(int progress, String status) {
    }

    @Override
    public final void onSuccess() {
        Logger.log("环信登录成功");
        LoginTask loginTask = this.loginTask;
        loginTask.presenter.getClass();
        ChannelSettings channelSettings = ChannelSettings.getInstance();
        channelSettings.getClass();
        ChannelSettings.editor.putBoolean("shared_key_auto_login", true);
        // commit writes synchronously, so the auto-login flag is stored before the database work
        // below begins.
        ChannelSettings.editor.commit();
        ImDbHelper.initDatabase();
        GroupSyncCallback groupSyncCallback = new GroupSyncCallback();
        if (EMClient.getInstance().isLoggedInBefore()) {
            ChatHelper.getInstance().getClass();
            EMClient.getInstance().groupManager().asyncGetJoinedGroupsFromServer(new GroupsDispatcher(9, groupSyncCallback));
        }
        // The user name comes from the SDK's current session rather than from the credentials
        // LoginTask submitted.
        String currentUser = EMClient.getInstance().getCurrentUser();
        EaseUser easeUser = new EaseUser(currentUser);
        this.listener.onSuccess(new MutableLiveData(easeUser));
    }
}
