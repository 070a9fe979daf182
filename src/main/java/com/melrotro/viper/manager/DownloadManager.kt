package com.melrotro.viper.manager

import com.melrotro.viper.api.DownloadApi
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import retrofit2.Response
import rx.Single
import java.io.File
import java.io.IOException
import javax.inject.Inject

class DownloadManager @Inject constructor(private val downloadApi: DownloadApi) {
    /**
     * Downloads a file from the given URL and persists it into the local
     * file system.
     *
     * @param url of the file
     * @param folder the folder to save the file in
     * @param fileName the fileName to use when creating file
     * @return an emission of the saved file
     */
    fun download(url: String, folder: File, fileName: String): Single<File> {
        return downloadApi.downloadFile(url)
            .flatMap { response: Response<ResponseBody> ->
                saveToFile(response,  folder, fileName)
            }
    }

    /**
     * Saves the file from the retrofit response.
     *
     * @param response the retrofit response
     * @param fileName the file name to use when creating into file system
     * @param folder   the folder to save file in
     * @return a single emitting the saved file
     */
    private fun saveToFile(
        response: Response<ResponseBody>,
        folder: File,
        fileName: String
    ): Single<File> {
        // Throwing inside the flatMap function is delivered to subscribers as an error from the
        // Single.
        if (!response.isSuccessful) {
            throw IOException(
                "Download could not be completed. Server returned: [ "
                        + response.code() + " ]")
        }

        val file = File(folder, fileName)
        // An existing file is reused, and sink() opens it without append, so its old contents are
        // replaced.
        if (file.exists() || file.createNewFile()) {
            // If the body is null, the file is still emitted, possibly empty. Each use block
            // closes its source or sink even when writeAll fails.
            response.body()?.source()?.use { source ->
                file.sink().use { fileSink ->
                    fileSink.buffer().use { sink -> sink.writeAll(source) }
                }
            }
        } else {
            throw IOException("Could not create file in the local file system")
        }
        return Single.just(file)
    }
}
