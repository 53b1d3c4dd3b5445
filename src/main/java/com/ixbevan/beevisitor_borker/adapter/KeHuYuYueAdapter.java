/*
 * Binds house reservation rows into the item_list_yuyue layout in one of two modes, chosen by the
 * constructor's type (2 or 3). Both modes reuse a recycled row through a ViewHolder kept in the
 * view's tag. They read the YesReserveBean at the position from the inherited data list and fill
 * the address, area, price, cover image, rent-type and tag labels, plus a status badge. Mode 2
 * also sets the time/status text and publishes the row's circle view in the static iv. Tapping the
 * cover image opens HouseInfoActivity for that house.
 */
package com.ixbevan.beevisitor_borker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.HouseInfoActivity;
import com.ixbevan.beevisitor_borker.bean.kehudetails.YesReserveBean;
import com.ixbevan.beevisitor_borker.utils.TimeUtils;
import com.ixbevan.tools.request.App;
import com.nostra13.universalimageloader.core.ImageLoader;

public class KeHuYuYueAdapter extends MYBaseAdapter {

    /**
     * Selects the branch in getView: 2 or 3. Any other value binds nothing and returns convertView
     * as it was passed in.
     */
    private int type;
    /**
     * Scratch field for mode 2 that each getView call overwrites, so it only describes the row
     * being bound at that moment.
     */
    private YesReserveBean yesBean;
    /**
     * Like yesBean, replaced on every mode-2 call, so it never refers to a particular position
     * once the call returns.
     */
    private ViewHolder holder;
    public static int count = 0;
    /**
     * Mode-3 counterpart of holder, overwritten on each mode-3 bind.
     */
    private ViewHolder holder_ls;
    /**
     * Mode-3 counterpart of yesBean, overwritten on each mode-3 bind.
     */
    private YesReserveBean lsBean;
    /**
     * Static, so it is shared by every instance of this adapter. After each mode-2 bind it points
     * at the circle view of the row bound most recently, not at any fixed position.
     */
    public static ImageView iv;

