package com.ralbetec.jalnoren.pc.base

/** Where the parent center is opened from; [enterFrom] keeps the last entry's. */
class EnterInfo(val from: Int) {
    companion object {
        @JvmStatic
        var enterFrom = 1
    }
}
