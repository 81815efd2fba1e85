/*
 * Signs a user in with a Google ID token from the Android Credential Manager and then exchanges
 * that token with the account server for a UserBean. Both login and silentLogin build a Google ID
 * credential request, get the result on a shared single-thread executor and pass it to
 * handleSignIn. Only a Google ID token custom credential goes on to serviceLogin, which resolves
 * an area domain before calling tryLogin. tryLogin posts the token and, on a RedirectDomain error,
 * updates the domain suffix and retries once. Outcomes reach the ThirdLoginCallback as cancel,
 * handleError or loginSuccess.
 */
package com.ralbetec.jalnoren.overseas.account.google

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.ralbetec.android.account.base.AccountManager2
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.android.account.base.mvp.BaseResultObserver
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.network.DefaultApiResponse
import com.ralbetec.jalnoren.network.NetworkClientFactory
import com.ralbetec.jalnoren.network.bean.ErrorBean
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.overseas.account.core.base.BaseThirdAccountBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.AccountBusiness
import com.ralbetec.jalnoren.overseas.account.core.callback.ThirdLoginCallback
import com.ralbetec.jalnoren.overseas.account.core.manager.DomainManager
import com.ralbetec.jalnoren.overseas.account.core.manager.LogManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * 描述：谷歌账号相关实现
 */
object GoogleAccountBusinessImpl : BaseThirdAccountBusiness() {

    interface Service {
        @FormUrlEncoded
        @Headers("dynamic-header:com.ralbetec.jalnoren.bbnetwork.header.AppBusinessXXTeaHeader")
        @POST
        fun emailLoginRegisterGoogle(
            @Url url: String,
            @Field("Code") code: String,
            @Field("Email") clientId: String
        ): Observable<DefaultApiResponse<UserBean>>
    }

    /**
     * Read once, when the object is first initialized, and used as the server client id in both
     * credential requests. It is an empty string if BBHelper has no context at that moment.
     */
    @JvmField
    val webClientId: String = getClientID()

    /**
     * Lives for the whole lifetime of the object and is shared by login and silentLogin. Results
     * from both are therefore handled one at a time on the same worker thread.
     */
    private val callbackExecutor = Executors.newSingleThreadExecutor()

    /**
     * Looks up the string resource by name in the package reported by BBHelper.getPackageName2,
     * rather than through a compile-time R field.
     */
    private fun getClientID(): String {
        val context = BBHelper.getContext() ?: return ""
        val resId = context.resources.getIdentifier(
            "default_web_client_id",
            "string",
            BBHelper.getPackageName2()
        )

        return context.getString(resId)
    }

    /**
     * Registers this object as AccountBusiness.thirdAccountBusiness. That field does not point
     * here until this method is called.
     */
    fun init() {
        AccountBusiness.thirdAccountBusiness = this
    }

    /**
     * Interactive sign-in. A new CredentialManager is created for each call, and the request does
     * not filter to accounts already authorized for this client id.
     */
    override fun login(
        context: Context,
        cancellationSignal: CancellationSignal,
        callback: ThirdLoginCallback
    ) {
        LogManager.log("开始获取google账号数据")
        val credentialManager = CredentialManager.create(context)
        loginByNoFilter(context, credentialManager, cancellationSignal, callback)
    }

