/*
 * Action for the "loginToken" key. Its load and save methods return true without touching storage,
 * and its parse and clear methods do nothing. SchemaHelper skips this key when saving and
 * clearing.
 */
package com.syvibex.mproduct.Utils.Helper.Schema.Actions;

public class LoginSchemaAction implements SchemaActionInterface {

    public LoginSchemaAction() {

    }

    @Override
    public String getSchemaActionKey() {
        return SchemaActionInterface.loginAction;
    }

    @Override
    public Boolean initDataFromLocationSchemaJsonValue() {
        return true;
    }

    @Override
    public void initDataFromSchemaString(String schemaString) {

    }

    @Override
    public Boolean savaToLocationSchemaInfoJson() {
        return true;
    }

    @Override
    public void clearSchemaAction() {

    }
}
