/*
 * A text view that sets an Avenir font in bold once constructed, whether made in code or inflated
 * from XML. Each constructor saves the context before setFont, which reads it.
 */
package com.calnetra.live.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.calnetra.live.utils.TypeFaceProvider;

public class CustomEnglishTextView extends AppCompatTextView {
    private static final String TAG = CustomEnglishTextView.class.getSimpleName();
    private Context mContext;

    public CustomEnglishTextView(Context context) {

        super(context);
        mContext = context;

        setFont();
    }

    public CustomEnglishTextView(Context context, AttributeSet attrs) {

        super(context, attrs);
        mContext = context;

        setFont();
    }

    public CustomEnglishTextView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        mContext = context;

        setFont();
    }

    private void setFont()
    {
        String font= "fonts/AVENIRLTSTD-BOOK.OTF"; // this is an asset
        // createFromAsset reads the file from the app's assets folder and throws if it is not
        // present.
        Typeface myFont = Typeface.createFromAsset(getContext().getAssets(), font);
        setTypeface(myFont, Typeface.BOLD);
        // This later setTypeface call replaces the book face set just above, so the heavy face is
        // the one drawn.
        Typeface typeface = TypeFaceProvider.getTypeFace(mContext, "AVENIRLTSTD-HEAVY", ".OTF");
        setTypeface(typeface, Typeface.BOLD);
    }
}
