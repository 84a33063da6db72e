package com.qualeza.latte.ec.widget.address;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qualeza.latte.ec.bean.ChooseArea;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks an area level by level (province, city, county, street, village): the tabs show the levels
 * chosen so far, the list below the areas under the last one, loaded through AddressManager with the
 * given type. When a level has no areas under it, or the fifth is chosen, the listener gets the
 * chosen areas. Tapping a tab goes back to that level.
 */
public class AddressSelector extends LinearLayout {
    private static final int LOADED = 1;
    private static final int FAILED = 2;
    private static final int LEVELS = 5;

    /** Told when the selector's close button is tapped. */
    public interface OnDialogCloseListener {
        void dialogclose();
    }

    private final String type;
    private final LinearLayout tabs;
    private final LinearLayout list;
    private final List<ChooseArea> chosen = new ArrayList<>();
    private OnAddressSelectedListener listener;
    private OnDialogCloseListener closeListener;
    private float textSize = 14;
    private int selectedColor = 0xFFC20114;
    private int unselectedColor = 0xFF333333;

    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        @SuppressWarnings("unchecked")
        List<ChooseArea> areas = (List<ChooseArea>) msg.obj;
        if (msg.what == LOADED) {
            showAreas(areas);
        }
        return true;
    });

    public AddressSelector(Context context, String type) {
        super(context);
        this.type = type;
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        TextView close = new TextView(context);
        close.setText("×");
        close.setGravity(Gravity.END);
        close.setPadding(24, 12, 24, 12);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        close.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.dialogclose();
            }
        });
        addView(close);
        tabs = new LinearLayout(context);
        addView(tabs);
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(VERTICAL);
        scroll.addView(list);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (360 * context.getResources().getDisplayMetrics().density)));
        load();
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTextSelectedColor(int colorRes) {
        selectedColor = ContextCompat.getColor(getContext(), colorRes);
    }

    public void setTextUnSelectedColor(int colorRes) {
        unselectedColor = ContextCompat.getColor(getContext(), colorRes);
    }

    private void load() {
        String parent = chosen.isEmpty() ? "0" : chosen.get(chosen.size() - 1).getId();
        AddressManager.getInstance().setType(type);
        AddressManager.getInstance().getAreaData(getContext(), parent, handler, LOADED, FAILED);
    }

    private void showAreas(List<ChooseArea> areas) {
        if (areas.isEmpty() && !chosen.isEmpty()) {
            done();
            return;
        }
        showTabs();
        list.removeAllViews();
        for (ChooseArea area : areas) {
            TextView item = text(area.getName(), unselectedColor);
            item.setOnClickListener(v -> {
                chosen.add(area);
                if (chosen.size() == LEVELS) {
                    done();
                } else {
                    load();
                }
            });
            list.addView(item);
        }
    }

    private void showTabs() {
        tabs.removeAllViews();
        for (int i = 0; i <= chosen.size(); i++) {
            final int level = i;
            TextView tab = text(i < chosen.size() ? chosen.get(i).getName() : "请选择", i == chosen.size() ? selectedColor : unselectedColor);
            tab.setOnClickListener(v -> {
                while (chosen.size() > level) {
                    chosen.remove(chosen.size() - 1);
                }
                load();
            });
            tabs.addView(tab);
        }
    }

    private TextView text(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setPadding(24, 18, 24, 18);
        return view;
    }

    private void done() {
        if (listener != null) {
            ChooseArea[] levels = new ChooseArea[LEVELS];
            for (int i = 0; i < chosen.size(); i++) {
                levels[i] = chosen.get(i);
            }
            listener.onAddressSelected(levels[0], levels[1], levels[2], levels[3], levels[4]);
        }
    }
}
