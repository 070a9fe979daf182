/*
 * Builds a retry handler with the shape retryWhen expects: each incoming error is paired with a
 * counter from 1 to maxRetries + 1. An error of the given type that is still within the limit
 * becomes a delay timer, whose emission signals a retry. Any other error is re-emitted and ends
 * the stream.
 */
package com.melrotro.viper.rx

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.functions.Func1

class RetryWithDelay<T : Throwable>(
        private val maxRetries: Int,
        private val delayBetweenRetriesInMilliseconds: Long,
        private val exceptionType: Class<T>
) : Func1<Observable<out Throwable>, Observable<*>> {

    override fun call(attempts: Observable<out Throwable>): Observable<*> {
        return attempts
                .zipWith(
                        Observable.range(1, maxRetries + 1),
                        { e: Throwable, retryCounter: Int -> Retry(e, retryCounter) }
                )
                .flatMap {
                    // With maxRetries 2, errors one and two wait; the third fails because counter
                    // 3 exceeds 2.
                    if (exceptionType.isInstance(it.error)
                            && it.counter <= maxRetries) {

                        Observable.timer(delayBetweenRetriesInMilliseconds, TimeUnit.MILLISECONDS)
                    } else {
                        Observable.error(it.error)
                    }
                }
    }

    private data class Retry(val error: Throwable, val counter: Int)
}
