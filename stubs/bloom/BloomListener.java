/*
 * Replacement for the particle-burst library that ScratchActScreen.showConfetti uses, not served:
 * the listener type of a burst.
 */
package bloom;

public abstract class BloomListener {
}
