package com.alvivik.jxyhsystem.api.base;

import com.alvivik.baselib.base.BaseBean;

import java.util.List;

/**
 * One page of a paged reply: the rows of the page and the total count of all pages.
 */
public class BasePageBean<T> extends BaseBean {

    private int total;
    private List<T> rows;

    public int getTotal() {
        return total;
    }

    public List<T> getRows() {
        return rows;
    }

    @Override
    public String getObjectName() {
        return null;
    }
}
