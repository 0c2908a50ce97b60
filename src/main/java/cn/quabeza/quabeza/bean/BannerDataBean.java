package cn.quabeza.quabeza.bean;

/**
 * Home banner item; HomeFragment only declares a list of it.
 */
public class BannerDataBean {
}
