/*
 * Connects the map dashboard layout to the fragment's fields and click handlers using ButterKnife.
 * The constructor first lets DashboardBaseFragment_ViewBinding bind the inherited views. It then
 * looks up eight optional buttons, stores each in the fragment and forwards its clicks to a
 * matching didClick method, and binds the address text view last as a required view. Each view
 * that received a listener is remembered in a field so that unbind can detach it before releasing
 * the base binding.
 */
package com.melrotro.viper.fragment.dashboard;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;
import com.melrotro.viper.view.ProgressToggleButton;
import com.melrotro.viper.view.common.ProgressButton;

public class MapDashboardFragment_ViewBinding extends DashboardBaseFragment_ViewBinding {
  private MapDashboardFragment target;

  /**
   * These view fields each hold a view only if it was found and given a click listener. They stay
   * null for a view the layout lacks, so unbind skips it.
   */
  private View view2131362244;

  private View view2131362238;

  private View view2131362249;

  private View view2131362248;

  private View view2131362243;

  private View view2131362230;

  private View view2131362233;

  private View view2131362247;

  public MapDashboardFragment_ViewBinding(final MapDashboardFragment target, View source) {
    // Binds the views declared on DashboardBaseFragment before this class touches its own.
    super(target, source);

    this.target = target;

    View view;
    // findViewById is used instead of a required lookup, so a layout without this button is
    // accepted. castView of null leaves the field null, and no listener is attached.
    view = source.findViewById(R.id.fragment_dashboard_smartstart);
    target.smartstartButton = Utils.castView(view, R.id.fragment_dashboard_smartstart, "field 'smartstartButton'", ProgressButton.class);
    if (view != null) {
      view2131362244 = view;
      // DebouncingOnClickListener suppresses a second click that arrives before the first has
      // finished dispatching, so a fast double tap calls didClickSmartstart once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.didClickSmartstart();
        }
      });
    }
    view = source.findViewById(R.id.fragment_dashboard_lock);
    target.lockButton = Utils.castView(view, R.id.fragment_dashboard_lock, "field 'lockButton'", ProgressButton.class);
    if (view != null) {
      view2131362238 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.didClickLock();
        }
      });
    }
    view = source.findViewById(R.id.fragment_dashboard_unlock);
    target.unlockButton = Utils.castView(view, R.id.fragment_dashboard_unlock, "field 'unlockButton'", ProgressButton.class);
    if (view != null) {
      view2131362249 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.didClickUnlock();
        }
      });
    }
    view = source.findViewById(R.id.fragment_dashboard_trunk);
    target.trunkButton = Utils.castView(view, R.id.fragment_dashboard_trunk, "field 'trunkButton'", ProgressButton.class);
    if (view != null) {
      view2131362248 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.didClickTrunk();
        }
      });
    }
    view = source.findViewById(R.id.fragment_dashboard_panic);
    target.panicButton = Utils.castView(view, R.id.fragment_dashboard_panic, "field 'panicButton'", ProgressButton.class);
    if (view != null) {
      view2131362243 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.didClickPanic();
        }
      });
    }
    view = source.findViewById(R.id.fragment_dashboard_aux1);
    target.aux1Button = Utils.castView(view, R.id.fragment_dashboard_aux1, "field 'aux1Button'", ProgressButton.class);
    if (view != null) {
      view2131362230 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.didClickAux1();
        }
      });
    }
    view = source.findViewById(R.id.fragment_dashboard_aux2);
    target.aux2Button = Utils.castView(view, R.id.fragment_dashboard_aux2, "field 'aux2Button'", ProgressButton.class);
    if (view != null) {
      view2131362233 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.didClickAux2();
        }
      });
    }
    view = source.findViewById(R.id.fragment_dashboard_starter);
    // Unlike the other seven buttons, this one is cast to ProgressToggleButton. A view of another
    // type with this id makes castView throw instead of binding.
    target.enableDisableStarter = Utils.castView(view, R.id.fragment_dashboard_starter, "field 'enableDisableStarter'", ProgressToggleButton.class);
    if (view != null) {
      view2131362247 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.didClickEnableStarter();
        }
      });
    }
    // This is the one required lookup: if location_address_text_view is missing, binding fails
    // with an exception instead of leaving the field null.
    target.locationTextView = Utils.findRequiredViewAsType(source, R.id.location_address_text_view, "field 'locationTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MapDashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the cleanup makes any later call fail on the check above,
    // instead of running the cleanup twice.
    this.target = null;

    // Nulling the fields leaves the fragment holding no references to the bound views after
    // unbind.
    target.smartstartButton = null;
    target.lockButton = null;
    target.unlockButton = null;
    target.trunkButton = null;
    target.panicButton = null;
    target.aux1Button = null;
    target.aux2Button = null;
    target.enableDisableStarter = null;
    target.locationTextView = null;

    // Listeners are removed only from views that received one. Each anonymous listener refers to
    // the fragment, so removing it also drops the view's path back to the fragment.
    if (view2131362244 != null) {
      view2131362244.setOnClickListener(null);
      view2131362244 = null;
    }
    if (view2131362238 != null) {
      view2131362238.setOnClickListener(null);
      view2131362238 = null;
    }
    if (view2131362249 != null) {
      view2131362249.setOnClickListener(null);
      view2131362249 = null;
    }
    if (view2131362248 != null) {
      view2131362248.setOnClickListener(null);
      view2131362248 = null;
    }
    if (view2131362243 != null) {
      view2131362243.setOnClickListener(null);
      view2131362243 = null;
    }
    if (view2131362230 != null) {
      view2131362230.setOnClickListener(null);
      view2131362230 = null;
    }
    if (view2131362233 != null) {
      view2131362233.setOnClickListener(null);
      view2131362233 = null;
    }
    if (view2131362247 != null) {
      view2131362247.setOnClickListener(null);
      view2131362247 = null;
    }

    // The base cleanup runs last, after this class has released its own views and listeners.
    super.unbind();
  }
}
