// Stand-in for EasyPermissions (not served for the support library): a dialog that sends the user to the app's system settings to grant denied permissions.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import java.lang.reflect.Method;

public final class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Object host;
    private final Context context;
    private final int requestCode;
    private final String title;
    private final String rationale;
    private final String positiveButton;
    private final String negativeButton;

    private AppSettingsDialog(Builder builder) {
        host = builder.host;
        context = builder.context;
        requestCode = builder.requestCode;
        title = builder.title;
        rationale = builder.rationale;
        positiveButton = builder.positiveButton;
        negativeButton = builder.negativeButton;
    }

    /**
     * The positive button opens the app's settings screen for a result under the request code; the negative
     * one hands the host onActivityResult(requestCode, RESULT_CANCELED, null).
     */
    public void show() {
        // Shown directly on the context here; the library shows it from its own holder activity,
        // whose result reaches the host later through the system, while a cancel here calls the
        // host's onActivityResult at once on this thread.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(positiveButton, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    if (host instanceof Activity) {
                        ((Activity) host).startActivityForResult(intent, requestCode);
                    } else {
                        ((Fragment) host).startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton(negativeButton, (dialog, which) -> cancelled())
                .show();
    }

    private void cancelled() {
        if (host instanceof Fragment) {
            ((Fragment) host).onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
            return;
        }
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(host, requestCode, Activity.RESULT_CANCELED, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private final Object host;
        private final Context context;
        private int requestCode = DEFAULT_SETTINGS_REQ_CODE;
        private String title;
        private String rationale;
        private String positiveButton;
        private String negativeButton;

        public Builder(Activity activity) {
            this(activity, activity);
        }

        public Builder(Fragment fragment) {
            this(fragment, fragment.requireActivity());
        }

        private Builder(Object host, Context context) {
            this.host = host;
            this.context = context;
            // Fixed English text here; the library takes its default title and rationale from its
            // own string resources, so they follow the device language.
            title = "Permissions required";
            rationale = "Some permissions were denied. Grant them in the app settings.";
            positiveButton = context.getString(android.R.string.ok);
            negativeButton = context.getString(android.R.string.cancel);
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setTitle(int resId) {
            title = context.getString(resId);
            return this;
        }

        public Builder setRationale(int resId) {
            rationale = context.getString(resId);
            return this;
        }

        public Builder setPositiveButton(int resId) {
            positiveButton = context.getString(resId);
            return this;
        }

        public Builder setNegativeButton(int resId) {
            negativeButton = context.getString(resId);
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
