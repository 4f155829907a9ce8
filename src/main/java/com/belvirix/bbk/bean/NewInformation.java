package com.belvirix.bbk.bean;

/**
 * 小区新闻：与资讯同一形状
 */
public class NewInformation extends New {
}
