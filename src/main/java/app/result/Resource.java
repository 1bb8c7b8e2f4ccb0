/*
 * Result wrapper pairing a Status with optional data, an error code, a message, and a message id
 * looked up from the error code. success and error are the factories, and error takes different
 * paths depending on whether a message is given. equals and hashCode compare status, data,
 * errorCode and message but not messageId, so two results differing only in messageId are equal.
 */
package app.result;

import android.text.TextUtils;

import com.caldenex.imlibrary.im.common.enums.Status;
import com.caldenex.imlibrary.im.common.net.ErrorCode;

public final class Resource {
    public Status status;
    public Object data;
    public int errorCode;
    public String message;
    public int messageId;

    public Resource() {}

    public Resource(Status status, Object data, int errorCode) {
        this.status = status;
        this.data = data;
        this.errorCode = errorCode;
        // messageId comes from ErrorCode.Error.parseMessage for every code, including 0 from
        // success.
        this.messageId = ErrorCode.Error.parseMessage(errorCode).getMessageId();
    }

    public static Resource success(Object data) {
        return new Resource(Status.SUCCESS, data, 0);
    }

    public static Resource error(int errorCode, String message, Object data) {
        Resource resource;
        // With a null or empty message, the constructor fills messageId from the code. With a
        // message, fields are set directly, and messageId keeps its default of 0.
        if (TextUtils.isEmpty(message)) {
            resource = new Resource(Status.ERROR, data, errorCode);
        } else {
            Status status = Status.ERROR;
            resource = new Resource();
            resource.status = status;
            resource.data = data;
            resource.errorCode = errorCode;
            resource.message = message;

        }

        return resource;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (this == obj)
            return true;

        if (obj != null && Resource.class == obj.getClass()) {

            Resource resource = (Resource) obj;
            // errorCode and status are compared first; data and message then use null-aware
            // equality.
            if (this.errorCode != resource.errorCode) {
                result = false;
                return result;
            } else if (this.status != resource.status) {
                result = false;
                return result;
            } else {
                if (this.data != null) {
                    if (!this.data.equals(resource.data)) {
                        result = false;
                        return result;
                    }
                } else if (resource.data != null) {
                    result = false;
                    return result;
                }

                // result is still true here, so two null messages mean equal.
                if (this.message == null) {
                    if (resource.message == null)
                        return result;
                    result = false;
                    return result;
                } else {
                    result = this.message.equals(resource.message);
                    return result;
                }
            }
        }
        result = false;
        return result;
    }

    @Override
    public final int hashCode() {
        int hashCode = 0;
        // Combines status, data, errorCode and message in that order with a multiplier of 31,
        // counting null fields as 0; all-null fields with code 0 give 0.
        int result = (this.status != null ? this.status.hashCode() : 0) * 31 + (this.data != null ? this.data.hashCode() : 0);
        result = ((result * 31) + this.errorCode);
        result *= 31;
        if (this.message != null)
            hashCode = this.message.hashCode();

        return result + hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Resource{");
        sb.append("mStatus=").append(this.status);
        sb.append(", data=").append(this.data);
        sb.append(", errorCode=").append(this.errorCode);
        // The closing quote after message is appended on the next line.
        sb.append(", message='").append(this.message);
        sb.append('\'').append('}');
        return sb.toString();
    }
}
