/*
 * LoadingView2 plus opening an action dialog for a given Record.
 */
package com.drarinix.zhangtu.contract;

import com.drarinix.zhangtu.bean.Record;

public interface RecordActionView extends LoadingView2 {
    void showRecordActionDialog(Record record);
}
