/*
 * Turns login view requests into LoginHelper calls and reports back only when a view is attached.
 * SMS login also stores chat info before signalling success, while account login does not.
 */
package com.privetix.factory.mvp.login;

import com.privetix.common.factory.data.DataSource;
import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.constant.Constant;
import com.privetix.factory.data.login.AccountLoginData;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements
        LoginContract.Presenter {

    public LoginPresenter(LoginContract.View view) {
        super(view);
    }

    @Override
    public void getVerifyCode(String phone) {
        // Both callbacks are empty, so the helper's toast is the only feedback that a code was
        // sent.
        LoginHelper.getCode(phone, Constant.LOGIN_TYPE,new DataSource.Callback(){

            @Override
            public void onDataLoaded(Object dat) {
            }

            @Override
            public void onDataNotAvailable(int strRes) {
            }
        });
    }

    @Override
    public void loginSMS(String phone,String sms) {
        LoginHelper.Login(phone, sms, new DataSource.Callback<AccountLoginData>() {
            @Override
            public void onDataLoaded(AccountLoginData resultBean) {
                // Chat info is stored before LoginSuccess is called. resultBean must be non-null,
                // since its chat value is read.
                setWechatInfo(resultBean);
                if(getView()!=null){
                    getView().LoginSuccess();
                }
            }

            @Override
            public void onDataNotAvailable(int strRes) {
                if(getView()!=null){
                    getView().showError(strRes);
                }
            }
        });
    }

    @Override
    public void loginAccount(String account, String password) {
        LoginHelper.loginAccount(account, password, new DataSource.Callback(){
            @Override
            public void onDataLoaded(Object o) {
                if(getView()!=null){
                    getView().LoginSuccess();
                }
            }

            // The view gets no error here, unlike loginSMS. Only the helper's toast of the server
            // message reports the failure.
            @Override
            public void onDataNotAvailable(int strRes) {

            }
        });
    }

    private void setWechatInfo(AccountLoginData resultBean) {
        RegisterHelper.setWechatInfo(resultBean);
    }
}
