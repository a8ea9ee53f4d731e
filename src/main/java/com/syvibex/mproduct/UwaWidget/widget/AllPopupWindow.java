/*
 * A PopupWindow that builds one of several fixed layouts, chosen by the type key passed to the
 * constructor, and binds each button in that layout to a fixed index in a listener list. Callers
 * add listeners with addViewListener in the order that matches those indexes, and a click runs the
 * listener at its index. Some types have extra setters (coupon adapter and tip, credits exchange
 * data) that act only after the matching layout was built. Showing dims the host activity window
 * to alpha 0.6, and dismiss restores it to 1.0.
 */
package com.syvibex.mproduct.UwaWidget.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.MobileInfoUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.ReSizeUtil;
import com.syvibex.mproduct.Utils.UtilHelper.ObjectValueUtil;
import com.syvibex.mproduct.credits.exchange.fragment.CreditsExchangeItem;
import com.syvibex.mproduct.widgets.AbleButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AllPopupWindow extends PopupWindow {
    /**
     * Type keys accepted by the constructor; they are matched with equals, so any other string
     * builds no content view at all.
     */
    public static final String NORMAL_IMAGE_PICKER_TYPE = "normalImagePickerType";
    public static final String BLOG_NO_SAVE_TYPE        = "blogNoSaveType";
    public static final String BLOG_DElETE_TYPE        = "blogDeleteType";
    public static final String QUESTION_DElETE_TYPE        = "QUESTION_DElETE_TYPE";
    public static final String DISCOUNT_COUPON_TYPE        = "discountCoupon";
    public static final String EDIT_CHANNEL_HOME_BG        = "editChannelHomeBg";
    public static final String CREATE_CHANNEL_PROJECT        = "createProjectChannel";
    public static final String COPY_CLIPBOARD_TYPE        = "COPY_CLIPBOARD_TYPE";
    public static final String CREDITS_EXCHANGE_PRODUCTS        = "CREDITS_EXCHANGE_PRODUCTS";


    /**
     * Holds the key only when it was non-empty and the activity was still alive at construction;
     * otherwise it stays empty.
     */
    public String thisViewType = "";
    /**
     * Weak so the popup does not keep the activity alive; every builder and setBackgroundAlpha
     * return early once it has been cleared.
     */
    private WeakReference<Activity> activityWeakReference;
    /**
     * Assigned only by the credits exchange builder, so setExchangeCreditsProductViewData does
     * nothing for other types.
     */
    private View contentView;
    /**
     * These three are assigned only by the discount coupon builder; initDiscountCouponContentList
     * and setUsAbleCouponTip skip them when they are null.
     */
    private RecyclerView contentList;
    private TextView tipText;
    private AbleButton ableButton;
    private boolean isFullType = false;
    /**
     * Immersive system UI flags put on the content view after showing, used only when isFullType
     * is set.
     */
    private int FULL_SCREEN_FLAG = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION| View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * Ordered by registration; the listener at index i handles every button that calls
     * clickTypeView with i.
     */
    private List<View.OnClickListener> typeViewClickListeners;

    /**
     * Outside touch is enabled here, but each builder turns it off again, so it stays on only when
     * no layout was built.
     */
    public AllPopupWindow(Activity activity, String viewType){
        activityWeakReference = new WeakReference<>(activity);
        setFocusable(true);
        setOutsideTouchable(true);
        setPopupWindowType(viewType);
    }

    /**
     * Blog delete, question delete and copy clipboard types keep the default animation; the others
     * use UwaPopupWindow.
     */
    private void setPopupWindowType(String viewType){
        if(TextUtils.isEmpty(viewType) || activityWeakReference == null || activityWeakReference.get() == null){
            return;
        }
        thisViewType = viewType;
        if(NORMAL_IMAGE_PICKER_TYPE.equals(viewType)){
            setNormalImagerPickerViewType();
            setAnimationStyle(R.style.UwaPopupWindow);
        }else if(BLOG_NO_SAVE_TYPE.equals(viewType)){
            setBlogNoSaveViewType();
            setAnimationStyle(R.style.UwaPopupWindow);
        }else if(BLOG_DElETE_TYPE.equals(viewType)){
            setBlogDeleteViewType();
        }else if(QUESTION_DElETE_TYPE.equals(viewType)){
            setQuestionDeleteViewType();
        }else if(DISCOUNT_COUPON_TYPE.equals(viewType)){
            setDiscountCouponViewType();
            setAnimationStyle(R.style.UwaPopupWindow);
        }else if(CREATE_CHANNEL_PROJECT.equals(viewType)){
            setCreateChannelProjectViewType();
            setAnimationStyle(R.style.UwaPopupWindow);
        }else if(EDIT_CHANNEL_HOME_BG.equals(viewType)){
            setEditChannelHomeBgViewType();
            setAnimationStyle(R.style.UwaPopupWindow);
        }else if(CREDITS_EXCHANGE_PRODUCTS.equals(viewType)){
            setExchangeCreditsProductViewType();
            setAnimationStyle(R.style.UwaPopupWindow);
        }else if(COPY_CLIPBOARD_TYPE.equals(viewType)){
            setCopyClipboardViewType();
        }
    }

    /**
     * 积分商品兑换弹窗
     */
    private void setExchangeCreditsProductViewType() {
        Activity activity = activityWeakReference.get();
        if(activity == null){
            return;
        }
        // Kept in contentView so the data setter can find its child views later.
        View view = LayoutInflater.from(activity).inflate(R.layout.widget_popupwindow_credits_exchange, null, false);
        contentView = view;

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
    }

    /**
     * 积分商品兑换数据设置
     * @param exchangeItem 要兑换的商品
     * @param myPoints 当前拥有的积分
     */
    public void setExchangeCreditsProductViewData(CreditsExchangeItem exchangeItem, String myPoints){
        // Callers must have constructed the popup with CREDITS_EXCHANGE_PRODUCTS before calling
        // this.
        if(contentView == null || exchangeItem == null){
            return;
        }
        // This close text dismisses directly and does not go through the listener list.
        TextView closeText =  contentView.findViewById(R.id.textView110);
        if(closeText != null){
            closeText.setOnClickListener(v ->{
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        AbleButton ableButton = contentView.findViewById(R.id.ableButton);
        if(ableButton != null){
            int mPoints = ObjectValueUtil.stringToInt(myPoints);
            int ePoints = ObjectValueUtil.stringToInt(exchangeItem.getPoints());
            // Enabled only when owned points strictly exceed the item cost: 150 against 100
            // enables it, but 100 against 100 disables it.
            boolean result = mPoints > ePoints;
            ableButton.setButtonEnable(result);
            // A click runs listener index 0 whether or not the button was enabled here; AbleButton
            // decides what a disabled click does.
            ableButton.setOnClickListener(v->{
                clickTypeView(v,0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        ShapeableImageView imageView66 = contentView.findViewById(R.id.imageView66);
        if(imageView66 != null){
            imageView66.setShapeAppearanceModel(ReSizeUtil.getShapeAppearanceModel(8));
            ImageLoaderUtil.loadImage(exchangeItem.getImageUrl(),imageView66);
        }
        TextView textView112 = contentView.findViewById(R.id.textView112);
        if(textView112 != null){
            textView112.setText(exchangeItem.getTitle());
        }
        TextView textView114 = contentView.findViewById(R.id.textView114);
        if(textView114 != null){
            // The cost is shown as a deduction, so "100" displays as "-100".
            textView114.setText("-"+exchangeItem.getPoints());
        }
    }

    /**
     * 编辑频道主页背景图片 PopupWindow
     */
    private void setEditChannelHomeBgViewType(){
        Activity activity = activityWeakReference.get();
        if(activity == null){
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.widget_edit_channel_home_bg_popuwindow, null, false);
        // textView79 maps to listener 0 and textView80 to listener 1.
        view.findViewById(R.id.textView79).setOnClickListener(v -> {
            clickTypeView(v, 0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.textView80).setOnClickListener(v -> {
            clickTypeView(v, 1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        setContentView(view);
        // Width is the full device width less 28dp.
        setWidth(MobileInfoUtil.getDeviceWidth(activity) - PxUtil.dipToPx(28));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
    }

    /**
     * 创建频道项目 PopupWindow
     */
    private void setCreateChannelProjectViewType() {
        Activity activity = activityWeakReference.get();
        if(activity == null){
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.widget_create_channel_project_popuwindow, null, false);
        // imageView50, import_from_uwa and import_from_user_edit map to listeners 0, 1 and 2.
        view.findViewById(R.id.imageView50).setOnClickListener(v -> {
            clickTypeView(v, 0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.import_from_uwa).setOnClickListener(v -> {
            clickTypeView(v, 1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.import_from_user_edit).setOnClickListener(v -> {
            clickTypeView(v, 2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
    }
    /**
     * 优惠券选择 PopupWindow
     */
    private void setDiscountCouponViewType() {
        Activity activity = activityWeakReference.get();
        if(activity == null){
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.widget_poup_discount_coupon, null, false);
        ImageView closeButton = view.findViewById(R.id.cancel_button);
        // The close icon goes to listener 0 and does not dismiss by itself.
        closeButton.setOnClickListener(v->{
            clickTypeView(v,0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Kept in a field so setUsAbleCouponTip can enable it later.
        ableButton = view.findViewById(R.id.popup_use_button);
        ableButton.setOnClickListener(v->{
            clickTypeView(v,1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tipText = view.findViewById(R.id.popup_use_able_count);
        contentList = view.findViewById(R.id.discount_coupon_list_type);
        contentList.setLayoutManager(new LinearLayoutManager(activity));
        int leftAndRight = PxUtil.dipToPx(16);
        int topAndBottom = PxUtil.dipToPx(15);
        // Every item gets 16dp left and right and 15dp below, and only the first item gets 15dp
        // above. The gap between items is therefore 15dp rather than 30dp.
        contentList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildLayoutPosition(view);
                outRect.set(leftAndRight,itemPosition == 0 ? topAndBottom : 0,leftAndRight,topAndBottom);
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is the device height less 192dp, which leaves the list room to scroll.
        setHeight(MobileInfoUtil.getDeviceHeight(activity)- PxUtil.dipToPx(192));
        setOutsideTouchable(false);
    }

    /**
     * Has an effect only for the discount coupon type, and must be called after construction.
     */
    public void initDiscountCouponContentList(RecyclerView.Adapter adapter){
        if(contentList != null){
            contentList.setAdapter(adapter);
        }
    }

    /**
     * The tip shows the count, for example 3 gives "可用优惠券（共3张)". The use button is enabled for any
     * count, including zero.
     */
    public void setUsAbleCouponTip(int count){
        if(tipText != null){
            tipText.setText("可用优惠券（共"+count+"张)");
        }
        if(ableButton != null){
            ableButton.setButtonEnable(true);
        }
    }
    /**
     * 删除博客提示框 PopupWindow
     */
    private void setBlogDeleteViewType(){
        Activity activity = activityWeakReference.get();
        if(activity == null){
            return;
        }
        // The blog delete, question delete and copy clipboard types share this layout and differ
        // only in text. Cancel maps to listener 0 and sure to listener 1.
        View view = LayoutInflater.from(activity).inflate(R.layout.widget_poup_center_window, null, false);
        TextView title = view.findViewById(R.id.square_dialog_message_title);
        title.setText("操作提示");
        TextView content = view.findViewById(R.id.square_dialog_message_content);
        content.setText("确定要删除这条博客吗？");
        TextView cancel = view.findViewById(R.id.square_dialog_message_cancel);
        cancel.setOnClickListener(view1 -> {
            clickTypeView(view1, 0);
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        TextView sure = view.findViewById(R.id.square_dialog_message_sure);
        sure.setOnClickListener(view12 -> {
            clickTypeView(view12, 1);
            SensorsDataAutoTrackHelper.trackViewOnClick(view12);
        });
        setContentView(view);
        // Width is the device width less 68dp.
        setWidth(MobileInfoUtil.getDeviceWidth(activity)-PxUtil.dipToPx(68));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
    }

    /**
     * 删除问答提示框 PopupWindow
     */
    private void setQuestionDeleteViewType(){
        Activity activity = activityWeakReference.get();
        if(activity == null){
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.widget_poup_center_window, null, false);
        TextView title = view.findViewById(R.id.square_dialog_message_title);
        title.setText("操作提示");
        TextView content = view.findViewById(R.id.square_dialog_message_content);
        content.setText("确定要删除这条问答吗？");
        TextView cancel = view.findViewById(R.id.square_dialog_message_cancel);
        cancel.setOnClickListener(view1 -> {
            clickTypeView(view1, 0);
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        TextView sure = view.findViewById(R.id.square_dialog_message_sure);
        sure.setOnClickListener(view12 -> {
            clickTypeView(view12, 1);
            SensorsDataAutoTrackHelper.trackViewOnClick(view12);
        });
        setContentView(view);
        setWidth(MobileInfoUtil.getDeviceWidth(activity)-PxUtil.dipToPx(68));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
    }


    /**
     * 复制链接到剪贴板
     */
    private void setCopyClipboardViewType(){
        Activity activity = activityWeakReference.get();
        if(activity == null){
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.widget_poup_center_window, null, false);
        TextView title = view.findViewById(R.id.square_dialog_message_title);
        title.setText("操作提示");
        TextView content = view.findViewById(R.id.square_dialog_message_content);
        // Aligns the longer message to the start edge instead of the layout's own gravity.
        content.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        content.setText("已为您复制该链接到剪贴板，请使用浏览器打开。");
        TextView cancel = view.findViewById(R.id.square_dialog_message_cancel);
        cancel.setOnClickListener(view1 -> {
            clickTypeView(view1, 0);
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        TextView sure = view.findViewById(R.id.square_dialog_message_sure);
        // Only this type relabels the confirm button; the other types keep the layout's own label.
        sure.setText("复制链接");
        sure.setOnClickListener(view12 -> {
            clickTypeView(view12, 1);
            SensorsDataAutoTrackHelper.trackViewOnClick(view12);
        });
        setContentView(view);
        setWidth(MobileInfoUtil.getDeviceWidth(activity)-PxUtil.dipToPx(68));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
    }

    /**
     * 博客未保存显示框 PopupWindow
     */
    private void setBlogNoSaveViewType() {
        Activity activity = activityWeakReference.get();
        if(activity == null){
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.widget_blog_no_save_popuwindow, null, false);
        // delete_button maps to listener 0 and cancel_button to listener 1, so callers register
        // the delete handler first.
        TextView deleteView = view.findViewById(R.id.delete_button);
        deleteView.setOnClickListener(clickView ->{
            clickTypeView(clickView, 0);
            SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
        });
        TextView cancelView = view.findViewById(R.id.cancel_button);
        cancelView.setOnClickListener(clickView ->{
            clickTypeView(clickView, 1);
            SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is fixed at 252dp rather than wrapping the content.
        setHeight(PxUtil.dipToPx(252));
        setOutsideTouchable(false);
    }

    /**
     * 通用图片选择器 PopupWindow
     */
    private void setNormalImagerPickerViewType() {
        Activity activity = activityWeakReference.get();
        if(activity == null){
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.widget_popup_layout_normal_imager_picker, null, false);
        // textView62, textView63 and textView64 map to listeners 0, 1 and 2 in that order.
        TextView cameraTextView = view.findViewById(R.id.textView62);
        cameraTextView.setOnClickListener(clickView ->{
            clickTypeView(clickView, 0);
            SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
        });
        TextView pictureLibraryTextView = view.findViewById(R.id.textView63);
        pictureLibraryTextView.setOnClickListener(clickView ->{
            clickTypeView(clickView, 1);
            SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
        });
        TextView cancelTextView = view.findViewById(R.id.textView64);
        cancelTextView.setOnClickListener(clickView ->{
            clickTypeView(clickView, 2);
            SensorsDataAutoTrackHelper.trackViewOnClick(clickView);
        });
        setContentView(view);
        setWidth(MobileInfoUtil.getDeviceWidth(activity)-PxUtil.dipToPx(28));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
    }

    /**
     * An index past the end is ignored. With two listeners added, a button passing 2 does nothing,
     * and nothing here dismisses the popup.
     */
    private void clickTypeView(View view, int listPosition){
        if(typeViewClickListeners != null && typeViewClickListeners.size() > listPosition){
            typeViewClickListeners.get(listPosition).onClick(view);
        }
    }

    /**
     * Null and duplicate listeners are skipped, which shifts later indexes: adding L, L, M puts M
     * at index 1, so M handles the second button.
     */
    public void addViewListener(View.OnClickListener listener){
        if(listener == null){
            return;
        }
        if(typeViewClickListeners == null){
            typeViewClickListeners = new ArrayList<>();
        }
        if(typeViewClickListeners.contains(listener)){
            return;
        }
        typeViewClickListeners.add(listener);
    }

    /**
     * Read only inside showAtLocation, so it must be set before showing.
     */
    public void setFullType(boolean fullType) {
        isFullType = fullType;
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the whole activity window, not just the area behind the popup.
        setBackgroundAlpha(0.6f);
        if(isFullType){
            // The popup is shown unfocusable, then the full-screen flags are applied, then focus
            // is turned back on. update() is needed because a showing PopupWindow picks up the
            // focusable change only when it is updated.
            setFocusable(false);
            super.showAtLocation(parent, gravity, x, y);
            getContentView().setSystemUiVisibility(FULL_SCREEN_FLAG);
            setFocusable(true);
            update();
        }else {
            super.showAtLocation(parent, gravity, x, y);
        }
    }

    @Override
    public void dismiss() {
        // Every dismissal, including the credits close text, restores full opacity before closing.
        setBackgroundAlpha(1.0f);
        super.dismiss();
    }

    /**
     * Does nothing once the activity is gone, so the dim cannot be cleared after that.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        if(activityWeakReference == null){
            return;
        }
        Activity activity = activityWeakReference.get();
        if(activity == null){
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }
}
