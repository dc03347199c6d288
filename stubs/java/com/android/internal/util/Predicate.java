// Stand-in for the interface of this name that Android dropped and Fresco 0.8.1 still loads.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
