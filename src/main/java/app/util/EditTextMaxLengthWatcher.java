/*
 * Keeps an EditText at no more than maxLength characters by cutting off extra text as it is typed,
 * showing a toast and keeping the cursor inside the shortened text.
 */
package app.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import sdk.pay.common.util.ToastUtils;

public class EditTextMaxLengthWatcher implements TextWatcher {

    public int maxLength = 0;
    public EditText editText = null;

    public EditTextMaxLengthWatcher(int maxLength, EditText editText) {
        this.maxLength = maxLength;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        //当前总字数
        Editable editable = editText.getText();
        int len = editable.length();
        //在规定字数之外的字符
        if(len > maxLength) {
            ToastUtils.show(ResourceUtil.getStringId("none"));
            //取出光标位置
            int selEndIndex = Selection.getSelectionEnd(editable);
            // setText below fires this watcher again, but the text then has exactly maxLength
            // characters, so this check fails and no loop follows; maxLength must not be negative
            // or substring throws.
            String str = editable.toString();
            //截取新字符串
            String newStr = str.substring(0,maxLength);
            //设置内容
            editText.setText(newStr);
            //重新获取内容
            editable = editText.getText();
            //重置光标位置
            if(selEndIndex > editable.length()) {
                // Clamps the old cursor to the new end: with maxLength 5 and the cursor at 7 of 7
                // characters, it lands at 5.
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable,selEndIndex);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
