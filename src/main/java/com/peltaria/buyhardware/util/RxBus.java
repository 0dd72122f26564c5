package com.peltaria.buyhardware.util;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus: each subscriber gets the events of its class posted after it subscribed.
 */
public class RxBus {

    private static final RxBus instance = new RxBus();

    /**
     * The serialized subject makes post callable from several threads. A publish subject does not
     * replay earlier events to late subscribers.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    private RxBus() {
    }

    public static RxBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Events are filtered by instanceof, so subclasses of eventType are delivered too.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
