package com.melrotro.viper.start;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleSignatureVerifier;
import com.melrotro.viper.R;
import com.melrotro.viper.navigation.Henson;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way the launcher does: the activity the manifest names for MAIN/LAUNCHER,
 * then every activity it opens while it finishes itself, until one stays on screen. It plays the
 * system: the phone has an Android id and Play services, and the jobs the app schedules run.
 */
public final class Launcher {
    private static final long SETTLE_MILLIS = 8000;

    private static BackendStandIn backend;

    private Launcher() {
    }

    /**
     * Brings the back-end stand-in up on a free port (once per test JVM) and points every back-end
     * host of the app at it, unless viper.backend.url already names a back end.
     */
    public static synchronized String backendUp() {
        String url = System.getProperty("viper.backend.url");
        if (url != null && !url.isEmpty()) {
            return url;
        }
        backend = BackendStandIn.start(0);
        System.setProperty("viper.backend.url", backend.url());
        return backend.url();
    }

    private static String sharedBackendUrl;

    /**
     * A back-end stand-in of the test class's own (its tests change the demo account), pointed at in place of
     * the shared one until {@link #ownBackendDown}.
     */
    public static BackendStandIn ownBackendUp() {
        sharedBackendUrl = System.getProperty("viper.backend.url");
        BackendStandIn own = BackendStandIn.start(0);
        System.setProperty("viper.backend.url", own.url());
        return own;
    }

    public static void ownBackendDown(BackendStandIn own) {
        own.stop();
        if (sharedBackendUrl == null) {
            System.clearProperty("viper.backend.url");
        } else {
            System.setProperty("viper.backend.url", sharedBackendUrl);
        }
    }

    public static BackendStandIn backend() {
        return backend;
    }

    /** The activity the launcher opens, followed to the screen the user lands on. */
    public static Activity launch() {
        Application application = RuntimeEnvironment.getApplication();
        Intent next = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        if (next == null) {
            throw new AssertionError("The manifest names no MAIN/LAUNCHER activity");
        }
        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return follow(next);
    }

    /** Starts the activity of this intent and follows the activities it opens. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Intent intent) {
        hostPhone();
        // Android starts the manifest's content providers with the app; Robolectric leaves that to the test
        Robolectric.setupContentProvider(PicassoProvider.class, "com.directed.android.smartstart.com.squareup.picasso");
        rearmClickDebouncing();
        Intent next = intent;
        Activity current = null;
        for (int hop = 0; hop < 10 && next != null; hop++) {
            Class<? extends Activity> type;
            try {
                type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                throw new AssertionError("No activity class " + next.getComponent().getClassName(), e);
            }
            current = Robolectric.buildActivity(type, next).setup().get();
            next = settle(current);
        }
        return current;
    }

    /** What a phone has that Robolectric's lacks: an Android id, and Play services with the Play Store. */
    private static void hostPhone() {
        Application application = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c1e7b2d4068");
        for (String google : new String[]{"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = google;
            info.versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new Signature[]{new Signature(GoogleSignatureVerifier.HOST_CERTIFICATE)};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = google;
            info.applicationInfo.enabled = true;
            shadowOf(application.getPackageManager()).installPackage(info);
        }
    }

    /**
     * ButterKnife ignores clicks until the main looper has run the re-arming it posts after a click; a start
     * is a new process, where that static flag is fresh, so a click an earlier test left un-run is forgotten.
     */
    private static void rearmClickDebouncing() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lets the activity's background work answer (idling the main looper) until it opens another
     * activity and finishes, or until it has been quiet for a while. Returns the next activity's
     * intent, or null when this one stays.
     */
    public static Intent settle(Activity activity) {
        long end = System.currentTimeMillis() + SETTLE_MILLIS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            runJobs();
            Intent started = shadowOf(activity).peekNextStartedActivity();
            if (started != null && activity.isFinishing()) {
                shadowOf(activity).getNextStartedActivity();
                return started.getComponent() == null ? null : started;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
        return null;
    }

    /**
     * Runs the jobs the app scheduled or enqueued, as the system does: binds the job's service and starts the
     * job, handing it its enqueued work; when it asks for more and there is none, or it finishes, the service ends.
     */
    @SuppressWarnings("unchecked")
    private static void runJobs() {
        for (JobInfo job : ShadowJobSchedulerWithWork.takePendingJobs()) {
            ServiceController<? extends Service> service;
            try {
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(job.getService().getClassName())).create();
            } catch (ClassNotFoundException e) {
                throw new AssertionError("No job service " + job.getService().getClassName(), e);
            }
            Binder callback = new Binder();
            callback.attachInterface((IJobCallback) Proxy.newProxyInstance(IJobCallback.class.getClassLoader(),
                    new Class<?>[]{IJobCallback.class}, (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "asBinder":
                                return callback;
                            case "completeWork":
                                return true;
                            case "dequeueWork":
                                JobWorkItem work = ShadowJobSchedulerWithWork.dequeueWork(job.getId());
                                if (work == null) {
                                    new Handler(Looper.getMainLooper()).post(service::destroy);
                                }
                                return work;
                            case "jobFinished":
                                new Handler(Looper.getMainLooper()).post(service::destroy);
                                return null;
                            default:
                                return null;
                        }
                    }), IJobCallback.Stub.DESCRIPTOR);
            try {
                IJobService.Stub.asInterface(service.get().onBind(new Intent().setComponent(job.getService())))
                        .startJob(new JobParameters(callback, null, job.getId(), job.getExtras(), job.getTransientExtras(),
                                job.getClipData(), job.getClipGrantFlags(), false, false, false, null, null, null));
            } catch (RemoteException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in on the login screen with the stand-in's demo account, as a user types it. */
    public static void logIn() {
        Activity login = follow(Henson.with(RuntimeEnvironment.getApplication()).gotoLoginActivity().build()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        ((EditText) login.findViewById(R.id.loginUsernameEditText)).setText(BackendStandIn.DEMO_USERNAME);
        ((EditText) login.findViewById(R.id.loginPasswordEditText)).setText(BackendStandIn.DEMO_PASSWORD);
        login.findViewById(R.id.loginButton).performClick();
        settle(login);
    }

    /** Runs the main looper (its clock moving) until the condition holds or the time has passed. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            runJobs();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Draws the activity's window (Robolectric's native graphics) into a PNG file. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView().getRootView();
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The texts a person sees on the activity's window, top to bottom. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView().getRootView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
