package com.ralbetec.jalnoren.eshop.page.record.bean

/**
 * One row of the purchase records: a bought goods and the module ids it unlocked.
 */
data class TransactionRecordBean(val title: String, val moduleIds: List<String>)
