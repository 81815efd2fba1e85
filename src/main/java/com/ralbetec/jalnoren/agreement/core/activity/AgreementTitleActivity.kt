/*
 * Shows an agreement page in a WebView under a styled title bar. It is started with an
 * AgreementBean that travels as a JSON string extra. onCreate restores the bean, binds the views,
 * passes them with three callbacks to AgreementInitializer, styles the header, then schedules
 * loadContent. loadContent picks one of three routes: inline local text when no URL is set, a
 * network fetch with local fallback when useLocal and localPath are set, or a direct WebView URL
 * load otherwise. showLoading, showContent and showError switch between the progress view, the
 * error view and the WebView, and any pending network subscription is disposed in onDestroy.
 */
package com.ralbetec.jalnoren.agreement.core.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView

import com.jalnoren.plugin.agreement.R
import com.google.gson.Gson
import com.ralbetec.jalnoren.agreement.core.bean.AgreementBean
import com.ralbetec.jalnoren.agreement.core.common.AgreementContentLoader
import com.ralbetec.jalnoren.agreement.core.common.AgreementHelper2
import com.ralbetec.jalnoren.agreement.core.common.AgreementHtmlBuilder
import com.ralbetec.jalnoren.agreement.core.common.AgreementInitializer
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.module.agreement.IAgreementResult
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.utils.NotchScreenUtil
import com.superdo.magina.autolayout.util.AutoLayoutUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

open class AgreementTitleActivity : BaseAgreementActivity() {
    companion object Launcher {
        /**
         * 启动方式
         */
        fun start(activity: Activity,
                  bean: AgreementBean,
                  result: IAgreementResult?,
        ): Boolean {
            // The bean is serialized so it can travel as the "data" string extra, and onCreate
            // turns it back into an AgreementBean with Gson; a layoutType of 1 opens the portrait
            // subclass, and any other value opens this class.
            val json: String = Gson().toJson(bean)
            // 1 表示竖屏布局
            val intent = if (bean.layoutType == 1) {
                Intent(activity, AgreementTitlePortraitActivity::class.java)
            } else {
                Intent(activity, AgreementTitleActivity::class.java)
            }
            intent.putExtra("data", json)
            result?.let {
                // Only the callback's toString() is passed, not the object itself; onCreate keeps
                // it in resultKey.
                intent.putExtra("resultKey", result.toString())
            }
            activity.startActivity(intent)
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            // Returns true whenever it reaches this line, after the activity start and fade
            // transition have been requested.
            return true
        }
    }

    /**
     * 数据
     */
    private lateinit var infoBean: AgreementBean
    /**
     * The view fields below are assigned in onCreate after setContentView, so they are unset until
     * the layout is inflated.
     */
    private lateinit var titleView: TextView
    private lateinit var backView: View
    private lateinit var webView: WebView
    private lateinit var progressBar: RelativeLayout
    private lateinit var failView: View
    /**
     * Holds the network subscription from onSubscribe so onDestroy can cancel it before the views
     * go away.
     */
    private var disposable: Disposable? = null
    private var resultKey: String? = null

    /**
     * 显示加载中
     */
    private fun showLoading(){
        // showLoading, showContent and showError each leave exactly one of the progress, WebView
        // and error views visible.
        progressBar.visibility = View.VISIBLE
        failView.visibility = View.GONE
        webView.visibility = View.GONE
    }

    /**
     * 加载内容
     */
    private fun loadContent() {
        showLoading()
        // A false result means no content source could be loaded, so the page closes instead of
        // showing the error view.
        if (!loadInfoContent()) {
            finish()
        }
    }

    /**
     * 加载信息页内容
     */
    private fun loadInfoContent(): Boolean {
        val url: String? = infoBean.url
        val localPath: String? = infoBean.localPath

        // 如果配置了 URL，优先加载网络内容
        if (url.isNullOrEmpty()) {
            // 否则加载本地内容
            return if (!localPath.isNullOrEmpty()) {
                val content: String?
                if (localPath.startsWith("file:///android_asset/")) {
                    // assets 路径
                    val assetPath: String = localPath.replace("file:///android_asset/", "")
                    content = AgreementContentLoader.readAssetText(assetPath)
                } else {
                    // 普通文件路径
                    content = AgreementContentLoader.readFileText(localPath)
                }
                if (content.isNullOrEmpty()) {
                    return false
                }
                val html: String = AgreementHtmlBuilder.buildHtml(content, infoBean)
                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
                true
            } else {
                // 既无 URL 也无本地路径
                false
            }
        } else if ((infoBean.useLocal && !localPath.isNullOrEmpty())) {
            loadPage()
        } else {
            // In the URL branches this method returns true without waiting for the page to load.
            webView.loadUrl(url)
        }
        return true
    }

