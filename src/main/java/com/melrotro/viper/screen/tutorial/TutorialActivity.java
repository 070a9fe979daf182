/*
 * Plays one tutorial video per page of a three-page swipe pager, with a spinner and a fading
 * overlay covering each switch between videos. onCreate and the pager's page-selected callback
 * both call loadVideo. loadVideo picks a URL by page index, fades the overlay in and sets the
 * video URI after a short delay through a shared Handler. The VideoView's prepared listener then
 * hides the spinner, starts playback and fades the overlay out. Without a network, loadVideo shows
 * a dialog instead, whose only button finishes the activity. setupViewPager and setupVideoView
 * dereference the view fields, so those must already be bound when super.onCreate returns.
 */
package com.melrotro.viper.screen.tutorial;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.InjectableActivity;
import com.melrotro.viper.mvp.BaseActivity;
import com.melrotro.viper.utils.ConnectivityUtils;
import com.melrotro.viper.view.demo.TutorialPageView;

import javax.inject.Inject;

public class TutorialActivity extends BaseActivity<TutorialView, TutorialPresenter> implements TutorialView,
        InjectableActivity {

    /**
     * Serves both as the delay before setVideoURI and as the overlay fade duration, so on a page
     * change the overlay fades in over about 100 ms before the new source is set.
     */
    private static final int DEFAULT_VIDEO_DELAY_IN_MILLISECONDS = 100;

    String pathVideo;
    String loadingMessage;
    /**
     * Shared by every loadVideo call; its pending posts are cleared on each call so only the
     * latest page's URI is applied.
     */
    private final Handler handler = new Handler();

    ViewPager viewPager;

    ProgressBar spinnerView;

    VideoView videoView;

    View videoOverlayView;

    @Inject
    TutorialPresenter presenter;

    @Override
    public int getContentView() {
        return R.layout.activity_tutorial;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewPager();
        setupVideoView();
        // Page 0 is the pager's starting page, and ViewPager does not report it through
        // onPageSelected, so its video is loaded here directly.
        loadVideo(0);
    }

    private void showInternetErrorDialog() {
        // The spinner may have been made visible by a swipe, so it is hidden before the dialog.
        // With cancelling disabled, OK (which finishes the activity) is the only way to close it.
        spinnerView.setVisibility(View.GONE);
        new AlertDialog.Builder(this)
                .setTitle(R.string.no_internet)
                .setMessage(R.string.please_check_network)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                .setCancelable(false)
                .show();
    }

    private void setupViewPager() {
        viewPager.setAdapter(new TutorialPagerAdapter(this, new TutorialPageView.Callback() {
            @Override
            public void didClickNext() {
                // Moves forward one page with a smooth scroll; the resulting onPageSelected is
                // what loads the next page's video.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }

            @Override
            public void didClickFinish() {
                finish();
            }
        }));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Shown as soon as any swipe starts; only the prepared listener or the network
                // error dialog hides it again.
                spinnerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageSelected(int position) {
                loadVideo(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setupVideoView() {
        // Playback is started only here, once the source is prepared; the fade-out mirrors the
        // fade-in started in loadVideo.
        videoView.setOnPreparedListener(mp -> {
            spinnerView.setVisibility(View.GONE);
            videoView.start();
            videoOverlayView.animate()
                    .alpha(0)
                    .setDuration(DEFAULT_VIDEO_DELAY_IN_MILLISECONDS)
                    .setInterpolator(new AccelerateDecelerateInterpolator());
        });
    }

    private void loadVideo(int currentViewPagerPosition) {
        if (!ConnectivityUtils.isNetworkAvailable(this)) {
            showInternetErrorDialog();
            return;
        }
        // Positions 0 and 1 get their own videos, and every other position (here only 2) falls
        // through to the third.
        if (currentViewPagerPosition == 0) {
            pathVideo = "https://videos.example/tutorial/video-1.mp4";
        }
        else if (currentViewPagerPosition == 1) {
            pathVideo = "https://videos.example/tutorial/video-2.mp4";
        }
        else {
            pathVideo = "https://videos.example/tutorial/video-3.mp4";
        }
        Uri videoUri = Uri.parse(String.format(pathVideo));
        // Drops any setVideoURI still pending from a quick earlier swipe. For example, going 0→1→2
        // within 100 ms loads only the page 2 video.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> videoView.setVideoURI(videoUri), DEFAULT_VIDEO_DELAY_IN_MILLISECONDS);

        // Covers the old frame while the new source loads; it stays opaque until the prepared
        // listener fades it out.
        videoOverlayView.animate()
                .alpha(1)
                .setDuration(DEFAULT_VIDEO_DELAY_IN_MILLISECONDS)
                .setInterpolator(new AccelerateDecelerateInterpolator());
    }

    @Override
    public TutorialPresenter createPresenter() {
        // Returns the field-injected instance, which is null unless injection has run before this
        // is called.
        return presenter;
    }
}
