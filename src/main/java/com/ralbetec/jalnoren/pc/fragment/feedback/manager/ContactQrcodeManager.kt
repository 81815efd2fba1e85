/*
 * Holds the contact QR code entries for the feedback pages and routes taps on them. initData loads
 * two lists through ThreadManager: a bundled default list and a remotely configured list. Remote
 * entries of known types inherit the placeholder image and link of the matching default entry.
 * Lookups and the display list prefer the remote list and fall back to the defaults, so before
 * loading finishes they return defaults or null. configContactQrcode puts an entry's image and
 * text into views, and clickContactQrcode acts on a tap according to the entry's type.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.manager

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.ImageView
import android.widget.TextView
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.core.image.ImageLoaderManager
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.ralbetec.jalnoren.pc.core.utils.ThirdUtil
import com.ralbetec.jalnoren.pc.fragment.feedback.FeedbackUnit
import com.ralbetec.jalnoren.pc.fragment.feedback.bean.ContactQrcodeBean
import com.ralbetec.jalnoren.pc.fragment.feedback.dialog.WechatDialog
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.utils.ToastUtil

object ContactQrcodeManager {
    /**
     * 主页面默认显示几个二维码
     */
    private const val maxDisplayCount = 3

    /**
     * 默认的二维码数据
     */
    private var defaultQrcodeList: MutableList<ContactQrcodeBean>? = null

    /**
     * 远程配置二维码数据
     */
    var contactQrcodeList: MutableList<ContactQrcodeBean>? = null

    fun initData() {
        // The config read runs through ThreadManager rather than inline on the caller.
        ThreadManager.run {
            loadContactQrcodeData()
        }
    }

    private fun loadContactQrcodeData() {
        // Defaults are set before the remote list is walked, so the merge below can copy fields
        // from them.
        defaultQrcodeList = FeedbackUnit.getContactQrcodeData()
        val configList = ConfigManager.getInstance().getAllConfig(
            "matrix_PC_QRCode",
            ContactQrcodeBean::class.java
        )
        configList?.let { list ->
            if (list.isNotEmpty()) {
                // An explicit iterator lets entries of unknown type be removed while walking the
                // list.
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    when (item.type) {
                        ContactQrcodeType.QQ_GROUP, ContactQrcodeType.WECHAT_GROUP, ContactQrcodeType.WECHAT_OFFICIAL, ContactQrcodeType.WECHAT_COMPANY -> {
                            // A known type takes the placeholder resource and fallback link from
                            // the first default entry of the same type. If no such entry exists,
                            // those fields stay as the config gave them.
                            defaultQrcodeList?.let { defaultList ->
                                val defaultBean =
                                    defaultList.firstOrNull { it.type == item.getType() }
                                defaultBean?.let {
                                    item.localDefaultQrCodeId = defaultBean.localDefaultQrCodeId
                                    item.localDefaultLink = defaultBean.localDefaultLink
                                }
                            }
                        }

                        else -> {
                            // Entries of any other type are dropped, so the stored list holds only
                            // the four types declared in ContactQrcodeType.
                            iterator.remove()
                        }
                    }
                }
            }
        }
        // The list is published only after filtering. An empty config list is stored as empty, and
        // getContactQrcodeDataList then treats it as missing.
        contactQrcodeList = configList
    }

    /**
     * 点击二维码
     * @param isDefaultLink 是否使用默认配置的链接
     */
    fun clickContactQrcode(activityContext: Context?, bean: ContactQrcodeBean?, isDefaultLink: Boolean) {
        // A null bean or a null context does nothing.
        if (bean == null || activityContext == null) return

        when (bean.type) {
            ContactQrcodeType.QQ_GROUP -> {
                if (!NetUtil.isNetActive()) {
                    ToastUtil.showToastShort("网络不给力！请检查网络设置")
                    return
                }
                // isDefaultLink chooses localDefaultLink over the remote link. If the chosen link
                // is null, nothing happens.
                val link = if (isDefaultLink) bean.localDefaultLink else bean.link
                link?.let {
                    // joinQQGroup needs an Activity. A ContextWrapper is unwrapped one level, and
                    // any other context is ignored.
                    if (activityContext is Activity) {
                        ThirdUtil.joinQQGroup(activityContext, it)
                    } else if (activityContext is ContextWrapper) {
                        val context = activityContext.baseContext
                        if (context is Activity) {
                            ThirdUtil.joinQQGroup(context, it)
                        }
                    }
                }
            }

            ContactQrcodeType.WECHAT_GROUP, ContactQrcodeType.WECHAT_COMPANY -> {

            }

            ContactQrcodeType.WECHAT_OFFICIAL -> {
                if (!NetUtil.isNetActive()) {
                    ToastUtil.showToastShort("网络不给力！请检查网络设置")
                    return
                }
                // WechatDialog looks up the WECHAT_OFFICIAL entry itself rather than using this
                // bean.
                WechatDialog(activityContext).show()
            }
        }
    }

    /**
     * 设置二维码相关信息
     */
    fun configContactQrcode(
        bean: ContactQrcodeBean?, imageView: ImageView?, textView: TextView?,
        isUseDefaultListener: (Boolean) -> Unit,
    ) {
        if (bean == null) return
        imageView?.let {
            val options = ImageLoadConfig.Builder().setAsBitmap(true)
            // The default resource is shown as a placeholder while qrCode loads.
            bean.localDefaultQrCodeId?.let {
                options.setPlaceHolderResId(it)
            }
            ImageLoaderManager.getInstance().loadImage(
                imageView, bean.qrCode, options.build(),
                object : ImageLoaderListener {
                    // The callback receives false on success and true on error, telling the caller
                    // whether the default image is still shown.
                    override fun onSuccess() {
                        isUseDefaultListener(false)
                    }

                    override fun onError() {
                        isUseDefaultListener(true)
                    }
                })
        }
        textView?.let {
            it.text = bean.desc
        }
    }

    /**
     * Returns the first match, checking the remote list before the defaults. It returns null if
     * neither list has the type or loading has not run yet.
     */
    fun findContactQrcodeBeanInList(type: String): ContactQrcodeBean? {
        contactQrcodeList?.let { list ->
            list.forEach {
                if (type == it.type) return it
            }
        }
        defaultQrcodeList?.forEach {
            if (type == it.type) return it
        }
        return null
    }

    fun getContactQrcodeDataList(): MutableList<ContactQrcodeBean>? {
        // An empty remote list counts as missing. For example, 5 entries give a subList view of
        // the first 3, while 2 entries are returned as they are.
        val result = if (contactQrcodeList.isNullOrEmpty()) defaultQrcodeList else contactQrcodeList
        return if ((result?.size ?: 0) > maxDisplayCount) {
            result?.subList(0, maxDisplayCount)
        } else {
            result
        }
    }

    /**
     * Source-only marker that holds page source names as string constants.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ShowQrcodePageType {
        companion object {
            /**
             * 显示二维码页面来源--- 我的账号页面
             */
            const val MY_ACCOUNT = "myAccount"

            /**
             * 显示二维码页面来源---更多联系人页面
             */
            const val MORE_CONTACT = "moreContact"
        }
    }

    /**
     * Source-only marker whose constants are the values compared against ContactQrcodeBean.type.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ContactQrcodeType {
        companion object {
            /**
             * QQ群
             */
            const val QQ_GROUP = "qq"

            /**
             * 微信公众号
             */
            const val WECHAT_OFFICIAL = "wechat_official"

            /**
             * 微信群
             */
            const val WECHAT_GROUP = "wechat_group"

            /**
             * 企业微信
             */
            const val WECHAT_COMPANY = "wechat_ep"
        }
    }
}