    /**
     * 应用样式配置
     */
    private fun applyStyle() {
        // 设置标题
        titleView.text = infoBean.title

        // 设置文字颜色
        if (infoBean.textColor != 0) {
            titleView.setTextColor(infoBean.textColor)
        }

        // 设置背景颜色
        if (infoBean.bgColor != 0) {
            // 刘海区域背景色
            val notchView = findViewById<View>(R.id.v_notch)
            notchView?.setBackgroundColor(infoBean.bgColor)

            // 顶部区域背景色
            val topLayout = findViewById<ViewGroup>(R.id.rl_top_area)
            topLayout?.setBackgroundColor(infoBean.bgColor)
        }

        // 调整刘海屏布局
        val notchHeight = NotchScreenUtil.getNotchSize(BBHelper.getAppContext())
        if (notchHeight != 0f) {
            val unit = notchHeight.toFloat()
            // Layout type 2 shifts the back button and WebView by the notch height; every other
            // type adjusts only the notch view.
            if (infoBean.layoutType == 2) {
                AutoLayoutUtils.AutoLayoutAdjuster.applyMargins(
                    backView, 0f,
                    0f, unit, 0f, 0f, 0f
                )
                AutoLayoutUtils.AutoLayoutAdjuster.applyMargins(
                    webView, 0f, 0f, unit, 0f, unit,
                    0f
                )
            } else {
                val notchView = findViewById<View>(R.id.v_notch)
                AutoLayoutUtils.AutoLayoutAdjuster.adjustTop(notchView, 0f, unit)
            }
        }

        // 设置返回按钮
        backView.setOnTouchListener(BackTouchListener())
        backView.setOnClickListener { onBackPressed() }
    }

    private fun showError() {
        failView.visibility = View.VISIBLE
        webView.visibility = View.GONE
        progressBar.visibility= View.GONE
    }

    /*
	 * 加载页面：有网络时加载网络内容，否则加载本地内容
	 */
    private fun loadPage() {
        // 1. 先尝试网络
        if (NetUtil.isNetActive()) {
            loadRemoteContent()
        } else if (!loadLocalContent()) {
            showError()
        }
    }

