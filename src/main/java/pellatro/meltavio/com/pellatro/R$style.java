/*
 * Holds one style identifier as a mutable static field.
 */
package pellatro.meltavio.com.pellatro;

/** @noinspection ALL*/
public final class R$style {
    public static int pellatro_style_horizontal_progressbar = 2131952416;

    private R$style() {
    }
}
