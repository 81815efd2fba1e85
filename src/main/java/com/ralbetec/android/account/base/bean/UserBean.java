/*
 * Holds one user account record that Gson fills from JSON text, and builds such records from JSON.
 * The static factories parse a JSON array into a list, a whole JSON object into one record, or the
 * object stored under one key of a wrapper object. Gson sets the private fields by reflection, so
 * the getters and setters are not involved in parsing. Accessors read and replace fields without
 * checks, and toString prints most fields as text.
 */
package com.ralbetec.android.account.base.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Java serialization of an instance also writes both list fields, so the elements of vipTypeList
 * and vipGroupList are serialized along with the record.
 */
public class UserBean implements Serializable {

    /**
     * No field has a SerializedName annotation, so Gson matches JSON keys to field names exactly
     * and case-sensitively: the key "accountID" fills accountID, but "AccountID" or "account_id"
     * are skipped and leave the field at its default.
     */
    private String account;
    /**
     * A key missing from the JSON leaves its field at the Java default: 0 for the long and int
     * fields, null for the String and List fields.
     */
    private long accountID;
    private String accountIDCode;
    private String accountIDSignature;
    private long loginStamp;
    private String loginSignature;
    private String sign;
    private String userName;
    private String nickName;
    private String phone;
    private String email;
    /**
     * birthday and the later birthDate are separate fields filled from separate keys; setting one
     * never changes the other.
     */
    private long birthday;
    private int sex;
    private String coverUrl;
    private String avatarUrl;
    private String loginCode;
    /**
     * Flag-like fields such as isPassword are plain ints, stored exactly as the JSON or a setter
     * gives them, with no range check.
     */
    private int isPassword;
    private int isPayPassword;
    private long countryID;
    private long provinceID;
    private long cityID;
    private long districtID;
    private String location;
    private int isRegister;
    private long registerDate;
    private int vipType;
    private int vipExpiry;
    private int isPayVip;
    private long vipStartTime;
    private long vipEndTime;
    private int isSubscribe;
    private int subscribeType;
    private String syncSignature;
    private String vipSignature;
    private String shareSignType;
    private String shareSign;
    private String vipRightsID;
    private int isCodeCreate;
    /**
     * userCode and unionID are public, so callers can assign them directly without the setters;
     * Gson fills them by name like the private fields.
     */
    public String userCode;
    public String unionID;
    private long appRegisterDate;
    private String ip;
    private int nickNameStatus;
    private int avatarStatus;
    private int coverStatus;
    private String domain;
    private String idApp;
    private int integral;
    private long birthDate;
    private int age;
    /**
     * The three old* fields are parsed and reachable through accessors but are left out of
     * toString.
     */
    private String oldCoverUrl;
    private String oldAvatarUrl;
    private String oldNickName;
    private int verifiedStatus;
    /**
     * Gson reads the declared generic element type, so each JSON array element under this key
     * becomes a VipTypeInfoBean rather than a generic map.
     */
    private List<VipTypeInfoBean> vipTypeList;
    private List<VipGroupInfo> vipGroupList;

    /**
     * Parses a JSON array of user objects into a list. A new Gson instance is created on each
     * call. Malformed JSON throws Gson's unchecked syntax exception, which this method does not
     * catch.
     */
    public static List<UserBean> arrayUserBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic type ArrayList<UserBean> at run time;
        // passing plain ArrayList.class would make Gson build maps instead of UserBean elements.
        Type listType = new TypeToken<ArrayList<UserBean>>() {
        }.getType();

