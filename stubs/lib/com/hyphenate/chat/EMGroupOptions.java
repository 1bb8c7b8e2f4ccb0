// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.chat.EMGroupOptions (see EMGroupManager).
package com.hyphenate.chat;

public class EMGroupOptions {
    public int maxUsers = 200;
}
