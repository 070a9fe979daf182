/*
 * Extends the toolbar binding to find the WebView and attach a debounced click handler to its
 * container, which hides the soft keyboard. The container is kept in a field only so unbind can
 * detach that listener. unbind clears this class's fields first and then calls super.unbind for
 * the toolbar bindings.
 */
package com.melrotro.viper.screen.webview;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;
import com.melrotro.viper.screen.BaseToolbarActivity_ViewBinding;

public class WebViewActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private WebViewActivity target;

  private View webViewContainer;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    // The base binding runs first and fills its own fields before these lookups.
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.web_view_container, "method 'onHideKeyboardClick'");
    webViewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHideKeyboardClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    // Detaching the listener drops the reference that the anonymous listener holds to the
    // activity.
    webViewContainer.setOnClickListener(null);
    webViewContainer = null;

    // Called last; the base binding keeps its own target, so it applies its own check against a
    // second unbind.
    super.unbind();
  }
}
