/*
 * Forwards page, event and game-style calls to whatever page analysis AnalysisFacade supplies at
 * call time, and does nothing when there is none. Plain string events go to CoreAnalysis with a
 * leading argument of 2 instead. Methods marked @IPCMethod do not forward directly. Each one packs
 * this, its arguments and an AspectJ join point into a closure and hands it to IPCIntercept's
 * around advice, and the matching static aroundBody method holds the forwarding step. The static
 * initializer builds the join-point descriptors before it creates the shared instance.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.android.ipc.annotation.IPCMethod;
import com.ralbetec.jalnoren.analysis.AnalysisFacade;
import com.ralbetec.jalnoren.analysis.core.CoreAnalysis;
import com.ralbetec.jalnoren.analysis.interfaces.PageAnalysisApi;
import com.ralbetec.jalnoren.base.analytics.AnalyticsEvent;
import com.ralbetec.jalnoren.base.analytics.BaseAnalytics;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class UmengAnalysisManager implements PageAnalysisApi {

    /**
     * This is one static descriptor per advised method, filled once by ajc$preClinit and passed to
     * Factory.makeJP on every call. The two ugBonus overloads get separate descriptors.
     */
    private static JoinPoint.StaticPart ugStartLevelJoinPoint;
    private static JoinPoint.StaticPart endPageJoinPoint;
    private static JoinPoint.StaticPart ugFinishLevelJoinPoint;
    private static JoinPoint.StaticPart ugFailLevelJoinPoint;
    private static JoinPoint.StaticPart ugBuyJoinPoint;
    private static JoinPoint.StaticPart onPageStartJoinPoint;
    private static JoinPoint.StaticPart ugUseJoinPoint;
    private static JoinPoint.StaticPart sendEventJoinPoint;
    private static JoinPoint.StaticPart onPageEndJoinPoint;
    private static JoinPoint.StaticPart ugSetPlayerLevelJoinPoint;
    private static JoinPoint.StaticPart sendDurationJoinPoint;
    private static JoinPoint.StaticPart ugBonusCoinJoinPoint;
    private static JoinPoint.StaticPart onEventBeginJoinPoint;
    private static JoinPoint.StaticPart ugBonusItemJoinPoint;
    private static JoinPoint.StaticPart beginPageJoinPoint;
    private static JoinPoint.StaticPart ugOnProfileSignInJoinPoint;

    /**
     * This is the shared instance that getInstance returns. The static block assigns it only after
     * the descriptor fields exist.
     */
    static UmengAnalysisManager instance;

    static {
        // This must run before the instance is created, so the descriptor fields the advised
        // methods read are set before anyone can reach the instance.
        ajc$preClinit();
        instance = new UmengAnalysisManager();
    }

    /**
     * The delegate is looked up on each call rather than cached, so a page analysis set on
     * AnalysisFacade later is used from the next call on. It can be null, which every forwarder
     * checks.
     */
    private PageAnalysisApi getDelegate() {
        return AnalysisFacade.getPageAnalysis();
    }

    public static UmengAnalysisManager getInstance() {
        return instance;
    }


    @Override
    public void recordEvent(AnalyticsEvent analyticsEvent) {
    }

    @Override
    public void recordEvent(String eventName) {
        // This skips the delegate entirely. The leading 2 is the same for all three string
        // overloads here, where FallbackAnalysisProxy passes 3.
        CoreAnalysis.getInstance().recordEvent(2, eventName);
    }

    @Override
    public void recordEvent(String eventName, String extr) {
        CoreAnalysis.getInstance().recordEvent(2, eventName, extr);
    }

    @Override
    public void recordEvent(String eventName, String s1, String s2) {
        CoreAnalysis.getInstance().recordEvent(2, eventName, s1, s2);
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public void beginPage(String s) {
        try {
            // The closure array holds the target, then the argument, then the join point, in that
            // order. The join point built from beginPageJoinPoint carries the call's signature and
            // argument for the advice to inspect.
            ProceedingJoinPoint aspectData = new BeginPageClosure(new Object[]{this, s, Factory.makeJP(beginPageJoinPoint, this, this, s)}).linkClosureAndJoinPoint(69648);
            // Under around-advice rules, the delegate is reached only if IPCIntercept proceeds
            // with the closure, and the forwarding then happens in beginPage_aroundBody4. If the
            // advice does not proceed, nothing is recorded here.
            IPCIntercept.aspectOf().around(aspectData);
        } catch (Throwable throwable) {
            // around is declared to throw Throwable. sneakyThrow passes it on unchanged, so the
            // interface method needs no throws clause and callers see the advice's exception as
            // is.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void sendEventWithContext(Context context, String s) {
        // This method is not advised. It forwards straight to the delegate, or returns quietly
        // when AnalysisFacade has no page analysis.
        if (getDelegate() == null) {
            return;
        }
        getDelegate().sendEventWithContext(context, s);
    }

    @Override
    public void setKeyValue(String s, String s1) {
        // The proxy hands itself to BaseAnalytics together with the pair. Unlike the other
        // forwarders, it never consults the delegate.
        BaseAnalytics.setKeyValue(this, s, s1);
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public void endPage(String s) {
        try {
            // This follows the same pattern as beginPage, using endPageJoinPoint. It ends in
            // endPage_aroundBody6 if the advice proceeds.
            ProceedingJoinPoint aspectData = new EndPageClosure(new Object[]{this, s, Factory.makeJP(endPageJoinPoint, this, this, s)}).linkClosureAndJoinPoint(69648);
            IPCIntercept.aspectOf().around(aspectData);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onEvent(Context context, String s, String s1) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().onEvent(context, s, s1);
    }

    @Override
    public void onEventWithLabel(Context context, String s, String s1, String s2) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().onEventWithLabel(context, s, s1, s2);
    }

    @Override
    public void onEventWithParams(Context context, String s, Map<String, Object> map) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().onEventWithParams(context, s, map);
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public void onEventBegin(String s, String s1, String s2) {
        try {
            // Three arguments do not fit Factory.makeJP's one- and two-argument forms, so the join
            // point takes them as an Object array. The closure array still lists them one after
            // another before the join point.
            ProceedingJoinPoint aspectData = new OnEventBeginClosure(new Object[]{this, s, s1, s2, Factory.makeJP(onEventBeginJoinPoint, this, this, new Object[]{s, s1, s2})}).linkClosureAndJoinPoint(69648);
            IPCIntercept.aspectOf().around(aspectData);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onKillProcess(Context context) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().onKillProcess(context);
    }


    @Override
    @IPCMethod(instance = "getInstance")
    public void onPageEnd(String s) {
        try {
            // The page-name argument uses the single-argument makeJP form. Forwarding happens in
            // onPageEnd_aroundBody10.
            ProceedingJoinPoint aspectData = new OnPageEndClosure(new Object[]{this, s, Factory.makeJP(onPageEndJoinPoint, this, this, s)}).linkClosureAndJoinPoint(69648);
            IPCIntercept.aspectOf().around(aspectData);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public void onPageStart(String s) {
        try {
            // This is built the same way as onPageEnd. The delegate's onPageStart is reached
            // through onPageStart_aroundBody8.
            ProceedingJoinPoint aspectData = new OnPageStartClosure(new Object[]{this, s, Factory.makeJP(onPageStartJoinPoint, this, this, s)}).linkClosureAndJoinPoint(69648);
            IPCIntercept.aspectOf().around(aspectData);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (getDelegate() == null) {
            return;
        }
        // Plain lifecycle forwarding with no advice, so these calls never pass through
        // IPCIntercept.
        getDelegate().onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().onResume(activity);
    }

    @Override
    public void setLocation(double v, double v1, int i) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().setLocation(v, v1, i);
    }


    @Override
    @IPCMethod(instance = "getInstance")
    public void sendDuration(String s, String s1, int i) {
        try {
            // The int duration is boxed with Conversions.intObject twice, once for the closure
            // array and once for the join point, because both hold Objects.
            // sendDuration_aroundBody2 receives it as an int again. For example, sendDuration("a",
            // "b", 5) puts "a", "b" and a boxed 5 in both places.
            ProceedingJoinPoint aspectData = new SendDurationClosure(new Object[]{this, s, s1, Conversions.intObject(i), Factory.makeJP(sendDurationJoinPoint, this, this, new Object[]{s, s1, Conversions.intObject(i)})}).linkClosureAndJoinPoint(69648);
            IPCIntercept.aspectOf().around(aspectData);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public void sendEvent(String s, Map<String, String> map) {
        try {
            // Two arguments fit makeJP's two-argument form, so no array is needed for the join
            // point. The map is passed by reference to both the closure and the join point.
            ProceedingJoinPoint aspectData = new SendEventClosure(new Object[]{this, s, map, Factory.makeJP(sendEventJoinPoint, this, this, s, map)}).linkClosureAndJoinPoint(69648);
            IPCIntercept.aspectOf().around(aspectData);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void sendDelayedEvent(Context context, String s, Map<String, String> map, int i) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().sendDelayedEvent(context, s, map, i);
    }

    @Override
    public void sendEventWithMap(Context context, String s, Map<String, String> map) {
        if (getDelegate() == null) {
            return;
        }
        getDelegate().sendEventWithMap(context, s, map);
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public void ugBonus(float v, int i) {
        try {
            // The float and int are each boxed for both the closure and the join point. This
            // overload uses ugBonusCoinJoinPoint, whose signature lists float:int, so advice can
            // tell it apart from the four-argument ugBonus.
            ProceedingJoinPoint aspectData = new UgBonusCoinClosure(new Object[]{this, Conversions.floatObject(v), Conversions.intObject(i), Factory.makeJP(ugBonusCoinJoinPoint, this, this, Conversions.floatObject(v), Conversions.intObject(i))}).linkClosureAndJoinPoint(69648);
            IPCIntercept.aspectOf().around(aspectData);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public void ugBuy(String s, int i, float v) {
        try {
            // Argument order is kept as string, int, float throughout, matching
            // ugBuy_aroundBody20's parameters and the delegate call. Reordering one side would
            // mismatch the boxed types.
            ProceedingJoinPoint aspectData = new UgBuyClosure(new Object[]{this, s, Conversions.intObject(i), Conversions.floatObject(v), Factory.makeJP(ugBuyJoinPoint, this, this, new Object[]{s, Conversions.intObject(i), Conversions.floatObject(v)})}).linkClosureAndJoinPoint(69648);
            IPCIntercept.aspectOf().around(aspectData);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public void ugFailLevel(String s) {
        try {
            ProceedingJoinPoint aspectData = new UgFailLevelClosure(new Object[]{this, s, Factory.makeJP(ugFailLevelJoinPoint, this, this, s)}).linkClosureAndJoinPoint(69648);
            IPCIntercept.aspectOf().around(aspectData);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public void ugFinishLevel(String s) {
        try {
            ProceedingJoinPoint aspectData = new UgFinishLevelClosure(new Object[]{this, s, Factory.makeJP(ugFinishLevelJoinPoint, this, this, s)}).linkClosureAndJoinPoint(69648);
            IPCIntercept.aspectOf().around(aspectData);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public void ugOnProfileSignIn(String s) {
        try {
            ProceedingJoinPoint aspectData = new UgOnProfileSignInClosure(new Object[]{this, s, Factory.makeJP(ugOnProfileSignInJoinPoint, this, this, s)}).linkClosureAndJoinPoint(69648);
            IPCIntercept.aspectOf().around(aspectData);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public void ugSetPlayerLevel(int i) {
        try {
            // The single int is boxed once for each holder. Forwarding ends in
            // ugSetPlayerLevel_aroundBody30.
            ProceedingJoinPoint aspectData = new UgSetPlayerLevelClosure(new Object[]{this, Conversions.intObject(i), Factory.makeJP(ugSetPlayerLevelJoinPoint, this, this, Conversions.intObject(i))}).linkClosureAndJoinPoint(69648);
            IPCIntercept.aspectOf().around(aspectData);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public void ugStartLevel(String s) {
        try {
            ProceedingJoinPoint aspectData = new UgStartLevelClosure(new Object[]{this, s, Factory.makeJP(ugStartLevelJoinPoint, this, this, s)}).linkClosureAndJoinPoint(69648);
            IPCIntercept.aspectOf().around(aspectData);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public void ugUse(String s, int i, float v) {
        try {
            // This mirrors ugBuy with its own descriptor, ugUseJoinPoint, so the two calls stay
            // distinct to the advice despite identical parameter types.
            ProceedingJoinPoint aspectData = new UgUseClosure(new Object[]{this, s, Conversions.intObject(i), Conversions.floatObject(v), Factory.makeJP(ugUseJoinPoint, this, this, new Object[]{s, Conversions.intObject(i), Conversions.floatObject(v)})}).linkClosureAndJoinPoint(69648);
            IPCIntercept.aspectOf().around(aspectData);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    @IPCMethod(instance = "getInstance")
    public void ugBonus(String item, int num, float tcost, int triggerId) {
        try {
            // Four values, item, num, tcost and triggerId, are boxed in this order. They reach the
            // delegate as ugBonus(str, i, f, i2) in the same order, via ugBonus_aroundBody26.
            ProceedingJoinPoint aspectData = new UgBonusItemClosure(new Object[]{this, item, Conversions.intObject(num), Conversions.floatObject(tcost), Conversions.intObject(triggerId), Factory.makeJP(ugBonusItemJoinPoint, this, this, new Object[]{item, Conversions.intObject(num), Conversions.floatObject(tcost), Conversions.intObject(triggerId)})}).linkClosureAndJoinPoint(69648);
            IPCIntercept.aspectOf().around(aspectData);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    // Original method bodies, invoked by the around-advice closures.

    static final void sendEvent_aroundBody0(UmengAnalysisManager umengAnalysisManager, String str, Map map, JoinPoint joinPoint) {
        // The method is static, so the instance arrives as the first parameter. The JoinPoint
        // parameter is never read. The same null guard as the direct forwarders means an advised
        // call with no page analysis ends silently.
        if (umengAnalysisManager.getDelegate() == null) {
            return;
        }
        umengAnalysisManager.getDelegate().sendEvent(str, map);
    }

    static final void sendDuration_aroundBody2(UmengAnalysisManager umengAnalysisManager, String str, String str2, int i, JoinPoint joinPoint) {
        if (umengAnalysisManager.getDelegate() == null) {
            return;
        }
        umengAnalysisManager.getDelegate().sendDuration(str, str2, i);
    }

    /**
     * This is the body the beginPage closure leads to. The delegate's beginPage is called only
     * when one is present at that moment.
     */
    static final void beginPage_aroundBody4(UmengAnalysisManager umengAnalysisManager, String str, JoinPoint joinPoint) {
        if (umengAnalysisManager.getDelegate() == null) {
            return;
        }
        umengAnalysisManager.getDelegate().beginPage(str);
    }

    static final void endPage_aroundBody6(UmengAnalysisManager umengAnalysisManager, String str, JoinPoint joinPoint) {
        if (umengAnalysisManager.getDelegate() == null) {
            return;
        }
        umengAnalysisManager.getDelegate().endPage(str);
    }

    static final void onPageStart_aroundBody8(UmengAnalysisManager umengAnalysisManager, String str, JoinPoint joinPoint) {
        if (umengAnalysisManager.getDelegate() == null) {
            return;
        }
        umengAnalysisManager.getDelegate().onPageStart(str);
    }

    static final void onPageEnd_aroundBody10(UmengAnalysisManager umengAnalysisManager, String str, JoinPoint joinPoint) {
        if (umengAnalysisManager.getDelegate() == null) {
            return;
        }
        umengAnalysisManager.getDelegate().onPageEnd(str);
    }

    /**
     * All three strings are passed on unchanged and in order to the delegate's onEventBegin.
     */
    static final void onEventBegin_aroundBody12(UmengAnalysisManager umengAnalysisManager, String str, String str2, String str3, JoinPoint joinPoint) {
        if (umengAnalysisManager.getDelegate() == null) {
            return;
        }
        umengAnalysisManager.getDelegate().onEventBegin(str, str2, str3);
    }

    static final void ugStartLevel_aroundBody14(UmengAnalysisManager umengAnalysisManager, String str, JoinPoint joinPoint) {
        if (umengAnalysisManager.getDelegate() == null) {
            return;
        }
        umengAnalysisManager.getDelegate().ugStartLevel(str);
    }

    static final void ugFinishLevel_aroundBody16(UmengAnalysisManager umengAnalysisManager, String str, JoinPoint joinPoint) {
        if (umengAnalysisManager.getDelegate() == null) {
            return;
        }
        umengAnalysisManager.getDelegate().ugFinishLevel(str);
    }

    static final void ugFailLevel_aroundBody18(UmengAnalysisManager umengAnalysisManager, String str, JoinPoint joinPoint) {
        if (umengAnalysisManager.getDelegate() == null) {
            return;
        }
        umengAnalysisManager.getDelegate().ugFailLevel(str);
    }

    static final void ugBuy_aroundBody20(UmengAnalysisManager umengAnalysisManager, String str, int i, float f, JoinPoint joinPoint) {
        if (umengAnalysisManager.getDelegate() == null) {
            return;
        }
        umengAnalysisManager.getDelegate().ugBuy(str, i, f);
    }

    static final void ugUse_aroundBody22(UmengAnalysisManager umengAnalysisManager, String str, int i, float f, JoinPoint joinPoint) {
        if (umengAnalysisManager.getDelegate() == null) {
            return;
        }
        umengAnalysisManager.getDelegate().ugUse(str, i, f);
    }

    /**
     * This body belongs to the float/int ugBonus overload. The next one belongs to the
     * string/int/float/int overload, and each calls the matching delegate overload.
     */
    static final void ugBonus_aroundBody24(UmengAnalysisManager umengAnalysisManager, float f, int i, JoinPoint joinPoint) {
        if (umengAnalysisManager.getDelegate() == null) {
            return;
        }
        umengAnalysisManager.getDelegate().ugBonus(f, i);
    }

    /**
     * The argument order str, i, f, i2 matches the four-argument interface method. A swap of i and
     * i2 would still compile, so the order matters here.
     */
    static final void ugBonus_aroundBody26(UmengAnalysisManager umengAnalysisManager, String str, int i, float f, int i2, JoinPoint joinPoint) {
        if (umengAnalysisManager.getDelegate() == null) {
            return;
        }
        umengAnalysisManager.getDelegate().ugBonus(str, i, f, i2);
    }

    static final void ugOnProfileSignIn_aroundBody28(UmengAnalysisManager umengAnalysisManager, String str, JoinPoint joinPoint) {
        if (umengAnalysisManager.getDelegate() == null) {
            return;
        }
        umengAnalysisManager.getDelegate().ugOnProfileSignIn(str);
    }

    static final void ugSetPlayerLevel_aroundBody30(UmengAnalysisManager umengAnalysisManager, int i, JoinPoint joinPoint) {
        if (umengAnalysisManager.getDelegate() == null) {
            return;
        }
        umengAnalysisManager.getDelegate().ugSetPlayerLevel(i);
    }

    private static void ajc$preClinit() {
        // The Factory is tied to this class and a source-file name. Each makeSJP below builds a
        // method-execution descriptor from a modifier string ("1", that is Modifier.PUBLIC), the
        // method name, declaring type, colon-separated parameter types and names, an empty
        // exception list and a void return.
        Factory factory = new Factory("UmengAnalysisManager.java", UmengAnalysisManager.class);
        sendEventJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "sendEvent", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String:java.util.Map", "eventName:map", "", "void"), 44);
        sendDurationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "sendDuration", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String:java.lang.String:int", "eventName:eventDescription:duration", "", "void"), 53);
        beginPageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "beginPage", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String", "pageName", "", "void"), 62);
        endPageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "endPage", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String", "pageName", "", "void"), 71);
        // The parameter is recorded here as var0, so advice that reads parameter names from this
        // signature sees var0 rather than a descriptive name.
        onPageStartJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPageStart", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String", "var0", "", "void"), 120);
        onPageEndJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPageEnd", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String", "var0", "", "void"), 129);
        onEventBeginJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onEventBegin", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String:java.lang.String:java.lang.String", "eventName:key:value", "", "void"), 138);
        ugStartLevelJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugStartLevel", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String", "level", "", "void"), 179);
        ugFinishLevelJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugFinishLevel", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String", "level", "", "void"), 188);
        ugFailLevelJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugFailLevel", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String", "level", "", "void"), 197);
        ugBuyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugBuy", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String:int:float", "item:number:price", "", "void"), 206);
        ugUseJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugUse", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String:int:float", "item:number:price", "", "void"), 215);
        // Both ugBonus descriptors share a name and differ only in their parameter-type strings,
        // float:int versus java.lang.String:int:float:int, which is what separates the overloads.
        ugBonusCoinJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugBonus", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "float:int", "coin:trigger", "", "void"), 224);
        ugBonusItemJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugBonus", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String:int:float:int", "item:num:price:trigger", "", "void"), 233);
        ugOnProfileSignInJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugOnProfileSignIn", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "java.lang.String", "ID", "", "void"), 250);
        ugSetPlayerLevelJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "ugSetPlayerLevel", "com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager", "int", "level", "", "void"), 259);
    }

    // Rethrows the given throwable unchanged, without wrapping checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as an unchecked type at each call site, so nothing
        // checked is declared. The RuntimeException return type is never produced. It only lets
        // callers write throw sneakyThrow(...), so each catch block visibly ends in a throw.
        throw (T) thrown;
    }
}
