/*
 * Renders one row layout for four kinds of nearby-item beans: patrol records, bridges, maintenance
 * entries and tunnels. convert picks the bean by its runtime type and fills the title, distance
 * text and department name, with isNull guarding blank strings. It then chooses an icon and
 * registers the navigation area as a child click target for whoever listens on the adapter.
 */
package com.alvivik.jxyhsystem.ui.home.fragment.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvivik.jxyhsystem.R;
import com.alvivik.jxyhsystem.ui.home.fragment.bean.BridgeListBean;
import com.alvivik.jxyhsystem.ui.home.fragment.bean.NearMaintainBean;
import com.alvivik.jxyhsystem.ui.home.fragment.bean.NearPatrolRecordListBean;
import com.alvivik.jxyhsystem.ui.home.fragment.bean.NearTunnelBean;

public class NearByListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public NearByListAdapter() {
        // Passing null data leaves the adapter with an empty list until rows are supplied.
        super(R.layout.item_nearby_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if (item instanceof NearPatrolRecordListBean.RowsBean) {
            NearPatrolRecordListBean.RowsBean recordBean = (NearPatrolRecordListBean.RowsBean) item;
            // A distance of "120" yields the fixed prefix, then 120, then 米. A null or empty
            // distance yields the prefix and 米 with nothing between them.
            helper.setText(R.id.tv_title, isNull(recordBean.getRoadName(), ""))
                    .setText(R.id.tv_content, "距离当前位置" + isNull(recordBean.getDistance(), "") + "米")
                    .setText(R.id.tv_platform, isNull(recordBean.getYhzDeptName(), ""));

            ImageView iv = helper.getView(R.id.iv);
            // These type codes differ from the menu's 0 to 3: 1 is daily, 3 is bridge and 4 is
            // tunnel. Every other value, 2 included, falls through to the repair icon.
            switch (recordBean.getType()) {
                case 1:
                    iv.setImageResource(R.mipmap.ic_nearby_list_daily);
                    break;
                case 3:
                    iv.setImageResource(R.mipmap.ic_nearby_list_bridge);
                    break;
                case 4:
                    iv.setImageResource(R.mipmap.ic_nearby_list_tunnel);
                    break;
                default:
                    iv.setImageResource(R.mipmap.ic_nearby_list_repair);
                    break;
            }
        } else if (item instanceof BridgeListBean.RowsBean) {
            BridgeListBean.RowsBean recordBean = (BridgeListBean.RowsBean) item;
            helper.setText(R.id.tv_title, isNull(recordBean.getBridgeName(), ""))
                    .setText(R.id.tv_content, "距离当前位置" + isNull(recordBean.getDistance(), "") + "米")
                    .setText(R.id.tv_platform, isNull(recordBean.getYhzDeptName(), ""));

            ImageView iv = helper.getView(R.id.iv);
            iv.setImageResource(R.mipmap.ic_nearby_list_bridge);
        } else if (item instanceof NearMaintainBean.RowsBean) {
            NearMaintainBean.RowsBean recordBean = (NearMaintainBean.RowsBean) item;
            helper.setText(R.id.tv_title, isNull(recordBean.getRoadName(), ""))
                    .setText(R.id.tv_content, "距离当前位置" + isNull(recordBean.getDistance(), "") + "米")
                    .setText(R.id.tv_platform, isNull(recordBean.getYhzDeptName(), ""));

            ImageView iv = helper.getView(R.id.iv);
            iv.setImageResource(R.mipmap.ic_nearby_list_repair);
        } else if (item instanceof NearTunnelBean.RowsBean) {
            NearTunnelBean.RowsBean recordBean = (NearTunnelBean.RowsBean) item;
            helper.setText(R.id.tv_title, isNull(recordBean.getTunnelName(), ""))
                    .setText(R.id.tv_content, "距离当前位置" + isNull(recordBean.getDistance(), "") + "米")
                    .setText(R.id.tv_platform, isNull(recordBean.getYhzDeptName(), ""));

            ImageView iv = helper.getView(R.id.iv);
            iv.setImageResource(R.mipmap.ic_nearby_list_tunnel);
        }
        // Registered for every row, including an item of none of the four types, which gets no
        // text or icon set in this call.
        helper.addOnClickListener(R.id.ll_navigation);
    }

    /**
     * Returns res when old is null or has length zero; otherwise returns old unchanged.
     */
    public String isNull(String old, String res) {
        return TextUtils.isEmpty(old) ? res : old;
    }
}
