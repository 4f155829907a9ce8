/*
 * A response with only the shared header; no payload fields are mapped.
 */
package com.belvirix.bbk.bean;

public class BBKBorrowGoods extends BBKOnlyHeader {
}
