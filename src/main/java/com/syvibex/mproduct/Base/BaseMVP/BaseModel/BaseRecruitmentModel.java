package com.syvibex.mproduct.Base.BaseMVP.BaseModel;

import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;

/**
 * Model base for the recruitment api family (BaseUwaRecruitmentApi).
 */
public class BaseRecruitmentModel extends AbstractBaseModel {

    /**
     * Fixes the failure type to the recruitment ErrorBean for all recruitment models.
     */
    public interface BaseModelCallback<T> extends ModelCallback<T, UwaRecruitmentDataBean.ErrorBean> {
    }
}
