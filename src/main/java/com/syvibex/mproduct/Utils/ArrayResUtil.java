/*
 * Maps stored integer codes to display labels by indexing string-array resources read through the
 * application context. Each getter follows the same pattern: a null index yields an empty string,
 * the array is loaded again on every call, and an index outside 0 to length minus 1 also yields an
 * empty string instead of throwing.
 */
package com.syvibex.mproduct.Utils;

import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.R;

public class ArrayResUtil {
    /**
     * For example, with a five-entry array, index 4 returns the last label, while index 5 or -1
     * returns an empty string.
     */
    public static String getEduExp(Integer index) {
        // This check must come before the range test, because unboxing a null Integer in that
        // comparison would throw NullPointerException.
        if (index == null) return "";
        String educationText = "";
        String[] mNumStringArray = BaseApplication.getBaseApplicationContext().getResources().getStringArray(R.array.picker_edu_exp_array);
        if (index >= 0 && index < mNumStringArray.length) {
            educationText = mNumStringArray[index];
        }
        return educationText;
    }

    public static String getWorkState(Integer index) {
        if (index == null) return "";
        String workState = "";
        String[] mNumStringArray = BaseApplication.getBaseApplicationContext().getResources().getStringArray(R.array.picker_work_state_array);
        if (index >= 0 && index < mNumStringArray.length) {
            workState = mNumStringArray[index];
        }
        return workState;
    }

    public static String getSex(Integer index) {
        if (index == null) return "";
        String sex = "";
        String[] mNumStringArray = BaseApplication.getBaseApplicationContext().getResources().getStringArray(R.array.picker_sex_array);
        if (index >= 0 && index < mNumStringArray.length) {
            sex = mNumStringArray[index];
        }
        return sex;
    }

    /**
     * Labels come from the job identity picker array, so codes must use that array's order.
     */
    public static String getEmployeeType(Integer index) {
        if (index == null) return "";
        String employeeType = "";
        String[] jobIdentityArray = BaseApplication.getBaseApplicationContext().getResources().getStringArray(R.array.picker_job_identity_array);
        if (index >= 0 && index < jobIdentityArray.length) {
            employeeType = jobIdentityArray[index];
        }
        return employeeType;
    }

    public static String getCompanyScale(Integer index) {
        if (index == null) return "";
        String scale = "";
        String[] companyTeamSizeArray = BaseApplication.getBaseApplicationContext().getResources().getStringArray(R.array.picker_company_team_size_array);
        if (index >= 0 && index < companyTeamSizeArray.length) {
            scale = companyTeamSizeArray[index];
        }
        return scale;
    }

    /**
     * Reads the relateStatus_limit array rather than one of the picker arrays.
     */
    public static String getRelateStatus(Integer index) {
        if (index == null) return "";
        String scale = "";
        String[] list = BaseApplication.getBaseApplicationContext().getResources().getStringArray(R.array.relateStatus_limit);
        if (index >= 0 && index < list.length) {
            scale = list[index];
        }
        return scale;
    }

    public static String getWorkExp(Integer index) {
        if (index == null) return "";
        String scale = "";
        String[] list = BaseApplication.getBaseApplicationContext().getResources().getStringArray(R.array.picker_work_exp_array);
        if (index >= 0 && index < list.length) {
            scale = list[index];
        }
        return scale;
    }
}
