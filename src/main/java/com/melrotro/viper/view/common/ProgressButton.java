/*
 * A circular button whose icon sits inside tinted rings and which plays a progress-then-result
 * animation sequence. Construction inflates the layout, binds views and drawables, reads the
 * styled attributes and loads four animations; initializeButton then lays out the idle state, and
 * it runs again at the end of every sequence. startAnimating spins the progress rings.
 * stopAnimating swaps in the complete rings and scales the icon out, then either shows a check
 * mark, waits, scales everything out and back in, or resets at once. The listener hears
 * onAnimationStarted when the rotation starts and onAnimationReleased when a sequence or
 * cancelAnimation finishes.
 */
package com.melrotro.viper.view.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrotro.viper.R;
import com.melrotro.viper.shared.AnimationListenerAdapter;
import com.melrotro.viper.view.ProgressButtonListener;

public class ProgressButton extends FrameLayout implements CommandButton {

    /**
     * Time the check mark stays shown after its scale-in before releaseAnimation scales the button
     * out.
     */
    private static final long ANIMATION_DURATION_IN_MILLISECONDS = 1_200;
    /**
     * Zero doubles as "attribute absent" for sizes and resource ids, so a real 0px size is treated
     * as unset and replaced by the default.
     */
    private static final int NOT_SET = 0;

    @BindView(R.id.main_container) ViewGroup mainContainer;
    @BindView(R.id.progress_button_icon_image_view) ImageView iconImageView;
    @BindView(R.id.progress_button_default_rings_image_view) ImageView defaultRingsImageView;
    @BindView(R.id.progress_button_progress_or_complete_rings_image_view) ImageView progressOrCompleteRingsImageView;
    @BindView(R.id.frame_layout) FrameLayout frameLayout;

    @BindDrawable(R.drawable.ic_check_white) Drawable checkSmartStartDrawable;
    @BindDrawable(R.drawable.img_rings_complete) Drawable ringsCompleteDrawable;
    @BindDrawable(R.drawable.img_rings_progress_larger) Drawable ringsProgressDrawableLarger;
    @BindDrawable(R.drawable.img_rings_progress_regular) Drawable ringsProgressDrawableRegular;

    private int iconWidth;
    private int iconHeight;
    /**
     * -1 when the attribute is absent, which getAlpha uses to pick the ring opacity; opaque white
     * has the same int value and so also counts as absent.
     */
    private int ringColor;
    private int ringPadding;
    private int iconResourceId;
    private int innerBackgroundDrawable;
    private boolean isLargeSize;
    /**
     * When true, progress shows a static single ring with no rotation, and stopAnimating cancels
     * instead of showing a result.
     */
    private boolean isNoResultProgress;

    private Animation animationRotate;
    private Animation animScaleIn;
    private Animation animScaleOut;
    /**
     * Same animation resource as animScaleIn but a separate instance, because each Animation holds
     * one listener; this one reports release instead of posting the delayed release.
     */
    private Animation secondScaleInAnimation;
    Drawable doubleRingsDrawable;

    Drawable ringsProgressDrawable;

    /**
     * Created on the constructing thread's looper and used only to delay releaseAnimation.
     */
    private Handler handler;

    private ProgressButtonListener listener;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true so the layout's views become children of this view before
        // ButterKnife.bind looks them up by id; binding first would find nothing.
        layoutInflater.inflate(R.layout.progress_button, this, true);
        ButterKnife.bind(this);

        // Values are read by fixed index, as used here: 0 icon, 1 height, 2 width, 3 inner
        // background, 4 ring colour, 5 ring padding, 6 large size.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton, 0, 0);
        iconResourceId = typedArray.getResourceId(0, NOT_SET);
        iconWidth = typedArray.getDimensionPixelSize(2, NOT_SET);
        iconHeight = typedArray.getDimensionPixelSize(1, NOT_SET);
        ringPadding = typedArray.getDimensionPixelSize(5, NOT_SET);
        ringColor = typedArray.getColor(4, -1);
        innerBackgroundDrawable = typedArray.getResourceId(3, NOT_SET);
        isLargeSize = typedArray.getBoolean(6, false);

        if (iconWidth == NOT_SET) {
            iconWidth = context.getResources().getDimensionPixelSize(R.dimen.default_button_size);
        }

        if (iconHeight == NOT_SET) {
            iconHeight = context.getResources().getDimensionPixelSize(R.dimen.default_button_size);
        }

        if (ringPadding == NOT_SET) {
            ringPadding = context.getResources().getDimensionPixelSize(R.dimen.default_button_ring_padding);
        }

