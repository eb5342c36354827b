/*
 * Binds the generic FilterObj to ItemFilterBean and adds no members of its own.
 */
package com.fenvetia.android.bean;

import com.fenvetia.android.model.FilterObj;

public class ItemFilterObject extends FilterObj<ItemFilterBean> {

}
