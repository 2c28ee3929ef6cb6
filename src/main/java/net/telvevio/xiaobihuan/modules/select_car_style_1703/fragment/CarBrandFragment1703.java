/*
 * Shows a searchable brand list for the car picker. onCreateView builds the list over rowNames,
 * hooks the search box and starts one brand request. The callback copies the letters and their
 * brand groups into two parallel lists, and showBrands flattens them into the rows shown. Tapping
 * a brand row posts a SelectedBrandEvent on the default EventBus; tapping a heading does nothing.
 * Every edit of the search box re-runs showBrands on the trimmed text, so filtering is local and
 * sends no new request.
 */
package net.telvevio.xiaobihuan.modules.select_car_style_1703.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.entity.BrandListBean;
import net.telvevio.xiaobihuan.common.entity.CarTypeListsFirstEntity;
import net.telvevio.xiaobihuan.common.event.SelectedBrandEvent;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseFragment;

/**
 * Brand step of the car picker: brands under their first letters, filtered by the search box.
 */
public class CarBrandFragment1703 extends BaseFragment {
    private EditText autoSearch;
    /**
     * firstKeyList and brandListList are parallel: the brands at index i of brandListList belong
     * under the letter at index i of firstKeyList.
     */
    private List<String> firstKeyList = new ArrayList<>();
    private List<List<BrandListBean>> brandListList = new ArrayList<>();
    /**
     * The rows shown: a letter heading is null in rowBrands, a brand row holds its bean.
     */
    private List<String> rowNames = new ArrayList<>();
    /**
     * Kept the same length as rowNames, since only showBrands changes the two lists and it adds to
     * both in pairs. A tap position therefore indexes both.
     */
    private List<BrandListBean> rowBrands = new ArrayList<>();
    private ArrayAdapter<String> brandAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_brand1703, container, false);
        autoSearch = (EditText) view.findViewById(R.id.et_brand_search);
        ListView brandListView = (ListView) view.findViewById(R.id.lv_car_brand);
        // The adapter holds rowNames itself, so showBrands must clear and refill that same list
        // rather than replace it.
        brandAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rowNames);
        brandListView.setAdapter(brandAdapter);
        brandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BrandListBean brandListBean = rowBrands.get(position);
                if (brandListBean != null) {
                    // The position sent is the flattened row index, headings included, not an
                    // index within a brand group.
                    EventBus.getDefault().post(new SelectedBrandEvent(brandListBean, position));
                }
            }
        });
        autoSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, even before the data arrives; the lists are still empty
                // then, so nothing shows.
                showBrands(s.toString().trim());
            }
        });
        initData();
        return view;
    }

    private void initData() {
        // Without a network a toast is shown and no request is made. initData runs only from
        // onCreateView, so the list stays empty until the view is created again.
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        }
        startProgressDialog("");
        UQIOnLineDatabaseC.getInstance().uqiautocarBrandList(getActivity(), brandListCallBack);
    }

    /**
     * 车型品牌列表回调: result {first_key[], brand_list[[BrandListBean]]}
     */
    RequestCallBack brandListCallBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            stopProgressDialog();
            try {
                JSONObject jsonObject = new JSONObject(responseInfo.result);
                // Any code other than 1000 counts as failure, and the server's message is shown.
                if (jsonObject.getInt("code") != 1000) {
                    ToastUtil.show(getActivity(), jsonObject.optString("message"));
                    return;
                }
                CarTypeListsFirstEntity entity = new Gson().fromJson(jsonObject.getString("result"), CarTypeListsFirstEntity.class);
                if (entity == null || entity.getFirst_key() == null || entity.getBrand_list() == null) {
                    ToastUtil.showShort(getActivity(), "没查到数据哦，亲");
                    return;
                }
                // Old data is replaced only after a complete, non-null reply, so a bad reply keeps
                // the previous brands.
                firstKeyList.clear();
                firstKeyList.addAll(entity.getFirst_key());
                brandListList.clear();
                brandListList.addAll(entity.getBrand_list());
                // Reapplies whatever the user typed while the request was running.
                showBrands(autoSearch.getText().toString().trim());
            } catch (Exception e) {
                // Parse errors such as a missing result key or malformed JSON end here; the
                // progress dialog was already stopped above.
                e.printStackTrace();
                ToastUtil.show(getActivity(), "品牌数据异常");
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            stopProgressDialog();
            ToastUtil.show(getActivity(), "网络异常，请检查您的网络哦！");
        }
    };

    /**
     * Rebuilds the rows; a keyword keeps only brands whose names contain it, and letters left
     * without brands are dropped.
     */
    private void showBrands(String keyword) {
        rowNames.clear();
        rowBrands.clear();
        // Stops at the shorter of the two lists, so a letter without a group, or a group without a
        // letter, is skipped.
        for (int i = 0; i < firstKeyList.size() && i < brandListList.size(); i++) {
            boolean hasHeading = false;
            for (BrandListBean bean : brandListList.get(i)) {
                // With an empty keyword every brand is kept. Otherwise the match is a
                // case-sensitive substring match, and a brand with no name is dropped. Example:
                // letters A and B with groups {Ax} and {Bx, By}; keyword "y" yields only the rows
                // B and By, and A gets no heading.
                if (!keyword.isEmpty() && (bean.getName() == null || !bean.getName().contains(keyword))) {
                    continue;
                }
                // The heading is added once, just before the first brand kept under that letter,
                // and pairs with a null in rowBrands.
                if (!hasHeading) {
                    rowNames.add(firstKeyList.get(i));
                    rowBrands.add(null);
                    hasHeading = true;
                }
                // The indent sets brand rows apart from headings in the single-line item layout.
                rowNames.add("    " + bean.getName());
                rowBrands.add(bean);
            }
        }
        brandAdapter.notifyDataSetChanged();
    }
}
