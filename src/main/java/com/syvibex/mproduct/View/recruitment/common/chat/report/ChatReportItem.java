package com.syvibex.mproduct.View.recruitment.common.chat.report;

/**
 * One report reason row: the type code sent to the server and the text shown and sent with it.
 */
public class ChatReportItem {
    private Integer reportType;
    private String reportReason;

    public Integer getReportType() {
        return reportType;
    }

    public void setReportType(Integer reportType) {
        this.reportType = reportType;
    }

    public String getReportReason() {
        return reportReason;
    }

    public void setReportReason(String reportReason) {
        this.reportReason = reportReason;
    }
}
