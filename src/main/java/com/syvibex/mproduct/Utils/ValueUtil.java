/*
 * Null-aware equality checks for strings, and for lists compared element by element with a
 * Comparator supplied by the caller.
 */
package com.syvibex.mproduct.Utils;

import java.util.Comparator;
import java.util.List;

public class ValueUtil {

    /**
     * Two nulls are equal, a null first value equals nothing else, and a null second value makes
     * equals return false.
     */
    public static boolean isValueContent(String firstValue,String secondValue){
        if (null == firstValue && null == secondValue){
            return true;
        }else if (null == firstValue){
            return false;
        }
        return firstValue.equals(secondValue);
    }

    /**
     * Lists match only when their sizes are equal and the comparator returns zero at every index,
     * so order matters: [1,2] and [2,1] differ.
     */
    public static <T> boolean isValueList(List<T> firstValue,List<T> secondValue,Comparator<T> comparator){
        if (null == firstValue && null == secondValue){
            return true;
        }
        if (null == firstValue || null == secondValue){
            return false;
        }
        if (secondValue.size() != firstValue.size()){
            return false;
        }
        for (int i = 0, j = firstValue.size();i < j;i++){
            if (comparator.compare(firstValue.get(i),secondValue.get(i)) != 0){
                return false;
            }
        }
        return true;
    }
}
