/*
 * Drives the doctor app's chat under Robolectric against TestServer: IM login and logout following
 * the app's, the conversation list, sending text and a picked video, group messages, deleting a
 * conversation and a disconnect from another device. setUp starts the server, logs the IM client
 * out, agrees to the protocol and empties the LiveDataBus map; each test then signs in through
 * loginToMain, which returns only once the IM user and its local database are ready. patientWrites
 * must run before loginToMain, because it logs the shared EMClient in as the patient and out
 * again, leaving a message waiting for the doctor. openChatTab and rowText read the conversation
 * RecyclerView by adapter position.
 */
package com.caldenex.medical.chat

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import chat.ChatHelper
import com.caldenex.imlibrary.im.section.chat.activity.ChatActivity
import com.caldenex.imlibrary.im.section.chat.activity.ImageGridActivity
import com.caldenex.medical.MainActivity
import com.caldenex.medical.R
import com.caldenex.medical.TestServer
import com.caldenex.medical.agreeProtocol
import com.caldenex.medical.idle
import com.caldenex.medical.login
import com.caldenex.medical.tap
import com.caldenex.medical.waitFor
import com.caldenex.medical.app.MainApplication
import com.caldenex.medical.module.im.MyConversationFragment
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMOptions
import db.DbHelper
import app.chat.listeners.ConnectionListener
import app.chat.listeners.SyncState
import com.caldenex.imlibrary.im.common.livedatas.LiveDataBus
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import android.provider.MediaStore

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * A getter, so each read returns the application of the test now running.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private val im get() = EMClient.getInstance()

    @Before
    fun setUp() {
        TestServer.start()
        // Drops any IM session an earlier test left, so the currentUser checks in the helpers
        // start from no user.
        im.logout(true)
        agreeProtocol()
        // A value posted as the last test ended was dropped with its main looper, which leaves that
        // bus entry waiting on it for good; each test starts with new entries.
        (LiveDataBus::class.java.getDeclaredField("bus").apply { isAccessible = true }.get(LiveDataBus.get()) as MutableMap<*, *>).clear()
    }

    /**
     * Koin is stopped after each test so the next test's application does not meet the context
     * this one started.
     */
    @After
    fun stopDi() = stopKoin()

    /** 李清 (one organisation) or another account logs in and the app keeps the token, as LoginViewModel does; then MainActivity opens. */
    private fun loginToMain(phone: String = "13800000002", pwd: String = "Single@123", org: String = "", imUser: String = "doc_d003"): MainActivity {
        login(phone, pwd, org)
        // setup() takes MainActivity through create, start and resume, which is where the IM login
        // behind the wait below is set off.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Both conditions are needed: later steps read DbHelper's current user and the stored
        // conversations, so a logged-in user with no database open yet is not ready.
        waitFor("IM login") { im.currentUser == imUser && DbHelper.get(app).database != null }
        return main
    }

    /** A patient's IM account writes to the doctor before the doctor logs in. */
    private fun patientWrites(text: String) {
        // The client is initialised here because this runs before any MainActivity has been built
        // in the test.
        im.init(app, EMOptions())
        // The callback ignores the outcome; the wait below checks the login by polling
        // currentUser.
        im.login("pt_u1001", "pt@1001", NoCallback)
        waitFor("patient login") { im.currentUser == "pt_u1001" }
        // Addressed to doc_d003, the IM user loginToMain waits for by default.
        val message = EMMessage.createTxtSendMessage(text, "doc_d003")
        im.chatManager().sendMessage(message)
        // Waiting for SUCCESS makes sure the server holds the message before the patient logs out.
        waitFor("sent") { message.status() == EMMessage.Status.SUCCESS }
        im.logout(true)
    }

    /**
     * Relies on list_conversation holding its RecyclerView as its first child; idle() lets the
     * tab's fragment be attached first.
     */
    private fun openChatTab(main: MainActivity): RecyclerView {
        main.findViewById<View>(R.id.tab_im).performClick()
        idle()
        return main.findViewById<View>(R.id.list_conversation).let { (it as android.view.ViewGroup).getChildAt(0) as RecyclerView }
    }

    /**
     * The !! throws if the row is not laid out, so callers wait for the view holder before calling
     * this.
     */
    private fun rowText(list: RecyclerView, pos: Int, id: Int) =
        list.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<TextView>(id).text.toString()

    @Test
    fun imLoginFollowsAppLogin() {
        loginToMain()
        // After app login the chat helper is set to log in to IM automatically, and the database
        // belongs to the doctor's IM account.
        assertTrue(ChatHelper.getInstance().isAutoLogin)
        assertEquals("doc_d003", DbHelper.get(app).currentUser)
    }

    @Test
    fun conversationListShowsMessage_tapOpensChat_sendText() {
        patientWrites("医生您好")
        val main = loginToMain()
        val list = openChatTab(main)
        // Exactly one row: the patient's conversation, bound so its text can be read.
        waitFor("row") { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals("医生您好", rowText(list, 0, R.id.ease_stub_message))
        // Pull to refresh asks the server for the joined groups, then reloads the list.
        val refresh = main.findViewById<SwipeRefreshLayout>(R.id.srl_refresh).apply { isRefreshing = true }
        // single() fails unless exactly one conversation fragment is attached; onRefresh is called
        // as the pull gesture would.
        main.supportFragmentManager.fragments.filterIsInstance<MyConversationFragment>().single().onRefresh()
        waitFor("refreshed") { !refresh.isRefreshing }

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, intent.component!!.className)
        // The chat is keyed by the patient's IM id, the conversation the first message came from.
        assertEquals("pt_u1001", intent.getStringExtra("conversationId"))
        val chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        idle()
        val messages = chat.findViewById<RecyclerView>(R.id.message_list)
        // The one message is the patient's, sent before the doctor logged in.
        assertEquals(1, messages.adapter!!.itemCount)

        chat.findViewById<View>(R.id.btn_send).performClick()
        // Sending with an empty input leaves the message count at one.
        assertEquals("blank input is not sent", 1, messages.adapter!!.itemCount)
        chat.findViewById<EditText>(R.id.et_sendmessage).setText("按时服药")
        chat.findViewById<View>(R.id.btn_send).performClick()
        // Two items (the patient's and the doctor's) and the last message acknowledged by the
        // server.
        waitFor("message sent") { messages.adapter!!.itemCount == 2 && im.chatManager().getConversation("pt_u1001").lastMessage.status() == EMMessage.Status.SUCCESS }
        // The ?.let gives null while the row is unbound, so the wait keeps polling until the list
        // shows the doctor's reply.
        waitFor("list updated") { list.findViewHolderForAdapterPosition(0)?.let { rowText(list, 0, R.id.ease_stub_message) } == "按时服药" }
    }

    /** A member of the seed's group G2001 posts from their own device while the doctor is logged in. */
    private fun postInGroup(from: String, text: String) =
        im.chatManager().sendAs(from, EMMessage.createTxtSendMessage(text, "G2001").apply { chatType = EMMessage.ChatType.GroupChat })

    @Test
    fun groupMessagesArriveAtOnce_groupOpensWithItsMembers() {
        // The doctor of organisation B001, whose IM account doc_d001 is in group G2001.
        val main = loginToMain("13800000001", "Doctor@123", "B001", "doc_d001")
        val list = openChatTab(main)
        // Posted after the tab is shown, so the row must appear while the list is on screen.
        postInGroup("pt_u1001", "今天血压正常")
        // On an unbound row the chain gives the text "null", which never matches, so the wait
        // keeps polling.
        waitFor("row") { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.ease_stub_message)?.text.toString() == "今天血压正常" }
        assertEquals("G2001", rowText(list, 0, R.id.ease_stub_name))
        // One unread message: the group post just received.
        assertEquals("1", rowText(list, 0, R.id.ease_stub_unread))

        // Clearing the entry first means the wait below only passes on a value posted after the
        // tap.
        LiveDataBus.get().with("group_change").value = null
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        waitFor("members") { LiveDataBus.get().with("group_change").value != null }
        assertNull(ShadowToast.getTextOfLatestToast())
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val messages = chat.findViewById<RecyclerView>(R.id.message_list)
        postInGroup("pt_u1004", "我也量了")
        // Two messages: the first post and the second member's reply, received while the chat is
        // open.
        waitFor("reply shown") { messages.adapter!!.itemCount == 2 }
    }

    @Test
    fun chatSendsPickedVideo() {
        patientWrites("看看视频")
        loginToMain()
        // The chat is opened directly from an intent naming the patient's conversation, not
        // through the list.
        val chat = Robolectric.buildActivity(ChatActivity::class.java,
            Intent(app, ChatActivity::class.java).putExtra("conversationId", "pt_u1001").putExtra("chatType", 1)).setup().get()
        chat.findViewById<View>(R.id.extend_item_video).performClick()
        // The video item starts the picker for a result, which is handed back to the chat further
        // down.
        val pick = shadowOf(chat).nextStartedActivityForResult
        assertEquals(ImageGridActivity::class.java.name, pick.intent.component!!.className)

        // One video on the device: the grid shows it after the record cell; a tap returns it.
        app.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, "visit.mp4"); put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            // DURATION is in milliseconds, 5000 being five seconds.
            put(MediaStore.Video.Media.RELATIVE_PATH, "DCIM/"); put(MediaStore.Video.Media.DURATION, 5000)
        })
        // The picker asks to read the storage; once it is granted it lists the video.
        val grid = Robolectric.buildActivity(ImageGridActivity::class.java, pick.intent).setup().get()
        val cells = grid.findViewById<RecyclerView>(R.id.rv_video_grid)
        val ask = shadowOf(grid).lastRequestedPermission
        // The picker asks for exactly one permission, the storage read.
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), ask.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Granting in the shadow alone does not call back the activity, so the result is delivered
        // here by hand.
        grid.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Position 0 is the record cell and position 1 the inserted video, which must be bound
        // before the tap.
        waitFor("grid") { cells.adapter!!.itemCount == 2 && cells.findViewHolderForAdapterPosition(1) != null }
        cells.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(grid.isFinishing)
        // Passes the grid's result intent to the chat as the answer to its pick request.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(grid).resultIntent)

        // The sent message must be of type VIDEO and acknowledged by the server.
        waitFor("video sent") { im.chatManager().getConversation("pt_u1001").lastMessage.let { it.type == EMMessage.Type.VIDEO && it.status() == EMMessage.Status.SUCCESS } }
    }

    @Test
    fun deleteConversationFromLongPressMenu() {
        patientWrites("删掉我")
        val main = loginToMain()
        val list = openChatTab(main)
        waitFor("row") { list.findViewHolderForAdapterPosition(0) != null && list.adapter!!.itemCount == 1 }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        val menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        // Runs the first menu item through the shadow's click listener, which the long press's
        // popup registered.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        idle()
        // The confirm dialog must be the only one attached; its confirm button performs the
        // deletion.
        main.supportFragmentManager.fragments.filterIsInstance<confirm.ConfirmDialog>().single()
            .requireView().findViewById<View>(R.id.btn_dialog_confirm).performClick()
        waitFor("deleted") { im.chatManager().getConversation("pt_u1001") == null }
        // One item still, but now a plain TextView: the empty state takes the place of the deleted
        // row.
        waitFor("empty state") { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0)?.itemView is TextView }
    }

    @Test
    fun appLogoutLogsOutOfIm() {
        loginToMain()
        MainApplication.restartToLogin(MainApplication.instance)
        // Logout must both clear the IM user and close the local database.
        waitFor("IM logout") { im.currentUser == null && DbHelper.get(app).database == null }
        assertTrue(!ChatHelper.getInstance().isAutoLogin)
    }

    @Test
    fun kickedByAnotherDevice_conversationScreenRefreshes() {
        openChatTab(loginToMain())
        // The other device's login ends this one's; then the SDK reports the disconnect.
        im.logout(false)
        // A listener made here is driven by hand with SDK disconnect codes.
        val listener = ConnectionListener(SyncState())
        listener.onDisconnected(2)
        idle()
        // Code 2 produces no toast.
        assertNull("other codes are only logged", ShadowToast.getTextOfLatestToast())
        listener.onDisconnected(217)
        // The conversation screen refreshes: its joined-groups request fails while logged out.
        waitFor("refresh") { ShadowToast.getTextOfLatestToast() == "User is not logged in" }
        LiveDataBus.get().with("account_change").value = null
    }

    /**
     * Ignores both outcomes; patientWrites checks the login by polling currentUser instead.
     */
    private object NoCallback : com.hyphenate.EMCallBack {
        override fun onSuccess() {}
        override fun onError(code: Int, error: String?) {}
    }
}
