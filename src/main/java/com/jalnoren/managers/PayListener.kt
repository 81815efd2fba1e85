package com.jalnoren.managers

import rx.Observer

/**
 * Reports a game purchase to the game: the result code ([JalnorenPayManager.PurchaseResult]) or a
 * failure.
 */
class PayListener : Observer<String> {
    override fun onCompleted() {}

    override fun onError(e: Throwable?) {
        JalnorenPayManager.callbackPayFail()
    }

    override fun onNext(result: String?) {
        JalnorenPayManager.callbackPaySucceed(result ?: JalnorenPayManager.PurchaseResult.OK)
    }
}
