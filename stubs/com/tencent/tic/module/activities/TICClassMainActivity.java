// Stand-in for the TIC demo module's classroom screen TICClassMainActivity (no live service): shows the room it was
// given, "课堂 <ROOM_NAME> (<USER_ROOM>)", in a TextView, and keeps USER_ROOM in mRoomId.
package com.tencent.tic.module.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class TICClassMainActivity extends BaseRxActvity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoomId = getIntent().getIntExtra("USER_ROOM", 0);
        String roomName = getIntent().getStringExtra("ROOM_NAME");
        TextView roomView = new TextView(this);
        roomView.setGravity(Gravity.CENTER);
        roomView.setTextSize(20);
        roomView.setText("课堂 " + roomName + " (" + mRoomId + ")");
        setContentView(roomView);
    }
}
