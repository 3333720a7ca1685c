// Stand-in for Android's hidden platform interface that Fresco 0.12 names and that SDK 35 no longer has.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
