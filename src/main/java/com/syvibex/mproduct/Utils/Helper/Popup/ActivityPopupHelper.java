/*
 * Decides whether an activity popup may be shown under its limit rule, and records each showing as
 * a per-user, per-popup count in shared preferences. checkPopupInfoShowAble reads the count
 * through findPopupShowValue, and upDataPopupShowInfo increments it and saves it back. Both
 * methods build the same key: the JSON form of PopupShowKeyBean, holding user id, popup id and,
 * for the daily rule, the current cycle index. The stored value is the JSON form of
 * PopupShowValueBean. A check only sees a showing after upDataPopupShowInfo has recorded it.
 */
package com.syvibex.mproduct.Utils.Helper.Popup;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.Common.activity_popup.ActivityPopupInfoBean;
import com.syvibex.mproduct.Api.Common.activity_popup.LimitBean;
import com.syvibex.mproduct.Utils.SharedPreferenceUtil;

public class ActivityPopupHelper {
    /**
     * Milliseconds in one day, used to turn the current time into a day index since the epoch.
     */
    public final static Long day = 24 * 60 * 60 * 1000L;

    /**
     * Limit types compared against LimitBean.getType(): 0 shows with no limit, 1 limits showings
     * per cycle of days, and 2 limits total showings.
     */
    public final static Integer ALWAYS_SHOW = 0;
    public final static Integer DAILY_SHOW = 1;
    public final static Integer TIMES_MAX_SHOW = 2;

    /**
     * Returns true only when the limit rule allows another showing. A null bean, an unknown type,
     * or any exception (for example one thrown by a null limit bean) falls through to false.
     */
    public static boolean checkPopupInfoShowAble(ActivityPopupInfoBean _infoBean){
        if(_infoBean == null){
            return false;
        }

        try {
            LimitBean limitBean = _infoBean.getLimitBean();

            if(ALWAYS_SHOW.equals(limitBean.getType())){
                return true;
            }else if(TIMES_MAX_SHOW.equals(limitBean.getType())){
                // dayTimes keeps its default of 0 here, so for this rule one count covers all time
                // for the user and popup.
                PopupShowKeyBean keyBean = new PopupShowKeyBean();
                keyBean.setPopupId(_infoBean.getPopupId());
                keyBean.setUserId(_infoBean.getUserId());

                PopupShowValueBean showValueBean = findPopupShowValue(keyBean);
                // No stored record means nothing has been recorded for this key yet. With times =
                // 3, a stored count of 2 gives 2 < 3 and one more showing is allowed, while a
                // count of 3 refuses.
                if(showValueBean == null){
                    return true;
                }else{
                    return showValueBean.getHasShowTimes() < limitBean.getTimes();
                }
            }else if(DAILY_SHOW.equals(limitBean.getType())){
                Integer days = limitBean.getDays();
                // A zero cycle length would make the division below divide by zero, so such popups
                // never show.
                if(days == null || days == 0){
                    return false;
                }

                Long nowL = System.currentTimeMillis();
                // The day index since the epoch is divided by the cycle length. With days = 7
                // the slot changes every 7 days, so each cycle starts with a fresh count.
                Integer dayTimes = (int) ((nowL / day) / days);

                PopupShowKeyBean keyBean = new PopupShowKeyBean();
                keyBean.setPopupId(_infoBean.getPopupId());
                keyBean.setUserId(_infoBean.getUserId());
                // The cycle index is part of the key, so each cycle reads its own stored entry;
                // nothing here removes entries left from earlier cycles.
                keyBean.setDayTimes(dayTimes);

                PopupShowValueBean showValueBean = findPopupShowValue(keyBean);
                if(showValueBean == null){
                    return true;
                }else{
                    return showValueBean.getHasShowTimes() < limitBean.getTimes();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Adds one to the stored show count for the popup's key. ALWAYS_SHOW popups, a null limit bean
     * and a null or zero cycle length record nothing. The key must be built exactly as
     * checkPopupInfoShowAble builds it, or the check will read a different entry.
     */
    public static void upDataPopupShowInfo(ActivityPopupInfoBean _infoBean){
        if(_infoBean == null){
            return;
        }
        try {

            LimitBean limitBean = _infoBean.getLimitBean();
            if(limitBean == null){
                return;
            }
            if(ALWAYS_SHOW.equals(limitBean.getType())){
                return;
            }

            PopupShowKeyBean keyBean = new PopupShowKeyBean();
            keyBean.setPopupId(_infoBean.getPopupId());
            keyBean.setUserId(_infoBean.getUserId());

            if(DAILY_SHOW.equals(limitBean.getType())){
                Integer days = limitBean.getDays();
                if(days == null || days == 0){
                    return;
                }

                Long nowL = System.currentTimeMillis();
                // Uses the same formula as the check, so both methods arrive at the same key
                // within one cycle.
                Integer dayTimes = (int) ((nowL / day) / days);
                keyBean.setDayTimes(dayTimes);
            }

            PopupShowValueBean showValueBean = findPopupShowValue(keyBean);
            // The first showing stores a count of 1, and each later one adds 1 to the value read
            // back.
            if(showValueBean == null){
                showValueBean = new PopupShowValueBean();
                showValueBean.setHasShowTimes(1);
            }else{
                showValueBean.setHasShowTimes(showValueBean.getHasShowTimes() + 1);
            }

            if(showValueBean != null){
                String key = keyBean.getKeyString();
                String value = showValueBean.getValueString();

                // Key and value are both JSON strings, so the preference key depends on the field
                // values and field order of PopupShowKeyBean.
                SharedPreferenceUtil.getInstance().saveOneString(key,value);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the key is null, when nothing is stored under it, or when parsing fails.
     */
    public static PopupShowValueBean findPopupShowValue(PopupShowKeyBean _keyBean){
        PopupShowValueBean showValueBean = null;

        try {
            if(_keyBean != null){
                String valueString = SharedPreferenceUtil.getInstance().getOneString(_keyBean.getKeyString());

                if(!TextUtils.isEmpty(valueString)){
                    Gson gson = new Gson();
                    showValueBean = gson.fromJson(valueString, PopupShowValueBean.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return showValueBean;
    }

    /**
     * Identifies one stored show count. getKeyString serializes all three fields into the
     * preference key, with dayTimes at 0 for the times-max rule.
     */
    public static class PopupShowKeyBean{
        @SerializedName("userId")
        private String userId = "";
        @SerializedName("popupId")
        private String popupId = "";
        @SerializedName("dayTimes")
        private Integer dayTimes = 0;

        public Integer getDayTimes() {
            return dayTimes;
        }

        public void setDayTimes(Integer dayTimes) {
            this.dayTimes = dayTimes;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getPopupId() {
            return popupId;
        }

        public void setPopupId(String popupId) {
            this.popupId = popupId;
        }

        public String getKeyString(){
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }

    /**
     * Number of times the popup has been recorded as shown under one key.
     */
    public static class PopupShowValueBean{
        @SerializedName("hasShowTimes")
        private Integer hasShowTimes = 0;//已显示的次数

        public Integer getHasShowTimes() {
            return hasShowTimes;
        }

        public void setHasShowTimes(Integer hasShowTimes) {
            this.hasShowTimes = hasShowTimes;
        }

        public String getValueString(){
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }
}
