// Stand-in for the MaterialEditText library (version unknown), written from the app's calls.
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Text field used by the login, registration and password forms; the app only uses what EditText
 * already offers.
 */
public class MaterialEditText extends EditText {

    public MaterialEditText(Context context) {
        super(context);
    }

    /**
     * The library reads its own XML attributes, such as the floating-label ones; this stub ignores
     * them.
     */
    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
