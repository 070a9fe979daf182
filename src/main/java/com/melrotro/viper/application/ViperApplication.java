/*
 * Application class that sets up dependency injection and the services the whole process uses.
 * Before onCreate runs, attachBaseContext installs MultiDex. super.onCreate then builds the
 * component in applicationInjector and fills the injected fields. After that, onCreate stores the
 * context and runs the TLS, logging and analytics setup in every process. Only the main process
 * goes on to migrate preferences, enable the app lock, start the Bluetooth service, watch for the
 * app coming to the foreground and wire the session manager. The class also keeps an installation
 * component that is built on first request and can be cleared.
 */
package com.melrotro.viper.application;

import android.app.ActivityManager;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.text.format.DateFormat;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.security.ProviderInstaller;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.melrotro.viper.R;
import com.melrotro.viper.activity.SplashScreenActivity;
import com.melrotro.viper.api.json.response.DcsResponse;
import com.melrotro.viper.api.json.response.dccs.ErrorsModel;
import com.melrotro.viper.application.passcode.ApplicationLockManager;
import com.melrotro.viper.constants.Dashboard;
import com.melrotro.viper.dependencies.component.ApplicationComponent;
import com.melrotro.viper.dependencies.component.DaggerApplicationComponent;
import com.melrotro.viper.dependencies.component.ViperConnectInstallationComponent;
import com.melrotro.viper.dependencies.module.ViperConnectInstallationModule;
import com.melrotro.viper.manager.AdvertisementManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.LifecycleManager;
import com.melrotro.viper.manager.LoginManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;
import com.melrotro.viper.utils.PRNGFixes;

