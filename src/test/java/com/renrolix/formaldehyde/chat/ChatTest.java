package com.renrolix.formaldehyde.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renrolix.formaldehyde.AppRule;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.GoodInfo;
import com.renrolix.formaldehyde.ui.MainActivity;
import com.renrolix.formaldehyde.ui.conversation.ConversationActivity;
import com.renrolix.formaldehyde.ui.conversation.ConversationListActivity;
import com.renrolix.formaldehyde.ui.conversation.RongIMManager;
import com.renrolix.formaldehyde.ui.mall.GoodDetailActivity;
import com.renrolix.formaldehyde.ui.user.LoginActivity;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import io.rong.push.notification.PushNotificationMessage;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Shared by all tests; login reads the SMS codes it records.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once, before any test in the class.
        server = AppRule.startServer();
    }

    /** Statics outlive a test: start each one, like a new process, unconnected, with no click and no shared good. */
    @Before
    public void freshProcess() throws Exception {
        // ToastUtils' timing, the shared good and the IM connection flag are all static, so each
        // test would otherwise inherit them.
        ToastUtils.resetTime();
        CheckMouse.goodInfo = null;
        // The flag has no setter, so it is cleared through reflection.
        Field connected = RongIMManager.class.getDeclaredField("isconnect");
        connected.setAccessible(true);
        connected.set(RongIMManager.getInstance(), false);
    }

    private static void click(Activity activity, int id) {
        // Advances the main looper clock one second before each tap, so taps in a row are spaced
        // in time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppRule.click(activity.findViewById(id));
        ShadowLooper.idleMainLooper();
    }

    /** Logs in with an SMS code on the login screen; LoginActivity then connects to the IM. */
    private static Activity login(Activity login, String phone) throws Exception {
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        click(login, R.id.captcha_btn);
        // Tapping the captcha button requests a code; the server records it for this number.
        AppRule.waitFor(() -> server.accounts.lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.captcha_text)).setText(server.accounts.lastCode(phone));
        click(login, R.id.login_btn);
        // The customer service id is cached once login and the IM setup have finished, so it marks
        // the end of login.
        AppRule.waitFor(() -> CheckMouse.getACache().getAsString("customerServiceUserId") != null);
        // Login returns to the screen it starts next, here MainActivity.
        return AppRule.next(login);
    }

    /** RongIM opens a chat with an implicit rong:// intent; the manifest must route it here. */
    private static ConversationActivity open(Intent intent) {
        // Fails if the manifest does not route the implicit intent to ConversationActivity.
        assertEquals(ConversationActivity.class.getName(), CheckMouse.getInstance().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        // Lets the chat load its history.
        ShadowLooper.idleMainLooper();
        return chat;
    }

    private static ConversationActivity chatWith(String userId, String title) {
        // targetId picks the other user and title sets the screen's title.
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.renrolix.formaldehyde/conversation/private?targetId="
                + userId + "&title=" + title)));
    }

    private static ListView messages(Activity chat) {
        // Gives the message list time to update after a send or a reload.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return (ListView) chat.findViewById(R.id.lv_message);
    }

    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_message)).setText(text);
        click(chat, R.id.tv_send);
    }

    @Test
    public void chatWithCustomerServiceFromTheMall() throws Exception {
        // Shows the mall fragment, where the conversation icon sits.
        CheckMouse.getInstance().setShowFragment("4");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Not logged in, so the icon opens LoginActivity instead of the chats.
        click(main, R.id.iv_conversation);
        Activity login = AppRule.next(main);
        assertEquals(LoginActivity.class, login.getClass());
        main = login(login, "13800000001");
        assertEquals(MainActivity.class, main.getClass());

        click(main, R.id.iv_conversation);
        Activity list = AppRule.next(main);
        assertEquals(ConversationListActivity.class, list.getClass());
        RecyclerView services = (RecyclerView) list.findViewById(R.id.rv_customer_service);
        // Two customer services are listed.
        AppRule.waitFor(() -> services.getChildCount() == 2);
        assertEquals("XANA客服小安", ((TextView) services.getChildAt(0).findViewById(R.id.tv_customer_service)).getText().toString());
        AppRule.click(services.getChildAt(0).findViewById(R.id.rl_item));

        ConversationActivity chat = open(Shadows.shadowOf(list).getNextStartedActivity());
        send(chat, "检测仪怎么校准？");
        ListView rows = messages(chat);
        assertEquals(1, rows.getCount());
        assertEquals("检测仪怎么校准？", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_message_text)).getText().toString());

        chat.finish();
        // Reopening the same chat loads the message sent before.
        rows = messages(chatWith("9001", "XANA客服小安"));
        assertEquals("the history keeps it", 1, rows.getCount());

        // A chat from a goods page is listed under the services; the service's own chat is not.
        Activity goods = Robolectric.buildActivity(GoodDetailActivity.class,
                new Intent(main, GoodDetailActivity.class).putExtra("good_id", "101")).setup().get();
        // Lets the goods page finish loading before its contact button is tapped.
        AppRule.settle();
        click(goods, R.id.tv_contact_customer_service);
        send(open(Shadows.shadowOf(goods).getNextStartedActivity()), "有现货吗？");
        click(main, R.id.iv_conversation);
        Activity messagesList = AppRule.next(main);
        RecyclerView chats = (RecyclerView) messagesList.findViewById(R.id.rv_conversation);
        // Only the chat started from the goods page is listed.
        AppRule.waitFor(() -> chats.getChildCount() == 1);
        TextView name = (TextView) chats.getChildAt(0).findViewById(R.id.tv_conversation_name);
        assertEquals("官方客服", name.getText().toString());
        AppRule.click(name);
        rows = messages(open(Shadows.shadowOf(messagesList).getNextStartedActivity()));
        assertEquals(1, rows.getCount());
        assertEquals("有现货吗？", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_message_text)).getText().toString());
    }

    private static ConversationActivity loggedInChat(String phone) throws Exception {
        login(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone);
        return chatWith("9001", "XANA客服小安");
    }

    @Test
    public void shareTheGoodFromTheGoodsBar() throws Exception {
        // GoodDetailActivity hands its good over this way before it opens the chat.
        CheckMouse.goodInfo = new Gson().fromJson(server.seed.getAsJsonArray("items").get(0), GoodInfo.class);
        ConversationActivity chat = loggedInChat("13800000002");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.con_good_ll).getVisibility());
        // The bar shows the good's price range.
        assertEquals("¥299.00-399.00", ((TextView) chat.findViewById(R.id.con_good_price)).getText().toString());

        // Sending the card hides the bar and adds one message.
        click(chat, R.id.con_good_bt);
        assertEquals(View.GONE, chat.findViewById(R.id.con_good_ll).getVisibility());
        ListView rows = messages(chat);
        assertEquals(1, rows.getCount());
        View card = rows.getChildAt(0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.fl_message_goods).getVisibility());
        assertEquals("甲醛检测仪 XANA 白色", ((TextView) card.findViewById(R.id.tv_goods_title)).getText().toString());

        // Spaces the tap on the card from the earlier tap, as click does.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        rows.performItemClick(card, 0, 0);
        Intent detail = Shadows.shadowOf(chat).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The card opens the goods page of the good that was shared.
        assertEquals("101", detail.getStringExtra("good_id"));
    }

    private static AlertDialog longPress(ListView rows, int position) {
        // Calls the list's long-click listener directly with the row at that position.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(position), position, position);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void ownMessagesCanBeCopiedDeletedAndRecalled() throws Exception {
        ConversationActivity chat = loggedInChat("13800000003");
        send(chat, "一");
        send(chat, "二");
        send(chat, "三");
        ListView rows = messages(chat);

        AlertDialog options = longPress(rows, 0);
        // An own message offers three actions: copy, delete and recall.
        assertEquals(3, options.getListView().getCount());
        Shadows.shadowOf(options).clickOnItem(0);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("一", clipboard.getText().toString());

        // Deleting the first message leaves two.
        Shadows.shadowOf(longPress(rows, 0)).clickOnItem(1);
        rows = messages(chat);
        assertEquals(2, rows.getCount());
        // Recalling the new first message leaves one.
        Shadows.shadowOf(longPress(rows, 0)).clickOnItem(2);
        rows = messages(chat);
        assertEquals(1, rows.getCount());

        chat.finish();
        rows = messages(chatWith("9001", "XANA客服小安"));
        // After reopening, neither the deleted nor the recalled message comes back; only the third
        // remains.
        assertEquals(1, rows.getCount());
        assertEquals("三", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_message_text)).getText().toString());
    }

    @Test
    public void noChatWhileTheImIsNotConnected() {
        // A login the server no longer knows: it gives no IM token.
        CheckMouse.getACache().put("user", "{}");
        CheckMouse.getACache().put("userId", "10001");
        CheckMouse.getACache().put("token", "expired");
        CheckMouse.getInstance().setShowFragment("4");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.iv_conversation);
        // The IM cannot connect, so the tap shows this toast.
        assertEquals("连接服务器失败,请稍后重试", ShadowToast.getTextOfLatestToast());
        // No chat screen is started.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aTappedPushNotificationOpensTheLogin() {
        Context app = CheckMouse.getInstance();
        // The intent the push service sends when a notification is tapped, limited to this app's
        // package.
        app.sendBroadcast(new Intent("io.rong.push.intent.MESSAGE_CLICKED").setPackage(app.getPackageName())
                .putExtra("message", new PushNotificationMessage()));
        ShadowLooper.idleMainLooper();
        Intent started = Shadows.shadowOf(CheckMouse.getInstance()).getNextStartedActivity();
        // The tap leads to the login screen.
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }
}
