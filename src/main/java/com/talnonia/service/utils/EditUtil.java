/*
 * Installs an input filter that rejects any insertion containing a listed punctuation character,
 * an emoji surrogate or another symbol.
 */
package com.talnonia.service.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public class EditUtil {

    /**
     * 禁止输入的特殊字符 (型号中常用的 - / . ( ) _ 仍可输入)
     */
    private static final String SPECIAL_CHARS = "`~!@#$%^&*+=|{}':;\",[]<>?\\！￥…（）—【】‘’“”；：。，、？";

    /**
     * 输入框禁止输入特殊字符和表情
     */
    public static void setEditTextInhibitInputSomeChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Checks every character of the inserted range, and one disallowed character
                // rejects the whole insertion, so pasting "ab!" inserts nothing.
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // Emoji outside the BMP arrive as surrogate pairs; many other pictographs have
                    // type OTHER_SYMBOL.
                    int type = Character.getType(c);
                    if (SPECIAL_CHARS.indexOf(c) >= 0 || type == Character.SURROGATE
                            || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }
                // null accepts the input unchanged.
                return null;
            }
        };
        // setFilters replaces the view's existing filters, including a length limit set through
        // android:maxLength.
        editText.setFilters(new InputFilter[]{filter});
    }
}
