package com.ralvevex.miniduduart.response;

import java.util.List;

/**
 * One page of a list: the items of this page and the total count over all pages.
 */
public class ListResponse<T> {

    private List<T> ItemList;
    private int TotCount;

    public List<T> getItemList() {
        return ItemList;
    }

    public int getTotCount() {
        return TotCount;
    }
}
