/*
 * Converts dp to whole pixels by the screen density, rounding to the nearest pixel.
 */
package com.zenbevia.view;

import android.content.Context;

public class AbViewUtil {

    public static int dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
