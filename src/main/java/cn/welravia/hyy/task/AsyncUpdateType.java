package cn.welravia.hyy.task;

/**
 * Holds int codes that name kinds of background task. NONE is 0 and the others run from 1 to 51
 * with no gap or repeat, so each value maps to exactly one kind and a switch can give each its own
 * case. Paired first-page and "more" kinds, such as GET_MAIL_LIST_TASK 18 and
 * GET_MORE_MAIL_LIST_TASK 46, have separate codes, so their results can be told apart. A new kind
 * must take the next free value, 52, to keep the codes unique. The class is final and holds only
 * constants.
 */
public final class AsyncUpdateType {
	/** 无设置 */
	public static final int NONE = 0;
	/** 获取会议列表 */
	public static final int GETMEETLIST = 1;
	/** 登录 */
	public static final int LOGINTASK = 2;
	/** 获取论坛消息 */
	public static final int GETBBSMSGTASK = 3;
	/** 添加评论 */
	public static final int ADDCOMMENTSTASK = 4;
	/** 获取评论 */
	public static final int GETCOMMENTSTASK = 5;
	/** 发送论坛消息 */
	public static final int SENDBBSMSGTASK = 6;
	/** 获取短信回复信息 */
	public static final int GET_RESMS_LIST_TASK = 7;
	/** 发送短信 */
	public static final int SEND_SMS_TASK = 8;
	/** 获取议程列表任务类型 */
	public static final int GET_AGENDA_LIST_TASK = 9;
	/** 获取议程详情列表任务类型 */
	public static final int GET_AGENDA_INFO_TASK = 10;
	/** 获取宴会列表任务 */
	public static final int GET_DINNER_LIST_TASK = 11;
	/** 获取宴会详情任务 */
	public static final int GET_DINNER_INFO_TASK = 12;
	/** 添加用户资料任务 */
	public static final int ADD_USERINFO_TASK = 13;
	/** loginid添加已加入会议任务 */
	public static final int LOGINID_BY_MEET_LIST_TASK = 14;
	/** 删除回复任务 */
	public static final int REMOVE_REPLY_TASK = 15;
	/** 删除短信息任务 */
	public static final int REMOVE_TALK_MESSAGE_TASK = 16;
	/** 删除短信任务 */
	public static final int REMOVE_SMS_TASK = 17;
	/** 展示邮件列表任务 */
	public static final int GET_MAIL_LIST_TASK = 18;
	/**添加用户至通讯录任务 */
	public static final int ADD_USER_TO_CONTACT_TASK = 19;
	/** 添加用户建议任务 */
	public static final int ADD_RECOMMEND_TASK = 20;
	/** 获取用户餐桌任务 */
	public static final int GET_DINNER_TABLE_TASK = 21;
	/** 报名获取分组任务 */
	public static final int GET_GROUPING_TASK = 22;
	/** 更新论坛 */
	public static final int UPDATE_BBS_TASK = 23;
	/** 获取指定日期短信列表 */
	public static final int GET_SEND_SMS_LIST_TASK = 24;
	/** 下载文档任务 */
	public static final int DOWN_LOAD_FILE_TASK = 25;
	/** 获取共享文件任务 */
	public static final int GET_SHAREFILE_LIST_TASK = 26;
	/** 获取单条短信息任务 */
	public static final int GET_ONEMSG_TASK = 27;
	/**获取密码 */
	public static final int GET_PWD_TASK = 28;
	/** 签到任务 */
	public static final int CHECK_IN_TASK = 29;
	/** 获取用户电话号码 */
	public static final int GET_PHONE_TASK = 30;
	/** 检查版本更新 */
	public static final int CHECK_VERSION_TASK = 31;
	/** 下载更新文件 */
	public static final int DOWN_UPDATE_FILE_TASK = 32;
	/** 获取分享短信功能号码 */
	public static final int GET_SMS_PHONE_TASK = 33;
	/** 发送邮件 */
	public static final int SEND_MAIL_TASK = 34;
	/** 获取签到码 */
	public static final int GET_CHECKIN_CODE = 35;
	/** 添加文档访问日志 */
	public static final int ADD_FILEVIEW_LOG = 36;
	/** 获取更多话题论坛列表 */
	public static final int GET_MORE_TALKMESSAGE_GROUP_TASK = 37;
	/** 获取话题论坛列表 */
	public static final int GET_TALKMESSAGE_GROUP_TASK = 38;
	/** 创建话题论坛 */
	public static final int CREATE_TALKMESSAGE_GROUP_TASK = 39;
	/** 获取话题论坛信息 */
	public static final int GET_TALKMESSAGEGROUP_BBSMSGTASK = 40;
	/** 获取话题分组 */
	public static final int GET_GROUP_TASK = 41;
	/** 展示更多话题群组 */
	public static final int GET_MORE_TALKMESSAGEGROUP_BBSMSGTASK = 42;
	/** 获取更多评论 */
	public static final int GET_MORE_COMMENTSTASK = 43;
	/** 展示更多共享文件 */
	public static final int GET_MORE_SHAREFILE_LIST_TASK = 44;
	/** 用户行为日志统计添加 */
	public static final int ADD_ACTIONLOG_TASK = 45;
	/** 展示更多邮件列表任务 */
	public static final int GET_MORE_MAIL_LIST_TASK = 46;
	/** 搜索邮件列表 */
	public static final int SEARCH_MAIL_LIST_TASK = 47;
	/** 搜索更多邮件列表 */
	public static final int SEARCH_MORE_MAIL_LIST_TASK = 48;
	/** 获取通知列表 */
	public static final int GET_NOTIFY_LIST_TASK = 49;
	/** 展示更多通知列表 */
	public static final int GET_MORE_NOTIFY_LIST_TASK = 50;
	/** 会议签到 */
	public static final int CONFERENCE_CHECK_TASK = 51;
}
