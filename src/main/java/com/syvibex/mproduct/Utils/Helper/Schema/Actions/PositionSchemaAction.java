/*
 * Keeps a position id taken from a deep link so that it can be acted on later. The id is stored in
 * SharedPreferences as a small JSON object under the positionSchemaAction key.
 * initDataFromSchemaString parses it from the link, savaToLocationSchemaInfoJson writes it,
 * initDataFromLocationSchemaJsonValue reads it back, and clearSchemaAction removes it.
 */
package com.syvibex.mproduct.Utils.Helper.Schema.Actions;

import android.text.TextUtils;

import com.syvibex.mproduct.Utils.SharedPreferenceUtil;

import org.json.JSONObject;

public class PositionSchemaAction implements SchemaActionInterface {
    /** 职位id
     */
    private String positionId;
    /**
     * Becomes true only when a stored, non-empty id is loaded, and nothing resets it to false.
     */
    private boolean hasSuccessInitData = false;
    /**
     * Field name inside the stored JSON, e.g. {"positionIdKey":"42"}. It is not the preference
     * key.
     */
    private final String positionIdKey = "positionIdKey";

    public PositionSchemaAction() {

    }

    @Override
    public String getSchemaActionKey() {
        return SchemaActionInterface.positionAction;
    }

    @Override
    public Boolean initDataFromLocationSchemaJsonValue() {
        // Returns true only when the stored string parses as JSON and holds a non-empty
        // positionIdKey. positionId is assigned before the emptiness check, so an empty stored id
        // still overwrites the field while the method returns false.
        String JsonStr = null ;
        try {
            JsonStr = SharedPreferenceUtil.getInstance().getOneString(this.getSchemaActionKey());
            if (!TextUtils.isEmpty(JsonStr)) {
                JSONObject jsonObject = new JSONObject(JsonStr);
                if (jsonObject.has(positionIdKey)) {
                    String positionIdValue = jsonObject.getString(positionIdKey);
                    positionId =positionIdValue;
                    if (!TextUtils.isEmpty(positionIdValue)) {
                        hasSuccessInitData = true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public Boolean savaToLocationSchemaInfoJson() {
        // Writes only when an id is present. With positionId "42" it stores {"positionIdKey":"42"}
        // and returns the result of saveOneString; an empty or null id saves nothing and returns
        // false.
        if (!TextUtils.isEmpty(positionId)) {
            try {
                JSONObject schemaAction = new JSONObject();
                schemaAction.put(positionIdKey, getPositionId());
                return SharedPreferenceUtil.getInstance().saveOneString(this.getSchemaActionKey(), schemaAction.toString());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Reports only that some non-empty string is stored under the key. It does not parse it, so
     * malformed JSON still counts as present.
     */
    public static Boolean hasLocationSchemaInfoJson() {
        String JsonStr = SharedPreferenceUtil.getInstance().getOneString(SchemaActionInterface.positionAction);
        return !TextUtils.isEmpty(JsonStr);
    }

    @Override
    public void clearSchemaAction() {
        SharedPreferenceUtil.getInstance().removeOne(this.getSchemaActionKey());
    }

    @Override
    public void initDataFromSchemaString(String schemaString) {
        try {
            // Both the scheme prefix and the action name must appear; otherwise positionId is left
            // untouched.
            if (schemaString != null && schemaString.contains("zailiapp://internal/actions/")) {
                if (schemaString.contains("openJobPostingPopupAction")) {
                    String positionId;
                    try {
                        // Takes the text after the first "postId=" up to the next "postId=", the
                        // next "&", or the end of the string. For "...?postId=42&x=1" this gives
                        // "42". If "postId="
                        // is missing, the index throws and is caught, and positionId is left as it
                        // was.
                        positionId  = schemaString.split("postId=")[1].split("&")[0];
                        // An empty result, as from "postId=&x=1", keeps the previous positionId
                        // rather than clearing it.
                        if(!TextUtils.isEmpty(positionId)){
                            this.positionId = positionId;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public boolean isHasSuccessInitData() {
        return hasSuccessInitData;
    }
}
