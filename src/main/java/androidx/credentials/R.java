package androidx.credentials;

public final class R {
  private R() {
  }

  public static final class drawable {
    private drawable() {
    }

    public static final int ic_other_sign_in = 0x7f080226;

    public static final int ic_passkey = 0x7f080227;

    public static final int ic_password = 0x7f080228;
  }

  public static final class string {
    private string() {
    }

    public static final int android_credentials_TYPE_PASSWORD_CREDENTIAL = 0x7f13007e;

    public static final int androidx_credentials_TYPE_PUBLIC_KEY_CREDENTIAL = 0x7f13007f;
  }
}
