/*
 * Lets an implementer be told which BaseFragment is currently selected.
 */
package com.ixbevan.beevisitor_borker.interfaces;

import com.ixbevan.beevisitor_borker.activity.base.BaseFragment;

public interface BackHandledInterface{
    public abstract void setSelectedFragment(BaseFragment selectedFragment);
}
