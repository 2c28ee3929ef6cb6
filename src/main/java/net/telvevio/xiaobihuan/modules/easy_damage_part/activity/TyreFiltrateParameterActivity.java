/*
 * Lets the user pick a tyre width, aspect ratio and diameter from three linked spinners, then
 * returns the chosen names to the calling activity. On start each spinner is bound to a string
 * list through an ArrayAdapter, and a three-level spec tree is then fetched over the network: the
 * top level holds widths, each width's children are ratios, and each ratio's children are sizes.
 * The list fields and selected-name fields are shared state. Picking a width rebuilds the ratio
 * and size lists, defaulting to its first ratio, and picking a ratio rebuilds the size list. The
 * search button puts the three current names into the result Intent and finishes.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper2;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.GetTyreSpecAllResponseBean;

/**
 * Description: 轮胎筛选参数
 */

public class TyreFiltrateParameterActivity extends BaseActivityByGushi {
    public static final String TAG = "TyreFiltrateParameterActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageIv)
    ImageView imageIv;

    @BindView(R.id.widthSpinner)
    Spinner widthSpinner;
    @BindView(R.id.flatnessSpinner)
    Spinner flatnessSpinner;
    @BindView(R.id.diameterSpinner)
    Spinner diameterSpinner;

    @BindView(R.id.searchBtn)
    Button searchBtn;

    /**
     * Top level of the spec tree as returned by the server. It is replaced as a whole in onNext,
     * and the width spinner's positions index into it.
     */
    List<GetTyreSpecAllResponseBean.DataBean.TyreSpecBean> tyreSpecBeanList = new ArrayList<>();

    /**
     * These lists are the objects the adapters were built with, so they are changed in place with
     * clear and add and then notifyDataSetChanged; assigning a new list would leave the spinner
     * showing the old one.
     */
    List<String> widthList = new ArrayList<>();
    ArrayAdapter widthAdapter;
    List<String> ratioList = new ArrayList<>();
    ArrayAdapter ratioAdapter;
    List<String> sizeList = new ArrayList<>();
    ArrayAdapter sizeAdapter;

    /**
     * Child lists of the selected width (ratio options) and of the selected ratio (size options).
     * The ratio and size spinner positions index into these.
     */
    List<GetTyreSpecAllResponseBean.DataBean.TyreSpecBean> selectRatioTyreSpecBeanList = new ArrayList<>();
    List<GetTyreSpecAllResponseBean.DataBean.TyreSpecBean> selectSizeTyreSpecBeanList = new ArrayList<>();

    /**
     * Current index in each spinner's backing list. Choosing a higher level resets the levels
     * below it to 0.
     */
    private int widthPostion;
    private int ratioPostion;
    private int sizePostion;


    // 宽度
    String selectWidthName ;
    // 扁平比
    String selectRatioName ;
    // 直径（轴径）
    String selectSizeName ;

    /**
     * 轮胎宽度，扁平比，直径（轴径）
     */
    public static final String INTENT_RESULT_KEY_WIDTH = "width";
    public static final String INTENT_RESULT_KEY_RATIO = "ratio";
    public static final String INTENT_RESULT_KEY_SIZE = "size";

    /**
     * The adapters must exist before the fetch starts, because onNext fills their lists and calls
     * notifyDataSetChanged on them.
     */
    @Override
    protected void initEventAndData() {
        setToolBar(toolbar , "查找轮胎" );

        initSpinner();

        getTyreSpecAllForNet();
    }


    /**
     * Each spinner gets a plain text item layout, a dropdown layout and its own listener, so the
     * three levels cascade through the listeners below.
     */
    void initSpinner(){
        widthAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, widthList);
        widthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        widthSpinner.setAdapter(widthAdapter);
        widthSpinner.setOnItemSelectedListener(widthOnItemSelectedListener);

