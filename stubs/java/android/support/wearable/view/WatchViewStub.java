// Stand-in for the Wearable Support library's WatchViewStub (not served): a FrameLayout that inflates its round or rectangular layout when attached and reports it.
package android.support.wearable.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.melrotro.viper.R;

public class WatchViewStub extends FrameLayout {

    public interface OnLayoutInflatedListener {
        void onLayoutInflated(WatchViewStub stub);
    }

    private final int rectLayout;
    private final int roundLayout;
    private boolean inflated;
    private OnLayoutInflatedListener listener;

    public WatchViewStub(Context context) {
        this(context, null);
    }

    public WatchViewStub(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WatchViewStub);
        rectLayout = a.getResourceId(R.styleable.WatchViewStub_rectLayout, 0);
        roundLayout = a.getResourceId(R.styleable.WatchViewStub_roundLayout, 0);
        a.recycle();
    }

    /** Called once the layout is inflated (at once if it already is). */
    public void setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.listener = listener;
        if (inflated && listener != null) {
            listener.onLayoutInflated(this);
        }
    }

    /** The round layout on a round screen (when there is one), else the rectangular one. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (inflated) {
            return;
        }
        boolean round = getResources().getConfiguration().isScreenRound() && roundLayout != 0;
        int layout = round ? roundLayout : rectLayout;
        if (layout != 0) {
            LayoutInflater.from(getContext()).inflate(layout, this, true);
        }
        inflated = true;
        if (listener != null) {
            listener.onLayoutInflated(this);
        }
    }
}
