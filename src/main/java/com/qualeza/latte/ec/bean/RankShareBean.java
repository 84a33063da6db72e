/*
 * Holds the share text, image, title and background color for a ranking share as strings. Each
 * field is public and also has a getter and setter, none of which checks or converts its value.
 * All fields start null until set.
 */
package com.qualeza.latte.ec.bean;

public class RankShareBean   {

    public String rank_share_content;
    public String rank_share_img;
    public String rank_share_title;
    public String share_bg_color;

    public String getRank_share_content() {
        return rank_share_content;
    }

    public void setRank_share_content(String rank_share_content) {
        this.rank_share_content = rank_share_content;
    }

    public String getRank_share_img() {
        return rank_share_img;
    }

    public void setRank_share_img(String rank_share_img) {
        this.rank_share_img = rank_share_img;
    }

    public String getRank_share_title() {
        return rank_share_title;
    }

    public void setRank_share_title(String rank_share_title) {
        this.rank_share_title = rank_share_title;
    }

    public String getShare_bg_color() {
        return share_bg_color;
    }

    public void setShare_bg_color(String share_bg_color) {
        this.share_bg_color = share_bg_color;
    }
}
