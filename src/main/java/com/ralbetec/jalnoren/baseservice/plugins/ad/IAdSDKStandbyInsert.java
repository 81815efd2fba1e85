/*
 * Declares the operations of a standby interstitial ad: an allow flag, loading, a loaded check, a
 * timer reset and showing with a force flag. DEFAULT is a singleton implementation that answers
 * false to both queries and ignores every command.
 */
package com.ralbetec.jalnoren.baseservice.plugins.ad;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IAdSDKStandbyInsert {
    /**
     * 是否允许进行待机插屏广告
     */
    public boolean getIsAllowStandbyAd();

    /**
     * 设置待机插屏广告允许位
     */
    public void setIsAllowStandbyAd(@Nullable Boolean isAllow);

    /**
     * 加载待机插屏广告
     */
    public void loadStandbyInsert();

    /**
     * 待机插屏广告是否可以播放
     */
    public boolean isStandbyInsertLoaded();

    /**
     * 重置待机插屏广告计时器
     */
    public void resetStandbyTime();

    /**
     * 展示待机插屏广告
     */
    public void showStandbyInsert(boolean force);

    static  final class DEFAULT implements IAdSDKStandbyInsert{
        @NotNull
        public static final DEFAULT INSTANCE = new DEFAULT();

        /**
         * The private constructor keeps INSTANCE the only DEFAULT object.
         */
        private DEFAULT() {
        }

        /**
         * 是否允许进行待机插屏广告
         */
        public boolean getIsAllowStandbyAd(){
            return false;
        }

        /**
         * The setter ignores its argument, so getIsAllowStandbyAd stays false even after a call
         * with true.
         */
        @Override
        public void setIsAllowStandbyAd(@Nullable Boolean isAllow) {

        }

        @Override
        public void loadStandbyInsert() {

        }

        /**
         * 待机插屏广告是否可以播放
         */
        public boolean isStandbyInsertLoaded(){
            return false;
        }
        @Override
        public void resetStandbyTime() {

        }
        @Override
        public void showStandbyInsert(boolean force) {

        }


    }
}
