package com.ralbetec.jalnoren.agreement.core.api

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The agreement server.
 */
interface AgreementApi {
    /** The page at [url], as the server sends it. */
    @GET
    fun getHtmlContent(@Url url: String): Observable<ResponseBody>
}
