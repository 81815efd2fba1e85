/*
 * Records each step of a purchase under one shared event name, together with the step, the origin
 * view and the key taken at its start. The single TraceImp instance keeps that origin between
 * calls, so createTraceData must come first. Steps reported before it carry empty strings. A later
 * createTraceData replaces the origin for every step after it.
 */
package com.ralbetec.jalnoren.eshop.analyse;

import com.ralbetec.jalnoren.eshop.bean.EshopAnalyse;

import java.util.HashMap;
import java.util.Map;

/**
 * Follows one purchase from its start (createTraceData) through verification to its outcome, and
 * records each step with the purchase's origin.
 */
public final class EshopPurchaseTraceManager {

    public interface TraceImp {
        void createTraceData(EshopAnalyse analyse);

        void onNetError();

        void onVerifySuccess();

        void onVerifyFail();

        void onExposure(int scene, String protocol);
    }

    private static final EshopPurchaseTraceManager INSTANCE = new EshopPurchaseTraceManager();

    private final TraceImp imp = new TraceImp() {
        // Set only by createTraceData and shared by every later step until it is called again.
        private String from = "";
        private String key = "";

        private void record(String step, Map<String, String> extra) {
            // Copies extra so the step fields can be added. from, key and step overwrite any extra
            // entries with the same names.
            Map<String, String> params = new HashMap<>(extra);
            params.put("from", from);
            params.put("key", key);
            params.put("step", step);
            SharjahEventManager.get().record("购买链路", params);
        }

        @Override
        public void createTraceData(EshopAnalyse analyse) {
            // A null analyse gives empty strings. A null view or key inside it becomes the text
            // "null" through String.valueOf.
            from = analyse == null ? "" : String.valueOf(analyse.getFromView());
            key = analyse == null ? "" : String.valueOf(analyse.getAioKey());
            record("开始", new HashMap<>());
        }

        @Override
        public void onNetError() {
            record("无网络", new HashMap<>());
        }

        @Override
        public void onVerifySuccess() {
            record("家长验证成功", new HashMap<>());
        }

        @Override
        public void onVerifyFail() {
            record("家长验证失败", new HashMap<>());
        }

        @Override
        public void onExposure(int scene, String protocol) {
            Map<String, String> params = new HashMap<>();
            params.put("scene", String.valueOf(scene));
            // A null protocol is sent as the text "null" rather than dropped.
            params.put("protocol", String.valueOf(protocol));
            record("曝光", params);
        }
    };

    public static EshopPurchaseTraceManager get() {
        return INSTANCE;
    }

    public TraceImp getImp() {
        return imp;
    }
}
