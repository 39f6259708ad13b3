/*
 * Static wrappers that send login requests through HttpUtil and report each outcome to a
 * DataSource.Callback. Sending an SMS code chains two requests, with the pre-request's code hashed
 * into the real one. Both login paths call the callback first and then fire a user-info request
 * whose response goes unused. The email code and password reset paths forward the raw result
 * without checking success.
 */
package com.privetix.factory.mvp.login;

import com.privetix.common.factory.data.DataSource;
import com.privetix.common.utils.MD5Util;
import com.privetix.common.utils.ToastUtils;
import com.privetix.factory.R;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.login.AccountLoginData;
import com.privetix.factory.data.login.CodeData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.net.trans.RxHttpResponseCompact;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class LoginHelper {
    /**
     * The callback may be null here. Success shows a toast and reports null data, while failure
     * reports 0 instead of a message resource.
     */
    public static void getCode(String phone, String type,DataSource.Callback callback) {
        HttpUtil.getVerifyCodeBefore()
                .flatMap(new Function<BaseResult<CodeData>, ObservableSource<BaseResult>>() {
                    @Override
                    public ObservableSource<BaseResult> apply(BaseResult<CodeData> resultBean) throws Exception {
                        // Sign the pre-issued verification code with the shared salt
                        return HttpUtil.getVerifyCode(phone, type,
                                MD5Util.MD5("YOUR_CODE_SALT" + resultBean.getData().getVerificationCode()));
                    }
                })
                .compose(RxHttpResponseCompact.compactOldResult())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult resultBean) {
                        if(resultBean.isSuccess()){
                            ToastUtils.showShort("验证码已发送");
                            if(callback!=null){
                                callback.onDataLoaded(null);
                            }
                        }else{
                            if(callback!=null){
                                callback.onDataNotAvailable(0);
                            }
                        }
                    }
                });
    }

    /**
     * Forwards the whole result, success or not, to a callback that may be null.
     */
    public static void getEmailCode(String email, String type, DataSource.Callback callback) {
        HttpUtil.getEmailCode(email, type)
                .subscribe(new BaseObserver<BaseResult<CodeData>>() {
                    @Override
                    protected void onSuccess(BaseResult<CodeData> baseResult) {
                        if(callback!=null){
                            callback.onDataLoaded(baseResult);
                        }
                    }
                });
    }

    /**
     * The callback must be non-null. Failure reports R.string.login_fail, and success passes the
     * login data on.
     */
    public static void Login(String phone, String code,DataSource.Callback<AccountLoginData> callback) {
        HttpUtil.loginSMS(phone, code)
                .subscribe(new BaseObserver<BaseResult<AccountLoginData>>() {
                    @Override
                    protected void onSuccess(BaseResult<AccountLoginData> resultBean) {
                        if (!resultBean.isSuccess()) {
                            callback.onDataNotAvailable(R.string.login_fail);
                        }else{
                            callback.onDataLoaded(resultBean.getData());
                        }
                        // Runs after the callback in both branches, so a failed login still sends
                        // this request; its response is ignored.
                        HttpUtil.getUserInfoByLogin()
                                .subscribe(new BaseObserver<BaseResult>() {
                                    @Override
                                    protected void onSuccess(BaseResult baseResult) {
                                    }
                                });
                    }
                });
    }

    public static void loginAccount(String account, String psw, DataSource.Callback callback) {
        HttpUtil.loginAccount(account, psw)
                .subscribe(new BaseObserver<BaseResult<AccountLoginData>>() {
                    @Override
                    protected void onSuccess(BaseResult<AccountLoginData> resultBean) {
                        // The server's own message is toasted before the callback gets the generic
                        // login_fail resource.
                        if(!resultBean.isSuccess()){
                            ToastUtils.showShort(resultBean.getMessage());
                            callback.onDataNotAvailable(R.string.login_fail);
                        }else{
                            callback.onDataLoaded(resultBean.getData());
                        }
                        // As in Login, this follow-up request is sent whether or not the login
                        // succeeded.
                        HttpUtil.getUserInfoByLogin()
                                .subscribe(new BaseObserver<BaseResult>() {
                                    @Override
                                    protected void onSuccess(BaseResult baseResult) {
                                    }
                                });
                    }
                });
    }

    /**
     * Passes the reset result straight to a callback that must be non-null, leaving the success
     * check to the caller.
     */
    public static void findPassword(int type, String account, String password, String verificationCode, DataSource.Callback callback) {
        HttpUtil.findPass(type, account, password, verificationCode)
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult result) {
                        callback.onDataLoaded(result);
                    }
                });
    }

}