        ratioAdapter =new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, ratioList);
        ratioAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        flatnessSpinner.setAdapter(ratioAdapter);
        flatnessSpinner.setOnItemSelectedListener(ratioOnItemSelectedListener);

        sizeAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, sizeList);
        sizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        diameterSpinner.setAdapter(sizeAdapter);
        diameterSpinner.setOnItemSelectedListener(sizeOnItemSelectedListener);

    }

    /**
     * Handles a width pick by rebuilding both lower levels. For example, with widths [A, B],
     * picking position 1 loads B's ratios, selects B's first ratio and lists that ratio's sizes.
     */
    AdapterView.OnItemSelectedListener widthOnItemSelectedListener  = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Log.w(TAG, "widthOnItemSelectedListener onItemSelected:  position = " + position + " id = " + id);
            // This skips positions outside the loaded width list, such as when the list is still
            // empty.
            if( position >= tyreSpecBeanList.size()){
                return;
            }
            widthPostion = position ;

            GetTyreSpecAllResponseBean.DataBean.TyreSpecBean widthBean = tyreSpecBeanList.get(widthPostion);
            selectWidthName = widthBean.getName();

            selectRatioTyreSpecBeanList = widthBean.getTyreSpecListChild();
            ratioPostion = 0 ;

            // The first ratio and its first size become the defaults, so every width must carry at
            // least one ratio and every ratio at least one size.
            GetTyreSpecAllResponseBean.DataBean.TyreSpecBean ratioBean = selectRatioTyreSpecBeanList.get(ratioPostion);
            selectRatioName = ratioBean.getName();

            selectSizeTyreSpecBeanList = ratioBean.getTyreSpecListChild();


            // The list is cleared in place because ratioAdapter holds this same list object.
            ratioList.clear();
            for (int i = 0 ; i< selectRatioTyreSpecBeanList.size() ; i++ ){
                GetTyreSpecAllResponseBean.DataBean.TyreSpecBean  itemBean =
                        selectRatioTyreSpecBeanList.get(i);
                itemBean.getId();
                String name = itemBean.getName();
                ratioList.add(name);
            }
            ratioAdapter.notifyDataSetChanged();
            // This moves the spinner back to the first entry so what is shown matches ratioPostion
            // and selectRatioName.
            flatnessSpinner.setSelection(ratioPostion);

            sizePostion = 0 ;

            GetTyreSpecAllResponseBean.DataBean.TyreSpecBean sizeBean = selectSizeTyreSpecBeanList.get(sizePostion);
            selectSizeName = sizeBean.getName();

            sizeList.clear();
            for (int i = 0 ; i< selectSizeTyreSpecBeanList.size() ; i++ ){
                GetTyreSpecAllResponseBean.DataBean.TyreSpecBean  itemBean =
                        selectSizeTyreSpecBeanList.get(i);
                itemBean.getId();
                String name = itemBean.getName();
                sizeList.add(name);
            }
            sizeAdapter.notifyDataSetChanged();
            diameterSpinner.setSelection(sizePostion);
        }


        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Handles a ratio pick within the current width and only rebuilds the size level. The width
     * state is left untouched.
     */
    AdapterView.OnItemSelectedListener ratioOnItemSelectedListener  = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Log.w(TAG, "ratioOnItemSelectedListener onItemSelected:  position = " + position + " id = " + id);
            // The guard is checked against the current width's ratio list, not against ratioList.
            if (position >= selectRatioTyreSpecBeanList.size()) {
                return;
            }
            ratioPostion = position;

            GetTyreSpecAllResponseBean.DataBean.TyreSpecBean ratioBean = selectRatioTyreSpecBeanList.get(ratioPostion);
            selectRatioName = ratioBean.getName();

            selectSizeTyreSpecBeanList = ratioBean.getTyreSpecListChild();
            sizePostion = 0;

            GetTyreSpecAllResponseBean.DataBean.TyreSpecBean sizeBean = selectSizeTyreSpecBeanList.get(sizePostion);
            selectSizeName = sizeBean.getName();

            sizeList.clear();
            for (int i = 0; i < selectSizeTyreSpecBeanList.size(); i++) {
                GetTyreSpecAllResponseBean.DataBean.TyreSpecBean itemBean =
                        selectSizeTyreSpecBeanList.get(i);
                itemBean.getId();
                String name = itemBean.getName();
                sizeList.add(name);
            }
            sizeAdapter.notifyDataSetChanged();
            diameterSpinner.setSelection(sizePostion);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * A size pick is the lowest level: it only records the position and name.
     */
    AdapterView.OnItemSelectedListener sizeOnItemSelectedListener  = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Log.w(TAG, "sizeOnItemSelectedListener onItemSelected:  position = " + position + " id = " + id);
            if (position >= selectSizeTyreSpecBeanList.size()) {
                return;
            }
            sizePostion = position;

            GetTyreSpecAllResponseBean.DataBean.TyreSpecBean sizeBean = selectSizeTyreSpecBeanList.get(sizePostion);
            selectSizeName = sizeBean.getName();
        }


        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * 获取轮胎 宽度，扁平比，直径（轴径） 参数
     */
    void getTyreSpecAllForNet(){

        // Both onNext and onError call stopLoading, so the indicator is cleared on either outcome.
        startLoading();


        // The token is read from stored settings, with an empty string when none is saved.
        String access_token = getString(getContext(), Constant.access_token, "");
        // The request runs on the io scheduler and results come back on the main thread, because
        // onNext touches adapters. bindToLifecycle ties the stream to the activity's lifecycle.
        RetrofitHelper2.getUdateApis().powerCarModelGetTyreSpecAll(access_token)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetTyreSpecAllResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetTyreSpecAllResponseBean bean) {
                        stopLoading();

                        // A null body triggers getAccess_token and returns without a toast or any
                        // list update.
                        if (bean == null) {
                            getAccess_token();
                            return;
                        }

                        // Any code other than "000000" shows the server message and then calls
                        // this observer's own onError. That stops loading again and adds the
                        // generic failure toast.
                        if (!"000000".equals(bean.getCode())) {
                            ToastUtil.show(getContext(), bean.getMessage());
                            onError(new Throwable("返回值code 不对"));
                            return;
                        }

                        // The three fill passes below mirror the width listener at position 0: the
                        // first width, its first ratio and that ratio's first size are
                        // preselected.
                        GetTyreSpecAllResponseBean.DataBean tyreSpecBeanList1 = bean.getData();
                        tyreSpecBeanList = tyreSpecBeanList1.getResult();



                        // 默认选中头的第一个

                        GetTyreSpecAllResponseBean.DataBean.TyreSpecBean selectWidthSpecBean = tyreSpecBeanList.get(0);
                        // This sets the default width name before the spinner has reported any
                        // selection, so the search button already has a value.
                        selectWidthName = selectWidthSpecBean.getName();


                        for (int i = 0 ; i< tyreSpecBeanList.size() ; i++ ){
                            GetTyreSpecAllResponseBean.DataBean.TyreSpecBean  itemBean =
                                    tyreSpecBeanList.get(i);
                            String id = itemBean.getId();
                            String name = itemBean.getName();
                            widthList.add(name);
                        }


                        // 扁平比

                        GetTyreSpecAllResponseBean.DataBean.TyreSpecBean  ratioSpecBean = tyreSpecBeanList.get(0);
                        // The default ratio is the first child of the first width.
                        selectRatioName = ratioSpecBean.getTyreSpecListChild().get(0).getName();

                        List<GetTyreSpecAllResponseBean.DataBean.TyreSpecBean>  beanList2 =
                                ratioSpecBean.getTyreSpecListChild();

                        for (int i = 0 ; i< beanList2.size() ; i++ ){
                            GetTyreSpecAllResponseBean.DataBean.TyreSpecBean  itemBean =
                                    beanList2.get(i);
                            String id = itemBean.getId();
                            String name = itemBean.getName();
                            ratioList.add(name);
                        }



                        // 直径
                        GetTyreSpecAllResponseBean.DataBean.TyreSpecBean  sizeSpecBean = beanList2.get(0);
                        // The default size is the first child of the first ratio of the first
                        // width.
                        selectSizeName = sizeSpecBean.getTyreSpecListChild().get(0).getName();

                        List<GetTyreSpecAllResponseBean.DataBean.TyreSpecBean>  beanList3 =
                                sizeSpecBean.getTyreSpecListChild();


                        for (int i = 0 ; i< beanList3.size() ; i++ ){
                            GetTyreSpecAllResponseBean.DataBean.TyreSpecBean  itemBean =
                                    beanList3.get(i);
                            String id = itemBean.getId();
                            String name = itemBean.getName();
                            sizeList.add(name);
                        }






                        // All three lists are filled before any adapter is notified, so the
                        // spinners redraw together.
                        widthAdapter.notifyDataSetChanged();
                        ratioAdapter.notifyDataSetChanged();
                        sizeAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // This is reached both from a failed request and from the manual call in
                        // onNext when the code does not match. Either way it ends in the generic
                        // retry toast.
                        stopLoading();
                        e.printStackTrace();
                        ToastUtil.show(getContext(), "请求失败, 请重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    @Override
    protected int getLayout() {
        // This layout must contain every view id bound by the view binding.
        return R.layout.activity_tyre_filtrate_parameter;
    }


    /**
     * Returns whatever names are current at click time, which may be null if nothing has loaded.
     * RESULT_OK is set on every click.
     */
    @OnClick(R.id.searchBtn) public void onSearchBtnClicked() {

        Intent intent = new Intent();

        intent.putExtra(INTENT_RESULT_KEY_WIDTH, selectWidthName);
        intent.putExtra(INTENT_RESULT_KEY_RATIO, selectRatioName);
        intent.putExtra(INTENT_RESULT_KEY_SIZE, selectSizeName);

        setResult(RESULT_OK, intent);
        finish();
    }
}
