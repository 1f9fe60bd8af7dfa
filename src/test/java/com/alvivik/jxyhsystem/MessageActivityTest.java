/*
 * Exercises the message screen against the backend: each test signs in as one user, creates or
 * removes messages through direct backend posts, opens the list from the home screen, and then
 * checks the list rows, the detail and web screens, and what the backend has stored. The helpers
 * share one path: openMessages returns only after the first page has arrived, rows and row read
 * the list's MsgAdapter and its laid-out views, and backend and stored query the signed-in user's
 * messages with one oversized page. supplement posts as whoever is signed in, so a test signs in
 * as the submitter first and then as the receiving approver.
 */
package com.alvivik.jxyhsystem;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvivik.jxyhsystem.constants.Constants;
import com.alvivik.jxyhsystem.ui.home.HomeActivity;
import com.alvivik.jxyhsystem.ui.home.fragment.HomeFragment;
import com.alvivik.jxyhsystem.ui.home.message.MessageActivity;
import com.alvivik.jxyhsystem.ui.home.message.MessageDetailActivity;
import com.alvivik.jxyhsystem.ui.home.message.adapter.MsgAdapter;
import com.alvivik.jxyhsystem.ui.home.message.bean.MsgRowsBean;
import com.alvivik.jxyhsystem.ui.web.CommonWebActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message list pages by 10; reading, deleting and marking all read; a daily report opens its page. */
public class MessageActivityTest extends JobTest {

    @Before
    public void setUp() {
        // Permissions are granted before any screen starts, so no permission prompt comes up over
        // the list.
        allowLocationAndStorage();
        // A static field keeps its value across tests in one run, so it is reset before each test.
        Constants.UMENG_HUAWEI_SUCCESS = "";
    }

    @Test
    public void listPagesByTenAndAnUnreadMessageIsMarkedReadAndOpened() {
        signIn("shigong");
        // Eleven submissions, from K611+200 up to K621+200, give the approver more than one page
        // of 10 messages.
        for (int i = 1; i <= 11; i++) supplement("K6" + (10 + i) + "+200 路面修补第" + i + "处");
        // The messages go to the approver, so the list is opened as that user.
        signIn("zhanzhang");
        MessageActivity list = openMessages();
        int total = backend("msg/message/messageList").get("total").getAsInt();
        assertTrue(total >= 12);
        // The first load holds exactly one page of 10, even though the backend holds more.
        assertEquals(10, rows(list).getData().size());
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Loading more appends at most 10 rows: with 12 messages the list grows to 12, and with 25
        // it grows to 20.
        waitUntil(() -> rows(list).getData().size() == Math.min(20, total));

        MsgRowsBean first = rows(list).getData().get(0);
        // Status "0" marks an unread row; the row is read only once the detail screen has opened
        // it.
        assertEquals("0", first.status);
        row(list, 0).findViewById(R.id.ll_msg).performClick();
        MessageDetailActivity detail = next(list, MessageDetailActivity.class);
        assertEquals("工程补录", ((TextView) detail.findViewById(R.id.tv_msg_title)).getText().toString());
        assertEquals(first.content, ((TextView) detail.findViewById(R.id.tv_msg_content)).getText().toString());
        assertTrue(first.content.contains("请审批"));
        // The row's status changes to "1" only after the read request comes back, so the test
        // waits for it instead of checking at once.
        waitUntil(() -> "1".equals(rows(list).getData().get(0).status));
        // The backend's stored status must change as well, not just the row on screen.
        assertEquals("1", stored(first.id).get("status").getAsString());
    }

