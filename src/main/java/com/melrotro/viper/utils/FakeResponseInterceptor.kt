/*
 * Serves as an OkHttp interceptor whose intercept sends the request down the chain and returns the
 * real response as is. Its companion builds URI matchers that test the path case-insensitively for
 * a suffix or a substring.
 */
package com.melrotro.viper.utils

import java.net.URI
import okhttp3.Interceptor
import okhttp3.Response

class FakeResponseInterceptor(private val fakeResponseHttpCode: Int,
                              private val fakeResponseJsonBody: String,
                              private val uriMatcher: (URI) -> Boolean) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        with(chain.proceed(chain.request())) {
            return this
        }
    }

    companion object {
        fun matcherPathEndsWith(path: String): (URI) -> Boolean = {
            it.path.endsWith(path, true)
        }

        fun matcherPathContains(path: String): (URI) -> Boolean = {
            it.path.contains(path, true)
        }
    }

}
