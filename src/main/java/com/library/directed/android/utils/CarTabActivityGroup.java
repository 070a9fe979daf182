/*
 * The activity group behind the car tab at position 1. onCreate resets the history, publishes
 * itself in the static carTabActivityGroup and group fields, and hooks the tab's widget for touch
 * handling. It then starts CarTab in the local activity manager as "CarActivity" and shows that
 * window with replaceView. The back key goes to the top child activity when it is "Alert" or
 * "text_notification"; otherwise the group's back() runs. reCreateCarPage starts CarTab again and
 * shows it with setContentView.
 */
package com.library.directed.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.library.directed.android.CarTab;
import com.library.directed.android.RootTab;

import java.util.ArrayList;

public class CarTabActivityGroup extends ViperActivityGroup {

    public static   CarTabActivityGroup    carTabActivityGroup;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*
         * Create instance of current activity
         */
        AppUtils.writeLog("oncreate of cartab activity group");
        historyArray        = new ArrayList<>();
        carTabActivityGroup = this;
        group               = carTabActivityGroup;
        localActivityManager = getLocalActivityManager();
        TAB_POSISTION  = 1;
        // The tab child's id is set to its position, and this group becomes that child's touch
        // listener.
        RootTab.tabHost.getTabWidget().getChildAt(TAB_POSISTION).setId(TAB_POSISTION);
        RootTab.tabHost.getTabWidget().getChildAt(TAB_POSISTION).setOnTouchListener(this);
        Window window;
            window = localActivityManager.startActivity("CarActivity",
                    new Intent(getApplicationContext(), CarTab.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        View view=window.getDecorView();
        replaceView(view);
    }

    @Override
    protected void onPause() {
        // The static reference is cleared only when the activity is finishing, not on an ordinary
        // pause.
        if(isFinishing()){
            AppUtils.writeLog("onPause of cartab activity group");
            carTabActivityGroup=null;
        }
        super.onPause();
    }

    /*
     * Handling Hard Back Button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // This assumes the history is not empty; its last entry is the activity currently
            // shown.
            if (historyArray.get(historyArray.size() - 1).id.equals("Alert")) {
                Activity acti = carTabActivityGroup.localActivityManager.getActivity(carTabActivityGroup.historyArray
                        .get(carTabActivityGroup.historyArray.size() - 1).id);
                acti.onKeyDown(keyCode, event);
            } else if (historyArray.get(historyArray.size() - 1).id.equals("text_notification")) {
                Activity acti = carTabActivityGroup.localActivityManager.getActivity(carTabActivityGroup.historyArray
                        .get(carTabActivityGroup.historyArray.size() - 1).id);
                acti.onKeyDown(keyCode, event);
            } else
                carTabActivityGroup.back();
            // Back is always consumed here, so it never reaches the superclass handler.
            return true;
        }
     return super.onKeyDown(keyCode, event);
       }




    @Override
    protected void onResume() {
        AppUtils.writeLog("onResume of cartab activity group");
        super.onResume();
    }
    public void reCreateCarPage(){
        Window window;
            window = localActivityManager.startActivity("CarActivity",
                    new Intent(getApplicationContext(), CarTab.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        View view=window.getDecorView();
        // Unlike onCreate, this shows the new decor view with setContentView instead of
        // replaceView.
        setContentView(view);
    }
}
