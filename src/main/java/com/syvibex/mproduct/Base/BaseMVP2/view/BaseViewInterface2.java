/*
 * Lists the feedback calls presenters make on their view: showing a toast, and showing or
 * dismissing a loading dialog.
 */
package com.syvibex.mproduct.Base.BaseMVP2.view;

public interface BaseViewInterface2 {

    /**
     * 土司弹窗
     *
     * @param info
     */
    void showToast(String info);


    /**
     * 显示等待框
     */
    void showLoadingDialog();

    /**
     * 关闭等待框
     */
    void dismissLoadingDialog();

}
