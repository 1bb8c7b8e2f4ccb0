/*
 * Builds the display text for an invitation or contact/group notice from a map of its fields. The
 * status name selects a localized template through the application context held by ChatHelper. The
 * switch then fills the template's placeholders with the inviter, the group name or the sender,
 * depending on the kind of status. A missing or empty status gives an empty string.
 */
package invite;

import android.content.Context;
import android.text.TextUtils;

import com.caldenex.imlibrary.im.common.db.entity.InviteMessageStatus;

import java.util.Map;

import chat.ChatHelper;

public abstract class InviteMessageFormatter {
    public static String formatInviteMessage(Map inviteInfoEntity) {
        String statusName = (String) inviteInfoEntity.get("status");
        if (TextUtils.isEmpty(statusName)) {
            return "";
        }
        // valueOf throws IllegalArgumentException for a name that matches no constant.
        InviteMessageStatus status = InviteMessageStatus.valueOf(statusName);
        if (status == null) {
            return "";
        }
        String content = "";
        Context context = ChatHelper.getInstance().application;
        // The template is the string resource whose id the status supplies.
        StringBuilder builder = new StringBuilder(context.getString(status.getMsgContent()));
        switch (status) {
            case BEAPPLYED:
            case GROUPINVITATION:
                String name = (String) inviteInfoEntity.get("name");
                // The inviter fills the first placeholder and the name value fills the second, so
                // these templates need two format arguments.
                content = String.format(builder.toString(), inviteInfoEntity.get("inviter"), name);
                break;
            case GROUPINVITATION_DECLINED:
            case GROUPINVITATION_ACCEPTED:
                content = String.format(builder.toString(), inviteInfoEntity.get("inviter"));
                break;
            case BEINVITEED:
            case AGREED:
            case BEREFUSED:
                // For these statuses the one argument is the "from" entry, not "inviter".
                content = String.format(builder.toString(), inviteInfoEntity.get("from"));
                break;
            case MULTI_DEVICE_CONTACT_ADD:
            case MULTI_DEVICE_CONTACT_DECLINE:
            case MULTI_DEVICE_CONTACT_ACCEPT:
            case MULTI_DEVICE_CONTACT_BAN:
            case MULTI_DEVICE_CONTACT_ALLOW:
                content = String.format(builder.toString(), inviteInfoEntity.get("from"));
                break;
            case MULTI_DEVICE_GROUP_LEAVE:
            case BEAGREED:
                // These templates are used as they are, with no arguments.
                content = builder.toString();
                break;
            case MULTI_DEVICE_GROUP_APPLY:
            case REFUSED:
                content = builder.toString();
                break;
            case MULTI_DEVICE_GROUP_INVITE:
            case MULTI_DEVICE_GROUP_INVITE_ACCEPT:
            case MULTI_DEVICE_GROUP_INVITE_DECLINE:
            case MULTI_DEVICE_GROUP_APPLY_ACCEPT:
            case MULTI_DEVICE_GROUP_APPLY_DECLINE:
            case MULTI_DEVICE_GROUP_KICK:
            case MULTI_DEVICE_GROUP_BAN:
            case MULTI_DEVICE_GROUP_ALLOW:
            case MULTI_DEVICE_GROUP_ASSIGN_OWNER:
            case MULTI_DEVICE_GROUP_ADD_ADMIN:
            case MULTI_DEVICE_GROUP_REMOVE_ADMIN:
            case MULTI_DEVICE_GROUP_ADD_MUTE:
            case MULTI_DEVICE_GROUP_REMOVE_MUTE:
                content = String.format(builder.toString(), inviteInfoEntity.get("inviter"));
                break;
            // A status not listed here gives an empty string, even though its template was loaded.
            default:
                break;
        }
        return content;
    }
}
