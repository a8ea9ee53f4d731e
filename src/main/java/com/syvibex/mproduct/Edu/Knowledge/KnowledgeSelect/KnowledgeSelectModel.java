/*
 * Wraps two request objects so that callers get their results through BaseModelCallback. Each
 * public method sends one request through an api instance that is created on first use. It then
 * passes the success data or error bean it receives straight to modelSuccess or modelFail. The
 * tree api does two jobs: it fetches the knowledge tree and it posts a chosen post. The skill api
 * posts the learning target. Results are not kept; only the two api instances live on between
 * calls.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeSelect;

import android.text.TextUtils;

import com.syvibex.mproduct.Api.Edu.KnowledgeApi.KnowledgeSkillApi;
import com.syvibex.mproduct.Api.Edu.KnowledgeApi.KnowledgeTreeApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;

public class KnowledgeSelectModel extends BaseRecruitmentModel {
    private KnowledgeTreeApi knowledgeTreeApi = null;
    /**
     * Builds the tree api on the first call and returns the same instance on every later call.
     */
    private KnowledgeTreeApi getKnowledgeTreeApi() {
        if (knowledgeTreeApi == null) {
            knowledgeTreeApi = new KnowledgeTreeApi();
        }
        return knowledgeTreeApi;
    }

    private KnowledgeSkillApi knowledgeSkillApi = null;
    /**
     * Built lazily in the same way as the tree api and kept for later calls.
     */
    private KnowledgeSkillApi getKnowledgeSkillApi() {
        if (knowledgeSkillApi == null) {
            knowledgeSkillApi = new KnowledgeSkillApi();
        }
        return knowledgeSkillApi;
    }

    /**
     * The caller's request bean goes to the api unchecked. Both outcomes come back through
     * modelCallback.
     */
    public void getKnowledgeSelectInfo(KnowledgeTreeApi.KnowledgeTreeBeanRequestBean requestBean
            , final BaseModelCallback<KnowledgeTreeApi.KnowledgeTreeBean> modelCallback) {
        getKnowledgeTreeApi().get(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<KnowledgeTreeApi.KnowledgeTreeBean>() {
            @Override
            public void onSuccess(KnowledgeTreeApi.KnowledgeTreeBean data) {
                modelCallback.modelSuccess(data);
            }
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }
        });
    }

    /**
     * Posts the chosen post bean and passes the api's string result or error bean back to the
     * caller.
     */
    public void reportChoosePostInfo(KnowledgeTreeApi.ChoosePostInfoBean requestBean, final BaseModelCallback<String> modelCallback) {
        getKnowledgeTreeApi().postChoosePostId(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                modelCallback.modelSuccess(data);
            }
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }
        });
    }

    public void setKnowledgeSkillAim(String majorId, final BaseModelCallback<String> modelCallback) {
        // A null or empty majorId returns at once and calls neither modelSuccess nor modelFail, so
        // the caller gets no answer at all.
        if (TextUtils.isEmpty(majorId)) {
            return;
        }
        // The request carries only the majorId. No other field of the request bean is set here.
        KnowledgeSkillApi.SetLearnKnowledgeSkillRequestBean requestBean = new KnowledgeSkillApi.SetLearnKnowledgeSkillRequestBean();
        requestBean.setMajorId(majorId);
        getKnowledgeSkillApi().postLearnKnowledgeSkill(requestBean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                modelCallback.modelSuccess(data);
            }
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                modelCallback.modelFail(errorBean);
            }
        });
    }
}