    public KeHuYuYueAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * CutPasteId is suppressed because both branches look up the same view ids with findViewById
     * in one method.
     */
    @SuppressLint("CutPasteId")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (type) {
            case 2:

                // A fresh holder is made on every mode-2 call. When convertView is recycled, the
                // one stored in its tag replaces it, so only the holder of a newly inflated row is
                // kept.
                holder = new ViewHolder();

                if (convertView == null) {

                    convertView = View.inflate(context, R.layout.item_list_yuyue, null);

                    holder.yuan = (ImageView) convertView.findViewById(R.id.id_circles);
                    holder.location = (TextView) convertView.findViewById(R.id.home_info);
                    holder.mianji = (TextView) convertView.findViewById(R.id.home_info_2);
                    holder.ivUrl = (ImageView) convertView.findViewById(R.id.image);
                    holder.price = (TextView) convertView.findViewById(R.id.price);
                    holder.tv1 = (TextView) convertView.findViewById(R.id.tag_1);
                    holder.tv2 = (TextView) convertView.findViewById(R.id.tag_2);
                    holder.tv3 = (TextView) convertView.findViewById(R.id.tag_3);
                    holder.timeOrStatus = (TextView) convertView.findViewById(R.id.id_time_tui);
                    holder.ciFangYiQian = (ImageView) convertView.findViewById(R.id.iv_cifangyiqian);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // The cast assumes every item in data is a YesReserveBean.
                yesBean = (YesReserveBean) data.get(position);

                // The formatted look time is written here, but the brokerPush check further down
                // then either replaces it with the promotion label or hides the view.
                if (yesBean.lookTime != null) {
                    holder.timeOrStatus.setText(TimeUtils.intoTime(yesBean.lookTime));
                }
                if (yesBean != null) {
                    // Both text lines are set when at least one of the three fields is non-null.
                    if (yesBean.areaName != null | yesBean.title != null | yesBean.towardTypeDesc != null) {
                        holder.location.setText(yesBean.areaName + " | " + yesBean.title);
                        holder.mianji.setText(yesBean.acreage + "㎡" + " | " + yesBean.towardTypeDesc);
                    }
                    // Shows price divided by 100, turned into text by Java's own string
                    // concatenation.
                    holder.price.setText("" + yesBean.price / 100);
                    // Only the first entry of the comma-separated image list is loaded:
                    // "a.jpg,b.jpg" gives "a.jpg", and a string with no comma is used whole.
                    // Display options come from the app-wide App.instance.
                    ImageLoader.getInstance().displayImage(yesBean.houseImgs.split(",")[0], holder.ivUrl, App.instance.optionsMemory);

                    // keep this row's bean for the click handler
                    final YesReserveBean clickBean = yesBean;
                    // The listener is replaced on each bind, so a recycled row opens the house it
                    // currently shows. All three extras are sent as strings.
                    holder.ivUrl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, HouseInfoActivity.class);
                            intent.putExtra("type", String.valueOf(clickBean.houseType));
                            intent.putExtra("houseId", String.valueOf(clickBean.houseId));
                            intent.putExtra("shortRent", clickBean.shortRent + "");
                            context.startActivity(intent);

                        }
                    });
                    // Logs the whole bean under an empty tag on every mode-2 bind.
                    Log.d("", yesBean.toString());

                    // Rent-type label: houseType 1 and 2 each get their own text. Any other value
                    // leaves tv1 as the recycled row had it.
                    if (yesBean.houseType == 1) {
                        holder.tv1.setVisibility(View.VISIBLE);
                        holder.tv1.setText("整租");

                    } else if (yesBean.houseType == 2) {
                        holder.tv1.setVisibility(View.VISIBLE);
                        holder.tv1.setText("合租");
                    }
                    // At most the first two tags appear, in tv2 and tv3. String.split drops
                    // trailing empty pieces, so "a,b,c" shows a and b, "a" shows only tv2, and ","
                    // yields zero pieces and hides both.
                    if (yesBean.superTag != null) {
                        String[] tag = yesBean.superTag.split(",");
                        if (tag.length >= 0) {
                            if (tag.length == 0) {
                                holder.tv2.setVisibility(View.GONE);
                                holder.tv3.setVisibility(View.GONE);
                            } else if (tag.length == 1) {
                                holder.tv2.setVisibility(View.VISIBLE);
                                holder.tv2.setText(tag[0]);
                                holder.tv3.setVisibility(View.GONE);

                            } else if (tag.length == 2) {
                                holder.tv2.setVisibility(View.VISIBLE);
                                holder.tv3.setVisibility(View.VISIBLE);
                                holder.tv2.setText(tag[0]);
                                holder.tv3.setText(tag[1]);
                            } else if (tag.length == 3) {
                                holder.tv2.setVisibility(View.VISIBLE);
                                holder.tv3.setVisibility(View.VISIBLE);
                                holder.tv2.setText(tag[0]);
                                holder.tv3.setText(tag[1]);
                            } else if (tag.length > 3) {
                                holder.tv2.setVisibility(View.VISIBLE);
                                holder.tv2.setText(tag[0]);
                                holder.tv3.setVisibility(View.VISIBLE);
                                holder.tv3.setText(tag[1]);
                            }
                        }

                    } else {
                        // With no tag string, all three labels are hidden, including tv1 even when
                        // houseType set it above.
                        holder.tv1.setVisibility(View.GONE);
                        holder.tv2.setVisibility(View.GONE);
                        holder.tv3.setVisibility(View.GONE);
                    }
                    iv = holder.yuan;

                    // A brokerPush of 1 shows the promotion label in the time/status view. Any
                    // other value hides that view, and with it the look time written earlier.
                    if (yesBean.brokerPush == 1) {
                        holder.timeOrStatus.setVisibility(View.VISIBLE);
                        holder.timeOrStatus.setText("推广");
                    } else {
                        holder.timeOrStatus.setVisibility(View.GONE);
                    }

                    // Status 2 swaps the circle for the ciFangYiQian image. Both views are set in
                    // each branch, so a recycled row never keeps the previous row's badge state.
                    if (yesBean.status == 2) {
                        holder.ciFangYiQian.setVisibility(View.VISIBLE);
                        holder.yuan.setVisibility(View.GONE);
                    } else {
                        holder.ciFangYiQian.setVisibility(View.GONE);
                        holder.yuan.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Mode 3 binds the same layout as mode 2 but skips the look time, the promotion label
            // and the static iv. It builds a holder only when it inflates a new row.
            case 3:
                if (convertView == null) {

                    holder_ls = new ViewHolder();

                    convertView = View.inflate(context, R.layout.item_list_yuyue, null);

                    holder_ls.yuan = (ImageView) convertView.findViewById(R.id.id_circles);
                    holder_ls.location = (TextView) convertView.findViewById(R.id.home_info);
                    holder_ls.mianji = (TextView) convertView.findViewById(R.id.home_info_2);
                    holder_ls.ivUrl = (ImageView) convertView.findViewById(R.id.image);
                    holder_ls.price = (TextView) convertView.findViewById(R.id.price);
                    holder_ls.tv1 = (TextView) convertView.findViewById(R.id.tag_1);
                    holder_ls.tv2 = (TextView) convertView.findViewById(R.id.tag_2);
                    holder_ls.tv3 = (TextView) convertView.findViewById(R.id.tag_3);
                    holder_ls.timeOrStatus = (TextView) convertView.findViewById(R.id.id_time_tui);
                    holder_ls.ciFangYiQian = (ImageView) convertView.findViewById(R.id.iv_cifangyiqian);
                    convertView.setTag(holder_ls);
                } else {
                    holder_ls = (ViewHolder) convertView.getTag();
                }
                // Same cast assumption as mode 2: data must hold YesReserveBean items.
                lsBean = (YesReserveBean) data.get(position);

                if (lsBean != null) {
                    if (lsBean.areaName != null | lsBean.title != null | lsBean.towardTypeDesc != null) {
                        holder_ls.location.setText(lsBean.areaName + " | " + lsBean.title);
                        holder_ls.mianji.setText(lsBean.acreage + "㎡" + " | " + lsBean.towardTypeDesc);
                    }
                    holder_ls.price.setText("" + lsBean.price / 100);
                    // As in mode 2, only the first comma-separated image is loaded.
                    ImageLoader.getInstance().displayImage(lsBean.houseImgs.split(",")[0], holder_ls.ivUrl, App.instance.optionsMemory);
                    // keep this row's bean for the click handler
                    final YesReserveBean clickBean = lsBean;
                    // Same click behaviour as mode 2, bound to the captured lsBean.
                    holder_ls.ivUrl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, HouseInfoActivity.class);
                            intent.putExtra("type", String.valueOf(clickBean.houseType));
                            intent.putExtra("houseId", String.valueOf(clickBean.houseId));
                            intent.putExtra("shortRent", clickBean.shortRent + "");
                            context.startActivity(intent);

                        }
                    });
                    if (lsBean.houseType == 1) {
                        holder_ls.tv1.setVisibility(View.VISIBLE);
                        holder_ls.tv1.setText("整租");

                    } else if (lsBean.houseType == 2) {
                        holder_ls.tv1.setVisibility(View.VISIBLE);
                        holder_ls.tv1.setText("合租");
                    }
                    // Tags follow the mode-2 rules: split on commas, trailing empty pieces
                    // dropped, and at most the first two shown.
                    if (lsBean.superTag != null) {
                        String[] tag = lsBean.superTag.split(",");
                        if (tag.length >= 0) {
                            if (tag.length == 0) {
                                holder_ls.tv2.setVisibility(View.GONE);
                                holder_ls.tv3.setVisibility(View.GONE);
                            } else if (tag.length == 1) {
                                holder_ls.tv2.setVisibility(View.VISIBLE);
                                holder_ls.tv2.setText(tag[0]);
                                holder_ls.tv3.setVisibility(View.GONE);

                            } else if (tag.length == 2) {
                                holder_ls.tv2.setVisibility(View.VISIBLE);
                                holder_ls.tv3.setVisibility(View.VISIBLE);
                                holder_ls.tv2.setText(tag[0]);
                                holder_ls.tv3.setText(tag[1]);
                            } else if (tag.length == 3) {
                                holder_ls.tv2.setVisibility(View.VISIBLE);
                                holder_ls.tv3.setVisibility(View.VISIBLE);
                                holder_ls.tv2.setText(tag[0]);
                                holder_ls.tv3.setText(tag[1]);
                            } else if (tag.length > 3) {
                                holder_ls.tv2.setVisibility(View.VISIBLE);
                                holder_ls.tv2.setText(tag[0]);
                                holder_ls.tv3.setVisibility(View.VISIBLE);
                                holder_ls.tv3.setText(tag[1]);
                            }
                        }

                    } else {
                        holder_ls.tv1.setVisibility(View.GONE);
                        holder_ls.tv2.setVisibility(View.GONE);
                        holder_ls.tv3.setVisibility(View.GONE);
                    }

                    // Same status swap as mode 2, setting both views in each branch.
                    if (lsBean.status == 2) {
                        holder_ls.ciFangYiQian.setVisibility(View.VISIBLE);
                        holder_ls.yuan.setVisibility(View.GONE);
                    } else {
                        holder_ls.ciFangYiQian.setVisibility(View.GONE);
                        holder_ls.yuan.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }

        // Returns the bound row, or convertView untouched when type matched neither case.
        return convertView;
    }

    /**
     * Caches the row's child views so that a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        ImageView ivUrl;
        TextView location;
        TextView mianji;
        TextView price;
        TextView timeOrStatus;
        TextView tv1, tv2, tv3;
        ImageView ciFangYiQian;
        ImageView yuan;
    }
}
