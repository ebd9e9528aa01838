/*
 * Applies the slide-out animator's values as step differences, decreasing showX. Because x counts
 * from the docked edge, this moves the logo toward that edge on either side.
 */
package app.ui.floatlogo;

import android.animation.ValueAnimator;

public class SlideOutListener implements ValueAnimator.AnimatorUpdateListener
{
    public int previousOffset;
    public final EdgeLogoPopup popup;

    public SlideOutListener(EdgeLogoPopup popup)
    {
        this.popup = popup;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        int current = (Integer) animation.getAnimatedValue();
        // The deltas add up to the final value, for example 72 px for a 144 px logo, whatever the
        // frame timing.
        int delta = current - previousOffset;
        previousOffset = current;
        popup.moveTo(popup.showX - delta, popup.showY);
    }
}
