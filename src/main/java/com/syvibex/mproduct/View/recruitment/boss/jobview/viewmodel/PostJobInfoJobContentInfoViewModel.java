/*
 * Supplies the job description text to the job view: the stored API result's description when a
 * result is set, and otherwise a built-in multi-line sample description.
 */
package com.syvibex.mproduct.View.recruitment.boss.jobview.viewmodel;

import com.syvibex.mproduct.Api.Recruitment.CommonApi.ViewJobInfoApi.PostedJobInfoApi;

public class PostJobInfoJobContentInfoViewModel {
    //老板信息请求成功的返回结果
    private PostedJobInfoApi.PostedJobInfoResultBean successResult = null;

    /**
     * This default is shown whenever no result has been set, including after
     * setSuccessResult(null).
     */
    private String content = "岗位职责\n" +
            "1、准确理解产品需求，负责相关产品的 Web 和移动端界面设计；\n" +
            "2、和产品一起构思，灵活积供设计解決察：并与测计，开发保持沟通，把控前布实现质量\n" +
            "任职要求\n" +
            "1、独立的多项目任务管理能力以及跨部门沟通协作能力以及跨部门沟通协作能力 \n" +
            "2、有较强的审美能力；\n" +
            "3、善于色彩搭配，版面编排，字体设计，图片合期处理等，精通 PS.等设计软件、熟练使用 Figma";

    public PostedJobInfoApi.PostedJobInfoResultBean getSuccessResult() {
        return successResult;
    }

    public void setSuccessResult(PostedJobInfoApi.PostedJobInfoResultBean successResult) {
        this.successResult = successResult;
    }

    public String getContent() {
        // A present result wins even if its description is null; the default text is not used as a
        // fallback in that case.
        if(successResult != null) return successResult.getDesText();
        return content;
    }
}
