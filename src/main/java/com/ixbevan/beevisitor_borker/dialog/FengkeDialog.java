/*
 * Builds and immediately shows an AlertDialog whose content view is picked by a type constant: a
 * titled confirm/cancel pair, a single confirm button, or a two-image sex picker. Every click and
 * the dismiss event are forwarded to one FengKeOnListener, and the caller closes the dialog itself
 * through the static dialog field. In the sex picker the nan image reports through queren and the
 * nv image through quxiao, so callers map those two callbacks to the two choices.
 */
package com.ixbevan.beevisitor_borker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;

/**
 * 自定义风格的Dialog 可以进行点击确认和点击取消的操作
 */
public class FengkeDialog {
    private TextView title;
    private TextView queren;
    public TextView quxiao;
    /**
     * Static, so each new FengkeDialog replaces it; listeners reach the dialog currently shown
     * through FengkeDialog.dialog rather than through the instance.
     */
    public static AlertDialog dialog;
    public static final int ZHENGCHANG = 0;// 带确认,取消按钮的dialog
    public static final int SINGLE = 2;// 只有单纯确认按钮的dialog
    public static final int SEXSINGLE = 1;// 性别选择
    private ImageView nan, nv;

    /**
     * Construction does all the work, including show(), so callers need no further call; tittle is
     * only used by the ZHENGCHANG and SINGLE layouts.
     */
    public FengkeDialog(Context mContext, final FengKeOnListener l, String tittle, int type) {

        View inflate = null;

        if (type == ZHENGCHANG) {
            inflate = View.inflate(mContext, R.layout.custom_view_dialog, null);
            quxiao = (TextView) inflate.findViewById(R.id.quxiao);
            queren = (TextView) inflate.findViewById(R.id.queren);
            title = (TextView) inflate.findViewById(R.id.title);

            title.setText(tittle);

            queren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    l.queren();
                }
            });

            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    l.quxiao();
                }
            });

        } else if (type == SEXSINGLE) {
            inflate = View.inflate(mContext, R.layout.single_sex_view_dialog, null);
            nan = (ImageView) inflate.findViewById(R.id.nan);
            nv = (ImageView) inflate.findViewById(R.id.nv);
            nan.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The selection is set on nan and cleared on nv, so only one image shows as
                    // selected before the listener is told.
                    if (!nan.isSelected()) {
                        nan.setSelected(true);
                        nv.setSelected(false);

                    }
                    l.queren();
                }
            });
            nv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!nv.isSelected()) {
                        nv.setSelected(true);
                        nan.setSelected(false);

                    }
                    l.quxiao();
                }
            });

        } else if (type == SINGLE) {
            inflate = View.inflate(mContext, R.layout.custom_view_dialog_2, null);
            queren = (TextView) inflate.findViewById(R.id.queren);
            title = (TextView) inflate.findViewById(R.id.title);

            title.setText(tittle);

            queren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    l.queren();
                }
            });

        }

        // Any type other than the three constants leaves inflate null when it reaches setView.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        dialog = builder.setView(inflate).create();
        // Fires for every dismissal, including ones the listener itself causes from queren or
        // quxiao, so dismiss() can follow those callbacks.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                l.dismiss();
            }
        });
        dialog.show();
    }

    public interface FengKeOnListener {
        void queren();

        void quxiao();

        void dismiss();
    }
}
