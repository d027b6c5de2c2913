/*
 * Binds each filter choice to an item_conditions row: the key goes into key_tv, and its colour is
 * picked from the item's select flag, so the highlight only moves when the row is bound again
 * after that flag changes.
 */
package com.ralvevex.miniduduart.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvevex.miniduduart.R;
import com.ralvevex.miniduduart.node.ConditionsNode;

/**
 * One row of filter choices; the selected choice is highlighted.
 */
public class ConditionsAdapter extends BaseQuickAdapter<ConditionsNode.ItemNode, BaseViewHolder> {

    /**
     * Used in convert to look up the two colour resources.
     */
    private Context context;

    public ConditionsAdapter(Context context) {
        super(R.layout.item_conditions);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConditionsNode.ItemNode item) {
        helper.setText(R.id.key_tv, item.getKey());
        helper.setTextColor(R.id.key_tv, context.getResources().getColor(
                item.isSelect() ? R.color.color_F5C953 : R.color.color_9B9B9B));
    }
}
