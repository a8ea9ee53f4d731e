/*
 * Web view row that supplies the question body as HTML, with a script appended that makes every
 * image clickable.
 */
package com.syvibex.mproduct.user_account.question.content.answer.item;

import com.syvibex.mproduct.Api.UserContent.EditQuestionApi;

public class QuestionContentItem implements QuestionContentItemInterface {
    private static String link = "<link rel=\"stylesheet\" href=\"https://assets.example/styles/nineImage.css\"/>";
    private static String css = "<style type=\"text/css\"> img {width:100%;height:auto;}body {word-wrap:break-all;white-space: wrap;}pre span {display:block;}code {width:100px;word-wrap:break-word;white-space:wrap;}</style>";

    /**
     * Set by each getHtml call, even when the bean is null, so isHasGet reports whether the HTML
     * was requested at least once.
     */
    private boolean hasGet = false;
    private EditQuestionApi.QuestionContentBean questionContentBean;
    /**
     * Appended after the body; it attaches a click handler to each img element that passes the
     * image's src to postMessage on an imagePreview object.
     */
    private String jsStyle = "<script>var imgs=document.getElementsByTagName('img');for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){imagePreview.postMessage(this.src);};}</script>";

    public QuestionContentItem(EditQuestionApi.QuestionContentBean questionContentBean) {
        this.questionContentBean = questionContentBean;
    }

    @Override
    public int getItemType() {
        return WEB_VIEW_TYPE;
    }

    public String getHtml() {
        hasGet = true;

        return questionContentBean == null ?
                "" : getHtml(questionContentBean.getContent());

    }

    public boolean isHasGet() {
        return hasGet;
    }

    private String getHtml(String html) {
        html = html + jsStyle;
        return html;
    }
}
