package com.syvibex.mproduct.View.recruitment.boss.company.info.v.companyImageList;

/**
 * One picture (or other source) of a company page: where it is and what kind it is ("img").
 */
public class CompanySourcesViewModel {

    /**
     * Company pages carry pictures, so a source built without a type is a picture.
     */
    private String sourceType = "img";

    /**
     * Starts as "" rather than null, so a source with no url set still returns a string.
     */
    private String sourceUrl = "";

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }
}
