package com.qualeza.latte.ec.widget.address;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qualeza.latte.ec.bean.ChooseArea;

import java.util.ArrayList;
import java.util.List;

/**
 * The address picker's view: a row of tabs (the areas picked so far and "请选择"), a close button
 * and the list of the current level's areas, loaded level by level through AddressManager (the
 * type chooses the general or the bank area list). Picking an area loads its children; when a level
 * has none, or the fifth level is picked, the listener is told the whole choice.
 */
public class AddressSelector {
    private static final int MAX_LEVELS = 5;
    private static final int WHAT_AREAS = 1;
    private static final int WHAT_ERROR = 2;

    /** Told when the user closes the picker. */
    public interface OnDialogCloseListener {
        void dialogclose();
    }

    private final Context context;
    private final LinearLayout view;
    private final LinearLayout tabs;
    private final List<ChooseArea> picked = new ArrayList<>();
    private final List<ChooseArea> areas = new ArrayList<>();
    private final ArrayAdapter<ChooseArea> adapter;
    private final Handler handler;
    private OnAddressSelectedListener addressListener;
    private OnDialogCloseListener closeListener;
    private float textSize = 14;
    private int selectedColor = android.R.color.holo_red_dark;
    private int unselectedColor = android.R.color.black;

    public AddressSelector(Context context, String type) {
        this.context = context;
        AddressManager.getInstance().setType(type);
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        tabs = new LinearLayout(context);
        bar.addView(tabs, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.dialogclose();
            }
        });
        bar.addView(close);
        view.addView(bar);
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, areas);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, v, position, id) -> pick(areas.get(position)));
        view.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == WHAT_AREAS) {
                @SuppressWarnings("unchecked")
                List<ChooseArea> loaded = (List<ChooseArea>) msg.obj;
                if (loaded.isEmpty() && !picked.isEmpty()) {
                    done();
                } else {
                    areas.clear();
                    areas.addAll(loaded);
                    adapter.notifyDataSetChanged();
                }
            }
            return true;
        });
        showTabs();
        load("0");
    }

    public View getView() {
        return view;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.addressListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        this.closeListener = listener;
    }

    public void setTextSize(float size) {
        this.textSize = size;
        showTabs();
    }

    public void setTextSelectedColor(int colorRes) {
        this.selectedColor = colorRes;
        showTabs();
    }

    public void setTextUnSelectedColor(int colorRes) {
        this.unselectedColor = colorRes;
        showTabs();
    }

    private void load(String pid) {
        AddressManager.getInstance().getAreaData(context, pid, handler, WHAT_AREAS, WHAT_ERROR);
    }

    private void pick(ChooseArea area) {
        picked.add(area);
        showTabs();
        if (picked.size() == MAX_LEVELS) {
            done();
        } else {
            areas.clear();
            adapter.notifyDataSetChanged();
            load(area.getId());
        }
    }

    /** Back to a level already picked: it and the levels below it are picked again. */
    private void back(int level) {
        while (picked.size() > level) {
            picked.remove(picked.size() - 1);
        }
        showTabs();
        load(level == 0 ? "0" : picked.get(level - 1).getId());
    }

    private void showTabs() {
        tabs.removeAllViews();
        for (int i = 0; i <= picked.size() && i < MAX_LEVELS; i++) {
            final int level = i;
            TextView tab = new TextView(context);
            boolean current = i == picked.size();
            tab.setText(current ? "请选择" : picked.get(i).getName());
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tab.setTextColor(ContextCompat.getColor(context, current ? selectedColor : unselectedColor));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 24, 24, 24);
            if (!current) {
                tab.setOnClickListener(v -> back(level));
            }
            tabs.addView(tab);
        }
    }

    private void done() {
        if (addressListener != null) {
            addressListener.onAddressSelected(level(0), level(1), level(2), level(3), level(4));
        }
    }

    private ChooseArea level(int i) {
        return i < picked.size() ? picked.get(i) : null;
    }
}
