package com.ralbetec.jalnoren.pc.fragment.appsetting.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/**
 * 家长验证入口枚举
 */
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Retention(RetentionPolicy.SOURCE)
public @interface PCVerifyType {
    //查看密码
    int PASSWORD = 2;
    //计算题
    int MULTIPLICATION = 1;
    //图片选择
    int IMAGE = 0;
    // The field shares the nested class's name; the qualified form reads the class's singleton.
    @NotNull
    Companion Companion = PCVerifyType.Companion.instance;

    /**
     * Holds the same three values as the annotation constants, so both access paths give equal
     * numbers. Keep the two sets identical when changing one.
     */
    public  static final class Companion{
        public static final int PASSWORD = 2;
        public static final int MULTIPLICATION = 1;
        public static final int IMAGE = 0;
        static final Companion instance = new Companion();

        private Companion(){

        }
    }
}
