/*
 * Plain Button subclass with only the XML-inflation constructor.
 */
package com.privovo.cqsdk.view.bam;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class BamButton extends Button {
    public BamButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
