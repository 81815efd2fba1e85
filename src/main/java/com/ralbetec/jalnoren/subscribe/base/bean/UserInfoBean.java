/*
 * Holds an immutable snapshot of the user's email, membership flag and VIP end time, all set once
 * in the constructor.
 */
package com.ralbetec.jalnoren.subscribe.base.bean;

public final class UserInfoBean {
    private final String email;
    private final boolean isMember;
    private final long vipEndTime;

    public UserInfoBean(String email, boolean isMember, long vipEndTime) {
        this.email = email;
        this.isMember = isMember;
        this.vipEndTime = vipEndTime;
    }

    public String getEmail() {
        return email;
    }

    public boolean isMember() {
        return isMember;
    }

    public long getVipEndTime() {
        return vipEndTime;
    }
}
