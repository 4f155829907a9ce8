package com.belvirix.bbk.bean;

/**
 * 二手交换：与商家信息同一形状
 */
public class Secondhand extends BBKHoust {
}
