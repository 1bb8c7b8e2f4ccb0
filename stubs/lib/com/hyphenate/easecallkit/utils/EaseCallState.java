// Stand-in for EaseCallKit's com.hyphenate.easecallkit.utils.EaseCallState (see EaseCallKit).
package com.hyphenate.easecallkit.utils;

public enum EaseCallState {
    CALL_IDLE
}
