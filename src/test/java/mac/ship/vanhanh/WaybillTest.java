package mac.ship.vanhanh;

import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.lang.reflect.Field;
import java.util.Collection;

import mac.ship.MainActivity;
import mac.ship.R;
import mac.ship.ShipTest;

/**
 * Helpers of the waybill screen tests: their requests chain (a spinner pick loads the next list,
 * which picks and prices), so a step waits until no AsyncTask is queued or running.
 */
public abstract class WaybillTest extends ShipTest {

    /** Idles the main looper until the AsyncTask queue has stayed empty for five checks in a row. */
    public static void settle() {
        int[] calm = {0};
        waitFor(() -> {
            Object ex = AsyncTask.SERIAL_EXECUTOR;
            Field tasks = ex.getClass().getDeclaredField("mTasks"), active = ex.getClass().getDeclaredField("mActive");
            tasks.setAccessible(true);
            active.setAccessible(true);
            boolean idle;
            synchronized (ex) {
                idle = ((Collection<?>) tasks.get(ex)).isEmpty() && active.get(ex) == null;
            }
            calm[0] = idle ? calm[0] + 1 : 0;
            return calm[0] >= 5;
        });
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    public static void select(View root, int id, int position) {
        ((Spinner) root.findViewById(id)).setSelection(position);
        settle();
    }

    /** The row view of the list item whose texts include text, or null. */
    public static View find(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    public static View row(ListView list, String text) {
        View row = find(list, text);
        if (row == null) {
            throw new AssertionError("no row " + text);
        }
        return row;
    }

    /** Opens the new-waybill summary from the menu and taps the customer's row: the customer's bills. */
    public static LEMCIFragment openCustomer(MainActivity main, String menu, String customer) {
        Fragment summary = openMenu(main, menu);
        settle();
        row((ListView) summary.getView().findViewById(R.id.listTongHopDonMoi), customer).findViewById(R.id.btChiTiet).performClick();
        settle();
        return (LEMCIFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
