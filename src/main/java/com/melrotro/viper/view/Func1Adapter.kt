/*
 * Wraps a Kotlin function as an RxJava Func1 that returns its result.
 */
package com.melrotro.viper.view

import rx.functions.Func1

private class Func1Adapter<T, R>(private val function: (T) -> R) : Func1<T, R> {

    override fun call(o: T) = function.invoke(o)
}
