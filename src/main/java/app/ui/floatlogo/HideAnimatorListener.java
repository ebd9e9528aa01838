/*
 * Marks the logo as faded and busy when the slide-out begins. At the end it clears only the busy
 * flag, so isFading stays true until the next press starts the slide-in.
 */
package app.ui.floatlogo;

import android.animation.Animator;

public class HideAnimatorListener implements Animator.AnimatorListener
{
    public final EdgeLogoPopup popup;

    public HideAnimatorListener(EdgeLogoPopup popup)
    {
        this.popup = popup;
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
        popup.isFading = true;
        popup.isAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        popup.isAnimating = false;
    }

    @Override public void onAnimationRepeat(Animator animation) {}
    @Override public void onAnimationCancel(Animator animation) {}
}
