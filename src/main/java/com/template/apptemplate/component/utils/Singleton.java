/*
 * Builds one instance lazily through create on the first get, using double-checked locking on a
 * volatile field; the param passed to later calls is ignored.
 */
package com.template.apptemplate.component.utils;

public abstract class Singleton<T, P> {

    private volatile T mInstance;

    public final T get(P param) {
        if (mInstance == null) {
            synchronized (this) {
                if (mInstance == null) {
                    mInstance = create(param);
                }
            }
        }
        return mInstance;
    }

    protected abstract T create(P param);
}
