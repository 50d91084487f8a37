package mac.ship.vanhanh;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import mac.ship.ShipTest;
import mac.ship.stub.Rows;

import static org.robolectric.Shadows.shadowOf;

/** Row and dialog helpers shared by the tests of the delivery screens. */
public abstract class DeliveryTest extends ShipTest {

    /** The texts that view id shows in each row of the list, in order. */
    public static ArrayList<String> col(ListView lv, int id) {
        ArrayList<String> out = new ArrayList<>();
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            out.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Taps view viewId (0: the row itself) in the row whose view id shows text. */
    public static void tap(ListView lv, int id, String text, int viewId) {
        int i = col(lv, id).indexOf(text);
        if (i < 0) throw new AssertionError(text + " not in the list");
        View row = lv.getAdapter().getView(i, null, lv);
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String alertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The stand-in's live bill row. */
    public static JsonObject bill(String maBPBK) {
        return Rows.first(server.table("EMCIDetail"), "MaBPBK", maBPBK);
    }
}
