/*
 * Loads one learning step by its id and flattens the response into a single ordered list of typed
 * display items for MissionContentFragment. setPresenterDataFromBundle has to run first, because
 * it reads the step id and records the start time. getData then requests the step through
 * LearnStepApi. On success it stores the raw result and hands the parsed list to the caller's
 * callback. Parsing walks the top-level contents in order and expands mission cards, text headers
 * and rich cards, with rich cards further expanding their shelves; it also copies the toolbar
 * title and text into fields along the way.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.syvibex.mproduct.Api.Edu.KnowledgeApi.LearnStepApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.BasePresenter2;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.AbstractBaseEndPointItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.AbstractMissionContentItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.ContentBottomDivideItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.ContentImageItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.ContentRichTextItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.ContentRichTitleItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.ContentTitleItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.ContentVideoItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.MissionCardDivideItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.MissionCardImageItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.MissionCardRichTextItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.MissionCardTitleItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.MissionCardVideoItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.ShelfLefImageItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.ShelfRightImageItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.ShelfTextItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.ShelfTitleItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.TextHeaderItem;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.UtilHelper.ErrorBeanUtilHelper;

import java.util.ArrayList;
import java.util.List;

public class MissionContentPresenter extends BasePresenter2<MissionContentFragment> {
    /**
     * Bundle key under which the step id is expected; setPresenterDataFromBundle reads it back
     * with an empty-string default.
     */
    public static final String stepIdKey = "stepIdKey";
    /**
     * Stays empty when no bundle was given or the key is absent, and in that case getData fails
     * without making any request.
     */
    private String stepId = "";//题目id
    /**
     * Null until setPresenterDataFromBundle runs, then milliseconds from System.currentTimeMillis.
     */
    private Long startTime;//步骤开始时间
    /**
     * Last successful response. It is kept even if parsing it later throws and the caller receives
     * an empty list.
     */
    private LearnStepApi.LearnStepResultBean resultBean;//详情实体bean
    /**
     * Replaced during parsing by whatever the toolbar title holds, whenever the response has a
     * toolbar.
     */
    private String title = "";//题目
    /**
     * Filled from the toolbar text during parsing; null until a response with a toolbar has been
     * parsed.
     */
    private String titleInfo;

    /**
     * One API instance per presenter, reused for every getData call.
     */
    private LearnStepApi learnStepApi = new LearnStepApi();

    @Override
    public void setPresenterDataFromBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A missing key yields the empty default rather than null, so stepId is never null
            // after this call.
            stepId = savedInstanceState.getString(stepIdKey, "");
        }
        // Taken on every call, so each call to this method resets the start time, including calls
        // with a null bundle.
        startTime = System.currentTimeMillis();
    }

    public Long getStartTime() {
        return startTime;
    }

    public LearnStepApi.LearnStepResultBean getResultBean() {
        return resultBean;
    }

    public String getStepId() {
        return stepId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleInfo() {
        return titleInfo;
    }

    public void setTitleInfo(String titleInfo) {
        this.titleInfo = titleInfo;
    }

    public void getData(final BaseRecruitmentModel.BaseModelCallback<List<AbstractMissionContentItem>> modelCallback) {
        // Guards the request: with no step id the caller gets the generic request error at once,
        // and no network call is made.
        if (TextUtils.isEmpty(stepId)) {
            modelCallback.modelFail(ErrorBeanUtilHelper.getRequestError());
            return;
        }
        LearnStepApi.LearnStepRequestBean requestBean = new LearnStepApi.LearnStepRequestBean();
        requestBean.setStepId(stepId);
        learnStepApi.getLearnStepData(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<LearnStepApi.LearnStepResultBean>() {
            @Override
            public void onSuccess(LearnStepApi.LearnStepResultBean data) {
                // Results that arrive while isActive() is false are dropped. In that case
                // modelCallback is never called for this request.
                if (isActive()) {
                    // Stored before parsing, so getResultBean reflects the response even if
                    // tryGetData falls back to an empty list.
                    resultBean = data;
                    modelCallback.modelSuccess(tryGetData(data));
                }
            }

            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                // Failures are also ignored once isActive() is false, matching the success path.
                if (isActive()) {
                    modelCallback.modelFail(errorBean);
                }
            }
        });
    }

    /**
     * Wraps parsing so that any exception from malformed nested data becomes an empty list instead
     * of reaching the callback. Partial output is discarded, though title and titleInfo may
     * already have been set before the throw.
     */
    private List<AbstractMissionContentItem> tryGetData(LearnStepApi.LearnStepResultBean data) {
        List<AbstractMissionContentItem> result = null;
        try {
            result = getViewDataFromData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * 解析数据
     */
    private List<AbstractMissionContentItem> getViewDataFromData(LearnStepApi.LearnStepResultBean data) {
        // Items in display order; the list is returned empty when data or its contents are null.
        List<AbstractMissionContentItem> contentItems = new ArrayList<>();
        if (data != null) {
            LearnStepApi.ToolbarBean toolbar = data.getToolbar();
            // Toolbar fields are copied only when a toolbar is present; otherwise title and
            // titleInfo keep their previous values.
            if (toolbar != null) {
                setTitle(toolbar.getTitle());
                setTitleInfo(toolbar.getText());
            }
            if (data.getContents() != null) {
                List<LearnStepApi.ContentsBean> contentsBeanList = data.getContents();
                // An index loop rather than for-each, because the rich-card branch looks ahead at
                // element i + 1.
                for (int i = 0; i < contentsBeanList.size(); i++) {
                    LearnStepApi.ContentsBean contentsBean = contentsBeanList.get(i);
                    if (contentsBean != null) {
                        // The branches are exclusive and checked in this order. A bean with both a
                        // mission card and a rich card renders only as a mission card, and a bean
                        // with none of the three adds nothing.
                        if (contentsBean.getMissionCard() != null) {
                            //卡片
                            LearnStepApi.MissionCardBean cardBean = contentsBean.getMissionCard();
                            List<AbstractMissionContentItem> cardItemList = getMissionCardItems(cardBean);
                            // The divider is added only after a non-empty card, so an empty card
                            // leaves no stray divider.
                            if (!EmptyHelper.isEmpty(cardItemList)) {
                                //向列表添加数据
                                contentItems.addAll(cardItemList);
                                //阻隔条
                                contentItems.add(new MissionCardDivideItem());
                            }
                        } else if (contentsBean.getTextHeader() != null) {
                            //标题
                            contentItems.add(new TextHeaderItem(contentsBean.getTextHeader()));
                        } else if (contentsBean.getRichCard() != null) {
                            //任务富文本
                            boolean isLast = true;
                            // isLast becomes false only when the next bean exists, is non-null and
                            // has a rich card. Example: contents [rich A, rich B, header] give A
                            // isLast false and B isLast true. The final element of the list always
                            // keeps isLast true.
                            if (i < contentsBeanList.size() - 1) {
                                LearnStepApi.ContentsBean nextContentBean = contentsBeanList.get(i + 1);
                                if (nextContentBean != null) {
                                    if (nextContentBean.getRichCard() != null) {
                                        isLast = false;
                                    }
                                }
                            }
                            // The flag is forwarded to the title, text, header, image, shelf and
                            // bottom divider items of this card; the image and shelf items turn it
                            // into line visibility as !isLast.
                            List<AbstractMissionContentItem> cardItemList = getContentRichCardItems(contentsBean, isLast);
                            //向列表添加数据
                            if (!EmptyHelper.isEmpty(cardItemList)) {
                                contentItems.addAll(cardItemList);
                            }
                        }
                    }
                }
            }
        }
        return contentItems;
    }

    /**
     * 活动白色卡片
     */
    private List<AbstractMissionContentItem> getMissionCardItems(LearnStepApi.MissionCardBean cardBean) {
        // The card title comes first whenever the card is non-null, so a non-null card never
        // yields an empty list.
        List<AbstractMissionContentItem> cardItemList = new ArrayList<>();
        if (cardBean != null) {
            //卡片标题
            cardItemList.add(new MissionCardTitleItem(cardBean));
            //卡片默认文本
            if (!TextUtils.isEmpty(cardBean.getText())) {
                // The card's own text becomes a separate item ahead of the nested contents, built
                // with the text-only constructor.
                cardItemList.add(new MissionCardRichTextItem(cardBean));
            }
            //其它类型卡片内容
            if (!EmptyHelper.isEmpty(cardBean.getContents())) {
                // Nested contents are appended after the title and the optional text, keeping
                // their source order.
                List<AbstractMissionContentItem> richItemList = getMissionCardRichItems(cardBean);
                //向列表添加数据
                if (!EmptyHelper.isEmpty(richItemList)) {
                    cardItemList.addAll(richItemList);
                }
            }
        }
        return cardItemList;
    }

    /**
     * 任务白色卡片中的内容
     */
    private List<AbstractMissionContentItem> getMissionCardRichItems(LearnStepApi.MissionCardBean cardBean) {
        List<AbstractMissionContentItem> richItemList = new ArrayList<>();
        if (cardBean != null) {
            List<LearnStepApi.RichCardContentsBean> richCardContentsBeanList = cardBean.getContents();
            if (!EmptyHelper.isEmpty(richCardContentsBeanList)) {
                // Inside a mission card only rich text, image and video entries are rendered. The
                // first non-null field wins, and entries with only a header, a shelf or nothing
                // are skipped.
                for (LearnStepApi.RichCardContentsBean richCardContentsBean : richCardContentsBeanList) {
                    if (richCardContentsBean == null) {
                        continue;
                    }
                    if (richCardContentsBean.getRichText() != null) {
                        //富文本
                        LearnStepApi.RichTextBean richTextBean = richCardContentsBean.getRichText();
                        richItemList.add(new MissionCardRichTextItem(richTextBean));
                    } else if (richCardContentsBean.getImage() != null) {
                        //图片
                        LearnStepApi.RichCardContentsBean.ImageBean imageBean = richCardContentsBean.getImage();
                        richItemList.add(new MissionCardImageItem(imageBean));
                    } else if (richCardContentsBean.getVideo() != null) {
                        //视频
                        LearnStepApi.RichCardContentsBean.VideoBean videoBean = richCardContentsBean.getVideo();
                        richItemList.add(new MissionCardVideoItem(videoBean));
                    }
                }
            }
        }
        return richItemList;
    }

    /**
     * 富文本卡片
     */
    private List<AbstractMissionContentItem> getContentRichCardItems(LearnStepApi.ContentsBean contentsBean, boolean isLast) {
        List<AbstractMissionContentItem> cardItemList = new ArrayList<>();
        // While contentsBean is non-null, a ContentBottomDivideItem closes the list even if the
        // rich card itself is null, so the result is then never empty.
        if (contentsBean != null) {
            LearnStepApi.RichCardBean cardBean = contentsBean.getRichCard();
            if (cardBean != null) {
                //卡片标题
                String title = cardBean.getTitle();
                // The title item is added even when getTitle returns null.
                cardItemList.add(new ContentTitleItem(title, isLast));
                //其它类型卡片内容
                List<LearnStepApi.RichCardContentsBean> richCardContentsBeanList = cardBean.getContents();
                // A null or empty contents list leaves just the title and the bottom divider.
                if (richCardContentsBeanList != null && !richCardContentsBeanList.isEmpty()) {
                    for (LearnStepApi.RichCardContentsBean richCardContentsBean : richCardContentsBeanList) {
                        if (richCardContentsBean == null) {
                            continue;
                        }
                        // The first non-null field decides the item. Unlike mission-card entries,
                        // rich-card entries also support text headers and shelves.
                        if (richCardContentsBean.getRichText() != null) {
                            //富文本
                            LearnStepApi.RichTextBean richTextBean = richCardContentsBean.getRichText();
                            cardItemList.add(new ContentRichTextItem(richTextBean, isLast));
                        } else if (richCardContentsBean.getRichTextHeader() != null) {
                            //标题
                            cardItemList.add(new ContentRichTitleItem(richCardContentsBean.getRichTextHeader(), isLast));
                        } else if (richCardContentsBean.getImage() != null) {
                            //图片
                            LearnStepApi.RichCardContentsBean.ImageBean imageBean = richCardContentsBean.getImage();
                            cardItemList.add(new ContentImageItem(imageBean, isLast));
                        } else if (richCardContentsBean.getVideo() != null) {
                            //视频
                            LearnStepApi.RichCardContentsBean.VideoBean videoBean = richCardContentsBean.getVideo();
                            // Video items take no isLast, so they carry no line flag.
                            cardItemList.add(new ContentVideoItem(videoBean));
                        } else if (richCardContentsBean.getShelf() != null) {
                            //架子
                            LearnStepApi.ShelfBean shelfBean = richCardContentsBean.getShelf();
                            // A shelf expands to its title plus one item per recognised clip,
                            // spliced inline into this card's items.
                            List<AbstractMissionContentItem> shelfList = getShelfItems(shelfBean, isLast);
                            //向列表添加数据
                            if (shelfList != null && !shelfList.isEmpty()) {
                                cardItemList.addAll(shelfList);
                            }
                        }
                    }
                }
            }
            //阻隔条
            cardItemList.add(new ContentBottomDivideItem(isLast));
        }
        return cardItemList;
    }

    /**
     * 架子卡片
     */
    private List<AbstractMissionContentItem> getShelfItems(LearnStepApi.ShelfBean shelfBean, boolean isLast) {
        List<AbstractMissionContentItem> shelfList = new ArrayList<>();
        if (shelfBean != null) {
            //标题
            shelfList.add(new ShelfTitleItem(shelfBean.getTitle(), isLast));
            //内容
            List<LearnStepApi.ShelfContentsBean> shelfContentsBeanList = shelfBean.getContents();
            // With a null or empty contents list the shelf contributes only its title item.
            if (shelfContentsBeanList != null && !shelfContentsBeanList.isEmpty()) {
                for (int i = 0; i < shelfContentsBeanList.size(); i++) {
                    LearnStepApi.ShelfContentsBean shelfContentsBean = shelfContentsBeanList.get(i);
                    LearnStepApi.ShelfContentsBean.ClipBean clipBean = shelfContentsBean.getClip();
                    if (clipBean != null) {
                        // isTop depends only on the index, not on which clips were kept. If clip 0
                        // has a null clip or an unknown style, the first item actually added still
                        // gets isTop false and therefore shows its top line.
                        boolean isTop = i == 0 ? true : false;
                        // equals is called on the constant, so a null style matches nothing
                        // instead of throwing, and unrecognised styles add no item. The mapping is
                        // typeText to ShelfTextItem, typeLeftImage to ShelfLefImageItem and
                        // typeRightImage to ShelfRightImageItem.
                        if (AbstractBaseEndPointItem.typeText.equals(clipBean.getStyle())) {
                            shelfList.add(new ShelfTextItem(clipBean, isLast, isTop));
                        } else if (AbstractBaseEndPointItem.typeLeftImage.equals(clipBean.getStyle())) {
                            shelfList.add(new ShelfLefImageItem(clipBean, isLast, isTop));
                        } else if (AbstractBaseEndPointItem.typeRightImage.equals(clipBean.getStyle())) {
                            shelfList.add(new ShelfRightImageItem(clipBean, isLast, isTop));
                        }
                    }
                }
            }
        }
        return shelfList;
    }
}
