/*
 * One tutorial page: a padded frame showing a single text resource and either a next or a finish
 * button, whose clicks go to the callback given at construction.
 */
package com.melrotro.viper.view.demo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrotro.viper.R;

public class TutorialPageView extends FrameLayout {


    public interface Callback {

        void didClickNext();

        void didClickFinish();
    }


    @BindView(R.id.tutorial_description_text_view)
    TextView textView;

    @BindView(R.id.tutorial_finish_button)
    Button finishButton;

    @BindView(R.id.tutorial_next_button)
    ImageButton nextButton;

    @BindColor(R.color.demo_page_view_background)
    int backgroundColor;

    /**
     * String resource id applied to the text view in init; it is assigned before init runs because
     * init reads it.
     */
    private final int text;

    private final boolean isLast;

    private final Callback callback;

    public TutorialPageView(@NonNull final Context context, @StringRes final int text, final boolean isLast, final Callback callback) {

        super(context);
        this.text = text;
        this.isLast = isLast;
        this.callback = callback;
        init();
    }

    /**
     * Order matters: the layout must be inflated before binding so the ids exist, and binding must
     * precede setBackgroundColor because binding fills backgroundColor. The margin dimension is
     * truncated to whole pixels.
     */
    private void init() {

        inflate(getContext(), R.layout.view_tutorial, this);
        ButterKnife.bind(this);
        setBackgroundColor(backgroundColor);
        final int margin = (int) getResources().getDimension(R.dimen.standard_margin_small);
        setPadding(margin, margin, margin, margin);
        textView.setText(text);

        // Only the last page swaps next for finish; other pages keep the visibilities set in the
        // layout.
        if (isLast) {
            nextButton.setVisibility(GONE);
            finishButton.setVisibility(VISIBLE);
        }
    }

    @OnClick(R.id.tutorial_next_button)
    void didClickNext() {

        callback.didClickNext();
    }

    @OnClick(R.id.tutorial_finish_button)
    void didClickFinish() {

        callback.didClickFinish();
    }
}
