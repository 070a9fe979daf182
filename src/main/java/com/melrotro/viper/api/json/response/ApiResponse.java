/*
 * Generic wrapper mapping JSON shaped like Content, holding Response with its StatusCode and Data,
 * onto nested classes. Content and Response start as empty objects, so a newly made instance
 * returns non-null from its getters.
 */
package com.melrotro.viper.api.json.response;

import com.squareup.moshi.Json;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import okio.BufferedSource;

/**
 * Envelope of the older API answers: a response status and the data.
 */
public class ApiResponse<T> {

    @Json(name = "Content")
    private Content<T> content = new Content<>();

    public static ApiResponse<?> parse(Moshi moshi, BufferedSource source) throws IOException {
        // Uses the raw class, so Data is read without a known type and the result is
        // ApiResponse<?>.
        return moshi.adapter(ApiResponse.class).fromJson(source);
    }

    public Content<T> getContent() {
        return content;
    }

    public void setContent(Content<T> content) {
        this.content = content;
    }

    public static class Content<T> {
        @Json(name = "Response")
        private Response response = new Response();
        @Json(name = "Data")
        private T data;

        public Response getResponse() {
            return response;
        }

        public T getData() {
            return data;
        }
    }

    public static class Response {
        @Json(name = "StatusCode")
        private int statusCode;

        public int getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }
    }
}
