/*
 * Gives each be constant's ordinal a fixed case number from 1 to 5 for switch statements, so those
 * switches do not depend on be's declaration order. Slots for unlisted constants stay 0.
 */
package app.push3;

import com.xiaomi.mipush.sdk.be;

public abstract class PushSwitchMap {
    public static final int[] $SwitchMap$com$xiaomi$mipush$sdk$be = new int[be.values().length];

    static {
        // Each entry sits in its own NoSuchFieldError catch, so if be lacks one of these constants
        // the others still load and that slot stays 0.
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$be[be.DISABLE_PUSH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$be[be.ENABLE_PUSH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$be[be.UPLOAD_HUAWEI_TOKEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$be[be.UPLOAD_FCM_TOKEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$be[be.UPLOAD_COS_TOKEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
