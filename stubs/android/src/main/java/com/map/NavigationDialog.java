// Stand-in for the map navigation picker: a bottom popup listing the installed apps that can show a
// geo location, each opening the destination in that app, plus a cancel row.
package com.map;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class NavigationDialog extends BasePopupWindow {

    public NavigationDialog(Activity activity, double lat, double lng, String address) {
        super(activity);
        Uri geo = Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(address == null ? "" : address) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, geo);
        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        if (apps.isEmpty()) {
            list.addView(row(activity, "未安装地图应用"));
        }
        for (ResolveInfo app : apps) {
            TextView row = row(activity, app.loadLabel(pm).toString());
            row.setOnClickListener(v -> {
                activity.startActivity(new Intent(intent).setPackage(app.activityInfo.packageName));
                dismiss();
            });
            list.addView(row);
        }
        TextView cancel = row(activity, "取消");
        cancel.setOnClickListener(v -> dismiss());
        list.addView(cancel);
        setContentView(list);
        setPopupGravity(Gravity.BOTTOM);
    }

    private static TextView row(Activity activity, String text) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, activity.getResources().getDisplayMetrics());
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return row;
    }
}
