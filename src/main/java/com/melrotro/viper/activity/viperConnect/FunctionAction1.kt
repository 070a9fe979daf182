package com.melrotro.viper.activity.viperConnect

import rx.functions.Action1

/**
 * Wraps a Kotlin function (Any) -> Any as an RxJava Action1<Any>
 */
private class FunctionAction1(val function: (Any) -> Any) : Action1<Any> {

  /**
   * The function's result is discarded, since Action1 returns nothing.
   */
  override fun call(value: Any) {
    function.invoke(value)
  }
}
