/*
 * Lazily builds a Bundle through chained putString calls. Static helpers store a bundle in an
 * Intent, or read one back, under a key. The Def variants use DEF_BUNDLE_KEY so that both writer
 * and reader agree on the key without passing it.
 */
package com.syvibex.mproduct.Utils.UtilHelper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 简单的Bundle包装类， 尽量自己通过 Bundle.putXXXX 方法设置
 */
public class BundleHelper {
    public static final String DEF_BUNDLE_KEY = "defBundleKey";
    private Bundle bundle = null;
    public BundleHelper() {

    }

    public BundleHelper putString(String key, String value) {
        // The bundle is created even when the key is rejected, so getExtBundle never returns null
        // after any call.
        checkCreateExtBundle();
        // An empty key is ignored silently, while a null value is still stored.
        if (!TextUtils.isEmpty(key)) {
            bundle.putString(key, value);
        }
        return this;
    }

    private Bundle checkCreateExtBundle() {
        if (null == bundle) {
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * Returns the same instance each time, so later putString calls change a bundle already handed
     * out.
     */
    public Bundle getExtBundle() {
        checkCreateExtBundle();
        return bundle;
    }

    /**
     * 通过 key 获取Bundle
     */
    public static Bundle getBundleFromIntent(Intent intent, String key) {
        if (null == intent) {
            return null;
        }
        return intent.getBundleExtra(key);
    }

    /**
     * 使用默认key DEF_BUNDLE_KEY 来获取Bundle
     */
    public static Bundle getDefBundleFromIntent(Intent intent) {
        return getBundleFromIntent(intent, DEF_BUNDLE_KEY);
    }

    /**
     * 将bundle 设置到intent中
     */
    public static Intent putBundleToIntent(Intent intent, Bundle bundle, String key) {
        // A null intent or bundle, or an empty key, returns the intent unchanged, which may be
        // null.
        if (null == intent || null == bundle || TextUtils.isEmpty(key)) {
            return intent;
        }

        return intent.putExtra(key, bundle);
    }

    /**
     * 使用默认key DEF_BUNDLE_KEY 将bundle 设置到intent中
     */
    public static Intent putDefBundleToIntent(Intent intent, Bundle bundle) {
        return putBundleToIntent(intent, bundle, DEF_BUNDLE_KEY);
    }
}
