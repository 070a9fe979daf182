/*
 * Logs errors through Timber, tagged with the caller's simple class name, with the message built
 * by String.format from a pattern and its arguments.
 */
package com.melrotro.viper.utils.error;

import timber.log.Timber;

public final class ErrorReporter {

    public static void illegalArgument(Class<?> klass, String msg,  Object...args) {
        // The exception is created only to carry a stack trace into the log; it is never thrown,
        // so the caller continues.
        reportError(message -> new IllegalArgumentException(message), klass, msg, args);
    }

    public static void illegalState(Class<?> klass, String msg, Object...args) {
        reportError(message -> new IllegalStateException(message), klass, msg, args);
    }

    public static void reportError(Class<?> klass, Throwable throwable, String msg, Object...args) {
        String message = String.format(msg, args);
        Timber.tag(klass.getSimpleName()).e(throwable, message);
    }

    private static void reportError(ThrowableFactory factory, Class<?> klass, String msg, Object...args) {
        String message = String.format(msg, args);
        Timber.tag(klass.getSimpleName()).e(factory.create(message), message);
    }

    private ErrorReporter() { }

    private interface ThrowableFactory {
        Throwable create(String message);
    }

}
