/*
 * Shows a dialog with the account's masked email and membership state. Null dependencies are
 * replaced with NO_OP objects, and userInfo is read once at construction. onCreate inflates
 * subs_dialog_account, looks up each required view, wraps them in SubscribeButtonBinding and sets
 * it as content. It then asks accountAction to refresh login, whose callback posts a
 * DismissDialogTask to the UI thread. bindAccountInfo reads the lateinit binding, so it works only
 * after onCreate has built the layout.
 */
package com.ralbetec.jalnoren.subscribe.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder
import com.ralbetec.jalnoren.autolayout.widget.AutoShadowView
import com.ralbetec.jalnoren.baseservice.template.BaseDialog
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.base.api.IAccountAction
import com.ralbetec.jalnoren.subscribe.base.api.IAccountStateProvider
import com.ralbetec.jalnoren.subscribe.base.bean.UserInfoBean
import com.ralbetec.jalnoren.subscribe.databinding.SubscribeButtonBinding
import com.ralbetec.jalnoren.subscribe.ui.widget.GradientTextView
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.superdo.magina.autolayout.widget.AutoFrameLayout
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import com.superdo.magina.autolayout.widget.AutoRelativeLayout
import com.superdo.magina.autolayout.widget.AutoTextView
import java.text.Format
import java.text.SimpleDateFormat

