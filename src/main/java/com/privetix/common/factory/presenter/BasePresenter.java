/*
 * Presenter base that keeps its view until destroy and hands itself to that view while it is being
 * constructed.
 */
package com.privetix.common.factory.presenter;

/**
 * desc   : Presenter基类，构造时把自己交给View
 */
public class BasePresenter<V extends BaseContract.View> implements BaseContract.Presenter {
    private V mView;

    @SuppressWarnings("unchecked")
    public BasePresenter(V view) {
        mView = view;
        mView.setPresenter(this);
    }

    protected final V getView() {
        return mView;
    }

    @Override
    public void destroy() {
        // After this, getView returns null.
        mView = null;
    }
}
