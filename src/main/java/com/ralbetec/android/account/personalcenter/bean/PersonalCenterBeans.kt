/*
 * Request bodies for the account server and holders for its replies, covering phone, QR and
 * third-party logins, rest settings, password change, avatars and babies. Request properties carry
 * @SerializedName, so Gson writes the server's capitalised keys while Kotlin keeps camelCase. The
 * reply classes carry none, so Gson matches their keys to the property names as written.
 */
package com.ralbetec.android.account.personalcenter.bean

import com.google.gson.annotations.SerializedName
import com.ralbetec.android.account.base.bean.BabyInfo

// Requests to the account server (its field names) and its answers.

class LoginReq {
    @SerializedName("Phone")
    var phone: String? = null
    @SerializedName("Password")
    var password: String? = null
    @SerializedName("CaptchaNo")
    var captchaNo: String? = null
}

class QRLoginReq {
    @SerializedName("ID")
    @set:JvmName("setID")
    var id: String? = null
}

class ThirdLoginReq {
    @SerializedName("OAuthProvider")
    @get:JvmName("getOAuthProvider")
    @set:JvmName("setOAuthProvider")
    var oAuthProvider: Int = 0
    @SerializedName("AccessToken")
    var accessToken: String? = null
    @SerializedName("UserCode")
    var userCode: String? = null
    @SerializedName("ExpiresIn")
    var expiresIn: Long? = null
    @SerializedName("RefreshToken")
    var refreshToken: String? = null
    @SerializedName("Uid")
    var uid: String? = null
    @SerializedName("SessionId")
    var sessionId: String? = null
    @SerializedName("NickName")
    var nickName: String? = null
    @SerializedName("HeadImg")
    var headImg: String? = null
    @SerializedName("Email")
    var email: String? = null
    @SerializedName("PhotoUrl")
    var photoUrl: String? = null
    @SerializedName("UnionId")
    var unionId: String? = null
    @SerializedName("UserName")
    var userName: String? = null
    @SerializedName("DisPlayName")
    var disPlayName: String? = null
}

class RestSettingReq {
    @SerializedName("RestSwitch")
    var restSwitch: Int = 0
    @SerializedName("RestTime")
    var restTime: Int = 0
}

class RestSettingResult {
    /**
     * Same fields as RestSettingReq, but read under the lowercase keys restSwitch and restTime.
     */
    var restSwitch: Int = 0
    var restTime: Int = 0
}

class ModifyPwdBean {
    var loginSignature: String? = null
}

class AvatarInfo {
    var avatarUrl: String? = null
    var avatarStatus: Int = 0
}

class BabyInfoList {
    var babyList: List<BabyInfo>? = null
}

class BabyInfoModify {
    var babyInfo: BabyInfo? = null
}
