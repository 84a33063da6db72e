/*
 * Holds the display data for one bottom tab. The first constructor takes a drawable icon and a
 * title. The second takes icon-font text and colors for the selected and unselected states, text
 * colors and an animation JSON string. isCheck marks the selected state. Fields that the chosen
 * constructor does not set keep their default null or 0.
 */
package com.qualeza.latte.delegates.bottom;

import android.graphics.drawable.Drawable;

/**
 * 具体Item
 */
public final class BottomTabBean  {



    public String getAnimationJson() {
        return animationJson;
    }

    public void setAnimationJson(String animationJson) {
        this.animationJson = animationJson;
    }

    /**
     * Set only by the second constructor or setAnimationJson.
     */
    private String animationJson;
    private CharSequence ICON_TEXT_SELECT;
    private CharSequence ICON_TEXT_UNSELECT;
    private Drawable ICON;
    private CharSequence TITLE;

    private int iconColorSelect;
    private int iconColorUnSelect;
    /**
     * Public and set by no constructor, so these stay null unless assigned directly.
     */
    public String system_icon_un_select;
    public String system_icon_select;
    private int textcolorselect;
    private int textColorUnSelect;

    public int getTextcolorselect() {
        return textcolorselect;
    }

    public void setTextcolorselect(int textcolorselect) {
        this.textcolorselect = textcolorselect;
    }

    public void setTextColorUnSelect(int textColorUnSelect) {
        this.textColorUnSelect = textColorUnSelect;
    }

    public int getIconColorSelect() {
        return iconColorSelect;
    }

    public void setIconColorSelect(int iconColorSelect) {
        this.iconColorSelect = iconColorSelect;
    }
    public int getTextColorUnSelect() {
        return textColorUnSelect;
    }

    /**
     * Starts false; callers switch it when the tab is chosen.
     */
    private boolean isCheck = false;
    public void setICON_TEXT_SELECT(CharSequence ICON_TEXT_SELECT) {
        this.ICON_TEXT_SELECT = ICON_TEXT_SELECT;
    }

    public void setICON_TEXT_UNSELECT(CharSequence ICON_TEXT_UNSELECT) {
        this.ICON_TEXT_UNSELECT = ICON_TEXT_UNSELECT;
    }

    public int getIconColorUnSelect() {
        return iconColorUnSelect;
    }

    public CharSequence getIconTextSelect() {
        return ICON_TEXT_SELECT;
    }



    public CharSequence getIconTextUnSelect() {
        return ICON_TEXT_UNSELECT;
    }

    public Drawable getIcon() {
        return ICON;
    }

    public CharSequence getTitle() {
        return TITLE;
    }

    public void setTITLE(CharSequence TITLE) {
        this.TITLE = TITLE;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Public size fields that no constructor sets, so they default to 0.
     */
    public int iconWidth;
    public int iconHeight;
    public int selectedIconWidth;
    public int selectedIconHeight;

    /**
     * Leaves the icon texts, colors and animationJson unset, so their getters return null or 0.
     */
    public BottomTabBean(Drawable icon, CharSequence title) {
        this.ICON = icon;
        this.TITLE = title;
    }
    /**
     * Each icon color follows its icon text in the argument order; ICON stays null, so getIcon
     * returns null for tabs built this way.
     */
    public BottomTabBean(CharSequence iconTextSelect, int iconColorSelect, CharSequence iconTextUnSelect,
                         int iconColorUnSelect, CharSequence title, int textcolorselect,
                         int textColorUnSelect, String animationJson) {

        this.ICON_TEXT_SELECT = iconTextSelect;
        this.TITLE = title;
        this.ICON_TEXT_UNSELECT = iconTextUnSelect;
        this.textcolorselect=textcolorselect;
        this.textColorUnSelect=textColorUnSelect;
        this.iconColorSelect=iconColorSelect;
        this.iconColorUnSelect=iconColorUnSelect;
        this.animationJson=animationJson;
    }
}
