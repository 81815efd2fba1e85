/*
 * Lists the in-app orders that were just synced in a vertical RecyclerView inside a dialog. Its
 * confirm button plays the click sound and dismisses, and creation and dismissal each report an
 * app-state event.
 */
package com.ralbetec.jalnoren.overseas.account.ui.dialog

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbetec.jalnoren.overseas.account.base.bean.InAppOrderBean
import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.overseas.account.core.dialog.BaseDialog
import com.ralbetec.jalnoren.overseas.account.core.utils.DrawableUtil
import com.ralbetec.jalnoren.overseas.account.ui.adapter.PurchasedItemDialogAdapter
import com.ralbetec.jalnoren.overseas.account.ui.databinding.AccountOverseasDialogSyncOrderSuccessBinding
import com.ralbetec.jalnoren.utils.BBSoundUtil

/**
 * inAppOrderList is given to the adapter once, in onCreate; this class does not pass later changes
 * to the caller's list on to the adapter.
 */
class SyncOrderSuccessDialog(context: Context, private val inAppOrderList: List<InAppOrderBean>) :
    BaseDialog(context) {

    private val binding =
        AccountOverseasDialogSyncOrderSuccessBinding.inflate(layoutInflater)

    override fun dismiss() {
        super.dismiss()
        AnalysisBusiness.reportAppState("同步成功弹窗关闭")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalysisBusiness.reportAppState("同步成功弹窗展示")
        setContentView(binding.root)
        binding.confirmText.background = DrawableUtil.createConformDrawable()

        binding.confirmText.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            dismiss()
        }
        //初始化数据列表
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.purchasedList.layoutManager = layoutManager
        val mPurchasedItemAdapter = PurchasedItemDialogAdapter()
        binding.purchasedList.adapter = mPurchasedItemAdapter
        mPurchasedItemAdapter.setData(inAppOrderList)
    }
}
