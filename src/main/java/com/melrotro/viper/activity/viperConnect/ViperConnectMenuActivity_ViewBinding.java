/*
 * Connects four menu rows of the activity to its click handlers: testing the device, connecting to
 * and disconnecting from a Ds4, and clearing pairing credentials. Nothing is stored on the
 * activity itself; the binder keeps each row view only so that unbind can remove the listener it
 * attached. The constructor needs all four views to be present in the source view. unbind may be
 * called once, and a second call throws IllegalStateException.
 */
package com.melrotro.viper.activity.viperConnect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public final class ViperConnectMenuActivity_ViewBinding implements Unbinder {

    /**
     * Non-null until unbind, and used to reject a second unbind.
     */
    private ViperConnectMenuActivity target;

    /**
     * The four row views are held only so their listeners can be detached in unbind.
     */
    private View testYourDeviceContainerView;
    private View connectToADs4ContainerView;
    private View disconnectFromDs4ContainerView;
    private View clearPairingCredentialsContainerView;

    public ViperConnectMenuActivity_ViewBinding(ViperConnectMenuActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public ViperConnectMenuActivity_ViewBinding(final ViperConnectMenuActivity target, View source) {
        this.target = target;

        View view;

        // The single view variable is reused for each row; each view is stored in its own field
        // before the variable is reassigned.
        view = Utils.findRequiredView(source, R.id.testYourDeviceContainer, "method 'testYourDeviceContainerClick'");
        testYourDeviceContainerView = view;
        // Each listener calls its handler on the final target parameter captured here, not through
        // this.target, so clicks keep reaching the activity until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.testYourDeviceContainerClick();
            }
        });
        view = Utils.findRequiredView(source, com.directed.android.smartstart.R.id.connectToADs4Container, "method 'connectToADs4ContainerClick'");
        connectToADs4ContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.connectToADs4ContainerClick();
            }
        });

        view = Utils.findRequiredView(source, com.directed.android.smartstart.R.id.disconnectFromDs4Container, "method 'disconnectFromDs4ContainerClick'");
        disconnectFromDs4ContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.disconnectFromDs4ContainerClick();
            }
        });

        view = Utils.findRequiredView(source, com.directed.android.smartstart.R.id.clearPairingCredentialsContainer, "method 'clearPairingCredentialsContainerClick'");
        clearPairingCredentialsContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clearPairingCredentialsContainerClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later call fails at the check above.
        this.target = null;

        // Removing each listener drops the view's reference to the activity through the anonymous
        // listener.
        testYourDeviceContainerView.setOnClickListener(null);
        this.testYourDeviceContainerView = null;

        connectToADs4ContainerView.setOnClickListener(null);
        this.connectToADs4ContainerView = null;

        disconnectFromDs4ContainerView.setOnClickListener(null);
        this.disconnectFromDs4ContainerView = null;

        clearPairingCredentialsContainerView.setOnClickListener(null);
        this.clearPairingCredentialsContainerView = null;
    }
}
