/*
 * Attaches onRealtimeStatusClick to the toggleButton view under a root view, which by default is
 * the activity window's decor view. The view is kept so unbind can remove the listener. The
 * activity gets no fields here, so unbind only detaches that listener, drops the view and marks
 * the binding cleared. A second call to unbind throws IllegalStateException.
 */
package com.melrotro.viper.activity.realTimeStatusSettings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.directed.android.smartstart.R;

/**
 * Wires a single click handler. R here comes from com.directed.android.smartstart, not
 * com.melrotro.viper, so the toggleButton id resolves in that package.
 */
public final class RealtimeStatusSettingsActivity_ViewBinding implements Unbinder {
    private RealtimeStatusSettingsActivity target;
    /**
     * Held only so unbind can reach the same view and remove its listener.
     */
    private View view2131362748;

    public RealtimeStatusSettingsActivity_ViewBinding(RealtimeStatusSettingsActivity realtimeStatusSettingsActivity) {
        this(realtimeStatusSettingsActivity, realtimeStatusSettingsActivity.getWindow().getDecorView());
    }

    public RealtimeStatusSettingsActivity_ViewBinding(final RealtimeStatusSettingsActivity realtimeStatusSettingsActivity, View view) {
        this.target = realtimeStatusSettingsActivity;
        // Throws if no view with this id exists under the root view; the quoted text names the
        // handler in the error.
        View findRequiredView = Utils.findRequiredView(view, R.id.toggleButton, "method 'onRealtimeStatusClick'");
        this.view2131362748 = findRequiredView;
        // The debouncing listener lets a quick double tap reach onRealtimeStatusClick only once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                realtimeStatusSettingsActivity.onRealtimeStatusClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The null target doubles as the "cleared" flag, so a second call skips this block and
        // throws.
        if (this.target != null) {
            this.target = null;
            this.view2131362748.setOnClickListener(null);
            this.view2131362748 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
