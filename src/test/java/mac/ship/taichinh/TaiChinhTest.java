package mac.ship.taichinh;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;

import mac.ship.R;
import mac.ship.ShipTest;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the report and finance screens' tests share: dates picked on the date buttons, waiting for a
 * load, the rows a list shows, and putting back a table a test wrote to.
 */
public abstract class TaiChinhTest extends ShipTest {

    /** Taps a date button and picks today plus offset days in the screen's own date picker. */
    public static void chonNgay(Fragment f, int nut, int offset) {
        f.getView().findViewById(nut).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the range today+tu .. today+den on the buttons, taps "create report" and waits for the load. */
    public static void taoBaoCao(Fragment f, int tu, int den) {
        chonNgay(f, R.id.btTuNgay, tu);
        chonNgay(f, R.id.btDenNgay, den);
        f.getView().findViewById(R.id.btTaoBaoCao).performClick();
        choTai();
    }

    /** Waits until the latest progress dialog (the running request's) is gone. */
    public static void choTai() {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof ProgressDialog && !d.isShowing();
        });
    }

    /** The visible texts of each row of the list, joined by " | ". */
    public static ArrayList<String> dong(ListView lv) {
        ArrayList<String> out = new ArrayList<>();
        ListAdapter a = lv.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            out.add(String.join(" | ", texts(a.getView(i, null, lv))));
        }
        return out;
    }

    public static String text(Fragment f, int id) {
        return text(f.getView(), id);
    }

    public static void go(Fragment f, String s) {
        ((TextView) f.getView().findViewById(R.id.txSearch)).setText(s);
    }

    public static JsonArray saoLuu(String bang) {
        return server.table(bang).deepCopy();
    }

    public static void traLai(String bang, JsonArray banSao) {
        synchronized (server) {
            JsonArray t = server.table(bang);
            t.asList().clear();
            t.addAll(banSao);
        }
    }
}
