/*
 * Drives the checklist, the voice recorder and the task list through their real activities under
 * Robolectric. Each test acts on views by clicking them, then reads results from three places:
 * rows bound by the screens' own adapters, the DatabaseManager tables, and shadowed system
 * services for notifications, alarms, services and dialogs. ShadowLooper.idleMainLooper follows
 * most UI actions so that posted work, fragment transactions and dialogs have settled before the
 * next lookup or assertion. Each section has shared helpers: addItem and row for the checklist,
 * page and recordingRow for the recorder, addTask and taskRows for tasks. choose, click, find and
 * latestDialog serve more than one section.
 */
package app.notepad.catnotes;

import static java.lang.Thread.sleep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.notepad.catnotes.data.DatabaseManager;
import app.notepad.catnotes.databinding.DialogTaskBinding;
import app.notepad.catnotes.databinding.FragmentAddChecklistBinding;
import app.notepad.catnotes.databinding.ItemRecordingBinding;
import app.notepad.catnotes.databinding.ListItemLayoutChecklistBinding;
import app.notepad.catnotes.databinding.ModelTaskBinding;
import app.notepad.checklist.CheckList;
import app.notepad.checklist.HomeActivity;
import app.notepad.checklist.Item;
import app.notepad.record.RecordingItem;
import app.notepad.record.RecordingService;
import app.notepad.record.activities.MainActivityRecords;
import app.notepad.record.fragments.FileViewerFragment;
import app.notepad.record.fragments.RecordFragment;
import app.notepad.tasklist.MainActivityTasks;
import app.notepad.tasklist.model.ModelTask;

/** Checklist, voice recorder and task manager, through their screens. */
@RunWith(RobolectricTestRunner.class)
public class SideTest {

    /**
     * Application context from Robolectric, used for system services, resources, broadcasts and
     * DatabaseManager instances throughout.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    // ---- checklist ----

    private void addItem(HomeActivity activity, String title, Function<FragmentAddChecklistBinding, View> icon, int colour) {
        // The add form is shown as a fragment after the FAB click, and the idle lets that
        // transaction commit before fragment_container is looked up below.
        activity.findViewById(R.id.add_item_fab).performClick();
        ShadowLooper.idleMainLooper();
        // Requires the fragment now in fragment_container to be the add form; otherwise binding
        // its root view to FragmentAddChecklistBinding fails.
        FragmentAddChecklistBinding add = FragmentAddChecklistBinding.bind(
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView());
        add.newItemTitleInput.setText(title);
        add.newItemDetailsInput.setText(title + " details");
        // The caller picks the icon view as a function of the binding, for example b ->
        // b.iconPicker3, so one helper covers every picker.
        icon.apply(add).performClick();
        // colour is a child index of the colour picker; the listing test reads the same index from
        // R.array.checklist_colors to get the expected value.
        add.newItemColorPicker.getChildAt(colour).performClick();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.checklist_save, 0);
        // Lets the save finish and the form leave before the next addItem clicks the FAB again or
        // the list is read.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds a fresh row from the adapter with a null convertView, so the row is inflated and
     * bound even though the ListView has not been laid out.
     */
    private ListItemLayoutChecklistBinding row(HomeActivity activity, int position) {
        ListView list = activity.findViewById(R.id.item_listView);
        // The position is the adapter's order, which the tests below show puts checked items after
        // unchecked ones.
        return ListItemLayoutChecklistBinding.bind(list.getAdapter().getView(position, null, list));
    }

