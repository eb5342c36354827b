/*
 * A password field with a button that toggles between hidden and visible characters.
 * onFinishInflate finds both views, applies the hidden input type and wires the button. Each click
 * flips showPwd and reapplies the type. validateInput checks the length and shows a toast on
 * failure, and getValue supplies the text it checks.
 */
package com.fenvetia.android.app.view.common;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.fenvetia.android.tools.EditTextUtil;
import com.fenvetia.android.tools.ToastUtils;
import com.garlavan.android.R;

public class CustomInputPwdView extends FrameLayout implements View.OnClickListener {

    private EditText etPwd;
    private View ivShowPwd;
    /**
     * False means characters are hidden; each click on ivShowPwd flips it.
     */
    private boolean showPwd = false;

    public CustomInputPwdView(Context context) {
        super(context);
    }

    public CustomInputPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomInputPwdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * etPwd is used without a null check, so this must follow onFinishInflate.
     */
    public void setHint(String hintContent) {
        etPwd.setHint(hintContent);
    }

    public void setHint(int resId) {
        etPwd.setHint(resId);
    }

    @Override
    protected void onFinishInflate() {
        etPwd = (EditText) findViewById(R.id.etPwd);
        // The hidden type is applied before the toggle is wired, since showPwd starts false.
        showPwd();
        ivShowPwd = findViewById(R.id.ivShowPwd);
        ivShowPwd.setOnClickListener(this);
        super.onFinishInflate();
    }

    private void showPwd() {
        int inputType = InputType.TYPE_CLASS_TEXT;
        // The password variation added to the text class decides whether characters are shown.
        inputType = (showPwd ? (inputType | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                : (inputType | InputType.TYPE_TEXT_VARIATION_PASSWORD))| inputType;
        etPwd.setInputType(inputType);

        // The cursor is put at the end of the text after the type change.
        Editable etable = etPwd.getText();
        Selection.setSelection(etable, etable.length());
    }

    @Override
    public void onClick(View v) {
        if (v == ivShowPwd) {
            showPwd = !showPwd;
            showPwd();
        }
    }

    /**
     * Valid means getValue is at least 8 characters: "abc1234" (7) fails with a toast, and
     * "abcd1234" passes.
     */
    public boolean validateInput() {
        boolean validate = false;
        String pwd = getValue();
        if (TextUtils.isEmpty(pwd) || pwd.length() < 8) {
            ToastUtils.show(getContext(), "密码格式不正确，请重新输入", Toast.LENGTH_SHORT);
        } else {
            validate = true;
        }
        return validate;
    }

    public String getValue() {
        return EditTextUtil.getTrimText(etPwd);
    }

    public void testSetValue(String content) {
        if (etPwd != null) {
            etPwd.setText(content);
        }
    }

    public EditText getPwdView() {
        return etPwd;
    }
}
