/*
 * Mutable key and priority pair whose equality compares keys alone.
 */
package app.push3;

import android.text.TextUtils;

public final class PushTarget {
    public int priority = 0;
    public String key = "";

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof PushTarget)) {
            return false;
        }
        PushTarget pushTarget = (PushTarget) obj;
        // Priority is ignored, and an empty key matches nothing, itself included.
        return !TextUtils.isEmpty(pushTarget.key) && pushTarget.key.equals(this.key);
    }
}
