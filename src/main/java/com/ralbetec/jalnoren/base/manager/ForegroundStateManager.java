/*
 * Tracks two foreground flags, one for the process and one for the app, and notifies
 * StateListeners only when a flag actually flips. onProcessForeground and onProcessBackground
 * query BBHelper, update the process flag and then cascade into checkAppForeground or
 * checkAppBackground, so process listeners hear about a change before app listeners. Every
 * transition requires BBHelper.isUserAgreed; without agreement the flags stay as they are, nothing
 * is sent, and a later call tries again.
 */
package com.ralbetec.jalnoren.base.manager;

import com.ralbetec.android.ipc.annotation.IPCMethod;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.LanguageUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForegroundStateManager {

    public static String TAG = ForegroundStateManager.class.getSimpleName();
    private boolean processForeground = false;
    private boolean appForeground = false;
    /**
     * Copy-on-write, so listeners may add or remove themselves during a notification without
     * disturbing the loop.
     */
    private List<StateListener> stateListeners = new CopyOnWriteArrayList<>();

    private static ForegroundStateManager INSTANCE = new ForegroundStateManager();

    public static ForegroundStateManager getInstance() {
        return INSTANCE;
    }


    public interface StateListener {
        void onAppForegroundStateChange(boolean isForeground);
        void onProcessForegroundStateChange(boolean isForeground);

    }

    private boolean isProcessForeground() {
        return processForeground;
    }

    private void setProcessForeground(boolean processForeground) {
        this.processForeground = processForeground;
    }

    private void setAppForeground(boolean appForeground) {
        this.appForeground = appForeground;
    }

    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void checkAppForeground(){
        // Does nothing if the app is already foreground; otherwise sets the flag to true without
        // querying BBHelper for the current state, then notifies listeners.
        if (!appForeground) {
            boolean ss = BBHelper.isUserAgreed();
            LogUtil.printBorder().debug("BBHelper", BBHelper.getProcessName(),"onAppForeground isAgreement = " + ss);
            if (ss){
                setAppForeground(true);
                notifyAppForeground();
                LogUtil.printBorder().error(TAG, "应用切到前台", BBHelper.getProcessName());
            }
        }
    }
    @IPCMethod(instance = "getInstance", processTag = "Main")
    public void checkAppBackground(){
        // Unlike the foreground path, this asks isAppOnForeground2 and notifies only if it reports
        // false; if it still reports true the flag stays true and nothing is sent.
        if (appForeground) {
            boolean ss = BBHelper.isUserAgreed();
            LogUtil.printBorder().debug("BBHelper", BBHelper.getProcessName(),"onAppBackground isAgreement = " + ss);

            if (ss){
                setAppForeground(BBHelper.isAppOnForeground2());
                if (!appForeground) {
                    notifyAppBackground();
                    LogUtil.printBorder().error(TAG, "应用切到后台", BBHelper.getProcessName());
                }
            }

        }
    }


    //region 进程前后台切换相关 ------------------------------------------
    protected void onProcessForeground() {
        if (!isProcessForeground()) {
            boolean ss = BBHelper.isUserAgreed();
            LogUtil.printBorder().debug("BBHelper", BBHelper.getProcessName(),"onProcessForeground isAgreement = " + ss);

            if (ss){
                // The flag follows isAppInForeground, so a call while that reports false leaves
                // the process in the background and never reaches checkAppForeground.
                setProcessForeground(BBHelper.isAppInForeground());
                if (isProcessForeground()) {
                    notifyProcessForeground();
                    LogUtil.printBorder().error(TAG, "进程切到前台", BBHelper.getProcessName());
                    // Cascades to the app level only after the process listeners have run.
                    checkAppForeground();
                }
            }
        }
    }

    /**
     * Each listener call is wrapped so one throwing listener does not stop the rest; the null and
     * size checks only skip an empty loop.
     */
    private void notifyProcessForeground() {
        if (stateListeners != null && stateListeners.size() > 0) {
            for (StateListener stateListener : stateListeners) {
                try {
                    stateListener.onProcessForegroundStateChange(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    private void notifyAppForeground() {
        // Before any listener runs, refreshes the language and logs the time check, so both happen
        // on every app foreground transition.
        LanguageUtil.refreshLanguage();
        TimeSyncManager.getInstance().logTimeCheck();
        if (stateListeners != null && stateListeners.size() > 0) {
            for (StateListener stateListener : stateListeners) {
                try {
                    stateListener.onAppForegroundStateChange(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected void onProcessBackground() {
        if (isProcessForeground()) {
            boolean ss = BBHelper.isUserAgreed();
            LogUtil.printBorder().debug("BBHelper", BBHelper.getProcessName(),"onProcessBackground isAgreement = " + ss);

            if (ss){
                // Process background is accepted only if isAppInForeground now reports false.
                setProcessForeground(BBHelper.isAppInForeground());
                if (!isProcessForeground()) {
                    notifyProcessBackground();
                    LogUtil.printBorder().error(TAG, "进程切到后台", BBHelper.getProcessName());
                    // Process listeners hear about backgrounding before checkAppBackground gets
                    // its chance to notify app listeners.
                    checkAppBackground();
                }
            }
        }
    }

    private void notifyProcessBackground() {
        if (stateListeners != null && stateListeners.size() > 0) {
            for (StateListener stateListener : stateListeners) {
                try {
                    stateListener.onProcessForegroundStateChange(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void notifyAppBackground() {
        if (stateListeners != null && stateListeners.size() > 0) {
            for (StateListener stateListener : stateListeners) {
                try {
                    stateListener.onAppForegroundStateChange(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * No duplicate check: a listener added twice is notified twice per change, and one remove
     * drops only one copy.
     */
    public void addStateListener(StateListener listener) {
        this.stateListeners.add(listener);
    }

    public void removeStateListener(StateListener listener) {
        this.stateListeners.remove(listener);
    }
 //endregion------------------------------------------------------------------------------------------------

}