    /**
     * 加载 assets 文件（通用方法）
     */
    private fun loadAssetFile(path: String): Boolean {
        val result: String?
        var baseUrl: String? = null
        // 处理 assets 路径
        if (path.startsWith("file:///android_asset/")) {
            // 检查是否是 web 目录的文件
            val pathSb: String = if (path.startsWith("file:///android_asset/web/")) {
                // web 目录文件，也尝试从 files 目录读取
                val webRoot: String = AgreementContentLoader.getWebRootPath()
                baseUrl = path
                path.replace("file:///android_asset/", webRoot)
            } else {
                // 其他 assets 文件，尝试从 files 目录读取
                baseUrl = path
                path.replace("file:///android_asset/", AgreementContentLoader.getWebRootPath() + "web/")
            }
            // 如果 files 目录有，优先使用 files 目录的
            if (AgreementContentLoader.fileExists(pathSb)) {
                result = AgreementContentLoader.readFileText(pathSb)
            } else {
                val assetPath: String = path.replace("file:///android_asset/", "")
                result = AgreementContentLoader.readAssetText(assetPath)
            }
        } else {
            // 普通文件路径
            result = AgreementContentLoader.readFileText(path)
        }
        // Null or empty text returns false so callers can show the error view.
        if (result.isNullOrEmpty()) {
            return false
        }
        result.let {
            val html: String = AgreementHtmlBuilder.buildHtml(result, infoBean)
            webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null)
            return true
        }
    }

    /**
     * 加载本地内容（assets 或文件系统）
     */
    private fun loadLocalContent(): Boolean {
        // 如果配置了 localPath，使用配置的路径
        val localPath: String = this.infoBean.localPath ?: return false
        return loadAssetFile(localPath)
    }

    /**
     * 加载网络内容
     */
    private fun loadRemoteContent() {
        val url: String? = infoBean.url
        if (url.isNullOrEmpty()) {
            // With no URL there is nothing to fetch, so checkAndLoad(null) goes straight to local
            // content.
            checkAndLoad(null)
        } else {
            // Without an app API, the WebView loads the URL itself and the page is marked visible
            // right away.
            if (AgreementHelper2.getAppApi() == null){
                webView.loadUrl(url)
                showContent()
            }else {
                // The fetch runs on the io scheduler and results arrive on the main thread,
                // because onNext and onError touch views.
                AgreementHelper2.getAppApi()?.getHtmlContent(url)?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : Observer<ResponseBody> {
                        override fun onSubscribe(d: Disposable) {
                            disposable = d
                        }

                        override fun onNext(responseBody: ResponseBody) {
                            showContent()
                            // The body is processed only when a localPath is configured, since
                            // that path decides where the downloaded copy is saved.
                            infoBean.localPath?.let { localPath ->
                                var filePath: String = localPath
                                // 如果是 assets 路径，转换为 files 路径
                                if (filePath.startsWith("file:///android_asset/web/")) {
                                    val relativePath: String = filePath.replace("file:///android_asset/web/", "")
                                    filePath = AgreementContentLoader.getWebRootPath() + "web/" + relativePath
                                } else if (filePath.startsWith("file:///android_asset/")) {
                                    val relativePath: String = filePath.replace("file:///android_asset/", "")
                                    filePath = AgreementContentLoader.getWebRootPath() + "web/" + relativePath
                                }
                                // string() reads the whole response body into memory in one call.
                                val content: String? = responseBody.string()
                                content.takeIf { !it.isNullOrEmpty() }?.let {
                                    // The saved copy is what loadAssetFile finds later, so an
                                    // offline visit shows the last downloaded text.
                                    AgreementContentLoader.saveFile(filePath, it.toByteArray(Charsets.UTF_8))
                                    val html: String = AgreementHtmlBuilder.buildHtml(it, infoBean)
                                    webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
                                } ?: run {
                                    // An empty response falls back to the configured local file.
                                    loadLocalContent()
                                }
                            }
                        }

                        override fun onError(e: Throwable) {
                            LogUtil.e("[agreement]", e.message)
                            // Network errors are logged and then handled like a missing URL, by
                            // falling back to local content.
                            checkAndLoad(null)
                        }

                        override fun onComplete() {
                        }
                    })
            }
        }
    }

    private fun showContent() {
        webView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        failView.visibility = View.GONE
    }

    /**
     * A non-null url must equal the bean's URL or the error view is shown; a null url skips this
     * check.
     */
    private fun checkAndLoad(url: String?) {
        // url检查
        url?.let {
            if (infoBean.url != url) {
                showError()
                return
            }
        }
        // 加载 assets/web 或本地文件
        if (loadLocalContent()) {
            // After a successful local load the progress view is shown, not the WebView.
            showLoading()
        } else {
            showError()
        }
    }

    /**
     * 重新加载页面
     */
    private fun reloadPage() {
        // Reruns the full loadContent routing, so a retry repeats any network fetch.
        loadContent()
    }

    override fun finish() {
        super.finish()
        // Uses the same fade as start so leaving mirrors entering.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onDestroy() {
        // Disposing stops a late network result from updating views of a destroyed activity.
        disposable?.dispose()
        disposable = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back first walks the WebView's history and closes the page only when no earlier page
        // remains.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //获取传值
        val json: String? = intent.getStringExtra("data")
        this.resultKey = intent.getStringExtra("resultKey")
        // Missing data closes the page before any layout or lateinit field is set.
        if (json.isNullOrEmpty()) {
            finish()
            return
        }
        infoBean = Gson().fromJson(json, AgreementBean::class.java)
        //加载布局
        setContentView(R.layout.agreement_activity_title)
        // 初始化视图
        titleView = findViewById(R.id.tv_title)
        backView = findViewById(R.id.rl_back)
        webView = findViewById(R.id.wv)
        progressBar = findViewById(R.id.rl_pb)
        failView = findViewById(R.id.netErrorView)
        // The error view doubles as a retry button.
        failView.setOnTouchListener(NetErrorTouchListener())
        // Tapping the error view runs the content load again.
        failView.setOnClickListener { reloadPage() }
        // Each callback is given this activity, and all three go to AgreementInitializer together
        // with the WebView and title view.
        val successCallback = AgreementSuccessCallback(this)
        val failCallback = AgreementFailCallback(this)
        val doneCallback = AgreementDoneCallback(this)
        AgreementInitializer.setup(
            this, infoBean, webView, titleView, null,
            successCallback, failCallback,doneCallback
        )
        // 设置样式
        applyStyle()
        // 加载内容
        HandlerUtil.postTaskDelay(Runnable { this.loadContent() }, 100L)
    }
}
