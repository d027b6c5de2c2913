/*
 * Shows and edits a student's profile. On every onResume it reloads the profile through getStuInfo
 * and fills in the name, birthday, sex, phone and a circle-cropped head image. Row taps go through
 * click: the head row opens UserHeadEditActivity, the sex row opens a two-item picker, and the
 * birthday row opens a date wheel. Sex and birthday changes are sent to updateStuInfo with the
 * StuID, and on success only the matching text view is updated.
 */
package com.ralvevex.miniduduart.pages.activity.user;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.api.RetrofitServiceUtil;
import com.ralvevex.miniduduart.api.RxHelper;
import com.ralvevex.miniduduart.api.RxSubscriber;
import com.ralvevex.miniduduart.data.UserInfo;
import com.ralvevex.miniduduart.node.UserInfoNode;
import com.ralvevex.miniduduart.pages.activity.base.BaseActivity;
import com.ralvevex.miniduduart.response.Response;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTV;
    @BindView(R.id.name_tv)
    TextView nameTV;
    @BindView(R.id.head_iv)
    ImageView headIV;
    @BindView(R.id.sex_tv)
    TextView sexTV;
    @BindView(R.id.birthday_tv)
    TextView birthdayTV;
    @BindView(R.id.phone_tv)
    TextView phoneTV;

    /**
     * The last profile returned by getStuInfo. It is null until the first successful load.
     */
    private UserInfoNode userInfoNode;

    /**
     * The birthday text as last loaded in setViewsData or confirmed by a successful
     * updateUserBirthday.
     */
    private String birthday;

    @Override
    public void initview() {
        super.initview();

        titleTV.setText("学员信息");
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The reload runs in onResume rather than initData, so the screen refreshes each time it
        // comes back to the front, for example after UserHeadEditActivity finishes.
        getUserInfoData();
    }

    @OnClick({R.id.back_iv,R.id.head_sl,R.id.birthday_sl,R.id.sex_sl})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.head_sl: {
                Intent intent = new Intent(this, UserHeadEditActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.birthday_sl:
                // Type 3 becomes dialog UI mode 2 through the mapping in showTimeSelDialog.
                showTimeSelDialog(3).show();
                break;
            case R.id.sex_sl:
                sexSelDo();
                break;
            default:
                break;
        }
    }

    private void sexSelDo() {
        // List order sets the picker index: index 0 is 男 and index 1 is 女.
        List<String> dataList = new ArrayList<>();
        dataList.add("男");
        dataList.add("女");
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                LogUtils.i("The sex sel:"+options1);

                // Index 0 sends sex code "1" and index 1 sends "2". Any other index sends no
                // request.
                if(options1 == 0) {
                    updateUserSex("1");
                } else if(options1 == 1) {
                    updateUserSex("2");
                }
            }
        }).build();
        pickerView.setTitleText("性别");
        pickerView.setPicker(dataList);
        pickerView.show();
    }


    private void setViewsData(UserInfoNode userInfoNode) {
        if (userInfoNode == null) {
            return;
        }

        nameTV.setText(userInfoNode.getStuName());
        birthday = userInfoNode.getStrBirthday();
        birthdayTV.setText(userInfoNode.getStrBirthday());
        sexTV.setText(userInfoNode.getStrSex());
        phoneTV.setText(userInfoNode.getMobileNumber());

        RequestOptions options = RequestOptions.circleCropTransform();
        // The image URL comes from the shared UserInfo node, not from the fetched userInfoNode. It
        // therefore reflects a URL that UserHeadEditActivity set in memory.
        Glide.with(activity)
                .load(UserInfo.getInstance().getUserNode().getFullHeadImgUrl())
                .apply(options)
                .into(headIV);
    }

    private void getUserInfoData() {
        Map<String, Object> params = new HashMap<>();
        params.put("StuID", UserInfo.getInstance().getUserNode().getStuId());
        RetrofitServiceUtil.getAPIService().getStuInfo(params)
                .compose(new RxHelper<>("").io_main(this))
                .subscribe(new RxSubscriber<Response<UserInfoNode>>() {
                    @Override
                    public void _onNext(Response<UserInfoNode> response) {
                        // A null response is dropped silently. A response that is not successful
                        // shows its message and leaves the views unchanged.
                        if (response != null && response.isSuccess()) {
                            userInfoNode = response.getReturnObj();

                            setViewsData(userInfoNode);
                        } else if (response != null) {
                            ToastUtils.showLong(response.getMessage());
                        }
                    }

                    @Override
                    public void _onError(String error) {

                    }
                });
    }

    private void updateUserBirthday(String birthday) {
        Map<String, Object> params = new HashMap<>();
        params.put("StuID", UserInfo.getInstance().getUserNode().getStuId());
        params.put("Birthday", birthday);
        RetrofitServiceUtil.getAPIService().updateStuInfo(params)
                .compose(new RxHelper<>("更新数据...").io_main(this))
                .subscribe(new RxSubscriber<Response>() {
                    @Override
                    public void _onNext(Response response) {
                        if (response != null && response.isSuccess()) {
                            // The parameter shadows the field, so the field is qualified with the
                            // outer class.
                            UserInfoActivity.this.birthday = birthday;
                            birthdayTV.setText(birthday);

                            ToastUtils.showLong("更新成功");
                        } else if (response != null) {
                            ToastUtils.showLong(response.getMessage());
                        }
                    }

                    @Override
                    public void _onError(String error) {

                    }
                });
    }

    private void updateUserSex(String sex) {
        Map<String, Object> params = new HashMap<>();
        params.put("StuID", UserInfo.getInstance().getUserNode().getStuId());
        params.put("Sex", sex);
        RetrofitServiceUtil.getAPIService().updateStuInfo(params)
                .compose(new RxHelper<>("更新数据...").io_main(this))
                .subscribe(new RxSubscriber<Response>() {
                    @Override
                    public void _onNext(Response response) {
                        if (response != null && response.isSuccess()) {
                            // Any code other than "1" is shown as 女.
                            if("1".equals(sex)) {
                                sexTV.setText("男");
                            } else {
                                sexTV.setText("女");
                            }
                            ToastUtils.showLong("更新成功");
                        } else if (response != null) {
                            ToastUtils.showLong(response.getMessage());
                        }
                    }

                    @Override
                    public void _onError(String error) {

                    }
                });
    }

    private class DateSetListener implements DatePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // DatePicker months start at zero, so the date is padded to two digits. For example,
            // year 2001, month 2, day 5 becomes "2001-03-05".
            month += 1;
            String monthStr = month<10? "0"+month:month+"";
            String dayStr = dayOfMonth<10? "0"+dayOfMonth:dayOfMonth+"";

            String date = year+"-"+monthStr+"-"+dayStr;
            LogUtils.i("Come into time sel: "+" date:"+date);

            updateUserBirthday(date);
        }
    }

    private DateTimeWheelDialog showTimeSelDialog(int type) {
        // The earliest selectable moment is 1 January 1970 at 00:00. Seconds and milliseconds keep
        // the current time's values.
        Calendar sDate = Calendar.getInstance();
        sDate.set(Calendar.YEAR, 1970);
        sDate.set(Calendar.MONTH, 0);
        sDate.set(Calendar.DAY_OF_MONTH, 1);
        sDate.set(Calendar.HOUR_OF_DAY, 0);
        sDate.set(Calendar.MINUTE, 0);
        Date startDate = sDate.getTime();

        Calendar eDate = Calendar.getInstance();
        eDate.set(Calendar.YEAR, eDate.get(Calendar.YEAR) + 1);// 设置最大值为一年后的数值
        Date endDate = eDate.getTime();

        DateTimeWheelDialog dialog = new DateTimeWheelDialog(activity);
        dialog.show();
        dialog.setTitle("选择时间");
        // map the caller's type to the dialog's UI mode
        switch (type) {
            // Caller types 1 to 4 become modes 0 to 3. Any other value, such as 0 or 5, becomes
            // mode 4.
            case 1: {
                type = 0;
            }
            break;
            case 2: {
                type = 1;
            }
            break;
            case 3: {
                type = 2;
            }
            break;
            case 4: {
                type = 3;
            }
            break;
            default: {
                type = 4;
            }
            break;
        }

        // The picked date is formatted as yyyy-MM-dd, the same shape DateSetListener builds, so 5
        // March 2001 is sent as "2001-03-05".
        final DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        dialog.configShowUI(type);
        dialog.setCancelButton("取消", null);

        dialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {

            @Override
            public boolean callBack(View v, Date date) {
                LogUtils.i("The date select result:"+SimpleDateFormat.getInstance().format(date));

                updateUserBirthday(df.format(date));
                return false;
            }
        });

        // Limits the wheel to the range from 1 January 1970 to one year from now.
        dialog.setDateArea(startDate, endDate, true);
        // Preselects 1 January of the current year, keeping the current time of day.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MONTH, 0);
        cal.set(Calendar.DATE, 1);
        dialog.updateSelectedDate(cal.getTime());

        return dialog;
    }

    @Override
    public int layoutView() {
        return R.layout.activity_user_info;
    }
}
