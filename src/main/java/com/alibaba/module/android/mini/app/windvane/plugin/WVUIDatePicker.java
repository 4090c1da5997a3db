package com.alibaba.module.android.mini.app.windvane.plugin;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.module.android.mini.app.windvane.DatePickerFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * showDatePicker: a native date dialog; params currentDate, minDate and maxDate ("yyyy-MM-dd"),
 * answers {"date": "yyyy-MM-dd"}.
 */
public class WVUIDatePicker extends WVApiPlugin {

    @Override
    public boolean execute(String action, String params, final WVCallBackContext callback) {
        if (!"showDatePicker".equals(action)) {
            return false;
        }
        if (!(mContext instanceof FragmentActivity)) {
            WVResult result = new WVResult();
            result.setResult("HY_FAILED");
            callback.error(result);
            return true;
        }
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        DatePickerFragment picker = new DatePickerFragment();
        try {
            JSONObject json = new JSONObject(TextUtils.isEmpty(params) ? "{}" : params);
            picker.setCurrentDate(parse(format, json.optString("currentDate")));
            picker.setMinDate(parse(format, json.optString("minDate")));
            picker.setMaxDate(parse(format, json.optString("maxDate")));
        } catch (JSONException | ParseException e) {
            WVResult result = new WVResult();
            result.setResult("HY_PARAM_ERR");
            callback.error(result);
            return true;
        }
        picker.setOnDateSetListener((view, year, month, day) -> {
            Calendar date = Calendar.getInstance();
            date.set(year, month, day);
            WVResult result = new WVResult();
            result.addData("date", format.format(date.getTime()));
            callback.success(result);
        });
        picker.show(((FragmentActivity) mContext).getSupportFragmentManager(), "WVUIDatePicker");
        return true;
    }

    private static Calendar parse(SimpleDateFormat format, String text) throws ParseException {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Calendar date = Calendar.getInstance();
        date.setTime(format.parse(text));
        return date;
    }
}
