package com.syvibex.mproduct.Utils;

import android.text.TextUtils;

import java.util.List;

public class EmptyHelper {

    /**
     * list 是否为空
     * @param list
     * @return
     */
    public static boolean isEmpty(List list){

        // Null and an empty list both count as empty.
        if (list == null || list.isEmpty()) {
            return true;
        }

        return false;
    }

    /**
     * 数组为空
     * @param ids
     * @return
     */
    public static boolean isEmpty(Object[] ids){

        if (ids == null || ids.length < 1) {
            return true;
        }

        return false;
    }

    /**
     * 字符串是否为空
     * @param str
     * @return
     */
    public static boolean isEmpty(CharSequence str){

        return TextUtils.isEmpty(str);
    }

    /**
     * 去除首尾空白后是否为空
     */
    public static boolean isTrimEmpty(CharSequence str){
        // Whitespace-only text such as "  " counts as empty.
        return isEmpty(str) || isEmpty(String.valueOf(str).trim());
    }

    /**
     * Long 是否为 null
     * @param lon
     * @return
     */
    public static boolean isEmpty(Long lon){

        if(lon == null){
            return true;
        }

        return false;
    }
}
