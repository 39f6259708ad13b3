/*
 * Async result callback whose failure side carries a string resource id, not text.
 */
package com.privetix.common.factory.data;

/**
 * desc   : 数据回调
 */
public interface DataSource {

    interface Callback<T> {
        void onDataLoaded(T data);

        void onDataNotAvailable(int strRes);
    }
}
