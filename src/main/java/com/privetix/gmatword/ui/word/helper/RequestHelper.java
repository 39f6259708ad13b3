/*
 * Runs an API call and passes only the payload of a successful result to the callback; failures go
 * to BaseObserver, since only onSuccess is overridden.
 */
package com.privetix.gmatword.ui.word.helper;

import com.privetix.factory.base.BaseResult;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.trans.RxHttpResponseCompact;

import io.reactivex.Observable;

/**
 * 发送请求：成功时把数据交给回调；失败时提示服务器的信息（99还会退出登录）
 */
public class RequestHelper {

    public interface OnData<T> {
        void onData(T data);
    }

    public static <T> void request(Observable<BaseResult<T>> call, OnData<T> onData) {
        // The response passes through compactOldResult before subscription, and the callback never
        // sees the BaseResult wrapper.
        call.compose(RxHttpResponseCompact.compactOldResult())
                .subscribe(new BaseObserver<BaseResult<T>>() {
                    @Override
                    protected void onSuccess(BaseResult<T> result) {
                        onData.onData(result.getData());
                    }
                });
    }
}
