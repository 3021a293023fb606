/*
 * Wraps the platform spinner layouts so the closed spinner's row gets the given text color and
 * size, while drop-down rows take only the size.
 */
package com.selvobex.teacherrollcaller.Tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

//下拉框适配器：可设文字颜色和大小
public class TestArrayAdapter extends ArrayAdapter<String> {

    private final int textColor;
    private final int textSize;

    public TestArrayAdapter(Context context, String[] items, int textColor, int textSize) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.textColor = textColor;
        this.textSize = textSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTextColor(textColor);
        // setTextSize(float) reads the number as scaled pixels, so 14 means 14sp.
        view.setTextSize(textSize);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        // Drop-down rows keep the layout's own text color.
        view.setTextSize(textSize);
        return view;
    }
}
