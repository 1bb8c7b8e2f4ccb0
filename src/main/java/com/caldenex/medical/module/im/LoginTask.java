/*
 * Logs in to the chat SDK with the username and password it was built with, as a network-only
 * resource. createCall initializes ChatHelper with the application instance when it is not yet
 * initialized, then calls login with a LoginCallback that reports the result to the given
 * ResultCallback.
 */
package com.caldenex.medical.module.im;

import app.result.NetworkOnlyResource;

import com.hyphenate.chat.EMClient;
import com.caldenex.medical.app.MainApplication;

import conversation.ResultCallback;

import chat.ChatHelper;
import settings.ChannelSettings;

public final class LoginTask extends NetworkOnlyResource {
    public final ImDbHelper presenter;
    public final String username;
    public final String password;

    public LoginTask(ImDbHelper imDbHelper, String username, String password) {
        super();
        this.presenter = imDbHelper;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void createCall(ResultCallback loginListener) {
        ChatHelper chatHelper = ChatHelper.getInstance();
        if (!chatHelper.initialized) {
            ChatHelper.getInstance().init(MainApplication.instance, new ChannelSettings(6));
        }
        EMClient.getInstance().login(this.username, this.password, new LoginCallback(this, loginListener));
    }
}
