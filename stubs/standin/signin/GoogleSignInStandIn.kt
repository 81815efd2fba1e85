/*
 * Signs in one fixed account for every get request that is not cancelled, whatever the request
 * asks; its ID token is a plain string, not the Google-signed JWT that real Google sign-in
 * returns.
 */
package standin.signin

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialNoCreateOptionException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.concurrent.Executor

/**
 * Stand-in for the Google sign-in behind Credential Manager (named in the manifest as the
 * credential provider): there is no Google account service here, so every request signs in one
 * stand-in Google account.
 */
class GoogleSignInStandIn(context: Context) : CredentialProvider {
    companion object {
        const val ACCOUNT_ID = "player@gmail.example"
        const val ID_TOKEN = "standin-id-token:$ACCOUNT_ID"
    }

    override fun isAvailableOnDevice() = true

    override fun onGetCredential(
        context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?,
        executor: Executor, callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>
    ) {
        executor.execute {
            if (cancellationSignal?.isCanceled == true) {
                callback.onError(GetCredentialCancellationException("cancelled"))
            } else {
                callback.onResult(GetCredentialResponse(
                    GoogleIdTokenCredential.Builder().setId(ACCOUNT_ID).setIdToken(ID_TOKEN).setDisplayName("Player").build()
                ))
            }
        }
    }

    override fun onCreateCredential(
        context: Context, request: CreateCredentialRequest, cancellationSignal: CancellationSignal?,
        executor: Executor, callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>
    ) {
        executor.execute { callback.onError(CreateCredentialNoCreateOptionException()) }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest, cancellationSignal: CancellationSignal?,
        executor: Executor, callback: CredentialManagerCallback<Void?, ClearCredentialException>
    ) {
        executor.execute { callback.onResult(null) }
    }
}
