/*
 * Returns a new platform GetCredentialRequest.Builder constructed from the supplied data bundle.
 */
package androidx.credentials;

public final class v {
  public static android.credentials.GetCredentialRequest.Builder if__2(
      android.os.Bundle data) {
    return new android.credentials.GetCredentialRequest.Builder(data);
  }
}
