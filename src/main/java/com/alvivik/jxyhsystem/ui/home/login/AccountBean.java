/*
 * Stores an account's name and pwd; AccountAdapter displays only the name.
 */
package com.alvivik.jxyhsystem.ui.home.login;

import com.alvivik.baselib.base.BaseBean;

public class AccountBean extends BaseBean {
    public String name;
    public String pwd;


    @Override
    public String getObjectName() {
        // Returns null.
        return null;
    }
}
