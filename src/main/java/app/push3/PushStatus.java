/*
 * Immutable pair of an enabled flag and its reason text.
 */
package app.push3;

public final class PushStatus {
    public final boolean enabled;
    public final String reason;

    public PushStatus(boolean enabled, String reason) {
        this.enabled = enabled;
        this.reason = reason;
    }
}
