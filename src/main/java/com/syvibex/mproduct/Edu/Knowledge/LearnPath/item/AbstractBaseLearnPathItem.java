/*
 * Base type for learn-path list items; subclasses report either the head kind or the card kind.
 */
package com.syvibex.mproduct.Edu.Knowledge.LearnPath.item;

public abstract class AbstractBaseLearnPathItem {
    public static final int headType = 1;
    public static final int cardType = 2;
    public abstract int getItemType();
}