class AccountDialog(
    context: Context?,
    accountStateProvider: IAccountStateProvider?,
    accountAction: IAccountAction?
) : BaseDialog(context, R.style.Common_Animation_Dialog) {
    /**
     * Assigned only in onCreate, and only when userInfo is non-null. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SubscribeButtonBinding
    private val accountStateProvider: IAccountStateProvider =
        accountStateProvider ?: IAccountStateProvider.NO_OP
    private val accountAction: IAccountAction = accountAction ?: IAccountAction.NO_OP
    /**
     * This is a snapshot taken at construction, so later changes in the provider are not seen by
     * this dialog.
     */
    private val userInfo: UserInfoBean? = this.accountStateProvider.userInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transparent window background lets the layout's own rounded shapes show.
        if (window != null) {
            // 透明的背景
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // With no user the dialog dismisses before inflating, so binding stays unset and
        // bindAccountInfo must not run.
        if (userInfo == null) {
            dismiss()
            return
        }
        // 使用viewBinding
        val view = layoutInflater.inflate(R.layout.subs_dialog_account, null, false)
        // 依次查找布局中的View，缺失时抛出异常
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
        // Each lookup throws a NullPointerException naming the missing resource. llUnSub,
        // rlContent and shadow are looked up only to confirm they exist.
        val ivClose = findRequiredView<ImageView>(R.id.ivClose)
        val ivIcon = findRequiredView<ImageView>(R.id.ivIcon)
        val ivTop = findRequiredView<ImageView>(R.id.ivTop)
        findRequiredView<AutoLinearLayout>(R.id.llUnSub)
        val markLayout = findRequiredView<AutoFrameLayout>(R.id.mark_layout)
        findRequiredView<AutoLinearLayout>(R.id.rlContent)
        findRequiredView<AutoShadowView>(R.id.shadow)
        val tvAccount = findRequiredView<AutoTextView>(R.id.tvAccount)
        val tvDes = findRequiredView<AutoTextView>(R.id.tvDes)
        val tvDes2 = findRequiredView<AutoTextView>(R.id.tvDes2)
        val tvExpire = findRequiredView<AutoTextView>(R.id.tvExpire)
        val tvTime = findRequiredView<AutoTextView>(R.id.tvTime)
        val tvTitle = findRequiredView<GradientTextView>(R.id.tvTitle)
        val viewContent = findRequiredView<View>(R.id.viewContent)
        // The root must be an AutoRelativeLayout, or this cast throws ClassCastException.
        binding = SubscribeButtonBinding(
            view as AutoRelativeLayout,
            ivClose,
            ivIcon,
            ivTop,
            markLayout,
            tvAccount,
            tvDes,
            tvDes2,
            tvExpire,
            tvTime,
            tvTitle,
            viewContent
        )
        // Dialog容器
        setContentView(binding.root)
        // 刷新登录状态，完成后回到主线程执行
        accountAction.refreshLogin(
            Runnable {
                // refreshLogin may call back off the main thread, so the dismissal is posted to
                // the UI thread.
                HandlerUtil.runOnUiThread(
                    DismissDialogTask(this@AccountDialog)
                )
            }
        )
        // A DismissDialogTask is also posted right away, without waiting for the refresh callback.
        HandlerUtil.runOnUiThread(DismissDialogTask(this))
    }

    /**
     * Requires onCreate to have set binding and userInfo to be non-null; the !! throws otherwise.
     */
    fun bindAccountInfo() {
        // 点击关闭
        binding.frameButton.setOnClickListener { onCloseClick(it) }
        binding.ivLeft.setOnClickListener { onDismissClick(it) }
        // 邮箱
        val tvFirst = binding.tvFirst
        // The local part keeps its first and last two characters and the rest becomes stars; for
        // example, abcdefg becomes ab***fg. Local parts of four characters or fewer, and text with
        // no "@", are shown unchanged.
        var true_email = userInfo!!.email
        if (!TextUtils.isEmpty(true_email)) {
            val split = true_email.split("@".toRegex()).toTypedArray()
            if (split.size >= 2) {
                val email_front = split[0]
                if (email_front.length > 4) {
                    val front = email_front.substring(0, 2)
                    val end = email_front.substring(email_front.length - 2)
                    val stars = StringBuilder()
                    for (i in 0 until email_front.length - 4) {
                        stars.append("*")
                    }
                    val sb = StringBuilder(front + stars + end)
                    // Every part after the first is rejoined with "@", so text with more than one
                    // "@" keeps them all.
                    for (i in 1 until split.size) {
                        sb.append("@")
                        sb.append(split[i])
                    }
                    true_email = sb.toString()
                }
            }
        }
        tvFirst.text = true_email
        val checkImg: Int
        // Members get the member gradient, and the expiry views replace tvSecond and tvThird.
        if (accountStateProvider.isMember) {
            GradientShapeBuilder.create()
                .twoColorGradient(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    R.color.subs_dialog_user_info_member,
                    R.color.white
                )
                .cornerRadius(60f)
                .applyTo(binding.viewDivider)
            binding.tvSecond.visibility = View.GONE
            binding.tvThird.visibility = View.GONE
            binding.tvFifth.visibility = View.VISIBLE
            binding.tvFourth.visibility = View.VISIBLE
            val vipEndTime = userInfo!!.vipEndTime
            // vipEndTime is formatted as epoch milliseconds in the device's default time zone. A
            // value of 0 or below hides the date but keeps its space.
            if (vipEndTime > 0) {
                val formatter: Format = SimpleDateFormat("yyyy/MM/dd")
                binding.tvFifth.text = formatter.format(vipEndTime)
            } else {
                binding.tvFifth.visibility = View.INVISIBLE
            }
            // The spaces are kept on either side of the title text.
            binding.tvGradient.text =
                " " + context.getString(R.string.subs_txt_dialog_subscription) + " "
            binding.ivCenter.setImageResource(R.drawable.subs_ic_origin)
            checkImg = R.drawable.subs_ic_account_member
        } else {
            GradientShapeBuilder.create()
                .twoColorGradient(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    R.color.subs_dialog_user_info_no_member,
                    R.color.white
                )
                .cornerRadius(60f)
                .applyTo(binding.viewDivider)
            binding.tvGradient.text =
                " " + context.getString(R.string.subs_txt_dialog_account) + " "
            // Only the non-member branch sets an explicit gradient; the member branch leaves
            // tvGradient's colors as they were.
            binding.tvGradient.setGradient(
                Color.parseColor("#228FFF"),
                Color.parseColor("#4FBFFF")
            )
            binding.ivCenter.setImageResource(R.drawable.subs_ic_blue)
            binding.tvSecond.visibility = View.VISIBLE
            binding.tvThird.visibility = View.VISIBLE
            binding.tvFifth.visibility = View.GONE
            binding.tvFourth.visibility = View.GONE
            checkImg = R.drawable.subs_ic_account_no_member
        }
        // checkImg is assigned in both branches, so ivRight always gets the icon for the current
        // state.
        binding.ivRight.setImageResource(checkImg)
    }

    /**
     * Both click handlers simply dismiss the dialog and ignore the clicked view.
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }
}
