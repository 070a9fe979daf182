// Stand-in for EasyPermissions (not served for the support library): a permission request from an activity or a support fragment, with its rationale.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

public final class PermissionRequest {
    final Object host;
    final int requestCode;
    final String[] perms;
    final String rationale;
    final String positiveButtonText;
    final String negativeButtonText;

    private PermissionRequest(Builder builder) {
        host = builder.host;
        requestCode = builder.requestCode;
        perms = builder.perms;
        rationale = builder.rationale;
        positiveButtonText = builder.positiveButtonText;
        negativeButtonText = builder.negativeButtonText;
    }

    public static final class Builder {
        private final Object host;
        private final Context context;
        private final int requestCode;
        private final String[] perms;
        private String rationale;
        private String positiveButtonText;
        private String negativeButtonText;

        public Builder(Activity activity, int requestCode, String... perms) {
            this(activity, activity, requestCode, perms);
        }

        public Builder(Fragment fragment, int requestCode, String... perms) {
            this(fragment, fragment.requireContext(), requestCode, perms);
        }

        private Builder(Object host, Context context, int requestCode, String[] perms) {
            this.host = host;
            this.context = context;
            this.requestCode = requestCode;
            this.perms = perms.clone();
            // The default rationale is a fixed English string here, whereas EasyPermissions takes
            // its default from its own string resource.
            rationale = "This app needs these permissions to work.";
            positiveButtonText = context.getString(android.R.string.ok);
            negativeButtonText = context.getString(android.R.string.cancel);
        }

        public Builder setRationale(int resId) {
            rationale = context.getString(resId);
            return this;
        }

        public Builder setPositiveButtonText(int resId) {
            positiveButtonText = context.getString(resId);
            return this;
        }

        public Builder setNegativeButtonText(int resId) {
            negativeButtonText = context.getString(resId);
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
