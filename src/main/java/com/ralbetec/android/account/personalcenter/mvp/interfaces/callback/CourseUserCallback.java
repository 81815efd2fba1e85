/*
 * Listener for a course user lookup: it receives the CourseUserBean, or is told that the phone
 * must be bound or that the account is unregistered.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.bean.CourseUserBean;
import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

public interface CourseUserCallback extends BaseCallback {
    void needBindPhone();

    void unRegister(String message);

    void onCourseUser(CourseUserBean courseUser);
}
