package pellatro.meltavio.com.pellatro;

/** @noinspection ALL*/
public final class R$id {
    /**
     * View IDs used in the pellatro layouts; a value that differs from the compiled resources
     * makes findViewById return null.
     */
    public static int iv_error = 2131296915;
    public static int ll_container = 2131297019;
    public static int progressBar = 2131297228;
    public static int progressBar_center = 2131297229;
    public static int progressBar_pg = 2131297230;
    public static int progressBar_rl = 2131297231;
    public static int progressBar_tv = 2131297232;
    public static int progress_indicator = 2131297236;
    public static int webview = 2131297997;

    private R$id() {
    }
}
