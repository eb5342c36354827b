/*
 * Lists the fields of an authentication form; the four upload entries carry the type number of a
 * matching UploadImage constant, which getValue returns.
 */
package com.fenvetia.android.app.constant;

public enum AuthField {
        EMPTY,
        TIP,
        REALNAME,
        IDCARD,
        PARENT_REALNAME,
        PARENT_ID,
        UPLOAD_ID(UploadImage.ID.getType()),
        UPLOAD_EDUCATION_CERTIFICATE(UploadImage.DEGREE_LICENSE.getType()),
        UPLOAD_TEACHER_CARD(UploadImage.TEACHER_ORGAN.getType()),
        UPLOAD_SPECIALTY(UploadImage.QUAL_TAX.getType());
        /**
         * Entries built with this constructor keep value at the int default of 0.
         */
        AuthField(){}
        private AuthField(int value) {
            this.value = value;
        }
        private int value;

        public int getValue() {
            return value;
        }
    }
