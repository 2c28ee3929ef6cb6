/*
 * Manages the list of suppliers chosen to receive an enquiry. The starting list comes from the
 * intent extra "mSelectedStoreList". Rows can be removed through the adapter's delete callback,
 * and the add button opens a supplier picker whose result is merged in without duplicate store
 * ids. The toolbar title shows the count and is updated after each change. The toolbar's
 * navigation icon returns the list to the caller as "selectedList" with RESULT_OK, but only when
 * the list is not empty.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.entity.ShopEntity2;
import net.telvevio.xiaobihuan.common.utils.ToastUtil;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.SelectStoreListAdapter;
import net.telvevio.xiaobihuan.navigate.Navigate;

/**
 * 多选供应商添加的页面
 */
public class SelectedStoerListActivity extends BaseActivityByGushi {

    private static final String TAG = "SelectedStoerListActivity";
    /**
     * Lets onActivityResult match the picker result to the request started by the add button.
     */
    private static final int REQUEST_CODE_SELECT_SUPPLIER = 1001;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.checked_listview)
    ListView checkedListview;
    @BindView(R.id.btn_add)
    Button btnAdd;
    /**
     * The adapter is built over this same object, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<ShopEntity2> selectedList = new ArrayList<>();
    private SelectStoreListAdapter selectStoreListAdapter;

    @Override
    protected void initEventAndData() {
        //获取选中的供应商
        ArrayList<ShopEntity2> mSelectedStoreList = (ArrayList<ShopEntity2>) getIntent().getSerializableExtra("mSelectedStoreList");
        // A missing or empty extra leaves the list empty, so the title reads "(0)".
        if (mSelectedStoreList != null && mSelectedStoreList.size() > 0) {
            selectedList.addAll(mSelectedStoreList);
        }
        setToolBar(toolbar, "询价商发送 (" + selectedList.size() + ")");
        selectStoreListAdapter = new SelectStoreListAdapter(getContext(), selectedList);
        checkedListview.setAdapter(selectStoreListAdapter);
        selectStoreListAdapter.setmDeleteListenter(new SelectStoreListAdapter.DeleteListenter() {
            @Override
            public void delete(int position) {
                // Removes the row at the position the adapter reports, then refreshes the rows and
                // the count in the title. For example, with three suppliers, deleting one shows
                // "(2)".
                selectedList.remove(position);
                selectStoreListAdapter.notifyDataSetChanged();
                toolbar.setTitle("询价商发送 (" + selectedList.size() + ")");
            }
        });
        initView();
    }

    private void initView() {
        // Set after setToolBar, so this listener replaces any navigation handling set there. While
        // the list is empty it shows a toast and the screen stays open.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (selectedList.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("selectedList", selectedList);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.showShort(getContext(), "请选择供应商");
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_selected_list;
    }

    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        // The picker's result arrives in onActivityResult under REQUEST_CODE_SELECT_SUPPLIER.
        Navigate.startSupplierStoerListActivity(getContext(), REQUEST_CODE_SELECT_SUPPLIER, "select_supplierfor_multiple");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 多个供应商添加的返回逻辑
        if (REQUEST_CODE_SELECT_SUPPLIER == requestCode && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            List<ShopEntity2> mNewSelectedList = (List<ShopEntity2>) data.getSerializableExtra("selectedList");
            //拿到返回的新的供应商数据
            String newId = mNewSelectedList.get(0).getStore_id();
            //循环遍历
            boolean isSelected;
            // Adds each returned supplier whose store id is not already selected, compared with
            // TextUtils.equals. For example, selected stores 1 and 2 plus returned stores 2 and 3
            // give 1, 2, 3 and the title "(3)". A store repeated within the returned list is added
            // only once, because its first copy is already in selectedList when the second is
            // checked.
            for (ShopEntity2 newEntity : mNewSelectedList) {
                String newSotreId = newEntity.getStore_id();
                isSelected = false;
                for (ShopEntity2 oldEntity : selectedList) {
                    if (TextUtils.equals(newSotreId, oldEntity.getStore_id())) {
                        isSelected = true;
                        break;
                    }
                }
                if (!isSelected) {
                    selectedList.add(newEntity);
                }
            }
            selectStoreListAdapter.notifyDataSetChanged();
            toolbar.setTitle("询价商发送 (" + selectedList.size() + ")");
        }

    }
}
