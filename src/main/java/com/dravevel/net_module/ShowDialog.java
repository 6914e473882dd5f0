/*
 * A "please wait" dialog: the message above a spinner, not cancelable.
 */
package com.dravevel.net_module;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

public class ShowDialog {

    public static AlertDialog.Builder getDialog(Context ctx, String message) {
        return new AlertDialog.Builder(ctx).setMessage(message).setView(new ProgressBar(ctx)).setCancelable(false);
    }
}
