package com.fenvetia.android.app.constant;

/**
 * Picture kinds of the identity check, sent as the type of an upload (1 is the head picture).
 */
public enum UploadImage {
	ID(2), DEGREE_LICENSE(3), TEACHER_ORGAN(4), QUAL_TAX(5);

	private final int type;

	private UploadImage(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
