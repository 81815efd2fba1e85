/*
 * PayData implementation that adds nothing; its type alone distinguishes it.
 */
package com.ralbetec.android.account.base.bean.pay;

import com.ralbetec.android.account.base.interfaces.PayData;

public class HuaWeiPay5DataBean implements PayData {
}
