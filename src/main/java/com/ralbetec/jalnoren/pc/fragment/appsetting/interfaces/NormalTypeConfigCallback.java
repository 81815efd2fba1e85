/*
 * Declares the callbacks a host supplies to read and change a verification type and a verification
 * strategy. setVerifyType takes a numeric type plus a function that receives a Boolean result. The
 * strategy is carried as a string, and the nested annotation names three known values for it.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.Unit;
import kotlin.annotation.AnnotationRetention;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NormalTypeConfigCallback {

    /**
     * isWarn takes a Boolean and returns Unit, so Java implementers must return Unit.INSTANCE from
     * it.
     */
    void setVerifyType(int type,@NotNull Function1<? super Boolean, Unit> isWarn);

    @Nullable
    Integer getVerifyType();

    @NotNull
    String getVerifyStrategyType();

    void setVerifyStrategyType(@NotNull String type);

    /**
     * SOURCE retention for both Java and Kotlin means the annotation itself is gone after
     * compilation; only its string constants remain for use at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    @interface VerifyStrategyType {
        @NotNull String UNDEFINED = "undefined";
        @NotNull String NEED = "need";
        @NotNull String NO_NEED = "no_need";

        @NotNull Companion COMPANION = Companion.INSTANCE;

        /**
         * Companion repeats the same three strings as static fields, and COMPANION holds its
         * single instance; keep both sets identical when one changes.
         */
        final class Companion {
            @NotNull public static final String UNDEFINED = "undefined";
            @NotNull public static final String NEED = "need";
            @NotNull public static final String NO_NEED = "no_need";

            static final Companion INSTANCE = new Companion();

            private Companion() {

            }
        }
    }


    /**
     * 修改密码
     */
    default void modifyPassword(){

    }

}
