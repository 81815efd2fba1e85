/*
 * Manages the list of baby profiles through BabyInfoModel and a BabyInfoCallback: it fetches the
 * list, adds entries, and modifies one entry. Results are written into the list held by the
 * PersonalManager singleton, which is the shared state here. Each successful add or modify reads
 * that list, changes it, and stores it back with setBabyList. Write methods check their arguments
 * first; if the check fails, they report a fixed error "3001" through handleFailure and never
 * reach showLoading. checkBinding and checkBindingStatus delegate with an empty sex string, and
 * updateUserInfo delegates with an empty birthday.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.bean.BabyInfo;
import com.ralbetec.android.account.base.mvp.BaseResultObserver;
import com.ralbetec.android.account.personalcenter.PersonalManager;
import com.ralbetec.android.account.personalcenter.bean.BabyInfoList;
import com.ralbetec.android.account.personalcenter.bean.BabyInfoModify;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.OrderApi;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.BabyInfoCallback;
import com.ralbetec.android.account.personalcenter.mvp.model.BabyInfoModel;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.bean.ErrorBean;

import java.util.ArrayList;
import java.util.List;

public class BabyInfoPersonalCenterPresenter extends BasePersonalCenterPresenter implements OrderApi {
    private BabyInfoModel model;
    public BabyInfoPersonalCenterPresenter(LifecycleOwner owner) {
        super(owner);
        model=new BabyInfoModel();
    }

    @Override
    public void bindAccount(long babyID, String code, int nickname, String sex, final BabyInfoCallback callback) {
        // Rejects only when all four inputs are empty or non-positive at once. Any single value
        // lets the request go; for example, babyID 5 with everything else empty passes.
        if(TextUtils.isEmpty(code)&&babyID<=0&&nickname<=0&&TextUtils.isEmpty(sex)){
            handleFailure(new ErrorBean("3001","\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5",""),callback);
            return;
        }
        showLoading(callback);
        request(model.addMoreBabyInfo2(babyID, code,nickname,sex), new BaseResultObserver<BabyInfoModify>() {
            @Override
            public void onData(DefaultApiResponse<BabyInfoModify> response) {
                // Only a successful response with data touches the cache. The returned entry is
                // appended to the list, and a missing cached list is replaced by a new one, so the
                // first added baby is still stored. Other responses never reach onLoadFinish.
                if(response.isSuccess()&&response.getData()!=null) {
                    List<BabyInfo> list=PersonalManager.getInstance().getBabyList();
                    if(null==list){
                        list=new ArrayList<>();
                    }
                    list.add(response.getData().getBabyInfo());
                    PersonalManager.getInstance().setBabyList(list);
                    callback.onLoadFinish();
                }
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error,callback);
            }

            @Override
            public void onAfter() {
                finishCallback(callback);
            }
        });
    }

    /**
     * Uses the same validation and cache update as bindAccount, but the request comes from
     * model.addBabyInfo2. A successful result is likewise appended to the cached list.
     */
    @Override
    public void unbindAccount(long babyID, String code, int nickname, String sex, final BabyInfoCallback callback) {
        if(TextUtils.isEmpty(code)&&babyID<=0&&nickname<=0&&TextUtils.isEmpty(sex)){
            handleFailure(new ErrorBean("3001","\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5",""),callback);
            return;
        }
        showLoading(callback);
        request(model.addBabyInfo2(babyID,code,nickname,sex), new BaseResultObserver<BabyInfoModify>() {
            @Override
            public void onData(DefaultApiResponse<BabyInfoModify> response) {
                if(response.isSuccess()&&response.getData()!=null) {
                    List<BabyInfo> list=PersonalManager.getInstance().getBabyList();
                    if(null==list){
                        list=new ArrayList<>();
                    }
                    list.add(response.getData().getBabyInfo());
                    PersonalManager.getInstance().setBabyList(list);
                    callback.onLoadFinish();
                }
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error,callback);
            }

            @Override
            public void onAfter() {
                finishCallback(callback);
            }
        });
    }

    @Override
    public void fetchUserInfo(final BabyInfoCallback callback) {
        showLoading(callback);
        request(model.getBabyInfoList2(), new BaseResultObserver<BabyInfoList>() {
            @Override
            public void onData(DefaultApiResponse<BabyInfoList> response) {
                if(response.isSuccess()) {
                    // list stays null when the response has no data. In that case the callback
                    // receives null and the cached list is left as it was.
                    List<BabyInfo>  list=null;
                    if(null!=response.data){
                        list=response.data.getBabyList();
                        PersonalManager.getInstance().setBabyList(list);
                    }
                    // Only this data handler in the class checks the callback for null before
                    // using it.
                    if(null!=callback) {
                        callback.onBabyInfoList(list);
                    }
                }
            }

            @Override
            public void onError(ErrorBean error) {
                // A failed fetch sets the cached list to null, so readers of PersonalManager see
                // no list rather than the previous one.
                PersonalManager.getInstance().setBabyList(null);
                handleFailure(error,callback);
            }

            @Override
            public void onAfter() {
                finishCallback(callback);
            }
        });
    }

    /**
     * Arguments map by position: id becomes babyID, firstLogin the long second argument,
     * avatarCode the String third, and nicknameID the int sex, with an empty birthday.
     */
    @Override
    public void updateUserInfo(long id, long firstLogin, String avatarCode, int nicknameID, final BabyInfoCallback callback) {
        submitUserInfo(id,firstLogin,avatarCode,nicknameID,"",callback);
    }

    @Override
    public void submitUserInfo(final long babyID, long avatarCode, String nicknameID, final int sex, String birthday, final BabyInfoCallback callback) {
        // babyID must be positive, and at least one of the other four fields must be set. For
        // example, babyID 7 with only sex 1 passes, while babyID 0 is rejected whatever else is
        // given.
        if(babyID<=0||(TextUtils.isEmpty(nicknameID)&&avatarCode<=0&&sex<=0&&TextUtils.isEmpty(birthday))){
            handleFailure(new ErrorBean("3001","\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5",""),callback);
            return;
        }
        showLoading(callback);
        request(model.modifyBabyInfo2(babyID,avatarCode,nicknameID,sex,birthday), new BaseResultObserver<BabyInfoModify>() {
            @Override
            public void onData(DefaultApiResponse<BabyInfoModify> response) {
                if(response.isSuccess()&&response.getData()!=null) {
                    List<BabyInfo> list=PersonalManager.getInstance().getBabyList();
                    BabyInfo babyInfo=response.getData().getBabyInfo();
                    // The entry whose babyID matches is replaced in place by the returned info.
                    // When no entry matches, the list is stored back unchanged. When no list is
                    // cached, a new list holding just this info is created.
                    if (null!=list){
                        int index=-1;
                        for(int i=0;i<list.size();i++){
                            if(list.get(i).getBabyID()==babyID){
                                index=i;
                                break;
                            }
                        }
                        if(index!=-1){
                            list.set(index,babyInfo);
                        }
                    }else{
                        list=new ArrayList<>();
                        list.add(babyInfo);
                    }
                    PersonalManager.getInstance().setBabyList(list);
                    // Success is signalled with onLoadEmpty here, where the add paths use
                    // onLoadFinish.
                    callback.onLoadEmpty();
                }
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error,callback);
            }

            @Override
            public void onAfter() {
                finishCallback(callback);
            }
        });
    }

    /**
     * Delegates to bindAccount with an empty sex, so that argument never helps pass the
     * validation.
     */
    @Override
    public void checkBinding(long itemID, String filter, int babyName, final BabyInfoCallback callback) {
        bindAccount(itemID,filter,babyName,"",callback);
    }

    /**
     * Delegates to unbindAccount with an empty sex, so only itemID, filter and babyName can
     * satisfy the validation.
     */
    @Override
    public void checkBindingStatus(long itemID, String filter, int babyName, BabyInfoCallback callback) {
        unbindAccount(itemID,filter,babyName,"",callback);
    }
}
