/*
 * Small replacement of the wheelview interface IPickerViewData (com.contrarywind), written for this app's
 * callers: the text an option picker shows for an item.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
