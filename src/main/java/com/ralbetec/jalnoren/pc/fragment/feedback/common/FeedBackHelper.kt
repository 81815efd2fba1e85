/*
 * Builds the feedback screen's question-and-answer list and renders each answer into a TextView
 * with an optional tappable link. getDefaultQuestion assembles a local list, while
 * handleServiceData takes a server-supplied list and appends the account-cancellation entries only
 * when the server list lacks them, which it detects by URL prefix. The config-gated add helpers
 * read strings through BBHelper.getContext and append to the caller's list, so the order of calls
 * sets the display order. initQuestionView turns a bean's linkText inside its answer into a
 * colored, underlined span that opens the bean's url through BBRoute.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.common

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.route.BBRoute
import com.ralbetec.jalnoren.pc.fragment.feedback.FeedbackUnit
import com.ralbetec.jalnoren.pc.fragment.feedback.R
import com.ralbetec.jalnoren.pc.fragment.feedback.bean.QuestionBean
import com.ralbetec.jalnoren.utils.BBSoundUtil

object FeedBackHelper {

    /**
     * 联合登录账号注销
     */
    private val unionLogoutUrl = "jalnoren://account/showLogout?{\"isUnionAccount\":1}"
    
    /**
     * 添加联合登录账号注销问题对象（根据配置显示添加）
     */
    private fun addUnionAccountCancelQuestion(list: MutableList<QuestionBean>) {
        // Uses the same switch as the plain cancellation entry, so both entries appear or neither
        // does.
        if (!FeedbackUnit.isSupportCancellationAccount()) {
            return
        }
        val context = BBHelper.getContext()
        val question = context.getString(R.string.cancellation_bbs_account_problem)
        val answer = context.getString(R.string.cancellation_bbs_account_answer)
        val linkText = context.getString(R.string.cancellation_bbs_account_linkText)
        // This URL begins with logoutUrl and carries the isUnionAccount flag, which
        // handleServiceData uses to tell the two cancellation entries apart.
        list.add(QuestionBean(question, answer, linkText, unionLogoutUrl))
    }
    /**
     * 账号注销
     */
    private val logoutUrl = "jalnoren://account/showLogout"

    /**
     * 添加账号注销问题对象（根据配置显示添加）
     */
    private fun addAccountCancelQuestion(list: MutableList<QuestionBean>) {
        if (!FeedbackUnit.isSupportCancellationAccount()) {
            return
        }
        val context = BBHelper.getContext()
        val question = context.getString(R.string.cancellation_account_problem)
        val answer = context.getString(R.string.cancellation_account_answer)
        val linkText = context.getString(R.string.cancellation_account_linkText)
        list.add(QuestionBean(question, answer, linkText, logoutUrl))
    }


    /***
     * 个性化推荐
     */
    private val privateRecommendUrl = "jalnoren://account/showPersonalizedRecommend"

    /**
     * 添加个性化推荐问题解答（根据配置显示添加）
     */
    private fun addPersonalizedRecommendQuestion(list: MutableList<QuestionBean>) {
        if (!FeedbackUnit.isSupportPersonalizedRecommendation()) {
            return
        }
        val context = BBHelper.getContext()
        val question = context.getString(R.string.personalized_recommendation_problem)
        val answer = context.getString(R.string.personalized_recommendation_answer)
        val linkText = context.getString(R.string.personalized_recommendation_linkText)
        list.add(QuestionBean(question, answer, linkText, privateRecommendUrl))
    }

    /**
     * 添加联系我们内容
     */
    private fun addContactQuestion(list: MutableList<QuestionBean>) {
        val context = BBHelper.getContext()
        val question = context.getString(R.string.report_contact_problem)
        val answer = context.getString(R.string.report_contact_answer)
        list.add(QuestionBean(question, answer, null, null))
    }

    fun getDefaultQuestion(): List<QuestionBean> {
        // The order of additions is the display order: contact first, then the four fixed
        // problems, then the config-gated entries.
        val list = arrayListOf<QuestionBean>()

        val context = BBHelper.getContext()

        //联系我们
        addContactQuestion(list)

        //问题
        val problem1 = context.getString(R.string.problem1)
        val answer1 =
            "1.请先登录应用商店查看当前应用是否更新到最新版本；\n2.如果已经是最新版本，请重新打开应用试试。"
        list.add(QuestionBean(problem1, answer1, null, null))

        val problem2 = context.getString(R.string.problem2)
        val answer2 = "•若使用安卓设备：可能是同时开启的应用数量太多，请先退出其他。\n" +
                "•若使用苹果设备：请登录苹果商店，更新应用到最新版本或重新下载。"
        list.add(QuestionBean(problem2, answer2, null, null))

        val problem3 = context.getString(R.string.problem3)
        val answer3 =
            "1.请先确保您的设备正常连接WiFi或流量网络；\n2.部分视频内容在服务器繁忙状态下会出现无法播放的情况，请换个时段再次尝试。"
        list.add(QuestionBean(problem3, answer3, null, null))

        val problem4 = context.getString(R.string.problem4)
        val answer4 =
            "1.请先确认使用的手机号没有欠费停机；\n2.请确认手机没有设置短信拦截功能；\n3.请确保手机信号良好可以正常接收短信。"
        list.add(QuestionBean(problem4, answer4, null, null))


        addPersonalizedRecommendQuestion(list)

        addAccountCancelQuestion(list)

        addUnionAccountCancelQuestion(list)
        return list
    }

    fun handleServiceData(beanList: List<QuestionBean>): List<QuestionBean> {
        val list = arrayListOf<QuestionBean>()
        // These flags record whether the server list already has each cancellation entry, so
        // neither entry is added twice.
        var isCancelServiceData = false
        var isUnionAccountCancelServiceData = false
        beanList.forEach { bean ->
            val url = bean.url
            // Both cancellation URLs start with logoutUrl, and only the union one contains the
            // isUnionAccount text. For example, the unionLogoutUrl value sets the union flag,
            // while the bare logoutUrl value sets the plain flag.
            if (url != null && url.startsWith(logoutUrl)) {
                if (url.contains("\"isUnionAccount\":1")) {
                    isUnionAccountCancelServiceData = true
                } else {
                    isCancelServiceData = true
                }
            }
            // Every server bean is kept in its original order; the URL match only sets flags.
            list.add(bean)
        }

        // Missing entries are appended after the server items, and each one still depends on the
        // config check inside its helper.
        if (!isCancelServiceData) {
            addAccountCancelQuestion(list)
        }
        if (!isUnionAccountCancelServiceData) {
            addUnionAccountCancelQuestion(list)
        }

        return list
    }

    fun initQuestionView(textView: TextView, data: QuestionBean, linkColor: Int) {
        val answer = data.answer
        val linkText = data.linkText
        val linkUrl = data.url

        // Falls back to plain text when the answer, the link label or the url is missing or empty,
        // so no span is built.
        if (answer.isEmpty() || linkText.isNullOrEmpty() || linkUrl.isNullOrEmpty()) {
            textView.text = data.answer
        } else {

            val ssb = SpannableStringBuilder(answer)
            // Only the first occurrence of linkText gets the spans. If the label is not in the
            // answer, the text is shown without a link.
            val start = answer.indexOf(linkText)
            if (start >= 0) {
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        BBSoundUtil.get().playClickSound()
                        BBRoute.create(0, linkUrl).openProtocol()
                    }
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true // 显示下划线
                    }
                }
                val color = ForegroundColorSpan(linkColor)
                // For example, answer "abc link" with linkText "link" gives start 4 and the range
                // 4 to 8. The range is exclusive at both ends, so text inserted at its edges is
                // not covered.
                ssb.setSpan(clickableSpan, start, start + linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.setSpan(color, start, start + linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // LinkMovementMethod is needed for taps to reach the ClickableSpan's onClick. Without
            // it, the span is drawn but does not respond to touches.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = ssb
        }
    }
}
