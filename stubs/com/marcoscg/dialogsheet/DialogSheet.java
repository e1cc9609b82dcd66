// Replacement for the DialogSheet library (not served here): a plain dialog; the app only creates one.
package com.marcoscg.dialogsheet;

import android.app.Dialog;
import android.content.Context;

public class DialogSheet extends Dialog {
    public DialogSheet(Context context) {
        super(context);
    }
}
