/*
 * Binds a dashboard fragment's layout views to fields on the target fragment, wires eight of those
 * views to its click handlers, and undoes all of it on unbind. The constructor first lets the
 * parent binding run. It then looks up each view by id in the source view, casting it where a
 * specific type is needed, and keeps every clickable view in a field of its own so unbind can
 * later remove that view's listener. unbind may run only once: it clears this fragment's fields
 * and listeners first and releases the parent binding last.
 */
package com.melrotro.viper.fragment.dashboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;
import com.melrotro.viper.view.common.ProgressButton;

/**
 * Extending the parent binding means super binds the parent's views before this class binds its
 * own, and super.unbind releases them after.
 */
public class DashboardClassicFragment_ViewBinding extends DashboardStandardBaseFragment_ViewBinding {
  /**
   * Holds the bound fragment and becomes null in unbind, which is how a second unbind call is
   * detected.
   */
  private DashboardClassicFragment target;

  /**
   * Keeps the smartstart view so unbind can remove its click listener; each view field below plays
   * the same role for one other clickable view.
   */
  private View view2131362244;

  private View view2131362238;

  private View view2131362249;

  private View view2131362248;

  private View view2131362243;

  private View view2131362239;

  private View view2131362230;

  private View view2131362233;

  /**
   * findRequiredView throws an exception naming the field and method from the description string
   * when an id is missing, so a layout lacking any of these ids cannot be bound.
   */
  public DashboardClassicFragment_ViewBinding(final DashboardClassicFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_dashboard_smartstart, "field 'smartstartButton' and method 'didClickSmartstart'");
    // castView checks that the found view is a ProgressButton, failing with the field description
    // otherwise, before the fragment field is set.
    target.smartstartButton = Utils.castView(view, R.id.fragment_dashboard_smartstart, "field 'smartstartButton'", ProgressButton.class);
    view2131362244 = view;
    // The debouncing listener forwards a click to the fragment's handler but drops repeat clicks
    // that arrive in quick succession, so a fast double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.didClickSmartstart();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dashboard_lock, "field 'lockButton' and method 'didClickLock'");
    target.lockButton = Utils.castView(view, R.id.fragment_dashboard_lock, "field 'lockButton'", ProgressButton.class);
    view2131362238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.didClickLock();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dashboard_unlock, "field 'unlockButton' and method 'didClickUnlock'");
    target.unlockButton = Utils.castView(view, R.id.fragment_dashboard_unlock, "field 'unlockButton'", ProgressButton.class);
    view2131362249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.didClickUnlock();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dashboard_trunk, "field 'trunkButton' and method 'didClickTrunk'");
    target.trunkButton = Utils.castView(view, R.id.fragment_dashboard_trunk, "field 'trunkButton'", ProgressButton.class);
    view2131362248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.didClickTrunk();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dashboard_panic, "field 'panicButton' and method 'didClickPanic'");
    target.panicButton = Utils.castView(view, R.id.fragment_dashboard_panic, "field 'panicButton'", ProgressButton.class);
    view2131362243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.didClickPanic();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dashboard_map, "field 'mapButton' and method 'didClickMap'");
    target.mapButton = Utils.castView(view, R.id.fragment_dashboard_map, "field 'mapButton'", ProgressButton.class);
    view2131362239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.didClickMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dashboard_aux1, "field 'aux1Button' and method 'didClickAux1'");
    target.aux1Button = Utils.castView(view, R.id.fragment_dashboard_aux1, "field 'aux1Button'", ProgressButton.class);
    view2131362230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.didClickAux1();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_dashboard_aux2, "field 'aux2Button' and method 'didClickAux2'");
    target.aux2Button = Utils.castView(view, R.id.fragment_dashboard_aux2, "field 'aux2Button'", ProgressButton.class);
    view2131362233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.didClickAux2();
      }
    });
    // aux1View and aux2View stay plain View, so no cast is checked; the views after them go
    // through findRequiredViewAsType, which does the lookup and type check in one call.
    target.aux1View = Utils.findRequiredView(source, R.id.fragment_dashboard_aux1_view, "field 'aux1View'");
    target.aux2View = Utils.findRequiredView(source, R.id.fragment_dashboard_aux2_view, "field 'aux2View'");
    target.aux1Space = Utils.findRequiredViewAsType(source, R.id.dashboard_classic_fragment_aux_1_space, "field 'aux1Space'", Space.class);
    target.aux2Space = Utils.findRequiredViewAsType(source, R.id.dashboard_classic_fragment_aux_2_space, "field 'aux2Space'", Space.class);
    target.aux1NameTextView = Utils.findRequiredViewAsType(source, R.id.fragment_dashboard_aux1_name, "field 'aux1NameTextView'", TextView.class);
    target.aux2NameTextView = Utils.findRequiredViewAsType(source, R.id.fragment_dashboard_aux2_name, "field 'aux2NameTextView'", TextView.class);
    target.mapOptionLayout = Utils.findRequiredViewAsType(source, R.id.fragment_dashboard_map_option_layout, "field 'mapOptionLayout'", LinearLayout.class);
    target.mapSpacer = Utils.findRequiredViewAsType(source, R.id.fragment_dashboard_map_spacer, "field 'mapSpacer'", Space.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before anything else makes a second unbind
    // throw IllegalStateException instead of clearing everything twice.
    DashboardClassicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to views of the layout being torn down.
    target.smartstartButton = null;
    target.lockButton = null;
    target.unlockButton = null;
    target.trunkButton = null;
    target.panicButton = null;
    target.mapButton = null;
    target.aux1Button = null;
    target.aux2Button = null;
    target.aux1View = null;
    target.aux2View = null;
    target.aux1Space = null;
    target.aux2Space = null;
    target.aux1NameTextView = null;
    target.aux2NameTextView = null;
    target.mapOptionLayout = null;
    target.mapSpacer = null;

    // Each kept view loses its click listener so a late click cannot reach the fragment after
    // unbinding, and then the field is dropped.
    view2131362244.setOnClickListener(null);
    view2131362244 = null;
    view2131362238.setOnClickListener(null);
    view2131362238 = null;
    view2131362249.setOnClickListener(null);
    view2131362249 = null;
    view2131362248.setOnClickListener(null);
    view2131362248 = null;
    view2131362243.setOnClickListener(null);
    view2131362243 = null;
    view2131362239.setOnClickListener(null);
    view2131362239 = null;
    view2131362230.setOnClickListener(null);
    view2131362230 = null;
    view2131362233.setOnClickListener(null);
    view2131362233 = null;

    // The parent binding is released last, the reverse of the constructor, where it was bound
    // first.
    super.unbind();
  }
}
