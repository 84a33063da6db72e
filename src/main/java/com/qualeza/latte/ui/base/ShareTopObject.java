/*
 * Plain holder for ranking data: two in_ values, the current special and today positions, and the
 * special ranking's name. Each field is public and also has a getter and setter pair with the same
 * underscore name, so reading the field or calling the getter gives the same value.
 */
package com.qualeza.latte.ui.base;

public class ShareTopObject {
    public int in_special_ranking;
    public int in_today_ranking;
    public int special_ranking_current;
    public String special_ranking_name;


    /**
     * Declared apart from the other fields, but stored and accessed in the same way.
     */
    public int today_ranking_current;
    public int getIn_special_ranking() {
        return in_special_ranking;
    }

    public void setIn_special_ranking(int in_special_ranking) {
        this.in_special_ranking = in_special_ranking;
    }

    public int getIn_today_ranking() {
        return in_today_ranking;
    }

    public void setIn_today_ranking(int in_today_ranking) {
        this.in_today_ranking = in_today_ranking;
    }

    public int getSpecial_ranking_current() {
        return special_ranking_current;
    }

    public void setSpecial_ranking_current(int special_ranking_current) {
        this.special_ranking_current = special_ranking_current;
    }

    public int getToday_ranking_current() {
        return today_ranking_current;
    }

    public void setToday_ranking_current(int today_ranking_current) {
        this.today_ranking_current = today_ranking_current;
    }

    public String getSpecial_ranking_name() {
        return special_ranking_name;
    }

    public void setSpecial_ranking_name(String special_ranking_name) {
        this.special_ranking_name = special_ranking_name;
    }
}
