/*
 * Binds message rows and handles taps: convert fills a row from its MessageNode and attaches a
 * listener holding that node, which opens the linked screen by function type and then asks the
 * server to mark the message read. A successful reply sets the node's read flag and redraws the
 * list, so convert runs again and hides the unread marker.
 */
package com.ralvevex.miniduduart.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.api.RetrofitServiceUtil;
import com.ralvevex.miniduduart.api.RxHelper;
import com.ralvevex.miniduduart.api.RxSubscriber;
import com.ralvevex.miniduduart.data.UrlData;
import com.ralvevex.miniduduart.data.UserInfo;
import com.ralvevex.miniduduart.node.MessageNode;
import com.ralvevex.miniduduart.pages.activity.course.CourseDetailActivity;
import com.ralvevex.miniduduart.pages.activity.web.HtmlWebActivity;
import com.ralvevex.miniduduart.response.Response;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

public class MessageAdapter extends BaseQuickAdapter<MessageNode, BaseViewHolder> {

    private RxAppCompatActivity context;

    public MessageAdapter(RxAppCompatActivity context){
        super(R.layout.item_message);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageNode item) {
        // The marker shows only while the message is unread; the success path of readMsg is what
        // hides it.
        helper.setVisible(R.id.msg_status_iv, !item.isRead());
        helper.setText(R.id.message_tv, item.getMessage());
        // Type 2 gets the course label and icon; every other type, including values other than 1,
        // falls to the news label and icon.
        if(item.getFunctionType() == 2){
            helper.setText(R.id.type_tv, "课程");
            Glide.with(context).load(R.mipmap.icon_msg_course)
                    .into((ImageView) helper.getView(R.id.tag_iv));
        }else{
            helper.setText(R.id.type_tv, "新闻");
            Glide.with(context).load(R.mipmap.icon_msg_info)
                    .into((ImageView) helper.getView(R.id.tag_iv));
        }
        helper.setText(R.id.time_tv, item.getStrCreateTime());

        // A new listener on each bind captures the node currently shown in this recycled row.
        helper.setOnClickListener(R.id.item_ll, new MsgItemClick(item));

    }

    private class MsgItemClick implements View.OnClickListener{
        private MessageNode item;
        public MsgItemClick(MessageNode item){
            this.item = item;
        }
        @Override
        public void onClick(View view) {
            // Type 1 opens the news page for the business id; type 2 passes that id to the course
            // screen under the key "CuorseId"; other types open nothing.
            if(item.getFunctionType() == 1){
                Intent intent = new Intent(context, HtmlWebActivity.class);
                intent.putExtra("Url", UrlData.getNewsUrl(item.getBizId()));
                context.startActivity(intent);
            }else if(item.getFunctionType() == 2){
                Intent intent = new Intent(context, CourseDetailActivity.class);
                intent.putExtra("CuorseId", item.getBizId());
                context.startActivity(intent);
            }
            // Sent on every tap after any navigation, even for a message already marked read.
            readMsg(item);

        }
    }

    private void readMsg(MessageNode item){
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("StuId", UserInfo.getInstance().getUserNode().getStuId());
        parameters.put("MessageId", item.getMessageId());
        parameters.put("PhoneType", 2);
        RetrofitServiceUtil.getAPIService().readMsg(parameters)
                .compose(new RxHelper<>("").io_no_main(context))
                .subscribe(new RxSubscriber<Response>() {
                    @Override
                    public void _onNext(Response response) {
                        if(response.isSuccess()){
                            // Only a successful reply sets the flag; the full refresh then rebinds
                            // every row.
                            item.setRead(true);
                            notifyDataSetChanged();
                        }
                    }

                    // A failure leaves the message unread; RxSubscriber has already shown its
                    // toast by the time this runs.
                    @Override
                    public void _onError(String msg) {

                    }
                });
    }
}
