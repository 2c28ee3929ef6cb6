/*
 * Parses a nested province, city and district tree from JSON and shows it as three side-by-side
 * NumberPickers at the bottom of the screen, then hands the chosen ids and names to an
 * AreaListener. The tree sits in one static list shared by every dialog. Callers parse with
 * initProvinceDatas, store the result with preDatas, and only then create the dialog, whose
 * constructor reads the first province at once. Each refill resets the refilled pickers to index
 * 0.
 */
package net.telvevio.xiaobihuan.other.area.dialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import net.telvevio.xiaobihuan.common.entity.AreaIds;
import net.telvevio.xiaobihuan.other.area.dialog.AreaListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @类:BaseDialog
 * @描述: 省市区三级联动选择框; 地区数据为接口返回的 {"result":[{"area_id","area_name","children":[...]}]}, 解析后静态保存
 */
public class BaseDialog extends Dialog {
    /**
     * Read again inside the picker listeners, so replacing it while a dialog is open changes what
     * the pickers index into.
     */
    private static List<Area> sProvinces = new ArrayList<>();
    private final NumberPicker mProvincePicker;
    private final NumberPicker mCityPicker;
    private final NumberPicker mAreaPicker;

    /** 一个地区及其下级 */
    public static class Area {
        final String id;
        final String name;
        final List<Area> children;

        Area(String id, String name, List<Area> children) {
            this.id = id;
            this.name = name;
            this.children = children;
        }
    }

    /** 解析整个接口返回串; 格式不对时返回空列表 */
    public static List<Area> initProvinceDatas(Context context, String json) {
        try {
            // A missing result key gives a null array, which parse turns into an empty list;
            // malformed JSON is caught below and also yields an empty list.
            return parse(new JSONObject(json).optJSONArray("result"));
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    private static List<Area> parse(JSONArray array) {
        List<Area> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            // Entries that are not JSON objects are skipped; a missing area_id or area_name
            // becomes an empty string through optString.
            if (o == null) continue;
            list.add(new Area(o.optString("area_id"), o.optString("area_name"), parse(o.optJSONArray("children"))));
        }
        return list;
    }

    /** 保存供选择框使用的数据 */
    public static void preDatas(List<Area> provinces) {
        // Null is stored as an empty list, so hasDatas never sees null.
        sProvinces = provinces == null ? new ArrayList<Area>() : provinces;
    }

    static boolean hasDatas() {
        return !sProvinces.isEmpty();
    }

    BaseDialog(Context context, int theme, final AreaListener listener) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout pickers = new LinearLayout(context);
        mProvincePicker = addPicker(pickers);
        mCityPicker = addPicker(pickers);
        mAreaPicker = addPicker(pickers);
        root.addView(pickers);
        Button ok = new Button(context);
        ok.setText("确定");
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        fill(mProvincePicker, sProvinces);
        // Requires at least one province: the first picks are province 0, its first city and that
        // city's districts.
        fill(mCityPicker, sProvinces.get(0).children);
        fill(mAreaPicker, childrenOf(sProvinces.get(0).children, 0));
        mProvincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                List<Area> cities = sProvinces.get(newVal).children;
                fill(mCityPicker, cities);
                // Both lower pickers restart at index 0, so the districts come from the new
                // province's first city.
                fill(mAreaPicker, childrenOf(cities, 0));
            }
        });
        mCityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(mAreaPicker, childrenOf(sProvinces.get(mProvincePicker.getValue()).children, newVal));
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Area province = sProvinces.get(mProvincePicker.getValue());
                Area city = get(province.children, mCityPicker.getValue());
                // A province with no cities leaves the city picker showing one blank entry at
                // index 0. get(empty, 0) returns null, so city and area stay null, and toIds turns
                // each into an empty id and name.
                Area area = get(city == null ? null : city.children, mAreaPicker.getValue());
                dismiss();
                if (listener != null) listener.area(toIds(province), toIds(city), toIds(area));
            }
        });
    }

    private NumberPicker addPicker(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(getContext());
        // Blocks focus on the picker's text field, so tapping a value does not open the keyboard
        // for editing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static List<Area> childrenOf(List<Area> list, int index) {
        Area a = get(list, index);
        return a == null ? Collections.<Area>emptyList() : a.children;
    }

    private static Area get(List<Area> list, int index) {
        // A null list or an index past the end gives null instead of throwing.
        return list == null || index >= list.size() ? null : list.get(index);
    }

    private static void fill(NumberPicker picker, List<Area> list) {
        // Keeps at least one slot, so an empty list shows a single blank entry; for example, three
        // names give max value 2, and none gives max 0.
        String[] names = new String[Math.max(list.size(), 1)];
        names[0] = "";
        for (int i = 0; i < list.size(); i++) names[i] = list.get(i).name;
        // Clearing the displayed values first means the old array is never paired with a range
        // longer than itself while the min and max change.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }

    private static AreaIds toIds(Area a) {
        // A missing level becomes an AreaIds with empty id and name.
        return a == null ? new AreaIds("", "") : new AreaIds(a.id, a.name);
    }
}
