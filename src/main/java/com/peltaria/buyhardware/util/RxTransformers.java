package com.peltaria.buyhardware.util;

import b.c.e;
import b.d_2;
import b.j;

import com.peltaria.buyhardware.model.bean.RootResult;
import com.peltaria.buyhardware.model.http.ApiException;
import com.peltaria.library.util.CheckUtil;

public class RxTransformers {

    /**
     * 自定义Transformer实现线程切换
     *
     * @param <T> 泛型
     * @return Observable<T>
     */
    public static <T> d_2.c<T, T> applySchedulers() {

        return new d_2.c<T, T>() {

            @Override
            public d_2<T> call(d_2<T> observable) {
                // Applies subscribeOn and observeOn, in that order, to move the work and the
                // callbacks onto their own schedulers.
                return observable.b(b.g.a_2.a()).a(b.a.b.a_2.a());
            }
        };
    }

    /**
     * 应用RootResult拆箱 如果包括异常信息 则封装成ApiException crash传递
     *
     * @param <T> 泛型
     * @return Observable<T>
     */
    public static <T> d_2.c<RootResult<T>, T> unwrapRootResult() {
        return new d_2.c<RootResult<T>, T>() {
            @Override
            public d_2<T> call(d_2<RootResult<T>> rootResultObservable) {
                // Each RootResult is turned into an Observable of its own and flattened, so one
                // bad result ends the stream with an error.
                return rootResultObservable.b(
                        new e<RootResult<T>, d_2<T>>() {
                            @Override
                            public d_2<T> call(RootResult<T> tBaseResponse) {
                                return unwrap(tBaseResponse);
                            }

                            private d_2<T> unwrap(RootResult<T> rootResult) {
                                // An invalid result gives a bare IllegalStateException, so
                                // subscribers cannot tell it apart by message.
                                if (!CheckUtil.isValid(rootResult)) {
                                    return d_2.a(new IllegalStateException());
                                } else if (rootResult.responseError()) {
                                    return d_2.a(new ApiException(rootResult.getMsg()));
                                } else {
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
    public static <T> d_2<T> fromValue(final T value) {
        return d_2.a(new d_2.a_2<T>() {
            @Override
            public void call(j<? super T> observer) {
                // An exception thrown by onNext or onCompleted is passed to onError instead of
                // escaping from call.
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
