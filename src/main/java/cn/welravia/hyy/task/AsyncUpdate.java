package cn.welravia.hyy.task;

/**
 * Callback for finished tasks: updateViews receives a task-type code and a state code, such as the
 * FAIL or SUCCESS values declared here.
 */
public interface AsyncUpdate {
	/** 更新失败 */
	public static final int FAIL = 0;
	/** 更新成功 */
	public static final int SUCCESS = 1;
	public static final int CANCEL = 2;
	/** 两次输入密码不一样 */
	public static final int PWD_USERNAME = 3;
	/** 用户名为null */
	public static final int NO_USERNAME = 4;
	
	void updateViews(int updateType,int state);
}
