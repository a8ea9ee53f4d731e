package com.syvibex.mproduct.config;

/**
 * Shared constants of the chat screens.
 */
public class ConfigInfo {

    /**
     * Chat identity; the useful-expression requests map employeeUser to identity 2 and bossUser to
     * identity 1, and both must be above 0.
     */
    public static class UserType {
        public static final Integer bossUser = 1;
        public static final Integer employeeUser = 2;
    }

    public static class KeyBroad {
        /**
         * Height in dp of the strip the useful-expression panel adds on top of the keyboard height.
         */
        public static final float keyBroadHeightDp = 50f;
    }
}
