// Stand-in for EasyPermissions (not served for the support library): checks and requests runtime permissions, shows the rationale, and routes the results to callbacks and @AfterPermissionGranted methods.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EasyPermissions {
    private EasyPermissions() {
    }

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Fragment host, String rationale, int requestCode, String... perms) {
        PermissionRequest request = new PermissionRequest.Builder(host, requestCode, perms).build();
        requestPermissions(request, rationale);
    }

    /**
     * Permissions already held are reported as granted at once; otherwise the rationale is shown first when
     * the system asks for it, and the system request follows.
     */
    public static void requestPermissions(PermissionRequest request) {
        requestPermissions(request, request.rationale);
    }

    private static void requestPermissions(PermissionRequest request, String rationale) {
        Context context = context(request.host);
        if (hasPermissions(context, request.perms)) {
            int[] results = new int[request.perms.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            onRequestPermissionsResult(request.requestCode, request.perms, results, request.host);
            return;
        }
        boolean showRationale = false;
        for (String perm : request.perms) {
            showRationale |= shouldShowRationale(request.host, perm);
        }
        if (!showRationale) {
            systemRequest(request);
            return;
        }
        // A plain AlertDialog here, not the library's rationale DialogFragment, so the dialog does
        // not survive a configuration change such as a rotation.
        new AlertDialog.Builder(context)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(request.positiveButtonText, (dialog, which) -> systemRequest(request))
                .setNegativeButton(request.negativeButtonText, (dialog, which) -> {
                    if (request.host instanceof PermissionCallbacks) {
                        ((PermissionCallbacks) request.host).onPermissionsDenied(request.requestCode,
                                new ArrayList<>(Arrays.asList(request.perms)));
                    }
                })
                .show();
    }

    private static void systemRequest(PermissionRequest request) {
        if (request.host instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) request.host, request.perms, request.requestCode);
        } else {
            ((Fragment) request.host).requestPermissions(request.perms, request.requestCode);
        }
    }

    /**
     * Tells each receiver that is a PermissionCallbacks which permissions were granted and denied, and, when
     * all were granted, runs the receivers' methods marked @AfterPermissionGranted(requestCode).
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
            Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    public static boolean somePermissionPermanentlyDenied(Activity host, List<String> perms) {
        return somePermanentlyDenied(host, perms);
    }

    public static boolean somePermissionPermanentlyDenied(Fragment host, List<String> perms) {
        return somePermanentlyDenied(host, perms);
    }

    /** A denied permission whose rationale the system no longer shows was denied with "don't ask again". */
    private static boolean somePermanentlyDenied(Object host, List<String> perms) {
        for (String perm : perms) {
            if (!shouldShowRationale(host, perm)) {
                return true;
            }
        }
        return false;
    }

    private static boolean shouldShowRationale(Object host, String perm) {
        return host instanceof Activity
                ? ActivityCompat.shouldShowRequestPermissionRationale((Activity) host, perm)
                : ((Fragment) host).shouldShowRequestPermissionRationale(perm);
    }

    static Context context(Object host) {
        return host instanceof Activity ? (Activity) host : ((Fragment) host).requireActivity();
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                if (annotation != null && annotation.value() == requestCode) {
                    try {
                        method.setAccessible(true);
                        // Marked methods that take parameters are not rejected first as the
                        // library does; invoke then throws IllegalArgumentException, which this
                        // catch does not wrap.
                        method.invoke(receiver);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new RuntimeException("Cannot run " + method, e);
                    }
                }
            }
        }
    }
}
