package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** Job H5: a topic's group-buy sets, and one set's goods with its set price. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void listsTheTopicsSetsAndShowsOne() throws Exception {
        Member.openMainScreen();
        // nothing in the app opens the group-buy list: it is started with the extras its code reads
        GroupBuyActivity sets = Robolectric.buildActivity(GroupBuyActivity.class,
                new Intent().putExtra("special_id", "41").putExtra("title", "套装专区")).setup().get();
        Member.shown(sets.getWindow().getDecorView(), "套装专区");
        Member.shown(sets.getWindow().getDecorView(), "点火套装 火花塞四支");
        ListView list = sets.findViewById(R.id.group_data);
        assertEquals(2, list.getAdapter().getCount());

        list.performItemClick(list.getChildAt(0), 0, 0);
        Looping.idleMain();
        GroupDetailsActivity set = Robolectric.buildActivity(GroupDetailsActivity.class, Member.next(sets)).setup().get();
        Member.shown(set.getWindow().getDecorView(), "大众保养套装 机滤+机油");
        Member.shown(set.getWindow().getDecorView(), "嘉实多 极护全合成机油 5W-30 4L");
        assertEquals("套装价：￥370.00", ((TextView) set.findViewById(R.id.tv_group_total)).getText().toString());
        assertEquals("原价：￥486.00  共2件商品", ((TextView) set.findViewById(R.id.tv_group_original)).getText().toString());
    }
}