        // Gson returns null instead of a list when str is null or empty, so callers must handle a
        // null result.
        return new Gson().fromJson(str, listType);
    }

    /**
     * Parses str when the user object is the top-level JSON value; null or empty input yields
     * null, and malformed JSON throws unchecked.
     */
    public static UserBean objectFromData(String str) {

        return new Gson().fromJson(str, UserBean.class);
    }

    /**
     * Parses a user object nested one level down under key. For example, with str
     * {"data":{"account":"a","accountID":5}} and key "data", the result has account "a", accountID
     * 5 and every other field at its default.
     */
    public static UserBean objectFromData(String str, String key) {

        try {
            // Throws JSONException when str is not a JSON object (for example, a top-level array),
            // which sends control to the catch block.
            JSONObject jsonObject = new JSONObject(str);

            // getString throws JSONException when key is absent. On Android's org.json, a nested
            // object is coerced to its JSON text, and Gson then parses that text a second time. A
            // Gson syntax error here is not a JSONException and escapes the catch.
            return new Gson().fromJson(jsonObject.getString(key), UserBean.class);
        } catch (JSONException e) {
            // Parse failures from org.json only print a stack trace; the caller sees them as the
            // null returned below.
            e.printStackTrace();
        }

        // Reached only after a JSONException, so a null result from this overload means the outer
        // text or the key was unusable.
        return null;

    }

    public String getAccount() {
        return account;
    }

    public long getAccountID() {
        return accountID;
    }

    public String getAccountIDCode() {
        return accountIDCode;
    }

    public String getAccountIDSignature() {
        return accountIDSignature;
    }

    public long getLoginStamp() {
        return loginStamp;
    }

    public String getLoginSignature() {
        return loginSignature;
    }

    public String getSign() {
        return sign;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getSex() {
        return sex;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getLoginCode() {
        return loginCode;
    }

    public int getIsPassword() {
        return isPassword;
    }

    public int getIsPayPassword() {
        return isPayPassword;
    }

    public long getCountryID() {
        return countryID;
    }

    public long getProvinceID() {
        return provinceID;
    }

    public long getCityID() {
        return cityID;
    }

    public long getDistrictID() {
        return districtID;
    }

    public String getLocation() {
        return location;
    }

    public int getIsRegister() {
        return isRegister;
    }

    public long getRegisterDate() {
        return registerDate;
    }

    public int getVipType() {
        return vipType;
    }

    public int getVipExpiry() {
        return vipExpiry;
    }

    public int getIsPayVip() {
        return isPayVip;
    }

    public long getVipStartTime() {
        return vipStartTime;
    }

    public long getVipEndTime() {
        return vipEndTime;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public int getSubscribeType() {
        return subscribeType;
    }

    public String getSyncSignature() {
        return syncSignature;
    }

    public String getVipSignature() {
        return vipSignature;
    }

    public String getShareSignType() {
        return shareSignType;
    }

    public String getShareSign() {
        return shareSign;
    }

    public String getVipRightsID() {
        return vipRightsID;
    }

    public int getIsCodeCreate() {
        return isCodeCreate;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUnionID() {
        return unionID;
    }

    public long getAppRegisterDate() {
        return appRegisterDate;
    }

    public String getIp() {
        return ip;
    }

    public int getNickNameStatus() {
        return nickNameStatus;
    }

    public int getAvatarStatus() {
        return avatarStatus;
    }

    public int getCoverStatus() {
        return coverStatus;
    }

    public String getDomain() {
        return domain;
    }

    public String getIdApp() {
        return idApp;
    }

    public int getIntegral() {
        return integral;
    }

    public long getBirthDate() {
        return birthDate;
    }

    public int getAge() {
        return age;
    }

    public String getOldCoverUrl() {
        return oldCoverUrl;
    }

    public String getOldAvatarUrl() {
        return oldAvatarUrl;
    }

    public String getOldNickName() {
        return oldNickName;
    }

    public int getVerifiedStatus() {
        return verifiedStatus;
    }

    /**
     * Returns the held list itself, not a copy, so a caller's changes to it show in this bean. It
     * is null when the JSON had no such key.
     */
    public List<VipTypeInfoBean> getVipTypeList() {
        return vipTypeList;
    }

    public List<VipGroupInfo> getVipGroupList() {
        return vipGroupList;
    }

    /**
     * Each setter stores its argument as given, null included, with no validation; a list passed
     * to a list setter is kept by reference.
     */
    public void setAccount(String Account) {
        this.account = Account;
    }

    public void setAccountID(long AccountID) {
        this.accountID = AccountID;
    }

    public void setAccountIDCode(String AccountIDCode) {
        this.accountIDCode = AccountIDCode;
    }

    public void setAccountIDSignature(String AccountIDSignature) {
        this.accountIDSignature = AccountIDSignature;
    }

    public void setLoginStamp(long LoginStamp) {
        this.loginStamp = LoginStamp;
    }

    public void setLoginSignature(String LoginSignature) {
        this.loginSignature = LoginSignature;
    }

    public void setSign(String Sign) {
        this.sign = Sign;
    }

    public void setUserName(String UserName) {
        this.userName = UserName;
    }

    public void setNickName(String NickName) {
        this.nickName = NickName;
    }

    public void setPhone(String Phone) {
        this.phone = Phone;
    }

    public void setEmail(String Email) {
        this.email = Email;
    }

    public void setBirthday(long Birthday) {
        this.birthday = Birthday;
    }

    public void setSex(int Sex) {
        this.sex = Sex;
    }

    public void setCoverUrl(String CoverUrl) {
        this.coverUrl = CoverUrl;
    }

    public void setAvatarUrl(String AvatarUrl) {
        this.avatarUrl = AvatarUrl;
    }

    public void setLoginCode(String LoginCode) {
        this.loginCode = LoginCode;
    }

    public void setIsPassword(int IsPassword) {
        this.isPassword = IsPassword;
    }

    public void setIsPayPassword(int IsPayPassword) {
        this.isPayPassword = IsPayPassword;
    }

    public void setCountryID(long CountryID) {
        this.countryID = CountryID;
    }

    public void setProvinceID(long ProvinceID) {
        this.provinceID = ProvinceID;
    }

    public void setCityID(long CityID) {
        this.cityID = CityID;
    }

    public void setDistrictID(long DistrictID) {
        this.districtID = DistrictID;
    }

    public void setLocation(String Location) {
        this.location = Location;
    }

    public void setIsRegister(int IsRegister) {
        this.isRegister = IsRegister;
    }

    public void setRegisterDate(long RegisterDate) {
        this.registerDate = RegisterDate;
    }

    public void setVipType(int VipType) {
        this.vipType = VipType;
    }

    public void setVipExpiry(int VipExpiry) {
        this.vipExpiry = VipExpiry;
    }

    public void setIsPayVip(int IsPayVip) {
        this.isPayVip = IsPayVip;
    }

    public void setVipStartTime(long VipStartTime) {
        this.vipStartTime = VipStartTime;
    }

    public void setVipEndTime(long VipEndTime) {
        this.vipEndTime = VipEndTime;
    }

    public void setIsSubscribe(int IsSubscribe) {
        this.isSubscribe = IsSubscribe;
    }

    public void setSubscribeType(int SubscribeType) {
        this.subscribeType = SubscribeType;
    }

    public void setSyncSignature(String SyncSignature) {
        this.syncSignature = SyncSignature;
    }

    public void setVipSignature(String VipSignature) {
        this.vipSignature = VipSignature;
    }

    public void setShareSignType(String ShareSignType) {
        this.shareSignType = ShareSignType;
    }

    public void setShareSign(String ShareSign) {
        this.shareSign = ShareSign;
    }

    public void setVipRightsID(String VipRightsID) {
        this.vipRightsID = VipRightsID;
    }

    public void setIsCodeCreate(int IsCodeCreate) {
        this.isCodeCreate = IsCodeCreate;
    }

    public void setUserCode(String UserCode) {
        this.userCode = UserCode;
    }

    public void setUnionID(String UnionID) {
        this.unionID = UnionID;
    }

    public void setAppRegisterDate(long AppRegisterDate) {
        this.appRegisterDate = AppRegisterDate;
    }

    /**
     * Stores the given text as is; nothing here checks that it has an address format.
     */
    public void setIp(String IP) {
        this.ip = IP;
    }

    public void setNickNameStatus(int NickNameStatus) {
        this.nickNameStatus = NickNameStatus;
    }

    public void setAvatarStatus(int AvatarStatus) {
        this.avatarStatus = AvatarStatus;
    }

    public void setCoverStatus(int CoverStatus) {
        this.coverStatus = CoverStatus;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setIdApp(String idApp) {
        this.idApp = idApp;
    }

    public void setIntegral(int Integral) {
        this.integral = Integral;
    }

    public void setBirthDate(long BirthDate) {
        this.birthDate = BirthDate;
    }

    public void setAge(int Age) {
        this.age = Age;
    }

    public void setOldCoverUrl(String OldCoverUrl) {
        this.oldCoverUrl = OldCoverUrl;
    }

    public void setOldAvatarUrl(String OldAvatarUrl) {
        this.oldAvatarUrl = OldAvatarUrl;
    }

    public void setOldNickName(String OldNickName) {
        this.oldNickName = OldNickName;
    }

    public void setVerifiedStatus(int VerifiedStatus) {
        this.verifiedStatus = VerifiedStatus;
    }

    /**
     * Replaces the whole list reference; the previous list is not merged or cleared.
     */
    public void setVipTypeList(List<VipTypeInfoBean> vipTypeList) {
        this.vipTypeList = vipTypeList;
    }

    public void setVipGroupList(List<VipGroupInfo> vipGroupList) {
        this.vipGroupList = vipGroupList;
    }

    /**
     * Builds the text from the current field values each time it is called. String fields appear
     * in single quotes, a null String shows as 'null', and the lists use their own toString, which
     * includes their elements.
     */
    @Override
    public String toString() {
        // The order differs from the declaration order: vipTypeList follows vipRightsID and
        // vipGroupList follows idApp. oldCoverUrl, oldAvatarUrl and oldNickName are not printed,
        // so a newly added field shows here only if it is appended to this chain.
        return "UserBean{" +
                "account='" + account + '\'' +
                ", accountID=" + accountID +
                ", accountIDCode='" + accountIDCode + '\'' +
                ", accountIDSignature='" + accountIDSignature + '\'' +
                ", loginStamp=" + loginStamp +
                ", loginSignature='" + loginSignature + '\'' +
                ", sign='" + sign + '\'' +
                ", userName='" + userName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", birthday=" + birthday +
                ", sex=" + sex +
                ", coverUrl='" + coverUrl + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", loginCode='" + loginCode + '\'' +
                ", isPassword=" + isPassword +
                ", isPayPassword=" + isPayPassword +
                ", countryID=" + countryID +
                ", provinceID=" + provinceID +
                ", cityID=" + cityID +
                ", districtID=" + districtID +
                ", location='" + location + '\'' +
                ", isRegister=" + isRegister +
                ", registerDate=" + registerDate +
                ", vipType=" + vipType +
                ", vipExpiry=" + vipExpiry +
                ", isPayVip=" + isPayVip +
                ", vipStartTime=" + vipStartTime +
                ", vipEndTime=" + vipEndTime +
                ", isSubscribe=" + isSubscribe +
                ", subscribeType=" + subscribeType +
                ", syncSignature='" + syncSignature + '\'' +
                ", vipSignature='" + vipSignature + '\'' +
                ", shareSignType='" + shareSignType + '\'' +
                ", shareSign='" + shareSign + '\'' +
                ", vipRightsID='" + vipRightsID + '\'' +
                ", vipTypeList=" + vipTypeList +
                ", isCodeCreate=" + isCodeCreate +
                ", userCode='" + userCode + '\'' +
                ", unionID='" + unionID + '\'' +
                ", appRegisterDate=" + appRegisterDate +
                ", ip='" + ip + '\'' +
                ", nickNameStatus=" + nickNameStatus +
                ", avatarStatus=" + avatarStatus +
                ", coverStatus=" + coverStatus +
                ", domain='" + domain + '\'' +
                ", idApp='" + idApp + '\'' +
                ", vipGroupList=" + vipGroupList +
                ", integral=" + integral +
                ", birthDate=" + birthDate +
                ", age=" + age +
                ", verifiedStatus=" + verifiedStatus +
                '}';
    }
}