    @Test
    public void checklistItemsAreListedAndACheckedOneStaysCheckedAfterARestart() {
        // setup() takes the activity through create, start and resume, so the list and toolbar
        // menu exist before items are added.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        addItem(activity, "Milk", b -> b.iconPicker3, 1);
        addItem(activity, "Bread", b -> b.iconPicker7, 4);

        ListView list = activity.findViewById(R.id.item_listView);
        assertEquals(2, list.getAdapter().getCount());
        ListItemLayoutChecklistBinding milk = row(activity, 0);
        assertEquals("Milk", milk.listItemTitleTextView.getText().toString());
        assertEquals("Milk details", milk.listItemInfoTextView.getText().toString());
        // The alpha byte is masked off and the rest printed as six upper-case hex digits to match
        // the resource string; for example 0xFF123456 becomes "#123456".
        assertEquals(app.getResources().getStringArray(R.array.checklist_colors)[1],
                String.format("#%06X", 0xFFFFFF & ((ColorDrawable) milk.listItemColorSplotch.getBackground()).getColor()));
        // The drawable's creating resource shows which icon the third picker stored for the item.
        assertEquals(R.drawable.ic_cat_travel, shadowOf(milk.listItemColorSplotch.getDrawable()).getCreatedFromResId());

        // Checking an item moves it behind the unchecked ones, so Bread is now first although it
        // was added second.
        milk.listItemCheckBox.performClick();
        assertEquals("Bread", row(activity, 0).listItemTitleTextView.getText().toString());
        // Tears the activity down fully, so the second instance below must rebuild order and check
        // state from what the first one kept.
        controller.pause().stop().destroy();

        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("Bread", row(again, 0).listItemTitleTextView.getText().toString());
        // Order and check marks both survive: Bread unchecked first, Milk checked second.
        assertFalse(row(again, 0).listItemCheckBox.isChecked());
        assertEquals("Milk", row(again, 1).listItemTitleTextView.getText().toString());
        assertTrue(row(again, 1).listItemCheckBox.isChecked());
    }

    @Test
    public void leavingTheChecklistWithAnOpenItemPostsTheReminderAndABootPostsItAgain() {
        // The item goes straight into the CheckList singleton without the add form, so this test
        // covers only the reminder path.
        CheckList.get(app).addItem(new Item("Call the vet", "", "0#E53935"));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Only pause and stop run here; leaving the screen is what posts the reminder, and no UI
        // action is involved.
        Robolectric.buildActivity(HomeActivity.class).setup().pause().stop();
        assertReminder(nm, "Call the vet");

        // Clearing every notification first means the second assertion can pass only if the boot
        // broadcast posts the reminder again.
        nm.cancelAll();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is queued on the main looper, so idling runs the receiver before the
        // check.
        ShadowLooper.idleMainLooper();
        assertReminder(nm, "Call the vet");
    }

    /**
     * Expects exactly one notification whose text names the open item and the count of unchecked
     * items, here always one. The channel must exist because on Android 8 and later a notification
     * posted to a missing channel is not shown.
     */
    private void assertReminder(NotificationManager nm, String item) {
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        String text = shadowOf(posted.get(0)).getContentText().toString();
        assertEquals("You have 1 unchecked item, this one is open: " + item, text);
        assertNotNull("posted on a channel that exists", nm.getNotificationChannel(posted.get(0).getChannelId()));
    }

