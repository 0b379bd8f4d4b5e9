/*
 * Loads a string resource and returns it as a CharSequence taken from a SpannableStringBuilder;
 * the Typeface argument is never applied.
 */
package com.is.ultimate.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

public class SpannableHelper {

    public static CharSequence getResourceText(Context context, Typeface type, int id) {

        SpannableStringBuilder sb = new SpannableStringBuilder();

        String text = context.getResources().getString(id);
        SpannableString textToSpan = new SpannableString(text);

        sb.append(textToSpan);

        return sb.subSequence(0, sb.length());
    }
}
