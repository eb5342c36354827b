/*
 * Enumerates the four main item kinds: find, two order types and mine.
 */
package com.fenvetia.android.app.constant;

public enum MainItemType{
    FIND,ONE_ORDER,CLASS_ORDER,MINE
}
