package cn.welravia.util;

/**
 * 列表过滤器，T为列表项类型
 *
 */
public class MyFilter<T> {

}
