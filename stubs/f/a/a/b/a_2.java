/*
 * Replacement for the particle-burst library that ScratchActScreen.showConfetti uses, not served:
 * the listener type of a burst, kept under the name the code uses.
 */
package f.a.a.b;

public abstract class a_2 {
}
