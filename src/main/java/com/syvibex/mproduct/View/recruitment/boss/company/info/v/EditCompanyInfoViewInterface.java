package com.syvibex.mproduct.View.recruitment.boss.company.info.v;

/**
 * 编辑公司信息view的对外接口
 */
public interface EditCompanyInfoViewInterface {

    /**
     * 设置公司信息内容
     * @param companyInfo   公司信息model
     */
    void initCompanyInfoView(CompanyInfoModel companyInfo);

    /**
     * 获取公司信息内容对象
     */
    CompanyInfoModel getCompanyInfoModel();
}
