/*
 * Supplies request-header contents for the network layer. The product ID, secret key and XXTEA key
 * come straight from NetworkSettings, and appendOrEditParam adds two fixed SDK version headers.
 * headerInject writes ProductID, the signed-in user's login and VIP fields, and SessionID.
 * AccountXXTeaHeaderAspect calls headerInject on its shared instance after each execution of
 * BaseHeader.appendHeadAspectMethod, so these headers land in the map that method received.
 */
package com.ralbetec.android.account.base.header;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.ralbetec.android.account.base.AccountManager2;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.apt_annotation.AutoRegister;
import com.ralbetec.android.util.GsonUtils;
import com.ralbetec.jalnoren.network.HeaderInjector;
import com.ralbetec.jalnoren.network.header.BaseHeader;
import com.ralbetec.jalnoren.network.util.DebugUtil2;
import com.ralbetec.jalnoren.network.util.NetworkSettings;

import java.util.Map;

/**
 * XXTEA请求头
 */
@Keep
@AutoRegister
public class AccountXXTeaHeader extends BaseHeader implements HeaderInjector {

    @Override
    public void appendOrEditParam(Map<String, String> headers) {
        // Both conditions must hold; otherwise the map is left untouched.
        if (AccountManager2.getInstance().isEnabled() && headers != null) {
            headers.put("SdkVerID", "200001");
            headers.put("SdkVer", "2.0.0.1");
        }
    }

    @Override
    public String getProductID() {
        return String.valueOf(NetworkSettings.getProductId());
    }

    @Override
    public String getSecretKey() {
        return NetworkSettings.getSecretKey();
    }

    @Override
    public String getXXteaKey() {
        return NetworkSettings.getXXteaKey();
    }

    @Override
    public void headerInject(Map<String, String> headers) {
        // A null map gets nothing at all, not even ProductID or SessionID.
        if (headers == null) {
            return;
        }
        // 添加ProductID
        headers.put("ProductID", getProductID());
        // 添加用户参数
        String userBeanJson = AccountManager2.getUserBeanJsonForIpc();
        // With no stored user JSON, or JSON that parses to null, the user headers are skipped, but
        // ProductID and SessionID are still written.
        if (!TextUtils.isEmpty(userBeanJson)) {
            UserBean userBean = GsonUtils.fromJson(userBeanJson, UserBean.class);
            if (userBean != null) {
                long accountId = userBean.getAccountID();
                long loginStamp = userBean.getLoginStamp();
                // Negative values become an empty header: -1 gives "", and 0 gives "0". LoginStamp
                // below follows the same rule.
                headers.put("AccountID", accountId > -1 ? String.valueOf(accountId) : "");
                headers.put("AccountIDSignature", userBean.getAccountIDSignature());
                headers.put("LoginStamp", loginStamp > -1 ? String.valueOf(loginStamp) : "");
                headers.put("LoginSignature", userBean.getLoginSignature());
                headers.put("LoginCode", userBean.getLoginCode() != null ? userBean.getLoginCode() : "");
                // The VIP and register fields go through String.valueOf with no sentinel check, so
                // a default value is sent as its text form.
                headers.put("VipEndTime", String.valueOf(userBean.getVipEndTime()));
                headers.put("VipStartTime", String.valueOf(userBean.getVipStartTime()));
                headers.put("VipType", String.valueOf(userBean.getVipType()));
                headers.put("VipRightsID", userBean.getVipRightsID());
                headers.put("RegisterDate", String.valueOf(userBean.getRegisterDate()));
                headers.put("AppRegisterDate", String.valueOf(userBean.getAppRegisterDate()));
            }
        }
        // 添加SessionID
        headers.put("SessionID", DebugUtil2.getSessionId());
    }
}
