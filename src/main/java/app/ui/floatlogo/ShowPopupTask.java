/*
 * Shows the logo at its current docking side. It records the display rotation, stores the left
 * cutout inset at ROTATION_90 and the right one otherwise, and sets showX to the docked side's
 * inset so the logo sits beside any notch. It then resets the fade state and shows the popup
 * against anchorView with LEFT or RIGHT gravity. Finally it starts the two-second hide countdown
 * and enables orientation tracking when the sensor can detect it. An exception from showAtLocation
 * is caught, and the countdown and listener still start.
 */
package app.ui.floatlogo;

import android.view.Gravity;
import android.view.Surface;
import android.view.View;

public class ShowPopupTask implements Runnable
{
    public final EdgeLogoPopup popup;
    public final View anchorView;

    public ShowPopupTask(EdgeLogoPopup popup, View anchorView)
    {
        this.popup = popup;
        this.anchorView = anchorView;
    }

    @Override
    public void run()
    {
        popup.rotation = EdgeLogoPopup.hostActivity.getWindowManager().getDefaultDisplay().getRotation();
        if (popup.rotation == Surface.ROTATION_90)
        {
            popup.safeInset = EdgeLogoPopup.getSafeInsetLeft(popup);
        } else
        {
            popup.safeInset = EdgeLogoPopup.getSafeInsetRight(popup);
        }

        if (popup.isDockedLeft)
        {
            popup.showX = EdgeLogoPopup.getSafeInsetLeft(popup);
        } else
        {
            popup.showX = EdgeLogoPopup.getSafeInsetRight(popup);
        }
        popup.isFading = false;
        // Opacity is reset directly because an earlier hide cycle may have left it at 0.5.
        popup.getContentView().setAlpha(1.0F);
        try
        {
            if (popup.isDockedLeft)
            {
                popup.showAtLocation(anchorView,
                        Gravity.LEFT | Gravity.TOP, popup.showX, popup.showY);
            } else
            {
                popup.showAtLocation(anchorView,
                        Gravity.RIGHT | Gravity.TOP, popup.showX, popup.showY);
            }
        } catch (Exception e)
        {
            // ignore
        }
        EdgeLogoPopup.hideDelayed(popup);
        if (popup.orientationListener.canDetectOrientation())
        {
            popup.orientationListener.enable();
        }
    }
}
