/*
 * A header bar that inflates its layout into itself and offers setters for its background, header
 * image, visibility, title text and a thumbnail of the selected car. Tapping the thumbnail starts
 * a worker thread that moves the "true" flag in ViperApplication.cars to the next car in circular
 * order, saves that car and sends two broadcasts. A Handler disables the thumbnail while the
 * thread works and enables it again when it is done. The thumbnail starts disabled, so taps do
 * nothing until thumbImageEnable(true) is called.
 */
package com.library.directed.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.directed.android.R;
import com.library.directed.android.ViperApplication;
import com.library.directed.android.modelclass.Cars;

public class AppHeader extends RelativeLayout implements  View.OnClickListener{
    private ImageView mHeader;
    private TextView mTextView;
    private ImageView mThumbImage;

    public AppHeader(Context context, AttributeSet attrs) {
        super(context,attrs);
        String infService   = Context.LAYOUT_INFLATER_SERVICE;
        // The inflater comes from the application context, not the constructor's context.
        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // findViewById calls below can find them.
        LayoutInflater layoutInflater = (LayoutInflater) ViperApplication.sAppContext.getSystemService(infService);
        layoutInflater.inflate(R.layout.app_header, this, true);
        mHeader     = (ImageView) findViewById(R.id.header);
        mTextView   = (TextView)  findViewById(R.id.HeaderText);
        mThumbImage = (ImageView) findViewById(R.id.thumbimage);
        // The thumbnail starts disabled, and onClick only starts a vehicle switch while it is
        // enabled.
        mThumbImage.setEnabled(false);
        mThumbImage.setOnClickListener(this);
    }

    /**
     * Changes the header's background
     *
     * @param context
     * @param id
     */
    @SuppressWarnings("deprecation")
    public void changeHeaderBackground(Context context,int id){
        this.setBackgroundDrawable(context.getResources().getDrawable(id));
    }

    /**
     * Sets the Image background to specified ID
     *
     * @param id
     *             eg:R.drawable.icon
     */
    public void setImageHeader(int id){
        mHeader.setBackgroundResource(id);
    }

    /**
     * Sets Image to the header object
     *
     * @param id
     */
    public void setImageSource(int id) {
        mHeader.setImageResource(id);
    }

    /**
     * To change the header's visibility,settting the boolean to true would
     * make the header as invisible and setting it to false would make it
     * visible.
     *
     * @param change
     */
    public void changeHeaderVisibility(boolean change) {
        if (change) {
            mHeader.setVisibility(INVISIBLE);
        } else {
            mHeader.setVisibility(VISIBLE);
        }
    }

    /**
     * Sets the header text to the specified string
     *
     * @param headerText
     */
    public void setHeaderText(String headerText){
        mTextView.setText(headerText);
    }

    /**
     * Sets the image of the selected car as the header thumbnail.
     */
    public void setThumbImage(){
        Bitmap bitmapimage = Helper.getInstance(ViperApplication.sAppContext).selectimage();
        mThumbImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Adjust view bounds is switched on only when either side is at least 60 px (80x40
        // qualifies, 50x50 does not). Nothing here switches it off again.
        if(bitmapimage!=null && (bitmapimage.getHeight()>=60 || bitmapimage.getWidth()>=60) ){
            mThumbImage.setAdjustViewBounds(true);
        }
        // A null bitmap clears whatever thumbnail was shown before.
        if(bitmapimage!=null){
            mThumbImage.setImageBitmap(bitmapimage);
        }else{
            mThumbImage.setImageBitmap(null);
        }
    }

    public void resetThumbImage() {
        mThumbImage.setImageBitmap(null);
    }

    @Deprecated
    public void thumbImageEnable(boolean isEnable){
        mThumbImage.setEnabled(isEnable);
    }

    /*
     * Handler to enable/disable the buttons when the thread works
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                thumbImageEnable(false);
                AppUtils.writeLog("###11111: "
                        + mThumbImage.isEnabled());
                postInvalidate();
                break;
            case 2:
                thumbImageEnable(true);
                postInvalidate();
                break;
            }
        }

    };

    /*
     * changes the thumbImage to other vehicle after clicked ends
     */
    @Override
    public synchronized void onClick(final View v) {

        final Thread changeVechileImage = new Thread(new Runnable() {
            Cars car = null;
            int i=0;
            public void run() {
                if (v.getId() == R.id.thumbimage) {
                    AppUtils.writeLog("###Cleicked slkcslkd kjasdfjkl sdjklf: "
                            + mThumbImage.isEnabled());
                    mHandler.sendEmptyMessage(1);
                    if(ViperApplication.cars!=null){
                        int size=ViperApplication.cars.size();
                        // The loop finds the first car flagged "true", clears it and flags the
                        // next index with wraparound. For size 3 with the flag at index 2, (2+1)%3
                        // = 0 selects the first car. If no car is flagged, nothing changes, but
                        // the broadcasts are still sent.
                        for(i=0;i<size;i++){
                            car=ViperApplication.cars.get(i);
                            if(car.flag.equals("true")){
                                car.flag="false";
                                i=(i+1)%(size);
                                ViperApplication.cars.get(i).flag="true";
                                // Only the newly selected car is passed to insertflag; the car
                                // whose flag was just cleared is not.
                                AppUtils.getAppUtilsObject().insertflag(ViperApplication.cars.get(i));
                                break;
                            }
                        }

                        AppUtils.writeLog("broadcast Appheader");
                        AppUtils.getAppUtilsObject().sendLoginBroadCast("com.package.IMAGE_CHANGE");
                        AppUtils.writeLog("broadcast Appheader2");
                        AppUtils.getAppUtilsObject().sendLoginBroadCast("com.package.NOTIFY_CARS");
                        // This re-enable is reached only when the cars list is non-null; otherwise
                        // the thumbnail stays disabled after the tap.
                        mHandler.sendEmptyMessage(2);
                    }
                }
            }
        });

            // The check and the disable run together inside the synchronized method, so a second
            // tap before the worker finishes sees a disabled thumbnail and starts no thread.
            if (mThumbImage.isEnabled()) {
                mThumbImage.setEnabled(false);
                changeVechileImage.start();
            }

    }
}
