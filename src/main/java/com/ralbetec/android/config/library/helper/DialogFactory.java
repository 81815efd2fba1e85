/*
 * Decides whether the update (type 1), gray (type 2) and comment (type 3) dialogs may be shown for
 * an activity, and carries out the actions of server-defined dialog buttons. Each show method
 * first asks a lazily created manager whether its conditions are met. It then reads the activity's
 * public methods annotated with Subscribe by reflection and caches, per activity class name, the
 * boolean each returns as an intercept flag. Only if that type is not intercepted does it call the
 * listener's onShow with the type number. Button handling sends non-update actions to the callback
 * at once, then stores "no remind" preferences or fetches a download address on an io thread and
 * reports it through the same callback.
 */
package com.ralbetec.android.config.library.helper;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;

import com.ralbetec.android.base.util.LogUtils;
import com.ralbetec.android.base.util.PreferenceStore;
import com.ralbetec.android.config.library.annotation.Subscribe;
import com.ralbetec.android.config.library.bean.ServerButtonBean;
import com.ralbetec.android.config.library.bean.SubscribeMethod;
import com.ralbetec.android.config.library.interfaces.ActionCallback;
import com.ralbetec.android.config.library.interfaces.DialogListener;
import com.ralbetec.android.config.library.mode.ActionCode.ActionCodeDef;
import com.ralbetec.android.config.library.mode.DialogType.DialogTypeDef;
import com.ralbetec.android.config.library.mvp.model.ConfigDataModel;
import com.ralbetec.android.util.GsonUtils;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 关于弹窗的工厂类
 * 1、弹窗的顺序及回调
 * 2、弹窗的状态、记录
 * 3、弹窗被每个Activity拦截的状态
 *
 **/
public class DialogFactory {

    private static final String TAG = "DialogFactory";
    /**
     * Cache of intercept flags keyed by activity class name, despite the parameter name used when
     * it is read. Each class is filled once by collectSubscribeMethods and kept until clearCache.
     */
    private Map<String, List<SubscribeMethod>> subscribeMethods = new ArrayMap<>();


