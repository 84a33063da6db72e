package com.qualeza.latte.ec.helper.util;

/**
 * 自动任务菜单标识
 */

public interface TgMenu {
    //自动发圈
    String AUTO_MENU_FRIEND = "auto_friend_circle";
    //群关注
    String AUTO_MENU_GROUP = "auto_group_follow";
    //自动签到
    String AUTO_MENU_DAILY = "auto_check_in";
}
