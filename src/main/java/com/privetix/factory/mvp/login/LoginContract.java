/*
 * Pairs the login presenter's entry points (SMS code request, SMS login, account login) with a
 * view callback for success.
 */
package com.privetix.factory.mvp.login;

import com.privetix.common.factory.presenter.BaseContract;

public interface LoginContract {

    interface Presenter extends BaseContract.Presenter {
        void getVerifyCode(String phone);
        void loginSMS(String phone, String code);
        void loginAccount(String account,String psw);
    }

    interface View extends BaseContract.View<LoginContract.Presenter> {
        void LoginSuccess();
    }
}
