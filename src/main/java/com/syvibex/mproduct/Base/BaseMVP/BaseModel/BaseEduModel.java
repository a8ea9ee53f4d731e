package com.syvibex.mproduct.Base.BaseMVP.BaseModel;

import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;

/**
 * Model base for the edu api family (BaseUwaEduApi).
 */
public class BaseEduModel extends AbstractBaseModel {

    /**
     * Fixes the failure type to UwaEduErrorModelBean for all edu models.
     */
    public interface BaseModelCallback<T> extends ModelCallback<T, UwaEduErrorModelBean> {
    }
}
