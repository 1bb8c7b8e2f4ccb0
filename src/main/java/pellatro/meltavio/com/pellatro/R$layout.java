/*
 * Holds integer identifiers for five layouts as mutable static fields in a class that cannot be
 * instantiated.
 */
package pellatro.meltavio.com.pellatro;

/** @noinspection ALL*/
public final class R$layout {
    public static int pellatro_view_progressbar_webview = 2131493312;
    public static int pellatro_view_webview_circle_progressbar = 2131493313;
    public static int pellatro_view_webview_error = 2131493314;
    public static int pellatro_view_webview_horizontal_progressbar = 2131493315;
    public static int pellatro_view_webview_video_progress = 2131493316;

    private R$layout() {
    }
}
