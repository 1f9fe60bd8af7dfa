/*
 * Holds one option for a picker list, with name, unit, type and a count kept as text; the picker
 * shows its name.
 */
package com.alvivik.jxyhsystem.ui.home.repairwork.beans;

import com.contrarywind.interfaces.IPickerViewData;
import com.alvivik.baselib.base.BaseBean;

public class ManMachineBean extends BaseBean implements IPickerViewData {

    public Integer id;
    /**
     * Empty-string defaults mean a fresh instance gives the picker "" rather than null.
     */
    public String name = "";
    public String unit = "";
    public String type;
    public Integer manMachineId;
    /**
     * The count starts as the text "1", not as a number.
     */
    public String manMachineNum = "1";

    @Override
    public String getPickerViewText() {
        return name;
    }

    @Override
    public String getObjectName() {
        return null;
    }

}
