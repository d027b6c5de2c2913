/*
 * Collects the name, sex and birthday a new user must fill in, and submits them for the stored
 * student ID. The bound views and the click handler open two pickers, which write the chosen
 * values into the sex and birthday fields. updateInfo checks those fields and the name box before
 * it posts. On a successful reply it resets the new-user flag in shared preferences, opens the
 * main screen and finishes, so the splash screen skips this form on later launches. The student ID
 * comes from the UserInfo singleton, which must already hold a user node when the form is
 * submitted.
 */
package com.ralvevex.miniduduart.pages.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.api.RetrofitServiceUtil;
import com.ralvevex.miniduduart.api.RxHelper;
import com.ralvevex.miniduduart.api.RxSubscriber;
import com.ralvevex.miniduduart.data.Constants;
import com.ralvevex.miniduduart.data.UserInfo;
import com.ralvevex.miniduduart.pages.activity.base.BaseActivity;
import com.ralvevex.miniduduart.pages.activity.main.MainActivity;
import com.ralvevex.miniduduart.response.Response;
import com.ralvevex.miniduduart.utils.SharedPreferencesHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

/**
 * 新用户
 */
public class NewUserActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTV;
    @BindView(R.id.sex_tv)
    TextView sexTV;
    @BindView(R.id.birthday_tv)
    TextView birthdayTV;
    @BindView(R.id.name_et)
    EditText nameET;

    /**
     * Zero means no sex has been picked yet, and updateInfo refuses to submit while it stays zero;
     * the picker sets 1 for the first option and 2 for the second.
     */
    private int sex = 0;
    /**
     * Set only by the date dialog's OK button, as a yyyy-MM-dd string; it stays null until then,
     * and updateInfo treats null as missing.
     */
    private String birthday;
    @Override
    public void initview() {
        super.initview();

        titleTV.setText("个人信息完善");
    }

    @OnClick({R.id.back_iv, R.id.sex_sl, R.id.birthday_sl, R.id.submit_btn})
    public void click(View view){
        // Each case matches one of the four ids bound in the annotation above; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.sex_sl://性别
                sexSelDo();
                break;
            case R.id.birthday_sl://生日
                // Type 3 maps to display setting 2 in showTimeSelDialog.
                showTimeSelDialog(3).show();
                break;
            case R.id.submit_btn://提交信息
                updateInfo();
                break;
        }
    }

    private void sexSelDo() {
        List<String> dataList = new ArrayList<String>();
        dataList.add("男"); dataList.add("女");

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            // options1 is the row index in dataList, so index 0 gives sex 1 and index 1 gives sex
            // 2; any other index leaves the field and the label unchanged.
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                LogUtils.i("The sex sel:" + options1);
                if (options1 == 0) {
                    sex = 1;
                    sexTV.setText("男");
                } else if (options1 == 1) {
                    sex = 2;
                    sexTV.setText("女");
                }
            }
        }).build();

        pvOptions.setTitleText("性别");
        pvOptions.setPicker(dataList);
        pvOptions.show();
    }

    /**
     * Builds the date dialog with a range from the start of 1970 to one year after now, and an
     * initial pick of the first of January this year. The type picks the wheel layout: 1 to 4 give
     * settings 0 to 3, and anything else gives 4.
     */
    private DateTimeWheelDialog showTimeSelDialog(int type){
        //时间范围为"1970-1-1 0:0" ~ 一年后的当前时间
        Calendar cal=Calendar.getInstance();
        // Only the date, hour and minute are reset, so the seconds and milliseconds of the current
        // time stay in the lower bound.
        cal.set(Calendar.YEAR, 1970);
        cal.set(Calendar.MONTH, 0);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        Date minDate = cal.getTime();

        cal=Calendar.getInstance();
        // Adds one year to the current instant; the month, day and time stay as they are now.
        cal.set(Calendar.YEAR, cal.get(Calendar.YEAR)+1);
        Date maxDate = cal.getTime();

        DateTimeWheelDialog dialog = new DateTimeWheelDialog(activity);
        // The dialog is shown here before its title, buttons and range are set, and the caller
        // calls show again on the returned dialog.
        dialog.show();
        dialog.setTitle("选择时间");

        //按类型选择显示配置
        int showType;
        switch (type) {
            case 1:
                showType = 0;
                break;
            case 2:
                showType = 1;
                break;
            case 3:
                showType = 2;
                break;
            case 4:
                showType = 3;
                break;
            default:
                showType = 4;
                break;
        }

        final DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        dialog.configShowUI(showType);
        dialog.setCancelButton("取消", null);
        dialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View v, Date date) {
                LogUtils.i("The date select result:" + SimpleDateFormat.getInstance().format(date));
                // Stores the pick as the birthday string in the format set above and shows it on
                // the label; the time part of the picked date is dropped.
                birthday = df.format(date);
                birthdayTV.setText(birthday);
                return false;
            }
        });
        dialog.setDateArea(minDate, maxDate, true);
        // Uses a fresh calendar so the initial selection starts from now rather than from the
        // shifted upper bound; only the month and day change, so the current year and time stay.
        cal=Calendar.getInstance();
        cal.set(Calendar.MONTH, 0);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        dialog.updateSelectedDate(cal.getTime());//初始化时间
        return dialog;
    }

    /**
     * Checks the name, then the sex, then the birthday, and stops at the first missing one with a
     * toast; only when all three are present does it post the four fields.
     */
    private void updateInfo() {
        String name = nameET.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showLong("请输入姓名");
            return;
        }
        if (sex == 0) {
            ToastUtils.showLong("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(birthday)) {
            ToastUtils.showLong("请选择生日");
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        // Throws a null pointer exception if no user node has been set on the singleton.
        paramsMap.put("StuID", UserInfo.getInstance().getUserNode().getStuId());
        paramsMap.put("StuName", name);
        paramsMap.put("Sex", sex);
        paramsMap.put("Birthday", birthday);

        RetrofitServiceUtil.getAPIService()
                .updateStuInfoNew(paramsMap)
                .compose(new RxHelper<Response>("提交数据中...").io_main(this))
                .subscribe(new RxSubscriber<Response>() {
                    @Override
                    public void _onNext(Response response) {
                        // Writing zero to the new-user key makes the splash screen open the main
                        // screen instead of this form on later launches.
                        if (response != null && response.isSuccess()) {
                            //保存本地标识
                            SharedPreferencesHelper.putSharedPreference(activity, Constants.SP_USER_NEW, 0);
                            //开启主画面，已在栈顶时不重复创建
                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            // Returns RESULT_OK with this activity's own launch intent to a caller
                            // that started it for a result.
                            setResult(RESULT_OK,getIntent());
                            finish();
                        } else  {
                            // A null reply shows nothing, and the screen stays open.
                            if (response != null)
                                ToastUtils.showLong(response.getMessage());
                        }
                    }

                    @Override
                    public void _onError(String error) {
                    }
                });
    }

    @Override
    public int layoutView() {
        return R.layout.activity_new_user;
    }
}
