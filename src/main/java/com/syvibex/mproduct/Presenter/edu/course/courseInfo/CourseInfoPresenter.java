/*
 * Runs the course detail screen by connecting the hosting activity to the top bar, catalogue and
 * buy-course sub-presenters. setAllPresenter takes each fragment's presenter from the view, keeps
 * it behind a soft reference and installs a listener, so that back and share on the bar, lesson
 * taps in the catalogue and actions in the buy-course panel all call back into this class. Sharing
 * asks the model for a share result and then opens the share widget. Buying wraps the view's
 * course in a one-element list and starts the order payment activity. Alpha and icon-colour
 * updates from the view are clamped or deduplicated before they reach the top bar.
 */
package com.syvibex.mproduct.Presenter.edu.course.courseInfo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.syvibex.mproduct.Api.Center.ShareApi.ShareApi;
import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Edu.Common.CourseInfoItem;
import com.syvibex.mproduct.Model.edu.course.CourseInfoModel;
import com.syvibex.mproduct.Order.pay.CourseOrderPayActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ShareUtil;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaInfoTipDialog;
import com.syvibex.mproduct.UwaWidget.widget.share.UwaShareWidget;
import com.syvibex.mproduct.View.edu.course.courseInfo.CourseInfoActivity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

public class CourseInfoPresenter extends BasePresenter<CourseInfoActivity, CourseInfoModel> {

    /**
     * 分享请求相关信息
     */
    private ShareApi.ShareRequestBean shareRequestBean = null;

    /**
     * 当前界面是否已经启动了
     */
    private boolean onNewIntent = false;

    /**
     * 当前返回图标是否为白色
     */
    private boolean whiteBarIcon = true;

    /**
     * 是否所有的Presenter都已经设置完毕
     */
    private boolean allPresenterIsSet = false;

    /**
     * Soft references let the collector clear a sub-presenter under memory pressure, so every
     * getter below can return null even after its setter ran.
     */
    private SoftReference<CourseInfoTopBarPresenter> barPresenterSoftReference = null;
    private SoftReference<CourseInfoHeaderPresenter> headerPresenterSoftReference = null;
    private SoftReference<CourseInfoCourseInfoPresenter> infoPresenterSoftReference = null;
    private SoftReference<CourseInfoCataloguePresenter> cataloguePresenterSoftReference = null;
    private SoftReference<CourseInfoBuyCoursePresenter> buyCoursePresenterSoftReference = null;

    /**
     * Returns null if the presenter was never set or its reference has been cleared.
     */
    public CourseInfoTopBarPresenter getBarPresenter() {
        if (barPresenterSoftReference != null) {
            return barPresenterSoftReference.get();
        }
        return null;
    }

    /**
     * The listener is installed at once: back finishes the activity, and share starts only while
     * the view is still attached.
     */
    public void setBarPresenter(CourseInfoTopBarPresenter barPresenter) {
        this.barPresenterSoftReference = new SoftReference<>(barPresenter);
        if (getBarPresenter() != null) {
            getBarPresenter().setListener(new CourseInfoTopBarPresenter.CourseInfoTopBarPresenterListener() {
                @Override
                public void back() {
                    if (getView() != null) {
                        getView().finish();
                    }
                }

                @Override
                public void share() {
                    if (getView() != null) {
                        shareCourse();
                    }
                }
            });
        }
    }

    private void shareCourse() {
        // The course id is read from the view's current bean on every share and written into the
        // single cached request bean.
        getShareRequestBean().setCourseId(getView().getCourseInfoBean().getCourse().getId());

        // The loading dialog opens before the request starts, and both callbacks dismiss it before
        // showing a toast or opening the share screen.
        controlViewShowLoadingDialog();
        getModel().getShareResultBean(getShareRequestBean(), new BaseUwaEduApi.UwaEduApiCallback<ShareApi.ShareResultBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean uwaEduErrorModelBean) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(uwaEduErrorModelBean.getErrorModelMessage());
            }

