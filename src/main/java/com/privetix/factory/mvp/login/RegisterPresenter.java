/*
 * Routes register view requests to LoginHelper and RegisterHelper. Outside the mainland the phone
 * argument is sent as an email address for an email code; inside it, a sent SMS code is announced
 * on RxBus. Registration success reaches the view only if one is attached, and failures are
 * ignored.
 */
package com.privetix.factory.mvp.login;

import com.blankj.rxbus.RxBus;
import com.privetix.common.factory.data.DataSource;
import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.constant.Constant;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements
        RegisterContract.Presenter {

    public RegisterPresenter(RegisterContract.View view) {
        super(view);
    }

    @Override
    public void getCode(final String phone, boolean isMainland) {
        // Non-mainland requests use the email endpoint and ignore the result, so no RxBus post
        // follows.
        if(!isMainland){
            LoginHelper.getEmailCode(phone, Constant.REGISTER_TYPE,new DataSource.Callback(){

                @Override
                public void onDataLoaded(Object dat) {
                }

                @Override
                public void onDataNotAvailable(int strRes) {
                }
            });
        }else{
            LoginHelper.getCode(phone, Constant.REGISTER_TYPE,new DataSource.Callback(){

                @Override
                public void onDataLoaded(Object dat) {
                    // Posts the phone number under the tag RX_JUMP_CODE. Only subscribers to that
                    // tag receive it, and only after the helper reported the code as sent.
                    RxBus.getDefault().post(phone,"RX_JUMP_CODE");
                }

                @Override
                public void onDataNotAvailable(int strRes) {

                }
            });
        }
    }

    @Override
    public void register(String phone, String code) {
        RegisterHelper.register(phone, code, new DataSource.Callback(){

            @Override
            public void onDataLoaded(Object o) {
                if(getView()!=null){
                    getView().registerSuccess();
                }
            }

            // Never called, since RegisterHelper reports only successes.
            @Override
            public void onDataNotAvailable(int strRes) {

            }
        });
    }

    @Override
    public void register(String account, String password, String code) {
        RegisterHelper.registerEmail(account, password, code, new DataSource.Callback() {
            @Override
            public void onDataLoaded(Object o) {
                if(getView()!=null){
                    getView().registerSuccess();
                }
            }

            @Override
            public void onDataNotAvailable(int strRes) {

            }
        });
    }
}
