/*
 * Marker type for PayData with no state of its own.
 */
package com.ralbetec.android.account.base.bean.pay;

import com.ralbetec.android.account.base.interfaces.PayData;

public class HuaWeiPayDataBean implements PayData {
}
