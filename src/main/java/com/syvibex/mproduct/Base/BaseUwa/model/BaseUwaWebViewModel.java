package com.syvibex.mproduct.Base.BaseUwa.model;

import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;

/**
 * @Describe: BaseUwaWebView 的 model层
 */
public class BaseUwaWebViewModel extends BaseEduModel {
}
