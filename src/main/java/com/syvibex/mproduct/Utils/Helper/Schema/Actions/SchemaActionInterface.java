package com.syvibex.mproduct.Utils.Helper.Schema.Actions;

import java.io.Serializable;

/**
 * Serializable so actions can be passed in Bundles or Intents. Each implementation uses its key
 * from below as its preferences entry.
 */
public interface SchemaActionInterface extends Serializable {
    /**
     * SchemaHelper treats this key as "not persisted" and skips save and clear for it.
     */
    String loginAction = "loginToken";
    String positionAction = "positionSchemaAction";

    String getSchemaActionKey();

    /**
     * every schema action need implement as
     * when manual logik did not login , logic will save information in location(SharedPreferenceUtil),
     * logic will be init data by this method
     * after login in manual logik will try to get information from location(SharedPreferenceUtil) to next action
     *
     * @return when have value in location return true , else return false
     */
    Boolean initDataFromLocationSchemaJsonValue();

    /**
     * @param schemaString
     * the schema aimed deeply scheme , in order to exclude useless schema agreement
     */
    void initDataFromSchemaString(String schemaString);

    /**
     * Returns true when the state was written. Implementations with nothing to store may return
     * true without writing.
     */
    Boolean savaToLocationSchemaInfoJson();

    /**
     * when all action success to clear schema action information
     */
    void clearSchemaAction();
}
