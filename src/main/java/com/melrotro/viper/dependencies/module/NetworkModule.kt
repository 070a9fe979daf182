package com.melrotro.viper.dependencies.module

import android.content.Context
import android.os.Build

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.melrotro.viper.BuildConfig
import com.melrotro.viper.api.DownloadApi
import com.melrotro.viper.api.json.OptionalFactory
import com.melrotro.viper.api.json.response.DcsResponse
import com.melrotro.viper.api.json.response.dccs.ErrorsModel
import com.melrotro.viper.api.rest.AwsApi
import com.melrotro.viper.api.rest.ColtApi
import com.melrotro.viper.api.rest.DcsApi
import com.melrotro.viper.api.rest.WeatherApi
import com.melrotro.viper.manager.SessionManager
import com.melrotro.viper.model.SmartStartUrlProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter

import dagger.Module
import dagger.Provides

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.CertificatePinner
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber

/**
 * The HTTP side: one shared OkHttp client, a Colt (DCCS) and a DCS client built on it with their
 * session handling, the Retrofits and APIs on top, and the converters that read the back ends'
 * error bodies.
 *
 * The hosts are the code's own (SmartStartUrlProvider). When the system property
 * `viper.backend.url` is set (for example `http://127.0.0.1:8080/`), every host - Colt, DCS, the
 * weather and the general-purpose one that AWS uploads and downloads go through - points at that
 * one back end instead; the DCS calls then live under its `api/` path.
 */
@Module
class NetworkModule {

    @Provides
    @Singleton
    @Named("coltHost")
    fun provideColtHost(): String {
        return backendUrl() ?: SmartStartUrlProvider.DCCS_API
    }

    @Provides
    @Singleton
    @Named("dcsHost")
    fun provideDcsHost(): String {
        return backendUrl()?.let { it + "api/" } ?: SmartStartUrlProvider.DCS_API
    }

    /**
     * The first commit carries no certificate pins for the hosts, so the pinner names none and
     * the platform's trust decides, as for any host without pins.
     */
    @Provides
    @Singleton
    @Named("colt")
    fun provideColtCertPinner(@Named("coltHost") coltHost: String): CertificatePinner {
        return pinnerFor(coltHost)
    }

    @Provides
    @Singleton
    @Named("dcs")
    fun provideDcsCertPinner(@Named("dcsHost") dcsHost: String): CertificatePinner {
        return pinnerFor(dcsHost)
    }

