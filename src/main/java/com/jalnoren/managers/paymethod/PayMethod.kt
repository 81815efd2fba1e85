package com.jalnoren.managers.paymethod

/**
 * The plug-ins name the pay data PayMethod; it is the one class [PayMethodData].
 */
typealias PayMethod = PayMethodData
