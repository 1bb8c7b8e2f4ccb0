/*
 * Mutable holder grouping a message, an enabled flag and a type value, with no behaviour of its
 * own.
 */
package app.push3;

import com.xiaomi.push.hw;
import com.xiaomi.push.jq;

public final class PushMessageInfo {
    public jq message;
    public boolean enabled;
    public hw type;
}