    @Provides
    @Singleton
    @Named("appVersion")
    fun provideAppVersion(): String {
        return BuildConfig.VERSION_NAME
    }

    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message -> Timber.tag("OkHttp").d(message) })
        interceptor.setLevel(if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.BASIC)
        return interceptor
    }

    @Provides
    @Singleton
    fun provideStethoInterceptor(): StethoInterceptor {
        return StethoInterceptor()
    }

    /**
     * The base client every other client is built from, so they share one connection pool.
     */
    @Provides
    @Singleton
    fun provideOkHttp(httpLoggingInterceptor: HttpLoggingInterceptor,
                      stethoInterceptor: StethoInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .addNetworkInterceptor(stethoInterceptor)
                .build()
    }

    /**
     * The Colt client adds the session (Bearer token, re-login on expiry) to every call.
     */
    @Provides
    @Singleton
    @Named("colt")
    fun provideColtOkHttpClient(okHttpClient: OkHttpClient,
                                @Named("colt") certificatePinner: CertificatePinner,
                                sessionManager: SessionManager): OkHttpClient {
        return okHttpClient.newBuilder()
                .certificatePinner(certificatePinner)
                .addInterceptor(sessionManager.vcpSessionInterceptor)
                .build()
    }

    /**
     * The DCS client adds the DCS session headers and names the app and its version in the
     * User-Agent.
     */
    @Provides
    @Singleton
    @Named("dcs")
    fun provideDcsOkHttpClient(context: Context,
                               okHttpClient: OkHttpClient,
                               @Named("dcs") certificatePinner: CertificatePinner,
                               @Named("appVersion") appVersion: String,
                               sessionManager: SessionManager): OkHttpClient {
        val userAgent = context.packageName + "/" + appVersion + " (Android " + Build.VERSION.RELEASE + ")"
        return okHttpClient.newBuilder()
                .certificatePinner(certificatePinner)
                .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build()) }
                .addInterceptor(sessionManager.dcsSessionInterceptor)
                .build()
    }

    /**
     * Dates travel as RFC 3339 strings; Optional fields go through OptionalFactory. The models'
     * generated *JsonAdapter classes are found by Moshi itself from their @JsonClass annotation.
     */
    @Provides
    @Singleton
    fun provideMoshi(): Moshi {
        return Moshi.Builder()
                .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
                .add(LocalTime::class.java, LocalTimeJsonAdapter().nullSafe())
                .add(OptionalFactory())
                .build()
    }

    @Provides
    @Singleton
    fun provideMoshiConverterFactory(moshi: Moshi): MoshiConverterFactory {
        return MoshiConverterFactory.create(moshi)
    }

    @Provides
    @Singleton
    fun provideRxJavaCallAdapterFactory(): RxJavaCallAdapterFactory {
        return RxJavaCallAdapterFactory.create()
    }

    @Provides
    @Singleton
    @Named("colt")
    fun provideColtRetrofit(@Named("colt") okHttpClient: OkHttpClient,
                            moshiConverterFactory: MoshiConverterFactory,
                            rxJavaCallAdapterFactory: RxJavaCallAdapterFactory): Retrofit {
        return retrofit(provideColtHost(), okHttpClient, moshiConverterFactory, rxJavaCallAdapterFactory)
    }

    @Provides
    @Singleton
    @Named("dcs")
    fun provideDcsRetrofit(@Named("dcs") okHttpClient: OkHttpClient,
                           moshiConverterFactory: MoshiConverterFactory,
                           rxJavaCallAdapterFactory: RxJavaCallAdapterFactory): Retrofit {
        return retrofit(provideDcsHost(), okHttpClient, moshiConverterFactory, rxJavaCallAdapterFactory)
    }

    /**
     * Without a session: the weather, AWS uploads and downloads (these two take whole URLs), and
     * the error converters.
     */
    @Provides
    @Singleton
    fun provideGeneralPurposeRetrofit(okHttpClient: OkHttpClient,
                                      moshiConverterFactory: MoshiConverterFactory,
                                      rxJavaCallAdapterFactory: RxJavaCallAdapterFactory): Retrofit {
        return retrofit(provideColtHost(), okHttpClient, moshiConverterFactory, rxJavaCallAdapterFactory)
    }

    @Provides
    @Singleton
    fun provideColtApi(@Named("colt") retrofit: Retrofit): ColtApi {
        return retrofit.create(ColtApi::class.java)
    }

    @Provides
    @Singleton
    fun provideDcsApi(@Named("dcs") retrofit: Retrofit): DcsApi {
        return retrofit.create(DcsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideDownloadApi(retrofit: Retrofit): DownloadApi {
        return retrofit.create(DownloadApi::class.java)
    }

    @Provides
    @Singleton
    fun getAwsApi(retrofit: Retrofit): AwsApi {
        return retrofit.create(AwsApi::class.java)
    }

    @Provides
    @Singleton
    fun getWeatherApi(retrofit: Retrofit): WeatherApi {
        return retrofit.create(WeatherApi::class.java)
    }

    /**
     * Reads a Colt (DCCS) error body: {"errors":[{code, message}]}.
     */
    @Provides
    @Singleton
    fun provideColtErrorConverter(retrofit: Retrofit): Converter<ResponseBody, ErrorsModel> {
        return retrofit.responseBodyConverter(ErrorsModel::class.java, arrayOfNulls<Annotation>(0))
    }

    /**
     * Reads a DCS error body: {"status":{code, message}}.
     */
    @Provides
    @Singleton
    fun provideDcsErrorConverter(@Named("dcs") retrofit: Retrofit): Converter<ResponseBody, DcsResponse> {
        return retrofit.responseBodyConverter(DcsResponse::class.java, arrayOfNulls<Annotation>(0))
    }

    private fun retrofit(baseUrl: String,
                         okHttpClient: OkHttpClient,
                         moshiConverterFactory: MoshiConverterFactory,
                         rxJavaCallAdapterFactory: RxJavaCallAdapterFactory): Retrofit {
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(moshiConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun pinnerFor(host: String): CertificatePinner {
        // A host without pins adds nothing to OkHttp's default pinner.
        return CertificatePinner.DEFAULT
    }

    companion object {
        /** The setting that points every back-end host at one server, such as the back-end stand-in. */
        const val BACKEND_URL_PROPERTY = "viper.backend.url"

        private const val TIMEOUT_SECONDS = 30L

        /**
         * The back end named by the setting, ending in "/", or null when it is not set.
         */
        @JvmStatic
        fun backendUrl(): String? {
            val url = System.getProperty(BACKEND_URL_PROPERTY)
            if (url.isNullOrBlank()) {
                return null
            }
            return if (url.endsWith("/")) url else "$url/"
        }
    }
}

/** Schedule times ("08:00:00") as the back end sends them. */
private class LocalTimeJsonAdapter : JsonAdapter<LocalTime>() {
    override fun fromJson(reader: JsonReader): LocalTime = LocalTime.parse(reader.nextString())

    override fun toJson(writer: JsonWriter, value: LocalTime?) {
        writer.value(value?.format(DateTimeFormatter.ISO_LOCAL_TIME))
    }
}