    override fun silentLogin(
        context: Context,
        cancellationSignal: CancellationSignal,
        callback: ThirdLoginCallback
    ) {
        LogManager.log("开始静默获取google账号数据")
        // Filtering to authorized accounts limits the choice to accounts already used with
        // webClientId. Auto-select lets the system return a single match without showing a picker.
        val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(true)
            .setServerClientId(webClientId)
            .setAutoSelectEnabled(true)
            .build()
        val request: GetCredentialRequest = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        val credentialManager = CredentialManager.create(context)

        // Results arrive on a shared single-thread executor, so callback methods run off the main
        // thread.
        credentialManager.getCredentialAsync(
            context, request, cancellationSignal, callbackExecutor,
            object : CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
                override fun onResult(result: GetCredentialResponse) {
                    LogManager.log("Filter 获取google账号数据成功")
                    handleSignIn(result, callback)
                }

                override fun onError(e: GetCredentialException) {
                    LogManager.log("Filter 获取google账号数据失败，" + e.type + "_" + e.message)
                    // A user dismissal is reported through cancel instead of handleError, so
                    // callers can tell it apart from a real failure.
                    if (e is GetCredentialCancellationException) {
                        callback.cancel()
                    } else {
                        callback.handleError(ErrorBean(e.type, e.message))
                    }
                }
            })
    }

    override val logoResId: Int
        get() = R.drawable.bb_account_logo_google

    override val loginTipResId: Int
        get() = R.string.bb_account_google_tip

    /**
     * Same flow as silentLogin, except that the filter is off. This lets any Google account on the
     * device be offered, including one that has never signed in here.
     */
    private fun loginByNoFilter(
        context: Context,
        credentialManager: CredentialManager,
        cancellationSignal: CancellationSignal,
        callback: ThirdLoginCallback
    ) {
        LogManager.log("NoFilter 开始获取google账号数据")

        val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(webClientId)
            .setAutoSelectEnabled(true)
            .build()
        val request: GetCredentialRequest = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        credentialManager.getCredentialAsync(
            context, request, cancellationSignal, callbackExecutor,
            object : CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
                override fun onResult(result: GetCredentialResponse) {
                    LogManager.log("获取google账号数据成功")
                    handleSignIn(result, callback)
                }

                override fun onError(e: GetCredentialException) {
                    LogManager.log("获取google账号数据失败，" + e.type + "_" + e.message)
                    if (e is GetCredentialCancellationException) {
                        callback.cancel()
                    } else {
                        callback.handleError(ErrorBean(e.type, e.message))
                    }
                }
            })
    }

    private fun handleSignIn(
        result: GetCredentialResponse,
        callback: ThirdLoginCallback
    ) {
        // Handle the successfully returned credential.
        val credential = result.credential

        // Only the Google ID token branch returns early. Every other branch falls through to the
        // shared "Unexpected type of credential" error at the end.
        when (credential) {
            // Passkey credential: not supported, reported as an error below
            is PublicKeyCredential -> {
            }

            // Password credential: not supported, reported as an error below
            is PasswordCredential -> {
            }

            // GoogleIdToken credential
            is CustomCredential -> {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        // Extract the ID and token and log in on the server with them.
                        val googleIdTokenCredential = GoogleIdTokenCredential
                            .createFrom(credential.data)
                        // Fires before the server login starts. The callback therefore learns that
                        // the Google step succeeded even if the server login later fails.
                        callback.onAuthorize()
                        serviceLogin(
                            googleIdTokenCredential.id,
                            googleIdTokenCredential.idToken,
                            callback
                        )
                        // Returns here so the generic type error below is not also reported.
                        return
                    } catch (e: GoogleIdTokenParsingException) {
                        // A token that cannot be parsed falls through to the same generic error as
                        // an unsupported credential.
                        LogManager.log("Received an invalid google id token response" + e.message)
                    }
                } else {
                    // Catch any unrecognized custom credential type here.
                    LogManager.log("Unexpected type of credential")
                }
            }

            else -> {
                // Catch any unrecognized credential type here.
                LogManager.log("Unexpected type of credential")
            }
        }

        // Reached for passkeys, passwords, other custom types and parse failures alike.
        LogManager.log("获取google账号数据失败，类型错误")
        callback.handleError(
            ErrorBean(
                "未知错误",
                "Unexpected type of credential"
            )
        )
    }

    /**
     * The area domain is requested with the Google credential id. The returned data is ignored,
     * and success only gates the first login attempt, which is allowed one redirect.
     */
    private fun serviceLogin(clientId: String, token: String, callback: ThirdLoginCallback) {
        LogManager.log("获取google账号数据成功，开始进行登录")
        DomainManager.requestAreaDataDomain(clientId, object : RequestCallback<String> {
            override fun onSuccess(data: String) {
                tryLogin(clientId, token, callback, true)
            }

            override fun onFail(message: String?) {
                LogManager.log("google登录失败,域名前缀错误")
                // A null message becomes the text "null" through Kotlin's toString on a nullable,
                // and it fills both fields of the ErrorBean.
                callback.handleError(clientId, ErrorBean(message.toString(), message.toString()))
            }
        })
    }

    private fun tryLogin(
        clientId: String,
        token: String,
        callback: ThirdLoginCallback,
        canRedirect: Boolean
    ) {
        val service = NetworkClientFactory.getRetrofit().create(Service::class.java)
        // The host is read from AccountManager2 on each call, so a retry after setDomainSuffix
        // builds its URL afresh.
        val domainUrl = AccountManager2.getInstance().udbHost + "OAuthApi/EmailLoginRegisterGoogle"
        LogManager.log("google域名前缀结束，正式开始请求" + domainUrl)
        // subscribeOn moves the request to the io scheduler. There is no observeOn, so the
        // observer callbacks below also run off the main thread.
        service.emailLoginRegisterGoogle(domainUrl, token, clientId)
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseResultObserver<UserBean>() {
                // Intentionally empty. Every result is already reported from onData or onError.
                override fun onAfter() {
                }

                // A response that arrives without data is still treated as a failure, and it is
                // reported with the server's code and resultMessage.
                override fun onData(response: DefaultApiResponse<UserBean>) {
                    val user = response.data
                    if (user == null) {
                        callback.handleError(
                            clientId,
                            ErrorBean(response.code, response.resultMessage)
                        )
                    } else {
                        callback.loginSuccess(user)
                    }
                }

                override fun onError(errorBean: ErrorBean) {
                    LogManager.log(errorBean.message + " + " + errorBean.type)
                    // Only a RedirectDomain error on the first attempt is retried. The retry
                    // passes canRedirect = false, so a second RedirectDomain response goes
                    // straight to handleError, which means there is at most one redirect per
                    // login.
                    if (errorBean.type != "RedirectDomain" || !canRedirect) {
                        callback.handleError(clientId, errorBean)
                        return
                    }

                    // For a redirect, the error message carries a JSON UserBean whose domain names
                    // the new suffix. If parsing yields null or the domain is empty, the original
                    // error is reported instead.
                    val userBean =
                        JsonUtil.fromJson(errorBean.message, UserBean::class.java)
                    val domain = userBean?.domain
                    if (!domain.isNullOrEmpty()) {
                        DomainManager.setDomainSuffix(domain)
                        tryLogin(clientId, token, callback, false)
                    } else {
                        callback.handleError(clientId, errorBean)
                    }
                }
            })
    }
}
