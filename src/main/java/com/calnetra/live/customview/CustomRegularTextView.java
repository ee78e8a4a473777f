/*
 * A text view that sets Lohit-Devanagari in normal weight once constructed, whether made in code
 * or inflated from XML with or without a default style.
 */
package com.calnetra.live.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.calnetra.live.utils.TypeFaceProvider;

public class CustomRegularTextView extends AppCompatTextView {
    private static final String TAG = CustomRegularTextView.class.getSimpleName();
    /**
     * Must be set before setFont runs, because setFont reads this field rather than getContext().
     */
    private Context mContext;

    public CustomRegularTextView(Context context) {
        super(context);
        mContext = context;

        setFont();
    }

    public CustomRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setFont();
    }

    public CustomRegularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        setFont();
    }

    private void setFont()
    {
        Typeface typeface = TypeFaceProvider.getTypeFace(mContext, "Lohit-Devanagari", ".ttf");
        // NORMAL asks for no synthetic bold or skew, so the face is drawn as loaded.
        setTypeface(typeface, Typeface.NORMAL);
    }
}
