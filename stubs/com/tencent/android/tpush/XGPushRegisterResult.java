/** Stand-in for the XG push SDK: result passed to XGPushBaseReceiver (empty; own code written from its callers). */
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
