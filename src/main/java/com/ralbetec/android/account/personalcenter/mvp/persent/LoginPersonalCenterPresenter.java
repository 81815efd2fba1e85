/*
 * Implements the login API as a presenter. Each public method may first check its arguments, then
 * shows loading through the callback, sends one request built by a LoginModel, and handles the
 * response. Most account flows share one success path: store the returned UserBean in
 * PersonalManager, broadcast an explicit Intent to CheckOnlyDeviceReceiver, then call
 * loginSuccess. In that path onAfter ends the loading state through finishCallback, and errors go
 * to handleFailure. The token-polling flow re-posts itself on a main-thread Handler after 3
 * seconds, and the handler and retryTask fields let onDestroy stop that loop. The remaining
 * methods only fetch QR-code or share-sign data and report it through their own callbacks.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.bean.CourseUserBean;
import com.ralbetec.android.account.base.bean.LoginH5QRCodeBean;
import com.ralbetec.android.account.base.bean.LoginQRCodeBean;
import com.ralbetec.android.account.base.bean.ShareSignAppInfo;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.mvp.BaseResultObserver;
import com.ralbetec.android.account.base.util.ValidateUtils;
import com.ralbetec.android.account.personalcenter.CheckOnlyDeviceReceiver;
import com.ralbetec.android.account.personalcenter.PersonalManager;
import com.ralbetec.android.account.personalcenter.bean.LoginReq;
import com.ralbetec.android.account.personalcenter.bean.ThirdLoginReq;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.LoginApi;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.AccountCallback2;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.CourseUserCallback;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.LoginH5QRCodeCallback;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.LoginQRCodeCallback;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ShareSignCallback;
import com.ralbetec.android.account.personalcenter.mvp.model.LoginModel;
import com.ralbetec.android.base.ModuleManager;
import com.ralbetec.android.base.util.PreferenceStore;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.bean.ErrorBean;
import com.ralbetec.jalnoren.network.encrypt.EncryptUtils;

/**
 * The account methods must be called on a presenter built with a LifecycleOwner, because onDestroy
 * is the only place that cancels pending polling. Login state is shared through the
 * PersonalManager singleton rather than kept in this object.
 */
