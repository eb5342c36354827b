/*
 * Abstract activity base that adds two init flag constants, 0 and 1.
 */
package com.fenvetia.android.control;

public abstract class AppActivity extends AppBaseActivity {

    public static final int FLAG_INIT_ALERT = 0;
    public static final int FLAG_INIT_NORMAL = 1;

}
