// Stand-in for smarttop AddressSelector (not served): screen-unit helper.
package com.smarttop.library.utils;

import android.content.Context;

public class Dev {

    /** dp to pixels on this screen. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
