/*
 * Lists a broker's entrusted spaces, one row each, showing pause days, room code, the owner's name
 * with a title chosen by sex, and a status text. Tapping the row opens ContainerMySpaceActivity
 * with the bean and its entrust ids. Tapping the phone icon dims the window, asks for confirmation
 * in a FengkeDialog and, on confirm, starts a call to the bean's number. setWindowBack does the
 * dimming, and each dialog outcome sets the alpha back to 1.0.
 */
package com.ixbevan.beevisitor_borker.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.ContainerMySpaceActivity;
import com.ixbevan.beevisitor_borker.bean.MySpaceBean;
import com.ixbevan.beevisitor_borker.dialog.FengkeDialog;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.beevisitor_borker.utils.Utils;

public class MySpaceAdapter extends MYBaseAdapter {

    public MySpaceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Final so the click listeners created below capture this row's bean.
        final MySpaceBean bean = (MySpaceBean) data.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_my_space, null);
            holder.tvDay = (TextView) convertView.findViewById(R.id.id_day);
            holder.tvRoom = (TextView) convertView.findViewById(R.id.id_room);
            holder.tvName = (TextView) convertView.findViewById(R.id.id_name);
            holder.tvSex = (TextView) convertView.findViewById(R.id.id_sex);
            holder.ivPhone = (ImageView) convertView.findViewById(R.id.id_phone);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvDay.setText(bean.pauseDays + "天");
        // A null houseCode shows a placeholder; otherwise, for example, "1203" becomes "1203室".
        holder.tvRoom.setText(bean.houseCode == null ? "未知" : bean.houseCode + "室");
        if (bean.userName!=null){
            holder.tvName.setText(bean.userName);
        }else {
            holder.tvName.setText("- -");
        }
        // Skipped when null, so the recycled row's status text stays.
        if (bean.turfStatusDesc!=null){
            holder.status.setText(bean.turfStatusDesc);
        }

        // An owrSex of 0 picks the first title, and every other value picks the second.
        holder.tvSex.setText(bean.owrSex == 0 ? "(女士)" : "(先生)");

        // The bean is put as an extra object, which needs MySpaceBean to be Serializable or
        // Parcelable for putExtra to compile. entrustUid and entrustId are sent alongside it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ContainerMySpaceActivity.class);
                intent.putExtra("tag", 7);
                intent.putExtra("spaceBean",bean);
                intent.putExtra("uid",bean.entrustUid);
                intent.putExtra("id",bean.entrustId);
                context.startActivity(intent);
            }
        });
        holder.ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Halves the window's opacity while the dialog is up. Each of the three callbacks
                // below sets it back to 1.0 before closing the static dialog.
                setWindowBack(0.5f);
                new FengkeDialog(context, new FengkeDialog.FengKeOnListener() {
                    @Override
                    public void quxiao() {
                        setWindowBack(1.0f);
                        FengkeDialog.dialog.dismiss();
                        FengkeDialog.dialog.cancel();
                    }

                    @Override
                    public void queren() {
                        setWindowBack(1.0f);
                        FengkeDialog.dialog.dismiss();
                        FengkeDialog.dialog.cancel();

                        // Without a number, a toast is shown instead of starting the call.
                        if (bean.telephone != null) {
                            Intent intent = new Intent();
                            // ACTION_CALL dials at once with no dialer step, and it needs the
                            // CALL_PHONE permission to be granted at run time; without it the
                            // dialer opens with the number.
                            intent.setAction(Utils.callAction(context));
                            intent.setData(Uri.parse("tel://" + bean.telephone));
                            context.startActivity(intent);
                        } else {
                            Toastutils.toast(context, "当前并没有号码");
                        }
                    }

                    @Override
                    public void dismiss() {
                        setWindowBack(1.0f);
                        FengkeDialog.dialog.dismiss();
                        FengkeDialog.dialog.cancel();
                    }
                }, "您确定要打电话吗?", FengkeDialog.ZHENGCHANG);
            }
        });
        return convertView;
    }

    /**
     * Sets the host window's alpha, from 0 (transparent) to 1 (opaque). Because it casts context
     * to Activity, the adapter must be built with an Activity context, or this throws
     * ClassCastException.
     */
    public void setWindowBack(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Holds the row's views so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        TextView tvDay;
        TextView tvRoom;
        TextView tvName;
        TextView status;
        TextView tvSex;
        ImageView ivPhone;
    }
}
