/*
 * Builds a dialog in one of two modes chosen by dialogType. For type 2 the int i is the theme, and
 * a fixed alert layout is set in onCreate. For any other type i is the layout, set at once under a
 * fixed dialog theme in a centred wrap-content window.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.luck.picture.lib.R;

public final class PictureAlertDialog extends Dialog {
    public final int dialogType;

    public PictureAlertDialog(Context context, int i, int i2) {
        super(context, i2 == 2 ? i : R.style.Picture_Theme_Dialog);
        this.dialogType = i2;
        if (i2 != 2) {
            setContentView(i);
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // -2 is WRAP_CONTENT and 17 is Gravity.CENTER, so the window fits its content and sits
            // in the middle of the screen.
            attributes.width = -2;
            attributes.height = -2;
            attributes.gravity = 17;
            window.setAttributes(attributes);
        }
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        switch (dialogType) {
            case 2:
                super.onCreate(bundle);
                setContentView(R.layout.picture_alert_dialog);
                return;
            default:
                super.onCreate(bundle);
                return;
        }
    }

    public PictureAlertDialog(Context context) {
        super(context);
        this.dialogType = 0;
    }
}
