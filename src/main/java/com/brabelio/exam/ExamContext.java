package com.brabelio.exam;

import com.brabelio.exam.database.ExamDatabaseHelper;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.AppUtils;
import com.brabelio.lib.util.DatabaseManager;
import com.brabelio.lib.util.ToastUtils;

import net.sqlcipher.database.SQLiteException;

public class ExamContext extends AppContext {

    private String databaseName = "libmsc.so";

    @Override
    public void onCreate() {
        super.onCreate();

        // secondary processes get their own database file
        if (!getProcessName().equals(getPackageName())) {
            // Prefixing the process name gives each secondary process a separate database file.
            databaseName = getProcessName() + databaseName;
        }
        final int databaseVersion = AppUtils.getVersionCode(this);
        try {
            DatabaseManager.init(getApplicationContext(), new ExamDatabaseHelper(this, databaseName, null, databaseVersion));
        } catch (SQLiteException e) {
            ToastUtils.showToast(this, "数据升级,请重新登陆并解压最新数据.");
            this.deleteDatabase(databaseName);
            DatabaseManager.init(getApplicationContext(), new ExamDatabaseHelper(this, databaseName, null, databaseVersion));
        } catch (Exception e) {
            ToastUtils.showToast(this, "系统错误" + e.getMessage());
        }
    }
}
