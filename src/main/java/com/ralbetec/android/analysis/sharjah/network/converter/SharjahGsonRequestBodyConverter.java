/*
 * Serializes a Retrofit request value to JSON with the given Gson adapter and encrypts that JSON
 * text with CryptoUtils, using the client's app key and a key from SharjahProjectHelper. It then
 * gzips the encrypted string and wraps the bytes in an OkHttp request body. convert runs these
 * steps in that fixed order, and gzipWrapPostData is its last step.
 */
package com.ralbetec.android.analysis.sharjah.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.ralbetec.android.analysis.sharjah.util.SharjahProjectHelper;
import com.ralbetec.jalnoren.network.NetworkClientFactory;
import com.ralbetec.jalnoren.network.util.CryptoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.zip.GZIPOutputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

final class SharjahGsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    SharjahGsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    /**
     * Compresses data in memory. finish writes the gzip trailer, so toByteArray returns a complete
     * gzip stream. On any exception the stack trace is printed and null is returned in place of
     * bytes.
     */
    private byte[] gzipWrapPostData(byte[] data) {
        ByteArrayOutputStream bos = null;
        GZIPOutputStream gzip = null;
        try {
            bos = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(bos);
            gzip.write(data);
            gzip.flush();
            gzip.finish();
            return bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                gzip.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter flushes the OutputStreamWriter into the Buffer, so the buffer
        // must not be read before this call or the JSON could come out incomplete.
        jsonWriter.close();
        String plain = new String(buffer.readByteArray());
        // 加密
        String encryptStr = CryptoUtils.encrypt(NetworkClientFactory.getClient().getAppKey(), SharjahProjectHelper.getXxteaKey(), plain);
        // The body is declared as JSON but holds the gzip bytes of the encrypted string. getBytes
        // encodes that string with the platform default charset.
        return RequestBody.create(MEDIA_TYPE, gzipWrapPostData(encryptStr.getBytes()));
    }
}
