/*
 * Shows a web page in a toolbar screen and can fill in and submit a login form inside it by
 * running JavaScript. The presenter, started in onStart, drives the screen through loadUrl and
 * autoLogin. It is told through webPageFinishedLoading each time a page finishes. Cache, history
 * and form data are wiped on every onStop. The url, username and password fields are not read in
 * this class; titleId supplies the toolbar title.
 */
package com.melrotro.viper.screen.webview;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.InjectableActivity;
import com.melrotro.viper.screen.BaseToolbarActivity;
import com.melrotro.viper.utils.AppUtils;

import javax.annotation.Nullable;
import javax.inject.Inject;

import timber.log.Timber;

public class WebViewActivity extends BaseToolbarActivity<WebViewView, WebViewPresenter>
        implements
        WebViewView, InjectableActivity {

    /**
     * The two %s go inside single-quoted JavaScript literals for the email and password fields,
     * and the script then clicks the login button. This is why both values pass through
     * escapeJavascriptString first.
     */
    private static final String JAVASCRIPT_AUTO_LOGIN_CODE_FORMAT =
            "document.getElementById('LoginEmail').value = '%s';"
            + "document.getElementById('LoginPassword').value = '%s';"
            + "document.getElementById('LoginButton').click();";

    WebView webView;

    String url;

    /**
     * The title of this activity, shown in the toolbar.
     */
    int titleId;

    @Nullable
    String username;

    @Nullable
    String password;

    @Inject
    WebViewPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupWebView();
    }

    @Override
    protected void onStart() {
        super.onStart();

        presenter.onStart();
    }

    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // autoLogin's script runs only while JavaScript stays enabled. Form data saving is off so
        // values filled into the form are not kept by the WebView.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSaveFormData(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every page load this client reports, not only the first URL.
                presenter.webPageFinishedLoading();
            }
        });
    }

    @Override
    protected int getToolbarTitle() {
        return this.titleId;
    }

    @Override
    protected void onNavigationClickListener(View v) {
        // The toolbar's navigation button behaves exactly like the back button.
        onBackPressed();
    }

    public void onHideKeyboardClick(View view) {
        AppUtils.hideSoftKeyboard(this);
    }

    @Override
    protected void onStop() {
        // Runs before super.onStop. clearCache(true) also removes the cached files on disk, not
        // only those in memory.
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        super.onStop();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    public WebViewPresenter createPresenter() {
        return this.presenter;
    }

    @Override
    public void loadUrl(String url) {
        Timber.d("Loading URL [%s].", url);
        webView.loadUrl(url);
    }

    @Override
    public void autoLogin(String username, String password) {
        // evaluateJavascript only exists from KitKat on; on older versions the call is skipped and
        // no login is attempted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(
                    String.format(JAVASCRIPT_AUTO_LOGIN_CODE_FORMAT,
                            escapeJavascriptString(username), escapeJavascriptString(password)),
                    result -> {
                        // The result is not used.
                    });
        }
    }

    // Escapes a value so it can be placed inside a single-quoted JavaScript string literal.
    private static String escapeJavascriptString(String value) {
        // A null stays null, and String.format then writes it as the text null inside the quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first; otherwise the backslashes added for quotes and line
        // breaks would be doubled too. For example, a'b becomes a\'b.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }
}
