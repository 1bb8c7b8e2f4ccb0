// Stand-in for EaseCallKit's com.hyphenate.easecallkit.base.EaseCallType (see EaseCallKit).
package com.hyphenate.easecallkit.base;

public enum EaseCallType {
    SINGLE_VIDEO_CALL, CONFERENCE_CALL
}
