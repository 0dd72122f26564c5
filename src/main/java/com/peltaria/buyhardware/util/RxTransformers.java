/*
 * Rx helpers for request pipelines. applySchedulers subscribes on the io scheduler and delivers on
 * the Android main thread. unwrapRootResult turns a RootResult envelope into its results or an
 * error. fromValue wraps a single value as an Observable.
 */
package com.peltaria.buyhardware.util;

import com.peltaria.buyhardware.model.bean.RootResult;
import com.peltaria.buyhardware.model.http.ApiException;
import com.peltaria.library.util.ObjectUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxTransformers {

    /**
     * 自定义Transformer实现线程切换
     *
     * @param <T> 泛型
     * @return Observable<T>
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {

        return new Observable.Transformer<T, T>() {

            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn moves the upstream work to io. observeOn moves every later
                // notification to the main thread, so subscribers may touch views.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 应用RootResult拆箱 如果包括异常信息 则封装成ApiException crash传递
     *
     * @param <T> 泛型
     * @return Observable<T>
     */
    public static <T> Observable.Transformer<RootResult<T>, T> unwrapRootResult() {
        return new Observable.Transformer<RootResult<T>, T>() {
            @Override
            public Observable<T> call(Observable<RootResult<T>> rootResultObservable) {
                // flatMap lets each envelope become either a one-item stream or an error.
                return rootResultObservable.flatMap(
                        new Func1<RootResult<T>, Observable<T>>() {
                            @Override
                            public Observable<T> call(RootResult<T> tBaseResponse) {
                                return unwrap(tBaseResponse);
                            }

                            private Observable<T> unwrap(RootResult<T> rootResult) {
                                // A null envelope fails with an IllegalStateException that carries
                                // no message.
                                if (!ObjectUtils.isNotNull(rootResult)) {
                                    return Observable.error(new IllegalStateException());
                                } else if (rootResult.responseError()) {
                                    // When responseError reports a failure, the message from
                                    // getMsg becomes an ApiException sent to onError.
                                    return Observable.error(new ApiException(rootResult.getMsg()));
                                } else {
                                    // Otherwise the payload is emitted once, even when it is null.
                                    return fromValue(rootResult.getResults());
                                }
                            }
                        });
            }
        };
    }

    /**
     * 构建observable对象
     *
     * @param value 任意类型
     * @param <T>   泛型
     * @return Observable<T>
     */
    public static <T> Observable<T> fromValue(final T value) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> observer) {
                // Each subscription emits the value and then completes. If onNext throws, the
                // exception goes to onError instead of propagating.
                try {
                    observer.onNext(value);
                    observer.onCompleted();
                } catch (Exception e) {
                    observer.onError(e);
                }
            }
        });
    }

}
