package com.syvibex.mproduct;

/**
 * Holds the custom permission names declared for the com.syvibex.mproduct package, as constant
 * strings.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.syvibex.mproduct.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.syvibex.mproduct.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.syvibex.mproduct.permission.MIPUSH_RECEIVE";
    }
}
