// Stand-in for razerdp BasePopup 1.x (only 3.x is served, without these methods): a full-window
// popup over an Activity. The subclass builds the popup's view (onCreatePopupView), names the part
// that slides in and out (initAnimaView, with initShowAnimation / initExitAnimation) and the
// backdrop whose tap closes the popup (getClickToDismissView).
package razerdp.basepopup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {

    /** Told when the popup has closed. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    private final Activity context;
    private final PopupWindow popupWindow;
    private final View animaView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDismissListener onDismissListener;
    private boolean closing;

    private final Runnable dismissNow = new Runnable() {
        @Override
        public void run() {
            closing = false;
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    };

    public BasePopupWindow(Activity context) {
        this.context = context;
        View popupView = onCreatePopupView();
        animaView = initAnimaView();
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(this);
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            if (animaView != null && animaView != dismissView) {
                // Taps on the popup's own area do not reach the backdrop.
                animaView.setClickable(true);
            }
        }
    }

    /** The popup's whole view. Called once, from the constructor. */
    public abstract View onCreatePopupView();

    /** The part of the popup view that the show and exit animations move. */
    public abstract View initAnimaView();

    /** The view whose tap closes the popup, or null. */
    public abstract View getClickToDismissView();

    protected abstract Animation initShowAnimation();

    protected Animation initExitAnimation() {
        return null;
    }

    public Activity getContext() {
        return context;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    /** Shows the popup over the whole window of the activity. */
    public void showPopupWindow() {
        if (popupWindow.isShowing() || context.isFinishing()) {
            return;
        }
        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        Animation show = initShowAnimation();
        if (show != null && animaView != null) {
            animaView.startAnimation(show);
        }
    }

    /** Plays the exit animation, then closes the popup. */
    public void dismiss() {
        if (!popupWindow.isShowing() || closing) {
            return;
        }
        Animation exit = initExitAnimation();
        if (exit != null && animaView != null) {
            closing = true;
            animaView.startAnimation(exit);
            handler.postDelayed(dismissNow, exit.getDuration());
        } else {
            popupWindow.dismiss();
        }
    }

    /** Closes the popup at once, without the exit animation. */
    public void dismissWithOutAnima() {
        handler.removeCallbacks(dismissNow);
        closing = false;
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** Called when the popup has closed; tells the OnDismissListener. */
    @Override
    public void onDismiss() {
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }
}
