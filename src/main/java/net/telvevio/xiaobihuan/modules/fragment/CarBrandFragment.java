/*
 * Shows car brands grouped under first-letter headers in an expandable list, with a letter side
 * bar that jumps to a group and a search box that suggests brands from the full list. On view
 * creation the fragment binds its views, builds adapters over the shared lists firstKeyList,
 * brandListList and serachBrandBeanList, and then requests the brand list if the device is online.
 * The success callback replaces the local brand table, refills those same list objects in place,
 * and expands the groups. Picking a brand, either from the grouped list or from a search
 * suggestion, posts a SelectedBrandEvent on the default EventBus for whatever subscribes to it.
 */
package net.telvevio.xiaobihuan.modules.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.UQiApplication;
import net.telvevio.xiaobihuan.common.UQIOnLineDatabaseC;
import net.telvevio.xiaobihuan.common.adapter.AutoCompleteAdater;
import net.telvevio.xiaobihuan.common.adapter.CarBrandFristAdapter;
import net.telvevio.xiaobihuan.common.entity.BrandListBean;
import net.telvevio.xiaobihuan.common.entity.CarTypeListsFirstEntity;
import net.telvevio.xiaobihuan.common.event.SelectedBrandEvent;
import net.telvevio.xiaobihuan.common.utils.AppInfo;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.common.view.SideBar;
import net.telvevio.xiaobihuan.gen.BrandListBeanDao;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.modules.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CarBrandFragment extends BaseFragment {

    // 品牌首字 list
    private List<String> firstKeyList = new ArrayList<>();
    // 品牌 list
    private List<List<BrandListBean>> brandListList = new ArrayList<>();

    private Activity mActivity;
    private View view;
    private CarBrandFristAdapter carBrandFristAdapter;
    private static final String TAG = "CarBrandFragment";
    private AutoCompleteAdater autoCompleteAdater;
    private ExpandableListView expandListview;

    @BindView(R.id.sidrbar)
    SideBar sidrbar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.auto_search)
    AutoCompleteTextView autoSearch;

    // 搜索自动提示Brand
    private List<BrandListBean> serachBrandBeanList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.carbrand_fragment, container, false);
        mActivity = getActivity();
        // Binding has to run before initView, which dereferences sidrbar, dialog and autoSearch;
        // initData runs last so the callback finds the adapter and list view already in place.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        expandListview = (ExpandableListView) view.findViewById(R.id.expand_listview);
        // Passing null removes the default expand/collapse arrow from each group header.
        expandListview.setGroupIndicator(null);
        expandListview.setFocusable(false);
        // The adapter is given the same list objects that onSuccess later clears and refills, so a
        // notifyDataSetChanged is enough to show new data.
        carBrandFristAdapter = new CarBrandFristAdapter(mActivity, firstKeyList, brandListList);
        // The adapter reports brand clicks through this callback, which forwards them as events.
        carBrandFristAdapter.setBrandOnItemClick(brandOnItemClick);
        expandListview.setAdapter(carBrandFristAdapter);

        // The side bar uses dialog to show the letter currently under the finger.
        sidrbar.setTextView(dialog);
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                dialog.setText(s);
                // Linear scan over the headers: with firstKeyList ["A","B","C"], touching "B"
                // selects group 1; a letter with no matching header leaves the selection
                // unchanged.
                for (int i = 0; i < firstKeyList.size(); i++) {
                    if (TextUtils.equals(s, firstKeyList.get(i))) {
                        expandListview.setSelectedGroup(i);
                        final int finalI = i;
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                expandListview.smoothScrollToPosition(finalI);
                            }
                        };
                        Log.e(TAG, "I==" + i);
                    }
                }

            }
        });

        autoSearch.setLongClickable(false);
        autoSearch.clearFocus();

        // The hint is parsed as HTML so the small tag shrinks the hint text.
        autoSearch.setHint(Html.fromHtml("<small>" + "请输入品牌" + "</small>"));
        autoCompleteAdater = new AutoCompleteAdater(mActivity, serachBrandBeanList);
        autoSearch.setAdapter(autoCompleteAdater);
        // AutoCompleteTextView treats a threshold of zero or less as 1, so suggestions appear
        // after the first typed character.
        autoSearch.setThreshold(0);
        autoSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                VdsAgent.onItemClick(this, arg0, arg1, position, id);
                // The item comes from the adapter view, that is the filtered suggestion list, so
                // position is the index in the dropdown rather than in the full brand list.
                BrandListBean brandListBean = (BrandListBean) arg0.getItemAtPosition(position);
                Log.e(TAG, "" + brandListBean.toString());
                // Posts the same event type as a click in the grouped list, so subscribers handle
                // both paths alike.
                EventBus.getDefault().post(new SelectedBrandEvent(brandListBean, position));
            }
        });
    }

    private void initData() {

        // When offline only a toast is shown; nothing else in this class calls initData, so the
        // lists stay empty for this view.
        if (!AppInfo.checkInternet(UQiApplication.getContext())) {
            ToastUtil.show(UQiApplication.getContext(), R.string.network_is_not_connected);
            return;
        }

        ((BaseActivity) mActivity).startProgressDialog("");
        // The progress dialog started just above is stopped at the start of both onSuccess and
        // onFailure.
        UQIOnLineDatabaseC.getInstance().uqiautocarBrandList(mActivity, uqiautocarBrandListCallBack);

    }


    /**
     * 车型品牌列表回调
     */
    RequestCallBack uqiautocarBrandListCallBack = new RequestCallBack<String>() {
        // The response must be a JSON object with an int code, a string message and a string
        // result; a missing key throws JSONException and its message is toasted.
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            ((BaseActivity) mActivity).stopProgressDialog();
            try {
                String result = responseInfo.result;
                JSONObject jsonObject = new JSONObject(result);
                final int code = jsonObject.getInt("code");
                final String message = jsonObject.getString("message");
                // Only code 1000 is handled; any other code ends the callback with no toast and no
                // change to the lists.
                if (code == 1000) {
                    final String resultCarBarnd = jsonObject.getString("result");
                    // A result of two characters or fewer, such as "[]" or "{}", is treated as no
                    // data.
                    if (resultCarBarnd.length() > 2) {
                        Gson gson = new Gson();
                        CarTypeListsFirstEntity carTypeListsFirstEntity = gson.fromJson
                                (resultCarBarnd, CarTypeListsFirstEntity.class);

                        List<String> firstKey = carTypeListsFirstEntity.getFirst_key();
                        List<List<BrandListBean>> brandList = carTypeListsFirstEntity.getBrand_list();

                        // Both arrays are required; if either is absent the callback returns and
                        // the lists keep their previous contents.
                        if (firstKey == null || brandList == null) {

                            return;
                        }
                        BrandListBeanDao brandListBeanDao = ((UQiApplication) mActivity
                                .getApplicationContext()).getDaoSession().getBrandListBeanDao();
                        // The whole local table is cleared and each group inserted in its own
                        // transaction, so the table then holds only this response's brands.
                        brandListBeanDao.deleteAll();
                        for (List<BrandListBean> bl : brandList) {
                            brandListBeanDao.insertInTx(bl);
                        }

                        // Refilled in place rather than reassigned, because the adapters keep
                        // references to these list objects.
                        firstKeyList.clear();
                        firstKeyList.addAll(firstKey);

                        brandListList.clear();
                        brandListList.addAll(brandList);

                        // add SearchAutoComBox
                        serachBrandBeanList.clear();
                        // Flattens the groups in order: groups [[a,b],[c]] give the suggestion
                        // list [a,b,c].
                        for (int i = 0; i < brandList.size(); i++) {
                            serachBrandBeanList.addAll(brandList.get(i));
                        }

                        carBrandFristAdapter.notifyDataSetChanged();
                        // The count is read once before expanding; while all groups are collapsed
                        // it equals the number of groups, so each group index gets expanded.
                        int count = expandListview.getCount();
                        for (int i = 0; i < count; i++) {
                            expandListview.expandGroup(i);

                        }

                        List<BrandListBean> whereBrandBeanList = brandListBeanDao.queryBuilder().where(BrandListBeanDao
                                .Properties.Name.like("%奥%")).list();
                        Log.w(TAG, "uqiautocarBrandListCallBack -- onSuccess() whereBrandBeanList = " + whereBrandBeanList);

                    } else {
                        ToastUtil.showShort(mActivity, "没查到数据哦，亲");
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(mActivity, e.getMessage());
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            ((BaseActivity) mActivity).stopProgressDialog();
            ToastUtil.show(mActivity, "网络异常，请检查您的网络哦！");
        }
    };

    /**
     * Callback type the list adapter uses to report which brand was tapped and its position.
     */
    public interface BrandOnItemClick {
        void onItemClick(BrandListBean brandListBean, int position);
    }

    /**
     * Forwards list clicks to the EventBus as SelectedBrandEvent, the same way search picks are
     * forwarded.
     */
    private BrandOnItemClick brandOnItemClick = new BrandOnItemClick() {
        @Override
        public void onItemClick(BrandListBean brandListBean, int i) {
            EventBus.getDefault().post(new SelectedBrandEvent(brandListBean, i));
        }
    };

}
