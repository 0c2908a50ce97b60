/*
 * Holds fixed defaults for the tips banner as static constants, so their values are inlined at
 * compile time and cannot change at run time.
 */
package com.alex.widget.banner.tips;

public class BannerConfig {

     /**
      * 设置默认开始的时间
      */
     public static final int TIME = 2000;

     /**
      * 设置默认是否开启轮播图
      */
     public static final boolean IS_AUTO_PLAY = true;
     /**
      * 设置滚动样式
      */
     public static final boolean IS_SCROLL = false;
     /**
      * 设置滚动速度，越小越快
      */
     public static final int DURATION = 800;

     /**
      * 设置文字内间距
      */
     public static final int PADDING_SIZE = 5;
}
