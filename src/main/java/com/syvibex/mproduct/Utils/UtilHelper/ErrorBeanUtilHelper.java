/*
 * Creates a new ErrorBean with a fixed message and code on each call: 444 with "request data
 * error" for the request side and 555 with "request response error" for the response side. Callers
 * can change the returned object without affecting other callers.
 */
package com.syvibex.mproduct.Utils.UtilHelper;

import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;

public class ErrorBeanUtilHelper {
    public static   UwaRecruitmentDataBean.ErrorBean getRequestError(){
         UwaRecruitmentDataBean.ErrorBean errorBean= new UwaRecruitmentDataBean.ErrorBean();
         errorBean.setMessage("请求数据错误");
         errorBean.setCode(444);
         return errorBean;
    }
    public static   UwaRecruitmentDataBean.ErrorBean getResponseError(){
        UwaRecruitmentDataBean.ErrorBean errorBean= new UwaRecruitmentDataBean.ErrorBean();
        errorBean.setMessage("请求响应错误");
        errorBean.setCode(555);
        return errorBean;
    }
}
