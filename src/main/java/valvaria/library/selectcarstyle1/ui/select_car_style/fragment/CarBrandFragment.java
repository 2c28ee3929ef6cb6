/*
 * Shows car brands grouped by first letter in an expandable list, with a side letter index and a
 * search box. On setup it builds the adapter over two parallel lists it owns and then requests all
 * brands; each edit in the search box requests a filtered list. One callback handles both
 * requests. It drops responses from superseded searches, converts the reply into letter keys and
 * brand groups, refills the shared lists in place and expands every group. Tapping a brand posts a
 * SelectedBrandEvent on the default EventBus.
 */
package valvaria.library.selectcarstyle1.ui.select_car_style.fragment;

import android.app.Activity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import valvaria.library.selectcarstyle1.R;
import valvaria.library.selectcarstyle1.base.BaseFragment;
import valvaria.library.selectcarstyle1.event.SelectedBrandEvent;
import valvaria.library.selectcarstyle1.model.bean.AllBrandBean;
import valvaria.library.selectcarstyle1.model.bean.BrandListBean;
import valvaria.library.selectcarstyle1.model.bean.SearchBrandResposeBean;
import valvaria.library.selectcarstyle1.model.net.RetrofitHelper;
import valvaria.library.selectcarstyle1.ui.select_car_style.adapter.CarBrandFristAdapter;
import valvaria.library.selectcarstyle1.util.ToastUtil;
import valvaria.library.selectcarstyle1.view.SideBar;

/**
 * @对象功能:车品牌Fragment
 */
public class CarBrandFragment extends BaseFragment {
    private static final String TAG = "CarBrandFragment";
    @BindView(2131493012)
    SideBar sidrbar;
    @BindView(2131492929)
    TextView dialog;
    @BindView(2131492892)
    EditText autoSearch;
    @BindView(2131492938)
    ExpandableListView expandListview;
    private View view;

    /**
     * Parallel with brandListList: the letter at index i heads the brand group at index i, and the
     * adapter renders these same list objects.
     */
    private List<String> firstKeyList = new ArrayList<>();//存储拼音首字母的List
    private List<List<BrandListBean>> brandListList = new ArrayList<>();//存储品牌名称

    //自己总结适配器 用于可扩展的`ExpandableListView`
    private CarBrandFristAdapter carBrandFristAdapter;
    private Activity mActivity;
    private List<BrandListBean> serachBrandBeanList = new ArrayList<>();
    private Call<SearchBrandResposeBean> searchCall;

    @Override
    protected int getLayoutId() {
        return R.layout.easy_damage_select_car_style_fragment_car_brand;
    }

    @Override
    protected void initEventAndData() {
        mActivity = getActivity();

        initView();
        initData();
    }


