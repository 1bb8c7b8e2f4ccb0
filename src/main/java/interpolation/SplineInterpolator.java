/*
 * Maps an animation fraction to a value read from a table, blending linearly between the two
 * nearest entries.
 */
package interpolation;

import android.view.animation.Interpolator;

/**
 * Linear interpolation between evenly spaced values of a lookup table.
 */
public abstract class SplineInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public SplineInterpolator(float[] values) {
        this.values = values;
        // The table needs at least two values, because the step is the gap between neighbouring
        // entries.
        this.step = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float amount) {
        if (amount >= 1f) {
            return 1f;
        } else if (amount <= 0f) {
            return 0f;
        }

        // With 5 values the step is 0.25: amount 0.6 gives position 2 and quantity 0.4, so the
        // result is 40% of the way from values[2] to values[3]; the min keeps position+1 inside
        // the array.
        int position = Math.min((int) (amount * (values.length - 1)), values.length - 2);
        float quantity = (amount - position * step) / step;

        float start = values[position];
        float end = values[position + 1];

        return start + (end - start) * quantity;
    }
}