    @Test
    public void theReminderSettingsRepeatTheReminderAtTheChosenIntervalAlsoAfterABoot() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.checklist_reminder_settings, 0);
        // Lets the reminder settings screen open before its switch and radio button are looked up
        // in the activity.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.switch_reminder_enable).performClick();
        // Enabling the switch and picking two hours together leave exactly one repeating alarm
        // scheduled.
        activity.findViewById(R.id.radioButton_two_hours).performClick();

        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        // Two hours in milliseconds: 2 * 60 * 60 * 1000 = 7,200,000.
        assertEquals(2 * 60 * 60 * 1000L, scheduled.get(0).getIntervalMs());
        // Added after the alarm was set, so the reminder shows that the alarm reads the list at
        // the time it fires.
        CheckList.get(app).addItem(new Item("Feed the cat", "", "0#E53935"));
        // Sends the alarm's PendingIntent by hand to act as the alarm firing; the idle then runs
        // whatever it triggers.
        scheduled.get(0).operation.send();
        ShadowLooper.idleMainLooper();
        assertReminder(app.getSystemService(NotificationManager.class), "Feed the cat");

        // Cancelling first proves that the boot broadcast sets the alarm again, with the same
        // interval, rather than a leftover one remaining.
        alarms.cancel(scheduled.get(0).operation);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        // Reads index 0 only, so this relies on the boot leaving exactly one alarm.
        assertEquals(2 * 60 * 60 * 1000L, shadowOf(alarms).getScheduledAlarms().get(0).getIntervalMs());

        activity.findViewById(R.id.switch_reminder_enable).performClick();
        // Turning the switch off again removes the repeating alarm entirely.
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    // ---- voice recorder ----

    private <T extends Fragment> T page(MainActivityRecords activity, Class<T> type) {
        // Returns the first attached fragment of the requested type; an AssertionError naming the
        // type fails the test if that page is not attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        // Throwing instead of returning null keeps every caller free of null checks.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private ItemRecordingBinding recordingRow(MainActivityRecords activity, int position) {
        // The file viewer fragment's root view is the RecyclerView itself, hence the direct cast.
        RecyclerView list = (RecyclerView) page(activity, FileViewerFragment.class).requireView();
        // View type 0 is passed, so this assumes the recordings list has a single row type;
        // binding by hand avoids needing a layout pass.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return ItemRecordingBinding.bind(holder.itemView);
    }

    @Test
    public void eachRecordingIsStoredAndListedWithItsNameAndLength() throws InterruptedException {
        MainActivityRecords activity = Robolectric.buildActivity(MainActivityRecords.class).setup().get();
        DatabaseManager db = new DatabaseManager(app);
        // The same button starts and stops a recording; each pass of the loop taps it twice.
        View record = page(activity, RecordFragment.class).requireView().findViewById(R.id.btnRecord);
        for (int n = 1; n <= 2; n++) {
            record.performClick();
            // Robolectric only records startService, so the test takes the intent RecordFragment
            // sent and runs RecordingService itself with it.
            Intent started = shadowOf((android.app.Application) app).getNextStartedService();
            ServiceController<RecordingService> service =
                    Robolectric.buildService(RecordingService.class, started).create().startCommand(0, n);
            // Sleeping at least 1100 ms guarantees a stored length of 1100 ms or more, which shows
            // as "00:01" below.
            sleep(1100); // the service times the recording by the wall clock
            record.performClick();
            // The second tap must stop the same service component that the first tap started.
            assertEquals(started.getComponent(), shadowOf((android.app.Application) app).getNextStoppedService().getComponent());
            // The assertions after this expect the new row in the table once the service is
            // destroyed.
            service.destroy();

            assertEquals(n, db.getCount());
            // Rows are read by zero-based position, so recording n sits at n - 1.
            RecordingItem stored = db.getItemAt(n - 1);
            assertTrue(stored.getLength() >= 1100);
            ItemRecordingBinding row = recordingRow(activity, n - 1);
            assertEquals(stored.getName(), row.fileNameText.getText().toString());
            assertTrue(stored.getName().endsWith(".mp3"));
            // Length in milliseconds over 1000 gives whole seconds in two digits, for example 1100
            // / 1000 = 1, giving "00:01"; the minutes part is fixed at 00, so this holds only for
            // recordings under a minute.
            assertEquals(String.format("00:%02d", stored.getLength() / 1000), row.fileLengthText.getText().toString());
        }
        assertEquals(2, ((RecyclerView) page(activity, FileViewerFragment.class).requireView()).getAdapter().getItemCount());
    }

    @Test
    public void aRecordingGoesOnWhenTheScreenIsRecreatedAndStopsWithTheNextTap() {
        ActivityController<MainActivityRecords> controller = Robolectric.buildActivity(MainActivityRecords.class).setup();
        page(controller.get(), RecordFragment.class).requireView().findViewById(R.id.btnRecord).performClick();
        // The first tap has asked for the service, so a recording is running when the screen is
        // rebuilt.
        assertNotNull(shadowOf((android.app.Application) app).getNextStartedService());
        // recreate destroys the activity and builds a new one from its saved state, as a
        // configuration change would.
        controller.recreate();

        View screen = page(controller.get(), RecordFragment.class).requireView();
        // The rebuilt page must still show the recording status rather than the idle state.
        assertEquals(app.getString(R.string.notification_recording),
                ((TextView) screen.findViewById(R.id.recording_status_text)).getText().toString());
        screen.findViewById(R.id.btnRecord).performClick();
        assertNotNull(shadowOf((android.app.Application) app).getNextStoppedService());
        // The tap on the rebuilt page stops the running service and does not start a second one.
        assertNull(shadowOf((android.app.Application) app).getNextStartedService());
    }

    private static AlertDialog latestDialog() {
        // Idles first because dialogs shown from click handlers may be posted, and getLatestDialog
        // would otherwise return an older dialog or null.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void choose(int option) {
        ListView options = latestDialog().getListView();
        // The dialog's list has not been laid out, so the item view is built from its adapter and
        // clicked with its position and id set to the same index.
        options.performItemClick(options.getAdapter().getView(option, null, options), option, option);
        // Lets whatever the chosen option opens, such as a follow-up dialog, appear before the
        // caller looks for it.
        ShadowLooper.idleMainLooper();
    }

    private static void click(View button) {
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that returns the view itself if it matches, otherwise the first match
     * among its descendants in child order, or null if none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void renamingAndDeletingARecordingChangeTheListAndTheTable() {
        DatabaseManager db = new DatabaseManager(app);
        // Two rows are inserted directly with lengths in milliseconds; neither URI is played in
        // this test.
        db.addRecording("first.mp3", "content://media/external/audio/media/1", 2000);
        db.addRecording("second.mp3", "content://media/external/audio/media/2", 3000);
        MainActivityRecords activity = Robolectric.buildActivity(MainActivityRecords.class).setup().get();

        // A long press on a row opens its options list; index 0 renames and index 1 deletes, as
        // the steps below show.
        recordingRow(activity, 0).getRoot().performLongClick();
        choose(0);
        AlertDialog rename = latestDialog();
        // The rename field is reached by type through the dialog's decor view, since the test has
        // no id for it.
        find(rename.getWindow().getDecorView(), EditText.class).setText("Shopping list");
        click(rename.getButton(AlertDialog.BUTTON_POSITIVE));
        // The new name must reach the table as well as the visible row.
        assertEquals("Shopping list", db.getItemAt(0).getName());
        assertEquals("Shopping list", recordingRow(activity, 0).fileNameText.getText().toString());

        recordingRow(activity, 1).getRoot().performLongClick();
        choose(1);
        // Deleting asks for confirmation, and only the positive button removes the row.
        click(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(1, db.getCount());
        // Both table and adapter drop to one, and the remaining row is the renamed first one.
        assertEquals(1, ((RecyclerView) page(activity, FileViewerFragment.class).requireView()).getAdapter().getItemCount());
        assertEquals("Shopping list", recordingRow(activity, 0).fileNameText.getText().toString());
    }

    @Test
    public void tappingARecordingPlaysIt() {
        Uri memo = Uri.parse("content://media/external/audio/media/7");
        new DatabaseManager(app).addRecording("memo.mp3", memo.toString(), 3000);
        // ShadowMediaPlayer can prepare only data sources that have media info registered;
        // MediaInfo(3000, 0) gives a 3000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, memo), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MainActivityRecords activity = Robolectric.buildActivity(MainActivityRecords.class).setup().get();

        recordingRow(activity, 0).getRoot().performClick();
        // Moves the main looper clock 1500 ms forward so playback and the seek bar updates advance
        // without real waiting.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // The playback dialog is a child fragment of the file viewer, found by its tag
        // "dialog_playback".
        Dialog playback = ((DialogFragment) page(activity, FileViewerFragment.class).getChildFragmentManager()
                .findFragmentByTag("dialog_playback")).requireDialog();
        assertEquals("memo.mp3", ((TextView) playback.findViewById(R.id.file_name_text_view)).getText().toString());
        // The seek bar's maximum equals the registered 3000 ms duration.
        assertEquals(3000, ((SeekBar) playback.findViewById(R.id.seekbar)).getMax());
        // Progress of 1000 ms or more, after 1500 ms of looper time, shows that playback actually
        // ran; the message prints the progress on failure.
        assertTrue("" + ((SeekBar) playback.findViewById(R.id.seekbar)).getProgress(), ((SeekBar) playback.findViewById(R.id.seekbar)).getProgress() >= 1000);
        assertEquals("00:01", ((TextView) playback.findViewById(R.id.current_progress_text_view)).getText().toString());
    }

    // ---- task manager ----

    private void addTask(MainActivityTasks activity, String title, Calendar when, int priority) {
        activity.findViewById(R.id.tasks_add).performClick();
        // Tapping the add button shows the task dialog, and latestDialog idles so that dialog is
        // the latest one.
        AlertDialog dialog = latestDialog();
        // The dialog's custom content is reached through its first ScrollView, which is the root
        // that DialogTaskBinding binds to.
        DialogTaskBinding task = DialogTaskBinding.bind(find(dialog.getWindow().getDecorView(), ScrollView.class));
        task.tilDialogTaskTitle.getEditText().setText(title);
        if (when != null) {
            // Tapping the date field opens a DatePickerDialog; the picker takes the zero-based
            // Calendar month unchanged.
            task.tilDialogTaskDate.getEditText().performClick();
            DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
            date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
            click(date.getButton(DatePickerDialog.BUTTON_POSITIVE));
            // Time is set the same way and only after the date, each picker being confirmed before
            // the next opens.
            task.tilDialogTaskTime.getEditText().performClick();
            TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
            time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
            click(time.getButton(TimePickerDialog.BUTTON_POSITIVE));
        }
        // priority is a spinner position; the tasks test maps positions to the row colours it then
        // expects.
        task.spDialogTaskPriority.setSelection(priority);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private View taskRow(MainActivityTasks activity, int position) {
        RecyclerView list = activity.findViewById(R.id.tasks_list);
        // The row's view type comes from the adapter because the list mixes separator rows with
        // task rows.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The list's rows: a separator's name, or a task's title, date and priority colour. */
    private List<String> taskRows(MainActivityTasks activity) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) activity.findViewById(R.id.tasks_list)).getAdapter().getItemCount(); i++) {
            View row = taskRow(activity, i);
            // Only separator rows contain tvSeparatorName, which is how the two row kinds are told
            // apart.
            if (row.findViewById(R.id.tvSeparatorName) != null) {
                rows.add(((TextView) row.findViewById(R.id.tvSeparatorName)).getText().toString());
            } else {
                ModelTaskBinding task = ModelTaskBinding.bind(row);
                // A task without a date shows empty date text, giving rows such as "Buy a plant |
                // | " followed by its colour.
                rows.add(task.tvTaskTitle.getText() + " | " + task.tvTaskDate.getText() + " | "
                        + String.format("#%06X", 0xFFFFFF & ((ColorDrawable) task.cvTaskPriority.getDrawable()).getColor()));
            }
        }
        return rows;
    }

    @Test
    public void tasksAddedThroughTheDialogAreListedAfterReopeningAndARemovedOneIsGone() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 30);
        // Built with the platform's locale date and time formats so it matches the row text, for
        // example a date, a space, then the time.
        String when = DateFormat.getDateFormat(app).format(today.getTime()) + " " + DateFormat.getTimeFormat(app).format(today.getTime());
        ActivityController<MainActivityTasks> controller = Robolectric.buildActivity(MainActivityTasks.class).setup();
        // The dated task, set for 23:30 today, is expected under "Today", and the undated one
        // under "Later".
        addTask(controller.get(), "Pay rent", today, 2);
        addTask(controller.get(), "Buy a plant", null, 0);
        // Full teardown, so the list checked below is rebuilt from storage by a new activity.
        controller.pause().stop().destroy();

        MainActivityTasks activity = Robolectric.buildActivity(MainActivityTasks.class).setup().get();
        assertEquals(List.of("Today", "Pay rent | " + when + " | #E53935", "Later", "Buy a plant |  | #43A047"), taskRows(activity));

        // Position 1 is the Pay rent task, because position 0 is the "Today" separator; option 1
        // deletes it.
        taskRow(activity, 1).performClick();
        choose(1);
        // The "Today" separator disappears along with its only task.
        assertEquals(List.of("Later", "Buy a plant |  | #43A047"), taskRows(activity));
        // group_concat joins every remaining title, so a single "Buy a plant" proves the table
        // holds only that row.
        assertEquals("Buy a plant", DatabaseUtils.stringForQuery(new DatabaseManager(app).getReadableDatabase(),
                "SELECT group_concat(task_title) FROM tasks_table", null));
    }

    @Test
    public void aTaskMarkedDoneMovesUnderDoneAndStaysThere() {
        // Saved straight to the table, so the new activity lists it with a separator at 0 and the
        // task at 1.
        new DatabaseManager(app).saveTask(new ModelTask("Water the plants", 0, 1, ModelTask.STATUS_CURRENT, 42));
        MainActivityTasks activity = Robolectric.buildActivity(MainActivityTasks.class).setup().get();
        taskRow(activity, 1).performClick();
        // Option 0 marks the task done, moving it under the "Done" separator.
        choose(0);
        assertEquals(List.of("Done", "Water the plants |  | #1E88E5"), taskRows(activity));
        // A second, fresh activity shows the same rows, so the done state is stored and not only
        // shown.
        assertEquals(List.of("Done", "Water the plants |  | #1E88E5"),
                taskRows(Robolectric.buildActivity(MainActivityTasks.class).setup().get()));
    }
}
