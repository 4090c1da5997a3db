/*
 * Shows a dialog with a date picker, starting on today's date or a preset date, optionally limited
 * to a minimum and maximum date. The chosen date goes to the listener that was set. The setters
 * only store values and onCreateDialog reads them when the dialog is built, so they must be called
 * before the fragment is shown.
 */
package com.alibaba.module.android.mini.app.windvane;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {
    private Calendar currentDate;
    private Calendar minDate;
    private Calendar maxDate;
    private DatePickerDialog.OnDateSetListener listener;

    public void setOnDateSetListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    public void setMaxDate(Calendar date) {
        maxDate = date;
    }

    public void setMinDate(Calendar date) {
        minDate = date;
    }

    public void setCurrentDate(Calendar date) {
        currentDate = date;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        // Create a new instance of DatePickerDialog and return it
        int year = c.get(Calendar.YEAR);
        // Calendar months are zero-based (January is 0), the same form DatePickerDialog takes, so
        // no conversion is needed.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        //设置默认时间
        if (currentDate != null) {
            year = currentDate.get(Calendar.YEAR);
            month = currentDate.get(Calendar.MONTH);
            day = currentDate.get(Calendar.DAY_OF_MONTH);
        }
        // The dialog is subclassed so the buttons can be styled in onCreate after super.onCreate,
        // which is the point where getButton returns the buttons.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, listener, year, month, day) {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // The gradient width estimates the label width as text size times character count;
                // for example, a 40px text size and a 4-character label span 160px, and CLAMP
                // keeps the end colour past that.
                TextView btnPositive = getButton(Dialog.BUTTON_POSITIVE);
                //接口描述：日期选择器完成按钮的文字色设置成渐变色
                Shader colorShader = new LinearGradient(0, 0,
                        btnPositive.getPaint().getTextSize() * btnPositive.getText().length(), 0,
                        Color.parseColor("#EBC03F"), Color.parseColor("#F7E173"), Shader.TileMode.CLAMP);
                btnPositive.getPaint().setShader(colorShader);
                //接口描述：日期选择器取消按钮的文字色设置成#595959
                getButton(Dialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#595959"));
            }
        };
        // Each limit is applied only when set and is passed as epoch milliseconds from the
        // Calendar's time.
        if (minDate != null) {
            datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        }
        if (maxDate != null) {
            datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        }
        return datePickerDialog;
    }
}
