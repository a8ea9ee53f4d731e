/*
 * An Android screen where the user views and edits their profile: avatar, nickname, description,
 * city, company/school and project display. init binds the rows, and setListeners wires row clicks
 * and then loads the profile through the injected presenter. Most edit rows start a child activity
 * for a result and store a one-shot callback in a field. onActivityResult routes each result by
 * request code to that callback, which updates the row and passes the change to the presenter or
 * the save call. A save reply may carry a popup bean, which can also arrive through EventBus; it
 * is held until onFinish and shown before the page closes.
 */
package com.syvibex.mproduct.user_account.UserInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.ApiName.UwaWebUrls;
import com.syvibex.mproduct.Api.InfoStream.EndPoint;
import com.syvibex.mproduct.Api.User.ChannelSettingInfoApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.Single.AbstractBaseSingleChildrenActivity2;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.Presenter.recruitment.common.picker.adress.AddressPickerPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.EndPointHelper;
import com.syvibex.mproduct.Utils.Helper.ImagePickerHelper;
import com.syvibex.mproduct.Utils.Helper.Popup.TextInfoTypePopup;
import com.syvibex.mproduct.Utils.Helper.Popup.bean.PopupInfoBean;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.SpanStringUtil;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.widget.AllPopupWindow;
import com.syvibex.mproduct.View.center.AgreementWebActivity;
import com.syvibex.mproduct.View.recruitment.common.picker.address.AddressPicker;
import com.syvibex.mproduct.user_account.UserHomePage.UserChannelInfoViewModel;
import com.syvibex.mproduct.user_account.UserInfo.item.AbstractBaseUserInfoItem;
import com.syvibex.mproduct.user_account.UserProject.list.UserChannelProjectListActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditUserInfoActivity extends AbstractBaseSingleChildrenActivity2 {

    /**
     * EventBus payload carrying a popup bean. The matching onMessageEvent stores it as the pending
     * popup that onFinish shows.
     */
    public static class EditUserInfoPopupEvent{
        private PopupInfoBean bean;

        public PopupInfoBean getBean() {
            return bean;
        }

        public void setBean(PopupInfoBean bean) {
            this.bean = bean;
        }
    }

    private   UserInfoDisplayListAdapter    adapter;
    /**
     * Pending result popup. While non-null, onFinish shows it instead of closing. Following the
     * popup's link or clicking its view sets it back to null.
     */
    private   PopupInfoBean editUserInfoResultPopupBean = null;
    /**
     * When true, onResume reloads the profile once and resets the flag. Only modifyUserNickName
     * sets it.
     */
    private   boolean                       needRefresh = false;
    /**
     * Shared by the nickname (111) and description (121) edits, so each launch replaces the
     * previous callback. The callback checks its own request code, so a result meant for the other
     * field is ignored. It clears itself after a matching result.
     */
    private   EditInfoPresenter.OnTextEditCallBack<String>                                       textCallBack    = null;
    /**
     * Callback for the city picker. It is set only after AddressPicker is launched and is cleared
     * once a matching result arrives.
     */
    private   EditInfoPresenter.OnTextEditCallBack<AddressPickerPresenter.AddressResultModel> addressCallBack = null;
    /**
     * Callback for the company/school edit, which returns a whole Intent because the result
     * carries both the text and a display flag.
     */
    private   EditInfoPresenter.OnTextEditCallBack<Intent> intentCallBack = null;
    @InjectPresenter2
    private   EditUserInfoPresenter presenter;
    private   ImageView             headView;
    private   TextView              nicknameTip;
    private   TextView              nickNameEdit;
    private   View                  nicknameEditLayout;
    private   TextView              descTip;
    private   TextView              descEdit;
    private   View                  descEditLayout;
    private   TextView              projectTip;
    private   TextView              projectEdit;

    /**
     * onActivityResult checks these two codes first; any other code, including the literals 111
     * and 121 used for nickname and description, goes to textCallBack.
     */
    private  final  int             addressRequestCode   = 141;
    private  final  int             userCompanyRequestCode = 131;

    private   View                  projectEditLayout;
    private   TextView              addressTip;
    private   TextView              addressEdit;
    private   View                  addressEditLayout;
    private   TextView              companyTip;
    private   TextView              companyEdit;
    private   View                  companyEditLayout;
    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }
    /**
     * A null context does nothing, so callers need no null check.
     */
    public static void launcherActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, EditUserInfoActivity.class);
            context.startActivity(intent);
        }
    }

    private TextView agreement;

    @Override
    protected View initChildrenView(Intent intent) {
        return LayoutInflater.from(this).inflate(R.layout.activity_edit_user_info,null,false);
    }

    @Override
    protected void init() {
        super.init();
        titleText.setText("资料编辑");
        titleText.setTextSize(17);
        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleText.setTextColor(getResources().getColor(R.color.uwa_black_2F,null));

        allView.setBackgroundResource(R.color.uwa_gray_F5F6);
        headView = findViewById(R.id.imageView46);

        nicknameEditLayout = findViewById(R.id.name_edit_layout_view);
        nicknameTip = nicknameEditLayout.findViewById(R.id.textView76);
        nickNameEdit = nicknameEditLayout.findViewById(R.id.textView77);
        nicknameTip.setText("昵称");

        descEditLayout = findViewById(R.id.desc_edit_layout_view);
        descTip = descEditLayout.findViewById(R.id.textView76);
        descEdit = descEditLayout.findViewById(R.id.textView77);
        descTip.setText("简介");

        addressEditLayout = findViewById(R.id.address_edit_layout_view);
        addressTip = addressEditLayout.findViewById(R.id.textView76);
        addressEdit =  addressEditLayout.findViewById(R.id.textView77);
        addressTip.setText("城市");

        companyEditLayout = findViewById(R.id.company_edit_layout_view);
        companyTip = companyEditLayout.findViewById(R.id.textView76);
        companyEdit =  companyEditLayout.findViewById(R.id.textView77);
        companyTip.setText("公司/学校");

        projectEditLayout = findViewById(R.id.project_edit_layout_view);
        projectTip = projectEditLayout.findViewById(R.id.textView76);
        projectEdit = projectEditLayout.findViewById(R.id.textView77);
        projectTip.setText("项目展示");

        agreement = findViewById(R.id.agreement_button);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        headView.setOnClickListener(v -> {
            showModifyUseInfoPopup();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        nicknameEditLayout.setOnClickListener(v -> {
           goEditUserNickName();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        descEditLayout.setOnClickListener(v -> {
            goEditUserDesc();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        projectEditLayout.setOnClickListener(v -> {
            goEditUserProjects();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        addressEditLayout.setOnClickListener(v -> {
            goEditUserAddress();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        companyEditLayout.setOnClickListener(v -> {
            goEditUserCompany();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        agreement.setOnClickListener(v -> {
            AgreementWebActivity.launcherActivity(EditUserInfoActivity.this, "隐私协议", UwaWebUrls.PRIVACY_AGREEMENT);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        getUserInfo();
    }


    /**
     * The project list screen posts visible and total counts here, which refreshes the project row
     * without reloading the whole profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserChannelProjectListActivity.ProjectVisibleEvent event){
        if(event != null && presenter != null && projectEdit != null){
           upDataProjectCount(event.getViewCount(),event.getAllCount());
        }
    }
    /**
     * Started without a request code; the updated counts come back through ProjectVisibleEvent.
     */
    private void goEditUserProjects() {
        UserChannelProjectListActivity.launcherActivity(this);
    }

    /**
     * The callback is assigned after the launch but before any result can arrive, because results
     * are delivered later through onActivityResult. The city text is set locally before the save
     * request finishes. The saved bean carries both city and province name and id, and the city
     * name is also reported to SaHelper.
     */
    private void goEditUserAddress() {
        AddressPicker.launcherActivityForResult(this,addressRequestCode);
        addressCallBack = new EditInfoPresenter.OnTextEditCallBack<AddressPickerPresenter.AddressResultModel>() {
            @Override
            public void onEdit(AddressPickerPresenter.AddressResultModel content,int requestCode) {
                // A null model (for example, a missing extra) or a different request code leaves
                // the callback in place and saves nothing.
                if(requestCode != addressRequestCode || presenter == null || content == null) return;
                addressCallBack = null;
                if(addressEdit != null){
                    addressEdit.setText(content.getCityName());
                }
                ChannelSettingInfoApi.EditChannelInfoRequestBean bean = new ChannelSettingInfoApi.EditChannelInfoRequestBean();
                bean.setCityName(content.getCityName());
                bean.setCityId(content.getCityId());
                bean.setProvinceName(content.getProvinceName());
                bean.setProvinceId(content.getProvinceId());
                saveData(bean);
                SaHelper.getInstance().setHomePageCityProfileSet(content.getCityName());
            }


        };
    }

    /**
     * Passes the current company and its display flag to the editor. The result's text and flag
     * are handed to the presenter rather than to saveData.
     */
    private void goEditUserCompany() {
        if(presenter == null) return;
        EditInfoTextActivity.launcherActivityForResult(this,userCompanyRequestCode,presenter.getCompany(),"editUserCompanyType",presenter.isDisplayCompany());
        intentCallBack = new EditInfoPresenter.OnTextEditCallBack<Intent>() {
            @Override
            public void onEdit(Intent data, int requestCode) {
                if(requestCode != userCompanyRequestCode || presenter == null || data == null) return;
                String content = data.getStringExtra("editContentResultKey");
                companyEdit.setText(content);
                presenter.upDataCompany(content);

                // A missing "editContentDisplayResultKey" extra is read as false, meaning the
                // company is not displayed.
                boolean display = data.getBooleanExtra("editContentDisplayResultKey",false);
                presenter.upDataDisplayCompany(display);
                SaHelper.getInstance().setHomePageCompanyProfileSet(content);
                intentCallBack = null;

            }
        };
    }

    /**
     * If the presenter has no description yet (for example, before the profile has loaded), the
     * row click is ignored.
     */
    private void goEditUserDesc() {
        if(presenter == null || presenter.getDes() == null) return;
        EditInfoTextActivity.launcherActivityForResult(this,121,presenter.getDes(),"editUserDesContentType");
        textCallBack = new EditInfoPresenter.OnTextEditCallBack<String>() {
            @Override
            public void onEdit(String content, int requestCode) {
                if(requestCode != 121 || presenter == null) return;
                descEdit.setText(content);
                presenter.upDataDes(content);
                textCallBack = null;
            }
        };
    }

    /**
     * Same flow as the description edit, but with request code 111 and the nickname content type.
     * It is also ignored until the presenter holds a nickname.
     */
    private void goEditUserNickName() {
        if(presenter == null || presenter.getNickName() == null) return;
        EditInfoTextActivity.launcherActivityForResult(this,111,presenter.getNickName(),"editNickNameContentType");
        textCallBack = new EditInfoPresenter.OnTextEditCallBack<String>() {
            @Override
            public void onEdit(String content,int requestCode) {
                if(requestCode != 111 || presenter == null) return;
                nickNameEdit.setText(content);
                presenter.upDataNickName(content);
                textCallBack = null;
            }
        };
    }

    /**
     * The loading dialog is shown only when a request is actually sent. Both outcomes dismiss it.
     * On success, the view update is posted to the UI thread, since the callback thread is not
     * guaranteed; on failure, the error message is shown as a toast.
     */
    private void getUserInfo(){
        if(presenter != null){
            showLoadingDialog();
            presenter.getUserChannelInfo(new BaseRecruitmentModel.BaseModelCallback<UserChannelInfoViewModel>() {
                @Override
                public void modelSuccess(UserChannelInfoViewModel model) {
                    dismissLoadingDialog();
                    runOnUiThread(()->{
                        setUserChannelInfoViewData(model);
                    });
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    dismissLoadingDialog();
                    showToast(errorBean.getMessage());
                }
            });
        }
    }

    /**
     * The hints appear only when the matching text is empty. The project counts arrive as strings,
     * and a null or non-numeric value makes Integer.valueOf throw. That is caught, so the other
     * rows stay filled and only the project row is left unchanged.
     */
    private void setUserChannelInfoViewData(UserChannelInfoViewModel model){
        ImageLoaderUtil.loadUserHeadWith320(model.getHeadUrl(),headView);
        nickNameEdit.setText(model.getUserName());
        descEdit.setText(model.getUserDes());
        descEdit.setHint("请输入您的个人简介");
        addressEdit.setText(model.getUserAddress());
        addressEdit.setHint("未设置");
        companyEdit.setText(model.getUserCompany());
        companyEdit.setHint("未设置");

        try {
            upDataProjectCount(Integer.valueOf(model.getProjectViewCount()),Integer.valueOf(model.getProjectCount()));
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A total of zero shows "-" instead of "0/0". Otherwise, for example, view 3 and all 5 become
     * "3/5".
     */
    private void upDataProjectCount(int view,int all){
        if(all == 0){
            projectEdit.setText("-");
        }
        else{
            projectEdit.setText(getProjectNumDisplayTipText(view + "",all + ""));
        }
    }

    /**
     * Builds two 14-size spans: the visible count in the first colour, then "/" plus the total in
     * the grey tip colour. With "3" and "5" the result is "3" followed by "/5".
     */
    private CharSequence getProjectNumDisplayTipText(String view,String all){
        int viewColor = Color.parseColor("#036BFF");
        int tipColor = Color.parseColor("#5F6061");
        List<SpanStringUtil.SpanStringListItem> list = new ArrayList<>();
        SpanStringUtil.SpanStringListItem item = new SpanStringUtil.SpanStringListItem(view + "",14,viewColor);
        list.add(item);
        SpanStringUtil.SpanStringListItem item1 = new SpanStringUtil.SpanStringListItem("/" + all,14,tipColor);
        list.add(item1);
        return SpanStringUtil.setSpanString(list);
    }

    /**
     * The item argument is ignored; only the refresh flag is set, and onResume acts on it.
     */
    private void modifyUserNickName(AbstractBaseUserInfoItem item) {
        needRefresh = true;
    }

    /**
     * Three listeners are added in order: take a photo, pick from the gallery, and a third that
     * only closes the popup. Each one dismisses the popup before acting. The popup is anchored to
     * the bottom of the page root.
     */
    private void showModifyUseInfoPopup() {
        AllPopupWindow popupWindow = new AllPopupWindow(this,"normalImagePickerType");
        popupWindow.addViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               popupWindow.dismiss();
                modifyUserHeadByPhoto();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        popupWindow.addViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                modifyUserHeadByImage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        popupWindow.addViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        popupWindow.showAtLocation(allView, Gravity.BOTTOM,0,0);
    }

    private void modifyUserHeadByImage() {
        ImagePickerHelper.pickerImage(this,30000, 1,false,null, new ImagePickerHelper.ImagePickerResultCallback() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // An empty or null selection does nothing, and the current avatar stays.
                if(result == null || result.isEmpty()){

                }
                else{
                    LocalMedia media = result.get(0);
                    String imagePath;
                    // When the picker compressed the image, the compressed file is uploaded;
                    // otherwise the original file path is used.
                    if(media.isCompressed()){
                        imagePath = media.getCompressPath();
                    }
                    else{
                        imagePath = media.getRealPath();
                    }
                    upDataUserHead(imagePath);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void modifyUserHeadByPhoto() {
        // Camera variant of the gallery flow. It takes the first result and prefers the compressed
        // path in the same way.
        ImagePickerHelper.pickerPhotoImage(this, new ImagePickerHelper.ImagePickerResultCallback() {
            @Override
             public void onResult(ArrayList<LocalMedia> result) {
                if(result == null || result.isEmpty()){

                }
                else{
                    LocalMedia media = result.get(0);
                    String imagePath;
                    if(media.isCompressed()){
                        imagePath = media.getCompressPath();
                    }
                    else{
                        imagePath = media.getRealPath();
                    }
                    upDataUserHead(imagePath);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Empty paths are skipped, so a media item without a usable path never triggers an upload. On
     * success, the local file is shown in headView at once, and the reply's popup bean becomes the
     * pending popup.
     */
    private void upDataUserHead(String img){
        if(presenter != null && !TextUtils.isEmpty(img)){
            showLoadingDialog();
            String uri = img;
            presenter.modifyUserAvatar(img, new BaseRecruitmentModel.BaseModelCallback<ChannelSettingInfoApi.EditChannelInfoResultBean>() {
                @Override
                public void modelSuccess(ChannelSettingInfoApi.EditChannelInfoResultBean bean) {

                    dismissLoadingDialog();
                    runOnUiThread(()->{
                        ImageLoaderUtil.loadUserHeadWith320(uri,headView);
                        checkShowEditPopup(bean);
                    });
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    showToast(errorBean.getMessage());
                    dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * Used by the city edit. A successful save can replace the pending popup through
     * checkShowEditPopup; a failure only shows the error.
     */
    private void saveData(ChannelSettingInfoApi.EditChannelInfoRequestBean bean) {
        if(presenter != null){
            showLoadingDialog();
            presenter.editChannelSettingInfo(bean, new BaseRecruitmentModel.BaseModelCallback<ChannelSettingInfoApi.EditChannelInfoResultBean>() {
                @Override
                public void modelSuccess(ChannelSettingInfoApi.EditChannelInfoResultBean resultBean) {
                    dismissLoadingDialog();
                    runOnUiThread(()->{
                        checkShowEditPopup(resultBean);
                    });
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    showToast(errorBean.getMessage());
                    dismissLoadingDialog();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before reloading, so one change causes only one reload.
        if(needRefresh){
            needRefresh = false;
            getUserInfo();
        }
    }

    /**
     * A null reply leaves any pending popup unchanged. A non-null reply replaces it, even with a
     * null popup bean, which clears it.
     */
    private void checkShowEditPopup(ChannelSettingInfoApi.EditChannelInfoResultBean bean) {
        if(bean == null){
            return;
        }
        editUserInfoResultPopupBean = bean.getPopupInfoBean();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return here, and the stored callback is kept until the next
        // launch replaces it.
        if(resultCode != RESULT_OK){
            return;
        }

        if(requestCode == userCompanyRequestCode){
            if(intentCallBack != null){
                intentCallBack.onEdit(data,requestCode);
            }
        }
        else if(requestCode == addressRequestCode){
            if(addressCallBack != null){
                // The address model is read from a Serializable extra whose key comes from a
                // string resource. It must match the key AddressPicker writes.
                AddressPickerPresenter.AddressResultModel model = (AddressPickerPresenter.AddressResultModel) data.getSerializableExtra(StringUtil.getStringFromRes(R.string.intent_name_Address_Info));
                addressCallBack.onEdit(model,requestCode);
            }
        }
        else{
            if(textCallBack != null){
                // Both nickname and description results use the "editContentResultKey" extra. The
                // callback decides by request code whether the result is its own.
                String result = data.getStringExtra("editContentResultKey");
                textCallBack.onEdit(result,requestCode);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditUserInfoPopupEvent event){
        // A posted bean replaces any pending popup, and a null bean clears it. The event is
        // ignored when no presenter is injected.
        if(event != null && presenter != null){
            editUserInfoResultPopupBean = event.getBean();
        }
    }

    // A pending result popup is shown before the page closes
    @Override
    protected void onFinish() {
        // With nothing pending, the base close runs; otherwise closing waits for the popup's
        // buttons.
        if(editUserInfoResultPopupBean == null){
            super.onFinish();
        }
        else{
            showEditResultPopupBeforeFinish(editUserInfoResultPopupBean,this);
        }
    }

    /**
     * Only popup type "1" builds a popup; any other type, or a null bean or activity, finishes at
     * once. The first button finishes the page. The second resolves its endpoint and clears the
     * pending bean, so the next close attempt goes straight through. Any exception while building
     * the popup also finishes the page, so the page can still close.
     */
    private  void    showEditResultPopupBeforeFinish(PopupInfoBean bean,Activity activity){
        if(bean == null || activity == null){
            finish();
        }
        else{
            try {
                XPopup.Builder builder = new XPopup.Builder(activity);
                BasePopupView popupView = null;
                if("1".equals(bean.getPopupType())){
                    popupView = new TextInfoTypePopup(activity,bean);
                }

                if(popupView == null){
                    finish();

                }
                else{
                    // The cast holds because TextInfoTypePopup is the only non-null value assigned
                    // to popupView above.
                    TextInfoTypePopup popup =(TextInfoTypePopup) popupView;
                    popup.setDoubleSelectClick(new Listener.DoubleSelectClick<EndPoint, EndPoint>() {
                        @Override
                        public void onFirstClick(EndPoint first) {
                            finish();
                        }

                        @Override
                        public void onSecondClick(EndPoint second) {
                            EndPointHelper.checkEndPoint(second,activity,"");
                            editUserInfoResultPopupBean = null;
                        }
                    });

                    // Clicking the popup body also clears the pending bean without finishing,
                    // leaving the page open until the next close attempt.
                    popup.setViewClickListener(point -> editUserInfoResultPopupBean = null);
                    builder.asCustom(popupView).show();
                }

            }
            catch (Exception e){
                e.printStackTrace();
                finish();
            }
        }

    }
}
