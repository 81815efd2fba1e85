/*
 * Wraps the platform CredentialOption.Builder constructor, forwarding the credential type and both
 * data bundles as given.
 */
package androidx.credentials;

public final class w {
  public static android.credentials.CredentialOption.Builder if__2(
      java.lang.String type,
      android.os.Bundle credentialData,
      android.os.Bundle candidateQueryData) {
    return new android.credentials.CredentialOption.Builder(type, credentialData,
        candidateQueryData);
  }
}