    private void initView(){
        //将可扩展列表默认箭头不显示
        expandListview.setGroupIndicator(null);
        expandListview.setFocusable(false);
        // The adapter receives these list references, which is why the response callback refills
        // them in place instead of assigning new lists.
        carBrandFristAdapter = new CarBrandFristAdapter(mActivity, firstKeyList, brandListList);
        carBrandFristAdapter.setBrandOnItemClick(brandOnItemClick);
        expandListview.setAdapter(carBrandFristAdapter);
        expandListview.setOnChildClickListener(brandElvOnChildClickListener);

        // 设置右方滚动条的 首字母Textview TV
        sidrbar.setTextView(dialog);
        // 设置右方触摸监听
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                dialog.setText(s);
                // This selects the group whose letter key contains the touched letter; keys come
                // from the server, so a letter with no group selects nothing.
                for (int i = 0; i < firstKeyList.size(); i++) {
                    if (firstKeyList.get(i).contains(s)) {
                        expandListview.setSelectedGroup(i);
                        final int finalI = i;
                        new Runnable(){
                            public void run(){
                                expandListview.smoothScrollToPosition(finalI);
                            }
                        };
                        Log.e(TAG, "I==" + i);
                    }

                }
            }
        });

        //edittext画光标后 不可长按粘贴 ，用不了粘贴
        autoSearch.setLongClickable(false);
        autoSearch.clearFocus();
        autoSearch.setHint(Html.fromHtml("<small>请输入品牌</small>"));
        autoSearch.addTextChangedListener(textWatcher);
    }

    /**
     * 初始化数据
     */
    private void initData(){
        // This shows the loading state; both callback methods stop it first, whatever the outcome.
        startLoading("");
        String access_token = getString(getContext(), BaseFragment.access_token, "");
        // An empty keyword requests the full list. This call is not stored in searchCall, so its
        // response is applied unless the user has typed before it arrives.
        RetrofitHelper.getUDataApis().brandSearchBrand("", access_token).enqueue(searchBrandResposeBeanCallback);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String serachKey = s.toString();
            String access_token = getString(getContext(),BaseFragment.access_token,"");

            //根据输入的字进行模糊查询,
            searchCall = RetrofitHelper.getUDataApis().brandSearchBrand(serachKey,access_token);
            searchCall.enqueue(searchBrandResposeBeanCallback);

        }
    };

    Callback<SearchBrandResposeBean> searchBrandResposeBeanCallback = new Callback<SearchBrandResposeBean>() {
        @Override
        public void onResponse(Call<SearchBrandResposeBean> call, Response<SearchBrandResposeBean> response) {
            stopLoading();
            // Only the response to the latest search is applied; stopLoading has already run, so a
            // dropped response still ends the loading state.
            if (searchCall != null && call != searchCall) {
                return;
            }

            // On HTTP 401 the base fragment's getAccess_token is called, and the list is left
            // unchanged.
            if (response.code() == 401) {
                getAccess_token();
                return;
            }

            SearchBrandResposeBean body = response.body();
            // A missing body, as Retrofit gives for unsuccessful statuses other than the 401
            // above, is shown as a network error.
            if (body == null) {
                ToastUtil.show(mActivity, "网络异常，请检查您的网络哦！");
                return;
            }
            String code = body.getCode();
            // Only code 000000 counts as success; any other code shows the server's message.
            if ("000000".equals(code)) {
                //1. 数据解析
                List<AllBrandBean> all_brand = body.getData().getAll_brand();
                List<String> all_letter = body.getData().getAll_letter();
                String[] stringarr = all_letter.toArray(new String[all_letter.size()]);

                List<String> fristKey = new ArrayList<>();
                List<List<BrandListBean>> brandList = new ArrayList<>();
                // Each server entry becomes one group. For example, letter A with brand_list [A1,
                // A2] adds key A and a group of two BrandListBeans named A1 and A2, which keeps
                // both lists aligned by index.
                for (int i = 0; i < all_brand.size(); i++) {
                    AllBrandBean allBrandBean = all_brand.get(i);
                    String brand_name_letter = allBrandBean.getBrand_name_letter();

                    fristKey.add(brand_name_letter);

                    List<String> brand_list = allBrandBean.getBrand_list();
                    List<BrandListBean> brandListBeans = new ArrayList<>();

                    for (int j = 0; j < brand_list.size(); j++) {
                        String brandName = brand_list.get(j);
                        BrandListBean brandListBean = new BrandListBean();
                        brandListBean.setBrandName(brandName);
                        brandListBeans.add(brandListBean);
                    }

                    brandList.add(brandListBeans);
                }
                // The lists are cleared and refilled in place so the adapter, which holds these
                // objects, sees the new data; reassigning the fields would leave it showing the
                // old lists.
                firstKeyList.clear();
                firstKeyList.addAll(fristKey);
                brandListList.clear();
                brandListList.addAll(brandList);
                //2. 刷新Adapter
                carBrandFristAdapter.notifyDataSetChanged();
                //3. 展开所有分组
                for (int i = 0; i < firstKeyList.size(); i++) {
                    // The view binding's unbind nulls expandListview, so a reply arriving after
                    // that skips expansion.
                    if(expandListview != null){
                        expandListview.expandGroup(i);
                    }
                }

            } else {
                String message = body.getMessage();
                ToastUtil.show(getContext(), message);
            }
        }

        @Override
        public void onFailure(Call<SearchBrandResposeBean> call, Throwable t) {
            // onFailure covers connection and conversion errors; the call is not retried.
            stopLoading();
            t.printStackTrace();

            ToastUtil.show(mActivity, "网络异常，请检查您的网络哦！");
        }
    };

    /**
     * 品牌列表点击事件接口
     */
    public interface BrandOnItemClick{
        void onItemClick(BrandListBean item,int position);
    }
    private BrandOnItemClick brandOnItemClick = new BrandOnItemClick() {

        @Override
        public void onItemClick(BrandListBean item, int position) {

        }
    };

    /**
     * brand ExpandListView  Listener
     */
    ExpandableListView.OnChildClickListener brandElvOnChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // The positions index the same lists the adapter renders, so the tapped row maps
            // straight to its BrandListBean.
            BrandListBean brandListBean = brandListList.get(groupPosition).get(childPosition);

            // childPosition is the index within its letter group, not across the whole list.
            EventBus.getDefault().post(new SelectedBrandEvent(brandListBean,childPosition));

            // Returning false reports the click as not consumed.
            return false;
        }
    };
}
