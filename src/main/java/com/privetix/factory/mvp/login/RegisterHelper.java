/*
 * Sends registration requests and, on success, stores the new-register flag, chat value and token
 * in IdentSPUtil before calling the callback. Type "1" registers a phone with an SMS code, and
 * type "2" registers an account with a code and password. setWechatInfo stores the chat value from
 * a login result.
 */
package com.privetix.factory.mvp.login;

import com.privetix.common.factory.data.DataSource;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.login.AccountLoginData;
import com.privetix.factory.data.login.RegistLoginData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.sp.IdentSPUtil;

import io.reactivex.functions.Consumer;

public class RegisterHelper {
    public static void register(String phone, String sms, DataSource.Callback callback) {
        HttpUtil.register("1",phone, sms, "")
                .doOnNext(new Consumer<BaseResult<RegistLoginData>>() {
                    @Override
                    public void accept(BaseResult<RegistLoginData> registLoginDataBaseResult) throws Exception {
                        if(registLoginDataBaseResult.isSuccess()){
                            IdentSPUtil.INSTANCE.setIsNewRegister(true);
                            IdentSPUtil.INSTANCE.setWechat(registLoginDataBaseResult.getData().getChat());
                            IdentSPUtil.INSTANCE.saveToken(registLoginDataBaseResult.getData().getToken());
                        }
                    }
                })
                .subscribe(new BaseObserver<BaseResult<RegistLoginData>>() {
                    @Override
                    protected void onSuccess(BaseResult<RegistLoginData> registLoginDataBaseResult) {
                        // Only success reaches the callback; neither register method ever calls
                        // onDataNotAvailable.
                        if(callback!=null&&registLoginDataBaseResult.isSuccess()){
                            callback.onDataLoaded(null);
                        }
                    }
                });
    }

    public static void registerEmail(String account, String password, String code, DataSource.Callback callback) {
        // The code goes in the third argument and the password in the fourth, the reverse of this
        // method's parameter order.
        HttpUtil.register("2",account, code, password)
                .subscribe(new BaseObserver<BaseResult<RegistLoginData>>() {
                    @Override
                    protected void onSuccess(BaseResult<RegistLoginData> registLoginDataBaseResult) {
                        // Here the values are stored inside onSuccess rather than in doOnNext,
                        // still ahead of the callback.
                        if(registLoginDataBaseResult!=null&&registLoginDataBaseResult.isSuccess()){
                            IdentSPUtil.INSTANCE.setIsNewRegister(true);
                            IdentSPUtil.INSTANCE.setWechat(registLoginDataBaseResult.getData().getChat());
                            IdentSPUtil.INSTANCE.saveToken(registLoginDataBaseResult.getData().getToken());
                        }
                        if(callback!=null&&registLoginDataBaseResult.isSuccess()){
                            callback.onDataLoaded(null);
                        }
                    }
                });
    }


    /**
     * resultBean must be non-null; only its chat value is stored.
     */
    public static void setWechatInfo(AccountLoginData resultBean) {
        IdentSPUtil.INSTANCE.setWechat(resultBean.getChat());
    }
}
