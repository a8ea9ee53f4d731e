/*
 * Holds the search screen state as LiveData that SearchActivity observes: inputKeyWord for raw
 * typed text, searchKeyWord for a confirmed trimmed query, and pageType for which fragment is
 * visible. Plain fields keep the launch source and the click-source strings behind simple getters
 * and setters.
 */
package com.syvibex.mproduct.Search;

import androidx.lifecycle.MutableLiveData;

import com.syvibex.mproduct.Base.BaseViewModel.model.PageMutableLiveData;
import com.syvibex.mproduct.base_mvvm.state.StateHolder;

public class SearchViewModel extends StateHolder {
    public static final String comeFromInfoStream = "InfoStream";            //来自资讯流
    public static final String comeFromEdu = "Edu";                          //来自edu
    public static final String comeFromQuestion = "Question";                //来自问题

    /**
     * These page ids must stay in step with the switch in SearchActivity's pageType observer; any
     * other value leaves the fragments as they are.
     */
    public static final int historyPage = 0;
    public static final int tipPage = 1;
    public static final int resultPage = 2;

    /**
     * Defaults to the info-stream tag when setComeFrom is never called.
     */
    private String comeFrom = comeFromInfoStream;

    public final MutableLiveData<String> inputKeyWord = new MutableLiveData<>("");      //输入关键词
    public final MutableLiveData<String> searchKeyWord = new MutableLiveData<>("");     //搜索关键词
    public final PageMutableLiveData<Integer> pageType = new PageMutableLiveData<>(historyPage);           //页面类型0,1,2

    //点击历史搜索
    private String comeFromHistoryClick = "";                      //从历史搜索进入

    //点击推荐搜索
    private String comFromTipClick = "";                          //联想搜索点击

    public String getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }

    public String getComeFromHistoryClick() {
        return comeFromHistoryClick;
    }

    public void setComeFromHistoryClick(String comeFromHistoryClick) {
        this.comeFromHistoryClick = comeFromHistoryClick;
    }

    public String getComFromTipClick() {
        return comFromTipClick;
    }

    public void setComFromTipClick(String comFromTipClick) {
        this.comFromTipClick = comFromTipClick;
    }
}
