package com.alvivik.baselib.base;

import java.io.Serializable;

/**
 * Base of every bean. Serializable, so beans can travel in an Intent or Bundle and be kept by
 * BaseInfoSP.
 */
public abstract class BaseBean implements Serializable {

    /**
     * A name for the object; the beans of this app return null.
     */
    public abstract String getObjectName();
}
