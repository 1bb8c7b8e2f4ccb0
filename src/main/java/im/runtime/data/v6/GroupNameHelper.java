/*
 * Turns a group id into a display name using the SDK's locally held group.
 */
package im.runtime.data.v6;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

public final class GroupNameHelper {

    /** 群名；没有这个群或群名为空时用群 id */
    public static String getGroupName(String groupId) {
        // Reads only local data, so a group not known locally falls back to its id.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        return group == null || TextUtils.isEmpty(group.getGroupName()) ? groupId : group.getGroupName();
    }
}
