/*
 * Switches the signed-in user's identity. UserIdentitySwitchRequestBean carries an integer
 * identity and is POSTed to SWITCH_USER_IDENTITY through the base class. The reply is parsed into
 * a bean holding a single switchCode, and UserIdentityType defines the identity values 1 and 2.
 */
package com.syvibex.mproduct.Api.Recruitment.CommonApi.UserIdentitySwitchApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

public class UserIdentitySwitchApi extends BaseUwaRecruitmentApi {

    public void requestSwitchUserIdentity(UserIdentitySwitchRequestBean userIdentitySwitchRequestBean,
                                          UwaRecruitmentApiCallback<UserIdentitySwitchResultBean> recruitmentApiCallback){
        requestDataWithHttpPost(UwaApiNames.SWITCH_USER_IDENTITY,userIdentitySwitchRequestBean,
                UserIdentitySwitchResultBean.class,recruitmentApiCallback);
    }

    //-----------------------------
    //请求参数Bean
    public static class UserIdentitySwitchRequestBean{

        /**
         * The values used for this field are the UserIdentityType constants. Since it is a boxed
         * Integer, an unset identity stays null.
         */
        @SerializedName("identity")
        private Integer identity;

        public Integer getIdentity() {
            return identity;
        }

        public void setIdentity(Integer identity) {
            this.identity = identity;
        }
    }

    //返回参数Bean
    public static class UserIdentitySwitchResultBean{

        /**
         * This is null, not 0, when the reply lacks the key, so unboxing it unchecked throws.
         */
        @SerializedName("switchCode")
        private Integer switchCode;

        public Integer getSwitchCode() {
            return switchCode;
        }

        public void setSwitchCode(Integer switchCode) {
            this.switchCode = switchCode;
        }
    }

    //当前切换的用户身份类型
    public static class UserIdentityType{
        /**
         * These are int constants, while the request field is Integer, so setIdentity(bossType)
         * autoboxes the value.
         */
        public static final int bossType = 1;
        public static final int employeeType = 2;
    }
}
