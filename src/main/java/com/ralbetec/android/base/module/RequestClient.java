/*
 * Declares a callback-based HTTP client: each request method returns void and reports through the
 * RequestCallback2 passed to it. The verbs covered are get, post, put, patch, delete and head,
 * plus form, JSON, upload and download variants.
 */
package com.ralbetec.android.base.module;

import java.util.List;

public interface RequestClient {
    /**
     * Each callback method takes one String: progress, a url on success, an error on failure, and
     * a header id at start. The order of these calls is up to the client.
     */
    public interface RequestCallback2 {

        void onProgress(String progress);

        void onSuccess(String url);

        void onFail(String error);

        void onStart(String headerId);
    }

    void deleteRequest(String tag, String domain,String tag3,String tag4,RequestCallback2 back);

    void requestJson(String url, RequestCallback2 callback);

    void putRequest(String tag, String idId2,String idId3,String idId,RequestCallback2 callback);

    void downloadFile(String tag, String domain,String tag3,String tag4,String idId,String idId2,RequestCallback2 callback);

    void headRequest(String tag, String idId2,String idId3,String idId,RequestCallback2 callback);

    /**
     * cancelRequest is the only method with no callback, so it reports nothing back to the caller.
     */
    void cancelRequest(String tag, String idId);

    void patchRequest(String tag, String idId2,String idId3,String domain,RequestCallback2 callback);

    void requestForm(String tag, String idId2,String idId3,String idId,RequestCallback2 callback);

    void postRequest(String tag, String idId2,String idId3,String idId,RequestCallback2 callback);

    void getAsync(String domain, RequestCallback2 callback);

    void fetchData(String path, RequestCallback2 callback);

    void sendRequest(String tag, String idId2,String idId3,String idId,RequestCallback2 callback);

    /**
     * Takes a list of strings, then eight strings, then the callback.
     */
    void uploadFiles(List<String> list,String tag, String domain,String tag3,String tag4,String idId,String idId2,String idId3,String idId4,RequestCallback2 callback);

    void uploadRequest(String tag, String idId2,String idId3,String idId,RequestCallback2 callback);

    void getRequest(String url, RequestCallback2 callback);

    void postAsync(String domain, RequestCallback2 callback);
}
