/*
 * Sends purchase receipts to three payment endpoints: a check-sync call, a sync call that returns
 * per-trade results, and a BackInitGoogle call that also carries token and order ID lists. Each
 * method parses the given purchase strings into one JSON array, stores that array as text under
 * ReceiptData in a Gson body, and posts it through GoogleOrderService. The two sync methods use
 * the getChannelId() prefix and send the sign argument as PackageName, while backInitGoogle uses
 * the getAppSecret() prefix. Calls share nothing but the service proxy.
 */
package com.ralbetec.android.account.ordercenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.mvp.NetworkConfig;
import com.ralbetec.android.account.ordercenter.bean.SyncTradeResultBean;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.NetworkClientFactory;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class GoogleOrderModel extends NetworkConfig {

    /**
     * Proxy built once per model instance and reused by all three methods.
     */
    private final GoogleOrderService googleOrderService = NetworkClientFactory.getRetrofit().create(GoogleOrderService.class);

    /**
     * Sends the same body as createSyncOrder to a different path and decodes no typed payload.
     */
    public Observable<DefaultApiResponse<Object>> createCheckSyncOrder(List<String> purchases, String sign) {
        String url = getChannelId() + "PayClient/CreateCheckSyncGoogleOrder";
        JsonObject jsonObject = new JsonObject();
        JSONArray jsonArray = new JSONArray();
        // purchases must be non-null; each entry is parsed with org.json, and one that fails to
        // parse is printed and dropped, so the array can be shorter than the list.
        for (String purchase : purchases) {
            try {
                JSONObject object = new JSONObject(purchase);
                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The array goes in as a string, not a nested array: purchases ["{\"a\":1}", "bad"] yield
        // ReceiptData "[{\"a\":1}]", and an empty list yields "[]".
        jsonObject.addProperty("ReceiptData", jsonArray.toString());
        jsonObject.addProperty("PackageName", sign);

        return googleOrderService.checkSyncOrder(url, jsonObject);
    }

    /**
     * Same body shape as createCheckSyncOrder; the response payload is decoded as a list of
     * SyncTradeResultBean.
     */
    public Observable<DefaultApiResponse<List<SyncTradeResultBean>>> createSyncOrder(List<String> purchases, String sign) {
        String url = getChannelId() + "PayClient/CreateSyncGoogleOrder";
        JsonObject jsonObject = new JsonObject();
        JSONArray jsonArray = new JSONArray();
        for (String purchase : purchases) {
            try {
                JSONObject object = new JSONObject(purchase);
                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        jsonObject.addProperty("ReceiptData", jsonArray.toString());
        jsonObject.addProperty("PackageName", sign);
        return googleOrderService.syncOrder(url, jsonObject);
    }

    public Observable<DefaultApiResponse<Object>> backInitGoogle(List<String> googleTokens, List<String> googleOrderIds, List<String> content) {
        JsonObject jsonObject = new JsonObject();
        // A null or empty token list leaves VerifyToken out of the body entirely.
        if (googleTokens != null && !googleTokens.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < googleTokens.size(); i++) {
                if (i != 0) {
                    stringBuilder.append(",");
                }
                // Tokens are joined with commas and no spaces, e.g. ["t1","t2","t3"] becomes
                // "t1,t2,t3".
                stringBuilder.append(googleTokens.get(i));
            }
            jsonObject.addProperty("VerifyToken", stringBuilder.toString());
        }

        // Joined the same way as the tokens; OrderID is omitted when the list is null or empty.
        if (googleOrderIds != null && !googleOrderIds.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < googleOrderIds.size(); i++) {
                if (i != 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(googleOrderIds.get(i));
            }
            jsonObject.addProperty("OrderID", stringBuilder.toString());
        }

        JSONArray jsonArray = new JSONArray();
        // Unlike the two lists above, content has no null check, so a null list throws here; bad
        // entries are dropped as in the sync methods.
        for (String purchase : content) {
            try {
                JSONObject object = new JSONObject(purchase);
                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        jsonObject.addProperty("ReceiptData", jsonArray.toString());

        String url = getAppSecret() + "/OAuthApi/BackInitGoogle";
        return googleOrderService.backInit(url, jsonObject);
    }

    public interface GoogleOrderService {
        //PayClient/CreateSyncGoogleOrder
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse<List<SyncTradeResultBean>>> syncOrder(@Url String url,
                                                                    @Body JsonObject requestJson);

        //PayClient/CreateCheckSyncGoogleOrder
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse<Object>> checkSyncOrder(@Url String url,
                                                      @Body JsonObject requestJson);

        //OAuthApi/BackInitGoogle
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse<Object>> backInit(@Url String url,
                                                          @Body JsonObject requestJson);

    }
}
