/*
 * Answers named debug queries with the shop's contact details. init registers one anonymous
 * callback with the shared DebugSystem, and each call is resolved by switching on the method name.
 * "registerCommands" lists the three query names as a JSON array, and each of those names returns
 * the matching ShopManager value.
 */
package com.jalnoren.plugin.shop.utils;

import com.jalnoren.plugin.shop.manager.ShopManager;
import com.ralbetec.jalnoren.ds.base.DebugCallback;
import com.ralbetec.jalnoren.ds.base.DebugSystem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;

public final class ShopUtils {

    @NotNull
    public static final ShopUtils INSTANCE = new ShopUtils();

    private ShopUtils() {
    }

    private final void registerCallback(){
        DebugSystem.getInstance().addCallback(new DebugCallback(){

            @NotNull
            public String onCall(@NotNull String methodName, @Nullable String jsonParam) {
                // Method names that match no case fall through the switch and return this empty
                // string. jsonParam is never read.
                String dataStrRet = "";
                switch (methodName){
                    case "registerCommands":
                        // This yields ["weChatId","qName","qCode"], which are exactly the keys
                        // handled by the cases below.
                        JSONArray jsonRet = new JSONArray();
                        jsonRet.put("weChatId");
                        jsonRet.put("qName");
                        jsonRet.put("qCode");
                        dataStrRet= jsonRet.toString();
                        break;
                    case "weChatId":
                        dataStrRet=ShopManager.INSTANCE.getShopWeChatId();
                        break;
                    case "qName":
                        dataStrRet=ShopManager.INSTANCE.getShopQQName();
                        break;
                    case "qCode":
                        dataStrRet=ShopManager.INSTANCE.getShopQQCode();
                        break;
                }

                return dataStrRet;
            }

        });
    }

    public final void init() {
        registerCallback();
    }

}