    /**
     * The holder class is initialised on the first call, so the single instance is created lazily
     * by JVM class loading without explicit locking.
     */
    public static DialogFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }


    private static class InstanceHolder {
        public static final DialogFactory INSTANCE = new DialogFactory();
    }


    /**
     * 判断按钮类型是否需要触发回调
     */
    private boolean shouldNotifyCallback(ServerButtonBean serverButtonBean, ActionCallback actionCallback) {
        // Update actions are left out because requestSoftUpdate reports them later with the
        // fetched download address. A null action code makes equals throw a NullPointerException.
        return actionCallback != null &&
                !serverButtonBean.getActionCode().equals("SoftUpdate") &&
                !serverButtonBean.getActionCode().equals("MandatoryUpdate");
    }

    /**
     * 根据传入的activity类名去缓存中查找对应弹窗类型的拦截状态
     */
    private boolean isIntercepted(String hashcode, int type) {
        // Returns the flag of the first entry whose type matches under the matching class key. For
        // example, an activity whose type-3 method returned true gives true for 3 and false for 1;
        // an unknown class also gives false.
        for (Map.Entry<String, List<SubscribeMethod>> entry : subscribeMethods.entrySet()) {
            if (entry.getKey().equals(hashcode)) {
                List<SubscribeMethod> value = entry.getValue();
                for (SubscribeMethod subscribeMethod : value) {
                    if (subscribeMethod.getType() == type) {
                        return subscribeMethod.isIntercept();
                    }
                }
            }
        }
        return false;
    }


    /**
     * The Disposable returned by subscribe is not kept, which is the lint result being suppressed.
     */
    @SuppressLint("CheckResult")
    private void requestSoftUpdate(final String actionCode, String arg1, final String arg2, final ActionCallback callback) {
        // With no config argument nothing is fetched and the callback is never called for this
        // update action.
        if (TextUtils.isEmpty(arg1)) {
            return;
        }
        ConfigDataModel model = new ConfigDataModel();
        // Both the request and the callbacks run on io threads, so onAction is not delivered on
        // the main thread.
        model.fetchConfigData(arg1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(configDataResponse -> {
                    LogUtils.logFormat("Config", " soft onSuccess = " + GsonUtils.toJson(configDataResponse));
                    if (callback != null) {
                        if (configDataResponse.getData() != null) {
                            // The url slot gets the response's download address, the package slot
                            // gets the button's arg2, and the channel code comes from the
                            // response.
                            callback.onAction(actionCode, configDataResponse.getData().getDownLoUrl(), arg2, configDataResponse.getData().getChannelCode());
                        } else {
                            // A response with no data still produces one callback, with all
                            // strings empty, so callers always hear back once.
                            callback.onAction(actionCode, "", "", "");
                        }
                    }
                }, throwable -> {
                    LogUtils.logFormat("Config", " soft onFailure = " + throwable.getMessage());
                    if (callback != null) {
                        // A failed request is reported the same way as empty data, with empty
                        // strings.
                        callback.onAction(actionCode, "", "", "");
                    }
                });
    }

    /**
     * 需要根据不同的弹窗类型和actionCode确定不同的处理逻辑：
     * 1:更新弹窗 2:灰度弹窗 3:评论弹窗
     *
     * @param dialogType
     * @param actionCode
     */
    private void handleAction(@DialogTypeDef int dialogType, @ActionCodeDef String actionCode, String arg1, String arg2, ActionCallback callback) {
        // The type numbers match the values passed to onShow by the show methods. Action codes not
        // listed for a type do nothing.
        switch (dialogType) {
            case 1:
                switch (actionCode) {
                    case "MandatoryUpdate":
                    case "SoftUpdate":
                        //更新需要去后台请求下载地址
                        requestSoftUpdate(actionCode, arg1, arg2, callback);
                        break;
                    case "NoRemind":
                        // Stores false under SoftUpdateIsRemind in the appGlobalConfig preference
                        // store.
                        PreferenceStore.getInstance("appGlobalConfig").putBoolean("SoftUpdateIsRemind", false);
                        break;
                }
                break;
            case 3:
                switch (actionCode) {
                    case "NoRemind":
                    // Both codes turn off the comment reminder with the same stored flag.
                    case "TargetComment":
                        PreferenceStore.getInstance("appGlobalConfig").putBoolean("marketCommentIsRemind", false);
                        break;
                }
                break;
            case 2:
                switch (actionCode) {
                    case "MandatoryUpdate":
                    case "SoftUpdate":
                        //更新需要去后台请求下载地址
                        requestSoftUpdate(actionCode, arg1, arg2, callback);
                        break;
                    case "NoRemind":
                        PreferenceStore.getInstance("appGlobalConfig").putBoolean("grayReleaseIsRemind", false);
                        break;
                }
                break;
        }

    }


    /**
     * Also creates commentDialogManager, which showCommentDialogInternal relies on existing before
     * it calls markShown and saveRecord.
     */
    public boolean shouldShowComment(String actionCode) {
        if (commentDialogManager == null) {
            commentDialogManager = new CommentRecordManager();
        }
        return commentDialogManager.shouldShow(actionCode);
    }

    public boolean shouldShowGrayDialog() {
//        检测灰度弹窗条件是否满足
        if (grayDialogManager == null) {
            // The gray manager receives whatever updateDialogManager holds at this moment, which
            // is null if no update check has run yet, so the call order matters.
            grayDialogManager = new GrayDialogManager(updateDialogManager);
        }
        return grayDialogManager.shouldShow();
    }


    public boolean shouldShowUpdateDialog() {
//        检测更新弹窗条件是否满足
        if (updateDialogManager == null) {
            updateDialogManager = new UpdateDialogManager();
        }
        return updateDialogManager.shouldShow();
    }


    /**
     * Created lazily on first use and kept for the life of the singleton.
     */
    private CommentRecordManager commentDialogManager;
    private UpdateDialogManager updateDialogManager;
    private GrayDialogManager grayDialogManager;

    /**
     * Private, so the holder is the only way to get an instance.
     */
    private DialogFactory() {

    }


    /**
     * 清除注解标签缓存
     */
    public void clearCache() {
        // Intercept values are computed once per class, so clearing forces the annotated methods
        // to be invoked again on the next show.
        if (subscribeMethods.size() != 0) {
            subscribeMethods.clear();
        }
    }


    /**
     * 检测用户设置好的注解方法列表,看当前activity是否需要拦截评论弹窗
     */
    public void showCommentDialogInternal(FragmentActivity activity,
                                          String actionCode,
                                          DialogListener dialogListener,
                                          boolean commentMode,
                                          boolean isAppMarket) {
        if (activity == null) {
            return;
        }
        // The order is manager conditions, then collecting annotations, then the intercept check,
        // then notifying.
        if (!shouldShowComment(actionCode)) {
            return;
        }
        collectSubscribeMethods(activity);
        //判断用户设置方法注解，决定是否对弹窗进行拦截
        boolean intercepted = isIntercepted(activity.getClass().getName(), 3);
        if (intercepted) {
            LogUtils.logFormat(TAG, " [showCommentDialog] comment dialog intercept by user ");
            return;
        }
        LogUtils.logFormat(TAG, " [showCommentDialog] comment dialog show");
        // The shown mark and record are saved only when a listener is given, so a call without a
        // listener records nothing.
        if (dialogListener != null) {
            dialogListener.onShow(3);
            commentDialogManager.markShown();
            commentDialogManager.saveRecord();
        }
    }

    public void showGrayDialog(FragmentActivity activity, DialogListener dialogListener) {
        if (activity == null) {
            return;
        }
        if (grayDialogManager == null) {
            // Same null-passing rule as in shouldShowGrayDialog: it depends on whether the update
            // manager already exists.
            grayDialogManager = new GrayDialogManager(updateDialogManager);
        }
        if (!shouldShowGrayDialog()) {
            LogUtils.logFormat(TAG, " [showGrayDialog] gray dialog has intercepted ");
            return;
        }
        collectSubscribeMethods(activity);
        //判断用户设置方法注解，决定是否对弹窗进行拦截
        boolean intercepted = isIntercepted(activity.getClass().getName(), 2);
        if (intercepted) {
            LogUtils.logFormat(TAG, " [showGrayDialog] gray dialog intercept by user ");
            return;
        }
        LogUtils.logFormat(TAG, " [showGrayDialog] gray dialog show");
        if (dialogListener != null) {
            // The gray record is saved only when a listener is present.
            dialogListener.onShow(2);
            grayDialogManager.saveRecord();
        }
    }

    /**
     * @param dialogType     弹窗类型
     * @param serverButtonBean 服务端按钮实体
     */
    public void handleServerButton(@DialogTypeDef int dialogType,
                                    ServerButtonBean serverButtonBean,
                                    ActionCallback callback) {
        if (serverButtonBean == null) {
            return;
        }
        // Non-update actions are reported at once, with arg1 in the url slot, arg2 in the package
        // slot and an empty channel code.
        if (shouldNotifyCallback(serverButtonBean, callback)) {
            callback.onAction(serverButtonBean.getActionCode(), serverButtonBean.getArg1(), serverButtonBean.getArg2(), "");
        }
        // Runs for every action whether or not a callback was given; update actions reach the
        // callback only through this path.
        handleAction(dialogType, serverButtonBean.getActionCode(), serverButtonBean.getArg1(), serverButtonBean.getArg2(), callback);

    }


    public void showUpdateDialog(FragmentActivity activity, DialogListener dialogListener) {
        if (activity == null) {
            return;
        }
        if (!shouldShowUpdateDialog()) {
            LogUtils.logFormat(TAG, " [showUpdateDialog] update dialog has intercepted ");
            return;
        }
        collectSubscribeMethods(activity);
        //判断用户设置方法注解，决定是否对弹窗进行拦截
        boolean intercepted = isIntercepted(activity.getClass().getName(), 1);
        if (intercepted) {
            LogUtils.logFormat(TAG, " [showUpdateDialog] update dialog intercept by user ");
            return;
        }
        LogUtils.logFormat(TAG, " [showUpdateDialog] update dialog show");
        if (dialogListener != null) {
            // Unlike the comment and gray paths, nothing is recorded here after showing.
            dialogListener.onShow(1);
        }

    }


    /**
     * 清除评论弹窗的发送记录
     */
    public void resetCommentDialog() {
        if(commentDialogManager==null){
            commentDialogManager = new CommentRecordManager();
        }
        commentDialogManager.clearRecord();
    }


    /**
     * 显示评论弹窗
     */
    public void showCommentDialog(FragmentActivity activity, String actionCode, DialogListener dialogListener) {
        showCommentDialogInternal(activity, actionCode, dialogListener, false, false);
    }

    /**
     * 显示评论弹窗，附带标记
     */
    public void showCommentDialogWithFlag(FragmentActivity activity,
                                          String actionCode,
                                          DialogListener dialogListener,
                                          boolean isAppMarket) {
        // Forwards the flag as the commentMode argument and passes false for isAppMarket.
        showCommentDialogInternal(activity, actionCode, dialogListener, isAppMarket, false);
    }


    /**
     * 采集注解回调,解析出来一个list列表方便后续使用
     *
     * @param activity
     */
    private void collectSubscribeMethods(FragmentActivity activity) {
        //以activity的名字为key，缓存拦截状态
        if (subscribeMethods.get(activity.getClass().getName()) != null) {
            // A class with no annotated methods is stored as an empty list, which is non-null, so
            // it is also not scanned again.
            return;
        }
        List<SubscribeMethod> list = new ArrayList<>();
        Class clazz = activity.getClass();
        // getMethods returns only public methods, including inherited ones, so non-public
        // annotated methods are never seen.
        Method[] methods = clazz.getMethods();
        for (Method method : methods) {
            Subscribe annotation = method.getAnnotation(Subscribe.class);
            if (annotation != null) {
                Type returnType = method.getGenericReturnType();
                // The type name must be the primitive boolean; a Boolean return type fails this
                // test.
                if (!returnType.toString().equals("boolean")) {
                    LogUtils.logFormat(TAG, " [getAnnotation] method return type must boolean ");
                    // Returning here stores nothing for the class, so entries found so far are
                    // dropped, isIntercepted gives false, and the scan repeats on every later
                    // call.
                    return;
                }
                SubscribeMethod subscribeMethod = new SubscribeMethod();
                int type = annotation.type();
                boolean result = false;
                try {
                    method.setAccessible(true);
                    // Invoked with no arguments; a method that needs parameters or throws is
                    // caught, leaving result false, which means not intercepted.
                    result = (boolean) method.invoke(activity);
                    LogUtils.logFormat(TAG, " [getAnnotation] return type = " + type + " return value = " + result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                subscribeMethod.setType(type);
                subscribeMethod.setIntercept(result);
                // If two methods share a type, isIntercepted uses whichever getMethods listed
                // first.
                list.add(subscribeMethod);
            }
        }
        subscribeMethods.put(activity.getClass().getName(), list);
    }

}
