/*
 * Tests the protocol router end to end. Each test registers a route table or adds its own actions,
 * sends protocol strings through BBRoute.openProtocol via call, and parses the JSON reply to check
 * its code, data and msg. The dispatch test also installs a callback that sees each request before
 * its action runs and the reply after it, and clears that callback at the end so later tests run
 * without it.
 */
package com.ralbetec.jalnoren.base.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnoren.route.routetable.CommonRouteTable;
import com.jalnoren.route.routetable.NetworkRoutes;
import com.jalnoren.route.routetable.StorageRouteTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BBRouteTest {

    /**
     * The platform goes through to the request unchanged. A reply that is not a JSON object makes
     * getAsJsonObject throw, which fails the test.
     */
    private static JsonObject call(int platform, String protocol) {
        return JsonParser.parseString(BBRoute.openProtocol(platform, protocol)).getAsJsonObject();
    }

    @Test
    public void gameStoresAndReadsItsDataThroughTheProtocol() {
        StorageRouteTable.registerRoutes();
        // setItem passes its params as a JSON object after the '?', while getItem uses key=value
        // form; both forms are accepted, and code 0 is success.
        assertEquals(0, call(1, "jalnoren://storage/setItem?{\"key\":\"level\",\"value\":\"7\"}").get("code").getAsInt());
        JsonObject read = call(1, "jalnoren://storage/getItem?key=level");
        assertEquals(0, read.get("code").getAsInt());
        assertEquals("7", read.get("data").getAsString());
        // A getItem with no key is expected to give PARAM_ERROR, not an empty value.
        assertEquals(BBRouteResponse.PARAM_ERROR, call(1, "jalnoren://storage/getItem").get("code").getAsInt());
    }

    @Test
    public void getRequestWithBrokenParamsIsRefused() {
        NetworkRoutes.registerRoutes();
        // get_params is itself a JSON string that cannot be parsed, and the route is expected to
        // answer PARAM_ERROR.
        assertEquals(BBRouteResponse.PARAM_ERROR, call(0, "jalnoren://base/getRequest?{\"url\":\"http://127.0.0.1:9/x\",\"get_params\":\"{broken\"}").get("code").getAsInt());
    }

    @Test
    public void dispatchRulesAndCallback() {
        CommonRouteTable.registerRoutes();
        List<String> seen = new ArrayList<>();
        BBRoute.setRouteCallback(new BBRouteCallback() {
            @Override
            public void onRouteRequest(BBRouteRequest request) {
                // Entries look like "test/echo@0". The added "seen" param is read back in
                // onRouteResponse, which shows that both hooks get the same request object.
                seen.add(request.getClassify() + "/" + request.getActionName() + "@" + request.getPlatform());
                request.addParam("seen", "1");
            }

            @Override
            public void onRouteResponse(BBRouteRequest request, String callbackResult) {
                // The "1" from the seen param comes first, then the reply JSON.
                seen.add(request.getStringParam("seen", "") + callbackResult);
            }
        });
        // n is read as an int with a default of -1, and s is appended. For n=5&s=a%20b, s is
        // decoded to "a b", which gives "5a b".
        BBRoute.addAction("test", "echo", r -> BBRoute.getRequestSuccess(r.getIntParam("n", -1) + r.getStringParam("s", "")));
        BBRoute.addAction("test", "boom", r -> {
            throw new IllegalStateException("broken");
        });

        assertEquals("5a b", call(0, "babybus://test/echo?n=5&s=a%20b").get("data").getAsString());
        // The babybus scheme is also accepted. "x" is not an int, so n falls back to -1, and s is
        // missing, so it gives "": the result is "-1".
        assertEquals("-1", call(0, "babybus://test/echo?{\"n\":\"x\"}").get("data").getAsString());
        assertEquals(BBRouteResponse.NOT_FOUND, call(0, "jalnoren://test/none").get("code").getAsInt());
        assertEquals(BBRouteResponse.FORMAT_ERROR, call(0, "not a protocol").get("code").getAsInt());
        assertEquals(BBRouteResponse.FORMAT_ERROR, call(0, "jalnoren://test/echo?{broken").get("code").getAsInt());
        JsonObject failed = call(0, "jalnoren://test/boom");
        // An exception thrown by an action becomes FAILED, and its message becomes msg.
        assertEquals(BBRouteResponse.FAILED, failed.get("code").getAsInt());
        assertEquals("broken", failed.get("msg").getAsString());
        // The first entry comes from the request hook of the first echo call.
        assertEquals("test/echo@0", seen.get(0));
        // The second entry is the response hook of that same call: "1" from the seen param,
        // followed by a success reply.
        assertTrue(seen.get(1).startsWith("1{\"code\":0"));
        BBRoute.setRouteCallback(null);
    }
}
