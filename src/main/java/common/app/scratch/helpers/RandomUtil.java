package common.app.scratch.helpers;

import java.util.Random;

public final class RandomUtil {
    /** The largest share reward; the splash screen lowers it for rich players. */
    public static int rewardLevel = 20;

    /**
     * One generator is shared by all calls.
     */
    private static final Random RANDOM = new Random();

    private RandomUtil() {
    }

    /** A random number from min to max, both included. */
    public static int between(int min, int max) {
        // Requires max >= min, or nextInt throws. For example, between(0, 20) gives one of 21
        // values.
        return min + RANDOM.nextInt(max - min + 1);
    }
}
