/*
 * Tracks the slide-in that a press on a faded logo starts. On start it clears isFading and marks
 * the slide-in as running. On end it clears both running flags and opens the sidebar if a tap was
 * released meanwhile.
 */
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
        popup.isFading = false;
        popup.animatingIn = true;
        popup.isAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        popup.animatingIn = false;
        popup.isAnimating = false;
        if (popup.tapPending)
        {
            EdgeLogoPopup.showIfNeeded(popup);
        }
    }

    @Override public void onAnimationRepeat(Animator animation) {}
    @Override public void onAnimationCancel(Animator animation) {}
}
