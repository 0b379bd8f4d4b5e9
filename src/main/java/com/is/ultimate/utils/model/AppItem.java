/*
 * Gson model for one app entry, mapping the JSON keys "applink", "icon" and "name" to private
 * fields that are read through getters.
 */
package com.is.ultimate.utils.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppItem {
    @Expose
    @SerializedName("applink")
    private String  appLink;
    @Expose
    @SerializedName("icon")
    private String  icon;
    @Expose
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getAppLink() {
        return appLink;
    }
}