            @Override
            public void onSuccess(ShareApi.ShareResultBean shareResultBean) {
                controlViewDismissLoadingDialog();
                if (shareResultBean != null) {
                    if (getView() != null) {
                        //启动分享界面
                        ShareUtil.ShareBean shareBean = new ShareUtil.ShareBean();
                        shareBean.setContent(shareResultBean.getContent());
                        shareBean.setLink(shareResultBean.getLink());
                        shareBean.setTitle(shareResultBean.getTitle());
                        // If reading the course throws, the exception is printed and the share
                        // screen still opens with content, link and title but no extension map.
                        try {
                            shareBean.setShareType(ShareUtil.SHARE_COURSE_TYPE);
                            HashMap<String, Object> extMap = new HashMap<>(2);
                            CourseInfoApi.CourseInfoBean.CourseBean courseBean = getView().getCourseInfoBean().getCourse();
                            extMap.put("course_id", courseBean.getId());
                            extMap.put("course_name", courseBean.getTitle());
                            shareBean.setShareExtMap(extMap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Intent intent = new Intent(getView(), UwaShareWidget.class);
                        Bundle bundle = new Bundle();
                        // The bean goes in as a Serializable extra under a key taken from a string
                        // resource, so the share widget must read the same key.
                        bundle.putSerializable(StringUtil.getStringFromRes(R.string.intent_name_ShareBean), shareBean);
                        intent.putExtras(bundle);
                        getView().startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 获取分享请求相关属性
     *
     * @return 对应的信息
     */
    public ShareApi.ShareRequestBean getShareRequestBean() {
        // Created lazily with type 1 set once; later shares reuse this instance and change only
        // the course id.
        if (shareRequestBean == null) {
            shareRequestBean = new ShareApi.ShareRequestBean();
            shareRequestBean.setType(1);
        }
        return shareRequestBean;
    }

    public CourseInfoHeaderPresenter getHeaderPresenter() {
        if (headerPresenterSoftReference != null) {
            return headerPresenterSoftReference.get();
        }
        return null;
    }

    public void setHeaderPresenter(CourseInfoHeaderPresenter headerPresenter) {
        this.headerPresenterSoftReference = new SoftReference<>(headerPresenter);
    }

    public CourseInfoCourseInfoPresenter getInfoPresenter() {
        if (infoPresenterSoftReference != null) {
            return infoPresenterSoftReference.get();
        }
        return null;
    }

    public void setInfoPresenter(CourseInfoCourseInfoPresenter infoPresenter) {
        this.infoPresenterSoftReference = new SoftReference<>(infoPresenter);
    }

    public CourseInfoCataloguePresenter getCataloguePresenter() {
        if (cataloguePresenterSoftReference != null) {
            return cataloguePresenterSoftReference.get();
        }
        return null;
    }

    public void setCataloguePresenter(CourseInfoCataloguePresenter cataloguePresenter) {
        this.cataloguePresenterSoftReference = new SoftReference<>(cataloguePresenter);
        // Tapping a lesson opens it when the course is purchased or the lesson's free flag equals
        // 1; otherwise the user gets a confirmation dialog that leads to the purchase flow.
        if (getCataloguePresenter() != null) {
            getCataloguePresenter().setListener(new CourseInfoCataloguePresenter.CourseInfoCataloguePresenterListener() {
                @Override
                public void toRead(CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean lessonListBean, int cataloguePosition) {
                    if (getView().getCourseInfoBean().getCourse().getPurchased() || lessonListBean.getFree() == 1) { //如果这门课程已经购买过或该章节可试读
                        //跳转至对应界面
                        startCourseView(getView().getCourseInfoBean(), cataloguePosition);
                    } else {
                        //弹出对话框，询问用户是否进行购买
                        getView().showInfoTipDialog("该章节不支持试读，是否确定前往购买课程", new UwaInfoTipDialog.InfoTipDialogListener() {
                            @Override
                            public void positive(Dialog dialog) {
                                dialog.dismiss();
                                //跳转至购买界面
                                goToBuyCourse();
                            }

                            @Override
                            public void negative(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            });
        }
    }

    public CourseInfoBuyCoursePresenter getBuyCoursePresenter() {
        if (buyCoursePresenterSoftReference != null) {
            return buyCoursePresenterSoftReference.get();
        }
        return null;
    }

    public void setBuyCoursePresenter(CourseInfoBuyCoursePresenter buyCoursePresenter) {
        this.buyCoursePresenterSoftReference = new SoftReference<>(buyCoursePresenter);
        if (getBuyCoursePresenter() != null) {
            getBuyCoursePresenter().setListener(new CourseInfoBuyCoursePresenter.CourseInfoBuyCoursePresenterListener() {
                @Override
                public void tryToReadCourse(CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean lessonListBean, int cataloguePosition) {
                    //试读课程
                    startCourseView(getView().getCourseInfoBean(), cataloguePosition);
                }

                @Override
                public void buyCourse(CourseInfoApi.CourseInfoBean courseInfoBean) {
                    goToBuyCourse();
                }
            });
        }
    }


    /**
     * 跳转至课程购买界面
     */
    public void goToBuyCourse() {
        // The order flow accepts a list, but only its first element is used.
        ArrayList<CourseInfoApi.CourseInfoBean> courseList = new ArrayList<>();
        courseList.add(getCourseInfoBean());
        gotoOrderView(courseList);
    }

    private CourseInfoApi.CourseInfoBean getCourseInfoBean() {
        return getView().getCourseInfoBean();
    }

    /**
     * 设置对应的Presenter
     */
    @Override
    public void setAllPresenter() {
        try {
            if (getView() != null) {
                // The bar and catalogue fragments must exist, while the buy-course fragment is
                // optional; any exception, such as a null fragment, is printed and leaves
                // allPresenterIsSet false.
                setBarPresenter(getView().getTopBarFragment().getPresenter());
                setCataloguePresenter(getView().getCatalogueFragment().getPresenter());
                if (getView().getBuyCourseFragment() != null) {
                    setBuyCoursePresenter(getView().getBuyCourseFragment().getPresenter());
                }
                //手动调用第一次设置UI
                getBarPresenter().setBackAlpha(0);
                allPresenterIsSet = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 所有的Presenter是否设备设置完毕
     *
     * @return true表示全部设置完毕
     */
    public boolean isAllPresenterIsSet() {
        return allPresenterIsSet;
    }

    /**
     * 设置返回按钮和标题的透明度
     *
     * @param backAlpha 透明度，0到255
     */
    public void setBackAlpha(int backAlpha) {
        // Clamps the value: 300 becomes 255, 20 or any negative becomes 0, and 100 stays 100, so
        // small values snap to fully transparent.
        if (backAlpha > 255) {
            backAlpha = 255;
        } else if (backAlpha < 30) {
            backAlpha = 0;
        }

        if (getView() != null) {
            getBarPresenter().setBackAlpha(backAlpha);
            // The title is shown only for a nonzero alpha, so any input below 30 also hides it.
            getBarPresenter().setTitleVisibility(backAlpha != 0);
        }
    }

    public void setIconBlack() {
        if (getView() != null) {
            // whiteBarIcon starts true, so the first call switches to black; repeated calls with
            // the same colour forward nothing to the bar.
            if (whiteBarIcon) {
                getBarPresenter().setIconBlack();
                whiteBarIcon = false;
            }
        }
    }

    public void setIconWhite() {
        if (getView() != null) {
            // Forwards the change only when the icon is currently black, which mirrors
            // setIconBlack.
            if (!whiteBarIcon) {
                getBarPresenter().setIconWhite();
                whiteBarIcon = true;
            }
        }
    }

    /**
     * 传入要跳转到的学堂对象，跳转至订单进行确认

     * @param courseInfoBeans 需要购买的课程的集合
     */
    private void gotoOrderView(ArrayList<CourseInfoApi.CourseInfoBean> courseInfoBeans) {
        if (getView() != null) {
            // A null or empty list, or a null first element, returns without launching anything.
            if (courseInfoBeans == null || courseInfoBeans.isEmpty()) {
                return;
            }

            //拿第一个课程
            CourseInfoApi.CourseInfoBean courseInfoBean = courseInfoBeans.get(0);
            if (courseInfoBean == null) {
                return;
            }

            CourseInfoApi.CourseInfoBean.CourseBean courseBean = courseInfoBean.getCourse();
            CourseInfoItem item = new CourseInfoItem();
            item.setCourseId(courseBean.getId());
            item.setCourseCoverUrl(courseBean.getAppLogo());
            item.setCourseTitle(courseBean.getTitle());
            item.setCourseIntroduce(courseBean.getSummary());
            // A null price is sent to the order screen as 0.0.
            item.setPrice(courseBean.getPrice() == null ? 0.0 : courseBean.getPrice().doubleValue());
            CourseOrderPayActivity.launcherActivityByCourseInfo(getView(), item, "学堂课程");
        }
    }

    /**
     * 界面是否已经启动了
     * @return true：已启动
     */
    public boolean isOnNewIntent() {
        return onNewIntent;
    }

    /**
     * 设置界面是否已经启动了
     * @param onNewIntent true：已启动
     */
    public void setOnNewIntent(boolean onNewIntent) {
        this.onNewIntent = onNewIntent;
    }

    private void startCourseView(CourseInfoApi.CourseInfoBean courseInfoBean, int cataloguePosition) {
        // Chooses the lesson screen from the course type: 0 is a column and 1 is a video course;
        // any other type opens nothing.
        int courseType = courseInfoBean.getCourse().getType();
        switch (courseType) {
            case 0:
                //专栏
                startColumnCourseView(courseInfoBean, cataloguePosition);
                break;
            case 1:
                //视频课程
                startVideoCourseView(courseInfoBean, cataloguePosition);
                break;
            default:
                break;
        }
    }

    private void startVideoCourseView(CourseInfoApi.CourseInfoBean courseInfoBean, int cataloguePosition) {

    }

    private void startColumnCourseView(CourseInfoApi.CourseInfoBean courseInfoBean, int cataloguePosition) {

    }

}
