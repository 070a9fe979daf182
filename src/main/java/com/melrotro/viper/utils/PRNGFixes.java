package com.melrotro.viper.utils;

import android.os.Build;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;
import java.security.Security;

/**
 * Works around the weak default SecureRandom of Android 4.1 to 4.3 (API 16 to 18): on those
 * versions SecureRandom is made to read the kernel's /dev/urandom. Later versions are left alone.
 */
public final class PRNGFixes {
    private static final int VERSION_CODE_JELLY_BEAN = 16;
    private static final int VERSION_CODE_JELLY_BEAN_MR2 = 18;
    private static final File URANDOM_FILE = new File("/dev/urandom");

    private PRNGFixes() {
    }

    /** Installs the fix when the platform needs it; safe to call more than once. */
    public static void apply() {
        if (Build.VERSION.SDK_INT < VERSION_CODE_JELLY_BEAN || Build.VERSION.SDK_INT > VERSION_CODE_JELLY_BEAN_MR2) {
            return;
        }
        Provider[] providers = Security.getProviders("SecureRandom.SHA1PRNG");
        if (providers != null && providers.length > 0 && LinuxPrngProvider.NAME.equals(providers[0].getName())) {
            return;
        }
        Security.insertProviderAt(new LinuxPrngProvider(), 1);
        if (!LinuxPrngProvider.NAME.equals(new SecureRandom().getProvider().getName())) {
            throw new SecurityException("new SecureRandom() is not backed by " + LinuxPrngProvider.NAME);
        }
    }

    private static final class LinuxPrngProvider extends Provider {
        static final String NAME = "LinuxPRNG";

        LinuxPrngProvider() {
            super(NAME, 1.0, "A SecureRandom reading /dev/urandom");
            put("SecureRandom.SHA1PRNG", LinuxPrngSecureRandom.class.getName());
            put("SecureRandom.SHA1PRNG ImplementationClass", "Software");
        }
    }

    /** Reads random bytes from /dev/urandom; seeds are mixed into the kernel pool. */
    public static final class LinuxPrngSecureRandom extends SecureRandomSpi {
        private static final Object LOCK = new Object();
        private static DataInputStream urandomIn;

        @Override
        protected void engineSetSeed(byte[] seed) {
            // The kernel pool mixes in what is written to it.
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(URANDOM_FILE)) {
                out.write(seed);
            } catch (IOException ignored) {
                // Not every platform lets apps write to the pool; reading stays correct.
            }
        }

        @Override
        protected void engineNextBytes(byte[] bytes) {
            try {
                synchronized (LOCK) {
                    if (urandomIn == null) {
                        urandomIn = new DataInputStream(new FileInputStream(URANDOM_FILE));
                    }
                    urandomIn.readFully(bytes);
                }
            } catch (IOException e) {
                throw new SecurityException("Failed to read from " + URANDOM_FILE, e);
            }
        }

        @Override
        protected byte[] engineGenerateSeed(int size) {
            byte[] seed = new byte[size];
            engineNextBytes(seed);
            return seed;
        }
    }
}
