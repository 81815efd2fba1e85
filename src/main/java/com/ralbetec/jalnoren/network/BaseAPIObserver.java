package com.ralbetec.jalnoren.network;

/**
 * An observer whose subscription is kept so the page can release it: the same observer as
 * BaseObserver2, under the name the network observers use.
 */
public abstract class BaseAPIObserver<T> extends BaseObserver2<T> {
}
