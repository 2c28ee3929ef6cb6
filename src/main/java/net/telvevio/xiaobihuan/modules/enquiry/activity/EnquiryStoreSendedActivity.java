/*
 * Shows a vertical list of enquiry-store entries that arrive as a JSON string in the launching
 * intent. initEventAndData sets the toolbar title and attaches the adapter to the RecyclerView.
 * Only then does initData parse the extra with Gson, refill the backing list and tell the adapter
 * to redraw.
 */
package net.telvevio.xiaobihuan.modules.enquiry.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;
import net.telvevio.xiaobihuan.modules.enquiry.adapter.EnquiryStoreSendedAdapter;
import net.telvevio.xiaobihuan.modules.enquiry.bean.EnquiryStoreSendedAdapterBean;

public class EnquiryStoreSendedActivity extends BaseActivityByGushi {

    /**
     * Intent extra key; the value is read as a String and parsed as a JSON array of
     * EnquiryStoreSendedAdapterBean.
     */
    public static final String INTENT_KEY_STORES_SENDED="intent_key_stores_sended";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rc_enquiry_store_sended)
    RecyclerView rcEnquiryStoreSended;

    EnquiryStoreSendedAdapter enquiryStoreSendedAdapter;
    /**
     * Only changed in place (clear then addAll), so the list object given to the adapter at
     * construction is the one that receives the parsed rows.
     */
    List<EnquiryStoreSendedAdapterBean> enquiryStoreSendedAdapterBeens=new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_enquiry_store_sended;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar,"询价商发送");

        rcEnquiryStoreSended.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        enquiryStoreSendedAdapter = new EnquiryStoreSendedAdapter(this,enquiryStoreSendedAdapterBeens);
        rcEnquiryStoreSended.setAdapter(enquiryStoreSendedAdapter);


        // Runs after setAdapter because initData ends by notifying enquiryStoreSendedAdapter,
        // which is still null until it is created above.
        initData();
    }

    private void initData() {
        String stringExtra = (String) getIntent().getSerializableExtra(INTENT_KEY_STORES_SENDED);
        Gson gson=new Gson();

        // The TypeToken subclass keeps the generic element type at runtime, so Gson builds bean
        // objects rather than generic maps.
        Type type=new TypeToken<List<EnquiryStoreSendedAdapterBean>>(){}.getType();

        enquiryStoreSendedAdapterBeens.clear();
        enquiryStoreSendedAdapterBeens.addAll((List<EnquiryStoreSendedAdapterBean>) gson.fromJson(stringExtra,type));

        enquiryStoreSendedAdapter.notifyDataSetChanged();
    }
}
