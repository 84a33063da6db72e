package com.qualeza.latte.ec.widget.address;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qualeza.latte.ec.bean.ChooseArea;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks an address level by level: a row of tabs (the areas chosen so far, then "请选择") over the
 * list of the current level's areas, loaded from AddressManager by the parent's id; choosing an
 * area that has no children ends the choice. A tab goes back to its level.
 */
public class AddressSelector {
    private static final int WHAT_AREAS = 1;
    private static final int WHAT_ERROR = 2;
    private static final int MAX_LEVELS = 5;
    private final Context context;
    private final LinearLayout root;
    private final LinearLayout tabs;
    private final ListView list;
    private final List<ChooseArea> chosen = new ArrayList<>();
    private final List<ChooseArea> areas = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private OnAddressSelectedListener listener;
    private OnDialogCloseListener closeListener;
    private float textSize = 14;
    private int selectedColor = 0xFFC20114;
    private int unSelectedColor = 0xFF333333;
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        @SuppressWarnings("unchecked")
        List<ChooseArea> loaded = (List<ChooseArea>) msg.obj;
        if (msg.what == WHAT_AREAS) {
            showAreas(loaded);
        }
        return true;
    });

    public interface OnDialogCloseListener {
        void dialogclose();
    }

    public AddressSelector(Context context) {
        this.context = context;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setGravity(Gravity.END);
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(v -> {
            if (closeListener != null) closeListener.dialogclose();
        });
        root.addView(close);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(tabs);
        list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> choose(areas.get(position)));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 900));
        load("0");
    }

    public View getView() {
        return root;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setTextSize(float size) {
        textSize = size;
        showTabs();
    }

    public void setTextSelectedColor(int colorRes) {
        selectedColor = ContextCompat.getColor(context, colorRes);
        showTabs();
    }

    public void setTextUnSelectedColor(int colorRes) {
        unSelectedColor = ContextCompat.getColor(context, colorRes);
        showTabs();
    }

    private void load(String parentId) {
        AddressManager.getInstance().getAreaData(context, parentId, handler, WHAT_AREAS, WHAT_ERROR);
    }

    private void choose(ChooseArea area) {
        chosen.add(area);
        showTabs();
        if (chosen.size() >= MAX_LEVELS) {
            finish();
        } else {
            load(String.valueOf(area.getId()));
        }
    }

    private void showAreas(List<ChooseArea> loaded) {
        if (loaded.isEmpty() && !chosen.isEmpty()) {
            finish();
            return;
        }
        areas.clear();
        areas.addAll(loaded);
        adapter.clear();
        for (ChooseArea area : loaded) adapter.add(area.getName());
        adapter.notifyDataSetChanged();
        showTabs();
    }

    private void showTabs() {
        tabs.removeAllViews();
        for (int i = 0; i <= chosen.size(); i++) {
            final int level = i;
            TextView tab = new TextView(context);
            tab.setPadding(24, 16, 24, 16);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            boolean current = i == chosen.size();
            tab.setText(current ? "请选择" : chosen.get(i).getName());
            tab.setTextColor(current ? selectedColor : unSelectedColor);
            tab.setOnClickListener(v -> {
                while (chosen.size() > level) chosen.remove(chosen.size() - 1);
                showTabs();
                load(level == 0 ? "0" : String.valueOf(chosen.get(level - 1).getId()));
            });
            tabs.addView(tab);
        }
    }

    private void finish() {
        if (listener != null) {
            ChooseArea[] levels = new ChooseArea[MAX_LEVELS];
            for (int i = 0; i < chosen.size() && i < MAX_LEVELS; i++) levels[i] = chosen.get(i);
            listener.onAddressSelected(levels[0], levels[1], levels[2], levels[3], levels[4]);
        }
    }
}
