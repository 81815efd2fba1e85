/*
 * Decodes a response body in two steps: CryptoUtils.decrypt turns the raw body text into a plain
 * string, and the Gson adapter for the target type parses that string. The factory creates this
 * converter only for methods marked with the account header.
 */
package com.ralbetec.android.account.base.newrok.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.ralbetec.android.base.util.LogUtils;
import com.ralbetec.jalnoren.network.NetworkClientFactory;
import com.ralbetec.jalnoren.network.util.CryptoUtils;
import com.ralbetec.jalnoren.network.util.NetworkSettings;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class AccountGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    AccountGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body is read fully as a string, then decrypted with the encrypt header from
        // NetworkClientFactory and the key from NetworkSettings.
        String dataProcessing = CryptoUtils.decrypt(NetworkClientFactory.getInstance().getEncryptHeader(), NetworkSettings.getSecretKey(), value.string());
        // 解密后的账号数据不写入日志，只记录长度
        LogUtils.logVerbose("account", "data length: " + (dataProcessing == null ? 0 : dataProcessing.length()));
        // The adapter parses whatever decrypt returned, so a failed decryption shows up as a parse
        // error or a null result.
        return adapter.fromJson(dataProcessing);
    }

}
