/*
 * Builds the identity-verification forms for three roles as lists of AuthBaseData rows, each
 * tagged with an AuthField, and indexes each row in a map for lookup by field. The three builders
 * share one list, identityAuthItems. Whichever builder runs first fills it, and later calls to any
 * builder return that same list until clear() empties both the list and the map. getEntityByField
 * reads the map, so it returns null for every field until a builder has run.
 */
package com.fenvetia.android.bean;

import com.fenvetia.android.app.constant.AuthField;

import java.util.ArrayList;
import java.util.HashMap;

public class AuthBaseData extends CommonBaseData {
    /**
     * Maps each AuthField to its row. When a field appears twice, the row with the lower list
     * index wins, as the reverse loops below show.
     */
    private HashMap<AuthField, AuthBaseData> authInfo2EntityMap = new HashMap<AuthField, AuthBaseData>();
    /**
     * Shared by all three builders. It is public, so outside code can change it without the map
     * being updated.
     */
    public ArrayList<AuthBaseData> identityAuthItems = new ArrayList<AuthBaseData>();
    private AuthField authField;

    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Empties both collections so the next builder call rebuilds. Switching roles needs this,
     * because a non-empty list makes every builder return the old rows.
     */
    public void clear() {
        authInfo2EntityMap.clear();
        identityAuthItems.clear();
    }

    public AuthBaseData() {

    }

    public AuthBaseData(int type, String name, String value, AuthField authField) {
        super(type, name, value);
        this.authField = authField;
    }

    /**
     * Sets the hint after the four-argument constructor has stored type, name, value and field.
     */
    public AuthBaseData(int type, String name, String value, AuthField field, String hint) {
        this(type, name, value, field);
        this.setHint(hint);
    }

    public AuthField getAuthField() {
        return authField;
    }

    public void setAuthField(AuthField authField) {
        this.authField = authField;
    }

    /**
     * 教师认证*
     */
    public ArrayList<AuthBaseData> getTeacherAuthData() {
        // Builds only when the list is empty. Otherwise the existing rows, possibly from another
        // role's builder, are returned unchanged.
        if (identityAuthItems.isEmpty()) {
            identityAuthItems.add(new AuthBaseData(CommonBaseData.TYPE_TIP, "身份认证可大幅度提高信用度", "", AuthField.TIP));
            identityAuthItems.add(new AuthBaseData(CommonBaseData.TYPE_CURR_EDIT_HORIZONTAL, "真实姓名 *", "", AuthField.REALNAME));
            identityAuthItems.add(new AuthBaseData(CommonBaseData.TYPE_CURR_EDIT_HORIZONTAL, "身份证号 *", "", AuthField.IDCARD));
            identityAuthItems.add(new AuthBaseData(CommonBaseData.TYPE_HAS_ARROW, "上传身份证 *", "", AuthField.UPLOAD_ID));
            identityAuthItems.add(new AuthBaseData(CommonBaseData.TYPE_EMPTY, "empty", "", AuthField.EMPTY));
            identityAuthItems.add(new AuthBaseData(CommonBaseData.TYPE_HAS_ARROW, "上传学历证", "", AuthField.UPLOAD_EDUCATION_CERTIFICATE));
            identityAuthItems.add(new AuthBaseData(CommonBaseData.TYPE_HAS_ARROW, "上传教师证", "", AuthField.UPLOAD_TEACHER_CARD));
            identityAuthItems.add(new AuthBaseData(CommonBaseData.TYPE_HAS_ARROW, "上传专业资质", "", AuthField.UPLOAD_SPECIALTY));
            // Walking from the end means a lower index is put later and overwrites a higher one
            // with the same field. All eight fields here are distinct, so each row gets its own
            // entry.
            for (int i = identityAuthItems.size() - 1; i >= 0; i--) {
                AuthBaseData bean = identityAuthItems.get(i);
                authInfo2EntityMap.put(bean.getAuthField(), bean);
            }
        }
        return identityAuthItems;
    }

