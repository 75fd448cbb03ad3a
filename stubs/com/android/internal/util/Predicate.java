// Stand-in for com.android.internal.util.Predicate, which Fresco links against and SDK 35 no longer has.
package com.android.internal.util;

public interface Predicate<T> {

    boolean apply(T t);
}
