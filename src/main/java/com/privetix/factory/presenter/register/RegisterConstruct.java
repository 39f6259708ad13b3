/*
 * Pairs empty presenter and view contracts for registration on top of BaseContract.
 */
package com.privetix.factory.presenter.register;

import com.privetix.common.factory.presenter.BaseContract;

public class RegisterConstruct {
    public interface Presenter extends BaseContract.Presenter {

    }

    public interface View extends BaseContract.View<Presenter> {
    }
}
