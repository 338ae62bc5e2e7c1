/* Replacement for com.yarolegovich.lovelydialog.LovelyInfoDialog, which no registry here serves:
   only the members the app calls. */
package com.yarolegovich.lovelydialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An info dialog: a coloured top holding the tinted icon, then the title and the message.
 */
public class LovelyInfoDialog {

    private Context context;
    private int topColorRes;
    private int iconRes;
    private int iconTintColor;
    private int titleRes;
    private CharSequence message;

    public LovelyInfoDialog(Context context) {
        this.context = context;
    }

    public LovelyInfoDialog setTopColorRes(int topColorRes) {
        this.topColorRes = topColorRes;
        return this;
    }

    public LovelyInfoDialog setIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public LovelyInfoDialog setIconTintColor(int iconTintColor) {
        this.iconTintColor = iconTintColor;
        return this;
    }

    public LovelyInfoDialog setTitle(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    public LovelyInfoDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    /**
     * Unlike the library's info dialog, this one has no confirm button. It shows only the icon,
     * the title and the message.
     */
    public Dialog show() {
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        icon.setColorFilter(iconTintColor);
        icon.setBackgroundColor(ContextCompat.getColor(context, topColorRes));
        icon.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText(titleRes);
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        title.setPadding(padding, padding, padding, 0);

        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(padding, padding, padding, padding);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(icon);
        layout.addView(title);
        layout.addView(text);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }
}
