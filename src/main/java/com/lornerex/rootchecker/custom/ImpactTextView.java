package com.lornerex.rootchecker.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view of the pages' status lines.
 */
public class ImpactTextView extends TextView {

    /**
     * Layout inflation calls this two-argument constructor, so XML use of the view needs it.
     */
    public ImpactTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
