package com.melrotro.viper.bluetooth;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.WhiteListActivity;
import com.melrotro.viper.activity.WhiteListType;
import com.melrotro.viper.navigation.Henson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import vehiclemodule.VehicleModuleStandIn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The trusted devices of a vehicle's module, read from the module and changed on
 * it (here: another phone deleted from the list).
 */
@RunWith(RobolectricTestRunner.class)

public class TrustedDevicesTest {

    private VehicleModuleStandIn module;

    @Before
    public void vehicleWithPairedModule() {
        module = ModuleTestSupport.moduleInReach();
        // "My phone" is paired as this phone, while "Jane phone" is only added to the module's
        // list; only the latter is deleted, so the module must still hold an entry at the end.
        ModuleTestSupport.pairThisPhone(module, "My phone");
        module.addTrustedPhone("Jane phone");
        // "BT1" is the vehicle id the screen is opened with below.
        ModuleTestSupport.bluetoothVehicle("BT1", "Bike");
    }

    @Test
    public void listsTheModulesDevicesAndDeletesAnotherPhone() {
        Activity screen = Robolectric.buildActivity(WhiteListActivity.class,
                Henson.with(RuntimeEnvironment.getApplication()).gotoWhiteListActivity()
                        .whiteListType(WhiteListType.MANAGE)
                        .vehicleDeviceId("BT1")
                        .build())
                .setup().get();

        // Only the first name is waited for; the second is checked right after, so both are
        // expected to show up together.
        assertTrue("the module's devices are listed",
                ModuleTestSupport.waitFor(() -> names(screen).contains("Jane phone")));
        assertTrue(names(screen).contains("My phone"));

        // The row's action icon opens a popup menu in a separate window rather than in the
        // activity's view tree, which is why shownMenu searches the window manager.
        row(screen, "Jane phone").findViewById(R.id.actionImageView).performClick();
        assertTrue("the overflow menu opens", ModuleTestSupport.waitFor(() -> shownMenu(screen) != null));
        chooseMenuEntry(shownMenu(screen), screen.getString(R.string.authorized_device_overflow_delete));

        // The module is checked first and the list second, so a list that drops the row without
        // the module forgetting the phone still fails.
        assertTrue("the module no longer trusts the phone",
                ModuleTestSupport.waitFor(() -> !module.getTrustedDeviceNames().contains("Jane phone")));
        assertTrue(ModuleTestSupport.waitFor(() -> !names(screen).contains("Jane phone")));
        // A non-empty list afterward shows that the delete removed one device rather than clearing
        // the list.
        assertFalse(module.getTrustedDeviceNames().isEmpty());
    }

    /** The list of the menu window shown over the screen, if any. */
    private static ListView shownMenu(Activity screen) {
        // The window views come from Robolectric's shadow of the window manager.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews();
        // The search walks from the end of the list, so a window later in it wins over earlier
        // ones that also hold a list.
        for (int i = windows.size() - 1; i >= 0; i--) {
            ListView list = findList(windows.get(i));
            if (list != null) {
                return list;
            }
        }
        // With no list in any window this returns null, and the waitFor in the test keeps polling.
        return null;
    }

    /** Taps the entry of the shown overflow menu that reads this title. */
    private static void chooseMenuEntry(ListView entries, String title) {
        // Entries are compared by their string form; the first one that equals the title is
        // clicked, and a missing title fails the test with an AssertionError instead of doing
        // nothing.
        for (int position = 0; position < entries.getCount(); position++) {
            if (title.equals(String.valueOf(entries.getItemAtPosition(position)))) {
                entries.performItemClick(entries.getChildAt(position), position, entries.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("No menu entry " + title);
    }

    /**
     * Depth-first search that checks the view itself before its children, taking children in index
     * order; it returns the first ListView met, or null.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The device names the list shows, row by row as the user scrolls through it. */
    private static List<String> names(Activity screen) {
        List<String> names = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // With no adapter yet the count is 0 and an empty list is returned, so the waits in the
        // test poll until the adapter is set.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int position = 0; position < count; position++) {
            View row = shownRow(list, position);
            // A position whose holder is not bound even after the forced layout is skipped, and
            // its name is left out.
            TextView name = row == null ? null : row.findViewById(R.id.nameTextView);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static View row(Activity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Unlike names, this expects the adapter to be set already, and it fails with an
        // AssertionError when no shown row carries the name.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            View row = shownRow(list, position);
            TextView nameView = row == null ? null : row.findViewById(R.id.nameTextView);
            if (nameView != null && name.contentEquals(nameView.getText())) {
                return row;
            }
        }
        throw new AssertionError("No row for " + name);
    }

    private static View shownRow(RecyclerView list, int position) {
        // scrollToPosition alone only takes effect on the next layout pass, so the list is
        // measured and laid out right away at its current size; otherwise
        // findViewHolderForAdapterPosition could return null for rows that were off screen.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
