/*
 * Binds TutorialPageView's text view and two buttons by id, giving each button a debouncing
 * listener that calls the matching click method, and resolves backgroundColor from its color
 * resource through ContextCompat. Required lookups throw, naming the field from the description
 * string, when an id is missing from the layout. unbind can run once: it clears the view fields
 * and detaches both listeners.
 */
package com.melrotro.viper.view.demo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class TutorialPageView_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private TutorialPageView target;

    /**
     * These two fields hold the finish and next buttons, kept so unbind can remove their
     * listeners.
     */
    private View view2131362774;

    private View view2131362775;

    @UiThread
    public TutorialPageView_ViewBinding(final TutorialPageView target) {

        // The page is its own source because it inflates its layout into itself before binding.
        this(target, target);
    }

    @UiThread
    public TutorialPageView_ViewBinding(final TutorialPageView target, View source) {

        this.target = target;

        View view;
        target.textView = Utils.findRequiredViewAsType(source, R.id.tutorial_description_text_view, "field 'textView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tutorial_finish_button, "field 'finishButton' and method 'didClickFinish'");
        target.finishButton = Utils.castView(view, R.id.tutorial_finish_button, "field 'finishButton'", Button.class);
        view2131362774 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {

                target.didClickFinish();
            }
        });
        view = Utils.findRequiredView(source, R.id.tutorial_next_button, "field 'nextButton' and method 'didClickNext'");
        target.nextButton = Utils.castView(view, R.id.tutorial_next_button, "field 'nextButton'", ImageButton.class);
        view2131362775 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {

                target.didClickNext();
            }
        });
        // The color is read from the source's context at bind time, so the page's init can apply
        // it right after binding returns.
        target.backgroundColor = ContextCompat.getColor(source.getContext(), R.color.demo_page_view_background);
    }

    @Override
    @CallSuper
    public void unbind() {

        TutorialPageView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // backgroundColor is an int and is left as is; only view references and listeners are
        // dropped.
        target.textView = null;
        target.finishButton = null;
        target.nextButton = null;

        view2131362774.setOnClickListener(null);
        view2131362774 = null;
        view2131362775.setOnClickListener(null);
        view2131362775 = null;
    }
}
