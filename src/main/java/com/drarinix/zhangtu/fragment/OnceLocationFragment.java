/*
 * Turns a continuous location stream into one fix with a timeout. The first non-null location is
 * stored in lastLocation and passed once to onLocationReceived; if none arrives within
 * getLocateTimeout milliseconds, onLocationFailed runs instead. The timeout is a Runnable on a
 * main-looper Handler, posted in onResume and removed in onPause. After either outcome
 * LocationHelper is switched to low-power mode.
 */
package com.drarinix.zhangtu.fragment;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.drarinix.zhangtu.location.LocationHelper;

public abstract class OnceLocationFragment extends BaseLocationFragment
{

    /**
     * Bound to the main looper, so the timeout task and its onLocationFailed call run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    protected BDLocation lastLocation;

    protected boolean  hasLocated;

    /**
     * Set once the timeout fires; after that every location is ignored, even a late first fix.
     */
    protected boolean timedOut;

    private LocateTimeoutTask timeoutTask = new LocateTimeoutTask();

    @Override
    public void onResume()
    {
        super.onResume();
        // Until a fix arrives, the timeout restarts from zero on each resume. onPause removes it, so it never fires
        // while paused.
        if (!hasLocated)
        {
            handler.postDelayed(timeoutTask,getLocateTimeout());
        }
    }

    protected int getLocateTimeout(){
        // 10 × 1000 = 10,000 ms; subclasses may override it.
        return 10 * 1000;
    }


    @Override
    public void onPause()
    {
        handler.removeCallbacks(timeoutTask);
        super.onPause();
    }

    @Override
    public void onLocationChanged(BDLocation location)
    {

        // Dropping fixes after a timeout means onLocationReceived never runs once onLocationFailed
        // has.
        if(location == null || timedOut){
            return;
        }
        handler.removeCallbacks(timeoutTask);

        // Only the first fix is delivered
        if (hasLocated)
        {
            LocationHelper.getInstance().setLowPowerMode();
            return;
        }
        lastLocation = location;
        hasLocated = true;
        onLocationReceived(lastLocation);
        LocationHelper.getInstance().setLowPowerMode();

    }

    protected abstract void onLocationReceived(BDLocation location);


    protected abstract void onLocationFailed();

    @Override
    public void onOrientationChanged(float angle)
    {

    }


    @Override
    protected boolean isLocationRequired()
    {
        return false;
    }

    @Override
    public void resetOptions(LocationClientOption option)
    {
        if (option != null)
        {
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("gcj02");
            option.setOpenGps(true);
            option.setAddrType("details");
            // Asks for a new reading every 3000 ms while high-accuracy mode is on.
            option.setScanSpan(3000);
            option.setIsNeedAddress(false);
            option.setNeedDeviceDirect(false);
        }
    }

    // Runs when no location arrived within the timeout
    private class LocateTimeoutTask implements Runnable{

        @Override
        public void run()
        {
            timedOut = true;
            LocationHelper.getInstance().setLowPowerMode();
            onLocationFailed();
        }
    }
}
