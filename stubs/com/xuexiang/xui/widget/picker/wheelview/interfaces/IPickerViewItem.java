/*
 * Stand-in for XUI's com.xuexiang.xui.widget.picker.wheelview.interfaces.IPickerViewItem, written
 * from the app's calls: an item that gives the text a picker shows for it.
 */
package com.xuexiang.xui.widget.picker.wheelview.interfaces;

public interface IPickerViewItem {
    String getPickerViewText();
}
