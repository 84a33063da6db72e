/*
 * Integer codes for an in-app chat: the top-level MSG_IN values are entry sources, MSG_ERROR holds
 * system error codes, MSG_COME holds incoming message kinds and content types, and MSG_TO holds
 * system and session message types. Unlike the nested constants, the top-level ones are not final,
 * so code can reassign them at runtime. All MSG_ERROR and MSG_TO values are distinct from one
 * another, so one switch can handle both groups.
 */
package com.qualeza.latte.ui.navigation;

import java.io.Serializable;

/**
 * desc:消息code
 */
public class MsgCode implements Serializable {

    //正常进入和扫码进入
    public static int MSG_IN_NULL = 0;
    public static int MSG_IN_ORDER = 1;
    public static int MSG_IN_SAKES = 2;
    public static int MSG_IN_GOOD = 3;

    /**
     * 系统发送的消息
     */
    public static class MSG_ERROR {

        //默认错误
        public static final int MSG_DEFAULT_ERROR = 1100;

        //没有任何类型
        public static final int MSG_TYPE_NULL_ERROR = 1999;

        //无技能组
        public static final int MSG_TYPE_NULL_RULE = 1101;

        //无配置客户
        public static final int MSG_TYPE_NULL_CONFIG_SERVICE = 1102;

        //无可用客服
        public static final int MSG_TYPE_NULL_SERVICE = 1103;

        //机器人无内容
        public static final int MSG_TYPE_NULL_CONTENT = 1104;

        //会话已被占用
        public static final int MSG_TYPE_CONVERSATION_USED = 1105;
    }

    /**
     * 系统发送的消息
     */
    public static class MSG_COME {

        //双方会话消息
        public static final int MSG_PERSON_NORMAL = 1;
        /**
         * Inside MSG_COME the content-type codes reuse these values: MSG_TYPE_TEXT equals
         * MSG_PERSON_NORMAL (1) and MSG_TYPE_IMG equals MSG_PERSON_CUSTOM (2). A single switch
         * over both sets therefore cannot tell them apart.
         */
        public static final int MSG_PERSON_CUSTOM = 2;
        //机器人消息
        public static final int MSG_ROBOT = 4;
        //邀请评价h5，关闭状态
        public static final int MSG_HEADER = 5;
        //菜单消息
        public static final int MSG_MENU = 6;
        //断开
        public static final int MSG_SN = 7;
        public static final int MSG_CONTINUE = 9;
        //图文单挑模式
        public static final int MSG_TYPE_TEXT = 1;
        /**
         * Compare these only against a field that holds the content type, never one that holds the
         * message kind.
         */
        public static final int MSG_TYPE_IMG = 2;
        public static final int MSG_TYPE_VIDEO = 3;

    }

    /**
     * 系统发送的消息
     */
    public static class MSG_TO {
        //系统
        public static final int MSG_TYPE_SYSTEM = 1000;
        //心跳
        public static final int MSG_TYPE_HEART = 1001;
        //新消息通知
        public static final int MSG_TYPE_SYSTEM_NOTICE = 1005;
        //历史消息补发
        public static final int MSG_TYPE_HISTORY_NOTICE = 1006;

        //给自己发的消息
        public static final int MSG_TYPE_NORMAL = 2100;
        //查看更多
        public static final int MSG_TYPE_MORE = 2102;
        /**
         * These three codes sit in the same 2xxx range as the session codes below and differ from
         * each of them, so their order in this class carries no meaning.
         */
        public static final int MSG_TYPE_WAITING_SERVICE = 2010;
        public static final int MSG_TYPE_SERVICE_COMMENT = 2900;
        public static final int MSG_TYPE_SWITCH_SERVICE = 2800;
        //关闭窗口
        public static final int MSG_TYPE_CLOSE_POP = 2400;
        //已读取
        public static final int MSG_TYPE_READ = 2200;

        //客服消息
        //创建
        public static final int MSG_TO_CREATE = 2000;
        //中心扫码创建
        public static final int MSG_TO_CENTER_CREATE = 2001;
        //客服断签到
        public static final int MSG_TO_CLOSE_SESSION = 2999;
        //切换人工成功
        public static final int MSG_TO_CONTINUE_SUCCESS = 2005;
        //机器人人工客服
        public static final int MSG_TO_CLICK_SERVICE = 1020;
        //转人工
        public static final int MSG_TO_PERSON = 2020;

        /**
         * 1090 and 1091 are the only MSG_TO codes in the 109x range, away from the 100x heartbeat
         * and notice codes.
         */
        public static final int MSG_TYPE_SERVICE_ACTIVE = 1090;
        //咨询完成客服
        public static final int MSG_TYPE_SERVICE_COMMENT_COMPLETE = 1091;
    }
}
