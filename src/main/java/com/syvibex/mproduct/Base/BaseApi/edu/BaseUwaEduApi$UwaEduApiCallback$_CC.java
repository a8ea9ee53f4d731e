/*
 * Forwards an untyped failure object to the typed onFailure of an education callback by casting it
 * to the education error bean.
 */
package com.syvibex.mproduct.Base.BaseApi.edu;

import com.android.tools.r8.annotations.SynthesizedClass;

@SynthesizedClass(kind = "$-CC")
public final class BaseUwaEduApi$UwaEduApiCallback$_CC<D> {
    public static void $default$onFailure(BaseUwaEduApi.UwaEduApiCallback uwaEduApiCallback, Object errorModel) {
        uwaEduApiCallback.onFailure((UwaEduErrorModelBean) errorModel);
    }
}
