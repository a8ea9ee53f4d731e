/*
 * Wraps a third-level category bean together with a row type: normal, add or user-defined, with
 * codes 1, 2 and 3. The type is worked out lazily from the bean's custom flag the first time it is
 * asked for, and then kept.
 */
package com.syvibex.mproduct.View.recruitment.common.picker.position.itemvVewModel;

import com.syvibex.mproduct.Api.Recruitment.CommonApi.PositionTypeApi.AllPositionTypeApi;

public class PositionViewModel {

    public static final Integer normalType = 1;
    public static final Integer addType = 2;
    public static final Integer userDefType = 3;

    /**
     * -1 means the type has not been worked out yet.
     */
    private Integer viewModelType = -1;
    private AllPositionTypeApi.AllPositionTypeResultBean.PositionFirstTypeBean.PositionTypeSecondBean.PositionThirdTypeBean bean = null;

    public void setBean(AllPositionTypeApi.AllPositionTypeResultBean.PositionFirstTypeBean.PositionTypeSecondBean.PositionThirdTypeBean bean) {
        this.bean = bean;
    }

    public AllPositionTypeApi.AllPositionTypeResultBean.PositionFirstTypeBean.PositionTypeSecondBean.PositionThirdTypeBean getBean() {
        return bean;
    }

    public int getViewModelType(){
        // Example: custom 0 gives 1 and custom 1 gives 3, while null or any other value leaves -1,
        // which is tried again on the next call. Once set, the type stays fixed even if setBean
        // later swaps the bean.
        if(bean != null && viewModelType .equals (-1) ){
            Integer isCustom = bean.getCustom() ;
            if (isCustom != null){
                if (isCustom .equals (0)){
                    viewModelType = normalType ;
                }else if (isCustom .equals (1)){
                    viewModelType = userDefType ;
                }
            }
        }
        return viewModelType ;
    }
}
