/*
 * Wraps the platform CreateCredentialRequest.Builder constructor, passing the type and both
 * bundles through unchanged.
 */
package androidx.credentials;

public final class a0 {
  public static android.credentials.CreateCredentialRequest.Builder if__2(
      java.lang.String type,
      android.os.Bundle credentialData,
      android.os.Bundle candidateQueryData) {
    return new android.credentials.CreateCredentialRequest.Builder(
        type, credentialData, candidateQueryData);
  }
}
