/*
 * Retrofit response converter that decrypts the whole body with the factory's encryptor and the
 * default key, logs the plain text, and parses it with the given type adapter.
 */
package com.ralbetec.android.config.library.network.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.ralbetec.android.base.util.LogUtils;
import com.ralbetec.jalnoren.network.NetworkClientFactory;
import com.ralbetec.jalnoren.network.util.DecryptUtil;
import com.ralbetec.jalnoren.network.util.NetworkSettings;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 自定义ResponseBody转换器，用于解密数据
 *
 */

final class ConfigGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    ConfigGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads the entire body into memory and closes it. Any exception from decryption
        // is passed on to the Retrofit call as an error.
        String json = DecryptUtil.decrypt(NetworkClientFactory.getInstance().getEncryptor(), NetworkSettings.getDefaultKey(), value.string());
        LogUtils.logVerbose("config", "data: " + json);
        // Parsing runs on the decrypted text, so a wrong key or encryptor leads to a parse error.
        return adapter.fromJson(json);
    }
}
