/*
 * Creates a platform ClearCredentialStateRequest directly from the supplied data bundle.
 */
package androidx.credentials;

public final class t {
  public static android.credentials.ClearCredentialStateRequest if__2(
      android.os.Bundle data) {
    return new android.credentials.ClearCredentialStateRequest(data);
  }
}
