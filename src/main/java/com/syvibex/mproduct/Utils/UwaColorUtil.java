/*
 * Resolves a colour resource to an ARGB int through the application context, and returns white if
 * the lookup throws, for example for an unknown resource id.
 */
package com.syvibex.mproduct.Utils;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;

public class UwaColorUtil {

    @ColorInt
    public static int getColorIntFromColorRes(@ColorRes int id){
        try {
            return BaseApplication.getBaseApplicationContext().getColor(id);
        }catch (Exception e){
            return Color.WHITE;
        }
    }
}
