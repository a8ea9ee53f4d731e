/*
 * Reads the type argument at index atp from the generic superclass of o's class and creates it
 * with its no-argument constructor. o's class must directly extend a parameterized type. An
 * out-of-range index yields a null class, and a failed instantiation yields null.
 */
package com.syvibex.mproduct.Utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GetGenericUtil<T> {

    /**
     * 泛型实例化
     * @param o 需要泛型限定的object
     * @param atp 泛型参数下标
     * @return 泛型实例化对象
     */
    public T getGenericInstance(Object o , int atp){

        Class<T> instance = getGenericClass(o , atp);

        T t = null;
        try {
            t = instance.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }

        return t;
    }

    public Class<T> getGenericClass(Object o , int atp){

        Type mySuperclass = o.getClass().getGenericSuperclass();

        Class<T> entityClass = null;

        try{
            entityClass =  (Class) ((ParameterizedType) mySuperclass).getActualTypeArguments()[atp];
        }catch (ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
        }
        return entityClass;
    }
}
