package cn.quabeza.quabeza.bean;

/**
 * WeChat callback data; WXEntryActivity only declares a field of it.
 */
public class WXBean {
}
