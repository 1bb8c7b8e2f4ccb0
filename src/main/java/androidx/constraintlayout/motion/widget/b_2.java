/*
 * Holds MotionLayout settings saved for later: start and end state ids c and d, and float values a
 * and b. a() pushes them onto the layout. -1 and NaN mark a value as unset, so a() applies only
 * what was actually saved.
 */
package androidx.constraintlayout.motion.widget;

public final class b_2 {
    public float a;
    public final MotionLayout e;
    public int d;
    public int c;
    public float b;

    public b_2(MotionLayout motionLayout) {
        this.e = motionLayout;
        // Every field starts unset, so a() on a fresh instance changes nothing.
        this.a = Float.NaN;
        this.b = Float.NaN;
        this.c = -1;
        this.d = -1;
    }

    // Applies the saved start/end states and progress to the layout
    public final void a() {
        int state = this.c;
        MotionLayout motionLayout = this.e;
        // Skipped only when both ids are -1. With only d it calls s(d), with only c it calls
        // setState(c, -1, -1), and with both it calls q(c, d).
        if (!(state == -1 && this.d == -1)) {
            if (state == -1) {
                motionLayout.s(this.d);
            } else {
                int i = this.d;
                if (i == -1) {
                    motionLayout.setState(state, -1, -1);
                } else {
                    motionLayout.q(state, i);
                }
            }
            motionLayout.setState(MotionLayout.TransitionState.SETUP);
        }
        // Only the path where b is set resets the fields afterwards. When only a is set it goes to
        // setProgress and all four fields stay as they are.
        if (Float.isNaN(this.b)) {
            if (Float.isNaN(this.a)) {
                return;
            }
            motionLayout.setProgress(this.a);
            return;
        }
        motionLayout.p(this.a, this.b);
        this.a = Float.NaN;
        this.b = Float.NaN;
        this.c = -1;
        this.d = -1;
    }
}
