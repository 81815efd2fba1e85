package com.ralbetec.jalnoren.pc.fragment.appsetting.interfaces;

import org.jetbrains.annotations.Nullable;

/**
 * 控制App层之间的行为
 */
public interface AppSettingInitCallback {
    /**
     * 打开下载管理
     */
    void openDownloadManger();

    /**
     * 展示儿童保护协议
     */
    void showChildAgreementView();

    /**
     * 展示个人信息收集协议
     */
    void showUserInfoProtocolView();

    /**
     * 展示共享信息收集协议
     */
    void showShareInfoProtocolView();

    /**
     * 展示个人信息下载
     */
    void showPersonInfoDownloadView();

    /**
     * Returns null unless overridden, so callers must handle a missing value.
     */
    @Nullable
    default String getMovieCaseNumber() {
        return null;
    }

    /**
     * 获取bgm 开关状态
     */
    default boolean getBgmSelect() {
        // Defaults to true, so bgm counts as on unless the implementer overrides this.
        return true;
    }

    /**
     * 获取音效开关状态
     */
    default boolean getSfxSelect() {
        // Defaults to true, like getBgmSelect.
        return true;
    }

    /**
     * app内bgm，音效开关变化的回调
     */
    default void setBgmSelect(boolean select) {
    }

    /**
     * Default does nothing, so the sound-effect switch change is dropped unless overridden.
     */
    default void setSfxSelect(boolean select) {
    }

    /**
     * 获取广告个性化推荐的状态
     *
     * @return true 打开状态    false 关闭状态
     */
    @Nullable
    Boolean getAdPersonalizedState();

    /**
     * 获取媒体个性化推荐的状态
     *
     * @return true 打开状态    false 关闭状态
     */
    @Nullable
    Boolean getMediaPersonalizedState();

    /**
     * 设置广告个性化推荐
     * @param isOpen true 打开  false 关闭
     */
    void setAdPersonalizedState(boolean isOpen);

    /**
     * 设置媒体个性化推荐
     * @param isOpen true 打开  false 关闭
     */
    void setMediaPersonalizedState(boolean isOpen);
}
