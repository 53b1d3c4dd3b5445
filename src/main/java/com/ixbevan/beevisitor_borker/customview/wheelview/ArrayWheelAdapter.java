package com.ixbevan.beevisitor_borker.customview.wheelview;

import android.content.Context;

import com.ixbevan.beevisitor_borker.R;

/**
 * The simple Array wheel adapter
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    
    // items
    private T items[];
    
    /**
     * Constructor
     * @param context the current context
     * @param items the items
     */
    public ArrayWheelAdapter(Context context, T items[]) {
        super(context);
        
        //Settings
        setItemResource(R.layout.textview);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Out-of-range indexes, negative or at least getItemsCount(), return null instead of
        // throwing.
        if (index >= 0 && index < items.length) {
            T item = items[index];
            // A CharSequence is returned as-is, so any styling spans survive. Other elements go
            // through toString() and must be non-null.
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
