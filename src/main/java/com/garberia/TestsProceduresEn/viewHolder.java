/*
 * Static widget references shared across screens. Each activity stores the views it finds here, as
 * AllDiseaseListActivity's initView does for categories, search_info and search. A field therefore
 * points at the view from whichever screen set it last.
 */
package com.garberia.TestsProceduresEn;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.ZoomControls;

public class viewHolder {
    public static ListView directory_list;
    public static Button categories;
    /**
     * searchInfo in AllDiseaseListActivity reads the search term from this field.
     */
    public static EditText search_info;
    public static Button search;

    public static SlidingDrawer mdrawer;
    public static ImageButton menu;
    public static ImageButton close;
    public static ImageButton enter;
    public static ImageButton about;
    public static WebView webview;

    public static TextView disease_categories_info;
    public static TextView disease_categories_name;

    public static ImageView show_image;

    public static ZoomControls zoom;

    public static TextView title;
}
