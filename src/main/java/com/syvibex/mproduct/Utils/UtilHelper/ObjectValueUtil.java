/*
 * Null-tolerant conversions: unbox wrappers with a default, turn a few types into strings, parse
 * strings into numbers with a fallback, and sum numeric strings. Parse failures are printed and
 * swallowed, never thrown.
 */
package com.syvibex.mproduct.Utils.UtilHelper;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Object Util类, 获取对象内容时可以通过这里获取， 避免老判断
 */
public class ObjectValueUtil {
    public static int integerValue(Integer targetInt) {
        return (null == targetInt) ? 0 : targetInt;
    }

    public static boolean booleanValue(Boolean boolVal) {
        return null == boolVal ? false : boolVal;
    }

    /**
     * Only Integer, Float and String are converted; any other type, such as Long or Double, gives
     * "" just as null does.
     */
    public static <T> String stringValue(T targetVal) {
        if (null == targetVal) {
            return "";
        }
        if (targetVal instanceof Integer) {
            return String.valueOf(targetVal);
        }
        if (targetVal instanceof Float) {
            return String.valueOf(targetVal);
        }

        if (targetVal instanceof String) {
            return String.valueOf(targetVal);
        }
        return "";
    }

    /**
     * Returns the fallback unchanged when the string is empty or unparseable; for example, ("1.5",
     * 0f) gives 1.5 and ("abc", 0f) gives 0f.
     */
    public static Float stringToFloat(String floatStr, Float retVal) {
        try {
            if (!TextUtils.isEmpty(floatStr)) {
                retVal = Float.valueOf(floatStr);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return retVal;
    }

    /**
     * 异常返回0
     */
    public static Integer stringToInt(String intStr) {
        return stringToInt(intStr, 0);
    }

    /**
     * Integer.valueOf does not trim, so " 12" falls back to the default, as does an out-of-range
     * value such as "3000000000"; "12" gives 12.
     */
    public static Integer stringToInt(String intStr, Integer node) {
        Integer retVal = node;
        try {
            if (!TextUtils.isEmpty(intStr)) {
                retVal = Integer.valueOf(intStr);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return retVal;
    }
    /**
     * Sums in BigDecimal to avoid binary rounding. Null or unparseable entries are skipped, so
     * ["1.10", "x", "2"] gives 3.10. A null or empty list gives ZERO.
     */
    public static BigDecimal addFromString(List<String> stringList){
        BigDecimal value=BigDecimal.ZERO;
        if(stringList!=null&&!stringList.isEmpty()){
            for(String s:stringList){
                try {
                    BigDecimal b=new BigDecimal(s);
                    value=value.add(b);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
        return value;
    }

}
