/*
 * Turns a failure in an RxJava stream into a normal response value by adding a parsed error to a
 * preset response object, so a caller can read errors from the response instead of handling an
 * exception. The same object given to the constructor is changed and returned on every call, so
 * errors from repeated calls pile up in one list. Only HTTP and unknown-host failures get specific
 * codes.
 */
package com.melrotro.viper.api.json.response.dccs;

import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.api.json.response.dccs.result.ResultBase;
import com.melrotro.viper.utils.error.ErrorParser;

import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Response;

import rx.functions.Func1;

public class ErrorHandlerDccs<T extends ResponseBase<K>, K extends ResultBase> implements Func1<Throwable, T> {
    private T object;
    private Converter<ResponseBody, ErrorsModel> converter;

    public ErrorHandlerDccs(T object, Converter<ResponseBody, ErrorsModel> converter) {
        this.object = object;
        this.converter = converter;
    }

    @Override
    public T call(Throwable throwable) {
        // When the object has no error list yet, one is created before the error is added, so
        // callers find the error without a null check.
        final ErrorModel errorModel = parseError(throwable);
        if (errorModel != null) {
            if (object.getErrors() == null) {
                object.setErrors(new ArrayList<>());
            }
            if (object.getErrors() != null) {
                object.getErrors().add(errorModel);
            }
        }
        return object;
    }

    private ErrorModel parseError(Throwable throwable) {
        // This generic-error default is what comes back for any throwable that no branch below
        // matches, such as a plain IOException.
        ErrorModel errorModel = new ErrorModel(ColtStatus.GENERIC_ERROR.getId(), "", null);

        if (throwable instanceof HttpException) {
            final HttpException error = (HttpException) throwable;

            // An HTTP 408 maps to the timeout status before any body parsing.
            if (error.code() == HttpURLConnection.HTTP_CLIENT_TIMEOUT) {
                return new ErrorModel(ColtStatus.NETWORK_TIMEOUT.getId(), "", null);
            }

            Response response = ((HttpException) throwable).response();
            // The body is parsed only when an error body exists, and the generic model is passed
            // in as the fallback.
            if (response != null && response.errorBody() != null) {
                errorModel = ErrorParser.firstErrorOrDefault(error, converter, errorModel);
            }
        } else if (throwable instanceof UnknownHostException) {
            errorModel = new ErrorModel(ColtStatus.NETWORK_ERROR.getId(), "", null);
        }

        return errorModel;
    }
}
