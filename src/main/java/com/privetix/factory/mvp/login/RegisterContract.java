/*
 * The presenter requests a code by phone or email, chosen by isMainland, and registers with phone
 * and code or with account, password and code.
 */
package com.privetix.factory.mvp.login;

import com.privetix.common.factory.presenter.BaseContract;

public interface RegisterContract {

    interface View extends BaseContract.View<Presenter> {
        void registerSuccess();
    }

    interface Presenter extends BaseContract.Presenter {
        void getCode(String phone, boolean isMainland);
        void register(String phoneNumber, String code);
        void register(String account, String password, String code);
    }
}