        typedArray.recycle();

        animationRotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        animationRotate.setAnimationListener(onAnimationRotateListener);

        secondScaleInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_in);
        secondScaleInAnimation.setAnimationListener(onSecondScaleInAnimationListener);

        animScaleIn = AnimationUtils.loadAnimation(getContext(), R.anim.scale_in);
        animScaleIn.setAnimationListener(onAnimationScaleInListener);

        // No listener here: changeImageOnAnimate and releaseAnimation each install their own on
        // this shared instance just before starting it, replacing the previous one.
        animScaleOut = AnimationUtils.loadAnimation(getContext(), R.anim.scale_out);

        handler = new Handler();

        initializeButton();
    }

    /**
     * Restores the idle look; runs at construction and again at the end of the failure, release
     * and cancel paths, reloading and retinting the double rings each time.
     */
    private void initializeButton() {
        doubleRingsDrawable = getDoubleRingsDrawable();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // mutate keeps the tint on this instance rather than on every drawable sharing the
            // resource's state; before Lollipop the DrawableCompat wrapper supplies setTint.
            doubleRingsDrawable = DrawableCompat.wrap(doubleRingsDrawable.mutate());
            DrawableCompat.setTint(doubleRingsDrawable, ringColor);
        } else {
            doubleRingsDrawable = doubleRingsDrawable.mutate();
            doubleRingsDrawable.setTint(ringColor);
        }

        ringsProgressDrawable = isLargeSize ? ringsProgressDrawableLarger : ringsProgressDrawableRegular;

        // Uses this class's getAlpha override, so idle rings are 0.5 when no ring colour was given
        // and 0.1 otherwise.
        defaultRingsImageView.setAlpha(getAlpha());
        defaultRingsImageView.setImageDrawable(doubleRingsDrawable);

        iconImageView.setImageResource(this.iconResourceId);
        iconImageView.requestLayout();

        progressOrCompleteRingsImageView.setAlpha(0f);
        progressOrCompleteRingsImageView.setVisibility(GONE);

        // Ring views are the icon size plus padding on both sides, e.g. a 48px icon with 8px
        // padding gives 64px rings.
        int defaultIconWidth = iconWidth + (ringPadding * 2);
        defaultRingsImageView.getLayoutParams().width = defaultIconWidth;
        iconImageView.getLayoutParams().width = iconWidth;
        progressOrCompleteRingsImageView.getLayoutParams().width = defaultIconWidth;

        int defaultIconHeight = iconHeight + (ringPadding * 2);
        defaultRingsImageView.getLayoutParams().height = defaultIconHeight;
        iconImageView.getLayoutParams().height = iconHeight;
        progressOrCompleteRingsImageView.getLayoutParams().height = defaultIconHeight;

        // Clears the marker tag that the success path sets with the check mark.
        iconImageView.setTag(null);

        if (innerBackgroundDrawable != NOT_SET) {
            mainContainer.setBackgroundResource(innerBackgroundDrawable);
        } else {
            mainContainer.setBackground(null);
        }
    }

    /**
     * Returns a fixed value chosen by ringColor rather than any alpha set on the view: 0.5 when
     * the colour attribute was absent (-1), otherwise 0.1.
     */
    @Override
    public float getAlpha() {
        if (ringColor == -1) {
            return 0.5f;
        }

        return 0.1f;
    }

    private Drawable getDoubleRingsDrawable() {
        int resourceId = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ?
                R.drawable.img_double_rings_vectorial :
                R.drawable.img_double_rings;

        return ContextCompat.getDrawable(getContext(), resourceId);
    }

    /**
     * If the rotation reaches its end, the failure branch of changeImageOnAnimate runs, resetting
     * the button.
     */
    private final Animation.AnimationListener onAnimationRotateListener = new AnimationListenerAdapter() {
        @Override
        public void onAnimationStart(Animation animation) {

            if (listener != null) listener.onAnimationStarted();
            progressOrCompleteRingsImageView.setImageDrawable(ringsProgressDrawable);
        }

        @Override
        public void onAnimationEnd(Animation animation) {

            progressOrCompleteRingsImageView.setImageDrawable(ringsProgressDrawable);
            changeImageOnAnimate(false);
        }
    };

    private final Animation.AnimationListener onAnimationScaleInListener = new AnimationListenerAdapter() {

        @Override
        public void onAnimationEnd(Animation animation) {

            // Keeps the check mark on screen for 1200 ms before the release sequence starts.
            handler.postDelayed(() -> releaseAnimation(), ANIMATION_DURATION_IN_MILLISECONDS);
        }
    };

    private final Animation.AnimationListener onSecondScaleInAnimationListener = new AnimationListenerAdapter() {

        @Override
        public void onAnimationEnd(Animation animation) {

            // Last step of the success sequence, after the icon has scaled back in.
            reinitializeProgressButton();
        }
    };

    private void releaseAnimation() {

        // Replaces the listener that changeImageOnAnimate left on the shared animScaleOut.
        animScaleOut.setAnimationListener(new AnimationListenerAdapter() {

            @Override
            public void onAnimationEnd(Animation animation) {

                initializeButton();
                // After the reset, the icon re-enters via secondScaleInAnimation, whose end
                // reports onAnimationReleased.
                iconImageView.startAnimation(secondScaleInAnimation);
            }
        });

        // Scales out the whole frame, rings and icon together.
        frameLayout.startAnimation(animScaleOut);
    }

    /**
     * Installs new square, centred params on the icon; initializeButton later writes iconWidth and
     * iconHeight into whatever params the icon holds, so the next reset overwrites this size.
     */
    public void adjustIconSizeForSmallView() {
        int smallIconSize = getResources().getDimensionPixelSize(R.dimen.smart_start_icon_small_size);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(smallIconSize, smallIconSize);
        layoutParams.gravity = Gravity.CENTER;
        iconImageView.setLayoutParams(layoutParams);
    }

    /**
     * Read at call time by both startAnimation and stopAnimating, so it should stay the same
     * between the two calls.
     */
    public void setNoResultProgress(boolean noResultProgress) {
        isNoResultProgress = noResultProgress;
    }

    @Override
    public void startAnimating() {
        startAnimation();
    }

    @Override
    public void cancelAnimation() {
        // Clears this view only; the rotation runs on the child ring view, which is cleared
        // separately below.
        clearAnimation();
        // The rotate listener is detached while clearing so an end callback from clearing cannot
        // start the completion sequence, then reattached for the next run.
        animationRotate.setAnimationListener(null);
        progressOrCompleteRingsImageView.clearAnimation();
        animationRotate.setAnimationListener(onAnimationRotateListener);

        initializeButton();
        // Reports release straight away, with no result animation.
        reinitializeProgressButton();
    }

    private void startAnimation() {
        if (isNoResultProgress) {
            // Default rings are hidden completely; the single accent ring is shown without
            // rotation.
            defaultRingsImageView.setAlpha(0f);

            progressOrCompleteRingsImageView.setImageResource(R.drawable.img_single_ring_accent_background);
            progressOrCompleteRingsImageView.setAlpha(1f);
            progressOrCompleteRingsImageView.setVisibility(VISIBLE);
        } else {
            defaultRingsImageView.setImageDrawable(doubleRingsDrawable);
            // Fixed 0.1 here, regardless of what getAlpha returns.
            defaultRingsImageView.setAlpha(0.1f);

            progressOrCompleteRingsImageView.setImageDrawable(ringsProgressDrawable);
            progressOrCompleteRingsImageView.setVisibility(VISIBLE);
            progressOrCompleteRingsImageView.setAlpha(1f);
            progressOrCompleteRingsImageView.startAnimation(animationRotate);
        }
    }

    @Override
    public void stopAnimating(boolean isSuccess) {
        // No-result mode has no result to show, so both outcomes just cancel.
        if (isNoResultProgress) {
            cancelAnimation();
        } else {
            changeImageOnAnimate(isSuccess);
        }
    }

    private void changeImageOnAnimate(boolean isSuccess) {
        progressOrCompleteRingsImageView.setImageDrawable(ringsCompleteDrawable);

        // A fresh listener per call captures isSuccess for the branch below.
        animScaleOut.setAnimationListener(new AnimationListenerAdapter() {

            private static final String VIEW_TAG = "ImageButton";

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isSuccess) {
                    iconImageView.setImageDrawable(checkSmartStartDrawable);
                    // The tag marks the check-mark state until the next initializeButton clears
                    // it.
                    iconImageView.setTag(VIEW_TAG);
                    // animScaleIn's end schedules releaseAnimation after the delay.
                    iconImageView.startAnimation(animScaleIn);
                } else {
                    initializeButton();
                    reinitializeProgressButton();
                }
            }
        });

        // The icon's scale-out drives the success or failure branch above.
        iconImageView.startAnimation(animScaleOut);
    }

    public void setListener(ProgressButtonListener listener) {
        this.listener = listener;
    }

    private void reinitializeProgressButton() {
        // The listener is optional; with none set, the release is not reported.
        if (listener != null) listener.onAnimationReleased();
    }
}
