/*
 * A source-retained annotation type that only groups integer codes; each code is declared twice,
 * once as a field of the annotation interface and once as a constant in the nested CodeValues
 * class. The codeValues field gives access to a single CodeValues object. With SOURCE retention
 * for both Java and Kotlin, the annotation itself is dropped at compile time, but the int
 * constants stay usable.
 */
package com.jalnoren.plugin.adbase.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/**
 * 广告
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface ActionCodes {

    /**
     * Repeats every interface constant with the same name and value; nothing ties the two lists
     * together, so a code added or changed in one must be changed in the other.
     */
    final class CodeValues {

        /**
         * Created once when the class initializes; the private constructor prevents any other
         * instance.
         */
        static final CodeValues instance = new CodeValues();

        private CodeValues() {
        }

        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_4 = 4;
        public static final int CODE_5 = 5;
        public static final int CODE_10 = 10;
        public static final int CODE_16 = 16;
        public static final int CODE_17 = 17;
        public static final int CODE_21 = 21;
        public static final int CODE_23 = 23;
        public static final int CODE_24 = 24;
        public static final int CODE_27 = 27;
        public static final int CODE_28 = 28;
        public static final int CODE_30 = 30;
        public static final int CODE_31 = 31;
        public static final int CODE_32 = 32;
        public static final int CODE_33 = 33;
        public static final int CODE_35 = 35;
        public static final int CODE_41 = 41;
        public static final int CODE_70 = 70;
        public static final int CODE_80 = 80;

        public static final int CODE_10001 = 10001;
        public static final int CODE_10002 = 10002;
        public static final int CODE_10012 = 10012;

    }

    /**
     * Interface fields are implicitly public static final, so this exposes the single CodeValues
     * instance.
     */
    @NotNull
    CodeValues codeValues = CodeValues.instance;

    /**
     * As interface fields these are compile-time constants that get inlined at their use sites, so
     * callers must be recompiled when a value changes.
     */
    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_4 = 4;
    int CODE_5 = 5;
    int CODE_10 = 10;
    int CODE_16 = 16;
    int CODE_17 = 17;
    int CODE_21 = 21;
    int CODE_23 = 23;
    int CODE_24 = 24;
    int CODE_27 = 27;
    int CODE_28 = 28;
    int CODE_30 = 30;
    int CODE_31 = 31;
    int CODE_32 = 32;
    int CODE_33 = 33;
    int CODE_35 = 35;
    int CODE_41 = 41;
    int CODE_70 = 70;
    int CODE_80 = 80;

    int CODE_10001 = 10001;
    int CODE_10002 = 10002;
    int CODE_10012 = 10012;
}
