/*
 * A text view that sets its font to Lohit-Devanagari in bold once constructed, whether made in
 * code or inflated from XML; each constructor stores the context before calling setFont, which
 * reads it.
 */
package com.calnetra.live.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.calnetra.live.utils.TypeFaceProvider;

public class CustomBoldTextView extends AppCompatTextView {
    private Context mContext;

    public CustomBoldTextView(Context context) {

        super(context);
        mContext = context;

        setFont();
    }

    public CustomBoldTextView(Context context, AttributeSet attrs) {

        super(context, attrs);
        mContext = context;
        setFont();
    }

    public CustomBoldTextView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        mContext = context;

        setFont();
    }

    private void setFont()
    {
        Typeface typeface = TypeFaceProvider.getTypeFace(mContext, "Lohit-Devanagari", ".ttf");
        // If the loaded face has no bold variant, Android draws a synthetic bold instead.
        setTypeface(typeface, Typeface.BOLD);
    }
}
