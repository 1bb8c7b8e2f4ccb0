package pellatro.meltavio.com.pellatro;

/** @noinspection ALL*/
public final class R$drawable {
    /**
     * Resource IDs for pellatro drawables; each value must match the packaged resource table.
     */
    public static int pellatro_error = 2131231738;
    public static int pellatro_progressbar_circle_bg = 2131231739;
    public static int pellatro_progressbar_horizontal = 2131231740;

    private R$drawable() {
    }
}
