package app.ui.floatlogo;

import android.animation.Animator;

public class ShowAnimatorListener implements Animator.AnimatorListener
{
    public final EdgeLogoPopup popup;

    public ShowAnimatorListener(EdgeLogoPopup popup)
    {
        this.popup = popup;
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
        EdgeLogoPopup.setFading(popup, false);
        EdgeLogoPopup.setAnimatingIn(popup, true);
        EdgeLogoPopup.setAnimating(popup, true);
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        EdgeLogoPopup.setAnimatingIn(popup, false);
        EdgeLogoPopup.setAnimating(popup, false);
        if (popup.tapPending)
        {
            EdgeLogoPopup.showIfNeeded(popup);
        }
    }

    @Override public void onAnimationRepeat(Animator animation) {}
    @Override public void onAnimationCancel(Animator animation) {}
}
