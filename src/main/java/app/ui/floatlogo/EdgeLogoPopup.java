/*
 * A floating logo button, shown as a PopupWindow, that docks to the left or right screen edge, can
 * be dragged, and opens a SidebarPopup beside itself when tapped. The touch interceptor drives all
 * interaction: a tap toggles the sidebar, a drag moves the logo through moveTo, and a release
 * snaps it to the nearer edge. After two idle seconds, hideHandler slides the logo half its size
 * toward its edge and dims it, and the next press slides it back. The flags isFading, animatingIn,
 * isAnimating and tapPending are written by the animator listeners and read by the touch code, so
 * a tap made during the slide-in takes effect when that animation ends.
 */
package app.ui.floatlogo;

import app.util.ResourceUtil;
import app.util.ScreenUtil;

import base.lib.common.util.ToastUtils;

import android.annotation.SuppressLint;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.PopupWindow;
import android.widget.TextView;

public class EdgeLogoPopup extends PopupWindow
{
    /**
     * Assigned by the constructor from its Context. getInstance and the static helpers read it for
     * the decor view, the window insets and the display rotation.
     */
    public static Activity hostActivity;
    /**
     * getInstance builds this from hostActivity, so hostActivity must be non-null before the first
     * call.
     */
    public static EdgeLogoPopup instance;

    public final String TAG = EdgeLogoPopup.class.getSimpleName();
    /**
     * Converted once from 48 dp. Half of this value is the distance that both the slide-out and
     * the slide-in animations travel.
     */
    public final int logoSize = ToastUtils.dp2px(48); //悬浮logo的宽高

    public SidebarPopup container; //内容容器
    /**
     * Used only to clamp the dragged y, so that the logo stays fully on screen vertically.
     */
    public final int screenHeight;//屏幕高度
    /**
     * Only the left/right halves split on release reads this, to choose the docking side.
     */
    public final int screenWidth;//屏幕宽度

    public TextView logoView;

    /**
     * When docked left, this is the offset from the left edge. When docked right, the popup is
     * shown with Gravity.RIGHT, so it is the offset from the right edge.
     */
    public int showX; //显示的横坐标
    public int showY; //显示的纵坐标

    public boolean isDockedLeft = true; //是否停靠在左边
    public boolean tapPending; // 抬起后待处理点击

    /**
     * A finger that stays under this many pixels from the down point, on both axes, counts as a
     * tap rather than a drag.
     */
    public final int touchSlop;
    /**
     * ShowPopupTask sets this when showing. The orientation listener updates it only on a turn
     * into ROTATION_90 or ROTATION_270.
     */
    public int rotation = 0;//旋转角度
    /**
     * ShowPopupTask fills this with the left cutout inset at ROTATION_90 and with the right inset
     * otherwise.
     */
    public int safeInset = 0;// 刘海宽度
    /**
     * Stays true from the start of the slide-out until a slide-in starts. A press while it is true
     * slides the logo back instead of toggling the sidebar.
     */
    public boolean isFading = false; // 是否渐隐
    public boolean animatingIn = false; // 是否正在执行显示动画
    /**
     * Both animator listeners set this while they run. A drag that begins while it is true is
     * ignored until the finger lifts.
     */
    public boolean isAnimating = false; // 是否正在任意动画中
    public OrientationEventListener orientationListener;

