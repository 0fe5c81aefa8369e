/*
 * A text input layout whose hint never expands into the empty field, so it always sits above.
 */
package com.examples.coloringbookadminpanel.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

/** TextInputLayout whose hint stays collapsed above the field, even when it is empty. */
public class CollapsedHintTextInputLayout extends TextInputLayout {
    /**
     * Has only the two-argument constructor, the one used when the view is inflated from XML.
     */
    public CollapsedHintTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super so that it overrides any expanded-hint setting from the XML attributes.
        setExpandedHintEnabled(false);
    }
}
