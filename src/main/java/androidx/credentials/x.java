/*
 * Exposes one static method with an empty body, so calls do nothing.
 */
package androidx.credentials;

public final class x {
  public static void if__2() {
    // No-op.
  }
}
