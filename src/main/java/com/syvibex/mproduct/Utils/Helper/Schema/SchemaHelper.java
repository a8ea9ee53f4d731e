/*
 * Decides which pending deep-link action applies and persists or clears action state.
 * checkSchemaAction returns a LoginSchemaAction while the user is logged out. Once the user is
 * logged in, it returns a PositionSchemaAction loaded from storage if one was saved, and otherwise
 * null. Saving and clearing go through the action itself but skip the login key, so only position
 * data is ever written or removed here.
 */
package com.syvibex.mproduct.Utils.Helper.Schema;

import android.text.TextUtils;

import com.syvibex.mproduct.Utils.Helper.Schema.Actions.LoginSchemaAction;
import com.syvibex.mproduct.Utils.Helper.Schema.Actions.PositionSchemaAction;
import com.syvibex.mproduct.Utils.Helper.Schema.Actions.SchemaActionInterface;
import com.syvibex.mproduct.Utils.Helper.UserLoginHelper;

public class SchemaHelper {

    /**
     * Wraps an action in an object so it can be passed around as one event; the action may be
     * null.
     */
    public static class SchemaEvent {
        private SchemaActionInterface schemaAction;

        public SchemaEvent(SchemaActionInterface schemaAction) {
            this.schemaAction = schemaAction;
        }

        public SchemaActionInterface getSchemaAction() {
            return schemaAction;
        }
    }

    public SchemaHelper() {
    }

    public SchemaActionInterface checkSchemaAction() {
        // Login is checked before stored position data, so a saved position waits until the user
        // has logged in.
        if (!UserLoginHelper.isLogin()) {//not logged in: the user has to log in first
            return new LoginSchemaAction();
        } else {
            if (PositionSchemaAction.hasLocationSchemaInfoJson()) {
                PositionSchemaAction schemaAction = new PositionSchemaAction();
                // The boolean result is ignored, so the returned action may carry a null or empty
                // positionId when the stored JSON lacks the key or is malformed.
                schemaAction.initDataFromLocationSchemaJsonValue();
                return schemaAction;
            }
        }
        return null;
    }

    /**
     * clear location info about schema
     */
    public void clearAllSchemaActions() {
        try {
            // Only the position key is removed, since that is the only action here that stores
            // anything.
            new PositionSchemaAction().clearSchemaAction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearSchemaAction(SchemaActionInterface schemaAction) {
        if (schemaAction != null) {
            String schemaActionKey = schemaAction.getSchemaActionKey();
            // An empty key or the login key skips the call, so LoginSchemaAction.clearSchemaAction
            // is never reached from here.
            if (!TextUtils.isEmpty(schemaActionKey) && !SchemaActionInterface.loginAction.equals(schemaActionKey)) {
                schemaAction.clearSchemaAction();
            }
        }
    }

    /**
     * save information by sub object that extend SchemaActionInterface
     */
    public void saveSchemaActionInfo(SchemaActionInterface schemaAction) {
        if (schemaAction != null) {
            String schemaActionKey = schemaAction.getSchemaActionKey();
            // The same filter as in clearSchemaAction. The save result is discarded, so a failed
            // write is not reported to the caller.
            if (!TextUtils.isEmpty(schemaActionKey) && !SchemaActionInterface.loginAction.equals(schemaActionKey)) {
                schemaAction.savaToLocationSchemaInfoJson();
            }
        }
    }
}
