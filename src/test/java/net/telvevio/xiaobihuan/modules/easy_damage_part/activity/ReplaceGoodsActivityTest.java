/*
 * Tests the substitute-goods screen by starting it directly with a list in its INTENT_KEY_DATA
 * extra. The list is fetched first through the app's own API call for level L10051's wear list,
 * taking the stock_3 group, so the screen shows the substitute goods the server returns.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.net.retrofit.RetrofitHelper;
import net.telvevio.xiaobihuan.common.utils.Constant;
import net.telvevio.xiaobihuan.common.utils.SpUtil;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.GoodsListBean;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.RequestWearListBen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import stubs.server.StubServer;

/** A car's substitute goods (the wear list's stock_3), shown from the extra the screen reads (nothing starts it). */
@RunWith(RobolectricTestRunner.class)
public class ReplaceGoodsActivityTest {
    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void showsTheCarsSubstituteGoods() throws Exception {
        // The access token below is read from preferences once the main screen has opened, with an
        // empty string if none is stored.
        Member.openMainScreen();
        RequestWearListBen request = new RequestWearListBen();
        request.setAccessToken(SpUtil.getString(RuntimeEnvironment.getApplication(), Constant.ACCESSTOKEN, ""));
        request.setLevel_id("L10051");
        // Retrofit's execute() is the blocking call; it runs on a single-thread executor, and
        // get() waits for the body's stock_3 group.
        GoodsListBean.Stock3Bean stock3 = Executors.newSingleThreadExecutor().submit(() ->
                RetrofitHelper.getBaseApis().getEasyDamageWearList(request).execute().body().getResult().getGoods_list().getStock_3()).get();

        // The goods are copied into a new ArrayList, which putExtra accepts as a Serializable
        // extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplaceGoodsActivity.class)
                .putExtra(ReplaceGoodsActivity.INTENT_KEY_DATA, new ArrayList<>(stock3.getList()));
        ReplaceGoodsActivity screen = Robolectric.buildActivity(ReplaceGoodsActivity.class, intent).setup().get();
        View shown = screen.getWindow().getDecorView();
        // for the 速腾: the wear goods of the brand's other series
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recycleView)).getAdapter().getItemCount());
        // The one row shows its heading, the substitute good and the car series it fits.
        Member.shown(shown, "替代商品1");
        Member.shown(shown, "曼牌 机油滤清器 W719/30");
        Member.shown(shown, "大众 迈腾");
    }
}
