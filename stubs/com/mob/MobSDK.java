// Stands in for com.mob.MobSDK (MobTech ShareSDK core, not served). Plain stand-in: there is no Mob
// service to tell about the user's privacy consent.
package com.mob;

public class MobSDK {
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
