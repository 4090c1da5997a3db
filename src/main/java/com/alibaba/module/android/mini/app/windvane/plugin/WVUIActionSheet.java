/*
 * Shows a bottom sheet dialog of up to eight text buttons for a page's show action and reports
 * which button was tapped. execute validates the buttons array, stores the callback and the
 * caller's _index in fields, then builds the dialog in showActionSheet with this plugin as the
 * click listener of every button. onClick sends the tapped button's text both as the callback
 * result and as a wv.actionsheet event, while the cancel button only dismisses. onDestroy closes
 * any open dialog and drops the stored callback.
 */
package com.alibaba.module.android.mini.app.windvane.plugin;

import android.app.Dialog;
import android.graphics.Color;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.alibaba.module.android.mini.app.windvane.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 以原生对话框展示 ActionSheet 的插件
 */
public class WVUIActionSheet extends WVApiPlugin implements View.OnClickListener {
    /**
     * Only one sheet is kept; a new show dismisses the open one before this reference is replaced.
     */
    private Dialog dialog;
    /**
     * Set by an accepted show and cleared in onDestroy; onClick does nothing while it is null.
     */
    private WVCallBackContext callback = null;

    /**
     * The request's _index value, echoed unchanged in the click result; an empty string when the
     * request has none.
     */
    private String index;
    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        if ("show".equals(action)) {
            // Every branch of show returns true, so validation errors are reported through
            // callback.error rather than as an unhandled action.
            if (!TextUtils.isEmpty(params)) {
                try {
                    JSONObject paramsJson = new JSONObject(params);
                    // getJSONArray throws when buttons is missing or not an array, which ends in
                    // the "json is illegal" error.
                    JSONArray buttons = paramsJson.getJSONArray("buttons");
                    // Accepted sizes are 1 to 8; e.g. 9 buttons fail with the limit message and 0
                    // with the empty message, and in both cases no dialog is shown.
                    if (buttons.length() > 8) {
                        WVResult result = new WVResult();
                        result.setResult("HY_PARAM_ERR");
                        result.addData("msg", "ActionSheet is too long. limit 8");
                        callback.error(result);
                    } else if (buttons.length() == 0) {
                        WVResult result = new WVResult();
                        result.setResult("HY_PARAM_ERR");
                        result.addData("msg", "ActionSheet is empty");
                        callback.error(result);
                    } else {
                        List<String> buttonTexts = new ArrayList<>();
                        for (int i = 0; i < buttons.length(); i++) {
                            // optString turns non-string entries into text, e.g. 3 becomes "3".
                            String str = buttons.optString(i);
                            buttonTexts.add(str);
                        }
                        // The callback is stored only when the sheet will be shown, so a rejected
                        // request does not replace the callback of an open sheet.
                        this.callback = callback;
                        index = paramsJson.optString("_index");
                        showActionSheet(buttonTexts);
                    }
                } catch (JSONException e) {
                    WVResult result = new WVResult();
                    result.setResult("HY_PARAM_ERR");
                    result.addData("msg", "json is illegal");
                    callback.error(result);
                }
            } else {
                WVResult result = new WVResult();
                result.setResult("HY_PARAM_ERR");
                result.addData("msg", "params is empty");
                callback.error(result);
            }
            return true;
        }
        return false;
    }

    /**
     * 展示 ActionSheet
     */
    private void showActionSheet(List<String> buttons) {

        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.dialog = new Dialog(mContext, R.style.mini_app_DialogTheme);
        this.dialog.setContentView(R.layout.mini_app_dialog_action_sheet);
        Window window = this.dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mini_app_bottom_dialog_anim);
        // Full width and content height, anchored to the bottom of the window.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 按空白区域不消失
        this.dialog.setCanceledOnTouchOutside(false);

        // Cancel only dismisses: neither the callback nor the event is sent.
        this.dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ViewGroup viewGroup = this.dialog.findViewById(R.id.ll_action_sheet);

        // A single button uses the one-item background with no divider.
        if (buttons.size() == 1) {
            TextView tv = (TextView) LayoutInflater.from(this.mContext).inflate(R.layout.mini_app_action_sheet_button, viewGroup, false);
            tv.setText(buttons.get(0));
            // The tag holds the button text, which onClick returns to the page as type.
            tv.setTag(buttons.get(0));
            tv.setBackgroundResource(R.drawable.mini_app_dialog_action_sheet_one);
            tv.setContentDescription(buttons.get(0));
            tv.setOnClickListener(this);
            viewGroup.addView(tv);
        } else {
            LayoutInflater inflater = LayoutInflater.from(this.mContext);
            // Each item is inflated without attaching, styled and then added, with a 1-pixel-high
            // divider before every item but the first; e.g. 3 buttons give top button, divider,
            // white middle button, divider, bottom button.
            for (int i = 0; i != buttons.size(); i++) {
                TextView tv = (TextView) inflater.inflate(R.layout.mini_app_action_sheet_button, viewGroup, false);
                tv.setText(buttons.get(i));
                tv.setTag(buttons.get(i));
                // This default background is always replaced by one of the branches below.
                tv.setBackgroundResource(R.drawable.mini_app_dialog_action_sheet_one);
                tv.setContentDescription(buttons.get(i));
                tv.setOnClickListener(this);
                if (i == 0) {
                    tv.setBackgroundResource(R.drawable.mini_app_dialog_action_sheet_top);
                } else if (i == buttons.size() - 1) {
                    View divider = new View(this.dialog.getContext());
                    divider.setBackgroundColor(Color.parseColor("#33000000"));
                    viewGroup.addView(divider, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

                    tv.setBackgroundResource(R.drawable.mini_app_dialog_action_sheet_bottom);
                } else {
                    View divider = new View(this.dialog.getContext());
                    divider.setBackgroundColor(Color.parseColor("#33000000"));
                    viewGroup.addView(divider, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

                    tv.setBackgroundColor(Color.WHITE);

                }
                viewGroup.addView(tv);
            }
        }
        this.dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (this.callback == null) {
            return;
        }
        // 同时 fireEvent 和回调上
        WVResult result = new WVResult();
        // type is the text of the tapped button, so two buttons with the same text cannot be told
        // apart.
        result.addData("type", (String) v.getTag());
        result.addData("_index", index);
        // The stored callback stays set after dismissing and is kept until the next accepted show
        // or onDestroy.
        this.dialog.dismiss();
        result.setSuccess();
        this.callback.success(result);
        // The same JSON result goes to event listeners after the direct success callback.
        this.callback.fireEvent("wv.actionsheet", result.toJsonString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // Clearing the callback means any click that still arrives returns early in onClick.
        this.callback = null;
    }
}
