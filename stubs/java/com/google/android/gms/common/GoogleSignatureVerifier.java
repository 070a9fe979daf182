// Stand-in for Play services' GoogleSignatureVerifier (play-services-basement): a phone's Play services and Play Store
// packages are signed with Google's certificate, which only Google holds. Here the host phone's Google packages (the
// start harness installs them) carry HOST_CERTIFICATE, and this verifier takes that certificate as Google's; a package
// signed otherwise is not Google-signed. zza(PackageInfo, boolean) keeps the name the library's callers use.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class GoogleSignatureVerifier {
    /** The certificate the host phone's Google packages are signed with, in place of Google's. */
    public static final byte[] HOST_CERTIFICATE = "host phone's Google certificate".getBytes(StandardCharsets.US_ASCII);

    private static GoogleSignatureVerifier instance;
    private final Context context;

    private GoogleSignatureVerifier(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GoogleSignatureVerifier getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleSignatureVerifier(context);
        }
        return instance;
    }

    /** Whether the package has exactly one signature and it is Google's (release or, when allowed, test keys). */
    public static boolean zza(PackageInfo info, boolean allowTestKeys) {
        return info != null && info.signatures != null && info.signatures.length == 1
                && Arrays.equals(info.signatures[0].toByteArray(), HOST_CERTIFICATE);
    }

    public boolean isGooglePublicSignedPackage(PackageInfo info) {
        return zza(info, false);
    }

    public boolean isPackageGoogleSigned(String packageName) {
        try {
            return zza(context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES), false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isUidGoogleSigned(int uid) {
        String[] packages = context.getPackageManager().getPackagesForUid(uid);
        if (packages != null) {
            for (String packageName : packages) {
                if (isPackageGoogleSigned(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
