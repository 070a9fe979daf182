/*
 * Wraps a Kotlin function as an RxJava Action1 that forwards calls.
 */
package com.melrotro.viper.view

import rx.functions.Action1

class Action1Adapter<T>(private val function: (T) -> Unit) : Action1<T> {

    override fun call(o: T) {
        function.invoke(o)
    }
}
