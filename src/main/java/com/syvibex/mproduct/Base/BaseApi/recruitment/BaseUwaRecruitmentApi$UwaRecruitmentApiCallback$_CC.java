/*
 * Forwards an untyped failure object to the typed onFailure of a recruitment callback by casting
 * it to the recruitment ErrorBean.
 */
package com.syvibex.mproduct.Base.BaseApi.recruitment;

import com.android.tools.r8.annotations.SynthesizedClass;

@SynthesizedClass(kind = "$-CC")
public final class BaseUwaRecruitmentApi$UwaRecruitmentApiCallback$_CC<S> {
    public static void $default$onFailure(BaseUwaRecruitmentApi.UwaRecruitmentApiCallback uwaRecruitmentApiCallback, Object errorModel) {
        uwaRecruitmentApiCallback.onFailure((UwaRecruitmentDataBean.ErrorBean) errorModel);
    }
}
