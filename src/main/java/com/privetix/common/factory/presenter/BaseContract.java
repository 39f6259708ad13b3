/*
 * MVP pairing in which each View is typed to its Presenter and receives it through setPresenter,
 * and views expose error and loading display.
 */
package com.privetix.common.factory.presenter;

/**
 * desc   : MVP的基本契约
 */
public interface BaseContract {

    interface Presenter {
        // 界面销毁时调用
        void destroy();
    }

    interface View<T extends Presenter> {
        void showError(int str);

        void showLoading();

        void showLoading(String tip);

        void hideLoading();

        void setPresenter(T presenter);
    }
}
