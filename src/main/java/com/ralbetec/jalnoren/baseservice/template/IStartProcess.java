package com.ralbetec.jalnoren.baseservice.template;

import android.app.Activity;
import android.os.Bundle;

/**
 * One step of the start sequence on the main screen (a splash video, a dialog...).
 */
public interface IStartProcess {
    /** Higher runs first. */
    int getPriority();

    String getTag();

    /**
     * @return true when the step runs on and reports its end through StartProcessManager.markDone
     */
    boolean startProcess(Activity activity, Bundle bundle);

    void stopProcess();
}
