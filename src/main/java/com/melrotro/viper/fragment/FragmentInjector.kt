/*
 * Lets an implementer supply an injector of type T; covariant T allows subtype substitution.
 */
package com.melrotro.viper.fragment

interface FragmentInjector<out T> {

    fun injector(): T
}
