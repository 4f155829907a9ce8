/*
 * Runnable that, when run, chooses a call on the given manager by its report type. Type 1 passes
 * null and type 2 passes -1. Any other type only logs "unknown report type".
 */
package com.tencent.android.tpush.service.b;

import android.content.Context;

class ReportTask implements Runnable {
  final a manager;
  Context context;
  int reportType;

  public ReportTask(a manager, Context ctx, int type)
  {
    this.manager = manager;
    this.context = ctx;
    this.reportType = type;
  }

  @Override
  public void run() {
    switch (this.reportType) {
    case 1:
      a.access$4000(this.manager, this.context, null);
      break;
    case 2:
      a.access$4600(this.manager, this.context, -1L);
      break;
    default:
      com.tencent.android.tpush.a.a.h("MessageManager", "unknown report type");
      break;
    }
  }
}