public class LoginPersonalCenterPresenter extends BasePersonalCenterPresenter implements
    LoginApi {

  /**
   * Created lazily on the main Looper by loginWithEmail and kept for the presenter's lifetime, so
   * every delayed poll runs on the main thread. It stays null until the first loginWithEmail call.
   */
  private Handler handler;
  /**
   * Holds the current polling Runnable and acts as a generation marker. A poll only re-posts
   * itself while this field still refers to the same instance. Replacing the field in
   * loginWithEmail, or clearing it in onDestroy, therefore ends any older loop.
   */
  private Runnable retryTask;
  /**
   * A single model instance builds every request Observable that this presenter passes to
   * request().
   */
  private LoginModel loginModel = new LoginModel();

  /**
   * The owner goes to the base presenter, whose onDestroy hook is overridden below to stop
   * polling.
   */
  public LoginPersonalCenterPresenter(LifecycleOwner owner) {
    super(owner);
  }

  @Override
  public void updatePassword(String phone, String code,String codeNo, AccountCallback2 accountCallback) {
    // The request proceeds if either a code or a code number is present. The phone is not checked
    // here.
    if (TextUtils.isEmpty(code) && TextUtils.isEmpty(codeNo)) {
      // Fails before showLoading, so no loading state is opened that would later need
      // finishCallback.
      handleFailure(
          new ErrorBean("3001", "\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5",
              ""),
          accountCallback);
      return;
    }
    showLoading(accountCallback);
    LoginReq loginReq = new LoginReq();
    loginReq.setPhone(phone);
    // An empty code stays out of the request rather than being encrypted. For example, code ""
    // with codeNo "A1" sends only the phone and the captcha number.
    if (!TextUtils.isEmpty(code)) {
      loginReq.setPassword(EncryptUtils.encrypt(code));
    }
    if (!TextUtils.isEmpty(codeNo)) {
      loginReq.setCaptchaNo(codeNo);
    }
    // Uses the model's phone login call even though this method is named for a password update.
    request(loginModel.loginByPhone(loginReq), new BaseResultObserver<UserBean>() {

      @Override
      public void onData(DefaultApiResponse<UserBean> apiResponse) {
        // An unsuccessful response changes no state and calls no callback here. Only onAfter runs
        // for it.
        if (apiResponse.isSuccess()) {
          UserBean user = apiResponse.getData();
          // The user is stored before the broadcast and the callback, so code they trigger that
          // reads PersonalManager sees the new user.
          PersonalManager.getInstance().setUser(user);
          // An explicit Intent aimed at CheckOnlyDeviceReceiver inside this app. It carries no
          // extras, so the receiver must read any state it needs from elsewhere.
          ModuleManager.getContext()
              .sendBroadcast(
                  new Intent(ModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
          if (accountCallback != null) {
            accountCallback.loginSuccess(user);
          }
        }
      }

      @Override
      public void onAfter() {
        // Runs whether the response succeeded or not, so the loading shown at the start is always
        // closed through the same callback.
        finishCallback(accountCallback);
      }

      @Override
      public void onError(ErrorBean e) {
        handleFailure(e, accountCallback);
      }
    });
  }

  @Override
  public void loginWithPassword(String phone, String password,String extraMsg, AccountCallback2 accountCallback) {
    // No argument checks here. Empty phone or password values go straight to the model call.
    showLoading(accountCallback);
    request(loginModel.loginVivo(phone, password,extraMsg), new BaseResultObserver<UserBean>() {

      @Override
      public void onData(DefaultApiResponse<UserBean> apiResponse) {
        if (apiResponse.isSuccess()) {
          UserBean user = apiResponse.getData();
          PersonalManager.getInstance().setUser(user);
          ModuleManager.getContext()
              .sendBroadcast(
                  new Intent(ModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
          // Records which login route produced the session. Each third-party-style path writes its
          // own fixed integer under this same key, so the last successful login overwrites earlier
          // values.
          PreferenceStore.getInstance().putInt("login_third_type", 34);
          if (accountCallback != null) {
            accountCallback.loginSuccess(user);
          }
        }
      }

      @Override
      public void onAfter() {
        finishCallback(accountCallback);
      }

      @Override
      public void onError(ErrorBean e) {
        handleFailure(e, accountCallback);
      }
    });
  }

  @Override
  public void loginWithPhone(String phone,String countryCode, String code,AccountCallback2 callback) {
    // All three fields are required. For example, countryCode "" fails with code 3001 before any
    // request is made.
    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(code)) {
      handleFailure(
          new ErrorBean("3001", "\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5",
              ""),
          callback);
      return;
    }
    showLoading(callback);
    request(loginModel.loginShareSign2(phone, countryCode,code), new BaseResultObserver<UserBean>() {

      @Override
      public void onData(DefaultApiResponse<UserBean> apiResponse) {
        if (apiResponse.isSuccess()) {
          UserBean user = apiResponse.getData();
          PersonalManager.getInstance().setUser(user);
          ModuleManager.getContext()
              .sendBroadcast(
                  new Intent(ModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
          if (callback != null) {
            callback.loginSuccess(user);
          }
        }
      }

      @Override
      public void onAfter() {
        finishCallback(callback);
      }

      @Override
      public void onError(ErrorBean e) {
        handleFailure(e, callback);
      }
    });
  }

  @Override
  public void loginWithToken(ShareSignCallback callback) {
    // No loading is shown for this lookup, and onAfter is left empty to match.
    request(loginModel.getShareSignApp2(), new BaseResultObserver<ShareSignAppInfo>() {

      @Override
      public void onData(DefaultApiResponse<ShareSignAppInfo> apiResponse) {
        if (callback != null) {
          // Collapses "request failed" and "response not successful" into a single null, so the
          // callback cannot tell them apart.
          callback.onShareSignInfo(apiResponse.isSuccess() ? apiResponse.getData() : null);
        }
      }

      @Override
      public void onAfter() {
      }

      @Override
      public void onError(ErrorBean e) {
        if (callback != null) {
          // An error also yields null, so callers only need to handle one "no info" case.
          callback.onShareSignInfo(null);
        }
      }
    });
  }

  @Override
  public void loginWithEmail(@NonNull String token, @NonNull AccountCallback2 accountCallback) {
    // Loading is opened before the null check that follows.
    showLoading(accountCallback);
    if (accountCallback == null) {
      return;
    }
    // The Handler is created only once. Later calls reuse it, as does onDestroy.
    if (handler == null) {
      handler = new Handler(Looper.getMainLooper());
    }
    // Drops any delayed poll from an earlier call before a new loop starts, so only one chain of
    // retries is queued at a time.
    handler.removeCallbacksAndMessages(null);
    // A fresh Runnable instance is the new generation marker. Polls scheduled from the previous
    // instance see a mismatch and stop re-posting.
    retryTask = new Runnable() {
      @Override
      public void run() {
        pollLogin(token, accountCallback);
      }
    };
    // The first poll runs immediately on the calling thread. Only the retries go through the
    // Handler.
    retryTask.run();
  }

  // Queries the QR code login result and schedules another attempt after 3 seconds until it succeeds.
  private void pollLogin(String token, AccountCallback2 accountCallback) {
    // Captures the generation this poll belongs to. For example, if call A sets retryTask to R1
    // and call B then sets it to R2, R1's late response sees retryTask == R2 != R1 and does not
    // re-post.
    final Runnable task = retryTask;
    request(loginModel.getQrCodeLoginResult(token), new BaseResultObserver<UserBean>() {

      @Override
      public void onData(DefaultApiResponse<UserBean> apiResponse) {
        if (apiResponse.isSuccess()) {
          UserBean user = apiResponse.getData();
          PersonalManager.getInstance().setUser(user);
          ModuleManager.getContext().sendBroadcast(
              new Intent(ModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
          // On success the callback is not null-checked because loginWithEmail has already
          // returned for a null callback.
          accountCallback.loginSuccess(user);
          // finishCallback is called here rather than in onAfter, because onAfter is empty:
          // loading must stay open across retries and close only once the login succeeds or fails
          // for good.
          finishCallback(accountCallback);
        } else {
          // An unsuccessful response means the result is not ready yet. The same task is posted
          // again after 3000 ms, unless onDestroy or a newer loginWithEmail call has replaced
          // retryTask.
          if (retryTask != null && retryTask == task) {
            handler.postDelayed(task, 3000);
          }
        }
      }

      @Override
      public void onAfter() {
      }

      @Override
      public void onError(ErrorBean e) {
        // "ServiceDeleting" is the only error that ends polling. It is routed to handleFailure,
        // and no retry is posted.
        if ("ServiceDeleting".equals(e.errorCode)) {
          handleFailure(e, accountCallback);
        } else {
          // Any other error keeps the loop alive, just like a pending result, and is also reported
          // through fail. A callback can therefore receive several fail calls before loginSuccess.
          if (retryTask != null && retryTask == task) {
            handler.postDelayed(task, 3000);
          }
          if (accountCallback != null) {
            accountCallback.fail(e);
          }
        }
      }
    });
  }

  @Override
  public void logout(@NonNull LoginQRCodeCallback callback) {
    // The null check returns before any request is sent, even though the parameter is annotated
    // @NonNull.
    if (callback == null) {
      return;
    }
    // Fetches a login QR code rather than ending a session. No loading is shown and no user state
    // changes.
    request(loginModel.getLoginQrCode(), new BaseResultObserver<LoginQRCodeBean>() {

      @Override
      public void onData(DefaultApiResponse<LoginQRCodeBean> apiResponse) {
        if (apiResponse.isSuccess()) {
          // On success the data is read from the public data field, while the login methods use
          // getData().
          callback.onLoginQRCode(apiResponse.data);
        } else {
          // An unsuccessful response and a network error both end in the same argument-free
          // onFail.
          callback.onFail();
        }
      }

      @Override
      public void onAfter() {
      }

      @Override
      public void onError(ErrorBean e) {
        callback.onFail();
      }
    });
  }

  @Override
  public void applyDelete(String authCode, AccountCallback2 accountCallback) {
    // Exchanges an authorization code for a user through the model and follows the standard
    // success path.
    showLoading(accountCallback);
    request(loginModel.loginLenovo(authCode), new BaseResultObserver<UserBean>() {

      @Override
      public void onData(DefaultApiResponse<UserBean> apiResponse) {
        if (apiResponse.isSuccess()) {
          UserBean user = apiResponse.getData();
          PersonalManager.getInstance().setUser(user);
          ModuleManager.getContext().sendBroadcast(
              new Intent(ModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
          // Marks this route with its own fixed value under login_third_type. The value is only
          // read elsewhere.
          PreferenceStore.getInstance().putInt("login_third_type", 32);
          if (accountCallback != null) {
            accountCallback.loginSuccess(user);
          }
        }
      }

      @Override
      public void onAfter() {
        finishCallback(accountCallback);
      }

      @Override
      public void onError(ErrorBean e) {
        handleFailure(e, accountCallback);
      }
    });
  }

  @Override
  public void deleteAccount(AccountCallback2 accountCallback) {
    // Without a current user there is nothing to refresh. The callback's onAfter is called
    // directly, with no loading shown and no request sent.
    if (PersonalManager.getInstance().getUser() == null) {
      if (accountCallback != null) {
        accountCallback.onAfter();
      }
      return;
    }
    showLoading(accountCallback);
    // Refreshes the stored session through the model's auto-login call.
    request(loginModel.autoLogin(), new BaseResultObserver<UserBean>() {

      @Override
      public void onData(DefaultApiResponse<UserBean> apiResponse) {
        // Rechecks the user when the response arrives. If the user was cleared while the request
        // was in flight, the result is dropped instead of restoring a session.
        if (PersonalManager.getInstance().getUser() == null) {
          return;
        }
        if (apiResponse.isSuccess()) {
          UserBean user = apiResponse.getData();
          PersonalManager.getInstance().setUser(user);
          ModuleManager.getContext().sendBroadcast(
              new Intent(ModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
          if (accountCallback != null) {
            accountCallback.loginSuccess(user);
          }
        }
      }

      @Override
      public void onAfter() {
        finishCallback(accountCallback);
      }

      @Override
      public void onError(ErrorBean e) {
        // For the same reason, an error that arrives after the user was cleared is not reported.
        // onAfter still runs separately.
        if (PersonalManager.getInstance().getUser() == null) {
          return;
        }
        handleFailure(e, accountCallback);
      }
    });
  }

  @Override
  public void loginByThirdParty(ThirdLoginReq thirdLoginReq, AccountCallback2 accountCallback) {
    showLoading(accountCallback);
    // The request object is passed through unchanged. Its OAuth provider value is reused below.
    request(loginModel.loginByThird(thirdLoginReq), new BaseResultObserver<UserBean>() {

      @Override
      public void onData(DefaultApiResponse<UserBean> apiResponse) {
        if (apiResponse.isSuccess()) {
          UserBean user = apiResponse.getData();
          PersonalManager.getInstance().setUser(user);
          ModuleManager.getContext().sendBroadcast(
              new Intent(ModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
          // Unlike the fixed values in other paths, the stored login type comes from the request's
          // provider. A failed login therefore leaves the previous value in place.
          PreferenceStore.getInstance()
              .putInt("login_third_type", thirdLoginReq.getOAuthProvider());
          if (accountCallback != null) {
            accountCallback.loginSuccess(user);
          }
        }
      }

      @Override
      public void onAfter() {
        finishCallback(accountCallback);
      }

      @Override
      public void onError(ErrorBean e) {
        handleFailure(e, accountCallback);
      }
    });
  }

  @Override
  public void verifyCaptcha(@NonNull String address, int width, int height,
      @Nullable String logoImgUrl, String text, @NonNull LoginQRCodeCallback callback) {
    // Like logout, this method fetches a QR code without showing loading. Here the caller supplies
    // the address, the size, an optional logo URL and the text.
    if (callback == null) {
      return;
    }
    // Width and height are passed through as given. No range check is applied here.
    request(loginModel.getQrCodeWithParams(address, width, height, logoImgUrl, text),
        new BaseResultObserver<LoginQRCodeBean>() {

          @Override
          public void onData(DefaultApiResponse<LoginQRCodeBean> apiResponse) {
            if (apiResponse.isSuccess()) {
              callback.onLoginQRCode(apiResponse.data);
            } else {
              callback.onFail();
            }
          }

          @Override
          public void onAfter() {
          }

          @Override
          public void onError(ErrorBean e) {
            callback.onFail();
          }
        });
  }

  @Override
  public void getUserInfo(String token, AccountCallback2 accountCallback) {
    // An empty token fails immediately with code 3001 and sends nothing.
    if (TextUtils.isEmpty(token)) {
      handleFailure(
          new ErrorBean("3001", "\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5",
              ""),
          accountCallback);
      return;
    }
    showLoading(accountCallback);
    // Logs in with the supplied token and follows the standard success path.
    request(loginModel.loginByTokenSign2(token), new BaseResultObserver<UserBean>() {

      @Override
      public void onData(DefaultApiResponse<UserBean> apiResponse) {
        if (apiResponse.isSuccess()) {
          UserBean user = apiResponse.getData();
          PersonalManager.getInstance().setUser(user);
          ModuleManager.getContext()
              .sendBroadcast(
                  new Intent(ModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
          if (accountCallback != null) {
            accountCallback.loginSuccess(user);
          }
        }
      }

      @Override
      public void onAfter() {
        finishCallback(accountCallback);
      }

      @Override
      public void onError(ErrorBean e) {
        handleFailure(e, accountCallback);
      }
    });
  }

  @Override
  public void sendSmsCode(String callback, int type, String phoneNumber, AccountCallback2 accountCallback) {
    // The string parameter named callback is request data, not a listener. If it is empty the
    // method fails with code 3001, while type and phoneNumber are not checked.
    if (!TextUtils.isEmpty(callback)) {
      showLoading(accountCallback);
      // On success a user session is created, which makes this another login path.
      request(loginModel.loginOne235(callback, type, phoneNumber), new BaseResultObserver<UserBean>() {

        @Override
        public void onData(DefaultApiResponse<UserBean> apiResponse) {
          if (apiResponse.isSuccess()) {
            UserBean user = apiResponse.getData();
            PersonalManager.getInstance().setUser(user);
            ModuleManager.getContext().sendBroadcast(
                new Intent(ModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
            if (accountCallback != null) {
              accountCallback.loginSuccess(user);
            }
          }
        }

        @Override
        public void onAfter() {
          finishCallback(accountCallback);
        }

        @Override
        public void onError(ErrorBean e) {
          handleFailure(e, accountCallback);
        }
      });
    } else {
      // This branch fails without showing loading, consistent with the other early checks.
      handleFailure(
          new ErrorBean("3001", "\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5",
              ""),
          accountCallback);
    }
  }

  @Override
  public void registerByThirdParty(String openId, String openToken, String unionId, String loginFrom,String callback, AccountCallback2 accountCallback) {
    // Sends all five third-party identifiers without checking them.
    showLoading(accountCallback);
    request(loginModel.loginHonor(openId, openToken, unionId, loginFrom,callback), new BaseResultObserver<UserBean>() {

      @Override
      public void onData(DefaultApiResponse<UserBean> apiResponse) {
        if (apiResponse.isSuccess()) {
          UserBean user = apiResponse.getData();
          PersonalManager.getInstance().setUser(user);
          ModuleManager.getContext().sendBroadcast(
              new Intent(ModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
          // Fixed login type for this route.
          PreferenceStore.getInstance().putInt("login_third_type", 33);
          if (accountCallback != null) {
            accountCallback.loginSuccess(user);
          }
        }
      }

      @Override
      public void onAfter() {
        finishCallback(accountCallback);
      }

      @Override
      public void onError(ErrorBean e) {
        handleFailure(e, accountCallback);
      }
    });
  }

  @Override
  public void registerByEmail(String deviceIdSign, String deviceIdMask, String hardWareCode, int brand,String callback,
      CourseUserCallback courseUserCallback) {
    // Same guard as sendSmsCode: an empty callback string fails with code 3001 before any request
    // is made.
    if (!TextUtils.isEmpty(callback)) {
      showLoading(courseUserCallback);
      // Returns a CourseUserBean rather than a UserBean, and reports to a CourseUserCallback.
      request(loginModel.loginOrUpdateUser2(deviceIdSign, deviceIdMask, hardWareCode, brand,callback),
          new BaseResultObserver<CourseUserBean>() {

            @Override
            public void onData(DefaultApiResponse<CourseUserBean> apiResponse) {
              // A successful response still triggers the device-check broadcast, but
              // PersonalManager is not updated. The CourseUserBean goes only to the callback.
              if (apiResponse.isSuccess()) {
                ModuleManager.getContext().sendBroadcast(
                    new Intent(ModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
                if (courseUserCallback != null) {
                  CourseUserBean user = apiResponse.getData();
                  courseUserCallback.onCourseUser(user);
                }
              }
            }

            @Override
            public void onAfter() {
              finishCallback(courseUserCallback);
            }

            @Override
            public void onError(ErrorBean e) {
              handleFailure(e, courseUserCallback);
            }
          });
    } else {
      handleFailure(
          new ErrorBean("3001", "\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5",
              ""),
          courseUserCallback);
    }
  }

  @Override
  public void registerByPhone(String openId, String adorToken, String type, String callback,AccountCallback2 accountCallback) {
    showLoading(accountCallback);
    // Sends the id, token, type and callback string without checking them, then follows the
    // standard success path.
    request(loginModel.loginMi(openId, adorToken, type,callback), new BaseResultObserver<UserBean>() {
      @Override
      public void onData(DefaultApiResponse<UserBean> apiResponse) {
        if (apiResponse.isSuccess()) {
          UserBean user = apiResponse.getData();
          PersonalManager.getInstance().setUser(user);
          ModuleManager.getContext().sendBroadcast(
              new Intent(ModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
          // Fixed login type for this route.
          PreferenceStore.getInstance().putInt("login_third_type", 11);
          if (accountCallback != null) {
            accountCallback.loginSuccess(user);
          }
        }
      }

      @Override
      public void onAfter() {
        finishCallback(accountCallback);
      }

      @Override
      public void onError(ErrorBean e) {
        handleFailure(e, accountCallback);
      }
    });
  }

  @Override
  public void resetPassword(String phone, String vertifyId, AccountCallback2 accountCallback) {
    // Both phone and vertifyId must be non-empty. For example, phone "138" with an empty vertifyId
    // fails with code 3001 before any request is made.
    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(vertifyId)) {
      handleFailure(
          new ErrorBean("3001", "\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5",
              ""),
          accountCallback);
      return;
    }
    LoginReq loginReq = new LoginReq();
    loginReq.setPhone(phone);
    loginReq.setCaptchaNo(vertifyId);
    // Delegates to loginWithRequest, which shows loading itself. Loading is therefore not opened
    // here, which avoids a double showLoading.
    loginWithRequest(loginReq, accountCallback);
  }

  /**
   * Not part of LoginApi. It fetches an H5 QR code and reports it through a LoginH5QRCodeCallback,
   * without loading and without touching the session.
   */
  public void requestH5QRCode(String baseUrl, String urlQuery,
      @NonNull LoginH5QRCodeCallback callback) {
    if (callback == null) {
      return;
    }
    request(loginModel.getH5QrCode(baseUrl, urlQuery),
        new BaseResultObserver<LoginH5QRCodeBean>() {

          @Override
          public void onData(DefaultApiResponse<LoginH5QRCodeBean> apiResponse) {
            if (apiResponse.isSuccess()) {
              callback.onLoginH5QRCode(apiResponse.data);
            } else {
              callback.onFail();
            }
          }

          @Override
          public void onAfter() {
          }

          @Override
          public void onError(ErrorBean e) {
            callback.onFail();
          }
        });
  }

  @Override
  public void verifySmsCode(String phone, String password,String hexpCode, AccountCallback2 accountCallback) {
    // The phone argument is validated as an email address, and this check runs before the empty
    // checks. A bad address is sent straight to fail with code 3003, skipping handleFailure.
    if (!ValidateUtils.isValidEmail(phone)) {
      if (accountCallback != null) {
        accountCallback.fail(new ErrorBean("3003",
            "\u8bf7\u68c0\u67e5\u90ae\u7bb1\u662f\u5426\u6b63\u5e38", ""));
      }
      return;
    }
    // Needs the address plus a password or a code. For example, password "" with hexpCode "123"
    // passes the check.
    if (TextUtils.isEmpty(phone) || (TextUtils.isEmpty(password) && TextUtils.isEmpty(hexpCode))) {
      handleFailure(
          new ErrorBean("3001", "\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5",
              ""),
          accountCallback);
      return;
    }
    showLoading(accountCallback);
    // Missing values are sent as empty strings instead of being left out. With the example above,
    // str is "" and str2 is "123".
    String str = "";
    if (!TextUtils.isEmpty(password)) {
      // Only the password is encrypted before sending. The code is sent as is.
      str = EncryptUtils.encrypt(password);
    }
    String str2 = "";
    if (!TextUtils.isEmpty(hexpCode)) {
      str2 = hexpCode;
    }
    request(loginModel.loginByEmail2(phone, str, str2), new BaseResultObserver<UserBean>() {

      @Override
      public void onData(DefaultApiResponse<UserBean> apiResponse) {
        if (apiResponse.isSuccess()) {
          UserBean user = apiResponse.getData();
          PersonalManager.getInstance().setUser(user);
          ModuleManager.getContext().sendBroadcast(
              new Intent(ModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
          if (accountCallback != null) {
            accountCallback.loginSuccess(user);
          }
        }
      }

      @Override
      public void onAfter() {
        finishCallback(accountCallback);
      }

      @Override
      public void onError(ErrorBean e) {
        handleFailure(e, accountCallback);
      }
    });
  }

  @Override
  public void loginWithRequest(LoginReq loginReq, AccountCallback2 accountCallback) {
    showLoading(accountCallback);
    request(loginModel.registerAndLoginByPhone(loginReq), new BaseResultObserver<UserBean>() {

      @Override
      public void onData(DefaultApiResponse<UserBean> apiResponse) {
        if (apiResponse.isSuccess()) {
          UserBean user = apiResponse.getData();
          PersonalManager.getInstance().setUser(user);
          ModuleManager.getContext()
              .sendBroadcast(
                  new Intent(ModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
          if (accountCallback != null) {
            accountCallback.loginSuccess(user);
          }
        }
      }

      @Override
      public void onAfter() {
        finishCallback(accountCallback);
      }

      @Override
      public void onError(ErrorBean e) {
        handleFailure(e, accountCallback);
      }
    });
  }

  @Override
  public void bindPhoneNumber(String accessToken, String code, String userId, String userName, String avatarUrl,
      AccountCallback2 accountCallback) {
    showLoading(accountCallback);
    // The literal 7 passed to the model matches the value stored under login_third_type below.
    // Keep the two in step if either changes.
    request(loginModel.loginHms(7, accessToken, code, userId, userName, avatarUrl), new BaseResultObserver<UserBean>() {

      @Override
      public void onData(DefaultApiResponse<UserBean> apiResponse) {
        if (apiResponse.isSuccess()) {
          UserBean user = apiResponse.getData();
          PersonalManager.getInstance().setUser(user);
          ModuleManager.getContext().sendBroadcast(
              new Intent(ModuleManager.getContext(), CheckOnlyDeviceReceiver.class));
          PreferenceStore.getInstance()
              .putInt("login_third_type", 7);
          if (accountCallback != null) {
            accountCallback.loginSuccess(user);
          }
        }
      }

      @Override
      public void onAfter() {
        finishCallback(accountCallback);
      }

      @Override
      public void onError(ErrorBean e) {
        handleFailure(e, accountCallback);
      }
    });
  }

  @Override
  public void onDestroy(LifecycleOwner owner) {
    // The base class is notified first. The polling cleanup below then runs regardless of what the
    // base does.
    super.onDestroy(owner);
    if (handler != null) {
      if (retryTask != null) {
        // Clearing retryTask also stops a poll whose response is still in flight, because its
        // generation check then fails and it does not re-post.
        handler.removeCallbacks(retryTask);
        retryTask = null;
      }
      // Removes any other pending messages as well. The handler itself is kept and can be reused
      // if loginWithEmail is called again.
      handler.removeCallbacksAndMessages(null);
    }
  }
}
