/*
 * Singleton that shows app popups from two sources: server payloads and a queue of popups for the
 * home activity. Payload strings are parsed with Gson into PopupDataBean and handed to showPopup.
 * showPopup waits on a Timer so that only the latest payload in a burst is shown, then posts the
 * work to the main thread, where the popup is built by type and attached to the last activity.
 * Queued beans are shown one at a time from the head, guarded by onPopupShowing. The image
 * dialog's dismiss listener clears that flag and pulls the next item, so one dismissal starts the
 * next popup. The home activity is held weakly and must be set before queued popups can show.
 */
package com.syvibex.mproduct.Utils.Helper.Popup;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.syvibex.mproduct.Api.Common.activity_popup.ActivityPopupInfoBean;
import com.syvibex.mproduct.Api.Common.activity_popup.ImageInfoBean;
import com.syvibex.mproduct.Api.Common.activity_popup.LimitBean;
import com.syvibex.mproduct.Api.InfoStream.EndPoint;
import com.syvibex.mproduct.Base.BaseApi.PopupDataBean;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.Helper.ActivityManagerUtilHelper;
import com.syvibex.mproduct.Utils.Helper.EndPointHelper;
import com.syvibex.mproduct.Utils.Helper.Popup.baseview.BaseCenterPopupView;
import com.syvibex.mproduct.Utils.Helper.Popup.bean.PopupBeanTypeInterface;
import com.syvibex.mproduct.Utils.Helper.Popup.bean.PopupInfoBean;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.UwaWidget.widget.AllDialog;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class PopupManagerUtilHelper {

    /**
     * Created lazily by getInstance and shared by every caller, so the timer, the queue and the
     * showing flag are process-wide.
     */
    private static PopupManagerUtilHelper instance;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each building an instance.
     */
    public static PopupManagerUtilHelper getInstance() {
        if (instance == null) {
            synchronized (PopupManagerUtilHelper.class){
                if(instance == null){
                    instance = new PopupManagerUtilHelper();
                }
            }
        }
        return instance;
    }

    private PopupManagerUtilHelper() {
    }


    /**
     * True only when the string parses as a JSON object that has a "pointDialog" key. Empty input
     * or malformed JSON gives false, and the exception is printed, not thrown. For example
     * {"pointDialog":{}} gives true and "abc" gives false.
     */
    public static boolean hasPopupData(String dataJsonString) {
        boolean hasPopupData = false;
        if (EmptyHelper.isEmpty(dataJsonString)) return hasPopupData;
        try {
            JSONObject jsonObject = new JSONObject(dataJsonString);
            if (jsonObject.has("pointDialog")) hasPopupData = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasPopupData;
    }

    /**
     * The popup is nested under "pointDialog", so its value is read back as text and parsed again
     * by Gson. Parse errors are printed and nothing is shown.
     */
    public void showPopupFromData(String dataJsonString) {
        if (EmptyHelper.isEmpty(dataJsonString)) return;
        try {
            JSONObject jsonObject = new JSONObject(dataJsonString);
            if (jsonObject.has("pointDialog")) {
                String popupDataBeanStr = jsonObject.getString("pointDialog");
                PopupDataBean popupDataBean = new Gson().fromJson(popupDataBeanStr, PopupDataBean.class);
                showPopup(popupDataBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Default XPopup behaviour, so back press and an outside tap both close it. A null activity or
     * view does nothing.
     */
    public void showCustomPopup(Activity activity, BasePopupView basePopupView) {
        if (activity == null || basePopupView == null) return;
        new XPopup.Builder(activity)
                .asCustom(basePopupView)
                .show();
    }

    /**
     * Back press and an outside tap are both turned off, so only the view's own code can dismiss
     * it.
     */
    public void showCustomPopupOnOutSide(Activity activity, BasePopupView basePopupView) {
        if (activity == null || basePopupView == null) return;
        new XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(basePopupView)
                .show();
    }

    /**
     * XPopup opens the soft keyboard when the popup appears.
     */
    public void showOpenSoftInputPopup(Activity activity, BasePopupView basePopupView) {
        if (activity == null || basePopupView == null) return;
        new XPopup.Builder(activity)
                .autoOpenSoftInput(true)
                .asCustom(basePopupView)
                .show();
    }

    /**
     * Unlike showPopupFromData, the whole string is the PopupDataBean JSON, with no "pointDialog"
     * wrapper.
     */
    public void showPopupFromBridge(String dataBeanStr) {
        if (EmptyHelper.isEmpty(dataBeanStr)) return;
        try {
            PopupDataBean popupDataBean = new Gson().fromJson(dataBeanStr, PopupDataBean.class);
            showPopup(popupDataBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread, posted from the Timer thread. The popup is attached to whichever activity
     * is last at that moment. An unknown type shows nothing.
     */
    private void show(PopupDataBean popupDataBean) {
        if (popupDataBean == null) return;
        if (ActivityManagerUtilHelper.getInstance().getLastActivity() == null) return;
        CenterPopupView popupView = null;
        try {
            // The enum's type is compared first, so a bean whose type is null matches nothing
            // instead of throwing.
            if (PopupDataBean.PopupType.CREDITS_GET.getType().equals(popupDataBean.getType())) {
                popupView = new CreditsGetPopup(ActivityManagerUtilHelper.getInstance().getLastActivity(), popupDataBean);
            } else if (PopupDataBean.PopupType.TIP_NORMAL.getType().equals(popupDataBean.getType())) {
                popupView = new InfoTipPopup(ActivityManagerUtilHelper.getInstance().getLastActivity(), popupDataBean);
            } else if (PopupDataBean.PopupType.CREDITS_EXCHANGE.getType().equals(popupDataBean.getType())) {
                popupView = new CreditsExchangePopup(ActivityManagerUtilHelper.getInstance().getLastActivity(), popupDataBean);
            }
            if (popupView == null) {
                return;
            }
            new XPopup.Builder(ActivityManagerUtilHelper.getInstance().getLastActivity())
                    .asCustom(popupView)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pending delay timer. It is non-null only between scheduling a popup and that popup firing.
     */
    private Timer timer;
    /**
     * Delay in milliseconds before a scheduled popup is shown.
     */
    private long time = 700;

    /**
     * Cancelling the earlier timer drops its pending payload. Calls at 0 ms and 300 ms show only
     * the second bean, at 1000 ms.
     */
    private void showPopup(PopupDataBean popupDataBean) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cleared on the timer thread. The popup itself is posted to the main looper,
                // because views must be built on the UI thread.
                timer = null;
                new Handler(Looper.getMainLooper()).post(() -> show(popupDataBean));
            }
        }, time);
    }

    /**
     * PopupType "0" builds a badge image popup and "1" a text info popup. Any other value shows
     * nothing. Taps inside the view send their EndPoint to EndPointHelper with the given activity
     * and an empty string.
     */
    public void show(PopupInfoBean popupBean, Activity mActivity) {
        if (popupBean == null) {
            return;
        }
        if (mActivity == null) {
            return;
        }

        BaseCenterPopupView popupView = null;

        try {
            if ("0".equals(popupBean.getPopupType())) {
                popupView = new BadgeImageTypePopup(mActivity, popupBean);
            } else if ("1".equals(popupBean.getPopupType())) {
                popupView = new TextInfoTypePopup(mActivity, popupBean);
            }

            if (popupView == null) {
                return;
            }

            popupView.setViewClickListener((Listener.ViewListener<EndPoint>) point -> EndPointHelper.checkEndPoint(point, mActivity, ""));

            new XPopup.Builder(mActivity)
                    .asCustom(popupView)
                    .show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Held weakly so the queue does not keep the home activity alive. Once it is collected,
     * getReferHomeActivity returns null and queued popups stop showing.
     */
    private WeakReference<Activity> homeActivityRefer;
    private Activity getReferHomeActivity() {
        if (homeActivityRefer == null) return null;
        return homeActivityRefer.get();
    }
    /**
     * 保存 home activity 的弱引用，用来唤起 popup
     */
    public void setHomeActivityRefer(Activity activity){
        this.homeActivityRefer = new WeakReference<>(activity);
    }


    /**
     * FIFO queue of popups waiting for the home activity. Items are removed from the head as they
     * are shown.
     */
    private LinkedList<PopupBeanTypeInterface> popupList = new LinkedList<>();

    /**
     * Appends in list order and ignores empty input. Adding does not show anything:
     * showNextPopupAfterLastPopupDismiss must be called to start the queue.
     */
    public <T extends PopupBeanTypeInterface> void addToPopupList(List<T> popupList) {
        if (EmptyHelper.isEmpty(popupList)) {
            return;
        }
        if (this.popupList == null) {
            return;
        }
        this.popupList.addAll(popupList);
    }

    public <T extends PopupBeanTypeInterface> void addToPopupList(T popupBeanTypeInterface) {
        if (popupBeanTypeInterface == null) {
            return;
        }
        if (this.popupList == null) {
            return;
        }
        this.popupList.add(popupBeanTypeInterface);
    }

    public void clearPopupList() {
        if (EmptyHelper.isEmpty(popupList)) {
            return;
        }
        popupList.clear();
    }

    // 队列中是否有弹窗正在显示
    private boolean onPopupShowing = false;

    /**
     * While a queued popup is showing, the call does nothing, so repeated calls cannot stack
     * popups. The flag is set before the head is taken. With an empty queue the head is null, and
     * showAfterCheckPopup resets the flag.
     */
    public void showNextPopupAfterLastPopupDismiss() {
        if (!onPopupShowing) {
            onPopupShowing = true;
            PopupBeanTypeInterface popupBeanTypeInterface = getNextShowPopupBeanAndRemove();
            showAfterCheckPopup(popupBeanTypeInterface);
        }
    }

    /**
     * Must run before showNextPopupAfterLastPopupDismiss for the next item to be taken, as the
     * dismiss listener in showActivityDialog does.
     */
    public void onDismissLastShowingPopup() {
        onPopupShowing = false;
    }

    /**
     * Returns null on an empty queue; otherwise removes and returns the head.
     */
    private PopupBeanTypeInterface getNextShowPopupBeanAndRemove() {
        PopupBeanTypeInterface popupBeanTypeInterface = null;
        if (popupList != null && popupList.size() > 0) {
            popupBeanTypeInterface = popupList.getFirst();
            popupList.removeFirst();
        }
        return popupBeanTypeInterface;
    }

    /**
     * Dispatches on the bean's declared type. When nothing is shown (null bean, no home activity,
     * NONE or an unlisted type), the flag is reset so a later call can go on. The item already
     * taken from the queue is dropped, not put back.
     */
    private void showAfterCheckPopup(PopupBeanTypeInterface popupBeanTypeInterface) {

        if (popupBeanTypeInterface == null || getReferHomeActivity() == null) {
            onPopupShowing = false;
            return;
        }

        PopupBeanTypeInterface.PopupBeanType popupBeanType = popupBeanTypeInterface.getPopupBeanType();
        if (PopupBeanTypeInterface.PopupBeanType.ACTIVITY_IMAGE.equals(popupBeanType)) {
            if (popupBeanTypeInterface instanceof ActivityPopupInfoBean) {
                showActivityDialog(((ActivityPopupInfoBean) popupBeanTypeInterface));
            }
            return;
        }

        if (PopupBeanTypeInterface.PopupBeanType.BADGE_IMAGE.equals(popupBeanType)) {
            if (popupBeanTypeInterface instanceof PopupInfoBean) {
                PopupInfoBean textImageInfoBean = ((PopupInfoBean) popupBeanTypeInterface);
                // Badge popups are attached to the home activity, not the last activity, and their
                // EndPoint taps go to that same activity.
                BaseCenterPopupView popupView = new BadgeImageTypePopup(getReferHomeActivity(), textImageInfoBean);
                popupView.setViewClickListener((Listener.ViewListener<EndPoint>) point -> EndPointHelper.checkEndPoint(point, getReferHomeActivity(), ""));
                new XPopup.Builder(getReferHomeActivity())
                        .asCustom(popupView)
                        .show();
            }
            return;
        }

        if (PopupBeanTypeInterface.PopupBeanType.NONE.equals(popupBeanType)) {
            onPopupShowing = false;
            return;
        }

        onPopupShowing = false;

    }

    /**
     * When the bean or its image info is missing, the flag is reset and the next item is tried at
     * once, so a bad entry is skipped rather than stalling the queue.
     */
    private void showActivityDialog(final ActivityPopupInfoBean infoBean) {
        if (infoBean == null || infoBean.getImageInfoBean() == null || getReferHomeActivity() == null) {
            onPopupShowing = false;
            showNextPopupAfterLastPopupDismiss();
            return;
        }
        final AllDialog dialog = new AllDialog(getReferHomeActivity(), "imageDialog");
        dialog.setFull(true);

        LimitBean limitBean = infoBean.getLimitBean();
        boolean cancelAble = true;
        // A null limit, a null ForcedDisplay or a value of 0 all leave the dialog cancelable.
        if (limitBean != null && limitBean.getForcedDisplay() != null && limitBean.getForcedDisplay() != 0) {
            //强制显示时不可取消对话框
            cancelAble = false;
        }

        dialog.setImageDialogCancelAble(cancelAble);

        ImageInfoBean imageInfoBean = infoBean.getImageInfoBean();

        // Width and height come as strings. Height is passed first to resizeImageViewButton.
        // Non-numeric values skip the resize, and the dialog still shows.
        try {
            int w = Integer.parseInt(imageInfoBean.getWidth());
            int h = Integer.parseInt(imageInfoBean.getHeight());
            dialog.resizeImageViewButton(h, w);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setImageViewButtonUrl(imageInfoBean.getUrl());
        // Effectively-final copy so the anonymous listener can capture it.
        final boolean finalCancelAble = cancelAble;
        dialog.setListener(new AllDialog.InfoTipDialogListener() {
            @Override
            public void positive(Dialog dialog) {
                // A forced dialog stays open after a tap on the image, while the tap is still
                // tracked and the EndPoint still opened.
                if (finalCancelAble){
                    dialog.dismiss();
                }
                //调用接口打点
                SaHelper.getInstance().clickActivityWindowEvent(infoBean);
                //跳转
                EndPointHelper.checkEndPoint(infoBean.getEndPoint(), getReferHomeActivity(), "");
            }

            @Override
            public void negative(Dialog dialog) {
                dialog.dismiss();
            }
        });

        // Chains the queue: clearing the flag first is what lets the next call take the following
        // item.
        dialog.setOnDismissListener(di->{
            getInstance().onDismissLastShowingPopup();
            getInstance().showNextPopupAfterLastPopupDismiss();
        });

        dialog.show();

        // Show info is recorded only for cancelable dialogs; forced ones are not passed to
        // upDataPopupShowInfo.
        if (finalCancelAble) {
            ActivityPopupHelper.upDataPopupShowInfo(infoBean);
        }

    }


}