    @Test
    public void deleteRemovesTheMessageAndAllReadClearsTheUnreadCount() {
        signIn("shigong");
        supplement("K612+050 边沟清淤");
        supplement("K615+380 标志牌更换");
        signIn("zhanzhang");
        MessageActivity list = openMessages();
        MsgRowsBean gone = rows(list).getData().get(0);
        int before = rows(list).getData().size();
        // The delete button only asks for confirmation; nothing is removed until the dialog's
        // positive button is pressed.
        row(list, 0).findViewById(R.id.bt_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        // The row leaves the list only after the backend replies, so the test waits for the count
        // to drop by one.
        waitUntil(() -> rows(list).getData().size() == before - 1);
        // stored returns null because the id is no longer in the backend's list.
        assertNull(stored(gone.id));

        // The title bar's right action marks every message read in one request.
        list.findViewById(R.id.img_right_action).performClick();
        // The count field is named "massageNum" exactly as the backend sends it, and it must fall
        // to 0.
        waitUntil(() -> backend("msg/message/messageCount").get("massageNum").getAsInt() == 0);
        waitUntil(() -> rows(list).getData().stream().allMatch(m -> "1".equals(m.status)));
        // Once a row is read, its unread dot is hidden.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_tip_circle).getVisibility());
    }

    @Test
    public void dailyReportOpensItsWebPageWithTheToken() throws Exception {
        signIn("xuncha");
        MessageActivity list = openMessages();
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        int report = -1;
        // Searches the loaded rows for a type "9" row and loads one more page whenever none is
        // found. For example, if the first 10 rows hold no report, the list grows to at most 20
        // and the search runs again.
        for (int page = 1; report < 0; page++) {
            for (int i = 0; i < rows(list).getData().size() && report < 0; i++) {
                if ("9".equals(rows(list).getData().get(i).type)) report = i;
            }
            if (report < 0) {
                int size = rows(list).getData().size();
                // A full list always has page * 10 rows. A shorter list means the last page has
                // arrived, so the report does not exist: with 14 rows after page 2, 14 != 20 and
                // the test fails.
                assertTrue("no daily report", size == page * 10);
                refresh.autoLoadMore();
                // size is captured before the load, so the wait ends as soon as any new rows are
                // appended.
                waitUntil(() -> rows(list).getData().size() > size);
            }
        }
        row(list, report).findViewById(R.id.ll_msg).performClick();
        MessageDetailActivity detail = next(list, MessageDetailActivity.class);
        assertEquals("日报", ((TextView) detail.findViewById(R.id.tv_msg_title)).getText().toString());
        // The read icon is shown for this daily report row, and it leads on to the web page.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_read).getVisibility());

        detail.findViewById(R.id.iv_read).performClick();
        CommonWebActivity web = next(detail, CommonWebActivity.class);
        // The WebView is looked up in the web screen's view tree, and the shadow reports the last
        // URL it was asked to load.
        WebView page = webViewIn(decorView(web));
        String url = shadowOf(page).getLastLoadedUrl();
        // The URL is the base address, the daily list page, its page name and the signed-in user's
        // token, in that order.
        assertEquals(BASE_URL + "web/dailyList/index1.html?name=日报查询&token=" + token(), url);
        // The same URL is fetched directly, to show that it serves the report page.
        assertTrue(new String(download(url), StandardCharsets.UTF_8).contains("巡查日报"));
        // The page has loaded: on the daily list the close button shows and closes the screen.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertEquals(View.VISIBLE, web.findViewById(R.id.tv_finish).getVisibility());
        web.findViewById(R.id.tv_finish).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void withoutMessagesTheListShowsItsEmptyView() {
        signIn("jianli2");
        // Every message of this user is removed through the backend before the list opens, so the
        // first load comes back empty.
        for (JsonElement m : backend("msg/message/messageList").getAsJsonArray("rows")) {
            post("msg/message/messageRemove/" + m.getAsJsonObject().get("id").getAsString(), "{}", token());
        }
        MessageActivity list = openMessages();
        RecyclerView rc = list.findViewById(R.id.rc_content);
        // With no data, the adapter's single item is its empty view.
        assertEquals(1, rc.getAdapter().getItemCount());
        // A single child with no "no more" text marks the empty view, not a footer row.
        assertTrue(((ViewGroup) row(list, 0)).getChildCount() == 1 && row(list, 0).findViewById(R.id.tv_no_more) == null);
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Running the main looper's pending work lets any load that was started finish before the
        // count is checked again.
        shadowOf(Looper.getMainLooper()).idle();
        // Loading more on an empty list adds no rows and no footer.
        assertEquals(1, rc.getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------ helpers

    /** From the launcher to home, whose message icon opens the list; waits for its first page. */
    private MessageActivity openMessages() {
        HomeActivity home = openHomeFromLauncher();
        click(fragment(home, HomeFragment.class).getView().findViewById(R.id.rel_message_right));
        MessageActivity list = next(home, MessageActivity.class);
        // The refresh line ("正在刷新...") shows until the first page has arrived.
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // Child 1 of the refresh layout is treated as the refresh line; the first page is in when
        // it is hidden.
        waitUntil(() -> refresh.getChildAt(1).getVisibility() == View.GONE);
        return list;
    }

    private MsgAdapter rows(MessageActivity list) {
        // The adapter is read live, so each call shows the rows as they are now, including pages
        // added later.
        return (MsgAdapter) ((RecyclerView) list.findViewById(R.id.rc_content)).getAdapter();
    }

    private View row(MessageActivity list, int i) {
        return rowAt(list.findViewById(R.id.rc_content), i);
    }

    private JsonObject backend(String path) {
        // Every query asks for page 1 with size 1000, so a single reply holds all of the user's
        // messages up to 1000.
        return post(path, "{\"pageNum\":\"1\",\"pageSize\":\"1000\"}", token()).getAsJsonObject();
    }

    /** The backend's copy of one of the user's messages, null when it is gone. */
    private JsonObject stored(int id) {
        // Scans every row for a matching id; the first match wins.
        for (JsonElement m : backend("msg/message/messageList").getAsJsonArray("rows")) {
            if (m.getAsJsonObject().get("id").getAsInt() == id) return m.getAsJsonObject();
        }
        return null;
    }

    /** A submitted project supplement on a road of station 103: its approvers get a message. */
    private void supplement(String reason) {
        // Only the reason changes between calls, so each call adds a new submission on the same
        // road for the same approvers.
        JsonObject body = new JsonObject();
        body.addProperty("kind", "1");
        body.addProperty("approvalStatus", "1");
        body.addProperty("roadId", "11");
        body.addProperty("applyReason", reason);
        post("supplement/supplement/submitSupplement", body.toString(), token());
    }
}
