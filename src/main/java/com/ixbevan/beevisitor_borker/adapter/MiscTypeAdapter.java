/*
 * Shows each MiscTypeBean's valDesc as a single text line in a popup list, recycling rows through
 * a holder stored in the view tag.
 */
package com.ixbevan.beevisitor_borker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.bean.MiscTypeBean;

public class MiscTypeAdapter extends MYBaseAdapter {

    public MiscTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MiscTypeBean bean = (MiscTypeBean) data.get(position);
        if (convertView == null) {
            Viewholder holder = new Viewholder();
            convertView = View.inflate(context, R.layout.item_list_pop_text, null);
            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        }
        // Read from the tag in both paths: a new row has just stored its holder there, and a
        // recycled one already carries it. A null valDesc leaves the old text in place.
        Viewholder holder = (Viewholder) convertView.getTag();
        if (bean.valDesc != null) {
            holder.textView.setText(bean.valDesc);
        }
        return convertView;
    }

    class Viewholder {
        TextView textView;
    }

}
