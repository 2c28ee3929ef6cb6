/*
 * Tests the interactions screen, and the replies screen opened from it, against freshly reset
 * server data with the default member logged in. The interactions screen is built directly from an
 * explicit intent. page, row and openReplies find a post by its shown title, click it through the
 * list, and build the replies screen from the intent that click started. The tests cover tabs,
 * posting a comment, the empty-replies page, refusal of empty text, and sending again after a
 * failure.
 */
package net.telvevio.xiaobihuan.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static net.telvevio.xiaobihuan.Screens.next;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import net.telvevio.xiaobihuan.Looping;
import net.telvevio.xiaobihuan.Member;
import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.CommDatas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * My interactions (posts, replies, favourites) and an interaction's replies, where a comment is
 * posted. Nothing starts AboutMeHuDongActivity: the host starts it for the member who logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutMeHuDongActivityTest {
    private AboutMeHuDongActivity hudong;

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        // The login is done only for its effect on the app; the main screen it returns is not
        // kept.
        Member.openMainScreen();
        hudong = Robolectric.buildActivity(AboutMeHuDongActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutMeHuDongActivity.class)).setup().get();
    }

    /** The list of the pager's page. */
    private ListView page(int index) {
        ViewPager pager = hudong.findViewById(R.id.hudongvp);
        // Index 0, 1 and 2 pick both the pager's fragment and its list id: fabulv, huifulv and
        // shoucanglv.
        return (ListView) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView()
                .findViewById(new int[]{R.id.fabulv, R.id.huifulv, R.id.shoucanglv}[index]);
    }

    private static View row(ListView list, String title) throws InterruptedException {
        View row = Member.shown(list, title);
        // The matched text view sits inside the row, so parents are climbed until the list's
        // direct child, which is the view getPositionForView expects.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    private SmsCommentActivity openReplies(String title) throws Exception {
        ListView posts = page(0);
        View row = row(posts, title);
        posts.performItemClick(row, posts.getPositionForView(row), 0);
        // next(Class) passes over starts of other screens, so the replies screen's intent is found
        // even if something else was started first.
        return Robolectric.buildActivity(SmsCommentActivity.class, next(SmsCommentActivity.class)).setup().get();
    }

    @Test
    public void myPostsRepliesAndACommentOnOne() throws Exception {
        Member.shown(page(0), "朗逸 2015 款前刹车片哪家的耐用？");
        Member.shown(page(0), "2019-03-09 09:30:00  回复 0");
        assertEquals(2, page(0).getAdapter().getCount());
        Member.tap(hudong.findViewById(R.id.rbaboutme2));
        assertEquals(1, ((ViewPager) hudong.findViewById(R.id.hudongvp)).getCurrentItem());
        Member.shown(page(1), "马勒空调滤芯到货了吗？");

        SmsCommentActivity replies = openReplies("朗逸 2015 款前刹车片哪家的耐用？");
        View root = replies.getWindow().getDecorView();
        Member.shown(root, "博世陶瓷片用了一年，噪音小");
        Member.shown(root, "谢谢，下周试试");
        ((EditText) replies.findViewById(R.id.et_sms_comment)).setText("换了博世的，效果不错");
        Member.tap(replies.findViewById(R.id.btn_sms_comment));
        // The screen finishes only after a successful send, so the toast and the
        // CommDatas.isChanged flag are read once it has.
        assertTrue(Looping.idleUntil(replies::isFinishing, 10_000));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(CommDatas.isChanged);

        // A new replies screen built from the same intent loads again from the server, so the
        // comment shows only if the server stored it.
        SmsCommentActivity again = Robolectric.buildActivity(SmsCommentActivity.class, replies.getIntent()).setup().get();
        Member.shown(again.getWindow().getDecorView(), "换了博世的，效果不错");
    }

    @Test
    public void aPostWithoutRepliesShowsTheEmptyPage() throws Exception {
        SmsCommentActivity replies = openReplies("求购：速腾 1.4T 机油滤清器 20 个");
        assertTrue(Looping.idleUntil(() -> replies.findViewById(R.id.ll_smscomment_bg).getVisibility() == View.VISIBLE, 10_000));
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        SmsCommentActivity replies = openReplies("朗逸 2015 款前刹车片哪家的耐用？");
        Member.shown(replies.getWindow().getDecorView(), "谢谢，下周试试");
        Member.tap(replies.findViewById(R.id.btn_sms_comment));
        // The toast is read right after the tap with no waiting, so the empty-text refusal must
        // come on the tap itself, before any request.
        assertEquals("亲,你还没输入评论内容呢", ShadowToast.getTextOfLatestToast());
        assertFalse(replies.isFinishing());
    }

    @Test
    public void aFailedCommentCanBeSentAgain() throws Exception {
        SmsCommentActivity replies = openReplies("朗逸 2015 款前刹车片哪家的耐用？");
        Member.shown(replies.getWindow().getDecorView(), "谢谢，下周试试");
        // the post is withdrawn for a moment, so the first send fails
        JsonArray posts = StubServer.start().data("interactions").getAsJsonArray();
        // Removing the post makes the server fail the first send. Putting it back, at the array's
        // end, lets the same screen's second send succeed.
        JsonElement post = posts.remove(0);
        ((EditText) replies.findViewById(R.id.et_sms_comment)).setText("换了博世的，效果不错");
        Member.tap(replies.findViewById(R.id.btn_sms_comment));
        assertTrue(Looping.idleUntil(() -> ShadowToast.showedToast("评论失败"), 10_000));
        posts.add(post);
        Member.tap(replies.findViewById(R.id.btn_sms_comment));
        assertTrue(Looping.idleUntil(replies::isFinishing, 10_000));
    }
}
