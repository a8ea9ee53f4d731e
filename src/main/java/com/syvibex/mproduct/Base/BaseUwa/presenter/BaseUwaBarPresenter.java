package com.syvibex.mproduct.Base.BaseUwa.presenter;

import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaBarFragmentActivity;

/**
 * @Describe: AbstractBaseUwaBarFragmentActivity 页面的 presenter 层
 */
public class BaseUwaBarPresenter<V extends AbstractBaseUwaBarFragmentActivity, M extends BaseEduModel> extends BasePresenter<V, M> {

}
