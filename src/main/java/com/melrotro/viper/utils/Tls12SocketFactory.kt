/*
 * Wraps an SSLSocketFactory so that every socket it creates also has TLS 1.2 enabled, and installs
 * that wrapper into an OkHttp client builder on devices below API 22. enableTls12 builds a TLS 1.2
 * SSLContext with the platform's default trust manager, wraps the context's socket factory, and
 * passes both to the builder. Each createSocket override then delegates and runs the result
 * through patchForTls12.
 */
package com.melrotro.viper.utils

import android.os.Build
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.collections.plus
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import timber.log.Timber

class Tls12SocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    companion object {

        /**
         * Built once, on first use. Calling init with a null KeyStore makes the factory use the
         * system's default trusted certificates. first throws if no X509TrustManager is returned,
         * and enableTls12 catches that throw.
         */
        private val trustManager: X509TrustManager by lazy {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)
            factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
        }

        // Devices below API 22 do not enable TLS 1.2 by default
        @JvmStatic
        fun OkHttpClient.Builder.enableTls12(): OkHttpClient.Builder {
            // From API 22 on, the builder is returned unchanged. Below it, any failure, such as
            // TLS 1.2 being unavailable, is only logged, and the builder keeps its previous socket
            // factory.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                try {
                    SSLContext.getInstance(TlsVersion.TLS_1_2.javaName()).apply {
                        init(null, arrayOf(trustManager), null)
                        // OkHttp receives the same trust manager the context was initialised with,
                        // so both check certificates against one set of trusted roots.
                        this@enableTls12.sslSocketFactory(Tls12SocketFactory(socketFactory), trustManager)
                    }
                } catch (e: Exception) {
                    Timber.e(e, "Error while setting TLS 1.2 compatibility")
                }
            }
            return this
        }
    }

    private fun patchForTls12(socket: Socket): Socket {
        // Sockets that are not SSLSocket pass through untouched. Appending keeps every protocol
        // the delegate already enabled rather than replacing the list.
        return (socket as? SSLSocket)?.also { s ->
            s.enabledProtocols = s.enabledProtocols + TlsVersion.TLS_1_2.javaName()
        } ?: socket
    }

    /**
     * Cipher suite lists come straight from the delegate; only the enabled protocols are changed.
     */
    override fun getDefaultCipherSuites(): Array<out String> {
        return delegate.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<out String> {
        return delegate.supportedCipherSuites
    }

    /**
     * This form layers TLS over the already connected socket s; autoClose decides whether closing
     * the result also closes s.
     */
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        val socket = this.delegate.createSocket(s, host, port, autoClose)
        return patchForTls12(socket)
    }

    override fun createSocket(host: String, port: Int): Socket {
        val socket = this.delegate.createSocket(host, port)
        return patchForTls12(socket)
    }

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
        val socket = this.delegate.createSocket(host, port, localHost, localPort)
        return patchForTls12(socket)
    }

    override fun createSocket(host: InetAddress, port: Int): Socket {
        val socket = this.delegate.createSocket(host, port)
        return patchForTls12(socket)
    }

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        val socket = this.delegate.createSocket(address, port, localAddress, localPort)
        return patchForTls12(socket)
    }
}
