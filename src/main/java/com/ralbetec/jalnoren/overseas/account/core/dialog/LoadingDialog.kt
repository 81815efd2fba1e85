/*
 * Loading dialog that inflates its binding when it is constructed and sets that binding as its
 * content in onCreate, after BaseDialog has applied its window settings.
 */
package com.ralbetec.jalnoren.overseas.account.core.dialog

import android.content.Context
import android.os.Bundle
import com.ralbetec.jalnoren.overseas.account.core.databinding.AccountDialogLoadingBinding

/**
 * @description 加载中弹窗
 * @param context Context
 */
open class LoadingDialog(context: Context) : BaseDialog(context) {

    val binding = AccountDialogLoadingBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
