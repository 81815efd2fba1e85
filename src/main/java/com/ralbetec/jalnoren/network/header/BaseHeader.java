/*
 * Builds the product headers that CommonHeaderInterceptor puts on each request. getMergeHeaderMap
 * gathers the client fields, and getHeaderStr turns them into JSON with Gson, encrypts that and
 * stores it as ClientHeaderInfo. appendedParamsRequest then adds the identity, time and trace
 * headers and, when signing is on, the Sign. Subclasses supply the product id, the two keys and a
 * last hook on the field map.
 */
package com.ralbetec.jalnoren.network.header;

import android.os.Build;

import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.manager.TimeSyncManager;
import com.ralbetec.jalnoren.network.HeaderInjector;
import com.ralbetec.jalnoren.network.NetworkClientFactory;
import com.ralbetec.jalnoren.network.encrypt.EncryptType;
import com.ralbetec.jalnoren.network.util.EncryptUtil;
import com.ralbetec.jalnoren.network.util.SignUtil;
import com.ralbetec.jalnoren.network.util.TrackIDGenerator;
import com.ralbetec.jalnoren.utils.LanguageUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okio.Buffer;

/**
 * A product's request header. The client fields (getMergeHeaderMap) travel as JSON encrypted
 * with getXXteaKey in "ClientHeaderInfo"; the request is signed with getSecretKey:
 * Sign = md5(ClientHeaderInfo + Timestamp + body + secret), sent with ProductID, EncryptType,
 * Timestamp and TrackID.
 */
public abstract class BaseHeader {
    private static final Gson GSON = new Gson();

    /**
     * Called last by getMergeHeaderMap, after the default fields and any HeaderInjector, so a
     * subclass can add or overwrite any field, ProductID included.
     */
    public abstract void appendOrEditParam(Map<String, String> headers);

    public abstract String getProductID();

    public abstract String getSecretKey();

    public abstract String getXXteaKey();

    /**
     * The client's encryption, unless a product fixes its own.
     */
    public EncryptType getEncryptType() {
        return NetworkClientFactory.getInstance().getEncryptor();
    }

    public Map<String, String> getMergeHeaderMap() {
        Map<String, String> map = new HashMap<>();
        map.put("ProductID", getProductID());
        map.put("PackageName", BBHelper.getPackageName2());
        map.put("AppVer", BBHelper.getVersionName());
        map.put("AppVerID", String.valueOf(BBHelper.getVersionCode()));
        map.put("Channel", BBHelper.getMetaDataString("UMENG_CHANNEL", ""));
        map.put("Lang", LanguageUtil.getLanguage());
        map.put("OSType", "android");
        map.put("OSVer", String.valueOf(Build.VERSION.SDK_INT));
        map.put("Model", Build.MODEL);
        // Injected fields are written after the defaults, so an injector may replace them, and
        // appendOrEditParam may in turn replace what it wrote.
        if (this instanceof HeaderInjector) {
            ((HeaderInjector) this).headerInject(map);
        }
        appendOrEditParam(map);
        return map;
    }

    public Request getHeaderStr(Request request) throws IOException {
        String headerInfo = EncryptUtil.encrypt(getEncryptType(), getXXteaKey(), GSON.toJson(getMergeHeaderMap()));
        // A failed encryption gives null, which is sent as an empty header rather than no header;
        // the signature below uses the same empty string, so header and Sign stay consistent.
        Request withInfo = request.newBuilder().header("ClientHeaderInfo", headerInfo == null ? "" : headerInfo).build();
        return appendedParamsRequest(headerInfo, getEncryptType().type(), withInfo);
    }

    protected Request appendedParamsRequest(String headerInfo, String encryptType, Request request) throws IOException {
        // The timestamp comes from the synced clock, the one CommonHeaderInterceptor corrects from
        // ServerTime, and the same string is both sent and signed.
        String timestamp = String.valueOf(TimeSyncManager.getInstance().getCurrentTime());
        Request.Builder builder = request.newBuilder()
                .header("ProductID", String.valueOf(getProductID()))
                .header("EncryptType", encryptType)
                .header("Timestamp", timestamp)
                .header("TrackID", TrackIDGenerator.nextTrackId());
        if (SignUtil.isEnabled()) {
            String body = "";
            // The body is written into a buffer so its UTF-8 text can be signed; a request without
            // a body signs an empty string. For example info "ab", timestamp "1000", body "{}" and
            // secret "s" are signed as md5 of "ab1000{}s".
            if (request.body() != null) {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                body = buffer.readUtf8();
            }
            builder.header("Sign", SignUtil.sign(headerInfo == null ? "" : headerInfo, timestamp, body, getSecretKey()));
        }
        return builder.build();
    }
}
