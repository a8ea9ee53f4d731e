/*
 * Screen for changing the user's cover image. init builds the title bar, the list and a bottom
 * button; setListeners wires the save text, list redraws and the button popup, then loads the
 * system backgrounds through the presenter. A cover comes either from the selected list row on
 * save or from an image returned by pickerImage or pickerPhotoImage. Both paths end in
 * upDataUserChannelInfoBg, which on success posts a refresh event and closes the screen.
 */
package com.syvibex.mproduct.user_account.UserHomePageBg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.List.BaseListTypeViewActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.ImagePickerHelper;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.widget.AllPopupWindow;
import com.syvibex.mproduct.user_account.UserHomePage.UserHomePagePresenter;
import com.syvibex.mproduct.widgets.AbleButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 更换封面
 * */
public class UserEditHomePageBgActivity extends BaseListTypeViewActivity {

    /**
     * Created in init; setListeners and changeToSystemBg dereference it, so init must run before
     * them.
     */
    private HomePageBgListAdapter adapter;

    public static void launcherActivity(Context context) {
        // A null context starts nothing.
        if (context == null) return;
        Intent intent = new Intent(context, UserEditHomePageBgActivity.class);
        context.startActivity(intent);
    }

    @InjectPresenter2
    private UserEditHomePageBgPresenter presenter;

