/*
 * Hosts two fragments in one frame layout and switches between them from two header tabs, marking
 * only the active tab as selected. The owner fragment is shown first. Both fragments are created
 * once as fields, so switching tabs swaps the same two instances in and out.
 */
package com.ixbevan.beevisitor_borker.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.base.BaseActivity;
import com.ixbevan.beevisitor_borker.fragment.KeHuFragment;
import com.ixbevan.beevisitor_borker.fragment.YeZhuFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 我的委托 Activity
 *
 */
public class WeiTuoShouLiActivity extends BaseActivity {

    /**
     * Created with the activity and reused on every tab switch, so each replace shows the same
     * instance again.
     */
    private YeZhuFragment fragment_yezhu = new YeZhuFragment();
    private KeHuFragment fragment_kehu = new KeHuFragment();

    @ViewInject(R.id.id_yezhu)
    private TextView tvYeZhu;
    @ViewInject(R.id.id_kehu)
    private TextView tvKeHu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_weituo);
        ViewUtils.inject(this);
        setLiseners();
        showFirstFragment();
    }

    private void showFirstFragment(){
        getSupportFragmentManager().beginTransaction().replace(R.id.weituo_framlayout,fragment_yezhu).commit();
        tvYeZhu.setSelected(true);
    }

    /**
     * set lisneners
     */
    private void setLiseners(){
        // Both tabs are sent to onClick below, which does the switching.
        tvYeZhu.setOnClickListener(this);
        tvKeHu.setOnClickListener(this);
    }


    @OnClick(R.id.weituo_back)
    public void back(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each case sets both selected states so only one tab is highlighted, then replaces the
        // frame's content with that tab's fragment.
        switch (v.getId()){
            case R.id.id_yezhu:
                tvYeZhu.setSelected(true);
                tvKeHu.setSelected(false);
                getSupportFragmentManager().beginTransaction().replace(R.id.weituo_framlayout,fragment_yezhu).commit();
                break;
            case R.id.id_kehu:
                tvYeZhu.setSelected(false);
                tvKeHu.setSelected(true);
                getSupportFragmentManager().beginTransaction().replace(R.id.weituo_framlayout,fragment_kehu).commit();
                break;

        }
    }
}
