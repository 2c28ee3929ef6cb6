/*
 * Lets the user pick a car model in two steps: the first list shows model years, and tapping a
 * year filters carTypeLists into tempCarProductListBeen for the second list. Tapping a model there
 * passes its name to the ClickUpdate listener and, when isForResult is true, stores the name and
 * brandId as the host activity's RESULT_OK result. brandId arrives through a SelectedMoudleEvent
 * on EventBus; the fragment registers in initEventAndData and unregisters in onDestroy.
 */
package valvaria.library.selectcarstyle2.ui.select_car_style.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import valvaria.library.selectcarstyle2.EasyDamagePartSelectCayStyleActivity;
import valvaria.library.selectcarstyle2.R;
import valvaria.library.selectcarstyle2.base.BaseFragment;
import valvaria.library.selectcarstyle2.event.SelectedMoudleEvent;
import valvaria.library.selectcarstyle2.model.bean.CarThirdBean;
import valvaria.library.selectcarstyle2.ui.select_car_style.adapter.CarMoudleAdapter;
import valvaria.library.selectcarstyle2.util.ToastUtil;
import valvaria.library.selectcarstyle2.view.MyListView;

/**
 * 汽车模块选择Select Car 车型Style 界面
 */
public class CarModleFragment extends BaseFragment {

    private Activity mActivity;
    private View view;
    private List<String> carModelYear;
    private List<CarThirdBean.CarModelListBean> carTypeLists;
    public CarMoudleAdapter carMoudleAdapter;
    /**
     * 默认为非跳转到下一个界面
     */
    boolean isForResult = false;
    private String seriesId;
    private String brandId;
    /**
     * Models of the last tapped year; cleared and refilled on each year tap, and its order decides
     * which model each row of the second list stands for.
     */
    private ArrayList<CarThirdBean.CarModelListBean> tempCarProductListBeen = new ArrayList<>();

    private ClickUpdate mClickUpdate;
    private String engine = "";
    private String year = "";

    MyListView myFristlistview;
    MyListView mySecondListview;


    /**
     * Must be called before a model row is tapped, since the tap calls this listener without a
     * null check.
     */
    public void setmClickUpdate(ClickUpdate mClickUpdate) {
        this.mClickUpdate = mClickUpdate;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.easy_damage_select_car_style_carmodle_fragment2;
    }

    @Override
    protected void initEventAndData() {
        EventBus.getDefault().register(this);
        mActivity = getActivity();
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Relies on the fragment's view already existing when initEventAndData runs, since both
        // lists are looked up in it.
        view = getView();
        myFristlistview = (MyListView) view.findViewById(R.id.myFristlistview);
        myFristlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes carModelYear, which must hold the years shown in the first
                // list. TextUtils.equals needs an exact string match; example: entries with years
                // "2018", "2019", "2018" and a tap on "2018" leave entries 0 and 2.
                String s = carModelYear.get(position);
                if (tempCarProductListBeen!=null) {
                    tempCarProductListBeen.clear();
                }
                for (int i=0;i<carTypeLists.size();i++){
                    if (TextUtils.equals(s,carTypeLists.get(i).getStyle_year())){
                        tempCarProductListBeen.add(carTypeLists.get(i));
                    }
                }
                carMoudleAdapter.notifyDataSetChanged();
            }
        });

        mySecondListview = (MyListView) view.findViewById(R.id.mySecondListview);
        mySecondListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty filtered list, with no year tapped yet or no match, only shows a toast.
                if (tempCarProductListBeen!=null&&tempCarProductListBeen.size()>0){
                    String uqiName=tempCarProductListBeen.get(position).getUqiCheCodeNameNew();
                    String uqiCode=tempCarProductListBeen.get(position).getUqi_checode();
                    // Without a brandId from a SelectedMoudleEvent the tap stops here with a
                    // toast, before the listener or the activity result is touched.
                    if (brandId == null) {
                        ToastUtil.show(mActivity, "车型品牌ID为空");
                        return;
                    }
                    mClickUpdate.upDateTextView(uqiName);
                    if(isForResult) {
                        Intent intent = new Intent(mActivity, EasyDamagePartSelectCayStyleActivity.class);
                        intent.putExtra("uqiName", uqiName);
                        intent.putExtra("brandId", brandId);
                        Log.e("TAG", "carmodleFragment=" + brandId);
                        getContext().setResult(Activity.RESULT_OK, intent);
                    }else {
                        Log.e("TAG", "carmodleFragment=" + brandId);
                    }
                }else {
                    ToastUtil.show(mActivity,"车型数据异常，请重新选择！");
                }
            }
        });

    }

    private void initData(String seriesName) {

    }

    /**
     * 接受到品牌的返回值
     */
    @Subscribe
    public void SelectedMoudleEvent(SelectedMoudleEvent event) {
        // Stores the brand ID that model taps require and put into the result.
        brandId = event.getBrandId();
        initData(seriesId);
    }

    public interface ClickUpdate {
        /***
         * 更新textview的方法
         */
        void upDateTextView(String text);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so EventBus stops delivering events to this
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
