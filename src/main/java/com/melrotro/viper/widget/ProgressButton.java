/*
 * Shows a circular button whose orb and icon images report the progress and result of an operation
 * through the AnimatedButton calls. startAnimation either shows a static ring, when a registered
 * OneWayProvider reports one-way, or rotates the orb; stopAnimation ends that state. In the
 * rotating case the icon scales out, is replaced by a check or failure icon, and scales back in.
 * Six seconds later the default icon and orb come back. The provider is asked again on every call,
 * so a start and its stop take the same branch only if its answer has not changed.
 */
package com.melrotro.viper.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melrotro.viper.R;
import com.melrotro.viper.application.activity.OneWayProvider;
import com.melrotro.viper.application.activity.home.AnimatedButton;
import com.melrotro.viper.shared.AnimationListenerAdapter;

/**
 * Circular progress button with configurable icon.
 */
public class ProgressButton extends FrameLayout implements AnimatedButton {
    private ImageView iconImageView;
    private ImageView orbImageView;
    private Animation animationRotate, animationScaleIn, animationScaleOut;

    private int iconResId;
    private OneWayProvider oneWayProvider;

    /**
     * Shared by every rotation: the orb shows the progress image while spinning and the complete
     * image once the rotation ends, which also happens when stopAnimation clears it.
     */
    private final Animation.AnimationListener onAnimationRotateListener = new AnimationListenerAdapter() {
        @Override
        public void onAnimationStart(Animation animation) {
            orbImageView.setImageResource(R.drawable.img_orb_smartstart_progress);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            orbImageView.setImageResource(R.drawable.img_orb_smartstart_complete);
        }
    };

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.progress_button, this, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressButtonOptions, 0, 0);
        // Index 0 is the first attribute of the ProgressButtonOptions styleable; when it is absent
        // the id is 0 and the icon view is left with no image at rest.
        iconResId = typedArray.getResourceId(0, 0);
        typedArray.recycle();

        iconImageView = findViewById(R.id.progress_button_imageview_icon);
        orbImageView = findViewById(R.id.progress_button_imageview_orb);

        // Android's setOnClickListener marks the view clickable even with a null listener, so the
        // button takes clicks and pressed state without a handler of its own.
        setOnClickListener(null);

        animationRotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        animationRotate.setAnimationListener(onAnimationRotateListener);
        animationScaleIn = AnimationUtils.loadAnimation(getContext(), R.anim.scale_in);
        animationScaleOut = AnimationUtils.loadAnimation(getContext(), R.anim.scale_out);

        setButtonToInitialState();
    }

    private void setButtonToInitialState() {
        iconImageView.setImageResource(iconResId);
        orbImageView.setImageResource(R.drawable.img_orb_smartstart_default);
    }

    @Override
    public void startAnimation() {
        // Cancels a pending reset queued by delayBeforeReturningToInitialState; a cancelled
        // ViewPropertyAnimator does not run its end action, so a new run is not switched back to
        // the default images partway through.
        iconImageView.animate().cancel();
        if (isOneWay()) {
            orbImageView.setImageResource(R.drawable.img_single_ring_accent_background);
        } else {
            orbImageView.startAnimation(animationRotate);
        }
    }

    @Override
    public void stopAnimation(boolean success) {
        if (isOneWay()) {
            orbImageView.setImageResource(R.drawable.img_orb_smartstart_default);
        } else {
            // Ends the rotation early; the rotation listener then switches the orb to the complete
            // image while the icon starts shrinking.
            orbImageView.clearAnimation();
            changeImageOnAnimate(success);
        }
    }

    private void changeImageOnAnimate(boolean success) {
        // The listener is replaced on every stop, so the success value captured by this call is
        // the one passed on when the shrink finishes.
        animationScaleOut.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                chooseImage(success);
            }
        });
        iconImageView.startAnimation(animationScaleOut);
    }

    /**
     * Runs once the scale-out ends: the icon is swapped, grown back, and only after that growth
     * finishes is the delayed reset queued.
     */
    public void chooseImage(boolean success) {
        iconImageView.setImageResource(success ? R.drawable.ic_checked : R.drawable.ic_failed);

        animationScaleIn.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                delayBeforeReturningToInitialState();
            }
        });
        iconImageView.startAnimation(animationScaleIn);
    }

    public void delayBeforeReturningToInitialState() {
        // Changes no view properties; the 6000 ms start delay makes this act as a timer whose end
        // action restores the default icon and orb, unless startAnimation cancels it first.
        iconImageView.animate()
                .setStartDelay(6000)
                .withEndAction(() -> ProgressButton.this.setButtonToInitialState())
                .start();
    }

    private boolean isOneWay() {
        // With no registered provider the button always takes the rotating path.
        return (oneWayProvider != null) && (oneWayProvider.isOneWay());
    }

    public void registerOneWayProvider(OneWayProvider provider) {
        this.oneWayProvider = provider;
    }
}
