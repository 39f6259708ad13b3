/*
 * Tracks RxJava Disposables so they can be cancelled one at a time or all together.
 */
package com.privetix.factory.net.manager;

import io.reactivex.disposables.Disposable;

public interface SubscriptionHelper {
    void add(Disposable subscription);

    void cancelall();

    void cancel(Disposable subscription);
}
