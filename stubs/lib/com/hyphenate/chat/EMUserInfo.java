// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.chat.EMUserInfo (see EMClient).
package com.hyphenate.chat;

public class EMUserInfo {
    private String userId;
    private String nickName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
