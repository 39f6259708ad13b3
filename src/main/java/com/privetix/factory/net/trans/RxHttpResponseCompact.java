/*
 * Provides RxJava transformers that check each API result before it reaches the subscriber. A
 * not-logged-in code 99 becomes an ApiException and clears the login through Account.setLogout.
 * Both transformers subscribe on the io scheduler and deliver on the Android main thread.
 */
package com.privetix.factory.net.trans;

import com.privetix.common.utils.LogUtil;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.net.exception.ApiException;
import com.privetix.factory.sp.Account;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHttpResponseCompact {


    /**
     * Works on BaseResult types. A successful result passes through; code 0 or 99 becomes an
     * ApiException with the result's code and message, and 99 also logs out. Any other failing
     * code is still delivered as a normal item: for example, isSuccess false with code 5 reaches
     * onNext.
     */
    public static <T extends BaseResult> ObservableTransformer<T, T> compactOldResult() {

        return (Observable<T> baseBeanObservable) ->
                baseBeanObservable
                        .flatMap(tBaseBean -> Observable.<T>create(subscriber -> {
                            try {
                                if (tBaseBean.isSuccess()) {
                                    subscriber.onNext(tBaseBean);
                                    subscriber.onComplete();
                                } else if (tBaseBean.getCode() == 0 || tBaseBean.getCode() == 99) {  //99 表示未登录
                                    if (tBaseBean.getCode() == 99) {
                                        Account.setLogout();
                                    }
                                    subscriber.onError(new ApiException(tBaseBean.getCode(), tBaseBean.getMessage()));//api异常
                                } else {
                                    subscriber.onNext(tBaseBean);
                                    subscriber.onComplete();
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        }))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
    }


    /**
     * Works on any type and detects not-logged-in only by finding the text "code=99" in the item's
     * toString(), so it depends on that format.
     */
    public static <T> ObservableTransformer<T, T> compact() {

        return (Observable<T> baseBeanObservable) ->
                baseBeanObservable
                        .flatMap(tBaseBean -> Observable.<T>create(subscriber -> {
                            try {
                                LogUtil.logI("测试", tBaseBean.toString());
                                if (tBaseBean.toString().contains("code=99"))//99 表示未登录
                                {
                                    Account.setLogout();
                                    subscriber.onError(new ApiException(99, "未登录"));
                                } else {
                                    subscriber.onNext(tBaseBean);
                                }
                                subscriber.onComplete();
                            } catch (Exception e) {
                                // If logging or toString throws, the item is still delivered
                                // instead of failing the stream.
                                subscriber.onNext(tBaseBean);
                                subscriber.onComplete();
                            }
                        }))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
    }
}
