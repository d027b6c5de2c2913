// Stand-in for jsc.kit.wheel's DateTimeWheelDialog: a date dialog built in code (title, a framework DatePicker
// limited to the given area, Cancel / OK buttons). OK hands the picked day (00:00 local time) to its callback.
package jsc.kit.wheel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class DateTimeWheelDialog extends Dialog {

    public interface OnClickCallBack {
        boolean callBack(View v, Date selectedDate);
    }

    private final TextView titleView;
    private final DatePicker datePicker;
    private final Button cancelButton, okButton;
    private OnClickCallBack cancelCallBack, okCallBack;
    private int showConfig;

    public DateTimeWheelDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(24, 24, 24, 24);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        datePicker = new DatePicker(context);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        okButton = new Button(context);
        okButton.setText("确定");
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(cancelButton, half);
        buttons.addView(okButton, new LinearLayout.LayoutParams(half));
        root.addView(titleView);
        root.addView(datePicker);
        root.addView(buttons);
        setContentView(root);

        cancelButton.setOnClickListener(v -> {
            if (cancelCallBack != null) cancelCallBack.callBack(v, getSelectedDate());
            dismiss();
        });
        okButton.setOnClickListener(v -> {
            if (okCallBack == null || !okCallBack.callBack(v, getSelectedDate())) dismiss();
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** Which fields the real wheels show (0..4); the stand-in always shows a date and only keeps the value. */
    public void configShowUI(int config) {
        showConfig = config;
    }

    public void setCancelButton(CharSequence text, OnClickCallBack callBack) {
        cancelButton.setText(text);
        cancelCallBack = callBack;
    }

    public void setOKButton(CharSequence text, OnClickCallBack callBack) {
        okButton.setText(text);
        okCallBack = callBack;
    }

    public void setDateArea(Date startDate, Date endDate, boolean keepLastSelected) {
        datePicker.setMinDate(startDate.getTime());
        datePicker.setMaxDate(endDate.getTime());
    }

    public void updateSelectedDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // The picker gets only the year, month and day of the date, so its hour and minute are
        // dropped here, unlike the real dialog, whose wheels can also show and set the hour and
        // minute.
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    private Date getSelectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return c.getTime();
    }
}