    @Override
    protected void init() {
        super.init();
        topBar.setBackgroundResource(R.color.uwa_gray_F5F6);
        titleText.setVisibility(View.VISIBLE);
        titleText.setTextSize(17);
        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleText.setText("更换封面");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("保存");
        contentList.setBackgroundResource(R.color.uwa_gray_F5F6);
        allView.setBackgroundResource(R.color.uwa_gray_F5F6);
        contentList.setLayoutManager(new LinearLayoutManager(this));
        // Gives every row paddingH on the left and right so the card is inset from the screen
        // edges.
        contentList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = paddingH;
                outRect.right = paddingH;
            }
        });
        adapter = new HomePageBgListAdapter();
        contentList.setAdapter(adapter);
        inflater = LayoutInflater.from(this);
        // The top and bottom views are inflated without a parent and then added to topExtLayout
        // and bottomExtLayout at fixed heights of 50dp and 60dp.
        topView = inflater.inflate(R.layout.layout_edit_home_page_bg_top, null, false);
        bottomView = inflater.inflate(R.layout.layout_edit_home_page_bg_buttom, null, false);
        topTip = topView.findViewById(R.id.textView75);
        topTip.setText("系统图片");
        topExtLayout.addView(topView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                PxUtil.dipToPx(50)));
        bottomExtLayout.addView(bottomView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                PxUtil.dipToPx(60)));
        ableButton = bottomView.findViewById(R.id.ab_button);
        // The button is enabled from the start; it opens the image source popup whether or not a
        // list row is selected.
        ableButton.setButtonEnable(true);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // The save text stores the selected system background.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeToSystemBg();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The adapter passes null, so the argument is ignored; every row is rebound so only the
        // newly selected row shows its mark.
        adapter.setListener(item -> {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        });
        ableButton.setOnClickListener(v -> {
            showModifyUseChannelInfoBgPopup();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The list request is the last step, after the adapter and button handlers are in place.
        requestGetBgList();
    }

    private void requestGetBgList() {
        // Without a presenter no dialog is shown and the list stays empty.
        if (presenter == null) return;
        showLoadingDialog();
        presenter.getBgList(new BaseRecruitmentModel.BaseModelCallback<List<HomePageBgViewItem>>() {
            @Override
            public void modelSuccess(List<HomePageBgViewItem> successResult) {
                dismissLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // setList replaces the adapter's whole data on the UI thread; the dialog
                        // above is dismissed from the callback directly.
                        adapter.setList(successResult);
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                dismissLoadingDialog();
                // The server's error message is shown as-is and the screen stays open.
                showToast(errorBean.getMessage());
            }
        });
    }

    /**
     * 14dp horizontal inset read by the item decoration; the field initializer runs before init is
     * called.
     */
    private int paddingH = PxUtil.dipToPx(14);

    private LayoutInflater inflater;
    private View topView;
    private TextView topTip;
    private View bottomView;
    private AbleButton ableButton;

    private void modifyUserChannelInfoBgByImage() {
        ImagePickerHelper.pickerImage(this,
                30000, 1,
                false,
                null, new ImagePickerHelper.ImagePickerResultCallback() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first picked media is used; its compressed path is preferred
                        // when the media was compressed, otherwise its real path.
                        if (result != null && !result.isEmpty()) {
                            LocalMedia localMedia = result.get(0);
                            String realPath;
                            if (localMedia.isCompressed()) {
                                realPath = localMedia.getCompressPath();
                            } else {
                                realPath = localMedia.getRealPath();
                            }
                            upDataUserChannelInfoBg(realPath);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void modifyUserChannelInfoBgByPhoto() {
        ImagePickerHelper.pickerPhotoImage(this, new ImagePickerHelper.ImagePickerResultCallback() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // Same selection of path as the other picker: first item, compressed path if
                // compressed.
                if (result != null && !result.isEmpty()) {
                    LocalMedia localMedia = result.get(0);
                    String realPath;
                    if (localMedia.isCompressed()) {
                        realPath = localMedia.getCompressPath();
                    } else {
                        realPath = localMedia.getRealPath();
                    }
                    upDataUserChannelInfoBg(realPath);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void upDataUserChannelInfoBg(String localPath) {
        if (presenter == null) return;
        // An empty path returns before the loading dialog is shown.
        if (TextUtils.isEmpty(localPath)) return;
        showLoadingDialog();
        // The presenter decides whether the path is uploaded first or saved directly.
        presenter.modifyUserChannelBg(localPath, new BaseRecruitmentModel.BaseModelCallback<AbstractBaseApi.NullBean>() {
            @Override
            public void modelSuccess(AbstractBaseApi.NullBean successResult) {
                dismissLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The refresh event is posted before finish() so subscribers hear of the
                        // new cover, then the screen closes.
                        UserHomePagePresenter.RefreshHomePageChannelInfoEvent event =
                                new UserHomePagePresenter.RefreshHomePageChannelInfoEvent();
                        EventBus.getDefault().post(event);
                        finish();
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                dismissLoadingDialog();
                // On failure the dialog closes, a toast shows the message and the screen stays
                // open.
                showToast(errorBean.getMessage());
            }
        });
    }

    private void showModifyUseChannelInfoBgPopup() {
        AllPopupWindow popupWindow = new AllPopupWindow(this, "normalImagePickerType");
        // Three handlers are added in turn: the first runs pickerPhotoImage, the second
        // pickerImage, the third only dismisses; each dismisses the popup before acting.
        popupWindow.addViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                modifyUserChannelInfoBgByPhoto();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        popupWindow.addViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                modifyUserChannelInfoBgByImage();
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
        popupWindow.showAtLocation(allView, Gravity.BOTTOM, 0, 0);
    }

    private void changeToSystemBg() {
        List<HomePageBgViewItem> data = adapter.getData();
        // With zero or one row, saving does nothing, not even a toast.
        if (data == null || data.size() <= 1) return;
        HomePageBgViewItem itemSelect = null;
        // The first selected row found is used.
        for (HomePageBgViewItem item : data) {
            if (item.getSelected()) {
                itemSelect = item;
                break;
            }
        }
        if (itemSelect != null) {
            // The row's image URL is passed as the path; the presenter saves it directly if it
            // starts with "http", otherwise treats it as a local file to upload.
            upDataUserChannelInfoBg(itemSelect.getImageUrl());
        } else {
            // No row selected gives a centered toast and no request.
            ToastUtil.showCenterTextToast("请选择更换封面");
        }
    }

}
