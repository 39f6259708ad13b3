/*
 * Observer base for the HttpUtil streams: each emitted value goes to the subclass's onSuccess, and
 * any error is normalized by ExceptionHandle, logged under the subclass name and shown as a toast.
 */
package com.privetix.factory.net;

import com.privetix.common.utils.LogUtil;
import com.privetix.common.utils.ToastUtils;
import com.privetix.factory.net.exception.ExceptionHandle;
import com.privetix.factory.net.exception.ResponseThrowable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求的观察者：成功交给onSuccess，失败统一处理并提示
 */
public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * The Disposable is not kept, so this observer cannot cancel its request.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        ResponseThrowable throwable = ExceptionHandle.handleException(e);
        LogUtil.logE(getClass().getSimpleName(), throwable.code + ":" + throwable.message);
        ToastUtils.showShort(throwable.message);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T t);
}
