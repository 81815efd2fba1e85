/*
 * Supplies the headers for the network library's BaseHeader: SDK version entries, optional
 * demo-mode entries, the product ID and the keys. Static state is filled by the static block, by
 * addDemoHeader (which NetworkImpl.init calls in demo mode) and by setProductID; every instance
 * reads the same maps. getHeaderStr drops null entries from the merged map, serializes it to JSON,
 * AES-encrypts it with the key from LoggerHolder and attaches the result as ClientHeaderInfo
 * before passing the request to appendedParamsRequest.
 */
package com.ralbetec.jalnoren.wmrecommend.core.network.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.android.base.LoggerHolder;
import com.ralbetec.jalnoren.bbmarket.util.BBMCoreUtil;
import com.ralbetec.jalnoren.network.encrypt.EncryptType;
import com.ralbetec.jalnoren.network.header.BaseHeader;
import com.ralbetec.jalnoren.network.util.EncryptUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRGsonUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRStringUtil;
import com.ralbetec.jalnoren.wmrecommend.core.network.NetworkImpl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Request;

public class WMRHeader extends BaseHeader {
    public static final String CLASS_NAME = "com.ralbetec.jalnoren.wmrecommend.core.network.base.WMRHeader";
    /**
     * Filled only by addDemoHeader, so it stays empty and is skipped unless demo mode was set up.
     */
    private static Map<String, String> mHeadDemoMap = new HashMap();
    private static Map<String, String> mHeadSdkVersionMap = new HashMap();
    private static int mProductID;

    static {
        // Version entries sent with every request, fixed at class load.
        mHeadSdkVersionMap.put("SdkVerID", ""+ WMRStringUtil.getVersionCode("5.4.7"));
        mHeadSdkVersionMap.put("SdkVer", "5.4.7");
    }

    public static void addDemoHeader(){
        String headInDemoMode = NetworkImpl.getInstance().getConfig().getHeadInDemoMode();
        if (!TextUtils.isEmpty(headInDemoMode)){
            try{
                Gson gson = WMRGsonUtil.getGson();
                // The demo string must be a JSON object of string pairs; a parse failure is
                // printed and skipped, and the version entries below are still added.
                Map<String, String> map = gson.fromJson(headInDemoMode, new TypeToken<Map<String,String>>(){}.getType());
                if (map != null){
                    WMRHeader.mHeadDemoMap.putAll(map);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        // Written after the demo entries, so any SdkVer values from the demo JSON are overwritten.
        mHeadDemoMap.put("SdkVer", "5.4.7");
        mHeadDemoMap.put("SdkVerID", ""+ WMRStringUtil.getVersionCode("5.4.7"));
    }

    public static void setProductID(int productID) {
        mProductID = productID;
    }

    @Override
    public void appendOrEditParam(Map<String, String> headerMap) {
        if (headerMap != null){
            headerMap.putAll(mHeadSdkVersionMap);
            if (!mHeadDemoMap.isEmpty()){
                // Demo entries go in after the version entries, so on a shared key the demo value
                // wins.
                headerMap.putAll(mHeadDemoMap);
            }
        }
    }

    @Override
    public EncryptType getEncryptType() {
        return EncryptType.AES;
    }

    @Override
    public Request getHeaderStr(Request request) throws IOException {
        Map<String, String> headerMap = getMergeHeaderMap();
        String clientHeaderInfo = "";
        if (headerMap != null) {
            try {
                Iterator<String> it = headerMap.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    if (key == null || headerMap.get(key) == null) {
                        // Removing through the iterator avoids a ConcurrentModificationException;
                        // entries with a null key or value are dropped before serialization.
                        it.remove();
                    }
                }
                Gson gson = WMRGsonUtil.getGson();
                String re = gson.toJson(headerMap, new TypeToken<Map<String, String>>() {}.getType());
                // If serialization or encryption throws, clientHeaderInfo stays empty and the
                // header is omitted below.
                clientHeaderInfo = EncryptUtil.encrypt(EncryptType.AES, getXXteaKey(), re);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        Request.Builder requestBuilder = request.newBuilder();
        // Reapplies the original method and body, so only the headers change.
        requestBuilder.method(request.method(), request.body());
        if (!TextUtils.isEmpty(clientHeaderInfo)) {
            requestBuilder.header("ClientHeaderInfo", clientHeaderInfo);
        }
        request = requestBuilder.build();
        request = appendedParamsRequest(clientHeaderInfo, EncryptType.AES.type(), request);
        return request;
    }

    @Override
    public String getProductID() {
        // An int turned into text, so "0" until setProductID has been called.
        return mProductID + "";
    }

    @Override
    public String getSecretKey() {
        return WMRApiClient.secretKey;
    }

    @Override
    public String getXXteaKey() {
        return LoggerHolder.getInstance().getAesKey(com.ralbetec.jalnoren.bbmarket.util.BBMCoreUtil.getContext(),"");
    }

}
