package mac.ship.vanhanh;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import mac.ship.MainActivity;
import mac.ship.R;
import mac.ship.ShipTest;
import mac.ship.stub.Rows;

import static mac.ship.danhmuc.KhachHangFragmentTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SRRIFragmentTest extends ShipTest {

    static ListView moDonHang(SRRIFragment f) {
        ListView list = f.getView().findViewById(R.id.listDonHang);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    static int dong(ListView list, String ma) {
        ArrayList<ArrayList<String>> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).contains(ma)) return i;
        return -1;
    }

    @Test
    public void listShowsEmployeesOrdersSearchesAndEdits() {
        MainActivity main = login("nv01", "123456");
        SRRIFragment f = (SRRIFragment) openMenu(main, "Đơn hàng");
        ListView list = moDonHang(f);
        assertTrue(dong(list, "0000000501") >= 0);
        assertEquals(-1, dong(list, "0000000601")); // nv02's order

        ((AutoCompleteTextView) f.getView().findViewById(R.id.txSearch)).setText("0000000501");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.btEdit).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SBODetailFragment d = (SBODetailFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("Edit", d.FType);
        EditText ma = d.getView().findViewById(R.id.txKeyID);
        waitFor(() -> ma.getText().length() > 0);
        assertEquals("0000000501", ma.getText().toString());
        d.getView().findViewById(R.id.btSave).performClick();
        assertEquals("Đã cập nhật đơn hàng.", waitForToast());
        assertEquals("NV01", Rows.str(Rows.first(server.table("SBOMaster"), "Ma", "0000000501"), "EditUser"));
    }

    @Test
    public void deleteAsksThenRemovesOrder() {
        SRRIFragment f = (SRRIFragment) openMenu(login("nv01", "123456"), "Đơn hàng");
        ListView list = moDonHang(f);
        int truoc = list.getAdapter().getCount();
        list.getAdapter().getView(dong(list, "0000000502"), null, list).findViewById(R.id.btDelete).performClick();
        AlertDialog hoi = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bạn muốn xóa?", shadowOf(hoi).getMessage().toString());
        hoi.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(truoc, list.getAdapter().getCount());

        list.getAdapter().getView(dong(list, "0000000502"), null, list).findViewById(R.id.btDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getCount() == truoc - 1);
        assertEquals(-1, dong(list, "0000000502"));
        assertNull(Rows.first(server.table("SBOMaster"), "Ma", "0000000502"));
    }
}
