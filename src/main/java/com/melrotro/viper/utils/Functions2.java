/*
 * Null-guard helpers that run an RxJava action or function only when a value is non-null, and
 * otherwise do nothing or yield a fallback.
 */
package com.melrotro.viper.utils;

import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

public final class Functions2 {

  /**
   * Invokes the action only when the element is non-null.
   */
  public static <T> void doWhenSet(T element, Action1<T> action) {
    if (element != null) {
      action.call(element);
    }
  }

  public static <T, R> R returnWhenSet(T element, Func1<T, R> function, R fallback) {
    if (element != null) {
      return function.call(element);
    }

    return fallback;
  }

  /**
   * The fallback supplier is called only when the element is null, so its cost is paid only then.
   */
  public static <T, R> R returnWhenSet(T element, Func1<T, R> function, Func0<R> fallback) {
    if (element != null) {
      return function.call(element);
    }

    return fallback.call();
  }

  private Functions2() {
  }
}
