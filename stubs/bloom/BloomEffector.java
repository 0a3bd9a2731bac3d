/*
 * Replacement for the particle-burst library that ScratchActScreen.showConfetti uses, not served:
 * the effector of a burst. duration is the burst's length in ms; o and p are set by the caller and
 * not used by this replacement.
 */
package bloom;

import android.animation.TimeInterpolator;

public class BloomEffector {
    public TimeInterpolator interpolator;
    public int duration;
    public int o;
    public int p;

    /** A null interpolator keeps the animator's default. */
    public BloomEffector(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }
}
