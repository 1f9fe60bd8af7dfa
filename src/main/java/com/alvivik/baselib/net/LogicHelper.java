package com.alvivik.baselib.net;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the logic objects of a screen, so they can all be unregistered when it is destroyed.
 */
public class LogicHelper {

    private List<EventLogic> logicList = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T extends EventLogic> T registLogic(EventLogic logic) {
        logicList.add(logic);
        return (T) logic;
    }

    public void unregistAll() {
        for (EventLogic logic : logicList) {
            logic.unregist();
        }
        logicList.clear();
    }
}