    /**
     * Handles the message posted by hideDelayed. It slides and dims the logo only while the
     * sidebar is closed, so an open sidebar keeps the logo fully visible.
     */
    @SuppressLint("HandlerLeak")
    public Handler hideHandler = new Handler() //用来延时隐藏的Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (!container.isShowing())
            {
                // Animates from 0 to logoSize/2, and SlideOutListener applies each step as a
                // difference. The logo therefore moves exactly half its size in total, for example
                // 72 px for a 144 px logo.
                ValueAnimator slideOut = ValueAnimator.ofInt(0, logoSize / 2);
                slideOut.setDuration(200);
                slideOut.addUpdateListener(new SlideOutListener(EdgeLogoPopup.this));
                slideOut.addListener(new HideAnimatorListener(EdgeLogoPopup.this));
                slideOut.start();
                // The fade runs alongside the slide, both lasting 200 ms. The next press restores
                // alpha 1.
                getContentView().animate().alpha(0.5F).setDuration(200).start();
            }
        }
    };

    public EdgeLogoPopup(Context context)
    {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        container = new SidebarPopup(context); //用来展示内容
        screenHeight = dm.heightPixels;
        screenWidth = ScreenUtil.getScreenWidth(context);
        // The cast requires the Context to be an Activity; any other Context throws
        // ClassCastException here.
        hostActivity = (Activity) context;
        logoView = new TextView(context);
        logoView.setMinimumWidth(logoSize);
        logoView.setMinimumHeight(logoSize);
        logoView.setBackgroundResource(ResourceUtil.getDrawableId(context, "xqhy_game_sdk_logo"));
        logoView.setText("菜单");
        logoView.setGravity(Gravity.CENTER);
        logoView.setTextColor(Color.WHITE);
        setContentView(logoView); //设置logo按钮的视图
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the host window keeps input focus. Outside-touchable, so the
        // interceptor still receives ACTION_OUTSIDE.
        setFocusable(false); //不获取焦点
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // With clipping off, the logo may sit partly beyond the screen edge, which the slide-out
        // and right-side drags rely on.
        setClippingEnabled(false);
        // Starts three quarters of the way down, for example y 1440 on a 1920 px display. showX is
        // set later by ShowPopupTask.
        showY = screenHeight * 3 / 4;

        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();

        // Runs after container and hostActivity are assigned, because it registers a listener on
        // container and creates an orientation listener on hostActivity.
        initTouchAndOrientation();
    }

    public static EdgeLogoPopup getInstance()
    {
        if (instance == null)
        {
            instance = new EdgeLogoPopup(hostActivity);
        }

        return instance;
    }

    // 获取左侧安全区
    public static int getSafeInsetLeft(EdgeLogoPopup popup)
    {
        // Reads the left cutout inset from the decor view's root insets on API 28 and later. It
        // returns 0 on older versions, or when no insets or no cutout are reported.
        int displayCutoutleft = 0;
        View decorView = hostActivity.getWindow().getDecorView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            WindowInsets insets = decorView.getRootWindowInsets();
            if (insets != null)
            {
                DisplayCutout displayCutout = insets.getDisplayCutout();
                if (displayCutout != null)
                {
                    displayCutoutleft = displayCutout.getSafeInsetLeft();
                }
            }
        } else
        {
            displayCutoutleft = 0;
        }

        return displayCutoutleft;
    }

    // 获取右侧安全区
    public static int getSafeInsetRight(EdgeLogoPopup popup)
    {
        // Same as the left variant, but it reads the right cutout inset.
        int displayCutoutright = 0;
        View decorView = hostActivity.getWindow().getDecorView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            WindowInsets insets = decorView.getRootWindowInsets();
            if (insets != null)
            {
                DisplayCutout displayCutout = insets.getDisplayCutout();
                if (displayCutout != null)
                {
                    displayCutoutright = displayCutout.getSafeInsetRight();
                }
            }
        } else
        {
            displayCutoutright = 0;
        }

        return displayCutoutright;
    }

    /**
     * 隐藏内容容器
     */
    public static void dismissIfShowing(EdgeLogoPopup popup)
    {
        if (popup.container.isShowing())
        {
            popup.container.dismiss();
        }
    }

    /**
     * 显示容器
     */
    public static void showIfNeeded(EdgeLogoPopup popup)
    {
        if (!popup.container.isShowing())
        {
            // The sidebar is placed one logo width inward from the logo. With LEFT gravity x
            // counts from the left edge, and with RIGHT gravity from the right edge, so showX +
            // logoSize lands just past the logo on either side; for example, showX 0 and logoSize
            // 144 give x 144.
            if (popup.isDockedLeft)
                popup.container.showAtLocation(hostActivity.getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP, popup.showX + popup.logoSize, popup.showY);
            else
                popup.container.showAtLocation(hostActivity.getWindow().getDecorView(), Gravity.RIGHT | Gravity.TOP, popup.showX + popup.logoSize, popup.showY);
        }
    }

    /**
     * 销毁所有
     */
    public void destroy()
    {
        // Removes the logo and then the sidebar, drops any pending hide message so the handler
        // does not animate a dismissed popup, and stops orientation callbacks.
        dismiss();
        if (container.isShowing())
        {
            container.dismiss();
        }
        hideHandler.removeMessages(0);
        orientationListener.disable();
    }

    //移动到指定位置
    public void moveTo(int x, int y)
    {
        // Stores the position before calling update, so that later drags, animations and hide
        // cycles start from it. update keeps the gravity of the last showAtLocation, so x stays
        // relative to the docked edge.
        showX = x;
        showY = y;
        Log.e(TAG, "mShowX:" + showX);
        update(x, y, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // 取消延时隐藏
    public void cancelHide()
    {
        if (hideHandler != null)
        {
            hideHandler.removeMessages(0);
        }
    }

    // 设置延时隐藏
    public static void hideDelayed(EdgeLogoPopup popup)
    {
        if (popup.hideHandler == null)
        {
            return;
        }
        // Restarts the two-second countdown. Any earlier pending message is removed first, so only
        // the latest call fires.
        popup.hideHandler.removeMessages(0);
        Message msg = popup.hideHandler.obtainMessage();
        msg.what = 0;
        msg.arg1 = popup.showX;
        msg.arg2 = popup.showY;
        popup.hideHandler.sendMessageDelayed(msg, 2000);
    }

    /**
     * Installs the touch interceptor, creates the orientation listener without enabling it, and
     * registers the sidebar listener. ShowPopupTask enables orientation tracking once the logo is
     * shown.
     */
    public final void initTouchAndOrientation()
    {
        //设置触摸事件用来监听拖拽及显示和隐藏
        setTouchInterceptor(new View.OnTouchListener()
        {
            private float downX;//按下x轴
            private float downY;//按下y轴
            private float lastX, lastY; //上一次触摸的坐标
            private int targetX, targetY; //目标坐标
            // True when this gesture's press closed an open sidebar, so that the matching release
            // does not reopen it.
            private boolean wasShowing = false;
            // Once set, it stays set until the next press, so the rest of the drag and the edge
            // snap on release are both skipped.
            private boolean blocked = false; // 组件正在动画时忽略本轮手势
            private boolean dragged = false; // 是否发生拖动

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                float xInScreen = event.getRawX();
                float yInScreen = event.getRawY();

                switch (event.getAction())
                {
                    // Closes an open sidebar and starts the hide countdown. When the sidebar is
                    // already closed, an outside touch changes nothing.
                    case MotionEvent.ACTION_OUTSIDE:
                        // 触摸外部自动回收
                        if (container.isShowing())
                        {
                            // 如果是展开状态，隐藏内容容器
                            dismissIfShowing(EdgeLogoPopup.this);
                            // 并设置延时隐藏
                            hideDelayed(EdgeLogoPopup.this);
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        Log.e(TAG, "action:ACTION_DOWN");
                        // 保存下按下时手指的坐标
                        downX = lastX = event.getRawX();
                        downY = lastY = event.getRawY();
                        wasShowing = false;
                        tapPending = false;
                        blocked = false;
                        dragged = false;
                        cancelHide();
                        // The hide handler fades the logo only while the sidebar is closed, so a
                        // press on a faded logo just starts the slide-in and restores full
                        // opacity.
                        if (isFading)
                        {
                            ValueAnimator slideIn = ValueAnimator.ofInt(0, logoSize / 2);
                            slideIn.setDuration(200);
                            slideIn.addUpdateListener(new SlideInListener(EdgeLogoPopup.this));
                            slideIn.addListener(new ShowAnimatorListener(EdgeLogoPopup.this));
                            slideIn.start();
                            getContentView().animate().alpha(1.0F).setDuration(200).start();
                        } else if (container.isShowing())
                        {
                            wasShowing = true;
                            dismissIfShowing(EdgeLogoPopup.this);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.e(TAG, "action:ACTION_MOVE:" + xInScreen + "," + yInScreen);
                        // 计算移动的距离
                        float distanceX = xInScreen - downX;
                        float distanceY = yInScreen - downY;

                        // 移动小于touchSlop，只记录位置
                        if (Math.abs(distanceX) < touchSlop && Math.abs(distanceY) < touchSlop)
                        {
                            lastX = xInScreen;
                            lastY = yInScreen;
                            return true;
                        }

                        //移动后当前触摸位置
                        float deltaX = xInScreen - lastX;
                        float deltaY = yInScreen - lastY;
                        lastX = xInScreen;
                        lastY = yInScreen;
                        // From here on the gesture is a drag, so the release will not treat it as
                        // a tap, even when it is blocked below.
                        dragged = true;

                        // A drag during a slide animation is dropped for the whole gesture, since
                        // the animator is also moving showX through moveTo.
                        if (isAnimating)
                        {
                            blocked = true;
                            return true;
                        }
                        if (blocked)
                        {
                            // 等待当前动作结束
                            return true;
                        }

                        // 计算出横坐标
                        if (isDockedLeft)
                            targetX = (int) (showX + deltaX);
                        else
                            targetX = (int) (showX - deltaX);
                        // 纵向坐标，即logo在屏幕中的y轴位置
                        float newY = showY + deltaY;

                        // 表示已经移动到上方不可见区域，所以不再移动，直接设置坐标为贴近顶部
                        if (newY < 0)
                        {
                            targetY = 0;
                        }
                        // 没有移出屏幕下方
                        else if (newY <= screenHeight - logoSize)
                        {
                            targetY = (int) newY;
                        }
                        // 其他情况表示移动到下方不可见区域，所以不再移动，直接设置坐标为贴近底部
                        else
                        {
                            targetY = screenHeight - logoSize;
                        }

                        // 更新显示位置
                        moveTo(targetX, targetY);
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.e(TAG, "action:ACTION_UP:" + xInScreen + "," + yInScreen);
                        // A gesture that never left the slop is a tap. It opens the sidebar unless
                        // this press just closed it, or the slide-in is still running, in which
                        // case ShowAnimatorListener opens it at the end.
                        if (!dragged)
                        {
                            tapPending = true;
                        }
                        // A tap skips the edge snap. It restarts the hide countdown only when it
                        // closed the sidebar, so an opened sidebar keeps the logo visible.
                        if (tapPending)
                        {
                            if (!wasShowing && !animatingIn)
                            {
                                showIfNeeded(EdgeLogoPopup.this);
                            }
                            if (wasShowing)
                            {
                                hideDelayed(EdgeLogoPopup.this);
                            }
                            break;
                        }
                        if (!blocked)
                        {
                            // 是否落在屏幕左半部分
                            boolean dockLeft = xInScreen < screenWidth / 2;
                            // 判断根据就近原则，判断停靠在左边还是右边
                            if (dockLeft)
                            {
                                targetX = getSafeInsetLeft(EdgeLogoPopup.this);
                            }
                            // 如果落在屏幕右半部分，则设置最终的坐标在右边
                            else
                            {
                                targetX = getSafeInsetRight(EdgeLogoPopup.this);
                            }

                            // 判断当前停靠位置和手指抬起的位置，是否在屏幕同一边
                            boolean isSameSide = true;
                            // 如果落在屏幕左半部分，并且现在不是和左边停靠，那么意味着不在同一边
                            if (dockLeft && !isDockedLeft)
                            {
                                // 设置停靠在左边
                                isDockedLeft = true;
                                isSameSide = false;
                            }
                            // 如果落在屏幕右半部分，并且isDockedLeft为true，那么意味着不在同一边
                            else if (!dockLeft && isDockedLeft)
                            {
                                // 设置停靠在右边
                                isDockedLeft = false;
                                isSameSide = false;
                            }

                            // 更新显示位置
                            if (isSameSide)
                            {
                                // 如果和之前停靠在同一边，直接Update
                                moveTo(targetX, showY);
                            } else
                            {
                                // 如果和之前不是停靠在同一边，需要重新Show
                                // 上一步已经设置了isDockedLeft，所以Show在对应位置
                                showX = targetX;
                                Log.e(TAG, "mShowX:" + showX);
                                View anchor = hostActivity.getWindow().getDecorView();
                                if (isDockedLeft)
                                {
                                    dismiss();
                                    showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, showX, showY);
                                } else
                                {
                                    dismiss();
                                    showAtLocation(anchor, Gravity.RIGHT | Gravity.TOP, showX, showY);
                                }
                            }
                        }
                        //设置延时隐藏
                        hideDelayed(EdgeLogoPopup.this);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        orientationListener = new OrientationEventListener(hostActivity, SensorManager.SENSOR_DELAY_NORMAL)
        {
            @Override
            public void onOrientationChanged(int orientation)
            {
                int currentRotation = hostActivity.getWindowManager().getDefaultDisplay().getRotation();
                // Acts only on a turn into ROTATION_90 or ROTATION_270 from a different stored
                // value. Portrait rotations are never stored, so going from 90 to 0 and back to 90
                // does nothing. It cancels the pending hide and closes the sidebar.
                if (rotation != currentRotation && (currentRotation == Surface.ROTATION_90 || currentRotation == Surface.ROTATION_270))
                {
                    rotation = currentRotation;
                    cancelHide();
                    dismissIfShowing(EdgeLogoPopup.this);
                    int showx_rotation = showX;
                    if (rotation == Surface.ROTATION_90)
                    {
                        Log.e("TOREATION", "safeHeight:" + safeInset);
                        if (isDockedLeft)
                        {
                            showx_rotation = showX + safeInset;
                        } else
                        {
                            showx_rotation = showX - safeInset;
                        }
                    }
                    if (rotation == Surface.ROTATION_270)
                    {
                        Log.e("TOREATION", "safeHeight:" + safeInset);
                        if (isDockedLeft)
                        {
                            showx_rotation = showX - safeInset;
                        } else
                        {
                            showx_rotation = showX + safeInset;
                        }
                    }
                    Log.e("TOREATION", "rotation:" + rotation + ";showx:" + showx_rotation);
                }
            }
        };

        //设置内容容器的监听
        container.setListener(new SidebarHandler(this));
    }

    // 内容容器的监听，持有悬浮logo
    public static class SidebarHandler implements SidebarPopup.SidebarListener
    {
        public final EdgeLogoPopup hostPopup;

        public SidebarHandler(EdgeLogoPopup hostPopup)
        {
            this.hostPopup = hostPopup;
        }
    }
}
