package standin;

import androidkeystore.AndroidKeyStoreProvider;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Every Robolectric run (tests and the app start) gets the device's "AndroidKeyStore" provider stand-in
 * (stubs/java/androidkeystore), as Android registers its own at process start. Found through
 * META-INF/services.
 */
public class AndroidKeyStoreInstaller implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        AndroidKeyStoreProvider.install();
    }
}
