package com.melrotro.viper.manager

import android.content.Context
import android.net.Uri
import com.melrotro.viper.api.ApiManager
import com.melrotro.viper.model.AdvertisementResult
import com.melrotro.viper.model.`object`.Advertisement
import com.melrotro.viper.model.store.UserStore
import com.melrotro.viper.model.store.dao.AdvertisementDao
import java.io.IOException
import javax.inject.Inject
import rx.Completable
import rx.Observable
import rx.Single

class AdvertisementManager @Inject constructor(
        private val api: ApiManager,
        private val downloadManager: DownloadManager,
        private val dao: AdvertisementDao) {

    companion object {
        /**
         * Name passed to Context.getDir, so the files live in app-private storage.
         */
        internal const val ADVERTISEMENT_CONTENT_DIR = "advertisements"
    }

    /**
     * Synchronize [Advertisement] content for the current user.
     * It will be stored locally, creating a new [Advertisement] with
     * the image_url pointing to the local file asset.
     */
    fun syncAdvertisement(context: Context): Completable =
            UserStore.getInstance().run {
                // Logged-out users complete immediately with no network call.
                if (!isUserLoggedOut) {
                    // Only the first response is used. A null response or null results completes
                    // without storing anything.
                    api.syncAdvertisement(get().id)
                            .take(1)
                            .filter { response -> response != null }
                            .flatMapCompletable { response ->
                                response.results?.let { advertisement ->
                                    syncAdvertisementContent(context, advertisement)
                                } ?: Completable.complete()
                            }
                            .toCompletable()
                } else Completable.complete()
            }


    private fun syncAdvertisementContent(context: Context, advertisement: Advertisement): Completable {
        // getDir creates the directory if it is missing. The exists check turns a creation failure
        // into an error.
        val dir = context.getDir(ADVERTISEMENT_CONTENT_DIR, Context.MODE_PRIVATE)

        if (!dir.exists()) {
            return Completable.error(IOException("Could not create Advertisement directory"))
        }

        // The local file name is the last path segment of the image URL. A URL without one fails
        // instead of downloading.
        val name = Uri.parse(advertisement.image).lastPathSegment
                ?: return Completable.error(IOException("Could not create parse Advertisement file name"))

        return Observable.just(advertisement.image)
                .flatMap { url -> downloadManager.download(url.toString(), dir, name).toObservable() }
                // Generate a new advertisement with the uri of the local content
                .flatMapCompletable { file -> saveAdvertisement(advertisement.copy(image = Uri.fromFile(file).toString())) }
                .toCompletable()
    }

    /**
     * Save the given [Advertisement] to the database for display at a later time.
     */
    private fun saveAdvertisement(advertisement: Advertisement): Completable =
            Completable.fromAction { dao.save(advertisement) }

    /**
     * True when at least one advertisement is stored.
     */
    fun hasAdvertisement(): Single<Boolean> =
            Single.fromCallable { dao.count() > 0 }

    /**
     * Load the current [Advertisement] available offline
     */
    fun loadAdvertisement(): Observable<Advertisement> =
            Observable.fromCallable { dao.load() }


    /**
     * Dismiss an [Advertisement] for the given [Campaign.TargetSettings.id] from the offline store.
     */
    fun dismissAdvertisement(campaignTargetId: Long): Completable =
            Completable.fromAction { dao.delete(campaignTargetId) }

   /**
     * Notify [Advertisement] result for a [Campaign.TargetSettings]
     * for the current logged in user.
     */
    fun advertisementResult(result: AdvertisementResult): Completable =
            api.advertisementResult(result)

}
