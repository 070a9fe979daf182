/*
 * Gives Observable, Single and Completable the same scheduler pair: subscription work runs on the
 * IO scheduler and results arrive on the Android main thread.
 */
package com.melrotro.viper.rx

import rx.Completable
import rx.Observable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

fun <T> Observable<T>.schedulers(): Observable<T> = subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.schedulers(): Single<T> = subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

fun Completable.schedulers(): Completable = subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
