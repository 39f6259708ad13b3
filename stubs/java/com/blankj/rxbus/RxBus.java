// Stand-in for com.blankj.rxbus.RxBus (outside code that no registry serves): a tagged event bus
// on RxJava 2, written from this project's calls. Events are delivered on the main thread.
package com.blankj.rxbus;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public final class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    private final Subject<Object[]> mBus = PublishSubject.<Object[]>create().toSerialized();
    private final Map<Object, CompositeDisposable> mSubscriptions = new HashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event, String tag) {
        mBus.onNext(new Object[]{event, tag});
    }

    @SuppressWarnings("unchecked")
    public <T> void subscribe(Object subscriber, String tag, Callback<T> callback) {
        CompositeDisposable disposables;
        synchronized (mSubscriptions) {
            disposables = mSubscriptions.get(subscriber);
            if (disposables == null) {
                disposables = new CompositeDisposable();
                mSubscriptions.put(subscriber, disposables);
            }
        }
        // This stub matches events by tag alone and casts them unchecked, whereas the library's
        // RxBus also requires the event's class to match the callback's type.
        disposables.add(mBus.filter(pair -> tag.equals(pair[1]))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> callback.onEvent((T) pair[0])));
    }

    public void unregister(Object subscriber) {
        CompositeDisposable disposables;
        synchronized (mSubscriptions) {
            disposables = mSubscriptions.remove(subscriber);
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }
}
