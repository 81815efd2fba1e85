/*
 * Builds the encrypted client header that is attached to ad-server requests, and supplies the
 * encryption type, keys and product ID that the base header class asks for. A static SDK-version
 * map is filled once at class load, and a demo map grows through addDemoHeader. Every instance
 * shares both maps. appendOrEditParam copies the version map and then the demo map into the
 * caller's parameters, so a demo entry replaces a version entry with the same key. getHeaderStr
 * takes the merged header map, drops null keys and values, turns it into JSON, AES-encrypts it and
 * sets it as the ClientHeaderInfo header.
 */
package com.ralbetec.jalnoren.ad.strategy.server.base;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.ad.core.BBAdPlatform;
import com.ralbetec.jalnoren.ad.core.bean.GlobalParam;
import com.ralbetec.jalnoren.ad.core.internal.util.DebugUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.DeviceVerifyUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.JsonUtil;
import com.ralbetec.jalnoren.ad.strategy.server.NetApi;
import com.ralbetec.jalnoren.network.encrypt.EncryptType;
import com.ralbetec.jalnoren.network.header.BaseHeader;
import com.ralbetec.jalnoren.network.util.EncryptUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Request;

/**
 * Des：Ad相关接口的头信息<br>
 */
@Keep
public class AdHeader extends BaseHeader {

    /**
     * Stays 0 until setProductID is called, so getProductID returns "0" before that.
     */
    private static int mProductID;//产品ID

    /**
     * Only addDemoHeader adds to this map and nothing removes entries, so they last for the
     * process and later calls overwrite equal keys.
     */
    private static Map<String, String> mHeadDemoMap = new HashMap<String, String>();//demo相关头部信息
    private static Map<String, String> mHeadSdkVersionMap = new HashMap<String, String>();//sdk版本头部信息

    static {
        // The static block runs once, on first use of the class, and reads the platform's debug
        // config at that moment; turning debug on later does not add the GAID entry.
        mHeadSdkVersionMap.put("SdkVerID", "2041201");   //sdk版本ID
        mHeadSdkVersionMap.put("SdkVer", "2.4.12.1");      //sdk版本
        //设置Debug模式提取Gaid值便于做测试数据
        if (BBAdPlatform.getInstance().getAdConfig().isDebug() && !TextUtils.isEmpty(DebugUtil.selftAdGaid) && DebugUtil.selftAdGaid.startsWith("bb-")) {
            // The debug GAID is used only when debug is on and the value begins with "bb-"; any
            // other value is ignored.
            mHeadSdkVersionMap.put("GAID", DebugUtil.selftAdGaid);    //设备Gaid
        }
        mHeadSdkVersionMap.put("PhoneLevel", DeviceVerifyUtil.getPhoneLevel() + "");    //设备等级
    }

    @Override
    public EncryptType getEncryptType() {
        return EncryptType.AES;
    }

    @Override
    public String getSecretKey() {
        return NetApi.secret_key;
    }

    @Override
    public String getXXteaKey() {
        return NetApi.aes_key;
    }

    @Override
    public void appendOrEditParam(Map<String, String> globalParam) {
        if(globalParam != null) {
            globalParam.putAll(mHeadSdkVersionMap);
            if (!mHeadDemoMap.isEmpty()) {
                globalParam.putAll(mHeadDemoMap);
            }
        }
    }

    @Override
    public String getProductID() {
        return mProductID + "";
    }

    @Override
    public Request getHeaderStr(Request request) throws IOException {
        String headerInfo = "";

        Map<String, String> headerMap = getMergeHeaderMap();
        try {
            if (headerMap != null) {
                // Entries are removed through the iterator rather than the map, so the loop does
                // not throw ConcurrentModificationException; this changes the map that
                // getMergeHeaderMap returned.
                Iterator<String> iterator = headerMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (key == null) {
                        iterator.remove();
                        continue;
                    }
                    if (headerMap.get(key) == null) {
                        iterator.remove();
                    } else {
                        // Whenever the map holds a non-null CHCode, it is copied into the global
                        // GlobalParam.CHCode before the header is encrypted.
                        if (headerMap.get("CHCode")!=null){
                            GlobalParam.CHCode = headerMap.get("CHCode");
                        }
                    }
                }
                String headerStr = JsonUtil.toJson(headerMap,new TypeToken<Map<String, String>>(){}.getType());
                // If JSON conversion or encryption throws, the catch only prints it, headerInfo
                // stays empty and the request is sent without ClientHeaderInfo.
                headerInfo = EncryptUtil.encrypt(EncryptType.AES, getXXteaKey(), headerStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Request.Builder builder = request.newBuilder();
        // Copies the original method and body onto the builder, so only the headers change.
        builder.method(request.method(), request.body());
        if (!TextUtils.isEmpty(headerInfo)) {
            builder.header("ClientHeaderInfo", headerInfo);
        }
        Request headRequest = builder.build();

        // The encrypted string and the AES type id are passed on even when the string is empty.
        return appendedParamsRequest(headerInfo, EncryptType.AES.type(), headRequest);
    }

    /**
     * 添加demo服务端相关头部信息
     *
     * @param jsonStr
     */
    public static void addDemoHeader(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                // Malformed JSON is printed and ignored, and the demo map is left unchanged.
                Map<String, String> headMap = (Map<String, String>) JsonUtil.fromJson(jsonStr, new TypeToken<Map<String, String>>(){}.getType());
                if (headMap != null) {
                    AdHeader.mHeadDemoMap.putAll(headMap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 赋值 ProductID
     *
     * @param productID
     */
    public static void setProductID(int productID) {
        mProductID = productID;
    }
}
