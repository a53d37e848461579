// Stand-in for smarttop AddressSelector (not served): a dialog at the bottom of the screen holding
// an AddressSelector.
package com.smarttop.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.smarttop.library.utils.Dev;

public class BottomDialog extends Dialog {

    private final AddressSelector selector;

    public BottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        selector = new AddressSelector(context);
        setContentView(selector.getView());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = Dev.dp2px(context, 256);
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    public void setDialogDismisListener(AddressSelector.OnDialogCloseListener listener) {
        selector.setOnDialogCloseListener(listener);
    }

    public void setSelectorAreaPositionListener(AddressSelector.onSelectorAreaPositionListener listener) {
        selector.setOnSelectorAreaPositionListener(listener);
    }

    /** Colour resource of the tab underline. */
    public void setIndicatorBackgroundColor(int colorRes) {
        selector.setIndicatorBackgroundColor(colorRes);
    }

    /** Colour resource of the chosen tab and entry. */
    public void setTextSelectedColor(int colorRes) {
        selector.setTextSelectedColor(colorRes);
    }

    /** Colour resource of the other tabs and entries. */
    public void setTextUnSelectedColor(int colorRes) {
        selector.setTextUnSelectedColor(colorRes);
    }

    /** Text size (sp) of tabs and entries. */
    public void setTextSize(float size) {
        selector.setTextSize(size);
    }

    /** Opens the selector at an earlier pick (codes and positions as reported for it). */
    public void setDisplaySelectorArea(String provinceCode, int provincePosition, String cityCode, int cityPosition,
                                       String countyCode, int countyPosition, String streetCode, int streetPosition) {
        selector.getSelectedArea(provinceCode, provincePosition, cityCode, cityPosition,
                countyCode, countyPosition, streetCode, streetPosition);
    }
}