import dagger.Lazy;
import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ViperApplication extends DaggerApplication {

    /**
     * Set in onCreate, so is24HourTime and getsAppContext return based on null if they are called
     * before that.
     */
    public static Context sAppContext;

    private static GoogleAnalytics analytics;

    @Inject
    GlobalBluetoothManager globalBluetoothManager;

    @Inject
    Lazy<AdvertisementManager> advertisementManager;

    @Inject
    Provider<ViperConnectInstallationComponent.Builder> installationBuilder;

    @Inject
    DashboardPreferenceRepository dashboardPreferenceRepository;

    @Inject
    LoginManager loginManager;

    @Inject
    SessionManager sessionManager;

    /**
     * These two converters are not used here except to be handed to sessionManager in
     * initSessionManager.
     */
    @Inject
    Converter<ResponseBody, ErrorsModel> dccsErrorConverter;
    @Inject
    Converter<ResponseBody, DcsResponse> dcsErrorConverter;

    private ApplicationComponent applicationComponent;
    private ViperConnectInstallationComponent viperConnectInstallationComponent;

    public static boolean is24HourTime() {
        return DateFormat.is24HourFormat(sAppContext);
    }

    @Override
    public void onCreate() {
        // Must run first, because it triggers applicationInjector and fills every @Inject field
        // that the later steps use.
        super.onCreate();

        sAppContext = getApplicationContext();

        // Runs before any other setup, so the newer security provider install is at least
        // requested before network code starts.
        installTlsVersion_1_2IfNeeded();

        initFabric();
        initTimber();
        initAnalytics();
        initStetho();

        // Everything below touches shared preferences, Bluetooth and lifecycle streams, so it is
        // skipped in secondary processes.
        if (isMainProcess()) {
            initThreeTen();

            executeMigration();

            // Applied only on API 18 and below.
            if (Build.VERSION.SDK_INT <= 18) {
                PRNGFixes.apply();
            }

            enableAppLock();

            globalBluetoothManager.startBluetoothService();


            initAppVisibilityObserver();

            initSessionManager();
        }
    }

    private void initSessionManager() {
        sessionManager.setLoginManager(loginManager);
        sessionManager.setVcpErrorConverter(dccsErrorConverter);
        sessionManager.setDcsErrorConverter(dcsErrorConverter);
    }

    /**
     * Compares the current process name with a fixed expected name. The legacy lookup returns an
     * empty string when no match is found, which makes this false.
     */
    private boolean isMainProcess() {
        String processName;
        String mainProcessName = "com.directed.android.smartstart";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = getProcessNamePieUp();
        } else {
            processName = getProcessNameLegacy();
        }

        return (mainProcessName.equals(processName));
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private String getProcessNamePieUp() {
        return getProcessName();
    }

    /**
     * Finds the running process whose pid equals our own. It also returns the empty string if the
     * ActivityManager service is unavailable.
     */
    private String getProcessNameLegacy() {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (processInfo.pid == pid) {
                    Timber.d("Application is being used by process [ " + processInfo.processName + " ]");
                    return processInfo.processName;
                }
            }
        }

        return "";
    }

    private void installTlsVersion_1_2IfNeeded() {
        // Only below API 22. Newer devices skip this step entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                // The install is asynchronous, so onCreate does not wait for it. The callbacks
                // only log the result, and a failure does not stop startup.
                ProviderInstaller.installIfNeededAsync(this, new ProviderInstaller.ProviderInstallListener() {
                    @Override
                    public void onProviderInstalled() {
                        try {
                            SSLContext sslContext = SSLContext.getDefault();
                            SSLParameters sslParameters = sslContext.getDefaultSSLParameters();
                            String[] supportedProtocols = sslParameters.getProtocols();

                            for (String sslProtocol : supportedProtocols) {
                                Timber.d("Supported SSL protocol: [ %s ]", sslProtocol);
                            }
                        } catch (NoSuchAlgorithmException e) {
                            Timber.e(e, "Problem listing the supported SSL protocols");
                        }
                    }

                    @Override
                    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
                        Timber.e("Could not install SSL latest versions using GooglePlayServices");
                    }
                });
            } catch (Exception e) {
                // Catches anything the install request throws, so the application still starts.
                Timber.e(e, "Exception trying to install TLSv1.2");
            }
        }
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // Kept in a field as well as returned, so the component outlives the injector call.
        // inject(this) fills this class's fields immediately.
        applicationComponent = DaggerApplicationComponent.builder().application(this).build();
        applicationComponent.inject(this);
        return applicationComponent;
    }

    /**
     * Built on the first call and reused until cleared. For example, get, then get again, returns
     * the same instance. Calling clear and then get builds a new component with a new module.
     */
    public ViperConnectInstallationComponent getViperConnectInstallationComponent() {
        if (viperConnectInstallationComponent == null) {
            viperConnectInstallationComponent = installationBuilder.get()
                    .viperConnectInstallationModule(new ViperConnectInstallationModule())
                    .build();
        }

        return viperConnectInstallationComponent;
    }

    public void clearViperConnectInstallationComponent() {
        viperConnectInstallationComponent = null;
    }

    private void initFabric() {
    }

    private void initStetho() {
    }

    private void initTimber() {
        Timber.plant(new CrashlyticsTree());
    }

    /**
     * This adds this application to the Google Analytics tracking.
     */
    private void initAnalytics() {
        analytics = GoogleAnalytics.getInstance(this);

        // The dispatch period is in seconds: 1800 seconds is 30 minutes between batched hit
        // uploads.
        analytics.setLocalDispatchPeriod(1800);

        Tracker tracker = analytics.newTracker(getResources().getString(R.string.google_analytics_tracking_id));

        tracker.enableExceptionReporting(true);

        tracker.enableAdvertisingIdCollection(true);

        tracker.enableAutoActivityTracking(true);
    }

    private void initAppVisibilityObserver() {
        // Only ON_START events pass the filter. Debounce emits one only after 5 seconds with no
        // further ON_START. For example, starts at 0s and 3s give a single emission at 8s. Errors
        // are logged and end the subscription.
        LifecycleManager.lifecycle()
                .filter(this::isForegroundEvent)
                .debounce(5, TimeUnit.SECONDS)
                .subscribe(this::fetchWhenInForeground, Timber::e);
    }

    private void fetchWhenInForeground(Lifecycle.Event event) {
        // The sync is subscribed on the io scheduler, so the network work stays off the emitting
        // thread. Failures are only logged.
        advertisementManager.get()
                .syncAdvertisement(this)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> Timber.d("Advertisement synced"), Timber::e);
    }

    private boolean isForegroundEvent(Lifecycle.Event event) {
        return Lifecycle.Event.ON_START == event;
    }

    public static class CrashlyticsTree extends Timber.Tree {
        @Override protected void log(int priority, String tag, String message, Throwable t) {
        }
    }

    private void initThreeTen() {
        AndroidThreeTen.init(this);
    }

    private void enableAppLock() {
        // Only the splash screen is exempt from the lock. It is passed by class name.
        String[] disabledActivities = new String[] {SplashScreenActivity.class.getName()};

        // Enables the default lock, then sets exemptions on whatever lock is current. This relies
        // on getCurrentAppLock being non-null after the enable call.
        ApplicationLockManager.getInstance().enableDefaultAppLockIfAvailable(this);
        ApplicationLockManager.getInstance()
                .getCurrentAppLock()
                .setDisabledActivities(disabledActivities);
    }

    /**
     * Both migrations read the "credentials" file. Each one deletes its old key once it is
     * handled, so running it again on a later launch does nothing.
     */
    private void executeMigration() {
        migrateDashboardPreferences();
        migrateGetAlertsStartDatePreferences();
    }

    private void migrateDashboardPreferences() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        // Without the old key there is nothing to migrate. The false default below is therefore
        // never used.
        if (!sharedPreferences.contains("settings_manager.is_dashboard_classic")) {
            return;
        }

        boolean isDashboardClassic = sharedPreferences.getBoolean("settings_manager.is_dashboard_classic", false);

        // true maps to CLASSIC and false maps to MODERN. The old key is removed only after the new
        // preference is written.
        dashboardPreferenceRepository.editDashboardPreference(isDashboardClassic ? Dashboard.CLASSIC : Dashboard.MODERN);

        sharedPreferences.edit().remove("settings_manager.is_dashboard_classic").apply();
    }

    private void migrateGetAlertsStartDatePreferences() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        // Only a non-null string value triggers removal.
        if (sharedPreferences.getString("startDate", null) != null) {
            getSharedPreferences().edit().remove("startDate").apply();
        }
    }

    /**
     * A no-argument overload that pins both migrations to the same private preference file.
     */
    private SharedPreferences getSharedPreferences() {
        return getSharedPreferences("credentials", Context.MODE_PRIVATE);
    }

    public static Context getsAppContext() {
        return sAppContext;
    }

    @Override
    public void onTerminate() {
        // Stops the service that onCreate started. In secondary processes it was never started
        // there.
        globalBluetoothManager.stopBluetoothService();
        super.onTerminate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after the base context is attached but before onCreate. This lets the secondary dex
        // files load before any injected class is touched.
        MultiDex.install(this);
    }
}
