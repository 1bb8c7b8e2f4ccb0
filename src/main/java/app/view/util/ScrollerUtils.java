/*
 * Holds an OverScroller built from a context and offers static helpers that read an Android system
 * property by reflection and convert dp to pixels.
 */
package app.view.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.OverScroller;


public final class ScrollerUtils {

    public final OverScroller scroller;

    public ScrollerUtils(Context context) {
        scroller = new OverScroller(context);
    }

    public static String getSystemProperty(String key) {
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection, and any
            // reflective failure returns null instead of throwing.
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static int dpToPx(Context context, float dpValue) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * displayMetrics.density + 0.5f);
    }

    public static final float dpToPxFloat(int dp) {
        // Uses system-wide display metrics, so no context is needed, and the result is not
        // rounded.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

}
