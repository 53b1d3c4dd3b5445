/*
 * Wraps one public string, res, which toString returns unchanged, even null.
 */
package com.ixbevan.tools.request.bean;

public class BaseBean {
    @Override
    public String toString() {
        return res;
    }
    public String res;
}
