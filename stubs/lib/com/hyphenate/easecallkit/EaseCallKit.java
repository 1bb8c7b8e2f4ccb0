// Stand-in for EaseCallKit's com.hyphenate.easecallkit.EaseCallKit (audio/video calls over the
// Agora RTC engine, which cannot run here): no call can start, so the state stays CALL_IDLE.
package com.hyphenate.easecallkit;

import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easecallkit.utils.EaseCallState;

public class EaseCallKit {
    private static final EaseCallKit INSTANCE = new EaseCallKit();

    public static EaseCallKit getInstance() {
        return INSTANCE;
    }

    public EaseCallState getCallState() {
        return EaseCallState.CALL_IDLE;
    }

    /**
     * Fixed in this stub, unlike EaseCallKit, which answers the type of the call in progress.
     */
    public EaseCallType getCallType() {
        return EaseCallType.SINGLE_VIDEO_CALL;
    }
}
