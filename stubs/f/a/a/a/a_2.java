/*
 * Replacement for the particle-burst library that ScratchActScreen.showConfetti uses, not served:
 * the effector of a burst, kept under the name the code uses. s is the burst's length in ms.
 */
package f.a.a.a;

import android.animation.TimeInterpolator;

public class a_2 {
    public TimeInterpolator interpolator;
    public int s;
    public int o;
    public int p;

    /** A null interpolator keeps the animator's default. */
    public a_2(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }
}