    /**
     * 学生认证*
     */
    public ArrayList<AuthBaseData> getStudentAuthData() {
        if (identityAuthItems.isEmpty()) {
            identityAuthItems.add(new AuthBaseData(CommonBaseData.TYPE_TIP, "身份认证可大幅度提高信用度，可让搜索结果排列靠前", "", AuthField.TIP));
            identityAuthItems.add(new AuthBaseData(CommonBaseData.TYPE_CURR_EDIT_HORIZONTAL, "学生真实姓名 *", "", AuthField.REALNAME));
            identityAuthItems.add(new AuthBaseData(CommonBaseData.TYPE_CURR_EDIT_HORIZONTAL, "学生证或身份证号", "", AuthField.IDCARD));
            // This second tip row shares AuthField.TIP with the first row.
            identityAuthItems.add(new AuthBaseData(CommonBaseData.TYPE_TIP, "学生无证件，可填写，上传家长证件", "", AuthField.TIP));
            identityAuthItems.add(new AuthBaseData(CommonBaseData.TYPE_CURR_EDIT_HORIZONTAL, "家长真实姓名", "", AuthField.PARENT_REALNAME));
            identityAuthItems.add(new AuthBaseData(CommonBaseData.TYPE_CURR_EDIT_HORIZONTAL, "家长身份证号", "", AuthField.PARENT_ID, "学生无证件可填写家长证件号"));
            identityAuthItems.add(new AuthBaseData(CommonBaseData.TYPE_EMPTY, "empty", "", AuthField.EMPTY));
            identityAuthItems.add(new AuthBaseData(CommonBaseData.TYPE_HAS_ARROW, "上传证件", "上传家长或学生证件", AuthField.UPLOAD_ID));

            // TIP occurs at index 0 and 3, so the loop puts index 3 first and index 0 then
            // overwrites it. As a result getEntityByField(TIP) returns the opening tip, and the
            // map holds 7 entries for 8 rows.
            for (int i = identityAuthItems.size() - 1; i >= 0; i--) {
                AuthBaseData bean = identityAuthItems.get(i);
                authInfo2EntityMap.put(bean.getAuthField(), bean);
            }
        }
        return identityAuthItems;
    }


    /**
     * 代理人认证*
     */
    public ArrayList<AuthBaseData> getAgentAuthData() {
        if (identityAuthItems.isEmpty()) {
            identityAuthItems.add(new AuthBaseData(CommonBaseData.TYPE_TIP, "身份认证可大幅度提高信用度，可让搜索结果排列靠前", "", AuthField.TIP));
            identityAuthItems.add(new AuthBaseData(CommonBaseData.TYPE_CURR_EDIT_HORIZONTAL, "法人姓名 *", "", AuthField.REALNAME));
            identityAuthItems.add(new AuthBaseData(CommonBaseData.TYPE_CURR_EDIT_HORIZONTAL, "身份证号 *", "", AuthField.IDCARD));
            identityAuthItems.add(new AuthBaseData(CommonBaseData.TYPE_HAS_ARROW, "上传身份证 *", "", AuthField.UPLOAD_ID));
            identityAuthItems.add(new AuthBaseData(CommonBaseData.TYPE_EMPTY, "empty", "", AuthField.EMPTY));
            // These rows reuse existing fields. PARENT_REALNAME keys the organization name, and
            // the three upload fields key the business licence, organization code and tax
            // certificates, so lookups by those fields return these rows.
            identityAuthItems.add(new AuthBaseData(CommonBaseData.TYPE_CURR_EDIT_HORIZONTAL, "机构名称 *", "", AuthField.PARENT_REALNAME));
            identityAuthItems.add(new AuthBaseData(CommonBaseData.TYPE_HAS_ARROW, "营业执照 *", "", AuthField.UPLOAD_EDUCATION_CERTIFICATE));
            identityAuthItems.add(new AuthBaseData(CommonBaseData.TYPE_HAS_ARROW, "组织机构代码证", "", AuthField.UPLOAD_TEACHER_CARD));
            identityAuthItems.add(new AuthBaseData(CommonBaseData.TYPE_HAS_ARROW, "税务登记证", "", AuthField.UPLOAD_SPECIALTY));
            for (int i = identityAuthItems.size() - 1; i >= 0; i--) {
                AuthBaseData bean = identityAuthItems.get(i);
                authInfo2EntityMap.put(bean.getAuthField(), bean);
            }
        }
        return identityAuthItems;
    }

    /**
     * Returns null for a field absent from the current list, and for any field before a builder
     * runs or after clear().
     */
    public AuthBaseData getEntityByField(AuthField field) {
        return authInfo2EntityMap.get(field);
    }

}
