/*
 * Builds descriptions of agreement screens from an AgreementManager.Builder, opens them, and keeps
 * two lazily created AgreementApi clients. showAgreement first applies the current screen
 * orientation to the builder, then picks a builder by agreement type; each one fills in a default
 * title, a local asset path, content fetched from a URL stored in AgreementConfigStore, and an
 * update key. openAgreementActivity then starts the title activity. initialize writes the config
 * to that same AgreementConfigStore. One API client comes from NetworkManager or from an injected
 * Retrofit. The other uses its own OkHttp client with SSL settings. openUrl and findActivity start
 * a view intent, for a result when an Activity can be found behind the Context.
 */
package com.ralbetec.jalnoren.agreement.core.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.text.TextUtils
import com.jalnoren.R
import com.ralbetec.jalnoren.agreement.core.AgreementConfig
import com.ralbetec.jalnoren.agreement.core.activity.AgreementTitleActivity
import com.ralbetec.jalnoren.agreement.core.api.AgreementApi
import com.ralbetec.jalnoren.agreement.core.bean.AgreementBean
import com.ralbetec.jalnoren.agreement.core.manager.AgreementStateManager
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager
import com.ralbetec.jalnoren.baseservice.module.agreement.IAgreementResult
import com.ralbetec.jalnoren.bbnetwork.NetworkManager
import com.ralbetec.jalnoren.network.util.SslUtil
import com.ralbetec.jalnoren.utils.StringUtil
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object AgreementHelper2 {


    /**
     * Key passed to NetworkManager.getInstance when setApi builds the default client.
     */
    private const val componentName = "component_agreement"

    /**
     * Cached by getAppApi and built once. It is independent of agreementApi and never touched by
     * setApi.
     */
    private var appApi: AgreementApi? = null

    /**
     * Replaced on every setApi call. getAgreementApi fills it on first use when it is still null.
     */
    private var agreementApi: AgreementApi? = null
    /**
     * 保存配置并重置协议状态
     */
    fun initialize(config: AgreementConfig) {
        // The config is saved before the state reset, so the reset runs with the new config
        // already stored.
        AgreementConfigStore.saveConfig(config)
        AgreementStateManager.reset()
    }

    /**
     * 获取协议Api接口，未设置时使用默认配置创建
     */
    fun getAgreementApi(): AgreementApi? {
        if (agreementApi == null) {
            // Passing null takes the NetworkManager branch of setApi.
            setApi(null)
        }
        return agreementApi
    }

    /**
     * 设置Api接口
     * @param retrofit Retrofit
     */
    fun setApi(retrofit: Retrofit?) {
        // A non-null Retrofit wins. Null builds a client through NetworkManager with an RxJava2
        // adapter, a Gson converter and setTimeout(8). Calling this after getAgreementApi swaps
        // the instance that later callers get.
        agreementApi = if (retrofit != null) {
            retrofit.create(AgreementApi::class.java)
        } else {
            NetworkManager.getInstance(componentName).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .withDefaults()
                .setTimeout(8).create(AgreementApi::class.java)
        }
    }

    /**
     * 打开协议页面
     * @param activity 页面
     * @param bean AgreementBean
     * @param result 协议监听
     */
    fun openAgreementActivity(activity: Activity, bean: AgreementBean, result: IAgreementResult?): Boolean {
        // Only view type 0 starts an activity. Any other type returns false and starts nothing,
        // and the result listener is not called here.
        if (bean.getViewType() == 0) {
            return AgreementTitleActivity.start(activity, bean, result)
        }
        return false
    }

    /**
     * 打开协议界面，需要结合Builder使用
     * @param activity
     * @param builder
     */
    fun showAgreement(activity: Activity, builder: AgreementManager.Builder, result: IAgreementResult?): Boolean {
        // Runs before any AgreementBean is made, so every branch below builds from a builder that
        // already carries the orientation.
        applyScreenOrientation(activity, builder)
        var bean: AgreementBean? = null
        // Type 1 is privacy, 2 is user, 3 is summary. Any other value, such as 5, builds a bean
        // straight from the builder, with no default title or path.
        when (builder.getAgreementType()) {
            1 -> {
                // 隐私协议
                bean = buildPrivacyAgreement(builder)
            }
            2 ->  //用户协议
                bean = buildUserAgreement(builder)
            3 -> {
                // 隐私政策摘要
                bean = buildPrivacySummary(builder)
            }
            else -> bean = AgreementBean(builder)
        }
        return openAgreementActivity(activity, bean, result)
    }

    /**
     * 生成隐私协议AgreementBean对象
     * @param builder
     * @return
     */
    private fun buildPrivacyAgreement(builder: AgreementManager.Builder): AgreementBean {
        // TextUtils.isEmpty is true for both null and "", so a default title is set only for view
        // type 0 and only when the caller gave none.
        if (builder.viewType == 0 && TextUtils.isEmpty(builder.title)) {
            builder.setTitle(StringUtil.getString(R.string.subs_privacy_protocol))
        }
        // Overwrites any path the caller put on the builder.
        builder.setPath("file:///android_asset/web/privacy_agreement_overseas.html")
        val bean = AgreementBean(builder)
        // With no stored URL, the bean keeps whatever content AgreementBean(builder) gave it. The
        // loader also receives the bean itself.
        val privacyUrl = AgreementConfigStore.getPrivacyUrl()
        if (privacyUrl != null) {
            val content = AgreementContentLoader.loadContent(privacyUrl, bean)
            bean.setContent(content)
        }
        bean.setDismissible(true)
        // The update key is set only when the stored flag is true. A missing flag reads as false.
        if (AgreementPrefs.getBoolean("PROTOCOL_UPDATE_PRIVACY", false)) {
            bean.setUpdateKey("PROTOCOL_UPDATE_PRIVACY")
        }
        return bean
    }

    /**
     * 生成隐私协议摘要AgreementBean对象
     * @param builder
     * @return
     */
    private fun buildPrivacySummary(builder: AgreementManager.Builder): AgreementBean {
        if (builder.viewType == 0 && TextUtils.isEmpty(builder.title)) {
            // Unlike the other two branches, this title is a fixed literal rather than a string
            // resource, and no update key is ever set.
            builder.setTitle("隐私政策摘要")
        }
        builder.setPath("file:///android_asset/web/privacy_summary.html")
        val bean = AgreementBean(builder)
        val summaryUrl = AgreementConfigStore.getSummaryUrl()
        if (summaryUrl != null) {
            val content = AgreementContentLoader.loadContent(summaryUrl, bean)
            bean.setContent(content)
        }
        bean.setDismissible(true)
        return bean
    }

    /**
     * 生成用户协议AgreementBean对象
     * @param builder
     * @return
     */
    private fun buildUserAgreement(builder: AgreementManager.Builder): AgreementBean {
        if (builder.viewType == 0 && TextUtils.isEmpty(builder.title)) {
            builder.setTitle(StringUtil.getString(R.string.subs_usage_protocol))
        }
        builder.setPath("file:///android_asset/web/user_agreement_overseas.html")
        val bean = AgreementBean(builder)
        val userUrl = AgreementConfigStore.getUserUrl()
        if (userUrl != null) {
            val content = AgreementContentLoader.loadContent(userUrl, bean)
            bean.setContent(content)
        }
        bean.setDismissible(true)
        // Same rule as the privacy branch, but using the user-agreement flag.
        if (AgreementPrefs.getBoolean("PROTOCOL_UPDATE_USER", false)) {
            bean.setUpdateKey("PROTOCOL_UPDATE_USER")
        }
        return bean
    }

    /**
     * Synchronized on the object, so concurrent first callers build only one client. Later calls
     * return the cached instance.
     */
    @Synchronized
    fun getAppApi(): AgreementApi? {
        if (appApi == null) {
            // 获取配置安全连接所需的SSL参数
            val sslConfig = SslUtil.getSslConfig()

            val builder: OkHttpClient.Builder = OkHttpClient.Builder()

            // Only the connect timeout is set, to 15 seconds. Read and write timeouts keep
            // OkHttp's defaults.
            val okHttpClient: OkHttpClient = builder.sslSocketFactory(sslConfig.sslSocketFactory, sslConfig.trustManager).connectTimeout(15, TimeUnit.SECONDS).build()
            val retrofit: Retrofit = Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).baseUrl("https://agreement-api.example").client(okHttpClient).build()
            appApi = retrofit.create(AgreementApi::class.java)
        }
        return appApi
    }

    /**
     * 设置网页加载方式，竖屏打开竖屏网页，横屏打开横屏网页
     */
    fun applyScreenOrientation(activity: Activity, builder: AgreementManager.Builder) {
        val configuration = activity.getResources().getConfiguration()
        // Every orientation other than landscape, including undefined, maps to portrait.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            builder.setScreenLandscape()
        } else {
            builder.setScreenPortrait()
        }
    }

    /**
     * A null or empty url does nothing. A call like openUrl(appContext, url) keeps requestCode -1
     * and finds no Activity, so it takes the NEW_TASK branch. If no app handles the intent,
     * startActivity throws, and this method does not catch it.
     */
    fun openUrl(context: Context, url: String?, requestCode: Int = -1) {
        if (!TextUtils.isEmpty(url)) {
            val intent = Intent()
            intent.setAction(Intent.ACTION_VIEW)
            intent.setData(if (url != null) Uri.parse(url) else null)
            val activity = findActivity(context)
            if (requestCode > 0 && activity != null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                // NEW_TASK is required when the intent is started from a non-Activity context. A
                // start for a result goes without it, as it would cancel the result at once.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    /**
     * 查找Activity，用于从外部打开browser时接收回调
     * @param context
     * @return Activity
     */
    fun findActivity(context: Context): Activity? {
        // An Application ends the search at once with null instead of being unwrapped as a
        // ContextWrapper.
        if (context is Application) {
            return null
        }
        if (context is Activity) {
            return context
        }
        // Unwraps recursively. For example, a ContextThemeWrapper around an Activity returns that
        // Activity. A base context that is none of these types yields null.
        if (context is ContextWrapper) {
            val base = context.getBaseContext()
            return findActivity(base)
        }
        return null
    }
}
