/*
 * Each AroundClosure subclass here keeps the state array it was built with and, when run, casts
 * its slots back to their types and calls one static aroundBody method of UmengAnalysisManager.
 * Slot 0 is the receiver, the middle slots are the call's arguments in order, and the last slot is
 * the JoinPoint; primitive arguments sit boxed and are unboxed with Conversions. run never reads
 * its own parameter, so a closure always replays the arguments captured when it was built, and
 * each returns null whatever the body does.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import java.util.Map;

/*
 * The around-advice closures of UmengAnalysisManager's @IPCMethod methods: each runs the method's
 * original body with the receiver, the arguments and the join point it was given, in that order.
 */

final class BeginPageClosure extends AroundClosure {
    /**
     * state must be laid out as receiver, one String argument, join point; nothing checks this
     * until run casts the slots.
     */
    BeginPageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] ignored) {
        Object[] s = state;
        // A slot of the wrong type fails here with ClassCastException rather than when the closure
        // is constructed.
        UmengAnalysisManager.beginPage_aroundBody4((UmengAnalysisManager) s[0], (String) s[1], (JoinPoint) s[2]);
        return null;
    }
}

/**
 * Same three-slot layout as BeginPageClosure, but it calls the endPage body.
 */
final class EndPageClosure extends AroundClosure {
    EndPageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] ignored) {
        Object[] s = state;
        UmengAnalysisManager.endPage_aroundBody6((UmengAnalysisManager) s[0], (String) s[1], (JoinPoint) s[2]);
        return null;
    }
}

final class OnEventBeginClosure extends AroundClosure {
    OnEventBeginClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] ignored) {
        Object[] s = state;
        // Five slots: receiver, three String arguments in call order, then the join point in slot
        // 4.
        UmengAnalysisManager.onEventBegin_aroundBody12((UmengAnalysisManager) s[0], (String) s[1], (String) s[2], (String) s[3], (JoinPoint) s[4]);
        return null;
    }
}

final class OnPageEndClosure extends AroundClosure {
    OnPageEndClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] ignored) {
        Object[] s = state;
        UmengAnalysisManager.onPageEnd_aroundBody10((UmengAnalysisManager) s[0], (String) s[1], (JoinPoint) s[2]);
        return null;
    }
}

final class OnPageStartClosure extends AroundClosure {
    OnPageStartClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] ignored) {
        Object[] s = state;
        UmengAnalysisManager.onPageStart_aroundBody8((UmengAnalysisManager) s[0], (String) s[1], (JoinPoint) s[2]);
        return null;
    }
}

final class SendDurationClosure extends AroundClosure {
    SendDurationClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] ignored) {
        Object[] s = state;
        // Slot 3 holds the int argument boxed, and Conversions.intValue turns it back into a
        // primitive, so the join point shifts to slot 4.
        UmengAnalysisManager.sendDuration_aroundBody2((UmengAnalysisManager) s[0], (String) s[1], (String) s[2], Conversions.intValue(s[3]), (JoinPoint) s[4]);
        return null;
    }
}

final class SendEventClosure extends AroundClosure {
    SendEventClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] ignored) {
        Object[] s = state;
        // The Map is cast raw, so the types of its keys and values are not checked here.
        UmengAnalysisManager.sendEvent_aroundBody0((UmengAnalysisManager) s[0], (String) s[1], (Map) s[2], (JoinPoint) s[3]);
        return null;
    }
}

final class UgBonusCoinClosure extends AroundClosure {
    UgBonusCoinClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] ignored) {
        Object[] s = state;
        // Two closures serve ugBonus: this one unboxes a float then an int and calls aroundBody24,
        // while UgBonusItemClosure takes String, int, float, int and calls aroundBody26.
        UmengAnalysisManager.ugBonus_aroundBody24((UmengAnalysisManager) s[0], Conversions.floatValue(s[1]), Conversions.intValue(s[2]), (JoinPoint) s[3]);
        return null;
    }
}

final class UgBuyClosure extends AroundClosure {
    UgBuyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] ignored) {
        Object[] s = state;
        // Layout after the receiver is String, int, float; UgUseClosure reads the same layout for
        // its body.
        UmengAnalysisManager.ugBuy_aroundBody20((UmengAnalysisManager) s[0], (String) s[1], Conversions.intValue(s[2]), Conversions.floatValue(s[3]), (JoinPoint) s[4]);
        return null;
    }
}

final class UgFailLevelClosure extends AroundClosure {
    UgFailLevelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] ignored) {
        Object[] s = state;
        // The fail, finish and start level closures share the page closures' layout: receiver, one
        // String, join point.
        UmengAnalysisManager.ugFailLevel_aroundBody18((UmengAnalysisManager) s[0], (String) s[1], (JoinPoint) s[2]);
        return null;
    }
}

final class UgFinishLevelClosure extends AroundClosure {
    UgFinishLevelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] ignored) {
        Object[] s = state;
        UmengAnalysisManager.ugFinishLevel_aroundBody16((UmengAnalysisManager) s[0], (String) s[1], (JoinPoint) s[2]);
        return null;
    }
}

final class UgOnProfileSignInClosure extends AroundClosure {
    UgOnProfileSignInClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] ignored) {
        Object[] s = state;
        // One String argument, laid out like the level closures.
        UmengAnalysisManager.ugOnProfileSignIn_aroundBody28((UmengAnalysisManager) s[0], (String) s[1], (JoinPoint) s[2]);
        return null;
    }
}

final class UgSetPlayerLevelClosure extends AroundClosure {
    UgSetPlayerLevelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] ignored) {
        Object[] s = state;
        // The one closure whose sole argument is a primitive: slot 1 is unboxed to int before the
        // join point in slot 2.
        UmengAnalysisManager.ugSetPlayerLevel_aroundBody30((UmengAnalysisManager) s[0], Conversions.intValue(s[1]), (JoinPoint) s[2]);
        return null;
    }
}

final class UgStartLevelClosure extends AroundClosure {
    UgStartLevelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] ignored) {
        Object[] s = state;
        UmengAnalysisManager.ugStartLevel_aroundBody14((UmengAnalysisManager) s[0], (String) s[1], (JoinPoint) s[2]);
        return null;
    }
}

final class UgUseClosure extends AroundClosure {
    UgUseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] ignored) {
        Object[] s = state;
        UmengAnalysisManager.ugUse_aroundBody22((UmengAnalysisManager) s[0], (String) s[1], Conversions.intValue(s[2]), Conversions.floatValue(s[3]), (JoinPoint) s[4]);
        return null;
    }
}

final class UgBonusItemClosure extends AroundClosure {
    UgBonusItemClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] ignored) {
        Object[] s = state;
        // The longest layout, six slots: receiver, String, int, float, int, join point.
        UmengAnalysisManager.ugBonus_aroundBody26((UmengAnalysisManager) s[0], (String) s[1], Conversions.intValue(s[2]), Conversions.floatValue(s[3]), Conversions.intValue(s[4]), (JoinPoint) s[5]);
        return null;
    }
}
