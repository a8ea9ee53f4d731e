// Stands in for cn.sharesdk.framework.ShareSDK (MobTech ShareSDK, not served). Plain stand-in: see Platform.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
