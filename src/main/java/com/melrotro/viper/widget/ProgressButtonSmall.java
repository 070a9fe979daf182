/*
 * Small variant of the progress button, driving the same kind of orb and icon images through the
 * AnimatedButton calls, but its result sequence is started by the rotation ending rather than
 * directly by stopAnimation. stopAnimation stores the success flag and clears the rotation; the
 * rotation listener then shows the complete orb and calls startScaleOut, which chains into
 * startScaleIn, where the check or failure icon is set as the icon grows back. Six seconds later
 * releaseProgressButton restores the resting icon and orb. A OneWayProvider reporting one-way
 * replaces the rotation with a static ring and skips the result icon.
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

import timber.log.Timber;

public class ProgressButtonSmall extends FrameLayout implements AnimatedButton {
    private ImageView iconImageView;
    private ImageView orbImageView;
    private Animation animationRotate, animationScaleIn, animationScaleOut;

    private int mIconResId;
    private OneWayProvider oneWayProvider;

    /**
     * Written by stopAnimation before the rotation is cleared and read when the scale-in starts,
     * so the result icon reflects the latest rotating-path stop.
     */
    private volatile boolean lastCommandWasSuccess;

    public ProgressButtonSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public ProgressButtonSmall(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.progress_button_small, this, true);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressButtonOptions, 0, 0);
        // Resource id 0 when the attribute is absent, which leaves the icon view without an image
        // at rest.
        mIconResId = typedArray.getResourceId(0, 0);
        typedArray.recycle();

        iconImageView = findViewById(R.id.progress_button_small_imageview_icon);
        orbImageView = findViewById(R.id.progress_button_small_imageview_orb);

        animationRotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        animationRotate.setAnimationListener(onAnimationRotateListener);
        animationScaleIn = AnimationUtils.loadAnimation(getContext(), R.anim.scale_in);
        animationScaleOut = AnimationUtils.loadAnimation(getContext(), R.anim.scale_out);

        releaseProgressButton();
    }

    public void startScaleOut() {
        // Replacing the listener on each call keeps a single chain per run: the scale-in starts
        // only after this shrink finishes.
        animationScaleOut.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                startScaleIn();
            }
        });
        iconImageView.startAnimation(animationScaleOut);
    }

    public void startScaleIn() {
        animationScaleIn.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Chosen at the start of the grow step from the flag stored by stopAnimation, not
                // from a value passed along the chain.
                iconImageView.setImageResource(lastCommandWasSuccess ? R.drawable.ic_checked_small : R.drawable.ic_failed_small);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Changes no view properties; the 6000 ms start delay makes this act as a timer
                // whose end action puts back the resting images.
                iconImageView.animate()
                        .setStartDelay(6000)
                        .withEndAction(() -> ProgressButtonSmall.this.releaseProgressButton())
                        .start();
            }
        });
        iconImageView.startAnimation(animationScaleIn);
    }

    private void releaseProgressButton() {
        iconImageView.setImageResource(mIconResId);
        orbImageView.setImageResource(R.drawable.img_orb_smartstart_small_default);
    }

    /**
     * Although declared after the constructors, this field is assigned during instance
     * initialisation, before the constructor bodies run, so it is already non-null when initialize
     * attaches it.
     */
    private final Animation.AnimationListener onAnimationRotateListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            orbImageView.setImageResource(R.drawable.img_orb_smartstart_small_progress);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            Timber.d("Release the lock for animation.");
            orbImageView.setImageResource(R.drawable.img_orb_smartstart_small_complete);
            // Also runs when stopAnimation clears the rotation, so this is where the scale-out and
            // result icon sequence begins.
            startScaleOut();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            // Do nothing for now.
        }
    };

    @Override
    public void startAnimation() {
        if (isOneWay()) {
            orbImageView.setImageResource(R.drawable.img_single_ring_accent_background);
        } else {
            orbImageView.startAnimation(animationRotate);
        }
    }

    @Override
    public void stopAnimation(boolean lastCommandWasSuccess) {
        if (isOneWay()) {
            // The one-way path shows no result icon and leaves the stored flag unchanged.
            orbImageView.setImageResource(R.drawable.img_orb_smartstart_small_default);
        } else {
            // Must be stored before clearAnimation, because clearing fires the rotation end
            // callback whose chain later reads this flag.
            this.lastCommandWasSuccess = lastCommandWasSuccess;
            orbImageView.clearAnimation();
        }
    }

    private boolean isOneWay() {
        // With no registered provider the button always takes the rotating path.
        return (oneWayProvider != null) && (oneWayProvider.isOneWay());
    }

    public void registerOneWayProvider(OneWayProvider provider) {
        this.oneWayProvider = provider;
    }
}
