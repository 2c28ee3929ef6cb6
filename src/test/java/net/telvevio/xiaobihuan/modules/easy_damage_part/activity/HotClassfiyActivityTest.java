/*
 * Tests the all-categories screen opened from the wear-parts home's category row, following the
 * Intent each screen starts. Choosing a category there must start the wear-part search with that
 * category as a serialized ClassfiyBean extra.
 */
package net.telvevio.xiaobihuan.modules.easy_damage_part.activity;

import static org.junit.Assert.assertEquals;
import static valvaria.library.selectcarstyle.SelectCayStyleActivityTest.choose;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.activity.PageActivity;
import net.telvevio.xiaobihuan.modules.easy_damage_part.bean.ClassfiyBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** All wear-part categories, opened from the wear-parts home; a category opens its wear-part search. */
@RunWith(RobolectricTestRunner.class)
public class HotClassfiyActivityTest {
    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void listsAllCategoriesAndSearchesOne() throws Exception {
        PageActivity page = Member.openMainScreen();
        choose(page, "快修件");
        EasyDamagePartSelectActivity wear = Robolectric.buildActivity(EasyDamagePartSelectActivity.class, Member.next(page)).setup().get();
        // The home's ll_hot_classifiy row starts the all-categories screen, which is built from
        // the Intent read with Member.next.
        Member.tap(wear.findViewById(R.id.ll_hot_classifiy));
        HotClassfiyActivity all = Robolectric.buildActivity(HotClassfiyActivity.class, Member.next(wear)).setup().get();

        // not only the recommended categories the wear-parts home shows
        choose(all, "火花塞");
        // Counted after the choice: this screen lists 7 categories, while the wear-parts home
        // lists 3.
        assertEquals(7, ((RecyclerView) all.findViewById(R.id.recycle_view_classified)).getAdapter().getItemCount());
        Intent search = Member.next(all);
        assertEquals(EasyDamagePartSearchActivity.class.getName(), search.getComponent().getClassName());
        // The extra is read back as a ClassfiyBean, and its type_code must be 5 for the chosen
        // 火花塞.
        assertEquals("5", ((ClassfiyBean) search.getSerializableExtra("classfiyBean")).getType_code());
    }
}
