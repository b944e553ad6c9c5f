/*
 * A single tab: a FrameLayout holding a centered vertical stack of a 23dp icon over a small grey
 * label. Titles and icon URLs come from the first four BottomIconConfig entries, the same source
 * BottomBar counts tabs from. When that data is null or empty, the tab falls back to three
 * built-in titles and drawable pairs. BottomBar assigns the index through setPosition, and
 * setSelected then switches the icon and the label colour between the normal and selected looks.
 */
package com.seldadex.walking.ui.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seldadex.walking.R;
import com.seldadex.walking.config.BottomIconConfig;
import com.seldadex.walking.ui.main.bean.BottomIconBean;
import com.seldadex.walking.utils.DeviceUtils;

import java.util.List;

public class BottomBarTab extends FrameLayout {
    /**
     * setSelected indexes the icon arrays with this value, so it must be set before any change of
     * selection.
     */
    private int position = -1;
    private ImageView icon;
    /**
     * Built-in titles used when there is no config data; otherwise replaced by the config names.
     */
    public String[] titles = {"记步", "任务", "我的"};
    private TextView label;
    private int[] normalIconRes = {R.drawable.tab_normal_0, R.drawable.tab_normal_2, R.drawable.tab_normal_3};
    private int[] selectedIconRes = {R.drawable.walk_select, R.drawable.earn_select, R.drawable.mine_select};
    /**
     * Non-null only when config data exists; null means the drawable arrays are used instead.
     */
    private String[] preIconUrls;
    private String[] selectedIconUrls;

    public BottomBarTab(Context context, int position) {
        super(context);
        initViews(context, position);
    }

    private void initViews(Context context, final int position) {

        List<BottomIconBean.DataBean> data = BottomIconConfig.getInstance().getData();
        // Same four-entry cap as BottomBar, so positions line up with the tabs it creates.
        if (data != null && data.size() > 4) {
            data = data.subList(0, 4);
        }

        if (null != data && data.size() > 0 ){
            // All three arrays are sized to the entry count and indexed by tab position.
            titles = new String[data.size()];
            preIconUrls = new String[data.size()];
            selectedIconUrls = new String[data.size()];
            for (int i = 0; i < data.size(); i++){
                BottomIconBean.DataBean dataBean = data.get(i);
                titles[i] = dataBean.getIconName();
                selectedIconUrls[i] = dataBean.getAftIconImg();
                preIconUrls[i] = dataBean.getPreIconImg();
            }
        }

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.gravity = Gravity.CENTER;
        container.setLayoutParams(containerParams);

        icon = new ImageView(context);

        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(DeviceUtils.dip2px(23), DeviceUtils.dip2px(23));

        // A position past the end of the array returns early, so the tab is left with no children.
        if (null == preIconUrls) {
            if (position >= normalIconRes.length) {
                return;
            }
            icon.setImageResource(normalIconRes[position]);
        }else {
            if (position >= preIconUrls.length) {
                return;
            }
            // Glide loads the unselected image URL into the icon.
            Glide.with(icon.getContext()).load(preIconUrls[position]).into(icon);
        }

        icon.setLayoutParams(iconLayoutParams);
        container.addView(icon);

        label = new TextView(context);
        label.setText(titles[position]);
        LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 2dp gap between icon and label, converted to pixels.
        labelLayoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());

        label.setTextSize(10);
        // Same grey that setSelected(false) restores.
        label.setTextColor(Color.parseColor("#FF999999"));
        label.setLayoutParams(labelLayoutParams);

        container.addView(label);

        addView(container);
    }

    @Override
    public void setSelected(boolean selected) {
        // Keeps the View's own selected state in step with the look.
        super.setSelected(selected);
        if (selected) {

            // The icon comes from the URLs when config data exists, and from the drawables
            // otherwise. The label turns the same green in both cases.
            if (null == selectedIconUrls){
                icon.setImageResource(selectedIconRes[position]);
                label.setTextColor(Color.parseColor("#FF26DFB0"));
            }else {
                Glide.with(icon.getContext()).load(selectedIconUrls[position]).into(icon);
                label.setTextColor(Color.parseColor("#FF26DFB0"));
            }
        } else {
            if (null == preIconUrls) {
                icon.setImageResource(normalIconRes[position]);
                label.setTextColor(Color.parseColor("#FF999999"));
            }else {
                Glide.with(icon.getContext()).load(preIconUrls[position]).into(icon);
                label.setTextColor(Color.parseColor("#FF999999"));

            }
        }
    }

    public void setPosition(int position, int currentPosition) {
        this.position = position;
        // Only the tab matching the bar's current index is selected here; the others keep the grey
        // look set in initViews.
        if (position == currentPosition) setSelected(true);
    }

    public int getTabPosition() {
        return position;
    }
}
