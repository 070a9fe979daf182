package com.melrotro.viper.interactor.subscriber;

import com.melrotro.viper.api.json.response.dccs.ResponseBase;
import com.melrotro.viper.api.json.response.dccs.result.ResultBase;

/**
 * Splits DCCS responses into success and failure: a successful response goes to
 * {@link #onApiSuccess}, while an unsuccessful response or a stream error goes to
 * {@link #onApiError}.
 *
 * @param <R> The response type.
 * @param <T> The type of the response's results.
 */
public abstract class DccsApiResponseObservableSubscriber<R extends ResponseBase<T>, T extends ResultBase>
    extends DefaultObservableSubscriber<R> {

  @Override
  public void onNext(R response) {
    if (response != null && response.isSuccessful()) {
      onApiSuccess(response);
    } else {
      onApiError();
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    onApiError();
  }

  /**
   * Called with each successful response.
   *
   * @param response The response, whose results are present.
   */
  protected abstract void onApiSuccess(R response);

  /**
   * Called for an unsuccessful response or an error of the stream.
   */
  protected abstract void onApiError();
}
