/*
 * Gson wrapper that fills the item list from the "data" JSON array; an absent key leaves the list
 * empty.
 */
package com.is.ultimate.utils.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppItemList {
    @Expose
    @SerializedName("data")
    private List<AppItem> items = new ArrayList<>();

    public List<AppItem> getItems() {
        return items;
    }

}
