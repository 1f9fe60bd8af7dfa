package com.alvivik.jxyhsystem;

import android.support.v7.widget.RecyclerView;

import com.alvivik.jxyhsystem.ui.home.repairwork.RepairActivity;
import com.alvivik.jxyhsystem.ui.home.repairwork.bean.RepairRowsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/** Steps shared by the repair-work tests: the task list and its rows, and the backend's task. */
public abstract class RepairJobTest extends JobTest {

    /** The task as the backend now holds it. */
    protected JsonObject task(int id) {
        return post("maintain/maintain/getMaintainTaskInfo/" + id, "{}", token()).getAsJsonObject();
    }

    /** Starts a waiting task as the start screen does, so that it can be finished. */
    protected void startTask(int id, int diseaseId) {
        post("maintain/maintain/startMaintainTask", "{\"id\":\"" + id + "\",\"gdx\":\"115.9\",\"gdy\":\"28.7\",\"diseaseId\":\""
                + diseaseId + "\",\"beforePicUrl\":\"" + BASE_URL + "files/repair_before_" + id + ".jpg\",\"safePicUrl\":\""
                + BASE_URL + "files/repair_safe_" + id + ".jpg\"}", token());
    }

    @SuppressWarnings("unchecked")
    protected static List<RepairRowsBean> rows(RepairActivity repair) {
        RecyclerView list = repair.findViewById(R.id.rc_content);
        return ((BaseQuickAdapter<RepairRowsBean, ?>) list.getAdapter()).getData();
    }

    /** Taps the list row of a task (loading further pages while it is not there yet). */
    protected void openRow(RepairActivity repair, int id) {
        int[] at = {-1};
        waitUntil(() -> {
            List<RepairRowsBean> rows = rows(repair);
            for (int i = 0; i < rows.size(); i++) if (rows.get(i).id != null && rows.get(i).id == id) at[0] = i;
            if (at[0] < 0 && rows.size() % 10 == 0 && !rows.isEmpty()) {
                ((SmartRefreshLayout) repair.findViewById(R.id.refreshLayout)).autoLoadMore();
            }
            return at[0] >= 0;
        });
        tapRowAt(repair.findViewById(R.id.rc_content), at[0]);
    }
}
