/*
 * Fills a one-line list of location choices, where the constructor's tag decides which field of
 * each LoactionBean is shown: 1 block code, 2 unit code, 3 floor, 4 house code, 5 court name. Rows
 * are recycled through a ViewHolder in the view tag, and each of those five cases clears the
 * second text view.
 */
package com.ixbevan.beevisitor_borker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.bean.LoactionBean;

public class LocationAdapter extends MYBaseAdapter {

    /**
     * Fixed for the adapter's life. Values outside 1 to 5 leave both text views as they were
     * inflated or recycled.
     */
    private int tag;

    public LocationAdapter(Context context, int tag) {
        super(context);
        this.tag = tag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_location, null);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
            holder.tvNo = (TextView) convertView.findViewById(R.id.tv_no);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // In the chosen case a null field skips setText, so tvNumber keeps whatever text the
        // recycled row carried.
        LoactionBean bean = (LoactionBean) data.get(position);
        switch (tag) {
            case 1:
                if (bean.blockCode != null){
                    holder.tvNumber.setText(bean.blockCode);
                }
                holder.tvNo.setText("");
                break;
            case 2:
                if (bean.unitCode != null){
                    holder.tvNumber.setText(bean.unitCode);
                }
                holder.tvNo.setText("");
                break;
            case 3:
                if (bean.floor != null){
                    holder.tvNumber.setText(bean.floor);
                }
                holder.tvNo.setText("");
                break;
            case 4:
                if (bean.houseCode != null){
                    holder.tvNumber.setText(bean.houseCode);
                }
                holder.tvNo.setText("");
                break;
            case 5:
                if (bean.courtName != null){
                    holder.tvNumber.setText(bean.courtName);
                }
                holder.tvNo.setText("");
                break;
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvNumber;
        TextView tvNo;
    }
}
