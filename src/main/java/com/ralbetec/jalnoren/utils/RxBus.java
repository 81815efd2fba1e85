/*
 * Keeps a list of PublishSubjects for each tag. register adds a subject and returns it as an
 * Observable, and post pushes a value into every subject of that tag. unregister drops one subject
 * and removes the tag once its list is empty. One shared instance serves all callers.
 */
package com.ralbetec.jalnoren.utils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Tag-keyed event bus: post(tag, value) reaches every observable registered under the tag.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Map<Object, List<Subject>> subjects = new ConcurrentHashMap<>();

    public static RxBus get() {
        return INSTANCE;
    }

    public <T> Observable<T> register(Object tag, Class<T> clazz) {
        List<Subject> list = subjects.get(tag);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subjects.put(tag, list);
        }
        // A PublishSubject delivers only values posted after subscription, so an event posted
        // before anyone subscribes is lost.
        Subject<T, T> subject = PublishSubject.create();
        list.add(subject);
        return subject;
    }

    /**
     * Like register, but the observable leaves the bus by itself once its subscriber unsubscribes.
     */
    public <T> Observable<T> autoUnRegister(final Object tag, Class<T> clazz) {
        final Observable<T> observable = register(tag, clazz);
        // The hook removes the observable held in the list, not the wrapped one returned here, so
        // list.remove can match it.
        return observable.doOnUnsubscribe(() -> unregister(tag, observable));
    }

    public void unregister(Object tag, Observable<?> observable) {
        List<Subject> list = subjects.get(tag);
        if (list != null) {
            list.remove(observable);
            if (list.isEmpty()) {
                subjects.remove(tag);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void post(Object tag, Object content) {
        List<Subject> list = subjects.get(tag);
        if (list != null) {
            for (Subject subject : list) {
                subject.onNext(content);
            }
        }
    }
}
